/*
 * Shows the recommended news feed, kept in a local cache of feed items, slider banners and
 * waterfall groups, and refreshed from the network. initData draws the cache or starts a refresh.
 * The base list's pull-down and pull-up callbacks either page through the cache or call loadList,
 * which builds a request URL and passes it to onHttpGet with a load type. onHttpSuccess parses the
 * reply, rewrites the cache for types 3 and 2, and renders with the same type: 1 appends, 2
 * refreshes from the top, 3 is the first load. The fields pullupTime, waterfall_page and
 * moldTopData carry the paging cursor and the shown top articles between calls.
 */
package com.bramero.fragment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.WaterFallInfoBean;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.db.RecommendDao;
import com.bramero.db.RecommendWaterFallDao;
import com.bramero.widget.AdBroadCastDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.BroadCastBean;
import com.selbebex.domain.discovery.DiscoverTopicBean;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

//数据和显示在该fragment完成，adapter和数据库使用先前定义的。
public class RecommentFragment extends BaseRefreshListFragment {

    /**
     * 初始,爬取之后数据库有数值.
     */
    private boolean isCacheReTopData;

    /**
     * Top articles last put at the head of the list. renderList passes them to adapter.deleteTop
     * before replacing them, so new top articles do not pile up on old ones.
     */
    private List<MainListFeedBean> moldTopData;
    /**
     * 数据库缓存增量数据
     */
    private final int DELETE_COUNT_DEFAULT = 25;


    /**
     * Feed item cache, read in pages by offset and count and refilled after pull-down and init
     * responses.
     */
    private RecommendDao mRecommentDb = null;
    /**
     * Holds the slider banners that go into the list header.
     */
    private FeedDaoImpl mFeedDao;
    /**
     * Holds waterfall groups (info rows) and their feeds, linked by term_id.
     */
    private RecommendWaterFallDao mWaterFallFeedDao;
    
    /**
     * 软件第一次启动
     */
    private boolean isFirstOpen = true;

    /**
     * 是否曾经缓存过,以此判断是否有新建数据库
     */
    private boolean isHasCached = false;

    /**
     * 返回的数量大于删除的数量
     */
    private int mDeleteCount = 0;

    /**
     * 滑动更多说明下拉到最底的那个条目的创建时间
     */
    private long pullupTime = 0;
    /**
     * Page number sent with recommend requests. It is set to 1 for pull-down and init and
     * incremented before each network pull-up, so the first network pull-up asks for page 2.
     */
    int waterfall_page=1;

    /**
     * 瀑布流帖子
     */
    private List<HomePageRecommendWaterFallnfo> waterFallnfoList;
    /**
     * Topic grid data, first read from stored JSON and then replaced by every successful response.
     */
    private List<DiscoverTopicBean> mTopicList;

   

   

    @Override
    protected void initView(View view) {
    	super.initView(view);
    }

