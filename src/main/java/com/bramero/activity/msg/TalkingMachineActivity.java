/*
 * Sets a fixed title and loads the address from getLoadUrl into the inherited WebView. Everything
 * else comes from BaseWebViewActivity.
 */
package com.bramero.activity.msg;

import com.bramero.activity.base.BaseWebViewActivity;
import com.bramero.datahelper.UrlContants;

/**
 * 聊天机器人: 带登录cookie打开网页 UrlContants.TALKING_MACHINE_URL
 */
public class TalkingMachineActivity extends BaseWebViewActivity {

	@Override
	protected String getLoadUrl() {
		return UrlContants.getUrl(UrlContants.TALKING_MACHINE_URL);
	}

	@Override
	protected void initData() {
		mtvTitle.setText("聊天机器人");
		mWebView.loadUrl(getLoadUrl());
	}
}
