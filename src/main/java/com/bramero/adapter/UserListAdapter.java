/*
 * Backs a list of users with one row per HomePageGuestBean, showing name, description, level,
 * avatar, gender, verified badge and a follow button. getView tags the button with the row
 * position, and onClick reads that tag back to find the item. It then either posts a follow
 * request or opens a confirmation dialog that sends a DELETE. Both requests report through
 * OnHttpListener, which hands the position to onFansResponse; on success that method updates the
 * item's following value and calls notifyDataSetChanged so getView redraws the button. The list
 * itself changes only through addList and clear.
 */
package com.bramero.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.bramero.widget.CustomDialog;
import com.bramero.widget.CustomDialog.Builder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.privatehome.HomePageGuestBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.http.XHttpUtils.HttpConnURLListener;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserListAdapter extends BaseAdapter implements View.OnClickListener {
	private List<HomePageGuestBean> mList = new ArrayList<HomePageGuestBean>();
	private LayoutInflater mInflater = null;
	private DisplayImageOptions mOptions = null;
	private Context mContext = null;
	/**
	 * Result codes sent with each request and handed back to OnHttpListener; onFansResponse treats
	 * 123 as a follow response and any other code as an unfollow.
	 */
	private final int RESULTCODE_FANS_CANCEL = 122;
	private final int RESULTCODE_FANS_FOLLOW = 123;

	public UserListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// The image options are built once here and reused for every avatar in getView.
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 0, 20);
	}

	/**
	 * Null input is ignored. Nothing is redrawn here, so the caller has to call
	 * notifyDataSetChanged after adding or clearing.
	 */
	public void addList(List<HomePageGuestBean> list) {
		if ((mList != null) && (list != null)) {
			mList.addAll(list);
		}
	}

	public void clear() {
		if (mList != null) {
			mList.clear();
		}
	}

	@Override
	public int getCount() {
		return (mList == null) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		return (mList != null) && (mList.size() > position) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_userlist, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.top_user_name);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.top_user_count_number);
			holder.tvLevel = (TextView) convertView.findViewById(R.id.top_user_grade_text);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.dis_top_user_avator_image);
			holder.ivSex = (ImageView) convertView.findViewById(R.id.top_user_sex);
			holder.ivVip = (ImageView) convertView.findViewById(R.id.top_user_vip);
			holder.btnFollow = (Button) convertView.findViewById(R.id.user_top_chat_image);
			holder.btnFollow.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are recycled, so the position tag is set again on every bind; onClick reads the
		// button's tag to find which item was tapped.
		holder.btnFollow.setTag(position);
		holder.ivHead.setTag(position);
		HomePageGuestBean item = mList.get(position);
		holder.tvName.setText(item.nickname);
		holder.tvDesc.setText(item.description);
		holder.tvLevel.setText("LV" + item.level);
		String url = Tools.replaceQQHead(item.avatar);
		ImageManager.getInstance().display(holder.ivHead, url, mOptions);
		// Only the exact value "f" shows the female icon; any other gender, null included, shows
		// the male one.
		if ("f".equals(item.gender)) {
			holder.ivSex.setBackgroundResource(R.drawable.female);
		} else {
			holder.ivSex.setBackgroundResource(R.drawable.male);
		}

		// Only "0" hides the verified badge; any other value, null included, shows it.
		if ("0".equals(item.verified)) {
			holder.ivVip.setVisibility(View.GONE);
		} else {
			holder.ivVip.setVisibility(View.VISIBLE);
		}

		// 自己的不显示关注按钮
		UserInfo user = DataStorer.getInstance().getUserInfo();
		// This block runs only when a stored user exists. The user's uid is turned into a string
		// to compare with item.uid, and a match hides the button on the user's own row.
		if (user != null) {
			if (item.uid.equals("" + user.uid)) {
				holder.btnFollow.setVisibility(View.GONE);
			} else {
				holder.btnFollow.setVisibility(View.VISIBLE);
				// following picks the button look: 1 and 2 use the highlighted background with
				// different labels, and any other value, such as 0, shows the plain follow button.
				// A follow success in onFansResponse turns 0 into 1.
				if(item.following ==1){
					holder.btnFollow.setText(R.string.fans_delete);
					holder.btnFollow.setTextColor(0xFFD5D5D5);
					holder.btnFollow.setBackgroundResource(R.drawable.btn_fans_follow_hl);
				}else if(item.following == 2){
					holder.btnFollow.setTextColor(0xFFD5D5D5);
					holder.btnFollow.setText(R.string.fans_to_fans);
					holder.btnFollow.setBackgroundResource(R.drawable.btn_fans_follow_hl);
				}else{
					holder.btnFollow.setTextColor(0xFFFFFFFF);
					holder.btnFollow.setText(R.string.fans_follow);
					holder.btnFollow.setBackgroundResource(R.drawable.btn_fans_follow);
				}
			}
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the avatar is treated as the follow button, and its tag must
		// hold the Integer position set in getView.
		if (v.getId() != R.id.dis_top_user_avator_image) {
			int position = (Integer) v.getTag();
			// Taps whose position is no longer inside the list are dropped.
			if (position < mList.size()) {
				HomePageGuestBean item = mList.get(position);
				String url = UrlContants.getUrl("http://api.example/user/friends");
				// A positive following value means the user is already followed, so the tap asks
				// for confirmation before unfollowing. A value of 0 or below posts a follow with
				// the item's uid in the request body.
				if (item.following > 0) {
					MobileAnalytics.onFollowEvent(mContext, false, true);

					showCancelDialog(position);
				} else {
					MobileAnalytics.onFollowEvent(mContext, true, true);
					RequestParams params = new RequestParams();
					params.addBodyParameter("uid", "" + item.uid);
					XHttpUtils.postData2Server(HttpMethod.POST, url, new OnHttpListener(position), params,
							RESULTCODE_FANS_FOLLOW);
				}
			}
		}
	}

	/**
	 * Keeps the row position from the time of the request so the asynchronous response can find
	 * its item again.
	 */
	class OnHttpListener implements HttpConnURLListener {
		private int mPosition = 0;

		public OnHttpListener(int position) {
			mPosition = position;
		}

		@Override
		public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
			onFansResponse(mPosition, responseInfo.result, resultCode);

		}

		@Override
		public void onFailure(HttpException error, String msg, int resultCode) {
			// Every network failure shows the same toast and leaves the item unchanged.
			ToastUtils.toastShort(mContext, R.string.network_error);
		}

	}

	private void showCancelDialog(final int position) {
		Builder builder = new Builder(mContext);
		builder.setTitle(R.string.note_title).setMessage(R.string.note_cancel_follow)
				.setPositiveButton(R.string.btn_cancel_follow_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// The list may have changed while the dialog was open, so the position is
						// checked again before use.
						if (position >= mList.size()) {
							return;
						}
						HomePageGuestBean item = mList.get(position);
						String url = UrlContants.getUrl("http://api.example/user/friends");
						// This request has no body, so the uid is appended to whatever getUrl
						// returned as an "&uid=" query parameter.
						XHttpUtils.connUrl2GetData(HttpMethod.DELETE, url + "&uid=" + item.uid,
								new OnHttpListener(position), RESULTCODE_FANS_CANCEL);
					}
				}).setNegativeButton(R.string.btn_cancel_follow_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		CustomDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Expects a JSON object with an int "code": 0 means success, and anything else shows the "msg"
	 * string as a toast. Parse errors and missing keys are only printed. Example: with following
	 * 0, a follow success makes it 1 and the row redraws with the fans_delete label; an unfollow
	 * success resets it to 0.
	 */
	private void onFansResponse(int position, String result, int resultCode) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 0) {
				if (position < mList.size()) {
					HomePageGuestBean item = mList.get(position);
					if (RESULTCODE_FANS_FOLLOW == resultCode) {
						item.following++;
					} else {
						item.following = 0;
						ToastUtils.toastShort(mContext, "取消关注成功");
					}
					notifyDataSetChanged();
				}
			} else {
				String msg = json.getString("msg");
				ToastUtils.toastShort(mContext, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvDesc;
		TextView tvLevel;
		ImageView ivHead;
		ImageView ivIcon;
		ImageView ivVip;
		ImageView ivSex;
		Button btnFollow;
	}
}
