/*
 * Shows each ItemEntity of the given list as one row of the platform's simple_list_item_1 layout,
 * with getContent as the text. The entry's title is not shown here, and item ids are just
 * positions.
 */
package com.bramero.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Plain list of search words: one row per entry, showing its word.
 */
public class CustomAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ItemEntity> mData;

	public CustomAdapter(Context context, List<ItemEntity> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false gives the row the list's layout
			// params without adding it, since the list adds it itself.
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mData.get(position).getContent());
		return convertView;
	}
}
