package com.selbebex.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * 看大图用的WebView，缩放等设置由使用的地方给
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}
}
