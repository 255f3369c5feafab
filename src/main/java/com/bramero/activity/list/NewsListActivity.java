/*
 * Shows a paged article feed from the URL in the "url" extra, adding page and limit parameters to
 * each request. initData sets the text title and loads page 1. Pull-up loads the next page, while
 * pull-down only ends the gesture. onHttpSuccess reads the "feed" key and prepends or appends the
 * items. The tapped row's position is kept so that onActivityResult can remove that row when the
 * details screen reports "isDelete"; onActivityResult also updates the returned item. When the
 * screen was opened with the origin GnfConstants.CODE_REQUEST_MIPUSH, onDestroy starts
 * MainActivity if it is not already running.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.selbebex.MainActivity;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseNewsListActivity {
    private String httpType;

    /**
     * Adapter position of the last tapped row, read back in onActivityResult.
     */
    private int mposition;
    private ArrayList<MainListFeedBean> feedList;
    private String categoryId;
    /**
     * Holds the "from" extra a second time; only onDestroy reads it.
     */
    private int mfrom=0;
    @Override
    protected void initData(){
        super.initData();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires the intent to carry extras, since the bundle is used directly.
        mfrom=bundle.getInt("from");
        httpType =bundle.getString("urlType");
        mListView.setOnRefreshListener(mRefreshListener);
        mListView.setPullLoadEnabled(true);
        mListView.setScrollLoadEnabled(true);

        // Sets the text even when mTitle is null or empty. Whether the text title is visible is
        // decided by initData in the base class.
        mTvTitle.setText(mTitle);
        categoryId= DataStorer.getInstance().getCategoryIds();
        loadList(2, mPageIndex);

    }

    private void loadList(final int nType, final int nPageIndex)
    {
        // mUrl must already hold a query string, because the parameters are joined with '&'.
        // Example: page 2 gives mUrl + "&page=2&limit=14".
        final	String	url	= mUrl+"&page="+nPageIndex+"&limit="+LOAD_COUNT_MAX;

        onHttpGet(url, nType);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
        if(adapter != null){
            MainListFeedBean item = (MainListFeedBean) adapter.getItem(position);
            goDetailActiviy(item, mFrom);
            // Saved after the details screen is started; onActivityResult uses it as the row to
            // drop.
            mposition=position;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_random_scan:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPullUp() {
        mPageIndex++;
        loadList(TYPE_PULL_UP, mPageIndex);
    }

    @Override
    protected void onPullDown() {
        onRefreshComplete();
    }

    @Override
    protected boolean onHttpSuccess(String result, int flag) {

        onRefreshComplete();

        feedList = new ArrayList<MainListFeedBean>();
        // This endpoint's items are under the "feed" key.
        JSONParser.parseList(feedList, null, result,"feed");
        // An empty page steps mPageIndex back regardless of the flag, so the next pull-up asks for
        // the same page again.
        if(feedList.size() == 0) {
            mPageIndex--;
            showEmptyReason(false);
        }
        else {
            NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
            if(adapter == null){
                adapter = new NewsListAdapter(this, feedList, mFrom);
                mListView.setAdapter(adapter);
            }
            else{
                //下拉刷新 添加数据到头部,上拉添加到尾部
                if(flag == TYPE_PULL_DOWN){
                    adapter.addToHead(feedList);
                } else{
                    adapter.addToTail(feedList);
                }
                adapter.notifyDataSetChanged();
            }
            // Clears any earlier empty or error image.
            mImgError.setVisibility(View.GONE);
        }

        return false;
    }
    @Override
    protected boolean onHttpFailure(HttpException arg0, String msg, int flag) {
        if (flag == TYPE_PULL_UP) {
            mPageIndex--;
        }
        showEmptyReason(true);
        onRefreshComplete();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileAnalytics.onPageStart(NewsListActivity.class.getSimpleName());
        MobileAnalytics.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd(NewsListActivity.class.getSimpleName());
        MobileAnalytics.onPause(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 980 with a returned "feeditem" bean is handled.
        if (resultCode == 980 && data != null) {
            MainListFeedBean feedItem = (MainListFeedBean) data.getSerializableExtra("feeditem");
            if(null!=feedItem){
                NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
                // The opened position indexes the adapter's list, which holds every loaded page.
                List<MainListFeedBean> shownList = adapter.getmList();
                int feedListSize = shownList.size();
                // An empty list shows the no-data image before any removal is attempted.
                if(0==feedListSize){
                    showEmptyReason(false);
                }
                // On "isDelete", the opened position is removed from that list only when it is in
                // range. An exception is printed and ignored.
                boolean  isDelete=data.getBooleanExtra("isDelete",false);
                // Example: with 5 rows, an mposition of 4 is removed, while an mposition of 5 is
                // skipped.
                if(isDelete&&!(feedListSize<=0)) {
                    if (feedListSize > mposition) {
                        try {
                            shownList.remove(mposition);
                        } catch (Exception e) {
                            System.out.println(e.toString());
                        }
                    }
                }
                // Checked again because removing the last row leaves the list empty.
                if(0==shownList.size()){
                    showEmptyReason(false);
                }
                // The returned bean is passed to updateData whether or not a row was removed.
                if (adapter != null && feedItem != null) {
                    adapter.updateData(feedItem);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so that closing this screen leaves MainActivity open when
        // it was not already running.
        if (mfrom == GnfConstants.CODE_REQUEST_MIPUSH&&!Common.isActivityRunning(this,"MainActivity")) {
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);
        }
        super.onDestroy();
    }
}
