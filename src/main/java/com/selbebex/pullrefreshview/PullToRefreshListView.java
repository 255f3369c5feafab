package com.selbebex.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * 可以下拉刷新、上拉或滚到底部加载更多的ListView。
 * 开启滚动加载(setScrollLoadEnabled)后，最后一条数据滚进屏幕时加载更多。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView4HorizontalScrollView> implements
		AbsListView.OnScrollListener {

	private ListView4HorizontalScrollView mListView;
	private FooterLoadingLayout mLoadMoreFooterLayout;
	private boolean mFooterAdded;
	private boolean mScrollLoadEnabled;
	/** 上次滚动时最后一条数据是否可见 */
	private boolean mLastItemVisible;
	private AbsListView.OnScrollListener mScrollListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListView = getRefreshableView();
		mListView.setOnScrollListener(this);
		mLoadMoreFooterLayout = new FooterLoadingLayout(context);
	}

	@Override
	protected ListView4HorizontalScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// 布局里写的列表属性(分割线等)交给里面的ListView，id、背景和边距留给外层
		ListView4HorizontalScrollView listView = new ListView4HorizontalScrollView(context, attrs);
		listView.setId(View.NO_ID);
		listView.setBackground(null);
		listView.setPadding(0, 0, 0, 0);
		listView.setVisibility(View.VISIBLE);
		return listView;
	}

	@Override
	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		super.setPullLoadEnabled(pullLoadEnabled);
		updateFooter();
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
		updateFooter();
	}

	/**
	 * 能加载更多时在列表底部放加载的布局
	 */
	private void updateFooter() {
		boolean need = isPullLoadEnabled() || mScrollLoadEnabled;
		if (need && !mFooterAdded) {
			mListView.addFooterView(mLoadMoreFooterLayout, null, false);
			mFooterAdded = true;
		} else if (!need && mFooterAdded) {
			mListView.removeFooterView(mLoadMoreFooterLayout);
			mFooterAdded = false;
		}
	}

	@Override
	protected void onStartLoading() {
		mLoadMoreFooterLayout.setState(ILoadingLayout.State.REFRESHING);
	}

	@Override
	protected void onLoadingComplete() {
		mLoadMoreFooterLayout.setState(ILoadingLayout.State.RESET);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListAdapter adapter = mListView.getAdapter();
		if (adapter == null || adapter.isEmpty() || mListView.getChildCount() == 0) {
			return true;
		}
		return mListView.getFirstVisiblePosition() == 0
				&& mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListAdapter adapter = getAdapter();
		if (adapter == null || adapter.isEmpty() || mListView.getChildCount() == 0) {
			return false;
		}
		int lastVisible = mListView.getLastVisiblePosition();
		if (lastVisible < mListView.getCount() - 1 - mListView.getFooterViewsCount()) {
			return false;
		}
		View lastChild = mListView.getChildAt(mListView.getChildCount() - 1);
		return lastChild.getBottom() <= mListView.getHeight() - mListView.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	/**
	 * 返回设置进来的adapter本身(不是加了头尾的包装)
	 */
	public ListAdapter getAdapter() {
		ListAdapter adapter = mListView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mScrollListener = listener;
	}

	public void setSelection(int position) {
		mListView.setSelection(position);
	}

	public void addFooterView(View v) {
		mListView.addFooterView(v);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// 最后一条数据刚滚进屏幕时加载更多；停在底部不会重复加载
		ListAdapter adapter = getAdapter();
		boolean lastItemVisible = adapter != null && adapter.getCount() > 0 && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount - 1 >= mListView.getHeaderViewsCount() + adapter.getCount() - 1;
		if (mScrollLoadEnabled && lastItemVisible && !mLastItemVisible) {
			startLoading();
		}
		mLastItemVisible = lastItemVisible;
	}
}
