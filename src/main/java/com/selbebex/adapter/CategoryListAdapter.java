/*
 * Shows a list of category terms, each row with a cover image, a name, an article text and a
 * follow toggle. getView builds or reuses a row, binds the term at that position and attaches two
 * click listeners. A row tap opens MultiNewsActivity for the term. A toggle tap flips the term id
 * in the category id list that DataStorer holds, stores the list again, updates the icon, swaps
 * push topics and, when the user is logged in, posts the change through cencelAndFollow. The
 * adapter receives the HTTP callbacks, but both are empty, so the server's answer never changes
 * what the row shows.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.feeds.Term;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter implements XHttpUtils.HttpConnURLListener {

    private Context context;
    /**
     * The backing list is used as given and not copied, so changes the caller makes to it appear
     * after the next notify.
     */
    private List<Term> mCategroyTrees;
    private ViewHolder viewHolder;
    private DisplayImageOptions mOptions;
    /**
     * When this is "fromMyFocusLabelFragment", rows use the alternate layout and a row tap logs
     * one extra analytics event; the two-argument constructor leaves it null, which matches
     * neither check.
     */
    private String mType;

    public CategoryListAdapter(Context context, List<Term> tints) {
        this.mCategroyTrees = tints;
        this.context = context;
        viewHolder = new ViewHolder();
        this.mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 70);
    }

    public CategoryListAdapter(Context context, List<Term> tints, String type) {
        this.mType = type;
        this.mCategroyTrees = tints;
        this.context = context;
        viewHolder = new ViewHolder();
        this.mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 70);
    }

    @Override
    public int getCount() {
        return mCategroyTrees.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategroyTrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the layout it was first inflated with, so one adapter instance
        // should keep the same mType.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if ("fromMyFocusLabelFragment".equals(mType)) {
                convertView = inflater.inflate(R.layout.category_list_item2, null);
            } else {
                convertView = inflater.inflate(R.layout.category_list_item, null);
            }
        }

        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // final position captured for an earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiNewsActivity.class);
                String termId = mCategroyTrees.get(position).term_id;
                intent.putExtra("termId", termId);
                intent.putExtra("termName", mCategroyTrees.get(position).name);
                context.startActivity(intent);
                MobileAnalytics.onEvent(context, "EnterTagHome_fromMyFollowingList");

                if ("fromMyFocusLabelFragment".equals(mType)) {
                    MobileAnalytics.onEvent(context, "EnterProfile_fromMyFollowingList");
                }
            }
        });
        // Child views are fetched by id through viewHolder.get rather than stored on the row.
        ImageView iv_list_item_cover = viewHolder.get(convertView, R.id.iv_list_item_cover);
        TextView tv_list_item_name = viewHolder.get(convertView, R.id.tv_list_item_name);
        TextView tv_list_item_desc = viewHolder.get(convertView, R.id.tv_list_item_desc);
        ImageView iv_list_item_tpfollow = viewHolder.get(convertView, R.id.iv_list_item_tpfollow);

        ImageManager.getInstance().display(iv_list_item_cover, mCategroyTrees.get(position).cover, mOptions);
        tv_list_item_name.setText(mCategroyTrees.get(position).name);
        tv_list_item_desc.setText(mCategroyTrees.get(position).article);
        // Sets the icon from the stored id list so a recycled row never shows the previous item's
        // follow state.
        switchFollowButton(position, iv_list_item_tpfollow);
        iv_list_item_tpfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = DataStorer.getInstance().getCategoryIdList();
                // The term id is compared as a string (term_id + "") because the stored list holds
                // strings. For term id 42 the list is checked for "42"; if it is there, the term
                // is unfollowed, otherwise it is followed.
                if (list.contains(mCategroyTrees.get(position).term_id + "")) {
                    list.remove(mCategroyTrees.get(position).term_id);
                    cencelAndFollow(mCategroyTrees.get(position).term_id + "", UrlContants.getCancelSubscribeCategroyOne());
                    iv_list_item_tpfollow.setImageResource(R.drawable.list_topics_follow);
                    Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                    HashMap<String, String> hashmap = new HashMap();
                    hashmap.put("category_id", mCategroyTrees.get(position).term_id + "");
                    MobileAnalytics.onEvent(context, "UnfollowIP_fromAvailableIpList", hashmap);

                    // Each term keeps exactly one of the two push topics, "WithTopic"+id while
                    // followed and "WithoutTopic"+id otherwise, so both calls run together in
                    // swapped order.
                    MiPushClient.unsubscribe(context, "WithTopic" + mCategroyTrees.get(position).term_id, null);
                    MiPushClient.subscribe(context, "WithoutTopic" + mCategroyTrees.get(position).term_id, null);

                } else {
                    list.add(mCategroyTrees.get(position).term_id + "");
                    cencelAndFollow(mCategroyTrees.get(position).term_id + "", UrlContants.getSubCategroyOne());
                    iv_list_item_tpfollow.setImageResource(R.drawable.list_topics_followed);
                    HashMap<String, String> hashmap = new HashMap();
                    hashmap.put("category_id", mCategroyTrees.get(position).term_id + "");
                    MobileAnalytics.onEvent(context, "FollowIP_fromAvailableIpList", hashmap);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();

                    MiPushClient.unsubscribe(context, "WithoutTopic" + mCategroyTrees.get(position).term_id, null);
                    MiPushClient.subscribe(context, "WithTopic" + mCategroyTrees.get(position).term_id, null);
                }
                // Writes the changed list back. The local follow state changes even when no
                // request is sent because the user is logged out.
                DataStorer.getInstance().setCategoryIds(list);

            }
        });
        return convertView;
    }

    private void cencelAndFollow(String term_id, String url) {
        // Only logged-in users reach the server; the term id travels as the "term_id" query
        // parameter on a POST to the given url.
        if (DataStorer.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("term_id", term_id);
            XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this, params, 10);
        }
    }

    /**
     * Chooses the followed or follow icon from whether the stored category id list contains this
     * term's id as a string.
     */
    private void switchFollowButton(int position, ImageView iv) {

        String id = String.valueOf(mCategroyTrees.get(position).term_id);
        boolean isContains = DataStorer.getInstance().getCategoryIdList().contains(id);
        if (isContains) {
            iv.setImageResource(R.drawable.list_topics_followed);
        } else {
            iv.setImageResource(R.drawable.list_topics_follow);
        }
    }

    /**
     * Left empty: request results are ignored, and the icon and the stored list have already been
     * changed before the reply arrives.
     */
    @Override
    public void onSucess(ResponseInfo<String> stringResponseInfo, int ResultCode) {

    }

    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {

    }

}
