/*
 * Shows the feed for the followed categories. initData reads cached rows from FollowingDao and
 * cached subscriptions and waterfall items from DataStorer, renders them and requests fresh data;
 * with no cached rows, it starts the refresh indicator when a network is available. loadList
 * builds the request for each load type and passes that type as the request id. onHttpSuccess then
 * parses the response, updates the database and calls renderList with the same type. The selected
 * category ids in mCaregorys gate pull-down and decide the detail URL, and a dialog collects them
 * when none are stored.
 */
package com.bramero.fragment.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.db.FollowingDao;
import com.bramero.widget.CategoryDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.Common;
import com.xk.utils.LogUtils;
import com.xk.utils.ToastUtils;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.DiscoverTopicBean;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * @Description: "关注" Fragment
 */
public class FollowingFragment extends BaseRefreshListFragment {
	private FollowingDao mFollowingDB = null;
	/**
	 * Category ids from DataStorer, possibly several separated by commas; null blocks pull-down
	 * loads.
	 */
	private String mCaregorys = null;
	private final int DELETE_COUNT_DEFAULT = 25;
	/**
	 * Only the first initData that has cached rows and categories sends an init request; later
	 * calls just render the cache again.
	 */
	private boolean isFirstOpen = true;
	private int mDeleteCount = 0;
	protected long mfirst_Create_at = 0;
	private long mlast_Create_at = 0;
	/**
	 * Decides whether the second renderList overload adds or updates a slider header.
	 */
	private boolean mShowSlider = true;

	private List<MainListFeedBean> feedList;
	private List<DiscoverTopicBean> mTopicList;
	private List<DiscoverTopicTermBean> mSubscribeList;
	private FeedDaoImpl mFeedDao;
	/**
	 * Filled from the DataStorer cache in initData, then cleared and refilled on every successful
	 * feed response.
	 */
	private List<HomePageRecommendWaterFallnfo> waterFallnfoList;
	private final int RESULTCODE_PULL_REFRESH = 201;
	private final int RESULTCODE_LOAD_MORE = 202;
	/**
	 * Waterfall page sent with each request: 1 for init and pull-down, and one more before each
	 * pull-up.
	 */
	int waterfall_page = 1;
	@Override
    protected void initData() {
		// Turns off the scroll loading that initView enabled, so more rows load only on an
		// explicit pull-up.
		mListView.setScrollLoadEnabled(false);
		mFollowingDB = new FollowingDao(mContext);
		mFeedDao = new FeedDaoImpl(mContext);
		// This local list, not the feedList field, holds the first LOAD_DB_COUNT (100) cached rows
		// rendered below.
		List<MainListFeedBean> feedList = mFollowingDB.query(0, LOAD_DB_COUNT);
		registerBroadcast();

		mCaregorys = DataStorer.getInstance().getCategoryIds();
		Gson g = new Gson();
		LogUtils.e(feedList.size() + "FollowingFragment");

		// 获取原来的栏目
		String subscribestr = DataStorer.getInstance().getTopicSubscribe("topic_subscribe");
		if (subscribestr != null) {
			mSubscribeList = g.fromJson(subscribestr, new TypeToken<List<DiscoverTopicTermBean>>() {
			}.getType());
		}
		// 判断是否有首推瀑布流存在
		String waterfallChche = DataStorer.getInstance().getTopicWaterfall("topic_waterfall");
		if (waterfallChche != null) {
			waterFallnfoList = g.fromJson(waterfallChche, new TypeToken<List<HomePageRecommendWaterFallnfo>>() {
			}.getType());
		}

		if (feedList != null && feedList.size() > 0) {
			if (isFirstOpen && mCaregorys != null) {
				isFirstOpen = false;
				// Sends the init request and renders the cached rows at once with the same type.
				loadList(TYPE_INIT_DATA);
				renderList(waterFallnfoList, feedList, null, TYPE_INIT_DATA);
			} else {
				if (!isFirstOpen && mCaregorys != null) {
					renderList(waterFallnfoList, feedList, null, TYPE_PULL_DOWN);
				}
			}
		} else {
			// With an empty cache, a refresh starts only when a network is available; otherwise
			// the list stays empty.
			if (Common.isNetWorkAvailable(mContext)) {// 有网络时，显示progressbar
				mListView.startRefreshingX();
			}
		}
	}

