/*
 * Feeds a grid of subscribed tags. Each cell inflates grid_view_focus_label_item and shows the
 * name of the Term at its position. The list passed to the constructor is kept by reference, so a
 * caller that changes it must call notifyDataSetChanged for the grid to follow.
 */
package com.bramero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramero.data.feeds.Term;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

/**
 * 关注的标签: one cell per subscribed tag, showing its name.
 */
public class FocusLableAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Term> mTerms;

	public FocusLableAdapter(Context context, List<Term> terms) {
		mInflater = LayoutInflater.from(context);
		mTerms = terms;
	}

	@Override
	public int getCount() {
		return mTerms.size();
	}

	@Override
	public Object getItem(int position) {
		return mTerms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell when there is one and only rewrites its text.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_view_focus_label_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_focus_label_name);
		name.setText(mTerms.get(position).name);
		return convertView;
	}
}