    @Override
    protected void initData() {
    	// Automatic scroll loading is off, so more items come only through onPullUp.
    	mListView.setScrollLoadEnabled(false);
        //数据库，最新
        mRecommentDb = new RecommendDao(mContext);
        mFeedDao = new FeedDaoImpl(mContext);
        mWaterFallFeedDao=new RecommendWaterFallDao(mContext);
        // Reads up to 100 cached items from offset 0. The last item's create_at becomes the
        // pull-up cursor below.
        List<MainListFeedBean> list = mRecommentDb.query(0, 100);

        String topic = DataStorer.getInstance().getTopic("topic");
        if (topic != null) {
            Gson g = new Gson();
            // The TypeToken subclass keeps the generic List<DiscoverTopicBean> type, which Gson
            // needs to build typed elements.
            mTopicList = g.fromJson(topic, new TypeToken<List<DiscoverTopicBean>>
                    () {
            }.getType());
        }

        // A non-empty cache sets isHasCached, which later lets the first pull-down skip the
        // network when isRequestFresh returns false.
        if (list != null && list.size() > 0) {
            isHasCached = true;
            pullupTime = list.get(list.size() - 1).create_at;
        }
        if (isHasCached) {
            mListView.startRefreshingX();
            // Both branches draw the same cached slider and waterfall data. When the adapter is
            // still null, renderList builds a new adapter whatever the type, so 3 versus 2 only
            // matters once an adapter exists.
            if (isFirstOpen) {
            	
            	List<MainListBean.MainListBodyBean.MainListSliderBean> sliderList=mFeedDao.getAllSliderBean();
            	List<WaterFallInfoBean> waterFallInfoBeans=mWaterFallFeedDao.queryWaterFallInFo();
    	    	// Cached waterfall feeds are grouped back under their info rows.
    	    	List<HomePageRecommendWaterFallnfo> waterFallnfoList=mWaterFallFeedDao.queryAllCachedWaterFall(waterFallInfoBeans);

            	 renderList(null,waterFallnfoList, list, sliderList, mTopicList, 3);

            } else {

                //非首次显示
            	List<MainListBean.MainListBodyBean.MainListSliderBean> sliderList=mFeedDao.getAllSliderBean();
            	List<WaterFallInfoBean> waterFallInfoBeans=mWaterFallFeedDao.queryWaterFallInFo();
    	    	List<HomePageRecommendWaterFallnfo> waterFallnfoList=mWaterFallFeedDao.queryAllCachedWaterFall(waterFallInfoBeans);
            	renderList(null,waterFallnfoList, list, sliderList, mTopicList, 2);
            }
        } else {
            // With no cache, a refresh starts only when the network is up; offline, the error
            // image is shown instead.
            if (Common.isNetWorkAvailable(mContext)) {
            	mListView.startRefreshingX();            } else {
                //内容为空
                if (list == null || list.size() == 0) {
                    mImgError.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * 上拉数加载
     */
    @Override
    protected void onPullUp() {
        MobileAnalytics.onLoadMore(mContext, mFrom);
        // The adapter count includes the slider header row and the topic grid row, so they are
        // subtracted to get a feed offset. Example: 22 rows with slider and grid gives cache
        // offset 20.
        NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
        List<MainListFeedBean> list = null;
        int index = 0;
        if (adapter != null) {
            if (adapter.hasSlider() && adapter.hasGridTopicView()) {
                index = adapter.getCount() - 2;
            } else if (adapter.hasSlider()) {
                index = adapter.getCount() - 1;
            } else {
                index = adapter.getCount();
            }
        }

        list = mRecommentDb.query(index, 100);
        // When the cache has nothing past that offset, the next page comes from the network (type
        // 1). Otherwise the cached page is appended with an empty waterfall list and the cursor
        // moves to its last item.
        if (list == null || list.size() == 0) {
            loadList(1);
        } else {
            pullupTime = list.get(list.size() - 1).create_at;
            renderList(null, new ArrayList<HomePageRecommendWaterFallnfo>(), list, null, mTopicList, 1);
        }

         // Runs on both paths, so the indicator is cleared even while a network request is still
         // pending.
         onRefreshComplete(); //隐藏
    }

    /**
     * 下拉刷新。含两种情况--仅数据库，仅网络，非仅数据库和网络
     */
    @Override
    protected void onPullDown() {


        // Only the first pull-down after creation takes this branch, because the flag is cleared
        // at once.
        if (isFirstOpen) {
            //第一次进入,数据库缓存和网络分几种情况考虑。
            isFirstOpen = false;
            // When isRequestFresh on the stored first-open time is true, a full init load (type 3)
            // runs. Otherwise a cache is reused without any request.
            if (TimeFormater.isRequestFresh(DataStorer.getInstance().getFirstOTime())) {
                //是否需要更新
                loadList(3);
            } else {
                //网络更新
                if (isHasCached) {
                    //有缓存，居然不用更新
                    isCacheReTopData = true;
                    // isCacheReTopData lets the next renderList call through even with an empty
                    // list.
                    mListView.onRefreshComplete();

                } else {
                    loadList(3);
                }
            }

        } else {

            // Every later pull-down is a network refresh (type 2) and is logged for analytics.
            loadList(2);
            MobileAnalytics.onPullRefresh(mContext, GnfConstants.FROM_PAGE_RECOMMENT);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
        if (adapter != null) {
            // The raw position is passed to adapter.getItem, so the adapter does any mapping past
            // its header rows.
            MainListFeedBean item = adapter.getItem(position);

            try {

                Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
                Bundle bundle = new Bundle();
                MobileAnalytics.openDetailEvent(mContext, getFrom());
                // The detail page gets the detail URL, the id and the whole serialized item. The
                // request code 1 lets the result be told apart.
                bundle.putString("url", UrlContants.getDetail(item.id));
                bundle.putInt("id", item.id);

                bundle.putSerializable("feeditem", item);

                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);

            } catch (Exception e) {
                // Any failure while building or launching the intent is printed, and the click is
                // dropped.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected boolean onHttpSuccess(String result, int type) {
        // The refresh indicator is cleared first, so a parse failure below still leaves the list
        // usable.
        onRefreshComplete();
        //顶部乱序固定的文章
        List<MainListFeedBean> tagertList = new ArrayList<>();
        List<MainListFeedBean> list = new ArrayList<>();


        List<MainListFeedBean> articletop = new ArrayList<>();
        // Top articles and ordinary feed items are parsed from the same response into separate
        // lists.
        JSONParser.parseArticleTopList(articletop, null, result);
        JSONParser.parseList(tagertList, null, result);



         mTopicList = JSONParser.parseTopic(result);

       
        List<MainListBean.MainListBodyBean.MainListSliderBean> sliderlsit = JSONParser.parseSliderList(result);
      
		// The waterfall field is reused across responses and cleared, so it holds only this
		// response's groups.
		if (waterFallnfoList == null) {
			waterFallnfoList = new ArrayList<HomePageRecommendWaterFallnfo>();
		}
        waterFallnfoList.clear();
        try {
			// On a JSONException the trace is printed and processing goes on with whatever was
			// parsed.
			JSONParser.parseWaterFall(waterFallnfoList, result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

        // Sliders are saved for every load type, but only when the response has some.
        if (sliderlsit != null && sliderlsit.size() > 0) {
            mFeedDao.saveSliderBean(sliderlsit);
        }

        int waterFallcount = 0;

        // Only the init load replaces the waterfall cache. waterFallcount counts groups, not their
        // feeds.
        if (type == 3) {
        	if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
        		waterFallcount = waterFallnfoList.size();
        		// The whole waterfall cache is dropped before the new groups are written.
        		mWaterFallFeedDao.deleteAllWaterInfoAndFeed();
            	for (int i = 0; i < waterFallnfoList.size(); i++) {
            		String waterFallIdString = waterFallnfoList.get(i).info.term_id;
            		for (int j = 0; j <waterFallnfoList.get(i).feed.size(); j++) {
            			// Each feed is tagged with its group's term_id so queryAllCachedWaterFall
            			// can group it again later.
            			waterFallnfoList.get(i).feed.get(j).waterfall_term_id = waterFallIdString;
					}
            		mWaterFallFeedDao.insertWaterInfo(waterFallnfoList.get(i).info);
            		mWaterFallFeedDao.insertFeedList(waterFallnfoList.get(i).feed);
				}


                BroadCastBean broadCastBean = DataStorer.getInstance().getmAdBroadcastInfo();
                // The ad layer needs a stored broadcast with a URL and an existing cache. The
                // analytics event fires even when the dialog is then skipped.
                if (broadCastBean != null && broadCastBean.url != null && isHasCached) {
                    HashMap<String, String> props = new HashMap<>();
                    props.put("id", broadCastBean.broadcast_id);
                    MobileAnalytics.onEvent(mContext, "ShowAdsLayer_fromHome", props);

                    // A broadcast whose id is already in the ad history is not shown again.
                    if (!DataStorer.getInstance().getAdHistoryIdList().contains(broadCastBean.broadcast_id)) {
                        AdBroadCastDialog alert = new AdBroadCastDialog.Builder(mContext)
                                .create(broadCastBean, GnfConstants.FROM_PAGE_RECOMMENT);
                        alert.show();
                    }
                }
            }

        }

        //下拉刷新,上拉加载更多时候有用。
        int count = tagertList.size();
        // For refresh and init, as many old items are deleted as have arrived, then the new ones
        // are inserted. Type 1 results are not cached.
        if (type == 3 || type == 2) {
            if (tagertList.size() > 0) {
                //全部加入数据库。先删除，后加入
                mDeleteCount = mRecommentDb.deleteFeedNewsItem(tagertList.size());
                mRecommentDb.insertFeedList(tagertList);
            }
        }

        int lenth = 0;
        if (tagertList != null && tagertList.size() > 0) {
            lenth = tagertList.size();
        }
        // The toast total counts feed items plus waterfall groups. Example: 15 items and 2 groups
        // shows 17.
        int count1 = count+waterFallcount;
        // The cursor moves for types 1 and 3 only. A pull-down leaves it at the oldest loaded
        // item, so later paging goes on from the bottom.
        if (type != 2 && tagertList != null && tagertList.size() > 0) {
            //上拉加载,主要关注pulluptime的赋值过程
            pullupTime = tagertList.get(lenth - 1).create_at;
        }
        
        

        // Each type shows the toast. Types 1 and 3 render only when something arrived.
        switch (type) {
            case 1: //上拉更多

                showGotUpdateNumber(count1);
                if (count1 > 0) {
                    doPullUpTypeEvent(articletop,waterFallnfoList, tagertList, sliderlsit, mTopicList);
                }
                break;

            case 2: //下拉刷新
                showGotUpdateNumber(count1);

                //底部出现，似乎可以不用判断count>0
                if (count1 > 0 || !TimeFormater.isRequestFresh(DataStorer.getInstance().getFirstOTime())) {

                    // A pull-down also renders when nothing arrived, as long as isRequestFresh on
                    // the first-open time is false.
                    doPullDownTypeEvent(articletop,waterFallnfoList, tagertList, sliderlsit, mTopicList);
                }
                break;

            case 3: //init
                showGotUpdateNumber(count1);

                if (count1 > 0) {
                    doInitDataTypeEvent(articletop,waterFallnfoList, tagertList, sliderlsit, mTopicList);
                }
                break;
        }

        return true;
    }

    /**
     * Shows the count of new items, or a "nothing more" message when the count is zero or below.
     */
    private void showGotUpdateNumber(int gotUpdateNumber) {
        // 更新吐丝
        if (gotUpdateNumber > 0) {
            ToastUtils.toastShort(mContext, "成功为你推荐 " + gotUpdateNumber + " 条新内容");
        } else {
            ToastUtils.toastShort(mContext, "暂时没有更多内容");
        }
    }

    /**
     * 首次
     */
    private void doInitDataTypeEvent(List<MainListFeedBean> articletop,
    		List<HomePageRecommendWaterFallnfo> list,
                List<MainListFeedBean> tagertList,
                List<MainListBean.MainListBodyBean.MainListSliderBean> sliderlsit, List<DiscoverTopicBean> topic) {
        // Init load: renderList with type 3.
        renderList(articletop, list,tagertList, sliderlsit,  topic, 3);

    }

    /**
     * 加载更多,加载到第二页(进行一次滚动)的时候
     */
    private void doPullUpTypeEvent(List<MainListFeedBean> articletop, List<HomePageRecommendWaterFallnfo> waterFallnfoList, List<MainListFeedBean> tagertList, List<MainListBean.MainListBodyBean.MainListSliderBean> sliderlsit, List<DiscoverTopicBean> topic) {
        // Network pull-up: renderList with type 1, which appends.
        renderList(articletop, waterFallnfoList,tagertList, sliderlsit, topic, 1);
    }

    /**
     * 下拉刷新
     */
    private void doPullDownTypeEvent(List<MainListFeedBean> articletop, List<HomePageRecommendWaterFallnfo> waterFallnfoList, List<MainListFeedBean> tagertList, List<MainListBean.MainListBodyBean.MainListSliderBean> sliderlsit, List<DiscoverTopicBean> topic) {
        // Pull-down: renderList with type 2.
        renderList(articletop,waterFallnfoList, tagertList, sliderlsit, topic, 2);
    }

    /**
     * 包含临时数据，数据库数据，和下拉刷新，上拉加载三种场景的绑定。
     */
    private void renderList(List<MainListFeedBean> articletop,List<HomePageRecommendWaterFallnfo> waterFallnfoList, List<MainListFeedBean> lists, List<MainListBean.MainListBodyBean.MainListSliderBean> sliders, List<DiscoverTopicBean> topics, int loadType) {

        // Runs when there are items or when isCacheReTopData is set. The flag is cleared here, so
        // it lets exactly one render through.
        if ((lists != null && lists.size() != 0) || isCacheReTopData) {
            isCacheReTopData = false;
            NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();

            // With no adapter yet, top articles are put first and remembered, then the adapter is
            // built with the slider header, topic grid and waterfall view.
            if (adapter == null) {
                //首次,自由发挥
            	
            	 if (articletop != null && articletop.size() > 0) {
                     lists.addAll(0, articletop);
                     moldTopData = articletop;
                 }

                adapter = new NewsListAdapter(mContext, waterFallnfoList,lists, getFrom());
                if (sliders != null && sliders.size() > 0) {
                    adapter.addHeader(mContext, sliders);
                }
                if (mTopicList != null) {
                    adapter.addGrview(mContext, mTopicList);
                }
                
                if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
                	adapter.addWaterFalllView(mContext, waterFallnfoList);
				}
                
                mListView.setAdapter(adapter);

            } else {
            	
            	
            	 // Type 1 appends feeds and waterfall groups to the tail. Nothing already shown is
            	 // replaced.
            	 if (loadType == 1) {
            		 adapter.addToTail(waterFallnfoList,lists);
            		 if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
                     	adapter.addWaterFalllView(mContext, waterFallnfoList);
     				}
                 } else if (loadType==3) {

                     // The old top articles are removed before the new ones go in. moldTopData is
                     // set after deleteTop so that the old list is the one deleted.
                     if (articletop.size() > 0) {
                         adapter.deleteTop(moldTopData);
                         moldTopData = articletop; //后于上条
                         lists.addAll(0, articletop);
                     }

                     adapter.updateList(waterFallnfoList,lists, 3);
                     // The slider is updated in place if a header exists; otherwise a header is
                     // added.
                     if (adapter.hasSlider()) {
                         //topdata
                         adapter.updateSlider(mContext, sliders);
                     } else {
                         //nodata
                         adapter.addHeader(mContext, sliders);
                     }
                     if (mTopicList != null) {
                         adapter.addGrview(mContext, mTopicList);
                     }
                     if (waterFallnfoList != null && waterFallnfoList.size() > 0) {
                      	adapter.addWaterFalllView(mContext, waterFallnfoList);
      				}
                 } else if (loadType == 2) {
                	 
                     // Same top-article swap as in type 3.
                     if (articletop.size() > 0) {
                         adapter.deleteTop(moldTopData);
                         moldTopData = articletop; //后于上条
                         lists.addAll(0, articletop);
                     }
                     

                     adapter.updateList(waterFallnfoList,lists, 2);
                     if (adapter.hasSlider()) {
                         //topdata
                         adapter.updateSlider(mContext, sliders);
                     } else {
                         //nodata
                         adapter.addHeader(mContext, sliders);
                     }
                     if (mTopicList != null) {
                         adapter.addGrview(mContext, mTopicList);
                     }
                     //列表条目达到35条时才添加瀑布流
                     if (lists != null && lists.size() >= 35 && waterFallnfoList != null && waterFallnfoList.size() > 0) {
                      	adapter.addWaterFalllView(mContext, waterFallnfoList);
      				}
                  
                 }

                // One redraw covers every change made in this branch.
                adapter.notifyDataSetChanged();
            }
            // Any successful render hides the error image.
            mImgError.setVisibility(View.GONE);
           
        }
    }

    /**
     * 按加载类型请求推荐列表
     */
    private void loadList(int loadtype) {
        // Type 2 asks for items newer than the newest cached create time. Type 1 asks from the
        // pullupTime cursor with the next waterfall page. Type 3 sends no cursor and page 1.
        String url = null;

        if (loadtype == 2) {
            //下拉刷新
            long updatetime_pull = mRecommentDb.queryNewestCreatetime();
            waterfall_page = 1;
            url = UrlContants.getRecommentsUrl(mLoadNum, 0, updatetime_pull, 1);

        } else if (loadtype == 1) {
            //上拉加载更多
        	waterfall_page++;
            NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();

            url = UrlContants.getRecommentsUrl(mLoadNum, pullupTime, 0, waterfall_page);

        } else if (loadtype == 3) {

            //初次加载，含网络
            waterfall_page = 1;
            url = UrlContants.getRecommentsUrl(mLoadNum, 0, 0, 1);

        }

        // The load type goes with the request and comes back as the type in onHttpSuccess.
        onHttpGet(url, loadtype);
    }
    
   /**
    * 网络请求瀑布流到列表
    */
    private void requestMoreWaterFall(int page, int limit, int loadtype) {

        // Init loads send nothing. Otherwise the stored category ids are URL-encoded as UTF-8 and
        // posted; if no ids are stored, no request is made.
        if (loadtype != 3) {
            RequestParams params = new RequestParams();
            String tagString = DataStorer.getInstance().getCategoryIds();
            if (tagString != null) {
                try {
                    tagString = URLEncoder.encode(tagString, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                params.addBodyParameter("tag_ids", tagString);
                params.addBodyParameter("page", "1");
                params.addBodyParameter("limit", "100");
                 onHttpPost("http://v10.news.example/article/waterfall", params, loadtype);
            }
           
           
        }

    }

    @Override
    public void onUpdate(Object o) {
        // Accepts only an Intent with a "feeditem" extra, hands that item to adapter.updateData
        // and redraws. Other objects are ignored.
        if (mListView != null && o != null && o instanceof Intent) {
            Intent data = (Intent) o;
            MainListFeedBean item = (MainListFeedBean) data.getSerializableExtra("feeditem");
            NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
            if (adapter != null && item != null) {
                adapter.updateData(item);
                adapter.notifyDataSetChanged();
            }

        }
    }


}