	/**
	 * Builds the adapter with grid and waterfall views on first use; after that it changes the
	 * existing adapter according to type and notifies it. A null or empty feed list returns at
	 * once, so an empty response never clears rows already shown. The grid uses mTopicList in
	 * preference to mSubscribeList. Callers in this class pass null sliders.
	 */
	private void renderList(List<HomePageRecommendWaterFallnfo> waterFallnfolist,
			List<MainListFeedBean> feedlist, List<MainListBean.MainListBodyBean.MainListSliderBean> sliders, int type) {
		if (feedlist == null || feedlist.size() == 0)
			return;

		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter == null) {
			adapter = new NewsListAdapter(mContext, waterFallnfolist, feedlist, getFrom());
			if (sliders != null && sliders.size() > 0) {
			}

			if (mTopicList != null) {
				adapter.addGrview(mContext, mTopicList);
			} else if (mSubscribeList != null) {
				adapter.addGrview(mSubscribeList);
			}
			if (waterFallnfolist != null && waterFallnfolist.size() > 0) {
				adapter.addWaterFalllView(mContext, waterFallnfolist);
			}
			mListView.setAdapter(adapter);
		} else {
			// Pull-up appends the new rows and their waterfall items after the existing ones.
			if (type == TYPE_PULL_UP) {
				adapter.addToTail(waterFallnfolist, feedlist);// 对瀑布流数据进行添加
				if (waterFallnfolist != null && waterFallnfolist.size() > 0) {
					adapter.addWaterFalllView(mContext, waterFallnfolist);
				}
			} else if (type == TYPE_INIT_DATA) {
				adapter.updateList(waterFallnfolist, feedlist, TYPE_INIT_DATA);
				if (adapter.hasSlider()) {
					adapter.updateSlider(mContext, sliders);
				} else {
					adapter.addHeader(mContext, sliders);
				}
				if (mTopicList != null) {
					adapter.addGrview(mContext, mTopicList);
				} else if (mSubscribeList != null) {
					adapter.addGrview(mSubscribeList);
				}
				if (waterFallnfolist != null && waterFallnfolist.size() > 0) {
					adapter.addWaterFalllView(mContext, waterFallnfolist);
				}

			} else if (type == TYPE_PULL_DOWN) {
				adapter.updateList(waterFallnfolist, feedlist, TYPE_PULL_DOWN);
				if (adapter.hasSlider()) {
					adapter.updateSlider(mContext, sliders);
				} else {
					adapter.addHeader(mContext, sliders);
				}
				if (mTopicList != null) {
					adapter.addGrview(mContext, mTopicList);
				} else if (mSubscribeList != null) {
					adapter.addGrview(mSubscribeList);
				}
				// On pull-down the waterfall view is added again only for a batch of 35 or more
				// rows, the same size at which onHttpSuccess clears the database.
				if (feedlist != null && feedlist.size() >= 35) {
					// 在进行首推数据的添加

					if (waterFallnfolist != null && waterFallnfolist.size() > 0) {
						adapter.addWaterFalllView(mContext, waterFallnfolist);
					}

				}
			}
			adapter.notifyDataSetChanged();
		}

