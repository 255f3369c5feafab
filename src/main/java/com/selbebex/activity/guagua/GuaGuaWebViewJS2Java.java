/*
 * Bridge exposed as "android" to the lottery page's script, with two annotated methods that ask
 * GuaGuaLotteryWebViewActivity, through its message handler, to reload the page or close.
 */
package com.selbebex.activity.guagua;

import android.webkit.JavascriptInterface;

/**
 * 此类负责与Webview中javascript函数的联系
 */
public class GuaGuaWebViewJS2Java {

	private final static String TAG = "GuaGuaWebViewJS2Java";

	private GuaGuaLotteryWebViewActivity context;

	public GuaGuaWebViewJS2Java(GuaGuaLotteryWebViewActivity context) {
		this.context = context;
	}

	/**
	 * 刷新
	 */
	@JavascriptInterface
	public void guaguRefresh() {
		context.reSetWebView();
	}

	/**
	 * 关闭页面
	 */
	@JavascriptInterface
	public void guaguaBackpage() {
		context.finishiOppoActivity();
	}

}
