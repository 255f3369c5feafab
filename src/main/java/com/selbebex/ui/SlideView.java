package com.selbebex.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import im.naodong.gaonengfunaaa.R;

/**
 * 可以向左滑开、露出右边删除区(holder)的列表行。
 * 触摸由 ListViewCompat 通过 onRequireTouchEvent 交过来。
 */
public class SlideView extends LinearLayout {

	/**
	 * 滑动状态的回调
	 */
	public interface OnSlideListener {
		/** 收起 */
		public static final int SLIDE_STATUS_OFF = 0;
		/** 开始滑动 */
		public static final int SLIDE_STATUS_START_SCROLL = 1;
		/** 展开，露出删除区 */
		public static final int SLIDE_STATUS_ON = 2;

		public void onSlide(View view, int status);
	}

	private FrameLayout mViewContent;
	private View mHolder;
	private OnSlideListener mOnSlideListener;
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mSliding = false;

	public SlideView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(context, R.layout.slide_view_merge, this);
		mViewContent = (FrameLayout) findViewById(R.id.view_content);
		mHolder = findViewById(R.id.holder);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 放入这一行的内容
	 */
	public void setContentView(View view) {
		mViewContent.addView(view);
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/**
	 * 收起
	 */
	public void shrink() {
		if (getScrollX() != 0) {
			scrollTo(0, 0);
			notifySlide(OnSlideListener.SLIDE_STATUS_OFF);
		}
	}

	/**
	 * 处理列表交过来的触摸。横向滑动这一行时返回true，这时列表不再滚动和点击。
	 */
	public boolean onRequireTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			mLastX = x;
			mSliding = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!mSliding) {
				float dx = Math.abs(x - mDownX);
				if (dx > mTouchSlop && dx > Math.abs(y - mDownY) * 2) {
					mSliding = true;
					notifySlide(OnSlideListener.SLIDE_STATUS_START_SCROLL);
				} else {
					return false;
				}
			}
			int scrollX = (int) (getScrollX() + mLastX - x);
			scrollX = Math.max(0, Math.min(scrollX, mHolder.getWidth()));
			scrollTo(scrollX, 0);
			mLastX = x;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mSliding) {
				mSliding = false;
				// 滑过删除区一半就展开，否则收起
				if (getScrollX() > mHolder.getWidth() / 2) {
					scrollTo(mHolder.getWidth(), 0);
					notifySlide(OnSlideListener.SLIDE_STATUS_ON);
				} else {
					scrollTo(0, 0);
					notifySlide(OnSlideListener.SLIDE_STATUS_OFF);
				}
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	private void notifySlide(int status) {
		if (mOnSlideListener != null) {
			mOnSlideListener.onSlide(this, status);
		}
	}
}
