/*
 * Pull-to-refresh list that keeps all of XListView's touch, header and footer behaviour and
 * changes only which adapter type wraps the page's own adapter.
 */
package com.selbebex.ui.picxlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.selbebex.ui.pic.internal.PLA_HeaderViewListAdapter;
import com.selbebex.ui.xlist.XListView;

import java.util.ArrayList;

/**
 * 图片墙的下拉刷新、加载更多列表。和 XListView 一样，getAdapter 返回 PLA_HeaderViewListAdapter，
 * 用 getWrappedAdapter 取回列表页自己的adapter。
 */
public class PXListView extends XListView {

	public PXListView(Context context) {
		super(context);
	}

	public PXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListAdapter wrapAdapter(ArrayList<FixedViewInfo> headerInfos, ArrayList<FixedViewInfo> footerInfos,
			ListAdapter adapter) {
		// Called by XListView.setAdapter with that view's own header and footer lists, so the
		// refresh header and load footer keep their positions.
		return new PLA_HeaderViewListAdapter(headerInfos, footerInfos, adapter);
	}
}
