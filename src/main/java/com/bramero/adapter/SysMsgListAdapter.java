/*
 * Backs a list of reply and system notifications, one row per SysMsgBodyBean, showing the sender's
 * avatar, a formatted time and the message text. Each row keeps its child views in a ViewHolder
 * stored in its tag, so the lookup runs only once for each new row. Items whose is_new is "0" are
 * drawn in a single read colour. All others colour the nickname in the theme colour and the rest
 * of the sentence in a second colour. Items of type "system" replace the reply sentence with the
 * structure's info on one line.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.domain.SysMsgBeanFromuser;
import com.selbebex.domain.SysMsgBodyBean;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class SysMsgListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SysMsgBodyBean> mlists;
    /**
     * Working field that getView overwrites for each row it binds.
     */
    private SysMsgBodyBean bodybean;
    private SysMsgBeanFromuser from_user;
	private Context mContext;
    private DisplayImageOptions mOptions;
	/**
	 * Keeps the given list object as it is; a null list makes getCount return 0.
	 */
	public SysMsgListAdapter(Activity context,List<SysMsgBodyBean> lists) {
		mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.mlists = lists;
        // mOptions sets lanmu as the placeholder for the avatars loaded in getView.
        mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 34);
        }

	@Override
	public int getCount() {
		return mlists == null ? 0 : mlists.size();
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A new row is inflated and its holder built only when no recycled view is given;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sys_msg_list_item, null);
			holder = new ViewHolder();
			holder.header = (ImageView) convertView
					.findViewById(R.id.sys_msg_item_header);
			holder.time = (TextView) convertView
					.findViewById(R.id.sys_msg_item_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.sys_msg_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // A null entry skips all binding, so a recycled row keeps whatever it showed before.
        bodybean = mlists.get(position);
        if(bodybean != null) {
            // create_at is read with Long.decode, which also accepts 0x or # hex and treats a
            // leading 0 as octal, before being formatted as a date.
            String time = TimeFormater.parseYMDtime(Long.decode(mlists.get(position).create_at));
            holder.time.setText(time);
            // Building this sentence needs from_user and structure to be non-null, even for system
            // rows that later replace it.
            String conten = mlists.get(position).from_user.nickname + " 在 [" + mlists.get(position).structure.title + "] 回复了你，点击查看";
            String info = mlists.get(position).structure.info;
            // Only the exact string "0" takes the read path; null or any other is_new value is
            // styled as unread.
            if ("0".equals(bodybean.is_new)) {
                holder.content.setText(conten);
                // The line count is set again on every bind because system rows set 1 and rows are
                // recycled.
                holder.content.setLines(2);
                if ("system".equals(mlists.get(position).type)) {
                    holder.content.setText(info);
                    holder.content.setLines(1);
                }
                holder.content.setTextColor(mContext.getResources().getColor(R.color.sys_hasreadmessage_color));
            }
            else {
                // The nickname fills positions 0 up to start. For example, nickname "abc" gives
                // start 3, so characters 0 to 2 get the theme colour and 3 to the end get the
                // second colour.
                int start = mlists.get(position).from_user.nickname.length();
                int end = conten.length();
                SpannableStringBuilder style = new SpannableStringBuilder(conten);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ziti_yanse_heise)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.content.setText(style);
                holder.content.setLines(2);
                // System rows drop the coloured sentence and show only info, on one line.
                if ("system".equals(mlists.get(position).type)) {
                    holder.content.setText(info);
                    holder.content.setLines(1);
                }
            }
            holder.content.setTag(position);
            // The avatar is always the sender's, taken from from_user.
            ImageManager.getInstance().display(holder.header, bodybean.from_user.avatar, mOptions);
        }
		return convertView;
	}

	/**
	 * Holds the three child views of one row, found once when the row is inflated.
	 */
	class ViewHolder {
		ImageView header;
		TextView time;
		TextView content;
	}
}
