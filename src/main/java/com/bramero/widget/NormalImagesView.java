/*
 * List-item view that shows a feed entry's title, editor, like and comment counts and up to three
 * thumbnails. The constructors inflate a row layout, keep references to its children and attach it
 * with 4 dp side margins. setData then fills those children from a MainListFeedBean and calls
 * displayImages once per thumbnail slot. Thumbnails load through ImageManager with shared options
 * and a 180x180 URL rewrite, with an overlay icon for music and video.
 */
package com.bramero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.Common;
import com.xk.widget.ImageFrameView;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

/**
 * @title: [文章列表的缩略图显示]
 * 
 */
public class NormalImagesView extends RelativeLayout {

	public Context mContext;

	// 控件
	public TextView mTitle;
	public ImageFrameView mImage1;
	public ImageFrameView mImage2;
	public ImageFrameView mImage3;
	public ImageView mImageCover1;
	public ImageView mImageCover2;
	public ImageView mImageCover3;
	private ImageView mTagCover;
	public TextView mImagesNum;
	public TextView mGreatNums;
	public TextView mCommentNums;
	public ImageView mGreatImage;
	public TextView mEditor;
	private TextView mTags;
	public LinearLayout mLayoutCommentNumber;
	private int imagesNum;

	private DisplayImageOptions mOptions = null;

	private final String MEDIA_TYPE_TEXT = "text";
	private final String MEDIA_TYPE_IMAGE = "image";
	private final String MEDIA_TYPE_MUSIC = "music";
	private final String MEDIA_TYPE_VIDEO = "video";
	private final String MEDIA_TYPE_COVER = "cover";

	public NormalImagesView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public NormalImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public NormalImagesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {

		mContext = context;
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout's own root params are not applied; initView
		// gives it new params and adds it to this view.
		View view = inflate
				.inflate(R.layout.news_list_item_threeimg, null);

		mOptions = ImageManager.getInstance().createImageOptions(context,
				R.drawable.feed_list_img, 0, 0);
		initView(context, view);
	}

	private void initView(Context context, View view) {

		// 控件实例化
		mTitle = (TextView) view.findViewById(R.id.tv_feed_title);
		mTags = (TextView) view.findViewById(R.id.tv_feed_create_tags);
		mGreatNums = (TextView) view.findViewById(R.id.tv_common_great_number);
		mGreatImage = (ImageView) view.findViewById(R.id.iv_common_great_img);
		mImage1 = (ImageFrameView) view.findViewById(R.id.iv_feed_image1);
		mImage2 = (ImageFrameView) view.findViewById(R.id.iv_feed_image2);
		mImage3 = (ImageFrameView) view.findViewById(R.id.iv_feed_image3);
		mImageCover1 = (ImageView) view.findViewById(R.id.feed_cover1);
		mImageCover2 = (ImageView) view.findViewById(R.id.feed_cover2);
		mImageCover3 = (ImageView) view.findViewById(R.id.feed_cover3);
		mImagesNum = (TextView) view.findViewById(R.id.tv_image_num);
		mTagCover = (ImageView) view.findViewById(R.id.flag_cover);
		mEditor = (TextView) view.findViewById(R.id.tv_one_image_editor);
		mCommentNums = (TextView) view.findViewById(R.id.tv_comment_number);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The same params object, with a 4 dp margin left and right, is set on both this view and
		// the inflated child.
		rl.setMargins(Common.dip2px(mContext, 4), 0,Common.dip2px(mContext, 4), 0);

		setLayoutParams(rl);
		view.setBackgroundResource(R.drawable.feed_bg_selector);
		view.setLayoutParams(rl);
		this.addView(view);

	}

