/*
 * Stands in for a ListView by filling a LinearLayout with one child per adapter item, with no
 * recycling or scrolling. setAdapter stores the adapter and rebuilds every child, while update
 * rebinds the existing children in place.
 */
package com.selbebex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.selbebex.utils.CommonUtil;

/**
 * 
 * <p>
 * Description: LinearLayout来模拟ListView
 * <p>
 * 
 */
public class AdapterLinearLayout extends LinearLayout {
	private BaseAdapter adapter;
	private Context mContext;

	public AdapterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	public AdapterLinearLayout(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Requires an adapter to be set, and each view is created fresh and forced to a 58dp height.
	 * Layout params are read after addView because adding a view that has no params gives it
	 * default ones, so params is not null here.
	 */
	public void bindLinearLayout() {
		int count = adapter.getCount();
		removeAllViews();
		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			addView(v, i);
			ViewGroup.LayoutParams params = v.getLayoutParams();
			params.height = CommonUtil.dip2px(mContext, 58);
			v.setLayoutParams(params);
			v.invalidate();
		}
		invalidate();
	}

	/**
	 * Passes each existing child as convertView so the adapter refreshes it in place. The child
	 * count must be at least the adapter count, since getChildAt returns null past the end.
	 */
	public void update() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			adapter.getView(i, v, null);

			v.invalidate();
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		bindLinearLayout();
	}

	private OnClickListener onClickListener = null;

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setOnclickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

}
