/*
 * Shows a following feed limited to video items, holding plain feed rows, waterfall entries and a
 * topic or subscription grid in one NewsListAdapter. loadList takes a type code (2 pull-down, 1
 * load-more, 3 full reload) and passes it to onHttpPost. onHttpSuccess and renderList branch on
 * the same 1/2/3 values to build the adapter, append to it or replace its contents. The waterfall
 * page counter is shared across these calls: it is reset to 1 by pull-down and full reload,
 * advanced by load-more and rolled back when a load-more fails. A broadcast receiver registered in
 * initData and removed in onDestroy passes the current category string to forceFreshCategory.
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

public class VideoListFragment extends FollowingFragment{


	private final int DELETE_COUNT_DEFAULT = 25;
	/**
	 * May hold several category ids separated by commas. Null stops onPullDown from sending a
	 * request, and a single id without a comma changes the detail URL chosen in onItemClick.
	 */
	protected String mCaregorys = null;
	private boolean isFirstOpen = true;
	private int mDeleteCount = 0;
	protected long mfirst_Create_at = 0;
	private long mlast_Create_at = 0;
	private boolean mShowSlider = true;
	private List<DiscoverTopicTermBean> mSubscribeList;
	private final int RESULTCODE_PULL_REFRESH = 201;
	private final int RESULTCODE_LOAD_MORE = 202;
	/**
	 * Waterfall page sent as the last argument of getArticleListParams. Load-more increments it
	 * and onFailure decrements it again, so after two load-mores and one failure it is 2.
	 */
	int waterfall_page = 1;
	/**
	 * The same list object is reused: onHttpSuccess clears and refills it for each response and
	 * caches it through DataStorer for result code 3.
	 */
	private List<HomePageRecommendWaterFallnfo> waterFallnfoList;
	/**
	 * When non-null it takes precedence over mSubscribeList for the adapter's grid row.
	 */
	private List<DiscoverTopicBean> mTopicList;
	private List<MainListFeedBean> feedList;
	/**
	 * Restores the subscription and waterfall lists stored as JSON by DataStorer, using Gson
	 * TypeTokens so the generic element types survive parsing. It turns scroll loading off and
	 * starts a refresh only when the network is available.
	 */
	@Override
	protected void initData(){
		mListView.setScrollLoadEnabled(false);
		registerBroadcast();
		mCaregorys = DataStorer.getInstance().getCategoryIds();
		Gson gson = new Gson();

		String subscribeSP = DataStorer.getInstance().getTopicSubscribe("topic_subscribe");
		if(subscribeSP != null){
			java.lang.reflect.Type type = new TypeToken<List<DiscoverTopicTermBean>>() {}.getType();
			mSubscribeList = gson.fromJson(subscribeSP, type);
		}

		String waterfallSP = DataStorer.getInstance().getTopicWaterfall("topic_waterfall");
		if(waterfallSP != null){
			java.lang.reflect.Type type = new TypeToken<List<HomePageRecommendWaterFallnfo>>() {}.getType();
			waterFallnfoList = gson.fromJson(waterfallSP, type);
		}
		
		if(Common.isNetWorkAvailable(mContext)){
			mListView.startRefreshingX();
		}
	}
	
	
	/**
	 * With no adapter yet, this creates one holding both waterfall and feed data and adds the grid
	 * and waterfall rows. Otherwise type 1 appends, type 3 replaces the list and header, and type
	 * 2 does the same but adds the waterfall row only for large pages. An empty feed list changes
	 * nothing, not even the error image.
	 */
	private void renderList(List<HomePageRecommendWaterFallnfo> waterFallnfoList,List<MainListFeedBean> list,List<MainListBean.MainListBodyBean.MainListSliderBean> sliders, int type) {
		if(list == null || list.size() == 0 ){
			return;
		}
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		
		if(adapter == null){
			adapter = new NewsListAdapter(mContext, waterFallnfoList, list, getFrom());
			if(sliders != null && sliders.size() > 0){
				//Slider暂时不在首页中显示
			}
			// A topic list wins over the subscription list, so at most one grid row is added.
			if(mTopicList != null){
				adapter.addGrview(mContext, mTopicList);
			}else if(mSubscribeList != null){
				adapter.addGrview(mSubscribeList);
			}
			if(waterFallnfoList != null && waterFallnfoList.size() > 0){
				adapter.addWaterFalllView(mContext, waterFallnfoList);
			}
			mListView.setAdapter(adapter);
		}else{
			
			if(type == 1){ //扫描至最底部
				adapter.addToTail(waterFallnfoList, list);
				if(waterFallnfoList != null && waterFallnfoList.size() > 0){
					adapter.addWaterFalllView(mContext, waterFallnfoList);
				}
			}else if(type == 3){ //整体刷新
				adapter.updateList(waterFallnfoList,list, 3);
				if(adapter.hasSlider()){
					adapter.updateSlider(mContext, sliders);
				}else{
					adapter.addHeader(mContext, sliders);
				}
				if(mTopicList != null){
					adapter.addGrview(mContext, mTopicList);
				} else if (mSubscribeList != null) {
					adapter.addGrview(mSubscribeList);
				} 
				
				if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
					adapter.addWaterFalllView(mContext, waterFallnfoList);
				}

			} else if (type == 2) { //下拉刷新
				adapter.updateList(waterFallnfoList,list, 2);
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
				// A pull-down that returns 20 feed items skips the waterfall row even when
				// waterfall data arrived; 35 or more adds it.
				if (list.size() >= 35 && waterFallnfoList != null && waterFallnfoList.size() > 0) {
					adapter.addWaterFalllView(mContext, waterFallnfoList);
				}
			}
			adapter.notifyDataSetChanged();
		}			
		// Hides the error image once rows are shown.
		mImgError.setVisibility(View.GONE);		
	}

	/**
	 * Variant keyed by the RESULTCODE constants: 202 appends, and any other code replaces the list
	 * and, when mShowSlider is set, the slider. Unlike the other overload, it closes the refresh
	 * indicator itself.
	 */
	private void renderList(int resultcode, List<MainListFeedBean> list,List<MainListBean.MainListBodyBean.MainListSliderBean> sliders, String url) {
		if(list == null || list.size() == 0 ){
			return;
		}
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		
		if(adapter == null){
			adapter = new NewsListAdapter(mContext, list, getFrom());
			if(mShowSlider && sliders != null && sliders.size() > 0){
				adapter.addHeader(mContext, sliders);
			}
			if(!TextUtils.isEmpty(url)){
				//TODO: 首页需要添加的内容
			}
			mListView.setAdapter(adapter);
		}else{
			if(resultcode == RESULTCODE_LOAD_MORE){
				adapter.addToTail(list);
			}else{
				adapter.updateList(list);
				if(mShowSlider){
					adapter.updateSlider(mContext, sliders);
				}
			}
			adapter.notifyDataSetChanged();
		}			
		mImgError.setVisibility(View.GONE);
		onRefreshComplete();
	}

	/**
	 * Logs a load-more event, then requests the next page with type 1.
	 */
	@Override
	protected void onPullUp() {
		MobileAnalytics.onLoadMore(mContext, mFrom);
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		int offest = 0;
		if(adapter != null){
			//已有的新闻长度是否要减去HeaderView和TagView，这里加上HeaderView和TagView的长度
			offest = adapter.hasSlider()?adapter.getCount()-1:adapter.getCount();
		}
		loadList(1);
	}
	
	/**
	 * Acts only when the id is null or empty: it re-reads the stored category ids and starts a
	 * refresh if any are stored. A non-empty argument is ignored.
	 */
	@Override
	public void forceFreshCategory(String categoryid){
		if(TextUtils.isEmpty(categoryid)){
			mCaregorys = DataStorer.getInstance().getCategoryIds();

			if(mCaregorys != null){
				mListView.startRefreshingX();
			}
		}
	}

	/**
	 * Without categories no request can be built, so the refresh indicator is closed at once.
	 */
	@Override
	protected void onPullDown() {
		if (mCaregorys != null) {
			loadList(2);
		} else {
			onRefreshComplete();
		}
	}
	
	/**
	 * Every request is posted to the following URL with media_type=video. A type other than 1, 2
	 * or 3 sends nothing.
	 */
	protected void loadList(int type) {
		
		RequestParams params;
		if (type == 2) { // 下拉刷新，取第一条新闻
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			// Pull-down passes the create_at of the first row (after the subscribed-tags grid), or 0
			// when no adapter exists yet. Load-more instead passes the last row's create_at as the third argument.
			long create_at = adapter==null?0:adapter.getItem(adapter.getItem(0).list_type == MainListFeedBean.LIST_TYPE_GRID ? 1 : 0).create_at;
			waterfall_page = 1;
			params = UrlContants.getArticleListParams(mCaregorys, mLoadNum, 0L, create_at, 1);
			params.addQueryStringParameter("media_type", "video");
			onHttpPost(UrlContants.getFollowingUrl(), params, type);
		} else if (type == 1) { //上拉加载，取最后一条新闻
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			// Load-more needs an existing last row to page from, so with no adapter it only ends
			// the refresh.
			if (adapter == null) {
				onRefreshComplete();
				return;
			}
			long pullupTime = adapter.getItem(adapter.getCount() - 1).create_at;
			
			// The page is advanced before the request is sent; onFailure undoes this if the
			// request fails.
			waterfall_page++;
			params = UrlContants.getArticleListParams(mCaregorys, mLoadNum, pullupTime, 0L, waterfall_page);
			params.addQueryStringParameter("media_type", "video");
			onHttpPost(UrlContants.getFollowingUrl(), params, type);
		}else if(type == 3){
			// A full reload sends zero for both times and restarts the waterfall at page 1.
			waterfall_page = 1;
			params = UrlContants.getArticleListParams(mCaregorys, mLoadNum, 0L, 0L, 1);
			params.addQueryStringParameter("media_type", "video");
			onHttpPost(UrlContants.getFollowingUrl(), params, type);
		}
	}
	
	/**
	 * 请求新闻列表请求返回。
	 */
	@Override
	protected boolean onHttpSuccess(String string, int resultcode) {
		// Code 0 belongs to the subscription post from showCategoryListDialog, so its response is
		// not parsed as a list.
		if(resultcode == 0){
			return false;
		}
		onRefreshComplete();
		// A fresh feed list is made for each response. Subscriptions and waterfall entries are
		// parsed from the same body.
		feedList = new ArrayList<MainListFeedBean>();
		JSONParser.parseList(feedList, null, string);
		int feedSize = feedList.size();

		mSubscribeList = JSONParser.parseSubscribe(string);
		
		if(waterFallnfoList == null){
			waterFallnfoList = new ArrayList<HomePageRecommendWaterFallnfo>();
		}
		// Cleared before parsing so a previous page's entries never carry over. A JSONException is
		// only logged, and rendering still goes ahead with the feed.
		waterFallnfoList.clear();
		
		try {
			JSONParser.parseWaterFall(waterFallnfoList, string);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int loadWaterFallCount = waterFallnfoList.size();
		int loadItemCount = feedSize + loadWaterFallCount;
		// Only a non-empty feed is rendered; otherwise a toast is shown and the adapter keeps its
		// current rows.
		if(feedSize > 0){
			if(resultcode == 2){
				if (feedSize <= 0) {
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				} 
			}else if(resultcode == 3){
				
				// Only a full reload that returns waterfall data refreshes the cache that initData
				// reads back.
				if(waterFallnfoList != null && waterFallnfoList.size() > 0){
					DataStorer.getInstance().setTopicWaterfall(waterFallnfoList);
				}
			} else if(resultcode == 1){
				if (feedSize <= 0) {
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				} 
			}
			// This response yields no slider data, so renderList receives null sliders.
			renderList(waterFallnfoList, feedList, null, resultcode);
		}else{
			ToastUtils.toastShort(mContext, "暂时没有更多内容");
		}
		return false;
	}
	
	
	/**
	 * Rolls back the page advanced by a failed load-more, never below 1, so a failure at page 3
	 * leaves 2 and a retry asks for page 3 again.
	 */
	@Override
	public void onFailure(HttpException error, String msg, int resultcode) {
		super.onFailure(error, msg, resultcode);
		if(resultcode == 1 && waterfall_page > 1){
			waterfall_page--;
		}
	}
	
	/**
	 * Taps on the slider header (position 0 when one exists) and on banner rows are ignored. Any
	 * other row opens the detail screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if(adapter == null || (position == 0 && adapter.hasSlider())){
			return;
		}
		
		MainListFeedBean feeditem = adapter.getItem(position);
		if(feeditem.list_type == MainListFeedBean.LIST_TYPE_BANNER)
		{
			return ;
		}
		try {
			MobileAnalytics.openDetailEvent(mContext, getFrom());
			Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
			
			Bundle bundle  = new Bundle();
			int termId = 0;
			
			// With exactly one category id, the detail URL depends on whether DataStorer's
			// category list contains it. With several ids or none, the plain detail URL is used. A
			// non-numeric single id makes Integer.valueOf throw, which the catch only logs, so
			// nothing opens.
			if(!TextUtils.isEmpty(mCaregorys) && !mCaregorys.contains(",")){
				termId = Integer.valueOf(mCaregorys);
				if(DataStorer.getInstance().getCategoryIdList().contains(mCaregorys)){
					bundle.putString("url", UrlContants.getDetail(feeditem.id));
				}else{
					bundle.putString("url", UrlContants.getDetailActical(feeditem.id, termId));
				}
			}else{
				bundle.putString("url", UrlContants.getDetail(feeditem.id));
			}
			
			
			bundle.putInt("id", feeditem.id);
			bundle.putSerializable("feeditem", feeditem);
			intent.putExtras(bundle);
			
			// Opens the detail screen with request code 1.
			startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.activity_come_in,R.anim.sendactivity_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the network-error or empty-state image only when the list has no adapter or no rows,
	 * and returns whether it did.
	 */
	private boolean showEmptyReason(boolean isNetError){
		boolean flag = false;
		if(mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0){
			if(isNetError){
				mImgError.setImageResource(R.drawable.wrong_lost);
			}else{
				mImgError.setImageResource(R.drawable.fav_nologin_nomao);
			}
			
			mImgError.setVisibility(View.VISIBLE);
			flag = true;
		}
		
		return flag;
	}
	
	
	
	/**
	 * Re-reads the stored categories when none are held. If they are still empty the user must
	 * pick some in the dialog first; otherwise a refresh starts.
	 */
	@Override
	public void forceUpdate(){
		
		if(TextUtils.isEmpty(mCaregorys)){
			mCaregorys = DataStorer.getInstance().getCategoryIds();
			if(TextUtils.isEmpty(mCaregorys)) {
				showCategoryListDialog();
			}else{
				mListView.startRefreshingX();
			}
		}else{
			mListView.startRefreshingX();
		}
	}
	
	/**
	 * 选择标签/订阅标签dialog
	 */
	@Override
	public void showCategoryListDialog() {
		CategoryDialog cdialog = new CategoryDialog(mContext, R.style.Dialog);
		// Not cancelable, so the dialog closes only through the button handler below.
		cdialog.setCancelable(false);
		cdialog.setBackgroundResource(R.drawable.color_bg_white)
				.setButtonBackGroundResource(R.drawable.btn_red_selector)
				.setLeftButton(
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int arg1) {
								// Fewer than two selections keep the dialog open and show the
								// limit toast.
								if (cdialog
										.getSelectCount() < 2) {
									ToastUtils.toastShort(mContext,
											R.string.selected_limit);
									return;
								}
								dialog.cancel();
								// Stores the selection and reads it back so mCaregorys matches
								// DataStorer. It then clears the first-open flag and posts the
								// subscription with code 0, which onHttpSuccess skips, while the
								// list refresh starts separately.
								String categroys = cdialog.getSelectedIds();
								DataStorer.getInstance().setCategoryIds(
										categroys);
								mCaregorys = DataStorer.getInstance()
										.getCategoryIds();
								DataStorer.getInstance().setFirstOpen(false);

								RequestParams params = new RequestParams();
								params.addQueryStringParameter("term_id",
										categroys);
								onHttpPost(UrlContants.getSubCategroy(),
										params,
										0);

								// 统计事件
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("categroys", ""
										+ cdialog.getSelectCount());
								MobileAnalytics.onEvent(mContext,
										"GuideToFollowTag", map);

								mListView.startRefreshingX();
							}
						}, R.string.btn_focus);
		cdialog.show();
		cdialog.showGridView();

	}
	
	
	/**
	 * 注册广播事件
	 */
	private void registerBroadcast(){
		// Called from initData; onDestroy removes the receiver again.
		IntentFilter filter = new IntentFilter();
		filter.addAction("focus_user_label_is_not_null");
		Common.registerAppReceiver(getActivity(), myReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unRegisterBroadcast();
		super.onDestroy();
	}

	/**
	 * 注销广播
	 */
	private void unRegisterBroadcast() {
		try {
			// Any exception from unregistering is only logged, so onDestroy still reaches
			// super.onDestroy.
			getActivity().unregisterReceiver(myReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// forceFreshCategory acts only on an empty id, so this broadcast triggers a refresh
			// only while no categories are held.
			if ("focus_user_label_is_not_null".equalsIgnoreCase(action)) {
				forceFreshCategory(mCaregorys);
			}
		}
	};
}
