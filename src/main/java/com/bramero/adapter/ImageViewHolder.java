/*
 * A package-private holder with no methods that groups the views of one list row: header, cover,
 * title and time, three ImageFrameView pictures with three feed covers, and the like icon, text,
 * count and layout. Every field stays null until it is assigned.
 */
package com.bramero.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xk.widget.ImageFrameView;

/**
 * 视图管理类
 */
class ImageViewHolder {
	RelativeLayout headView;
	ImageView ivCover;
	TextView tvTitle;
	TextView tvTime;

	ImageView iv_head_gender;
	ImageView iv_head_more;
	ImageView iv_head_news_card_time;
	ImageView iv_head_news_card_icon;
	TextView tv_head_news_card_time;
	TextView tv_head_news_card_title;
	TextView tv_comment_number;
	ImageFrameView ivPic;
	ImageFrameView ivPic2;
	ImageFrameView ivPic3;
	ImageView ivFeedCover1;
	ImageView ivFeedCover2;
	ImageView ivFeedCover3;

	ImageView ivLike;
	TextView tvLike;
	TextView tvNum;
	LinearLayout layoutLike;

}
