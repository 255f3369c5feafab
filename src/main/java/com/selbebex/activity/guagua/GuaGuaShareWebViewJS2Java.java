/*
 * Bridge exposed to the share page's script. Its annotated methods reload or close the share
 * screen, pass share-button codes to the registered callback, and store share text in
 * MyApplication. The reload, close and share-button calls reach activity methods that post to a
 * handler, because the calls arrive off the main thread.
 */
package com.selbebex.activity.guagua;

import android.webkit.JavascriptInterface;

import com.selbebex.MyApplication;

/**
 * 此类负责与Webview中javascript函数的联系
 */
public class GuaGuaShareWebViewJS2Java {

	private final static String TAG = "GuaGuaShareWebViewJS2Java";
	
	private GuaGuaShareWebVeiwActivity context;

	private GuaguaFreshCallBack guaguaCallBack;
	
	public GuaGuaShareWebViewJS2Java(GuaGuaShareWebVeiwActivity context) {
		this.context = context;
	}
	
	public void setGuaguaCallBack(GuaguaFreshCallBack guaguaCallBack){
		this.guaguaCallBack=guaguaCallBack;
	}
	
	/**
	 * 刷新
	 */
	@JavascriptInterface
	public void guaguRefresh(){
		context.reSetWebView();
	}
	
	/**
	 * 关闭页面
	 */
	@JavascriptInterface
	public void guaguaBackpage(){
		context.finishiOppoActivity();
	}
	
	/**
	 * 分享按钮控制
	 * @param code
	 */
	@JavascriptInterface
	public void guaguaShareButton(String code){
		// setGuaguaCallBack has to be called first; code "2" leads to the shared state, and any
		// other code shows the lock panel.
		guaguaCallBack.fresh(code);
	}
	
	/***
	 * 设置分享信息
	 */
	@JavascriptInterface
	public void shareInfo(String share_info){
		// Stores the text in a shared static field, and the next call replaces it.
		MyApplication.share_info=share_info;
	}
	
	public interface GuaguaFreshCallBack{
		public void fresh(String code);
	}

}
