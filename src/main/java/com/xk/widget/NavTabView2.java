package com.xk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LazyViewPager 用的标签栏：LazyViewPager 是一种 ViewPager，它的 OnPageChangeListener 也是
 * ViewPager 的 OnPageChangeListener，用法和 NavTabView 一样
 */
public class NavTabView2 extends NavTabView {

	public NavTabView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
