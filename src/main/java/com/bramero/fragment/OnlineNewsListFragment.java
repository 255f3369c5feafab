/*
 * Loads a category's news list from the server page by page and shows it in a NewsListAdapter,
 * with optional slider, banner, topic header and hot waterfall rows. Pull-down and pull-up both go
 * through loadNewsList, which sends a POST for the follow page and a GET otherwise, tagging each
 * request with a refresh or load-more code. onHttpSuccess parses pinned articles, feeds, sliders,
 * term info and hot items and moves the first and last create_at cursors. It then hands everything
 * to renderList, which builds the adapter on first data and patches it afterwards.
 */
package com.bramero.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.RandomSeenActivity;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.feeds.TermInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.MyApplication;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * 
 * @ClassName: OnlineNewsListFragment
 * @Description: 联网数据列表
 */
public class OnlineNewsListFragment extends BaseListFragment {
	/**
	 * Request codes are passed with each HTTP call and come back to onHttpSuccess; 202 appends to
	 * the tail and any other code replaces the list.
	 */
	private final int RESULTCODE_PULL_REFRESH = 201;
	private final int RESULTCODE_LOAD_MORE = 202;
	/**
	 * Page size is 100 on Wi-Fi and 10 on any other network type.
	 */
	private final int LOAD_NUM_WIFI = 100; // 一次加载数量(WIFI)
	private final int LOAD_NUM_NOTWIFI = 10; // 一次加载数量(!WIFI)
	private final int DB_LOAD_COUNT = 10; // 数据库一次加载数量
	/**
	 * Passed to deleteNewsFromDatabase before each refresh; the result is subtracted from the
	 * count shown in the success toast.
	 */
	private final int DELETE_COUNT_DEFAULT = 25; // 默认删除条数
	/**
	 * Time in milliseconds of the last refresh that passed the throttle; 0 means none yet.
	 */
	private long mLastUpdateTime = 0; // [刷新] 上次刷新日期
	private int mPageNum = 1;
	private List<HomePageRecommendWaterFallnfo> waterFallnfoList;// 瀑布流数据
	private List<MainListFeedBean> feedList;
	/**
	 * Pinned items prepended on an earlier render, kept so that a later refresh can remove them
	 * before inserting new ones.
	 */
	private List<MainListFeedBean> moldTopData;// 旧置顶数据

	protected String mCaregorys = null; // 根据专题id获取数据
	private int mDeleteCount = 0;
	/**
	 * Restored from and saved under "showslider", so the choice survives recreation.
	 */
	private boolean mShowSlider = true;

	// 第一条数据的创建时间 下拉刷新时用到；
	protected long mfirst_Create_at = 0;
	// 最后一条数据的创建时间 上拉加载时用到；
	private long mlast_Create_at = 0;
	private long mCreate_at = 0;

