/*
 * Feeds the channel grid. Each cell inflates channel_item and shows the name of the ChannelItem at
 * that position. The list given to the constructor is held itself, not copied. setRedLine marks
 * one position and redraws. getView colours that cell with theme_color and every other cell with
 * theme_unselect_color.
 */
package com.bramero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramero.data.ChannelItem;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

/**
 * 频道面板的适配器 (DragGrid): one cell per channel, in tab order. The channel of the current tab
 * is drawn in the theme colour.
 */
public class DragAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChannelItem> mChannelList;
	/** 当前选中的频道 */
	private int mRedLine = -1;

	public DragAdapter(Context context, List<ChannelItem> channelList) {
		mContext = context;
		mChannelList = channelList;
	}

	public void setRedLine(int position) {
		mRedLine = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mChannelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mChannelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.channel_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.text_item);
		name.setText(mChannelList.get(position).name);
		// The colour is set on every call because a recycled convertView still carries the colour
		// of the cell it showed before. The start value -1 matches no position, so nothing is
		// marked until setRedLine runs.
		name.setTextColor(mContext.getResources().getColor(position == mRedLine ? R.color.theme_color : R.color.theme_unselect_color));
		return convertView;
	}
}
