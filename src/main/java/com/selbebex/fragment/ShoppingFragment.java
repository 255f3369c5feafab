/*
 * Shows the gold-coin mall inside a WebView. Pages are fetched through the base fragment's
 * onHttpGet with result code 21, and onHttpSuccess passes the JSON reply to parseDetailsHtml,
 * which loads its "body" field as HTML. mShopPageStatus and mCurrentUrl are the shared state.
 * onbuyBadgeUrl switches to the badge page, the back button and pageBack return to the main page,
 * and pageReload refetches whatever mCurrentUrl holds. Page JavaScript reaches this fragment in
 * two ways: through the GnfWebViewClient, which has this fragment as its OnShoppingJSListener, and
 * through a WebViewJSDNA2Java object exposed as "android".
 */
package com.selbebex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.fragment.BaseHttpFragment;
import com.bramero.js.GnfWebViewClient;
import com.bramero.listener.OnShoppingJSListener;
import com.bramero.listener.OnShoppingListener;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.DeviceUtils;
import com.xk.utils.ToastUtils;
import com.selbebex.MainActivity;
import com.selbebex.activity.articledetail.WebViewJSDNA2Java;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import org.json.JSONObject;

/**
 * 金币商城页面，通过WebView加载商城内容并响应页面中的JS调用
 */
