/*
 * Receives share requests from a web page's JavaScript and forwards each recognized channel to an
 * OnDetailArticleShare listener that the host sets. openShare matches literal channel names
 * ignoring case; any other name, or a missing listener, leaves the call without effect. The
 * network listener methods only log an analytics event on failure.
 */
package com.selbebex.activity.articledetail;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.bramero.analytics.MobileAnalytics;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.selbebex.http.XHttpUtils;

import java.util.ArrayList;

public class WebViewJSDNA2Java implements XHttpUtils.HttpConnURLListener {
    private static final String TAG = WebViewJSDNA2Java.class.getSimpleName();
    private OnDetailArticleShare mOnDetailArticleShare;

    public WebViewJSDNA2Java(Context context) {
        this.context = context;
    }

    private Context context;

    public void setOnDetailArticleShare(OnDetailArticleShare mOnDetailArticleShare2) {
        this.mOnDetailArticleShare = mOnDetailArticleShare2;
    }

    private ArrayList<String> mImgList = null;

    public void setImageList(ArrayList<String> imgList) {
        this.mImgList = imgList;
    }

    /**
     * Maps page names to callbacks: "weibo" goes to onDetailSINAClick, "wechat" to
     * onDetailWEIXINClick and "wechat_timeline" to the timeline callback. Matching ignores case,
     * so "QQ" also works.
     */
    @JavascriptInterface
    public void openShare(String shareChannelCode) {

        if (shareChannelCode.equalsIgnoreCase("qq")) {
            if (mOnDetailArticleShare != null) {
                mOnDetailArticleShare.onDetailQQClick();
            }
        } else if (shareChannelCode.equalsIgnoreCase("qzone")) {
            if (mOnDetailArticleShare != null) {
                mOnDetailArticleShare.onDetailQZONEClick();
            }

        } else if (shareChannelCode.equalsIgnoreCase("weibo")) {
            if (mOnDetailArticleShare != null) {
                mOnDetailArticleShare.onDetailSINAClick();
            }

        } else if (shareChannelCode.equalsIgnoreCase("wechat")) {
            if (mOnDetailArticleShare != null) {
                mOnDetailArticleShare.onDetailWEIXINClick();
            }

        } else if (shareChannelCode.equalsIgnoreCase("wechat_timeline")) {
            if (mOnDetailArticleShare != null) {
                mOnDetailArticleShare.onDetailWeiChatTimeLineClick();
            }

        } else if (shareChannelCode.equalsIgnoreCase("sms")) {
            if (mOnDetailArticleShare != null) {
                mOnDetailArticleShare.onDetailSMSClick();
            }

        }
    }


    @Override
    public void onSucess(ResponseInfo<String> result, int resultCode) {
    }


    /**
     * A failed request is only logged as an analytics event; nothing is passed on to the page.
     */
    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {
        MobileAnalytics.onEvent(context, "ErrorNoInternet");
    }

    /**
     * A separate type from WebViewJS2Java.OnDetailArticleShare with the same methods, so a host
     * must implement this one to receive these calls.
     */
    public interface OnDetailArticleShare {
        void onDetailQQClick();

        void onDetailQZONEClick();

        void onDetailSINAClick();

        void onDetailWeiChatTimeLineClick();

        void onDetailWEIXINClick();

        void onDetailSMSClick();
    }


}
