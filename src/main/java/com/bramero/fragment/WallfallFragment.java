/*
 * Loads a paged picture wall for one category into a PXListView, and shows a placeholder image
 * when nothing can be listed. initData starts with code 29, onRefresh uses 30 to fetch items newer
 * than the first item's update_at, and onLoadMore uses 31 for the next page. loadList waits one
 * second on a new thread, builds the URL and calls onHttpGet. Replies come back through
 * onHttpSuccess and onHttpFailure, which render into the WallfallAdapter or show the placeholder.
 * mPageNum is shared state: onLoadMore raises it before the request, and an empty page or a failed
 * load-more lowers it again.
 */
package com.bramero.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.bramero.adapter.WallfallAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.PictureWallBean;
import com.selbebex.ui.pic.internal.PLA_HeaderViewListAdapter;
import com.selbebex.ui.picxlistview.PXListView;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class WallfallFragment extends BaseHttpFragment implements PXListView.IXListViewListener {

	/**
	 * Counts "no more" toasts and picks which string from R.array.toast_nomore is shown.
	 */
	private int mPullTimes = 0;
	private PXListView mXListView;
	private ImageView mIvNetEorror = null;
	private String mCaregorys = null;
	private int mPageNum = 1;
	/**
	 * The last list set by the initial load or a refresh; its first item's update_at is the
	 * refresh cursor. Appended pages do not change it.
	 */
	private List<PictureWallBean.PictureWallBodyBean.PictureWallFeedBean> mList = null;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_picture_wall;
	}

	protected void initView(View view) {
		mXListView = (PXListView) view.findViewById(R.id.pic_xlistview);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mIvNetEorror = (ImageView) view.findViewById(R.id.iv_neterror);
	}

	protected void initData() {
		mCaregorys = getArguments().getString("categorys");
		
		// With no network, no request is sent. Since the list has no adapter yet, the
		// network-error image appears.
		if (Common.isNetWorkAvailable(mContext)) {
			loadList(mPageNum, 29);
		} else {
			showEmptyReason(true);
		}
	}

	/**
	 * 滚动到listview顶部
	 */
	public void goTop() {
		mXListView.setSelection(0);
	}

	/**
	 * 加载数据列表
	 * @param page 分页
	 * @param resultCode 加载起因
	 */
	private void loadList(final int page, final int resultCode) {
		new Thread() {
			public void run() {
				try {
					// An interrupt only prints the trace, and the request still goes ahead.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String url;
				if (resultCode == 30) {
					// With no list yet, the refresh asks from update time 0.
					long updateTime = 0;
					if (mList != null && mList.size() > 0) {
						updateTime = mList.get(0).update_at;
					}
					url = UrlContants.getUpdatePictureWallURL(mCaregorys, updateTime);
				} else {
					url = UrlContants.getPictureWallURL(mCaregorys, page);
				}
				onHttpGet(url, resultCode);
			};
		}.start();
	}

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		boolean result = false;
		// The error image is hidden on any reply, even one that fails the checks below.
		mIvNetEorror.setVisibility(View.GONE);
		PictureWallBean pictureWallBean = JsonPaser.paser(json,
				PictureWallBean.class);
		// A reply with a nonzero code, a missing body or feed, or a finishing activity only stops
		// the refresh header.
		if (pictureWallBean != null && pictureWallBean.code == 0
				&& pictureWallBean.body != null
				&& pictureWallBean.body.feed != null
				&& getActivity() != null && !getActivity().isFinishing()) {
			renderList(pictureWallBean.body.feed, resultCode);
			// Runs after rendering, so the "no content" image appears only if the adapter is still
			// empty.
			result = showEmptyReason(false);
		} else {
			mXListView.stopRefresh();
		}
		return result;
	}

	@Override
	public void onFailure(HttpException error, String exception, int resultcode) {
		// A failed load-more gives its page back, so the next one asks for it again.
		if (resultcode == 31) {
			mPageNum--;
		}
		super.onFailure(error, exception, resultcode);
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		mXListView.stopRefresh();
		// Returns true only when the list is empty and the network-error image is shown.
		return showEmptyReason(true);
	}

	/**
	 * 显示加载失败图片和原因
	 * @param netError 网络错误是记录为真
	 * @return 是否应该显示占位图片
	 */
	private boolean showEmptyReason(boolean netError) {
		boolean result = false;
		if (mXListView.getAdapter() == null
				|| mXListView.getAdapter().getCount() == 0) {
			if (netError) {
				mIvNetEorror.setImageResource(R.drawable.wrong_lost);
			} else {
				mIvNetEorror.setImageResource(R.drawable.fav_nologin_nomao);
			}
			mIvNetEorror.setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}

	/**
	 * 获取列表适配器
	 * @return
	 */
	private WallfallAdapter getAdapter() {
		// Unwraps a PLA_HeaderViewListAdapter to reach its WallfallAdapter. Any other adapter
		// type, or no view, gives null.
		if (mXListView == null) {
			return null;
		} else {
			ListAdapter adapter = mXListView.getAdapter();
			if (adapter != null) {
				if (adapter instanceof PLA_HeaderViewListAdapter) {
					PLA_HeaderViewListAdapter header = (PLA_HeaderViewListAdapter) adapter;
					if (header != null
							&& header.getWrappedAdapter() instanceof WallfallAdapter) {
						adapter = header.getWrappedAdapter();
					}
				} else if (!(adapter instanceof WallfallAdapter)) {
					return null;
				}
			}
			return (WallfallAdapter) adapter;
		}
	}

	/*
	 * 填充数据，刷新列表页面
	 */
	private void renderList(List<PictureWallBean.PictureWallBodyBean.PictureWallFeedBean> list, int requestType) {
		mXListView.stopRefresh();
		if (list.size() == 0) {
			// An empty load-more page gives its page back. For example, onLoadMore raises mPageNum
			// to 3, the page comes back empty, and mPageNum returns to 2.
			if (requestType == 31) {
				mPageNum--;
				setNomoreToast();
			} else if (requestType == 30) {
				Toast.makeText(getActivity(), "已加载全部图片", Toast.LENGTH_SHORT).show();
			}
		} else {
			WallfallAdapter adapter = getAdapter();
			if (adapter == null) {
				// The first non-empty reply creates the adapter and sets mList.
				adapter = new WallfallAdapter(mContext, list, getFrom());
				mList = list;
				mXListView.setAdapter(adapter);
			} else {
				// Load-more appends. Codes 29 and 30 replace the list and move the refresh cursor.
				if (requestType == 31) {
					adapter.addList(list);
				} else {
					adapter.setList(list);
					mList = list;
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void setNomoreToast() {
		// Index sequence: 0, 1, 2, then 2 again with a reset. After the reset the counter resumes
		// at 1, giving 1, 2, 2, and so on. The array needs at least three entries.
		int index = mPullTimes;
		if (mPullTimes > 2) {
			index = 2;
			mPullTimes = 0;
		}
		String[] nomore = getResources().getStringArray(R.array.toast_nomore);
		ToastUtils.toastShort(mContext, nomore[index]);
		mPullTimes++;
	}

	private long mLastUpdateTime = 0;
	/**
	 * 频繁刷新是限制
	 * @return 超过刷新限制返回false
	 */
	private boolean canRefresh() {
		// Returns false when called within 1000 ms of the last accepted call. Only accepted calls
		// update mLastUpdateTime.
		long currentTime = System.currentTimeMillis();
		boolean result;
		if (currentTime - mLastUpdateTime < 1000) {
			result = false;
		} else {
			mLastUpdateTime = currentTime;
			result = true;
		}
		return result;
	}

	@Override
	public void onRefresh() {
		MobileAnalytics.onPullRefresh(mContext, GnfConstants.FROM_PAGE_MULTI_WALLFALL);
		// mPageNum is passed along, but the code-30 branch ignores the page.
		loadList(mPageNum, 30);
	}

	@Override
	public void onLoadMore() {
		MobileAnalytics.onLoadMore(mContext,
				GnfConstants.FROM_PAGE_MULTI_WALLFALL);
		// The page is raised before the request and lowered on failure or on an empty reply.
		loadList(++mPageNum, 31);
	}

}