		mImgError.setVisibility(View.GONE);
	}

	/**
	 * Overload keyed by result code: load-more appends rows; any other code replaces them and,
	 * when mShowSlider is set, updates the slider. It also closes the refresh indicators.
	 */
	private void renderList(int resultcode, List<MainListFeedBean> feedlist, List<MainListBean.MainListBodyBean.MainListSliderBean> sliders, String from) {
		if (feedlist == null || feedlist.size() == 0)
			return;

		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter == null) {
			adapter = new NewsListAdapter(mContext, feedlist, getFrom());
			if (mShowSlider) {
				if ((sliders != null) && (sliders.size() > 0)) {
					adapter.addHeader(mContext, sliders);
				}
			}
			if (!TextUtils.isEmpty(from)) {
			}
			mListView.setAdapter(adapter);
		} else {
			if (resultcode == RESULTCODE_LOAD_MORE) {
				adapter.addToTail(feedlist);
			} else {
				adapter.updateList(feedlist);
				if (mShowSlider) {
					adapter.updateSlider(mContext, sliders);
				}
			}
			adapter.notifyDataSetChanged();
		}
		mImgError.setVisibility(View.GONE);
		onRefreshComplete();
	}
	
	@Override
	protected void onPullUp() {
		MobileAnalytics.onLoadMore(mContext, mFrom);
		// 上拉加载更多
		int count = 0;
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter != null) {
			if (adapter.hasSlider()) {
				count = adapter.getCount() - 1;
			} else {
				count = adapter.getCount();
			}
		}
		// Logs the load-more event above, then requests the next page.
		loadList(TYPE_PULL_UP);
	}

	/**
	 * Acts only when cate is empty: it reads the stored ids again and starts a refresh if any
	 * exist. A non-empty argument is ignored.
	 */
	public void forceFreshCategory(String cate) {
		if (TextUtils.isEmpty(cate)) {
			mCaregorys = DataStorer.getInstance().getCategoryIds();
			if (mCaregorys != null) {
				mListView.startRefreshingX();
			}
		}

	}

	@Override
	protected void onPullDown() {// 下拉刷新
		// Without categories there is nothing to request, so the indicator is closed at once.
		if (mCaregorys != null) {
			loadList(TYPE_PULL_DOWN);
		} else {
			onRefreshComplete();
		}

	}

	/**
	 * Pull-down sends the newest cached create time in the fourth slot. Pull-up sends, in the
	 * third slot, the oldest create time among the first adapter.getCount() cached rows. Init
	 * sends zeros. The type doubles as the request id. Example: after init and two pull-ups,
	 * waterfall_page is 3.
	 */
	private void loadList(int type) {
		if (type == TYPE_PULL_DOWN) {
			
			long pulldownTime = mFollowingDB.queryNewestCreatetime();
			waterfall_page = 1;
			onHttpPost(UrlContants.getFollowingUrl(),
					UrlContants.getArticleListParams(mCaregorys, mLoadNum, 0, pulldownTime, 1), type);
		} else if (type == TYPE_PULL_UP) {

			long pullupTime = 0;
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();

			if (adapter != null) {
				// With no adapter the time stays 0.
				pullupTime = mFollowingDB.queryOldestCreatetime(0, adapter.getCount());
			}

			waterfall_page = waterfall_page + 1;
			onHttpPost(UrlContants.getFollowingUrl(),
					UrlContants.getArticleListParams(mCaregorys, mLoadNum, pullupTime, 0, waterfall_page), type);
		} else if (type == TYPE_INIT_DATA) {//初始化数据
			waterfall_page = 1;
			onHttpPost(UrlContants.getFollowingUrl(),
					UrlContants.getArticleListParams(mCaregorys, mLoadNum, 0, 0, 1), type);
		}

	}

	/**
	 * resultcode is the id given to onHttpPost. Id 0, the subscribe request sent after category
	 * selection, is not a feed page and returns at once. Always returns false.
	 */
	@Override
	protected boolean onHttpSuccess(String json, int resultcode) {
		if (resultcode == 0) {
			return false;
		}
		// The indicators are closed before parsing, so they also close when the response has no
		// rows.
		onRefreshComplete();
		int loadFeedCount = 0;
		int loadWaterFallCount = 0;
		feedList = new ArrayList<>();
		JSONParser.parseList(feedList, null, json);
		loadFeedCount = feedList.size();
		mSubscribeList = JSONParser.parseSubscribe(json);

		if (waterFallnfoList == null) {
			waterFallnfoList = new ArrayList<HomePageRecommendWaterFallnfo>();
		}
		// Cleared so that only this response's items remain. A JSONException is logged, and the
		// code continues with the list as it stands.
		waterFallnfoList.clear();
		try {
			JSONParser.parseWaterFall(waterFallnfoList, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadWaterFallCount = waterFallnfoList.size();

		if (loadFeedCount > 0) {
			if (resultcode == TYPE_PULL_DOWN) {
				int loadCount = loadFeedCount;
				// A batch of 35 or more clears the whole cache. deleteFeedNewsItem is then called
				// with the batch size before the new rows are inserted.
				if (loadCount >= 35) {
					mFollowingDB.deleteAllFeed();
				}
				if (loadCount > 0) {
					mDeleteCount = deleteNewsFromDatabase(loadCount);
				} else {
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				}
				mFollowingDB.insertFeedList(feedList);
			} else if (resultcode == TYPE_INIT_DATA) {
				// The waterfall cache in DataStorer is updated only on init.
				if(waterFallnfoList != null && waterFallnfoList.size() > 0){
					DataStorer.getInstance().setTopicWaterfall(waterFallnfoList);
				}
				if (loadFeedCount >= 35) {
					mFollowingDB.deleteAllFeed();
				}
				// Shows the toast when the first returned row is not newer than the newest cached
				// row. Example: first create_at 500 against a cached newest of 500. The check runs
				// after any deleteAllFeed above.
				if(mFollowingDB == null || feedList.get(0).create_at <= mFollowingDB.queryNewestCreatetime()){
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				}
				mFollowingDB.insertFeedList(feedList);
			} else if (resultcode == TYPE_PULL_UP) {
				if (loadFeedCount > 0) {
					mFollowingDB.insertFeedList(feedList);
				} else {
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				}
			}
			// Here resultcode equals the load type, which selects the branch in renderList.
			renderList(waterFallnfoList, feedList, null, resultcode);
		} else {
			// An empty response leaves the shown list untouched.
			ToastUtils.toastShort(mContext, "暂时没有更多内容");
		}

		return false;
	}

	@Override
	public void onFailure(HttpException error, String msg, int requestid) {
		super.onFailure(error, msg, requestid);
	}

	/**
	 * Ignores row 0 when the adapter has a slider, and ignores banner rows. A single category id
	 * found in DataStorer's list, or several ids, or none, opens getDetail; a single id outside
	 * that list opens getDetailActical with that id.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();

		if (adapter != null) {
			if (position == 0 && adapter.hasSlider()) {
			} else {
				MainListFeedBean item = adapter.getItem(position);
				if (item.list_type != MainListFeedBean.LIST_TYPE_BANNER) {// list_type 为 2 的条目不进入文章页
					try {
						MobileAnalytics.openDetailEvent(mContext, getFrom());
						Intent mintent = new Intent(mContext, XKNewsDetailsActivity.class);
						Bundle bundle = new Bundle();
						String url;
						if (!TextUtils.isEmpty(mCaregorys) && !mCaregorys.contains(",")) {
							// Integer.valueOf throws on a non-numeric id; the catch below logs it,
							// and nothing opens.
							int cateid = Integer.valueOf(mCaregorys);
							if (DataStorer.getInstance().getCategoryIdList().contains(mCaregorys)) {
								url = UrlContants.getDetail(item.id);
								bundle.putString("url", url);
							} else {
								url = UrlContants.getDetailActical(item.id, cateid);
								bundle.putString("url", url);
							}
						} else {
							url = UrlContants.getDetail(item.id);
							bundle.putString("url", url);
						}

						bundle.putInt("id", item.id);
						bundle.putSerializable("feeditem", item);
						mintent.putExtras(bundle);
						// Request code 1 for the detail screen's result.
						startActivityForResult(mintent, 1);
						getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Appends with "&", so the URL must already carry a query string.
	 */
	private String addUrlParam(String url) {
		return url + "&show_poster=1";
	}

	private long getNewsLatestTime() {
		return mFollowingDB.queryNewestCreatetime();
	}

	@SuppressWarnings("unused")
	private long queryOldestCreatetime(int start, int count) {
		return mFollowingDB.queryOldestCreatetime(start, count);
	}

	private int deleteNewsFromDatabase(int count) {
		return mFollowingDB.deleteFeedNewsItem(count);
	}

	protected List<MainListFeedBean> getNewsFromDatabase(int start, int count) {
		return mFollowingDB.query(start, count);
	}

	/**
	 * Writes through FeedDaoImpl, not the FollowingDao used elsewhere.
	 */
	private void saveNewsToDatabase(List<MainListFeedBean> itemList) {
		mFeedDao.insertAccessConfirm(itemList);
	}

	/**
	 * Chooses the error image by network state; returns true only when the list has no adapter or
	 * no rows.
	 */
	private boolean showEmptyReason(boolean hasnet) {
		boolean bEmpty = false;
		if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
			if (hasnet) {
				mImgError.setImageResource(R.drawable.wrong_lost);
			} else {
				mImgError.setImageResource(R.drawable.fav_nologin_nomao);
			}
			mImgError.setVisibility(View.VISIBLE);
			bEmpty = true;
		}
		return bEmpty;
	}

	/**
	 * When mCaregorys is empty, it falls back to the stored ids; with none stored, it opens the
	 * category dialog instead of refreshing.
	 */
	public void forceUpdate() {
		if (TextUtils.isEmpty(mCaregorys)) {
			mCaregorys = DataStorer.getInstance().getCategoryIds();
			if (TextUtils.isEmpty(mCaregorys)) {
				// 需要弹出关注用户与栏目
				showCategoryListDialog();
			} else {
				mListView.startRefreshingX();
			}
		} else {
			mListView.startRefreshingX();
		}
	}

	public void showCategoryListDialog() {
		final CategoryDialog cdialog = new CategoryDialog(mContext, R.style.Dialog);

		// The dialog cannot be cancelled, so the only way out is the button with at least two
		// selections; fewer keeps it open with a toast.
		cdialog.setCancelable(false);
		cdialog.setBackgroundResource(R.drawable.color_bg_white).setButtonBackGroundResource(R.drawable.btn_red_selector)
				.setLeftButton(new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cdialog.getSelectCount() < 2) {
							ToastUtils.toastShort(mContext, R.string.selected_limit);
							return;
						} else {
							dialog.cancel();
							String strcate = cdialog.getSelectedIds();
							DataStorer.getInstance().setCategoryIds(strcate);
							mCaregorys = DataStorer.getInstance().getCategoryIds();

							DataStorer.getInstance().setFirstOpen(false);

							RequestParams mParams = new RequestParams();
							mParams.addQueryStringParameter("term_id", strcate);

							// Id 0 marks this subscription request, which onHttpSuccess returns
							// from at once.
							onHttpPost(UrlContants.getSubCategroy(), mParams, 0);

							HashMap<String, String> map = new HashMap<String, String>();
							map.put("categroys", "" + cdialog.getSelectCount());
							MobileAnalytics.onEvent(mContext, "GuideToFollowTag", map);
							mListView.startRefreshingX();
						}
					}
				}, R.string.btn_focus);

		cdialog.show();
		// The grid is shown after the dialog itself is shown.
		cdialog.showGridView();
	}

	@Override
    public void onDestroy() {
		// Removes this class's receiver; super then removes the animation receiver.
		unRegisterBroadcast();
		super.onDestroy();
	}

	private static final String focus_user_label = "focus_user_label_is_not_null";
	/**
	 * Passes mCaregorys, so forceFreshCategory reloads only when no categories were known before.
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (focus_user_label.equalsIgnoreCase(action)) {
				forceFreshCategory(mCaregorys);
			}
		}
	};
	private void registerBroadcast() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(focus_user_label);
		Activity activity = getActivity();
		Common.registerAppReceiver(activity, myReceiver, mFilter);
	}

	private void unRegisterBroadcast() {

		Activity activity = getActivity();
		try {
			// A null activity or an unregistered receiver throws; the exception is logged so
			// onDestroy continues.
			activity.unregisterReceiver(myReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
