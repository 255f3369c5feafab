/*
 * Turns a discovery rank bean into a list of up to eight user-ranking category tiles, and opens
 * the top-user ranking screen when a tile is tapped. The constructor keeps only the non-null
 * category lists and tags each with a fixed source index from 0 to 7, so a row's list position and
 * its category can differ. getView draws a tile's icon and title from that source index and stores
 * the index in the row's holder. onClick reads the holder back to pick the ranking type, log an
 * analytics event and start DisTopUserActivity.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.domain.discovery.DiscoverTopCommanBean;
import com.selbebex.domain.discovery.DiscoverUserRankBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class DisUserListAdapter extends BaseAdapter implements View.OnClickListener {
	private String TAG = "DisUserListAdapter";
	private Context curContext;
	private LayoutInflater inflater;
	/**
	 * Holds only the categories present in the bean, in fixed order, and getCount and getItem read
	 * it, so skipped categories leave no gaps. Example: a bean with only followers and girls gives
	 * two entries, at positions 0 and 1, with source indices 1 and 7.
	 */
	private List<DisUserData> mList = new ArrayList<DisUserData>();
	private DisplayImageOptions mOptions;

	public DisUserListAdapter(Context context, DiscoverUserRankBean disIndexBean) {
		curContext = context;
		inflater = LayoutInflater.from(context);
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 61);
		// A null bean leaves the list empty, so the adapter shows no rows.
		if (disIndexBean != null) {
			if (disIndexBean.publish != null) {
				mList.add(new DisUserData(0, disIndexBean.publish));
			}
			if (disIndexBean.followers != null) {
				mList.add(new DisUserData(1, disIndexBean.followers));
			}
			if (disIndexBean.view != null) {
				mList.add(new DisUserData(2, disIndexBean.view));
			}
			if (disIndexBean.like != null) {
				mList.add(new DisUserData(3, disIndexBean.like));
			}
			if (disIndexBean.comment != null) {
				mList.add(new DisUserData(4, disIndexBean.comment));
			}
			if (disIndexBean.share != null) {
				mList.add(new DisUserData(5, disIndexBean.share));
			}
			if (disIndexBean.boys != null) {
				mList.add(new DisUserData(6, disIndexBean.boys));
			}
			if (disIndexBean.girls != null) {
				mList.add(new DisUserData(7, disIndexBean.girls));
			}
		}
	}

	/**
	 * Cached view references for one tile. position holds the category source index, not the list
	 * position, and onClick reads it.
	 */
	class ViewHolder2 {
		RelativeLayout layout;
		ImageView first, second, third;
		TextView tvTitle;
		public int position;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Pairs a category list with its source index 0..7, which selects the icon, the title and the
	 * ranking type.
	 */
	class DisUserData {
		public int srcPos;
		public List<DiscoverTopCommanBean> list;

		public DisUserData(int pos, List<DiscoverTopCommanBean> list) {
			this.srcPos = pos;
			this.list = list;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		// Inflates and wires up a view only when no recycled view is offered. The click listener
		// is set once here, and later calls reuse the holder stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = inflater.inflate(R.layout.dis_user_list_gridview_item, parent, false);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.dis_user_gridview_item);
			holder.first = (ImageView) convertView.findViewById(R.id.dis_first_top_user_image);
			holder.second = (ImageView) convertView.findViewById(R.id.dis_second_top_user_image);
			holder.third = (ImageView) convertView.findViewById(R.id.dis_third_top_user_image);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.dis_title);
			holder.layout.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// Guards against a position past the end of the list.
		if (position < mList.size()) {
			DisUserData data = mList.get(position);
			// When present, the first entry must have a user; an empty category list is skipped.
			if (!data.list.isEmpty()) {
				Tools.replaceQQHead(data.list.get(0).user.avatar);
			}
			// Must be set on every call, recycled views included, because a reused holder still
			// carries the category of the row it showed before.
			holder.position = data.srcPos;
			// Only first's image and the title change per category, and second and third are not
			// set here.
			switch (data.srcPos) {
			case 0:
				holder.first.setImageResource(R.drawable.discover_up_host);
				holder.tvTitle.setText("优质UP主");
				break;
			case 1:
				holder.first.setImageResource(R.drawable.discover_dachu);
				holder.tvTitle.setText("吸粉大触");
				break;
			case 2:
				holder.first.setImageResource(R.drawable.discover_machine);
				holder.tvTitle.setText("啃贴机器");
				break;
			case 3:
				holder.first.setImageResource(R.drawable.discover_like);
				holder.tvTitle.setText("点赞狂魔");
				break;
			case 4:
				holder.first.setImageResource(R.drawable.discover_tucao);
				holder.tvTitle.setText("吐槽劳模");
				break;
			case 5:
				holder.first.setImageResource(R.drawable.discover_anli);
				holder.tvTitle.setText("安利达人");
				break;
			case 6:
				holder.first.setImageResource(R.drawable.discover_boy);
				holder.tvTitle.setText("男神");
				break;
			case 7:
				holder.first.setImageResource(R.drawable.discover_girl);
				holder.tvTitle.setText("女帝");
				break;
			default:
				break;
			}
		} else {
			convertView = null;
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		switch (viewID) {
		// Only taps on the tile layout launch the ranking screen; other views fall through and do
		// nothing.
		case R.id.dis_user_gridview_item:
			Intent intent = new Intent(curContext, DisTopUserActivity.class);
			Bundle bundle = new Bundle();
			ViewHolder2 holder = (ViewHolder2) v.getTag();
			// Each source index maps to a "from" int equal to itself, a "type" string for the
			// ranking screen, and an analytics event name. An index outside 0..7 still starts the
			// activity, with an empty bundle.
			if (holder.position == 0) {
				bundle.putInt("from", 0);
				bundle.putString("type", "h_publish");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Upload");
			} else if (holder.position == 1) {
				bundle.putInt("from", 1);
				bundle.putString("type", "followers");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Follower");
			} else if (holder.position == 2) {
				bundle.putInt("from", 2);
				bundle.putString("type", "view");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Read");
			} else if (holder.position == 3) {
				bundle.putInt("from", 3);
				bundle.putString("type", "like");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Like");
			} else if (holder.position == 4) {
				bundle.putInt("from", 4);
				bundle.putString("type", "comment");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Comment");
			} else if (holder.position == 5) {
				bundle.putInt("from", 5);
				bundle.putString("type", "share");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Share");
			} else if (holder.position == 6) {
				bundle.putInt("from", 6);
				bundle.putString("type", "boys");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Boy");
			} else if (holder.position == 7) {
				bundle.putInt("from", 7);
				bundle.putString("type", "girls");
				MobileAnalytics.onEvent(curContext, "EnterTopUserList_Girl");
			}
			intent.putExtras(bundle);
			curContext.startActivity(intent);
			break;
		}
	}

}
