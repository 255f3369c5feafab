/*
 * Fills a ranked list of top users from a DisCoverTopUserListBean, one row per entry. Each row
 * shows a one-based rank badge, with special art for the first three, plus avatar, name, gender,
 * verified badge and level. A counter line is worded by mFrom, and a follow button is styled from
 * the entry's following value. Tapping the row opens the user's profile for a result. The button
 * either posts a follow or asks before sending a DELETE. A successful JSON reply updates the
 * entry's following field and calls notifyDataSetChanged so the button is redrawn. The context
 * must be a DisTopUserActivity, because the click handlers cast it to that type.
 */
package com.selbebex.adapter;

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
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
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
import com.selbebex.domain.discovery.DisCoverTopUserListBean;
import com.selbebex.domain.discovery.DiscoverTopCommanBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

import org.json.JSONObject;

public class DisTopUserAdapter extends BaseAdapter {

	private String TAG = DisTopUserAdapter.class.getSimpleName();
    /**
     * Request codes handed to XHttpUtils and passed back to the callback, so onFansResponse can
     * tell a cancel from a follow.
     */
    private final int RESULTCODE_FANS_CANCEL = 122;
    private final int RESULTCODE_FANS_FOLLOW = 123;
    
	private Context mContext;
	/**
	 * Ranking type: chooses the counter wording (values 0 to 7) and, for 2 to 5, the analytics
	 * event on row click.
	 */
	private int mFrom = 0;
	private LayoutInflater mInflater;
	private List<DiscoverTopCommanBean> mUserLists;
	private DisplayImageOptions mOptions;
	private ViewHolder mViewHolder;
	private DisCoverTopUserListBean mUserListBean;
	
	/**
	 * If the bean, its body or its list is null, mUserLists, mViewHolder and mOptions all stay
	 * null and getCount reports 0.
	 */
	public DisTopUserAdapter(Context context, int form, DisCoverTopUserListBean bean) {
		mContext = context;
		mFrom = form;
		mInflater = LayoutInflater.from(mContext);
		mUserListBean = bean;
		if (null != bean && null != bean.body && null != bean.body.list) {
		    mUserLists = bean.body.list;
		    mViewHolder = new ViewHolder();
		    mOptions = ImageManager.getInstance().createImageOptions(context,
		            R.drawable.lanmu,
		            200, 
		            45);
		}
	}

	public int getCount() {
		// Null-safe, so an adapter built from an incomplete bean shows an empty list.
		return mUserLists == null ? 0 : mUserLists.size();
	}

