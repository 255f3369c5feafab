/*
 * Sets the title from a string resource and loads the address from getLoadUrl into the inherited
 * WebView. Everything else comes from BaseWebViewActivity.
 */
package com.bramero.activity.myzone;

import com.bramero.activity.base.BaseWebViewActivity;
import com.bramero.datahelper.UrlContants;

import im.naodong.gaonengfunaaa.R;

/**
 * 我的属性(DNA): 带登录cookie打开网页 UrlContants.HOME_PAGE_MY_DNA
 */
public class MyAtrrToWebActivity extends BaseWebViewActivity {

	@Override
	protected String getLoadUrl() {
		return UrlContants.getUrl(UrlContants.HOME_PAGE_MY_DNA);
	}

	@Override
	protected void initData() {
		mtvTitle.setText(R.string.my_zone_attr);
		mWebView.loadUrl(getLoadUrl());
	}
}
