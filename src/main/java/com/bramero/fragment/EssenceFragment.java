/*
 * Shows a news feed for one or more comma-separated category ids taken from the "categorys"
 * argument, loading pages over HTTP with timestamp paging. Pull-down and pull-up from
 * BaseListFragment call loadNewsList, which picks a page size by network type and a POST or GET
 * endpoint by mFrom. onHttpSuccess parses feeds, sliders and term info, records the first and last
 * create_at for the next request, and hands the rows to renderList, which creates or updates the
 * NewsListAdapter. The cache hooks here return null or zero, so content comes from the network.
 */
package com.bramero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.RandomSeenActivity;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.feeds.TermInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.MyApplication;
import com.selbebex.domain.MainListBean.MainListBodyBean.MainListSliderBean;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EssenceFragment extends OnlineNewsListFragment {
	/**
	 * Request codes that tell renderList whether to replace the list or append to it.
	 */
	private final int RESULTCODE_PULL_REFRESH = 201;
	private final int RESULTCODE_LOAD_MORE = 202;

	/**
	 * Items requested per page: 100 when the network type is 1, 10 otherwise.
	 */
	private final int LOAD_NUM_WIFI = 100;
	private final int LOAD_NUM_NOTWIFI = 10;
	private final int DB_LOAD_COUNT = 10;
	private final int DELETE_COUNT_DEFAULT = 25;

	/**
	 * Time in ms of the last accepted pull-down refresh, used by canRefresh; 0 means none yet.
	 */
	private long mLastUpdateTime = 0;

	private List<MainListFeedBean> feedList;
	private int mPageNum = 1;
	protected String mCaregorys = null;
	/**
	 * Count returned by the cache trim on the last pull refresh, subtracted from the loaded count
	 * in the success toast.
	 */
	private int mDeleteCount = 0;
	private boolean mShowSlider = true;

	/**
	 * create_at of the first and last items of the latest reply: pull refresh sends the first,
	 * load more sends the last.
	 */
	private long mfirst_Create_at = 0;
	private long mlast_Create_at = 0;

	@Override
	protected void preInit(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the flag written in onSaveInstanceState under the same key.
			mShowSlider = savedInstanceState.getBoolean("showslider");
		}
	}

	@Override
	protected void initView(View v) {
		super.initView(v);
	}

	@Override
	protected void initData() {
		// Reset so that the first pull refresh sends 0 rather than a timestamp from an earlier
		// load.
		mfirst_Create_at = 0;
		Bundle args = getArguments();
		if (args != null) {
			mCaregorys = args.getString("categorys");
		}
		// Because this class's getNewsFromDatabase returns null, nothing is rendered here and the
		// list waits for the refresh below.
		List<MainListFeedBean> newslist = getNewsFromDatabase(0, DB_LOAD_COUNT);
		if (newslist != null && newslist.size() > 0) {
			List<MainListSliderBean> sliders = getSliderData();
			renderList(RESULTCODE_PULL_REFRESH, newslist, sliders, null);
		}
		// Without categories no refresh is started and the list stays empty.
		if(!TextUtils.isEmpty(mCaregorys)){
			mListView.startRefreshingX();
		}
	}

	@Override
	public void setShowSlider(boolean showSlider) {
		mShowSlider = showSlider;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("showslider", mShowSlider);
		super.onSaveInstanceState(outState);
	}

	private void loadNewsList(int resultcode) {
		int networkType = Common.getNetworkType(MyApplication.getInstance());
		int loadnum = networkType == 1 ? LOAD_NUM_WIFI : LOAD_NUM_NOTWIFI;

		if (resultcode == RESULTCODE_PULL_REFRESH) {
			// The cache is trimmed before each refresh; the returned count feeds the toast in
			// onHttpSuccess.
			mDeleteCount = deleteNewsFromDatabase(DELETE_COUNT_DEFAULT);
			// Pull refresh sends the newest known create_at in the last timestamp slot and 0 in
			// the slot before it; load more below does the reverse, using the oldest create_at.
			long create_at_pull_refresh = mfirst_Create_at;
            // Lists opened from the followed page POST to the article-list endpoint; all others
            // GET the recommend endpoint after passing through addUrlParam.
            if(mFrom == GnfConstants.FROM_PAGE_FOLLOW){
//                取上面数据
                onHttpPost("http://api.feeds.example/article/list", UrlContants.getTermPostListUrl(mCaregorys, loadnum, mPageNum, 0, create_at_pull_refresh), resultcode);
				return;
			}else{
//				取上面数据
                String url = UrlContants.getListUrl("http://api.feeds.example/tag/recommend", mCaregorys, loadnum, mPageNum, 0, create_at_pull_refresh);
			    onHttpGet(addUrlParam(url), resultcode);
				return;
			}
		} else {// RESULTCODE_LOAD_MORE
//			采用时间戳分页 联网加载数据
            long create_at = mlast_Create_at;
			if(mFrom == GnfConstants.FROM_PAGE_FOLLOW){
				onHttpPost("http://api.feeds.example/article/list", UrlContants.getTermPostListUrl(mCaregorys, loadnum, mPageNum, create_at, 0), resultcode);
				return;
			}else{
                String url = UrlContants.getListUrl("http://api.feeds.example/tag/recommend", mCaregorys, loadnum, mPageNum, create_at, 0);
			    onHttpGet(addUrlParam(url), resultcode);
				return;
			}
		}
	}

	private void renderList(int resultcode, List<MainListFeedBean> newslist, List<MainListSliderBean> sliders, String banner) {
		// A null or empty result returns before the error image is hidden or the refresh state is
		// ended.
		if (newslist == null || newslist.size() == 0) {
			return;
		}
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		// The first non-empty result creates the adapter. The slider header and the banner are
		// added only at this point, and the slider only when it is enabled and non-empty.
		if (adapter == null) {
			adapter = new NewsListAdapter(mContext, newslist, getFrom());
			if (mShowSlider && sliders != null && sliders.size() > 0) {
				adapter.addHeader(mContext, sliders);
			}
			if (!TextUtils.isEmpty(banner)) {
				adapter.addBanner(mContext, banner);
			}
			mListView.setAdapter(adapter);
		} else {
			// Later results are appended on load more, or replace the rows (and the slider, when
			// enabled) on pull refresh.
			if (resultcode == RESULTCODE_LOAD_MORE) {
				adapter.addToTail(newslist);
			} else {
				adapter.updateList(newslist);
				if(mShowSlider){
					adapter.updateSlider(mContext, sliders);
				}
			}
			adapter.notifyDataSetChanged();
		}
		mImgError.setVisibility(View.GONE);
		onRefreshComplete();
	}

	@Override
	protected void onNewsItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		// Position 0 is the slider header when one is present, so tapping it opens nothing.
		if (adapter == null || (position == 0 && adapter.hasSlider())) {
			return;
		}
		MainListFeedBean feedItem = adapter.getItem(position);
		// list_type 2 items do not open a detail page
		if(feedItem.list_type == MainListFeedBean.LIST_TYPE_BANNER){
			return;
		}
		try {
			MobileAnalytics.openDetailEvent(mContext, getFrom());
			Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
			Bundle bundle = new Bundle();
			// A single category id gets a term-specific detail URL unless it is in the stored
			// category id list; several ids, or none, use the plain detail URL.
			if(!TextUtils.isEmpty(mCaregorys) && !mCaregorys.contains(",")){
				int termId = Integer.valueOf(mCaregorys);
                if (DataStorer.getInstance().getCategoryIdList().contains(mCaregorys)) {
				bundle.putString("url", UrlContants.getDetail(feedItem.id));
                } else {
                    bundle.putString("url", UrlContants.getDetailActical(feedItem.id, termId));
                }
			} else{
				bundle.putString("url", UrlContants.getDetail(feedItem.id));
			}
			bundle.putInt("id", feedItem.id);
			bundle.putSerializable("feeditem", feedItem);
			intent.putExtras(bundle);
			// Request code 1; onActivityResult reads the edited item back when the detail page
			// returns result 980.
			startActivityForResult(intent, 1);
			getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPullDown() {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		// With no rows yet, the page is reset to 1 and loading bypasses the rate limit.
		if (adapter == null || adapter.getCount() == 0) {
			mPageNum = 1;
			loadNewsList(RESULTCODE_PULL_REFRESH);
		} else {
			if (!canRefresh()) {
				// A refresh that comes too fast shows a random message from toast_sofast and ends
				// the pull state without sending a request.
				String[] names = getResources().getStringArray(R.array.toast_sofast);
				int randomNum = new Random().nextInt(names.length);
				ToastUtils.toastShort(mContext, names[randomNum]);
				onRefreshComplete();
			} else {
				MobileAnalytics.onPullRefresh(mContext, mFrom);
				loadNewsList(RESULTCODE_PULL_REFRESH);
			}
		}
	}

	@Override
	protected void onPullUp() {
		// Offset into the cached rows that excludes the slider header row: e.g. 11 adapter rows
		// with a slider give start 10.
		int start = 0;
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter != null) {
			boolean hasSlider = adapter.hasSlider();
			if (hasSlider) {
				start = adapter.getCount() - 1;
			} else {
				start = adapter.getCount();
			}
		}
		List<MainListFeedBean> newslist = getNewsFromDatabase(start, DB_LOAD_COUNT);
		// A cache miss falls through to a network load that uses the oldest create_at; because
		// this class's getNewsFromDatabase returns null, the network path is the one taken here.
		if (newslist == null || newslist.size() == 0) {
			loadNewsList(RESULTCODE_LOAD_MORE);
		} else {
			renderList(RESULTCODE_LOAD_MORE, newslist, null, null);
			MobileAnalytics.onLoadMore(mContext, mFrom);
		}
	}

	private boolean canRefresh() {
		boolean canRefresh = true;
		long now = System.currentTimeMillis();
		// Accepts at most one refresh per second. With the last accepted refresh at 5000 ms, a
		// pull at 5600 is refused and the stored time stays 5000, while a pull at 6100 is accepted
		// and stored.
		if (mLastUpdateTime != 0) {
			if (now - mLastUpdateTime < 1000) {
				canRefresh = false;
			} else {
				mLastUpdateTime = now;
			}
		} else {
			mLastUpdateTime = now;
		}
		return canRefresh;
	}

	@Override
	protected boolean onHttpSuccess(String result, int resultcode) {
		// Ends the pull state before parsing, because renderList returns early on an empty list
		// and would never end it.
		onRefreshComplete();
		feedList = new ArrayList<MainListFeedBean>();
		List<MainListSliderBean> sliders = JSONParser.parseSliderList(result);
		TermInfo termInfo = new TermInfo();
		JSONParser.parseList(feedList, termInfo, result);

		if (feedList != null && feedList.size() > 0) {
			// Stores the bounds used by the next pull-refresh and load-more requests, taken in the
			// order the reply lists the items.
			mfirst_Create_at = feedList.get(0).create_at;
			mlast_Create_at = feedList.get(feedList.size() - 1).create_at;

			// With mDeleteCount at 0, as this class's cache trim returns, 10 parsed items give a
			// toast of 10.
			int number = feedList.size() - mDeleteCount;
			ToastUtils.toastShort(mContext, "成功加载 " + number + " 篇");
		} else {
			ToastUtils.toastShort(mContext, "暂时没有更多内容");
		}
		// When the host is MultiNewsActivity, the term name from the reply becomes the activity
		// title.
		if(getActivity() instanceof MultiNewsActivity){
			MultiNewsActivity multiNewsActivity = (MultiNewsActivity) getActivity();
			if(termInfo != null && !TextUtils.isEmpty(termInfo.name)){
				multiNewsActivity.setTitle(termInfo.name);
			}
		}
		renderList(resultcode, feedList, sliders, termInfo.banner);
		// True only when the list is still empty and the empty image is shown.
		return showEmptyReason(false);
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String exception) {
		onRefreshComplete();
		// Returning true when the error image is shown keeps BaseHttpFragment from also showing
		// its network-error toast; when rows are on screen, that toast appears instead.
		return showEmptyReason(true);
	}

	private boolean showEmptyReason(boolean neterror) {
		boolean showreason = false;
		// Only an empty list shows a reason image: one image for a network failure, another for no
		// content.
		if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
			if (neterror) {
				mImgError.setImageResource(R.drawable.wrong_lost);
			} else {
				mImgError.setImageResource(R.drawable.fav_nologin_nomao);
			}
			mImgError.setVisibility(View.VISIBLE);
			showreason = true;
		}
		return showreason;
	}

	@Override
	protected List<MainListSliderBean> getSliderData() {
		return null;
	}

	@Override
	protected void saveSliderData(List<MainListSliderBean> sliders) {
	}

	@Override
	protected List<MainListFeedBean> getNewsFromDatabase(int start, int count) {
		return null;
	}

	@Override
	protected int deleteNewsFromDatabase(int max_cache) {
		return 0;
	}

	@Override
	protected void saveNewsToDatabase(List<MainListFeedBean> newslist) {
	}

	@Override
	protected long queryOldestCreatetime(int start, int count) {
		// Returns 0 before any reply has been parsed; otherwise returns the create_at of the item
		// at index count in the latest page.
		if (feedList == null) {
			return 0;
		} else {
			MainListFeedBean mainListFeedBean = feedList.get(count);
			return feedList.get(count).create_at;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only result code 980 with a "feeditem" extra updates the matching row in the adapter.
		if(resultCode == 980 ){
			if(data != null){
				MainListFeedBean feedItem = (MainListFeedBean) data.getSerializableExtra("feeditem");
				NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
				if(adapter != null && feedItem != null){
					adapter.updateData(feedItem);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void startRandomSeenActivityWithAnim() {
		// Opens the random-read screen with a bottom-up transition.
		Intent intent = new Intent(getActivity(), RandomSeenActivity.class);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.activity_bottom_up_open, R.anim.activity_bottom_up);
	}

	@Override
	protected long getNewsLatestTime() {
		return 0;
	}

	@Override
	protected String addUrlParam(String url) {
		// Returns the URL unchanged; loadNewsList passes every GET URL through here.
		return url;
	}

}
