/*
 * Backs a list of searched or ranked users, drawing each row with an avatar, nickname, gender
 * icon, verification badge, level, a statistic chosen by mFrom, and a follow button. Rows come
 * from the one SearchUserCategoryData given to the constructor, and addSearchUserPullToReFresh
 * appends later pages to that same list. Tapping a row opens the user's home page for a result
 * through the hosting DisTopUserActivity. Tapping the follow button asks a guest to log in, asks
 * before unfollowing, or posts a follow request. Server replies reach OnHttpListener, which
 * updates that row's following value and calls notifyDataSetChanged so the button redraws.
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
import com.bramero.data.UserInfo;
import com.bramero.data.searchgson.SearchUserCategoryData;
import com.bramero.data.searchgson.SerachUserDetail;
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
import com.selbebex.adapter.ViewHolder;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

import org.json.JSONObject;

public class SearchUserAdapter extends BaseAdapter{
    private String TAG = "SearchUserAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * A single helper that each getView call uses to fetch child views by id; it is created only
     * when the constructor receives a usable list.
     */
    private ViewHolder mViewHolder;
    /**
     * The same list object as mBean.body.list, not a new one; pull-to-refresh appends to it and
     * follow replies change its items in place.
     */
    private List<SerachUserDetail> mUserLists;
    private DisplayImageOptions mOptions;

    /**
     * Tags passed to XHttpUtils and returned as resultCode, so onFansResponse can tell an unfollow
     * reply (122) from a follow reply (123).
     */
    private final int RESULTCODE_FANS_CANCEL = 122;
    private final int RESULTCODE_FANS_FOLLOW = 123;
    /**
     * Picks the counter shown in each row (0 uploads, 1 new followers, 2 views, 3 likes, 4
     * comments, 5 shares), and for the search and message-to-friend page constants also changes
     * the row text and tap handling.
     */
    private int mFrom = 0;

    /**
     * If mBean, its body or its list is null, mUserLists, mViewHolder and mOptions all stay null
     * and getCount reports 0.
     */
    public SearchUserAdapter(Context context, int from, SearchUserCategoryData mBean) {
        mContext = context;
        mFrom = from;
        mInflater = LayoutInflater.from(mContext);

        if (mBean != null && mBean.body != null && mBean.body.list != null) {
            mUserLists = mBean.body.list;
            mViewHolder = new ViewHolder();
            mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 45);
        }
    }

    /**
     * 下拉刷新中
     * */
    public void addSearchUserPullToReFresh(SearchUserCategoryData searchBean) {
        // Appends only when the adapter already has a list; a null searchBean is ignored.
        // notifyDataSetChanged is not called here, so the caller must refresh the view to show the
        // new rows.
        if (searchBean != null && mUserLists != null) {
            mUserLists.addAll(searchBean.body.list);
        }
    }

    @Override
    public int getCount() {
       // Zero when the constructor received no list, so the list view never calls getView in that
       // case.
       return mUserLists == null ? 0 : mUserLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so every field set below must be set again on
        // each call or the old user's values would stay.
        View view = convertView;
        if(view == null) {
            view = mInflater.inflate(R.layout.search_user_listvew_item,null);

        }
        TextView top_user_grade_text = (TextView) mViewHolder.get(view,R.id.top_user_grade_text);//等级
        RelativeLayout top_user_item_back = (RelativeLayout) mViewHolder.get(view,R.id.top_user_item_back);
        TextView top_user_rank_number = (TextView) mViewHolder.get(view,R.id.top_user_rank_number);
        // The rank label is hidden on every row, even though its background and text are still set
        // further down.
        top_user_rank_number.setVisibility(View.GONE);
        ImageView dis_top_user_first_image = (ImageView) mViewHolder.get(view,R.id.dis_top_user_first_image);
        ImageView dis_top_user_royal = (ImageView) mViewHolder.get(view,R.id.dis_top_user_royal);				//皇冠图标
        ImageView dis_top_user_avator_image = (ImageView) mViewHolder.get(view,R.id.dis_top_user_avator_image);//头像
        TextView top_user_name = (TextView) mViewHolder.get(view,R.id.top_user_name);									//昵称

        // mContext must be an Activity here, or this cast throws.
        DisplayMetrics d = CommonUtil.getDisplayMetrics((Activity) mContext);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins(left, top, right, bottom)
        relativeParams.setMargins(0, CommonUtil.dip2px(mContext, 15), 0, 0);
        top_user_name.setLayoutParams(relativeParams);
        // Caps the nickname at 145dp in pixels; for example, density 2.0 gives 290 px.
        top_user_name.setMaxWidth((int) (145 * d.density));
        ImageView top_user_sex = (ImageView) mViewHolder.get(view,R.id.top_user_sex);									//性别图标
        ImageView top_user_vip = (ImageView) mViewHolder.get(view,R.id.top_user_vip);									//是否认证
        TextView top_user_count_number = (TextView) mViewHolder.get(view,R.id.top_user_count_number);	//点赞的条数、分享的条数等
        Button user_top_chat_image = (Button) mViewHolder.get(view,R.id.user_top_chat_image);
        // uid arrives as a string and must parse as an integer, or this line throws before the row
        // is drawn.
        int uid = Integer.valueOf(mUserLists.get(position).uid);
        // The follow button is hidden only on the logged-in user's own row; guests still see it so
        // a tap can prompt them to log in.
        if (DataStorer.getInstance().isLogin()) {							//已经登录
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null && user.uid == uid) {
                user_top_chat_image.setVisibility(View.GONE);				//自己的条目，隐藏
            } else {
                user_top_chat_image.setVisibility(View.VISIBLE);
            }
        } else {
            user_top_chat_image.setVisibility(View.VISIBLE);
        }

        // These are reset on every bind so a recycled row never keeps crown icons. The hidden rank
        // text is position + 1, so position 0 gives "1".
        top_user_rank_number.setBackgroundResource(R.drawable.dis_top_user_other_rank_iamge);
        dis_top_user_first_image.setVisibility(View.GONE);				//钻石皇冠的图标
        dis_top_user_royal.setVisibility(View.GONE);

        //设置名次
        top_user_rank_number.setText(position+1+"");

        //设置头像的缩略图
        String url = Tools.replaceQQHead(mUserLists.get(position).avatar);
        // The avatar address goes through Tools.replaceQQHead before loading, and mOptions
        // supplies the lanmu placeholder.
        ImageManager.getInstance().display(dis_top_user_avator_image, url, mOptions);

        //用户昵称
        top_user_name.setText(mUserLists.get(position).nickname);

        //用户性别
        if(mUserLists.get(position).gender.equals("f")){
            // Only the exact value "f" gets the female icon; any other value, including an empty
            // string, gets the male icon. A null gender throws.
            top_user_sex.setBackgroundResource(R.drawable.female);
        }else{
            top_user_sex.setBackgroundResource(R.drawable.male);
        }

        //是否认证
        if(mUserLists.get(position).verified == null || mUserLists.get(position).verified.equals("0")){
            // The badge is hidden for null or "0"; any other value shows it.
            top_user_vip.setVisibility(View.GONE);
        }else{
            top_user_vip.setVisibility(View.VISIBLE);
        }
        //等级显示
        top_user_grade_text.setText("LV"+mUserLists.get(position).level);
        // The first matching branch wins, so a page constant equal to 0 through 5 would show that
        // number's counter. If nothing matches, the text is left unchanged and a recycled row
        // keeps its old count. For example, level 7 shows "LV7" above.
        if (mFrom == 4) {
            top_user_count_number.setText("评论数："+mUserLists.get(position).counter.comments +"条");
        } else if (mFrom == 3) {
            top_user_count_number.setText("点赞数："+mUserLists.get(position).counter.likes +"条");
        } else if (mFrom == 5) {
            top_user_count_number.setText("分享数："+mUserLists.get(position).counter.share +"条");
        } else if (mFrom == 2) {
            top_user_count_number.setText("阅读数："+mUserLists.get(position).counter.views +"条");
        } else if (mFrom == 0) {
            top_user_count_number.setText("上传数："+mUserLists.get(position).counter.publish +"篇");
        } else if (mFrom == 1) {
            top_user_count_number.setText("增粉数："+mUserLists.get(position).counter.followers +"名");
        } else if (mFrom == GnfConstants.PAGE_SEARCH_ACCOUNT) {
            top_user_count_number.setText("评论数："+mUserLists.get(position).counter.comments +"条");
        }  else if (mFrom == GnfConstants.PAGE_MESSAGE_TO_FRIEND) {
            // The message-to-friend page shows the user's description instead of a count.
            top_user_count_number.setText(mUserLists.get(position).description);
        }

        /**资料*/
        top_user_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // uid is parsed again here. The two request codes let DisTopUserActivity's result
                // handler tell which page started ActivityMyHome, and mContext must be a
                // DisTopUserActivity or the casts below throw.
                Intent intent = new Intent(mContext, ActivityMyHome.class);
                intent.putExtra("uid", Integer.parseInt(mUserLists.get(position).uid));
                intent.putExtra("nickName", mUserLists.get(position).nickname);
                if (mFrom == GnfConstants.PAGE_MESSAGE_TO_FRIEND) {
                    intent.putExtra("isFromMessageFriend", true);
                    ((DisTopUserActivity)mContext).startActivityForResult(intent, GnfConstants.CODE_REQUEST_USERLIST_FOR_MESSAGE_FRIEND);
                } else {
                    intent.putExtra("ifFromSearchUser", true);
                    ((DisTopUserActivity)mContext).startActivityForResult(intent, GnfConstants.CODE_REQUEST_USERLIST_FOR_SEARCH_USER);
                }

                ((DisTopUserActivity)mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);

                // The profile-entry analytics event is sent only from the search page.
                if(mFrom == GnfConstants.PAGE_SEARCH_ACCOUNT){
                    MobileAnalytics.onEvent(mContext, "EnterProfile_fromSearch");

                }
            }
        });
        /**
         * 关注状态
         *      0 - 未关注
         *      1 - 已关注
         *      2 - 互相关注(粉丝)
         * */
        if (mUserLists.get(position).following == 1) {
            // A following value of 1 or 2 is drawn as followed (grey 0xffd5d5d5 text on the
            // highlighted background); 0 or any other value shows the white follow label.
            user_top_chat_image.setText(R.string.fans_delete);
            user_top_chat_image.setTextColor(0xffd5d5d5);
            user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow_hl);
        } else if (mUserLists.get(position).following == 2) {
            user_top_chat_image.setText(R.string.fans_to_fans);
            user_top_chat_image.setTextColor(0xffd5d5d5);
            user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow_hl);
        }  else {
            user_top_chat_image.setText(R.string.fans_follow);
            user_top_chat_image.setTextColor(0xffffffff);
            user_top_chat_image.setBackgroundResource(R.drawable.btn_fans_follow);
        }
        /**关注/取消关注*/
        user_top_chat_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow and unfollow use the same endpoint: follow sends POST with uid in the
                // body, and unfollow sends DELETE with uid added to the URL.
                if (!DataStorer.getInstance().isLogin()) {
                    loginApp();
                } else {
                    String url = UrlContants.getUrl("http://v10.api.example/user/friends");
                    // 已经关注
                    if (mUserLists.get(position).following > 0) {
                        // Any positive value (1 followed, 2 mutual) goes to the confirmation
                        // dialog instead of sending a request at once.
                        showCancelDialog(position);
                        MobileAnalytics.onFollowEvent(mContext, false, true);
                    } else { // 未关注
                        MobileAnalytics.onFollowEvent(mContext, true, true);
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("uid", mUserLists.get(position).uid+"");
                        // The listener keeps the position from the time of the tap, and
                        // RESULTCODE_FANS_FOLLOW comes back as resultCode to pick the follow
                        // branch.
                        XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, new OnHttpListener(position), params, RESULTCODE_FANS_FOLLOW);

                        if (mFrom == GnfConstants.PAGE_SEARCH_ACCOUNT) {
                            MobileAnalytics.onEvent(mContext, "FollowUser_fromSearch");
                        }
                    }
                }
            }
            /**
             * 取消关注
             * */
            private void showCancelDialog(final int position) {
                // The DELETE request is sent only after the user confirms; the negative button
                // just closes the dialog.
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(R.string.note_title)
                        .setMessage(R.string.note_cancel_follow)
                        .setPositiveButton(R.string.btn_cancel_follow_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Skips the request if the list has shrunk while the dialog was
                                // open; for example, position 5 with only 5 items (indices 0 to 4)
                                // returns here.
                                if (position >= mUserLists.size()) {
                                    return;
                                }
                                SerachUserDetail item = mUserLists.get(position);
                                String url = UrlContants.getUrl("http://v10.api.example/user/friends");
                                XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE, url+"&uid="+item.uid, new OnHttpListener(position),RESULTCODE_FANS_CANCEL );
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel_follow_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                CustomDialog alert = builder.create();
                alert.show();
            }

            /**
             * 关注/取消关注的结果
             * */
            private void onFansResponse(int position, String result, int resultCode) {
                // Expects JSON with an integer code and, when code is not 0, a msg string to show.
                // Bad JSON or missing keys are caught and printed, so the row stays unchanged.
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 0) { //成功
                        // Checks the stored position against the current size, since the reply can
                        // arrive after the list has changed.
                        if (position < mUserLists.size()) {
                            SerachUserDetail item = mUserLists.get(position);
                            if (RESULTCODE_FANS_FOLLOW == resultCode) {
                                // Incrementing turns 0 into 1, which the next bind draws as
                                // followed; unfollow always resets to 0.
                                item.following++;
                                ToastUtils.toastShort(mContext, "关注成功！TA的动态会显示在首页关注列表");
                            } else {
                                item.following = 0;
                                ToastUtils.toastShort(mContext, "取消关注成功");
                            }
                            // Redraws every row so the button text and colour match the new
                            // following value.
                            notifyDataSetChanged();
                        }
                    } else { //失败
                        String msg = json.getString("msg");
                        ToastUtils.toastShort(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // One listener per request, holding the row position it was created for.
            class OnHttpListener implements XHttpUtils.HttpConnURLListener {
                private int mPosition = 0;
                public OnHttpListener(int position) {
                    mPosition = position;
                }
                @Override
                public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
                    int mPosition = this.mPosition;
                    String result = responseInfo.result;
                    onFansResponse(mPosition, result, resultCode);
                }

                @Override
                public void onFailure(HttpException error, String msg, int resultCode) {
                    // On a network failure only a toast is shown, and following keeps its old
                    // value.
                    ToastUtils.toastShort(mContext, R.string.network_error);
                }
            }
            /**
             * 登录
             * */
            private void loginApp() {
                // A dialog that cannot be dismissed by back or an outside tap. The button labelled
                // "取消" only closes it, and "立即登录" opens AuthActivity for a result with request
                // code 1023, so mContext must be an Activity.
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
                                ((Activity)mContext).startActivityForResult(intent, 1023);
                                ((Activity)mContext).overridePendingTransition(R.anim.activity_pop_up,R.anim.activity_keep_now_anim);
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            private void stepToChat(int position) {
                Intent i = new Intent(mContext, ConversationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pool", "");
                bundle.putString("name",mUserLists.get(position).nickname);
                bundle.putString("target_uid",mUserLists.get(position).uid);
                bundle.putBoolean("isFromActivityMyHome", true);
                i.putExtras(bundle);
                mContext.startActivity(i);
                ((DisTopUserActivity)mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            }
        });

        return view;
    }
}
