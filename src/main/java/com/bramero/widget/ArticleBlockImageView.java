/*
 * Single-image feed card. Each constructor inflates a fixed layout, keeps its subviews in public
 * fields and adds it as the only child. setData then fills the card from one MainListFeedBean. The
 * first entry of meta.list supplies the cover URL, which is rewritten to a 180x180 path before
 * loading, and media_type chooses the overlay icon drawn over the picture. The title, editor and
 * counters are filled after the image part, so a broken image entry hides the picture but leaves
 * the text in place.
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

public class ArticleBlockImageView extends RelativeLayout {

	public Context mContext;
	public TextView mTitle;
	public TextView mEditor;
	public TextView mCommentNums;
	public TextView mGreatNums;
	public ImageFrameView mImage;
	public ImageView mImageCover;
	public ImageView mGreatImage;
	public LinearLayout mLayoutCommentNumber;
	
	// 设置图片加载器
	private DisplayImageOptions mOptions = null;

	private final String MEDIA_TYPE_TEXT = "text";
	private final String MEDIA_TYPE_IMAGE = "image";
	private final String MEDIA_TYPE_MUSIC = "music";
	private final String MEDIA_TYPE_VIDEO = "video";
	private final String MEDIA_TYPE_COVER = "cover";
	
	public ArticleBlockImageView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public ArticleBlockImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ArticleBlockImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = mInflater.inflate(
				R.layout.news_list_item_child_one_image_text, null);
		
		// Built once here and shared by every image load in setData. feed_list_img is the drawable
		// passed to the loader.
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.feed_list_img, 0, 0);
		
		initView(context, view);
		
	}
	
	private void initView(Context context, View view) {
		mLayoutCommentNumber = (LinearLayout) view.findViewById(R.id.layout_comment_number);
		mTitle = (TextView) view.findViewById(R.id.tv_feed_title_zero);
		mImage = (ImageFrameView) view.findViewById(R.id.iv_feed_image_zero);
		mImageCover = (ImageView) view.findViewById(R.id.feed_cover1);
		mEditor = (TextView) view.findViewById(R.id.tv_one_image_editor);
		mGreatNums = (TextView) view.findViewById(R.id.tv_common_great_number);
		mCommentNums = (TextView) view.findViewById(R.id.tv_comment_number);
		mGreatImage = (ImageView) view.findViewById(R.id.iv_common_great_img);
		
		// Forces the comment-count row visible, whatever the layout file sets.
		mLayoutCommentNumber.setVisibility(View.VISIBLE);
		
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		params.setMargins(Common.dip2px(mContext, 4), 0, Common.dip2px(mContext, 4), 0);
		setLayoutParams(params);
		view.setBackgroundResource(R.drawable.feed_bg_selector);
		view.setLayoutParams(params);
		
		addView(view);

	}

	/**
	 * listFeedBean, its editor, the editor's nickname and its counter must be non-null. They are
	 * read outside the try, so a null there throws to the caller.
	 */
	public void setData(MainListFeedBean listFeedBean) {
		
		try {
			
			
			String media_type = listFeedBean.media_type;
			// An empty or null list throws here and goes to the catch. The image part is then
			// hidden, but the text below is still filled.
			String metaImteCover = listFeedBean.meta.list.get(0).cover;
			
			// Made visible first, so a card hidden by the catch below shows again when it is
			// reused with another bean.
			mImage.setVisibility(View.VISIBLE);
			
			// Image sets hide the overlay. Music and video keep the cover and show the headphone
			// or vedio icon over it.
			if(MEDIA_TYPE_IMAGE.equals(media_type)){
				//图集
				
				ImageManager.getInstance().display(mImage, load180x180Image(metaImteCover), mOptions);
				
				mImageCover.setVisibility(View.INVISIBLE);
				
			}else if(MEDIA_TYPE_MUSIC.equals(media_type)){
				//音乐
				
				ImageManager.getInstance().display(mImage, load180x180Image(metaImteCover), mOptions);
			
				mImageCover.setImageResource(R.drawable.headphone);
				mImageCover.setVisibility(View.VISIBLE);
				
				
			}else if(MEDIA_TYPE_VIDEO.equals(media_type)){
				//视频
				
				ImageManager.getInstance().display(mImage, load180x180Image(metaImteCover), mOptions);
				
				mImageCover.setImageResource(R.drawable.vedio);
				mImageCover.setVisibility(View.VISIBLE);
				
			}else {
				
				// Any other media type shows no overlay. The picture view stays visible, but
				// nothing new is loaded into it.
				mImageCover.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Both image views are hidden on any failure, such as a null meta or a null cover,
			// which makes load180x180Image throw.
			mImage.setVisibility(View.INVISIBLE);
			mImageCover.setVisibility(View.INVISIBLE);
		}
		
		mTitle.setText(listFeedBean.title);
		// trim removes leading and trailing spaces from the nickname before it is shown.
		mEditor.setText(listFeedBean.editor.nickname.trim());
		mCommentNums.setText(new String(listFeedBean.counter.comments + ""));

		int haslike = listFeedBean.counter.has_like;
		
		// Only 1 counts as liked, giving theme_color and pic_like_on. 0 or any other value gives
		// theme_unselect_color and pic_like. The like count is shown in both cases.
		if (haslike == 1) {
			mGreatNums.setTextColor(mContext.getResources().getColor(R.color.theme_color));
			mGreatNums.setText(new String(listFeedBean.counter.likes+""));
			mGreatImage.setImageResource(R.drawable.pic_like_on);
		}else {
			mGreatNums.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
			mGreatNums.setText(new String(listFeedBean.counter.likes+""));
			mGreatImage.setImageResource(R.drawable.pic_like);
		}
	}
	
	/**
	 * 加载180x180尺寸的图片
	 * @param imgUrl 原图地址
	 * @return 180x180尺寸的图片地址
	 */
	private String load180x180Image(String imgUrl){
		
		// Example: ".../attach/img/a.jpg" becomes ".../attach/180x180/a.jpg", and
		// ".../attach/u/a.jpg" becomes ".../attach/u/180x180/a.jpg". A URL with neither segment
		// comes back unchanged, and a null URL throws.
		if(imgUrl.contains("/attach/img/")){
			
			return imgUrl.replace("/attach/img/", "/attach/180x180/");
			
		}else{
			
			return imgUrl.replace("/attach/u/", "/attach/u/180x180/");
		}
		
	}
}
