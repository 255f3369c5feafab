package com.bramero.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.xk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟手机埋点调用
 *
 */
public class MobileAnalytics {
    private static final String TAG = "MobileAnalytics";
    /**
     * When true, events are sent even if the context is null.
     */
    private static boolean TEST_UMENG_EVENT = false;//是否测试Umeng Event

    public static void onPageStart(String showName){
        MobclickAgent.onPageStart(showName);
    }
    
    public static void onPageEnd(String showName){
        MobclickAgent.onPageEnd(showName);
    }
    
    public static void onResume(Context context){
            MobclickAgent.onResume(context);
    }
    
    public static void onPause(Context context){
            MobclickAgent.onPause(context);
    }

    
    /**
     * With the test flag off, a null context drops the event without error. Each event name is
     * written to the error log before it is sent.
     */
    public static void onEvent(Context context,String eventName){
            if(TEST_UMENG_EVENT || context!=null){
                LogUtils.e(eventName);
                //埋点
                MobclickAgent.onEvent(context, eventName);
            }
    }
   
    /**
     * The event sent to MobclickAgent uses showName as its id and label as its value. eventName is
     * only logged.
     */
    public static void onEvent(Context context, String eventName, String showName, String label) {
            if(TEST_UMENG_EVENT || context!=null){
                LogUtils.e(eventName);
                MobclickAgent.onEvent(context, showName, label);
            }
    }
    
    /**
     * The map entries are attached to the event as its attributes.
     */
    public static void onEvent(Context context, String eventName,Map<String, String> map){
            if(TEST_UMENG_EVENT || context!=null){
                LogUtils.e(eventName);
                MobclickAgent.onEvent(context, eventName, map);
            }
    }
    
    /**
     * A null context is skipped rather than passed to the SDK.
     */
    public static void onKillProcess(Context context){
        if(context!=null){
            MobclickAgent.onKillProcess(context);
        }
    }
    
    /**
     * Turns off the SDK's own capture of uncaught exceptions.
     */
    public static void closeErrorUpdate() {
        MobclickAgent.setCatchUncaughtExceptions(false);
    }
    
    /**
     * Each opentype code maps to one event name. A code with no match sends nothing, and so does
     * 900, which other methods do track. Codes 701 and 702 share one name here but get separate
     * names in onLoadMore and onClickThumbnail.
     */
    public static void openDetailEvent(Context context,int opentype){
        if(opentype == 707){
            onEvent(context, "EnterDetail_fromIndexFollow");
        }else if(706 == opentype){
            onEvent(context, "EnterDetail_fromIndexRecommend");
        }else if(opentype == 701 || opentype == 702){
            onEvent(context, "EnterDetail_fromIpHome");
        }else if(opentype == 700){
            onEvent(context, "EnterDetail_fromRandom");
        }else if(opentype == 16){
            onEvent(context, "EnterDetail_fromHotRank");
        }else if(opentype == 1){
            onEvent(context, "EnterDetail_fromDiscoveryTopic");
        }else if(opentype == 708){
            onEvent(context, "EnterDetail_fromMyFavouriteArticleList");
        }else if(opentype == 711){
            onEvent(context, "EnterDetail_fromHisCommentArticleList");
        }else if(opentype == 710){
            onEvent(context, "EnterDetail_fromMyCommentArticleList");
        }else if(opentype == 713){
            onEvent(context, "EnterDetail_fromHisLikeArticleList");
        }else if(opentype == 712){
            onEvent(context, "EnterDetail_fromMyLikeArticleList");
        }else if(opentype == 703){
            onEvent(context, "EnterDetail_fromSearchResults");
        } else if (opentype == 903) {
        	onEvent(context, "EnterDetail_fromUploads");
        } else if (opentype == 705) {
        	onEvent(context, "EnterDetail_fromIndexNew");
    	}
    }
    
