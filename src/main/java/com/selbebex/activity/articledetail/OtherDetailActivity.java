/*
 * Shows a web page from the "url" extra in a configured WebView, with a title bar, a progress bar
 * and a share button. Page script reaches a bridge object named "android" that posts messages to
 * JsHandler to load a new address, reload, or close. Each message is acted on only while the shown
 * page is on the base host or on the host of the current url. Before each load, cookies from
 * XHttpUtils are set and an app tag is added to the user agent. Back steps through WebView history
 * unless the screen was opened from a binding flow, in which case it closes at once.
 */
package com.selbebex.activity.articledetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.activity.details.BaseDetailsActivity;
import com.bramero.activity.umeng.SharePictureWallActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.xk.utils.DeviceUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

@SuppressLint("JavascriptInterface")
public class OtherDetailActivity extends Activity implements View.OnClickListener, XHttpUtils.HttpConnURLListener {
    private ImageView iv_back;
    private ImageView iv_favorite;
    private TextView tv_article_detile_title;
    private ProgressBar pb_other_detail;

    private WebView other_webview;
    /**
     * Filled by onReceivedTitle; until then it is null and the share button does nothing.
     */
    private String title;
    /**
     * Starts as the "url" extra and is replaced by each 1010 message; refresh, share and
     * isOwnPage's host comparison all use its latest value.
     */
    private String url;
    private String baseUrl;
    private String TAG = "OtherDetailActivity";
    private boolean isBoundQQZone;
    private boolean isBoundSinaZone;
    private String index;//活动编号
    // 1010: 加载新网址, 1011: 关闭页面, 1012: 重新加载当前网址; 点链接到了别的站点的页面不能调用
    private Handler JsHandler = new Handler(){
        // The handler lives on the main thread, and isOwnPage checks the page shown when the
        // message is handled, not when it was posted.
        public void handleMessage(android.os.Message msg) {
            if (!isOwnPage(other_webview.getUrl())) {
                return;
            }
            String url;
            switch (msg.what) {
                case 1010:
                    url = msg.obj.toString();
                    // The field is updated before loading, so a later 1012 refresh reloads this
                    // new address.
                    OtherDetailActivity.this.url = url;//刷新和分享用当前网址
                    setWebView(url);
                    break;
                case 1011:
                    finishCurActivtiy();
                    break;
                case 1012:
                    // Reloads the url field rather than the page's current address, so pages
                    // reached through plain link clicks are replaced by the last set url.
                    setWebView();
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_detail);
        // configdata must come first because setWebView(url) needs the url from the extras;
        // initView must also run before it because setWebView uses other_webview.
        configdata();
        initView();

        setWebView(url);
    }

    /**
     * 用指定网址加载webView
     */
    private void setWebView(String url) {
        // 设置WebView属性，能够执行Javascript脚本
        setConfigWebView();
        // Cookies are set before loadUrl so the first request already carries them.
        XHttpUtils.setCookiesToWebView(this, url);

        // The tag is added to whatever user agent string is current when this runs.
        String userAgent = other_webview.getSettings().getUserAgentString() + " NaoDong android " + DeviceUtils.getAppVersionName();
        other_webview.getSettings().setUserAgentString(userAgent);

        other_webview.loadUrl(UrlContants.getUrl(url));

    }

    /**
     * Same steps as setWebView(String), but it loads the url field; the 1012 refresh message uses
     * it.
     */
    private void setWebView() {

        setConfigWebView();
        XHttpUtils.setCookiesToWebView(this, url);

        String userAgent = other_webview.getSettings().getUserAgentString() + " NaoDong android " + DeviceUtils.getAppVersionName();
        other_webview.getSettings().setUserAgentString(userAgent);

        other_webview.loadUrl(UrlContants.getUrl(url));
    }

    /**
     * 获取传递过来的数据
     */
    private void configdata() {
        Intent intent = getIntent();
        // A missing extra leaves url and index null.
        url = intent.getStringExtra("url");
        index = intent.getStringExtra("index");
        // Both flags default to false, which means normal in-WebView back navigation.
        isBoundQQZone = intent.getBooleanExtra("isBoundQQZone", false);
        isBoundSinaZone = intent.getBooleanExtra("isBoundSinaZone", false);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_favorite = (ImageView) findViewById(R.id.iv_article_detail_favorite);
        tv_article_detile_title = (TextView)findViewById(R.id.tv_article_detile_title);
        pb_other_detail = (ProgressBar) findViewById(R.id.pb_other_detail);
        other_webview = (WebView) findViewById(R.id.other_webview);

        iv_back.setOnClickListener(this);
        iv_favorite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishCurActivtiy();
                break;
            case R.id.iv_article_detail_favorite:
                // The title is null until the page reports one, so tapping share during the first
                // load does nothing.
                if (title != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Analytics get the activity number and the current url; index may be null if
                    // the extra was missing.
                    map.put("config_number", index);// 装入活动编号
                    map.put("config_url", url);// 装入具体跳转的url
                    MobileAnalytics.onEvent(this, "ClickShare_fromCustomWebpage", map);
                    share();
                }
                break;
        }
    }