	public Object getItem(int position) {
		return mUserLists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.dis_top_user_listvew_item, null);
		}
		
		final TextView top_user_grade_text = mViewHolder.get(convertView,R.id.top_user_grade_text);
		final RelativeLayout top_user_item_back = mViewHolder.get(convertView,R.id.top_user_item_back);
		final TextView top_user_rank_number = mViewHolder.get(convertView,R.id.top_user_rank_number);
		final ImageView dis_top_user_first_image = mViewHolder.get(convertView,R.id.dis_top_user_first_image);
		final ImageView dis_top_user_royal = mViewHolder.get(convertView,R.id.dis_top_user_royal);
		final ImageView dis_top_user_avator_image = mViewHolder.get(convertView,R.id.dis_top_user_avator_image);
		final TextView top_user_name = mViewHolder.get(convertView, R.id.top_user_name);
		// Casts the context to Activity; any other context type throws ClassCastException here.
		DisplayMetrics metrics = CommonUtil.getDisplayMetrics((Activity) mContext);
		// Fresh params on each bind replace whatever the layout gave the name view, keeping only a
		// 15dp top margin.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, CommonUtil.dip2px(mContext,15), 0, 0);
		top_user_name.setLayoutParams(layoutParams);
		// Caps the name at 145dp in pixels, e.g. density 2.0 gives 290px.
		top_user_name.setMaxWidth((int) (145 * metrics.density));
		final ImageView top_user_sex = mViewHolder.get(convertView,R.id.top_user_sex);
		final ImageView top_user_vip = mViewHolder.get(convertView,R.id.top_user_vip);
		final TextView top_user_count_number = mViewHolder.get(convertView,R.id.top_user_count_number);
		final Button user_top_chat_image = mViewHolder.get(convertView,R.id.user_top_chat_image);
		
		// The user's uid string is parsed here; a non-numeric value throws NumberFormatException.
		int uid = Integer.valueOf(mUserLists.get(position).user.uid);
        // The follow button is hidden only on the logged-in user's own row; when logged out it is
        // always visible.
        if (DataStorer.getInstance().isLogin()) {
        	UserInfo userInfo = DataStorer.getInstance().getUserInfo();
        	if(userInfo != null && userInfo.uid == uid){
        	    user_top_chat_image.setVisibility(View.GONE);
        	}else{
        	    user_top_chat_image.setVisibility(View.VISIBLE);
        	}
        }else{
            user_top_chat_image.setVisibility(View.VISIBLE);
        }
		
		
		// Every branch sets both visibilities, because recycled rows may carry the state of
		// another rank. Only position 0 shows the first-place image, positions 0 to 2 get crowns,
		// and the rest hide both.
		switch (position) {
		case 0:
			top_user_rank_number.setBackgroundResource(R.drawable.dis_top_user_one_rank_image);
			dis_top_user_first_image.setVisibility(View.VISIBLE);
			dis_top_user_royal.setVisibility(View.VISIBLE);
			dis_top_user_royal.setBackgroundResource(R.drawable.topuser_crown1);
			break;
		case 1:
			top_user_rank_number.setBackgroundResource(R.drawable.dis_top_user_second_rank_image);
			dis_top_user_first_image.setVisibility(View.GONE);
			dis_top_user_royal.setVisibility(View.VISIBLE);
			dis_top_user_royal.setBackgroundResource(R.drawable.topuser_crown2);
			break;
		case 2:
			top_user_rank_number.setBackgroundResource(R.drawable.dis_top_user_third_rank_iamge);
			dis_top_user_first_image.setVisibility(View.GONE);
			dis_top_user_royal.setVisibility(View.VISIBLE);
			dis_top_user_royal.setBackgroundResource(R.drawable.topuser_crown3);
			break;

		default:
			top_user_rank_number.setBackgroundResource(R.drawable.dis_top_user_other_rank_iamge);
			dis_top_user_first_image.setVisibility(View.GONE);
			dis_top_user_royal.setVisibility(View.GONE);
			break;
		}
		// Ranks are one-based: position 0 shows "1".
		top_user_rank_number.setText(""+(position+1));
		
	    // The avatar URL is passed through Tools.replaceQQHead before loading.
	    String url = Tools.replaceQQHead(mUserLists.get(position).user.avatar);
	    ImageManager.getInstance().display(dis_top_user_avator_image, url, mOptions);
	    
		top_user_name.setText(mUserLists.get(position).user.nickname);
		
		// Only an exact "f" gives the female icon; any other value gets the male icon. gender
		// must be non-null here.
		if (mUserLists.get(position).user.gender.equals("f")) {
			top_user_sex.setBackgroundResource(R.drawable.female);
		} else {
			top_user_sex.setBackgroundResource(R.drawable.male);
		}
		
		// Any verified value other than "0" or null shows the badge.
		if (mUserLists.get(position).user.verified == null || mUserLists.get(position).user.verified.equals("0")) {
			top_user_vip.setVisibility(View.GONE);
		} else {
			top_user_vip.setVisibility(View.VISIBLE);
		}
		
		// E.g. level 5 renders as "LV5".
		top_user_grade_text.setText("LV"+mUserLists.get(position).user.level);

		// Values 6 and 7 produce the same text; for any value outside 0 to 7 the counter text is
		// not set here.
		if(mFrom == 4){
			top_user_count_number.setText("评论了："+mUserLists.get(position).counter + "条");
		}else if(mFrom == 3){
			top_user_count_number.setText("点赞了"+mUserLists.get(position).counter + "次");
		}else if(mFrom == 5){
			top_user_count_number.setText("分享了："+mUserLists.get(position).counter + "次");
		}else if(mFrom == 2){
			top_user_count_number.setText("阅读了"+mUserLists.get(position).counter + "次");
		}else if(mFrom == 0){
			top_user_count_number.setText("发帖人气：" +mUserLists.get(position).counter + "篇");
		}else if(mFrom == 1){
			top_user_count_number.setText("粉丝数：" +mUserLists.get(position).counter);
		}else if(mFrom == 6){
			top_user_count_number.setText("人气值：" +mUserLists.get(position).counter);
		}else if(mFrom == 7){
			top_user_count_number.setText("人气值：" +mUserLists.get(position).counter);
		}
		
		top_user_item_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Only mFrom 2 to 5 log an event; every value still navigates.
				if(mFrom == 4){
					MobileAnalytics.onEvent(mContext, "EnterHisProfile_viaTopUserList_Comment");
				}else if(mFrom == 3){
					MobileAnalytics.onEvent(mContext, "EnterHisProfile_viaTopUserList_Like");
				}else if(mFrom == 5){
					MobileAnalytics.onEvent(mContext, "EnterHisProfile_viaTopUserList_Share");
				}else if(mFrom == 2){
					MobileAnalytics.onEvent(mContext, "EnterHisProfile_viaTopUserList_Read");
				}
				
				Intent intent = new Intent(mContext,ActivityMyHome.class);
				// Re-parses the uid as an int. The result comes back to DisTopUserActivity under
				// CODE_REQUEST_USERLIST, so the list can be refreshed there.
				intent.putExtra("uid",Integer.parseInt(mUserLists.get(position).user.uid));
				intent.putExtra("nickName",mUserLists.get(position).user.nickname);
				intent.putExtra("isFromDisCoverTopUser20", true);
				((DisTopUserActivity) mContext).startActivityForResult(intent, GnfConstants.CODE_REQUEST_USERLIST);
				((DisTopUserActivity) mContext).overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);
			}
		});
		
		// 1 and 2 share the grey styling and differ only in label; 0 or any other value gets the
		// white follow style. The click handler treats any value above 0 as already followed.
		if(mUserLists.get(position).following == 1){
            user_top_chat_image.setText(R.string.fans_delete);
            user_top_chat_image.setTextColor(0xFFD5D5D5);
            user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow_hl);
		}else if(mUserLists.get(position).following == 2){
            user_top_chat_image.setText(R.string.fans_to_fans);
            user_top_chat_image.setTextColor(0xFFD5D5D5);
            user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow_hl);
		}else{
            user_top_chat_image.setText(R.string.fans_follow);
            user_top_chat_image.setTextColor(0xFFFFFFFF);
            user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow);
		}
		
	    /** 关注或取消关注该用户 */
	    user_top_chat_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logged-out users get a login prompt and no request is sent.
                if (!DataStorer.getInstance().isLogin()) {
                    loginApp();
                    return;
                }
                
                String url = UrlContants.getUrl("http://v10.api.example/user/friends");
                // When already followed, the analytics event fires before the dialog, so it is
                // logged even if the user declines.
                if(mUserLists.get(position).following > 0){
                    showCancelDialog(position);
                    MobileAnalytics.onFollowEvent(mContext, false,true);
                }else {
                    MobileAnalytics.onFollowEvent(mContext, true, true);
                    RequestParams params = new RequestParams();
                    // The follow request sends the entry's top-level uid, while the display and
                    // navigation use user.uid.
                    params.addBodyParameter("uid", "" + mUserLists.get(position).uid);
                    XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, new OnHttpListener(position), params, RESULTCODE_FANS_FOLLOW);
                }
            }

            // Only the positive button sends the DELETE request, with "&uid=" and the entry's uid
            // appended to the URL from getUrl; the negative button just closes the dialog.
            private void showCancelDialog(final int position) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(R.string.note_title).setMessage(R.string.note_cancel_follow).setPositiveButton(R.string.btn_cancel_follow_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        dialog.cancel();
                        // The list may have shrunk while the dialog was open; an out-of-range
                        // position is ignored rather than indexed.
                        if (position >= mUserLists.size()) {
                            return;
                        }
                        
                        DiscoverTopCommanBean bean = mUserLists.get(position);
                        String url = UrlContants.getUrl("http://v10.api.example/user/friends");
                        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE,url+"&uid="+bean.uid, new OnHttpListener(position), RESULTCODE_FANS_CANCEL);
                        
                    }
                }).setNegativeButton(R.string.btn_cancel_follow_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                    }
                });
                CustomDialog alert = builder.create();
                alert.show();
            }

            // Keeps the row position from when the request was made, so the reply updates that
            // entry even after the list has scrolled.
            class OnHttpListener implements XHttpUtils.HttpConnURLListener{

                private int mPosition = 0;
                public OnHttpListener(int position) {
                   mPosition = position;
                }
                
                public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
                    int position = this.mPosition;
                    String result = responseInfo.result;
                    onFansResponse(position,result,resultCode);
                }

                /**
                 * A failed request only shows a toast; following and the button stay as they were.
                 */
                public void onFailure(HttpException error, String msg,int resultCode) {
                    ToastUtils.toastShort(mContext, R.string.network_error);
                }
            }
            
            // Parses the reply as JSON and treats code 0 as success. A follow increments
            // following, normally from 0 to 1, and a cancel resets it to 0. notifyDataSetChanged
            // then rebinds the button. A non-zero code shows the server's msg, and any parse error
            // is printed and swallowed.
            private void onFansResponse(int position,String result, int resultCode){

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 0) {
                        // Checked again because the list can change while the request is in
                        // flight.
                        if (position < mUserLists.size()) {
                            DiscoverTopCommanBean bean = mUserLists.get(position);
                            if(RESULTCODE_FANS_FOLLOW == resultCode){
                               bean.following++;
                               ToastUtils.toastShort(mContext, "关注成功！TA的动态会显示在首页关注列表");
                            }else{
                                bean.following = 0;
                                ToastUtils.toastShort(mContext, "取消关注成功");
                            }
                            notifyDataSetChanged();
                        }
                    } else {
                        String msg = json.getString("msg");
                        ToastUtils.toastShort(mContext,msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            
            }
            // Non-cancelable prompt. The positive button only dismisses it; the negative one
            // starts AuthActivity for result with request code 1023 and the fromTopUserLists flag.
            private void loginApp() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("登录之后就能给对方发私信哦 (☆ﾟ∀ﾟ)").setCancelable(false).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setNegativeButton("立即登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, AuthActivity.class);
                        intent.putExtra("fromTopUserLists", true);
                        ((Activity) mContext).startActivityForResult(intent, 1023);
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_pop_up,R.anim.activity_keep_now_anim);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            // Opens ConversationActivity with the user's nickname and uid in a Bundle, plus an
            // empty pool value and the isFromActivityMyHome flag.
            private void stepToChat(int position) {
                // 进入和这个uid的私聊页面
                Intent intent = new Intent(mContext, ConversationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pool", "");
                bundle.putString("name", mUserLists.get(position).user.nickname);
                bundle.putString("target_uid", mUserLists.get(position).user.uid);
                bundle.putBoolean("isFromActivityMyHome", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                ((DisTopUserActivity) mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            }
        });
		// Returns the possibly reused row, now bound to this position.
		return convertView;
	}

}
