/*
 * Shows text labels as rounded, outlined TextViews, placed left to right and wrapping to a new
 * line when the next one would pass the available width. mLabels keeps the strings in the same
 * order as the child views. onMeasure and onLayout use the same wrapping rule with an 8dp gap
 * between labels and between lines, so the measured height matches the laid-out rows.
 */
package com.xk.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一组标签，一行放不下就换行
 */
public class LabelsView extends ViewGroup {

	private ArrayList<String> mLabels = new ArrayList<String>();
	private int mSpace;

	public LabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpace = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void addLabels(List<String> labels) {
		// A null list throws; labels are added one by one, and duplicates are kept.
		for (String label : labels) {
			addLabel(label);
		}
	}

	public void addLabel(String label) {
		mLabels.add(label);
		int padding = mSpace;
		TextView tv = new TextView(getContext());
		tv.setText(label);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setTextColor(getResources().getColor(R.color.theme_color));
		tv.setPadding(padding, padding / 2, padding, padding / 2);
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(padding * 2);
		// A stroke width of 1 is in pixels, not dp.
		bg.setStroke(1, getResources().getColor(R.color.theme_color));
		tv.setBackground(bg);
		addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 所有标签，是一个ArrayList
	 */
	public List<String> getLabels() {
		// Returns a copy, so changes to it do not affect the view.
		return new ArrayList<String>(mLabels);
	}

	public int getLabelsCount() {
		return mLabels.size();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With an UNSPECIFIED width, maxWidth is not a real limit, so all labels stay on one line.
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// 放不下就换行
			if (lineWidth > 0 && !unbounded && lineWidth + w > maxWidth) {
				height += lineHeight + mSpace;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += w + mSpace;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
			// lineWidth carries one trailing gap, which is removed when recording the widest line.
			usedWidth = Math.max(usedWidth, lineWidth - mSpace);
		}
		height += lineHeight;
		setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same rule as onMeasure: the first label on a line is always placed, even if it
			// passes maxRight.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + mSpace;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + mSpace;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
