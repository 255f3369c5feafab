/*
 * Shows a scratch-card page in a WebView with a share-to-unlock button and reflects the page's
 * share state in native views. setWebView configures the view, hides the lock panel, and registers
 * a bridge named "android" that is wired back to this activity's fresh callback. It then loads the
 * page URL with version and session parameters. Script calls and the share screen's result lead to
 * jsCallBackHandler messages: 101 shows the panel with a finished share button, 102 shows the
 * panel alone, and the close and reset codes tear down or reload the page. Every link the page
 * follows opens in ActicalDetailWebViewActivity, and each finished load calls the page's shareInfo
 * function.
 */
package com.selbebex.activity.guagua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.umeng.GuaGuaShareActivity;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.xk.utils.DeviceUtils;
import com.selbebex.MyApplication;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public class GuaGuaShareWebVeiwActivity extends Activity implements
		View.OnClickListener, GuaGuaShareActivity.GuaguaViewShareActivityCallBack,
		GuaGuaShareWebViewJS2Java.GuaguaFreshCallBack, XHttpUtils.HttpConnURLListener{
	private static final String TAG = "GuaGuaShareWebVeiwActivity";

	public WebView oppoWebView;

	/** 抬头title */
	private TextView oppo_title_text;
	/** 替头后退 */
	private ImageView oppo_Back;

	private PushAgent mPushAgent;
	/** 解锁分享按钮 */
	public static RadioButton unlock_share;
	/** 请求url地址 */
	public static String baseUrl = "";

	/**
	 * Message codes read by jsCallBackHandler together with 101 and 102; all four values must stay
	 * distinct.
	 */
	public static int CLOSECURACTIVITY = 0;

	public static int RESETWEBVIEW = 1;

	private RelativeLayout guagau_loak_background_view;

	private TextView guagua_lock_image_text2;
	/** 进度条 */
	private ProgressBar pb;
	/** 上下文 */
	private Context baseContext;
	
	
	public static TextView guagua_lock_image_text;
	
	public GuaGuaShareActivity guaGuaShareActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_lottery_webview);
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
		setWebViewConfig();
		// 设置cookies
		XHttpUtils.setCookiesToWebView(this, UrlContants.getBaseHost());
		oppoWebView.getSettings().setUserAgentString(
				" NaoDong android " + DeviceUtils.getAppVersionName());
		String url = MyApplication.guagua_url;
		// Unlike the lottery screen, the stored URL is used as given, and the version and session
		// are appended as "&v=" and "&session=" parameters.
		url=url+"&v="+DeviceUtils.getAppVersionName();
		url=url+"&session="+XHttpUtils.getCookieSession(this);
		oppoWebView.loadUrl(url);
	}

	/**
	 * 设置webviewWiget的配置
	 */
	@SuppressLint("NewApi")
	public void setWebViewConfig() {
		pb = (ProgressBar) findViewById(R.id.pb_oppo);
		pb.setMax(100);
		oppoWebView = (WebView) findViewById(R.id.oppo_webview);
		unlock_share=(RadioButton)findViewById(R.id.guagua_lock_back_iamge);
		guagua_lock_image_text2=(TextView)findViewById(R.id.guagua_lock_image_text);
		unlock_share.setOnClickListener(this);
		guagau_loak_background_view=(RelativeLayout)findViewById(R.id.guagau_loak_background_view);
		// The lock panel starts hidden, and only handler messages 101 and 102 make it visible.
		guagau_loak_background_view.setVisibility(View.GONE);
		
		oppoWebView.setWebChromeClient(new MyWebChromeClient());
		oppoWebView.setWebViewClient(new MyWebViewClient());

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
		GuaGuaShareWebViewJS2Java webViewJS2Java = new GuaGuaShareWebViewJS2Java(this);
		// Links the bridge's guaguaShareButton to fresh in this activity; without this, that
		// script call would meet a null callback.
		webViewJS2Java.setGuaguaCallBack(this);
		oppoWebView.addJavascriptInterface(webViewJS2Java, "android");

	}

	/** 集成友盟 */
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
		jsCallBackHandler.sendEmptyMessage(CLOSECURACTIVITY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.oppo_back_random_scan:
			finishiOppoActivity();
			break;
		case R.id.guagua_lock_back_iamge:
			showShareWinIphone();
			break;
		}

	}
	
	/**
	 * 弹出分享界面
	 * 
	 */
	private void showShareWinIphone() {
		Intent intent=new Intent(this,GuaGuaShareActivity.class);
		// Request code 1010 is the one that onActivityResult checks.
		startActivityForResult(intent, 1010);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1010 with result code 10 counts as a finished share; any other result,
		// including a cancel, changes nothing.
		if(requestCode==1010&&resultCode==10){
			canGuaGuaShareSuccess();
		}
	}
	
	/**
	 * 分享后刮刮卡js处理
	 */
	public void canGuaGuaShareSuccess(){
		// Tells the page through shareSuccess(), then disables the share button, swaps its
		// background and clears both labels, so the share cannot be triggered again.
		oppoWebView.loadUrl("javascript:shareSuccess()");
		unlock_share.setBackgroundResource(R.drawable.guagua_share_success);
		unlock_share.setEnabled(false);
		unlock_share.setText("");
		guagua_lock_image_text2.setText("");		
	}
	
	@Override
	public void setGuaGuaShareOkCallback() {
		canGuaGuaShareSuccess();
	}
	
	

	private Handler jsCallBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 101 comes from fresh with code "2": it shows the panel in the shared state with the
			// share button unclickable.
			if(msg.what==101){
				setFreshIdel();
			}else if (msg.what == CLOSECURACTIVITY) {
				oppoWebView.clearCache(true);
				oppoWebView.clearHistory();
				oppoWebView.destroy();
				finish();
				overridePendingTransition(0,
						R.anim.activity_come_out);
			} else if (msg.what == RESETWEBVIEW) {
				setWebView();
			}else if(msg.what==102){
				guagau_loak_background_view.setVisibility(View.VISIBLE);
			}
			

		}

	};

	public void reSetWebView() {
		jsCallBackHandler.sendEmptyMessage(RESETWEBVIEW);
	}
	
	/**刷新 */
	@Override
	public void fresh(String code) {
		// Called on the bridge thread, so it posts to the handler. "2" sends 101 and "1" sends
		// 102; a non-numeric or null code throws NumberFormatException from Integer.parseInt.
		if(Integer.parseInt(code)==2){
			jsCallBackHandler.sendEmptyMessage(101);
		}else{
			jsCallBackHandler.sendEmptyMessage(102);
		}
	}
	
	
	/**
	 * Unlike canGuaGuaShareSuccess, this shows the panel, uses setClickable(false) instead of
	 * setEnabled, and does not call the page's shareSuccess().
	 */
	private void setFreshIdel(){
		
		guagau_loak_background_view.setVisibility(View.VISIBLE);
		unlock_share.setClickable(false);
		unlock_share.setBackgroundResource(R.drawable.guagua_share_success);
		unlock_share.setText("");
		guagua_lock_image_text2.setText("");				
	}
	

	public class MyWebViewClient extends WebViewClient{
		 @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
             // Every navigation is handed to ActicalDetailWebViewActivity with the target in the
             // "url" extra; returning true keeps this view on its current page.
             Intent intent=new Intent(GuaGuaShareWebVeiwActivity.this, ActicalDetailWebViewActivity.class);
             intent.putExtra("url", url);
             startActivity(intent);
             GuaGuaShareWebVeiwActivity.this.overridePendingTransition(R.anim.activity_come_in,0);
			 view.getSettings().setUserAgentString(
					" NaoDong android " + DeviceUtils.getAppVersionName());
          return true;
         }
		 
		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs the page's global shareInfo() after each finished load.
			view.loadUrl("javascript:shareInfo()");
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		 
	}
	
	
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// The bar is only hidden here at 100; this client has no branch that shows it again.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(0,
					R.anim.activity_come_out);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// No null check is needed here, because onCreate assigns oppoWebView through setWebView
		// before these lifecycle callbacks run.
		oppoWebView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		oppoWebView.onResume();
	}

	@Override
	public void onSucess(ResponseInfo<String> info, int resultTag) {
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultTag) {
	}
}
