/*
 * Binds a list of user search results into recycled rows, each showing the user's name,
 * description, level, avatar, gender icon, verified badge and a follow button whose label depends
 * on the following state. Clicking the button posts a follow request at once, or, for a user
 * already followed, asks in a dialog before sending a DELETE. Each request carries its row
 * position in an OnHttpListener, and on success onFansResponse updates that item's following value
 * and refreshes the list. The adapter holds the caller's list object itself, so addList and clear
 * change the caller's list too.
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
import com.bramero.data.baseuserinfo.BaseUserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.bramero.widget.CustomDialog;
import com.bramero.widget.search.PinnedHeaderListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchTabsUserAdapter extends BaseAdapter implements View.OnClickListener,
	PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * Request codes handed to XHttpUtils and passed back to the listener, so onFansResponse can
     * tell a follow from an unfollow.
     */
    private final int RESULTCODE_FANS_CANCEL = 122;
    private final int RESULTCODE_FANS_FOLLOW = 123;
    
    private ArrayList<BaseUserInfo> mList = new ArrayList<BaseUserInfo>();
    private LayoutInflater mInflater = null;
    private DisplayImageOptions mOptions = null;
    private Context mContext = null;

    /**
     * The list is kept by reference, not copied; a null list makes getCount return 0 and makes
     * addList and clear do nothing.
     */
    public SearchTabsUserAdapter(Context context, ArrayList<BaseUserInfo> list) {
    	mInflater = LayoutInflater.from(context);
    	mContext = context;
    	mList = list;
    	
    	mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 0, 20);
    }
    
    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list view after adding.
     */
    public void addList(List<BaseUserInfo> list) {
    	if (null != mList && null != list) {
    		mList.addAll(list);
    	}
    }
    
    public void clear() {
    	if (null != mList) {
    		mList.clear();
    	}
    }
    
	@Override
	public int getCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or beyond the end of the list, rather than throwing.
		return (null != mList && mList.size() > position) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // Views are looked up only when a row is inflated; the adapter is the button's click
        // listener, so it is registered once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_userlist, parent, false);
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
        // Tags are reset on every bind because a recycled row would otherwise keep the position of
        // its previous item, and onClick reads this tag.
        holder.btnFollow.setTag(position);
        holder.ivHead.setTag(position);
		
        BaseUserInfo info = mList.get(position);
        holder.tvName.setText(info.nickname);
        holder.tvDesc.setText(info.description);
        // A level of 5 is shown as "LV5".
        holder.tvLevel.setText("LV" + info.level);
        
        String urlHead = Tools.replaceQQHead(info.avatar);
        ImageManager.getInstance().display(holder.ivHead, urlHead, mOptions);
        
        // Any gender other than "f", including null, gets the male icon.
        if ("f".equals(info.gender)) {
    		holder.ivSex.setBackgroundResource(R.drawable.female);
    	} else {
    		holder.ivSex.setBackgroundResource(R.drawable.male);
    	}
        // Only a verified value of "0" hides the badge; any other value, including null, shows it.
        if ("0".equals(info.verified)) {
        	holder.ivVip.setVisibility(View.GONE);
        } else {
        	holder.ivVip.setVisibility(View.VISIBLE);
        }
        
        // The follow button is set up only when a logged-in user is stored; the user's own row
        // hides it, matching uids as strings.
        UserInfo user = DataStorer.getInstance().getUserInfo();
        if (null != user) {
        	if (info.uid.equals("" + user.uid)) {
        		holder.btnFollow.setVisibility(View.GONE);
        	} else {
            	holder.btnFollow.setVisibility(View.VISIBLE);
        		// A following value of 1 shows the unfollow label, 2 shows the mutual label, and
        		// any other value shows the follow label in white.
        		if (info.following == 1) {
        			holder.btnFollow.setText(R.string.fans_delete);
        			holder.btnFollow.setTextColor(0xffd5d5d5);
        			holder.btnFollow.setBackgroundResource(R.drawable.btn_fans_follow_hl);
        		} else if (info.following == 2) {
        			holder.btnFollow.setTextColor(0xffd5d5d5);
        			holder.btnFollow.setText(R.string.fans_to_fans);
        			holder.btnFollow.setBackgroundResource(R.drawable.btn_fans_follow_hl);
        		} else {
        			holder.btnFollow.setTextColor(0xffffffff);
        			holder.btnFollow.setText(R.string.fans_follow);
        			holder.btnFollow.setBackgroundResource(R.drawable.btn_fans_follow);
        		}
        	}
        }
        
        return convertView;
	}
    
	@Override
	public int getPinnedHeaderState(int position) {
		// Always reports state 0, and configurePinnedHeader draws nothing.
		return 0;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpaha) {
	}

	@Override
	public void onClick(View v) {
		// Avatar clicks are ignored here; only the follow button, tagged with an Integer position,
		// is handled.
		if (R.id.dis_top_user_avator_image != v.getId()) {
			int position = (Integer)v.getTag();
			// Skips the click if the list has shrunk since the row was bound.
			if (position < mList.size()) {
				BaseUserInfo post = mList.get(position);
		        String url = UrlContants.getUrl("http://v10.api-host.example/user/friends");
				// Any positive following value goes through the confirm dialog; zero or less sends
				// a follow POST at once, with the uid as a body parameter.
				if (post.following > 0) {
					MobileAnalytics.onFollowEvent(mContext, false, true);
					showCancelDialog(position);
				} else {
					MobileAnalytics.onFollowEvent(mContext, true, true);
			        RequestParams params = new RequestParams();
			        params.addBodyParameter("uid", post.uid + "");
					XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, new OnHttpListener(position), params, RESULTCODE_FANS_FOLLOW);
				}
			}
		}
	}
	
	/**
	 * The position is checked again when the user confirms, because the list may change while the
	 * dialog is open.
	 */
	private void showCancelDialog(final int position) {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle(R.string.note_title)
			.setMessage(R.string.note_cancel_follow)
			.setPositiveButton(R.string.btn_cancel_follow_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
                	dialog.cancel();
					if (position >= mList.size()) {
						return;
					}
					BaseUserInfo post = mList.get(position);
					String url = UrlContants.getUrl("http://v10.api-host.example/user/friends");
					// The uid is added to the URL as a "&uid=" query parameter, and the DELETE
					// goes through the GET-style helper.
					XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE, url + "&uid=" + post.uid, new OnHttpListener(position), RESULTCODE_FANS_CANCEL);
				}
			}).setNegativeButton(R.string.btn_cancel_follow_no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
                	dialog.cancel();
				}
			});
		CustomDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * A response code of 0 counts as success. A follow adds one to following, so 0 becomes 1 and
	 * the next bind shows the unfollow label. An unfollow resets following to 0. Any other code
	 * shows the server's msg as a toast. If the JSON can't be parsed or a field is missing, the
	 * error is printed and nothing on screen changes.
	 */
	private void onFansResponse(int position, String result, int resultCode) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (0 == code) {
				if (position < mList.size()) {
					BaseUserInfo post = mList.get(position);
					if (RESULTCODE_FANS_FOLLOW == resultCode) {
						post.following ++;
						MobileAnalytics.onEvent(mContext, "FollowUser_fromSearch");
					} else {
						post.following = 0;
						ToastUtils.toastShort(mContext, "取消关注成功");
					}
					
					notifyDataSetChanged();
				}
			} else {
				String msg = json.getString("msg");
				ToastUtils.toastShort(mContext, msg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
    /**
     * Holds a row's child views after the first lookup, stored as the row's tag.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvDesc;
        TextView tvLevel;
        ImageView ivHead;
        ImageView ivSex;
        ImageView ivVip;
        Button btnFollow;
    }
	
	/**
	 * Keeps the position for the request's lifetime so the response updates that row; every
	 * failure shows the same network error toast.
	 */
	class OnHttpListener implements XHttpUtils.HttpConnURLListener {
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
			ToastUtils.toastShort(mContext, R.string.network_error);
		}
		
	}
}
