/*
 * Fills a ListView with recommended users, one row per BaseUserInfo. Each row shows the avatar,
 * nickname, gender, verification badge and level, plus a follow button whose label follows the
 * user's following value. Tapping the row opens that user's home page for a result, with a request
 * code and extra chosen by the fromWhere value. Tapping the button asks the user to log in, asks
 * to confirm an unfollow, or posts a follow request. Both requests report to OnHttpListener; on a
 * zero code it updates the user's following value and calls notifyDataSetChanged so the button
 * redraws.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.umeng.AuthActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.MsgFriendsBean;
import com.bramero.data.UserInfo;
import com.bramero.data.baseuserinfo.BaseUserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.bramero.widget.CustomDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.ToastUtils;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.activity.message.ConversationActivity;
import com.selbebex.adapter.ViewHolder;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

import org.json.JSONObject;

public class MsgRecommentFriendAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stays null when the constructor gets no users, and getCount then reports zero rows.
     */
    private List<BaseUserInfo> mUserLists;
    private ViewHolder mViewHolder;
    private String TAG = "SearchUserAdapter";
    private DisplayImageOptions mOptions;
    /**
     * Passed to XHttpUtils with each request and handed back as the flag, which onFansResponse
     * uses to tell an unfollow from a follow.
     */
    private final int RESULTCODE_FANS_CANCEL = 122;
    private final int RESULTCODE_FANS_FOLLOW = 123;
    /**
     * Caller-chosen source code. 5001 and 1006 decide which text the row shows, which request code
     * and extra open the home page, and which analytics events fire.
     */
    private int mFrom = 0;

    public MsgRecommentFriendAdapter(Context context, int fromWhere, MsgFriendsBean.MsgBodyBean res) {
        mContext = context;
        mFrom = fromWhere;
        mInflater = LayoutInflater.from(mContext);
        // Only a non-null, non-empty list is kept; otherwise the list, the holder and the image
        // options all stay null, and getCount returns 0.
        if (res != null && res.list != null && res.list.size() > 0) {
            mUserLists = res.list;
	        mViewHolder = new ViewHolder();
	        mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 45);

        }
    }


    @Override
    public int getCount() {
        return mUserLists == null ? 0 : mUserLists.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check: the caller must pass 0 <= position < getCount().
        return mUserLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each visibility, text, background and listener below is set on
        // both branches to overwrite what a previous user left on the view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_user_listvew_item,
                    null);
        }
	    TextView top_user_grade_text = mViewHolder.get(convertView, R.id.top_user_grade_text);
        RelativeLayout top_user_item_back = mViewHolder.get(convertView, R.id.top_user_item_back);
        TextView top_user_rank_number = mViewHolder.get(convertView, R.id.top_user_rank_number);
        // The rank number is hidden, even though its background and text are still set further
        // down.
        top_user_rank_number.setVisibility(View.GONE);
        ImageView dis_top_user_first_image = mViewHolder.get(convertView, R.id.dis_top_user_first_image);
        ImageView dis_top_user_royal = mViewHolder.get(convertView, R.id.dis_top_user_royal);
        ImageView dis_top_user_avator_image = mViewHolder.get(
		        convertView, R.id.dis_top_user_avator_image);
        TextView top_user_name = mViewHolder.get(convertView, R.id.top_user_name);
        // The context must be an Activity here, and a DisTopUserActivity for the row click below.
        DisplayMetrics dm = CommonUtil.getDisplayMetrics((Activity) mContext);
        // New layout params on every bind replace the layout's own, pushing the name 15 dp down.
        // The 145 dp maximum width is scaled by screen density: for example, 145 × 3.0 = 435 px on
        // a density-3 screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CommonUtil.dip2px(mContext,15), 0, 0);
        top_user_name.setLayoutParams(layoutParams);
        top_user_name.setMaxWidth((int)(145 * dm.density));
        ImageView top_user_sex = mViewHolder.get(convertView,
                R.id.top_user_sex);
        ImageView top_user_vip = mViewHolder.get(convertView,
                R.id.top_user_vip);
        TextView top_user_count_number = mViewHolder.get(convertView,
                R.id.top_user_count_number);
        Button user_top_chat_image = mViewHolder.get(convertView,
                R.id.user_top_chat_image);


        // uid is held as a string and must parse as a decimal integer, or Integer.valueOf throws.
        final int uid = Integer.valueOf(mUserLists.get(position).uid);

        /**
         * 检查用户是否登录，uid是否是用户自己
         */
        if (DataStorer.getInstance().isLogin()) {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null && user.uid == uid) {
                user_top_chat_image.setVisibility(View.GONE);
            } else {
                user_top_chat_image.setVisibility(View.VISIBLE);
            }
        } else {
            user_top_chat_image.setVisibility(View.VISIBLE);
        }

        top_user_rank_number.setBackgroundResource(R.drawable.dis_top_user_other_rank_iamge);
        dis_top_user_first_image.setVisibility(View.GONE);
        dis_top_user_royal.setVisibility(View.GONE);
        // Positions are zero-based, so the first row reads "1".
        top_user_rank_number.setText(position + 1 + "");
        String userAvatarString = Tools.replaceQQHead(mUserLists.get(position).avatar);
        ImageManager.getInstance().display(dis_top_user_avator_image, userAvatarString, mOptions);

        top_user_name.setText(mUserLists.get(position).nickname);

        // Only "f" picks the female icon; any other value, including an empty string, shows the
        // male icon.
        if (mUserLists.get(position).gender.equals("f")) {
            top_user_sex.setBackgroundResource(R.drawable.female);
        } else {
            top_user_sex.setBackgroundResource(R.drawable.male);
        }

        /**
         * 显示是否认证
         */
        if (mUserLists.get(position).verified == null || mUserLists.get(position).verified.equals("0")) {
            top_user_vip.setVisibility(View.GONE);
        } else {
            top_user_vip.setVisibility(View.VISIBLE);
        }

        // For example, level 3 is shown as "LV3".
        top_user_grade_text.setText("LV" + mUserLists.get(position).level); //根据等级

        // For any other source this text is never set and keeps its layout value.
        if (mFrom == 5001) {
            top_user_count_number.setText(mUserLists.get(position).description);
        }

        // The final position is captured, so the list is read again and uid parsed again at click
        // time.
        top_user_item_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityMyHome.class);
                intent.putExtra("uid",
                        Integer.parseInt(mUserLists.get(position).uid));
                intent.putExtra("nickName", mUserLists.get(position).nickname);
                // 5001 starts request 2011 with isFromMessageFriend; any other source starts
                // request 2006 with ifFromSearchUser.
                if (mFrom == 5001) {
                    intent.putExtra("isFromMessageFriend", true);//从消息好友列表进入主页
                    ((DisTopUserActivity) mContext).startActivityForResult(intent, 2011);
                } else {
                    intent.putExtra("ifFromSearchUser", true);
                    ((DisTopUserActivity) mContext).startActivityForResult(intent, 2006);
                }
                ((DisTopUserActivity) mContext).overridePendingTransition(
                        R.anim.activity_come_in, R.anim.activity_keep_now_anim);
                // Only the 1006 source also logs EnterProfile_fromSearch.
                if (mFrom == 1006) {
                    MobileAnalytics.onEvent(mContext, "EnterProfile_fromSearch");
                }
            }
        });


	    // following values 1 and 2 share the highlighted style, opaque grey 0xffd5d5d5, with
	    // different labels. 0 or any other value shows the follow label in opaque white on the
	    // plain background.
	    if (mUserLists.get(position).following == 1) {
		    user_top_chat_image.setText(R.string.fans_delete);
		    user_top_chat_image.setTextColor(0xffd5d5d5);
		    user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow_hl);
	    }else if (mUserLists.get(position).following == 2) {
		    user_top_chat_image.setText(R.string.fans_to_fans);
		    user_top_chat_image.setTextColor(0xffd5d5d5);
		    user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow_hl);
	    } else {
		    user_top_chat_image.setText(R.string.fans_follow);
		    user_top_chat_image.setTextColor(0xffffffff);
		    user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow);
	    }

	    user_top_chat_image.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if (!DataStorer.getInstance().isLogin()) {
				    loginApp();
			    } else {
				    String url = UrlContants.getUrl("http://v10.api.example/user/friends");
				    // Any positive following value counts as followed, so both 1 and 2 open the
				    // confirmation. The unfollow analytics event fires before the user confirms.
				    if (mUserLists.get(position).following > 0) {
					    showCancelDialog(position);
					    MobileAnalytics.onFollowEvent(mContext, false, true);
				    } else {
					    MobileAnalytics.onFollowEvent(mContext, true, true);
					    RequestParams params = new RequestParams();
					    // The POST body carries only the target uid, and RESULTCODE_FANS_FOLLOW
					    // comes back as the flag.
					    params.addBodyParameter("uid", "" + mUserLists.get(position).uid);
					    // The listener keeps the row position rather than the user and reads the
					    // list again when the response arrives.
					    XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, new OnHttpListener(position), params, RESULTCODE_FANS_FOLLOW);

					    if (mFrom == 1006) {
						    // Logged only when the source is 1006, after the request has been
						    // sent.
						    MobileAnalytics.onEvent(mContext, "FollowUser_fromSearch");
					    }
				    }
			    }
		    }

		    // The row's following value changes only when the DELETE succeeds; choosing no just
		    // closes the dialog.
		    private void showCancelDialog(final int position) {
			    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			    builder.setTitle(R.string.note_title)
					    .setMessage(R.string.note_cancel_follow)
					    .setPositiveButton(R.string.btn_cancel_follow_yes,
							    new DialogInterface.OnClickListener() {
								    @Override
								    public void onClick(DialogInterface dialog, int id) {
									    dialog.cancel();
									    // The list may have changed while the dialog was open, so
									    // a position past its end is dropped.
									    if (position >= mUserLists.size()) {
										    return;
									    }
									    BaseUserInfo item = mUserLists.get(position);
									    String url = UrlContants.getUrl("http://v10.api.example/user/friends");
									    // The unfollow is a DELETE on the same endpoint with
									    // "&uid=" and the user's uid appended to the URL.
									    XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE, url + "&uid="
											    + item.uid, new OnHttpListener(position), RESULTCODE_FANS_CANCEL);

								    }
							    }).setNegativeButton(R.string.btn_cancel_follow_no,
					    new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int id) {
							    dialog.cancel();
						    }

					    });
			    CustomDialog alert = (CustomDialog) builder.create();
			    alert.show();
		    }

		    // Carries the row position into the response handler; flag is the request code passed
		    // with the request.
		    class OnHttpListener implements XHttpUtils.HttpConnURLListener {
			    private int mPosition = 0;

			    public OnHttpListener(int position) {
				    mPosition = position;
			    }

			    @Override
			    public void onSucess(ResponseInfo<String> responseInfo, int flag) {
				    int mPosition = this.mPosition;
				    String result = responseInfo.result;
				    onFansResponse(mPosition, result, flag);
			    }

			    @Override
			    public void onFailure(HttpException error, String msg, int flag) {
				    // Any failure shows only the network error toast and leaves the following
				    // value unchanged.
				    ToastUtils.toastShort(mContext, R.string.network_error);
			    }
		    }

		    // A zero code counts as success. A follow increments following, so 0 becomes 1 and the
		    // button switches to the fans_delete label. An unfollow resets it to 0, whether it was
		    // 1 or 2.
		    private void onFansResponse(int position, String result,
		                                int resultCode) {
			    try {
				    JSONObject json = new JSONObject(result);
				    int code = json.getInt("code");
				    if (code == 0) {
					    // The position is checked again because the list may have shrunk before
					    // the response arrived.
					    if (position < mUserLists.size()) {
						    BaseUserInfo item = mUserLists.get(position);
						    if (RESULTCODE_FANS_FOLLOW == resultCode) {
							    item.following++;
							    ToastUtils.toastShort(mContext, "关注成功！TA的动态会显示在首页关注列表");
						    } else {
							    item.following = 0;
							    ToastUtils.toastShort(mContext, "取消关注成功");
						    }
						    notifyDataSetChanged();
					    }
				    } else {
					    // On a non-zero code the server's msg text is shown as the toast.
					    String msg = json.getString("msg");
					    ToastUtils.toastShort(mContext, msg);
				    }
			    } catch (Exception e) {
				    e.printStackTrace();
			    }
		    }

		    // The dialog cannot be dismissed with back; the positive button only closes it, while
		    // the negative one opens AuthActivity for request 1023 with fromTopUserLists set.
		    private void loginApp() {
			    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			    builder.setMessage("登录之后就能给对方发私信哦 (☆ﾟ∀ﾟ)")
					    .setCancelable(false)
					    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
							    dialog.cancel();

						    }
					    })
					    .setNegativeButton("立即登录", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
							    Intent intent = new Intent(mContext, AuthActivity.class);
							    intent.putExtra("fromTopUserLists", true);
							    ((Activity) mContext).startActivityForResult(intent, 1023);
							    ((Activity) mContext).overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
						    }
					    });
			    AlertDialog alertDialog = builder.create();
			    alertDialog.show();

		    }

		    private void stepToChat(int position) {
			    Intent intent = new Intent(mContext, ConversationActivity.class);
			    Bundle bundle = new Bundle();
			    bundle.putString("pool","");
			    bundle.putString("name", mUserLists.get(position).nickname);
			    bundle.putString("target_uid", mUserLists.get(position).uid);
			    bundle.putBoolean("isFromActivityMyHome", true);
			    intent.putExtras(bundle);
			    mContext.startActivity(intent);
			    ((DisTopUserActivity)mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
		    }
	    });

        // The same row view is returned, whether it was newly inflated or recycled.
        return convertView;
    }

}
