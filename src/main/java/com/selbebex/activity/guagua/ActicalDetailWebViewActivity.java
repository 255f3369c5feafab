package com.selbebex.activity.guagua;

import android.os.Bundle;

import com.bramero.activity.base.BaseWebViewActivity;

/**
 * 刮刮卡活动页里点开的链接: 带登录cookie打开 "url"
 */
public class ActicalDetailWebViewActivity extends BaseWebViewActivity {
	private String mUrl;

	@Override
	public void preInit(Bundle savedInstanceState) {
		mUrl = getIntent().getStringExtra("url");
	}

	@Override
	protected String getLoadUrl() {
		return mUrl;
	}

	@Override
	protected void initData() {
		mWebView.loadUrl(mUrl);
	}
}
