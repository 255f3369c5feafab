/*
 * A vertical block that stacks a head view, a multi-image view and four single-image views, fills
 * them from a list of feed items, and opens a detail screen when the block is tapped. Every touch
 * on the block goes to a GestureDetector whose inner listener holds the first feed item and a tag
 * supplied by setData. A confirmed single tap sends an analytics event chosen by that tag, then
 * starts XKNewsDetailsActivity with the item. setData has to run before a tap, because a null item
 * skips both the event and the navigation.
 */
package com.bramero.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.UrlContants;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class ArticleBlockView extends LinearLayout implements View.OnClickListener {

	/**
	 * Built in initView right after the listener it reports to, so every touch handled in
	 * onTouchEvent reaches the listener's callbacks.
	 */
	private  GestureDetector detector;
	private  FlingListeber listener;
	
	/**
	 * Kept for the toasts, the analytics call and starting the detail activity, all of which run
	 * from inside the listener.
	 */
	private Context mContext;
	ArticleBlockHeadView headView;
	ArticleBlockImagesView imagesView;
	ArticleBlockImageView  oneImageView ;
	ArticleBlockImageView  twoImageView ;
	ArticleBlockImageView  threeImageView ;
	ArticleBlockImageView  fourImageView ;
	
	@SuppressLint("NewApi")
	public ArticleBlockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
		
	}

	public ArticleBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ArticleBlockView(Context context) {
		super(context);
		init(context, null, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		initView(context);
	}
	
	 
	private void initView(Context context){
		listener = new FlingListeber();
		detector = new GestureDetector(listener);
		headView = new ArticleBlockHeadView(context);
		imagesView = new ArticleBlockImagesView(context);
		
		oneImageView = new ArticleBlockImageView(context);
		 twoImageView = new ArticleBlockImageView(context);
		 threeImageView = new ArticleBlockImageView(context);
		 fourImageView = new ArticleBlockImageView(context);
		 
		 // The order of these addView calls is the top-to-bottom order on screen: head,
		 // multi-image view, then the four single images.
		 this.setOrientation(LinearLayout.VERTICAL);
		 this.addView(headView);
		 this.addView(imagesView);
		 this.addView(oneImageView);
		 this.addView(twoImageView);
		 this.addView(threeImageView);
		 this.addView(fourImageView);
		 
	}
 
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// No child takes the touch, so the block keeps it and the detector sees the whole gesture.
		detector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onClick(View v) {
		 
		
	}
	
	
	/**
	 * Listener for the block's gestures; item and tag are filled by setItem from setData and read
	 * when a single tap is confirmed.
	 */
	class FlingListeber extends GestureDetector.SimpleOnGestureListener {

		MainListFeedBean item;
		View holder;
		String tag;
		 
		public MainListFeedBean getItem() {
			return item;
		}

		public void setItem(MainListFeedBean item, String tag) {
			this.item = item;
			this.tag = tag;
		}

		public View getHolder() {
			return holder;
		}

		public void setHolder(View holder) {
			this.holder = holder;
		}

		/**
		 * 当按住触摸屏时被触发
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			ToastUtils.toastShort(mContext, "onDown");
			return false;
		}
 
		/**
		 * 确认是单击事件后，被触发
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			ToastUtils.toastShort(mContext, "onSingleTapConfirmed");
			// Hands the item and tag stored by setData to clickWaterfallItemEvent; before setData
			// the item is null and nothing opens.
			clickWaterfallItemEvent(item, tag);
			return super.onSingleTapConfirmed(e);
		}
 



		/**
		 * 当用户在屏幕上快速滑动时,被触发
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { 
			if (e2.getX() - e1.getX() > 20) {
				
			} else if (e1.getX() - e2.getX() > 20) { 
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			ToastUtils.toastShort(mContext, "onLongPress");
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			ToastUtils.toastShort(mContext, "onScroll");
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			ToastUtils.toastShort(mContext, "onShowPress");
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			ToastUtils.toastShort(mContext, "onSingleTapUp");
			return false;
		}

	}
	
	/**
	 * Reads indices 0 to 4, so the list needs at least five items or get throws
	 * IndexOutOfBoundsException. Item 0 feeds both the multi-image view and the tap target. The
	 * head view gets no data here.
	 */
	public void setData(ArrayList<MainListFeedBean> listFeedBean,String tag){
	   listener.setItem(listFeedBean.get(0), tag);
	   imagesView.setData(listFeedBean.get(0));
	   oneImageView.setData(listFeedBean.get(1));
	   twoImageView.setData(listFeedBean.get(2));
	   threeImageView.setData(listFeedBean.get(3));
	   fourImageView.setData(listFeedBean.get(4));

	}
	
	/**
	 * Logs an analytics event for the tapped item, then opens its detail screen. A null item does
	 * nothing at all.
	 */
	private void clickWaterfallItemEvent(MainListFeedBean feedItem, String waterblockEvent) {

		if (feedItem != null) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("term_id", feedItem.waterfall_term_id);
			// Appending an empty string turns the id into text so it fits the String map.
			map.put("id", feedItem.id + "");

			// Tags are compared without regard to case, so "VIDEOINDEX" logs
			// EnterDetail_fromDiscoveryVideo. Any other tag, including null, logs nothing but
			// still navigates.
			if ("specialindex".equalsIgnoreCase(waterblockEvent)) {
				MobileAnalytics.onEvent(mContext, "EnterDetail_fromDiscoveryTopics", map);
			} else if ("videoIndex".equalsIgnoreCase(waterblockEvent)) {
				MobileAnalytics.onEvent(mContext, "EnterDetail_fromDiscoveryVideo", map);
			} else if ("musicIndex".equalsIgnoreCase(waterblockEvent)) {
				MobileAnalytics.onEvent(mContext, "EnterDetail_fromDiscoverySound", map);
			} else if ("randomIndex".equalsIgnoreCase(waterblockEvent)) {
				MobileAnalytics.onEvent(mContext, "EnterDetail_fromDiscoveryRandom", map);
			}
			// Any exception while building or starting the intent is printed and swallowed, so a
			// failed launch leaves the user on this screen.
			try {
				Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The detail URL is built from the id; the id and the whole item also go along,
				// the item as a Serializable extra.
				bundle.putString("url", UrlContants.getDetail(feedItem.id));
				bundle.putInt("id", feedItem.id);
				bundle.putSerializable("feeditem", feedItem);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
