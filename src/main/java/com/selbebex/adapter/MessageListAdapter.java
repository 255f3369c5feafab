package com.selbebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.datahelper.DataStorer;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.domain.MessageItem;
import com.selbebex.fragment.MessageFragment;
import com.selbebex.ui.SlideView;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.LinkedList;

/**
 * Rows 0 to 2 are fixed entries (system, friends, chat bot). Rows from 3 on show MessageItems.
 * Every row is wrapped in a SlideView that can slide open to reveal a delete area.
 */
public class MessageListAdapter extends BaseAdapter implements SlideView.OnSlideListener {

	public static String TAG = "MessageListAdapter";
	private MessageFragment messageFragment;
	private LinkedList<MessageItem> messageList; // 消息列表
	private Context context;
	LayoutInflater mInflater;
	private SlideView mLastSlideViewWithStatusOn;
	private DisplayImageOptions mOptions;
	public SlideView slideView;
	/**
	 * This is static and reassigned on every getView, so it refers only to the most recently bound
	 * row, across all adapter instances.
	 */
	public static MyViewHolder viewHolder;

	public MessageListAdapter(Context context, LinkedList<MessageItem> messageList) {
		this.context = context;
		this.messageList = messageList;
		mInflater = LayoutInflater.from(context);
		mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 45);
	}

	public MessageFragment getMessageFragment() {
		return messageFragment;
	}

	public void setMessageFragment(MessageFragment messageFragment) {
		this.messageFragment = messageFragment;
	}

	public LinkedList<MessageItem> getMessageList() {
		return messageList;
	}

	public void setMessageList(LinkedList<MessageItem> messageList) {
		this.messageList = messageList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return messageList == null ? 0 : messageList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		return (messageList == null) ? null : messageList.size() > position ? messageList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// For out-of-range positions, convertView is returned unchanged, possibly null.
		if (messageList == null || messageList.size() <= position) {
			return view;
		}

		// 1.取得对应的View
		slideView = (SlideView) convertView;
		if (slideView == null) {
			View itemView = mInflater.inflate(R.layout.message_list_item, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			viewHolder = new MyViewHolder(slideView);
			slideView.setOnSlideListener(this);
			slideView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) slideView.getTag();
		}

		// Rows 0 to 2 ignore the list's contents but still need the list to be long enough to pass
		// the size guard above.
		if (position == 0) {
			if (DataStorer.getInstance().isMsgSysShowing()) {
				// The gender image view doubles as the unread dot on fixed rows.
				viewHolder.iv_message_list_gendar.setVisibility(View.VISIBLE);
				viewHolder.iv_message_list_gendar.setImageResource(R.drawable.messager_sign);
			} else {
				viewHolder.iv_message_list_gendar.setVisibility(View.GONE);
			}
			// These are hidden explicitly because a recycled message row may have shown them.
			viewHolder.tv_message_count.setVisibility(View.GONE);
			viewHolder.iv_message_list_vip.setVisibility(View.GONE);
			ImageManager.getInstance().displayFromDrawable(R.drawable.msg_sys_notification, viewHolder.iv_message_avatar);
			viewHolder.tv_message_nickname.setText("系统消息");
			viewHolder.tv_message_overview.setText("高能姬大人发号施令的专属频道,尔等跪");
			viewHolder.tv_message_time.setVisibility(View.GONE);
		} else if (position == 1) {
			if (DataStorer.getInstance().isMsgFriendsShowing()) {
				viewHolder.iv_message_list_gendar.setVisibility(View.VISIBLE);
				viewHolder.iv_message_list_gendar.setImageResource(R.drawable.messager_sign);
			} else {
				viewHolder.iv_message_list_gendar.setVisibility(View.GONE);
			}
			viewHolder.tv_message_time.setVisibility(View.GONE);
			viewHolder.iv_message_list_vip.setVisibility(View.GONE);
			viewHolder.tv_message_count.setVisibility(View.GONE);
			viewHolder.tv_message_nickname.setText("好友推荐");
			viewHolder.tv_message_overview.setText("关注优质UP主，探索宇宙更多深藏内容");
			ImageManager.getInstance().displayFromDrawable(R.drawable.msg_friends, viewHolder.iv_message_avatar);
		} else if (position == 2) {
			if (DataStorer.getInstance().isMsgTalkingMachineShowing()) {
				viewHolder.iv_message_list_gendar.setVisibility(View.VISIBLE);
				viewHolder.iv_message_list_gendar.setImageResource(R.drawable.messager_sign);
			} else {
				viewHolder.iv_message_list_gendar.setVisibility(View.GONE);
			}
			viewHolder.tv_message_time.setVisibility(View.GONE);
			viewHolder.iv_message_list_vip.setVisibility(View.GONE);
			viewHolder.tv_message_count.setVisibility(View.GONE);
			viewHolder.tv_message_nickname.setText("高能姬");
			viewHolder.tv_message_overview.setText("我是植入陪聊Ai芯片的聊天机器人");
			ImageManager.getInstance().displayFromDrawable(R.drawable.msg_talking_machine, viewHolder.iv_message_avatar);

		} else if (position > 2) {
			// The item keeps a reference to its current SlideView. shrink closes a recycled view
			// that was left slid open.
			MessageItem item = messageList.get(position);
			item.slideView = slideView;
			item.slideView.shrink();

			// With no target user info, avatar, nickname, vip and gender keep whatever the
			// recycled view last showed.
			if (item.messageBody.targetUserInfo != null) {
				String url = Tools.replaceQQHead(item.messageBody.targetUserInfo.avatar);
				ImageManager.getInstance().display(viewHolder.iv_message_avatar, url, mOptions);
				viewHolder.tv_message_nickname.setText(item.messageBody.targetUserInfo.nickname);

				// 0 hides the vip badge and any other number shows it. A non-numeric value leaves
				// the badge as it was.
				try {
					int verified = Integer.parseInt(item.messageBody.targetUserInfo.verified);
					if (verified == 0) {
						viewHolder.iv_message_list_vip.setVisibility(View.GONE);
					} else {
						viewHolder.iv_message_list_vip.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}

				viewHolder.iv_message_list_gendar.setVisibility(View.VISIBLE);
				// Any value other than "m", including null, shows the female icon.
				if ("m".equals(item.messageBody.targetUserInfo.gender)) {
					viewHolder.iv_message_list_gendar.setImageResource(R.drawable.male);
				} else {
					viewHolder.iv_message_list_gendar.setImageResource(R.drawable.female);
				}
			}

			// unread must parse as an int, otherwise this throws. For example, 0 hides the badge,
			// 42 shows "42", and 150 shows "...".
			if (Integer.parseInt(item.messageBody.unread) == 0) {
				viewHolder.tv_message_count.setVisibility(View.GONE);
			} else {
				viewHolder.tv_message_count.setVisibility(View.VISIBLE);
				if (Integer.parseInt(item.messageBody.unread) > 99) {
					viewHolder.tv_message_count.setText("...");
				} else {
					viewHolder.tv_message_count.setText(item.messageBody.unread);
				}
			}
			viewHolder.tv_message_overview.setText(item.messageBody.last_post);
			viewHolder.tv_message_time.setVisibility(View.VISIBLE);
			// last_active must parse as a long.
			viewHolder.tv_message_time.setText(TimeFormater.getFormatTime(Long.parseLong(item.messageBody.last_active)));

			// 设置消息的位置
			viewHolder.deleteHolder.setTag(position);
			// 监听消息的删除事件
			viewHolder.deleteHolder.setOnClickListener(messageFragment);
		}
		view = slideView;
		return view;
	}

	/**
	 * View references for one row, looked up through the SlideView that wraps the inflated item.
	 */
	public static class MyViewHolder {
		public ImageView iv_message_avatar;
		public ImageView iv_message_list_vip;
		public ImageView iv_message_list_gendar;
		public TextView tv_message_count;
		public TextView tv_message_nickname;
		public TextView tv_message_overview;
		public TextView tv_message_time;
		public RelativeLayout deleteHolder;

		MyViewHolder(View view) {
			iv_message_avatar = (ImageView) view.findViewById(R.id.iv_message_avatar);
			iv_message_list_vip = (ImageView) view.findViewById(R.id.iv_message_list_vip);
			iv_message_list_gendar = (ImageView) view.findViewById(R.id.iv_message_list_gendar);
			tv_message_count = (TextView) view.findViewById(R.id.tv_message_count);
			tv_message_nickname = (TextView) view.findViewById(R.id.tv_message_nickname);
			tv_message_overview = (TextView) view.findViewById(R.id.tv_message_overview);
			tv_message_time = (TextView) view.findViewById(R.id.tv_message_time);
			deleteHolder = ((RelativeLayout) view.findViewById(R.id.holder));
		}
	}

	/**
	 * 侧滑监听：收起上一个展开的条目
	 */
	@Override
	public void onSlide(View view, int status) {
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	/**
	 * Clears the stored flag, then redraws so row 0 drops its dot.
	 */
	public void setMsgSysDotGone() {
		DataStorer.getInstance().setMsgSysShow(false);
		notifyDataSetChanged();
	}

	/**
	 * Same as above, for row 1.
	 */
	public void setMsgFriendsDotGone() {
		DataStorer.getInstance().setMsgFriendsShow(false);
		notifyDataSetChanged();
	}

	/**
	 * Same as above, for row 2.
	 */
	public void setMsgMachineDotGone() {
		DataStorer.getInstance().setTalkingMachineShow(false);
		notifyDataSetChanged();
	}
}
