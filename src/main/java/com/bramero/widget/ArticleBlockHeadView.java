/*
 * Header for an article block. Each constructor inflates one fixed layout, keeps its title, icon
 * and "change another" views in public fields for callers to fill, and adds the layout as this
 * view's only child with small side and top margins.
 */
package com.bramero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xk.utils.Common;

import im.naodong.gaonengfunaaa.R;

public class ArticleBlockHeadView extends RelativeLayout {

	public Context mContext;
	public TextView mTitle;
	public ImageView mIconImageview;
	public ImageView mTextIcon;
	public TextView mChangeAnother;
	
	
	public ArticleBlockHeadView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public ArticleBlockHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ArticleBlockHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * attrs and defStyle are passed in but never read, so all three constructors build the same
	 * view.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = mInflater.inflate(
				R.layout.news_list_item_head_discover_templet, null);
		
		initView(view);
		
	}
	
	private void initView(View view) {
		mTitle = (TextView) view.findViewById(R.id.tv_head_news_card_title);
		mIconImageview = (ImageView) view.findViewById(R.id.iv_head_news_card_icon);
		mChangeAnother = (TextView) view.findViewById(R.id.change_another);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Left, top and right margins are Common.dip2px(mContext, 4) and the bottom margin is
		// zero. The same params object is given to both this view and the inflated child.
		params.setMargins(Common.dip2px(mContext, 4), Common.dip2px(mContext, 4), Common.dip2px(mContext, 4), 0);
		setLayoutParams(params);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.feed_bg_selector);
		addView(view);

	}

}
