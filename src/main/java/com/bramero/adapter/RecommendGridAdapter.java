/*
 * Fills a grid with one cell per topic term, showing its cover image and name, and makes each cell
 * open MultiNewsActivity for that term. getView inflates a cell only when no recycled view is
 * given, looks up the child views through the shared ViewHolder helper, then rebinds the click
 * handler, image and title for the current position. A tap passes the term id, the name and a
 * "from" value of 0 as extras, applies the come-in transition, and logs a
 * ClickRecommendedTag_fromIndex event carrying the term id.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.adapter.ViewHolder;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

public class RecommendGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DiscoverTopicTermBean> curTopicTermBean;
    private ViewHolder viewHolder;
    /**
     * Holds only the view most recently returned by getView; each call overwrites it, so it never
     * refers to any particular cell.
     */
    private View disgridView;
    private Context curContext;
    private DisplayImageOptions mOptions;

    @SuppressWarnings("unchecked")
    public RecommendGridAdapter(Context context, List<DiscoverTopicTermBean> datas) {
        // The context is cast to Activity when a cell is tapped, so it must be an Activity, or the
        // tap throws ClassCastException after the new screen has already been started.
        curContext = context;
        inflater = LayoutInflater.from(context);
        curTopicTermBean = datas;
        viewHolder = new ViewHolder();

        mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu,
                200, 34);
    }

    @Override
    public int getCount() {
        return curTopicTermBean == null ? 0 : curTopicTermBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing for a null list or a position at or past the end; a
        // negative position still reaches List.get.
        return curTopicTermBean == null || position >= curTopicTermBean.size() ? null
                : curTopicTermBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every child below is rebound on each call, not
        // only when the cell is inflated.
        disgridView = convertView == null ? inflater.inflate(
                R.layout.news_list_item_gridview_item_topic, null) : convertView;
        RelativeLayout gridview_item_background = viewHolder.get(disgridView,
                R.id.gridview_item_background);

        // A new listener is set on every bind and replaces the one from the view's previous
        // position; it captures the final position and reads the list again at tap time, so the
        // list must still hold that index when the cell is tapped.
        gridview_item_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(curContext, MultiNewsActivity.class);
                intent.putExtra("termId", curTopicTermBean.get(position).term_id);
                intent.putExtra("termName", curTopicTermBean.get(position).name);
                intent.putExtra("from", 0);
                curContext.startActivity(intent);
                ((Activity) curContext).overridePendingTransition(R.anim.activity_come_in,
                        R.anim.activity_keep_now_anim);
                // The analytics map carries only the term id, under "tagid".
                HashMap<String, String> map = new HashMap<>();
                map.put("tagid", curTopicTermBean.get(position).term_id);
                MobileAnalytics.onEvent(curContext, "ClickRecommendedTag_fromIndex", map);
            }
        });

        ImageView gridview_item_topic_imageview = viewHolder.get(disgridView,
                R.id.gridview_item_topic_imageview);
        TextView gridview_item_topic_title = viewHolder.get(disgridView,
                R.id.gridview_item_topic_title);
        ImageManager.getInstance().display(gridview_item_topic_imageview,
                curTopicTermBean.get(position).cover, mOptions);
        gridview_item_topic_title.setText(curTopicTermBean.get(position).name);

        return disgridView;
    }

}
