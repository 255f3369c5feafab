package com.selbebex.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 条目里有横向滑动控件的ListView：横向的滑动不拦截，留给条目里的控件
 */
public class ListView4HorizontalScrollView extends ListView {

	private float mDownX;
	private float mDownY;

	public ListView4HorizontalScrollView(Context context) {
		super(context);
	}

	public ListView4HorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动多于纵向时交给子控件
			if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
