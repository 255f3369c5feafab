/*
 * Holds references to the child views of one feed row: a head section, a three-image group, four
 * one-image levels and a see-more button. It has fields only and no methods, and being
 * package-private it can be used only from this package. Each one-image level has its own set of
 * named fields, alongside lists meant for views of the same kinds.
 */
package com.bramero.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xk.widget.ImageFrameView;

import java.util.ArrayList;

class WaterFallViewHolder {

    /**
     * Capacities of 4 and 3 only size the backing arrays; every list starts empty and holds
     * nothing until code adds views to it.
     */
    ArrayList<View> oneImageLevelContainer=new ArrayList<View>(4);
    ArrayList<ImageFrameView> feedImagesList=new ArrayList<ImageFrameView>(3);
    ArrayList<ImageView> feedCoversList=new ArrayList<ImageView>(3);


    ArrayList<TextView> oneImageTextTitleList=new ArrayList<TextView>(4);
    ArrayList<ImageView> feedImageList=new ArrayList<ImageView>(4);
    ArrayList<ImageView> feedCoverList=new ArrayList<ImageView>(4);
    ArrayList<TextView> oneImageaEditorTextList=new ArrayList<TextView>(4);

    //like flag
    ArrayList<ImageView> oneImageaGreatImgList=new ArrayList<ImageView>(4);
    ArrayList<TextView> oneImageaGreatTvList=new ArrayList<TextView>(4);

    ArrayList<TextView> oneImageaCommentTvList=new ArrayList<TextView>(4);

    LinearLayout ll_article_block_container;

    View headView;

    //three image feed groups
    View article_three_image_view_level;
    /**
     * The three-image group has three image frames, each with a matching cover field below.
     */
    ImageFrameView three_image_level_iv_feed_image1;
    ImageFrameView three_image_level_iv_feed_image2;
    ImageFrameView three_image_level_iv_feed_image3;
    TextView three_image_level_tv_feed_title;
    TextView three_image_tv_feed_author_name;

    ImageView three_image_level_feed_cover1;
    ImageView three_image_level_feed_cover2;
    ImageView three_image_level_feed_cover3;
    TextView three_image_tv_image_num;
    ImageView three_image_great_img;
    TextView three_image_great_number;

    LinearLayout layout_three_image_comment_number;
    TextView three_images_level1_tv_comment_number;

    //one image items
    View article_one_image_level1;
    /**
     * Four one-image levels, numbered 1 to 4; each level repeats the same kinds of fields below:
     * image, title, like count and icon, editor text, comment layout and count, and cover.
     */
    View article_one_image_level2;
    View article_one_image_level3;
    View article_one_image_level4;

    ImageView one_image_level1_iv_feed_image_zero;
    ImageView one_image_level2_iv_feed_image_zero;
    ImageView one_image_level3_iv_feed_image_zero;
    ImageView one_image_level4_iv_feed_image_zero;

    //左边文案
    TextView one_image_level1_tv_feed_title_zero;
    TextView one_image_level2_tv_feed_title_zero;
    TextView one_image_level3_tv_feed_title_zero;
    TextView one_image_level4_tv_feed_title_zero;

    //like数量
    TextView one_image_level1_tv_common_great_number;
    TextView one_image_level2_tv_common_great_number;
    TextView one_image_level3_tv_common_great_number;
    TextView one_image_level4_tv_common_great_number;
    //head image
    ImageView head_iv_news_card_icon;
    ImageView one_image_level1_iv_common_great_img;
    ImageView one_image_level2_iv_common_great_img;
    ImageView one_image_level3_iv_common_great_img;
    ImageView one_image_level4_iv_common_great_img;

    TextView one_image_level1_tv_one_image_editor;
    TextView one_image_level2_tv_one_image_editor;
    TextView one_image_level3_tv_one_image_editor;
    TextView one_image_level4_tv_one_image_editor;



    /**
     * Together with head_iv_news_card_icon and head_iv_news_card_title, this belongs to the head
     * section that headView holds.
     */
    ImageView head_iv_head_focus_status;



    LinearLayout layout_one_image_comment_number1;
    LinearLayout layout_one_image_comment_number2;
    LinearLayout layout_one_image_comment_number3;
    LinearLayout layout_one_image_comment_number4;
    TextView one_image_level1_tv_comment_number;
    TextView one_image_level2_tv_comment_number;
    TextView one_image_level3_tv_comment_number;
    TextView one_image_level4_tv_comment_number;


    ImageView one_im_level1_ivFeedCover1;
    ImageView one_im_level2_ivFeedCover1;
    ImageView one_im_level3_ivFeedCover1;
    ImageView one_im_level4_ivFeedCover1;

    TextView head_iv_news_card_title;

    Button see_more_button;
}
