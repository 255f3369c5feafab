/*
 * ListView that wraps any adapter it is given with one fixed refresh header (a PXListViewHeader)
 * and one fixed footer inflated from a layout. onTouchEvent follows the finger to grow the header
 * while pulling from the top, and on release decides whether to call onRefresh. onScroll and
 * upward drags at the bottom call onLoadMore through startLoadMore. mPullRefreshing and
 * mPullLoading block a second refresh or load, and load is blocked during refresh; the owner calls
 * stopRefresh when its data arrives to clear both.
 */
package com.selbebex.ui.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selbebex.ui.picxlistview.PXListViewHeader;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

/**
 * 下拉刷新、上拉加载更多的ListView。第一行是刷新头(PXListViewHeader)，最后一行是加载更多的尾。
 * 在顶部往下拉过头部高度松手回调 onRefresh；开启加载更多后，最后一条滚进屏幕或在底部上拉时回调 onLoadMore。
 * stopRefresh 结束刷新和加载。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/** 手指移动距离和头部变化的比 */
	private final static float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private PXListViewHeader mHeaderView;
	/** 刷新头藏在上面的高度：PXListViewHeader 的内容高77dp，用负的上边距藏起来 */
	private int mHeaderHeight;
	private View mFooterContent;
	private View mFooterProgressBar;
	private TextView mFooterHintView;
	/**
	 * Shared with the wrapping adapter through wrapAdapter; each list holds one entry after
	 * initWithContext, and their sizes separate data rows from the header and footer.
	 */
	private ArrayList<FixedViewInfo> mHeaderInfos = new ArrayList<FixedViewInfo>();
	private ArrayList<FixedViewInfo> mFooterInfos = new ArrayList<FixedViewInfo>();

	private boolean mEnablePullRefresh = true;
	/**
	 * Load more stays off until setPullLoadEnable(true), which also shows the footer content.
	 */
	private boolean mEnablePullLoad = false;
	/**
	 * Set from a release past the threshold until stopRefresh; while set, new pulls and load more
	 * are refused.
	 */
	private boolean mPullRefreshing = false;
	/**
	 * Set while a load runs; cleared by stopRefresh or setPullLoadEnable.
	 */
	private boolean mPullLoading = false;
	/** 露出来的刷新头高度 */
	private float mPullDistance = 0;
	/**
	 * Raw Y of the previous touch event; -1 means no gesture is tracked, so the next ACTION_MOVE
	 * takes its own position as the start and gets a delta of 0.
	 */
	private float mLastY = -1;
	/**
	 * True once a header pull has started in the current gesture; every later move then goes to
	 * the header, even upward ones, until the finger lifts.
	 */
	private boolean mPulling = false;
	/**
	 * Whether the last data row was visible at the previous onScroll, so load more fires only on
	 * the change from hidden to visible.
	 */
	private boolean mLastItemVisible = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	/**
	 * Builds the single header and footer entries both constructors share; both are
	 * non-selectable, so the wrapping adapter reports them as disabled items.
	 */
	private void initWithContext(Context context) {
		mHeaderView = new PXListViewHeader(context);
		// dip2px rounds to nearest, so at density 1.5 this is (int)(115.5 + 0.5) = 116px.
		mHeaderHeight = CommonUtil.dip2px(context, 77);
		FixedViewInfo header = new FixedViewInfo();
		header.view = mHeaderView;
		header.isSelectable = false;
		mHeaderInfos.add(header);

		View footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = footerView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHintView = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		// Hidden until load more is enabled, so lists that never enable it show nothing in the
		// footer row.
		mFooterContent.setVisibility(View.GONE);
		FixedViewInfo footer = new FixedViewInfo();
		footer.view = footerView;
		footer.isSelectable = false;
		mFooterInfos.add(footer);

		// The list listens to its own scrolling so that onScroll can start load more.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter clears the list without wrapping. Any other adapter is wrapped, so
		// position 0 is the header and getCount()-1 is the footer, and getAdapter returns the
		// wrapper rather than the caller's adapter.
		super.setAdapter(adapter == null ? null : wrapAdapter(mHeaderInfos, mFooterInfos, adapter));
	}

	/**
	 * 给列表页的adapter加上刷新头和加载尾
	 */
	protected ListAdapter wrapAdapter(ArrayList<FixedViewInfo> headerInfos, ArrayList<FixedViewInfo> footerInfos,
			ListAdapter adapter) {
		// Subclasses override this to supply another wrapper type; the lists passed in are this
		// view's own fields.
		return new HeaderViewListAdapter(headerInfos, footerInfos, adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Turning load more on or off also drops any running load and resets the footer to its
		// idle hint, without calling the listener.
		mPullLoading = false;
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterHintView.setText(R.string.pic_xlistview_footer_hint_normal);
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 结束刷新和加载更多
	 */
	public void stopRefresh() {
		// The header is always collapsed, even when no refresh was running; the footer is reset
		// only if a load was running.
		mPullRefreshing = false;
		resetHeaderHeight();
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterHintView.setText(R.string.pic_xlistview_footer_hint_normal);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		// Holds the pull at the ready threshold during refresh, so the visible height passed is
		// twice mHeaderHeight, e.g. 154 + 154 = 308 at density 2.0; the listener is called only
		// after the header state is set.
		mPullDistance = mHeaderHeight;
		mHeaderView.setVisiableHeight(mHeaderHeight + (int) mPullDistance);
		mHeaderView.setState(PXListViewHeader.STATE_REFRESHING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Returns without effect when load more is off, a load is running or a refresh is running,
		// so overlapping triggers from onScroll and onTouchEvent start at most one load.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterHintView.setText(R.string.pic_xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		// Clamped at 0 so pushing back up never shrinks the header below its resting height. With
		// a 154px threshold, a 277px drag gives 277/1.8 ≈ 153.9 (normal) and a 278px drag gives
		// 154.4 (ready).
		mPullDistance = Math.max(0, mPullDistance + delta);
		mHeaderView.setVisiableHeight(mHeaderHeight + (int) mPullDistance);
		mHeaderView.setState(mPullDistance >= mHeaderHeight ? PXListViewHeader.STATE_READY
				: PXListViewHeader.STATE_NORMAL);
	}

	private void resetHeaderHeight() {
		// Returns the header to rest and the normal state; used after a short release and by
		// stopRefresh.
		mPullDistance = 0;
		mHeaderView.setVisiableHeight(mHeaderHeight);
		mHeaderView.setState(PXListViewHeader.STATE_NORMAL);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starts a new gesture; a pull can only begin on a later move.
			mLastY = ev.getRawY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move can arrive after mLastY was reset to -1, so it seeds the position here and
			// its delta is 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// A pull begins only when refresh is enabled and idle, the header row is the first
			// visible position and the finger moves down; once begun, every move in the gesture
			// feeds the header.
			if (mPulling || (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& deltaY > 0)) {
				// 在顶部下拉：拉出刷新头，列表不滚动也不点击
				if (!mPulling) {
					mPulling = true;
					// Sends the list one cancel copy of this event, so any scroll or press it had
					// begun is dropped before this view starts consuming moves.
					cancelListTouch(ev);
				}
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				// Returning true keeps super from scrolling the list during a pull.
				return true;
			}
			// Needs at least one data row (count above header plus footer) and the footer as the
			// last visible position, with the finger moving up.
			if (deltaY < 0 && getCount() > mHeaderInfos.size() + mFooterInfos.size()
					&& getLastVisiblePosition() == getCount() - 1) {
				// 在底部上拉
				startLoadMore();
			}
			break;
		// Up, cancel and every other action, including a second pointer going down, end the
		// gesture. A pull at or past mHeaderHeight starts a refresh and a shorter one springs
		// back. The event is consumed so the release is not handled as a list click.
		default:
			mLastY = -1;
			if (mPulling) {
				mPulling = false;
				if (mPullDistance >= mHeaderHeight) {
					startRefresh();
				} else {
					resetHeaderHeight();
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void cancelListTouch(MotionEvent ev) {
		// obtain makes a copy, so the caller's event keeps its action; the copy is recycled after
		// use.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	/**
	 * Required by OnScrollListener; the scroll state is not used.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 最后一条数据刚滚进屏幕时加载更多；停在底部不会重复加载
		int dataEnd = totalItemCount - mFooterInfos.size() - 1;
		// dataEnd is the position of the last data row. For example, 10 data rows give
		// totalItemCount 12 and dataEnd 10. An empty list gives total 2 and dataEnd 0, which fails
		// the header-count check, so it never triggers.
		boolean lastItemVisible = dataEnd >= mHeaderInfos.size() && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount - 1 >= dataEnd;
		if (lastItemVisible && !mLastItemVisible) {
			startLoadMore();
		}
		// Stored on every call, so the trigger re-arms only after the last row has left the
		// screen.
		mLastItemVisible = lastItemVisible;
	}
}
