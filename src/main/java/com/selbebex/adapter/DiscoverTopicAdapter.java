/*
 * Lists discovery topics, with each row showing the topic's name above a grid of its items.
 * getView reuses a recycled row or inflates one, and looks up the title and the grid through a
 * single ViewHolder that all rows share. It then gives the grid a fresh DisCoverGridAdapter built
 * from that topic's items and the discover page constant.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramero.datahelper.GnfConstants;
import com.selbebex.domain.discovery.DiscoverTopicBean;
import com.selbebex.ui.DisGridView;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class DiscoverTopicAdapter extends BaseAdapter {
	private String TAG = "DiscoverTopicAdapter";
	private Context curContext;
	private LayoutInflater inflater;
	/**
	 * The caller's list is stored as given, not copied. getCount and getView read it directly, so
	 * it must be non-null.
	 */
	List<DiscoverTopicBean> curLsits;
	private View disConvertView;
	private ViewHolder viewHolder;
	private DiscoverTopicBean curTopicBean;

	public DiscoverTopicAdapter(Context context, List<DiscoverTopicBean> datas) {
		curContext = context;
		inflater = LayoutInflater.from(context);
		curLsits = datas;
		viewHolder = new ViewHolder();
	}

	@Override
	public int getCount() {
		return curLsits.size();
	}

	@Override
	public Object getItem(int position) {
		return curLsits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		disConvertView = (convertView == null) ? inflater.inflate(R.layout.discovery_list_newtop_item, null) : convertView;
		TextView dis_new_topic_title = (TextView) viewHolder.get(disConvertView, R.id.dis_new_topic_title);
		DisGridView dis_topic_gridview = (DisGridView) viewHolder.get(disConvertView, R.id.dis_topic_gridview);
		dis_new_topic_title.setText(curLsits.get(position).name);
		// A new grid adapter is created on every call, so a recycled row shows the current topic's
		// items rather than those of the topic it showed before.
		DisCoverGridAdapter gridAdapter = new DisCoverGridAdapter(curContext, curLsits.get(position).item, GnfConstants.FROM_PAGE_DISCOVER);
		curTopicBean = curLsits.get(position);
		dis_topic_gridview.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		return disConvertView;
	}
}
