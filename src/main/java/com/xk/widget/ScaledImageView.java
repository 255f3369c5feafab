/*
 * An ImageView that takes the full width it is offered and derives its height from an aspect
 * ratio. The ratio comes from the size passed to setResourceWH when both values are nonzero.
 * Otherwise it comes from the bitmap's own size, and as a last resort the offered height is used.
 */
package com.xk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaledImageView extends ImageView {
	private int mSrcWidth = 0;
	private int mSrcHeight = 0;

	public ScaledImageView(Context context) {
		super(context,null);
	}

	public ScaledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResourceWH(int width,int height)
	{
		mSrcWidth = width;
		mSrcHeight = height;
		
		// requestLayout makes onMeasure run again with the new ratio.
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height;
		// For a 640x480 source at width 1080, the height is 480*1080/640 = 810. The integer
		// division rounds down.
		if (mSrcWidth != 0 && mSrcHeight != 0)
			height = mSrcHeight * width / mSrcWidth;
		else
			height = measureHeight(width, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		// The spec size is taken whatever the measure mode is.
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = specSize;

		return result;
	}

	private int measureHeight(int width, int measureSpec) {
		int result = 0;
		Drawable d = this.getDrawable();
		if (d == null)
			result = MeasureSpec.getSize(measureSpec);
		else if (d instanceof BitmapDrawable) {
			// keep the bitmap's aspect ratio at the measured width
			Bitmap bm = ((BitmapDrawable) d).getBitmap();
			// A 200x100 bitmap at width 1080 gives 1080*100/200 = 540.
			result = width * bm.getHeight() / bm.getWidth();
		} else
			result = MeasureSpec.getSize(measureSpec);

		return result;
	}

}
