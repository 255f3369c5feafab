/*
 * Shows the avatars of recent visitors to a profile, capped at ten cells. Tapping an avatar logs
 * an analytics event and opens ActivityMyHome for that visitor, passing the uid, nickname and a
 * from-visitors flag. That screen is started for a result with request code 2004 and a custom
 * transition.
 */
package com.bramero.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.adapter.ViewHolder;
import com.selbebex.domain.privatehome.HomePageGuestBean;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class GuestVisitsAdapter extends BaseAdapter{

	private static String TAG = GuestVisitsAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	/**
	 * A single instance is shared by every row; each call passes that row's view to get.
	 */
	private ViewHolder viewHolder;
	private List<HomePageGuestBean> mlists;

	private DisplayImageOptions mOptions;

	private ActivityMyHome mContext;

	public GuestVisitsAdapter(ActivityMyHome context,List<HomePageGuestBean> lists) {
		mContext=context;
		inflater = LayoutInflater.from(context);
		viewHolder = new ViewHolder();
		mlists=lists;
		mOptions = ImageManager.getInstance().createImageOptions(context,R.drawable.lanmu,200, 34);
	}

	public void setGuestLists(List<HomePageGuestBean> lists) {
		if (lists != null) {
			// The list from the constructor is emptied and refilled in place, so it must not be
			// null here.
			if (mlists.size() > 0) {
				mlists.clear();
			}
			mlists.addAll(lists);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {

		// With 15 visitors the grid shows 10 cells; with 4 visitors it shows 4.
		return mlists==null?0:(mlists.size()>10?10:mlists.size());
	}

	@Override
	public Object getItem(int position) {
		return mlists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.private_home_guest_item, null);
		}

		ImageView guest_user_avator = (ImageView) viewHolder.get(convertView, R.id.guest_user_avator);

		// The avatar url goes through Tools.replaceQQHead before it is loaded.
		String url = Tools.replaceQQHead(mlists.get(position).avatar);
		ImageManager.getInstance().display(guest_user_avator, url ,mOptions);
		// 某个最新来访客对应的头像设置监听事件，跳转他对应的个人信息页面
		guest_user_avator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobileAnalytics.onEvent(mContext,"ClickHisProfile_viaVisitors");
				Intent intent = new Intent(mContext, ActivityMyHome.class);
				// The uid string is parsed only when the avatar is clicked, so a non-numeric uid
				// throws NumberFormatException at that point.
				intent.putExtra("uid",Integer.parseInt(mlists.get(position).uid));
				intent.putExtra("nickName", mlists.get(position).nickname);
				// The flag is passed as the string "true", not as a boolean extra.
				intent.putExtra("isFromPrivateGuestVisiter", "true");
				mContext.startActivityForResult(intent, 2004);
				mContext.overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
			}
		});
		return convertView;
	}
	
}
