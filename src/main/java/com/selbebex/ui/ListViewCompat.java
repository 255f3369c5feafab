package com.selbebex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 行是 SlideView 的ListView：按下时找到手指下的行，把触摸交给它，行在横向滑动时列表不滚动也不点击
 */
public class ListViewCompat extends ListView {

	private SlideView mFocusedItemView;

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mFocusedItemView = null;
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			if (position != INVALID_POSITION) {
				View child = getChildAt(position - getFirstVisiblePosition());
				if (child instanceof SlideView) {
					mFocusedItemView = (SlideView) child;
				}
			}
		}
		if (mFocusedItemView != null && mFocusedItemView.onRequireTouchEvent(event)) {
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
