/*
 * Draws an ImageView inside a thin stroked frame. When mRadiusCorner is positive, the image is
 * clipped to a rounded rectangle and that outline is stroked. Otherwise a plain rectangle is drawn
 * around the canvas clip bounds, using the paint set up in init.
 */
package com.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

public class ImageFrameView extends ImageView {
	/**
	 * The default frame colour is black with alpha 0x1e out of 0xff.
	 */
	private int mFrameColor = 0x1e000000;
	private float mStrokeWidth = 1.0f;
	private float mRadiusCorner = 0.0f;
	private Paint mPaint = new Paint();
	private Rect mRect = new Rect();
	private RectF mRectF = new RectF();

	private Path mClipPath = new Path();

	public ImageFrameView(Context context) {
		super(context);
		init(context, null);
	}

	public ImageFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ImageFrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// The 1 dp stroke is converted to pixels, so it becomes 3 px at density 3.0.
		mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				mStrokeWidth, dm);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mStrokeWidth);
		mPaint.setColor(mFrameColor);
	}

	public void setFrameColor(int color) {
		mFrameColor = color;
		mPaint.setColor(mFrameColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The clip is applied before super.onDraw so the image corners are cut to the rounded
		// shape. The same rectangle is then stroked on top.
		if (mRadiusCorner > 0.0f) {
			int w = this.getWidth();
			int h = this.getHeight();
			mRectF.top = 0.0f;
			mRectF.left = 0.0f;
			mRectF.right = w;
			mRectF.bottom = h;

			mClipPath.reset();
			mClipPath.addRoundRect(mRectF, mRadiusCorner, mRadiusCorner,
					Path.Direction.CW);
			canvas.clipPath(mClipPath);

			super.onDraw(canvas);

			canvas.drawRoundRect(mRectF, mRadiusCorner, mRadiusCorner, mPaint);
		} else {

			super.onDraw(canvas);
			// In this branch the border follows the canvas clip bounds rather than the view's
			// width and height.
			canvas.getClipBounds(mRect);
			canvas.drawRect(mRect, mPaint);
		}
	}
}
