/*
 * Shows recommended users in a selectable grid inside a dialog, and every construction also resets
 * the device's MiPush topic subscriptions. showRecommendUserGridView starts an HTTP GET whose body
 * onSucess parses through DataStorer and hands to the grid adapter, while onFailure only shows a
 * toast. The adapter holds the selection state that item clicks toggle and that getSelectCount and
 * getSelectedIds read.
 */
package com.bramero.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramero.adapter.RecommendUserDialogGridAdapter;
import com.bramero.data.feeds.User;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class RecommendUserDialog extends CommonDialog implements
        AdapterView.OnItemClickListener, XHttpUtils.HttpConnURLListener {
    private GridView   mDialogGridView = null;
    private ImageView  mTitleView      = null;

    public RecommendUserDialog(Context context) {
        super(context);
        init(context);
    }

    public RecommendUserDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Runs from both constructors. The click listener is attached before any adapter exists, so
     * taps before data arrives find no adapter and do nothing.
     */
    public void init(Context context) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_categorygrid, null);
        mTitleView = (ImageView) view.findViewById(R.id.follow_title);
        mTitleView.setImageResource(R.drawable.follow_recommenduser_title);
        mDialogGridView = (GridView) view.findViewById(R.id.float_grid);
        mDialogGridView.setOnItemClickListener(this);
        setContentViewX(view);
        // 清空之前订阅的Tag，再重新订阅
        clearAlias();
        setABTesterAlias();
    }

    /**
     * 取消订阅所有已订阅的Tag
     */
    private void clearAlias() {
        // A null topic list means there is nothing to unsubscribe; otherwise every topic returned
        // is unsubscribed, including the ones a previous setABTesterAlias call subscribed.
        ArrayList<String> list = (ArrayList<String>) MiPushClient
                .getAllTopic(getContext());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MiPushClient.unsubscribe(getContext(), list.get(i), null);
            }
        }
    }

    /**
     * Subscribes this device to topics built from today's date, the app version name, the manifest
     * channel value, the fixed topic Android and one of two random A/B groups. The version and
     * channel lookups sit in separate try blocks, so a failed lookup skips only its own topic.
     */
    private void setABTesterAlias() {
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
        Date Date = new Date(System.currentTimeMillis());
        System.out.println("时间" + mFormat.format(Date));
        MiPushClient.subscribe(getContext(),
                "LastLogin" + mFormat.format(Date), null);
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = packageManager.getPackageInfo(getContext()
                    .getPackageName(), 0);
            String versionName = pinfo.versionName;
            MiPushClient.subscribe(getContext(), "Ver" + versionName, null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApplicationInfo appInfo;
        try {
            appInfo = getContext().getPackageManager().getApplicationInfo(
                    getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the UMENG_CHANNEL meta-data entry from the manifest; the topic is Channel
            // followed by that value.
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            MiPushClient.subscribe(getContext(), "Channel" + channel, null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MiPushClient.subscribe(getContext(), "Android", null);
        // nextInt(2) yields 0 or 1 with equal odds, so about half of the draws pick TesterA.
        // Because every construction first clears all topics, the group is drawn again each time
        // the dialog is built.
        if (new Random().nextInt(2) == 1) {
            MiPushClient.subscribe(getContext(), "TesterA", null);
        } else {
            MiPushClient.subscribe(getContext(), "TesterB", null);
        }
    }

    /**
     * Returns at once; the result comes back through onSucess or onFailure. The trailing 0 is the
     * request flag, which both callbacks here ignore.
     */
    public void showRecommendUserGridView() {
        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
                                   UrlContants.getRecommendUserUrl(),
                                   this,
                                   0);
    }

    /**
     * Hands the tapped cell and its position to the adapter, which owns the selected state; taps
     * before the first successful load are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long id) {
        RecommendUserDialogGridAdapter adapter = (RecommendUserDialogGridAdapter) mDialogGridView
                .getAdapter();
        if (adapter != null) {
            adapter.changeStatus(view, position);
        }
    }

    @Override
    public void onSucess(ResponseInfo<String> stringResponseInfo, int flags) {
        // A null response is dropped without any toast, leaving the grid as it was.
        if (stringResponseInfo != null) {
            List<User> users = DataStorer.getInstance()
                    .parseRecommendUserResult(stringResponseInfo.result);
            renderRecommendUserGridView(users);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int flags) {
        // On failure only a toast appears; the grid keeps whatever list it already showed.
        ToastUtils.toastShort(mContext, R.string.network_error);
    }

    private void renderGridView(List<User> list) {
        RecommendUserDialogGridAdapter adapter = (RecommendUserDialogGridAdapter) mDialogGridView
                .getAdapter();
        if (adapter == null) {
            adapter = new RecommendUserDialogGridAdapter(mContext, list);
            mDialogGridView.setAdapter(adapter);
        } else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first data creates the adapter and attaches it to the grid; later loads replace the
     * adapter's list and call notifyDataSetChanged, so the same adapter redraws with the new
     * users.
     */
    private void renderRecommendUserGridView(List<User> list) {
        RecommendUserDialogGridAdapter adapter = (RecommendUserDialogGridAdapter) mDialogGridView
                .getAdapter();
        if (adapter == null) {
            adapter = new RecommendUserDialogGridAdapter(mContext, list);
            mDialogGridView.setAdapter(adapter);
        } else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    public int getSelectCount() {
        RecommendUserDialogGridAdapter adapter = (RecommendUserDialogGridAdapter) mDialogGridView
                .getAdapter();
        return adapter == null ? 0 : adapter.getSelectedCount();
    }

    /**
     * Returns an empty string before any data has loaded; otherwise the format of the id list is
     * whatever the adapter's getSelectedId produces.
     */
    public String getSelectedIds() {
        RecommendUserDialogGridAdapter adapter = (RecommendUserDialogGridAdapter) mDialogGridView
                .getAdapter();
        return adapter == null ? "" : adapter.getSelectedId();
    }
}
