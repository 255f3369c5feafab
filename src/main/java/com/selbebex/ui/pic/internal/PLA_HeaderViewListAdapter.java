/*
 * Subclass of the platform HeaderViewListAdapter that only passes its header infos, footer infos
 * and wrapped adapter to the parent constructor; PXListView returns it from wrapAdapter.
 */
package com.selbebex.ui.pic.internal;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 图片墙列表(PXListView)用的带头尾的adapter，getWrappedAdapter 取回列表页自己的adapter
 */
public class PLA_HeaderViewListAdapter extends HeaderViewListAdapter {

	public PLA_HeaderViewListAdapter(ArrayList<ListView.FixedViewInfo> headerViewInfos,
			ArrayList<ListView.FixedViewInfo> footerViewInfos, ListAdapter adapter) {
		super(headerViewInfos, footerViewInfos, adapter);
	}
}
