/*
 * Runs a share sheet that slides up from the bottom, wires the platform buttons, configures the
 * Umeng social controller and sends content to the chosen platform. Subclasses supply the
 * controller through getUMSocialService, the content through makeShareInfo, and hooks for server
 * reporting, comment syncing and finishing. A tap on a platform button first checks authorization.
 * An authorized tap fills the controller with content built for that platform by a shareX method
 * and then posts it through performShare; an unauthorized tap starts an OAuth flow instead. Post
 * results come back as delayed handler messages, and a success message runs the subclass hook and
 * the slide-out exit that finishes the activity.
 */
package com.bramero.activity.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bramero.activity.base.BaseActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.ShareInfo;
import com.bramero.datahelper.GnfConstants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.RenrenSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享的父类, 分享详情会保存在ShareInfo中
 */
public abstract class BaseShareActivity extends BaseActivity implements View.OnClickListener, XHttpUtils.HttpConnURLListener {
    public static final int RESULT_TYPE_CANCLE_COLLECT = 10;
    public static final int RESULT_TYPE_DISLIKE = 11;
    public static final int RESULT_TYPE_UPDATE = 12;
    /**
     * Shared by every share and auth path, but this class never assigns it: getUMSocialService
     * must set it before initSocialSDK touches its config.
     */
    UMSocialService mController;
    protected TextView rl_share_add_title;
    protected TextView rl_share_del_title;
    protected View rl_share_main;
    protected View rl_share_qq;
    protected View rl_share_qzone;
    protected View rl_share_sms;
    protected View rl_share_wechat;
    protected View rl_share_wechat_moment;
    protected View rl_share_weibo;
    protected View share_copy_layout;
    /**
     * Kept as fields, not locals, so onClick can ask them whether the WeChat client is installed
     * and goDoOauthVerify can reuse them as SSO handlers.
     */
    private UMWXHandler wxCircleHandler;
    private UMWXHandler wxHandler;
    /**
     * Order matters: getPlatformString picks entries by fixed index, so inserting or reordering
     * names changes which label each SHARE_MEDIA maps to.
     */
    protected String[] mPlatForm = new String[]{"QQ", "QZone", "Wechat", "wechatMoment", "Renren", "TencentWeibo", "ShortMessage", "SinaWeibo"};
    // 发送的处理消息
    protected final int HANDLE_MSG_SHARE_SUCCESS = 123;
    protected final int HANDLE_MSG_SHARE_FAIL = 124;
    Map<String, SHARE_MEDIA> mPlatformsMap = new HashMap<String, SHARE_MEDIA>();
    /**
     * Page the sheet was opened from, read from the "from" intent extra (0 when absent). It
     * decides whether the copy-link row shows, tags every analytics share event, and gates the
     * details broadcast after a successful share.
     */
    protected int mFrom = 0;
    /**
     * Set after the first slide-in so repeated global layout passes do not replay the entry
     * animation.
     */
    private boolean mAnimation = false;

    /**
     * Contract: must assign mController. initSocialSDK calls it and then dereferences the
     * controller at once, so leaving it null throws a NullPointerException.
     */
    protected abstract void getUMSocialService();

    /**
     * Runs after a successful post and before the exit animation starts, so subclass work happens
     * while the activity is still open.
     */
    protected abstract void onSuccessAndExit();

    /**
     * When true, performShare uses the controller's directShare for every platform except WEIXIN
     * and WEIXIN_CIRCLE, which always go through postShare.
     */
    protected abstract boolean getSyncComment();

    /**
     * Called at the start of every performShare, before the post is sent, so it runs whether or
     * not the share later succeeds.
     */
    protected abstract void postShare2Server();

    /**
     * @return 构造ShareInfo对象
     * @Title: makeShareInfo
     * @Description: 构造ShareInfo的抽象方法
     */
    protected abstract ShareInfo makeShareInfo(SHARE_MEDIA shareType);