    /**
     * 打开QQ空间主页
     * 
     * @param ctx
     * @param isSelf
     */
    public static void openQQZoneEvent(Context ctx, boolean isSelf) {
        if (isSelf) {
            onEvent(ctx, "EnterMyQZone");
        } else {
            onEvent(ctx, "EnterHisQZone");
        }
    }

    public static void openSinaWeiboEvent(Context ctx, boolean isSelf) {
        if (isSelf) {
            onEvent(ctx, "EnterMyWeibo");
        } else {
            onEvent(ctx, "EnterHisWeibo");
        }
    }

    
    /*
     * 分享到第三方对象
     */
    public static void shareEvent(Context ctx, int type, String movementid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("share", movementid);
        onEvent(ctx, "ClickShare_fromDetail", map);
    }

    /**
     * 登录
     * 
     * @param ctx
     * @param source
     */
    public static void onLogin(Context ctx, String source) {
        // The source string is used directly as the event name, so it must match an event defined
        // in the analytics console.
        onEvent(ctx, source);
    }


    /**
     * 列表加载更多
     * 
     * @param ctx
     */
    public static void onLoadMore(Context ctx, int type) {
        // Only the listed codes are counted. Any other type sends nothing.
        if (type == 711) {
            onEvent(ctx, "LoadMoreArticleList_fromHisCommentArticleList");
        } else if (type == 710) {
            onEvent(ctx, "LoadMoreArticleList_fromMyCommentArticleList");
        } else if (type == 713) {
            onEvent(ctx, "LoadMoreArticleList_fromHisLikeArticleList");
        } else if (type == 712) {
            onEvent(ctx, "LoadMoreArticleList_fromMyLikeArticleList");
        } else if (type == 708) {
            onEvent(ctx, "LoadMoreArticleList_fromMyFavouriteArticleList");
        } else if (type == 702) {
            onEvent(ctx, "LoadMorePicList_fromIpHome");
        } else if (type == 701) {
            onEvent(ctx, "LoadMoreArticleList_fromIpHome");
        } else if (type == 706) {
            onEvent(ctx, "LoadMoreArticleList_fromIndexRecommend");
        } else if (type == 707) {
            onEvent(ctx, "LoadMoreArticleList_fromIndexFollow");
        } else if (type == 705) {
        	onEvent(ctx, "LoadMoreArticleList_fromIndexNew");
    	}
    }

    /**
     * 列表下拉刷新
     * 
     * @param ctx
     */
    public static void onPullRefresh(Context ctx, int type) {
        // Only the listed codes are counted. Any other type sends nothing.
        if (type == 702) {
            onEvent(ctx, "RefreshPicList_fromIpHome");
        } else if (type == 706) {
            onEvent(ctx, "RefreshArticleList_fromIndexRecommend");
        } else if (type == 707) {
            onEvent(ctx, "RefreshArticleList_fromIndexFollow");
        } else if (type == 702) {
            onEvent(ctx, "RefreshPicList_fromIpHome");
        } else if (type == 701) {
            onEvent(ctx, "RefreshArticleList_fromIpHome");
        } else if (type == 700) {
            onEvent(ctx, "RefreshArticleList_fromRandom");
        } else if (type == 705) {
        	onEvent(ctx, "RefreshArticleList_fromIndexNew");
    	}
    }

    /**
     * 
     * 点赞
     * 
     * @param ctx
     * @param type
     */
    public static void onClickLike(Context ctx, int type) {
        if (type == 706) {
            onEvent(ctx, "ClickLike_fromIndexRecommend");
        } else if (type == 707) {
            onEvent(ctx, "ClickLike_fromIndexFollow");
        } else if (type == 701) {
            onEvent(ctx, "ClickLike_fromIpHomeArticle");
        } else if (type == 700) {
            onEvent(ctx, "ClickLike_fromRandomArticle");
        } else if (type == 16) {
            onEvent(ctx, "ClickLike_fromHotRankArticle");
        } else if (type == 703) {
            onEvent(ctx, "ClickLike_fromSearchResults");
        } else if (type == 702) {
            onEvent(ctx, "ClickLike_fromIpHomePic");
        } else if(type == 900){
            onEvent(ctx,"ClickLike_fromDetail");
        } else if (type == 903) {
        	onEvent(ctx, "ClickLike_fromUploads");
        } else if (type == 705) {
        	onEvent(ctx, "ClickLike_fromIndexNew");
    	}
    }