public class ShoppingFragment extends BaseHttpFragment implements
		View.OnClickListener, WebViewJSDNA2Java.OnDetailArticleShare, OnShoppingJSListener {

	/** 商城主页面 **/
	private final static int SHOPPING_MAIN = 0x00;

	/** 勋章页面 **/
	private final static int SHOPPING_BUY_BADGE = 0x01;

	/** 详情webView的返回键icon **/
	private ImageView mBack;

	/** 右侧按钮 **/
	private ImageView mRightIcon;

	/**
	 * Created in initWebView and given this fragment as its OnShoppingJSListener, so page-driven
	 * calls such as showAlert, login and pageBack land here.
	 */
	private GnfWebViewClient mGnfWebViewClient;

	private String TAG = "ShoppingFragment";

	/** WEBVIEW标题 **/
	protected TextView mtvTitle = null;

	/** 进度条 **/
	private ProgressBar mProgressBar = null;

	/**
	 * Shown and hidden only by loadingShow and loadingHide when the page asks for it, separate
	 * from mProgressBar, which follows WebView load progress.
	 */
	private ProgressBar mProgressBar2 = null;

	/** 右侧三个点 **/
	protected ImageView mivMore = null;

	/**
	 * Made visible when offline at start, when the reply code is 404 or when parsing fails;
	 * tapping it runs pageReload.
	 */
	protected ImageView mImgError = null;

	/** webview **/
	protected WebView mWebView = null;

	/**
	 * 0商城主页面 1购买勋章页
	 **/
	private int mShopPageStatus = SHOPPING_MAIN;

	/**
	 * 当前页面URL 刷新时使用
	 **/
	private String mCurrentUrl;

	/**
	 * Base URL for loadDataWithBaseURL, so relative references in the returned HTML resolve
	 * against the app's assets js folder.
	 */
	private final String JS_PATH = "file:///android_asset/js";

	/**
	 * Bridge exposed to page scripts; its share callbacks come back to the empty onDetail*Click
	 * methods below.
	 */
	protected WebViewJSDNA2Java mJs = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_webview;
	}

	@Override
	protected void initView(View v) {
		mBack = (ImageView) v.findViewById(R.id.iv_conver_back);
		// mRightIcon and mivMore both look up iv_conver_more, so they are one view. The VISIBLE
		// call below overrides the earlier GONE, and a tap on it runs pageReload.
		mRightIcon = (ImageView) v.findViewById(R.id.iv_conver_more);
		mivMore = (ImageView) v.findViewById(R.id.iv_conver_more);
		mWebView = (WebView) v.findViewById(R.id.details_webview);
		mtvTitle = (TextView) v.findViewById(R.id.tv_conver_title);
		mProgressBar = (ProgressBar) v.findViewById(R.id.details_progressbar);
		mProgressBar2 = (ProgressBar) v.findViewById(R.id.loading_progress_bar);
		mImgError = (ImageView) v.findViewById(R.id.details_error);

		// Must run after the lookups above because it uses mWebView and mProgressBar.
		initWebView();

		mBack.setOnClickListener(this);
		mivMore.setVisibility(View.GONE);
		mImgError.setOnClickListener(this);
		mtvTitle.setText("金币商城");
		mRightIcon.setImageResource(R.drawable.shopping_refresh);
		mRightIcon.setVisibility(View.VISIBLE);
		mRightIcon.setOnClickListener(this);
		mivMore.setOnClickListener(this);
		// Only the error image is shown here; no request is issued from this method.
		if (!Common.isNetWorkAvailable(getActivity()))
			mImgError.setVisibility(View.VISIBLE);

	}

	/**
	 * Copies stored cookies into the WebView, configures scripting and display, and attaches the
	 * progress, JS-bridge and page clients.
	 */
	private void initWebView() {
		// 将已保存的cookie同步到WebView
		XHttpUtils.setCookiesToWebView(getActivity(),
				"http://v10.mallapp.example/page/dna");
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mWebView.requestFocusFromTouch();
		WebSettings s = mWebView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setJavaScriptCanOpenWindowsAutomatically(true);
		s.setLightTouchEnabled(true);
		s.setAllowFileAccess(true);
		s.setSupportZoom(true);
		s.setBuiltInZoomControls(false);
		s.setBlockNetworkImage(false);
		s.setUseWideViewPort(true);
		s.supportMultipleWindows();
		s.setLoadsImagesAutomatically(true);// 图片自动加载

		// A second cookie sync, this time for the base host, so pages from either address get the
		// session.
		XHttpUtils.setCookiesToWebView(getActivity(), UrlContants.getBaseHost());
		// setAllowUniversalAccessFromFileURLs exists only from API 16, so the guard keeps older
		// systems from calling it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			s.setAllowUniversalAccessFromFileURLs(false);

		// Appends the same app marker that XHttpUtils gives its HttpUtils client, so web and HTTP
		// requests carry one identity.
		String ua = s.getUserAgentString() + " NaoDong android "
				+ DeviceUtils.getAppVersionName();
		s.setUserAgentString(ua);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				// Once hidden at 100, the bar is not made visible again anywhere in this class.
				if (newProgress >= 100)
					mProgressBar.setVisibility(View.INVISIBLE);
				super.onProgressChanged(view, newProgress);
			}
		});
		mJs = new WebViewJSDNA2Java(getActivity());
		mJs.setOnDetailArticleShare(this);
		// Page scripts call the bridge through the global name "android".
		mWebView.addJavascriptInterface(mJs, "android");
		mGnfWebViewClient = new GnfWebViewClient(getActivity(), mWebView);
		mGnfWebViewClient.setOnShoppingJSListener(this);
		mWebView.setWebViewClient(mGnfWebViewClient);

	}

	@Override
	public void initData() {
		String url = "http://v10.mallapp.example/page/shop";
		// Stored before the request so pageReload can fetch the same page again.
		mCurrentUrl = url;
		// Result code 21 routes the reply to parseDetailsHtml in onHttpSuccess.
		onHttpGet(UrlContants.getUrl(url, null),
				21);
		initPaltformSDK();
	}

	private void initPaltformSDK() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_conver_back:
			// Only the badge page reacts to back; on the main page the tap does nothing.
			switch (mShopPageStatus) {
			case SHOPPING_BUY_BADGE:
				// 勋章返回键 跳转到商城主页
				ToastUtils.toastShort(mContext, "徽章界面的返回键");
				// Same steps as pageBack: refetch the main page, restore the title and reset the
				// status.
				String url = "http://v10.mallapp.example/page/shop";
				mCurrentUrl = url;
				onHttpGet(UrlContants.getUrl(url, null),
						21);
				mtvTitle.setText("金币商城");
				mShopPageStatus = SHOPPING_MAIN;
				break;
			}
			break;
		// The refresh icon and the error image both reload the current page.
		case R.id.iv_conver_more:
		case R.id.details_error:
			pageReload();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected boolean onHttpSuccess(String result, int resultCode) {

		switch (resultCode) {
		case 21:
			parseDetailsHtml(result);
			break;
		default:
			break;
		}

		// Every reply ends here with false, whichever result code it had.
		return false;
	}

	/**
	 * 解析商城页面数据并加载到WebView
	 * 
	 * @param result
	 */
	public void parseDetailsHtml(String result) {
		try {
			// A missing "code" or "body" makes the JSON getters throw, and the catch then shows
			// the error image.
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			// Only 404 counts as an error; any other code hides the image.
			if (code == 404) {
				mImgError.setVisibility(View.VISIBLE);
			} else {
				mImgError.setVisibility(View.GONE);
			}
			String content = json.getString("body");
			if (content != null)
				mWebView.loadDataWithBaseURL(JS_PATH, content, "text/html",
						"utf-8", null);
		} catch (Exception e) {
			e.printStackTrace();
			mImgError.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		// Failures are not handled here; the error image stays as it was.
		return false;
	}

	@Override
	public void onDetailQQClick() {

	}

	@Override
	public void onDetailQZONEClick() {

	}

	@Override
	public void onDetailSINAClick() {

	}

	@Override
	public void onDetailWEIXINClick() {

	}

	@Override
	public void onDetailWeiChatTimeLineClick() {

	}

	@Override
	public void onDetailSMSClick() {

	}

	@Override
	public void onbuyBadgeUrl(String url) {
		// Stored so that pageReload refetches the badge page rather than the main page.
		mCurrentUrl = url;
		onHttpGet(UrlContants.getUrl(url, null),
				21);
		mtvTitle.setText("徽章兑现");
		// Makes the back button and pageBack return to the main page.
		mShopPageStatus = SHOPPING_BUY_BADGE;

	}

	@Override
	public void pageReload() {
		// Refetches whichever URL was last set by initData, onbuyBadgeUrl or a return to the main
		// page.
		onHttpGet(UrlContants.getUrl(mCurrentUrl, null),
				21);
	}

	/**
	 * 自定AlertView 显示提示信息，点击按钮后回调
	 * 
	 * @param viewTitle
	 *            提示信息
	 * @param buttontitle
	 *            按钮文字
	 */
	@Override
	public void showAlert(String viewTitle, String buttontitle,
			OnShoppingListener onShoppingListener) {

		// Copied into final locals so the anonymous click listener can use them.
		final String title = viewTitle;
		final String button = buttontitle;
		final OnShoppingListener listener = onShoppingListener;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		LinearLayout layout = new LinearLayout(mContext);
		// A 40 dp title height, converted to pixels for this screen's density.
		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, Common.dip2px(mContext, 40));
		layout.setGravity(Gravity.CENTER);
		TextView tv = new TextView(mContext);
		tv.setLayoutParams(pm);
		tv.setText(title);
		tv.setGravity(Gravity.CENTER);
		layout.addView(tv, pm);
		builder.setCustomTitle(layout);
		builder.setPositiveButton(button,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only a positive button exists, so the page hears back only when the user
						// taps it.
						listener.onAlertClick("{ status:'ok' }");
					}
				});

		builder.create().show();

	}

	/**
	 * 自定Loading 实现方法
	 */
	@Override
	public void loadingShow() {
		// Unlike loadingHide, this sends no callback to the page.
		mProgressBar2.setVisibility(View.VISIBLE);

	}

	@Override
	public void loadingHide(OnShoppingListener onShoppingListener) {
		final OnShoppingListener listener = onShoppingListener;
		mProgressBar2.setVisibility(View.GONE);
		listener.onLoadinghide("{ status:'ok' }");
	}

	@Override
	public void login(OnShoppingListener onShoppingListener) {
		final OnShoppingListener listener = onShoppingListener;
		// The page gets "ok" before the login state is checked; the login screen opens only when
		// DataStorer reports no login.
		listener.onLoginCallback("{ status:'ok' }");
		if (!DataStorer.getInstance().isLogin())
			showLoginActivity();
	}

	@Override
	public void pageBack() {
		// The main page ignores this; only the badge page goes back to the mall.
		switch (mShopPageStatus) {
		case SHOPPING_BUY_BADGE:
			// 勋章返回键 跳转到商城主页
			String url = "http://v10.mallapp.example/page/shop";
			mCurrentUrl = url;
			onHttpGet(UrlContants.getUrl(url, null),
					21);
			mtvTitle.setText("金币商城");
			mShopPageStatus = SHOPPING_MAIN;
			break;
		}
	}

	/**
	 * The host activity must be a MainActivity, or the cast throws ClassCastException.
	 */
	public void showLoginActivity() {
		((MainActivity) getActivity()).showLoginActivity();
	}

}
