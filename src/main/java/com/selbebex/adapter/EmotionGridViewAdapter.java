package com.selbebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

/**
 * 表情-GridView适配器: one page of emoticon texts, one text per cell.
 */
public class EmotionGridViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<String> emotions;

	public EmotionGridViewAdapter(Context context, ArrayList<String> emotions) {
		this.inflater = LayoutInflater.from(context);
		this.emotions = emotions;
	}

	@Override
	public int getCount() {
		return emotions.size();
	}

	@Override
	public Object getItem(int position) {
		return emotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.emotion_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_specific_emotion);
		tv.setText(emotions.get(position));
		return convertView;
	}
}
