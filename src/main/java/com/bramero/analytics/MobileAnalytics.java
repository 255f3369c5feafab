/*
 * Static wrapper over the Umeng MobclickAgent SDK. The page and activity lifecycle calls pass
 * straight through to the SDK. The other methods map a GnfConstants screen value or a flag to a
 * fixed event name and send it through one of the onEvent overloads. Each mapping method walks an
 * if/else chain in which the first match wins, and a value with no branch sends nothing. Every
 * onEvent overload logs the name through LogUtils before reporting it, and it skips both steps for
 * a null context unless TEST_UMENG_EVENT is set.
 */
package com.bramero.analytics;

import android.content.Context;

import com.bramero.datahelper.GnfConstants;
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
     * When true, onEvent no longer skips a null context, so events are logged and passed to
     * MobclickAgent even without one.
     */
    private static boolean TEST_UMENG_EVENT = false;//是否测试Umeng Event

    /**
     * onPageStart and onPageEnd are meant to be called in pairs with the same name so that
     * MobclickAgent can time the page.
     */
    public static void onPageStart(String showName){
        MobclickAgent.onPageStart(showName);
    }
    
    public static void onPageEnd(String showName){
        MobclickAgent.onPageEnd(showName);
    }
    
    /**
     * MobclickAgent tracks sessions from this resume and pause pair, so each onResume call should
     * be matched by an onPause call with the same context.
     */
    public static void onResume(Context context){
            MobclickAgent.onResume(context);
    }
    
    public static void onPause(Context context){
            MobclickAgent.onPause(context);
    }

    
    /**
     * Every mapping method below sends through this overload, except shareEvent, which uses the
     * map overload.
     */
    public static void onEvent(Context context,String eventName){
            if(TEST_UMENG_EVENT || context!=null){
                LogUtils.e(eventName);
                //埋点
                MobclickAgent.onEvent(context, eventName);
            }
    }
   
    /**
     * eventName is only logged; the SDK receives showName as the event id and label as its value.
     */
    public static void onEvent(Context context, String eventName, String showName, String label) {
            if(TEST_UMENG_EVENT || context!=null){
                LogUtils.e(eventName);
                MobclickAgent.onEvent(context, showName, label);
            }
    }
    
    /**
     * Sends eventName with the map entries attached as attributes of that event.
     */
    public static void onEvent(Context context, String eventName,Map<String, String> map){
            if(TEST_UMENG_EVENT || context!=null){
                LogUtils.e(eventName);
                MobclickAgent.onEvent(context, eventName, map);
            }
    }
    
    /**
     * A null context is always skipped here, because this method has no test flag.
     */
    public static void onKillProcess(Context context){
        if(context!=null){
            MobclickAgent.onKillProcess(context);
        }
    }
    
    /**
     * Turns off the SDK's capture of uncaught exceptions.
     */
    public static void closeErrorUpdate() {
        MobclickAgent.setCatchUncaughtExceptions(false);
    }
    
    /**
     * Maps the screen a detail page was opened from to its event. For example, FROM_PAGE_SEARCH
     * sends "EnterDetail_fromSearchResults", and FROM_PAGE_MULTI_LIST and FROM_PAGE_MULTI_WALLFALL
     * both send "EnterDetail_fromIpHome".
     */
    public static void openDetailEvent(Context context,int opentype){
        if(opentype == GnfConstants.FROM_PAGE_FOLLOW){
            onEvent(context, "EnterDetail_fromIndexFollow");
        }else if(GnfConstants.FROM_PAGE_RECOMMENT == opentype){
            onEvent(context, "EnterDetail_fromIndexRecommend");
        }else if(opentype == GnfConstants.FROM_PAGE_MULTI_LIST || opentype == GnfConstants.FROM_PAGE_MULTI_WALLFALL){
            onEvent(context, "EnterDetail_fromIpHome");
        }else if(opentype == GnfConstants.FROM_PAGE_RANDOMSEE){
            onEvent(context, "EnterDetail_fromRandom");
        }else if(opentype == GnfConstants.FROM_PAGE_DISCOVER_HOT){
            onEvent(context, "EnterDetail_fromHotRank");
        }else if(opentype == GnfConstants.FROM_PAGE_DISCOVER_TOP){
            onEvent(context, "EnterDetail_fromDiscoveryTopic");
        }else if(opentype == GnfConstants.FROM_PAGE_MY_COLLECTED){
            onEvent(context, "EnterDetail_fromMyFavouriteArticleList");
        }else if(opentype == GnfConstants.FROM_PAGE_OTHERS_COMMENTED){
            onEvent(context, "EnterDetail_fromHisCommentArticleList");
        }else if(opentype == GnfConstants.FROM_PAGE_MY_COMMENTED){
            onEvent(context, "EnterDetail_fromMyCommentArticleList");
        }else if(opentype == GnfConstants.FROM_PAGE_OTHERS_LIKED){
            onEvent(context, "EnterDetail_fromHisLikeArticleList");
        }else if(opentype == GnfConstants.FROM_PAGE_MY_LIKED){
            onEvent(context, "EnterDetail_fromMyLikeArticleList");
        }else if(opentype == GnfConstants.FROM_PAGE_SEARCH){
            onEvent(context, "EnterDetail_fromSearchResults");
        } else if (opentype == GnfConstants.FROM_PAGE_UPLOAD_LIST) {
        	onEvent(context, "EnterDetail_fromUploads");
        } else if (opentype == GnfConstants.FROM_PAGE_HOME_NEWEST) {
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
        // When isSelf is true the "My" event name is sent, otherwise the "His" one.
        if (isSelf) {
            onEvent(ctx, "EnterMyQZone");
        } else {
            onEvent(ctx, "EnterHisQZone");
        }
    }

    /**
     * Uses the same split as openQQZoneEvent, with the Weibo event names.
     */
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
        // Every share sends the same event name and puts movementid under the "share" key, so only
        // that attribute tells shared items apart.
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
        // The source string itself becomes the event name, so callers pass a complete event id.
        onEvent(ctx, source);
    }


    /**
     * 列表加载更多
     * 
     * @param ctx
     */
    public static void onLoadMore(Context ctx, int type) {
        // The wallfall and list variants of the IP home page report different names:
        // "LoadMorePicList_fromIpHome" and "LoadMoreArticleList_fromIpHome".
        if (type == GnfConstants.FROM_PAGE_OTHERS_COMMENTED) {
            onEvent(ctx, "LoadMoreArticleList_fromHisCommentArticleList");
        } else if (type == GnfConstants.FROM_PAGE_MY_COMMENTED) {
            onEvent(ctx, "LoadMoreArticleList_fromMyCommentArticleList");
        } else if (type == GnfConstants.FROM_PAGE_OTHERS_LIKED) {
            onEvent(ctx, "LoadMoreArticleList_fromHisLikeArticleList");
        } else if (type == GnfConstants.FROM_PAGE_MY_LIKED) {
            onEvent(ctx, "LoadMoreArticleList_fromMyLikeArticleList");
        } else if (type == GnfConstants.FROM_PAGE_MY_COLLECTED) {
            onEvent(ctx, "LoadMoreArticleList_fromMyFavouriteArticleList");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_WALLFALL) {
            onEvent(ctx, "LoadMorePicList_fromIpHome");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_LIST) {
            onEvent(ctx, "LoadMoreArticleList_fromIpHome");
        } else if (type == GnfConstants.FROM_PAGE_RECOMMENT) {
            onEvent(ctx, "LoadMoreArticleList_fromIndexRecommend");
        } else if (type == GnfConstants.FROM_PAGE_FOLLOW) {
            onEvent(ctx, "LoadMoreArticleList_fromIndexFollow");
        } else if (type == GnfConstants.FROM_PAGE_HOME_NEWEST) {
        	onEvent(ctx, "LoadMoreArticleList_fromIndexNew");
    	}
    }

    /**
     * 列表下拉刷新
     * 
     * @param ctx
     */
    public static void onPullRefresh(Context ctx, int type) {
        // Covers fewer screens than onLoadMore. For example, FROM_PAGE_RANDOMSEE sends
        // "RefreshArticleList_fromRandom", while FROM_PAGE_MY_LIKED has no branch and sends
        // nothing.
        if (type == GnfConstants.FROM_PAGE_MULTI_WALLFALL) {
            onEvent(ctx, "RefreshPicList_fromIpHome");
        } else if (type == GnfConstants.FROM_PAGE_RECOMMENT) {
            onEvent(ctx, "RefreshArticleList_fromIndexRecommend");
        } else if (type == GnfConstants.FROM_PAGE_FOLLOW) {
            onEvent(ctx, "RefreshArticleList_fromIndexFollow");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_WALLFALL) {
            onEvent(ctx, "RefreshPicList_fromIpHome");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_LIST) {
            onEvent(ctx, "RefreshArticleList_fromIpHome");
        } else if (type == GnfConstants.FROM_PAGE_RANDOMSEE) {
            onEvent(ctx, "RefreshArticleList_fromRandom");
        } else if (type == GnfConstants.FROM_PAGE_HOME_NEWEST) {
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
        // Unlike openDetailEvent, this chain handles FROM_PAGE_DETAILS, and it splits MULTI_LIST
        // and MULTI_WALLFALL into names ending in Article and Pic.
        if (type == GnfConstants.FROM_PAGE_RECOMMENT) {
            onEvent(ctx, "ClickLike_fromIndexRecommend");
        } else if (type == GnfConstants.FROM_PAGE_FOLLOW) {
            onEvent(ctx, "ClickLike_fromIndexFollow");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_LIST) {
            onEvent(ctx, "ClickLike_fromIpHomeArticle");
        } else if (type == GnfConstants.FROM_PAGE_RANDOMSEE) {
            onEvent(ctx, "ClickLike_fromRandomArticle");
        } else if (type == GnfConstants.FROM_PAGE_DISCOVER_HOT) {
            onEvent(ctx, "ClickLike_fromHotRankArticle");
        } else if (type == GnfConstants.FROM_PAGE_SEARCH) {
            onEvent(ctx, "ClickLike_fromSearchResults");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_WALLFALL) {
            onEvent(ctx, "ClickLike_fromIpHomePic");
        } else if(type == GnfConstants.FROM_PAGE_DETAILS){
            onEvent(ctx,"ClickLike_fromDetail");
        } else if (type == GnfConstants.FROM_PAGE_UPLOAD_LIST) {
        	onEvent(ctx, "ClickLike_fromUploads");
        } else if (type == GnfConstants.FROM_PAGE_HOME_NEWEST) {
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
        // Handles the same ten screen values as onClickLike and sends names that start with
        // ClickThumbnail.
        if (type == GnfConstants.FROM_PAGE_RECOMMENT) {
            onEvent(ctx, "ClickThumbnail_fromIndexRecommend");
        } else if (type == GnfConstants.FROM_PAGE_FOLLOW) {
            onEvent(ctx, "ClickThumbnail_fromIndexFollow");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_LIST) {
            onEvent(ctx, "ClickThumbnail_fromIpHomeArticle");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_WALLFALL) {
            onEvent(ctx, "ClickThumbnail_fromIpHomePic");
        } else if (type == GnfConstants.FROM_PAGE_RANDOMSEE) {
            onEvent(ctx, "ClickThumbnail_fromRandomArticle");
        } else if (type == GnfConstants.FROM_PAGE_DISCOVER_HOT) {
            onEvent(ctx, "ClickThumbnail_fromHotRankArticle");
        } else if (type == GnfConstants.FROM_PAGE_SEARCH) {
            onEvent(ctx, "ClickThumbnail_fromSearchResults");
        } else if (type == GnfConstants.FROM_PAGE_DETAILS) {
            onEvent(ctx, "ClickThumbnail_fromDetail");
        } else if (type == GnfConstants.FROM_PAGE_UPLOAD_LIST) {
        	onEvent(ctx, "ClickThumbnail_fromUploads");
        } else if (type == GnfConstants.FROM_PAGE_HOME_NEWEST) {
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
        // Unlike onClickThumbnail, this chain has no branch for FROM_PAGE_RANDOMSEE or
        // FROM_PAGE_MULTI_WALLFALL, so video clicks from those screens send nothing.
        if (type == GnfConstants.FROM_PAGE_RECOMMENT) {
            onEvent(ctx, "ClickVideo_fromIndexRecommend");
        } else if (type == GnfConstants.FROM_PAGE_FOLLOW) {
            onEvent(ctx, "ClickVideo_fromIndexFollow");
        } else if (type == GnfConstants.FROM_PAGE_MULTI_LIST) {
            onEvent(ctx, "ClickVideo_fromIpHomeArticle");
        } else if (type == GnfConstants.FROM_PAGE_DISCOVER_HOT) {
            onEvent(ctx, "ClickVideo_fromHotRankArticle");
        } else if (type == GnfConstants.FROM_PAGE_SEARCH) {
            onEvent(ctx, "ClickVideo_fromSearchResults");
        } else if(type == GnfConstants.FROM_PAGE_DETAILS){
            onEvent(ctx, "ClickVideo_fromDetail");
        } else if (type == GnfConstants.FROM_PAGE_UPLOAD_LIST) {
        	onEvent(ctx, "ClickVideo_fromUploads");
        } else if (type == GnfConstants.FROM_PAGE_HOME_NEWEST) {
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
        // Only two screen values send an event, and FROM_PAGE_MYHOME reports "ClickShowOffProfile"
        // rather than a ClickShare name.
        if (type == GnfConstants.FROM_PAGE_MULTI_WALLFALL) {
            onEvent(ctx, "ClickShare_fromIpHomePic");
        }else if(type == GnfConstants.FROM_PAGE_MYHOME){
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
        // Only the random screen and the upload list report an entry event.
        if (type == GnfConstants.FROM_PAGE_RANDOMSEE) {
            onEvent(ctx, "EnterRandom");
        } else if (type == GnfConstants.FROM_PAGE_UPLOAD_LIST) {
        	onEvent(ctx, "EnterUploads");
        }
    }

    /**
     * Sends two events per call: a general follow or unfollow event, then one that names the
     * source. For example, isFollow true from the rank list sends "FollowUser" and then
     * "FollowUser_fromToplist".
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
