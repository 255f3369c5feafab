/*
 * Three-image feed card. Each constructor inflates a fixed layout, keeps its subviews in public
 * fields and adds it as the only child. setData fills the card from one MainListFeedBean. It first
 * stores the size of meta.list in imagesNum, and displayImages uses that field to decide, for
 * slots 0 to 2, whether to load the slot's cover or hide the slot, so imagesNum must be set before
 * the three displayImages calls. Covers are rewritten to 180x180 paths, and the media type chooses
 * the overlay icon on each slot. A count label appears only when the list holds more than three
 * entries.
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

public class ArticleBlockImagesView extends RelativeLayout {

	public Context mContext;
	public TextView mTitle;
	public TextView mEditor;
	public TextView mCommentNums;
	public TextView mGreatNums;
	public ImageFrameView mImage1;
	public ImageFrameView mImage2;
	public ImageFrameView mImage3;
	public ImageView mImageCover1;
	public ImageView mImageCover2;
	public ImageView mImageCover3;
	public ImageView mGreatImage;
	public TextView mImagesNum;
	public LinearLayout mLayoutCommentNumber;
	
	// 设置图片加载器
	private DisplayImageOptions mOptions = null;
	
	/**
	 * Number of entries in meta.list from the latest setData call. displayImages reads it to bound
	 * the slot index.
	 */
	private int imagesNum;

	private final String MEDIA_TYPE_TEXT = "text";
	private final String MEDIA_TYPE_IMAGE = "image";
	private final String MEDIA_TYPE_MUSIC = "music";
	private final String MEDIA_TYPE_VIDEO = "video";
	private final String MEDIA_TYPE_COVER = "cover";
	
	public ArticleBlockImagesView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public ArticleBlockImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ArticleBlockImagesView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = mInflater.inflate(R.layout.news_list_item_child_threeimg,
				null);
		
		// Built once and shared by all three slots.
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.feed_list_img , 0, 0);

		initView(context, view);

	}
	
	
	private void initView(Context context, View view) {
		mTitle = (TextView) view.findViewById(R.id.tv_feed_title);
		mImage1 = (ImageFrameView) view
				.findViewById(R.id.iv_water_feed_image1);
		mImage2 = (ImageFrameView) view
				.findViewById(R.id.iv_water_feed_image2);
		mImage3 = (ImageFrameView) view
				.findViewById(R.id.iv_water_feed_image3);
		mImageCover1 = (ImageView) view
				.findViewById(R.id.feed_cover1);
		mImageCover2 = (ImageView) view
				.findViewById(R.id.feed_cover2);
		mImageCover3 = (ImageView) view
				.findViewById(R.id.feed_cover3);
		mEditor = (TextView) view.findViewById(R.id.tv_feed_theme_name);
		mGreatNums = (TextView) view.findViewById(R.id.tv_common_great_number);
		mCommentNums = (TextView) view.findViewById(R.id.tv_comment_number);
		mGreatImage = (ImageView) view.findViewById(R.id.iv_common_great_img);
		mImagesNum = (TextView) view.findViewById(R.id.tv_image_num);
		
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(Common.dip2px(mContext, 4), 0, Common.dip2px(mContext, 4), 0);
		setLayoutParams(params);
		view.setBackgroundResource(R.drawable.feed_bg_selector);
		view.setLayoutParams(params);
		addView(view);
	}
	
	/**
	 * listFeedBean, counter, editor, the nickname, meta and meta.list must all be non-null. None
	 * of them is read inside a try, so a null throws to the caller, possibly with the card only
	 * partly filled.
	 */
	public void setData(MainListFeedBean listFeedBean) {
		// The like count as text, reused by both like states below.
		final String greatNum = listFeedBean.counter.likes + "";

		//获取图片信息
		imagesNum = listFeedBean.meta.list.size();
		
		// Example: 5 entries show the label as "共5", while 3 or fewer hide it. INVISIBLE keeps the
		// label's space in the layout.
		if (imagesNum>3) {
			mImagesNum.setText(new String("共" + imagesNum));
			mImagesNum.setVisibility(View.VISIBLE);
		}else {
			mImagesNum.setVisibility(View.INVISIBLE);
		}
		
		mTitle.setText(listFeedBean.title);
		mEditor.setText(listFeedBean.editor.nickname.trim());

		// Only has_like 1 counts as liked, giving theme_color and pic_like_on. Any other value
		// gives theme_unselect_color and pic_like.
		if (listFeedBean.counter.has_like == 1) {
			mGreatNums.setTextColor(mContext.getResources().getColor(R.color.theme_color));
			mGreatNums.setText(greatNum);
			mGreatImage.setImageResource(R.drawable.pic_like_on);
		}else {
			mGreatNums.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
			mGreatNums.setText(greatNum);
			mGreatImage.setImageResource(R.drawable.pic_like);
		}
		mCommentNums.setText(new String(listFeedBean.counter.comments + ""));
		
		// Three fixed slots. Entries after the third appear only in the count label.
		displayImages(listFeedBean, mImage1, mImageCover1, 0);
		displayImages(listFeedBean, mImage2, mImageCover2, 1);
		displayImages(listFeedBean, mImage3, mImageCover3, 2);
		
	}
	
	/**
	 * Fills one slot. An index below imagesNum loads that entry's cover; otherwise the picture and
	 * its overlay are hidden. Example: with 2 entries, slots 0 and 1 load and slot 2 is hidden.
	 */
	private void displayImages(MainListFeedBean listFeedBean, ImageView imageView, ImageView coverImage, int index) {
		try {
			String media_type = listFeedBean.media_type;
			
			if (index < imagesNum) {
				
				// 加载当前位置的封面
				String metaImteCover = listFeedBean.meta.list.get(index).cover;
				
				// Set before the type check, so a slot hidden for an earlier bean shows again when
				// the card is reused.
				imageView.setVisibility(View.VISIBLE);
				// Image sets hide the overlay, while music and video set their icon before loading
				// the cover. No branch handles other types, so for them the slot is made visible
				// without loading a cover or changing its overlay.
				if(MEDIA_TYPE_IMAGE.equals(media_type)){
					//图集
					ImageManager.getInstance().display(imageView, load180x180Image(metaImteCover), mOptions);
					
					coverImage.setVisibility(View.INVISIBLE);
					
				} else if(MEDIA_TYPE_MUSIC.equals(media_type)){
					//音乐
					coverImage.setImageResource(R.drawable.headphone);
					coverImage.setVisibility(View.VISIBLE);
					
					ImageManager.getInstance().display(imageView, load180x180Image(metaImteCover), mOptions);
					
				} else if(MEDIA_TYPE_VIDEO.equals(media_type)){
					//视频
					
					coverImage.setImageResource(R.drawable.vedio);
					coverImage.setVisibility(View.VISIBLE);
					
					ImageManager.getInstance().display(imageView, load180x180Image(metaImteCover), mOptions);
				}				
				
			} else {
				
				imageView.setVisibility(View.INVISIBLE);
				coverImage.setVisibility(View.INVISIBLE);
			}
			
		} catch (Exception e) {
			// A failure in one slot, such as a null cover, is printed and leaves that slot's views
			// as they were. The other slots are still filled because each call has its own try.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 加载180x180尺寸的图片
	 * @param imgUrl 原图地址
	 * @return 180x180尺寸的图片地址
	 */
	private String load180x180Image(String imgUrl){
		
		// Same rewrite as in the single-image card: "/attach/img/" becomes "/attach/180x180/",
		// otherwise "/attach/u/" gains "180x180/" after it. Any other URL comes back unchanged.
		if(imgUrl.contains("/attach/img/")){
			
			return imgUrl.replace("/attach/img/", "/attach/180x180/");
			
		}else{
			
			return imgUrl.replace("/attach/u/", "/attach/u/180x180/");
		}
		
	}
}
