/*
 * Connects a WebView page and Android code through an injected JavaScript bridge. Page messages
 * reach the exposed onMessage and move to the UI thread in handleMessageFromJs. That method picks
 * the named or default WVJBHandler and hands it a callback that answers with a responseId. send
 * and handler answers go out through dispatchMessage, which calls _handleMessageFromJava in the
 * page. The page script exists only after onPageFinished injects BRIDGE_JS, so send queues
 * messages from construction, or from onPageStarted, until the next onPageFinished flushes them.
 */
package com.bramero.js;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5与Android的消息桥 (WebViewJavascriptBridge).
 * <p>
 * When a page has loaded, the client puts window.WebViewJavascriptBridge into it:
 * send(data, responseCallback) goes to the default handler given to the constructor,
 * callHandler(handlerName, data, responseCallback) to the handler registered under that name, and
 * registerHandler/init let the page take the messages that Android sends. A message travels as
 * JSON {handlerName, data, callbackId}; the answer of a handler comes back to the page as
 * {responseId, responseData}. Handlers run on the UI thread.
 */
public class WVJBWebViewClient extends WebViewClient {

	private static final String TAG = "WVJB";
	private static final String INTERFACE = "WVJBInterface";

	/**
	 * If the bridge already exists, the script returns early, so injecting it twice keeps the
	 * page's handlers. Page callbacks get ids js_1, js_2 and so on. A response deletes its
	 * callback, so a second answer to the same id is ignored. Messages with neither handlerName
	 * nor responseId wait in queue until the page calls init, then go to the handler given to
	 * init.
	 */
	private static final String BRIDGE_JS = "(function(){"
			+ "if(window.WebViewJavascriptBridge){return;}"
			+ "var handlers={},callbacks={},uid=1,receive=null,queue=[];"
			+ "function post(message,responseCallback){"
			+ "if(responseCallback){var id='js_'+(uid++);callbacks[id]=responseCallback;message.callbackId=id;}"
			+ "window." + INTERFACE + ".onMessage(JSON.stringify(message));}"
			+ "function dispatch(message){"
			+ "if(message.responseId){var cb=callbacks[message.responseId];delete callbacks[message.responseId];"
			+ "if(cb){cb(message.responseData);}return;}"
			+ "var handler=message.handlerName?handlers[message.handlerName]:receive;"
			+ "if(handler){handler(message.data,function(){});}}"
			+ "window.WebViewJavascriptBridge={"
			+ "init:function(h){receive=h;var q=queue;queue=null;for(var i=0;q&&i<q.length;i++){dispatch(q[i]);}},"
			+ "send:function(data,responseCallback){post({data:data},responseCallback);},"
			+ "callHandler:function(name,data,responseCallback){post({handlerName:name,data:data},responseCallback);},"
			+ "registerHandler:function(name,handler){handlers[name]=handler;},"
			+ "_handleMessageFromJava:function(json){var message=JSON.parse(json);"
			+ "if(queue&&!message.responseId&&!message.handlerName){queue.push(message);}else{dispatch(message);}}"
			+ "};"
			+ "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
			+ "})();";

	public interface WVJBResponseCallback {
		public void callback(Object data);
	}

	public interface WVJBHandler {
		public void request(Object data, WVJBResponseCallback callback);
	}

	private WebView mWebView;
	private WVJBHandler mMessageHandler;
	/**
	 * Named handlers reached from the page's callHandler; registering a name twice keeps the last
	 * handler.
	 */
	private Map<String, WVJBHandler> mMessageHandlers = new HashMap<String, WVJBHandler>();
	/** Messages sent before the bridge is in the page; they go out once it is. */
	private List<JSONObject> mStartupMessageQueue = new ArrayList<JSONObject>();
	private boolean mLogging = false;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
		mWebView = webView;
		mMessageHandler = messageHandler;
		// The bridge needs JavaScript enabled. The object added below is reachable from the page
		// as window.WVJBInterface.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void onMessage(final String json) {
				// Interface methods run on a WebView background thread, so the message is moved to
				// the UI thread before any handler sees it.
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						handleMessageFromJs(json);
					}
				});
			}
		}, INTERFACE);
	}

	public void enableLogging() {
		mLogging = true;
	}

	public void registerHandler(String handlerName, WVJBHandler handler) {
		mMessageHandlers.put(handlerName, handler);
	}

	/**
	 * Sends data to the handler that the page gave to WebViewJavascriptBridge.init.
	 */
	public void send(Object data) {
		JSONObject message = new JSONObject();
		try {
			message.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The queue is null only between onPageFinished and the next onPageStarted. The lock keeps
		// a send from another thread from adding to a list that onPageFinished has just taken.
		synchronized (this) {
			if (mStartupMessageQueue != null) {
				mStartupMessageQueue.add(message);
				return;
			}
		}
		dispatchMessage(message);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		synchronized (this) {
			if (mStartupMessageQueue == null) {
				// A new page has no bridge yet, so messages sent from now until the next
				// onPageFinished are held.
				mStartupMessageQueue = new ArrayList<JSONObject>();
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The script is injected before the flush so that the queued _handleMessageFromJava calls
		// find the bridge.
		view.evaluateJavascript(BRIDGE_JS, null);
		List<JSONObject> queue;
		synchronized (this) {
			queue = mStartupMessageQueue;
			mStartupMessageQueue = null;
		}
		if (queue != null) {
			for (JSONObject message : queue) {
				dispatchMessage(message);
			}
		}
	}

	private void handleMessageFromJs(String json) {
		log("RCVD", json);
		try {
			JSONObject message = new JSONObject(json);
			// The null fallback gives null when the page passed no responseCallback.
			final String callbackId = message.optString("callbackId", null);
			WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
				@Override
				public void callback(Object data) {
					// Without a callbackId the page wants no answer.
					if (callbackId == null) {
						return;
					}
					JSONObject response = new JSONObject();
					try {
						response.put("responseId", callbackId);
						response.put("responseData", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dispatchMessage(response);
				}
			};
			WVJBHandler handler;
			if (message.has("handlerName")) {
				handler = mMessageHandlers.get(message.getString("handlerName"));
			} else {
				handler = mMessageHandler;
			}
			if (handler == null) {
				log("NO HANDLER", json);
				return;
			}
			// opt gives null when data is absent. The handler may call the callback at once or
			// later, and each call sends one response.
			handler.request(message.opt("data"), responseCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void dispatchMessage(JSONObject message) {
		final String json = message.toString();
		log("SEND", json);
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				// quote turns the JSON text into a JavaScript string literal, which the page
				// parses back with JSON.parse.
				mWebView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(json) + ");", null);
			}
		});
	}

	private void log(String action, String json) {
		if (mLogging) {
			Log.i(TAG, action + ": " + json);
		}
	}
}
