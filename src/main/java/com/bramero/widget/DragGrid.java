/*
 * GridView with only the constructor used for XML inflation; it behaves exactly like GridView.
 */
package com.bramero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 频道列表的GridView
 */
public class DragGrid extends GridView {

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
