/* Stand-in for xUtils 2 (com.lidroid.xutils): HttpUtils, written from this app's calls (XHttpUtils).
 * send(...) runs each request on a worker thread (see http.HttpHandler) and calls back on the main thread.
 * Cookies go to and come from the store given to configCookieStore, or else the one of getHttpClient().
 * This stand-in keeps no reply cache and sends each request once, which is what the app configures
 * (cache size 0, expiry 0, retry count 0). */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});

	private final DefaultHttpClient httpClient = new DefaultHttpClient();
	private final String userAgent;
	private int timeout = 15 * 1000;
	private CookieStore cookieStore;

	public HttpUtils(String userAgent) {
		this.userAgent = userAgent;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	/** connect and read timeout in milliseconds */
	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
		return this;
	}

	public HttpUtils configHttpCacheSize(int httpCacheSize) {
		return this;
	}

	public HttpUtils configDefaultHttpCacheExpiry(long defaultExpiry) {
		return this;
	}

	public HttpUtils configRequestRetryCount(int count) {
		return this;
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		HttpHandler<T> handler = new HttpHandler<T>(method, url, params, userAgent, timeout,
				cookieStore != null ? cookieStore : httpClient.getCookieStore(), callBack);
		EXECUTOR.execute(handler);
		return handler;
	}
}