	@Override
	protected void preInit(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mShowSlider = savedInstanceState.getBoolean("showslider");
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void initData() {
		super.initData();
		Bundle bundle = getArguments();
		if (bundle != null) {
			mCaregorys = bundle.getString("categorys");
		}
		// Refreshes automatically only when a category string was passed.
		if (!TextUtils.isEmpty(mCaregorys)) {
			mListView.startRefreshingX();
		}
	}

	public void setShowSlider(boolean show) {
		mShowSlider = show;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("showslider", mShowSlider);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Hook for subclasses to extend the GET url; it is applied only on the GET path.
	 */
	protected String addUrlParam(String url) {
		return url;
	}

	/**
	 * @param resultCode
	 * @Description: 获取新闻列表
	 */
	private void loadNewsList(int resultCode) {
		int type = Common.getNetworkType(MyApplication.getInstance());
		int perLoadCount = LOAD_NUM_NOTWIFI;
		// The network type from Common.getNetworkType is compared with
		// ConnectivityManager.TYPE_WIFI.
		if (type == ConnectivityManager.TYPE_WIFI) {
			perLoadCount = LOAD_NUM_WIFI;
		}
		String url = null;
		if (resultCode == RESULTCODE_PULL_REFRESH) {
			// 先删除数据溢出部分
			mDeleteCount = deleteNewsFromDatabase(DELETE_COUNT_DEFAULT);
			// A refresh sends the newest loaded create_at as the last time argument, with 0 before
			// it. Load-more below swaps them, sending the oldest create_at with 0 after it. Both
			// cursors are 0 until data arrives.
			long create_at = mfirst_Create_at;
			if (mFrom == GnfConstants.FROM_PAGE_FOLLOW) {
				com.lidroid.xutils.http.RequestParams params = UrlContants.getTermPostListUrl(mCaregorys, perLoadCount,
						mPageNum, 0L, create_at);

				onHttpPost("http://api.newsapp.example/article/list", params, resultCode);
				// The POST path returns early, so addUrlParam is not applied to it.
				return;
			} else {
				url = UrlContants.getListUrl("http://api.newsapp.example/tag/show",
						mCaregorys, perLoadCount, mPageNum, 0L, create_at);
			}
		} else {
			long create_at = mlast_Create_at;
			if (mFrom == GnfConstants.FROM_PAGE_FOLLOW) {
				com.lidroid.xutils.http.RequestParams params = UrlContants.getTermPostListUrl(mCaregorys, perLoadCount,
						mPageNum, create_at, 0L);
				onHttpPost("http://api.newsapp.example/article/list", params, resultCode);
				return;
			} else {
				url = UrlContants.getListUrl("http://api.newsapp.example/tag/show",
						mCaregorys, perLoadCount, mPageNum, create_at, 0L);
			}
		}
		url = addUrlParam(url);
		onHttpGet(url, resultCode);
	}

	/**
	 * @Description: 更新数据到UI
	 * @param resultCode
	 * @param newslist
	 */
	public void renderList(int resultCode, List<MainListFeedBean> articletop,
			List<MainListFeedBean> newslist,
			List<MainListBean.MainListBodyBean.MainListSliderBean> sliderlist, String bannerurl,
			List<HomePageRecommendWaterFallnfo> waterFallnfoList) {
		// Empty or null results leave the current list untouched.
		if (newslist == null || newslist.size() == 0)
			return;
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter == null) {
			int putplace = 0;
			// articletop must not be null here; onHttpSuccess always passes a list.
			if (articletop.size() > 0) {
				// Pinned items go in front of the feed items, at index 0.
				newslist.addAll(putplace, articletop);// 添加置顶数据
				moldTopData = articletop;
			}
			adapter = new NewsListAdapter(mContext, null, newslist, this.getFrom());

			// The slider header is added only when enabled and non-empty, and the banner and
			// waterfall only when present; the topic header is always added.
			if (mShowSlider) {
				if (sliderlist != null && sliderlist.size() > 0) {
					adapter.addHeader(mContext, sliderlist);
				}
			}
			if (!TextUtils.isEmpty(bannerurl)) {
				adapter.addBanner(mContext, bannerurl);
			}
			adapter.addTopicUp(mContext, mCaregorys);
			if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
				adapter.addWaterFalllView(mContext, waterFallnfoList);
			}
			mListView.setAdapter(adapter);
		} else {
			if (!TextUtils.isEmpty(bannerurl)) {
				adapter.addBanner(mContext, bannerurl);
			}
			// Load-more only appends; pinned items and the slider stay as they were.
			if (resultCode == RESULTCODE_LOAD_MORE) {
				adapter.addToTail(newslist);
			} else {
				// Removes the previously pinned items first, so a refresh that returns them again
				// does not show them twice; moldTopData is replaced only when new pinned items
				// arrive.
				if (moldTopData != null && moldTopData.size() > 0) {
					adapter.deleteTop(moldTopData);// 删除置顶数据
				}
				int putplace = 0;
				if (articletop.size() > 0) {
					newslist.addAll(putplace, articletop);// 添加置顶数据
					moldTopData = articletop;
				}
				adapter.updateList(waterFallnfoList, newslist);
				if (mShowSlider) {
					adapter.updateSlider(mContext, sliderlist);
				}
			}
			adapter.notifyDataSetChanged();
		}

		// Any successful render hides the error image.
		mImgError.setVisibility(View.GONE);
		onRefreshComplete();
	}

