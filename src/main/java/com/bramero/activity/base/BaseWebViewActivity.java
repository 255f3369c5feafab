/*
 * Base screen that shows a web page in a WebView under a title bar with back and "more" buttons, a
 * progress bar and an error image. initView finds the views and configures the WebView. That setup
 * turns on JavaScript, copies cookies for the subclass's getLoadUrl and for the base host, and
 * appends an app marker to the user agent. Links are loaded inside the same WebView, with cookies
 * and the user-agent marker applied again each time. onResume and onPause are forwarded to the
 * WebView. Both HTTP callbacks return false, so the base class's network-error toast shows on
 * failure.
 */
package com.bramero.activity.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.DeviceUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

/**
 * webview view
 */
public abstract class BaseWebViewActivity extends BaseHttpActivity implements
    View.OnClickListener {
    //标题 
    protected TextView mtvTitle = null;
    //加载webview
    protected WebView mWebView = null;
    //进度条 
    private ProgressBar mProgressBar = null;
    //菜单 右上角
    protected ImageView mivMore = null;
    // 加载出错或者没上网的情况下
    protected ImageView mImgError = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initView() {
        // The back button is the only control onClick acts on; it finishes the screen.
        ImageView navbar_btn_back_red = (ImageView) findViewById(R.id.iv_conver_back);
        mivMore = (ImageView) findViewById(R.id.iv_conver_more);
        // runOnUiThread runs the Runnable at once on the UI thread and otherwise queues it. In
        // both cases this lookup happens before the initWebView Runnable below, which needs
        // mWebView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView = (WebView) findViewById(R.id.details_webview);
            }
        });
        mtvTitle = (TextView) findViewById(R.id.tv_conver_title);
        mProgressBar = (ProgressBar) findViewById(R.id.details_progressbar);
        mImgError = (ImageView) findViewById(R.id.details_error);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initWebView();
            }
        });
        navbar_btn_back_red.setOnClickListener(this);
        //隐藏 更多
        mivMore.setVisibility(View.GONE);
        mImgError.setOnClickListener(this);
        mivMore.setOnClickListener(this);
        // With no network the error image is shown over the page area.
        if (!Common.isNetWorkAvailable(this)) {
            mImgError.setVisibility(View.VISIBLE);
        }
    }

    protected void initWebView() {
        //设置cookie
        XHttpUtils.setCookiesToWebView(this, getLoadUrl());
        //设置滚动条
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.requestFocusFromTouch();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows();
        webSettings.setLoadsImagesAutomatically(true);
        // Cookies are also set for the base host, which covers requests the page makes to the
        // app's own server.
        XHttpUtils.setCookiesToWebView(this, UrlContants.getBaseHost());
        //Jelly bean 禁止文件跨域访问
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //UA
        String ua = webSettings.getUserAgentString() + " NaoDong android " + DeviceUtils.getAppVersionName();
        // The appended " NaoDong android " plus version lets the server recognise the app's
        // WebView.
        webSettings.setUserAgentString(ua);
        //加载返回数据回调

        mWebView.setWebViewClient(new WebViewClient() {
            // Each new URL gets cookies again, and the contains check appends the user-agent
            // marker only once. Returning true after loadUrl keeps navigation inside this WebView
            // instead of leaving it to the system.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理cookie cookie 失效的 时候 他会向新url发送请求
                XHttpUtils.setCookiesToWebView(BaseWebViewActivity.this, url);
                String ua = view.getSettings().getUserAgentString();
                if (!ua.contains(" NaoDong android ")) {
                    ua = ua + " NaoDong android " + DeviceUtils.getAppVersionName();
                    view.getSettings().setUserAgentString(ua);
                }
                view.loadUrl(url);

                return true;
            }
        });
        //进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                // Progress is 0 to 100. The bar hides at 100 and reappears for any lower value, so
                // a new load shows it again.
                if (progress >= 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                super.onProgressChanged(view, progress);
            }
        });
    }

    //设置url 用于cookie

    protected abstract String getLoadUrl();

    @Override
    public void onResume() {
        super.onResume();
        // mWebView is set in a Runnable from initView, so these forwarders depend on that lookup
        // having already run.
        runOnUiThread(new Runnable() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void run() {
                mWebView.onResume();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mWebView.onPause();

            }
        });
    }

    @Override
    protected boolean onHttpSuccess(String data_result, int isCategory) {
        // Returning false from both callbacks leaves result handling to BaseHttpActivity, which
        // shows the network-error toast on failure.
        return false;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int isCategory) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_conver_back:
                finish();
                break;
        }
    }


}
