/*
 * Bridges page script calls into app actions. The context constructor registers named handlers on
 * the inherited bridge, and each handler parses the script's data and forwards it to the
 * OnShoppingJSListener set through setOnShoppingJSListener. Handlers read that listener field when
 * a call arrives, not when they are registered, so it may be set after construction; every
 * listener call is skipped while it is null. Some handlers answer through the supplied response
 * callback, either at once or later from an OnShoppingListener callback, and others never answer.
 * The two-argument constructor registers no named handlers and leaves mContext null.
 */
package com.bramero.js;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bramero.listener.OnShoppingJSListener;
import com.bramero.listener.OnShoppingListener;
import com.xk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接H5,Android所有的交互入口;
 */
public class GnfWebViewClient extends WVJBWebViewClient {
	
	/**
	 * Set only by the context constructor; JC_PageReload and JC_Alert show their toasts through
	 * it.
	 */
	private Context mContext;
	/**
	 * Receiver for every forwarded page action; it is null until the setter runs, so each handler
	 * checks it on every call.
	 */
	private OnShoppingJSListener mOnShoppingJSListener;
	
	public void setOnShoppingJSListener(OnShoppingJSListener listener){
		mOnShoppingJSListener = listener;
	}
	
	/**
	 * Uses only the caller's default handler; no named handlers are registered and mContext stays
	 * null.
	 */
	public GnfWebViewClient(WebView webView, WVJBHandler messageHandler) {
		super(webView, messageHandler);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	public GnfWebViewClient(final Context context, WebView webView) {
		// Default handler for messages with no registered name: it shows a toast and answers with
		// a fixed text.
		super(webView, new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				ToastUtils.toastShort(context, "android received message from js");
				callback.callback("Response for message android");
			}
		});
		
		mContext = context;
		
		enableLogging();
		registerHandler("JC_Webview", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				/**
				 *  前端接口
					参数：
					1) url 链接地址
					{
					  "url":"/fw_buyBadges/20000/CR",
					  "type":1
					}
				 */
				String response = String.valueOf(data);
				
				try {
					JSONObject obj = new JSONObject(response);
					// Data is expected as JSON object text. A parse failure only prints the stack
					// trace, and this handler never calls callback on any path.
					if(obj.has("url")){
						String urlString = obj.getString("url");
						if(urlString != null){
							// Whether "type" is present, not its value, picks the route: with it
							// the URL opens outside the app in a browsable activity, and without
							// it the listener receives the URL.
							if(obj.has("type")){
								Uri u = Uri.parse(urlString);
								// A relative path such as /fw_buyBadges/20000/CR parses with no
								// scheme, so the fixed shop host is put in front; a full URL that
								// has a scheme is used as is.
								if(u.getScheme() == null){
									u = Uri.parse("http://v10.shop.example"+urlString);
								}
								Intent i = new Intent(Intent.ACTION_VIEW, u);
								i.addCategory(Intent.CATEGORY_BROWSABLE);
								context.startActivity(i);
							}else{
								if(mOnShoppingJSListener != null){
									// This branch prefixes the host without checking for a scheme,
									// so it expects a relative path.
									urlString = "http://v10.shop.example"+urlString;
									mOnShoppingJSListener.onbuyBadgeUrl(urlString);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
		registerHandler("JC_Share", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				/**
				 *	参数：
					1) title 分享标题
					2) content 分享内容
					3) image 图片地址
					4）url 分享的地址
					{
					  "title":"title",
					  "content":"content",
					  "image":"image",
					  "url":"http://www.baidu.com",
					  "type":1
					}
				 */
				
				ToastUtils.toastShort(context, "registerHandler  called:" + data);
				// Share data is only shown in a toast, and the page always gets the same fixed
				// reply.
				callback.callback("{ status:'ok', message:\"error message\" }");
			}
		});
		
		registerHandler("JC_LoadingShow", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				/**
				 *  loading层显示；
				 */
				
				ToastUtils.toastShort(context, "registerHandler  called:" + data);
				// The reply is sent only when a listener exists, so without one the page gets no
				// answer.
				if(mOnShoppingJSListener != null){
					mOnShoppingJSListener.loadingShow();
					callback.callback("{ status:'ok' }");
				}
			}
		});
		
		registerHandler("JC_LoadingHide", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				/**
				 *  loading层隐藏
				 */
				if(mOnShoppingJSListener != null){
					// The OnShoppingListener passed here does nothing in any callback, so nothing
					// is reported back to the page.
					mOnShoppingJSListener.loadingHide(new OnShoppingListener() {
						
						@Override
						public void onAlertClick(String Status) {
							
						}

						@Override
						public void onLoginCallback(String Status) {
							
						}

						@Override
						public void onLoadinghide(String status) {
							
						}
					});
				}
			}
		});
		
		// 后退；
		registerHandler("JC_PageBack", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				if(mOnShoppingJSListener != null){
					mOnShoppingJSListener.pageBack();
				}				
			}
		});
		
		// 刷新页面数据使用
		registerHandler("JC_PageReload", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				if(mOnShoppingJSListener != null){
					mOnShoppingJSListener.pageReload();
				}
				// This toast runs whether or not a listener handled the reload.
				ToastUtils.toastShort(mContext, "JC_PageReload  called:" + data);
			}
		});
		
		// alert提示；
		registerHandler("JC_Alert", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				/**
				 * 无btn参数仅提供给“好”的选择。
				 */
				
				if(mOnShoppingJSListener != null){
					String response = String.valueOf(data);
					
					try {
						JSONObject obj = new JSONObject(response);
						// Without "msg" nothing is shown and no reply is sent. "btn" only chooses
						// the button text, which defaults to 好.
						if(obj.has("msg")){
							String msg = obj.getString("msg");
							if(obj.has("btn")){
								String btn = obj.getString("btn");
								mOnShoppingJSListener.showAlert(msg, btn, new OnShoppingListener() {
									
									@Override
									public void onAlertClick(String Status) {
										// The page's reply waits until the user clicks and carries
										// the status the listener reports.
										callback.callback(Status);
										ToastUtils.toastShort(context, "huidao");
									}

									@Override
									public void onLoginCallback(String Status) {
										
									}

									@Override
									public void onLoadinghide(String status) {
										
									}
								});
								
							}else{
								mOnShoppingJSListener.showAlert(msg, "好", new OnShoppingListener() {
									
									@Override
									public void onAlertClick(String Status) {
										callback.callback(Status);
										ToastUtils.toastShort(context, "huidao");
									}

									@Override
									public void onLoginCallback(String Status) {
										
									}

									@Override
									public void onLoadinghide(String status) {
										
									}
								});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// Runs on every call, even when parsing failed or no listener exists.
				ToastUtils.toastShort(mContext, "JC_Alert  called:" + data);
			}
		});
		
		// 登录弹窗；
		registerHandler("JC_loginDialog", new WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBResponseCallback callback) {
				
				if(mOnShoppingJSListener != null){
					
					mOnShoppingJSListener.login(new OnShoppingListener() {
						
						@Override
						public void onAlertClick(String Status) {
							
						}

						@Override
						public void onLoginCallback(String Status) {
							// The login result goes out as a new message through the inherited
							// send, not through this call's response callback.
							send(Status);
						}

						@Override
						public void onLoadinghide(String status) {
							
						}
					});
				}
			}
		});
		
	}

}
