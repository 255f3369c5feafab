/*
 * Shows a web page in a WebView with cookies and a session parameter, and lets the page's script
 * reload or close the screen through a bridge named "android". onCreate sets up push registration,
 * the title and the back button, then calls setWebView. setWebView configures the view, copies
 * cookies, sets a custom user agent and loads the page URL with the session appended. Script calls
 * and the back button post messages to jsCallBackHandler, which runs reloads and teardown on the
 * main thread. Followed links load in the same view: those on the base host or its subdomains get
 * cookies and the bridge, and all others lose the bridge.
 */
package com.selbebex.activity.guagua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bramero.datahelper.UrlContants;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.xk.utils.DeviceUtils;
import com.selbebex.MyApplication;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public class GuaGuaLotteryWebViewActivity extends Activity implements
		View.OnClickListener {
	private static final String TAG = "GuaGuaLotteryWebViewActivity";

	public WebView oppoWebView;

	private TextView oppo_title_text;

	private ImageView oppo_Back;

	private PushAgent mPushAgent;

	public static RadioButton unlock_share;

	public static String baseUrl = "";

	/**
	 * Message code read by jsCallBackHandler; it must stay different from RESETWEBVIEW, or one
	 * branch would shadow the other.
	 */
	public static int CLOSECURACTIVITY = 0;

	public static int RESETWEBVIEW = 1;

	private ProgressBar pb;

	/**
	 * Assigned in setUmengConfig and used by MyWebViewClient to copy cookies, so onCreate has to
	 * call setUmengConfig before any page navigates.
	 */
	private Context baseContext;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_oppo_lottery_webview);
		setUmengConfig();
		oppo_Back = (ImageView) this
				.findViewById(R.id.oppo_back_random_scan);
		oppo_title_text = (TextView) findViewById(R.id.oppo_title_text);
		oppo_title_text.setText(MyApplication.guagua_title);
		oppo_Back.setOnClickListener(this);
		setWebView();
	}

	/**
	 * 设置webveiw
	 */
	@SuppressLint("NewApi")
	public void setWebView() {
		// Has to run first, because it assigns oppoWebView and pb, which the lines below use.
		setWebViewConfig();
		// 设置cookies
		XHttpUtils.setCookiesToWebView(this, UrlContants.getBaseHost());
		oppoWebView.getSettings().setUserAgentString(
				" NaoDong android " + DeviceUtils.getAppVersionName());
		String url = UrlContants.getUrl(MyApplication.guagua_url);
		// The session is joined with "&", so it becomes an extra query parameter on the address
		// returned by UrlContants.getUrl.
		url=url+"&session="+XHttpUtils.getCookieSession(this);
		oppoWebView.loadUrl(url);
	}

	/**
	 * 设置webviewWiget的配置
	 */
	@SuppressLint("NewApi")
	public void setWebViewConfig() {
		// Each call finds the views again, installs new clients and a new bridge, and clears cache
		// and history, so a RESETWEBVIEW reload repeats the whole setup.
		pb = (ProgressBar) findViewById(R.id.pb_oppo);
		pb.setMax(100);
		oppoWebView = (WebView) findViewById(R.id.oppo_webview);
		oppoWebView.setWebViewClient(new MyWebViewClient());
		oppoWebView.setWebChromeClient(new MyWebChromeClient());

		oppoWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		oppoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		oppoWebView.getSettings().setLightTouchEnabled(true);
		oppoWebView.getSettings().setJavaScriptEnabled(true);
		oppoWebView.getSettings().setAllowFileAccess(true);
		oppoWebView.getSettings().setSupportZoom(true);
		oppoWebView.getSettings().setBuiltInZoomControls(false);
		oppoWebView.getSettings().setBlockNetworkImage(false);
		oppoWebView.getSettings().setUseWideViewPort(true);
		oppoWebView.getSettings().supportMultipleWindows();
		oppoWebView.getSettings().setLoadsImagesAutomatically(true);
		oppoWebView.requestFocusFromTouch();
		oppoWebView.clearCache(true);
		oppoWebView.clearHistory();

		// setAllowUniversalAccessFromFileURLs exists from API 16; turning it off keeps file-scheme
		// pages from reading content from other origins.
		if (Build.VERSION.SDK_INT >= 16) {
			oppoWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}

		GuaGuaWebViewJS2Java webViewJS2Java = new GuaGuaWebViewJS2Java(this);
		
		// The bridge name "android" is the same name that MyWebViewClient removes for pages off
		// the base host.
		oppoWebView.addJavascriptInterface(webViewJS2Java, "android");

	}

	private void setUmengConfig() {
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable(new IUmengRegisterCallback() {

			@Override
			public void onRegistered(String arg0) {

			}
		});
		System.out.println("device token" + UmengRegistrar.getRegistrationId(this));
		UmengRegistrar.getRegistrationId(this);
		this.baseContext = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 关闭当前Activity
	 */
	public void finishiOppoActivity() {
		// The bridge calls this from a WebView background thread, so it posts a message rather
		// than touching views, and the handler does the teardown.
		jsCallBackHandler.sendEmptyMessage(CLOSECURACTIVITY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.oppo_back_random_scan:
			finishiOppoActivity();
			break;
		}

	}

	/**
	 * Built on the main thread as the activity is constructed, so handleMessage runs on the UI
	 * thread.
	 */
	private Handler jsCallBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The close path clears cache and history and destroys the WebView before finishing
			// with the exit animation.
			if (msg.what == CLOSECURACTIVITY) {
				oppoWebView.clearCache(true);
				oppoWebView.clearHistory();
				oppoWebView.destroy();
				finish();
				GuaGuaLotteryWebViewActivity.this.overridePendingTransition(0,
						R.anim.activity_come_out);
			} else if (msg.what == RESETWEBVIEW) {
				// Reached through the bridge's guaguRefresh, which calls reSetWebView.
				setWebView();
			}

		}

	};

	public void reSetWebView() {
		jsCallBackHandler.sendEmptyMessage(RESETWEBVIEW);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key finishes directly with the same exit animation; unlike the close message,
		// it does not clear or destroy the WebView.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.activity_come_out);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 站外的页面不带cookie, 也不能调用js桥
			if (isBaseHostUrl(url)) {
				// Returning true below means this client loads every link itself, so cookies, the
				// bridge and the user agent are set again before each navigation.
				XHttpUtils.setCookiesToWebView(baseContext, url);
				view.addJavascriptInterface(new GuaGuaWebViewJS2Java(GuaGuaLotteryWebViewActivity.this), "android");
			} else {
				view.removeJavascriptInterface("android");
			}
			view.getSettings().setUserAgentString(
					" NaoDong android " + DeviceUtils.getAppVersionName());
			view.loadUrl(url);
			return true;
		}
	}

	private static boolean isBaseHostUrl(String url) {
		String base = UrlContants.getBaseHost();
		if (url == null || base == null) {
			return false;
		}
		String baseHost = Uri.parse(base).getHost();
		if (baseHost == null) {
			baseHost = base;
		}
		String host = Uri.parse(url).getHost();
		return host != null && (host.equalsIgnoreCase(baseHost)
				|| host.toLowerCase().endsWith("." + baseHost.toLowerCase()));
	}

	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// The bar hides at 100 and shows for any other value, so it comes back at the start of
			// each new load.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			} else {
				pb.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Passes the pause and resume on to the WebView; the null check covers the time before
		// setWebView has assigned it.
		if(oppoWebView!=null){
			oppoWebView.onPause();
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		if(oppoWebView!=null){
			oppoWebView.onResume();
		}
	}
	
}
