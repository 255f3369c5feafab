/*
 * Shows a real-time hot news feed for the user's chosen categories, fetched over HTTP and partly
 * cached in a local database. Refreshes are started through mListView.startRefreshingX. onPullDown
 * calls loadList with code 2, and loadList builds the request URL from the category ids and stored
 * create times before handing it to onHttpGet. onHttpSuccess parses the feed, subscribed terms and
 * waterfall items from the JSON, updates the database for code 3, and passes the lists to
 * renderList, which creates or updates the list adapter. mCaregorys must be set before anything
 * loads; when it is empty, forceUpdate opens a dialog that asks the user to pick categories.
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
import com.bramero.adapter.HotNewsListAdapter;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.db.RealTimeHotDao;
import com.bramero.widget.CategoryDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.Common;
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

public class RealTimeHotFragment extends BaseRefreshListFragment {

    private RealTimeHotDao mRealTimeHotDB = null;
    private FeedDaoImpl mFeedDao;
    /**
     * Category id string from DataStorer. Without a comma it is treated as one numeric id in
     * onItemClick. Null stops onPullDown from loading.
     */
    private String mCaregorys = null;
    private final int DELETE_COUNT_DEFAULT = 25;
    private boolean isFirstOpen=true;
    private int mDeleteCount = 0;
    protected long mfirst_Create_at = 0;
    private long mlast_Create_at = 0;
    private boolean mShowSlider = true;
    private List<MainListFeedBean> feedList;
    private List<DiscoverTopicBean> mTopicList;
    private List<DiscoverTopicTermBean>mSubscribeList;
    private List<HomePageRecommendWaterFallnfo> waterFallnfoList;

    /**
     * These codes are compared only by the renderList overload that takes a background URL;
     * loadList and onHttpSuccess use the plain codes 1, 2 and 3.
     */
    private final int RESULTCODE_PULL_REFRESH = 201;
    private final int RESULTCODE_LOAD_MORE = 202;

	int waterfall_page = 1;// 瀑布流返回的是第几页

    @Override
    protected void initData() {
        // Scroll-to-bottom loading is off, so onPullUp only ends the refresh state.
        mListView.setScrollLoadEnabled(false);
        mRealTimeHotDB = new RealTimeHotDao(mContext);
        mFeedDao = new FeedDaoImpl(mContext);
        mRealTimeHotDB.query(0, 100);
        registerBroadcast();
        mCaregorys = DataStorer.getInstance().getCategoryIds();
        // Auto-refresh happens only with a network; otherwise the list stays empty until the user
        // pulls.
        if (Common.isNetWorkAvailable(mContext)) {
            mListView.startRefreshingX();
        }
    }

   

	/**
	 * Does nothing when news is null or empty. The first call builds the adapter; later calls
	 * update it by code, and any other code, such as 1, leaves an existing adapter untouched apart
	 * from hiding the error image.
	 */
	private void renderList(List<HomePageRecommendWaterFallnfo> waterFallnfoList,List<MainListFeedBean> news, List<MainListBean.MainListBodyBean.MainListSliderBean> newsFromSlider, int resultCode) {
        if (news != null && news.size() != 0) {
        	
            HotNewsListAdapter adapter = (HotNewsListAdapter) mListView.getAdapter();

            if (adapter == null) {
                adapter = new HotNewsListAdapter(mContext, waterFallnfoList,news,getFrom());
                if (newsFromSlider != null && newsFromSlider.size() > 0) {
                }
                // Topic grid takes priority over the subscribed-terms grid; only one of them is
                // added.
                if (mTopicList != null) {
                    adapter.addGrview(mContext,mTopicList);
                }else if(mSubscribeList != null){
                	adapter.addGrview(mSubscribeList);
                }
				if(waterFallnfoList != null && waterFallnfoList.size() > 0){
					adapter.addWaterFalllView(mContext, waterFallnfoList);
				}
                mListView.setAdapter(adapter);
            }else if(resultCode == 3){

                adapter.updateList(waterFallnfoList,news,3);
                if (adapter.hasSlider()) {
                    adapter.updateSlider(mContext, newsFromSlider);
                }else {
					adapter.addHeader(mContext, newsFromSlider);
				}
                if (mTopicList != null) {
                    adapter.addGrview(mContext,mTopicList);
                }else if(mSubscribeList != null){
                	adapter.addGrview(mSubscribeList);
                }
                if(waterFallnfoList != null && waterFallnfoList.size() > 0){
					adapter.addWaterFalllView(mContext, waterFallnfoList);
				}
                
            }else if(resultCode == 2){

                adapter.updateList(waterFallnfoList,news,2);
                if (adapter.hasSlider()) {
                    adapter.updateSlider(mContext, newsFromSlider);
                }else {
					adapter.addHeader(mContext, newsFromSlider);
				}
                
                if (mTopicList != null) {
                    adapter.addGrview(mContext,mTopicList);
                }else if(mSubscribeList != null){
                	adapter.addGrview(mSubscribeList);
                }
                // After a pull-down the waterfall view is added only when at least 35 feed items
                // arrived, e.g. 40 items with 3 waterfall entries adds it, 20 items does not.
                if (news != null && news.size() >=35 && waterFallnfoList != null && waterFallnfoList.size() > 0){
                	adapter.addWaterFalllView(mContext, waterFallnfoList);
                }
                
                
            }
            mImgError.setVisibility(View.GONE);
        }
    }

    
    /**
     * Load-more appends to the tail; every other code replaces the list and, when mShowSlider is
     * set, the slider. Unlike the other overload, it also ends the refresh state.
     */
    private void renderList(int resultcode, List<MainListFeedBean> news, List<MainListBean.MainListBodyBean.MainListSliderBean> newsFromSlider, String backgroudUrl) {
        if (news != null && news.size() != 0) {
            NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
            if (adapter == null) {
                adapter = new NewsListAdapter(mContext, news,getFrom());
                if (mShowSlider && newsFromSlider != null && newsFromSlider.size() > 0) {
                    adapter.addHeader(mContext, newsFromSlider);
                }
                if (!TextUtils.isEmpty(backgroudUrl)) {
                }
                mListView.setAdapter(adapter);
            } else {
            	if(resultcode == RESULTCODE_LOAD_MORE){
            		adapter.addToTail(news);
            	}else{
            		adapter.updateList(news);
                    if (mShowSlider) {
                        adapter.updateSlider(mContext, newsFromSlider);
                    }
            	}
            }
            mImgError.setVisibility(View.GONE);
            onRefreshComplete();
        }
    }

    @Override
    protected void onPullUp() {
        onRefreshComplete();
    }

    public void forceFreshCategory(String categoryid) {
		if(TextUtils.isEmpty(categoryid)){
			mCaregorys = DataStorer.getInstance().getCategoryIds();
			if(mCaregorys!=null)
				mListView.startRefreshingX();
		}
	}

    @Override
    protected void onPullDown() {
        if (mCaregorys != null) {
        	loadList(2);
        }else {
        	onRefreshComplete();
		}
    }

    /**
     * Code 2 sends the newest stored create time as the second time argument, code 1 sends the
     * oldest create time among the rows the adapter holds as the first, and code 3 sends zero for
     * both. For example, with 20 items shown, code 1 asks for queryOldestCreatetime(0, 20). Any
     * other code leaves url null, which is still passed on.
     */
    private void loadList(int resultCode) {
        String url = null;
        
        if (resultCode == 2) {
        	 long pulldownTime = mRealTimeHotDB.queryNewestCreatetime();
        	 waterfall_page = 1;
        	 url = UrlContants.getRealTimeHotUrl(mCaregorys, mLoadNum, 0l, pulldownTime, 1);
        	
		} else if (resultCode == 1) {
			long pullupTime = 0l;
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			if (adapter != null) {
				pullupTime = mRealTimeHotDB.queryOldestCreatetime(0, adapter.getCount());
			}
			// Incremented before the request, so the first load-more asks for page 2. Codes 2 and
			// 3 send page 1 and reset this counter.
			waterfall_page++;
			url = UrlContants.getRealTimeHotUrl(mCaregorys, mLoadNum, pullupTime, 0l, waterfall_page);
			
		}else if (resultCode == 3) {
			waterfall_page = 1;
			url = UrlContants.getRealTimeHotUrl(mCaregorys, mLoadNum, 0l, 0l, 1);
		}
        onHttpGet(url, resultCode);
    }

    @Override
    protected boolean onHttpSuccess(String json, int resultCode) {
        // Code 0 is the subcategory POST from the category dialog; its response is not parsed.
        if (resultCode == 0) {
            return false;
        }
        onRefreshComplete();
        feedList = new ArrayList<MainListFeedBean>();
		JSONParser.parseRealTimeHotList(feedList, null, json);
		int feedSize = feedList.size();
		mSubscribeList = JSONParser.parseSubscribe(json);
		// The same list object is reused and cleared, so the previous response's waterfall items
		// never carry over.
		if(waterFallnfoList == null)
			waterFallnfoList = new ArrayList<HomePageRecommendWaterFallnfo>();
		waterFallnfoList.clear();
		// A waterfall parse error is only logged; rendering goes on with the list as the parser
		// left it.
		try {
			JSONParser.parseWaterFall(waterFallnfoList, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int loadWaterFallCount = waterFallnfoList.size();
		int totalCount = feedSize + loadWaterFallCount;
        if (feedSize > 0) {
            if(resultCode != 2){
                if (resultCode == 3) {
                	// 存瀑布流
                	if(waterFallnfoList != null && waterFallnfoList.size() > 0){
						DataStorer.getInstance().setTopicWaterfall(waterFallnfoList);
					}
                	
                	// Read before any delete, so the comparison below is against the previous
                	// load. With 35 or more items, e.g. 40, the table is emptied before insert;
                	// with 20, the new rows are added beside the old ones.
                	long newestStored = mRealTimeHotDB.queryNewestCreatetime();
                	if(feedSize >= 35)
                		mRealTimeHotDB.deleteAllFeed();
                	// If the first parsed item is not newer than that stored time, the user gets a
                	// "no more content for now" toast, but the rows are still inserted and
                	// rendered.
                	if (mRealTimeHotDB != null && (feedList.get(0).create_at > newestStored)) {
					}else {
						
                		ToastUtils.toastShort(mContext, "暂时没有更多内容");
					}
                	
					mRealTimeHotDB.insertFeedList(feedList);
				} else if (resultCode == 1) {
					
					if(feedSize <= 0) {
						ToastUtils.toastShort(mContext, "暂时没有更多内容");
					}
				}
            }
            // Pull-down results are rendered without being written to the database. The slider
            // list is always passed as null from here.
            renderList(waterFallnfoList,feedList, null, resultCode);
        }else{
        	ToastUtils.toastShort(mContext, "暂时没有更多内容");
        }
        return false;
    }

    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {
        super.onFailure(error, msg, resultCode);
    }

  

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Returns early until an adapter has been set.
        NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
        if (adapter == null) {
            return;
        } else {
            // Position 0 is the slider header when one exists, so tapping it opens nothing.
            if (position == 0 && adapter.hasSlider()) {
                return;
            }
            MainListFeedBean feeditem = adapter.getItem(position);
            if(feeditem.list_type == MainListFeedBean.LIST_TYPE_BANNER)
            	return;
            try{
            	 MobileAnalytics.openDetailEvent(mContext, getFrom());
				Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
           	    Bundle bundle = new Bundle();
           	    // With mCaregorys "12", termId is 12: if the stored category id list holds "12"
           	    // the plain detail URL is used, otherwise the article URL with term 12. With
           	    // "12,15" the plain URL is used. A non-numeric single id throws in Integer.valueOf
           	    // and is caught below, so nothing opens.
           	    if(!TextUtils.isEmpty(mCaregorys)&&!mCaregorys.contains(",")){// 单个分类
           	    	int termId = Integer.valueOf(mCaregorys);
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
				// Opened with request code 1 and a custom transition.
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
			  }catch(Exception e){
           		e.printStackTrace();
		  }
        }
    }

    /**
     * Joins with "&", so url must already carry a query string.
     */
    private String addUrlParam(String url) {
        StringBuffer sb = new StringBuffer();
        sb.append(url).append("&show_poster=1");
        return sb.toString();
    }


    private long getNewsLatestTime() {
        return mRealTimeHotDB.queryNewestCreatetime();
    }

    private long queryOldestCreatetime(int start, int end) {
        return mRealTimeHotDB.queryOldestCreatetime(start, end);
    }

    private int deleteNewsFromDatabase(int num) {
        return mRealTimeHotDB.deleteFeedNewsItem(num);
    }

    protected List<MainListFeedBean> getNewsFromDatabase(int start, int end) {
        return mRealTimeHotDB.query(start, end);
    }

    private void saveNewsToDatabase(List<MainListFeedBean> news) {
    	mFeedDao.insertAccessConfirm(news);
    }


    /**
     * Shows the error image only when the list has no rows: the lost-connection drawable for
     * network errors, another drawable otherwise. Returns true when the image was shown.
     */
    private boolean showEmptyReason(boolean isNetworkException) {
        boolean isEmpty = false;
        if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
            if (isNetworkException) {
                mImgError.setImageResource(R.drawable.wrong_lost);
            } else {
                mImgError.setImageResource(R.drawable.fav_nologin_nomao);
            }
            mImgError.setVisibility(View.VISIBLE);
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * If no categories are held, it first reloads them from DataStorer, and only if they are still
     * empty does it ask the user instead of refreshing.
     */
    public void forceUpdate() {
        	if(TextUtils.isEmpty(mCaregorys)){
    			mCaregorys = DataStorer.getInstance().getCategoryIds();
    			if(TextUtils.isEmpty(mCaregorys)){
    				showCategoryListDialog();
    			}else{
    				mListView.startRefreshingX();
    			}
    		}else{
    			mListView.startRefreshingX();
    		}
         }
    
    
    /**
     * The dialog cannot be dismissed without a choice. Confirming saves the selection, posts it to
     * the subcategory endpoint, logs the count and starts a refresh.
     */
    public void showCategoryListDialog(){
		final CategoryDialog cdialog = new CategoryDialog(mContext, R.style.Dialog);
			cdialog.setCancelable(false);// 不允许取消
			cdialog.setBackgroundResource(R.drawable.color_bg_white).setButtonBackGroundResource(R.drawable.btn_red_selector);
			cdialog.setLeftButton(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// At least two categories must be selected; with fewer, the dialog stays open
					// and a limit toast is shown.
					if(cdialog.getSelectCount() < 2){
						ToastUtils.toastShort(mContext, R.string.selected_limit);
					}else{
						dialog.cancel();
						String categroys = cdialog.getSelectedIds();
						DataStorer.getInstance().setCategoryIds(categroys);
						// Read back from DataStorer rather than using the selection string
						// directly, so the field matches what was stored.
						mCaregorys = DataStorer.getInstance().getCategoryIds();
						DataStorer.getInstance().setFirstOpen(false);// 用户选择过分类
						RequestParams params=new RequestParams();
						params.addQueryStringParameter("term_id", categroys);
						// Result code 0 makes onHttpSuccess ignore this response.
						onHttpPost(UrlContants.getSubCategroy(), params,0 );
						
						HashMap<String, String> map= new HashMap<>();
						map.put("categroys", "" + cdialog.getSelectCount());
						MobileAnalytics.onEvent(mContext, "GuideToFollowTag", map);
						
						mListView.startRefreshingX();
					}
				}
			}, R.string.btn_focus);
    	    cdialog.show();
    	    cdialog.showGridView();
		
	}
 
    /**
     * Listens for the broadcast that says the user's focus labels are set; it is paired with
     * unRegisterBroadcast in onDestroy.
     */
    private void registerBroadcast(){
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("focus_user_label_is_not_null");
    	Common.registerAppReceiver(getActivity(), myReceiver, filter);
    }
    
    @Override
    public void onDestroy() {
    	unRegisterBroadcast();
    	super.onDestroy();
    }
    
	private void unRegisterBroadcast(){
		// Unregistering a receiver that is not registered throws; the exception is only logged so
		// onDestroy still reaches super.
		try {
			getActivity().unregisterReceiver(myReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
    private BroadcastReceiver myReceiver =  new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("focus_user_label_is_not_null".equalsIgnoreCase(action)){
				// Passes the current category string, and forceFreshCategory acts only when it is
				// empty, so a fragment that already has categories ignores this broadcast.
				forceFreshCategory(mCaregorys);
			}
		}
	};
}
