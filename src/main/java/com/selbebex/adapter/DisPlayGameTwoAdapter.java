/*
 * Binds a list of CoolGameBean items to grid cells that show each item's cover image, loaded
 * through ImageManager with a shared placeholder option set. Tapping a cell first logs an
 * analytics event, but only when mFrom names one of the two discover ad zones. It then opens
 * OtherDetailActivity with the item's url and its position. The slide transition is applied only
 * when a DiscoverFragment was passed in.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.articledetail.OtherDetailActivity;
import com.selbebex.domain.discovery.CoolGameBean;
import com.selbebex.fragment.DiscoverFragment;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

public class DisPlayGameTwoAdapter extends BaseAdapter {

	private String TAG = DisPlayGameTwoAdapter.class.getSimpleName();
	
	private Context mContext;
	private DiscoverFragment mDiscoverFragment;
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, so the caller's list is what getCount and getView read.
	 */
	private List<CoolGameBean> mlists;
	private ViewHolder mViewHolder;
	private DisplayImageOptions mOptions;
	/**
	 * Compared against GnfConstants origins in the click handler to choose the analytics event.
	 */
	private int mFrom;

	public DisPlayGameTwoAdapter(Context context, DiscoverFragment mDiscoverFragment, List<CoolGameBean> lists, int from) {
		mFrom = from;
		mContext = context;
		this.mDiscoverFragment = mDiscoverFragment;
		mlists = lists;
		mInflater = LayoutInflater.from(context);
		mViewHolder = new ViewHolder();
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.dis_cool_game_two_image,0,0);
	}
	
	/**
	 * Leaves mDiscoverFragment null, so clicks skip the transition override.
	 */
	public DisPlayGameTwoAdapter(Context context, List<CoolGameBean> lists, int from) {
		mFrom = from;
		mContext = context;
		mlists = lists;
		mInflater = LayoutInflater.from(context);
		mViewHolder = new ViewHolder();
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.dis_cool_game_two_image,0,0);
	}

	@Override
	public int getCount() {
		return mlists.size();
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
	public View getView(final int position, final View convertView, ViewGroup parent) {
		// Reuses the recycled cell when one is given; otherwise it inflates a new cell without
		// attaching it to the parent.
		View convertView2 = convertView;
		if (convertView2 == null) {
			convertView2 = mInflater.inflate(R.layout.dis_cool_game_two_gridview_item, null);
		}

		final ImageView dis_play_image_two = mViewHolder.get(convertView2, R.id.dis_play_image_two);
		
		ImageManager.getInstance().display(dis_play_image_two, mlists.get(position).cover, mOptions);

		// A new listener is set on every bind, so a recycled cell always captures the position it
		// currently shows.
		dis_play_image_two.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Other mFrom values log nothing and go straight to navigation; the position is
				// sent as text, e.g. 3 becomes "3".
				switch (mFrom) {
	            case GnfConstants.FROM_PAGE_DISCOVER_AD_A:
	            {
	                HashMap<String,String> map = new HashMap<String,String>();
	                map.put("config_number",  position + "");
	                map.put("config_url", mlists.get(position).url);
	                MobileAnalytics.onEvent(mContext, "EnterCustomWebpage_ZoneA", map);
	            }
	
	                break;
	
	            case GnfConstants.FROM_PAGE_DISCOVER_AD_X:
	            {
	                HashMap<String,String> map = new HashMap<String,String>();
	                map.put("config_number",  position + "");
	                map.put("config_url", mlists.get(position).url);
	                MobileAnalytics.onEvent(mContext, "EnterCustomWebpage_ZoneX", map);
	            }
	                break;
				}
				
				Intent intent = new Intent(mContext,OtherDetailActivity.class);
				intent.putExtra("url", mlists.get(position).url);
				// Passed as a String, e.g. "3", not as an int.
				intent.putExtra("index", "" + position);
				mContext.startActivity(intent);
				
				// Null when the three-argument constructor was used.
				if(null != mDiscoverFragment){
					mDiscoverFragment.getActivity().overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);
				}
			}
		});

		return convertView2;
	}

}