    private void share() {
        Intent intent = new Intent(this, SharePictureWallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOtherDetailActivity", true);//判断是否来自该页面
        bundle.putString("other_url", url);
        bundle.putString("other_title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 关闭当前的页面
     */
    public void finishCurActivtiy() {
        //从新浪或QQ空间绑定过来时直接关闭页面, 否则先在webview内后退
        if (isBoundSinaZone) {
            // From a binding flow the screen closes even when the WebView has history to go back
            // to.
            finish();
            overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
        } else if (isBoundQQZone) {
            finish();
            overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
        } else {
            // Back steps through WebView history first; only with no history left does the screen
            // close with the exit animation.
            if (other_webview.canGoBack()) {
                other_webview.goBack();
            } else {
                finish();
                overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up, and returning true stops default handling from also closing
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCurActivtiy();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 往webView添加配置信息
     */
    private void setConfigWebView() {
        // The progress bar is looked up again on every setup call; a maximum of 100 matches the
        // 0–100 range of onProgressChanged.
        pb_other_detail = (ProgressBar) findViewById(R.id.pb_other_detail);
        pb_other_detail.setMax(100);
        // 获得WebSettings对象
        WebSettings settings = other_webview.getSettings();
        // 在当前webview内打开链接
        other_webview.setWebViewClient(new MyWebViewClient());
        // 配置webviewchrome
        other_webview.setWebChromeClient(new MyWebViewChrome());
        // 除去滚动条格式
        other_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        other_webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 设置点击事件
        other_webview.setOnClickListener(this);

        // 开启javascript
        settings.setJavaScriptEnabled(true);
        //支持使用javascript打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLightTouchEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //关闭页面上的缩放按钮
        settings.setBuiltInZoomControls(false);
        // 不阻止加载网络图片
        settings.setBlockNetworkImage(false);
        // 使做网页显示宽度适合屏幕宽度
        settings.setUseWideViewPort(true);
        // 设置插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        settings.supportMultipleWindows();
        // 是否可以自动加载图片
        settings.setLoadsImagesAutomatically(true);
        other_webview.requestFocusFromTouch();
        // This runs on every setWebView call, so the cache and history are cleared before each
        // explicit load, not only the first.
        other_webview.clearCache(true);
        other_webview.clearHistory();
        // These two file-URL access setters exist only from API 16, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= 16) {

            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);

        }
        OtherDetailJS2Java webViewJS2Java = new OtherDetailJS2Java(this);
        // The bridge is exposed to page script as window.android; each setup call registers a new
        // bridge under the same name.
        other_webview.addJavascriptInterface(webViewJS2Java, "android");
    }

    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
        switch (resultCode) {

        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {

    }

    private class MyWebViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: at 45 the bar shows 45 and is visible; at 100 it is hidden until the next
            // load reports less.
            pb_other_detail.setProgress(newProgress);
            if (newProgress == 100) {
                pb_other_detail.setVisibility(View.GONE);
            } else {
                pb_other_detail.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is kept for sharing and shown in the title bar.
            OtherDetailActivity.this.title = title;
            tv_article_detile_title.setText(title);
            super.onReceivedTitle(view, title);
        }
    }
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // cookie只给本站的网址
            if (BaseDetailsActivity.isBaseHostUrl(url)) {
                XHttpUtils.setCookiesToWebView(getApplicationContext(), url);
            }
            String ver = DeviceUtils.getAppVersionName();
            String userAgent = other_webview.getSettings().getUserAgentString();
            // The tag is added only if it is not already present, so repeated link clicks don't
            // stack it.
            if (!userAgent.contains(" NaoDong android ")) {
                other_webview.getSettings().setUserAgentString(userAgent + " NaoDong android " + ver);
            }
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 页面是否在本站, 或在应用打开的网址所在的站点
     */
    private boolean isOwnPage(String pageUrl) {
        // A null page url gives a null host, so only the base-host check can pass. Otherwise hosts
        // are compared ignoring case, so the same host in different letter cases counts as a
        // match.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return BaseDetailsActivity.isBaseHostUrl(pageUrl)
                || (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    /**
     * 设置js调用之后的webview
     * @param url
     */
    public void JSResetWebView(String url) {
        // The pooled message carries the decoded address to the 1010 branch of JsHandler.
        Message msg = Message.obtain();
        msg.what = 1010;
        msg.obj = url;
        JsHandler.sendMessage(msg);
    }

    public void JsRefreshWebView() {
    	// JavaScript bridge calls arrive off the main thread, so the refresh is posted to the
    	// main-thread handler instead of touching the WebView directly.
    	JsHandler.sendEmptyMessage(1012);
    }

    public void JsFinishCurActivtiy(){
    	// Closing goes through the same main-thread handler and the same host check as the other
    	// bridge actions.
    	JsHandler.sendEmptyMessage(1011);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileAnalytics.onResume(this);
        MobileAnalytics.onPageStart(TAG);

        other_webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAnalytics.onPause(this);
        MobileAnalytics.onPageEnd(TAG);
        // The page reloads on every pause, before the WebView itself is paused.
        other_webview.reload();
        other_webview.onPause();
    }
}