    /**
     * @return true 表示ArticleDetail过来的share event
     * @Title: isArticleDetailShareEvent
     * @Description: 为true时授权结束后直接finish本界面
     */
    protected abstract boolean isArticleDetailShareEvent();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        // The rows for QQ Weibo and Renren are set INVISIBLE, so they keep their space in the
        // layout, while the report row is GONE and collapses. All three still get this click
        // listener.
        rl_share_main = findViewById(R.id.rl_share_main);
        rl_share_weibo = findViewById(R.id.rl_share_weibo);
        rl_share_wechat = findViewById(R.id.rl_share_wechat);
        rl_share_wechat_moment = findViewById(R.id.rl_share_wechat_moment);
        rl_share_qq = findViewById(R.id.rl_share_qq);
        rl_share_qzone = findViewById(R.id.rl_share_qzone);
        rl_share_sms = findViewById(R.id.rl_share_sms);
        View rl_share_qqweibo = findViewById(R.id.rl_share_qqweibo);
        rl_share_qqweibo.setVisibility(View.INVISIBLE);
        View rl_share_renren = findViewById(R.id.rl_share_renren);
        rl_share_renren.setVisibility(View.INVISIBLE);
        View rl_share_copy_link = findViewById(R.id.rl_share_copy_link);
        share_copy_layout = findViewById(R.id.share_copy_layout);
        View rl_share_fav = findViewById(R.id.rl_share_fav);
        rl_share_add_title = (TextView) findViewById(R.id.rl_share_add_title);
        rl_share_del_title = (TextView) findViewById(R.id.rl_share_del_title);
        View rl_share_dislike = findViewById(R.id.rl_share_dislike);
        View rl_share_report = findViewById(R.id.rl_share_report);
        rl_share_report.setVisibility(View.GONE);
        View rl_share_openwebpage = findViewById(R.id.rl_share_openwebpage);
        TextView tv_activity_share_cancel = (TextView) findViewById(R.id.tv_activity_share_cancel);
        rl_share_main.setOnClickListener(this);
        rl_share_weibo.setOnClickListener(this);
        rl_share_qqweibo.setOnClickListener(this);
        rl_share_wechat.setOnClickListener(this);
        rl_share_wechat_moment.setOnClickListener(this);
        rl_share_qq.setOnClickListener(this);
        rl_share_qzone.setOnClickListener(this);
        rl_share_renren.setOnClickListener(this);
        rl_share_sms.setOnClickListener(this);
        rl_share_copy_link.setOnClickListener(this);
        rl_share_fav.setOnClickListener(this);
        rl_share_dislike.setOnClickListener(this);
        rl_share_report.setOnClickListener(this);
        tv_activity_share_cancel.setOnClickListener(this);
        rl_share_openwebpage.setOnClickListener(this);
        // Heights are only known after layout, so the slide-in distance is read here. The listener
        // is never removed, which is why entryAnimation guards itself with mAnimation.
        rl_share_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                entryAnimation(rl_share_main);
            }
        });
        // Example: with no "from" extra, mFrom is 0, and unless that equals
        // GnfConstants.FROM_PAGE_DETAILS the copy-link block is hidden.
        mFrom = getIntent().getIntExtra("from", 0);
        if (mFrom != GnfConstants.FROM_PAGE_DETAILS) {
            share_copy_layout.setVisibility(View.GONE);
        }

        // Replaces the handler inherited from BaseActivity; the share listeners post their result
        // codes on this instance.
        mHandler = new UIHandler(this);
    }

    @Override
    protected void initData() {
        initSocialSDK();

    }

    /**
     * Falls back to the first name ("QQ") for any platform not listed. For example,
     * SHARE_MEDIA.SMS matches the seventh branch and returns mPlatForm[6], "ShortMessage".
     */
    protected String getPlatformString(SHARE_MEDIA platform) {
        String ret = mPlatForm[0];
        if (platform == SHARE_MEDIA.QQ) {
            ret = mPlatForm[0];
        } else if (platform == SHARE_MEDIA.QZONE) {
            ret = mPlatForm[1];
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            ret = mPlatForm[2];
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            ret = mPlatForm[3];
        } else if (platform == SHARE_MEDIA.RENREN) {
            ret = mPlatForm[4];
        } else if (platform == SHARE_MEDIA.TENCENT) {
            ret = mPlatForm[5];
        } else if (platform == SHARE_MEDIA.SMS) {
            ret = mPlatForm[6];
        } else if (platform == SHARE_MEDIA.SINA) {
            ret = mPlatForm[7];
        }
        return ret;
    }

    /**
     * Worked example: a 600 px tall sheet starts offset 600 px down and moves to 0 over 300 ms, so
     * it appears to rise from below the screen.
     */
    private void entryAnimation(View view) {
        if (!mAnimation) {
            int viewHeight = view.getHeight();
            TranslateAnimation animation = new TranslateAnimation(0, 0, viewHeight, 0);
            animation.setDuration(300);
            view.startAnimation(animation);
            mAnimation = true;
        }
    }

    /**
     * SMS is registered before getUMSocialService runs because it does not touch mController;
     * every later step needs the controller the subclass has just assigned.
     */
    private void initSocialSDK() {
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        getUMSocialService();
        // 添加新浪SSO授权
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // 添加QQ、QZone平台
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqHandler.addToSocialSDK();
        QZoneSsoHandler qzoneHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qzoneHandler.addToSocialSDK();

        // 添加微信、微信朋友圈平台
        wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        // A second handler instance with setToCircle(true) targets moments rather than chats;
        // onClick and goDoOauthVerify keep the two apart through wxHandler and wxCircleHandler.
        wxCircleHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        RenrenSsoHandler renrenSsoHandler = new RenrenSsoHandler(this, "YOUR_RENREN_APP_ID", "YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY");
        mController.getConfig().setSsoHandler(renrenSsoHandler);

        // Turns off the SDK's own toast messages; performShare calls this again before each post.
        mController.getConfig().closeToast();
    }

    /**
     * QQ平台分享
     */
    public void shareQQ() {
        // makeShareInfo is asked for content per platform, so a subclass can return different text
        // or links for each target. The analytics event is logged before anything is posted, so it
        // counts attempts rather than successes.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.QQ);
        MobileAnalytics.shareEvent(this, mFrom, "qq");

        QQShareContent qqShareContent = new QQShareContent();
        // 设置分享文字
        qqShareContent.setShareContent(shareInfo.content);
        // 设置分享title
        qqShareContent.setTitle(shareInfo.title);
        // 设置分享图片
        UMImage umiImage;
        // TextUtils.isEmpty is true for both null and "", so content without an image URL falls
        // back to the app launcher icon.
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }
        // 设置点击分享内容的跳转链接
        qqShareContent.setTargetUrl(shareInfo.url);
        qqShareContent.setShareMedia(umiImage);
        // Only stores the content on the controller; nothing is sent until performShare posts for
        // the same platform.
        mController.setShareMedia(qqShareContent);
    }

    /**
     * 分享到QQ空间
     */
    public void shareQQZone() {
        // Same pattern as shareQQ: content, target URL and title come from the ShareInfo, and the
        // image falls back to the launcher icon.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.QZONE);
        MobileAnalytics.shareEvent(this, mFrom, "qzone");
        QZoneShareContent qZoneShareContent = new QZoneShareContent();
        // 设置分享文字
        qZoneShareContent.setShareContent(shareInfo.content);
        // 设置点击消息的跳转URL
        qZoneShareContent.setTargetUrl(shareInfo.url);
        UMImage umiImage;
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }
        // 设置分享title
        qZoneShareContent.setTitle(shareInfo.title);
        qZoneShareContent.setShareMedia(umiImage);
        mController.setShareMedia(qZoneShareContent);
    }

    /**
     * 发到新浪微博
     */
    public void shareSinaWeibo() {
        // The analytics label here is "weibo", not the "SinaWeibo" name that getPlatformString
        // returns for this platform.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.SINA);
        MobileAnalytics.shareEvent(this, mFrom, "weibo");
        SinaShareContent shareContent = new SinaShareContent();
        shareContent.setShareContent(shareInfo.content);
        shareContent.setTitle(shareInfo.title);
        // 设置点击消息的跳转URL
        shareContent.setTargetUrl(shareInfo.url);
        UMImage umiImage;
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }

        shareContent.setShareMedia(umiImage);
        mController.setShareMedia(shareContent);
    }

    /**
     * 发到腾讯微博
     */
    public void shareTXWeibo() {
        // Reached only from the QQ Weibo row, which initView hides but leaves clickable.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.TENCENT);
        MobileAnalytics.shareEvent(this, mFrom, "tencentWeibo");
        TencentWbShareContent shareContent = new TencentWbShareContent();
        shareContent.setShareContent(shareInfo.content);
        shareContent.setTitle(shareInfo.title);
        // 设置点击消息的跳转URL
        shareContent.setTargetUrl(shareInfo.url);
        UMImage umiImage;
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }
        shareContent.setShareMedia(umiImage);
        mController.setShareMedia(shareContent);
    }

    /**
     * @Title: shareWeixin
     * @Description: 分享到微信
     * @param:
     * @return: void
     * @throws
     */
    public void shareWeixin() {
        // Called only after onClick has confirmed through wxHandler that the WeChat client is
        // installed.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.WEIXIN);
        MobileAnalytics.shareEvent(this, mFrom, "wechat");
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // 设置分享文字
        weixinContent.setShareContent(shareInfo.content);
        // 设置title
        weixinContent.setTitle(shareInfo.title);
        // 设置分享内容跳转URL
        weixinContent.setTargetUrl(shareInfo.url);
        // 设置分享图片
        UMImage umiImage;
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }
        weixinContent.setShareMedia(umiImage);
        mController.setShareMedia(weixinContent);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareWeixinGroup() {
        // Uses CircleShareContent rather than WeiXinShareContent; this is what sends it to moments
        // instead of a chat.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
        MobileAnalytics.shareEvent(this, mFrom, "wechatMoment");
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareInfo.content);
        // 设置朋友圈title
        circleMedia.setTitle(shareInfo.title);
        // 设置分享内容跳转URL
        circleMedia.setTargetUrl(shareInfo.url);

        UMImage umiImage;
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }
        circleMedia.setShareMedia(umiImage);
        mController.setShareMedia(circleMedia);
    }

    /**
     * 分享到人人
     */
    public void shareRenren() {
        // Reached only from the Renren row, which initView sets INVISIBLE.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.RENREN);
        MobileAnalytics.shareEvent(this, mFrom, "renren");
        RenrenShareContent share = new RenrenShareContent();
        share.setShareContent(shareInfo.content);
        share.setTitle(shareInfo.title);
        share.setTargetUrl(shareInfo.url);
        UMImage umiImage;
        if (TextUtils.isEmpty(shareInfo.imgUrl)) {
            umiImage = new UMImage(this, R.drawable.ic_launcher);
        } else {
            umiImage = new UMImage(this, shareInfo.imgUrl);
        }
        share.setShareMedia(umiImage);
        mController.setShareMedia(share);
    }

    /**
     * @Title: shareSMS
     * @Description: 发送短信
     * @param:
     * @return: void
     * @throws
     */
    public void shareSMS() {
        // Only the text goes into the message; title, target URL and image from the ShareInfo are
        // ignored for SMS.
        ShareInfo shareInfo = makeShareInfo(SHARE_MEDIA.SMS);
        MobileAnalytics.shareEvent(this, mFrom, "sms");
        SmsShareContent share = new SmsShareContent();
        share.setShareContent(shareInfo.content);
        mController.setShareMedia(share);
    }

    /**
     * Expects the matching shareX method to have set the controller's media first, as every
     * onClick branch does. Both branches report through the same messages: result code 200 posts
     * HANDLE_MSG_SHARE_SUCCESS and any other code posts HANDLE_MSG_SHARE_FAIL, each 200 ms later.
     */
    protected void performShare(SHARE_MEDIA platform) {
        postShare2Server();
        mController.getConfig().closeToast();
        // Example: with getSyncComment() true, a SINA share goes through directShare with no SDK
        // screen, while a WEIXIN share still goes through postShare.
        if (platform != SHARE_MEDIA.WEIXIN_CIRCLE && platform != SHARE_MEDIA.WEIXIN && getSyncComment()) {
            // 进行无界面评论的同步
            mController.directShare(this, platform, new SocializeListeners.SnsPostListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                    if (eCode == 200) {
                        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_SHARE_SUCCESS, 200);
                    } else {
                        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_SHARE_FAIL, 200);
                    }
                }
            });
        } else {
            mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                    if (eCode == 200) {

                        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_SHARE_SUCCESS, 200);
                    } else {
                        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_SHARE_FAIL, 200);
                    }
                }
            });
        }

    }

    /**
     * The broadcast carries no extras, only the ACTION_DETAILS_ACTIVITY action that receivers
     * match on.
     */
    private void sendBroadcastUpdateUserInfo(Activity a) {
        Intent intent = new Intent(GnfConstants.ACTION_DETAILS_ACTIVITY);
        a.sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here, such as copy link, favourite, dislike, report and open web page,
        // reach onShareClick through the default branch.
        switch (v.getId()) {
            case R.id.rl_share_main:
                onExitAnimation();
                break;
            case R.id.rl_share_qq:
                // An authorized tap shares immediately. Otherwise only the OAuth flow starts, and
                // the user has to tap again to share.
                if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.QQ)) {
                    shareQQ();
                    performShare(SHARE_MEDIA.QQ);
                } else {
                    goDoOauthVerify(SHARE_MEDIA.QQ);
                }

                break;
            case R.id.rl_share_qzone:

                if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.QZONE)) {
                    shareQQZone();
                    performShare(SHARE_MEDIA.QZONE);
                } else {
                    goDoOauthVerify(SHARE_MEDIA.QZONE);
                }

                break;
            case R.id.rl_share_weibo:

                if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {
                    shareSinaWeibo();
                    performShare(SHARE_MEDIA.SINA);
                } else {
                    goDoOauthVerify(SHARE_MEDIA.SINA);
                }

                break;
            case R.id.rl_share_renren:
                if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.RENREN)) {
                    shareRenren();
                    performShare(SHARE_MEDIA.RENREN);
                } else {
                    goDoOauthVerify(SHARE_MEDIA.RENREN);
                }

                break;
            case R.id.rl_share_wechat:
                // The installed-client check comes before the auth check, so without the app the
                // user gets a toast and no OAuth attempt.
                if (wxHandler.isClientInstalled()) {
                    if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.WEIXIN)) {
                        shareWeixin();
                        performShare(SHARE_MEDIA.WEIXIN);
                    } else {
                        goDoOauthVerify(SHARE_MEDIA.WEIXIN);
                    }

                } else {
                    ToastUtils.toastShort(this, "您没有安装微信，请选择其他登录方式");
                }

                break;
            case R.id.rl_share_wechat_moment:
                if (wxCircleHandler.isClientInstalled()) {
                    if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        shareWeixinGroup();
                        performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {
                        goDoOauthVerify(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                } else {
                    ToastUtils.toastShort(this, "您没有安装微信，请选择其他登录方式");
                }

                break;

            case R.id.rl_share_qqweibo:
                if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT)) {
                    shareTXWeibo();
                    performShare(SHARE_MEDIA.TENCENT);
                } else {
                    goDoOauthVerify(SHARE_MEDIA.TENCENT);
                }

                break;

            case R.id.rl_share_sms:
                // SMS skips the authorization check and is posted straight away.
                shareSMS();
                performShare(SHARE_MEDIA.SMS);
                break;
            case R.id.tv_activity_share_cancel:
                onExitAnimation();
                break;

            default:
                onShareClick(v);
                break;
        }
    }

    @Override
    public void handleMessageToUI(Message msg) {
        // Only the success code is handled. HANDLE_MSG_SHARE_FAIL and any other what value are
        // ignored, and the sheet stays open.
        if (msg.what == HANDLE_MSG_SHARE_SUCCESS) {
            // The details page is told to refresh only when it opened this sheet.
            if (mFrom == GnfConstants.FROM_PAGE_DETAILS) {
                sendBroadcastUpdateUserInfo(this);
            }

            onSuccessAndExit();
            onExitAnimation();
        }
    }

    /**
     * Reverse of the entry slide: the sheet moves down by its own height over 300 ms. finish()
     * runs only when the animation ends, and overridePendingTransition(0, 0) then suppresses the
     * window transition so only the slide is seen.
     */
    public void onExitAnimation() {
        int viewHeight = rl_share_main.getHeight();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, viewHeight);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BaseShareActivity.this.finish();
                BaseShareActivity.this.overridePendingTransition(0, 0);
            }
        });
        rl_share_main.startAnimation(animation);
    }

    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
    }

    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {

    }

    @Override
    public void onBackPressed() {
        onExitAnimation();
    }

    // 如果你要添加更多的分享，请根据自己的需求重写此方法，否则分享默认类型的按钮将不起作用
    protected void onShareClick(View vId) {
    }

    /**
     * A null platform does nothing. QZONE, SINA, WEIXIN, WEIXIN_CIRCLE and RENREN get an SSO
     * handler set first; the other platforms go to doOauthVerify with the handlers already
     * configured. A completed authorization does not start the share.
     */
    protected void goDoOauthVerify(SHARE_MEDIA v) {
        if (v != null) {
            if (v == SHARE_MEDIA.QZONE) {
                // 添加QZone平台
                mController.getConfig().setSsoHandler(new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
            } else if (v == SHARE_MEDIA.SINA) {
                // 添加新浪SSO授权
                mController.getConfig().setSsoHandler(new SinaSsoHandler());
            } else if (v == SHARE_MEDIA.WEIXIN) {
                // 添加微信平台
                mController.getConfig().setSsoHandler(wxHandler);
            } else if (v == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // 添加微信朋友圈平台
                mController.getConfig().setSsoHandler(wxCircleHandler);
            } else if (v == SHARE_MEDIA.RENREN) {
                mController.getConfig().setSsoHandler(new RenrenSsoHandler(this, "YOUR_RENREN_APP_ID", "YOUR_RENREN_API_KEY",
                        "YOUR_RENREN_SECRET_KEY"));
            }
            // 获取相关授权信息
            mController.doOauthVerify(this, v, new SocializeListeners.UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SocializeException e, SHARE_MEDIA platform) {
                    // On error, success and cancel alike, the activity closes only for
                    // article-detail share events; otherwise the sheet stays open for another tap.
                    if (isArticleDetailShareEvent()) {
                        BaseShareActivity.this.finish();
                    }
                }

                @Override
                public void onComplete(Bundle value, SHARE_MEDIA platform) {
                    if (isArticleDetailShareEvent()) {
                        BaseShareActivity.this.finish();
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    if (isArticleDetailShareEvent()) {
                        BaseShareActivity.this.finish();
                    }
                }
            });
        }
    }

}