    /**
     * 点击缩略图
     * 
     * @param ctx
     * @param type
     */
    public static void onClickThumbnail(Context ctx, int type) {
        if (type == 706) {
            onEvent(ctx, "ClickThumbnail_fromIndexRecommend");
        } else if (type == 707) {
            onEvent(ctx, "ClickThumbnail_fromIndexFollow");
        } else if (type == 701) {
            onEvent(ctx, "ClickThumbnail_fromIpHomeArticle");
        } else if (type == 702) {
            onEvent(ctx, "ClickThumbnail_fromIpHomePic");
        } else if (type == 700) {
            onEvent(ctx, "ClickThumbnail_fromRandomArticle");
        } else if (type == 16) {
            onEvent(ctx, "ClickThumbnail_fromHotRankArticle");
        } else if (type == 703) {
            onEvent(ctx, "ClickThumbnail_fromSearchResults");
        } else if (type == 900) {
            onEvent(ctx, "ClickThumbnail_fromDetail");
        } else if (type == 903) {
        	onEvent(ctx, "ClickThumbnail_fromUploads");
        } else if (type == 705) {
        	onEvent(ctx, "ClickThumbnail_fromIndexNew");
    	}
    }

    /**
     * 点击视频
     * 
     * @param ctx
     * @param type
     */
    public static void onClickVideo(Context ctx, int type) {
        if (type == 706) {
            onEvent(ctx, "ClickVideo_fromIndexRecommend");
        } else if (type == 707) {
            onEvent(ctx, "ClickVideo_fromIndexFollow");
        } else if (type == 701) {
            onEvent(ctx, "ClickVideo_fromIpHomeArticle");
        } else if (type == 16) {
            onEvent(ctx, "ClickVideo_fromHotRankArticle");
        } else if (type == 703) {
            onEvent(ctx, "ClickVideo_fromSearchResults");
        } else if(type == 900){
            onEvent(ctx, "ClickVideo_fromDetail");
        } else if (type == 903) {
        	onEvent(ctx, "ClickVideo_fromUploads");
        } else if (type == 705) {
        	onEvent(ctx, "ClickVideo_fromIndexNew");
    	}
    }

    /**
     * 点击分享
     * 
     * @param ctx
     * @param type
     */
    public static void onClickShare(Context ctx, int type) {
        // Code 901 records a profile event, not a share event. Every other code except 702 sends
        // nothing.
        if (type == 702) {
            onEvent(ctx, "ClickShare_fromIpHomePic");
        }else if(type == 901){
            onEvent(ctx, "ClickShowOffProfile");
        }
        
    }

    /**
     * 进入页面
     * 
     * @param ctx
     * @param type
     */
    public static void onEntryPage(Context ctx, int type) {
        // Only codes 700 and 903 are tracked.
        if (type == 700) {
            onEvent(ctx, "EnterRandom");
        } else if (type == 903) {
        	onEvent(ctx, "EnterUploads");
        }
    }

    /**
     * Each call sends two events: the general follow or unfollow event, then one tagged with where
     * it happened. Totals for the general event therefore equal the sum of the two source-specific
     * events.
     */
    public static void onFollowEvent(Context ctx,boolean isFollow,boolean fromMemberRankList){
        if(isFollow){
            onEvent(ctx, "FollowUser");
            if(fromMemberRankList){
                onEvent(ctx, "FollowUser_fromToplist");
            }else{
                onEvent(ctx, "FollowUser_fromProfile");
            }
        }else{
            onEvent(ctx, "UnfollowUser");
            if(fromMemberRankList){
                onEvent(ctx, "UnfollowUser_fromToplist");
            }else{
                onEvent(ctx, "UnfollowUser_fromProfile");
            }
        }
    }
    
}
