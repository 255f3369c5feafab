/*
 * Draws mDotCount circles in a centered row and colors the one at mCurrentItem differently. Radius
 * and gap are fixed at 3dp and 8dp. onMeasure sizes the view to exactly that row plus padding, so
 * setDotCount requests a layout while setCurrentItem only redraws.
 */
package com.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import im.naodong.gaonengfunaaa.R;

/**
 * 一排圆点的页码指示，当前页的点用 indicator_fill_color，其它用 indicator_page_color
 */
public class IndicatorView extends View {

	private int mDotCount = 0;
	private int mCurrentItem = 0;
	private float mRadius;
	private float mSpace;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mRadius = 3 * density;
		mSpace = 8 * density;
	}

	public void setDotCount(int count) {
		mDotCount = count;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int item) {
		mCurrentItem = item;
		// An index outside 0..mDotCount-1 is accepted and leaves every dot in the page color.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is n dots plus n-1 gaps: 5 dots at density 2.0 are 5*12 + 4*16 = 124px, plus
		// padding; zero dots give only the padding.
		int width = (int) (mDotCount * mRadius * 2 + Math.max(0, mDotCount - 1) * mSpace) + getPaddingLeft()
				+ getPaddingRight();
		int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDotCount <= 0) {
			return;
		}
		// 整排点居中
		float dotsWidth = mDotCount * mRadius * 2 + (mDotCount - 1) * mSpace;
		// x starts at the first dot's center: half the leftover width, plus one radius.
		float x = (getWidth() - dotsWidth) / 2 + mRadius;
		float y = getHeight() / 2f;
		for (int i = 0; i < mDotCount; i++) {
			mPaint.setColor(getResources().getColor(
					i == mCurrentItem ? R.color.indicator_fill_color : R.color.indicator_page_color));
			canvas.drawCircle(x, y, mRadius, mPaint);
			x += mRadius * 2 + mSpace;
		}
	}
}
