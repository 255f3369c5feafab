/*
 * Login runs in two steps: a third-party OAuth verification through the social SDK, then a POST of
 * every returned auth field plus the platform name. Only a parsed response with code 0 and a body
 * counts as a login. The stored user, cookie, push alias and analytics event are all set before
 * the activity finishes with the caller's result code. Every exit goes through finishLogin, which
 * sets the result, finishes and plays the slide-down transition. No sign-in button does anything
 * until the agreements box is checked.
 */
package com.bramero.activity.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserBean;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.selbebex.MyApplication;
import com.selbebex.activity.login.AgreementsActivity;
import com.selbebex.http.XHttpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.utils.GsonUtils;
import com.xk.utils.ToastUtils;

import im.naodong.gaonengfunaaa.R;

/**
 * 登录界面: 选择QQ/新浪微博/微信授权(友盟), 再把授权信息提交到 user/open_callback 完成登录。
 * 登录成功后保存用户信息、登录状态和cookie, 设置推送别名 UserId<uid>, 按启动者返回结果码:
 * 消息页(fromFragmentMessage) 103, 个人主页(fromActivityHome) 1234, 用户列表(fromTopUserLists) 1200, 其他 1。
 * 取消或返回时结果码为 0。
 */
public class AuthActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Both constants are 1 but belong to different channels, one for HTTP request codes and one
     * for activity requests, so they are never compared.
     */
    private static final int RESULTCODE_OPEN_CALLBACK = 1;
    private static final int REQUEST_AGREEMENTS = 1;

    private UMSocialService mController;
    private UMWXHandler wxHandler;
    private CheckBox cb_agreements;
    private SHARE_MEDIA mPlatform;
    /**
     * The default is 1. initData replaces it with the first matching extra in the order checked,
     * so an intent with both fromFragmentMessage and fromActivityHome gives 103.
     */
    private int mResultCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.login_title);
        cb_agreements = (CheckBox) findViewById(R.id.cb_login_agreements);
        btn_back.setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
        findViewById(R.id.tv_login_sina).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        findViewById(R.id.tv_login_agreements).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("fromFragmentMessage", false)) {
            mResultCode = 103;
        } else if (intent.getBooleanExtra("fromActivityHome", false)) {
            mResultCode = 1234;
        } else if (intent.getBooleanExtra("fromTopUserLists", false)) {
            mResultCode = 1200;
        }

        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // 新浪微博、QQ、微信授权
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqHandler.addToSocialSDK();
        wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finishLogin(0);
                break;
            case R.id.tv_login_qq:
                doOauthVerify(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_login_sina:
                doOauthVerify(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_login_wechat:
                // Only WeChat checks for an installed client first. QQ and Sina go straight to
                // verification.
                if (wxHandler.isClientInstalled()) {
                    doOauthVerify(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.toastShort(this, R.string.wechat_client_inavailable);
                }
                break;
            case R.id.tv_login_agreements:
                startActivityForResult(new Intent(this, AgreementsActivity.class), REQUEST_AGREEMENTS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 协议页: 1 同意, 0 取消
        if (requestCode == REQUEST_AGREEMENTS) {
            // A result of 1 checks the box, and any other result, including a back press that
            // returns 0, unchecks it.
            cb_agreements.setChecked(resultCode == 1);
        }
    }

    @Override
    public void onBackPressed() {
        finishLogin(0);
    }

    /**
     * 第三方授权, 成功后把授权信息提交到服务器
     */
    private void doOauthVerify(SHARE_MEDIA platform) {
        // Without agreement, none of the three platforms starts authorisation.
        if (!cb_agreements.isChecked()) {
            ToastUtils.toastShort(this, R.string.login_agree_first);
            return;
        }
        mController.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                ToastUtils.toastShort(AuthActivity.this, R.string.login_error);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // A completion without a uid counts as failure, and no server request is made.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    postUserInfo(value, platform);
                } else {
                    ToastUtils.toastShort(AuthActivity.this, R.string.login_error);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.toastShort(AuthActivity.this, R.string.cancell_login);
            }
        });
    }

    private void postUserInfo(Bundle value, SHARE_MEDIA platform) {
        // The platform is kept so that the success handler can store it and name it in the
        // analytics event.
        mPlatform = platform;
        RequestParams params = new RequestParams();
        // The enum's name is lowercased, so SINA is sent as "sina".
        params.addBodyParameter("platform", platform.toString().toLowerCase());
        // uid, screen_name, profile_image_url, gender, access_token ...
        for (String key : value.keySet()) {
            // Every key is copied as a string field. Bundle.getString returns null for any value
            // that is not a String.
            params.addBodyParameter(key, value.getString(key));
        }
        DataStorer.getInstance().setPlatFormAccessToken(value.getString("access_token"));
        onHttpPost(UrlContants.getPostUserInfoUrl(), params, RESULTCODE_OPEN_CALLBACK);
    }

    @Override
    protected boolean onHttpSuccess(String data_result, int resultCode) {
        if (resultCode == RESULTCODE_OPEN_CALLBACK) {
            UserBean userBean = GsonUtils.paser(data_result, UserBean.class);
            // Login succeeds only with code 0 and a body. Otherwise a toast is shown and the
            // screen stays open for another try.
            if (userBean != null && userBean.code == 0 && userBean.body != null) {
                // The raw response text is stored, not the parsed bean.
                DataStorer.getInstance().setUserInfo(data_result);
                DataStorer.getInstance().setLogin(true);
                DataStorer.getInstance().setPlatForm(mPlatform);
                // The session cookie from the HTTP client is saved with the "APPSESSION=" prefix.
                DataStorer.getInstance().setCookie("APPSESSION=" + XHttpUtils.getCookieSession(this));
                // The push alias is "UserId" followed by the uid, so uid 42 gives "UserId42".
                MiPushClient.setAlias(this, "UserId" + userBean.body.uid, null);
                MyApplication.user_login_in_msg = true;
                MobileAnalytics.onLogin(this, "Login" + mPlatform.toString());
                finishLogin(mResultCode);
            } else {
                ToastUtils.toastShort(this, R.string.login_error);
            }
        }
        return true;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int resultCode) {
        return false;
    }

    private void finishLogin(int resultCode) {
        setResult(resultCode);
        finish();
        // The transition is played after finish, as hideActivityUp2Down requires.
        hideActivityUp2Down();
    }
}
