/*
 * Static HTTP helper around one lazily built xUtils HttpUtils client and one
 * PreferencesCookieStore (pcs) that keeps cookies in preferences. setContext should come before
 * the first getHttpUtils call, because the store is created from that context and handed to the
 * client. connUrl2GetData and postData2Server report results through HttpConnURLListener with the
 * caller's result code. After a successful post, the underlying client's cookies are copied into
 * pcs. setCookiesToWebView then copies pcs into the WebView CookieManager, so web pages share the
 * session.
 */
package com.selbebex.http;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bramero.analytics.MobileAnalytics;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.xk.utils.DeviceUtils;
import com.xk.utils.LogUtils;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @className XHttpUtils
 * 
 * @description 通讯管理封装类
 * 
 */
public class XHttpUtils {

	protected static final String TAG = XHttpUtils.class.getSimpleName();
	/**
	 * Built once in getHttpUtils and reused by every request.
	 */
	private static HttpUtils httpUtils = null;
	/**
	 * 10 * 1000 = 10,000 ms.
	 */
	private static final int TIMEOUT = 10 * 1000;

	/** for cookie */
	private static Context context;
	/**
	 * Shared by the HTTP client and the WebView sync; created from whichever context first reaches
	 * one of the null checks.
	 */
	private static PreferencesCookieStore pcs;
	public CookieStore cookieStore;

	public static void printCookie() {
		if (pcs != null)
			LogUtils.d("----pcs.toString()=" + pcs.toString());
	}

	/**
	 * Each stored cookie is sent as "name=value" for the given url; domain and path are not passed
	 * on.
	 */
	public static void setCookiesToWebView(Context context, String url) {
		if (pcs == null && context != null)
			pcs = new PreferencesCookieStore(context);
		List<Cookie> cookies = pcs.getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			LogUtils.d("-----" + cookie.getName());

			synCookies(context, url, cookie.getName() + "="
					+ cookie.getValue());
		}
	}
	
	
	/**
	 * Returns the APPSESSION cookie's value, or an empty string when the store has no such cookie.
	 */
	public static String getCookieSession(Context context){
		if (pcs == null && context != null)
			pcs = new PreferencesCookieStore(context);
		Cookie cookie = pcs.getCookie("APPSESSION");
		if(cookie!=null)
			return cookie.getValue();
		return "";
	}
	
	/**
	 * Private because all members are used statically.
	 */
	private XHttpUtils() {
	};

	public static void synCookies(Context context, String url, String value) {
		// createInstance must precede getInstance on the sync manager; sync then flushes the new
		// cookie.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, value);
		CookieSyncManager.getInstance().sync();
	}

	public static HttpUtils getHttpUtils() {
		// The store can only be built once setContext has supplied a context.
		if (pcs == null && context != null)
			pcs = new PreferencesCookieStore(context);
		if (httpUtils == null) {
			// Matches the marker appended to the WebView user agent.
			httpUtils = new HttpUtils("NaoDong android "
					+ DeviceUtils.getAppVersionName());
			httpUtils.configTimeout(XHttpUtils.TIMEOUT);
			httpUtils.configCookieStore(pcs);
			// Zero cache size and expiry plus zero retries mean each request goes to the network
			// exactly once.
			httpUtils.configHttpCacheSize(0);
			httpUtils.configDefaultHttpCacheExpiry(0);
			httpUtils.configRequestRetryCount(0);
		}
		return httpUtils;
	}

	public static void setContext(Context con) {
		context = con;
	}

	public static void connUrl2GetData(
			final HttpRequest.HttpMethod httpMethord,
			String resultUrl,
			final HttpConnURLListener httpConnURLListener,
			final int ResultCode) {
		if (httpUtils == null)
			httpUtils = getHttpUtils();

		LogUtils.d("-----url=" + resultUrl);
		httpUtils.send(httpMethord, resultUrl,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (httpConnURLListener != null)
							httpConnURLListener.onSucess(responseInfo,
									ResultCode);

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d("--- 未获取到数据信息 " + msg);
						// Every failure is logged under this event, whatever its cause.
						MobileAnalytics.onEvent(context, "ErrorNoInternet ");
						if (httpConnURLListener != null)
							httpConnURLListener.onFailure(error, msg,
									ResultCode);
					}
				});
	}

	public static void cleanCookie() {
		// Calling getHttpUtils first is what creates pcs from the stored context before clear.
		if (httpUtils == null)
			httpUtils = getHttpUtils();
		pcs.clear();
	}

	public static void postData2Server(
			final HttpRequest.HttpMethod httpMethord,
			String resultUrl,
			final HttpConnURLListener httpConnURLListener,
			RequestParams params,
			final int ResultCode) {
		if (httpUtils == null)
			httpUtils = getHttpUtils();
		LogUtils.d("---- url =" + resultUrl);
		httpUtils.send(httpMethord, resultUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("-- Post onFailure  msg="
								+ error.getMessage());
						LogUtils.i("-- arg1=" + msg);
						if (httpConnURLListener != null)
							httpConnURLListener.onFailure(error, msg,
									ResultCode);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Cookies are saved only when a listener was given.
						if (httpConnURLListener != null) {
							// 保存响应中的cookie
							DefaultHttpClient mm = (DefaultHttpClient) httpUtils
									.getHttpClient();
							CookieStore cs = mm.getCookieStore();
							for (Cookie cookie : cs.getCookies()) {
								if (pcs == null)
									pcs = new PreferencesCookieStore(context);
								// Copies into the persistent store so later sessions and WebView
								// syncs see the cookies from this reply.
								pcs.addCookie(cookie);
							}
							httpConnURLListener.onSucess(responseInfo,
									ResultCode);
						}
					}
				});

	}

	/**
	 * Callbacks receive the result code passed to the request, so one listener can tell several
	 * requests apart.
	 */
	public interface HttpConnURLListener {
		public void onSucess(ResponseInfo<String> responseInfo, int resultCode);

		public void onFailure(HttpException error, String msg, int resultCode);

	}
}
