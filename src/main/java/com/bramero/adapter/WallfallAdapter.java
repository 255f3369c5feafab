/*
 * Binds picture-wall feed items to rows that show the picture, its first category's cover and
 * name, like and share counts and a formatted time. getView tags each clickable child with its
 * position, and onClick reads that tag to open the full image, open the share screen or toggle a
 * like. A like is applied to the item at once, sent to the server and saved through FeedDao. It is
 * then drawn straight into the clicked layout without a full notifyDataSetChanged. The context is
 * cast to Activity for the login animation and task calls, so the adapter must be built with an
 * Activity context.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.umeng.AuthActivity;
import com.bramero.activity.umeng.SharePictureWallActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.widget.ScaledImageView;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.dao.FeedDao;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.PictureWallBean.PictureWallBodyBean.PictureWallFeedBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.http.XHttpUtils.HttpConnURLListener;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class WallfallAdapter extends BaseAdapter implements OnClickListener, HttpConnURLListener {
	/**
	 * The caller's list is held by reference, so changes made to it from outside show up here.
	 */
	private List<PictureWallFeedBean> mList = null;
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private FeedDao mDao;
	/**
	 * Page value passed to the like analytics event.
	 */
	private int mFrom = 0;
	private DisplayImageOptions mOptions = null;
	private DisplayImageOptions mOptionsCover = null;

	public WallfallAdapter(Context context, List<PictureWallFeedBean> list, int from) {
		mContext = context;
		mList = list;
		mFrom = from;

		mInflater = LayoutInflater.from(context);
		mDao = new FeedDaoImpl(context);
		// Category covers and pictures use separate options, each built once and reused for every
		// row.
		mOptionsCover = ImageManager.getInstance().createImageOptions(mContext, R.drawable.lanmu, 0, 26);
		mOptions = ImageManager.getInstance().createImageOptions(mContext, R.drawable.picture_wall_item, 0, 10);
	}

	public void setList(List<PictureWallFeedBean> list) {
		// Null or empty lists are ignored, so a refresh that returns nothing keeps the old items.
		// Neither this method nor addList notifies the view.
		if ((list != null) && (list.size() != 0)) {
			mList = list;
		}
	}

	public void addList(List<PictureWallFeedBean> list) {
		if ((list != null) && (list.size() != 0)) {

			// The list is created on the first add when the adapter was built with null.
			if (mList == null) {
				mList = new ArrayList<PictureWallFeedBean>();
			}
			mList.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null || (position >= mList.size()) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView ivLike;
		ImageView ivHead;
		ScaledImageView ivPic;
		TextView tvSource;
		TextView tvLike;
		TextView tvTime;
		TextView tvShareNum;
		RelativeLayout layoutLike;
		RelativeLayout layoutShare;
		FrameLayout categoryLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// If the list is null or the position is out of range, convertView is returned without
		// being bound.
		if (mList != null && mList.size() > position) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.wallfall_item, parent, false);
				holder = new ViewHolder();
				holder.ivPic = (ScaledImageView) convertView.findViewById(R.id.wall_image);
				holder.ivHead = (ImageView) convertView.findViewById(R.id.wall_categroup_image);
				holder.tvSource = (TextView) convertView.findViewById(R.id.wall_category_title);
				holder.tvLike = (TextView) convertView.findViewById(R.id.tv_common_great_number);
				holder.ivLike = (ImageView) convertView.findViewById(R.id.iv_common_great_img);
				holder.layoutLike = (RelativeLayout) convertView.findViewById(R.id.wall_like_back);
				holder.tvTime = (TextView) convertView.findViewById(R.id.wall_categrop_time_text);
				holder.layoutShare = (RelativeLayout) convertView.findViewById(R.id.wall_share_back);
				holder.tvShareNum = (TextView) convertView.findViewById(R.id.wall_share_number);
				holder.categoryLayout = (FrameLayout) convertView.findViewById(R.id.wall_into_category);

				holder.layoutShare.setOnClickListener(this);
				holder.layoutLike.setOnClickListener(this);
				holder.categoryLayout.setOnClickListener(this);
				holder.ivPic.setOnClickListener(this);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Views are recycled, so each clickable child gets the current position again on every
			// bind for onClick to read.
			holder.layoutShare.setTag(position);
			holder.layoutLike.setTag(position);
			holder.categoryLayout.setTag(position);
			holder.ivPic.setTag(position);
			PictureWallFeedBean item = mList.get(position);
			// Only the first meta entry is shown, and its w and h are passed to setResourceWH so
			// the image view can size itself.
			if (item.meta != null && item.meta.size() > 0) {
				ImageManager.getInstance().display(holder.ivPic, getThumbnail(item.meta.get(0).path), mOptions);
				holder.ivPic.setResourceWH(item.meta.get(0).w, item.meta.get(0).h);
			} else {
				ImageManager.getInstance().display(holder.ivPic, null, mOptions);
			}
			// Only the first term is used. With none, the cover gets a null URL and the name is
			// cleared, so a recycled row doesn't keep the previous category name.
			if (item.terms != null && item.terms.size() > 0) {
				ImageManager.getInstance().display(holder.ivHead, item.terms.get(0).cover, mOptionsCover);
				holder.tvSource.setText(item.terms.get(0).name);
			} else {
				ImageManager.getInstance().display(holder.ivHead, null, mOptionsCover);
				holder.tvSource.setText("");
			}
			// counter must be non-null here; a has_like value of 1 shows the filled like icon.
			holder.tvLike.setText("" + item.counter.likes);
			if (item.counter.has_like == 1) {
				holder.ivLike.setImageResource(R.drawable.pic_like_on);
			} else {
				holder.ivLike.setImageResource(R.drawable.pic_like);
			}
			holder.tvTime.setText(TimeFormater.getFormatTime(item.create_at));
			holder.tvShareNum.setText("" + item.counter.share);
		}
		return convertView;
	}

	private String getThumbnail(String url) {
		// Every occurrence of "img" is replaced, not just one path segment: "/img/a.jpg" becomes
		// "/w290/a.jpg".
		return url.replace("img", "w290");
	}

	@Override
	public void onClick(View v) {
		// The tag must be the Integer position set in getView; the view id then picks one of three
		// actions.
		int position = (Integer) v.getTag();
		PictureWallFeedBean item = mList.get(position);
		switch (v.getId()) {
		case R.id.wall_image:
			goShowBigImageActivity(item);
			break;
		case R.id.wall_share_back:
			Intent intent = new Intent(mContext, SharePictureWallActivity.class);
			// The whole feed item goes to SharePictureWallActivity under "feed", with "article"
			// set to false.
			intent.putExtra("feed", item);
			MobileAnalytics.onClickShare(mContext, GnfConstants.FROM_PAGE_MULTI_WALLFALL);

			intent.putExtra("article", false);
			mContext.startActivity(intent);
			break;
		case R.id.wall_like_back:
			if(v instanceof RelativeLayout){
				onLikeClick((RelativeLayout)v,item);
			}
			break;
		}
	}

	private void goShowBigImageActivity(PictureWallFeedBean item) {
		// Items without meta open nothing.
		if (item.meta == null || item.meta.size() == 0) {
			return;
		}
		Intent intent = new Intent(mContext, ShowBigImage.class);
		ArrayList<String> iamgeUrls = new ArrayList<String>();
		// The stored meta path is used here, not the getThumbnail result, so "w640" replaces only
		// a "w290" already in that path. The viewer gets a one-element "keys" list starting at
		// index 0, wrapped in a Bundle under "imgurls".
		iamgeUrls.add(item.meta.get(0).path.replace("w290", "w640"));
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("keys", iamgeUrls);
		bundle.putInt("index", 0);
		intent.putExtra("imgurls", bundle);
		MobileAnalytics.onClickThumbnail(mContext, GnfConstants.FROM_PAGE_MULTI_WALLFALL);

		mContext.startActivity(intent);
	}

	private void onLikeClick(RelativeLayout layout, PictureWallFeedBean item) {
		// Logged-out users are sent to AuthActivity, and the like state is left untouched.
		if (!DataStorer.getInstance().isLogin()) {
			mContext.startActivity(new Intent(mContext, AuthActivity.class));
			(((Activity) mContext)).overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
			Toast.makeText(mContext, "请先登录再点赞喵 (=￣ω￣=)", Toast.LENGTH_SHORT).show();
		} else {
			// The like is toggled locally before any reply. Example: has_like 0 with likes 5
			// becomes has_like 1 with likes 6 and sends a GET; tapping again returns to 0 and 5
			// and sends a DELETE. Both requests pass a null listener, so their responses are not
			// read.
			if (item.counter.has_like == 1) {
				item.counter.has_like = 0;
				item.counter.likes -= 1;
				XHttpUtils.connUrl2GetData(HttpMethod.DELETE, UrlContants.getCancelLikeGreat(item.id), null, 1);
			} else {
				item.counter.has_like = 1;
				item.counter.likes += 1;
				MobileAnalytics.onClickLike(mContext, mFrom);
				XHttpUtils.connUrl2GetData(HttpMethod.GET, UrlContants.getLikeGreat(item.id), null, 1);

				// Only a new like starts the task call; this adapter is the listener, and onSucess
				// reacts to result code 100.
				TaskManager.getInstance().doTask((Activity) mContext, "like_article", 3, 100, this);
			}

			mDao.updatePictureFeed(item);
			// Refresh the like count and icon inside the clicked layout
			View childLayout = layout.getChildAt(0);
			if (childLayout instanceof LinearLayout) {
				for (int i = 0; i < ((LinearLayout) childLayout).getChildCount(); i++) {
					View child = ((LinearLayout) childLayout).getChildAt(i);
					if (child instanceof TextView) {
						((TextView) child).setText("" + item.counter.likes);
					} else if (child instanceof ImageView) {
						if (item.counter.has_like == 1) {
							((ImageView) child).setImageResource(R.drawable.pic_like_on);
						} else {
							((ImageView) child).setImageResource(R.drawable.pic_like);
						}
					}
				}
			}
		}
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
		// Only the like-task response, result code 100, is handled; it goes to TaskManager with
		// the event name taken from resources.
		if (100 == resultCode) {
			String event = mContext.getString(R.string.do_task_like_actical);
			TaskManager.getInstance().onTaskResponse((Activity) mContext, event, responseInfo.result,
					4, false);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {

	}
}
