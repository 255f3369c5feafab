/*
 * Shows a following feed fetched from one endpoint with a fixed tag id, mixing feed rows with a
 * topic grid and waterfall blocks. initData restores the cached subscription and waterfall lists
 * from DataStorer, registers a label-change receiver, and starts a refresh when the network is up.
 * Pull callbacks call loadList with a type code (2 pull-down, 1 load-more, 3 unbounded reload),
 * and onHttpSuccess parses the reply and hands it to renderList with the same code. waterfall_page
 * is shared by loadList and onHttpSuccess: it is reset to 1 on types 2 and 3 and advanced after
 * each non-empty load-more. onDestroy removes the receiver.
 */
package com.bramero.fragment.list;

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
import com.bramero.widget.CategoryDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.DiscoverTopicBean;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class GameListFragment extends FollowingFragment {

	/**
	 * Category id string from DataStorer; onPullDown sends no request while it is null, and
	 * onItemClick treats a value without a comma as a single numeric term id.
	 */
	protected String mCaregorys = null;
	private final int DELETE_COUNT_DEFAULT = 25;
	
	private boolean isFirstOpen = true;
	private int mDeleteCount = 0;
	protected long mfirst_Create_at = 0;
	private long mlast_Create_at = 0;
	private boolean mShowSlider = true;
	
	private final int RESULTCODE_PULL_REFRESH = 201;
	private final int RESULTCODE_LOAD_MORE = 202;
	/**
	 * Replaced with a new list on every successful response before parsing.
	 */
	private List<MainListFeedBean> feedList;
	/**
	 * Seeded from cached JSON in initData and overwritten by parseSubscribe on each response;
	 * renderList uses it for the grid only when mTopicList is null.
	 */
	private List<DiscoverTopicTermBean> mSubscribeList;
	private List<DiscoverTopicBean> mTopicList;

	/**
	 * Once created, this same list object is cleared and refilled by onHttpSuccess rather than
	 * replaced, and it is what renderList passes to the adapter.
	 */
	private List<HomePageRecommendWaterFallnfo> waterFallnfoList;
	
	/**
	 * Last waterfall page loaded; load-more requests waterfall_page + 1.
	 */
	int waterfall_page = 1;

	@Override
	protected void initData() {
		mListView.setScrollLoadEnabled(false);
		registerBroadcast();
		// Read before the refresh starts because onPullDown checks it and sends no request while
		// it is null.
		mCaregorys = DataStorer.getInstance().getCategoryIds();
		Gson gson = new Gson();
		String subscribeSP = DataStorer.getInstance().getTopicSubscribe(
				"topic_subscribe");
		// With nothing cached the list stays null and renderList adds no grid from it.
		if (subscribeSP != null) { 						
			mSubscribeList = gson.fromJson(subscribeSP,
					new TypeToken<List<DiscoverTopicTermBean>>() {
					}.getType());
		}
		String waterfallSP = DataStorer.getInstance().getTopicWaterfall(
				"topic_waterfall");
		if (waterfallSP != null) { 						
			waterFallnfoList = gson.fromJson(
					waterfallSP,
					new TypeToken<List<HomePageRecommendWaterFallnfo>>() {
					}.getType());
		}
		
		// Offline, no request is started here.
		if (Common.isNetWorkAvailable(mContext)) {
			mListView.startRefreshingX();
		}
	}

	/**
	 * An empty or null feed list returns at once, so the previous rows and error image stay as
	 * they are. A new adapter is built with the grid and waterfall view; an existing one appends
	 * on type 1, while types 3 and 2 replace the content and refresh the slider or header, the
	 * grid and the waterfall before notifying.
	 */
	@SuppressWarnings("unchecked")
	private void renderList(List<HomePageRecommendWaterFallnfo> waterFallnfoList, List<MainListFeedBean> list, List<MainListBean.MainListBodyBean.MainListSliderBean> sliders,int type) {
		if (list == null || list.size() == 0) {
			return;
		}
		NewsListAdapter adapter = (NewsListAdapter)mListView.getAdapter();

		
		if (adapter == null) {
			adapter = new NewsListAdapter(mContext, waterFallnfoList, list, getFrom());
			if (sliders != null && sliders.size() > 0) {
			}
			
			// mTopicList takes precedence over mSubscribeList as the grid source.
			if (mTopicList != null) {
				adapter.addGrview(mContext,mTopicList);
			} else {
				if (mSubscribeList != null) {
					adapter.addGrview(mSubscribeList);
				}
			}
			if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
				adapter.addWaterFalllView(mContext,waterFallnfoList);
			}
			mListView.setAdapter(adapter);
		}
		
		else {
			if (type == 1) {
				adapter.addToTail(waterFallnfoList, list);
				if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
					adapter.addWaterFalllView(mContext, waterFallnfoList);
				}
			}
			else if (type == 3) {
				
				adapter.updateList(waterFallnfoList,list, 3);
				
				// An existing slider is updated in place; otherwise a header is added.
				if (adapter.hasSlider()) {
					adapter.updateSlider(mContext, sliders);
				} else {
					adapter.addHeader(mContext, sliders);
				}
				
				if (mTopicList != null) {
					adapter.addGrview(mContext,mTopicList);
				} else {
					if (mSubscribeList != null) {
						adapter.addGrview(mSubscribeList);
					}
				}
				if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
					adapter.addWaterFalllView(mContext,waterFallnfoList);
				}
				
			} else if (type == 2) {
				adapter.updateList(waterFallnfoList,list, 2);
				if (adapter.hasSlider()) { 
					adapter.updateSlider(mContext, sliders);
				} else {
					adapter.addHeader(mContext, sliders);
				}
				if (mTopicList != null) {
					adapter.addGrview(mContext,mTopicList);
				} else {
					if (mSubscribeList != null) { 
						adapter.addGrview(mSubscribeList);
					}
				}
				// On pull-down the waterfall view is re-added only for a page of at least 35 rows,
				// e.g. a 20-row reply updates the list but adds no waterfall view.
				if(list.size()>=35){
				if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
					adapter.addWaterFalllView(mContext,waterFallnfoList);
				}
				}
			}
			adapter.notifyDataSetChanged();
		}
		// Hides the error image once rows are shown.
		mImgError.setVisibility(View.GONE);
	}
	
	/**
	 * Appends only for RESULTCODE_LOAD_MORE (202) and replaces for any other type; the slider is
	 * added or updated only while mShowSlider is true, and this variant also ends the refresh
	 * indicator.
	 */
	private void renderList(int type, List<MainListFeedBean> list,
			List<MainListBean.MainListBodyBean.MainListSliderBean> sliders, String userCategory) {
		if (list == null || list.size() == 0) {
			return;
		}
		NewsListAdapter adapter = (NewsListAdapter)mListView.getAdapter();
		if (adapter == null) {
			adapter = new NewsListAdapter(mContext, list, getFrom());
			if (mShowSlider && sliders != null && sliders.size() > 0) {
				adapter.addHeader(mContext, sliders);
			}
			if (!TextUtils.isEmpty(userCategory)) {
			}
			mListView.setAdapter(adapter);
		} else {
			if (type == RESULTCODE_LOAD_MORE) {
				adapter.addToTail(list);
			} else {
				adapter.updateList(list);
				if (mShowSlider) {
					adapter.updateSlider(mContext, sliders);
				}
			}
			adapter.notifyDataSetChanged();
		}
		mImgError.setVisibility(View.GONE);
		onRefreshComplete();
	}

	/**
	 * Logs the load-more event and requests the next page with type 1.
	 */
	@Override
	protected void onPullUp() {
		MobileAnalytics.onLoadMore(mContext, mFrom);
		NewsListAdapter adapter = (NewsListAdapter)mListView.getAdapter();
		int start = 0;
		if (adapter != null) {
			if (adapter.hasSlider()) {
				start = adapter.getCount() - 1;
			} else {
				start = adapter.getCount();
			}
		}
		loadList(1);
	}

	/**
	 * Acts only on an empty argument: it rereads the stored categories and refreshes if any exist.
	 * The receiver passes mCaregorys, so a broadcast triggers a refresh only while the field is
	 * empty.
	 */
	@Override
	public void forceFreshCategory(String userCaregorys) {
		if (TextUtils.isEmpty(userCaregorys)) {
			mCaregorys = DataStorer.getInstance().getCategoryIds();
			if (mCaregorys != null) {
				mListView.startRefreshingX();
			}
		}
	}

	@Override
	protected void onPullDown() {
		// Without categories no request is made, so the refresh is completed here to stop the
		// indicator.
		if (mCaregorys != null) {
			loadList(2);
		} else {
			onRefreshComplete();
		}
	}

	/**
	 * Every request goes to the following URL with tag_id 3710; the type picks the window: 2
	 * passes the newest row's create_at, 1 the oldest loaded create_at plus the next waterfall
	 * page, 3 zeros and page 1. Any other type sends nothing.
	 */
	protected void loadList(int type) {
		if(type ==2){
			
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			long create_at = 0;
			// With no adapter yet, create_at stays 0 and the first pull-down carries no time
			// bound.
			if (adapter != null) {

				// The newest item is the first row, after the subscribed-tags grid (list_type 3)
				// when there is one. Its create_at asks only for items newer than it.
				MainListFeedBean list = adapter.getItem(adapter.getItem(0).list_type == MainListFeedBean.LIST_TYPE_GRID ? 1 : 0);

				create_at = list.create_at;
			}

			RequestParams params = UrlContants.getArticleListParams(mCaregorys,
					mLoadNum, 0, create_at,1);
			params.addQueryStringParameter("tag_id", "3710");
			onHttpPost(UrlContants.getFollowingUrl(), params, type);
			
		}
		else if(type == 1){
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			// No rows to page from, so the indicator is stopped and nothing is requested.
			if (adapter == null) {
				onRefreshComplete();
				return;
			}
			
			long create_at_before = 0;
			
			// The last row is the oldest loaded item, and its create_at bounds the next page.
			create_at_before = adapter.getItem(adapter.getCount() - 1).create_at;
			
			// Asks for the page after the last one loaded, so the second page requests waterfall page 2.
			RequestParams params = UrlContants.getArticleListParams(mCaregorys,
					mLoadNum, create_at_before, 0,waterfall_page + 1);
			params.addQueryStringParameter("tag_id", "3710");
			onHttpPost(UrlContants.getFollowingUrl(), params, type);
		}	
		else if(type == 3){
			RequestParams params = UrlContants.getArticleListParams(mCaregorys,
					mLoadNum, 0, 0,1);
			params.addQueryStringParameter("tag_id", "3710");
			onHttpPost(UrlContants.getFollowingUrl(), params, type);
		}

	}

	/**
	 * Type 0 is the subscription post from the category dialog and leaves the list untouched.
	 * Example of paging: waterfall_page 1, a load-more returning 10 rows makes it 2, so the next
	 * load-more asks for page 3; an empty load-more leaves it unchanged, so the same page is asked
	 * for again.
	 */
	@Override
	protected boolean onHttpSuccess(String rep, int type) {
		if (type == 0) {
			return false;
		}
		
		// Stopped before parsing so the indicator ends even when nothing is rendered.
		onRefreshComplete();
		
		feedList = new ArrayList<MainListFeedBean>();		
		int loadCount = 0;
		JSONParser.parseList(feedList, null, rep);
		
		loadCount = feedList.size();                      
		if (type == 1 && loadCount > 0) {
			waterfall_page = waterfall_page + 1;
		} else if (type == 2 || type == 3) {
			waterfall_page = 1;
		}
		
		mSubscribeList = JSONParser.parseSubscribe(rep);
		
		if (waterFallnfoList == null) {
			waterFallnfoList = new ArrayList<HomePageRecommendWaterFallnfo>();
			}
			else {
				waterFallnfoList.clear();
			}
		
		// A waterfall parse error is logged and does not stop the feed rows from rendering.
		try {
			JSONParser.parseWaterFall(waterFallnfoList, rep);
		} catch (JSONException e) {	
			e.printStackTrace();
		}
		
		int loadWaterFallCount =0;
		
		loadWaterFallCount =waterFallnfoList.size();
		
		if (loadCount > 0) {
			if (type == 2) {
				if (loadCount <= 0) {
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				}
			} else if (type == 3) {
				// Caches the waterfall list for initData to restore on the next launch; an empty
				// list leaves the previous cache in place.
				if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
					DataStorer.getInstance().setTopicWaterfall(waterFallnfoList);
				}

			}

			else if (type == 1 && loadCount <= 0) {
				ToastUtils.toastShort(mContext, "暂时没有更多内容");
			}
			
			renderList(waterFallnfoList, feedList, null, type);
			
		} else {
			// An empty reply shows a toast and keeps the current rows.
			ToastUtils.toastShort(mContext, "暂时没有更多内容");
		}
		return false;
	}

	@Override
	public void onFailure(HttpException error, String msg, int type) {
		super.onFailure(error, msg, type);
	}

	/**
	 * Position 0 is ignored when a slider header is present. A single category id found in the
	 * stored id list gets the plain detail URL, a single id not in it gets the article URL with
	 * that term id (e.g. "12" gives getDetailActical(id, 12)), and several or no ids get the plain
	 * URL; a non-numeric single id throws inside the try and nothing opens.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter == null ||(position == 0 && adapter.hasSlider()))
			return;
		
		MainListFeedBean feedItem = adapter.getItem(position);
		if(feedItem.list_type ==MainListFeedBean.LIST_TYPE_BANNER)
		{
		}
		else {
			try {
				MobileAnalytics.openDetailEvent(mContext, getFrom());
				Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
				Bundle bundle = new Bundle();

				if (!TextUtils.isEmpty(mCaregorys) && !mCaregorys.contains(",")) {
					int termId = Integer.valueOf(mCaregorys);

					if (DataStorer.getInstance().getCategoryIdList().contains(mCaregorys)) {
						bundle.putString("url", UrlContants.getDetail(feedItem.id));
					} else {
						bundle.putString("url", UrlContants.getDetailActical(feedItem.id, termId));
					}
				} else {
					bundle.putString("url", UrlContants.getDetail(feedItem.id));
				}

				bundle.putInt("id", feedItem.id);
				bundle.putSerializable("feeditem", feedItem);
				intent.putExtras(bundle);
				// Opens the detail screen with request code 1.
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When the adapter is missing or empty, shows the network-error image or the other image and
	 * returns true; otherwise leaves the view alone and returns false.
	 */
	private boolean showEmptyReason(boolean isNetError) {
		boolean dataNull = (mListView.getAdapter() == null || mListView
				.getAdapter().getCount() == 0);
		if (dataNull) {
			if (isNetError) {
				mImgError.setImageResource(R.drawable.wrong_lost);
			} else {
				mImgError.setImageResource(R.drawable.fav_nologin_nomao);
			}

			mImgError.setVisibility(View.VISIBLE);
		}
		return dataNull;
	}

	/**
	 * With no categories in the field or in storage the user is asked to pick some; otherwise a
	 * refresh starts.
	 */
	@Override
	public void forceUpdate() {
		if (TextUtils.isEmpty(mCaregorys)) {
			mCaregorys = DataStorer.getInstance().getCategoryIds();
			if (TextUtils.isEmpty(mCaregorys)) {
				showCategoryListDialog();
			} else {
				mListView.startRefreshingX();
			}
		} else
			mListView.startRefreshingX();
	}

	/**
	 * The dialog cannot be cancelled and its confirm button accepts only two or more selections.
	 * On success it stores the ids, clears the first-open flag, posts the subscription as type 0,
	 * logs the selection count and starts a refresh.
	 */
	@Override
	public void showCategoryListDialog() {
		final CategoryDialog cdialog = new CategoryDialog(mContext, R.style.Dialog);
		cdialog.setCancelable(false);
		cdialog.setBackgroundResource(R.drawable.color_bg_white)
				.setButtonBackGroundResource(R.drawable.btn_red_selector)
				.setLeftButton(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						if (cdialog.getSelectCount() < 2) {
							ToastUtils.toastShort(mContext, R.string.selected_limit);
						} else {
							dialog.cancel();
							String categroys = cdialog.getSelectedIds();
							DataStorer.getInstance().setCategoryIds(categroys);
							// Read back from DataStorer so the field holds the stored form of the
							// ids.
							mCaregorys = DataStorer.getInstance()
									.getCategoryIds();
							DataStorer.getInstance().setFirstOpen(false);
							RequestParams params = new RequestParams();
							params.addQueryStringParameter("term_id", categroys);
							onHttpPost(UrlContants.getSubCategroy(), params, 0);
							HashMap<String, String> eventMap = new HashMap<String, String>();
							eventMap.put("categroys", cdialog.getSelectCount()
									+ "");
							MobileAnalytics.onEvent(mContext,
									"GuideToFollowTag", eventMap);
							mListView.startRefreshingX();
						}
					}
				}, R.string.btn_focus);
		cdialog.show();
		cdialog.showGridView();
	}

	/**
	 * Pairs with unRegisterBroadcast in onDestroy.
	 */
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("focus_user_label_is_not_null");
		Common.registerAppReceiver(getActivity(), myReceiver, filter);
	}

	private BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("focus_user_label_is_not_null".equalsIgnoreCase(action)) {
					forceFreshCategory(mCaregorys);

			}
		}
	};
	
	@Override
	public void onDestroy() {
		unRegisterBroadcast();
		super.onDestroy();
	}

	/**
	 * Any exception from unregistering is logged, so onDestroy still reaches super.onDestroy.
	 */
	private void unRegisterBroadcast() {
		try {
			getActivity().unregisterReceiver(myReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
