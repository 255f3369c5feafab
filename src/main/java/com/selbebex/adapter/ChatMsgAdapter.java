/*
 * Adapts a single chat conversation to a list with two row types: messages sent by the current
 * user use the right layout (type 1) and all other messages use the left layout (type 0). The
 * context must be a ConversationActivity, because its isFromActivityMyHome flag decides how the
 * current user's uid is found, which avatar is loaded, where an avatar tap leads and whether
 * timestamps are shown. Messages come from the ConversationDetailBean body. add appends a new
 * message, addMoreMsgs puts older ones in front and remove deletes one, and each of them refreshes
 * the list. getView picks the row type, then binds the avatar, the verified badge, the text and an
 * optional formatted time.
 */
package com.selbebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.activity.message.ConversationActivity;
import com.selbebex.domain.chat.ConversationDetailBean;
import com.selbebex.domain.chat.MsgContentBean;
import com.selbebex.domain.chat.MsgUserInfoBean;

import im.naodong.gaonengfunaaa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatMsgAdapter extends BaseAdapter {

    private String TAG = "ChatMsgAdapter";

    /**
     * 7 days in milliseconds: 60*60*1000*24*7 = 604,800,000. The trailing L makes the product a
     * long.
     */
    private final long SEVEN_DAYS = 60 * 60 * 1000 * 24 * 7L;
    /**
     * Held in send order, oldest first; index 0 is the earliest loaded message and the last index
     * is the newest.
     */
    private ArrayList<MsgContentBean> conversations;
    private LayoutInflater inflater;
    private Context context;
    private MsgUserInfoBean myInfo;
    private MsgUserInfoBean otherINfo;
    private ViewHolder viewHolder;

    /**
     * Pattern "MM-dd HH:mm". formateTime relies on its fixed layout: month at 0-2, day at 3-5 and
     * time from index 6.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekFormat;
    /**
     * These fields are recomputed on every formateTime call and hold nothing between calls.
     */
    private long curLongTime;
    int curMonth;
    int curDay;

    private DisplayImageOptions mOptions;

    private View.OnClickListener clickAvatar = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ActivityMyHome.class);
            // Assumes otherINfo.uid is a decimal integer string; parseInt throws otherwise.
            intent.putExtra("uid", Integer.parseInt(otherINfo.uid));
            intent.putExtra("nickName", otherINfo.nickname);
            context.startActivity(intent);
        }
    };

    public ChatMsgAdapter(ConversationDetailBean conerBean, Context context) {
        conversations = conerBean.body.list;
        inflater = LayoutInflater.from(context);
        myInfo = conerBean.body.userInfo;

        // Casting to ConversationActivity fails if the adapter is built with any other Context.
        // When the conversation is opened from a user's home page, the logged-in user's uid from
        // DataStorer identifies own messages. Otherwise the response's userInfo uid does, and
        // myUid stays null if no user is stored.
        if (((ConversationActivity) context).isFromActivityMyHome) {
            UserInfo userInfo = DataStorer.getInstance().getUserInfo();
            if (userInfo != null) {
                myUid = String.valueOf(userInfo.uid);
            }
        } else {
            myUid = myInfo.uid;
        }
        otherINfo = conerBean.body.targetUserInfo;

        this.context = context;
        viewHolder = new ViewHolder();

        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        weekFormat = new SimpleDateFormat("E");

        Intent intent = new Intent(context, ActivityMyHome.class);
        intent.putExtra("uid", otherINfo.uid);
        intent.putExtra("nickName", otherINfo.nickname);
        mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 45);

    }

    /**
     * Turns a millisecond time into a display string. Within 7 days: same month and day gives just
     * the time, the day before in the same month gives "昨天 " plus the time, anything else gives
     * the weekday plus the time. Older messages keep the full "MM-dd HH:mm".
     */
    private String formateTime(long time) {
        curLongTime = System.currentTimeMillis();
        String curTime = dateFormat.format(new Date(curLongTime));
        curMonth = Integer.parseInt(curTime.substring(0, 2));
        curDay = Integer.parseInt(curTime.substring(3, 5));
        // Example: for a message formatted "03-15 14:05", month=3, day=15 and substring(6) is
        // "14:05". If now is "03-16 09:00" within 7 days, the result is "昨天 14:05".
        String formateTime = dateFormat.format(time);
        int month = Integer.parseInt(formateTime.substring(0, 2));
        int day = Integer.parseInt(formateTime.substring(3, 5));
        // A message on the last day of the previous month fails the same-month test and gets the
        // weekday form, which is joined to the time with no space between them.
        if (curLongTime - time < SEVEN_DAYS) {
            // in 7 days
            if (curMonth == month && curDay == day) {
                // Today
                formateTime = formateTime.substring(6);
            } else if (curMonth == month && (curDay - day == 1)) {
                // Yesterday
                formateTime = "昨天 " + formateTime.substring(6);
            } else {
                // Date/week
                formateTime = weekFormat.format(new Date(time)) + formateTime.substring(6);
            }
        }
        return formateTime;
    }

    public void add(MsgContentBean msg) {
        // Creates the list on first use, because the response body may carry no message list.
        if (conversations == null) {
            conversations = new ArrayList<MsgContentBean>();
        }
        this.conversations.add(msg);
        this.notifyDataSetChanged();
    }

    /**
     * Older messages go in front, from index 0, so the newest message stays last.
     */
    public void addMoreMsgs(ArrayList<MsgContentBean> conversations) {
        this.conversations.addAll(0, conversations);
        this.notifyDataSetChanged();
    }

    public void remove(int position){
        conversations.remove(position);
        this.notifyDataSetChanged();
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private String myUid;
    private final int msgType = 2;

    @Override
    public int getItemViewType(int position) {
        // A missing or empty uid, or a position outside the list, falls back to type 0, the left
        // layout.
        if (conversations != null && position < conversations.size() && !TextUtils.isEmpty(conversations.get(position).uid)) {

            if (conversations.get(position).uid.equals(myUid)) {
                return 1;
            }
            return 0;
        }

        return 0;
    }

    @Override
    public int getCount() {
        return conversations == null ? 0 : conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Needs at least one message; unlike getLastTime and getFirstTime it has no empty-list check.
     */
    public String getLastMsg() {
        return conversations.get(conversations.size() - 1).body;
    }

    /**
     * Returns create_at of the newest message parsed as a long, or 0 when the list is null or
     * empty.
     */
    public long getLastTime() {

        if (conversations == null || conversations.size() == 0) {
            return 0;
        }
        return Long.parseLong(conversations.get(conversations.size() - 1).create_at);
    }

    /**
     * Returns create_at of the oldest loaded message as text, or "" when there is none.
     */
    public String getFirstTime() {
        if (conversations == null || conversations.size() == 0) {
            return "";
        }
        return conversations.get(0).create_at;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Rows are inflated only when no view is recycled; getViewTypeCount returning 2 makes the
        // list recycle rows only within the same type, so left and right layouts are not mixed.
        if (convertView == null) {
            convertView = createViewByType(type);
        }
        TextView tv_mes_time = viewHolder.get(convertView, R.id.tv_mes_time);
        setUserAvater(convertView, type, position);

        ImageView vip = (ImageView) viewHolder.get(convertView, R.id.iv_vip);
        // The badge follows the other user's verified flag on left rows and the current user's on
        // right rows; myInfo is checked for null there, and a layout without iv_vip is skipped.
        if (type == 0) {

            if (vip != null) {
                if ("1".equals(otherINfo.verified)) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }
            }
        }
        else {

            if (vip != null) {

                if (myInfo != null && "1".equals(myInfo.verified)) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }
            }

        }
        TextView tv_msg_content = viewHolder.get(convertView, R.id.tv_msg_content);
        tv_msg_content.setText(conversations.get(position).body);

        // Conversations opened from a user's home page never show timestamps.
        if (((ConversationActivity) context).isFromActivityMyHome) {
            tv_mes_time.setVisibility(View.GONE);
        } else {
            Date date = new Date(Long.parseLong(conversations.get(position).create_at) * 1000);
            // create_at and lastUpdate are compared in seconds, and the time is shown only when
            // the gap exceeds 180 seconds. Example: create_at 1000 and lastUpdate 700 give 300 >
            // 180, so the time is shown. create_at is multiplied by 1000 before formatting because
            // formateTime works in milliseconds.
            if (Long.parseLong(conversations.get(position).create_at) - Long.parseLong(conversations.get(position).lastUpdate) > 3 * 60) {
                tv_mes_time.setVisibility(View.VISIBLE);
                tv_mes_time.setText(formateTime(Long.parseLong(conversations.get(position).create_at) * 1000));
            } else {
                tv_mes_time.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Right rows load the current user's avatar, from DataStorer when opened from a home page and
     * from myInfo otherwise; left rows always load otherINfo's avatar and badge. Every URL passes
     * through Tools.replaceQQHead first.
     */
    private void setUserAvater(View convertView, int type, final int position) {
        ImageView iv_msg_avatar = viewHolder.get(convertView, R.id.iv_msg_avatar);
        ImageView iv_vip = viewHolder.get(convertView, R.id.iv_vip);
        if (((ConversationActivity) context).isFromActivityMyHome) {
            if (type == 1) {
                UserInfo user = DataStorer.getInstance().getUserInfo();
                if (user != null) {
                    String url = Tools.replaceQQHead(user.avatar);
                    ImageManager.getInstance().display(iv_msg_avatar, url, mOptions);
                }
            } else if (type == 0) {

                if (iv_vip != null) {
                    if ("1".equals(otherINfo.verified)) {
                        iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        iv_vip.setVisibility(View.GONE);
                    }
                }
                String url = Tools.replaceQQHead(otherINfo.avatar);
                ImageManager.getInstance().display(iv_msg_avatar, url, mOptions);
            }
        } else {
            if (type == 1) {
                String url = Tools.replaceQQHead(myInfo.avatar);
                ImageManager.getInstance().display(iv_msg_avatar, url, mOptions);
            } else if (type == 0) {

                if (iv_vip != null) {
                    if ("1".equals(otherINfo.verified)) {
                        iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        iv_vip.setVisibility(View.GONE);
                    }
                }
                String url = Tools.replaceQQHead(otherINfo.avatar);
                ImageManager.getInstance().display(iv_msg_avatar, url, mOptions);
            }
        }

        // The context is also cast to Activity here for the transition animation.
        iv_msg_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From a home page, tapping either avatar opens the logged-in user's own home and
                // does nothing when no user is stored. Otherwise it opens the home of the
                // message's sender, whose uid must parse as an int.
                if (((ConversationActivity) context).isFromActivityMyHome) {
                    UserInfo userInfo = DataStorer.getInstance().getUserInfo();
                    if (userInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(context, ActivityMyHome.class);
                    intent.putExtra("uid", userInfo.uid);
                    intent.putExtra("nickName", userInfo.nickname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.activity_my_home_come_in, R.anim.activity_keep_now_anim);
                } else {
                    Intent intent = new Intent(context, ActivityMyHome.class);
                    intent.putExtra("uid", Integer.parseInt(conversations.get(position).uid));
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.activity_my_home_come_in, R.anim.activity_keep_now_anim);
                }
            }
        });
    }

    /**
     * Only type 0 or 1 inflates a layout; any other value returns null.
     */
    private View createViewByType(int isComMsg) {
        View baseView = null;
        if (isComMsg == 0) {
            baseView = inflater.inflate(R.layout.chat_item_base_left, null);

        } else if (isComMsg == 1) {
            baseView = inflater.inflate(R.layout.chat_item_base_right, null);
        }

        return baseView;
    }
}
