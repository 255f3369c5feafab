/*
 * Applies per-corner radii, border width, border colour and the oval flag from the sriv_
 * attributes. These go on top of what RoundedImageView set up in super. Only attributes present in
 * XML are applied, so the rest keep the parent's values.
 */
package com.bramero.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.Corner;
import com.makeramen.roundedimageview.RoundedImageView;

import im.naodong.gaonengfunaaa.R;

/**
 * 可以分别设置四个圆角的图片(sriv_* 属性)，圆角的绘制用 RoundedImageView
 */
public class SelectableRoundedImageView extends RoundedImageView {

	public SelectableRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView);
		setCorner(a, R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, Corner.TOP_LEFT);
		setCorner(a, R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, Corner.TOP_RIGHT);
		setCorner(a, R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, Corner.BOTTOM_LEFT);
		setCorner(a, R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, Corner.BOTTOM_RIGHT);
		if (a.hasValue(R.styleable.SelectableRoundedImageView_sriv_border_width)) {
			setBorderWidth(a.getDimension(R.styleable.SelectableRoundedImageView_sriv_border_width, 0));
		}
		ColorStateList borderColor = a.getColorStateList(R.styleable.SelectableRoundedImageView_sriv_border_color);
		if (borderColor != null) {
			setBorderColor(borderColor);
		}
		if (a.hasValue(R.styleable.SelectableRoundedImageView_sriv_oval)) {
			setOval(a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false));
		}
		// A TypedArray must be recycled once read, so this comes after the last attribute.
		a.recycle();
	}

	private void setCorner(TypedArray a, int index, int corner) {
		if (a.hasValue(index)) {
			// getDimension turns the XML value, such as 8dp, into pixels for the current density
			// before it becomes that corner's radius.
			setCornerRadius(corner, a.getDimension(index, 0));
		}
	}
}