	public void setData(MainListFeedBean listFeedBean) {
		// The like count text is the same in both branches below; has_like only changes its color
		// and icon.
		String likes = ""+listFeedBean.counter.likes;

		imagesNum = listFeedBean.meta.list.size();
		// The total label appears only above three images, so five images give "共5". Three or
		// fewer hide it with INVISIBLE, which keeps its space in the row.
		if (imagesNum > 3) {
			mImagesNum.setText(new String("共" + imagesNum));
			mImagesNum.setVisibility(View.VISIBLE);
		} else {
			mImagesNum.setVisibility(View.INVISIBLE);
		}
		mTitle.setText(listFeedBean.title);
		// The bean's editor must be non-null here, because setData, unlike displayImages, catches
		// no exceptions.
		mEditor.setText((listFeedBean.editor.nickname).trim());
		
		// 更改点赞状态
		if (listFeedBean.counter.has_like == 1) {
			mGreatNums.setTextColor(mContext.getResources().getColor(
					R.color.theme_color));
			mGreatNums.setText(likes);
			mGreatImage.setImageResource(R.drawable.pic_like_on);
		} else {
			mGreatNums.setTextColor(mContext.getResources().getColor(
					R.color.theme_unselect_color));
			mGreatNums.setText(likes);
			mGreatImage.setImageResource(R.drawable.pic_like);
		}

		mCommentNums.setText(new String("" + listFeedBean.counter.comments));
		
		displayImages(listFeedBean, mImage1, mImageCover1, 1);
		displayImages(listFeedBean, mImage2, mImageCover2, 2);
		displayImages(listFeedBean, mImage3, mImageCover3, 3);
	}

	/**
	 * Slot n shows list entry n only when n is less than the list size: with two entries slot 1 is
	 * shown and slots 2 and 3 are hidden. Any exception, such as a null cover, is printed and the
	 * slot keeps whatever it showed before.
	 */
	private void displayImages(MainListFeedBean listFeedBean,
			ImageView imageView, ImageView coverImage,int index) {
		try {
			String media_type = listFeedBean.media_type;
			if (index < imagesNum) {
				String metaImteCover = listFeedBean.meta.list.get(index).cover;
				imageView.setVisibility(View.VISIBLE);
				// Image posts hide the overlay, and music and video show the headphone or vedio
				// drawable over the thumbnail. Any other media type makes the slot visible but
				// loads nothing and leaves the overlay as it was.
				if (MEDIA_TYPE_IMAGE.equals(media_type)) {
					ImageManager
							.getInstance()
							.display(imageView, load180x180Image(metaImteCover),
									mOptions);
					coverImage.setVisibility(View.INVISIBLE);
				} else if (MEDIA_TYPE_MUSIC.equals(media_type)) {
					coverImage.setImageResource(R.drawable.headphone);
					coverImage.setVisibility(View.VISIBLE);
					ImageManager
							.getInstance()
							.display(imageView,load180x180Image(metaImteCover),
									mOptions);
				} else if (MEDIA_TYPE_VIDEO.equals(media_type)) {
					coverImage.setImageResource(R.drawable.vedio);
					coverImage.setVisibility(View.VISIBLE);
					ImageManager
							.getInstance()
							.display(imageView, load180x180Image(metaImteCover),
									mOptions);
				}
			} else {
				imageView.setVisibility(View.INVISIBLE);
				coverImage.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 转换文章缩略图尺寸为180*180
	 * @param imgUrl
	 * @return
	 */
	private String load180x180Image(String imgUrl){
		// Uses "/attach/img/" to "/attach/180x180/" if present, else "/attach/u/" to
		// "/attach/u/180x180/". ".../attach/u/a.jpg" becomes ".../attach/u/180x180/a.jpg", and a
		// URL with neither path comes back unchanged.
		String imageUrl;
		if(imgUrl.contains("/attach/img/")){
			imageUrl = imgUrl.replace("/attach/img/", "/attach/180x180/");
		}else{
			imageUrl =imgUrl.replace("/attach/u/", "/attach/u/180x180/");
		}
		return imageUrl;
	}
}
