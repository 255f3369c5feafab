package com.selbebex.adapter;

import android.util.SparseArray;
import android.view.View;

import java.util.WeakHashMap;

/**
 * 通用ViewHolder: one instance serves every row of an adapter. The children found in a row are
 * kept per row view, so a recycled row is searched only once. The cache is keyed by the row view
 * itself, which leaves the row's tag free for the adapters.
 */
public class ViewHolder {

	private WeakHashMap<View, SparseArray<View>> mViews = new WeakHashMap<View, SparseArray<View>>();

	@SuppressWarnings("unchecked")
	public <T extends View> T get(View convertView, int id) {
		SparseArray<View> views = mViews.get(convertView);
		if (views == null) {
			views = new SparseArray<View>();
			mViews.put(convertView, views);
		}
		View child = views.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