	/**
	 * 新闻列表点击
	 */
	@Override
	protected void onNewsItemClick(final AdapterView<?> parent, View view,
			int position, long l) {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		int realPosition = position;
		if (adapter == null) {
			return;
		}
		// Row 0 is the slider header when one exists, so it is not opened as an article.
		if (realPosition == 0 && adapter.hasSlider())
			return;
		MainListFeedBean item = adapter.getItem(realPosition);
		// Banner and waterfall rows never open the detail page.
		if (item.list_type != MainListFeedBean.LIST_TYPE_BANNER
				&& item.list_type != MainListFeedBean.LIST_TYPE_WATERFALL) {
			Intent intent = null;
			try {// 打开详情页
				MobileAnalytics.openDetailEvent(mContext, getFrom());
				intent = new Intent(mContext, XKNewsDetailsActivity.class);
				Bundle bundle = new Bundle();
				// A single category id (no comma) is parsed as an int. If DataStorer lists it, the
				// plain detail url is used; otherwise the article url with that category is used.
				// Several ids, or none, use the plain url. A non-numeric single id throws
				// NumberFormatException, which the catch prints, so nothing opens.
				if (!TextUtils.isEmpty(mCaregorys) && !mCaregorys.contains(",")) {
					int category_id = Integer.valueOf(mCaregorys);
					if (DataStorer.getInstance().getCategoryIdList()
							.contains(mCaregorys)) {
						bundle.putString("url",
								UrlContants.getDetail(item.id));
					} else {
						bundle.putString("url",
								UrlContants.getDetailActical(item.id,
										category_id));
					}

				} else {
					bundle.putString("url",
							UrlContants.getDetail(item.id));
				}
				bundle.putInt("id",
						item.id);
				bundle.putSerializable(
						"feeditem",
						item);

				intent.putExtras(bundle);
				// Request code 1; NewsListFragment handles the returned result code 980.
				startActivityForResult(intent,
						1);
				getActivity()
						.overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onPullDown() {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		// The first load skips the throttle and resets the page to 1.
		if (adapter == null || adapter.getCount() == 0) { // 无旧数据
			mPageNum = 1;
			loadNewsList(RESULTCODE_PULL_REFRESH);
		} else if (!canRefresh()) {
			// When refreshing faster than once per second, shows a random toast from toast_sofast
			// and stops the spinner without loading.
			String array[] = getResources().getStringArray(
					R.array.toast_sofast);
			int random = new Random().nextInt(array.length);
			ToastUtils.toastShort(mContext, array[random]);
			onRefreshComplete();

		} else {
			MobileAnalytics.onPullRefresh(mContext, mFrom);
			loadNewsList(RESULTCODE_PULL_REFRESH);
		}

	}

	@Override
	protected void onPullUp() {
		// Load-more is not throttled.
		loadNewsList(RESULTCODE_LOAD_MORE);
		MobileAnalytics.onLoadMore(mContext, mFrom);
	}

	private boolean canRefresh() {
		boolean allowrefresh = false;
		long nowtime = System.currentTimeMillis();
		// Allows at most one refresh per 1000 ms and records the time only when the refresh is
		// allowed. Example: last at 5000, a call at 5600 gives 600, so it is refused and the time
		// stays 5000. A call at 6000 gives 1000, so it is allowed and the time becomes 6000.
		if (mLastUpdateTime == 0 || (nowtime - mLastUpdateTime) >= 1000) {
			allowrefresh = true;
			mLastUpdateTime = nowtime;
		}
		return allowrefresh;
	}

	@Override
	protected boolean onHttpSuccess(String msgJsonString, int resultCode) {
		// The spinner stops before parsing, so it ends even if renderList returns early.
		onRefreshComplete();

		List<MainListFeedBean> articletop = new ArrayList<MainListFeedBean>();
		JSONParser.parseArticleTopList(articletop, null, msgJsonString);

		feedList = new ArrayList<MainListFeedBean>();
		List<MainListBean.MainListBodyBean.MainListSliderBean> sliderlist = JSONParser
				.parseSliderList(msgJsonString);
		TermInfo termInfo = new TermInfo();
		JSONParser.parseList(feedList, termInfo, msgJsonString);
		// The list is reused across responses and cleared first, so old hot items never mix with
		// new ones.
		if (waterFallnfoList == null) {
			waterFallnfoList = new ArrayList<HomePageRecommendWaterFallnfo>();
		}
		waterFallnfoList.clear();
		try {
			JSONParser.parsehot24(waterFallnfoList, msgJsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (feedList != null && feedList.size() > 0) {
			// Cursors for the next refresh and load-more come from the first and last parsed
			// items; with no items they keep their old values.
			mfirst_Create_at = feedList.get(0).create_at;
			mlast_Create_at = feedList.get(feedList.size() - 1).create_at;
			// For example, 10 parsed items with mDeleteCount 0 give the toast "成功加载 10 篇".
			int loadCount = feedList.size() - mDeleteCount;
			ToastUtils.toastShort(mContext, "成功加载 " + loadCount + " 篇");
		} else
			ToastUtils.toastShort(mContext, "暂时没有更多内容");

		Activity activity = this.getActivity();
		// The title from the response is applied only when hosted in MultiNewsActivity and the
		// name is non-empty.
		if (activity instanceof MultiNewsActivity) {
			MultiNewsActivity multiActivity = (MultiNewsActivity) activity;
			if (termInfo != null && !TextUtils.isEmpty(termInfo.name)) {
				multiActivity.setTitle(termInfo.name);
			}
		}
		renderList(resultCode, articletop, feedList, sliderlist, termInfo.banner, waterFallnfoList);
		// Returns true only if the list is still empty and the empty image was shown.
		return showEmptyReason(false);
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		onRefreshComplete();
		return showEmptyReason(true);
	}

	private boolean showEmptyReason(boolean isNetError) {
		boolean showReason = false;
		// Shown only when there is no adapter or it has no rows: a network error picks wrong_lost,
		// and an empty response picks fav_nologin_nomao.
		if (mListView.getAdapter() == null
				|| mListView.getAdapter().getCount() == 0) {
			if (isNetError) {
				mImgError.setImageResource(R.drawable.wrong_lost);
			} else {
				mImgError.setImageResource(R.drawable.fav_nologin_nomao);
			}
			mImgError.setVisibility(View.VISIBLE);
			showReason = true;
		}
		return showReason;
	}

	/** 进入随机摇摇看界面 **/
	public void startRandomSeenActivityWithAnim() {
		// 跳转到摇摇看页面
		Intent intent = new Intent(getActivity(), RandomSeenActivity.class);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.activity_bottom_up_open,
				R.anim.activity_bottom_up);
	}

	/**
	 * The hooks below are defaults for subclasses: they return null or 0 and store nothing.
	 */
	protected List<MainListBean.MainListBodyBean.MainListSliderBean> getSliderData() {
		return null;
	}

	protected void saveSliderData(List<MainListBean.MainListBodyBean.MainListSliderBean> sliderData) {
	}

	// ************************** 数据库操作 ****************************
	protected List<MainListFeedBean> getNewsFromDatabase(int loadCount,
			int curPage) {
		return null;
	}

	protected void saveNewsToDatabase(List<MainListFeedBean> newslist) {
	}

	protected long getNewsLatestTime() {
		return 0;
	}

	protected long queryOldestCreatetime(int perLoadCount, int curPage) {
		return 0;
	}

	protected int deleteNewsFromDatabase(int deleteCount) {
		return 0;
	}
	// ***************************************************************

}
