/*
 * Holds the views of one hot-image list item as package-private fields: up to three picture
 * frames, three feed covers, text and like views, and a header card with an icon, title, time,
 * gender and a more button.
 */
package com.bramero.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xk.widget.ImageFrameView;

/**
 * Holder for the views of a hot image item
 */
class HotImageViewHolder {

    ImageFrameView ivPic;
    TextView tvTime;
    TextView tvTitle;
    TextView tvNum;
    LinearLayout layoutLike;
    ImageView ivLike;
    TextView tvLike;


    /**
     * Although named like an image, this field is a TextView.
     */
    TextView  ivCover;
    RelativeLayout headView;
    ImageView  iv_head_news_card_icon;
    TextView   tv_head_news_card_title;
    TextView   tv_head_news_card_time;
    ImageView  iv_head_news_card_time;
    ImageView  iv_head_more;
    ImageView iv_head_gender;
	TextView tv_comment_number;
	
    //第二张图片
    ImageFrameView ivPic2;
    //third picture
    ImageView ivFeedCover1;
    ImageView ivFeedCover2;
    ImageView ivFeedCover3;
    ImageFrameView ivPic3;
}
