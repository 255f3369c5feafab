/*
 * Shows at most five feed entries. The first is a large block with up to three thumbnails, an
 * image count, author, likes and comments; each later entry is a row with a single thumbnail.
 * getView inflates a new view on every call and reads mWaterFallList by position, so
 * updateDataForAdapter can swap the list. Two shared click listeners read positions back from view
 * tags. A thumbnail opens ShowBigImage with every cover URL of the first entry and the tapped
 * index. A row opens the detail activity with the feed item and, depending on mFrom, logs an
 * analytics event for the page it came from. context must be an Activity, because the row click
 * casts it to set the transition.
 */
package com.selbebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.WaterFallInfoBean;
import com.bramero.data.feeds.MetaItem;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaterFallListviewAdapter extends BaseAdapter {
	private final String TAG = "WaterFallListviewAdapter";
	private List<MainListFeedBean> mWaterFallList;
	private WaterFallInfoBean mWaterFallInfoBean;
	private List<HomePageRecommendWaterFallnfo> mHomePageRecommendWaterFallnfo;
	private Context context;
	private TotalViewClick totalViewClick;
	private LayoutInflater inflater;
	private ImageView waterfall_list_item_image_cover;
	private ImageOnclickListener imageOnclickListener;
	/**
	 * These are compared with MainListFeedBean.media_type in loadCoverImage to choose the overlay
	 * on a thumbnail.
	 */
	private final String MEDIA_TYPE_IMAGE = "image";
	private final String MEDIA_TYPE_MUSIC = "music";
	// 视频
	private final String MEDIA_TYPE_VIDEO = "video";

	private DisplayImageOptions mOptions;

	// 从哪一个页面进入详情的
	private int mFrom;

	/**
	 * A null list becomes an empty one, so getCount returns 0 and no view is requested.
	 */
	public WaterFallListviewAdapter(Context context, List<MainListFeedBean> waterfall, WaterFallInfoBean waterFallInfoBean, int from) {
		this.mFrom = from;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		if (waterfall != null) {
			this.mWaterFallList = waterfall;
		} else {
			mWaterFallList = new ArrayList<MainListFeedBean>();
		}
		this.mWaterFallInfoBean = waterFallInfoBean;
		this.imageOnclickListener = new ImageOnclickListener();
		this.totalViewClick = new TotalViewClick();
		// One placeholder option set is shared by every thumbnail this adapter loads.
		mOptions = ImageManager.getInstance().createImageOptions(R.drawable.feed_list_img);

	}

	/**
	 * The list view refreshes only when a new list is given. A new info bean alone is stored
	 * without a refresh.
	 */
	public void updateDataForAdapter(List<MainListFeedBean> waterfall, WaterFallInfoBean waterFallInfoBean) {
		if (waterfall != null) {
			this.mWaterFallList = waterfall;
			notifyDataSetChanged();
		}
		if (waterFallInfoBean != null) {
			this.mWaterFallInfoBean = waterFallInfoBean;
		}

	}

	@Override
	public int getCount() {

		// Works out to the smaller of the list size and 5. Example: 3 entries give 3, and 8
		// entries give 5, so entries after the fifth are never shown.
		return mWaterFallList.size() < 5 ? (mWaterFallList.size() < 5 ? mWaterFallList.size() : mWaterFallList.size()) : 5;
	}

	@Override
	public Object getItem(int position) {
		return mWaterFallList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so the first block's layout is never reused for a normal row, or
		// the other way round.
		if (position == 0) {
			return getfirstItemView();
		}
		return getNormalItemView(position);
	}

	/**
	 * Points the URL at the 180x180 variant by swapping a path segment. A URL without
	 * "/attach/img/" is returned unchanged.
	 */
	private String load180x180Image(String imgUrl) {
		return imgUrl.replace("/attach/img/", "/attach/180x180/");
	}

	/**
	 * An image entry hides the overlay. Music shows a headphone icon and video shows a video icon.
	 * Any other media_type leaves the overlay as the layout inflated it.
	 */
	private void loadCoverImage(ImageView imageCover, MainListFeedBean listFeedBean) {

		if (MEDIA_TYPE_IMAGE.equals(listFeedBean.media_type)) {
			imageCover.setVisibility(View.GONE);
		} else if ((MEDIA_TYPE_MUSIC.equals(listFeedBean.media_type) || (MEDIA_TYPE_VIDEO.equals(listFeedBean.media_type)))) {
			if (MEDIA_TYPE_MUSIC.equals(listFeedBean.media_type)) {
				imageCover.setVisibility(View.VISIBLE);
				imageCover.setImageResource(R.drawable.headphone);
			} else if (MEDIA_TYPE_VIDEO.equals(listFeedBean.media_type)) {
				imageCover.setVisibility(View.VISIBLE);
				imageCover.setImageResource(R.drawable.vedio);
			} else {
				imageCover.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * postion picks the feed entry and index picks the picture in its meta.list. A missing picture
	 * or null cover sets INVISIBLE, which hides the thumbnail but keeps its space. Any exception,
	 * such as a null meta, is caught and printed, and the view stays as inflated.
	 */
	private void loadImage(ImageView imagView, int postion, int index) {
		try {

			List<MetaItem> itemList = mWaterFallList.get(postion).meta.list;
			if (itemList.size() > index) {
				MetaItem item = itemList.get(index);
				if (item.cover != null) {
					ImageManager.getInstance().display(imagView, load180x180Image(item.cover), mOptions);
				} else {
					imagView.setVisibility(View.INVISIBLE);
				}

			} else {

				imagView.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the large block for entry 0. Unlike loadImage, counter and meta are read here with no
	 * guard.
	 */
	private View getfirstItemView() {
		View view = inflater.inflate(R.layout.waterfall_discover_list_threeimages, null);
		TextView tv_discover_images_title = (TextView) view.findViewById(R.id.tv_discover_images_title);
		TextView dis_hot_normal_topic_name = (TextView) view.findViewById(R.id.waterfall_normal_topic_name);
		if (mWaterFallList.get(0).editor != null) {
			dis_hot_normal_topic_name.setText(mWaterFallList.get(0).editor.nickname);
		}

		tv_discover_images_title.setText(mWaterFallList.get(0).title);
		ImageView waterfall_normal_image_one = (ImageView) view.findViewById(R.id.waterfall_normal_image_one);

		ImageView waterfall_normal_image_one_cover = (ImageView) view.findViewById(R.id.waterfall_normal_image_one_cover);

		ImageView waterfall_normal_image_two = (ImageView) view.findViewById(R.id.waterfall_normal_image_two);

		ImageView waterfall_normal_image_two_cover = (ImageView) view.findViewById(R.id.waterfall_normal_image_two_cover);

		ImageView waterfall_normal_image_three = (ImageView) view.findViewById(R.id.waterfall_normal_image_three);

		ImageView waterfall_normal_image_three_cover = (ImageView) view.findViewById(R.id.waterfall_normal_image_three_cover);
		TextView waterfall_tv_image_nums = (TextView) view.findViewById(R.id.waterfall_tv_image_nums);
		View waterfall_listview_top = view.findViewById(R.id.waterfall_listview_top);
		// Tag 0 makes TotalViewClick open entry 0 when the top area is tapped.
		waterfall_listview_top.setTag(0);
		waterfall_listview_top.setOnClickListener(totalViewClick);

		TextView waterfall_like_number = (TextView) view.findViewById(R.id.waterfall_like_number);
		waterfall_like_number.setText(mWaterFallList.get(0).counter.likes + "");
		TextView waterfall_commant_number = (TextView) view.findViewById(R.id.waterfall_commant_number);
		waterfall_commant_number.setText(mWaterFallList.get(0).counter.comments + "");
		int firstImagesNum = mWaterFallList.get(0).meta.list.size();

		// The count badge appears only when some pictures cannot fit in the three slots. Example:
		// 5 pictures show "共5张", while 3 pictures hide it.
		if (firstImagesNum > 3) {
			waterfall_tv_image_nums.setVisibility(View.VISIBLE);
			waterfall_tv_image_nums.setText("共" + firstImagesNum + "张");
		} else {

			waterfall_tv_image_nums.setVisibility(View.GONE);

		}

		// 0 pictures hide every slot and overlay. 1 or 2 fill that many slots and hide the rest. 3
		// or more fill all three.
		switch (firstImagesNum) {
		case 0:
			waterfall_normal_image_one.setVisibility(View.INVISIBLE);
			waterfall_normal_image_two.setVisibility(View.INVISIBLE);
			waterfall_normal_image_three.setVisibility(View.INVISIBLE);
			waterfall_normal_image_one_cover.setVisibility(View.INVISIBLE);
			waterfall_normal_image_two_cover.setVisibility(View.INVISIBLE);
			waterfall_normal_image_three_cover.setVisibility(View.INVISIBLE);

			break;

		case 1:
			loadFirstImages(view, waterfall_normal_image_one, waterfall_normal_image_one_cover);
			waterfall_normal_image_two.setVisibility(View.INVISIBLE);
			waterfall_normal_image_three.setVisibility(View.INVISIBLE);
			waterfall_normal_image_two_cover.setVisibility(View.INVISIBLE);
			waterfall_normal_image_three_cover.setVisibility(View.INVISIBLE);

			break;

		case 2:
			loadFirstImages(view, waterfall_normal_image_one, waterfall_normal_image_one_cover);
			loadTwoImages(view, waterfall_normal_image_two, waterfall_normal_image_two_cover);
			waterfall_normal_image_three.setVisibility(View.INVISIBLE);
			waterfall_normal_image_three_cover.setVisibility(View.INVISIBLE);
			break;

		default:
			loadFirstImages(view, waterfall_normal_image_one, waterfall_normal_image_one_cover);
			loadTwoImages(view, waterfall_normal_image_two, waterfall_normal_image_two_cover);

			loadThreeImages(view, waterfall_normal_image_three, waterfall_normal_image_three_cover);
			break;
		}

		return view;
	}

	/**
	 * first_key stores the picture index as a string and second_key stores the feed position 0.
	 * ImageOnclickListener reads both back. The overlay always follows entry 0's media type.
	 */
	private void loadFirstImages(View view, ImageView image, ImageView coverImage) {
		image.setTag(R.id.first_key, "0");
		image.setTag(R.id.second_key, 0);
		loadImage(image, 0, 0);
		loadCoverImage(coverImage, mWaterFallList.get(0));
		image.setOnClickListener(imageOnclickListener);
	}

	/**
	 * Same as loadFirstImages, for picture index 1.
	 */
	private void loadTwoImages(View view, ImageView image, ImageView coverImage) {
		image.setTag(R.id.first_key, "1");
		image.setTag(R.id.second_key, 0);
		loadImage(image, 0, 1);
		loadCoverImage(coverImage, mWaterFallList.get(0));
		image.setOnClickListener(imageOnclickListener);
	}

	/**
	 * Same as loadFirstImages, for picture index 2.
	 */
	private void loadThreeImages(View view, ImageView image, ImageView coverImage) {
		image.setTag(R.id.first_key, "2");
		image.setTag(R.id.second_key, 0);
		loadImage(image, 0, 2);
		loadCoverImage(coverImage, mWaterFallList.get(0));
		image.setOnClickListener(imageOnclickListener);
	}

	/**
	 * Builds a single-thumbnail row for an entry after the first. Only picture 0 of its meta.list
	 * is shown.
	 */
	private View getNormalItemView(int position) {
		View v = inflater.inflate(R.layout.waterfall_article_block_image_hot_list_item, null);
		TextView dis_hot_list_item_title = (TextView) v.findViewById(R.id.waterfall_list_item_title);
		dis_hot_list_item_title.setText(mWaterFallList.get(position).title);
		TextView dis_hot_list_item_topic_name = (TextView) v.findViewById(R.id.waterfall_list_item_topic_name);
		if (mWaterFallList.get(position).editor != null) {
			dis_hot_list_item_topic_name.setText(mWaterFallList.get(position).editor.nickname);
		}

		TextView dis_hot_list_item_like_number = (TextView) v.findViewById(R.id.waterfall_list_item_like_number);
		dis_hot_list_item_like_number.setText(mWaterFallList.get(position).counter.likes + "");

		TextView dis_hot_list_item_comment_number = (TextView) v.findViewById(R.id.waterfall_list_item_comment_number);
		dis_hot_list_item_comment_number.setText(mWaterFallList.get(position).counter.comments + "");

		ImageView dis_hot_list_item_image = (ImageView) v.findViewById(R.id.waterfall_list_item_image);

		waterfall_list_item_image_cover = (ImageView) v.findViewById(R.id.waterfall_list_item_image_cover);
		loadCoverImage(waterfall_list_item_image_cover, mWaterFallList.get(position));
		loadImage(dis_hot_list_item_image, position, 0);
		// The row background carries the position as an Integer tag, which TotalViewClick parses.
		View totalView = v.findViewById(R.id.list_item_background);
		// 添加点击，跳进详情页面
		totalView.setTag(position);
		totalView.setOnClickListener(totalViewClick);

		return v;
	}

	/**
	 * Parses both tags set by loadFirstImages and the two similar methods. Example: tapping the
	 * second thumbnail gives index 1 and position 0, so ShowBigImage gets every cover of entry 0
	 * and starts at the second. Covers are copied as they are, nulls included.
	 */
	class ImageOnclickListener implements View.OnClickListener {


		@Override
		public void onClick(View v) {

			int postion = Integer.parseInt(v.getTag(R.id.second_key).toString());
			ArrayList<String> iamgeUrls = new ArrayList<String>();
			// All pictures are sent, not just the three on screen, so a swipe can reach the rest.
			for (MetaItem item : mWaterFallList.get(postion).meta.list) {
				iamgeUrls.add(item.cover);
			}
			
			int index = Integer.parseInt(v.getTag(R.id.first_key).toString());
			
			Intent intent = new Intent(context, ShowBigImage.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("keys", iamgeUrls);
			bundle.putInt("index", index);
			intent.putExtra("imgurls", bundle);
			context.startActivity(intent);

		}

	}

	private class TotalViewClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag is an Integer set at bind time. Going through toString and parseInt turns it
			// back into the list position.
			int position = Integer.parseInt(v.getTag().toString());            

			Intent intent = new Intent(context, XKNewsDetailsActivity.class);

			// The entry is read at tap time. A list swapped after binding can give a different
			// entry, or no entry, at that position.
			MainListFeedBean feedItem = mWaterFallList.get(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("feeditem", feedItem);
			bundle.putString("url", UrlContants.getDetail(feedItem.id));

			bundle.putInt("id", feedItem.id);

			intent.putExtras(bundle);
			context.startActivity(intent);
			// The four discovery pages log the same term_id and id pair under different event
			// names. Only the event name depends on mFrom.
			switch (mFrom) {
			case GnfConstants.FROM_PAGE_DISCOVER_SPECIAL:
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("term_id", feedItem.waterfall_term_id);
				map.put("id", feedItem.id + "");
				MobileAnalytics.onEvent(context, "EnterDetail_fromDiscoveryTopics", map);
				break;
			case GnfConstants.FROM_PAGE_DISCOVER_VIDEO:
				// 统计点击
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("term_id", feedItem.waterfall_term_id);
				map1.put("id", feedItem.id + "");
				MobileAnalytics.onEvent(context, "EnterDetail_fromDiscoveryVideo", map1);
				break;
			case GnfConstants.FROM_PAGE_DISCOVER_MUSIC:
				// 统计点击
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("term_id", feedItem.waterfall_term_id);
				map2.put("id", feedItem.id + "");
				MobileAnalytics.onEvent(context, "EnterDetail_fromDiscoverySound", map2);
				break;
			case GnfConstants.FROM_PAGE_DISCOVER_RANDOM:
				HashMap<String, String> map3 = new HashMap<String, String>();
				map3.put("term_id", feedItem.waterfall_term_id);
				map3.put("id", feedItem.id + "");
				MobileAnalytics.onEvent(context, "EnterDetail_fromDiscoveryRandom", map3);
				break;
			}
			((Activity) context).overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
		}
	}
}
