package com.selbebex.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import im.naodong.gaonengfunaaa.R;

/**
 * 列表底部“加载更多”的布局：只在加载时显示，平时高度为0
 */
public class FooterLoadingLayout extends LoadingLayout {

	public FooterLoadingLayout(Context context) {
		super(context);
		show(false);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		return LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null);
	}

	@Override
	public int getContentSize() {
		return getHeight();
	}

	@Override
	protected void onReset() {
		show(false);
	}

	@Override
	protected void onRefreshing() {
		show(true);
	}
}
