package com.bramero.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.data.BadgeInfo;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

/**
 * Fills a grid of badges, with one cell per badge showing its image, name and the date it was
 * obtained. Cells are reused through a holder stored in the view's tag. The list is read by
 * reference, so any change has to be made to the caller's list and followed by
 * notifyDataSetChanged.
 */
public class GuestVisitsAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BadgeInfo.UserBadgeInfo> mlists;

    private DisplayImageOptions mOptions;

    private Context mContext;

    public GuestVisitsAdapter2(Activity context, List<BadgeInfo.UserBadgeInfo> lists) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mlists = lists;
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
        if (convertView == null) {
            // Inflated with no parent, so the layout params in the item root are not applied
            // against the grid.
            convertView = inflater.inflate(R.layout.grid_view_badge_item, null);
            holder = new ViewHolder();
            holder.header = (ImageView) convertView.findViewById(R.id.visitor_header);
            holder.badge_name = (TextView) convertView.findViewById(R.id.badge_name);
            holder.badge_got_time = (TextView) convertView.findViewById(R.id.badge_got_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.badge_name.setText(mlists.get(position).name);
        // Long.decode reads "1450000000" as decimal, but reads a leading 0 as octal ("0123"
        // becomes 83) and 0x or # as hex. Non-numeric text throws NumberFormatException.
        String time = TimeFormater.parseYMDtime(Long.decode(mlists.get(position).create_at));
        holder.badge_got_time.setText(time);
        // path is loaded as the badge image with the same placeholder options as the other cells.
        ImageManager.getInstance().display(holder.header, mlists.get(position).path, mOptions);
        return convertView;
    }

    class ViewHolder {
        ImageView header;
        TextView badge_got_time;
        TextView badge_name;
    }

}
