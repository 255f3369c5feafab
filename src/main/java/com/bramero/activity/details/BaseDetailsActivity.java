/*
 * Provides the shared detail screen that shows an article in a WebView. initView binds the views
 * of the details layout, routes the back, favorite, error and delete clicks to this activity's
 * onClick, and hands the WebView lookup and then its setup to the UI thread in that order.
 * initWebView copies cookies for the base host into the WebView, enables JavaScript and zoom,
 * keeps link navigation inside the view while tagging the user agent with the app version, and
 * drives the progress bar from load progress. onResume and onPause report the page to analytics
 * and forward the lifecycle to the WebView.
 */
package com.bramero.activity.details;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.UrlContants;
import com.xk.utils.Common;
import com.xk.utils.DeviceUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.Locale;

/**
 * Every view wired in initView uses this activity as its click listener, so the onClick handling
 * comes from the concrete subclass.
 */
public abstract class BaseDetailsActivity extends BaseHttpActivity implements View.OnClickListener {
    protected TextView mtvTitle = null;
    protected WebView mWebView = null; // 文章主页面
    /**
     * Filled by the chrome client's load progress and hidden once loading reaches 100.
     */
    private ProgressBar mProgressBar = null;
    protected ImageView mivFavorite = null;
    protected ImageView mivDelete = null;
    protected ImageView mImgError = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
        mivFavorite = (ImageView)findViewById(R.id.iv_article_detail_favorite);
        mivDelete = (ImageView)findViewById(R.id.iv_delete);
        // The lookup and initWebView go through runOnUiThread one after the other, so they run in
        // that order and mWebView is set before initWebView reads it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 文章主页面
                mWebView = (WebView)findViewById(R.id.details_webview);
            }
        });
        mtvTitle = (TextView)findViewById(R.id.tv_article_detile_title);

        mProgressBar = (ProgressBar)findViewById(R.id.details_progressbar);
        mImgError = (ImageView)findViewById(R.id.details_error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initWebView();
            }
        });

        ivBack.setOnClickListener(this);
        mivFavorite.setOnClickListener(this);
        mImgError.setOnClickListener(this);
        mivDelete.setOnClickListener(this);

        // Only checked once at setup: without a network the error image is shown, and tapping it
        // reaches onClick like the other buttons.
        if (!Common.isNetWorkAvailable(this)) {
            mImgError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Copies the HTTP client's cookies for the base host into the WebView before any page is
        // loaded.
        XHttpUtils.setCookiesToWebView(BaseDetailsActivity.this, UrlContants.getBaseHost());
        // 去掉滚动条黑边
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.requestFocusFromTouch();
        // 获取webview的设置
        WebSettings webSettings = mWebView.getSettings();

        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 开启javascript创建新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启轻触感应事件
        webSettings.setLightTouchEnabled(true);
        // 不允许file URL中的js访问任意来源

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This setter only exists from API 16, hence the version guard.
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 设置是否允许访问文件
        webSettings.setAllowFileAccess(true);

        // 设置是否支持缩放(默认true)。
        webSettings.setSupportZoom(true);
        // 设置是否使用其内置的缩放机制。如果为false，则不能缩放此WebView (boolean)
        webSettings.setBuiltInZoomControls(false);

        // 是阻止网络图片(默认false)。true，WebView将不会从网络加载图片。
        webSettings.setBlockNetworkImage(false);

        // 是否使用广角视窗(默认false)。
        webSettings.setUseWideViewPort(true);
        // 查询是否支持多窗口
        webSettings.supportMultipleWindows();

        // 是否自动加载图片(默认true)
        webSettings.setLoadsImagesAutomatically(true);
        XHttpUtils.setCookiesToWebView(BaseDetailsActivity.this, UrlContants.getBaseHost());
        // Each navigation is loaded back into this same WebView, so links never leave the screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // 为要加载的url设置cookies
                if (isBaseHostUrl(url)) {
                    // Cookies are pushed only for URLs on the base host or its subdomains, as
                    // decided by isBaseHostUrl.
                    XHttpUtils.setCookiesToWebView(BaseDetailsActivity.this, url);
                }
                String UA = view.getSettings().getUserAgentString();
                String suffix = " NaoDong android " + DeviceUtils.getAppVersionName();
                // The suffix check stops the version tag being appended again on every navigation;
                // once the string ends with it, the user agent is left alone.
                if (UA == null || !UA.endsWith(suffix)) {
                    UA = UA + suffix;
                    view.getSettings().setUserAgentString(UA);
                }
                view.loadUrl(url);
                // Returning true tells the WebView the load was handled here, since loadUrl was
                // already called.
                return true;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);

                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    /**
     * Matches the URL's host against the host of UrlContants.getBaseHost(), case-insensitively; a
     * null URL, a null base, or a URL without a host gives false.
     */
    public static boolean isBaseHostUrl(String url) {
        String baseHost = UrlContants.getBaseHost();
        if (url == null || baseHost == null) {
            return false;
        }
        String base = Uri.parse(baseHost).getHost();
        // A base value with no scheme parses without a host, so the raw string itself is used as
        // the host.
        if (base == null) {
            base = baseHost;
        }
        base = base.toLowerCase(Locale.US);
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        // The leading dot limits matches to whole labels: with base "b.c", host "b.c" and "x.b.c"
        // match but "xb.c" does not.
        return host.equals(base) || host.endsWith("." + base);
    }

    /** (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        MobileAnalytics.onPageStart("DetailsActivity");
        MobileAnalytics.onResume(this);
        // 可能WebView仅仅是用来使用Javascript的话改方法没有必要执行。更有可能的是，JS的交互和暂停毫无关系,而WebView的 pause与resume只是当webView不再活跃时，对HTML5一些特性暂停。不在活跃，进入后台处理，对于页面中的
        // JavaScript以及 timer等的执行会继续。因此，当不再显示WebView时，可以安全的暂停一些操作如：动画以及地理定位等，通过调用 WebView#onPause()就可以很好的操作了。不过，这并不会关闭在页面中定义的 javascript的定时器。如果需要也可以调 pauseTimers()和
        // resumeTimers()来全局停止 javascript.
        runOnUiThread(new Runnable() {
            // WebView.onResume is public only from API 11, which the annotation declares.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run() {
                mWebView.onResume();
            }
        });
    }

    /** (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd("DetailsActivity");
        MobileAnalytics.onPause(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pauses the WebView's page features while the screen is not in front.
                mWebView.onPause();

            }
        });
    }

}
