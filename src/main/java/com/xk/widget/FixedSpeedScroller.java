package com.xk.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose scrolls all take the same time, whatever duration the ViewPager asks for.
 * BaseImageFlow puts it into ViewPager's mScroller.
 */
public class FixedSpeedScroller extends Scroller {
	private int mDuration = 250;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	public void setmDuration(int time) {
		mDuration = time;
	}
}
