/*
 * Plain ViewPager with the XML constructor. Its nested listener interface adds nothing to
 * ViewPager.OnPageChangeListener, so any implementation can be registered with the standard pager
 * methods.
 */
package com.bramero.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分页的ViewPager，页面切换的回调用自己的 OnPageChangeListener
 */
public class LazyViewPager extends ViewPager {

	/**
	 * 页面切换的回调
	 */
	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
