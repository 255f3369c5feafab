/*
 * Bridges JavaScript calls from an article-detail web page to native Android screens, share
 * callbacks and a subscribe request. Each method marked @JavascriptInterface is called by page
 * script with string or int arguments, often URL-encoded. It turns them into an Intent start, an
 * analytics event or a call on a listener. The image list and the two callbacks are plain fields
 * that the host sets through setters before the page calls in, and the methods that use them do
 * nothing while they are null. Several methods cast the context to Activity to set transition
 * animations, so the constructor needs an Activity. Subscribing posts to the server with this
 * object as listener; a success is ignored and a failure is logged as an analytics event.
 */
package com.selbebex.activity.articledetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.publish.ImagePreviewActivity;
import com.bramero.activity.umeng.ShareActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.MetaItem;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.Common;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.activity.articlelist.ActivityMyHomeTravel;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.Contexts;

import im.naodong.gaonengfunaaa.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewJS2Java implements XHttpUtils.HttpConnURLListener {
    private static final String TAG = WebViewJS2Java.class.getSimpleName();
    /**
     * Receives the per-channel share clicks from openArticleShare; while null, those clicks are
     * dropped.
     */
    private OnDetailArticleShare mOnDetailArticleShare;
    /**
     * Receives replyTo calls from the page; while null, they are dropped.
     */
    private showCommentBoxCallBack mShowCommentBoxCallBack;

    public WebViewJS2Java(Context context) {
        this.context = context;
    }

    private Context context;

    public void setOnDetailArticleShare(OnDetailArticleShare mOnDetailArticleShare2) {
        this.mOnDetailArticleShare = mOnDetailArticleShare2;
    }

    /**
     * Full list of image URLs handed to ShowBigImage; while it is null, openImageSlider does
     * nothing at all, not even analytics.
     */
    private ArrayList<String> mImgList = null;

    public void setImageList(ArrayList<String> imgList) {
        this.mImgList = imgList;
    }

    public void setMShowCommentBoxCallBack(showCommentBoxCallBack mShowCommentBoxCallBack) {
        this.mShowCommentBoxCallBack = mShowCommentBoxCallBack;
    }


    /**
     * Decodes with the one-argument URLDecoder.decode, which uses the platform default charset,
     * then opens the result in OtherDetailActivity; the cast to Activity below needs the context
     * to be an Activity.
     */
    @JavascriptInterface
    public void openWebView(String url) {
        MobileAnalytics.onClickVideo(context, GnfConstants.FROM_PAGE_DETAILS);
        String path = URLDecoder.decode(url);
        Intent intent = new Intent(context, OtherDetailActivity.class);
        intent.putExtra("url", path);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
    }

    /**
     * Behaves exactly like openWebView, under the other name a page script may call.
     */
    @JavascriptInterface
    public void openWebPage(String url) {
        MobileAnalytics.onClickVideo(context, GnfConstants.FROM_PAGE_DETAILS);
        String path = URLDecoder.decode(url);
        Intent intent = new Intent(context, OtherDetailActivity.class);
        intent.putExtra("url", path);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
    }

    /**
     * Opens the UTF-8 decoded URL with the system VIEW action so another app can handle it; an
     * encoding error is printed and nothing starts.
     */
    private void setVideo(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        MobileAnalytics.onClickThumbnail(context, GnfConstants.FROM_PAGE_DETAILS);
        try {
            Uri content_url = Uri.parse(URLDecoder.decode(url, "UTF-8"));
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void create_comment(String url) {

    }

    /**
     * Opens the big-image viewer with the whole list, positioned by the tapped image's URL, and
     * logs a GIF event when the image looks like a GIF.
     */
    @JavascriptInterface
    public void openImageSlider(String argument) throws UnsupportedEncodingException {

        if (mImgList != null) {
            MobileAnalytics.onClickThumbnail(context, GnfConstants.FROM_PAGE_DETAILS);
            String url = URLDecoder.decode(argument);
            if (!TextUtils.isEmpty(argument)) {

                if (argument.contains(".")) {

                    // The suffix is taken from the raw argument, not the decoded url; for example
                    // "pics/a.gif" gives ".gif", and the GIF event fires only when
                    // Common.isMobileAvailable also returns true.
                    String imageSuffix = argument.substring(argument.lastIndexOf("."));
                    if (imageSuffix.contains("gif") && Common.isMobileAvailable(context)) {
                        MobileAnalytics.onEvent(context, "ClickPlayGif_fromDetail");
                    }
                }
            }

            // ShowBigImage gets the list under "keys" and the tapped URL under "detailurl", all
            // wrapped in a Bundle stored under "imgurls".
            Intent intent = new Intent(context, ShowBigImage.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("keys", mImgList);
            bundle.putString("detailurl", url);
            bundle.putBoolean("isFromDetail", true);
            intent.putExtra("imgurls", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Records the follow locally first (the global flag plus the stored id) and only then sends
     * it, so local state changes even for a guest or a failed request.
     */
    @JavascriptInterface
    public void addSubscribe(int id) {

        MobileAnalytics.onEvent(context, "action_save_category");

        Contexts.addNewFollow = true;
        DataStorer.getInstance().addCategoryId(id + "");
        cencelAndFollow(id, UrlContants.getSubCategroyOne());
    }


    /**
     * Sends term_id as a query parameter of a POST with request code 1; nothing is sent unless the
     * user is logged in.
     */
    private void cencelAndFollow(int id, String httpUrl) {
        if (DataStorer.getInstance().isLogin()) {

            RequestParams mParams = new RequestParams();
            mParams.addQueryStringParameter("term_id", id + "");
            XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, httpUrl, this, mParams, 1);
        }
    }


    private void updateCategroyLocal(String categroyCode) {
    }


    /**
     * Joins codes into one comma-separated string without duplicates. Example: ["a","b","a"]: the
     * first "a" is dropped because another "a" remains, then "b," and "a," are appended, giving
     * "b,a".
     */
    private String getCategroysCharsequences(List<String> categroyCodeList) {
        String subscribeCode = "";
        try {
            StringBuilder subscribeCodes = new StringBuilder();
            List<String> lists = new ArrayList<String>();
            lists.addAll(categroyCodeList);
            int length = lists.size();
            // always takes the head of the list; a code is kept only at its last occurrence
            int i = 0;
            // Each pass removes one element from the head, so the loop ends after at most the
            // list's original size passes.
            while (i < lists.size()) {
                String str = lists.get(i);
                lists.remove(i);
                if (lists.contains(str)) {
                } else {
                    subscribeCodes.append(str);
                    subscribeCodes.append(",");
                    if (lists.size() == 0) {
                        break;
                    }
                }
            }
            // A non-empty input always appends at least its final element, so a trailing comma
            // exists to remove; an empty input yields "".
            if (length > 0) {
                subscribeCodes.deleteCharAt(subscribeCodes.lastIndexOf(","));
            }
            subscribeCode = subscribeCodes.toString();
        } catch (Exception e) {
        }

        return subscribeCode;
    }


    /**
     * The board code is matched case-sensitively and opens ShareActivity with the image URL. The
     * other codes are matched ignoring case and forwarded to the listener. An unmatched code does
     * nothing.
     */
    @JavascriptInterface
    public void openArticleShare(String shareChannelCode, String url) {
        if (shareChannelCode.equals(GnfConstants.ARTICLE_DETAIL_SHARE_BOARD)) {
            MobileAnalytics.onEvent(context, "ClickSharePic_fromDetail");
            onBoardShareClick(url);
        } else {
            if (shareChannelCode.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_QQ)) {
                if (mOnDetailArticleShare != null) {
                    mOnDetailArticleShare.onDetailQQClick();
                }

            } else if (shareChannelCode.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_QZONE)) {
                if (mOnDetailArticleShare != null) {
                    mOnDetailArticleShare.onDetailQZONEClick();
                }

            } else if (shareChannelCode.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_SINA)) {
                if (mOnDetailArticleShare != null) {
                    mOnDetailArticleShare.onDetailSINAClick();
                }

            } else if (shareChannelCode.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_WECHAT)) {
                if (mOnDetailArticleShare != null) {
                    mOnDetailArticleShare.onDetailWEIXINClick();
                }

            } else if (shareChannelCode.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_WECHAT_TIMELINE)) {
                if (mOnDetailArticleShare != null) {
                    mOnDetailArticleShare.onDetailWeiChatTimeLineClick();
                }

            } else if (shareChannelCode.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_SMS)) {
                if (mOnDetailArticleShare != null) {
                    mOnDetailArticleShare.onDetailSMSClick();
                }

            }
        }

    }

    /**
     * Wraps the single image URL in a feed bean whose share field, cover and link all hold that
     * URL. It is passed as "feed" together with the from_article_detail flag.
     */
    private void onBoardShareClick(String imgUrl) {
        Intent intent = new Intent(context, ShareActivity.class);

        MainListFeedBean feedBean = new MainListFeedBean();
        MetaItem item = new MetaItem();
        feedBean.share = imgUrl;
        item.cover = imgUrl;
        item.url = imgUrl;
        feedBean.meta = new Meta();
        feedBean.meta.list = new ArrayList<MetaItem>();
        feedBean.meta.list.add(item);
        intent.putExtra("feed", feedBean);

        intent.putExtra("from_article_detail", true);
        context.startActivity(intent);
    }


    /**
     * Opens the multi-news page for the given term id and logs a related-click event.
     */
    @JavascriptInterface
    public void openChannel(int id) {

        MobileAnalytics.onEvent(context, "ClickRelatedIp_fromDetail");
        Intent intent = new Intent(context, MultiNewsActivity.class);//多元专辑页面
        intent.putExtra("termId", id);
        context.startActivity(intent);
    }

    @Override
    public void onSucess(ResponseInfo<String> result, int resultCode) {
    }


    /**
     * Only network failures are reported, as an analytics event; the success callback is empty.
     */
    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {
        MobileAnalytics.onEvent(context, "ErrorNoInternet");
    }

    public interface OnDetailArticleShare {
        void onDetailQQClick();

        void onDetailQZONEClick();

        void onDetailSINAClick();

        void onDetailWeiChatTimeLineClick();

        void onDetailWEIXINClick();

        void onDetailSMSClick();
    }

    /**
     * Passes the replied-to user's id and nickname to the host so it can show the comment box.
     */
    @JavascriptInterface
    public void replyTo(int uid, String nickname) {
        if (mShowCommentBoxCallBack != null) {
            mShowCommentBoxCallBack.showCommentBox(uid, nickname);
        }
    }

    public interface showCommentBoxCallBack {
        void showCommentBox(int uid, String nickname);
    }


    /**
     * Acts only when this bridge lives inside ShowBigImage; passing 0, 0 turns off the exit
     * animation.
     */
    @JavascriptInterface
    public void closeBigImageView() {
        if (context instanceof ShowBigImage) {
            ((ShowBigImage) context).finish();
            ((ShowBigImage) context).overridePendingTransition(0, 0);
        }
    }


    @JavascriptInterface
    public void openHomePage(int itemUid, String nickName) {
        // A uid of 0 opens the travel home page with isOtherUser as the string "true". Any other
        // uid opens ActivityMyHome and logs a profile-click event.
        if (itemUid == 0) {
            Intent tIntent = new Intent(context, ActivityMyHomeTravel.class);
            tIntent.putExtra("uid", itemUid);
            tIntent.putExtra("nickName", nickName);
            tIntent.putExtra("isOtherUser","true");
            context.startActivity(tIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_my_home_come_in, R.anim.activity_keep_now_anim);
        } else {
            Intent tIntent = new Intent(context, ActivityMyHome.class);
            tIntent.putExtra("uid", itemUid);
            tIntent.putExtra("nickName", nickName);
            context.startActivity(tIntent);
            MobileAnalytics.onEvent(context, "ClickHisProfile_viaComment_fromDetail");
            ((Activity) context).overridePendingTransition(R.anim.activity_my_home_come_in, R.anim.activity_keep_now_anim);
        }

    }

    /**
     * The argument is used as an article id: it is stored as "id" and also turned into a detail
     * URL by UrlContants.getDetail.
     */
    @JavascriptInterface
    public void openOtherPage(String url) {
        Intent intent = new Intent(context, XKNewsDetailsActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("interestArticle", true);
        b.putString("id", url);
        b.putString("url", UrlContants.getDetail(url));
        MobileAnalytics.onEvent(context, "ClickRelatedArticle_fromDetail");
        intent.putExtras(b);
        context.startActivity(intent);
    }


    /**
     * Decodes tag and description as UTF-8 and opens ImagePreviewActivity in detail-publish mode.
     * A decoding or start failure is caught and printed, so the page sees no error.
     */
    @JavascriptInterface
    public void openPublish(String tag, String desc) {
        try {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            String mTag = URLDecoder.decode(tag, "utf-8");
            String mDesc = URLDecoder.decode(desc, "utf-8");
            intent.putExtra("tag", mTag);
            intent.putExtra("desc", mDesc);
            intent.putExtra("publish_type", GnfConstants.PUBLISH_TYPE_DETAIL);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
            MobileAnalytics.onEvent(context, "ClickJoinUpload_fromDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
