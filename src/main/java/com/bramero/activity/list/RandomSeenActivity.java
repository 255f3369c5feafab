/*
 * Shows a random batch of articles with no paging or pull gestures; the switch button in the title
 * bar fetches a new batch. loadList logs an analytics event, requests the random-scan URL and
 * shows the progress bar. onHttpSuccess hides the bar and fills the adapter with the parsed batch.
 * A fixed footer text is added below the list. Taps open the details screen with the random-see
 * origin, and returned items are updated in place.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 随便看列表
 */
public class RandomSeenActivity extends BaseNewsListActivity {
    @Override
    protected void initData(){
        super.initData();
        MobileAnalytics.onEntryPage(this, GnfConstants.FROM_PAGE_RANDOMSEE);

        // The switch button is made visible and wired to onClick only on this screen.
        TextView itvRight = (TextView) findViewById(R.id.switch_random_scan);
        itvRight.setVisibility(View.VISIBLE);
        itvRight.setOnClickListener(this);
        // All loading gestures are off; new content only comes from the switch button.
        mListView.setPullRefreshEnabled(false);
        mListView.setPullLoadEnabled(false);
        mListView.setScrollLoadEnabled(false);
        //add footer
        addFooter();
        loadList();
    }

    /**
     * Called once from initData, before any adapter is set. The footer is 60 pixels high with a
     * text size of 12 scaled units.
     */
    private void addFooter(){
        TextView tvFooter = new TextView(this);
        tvFooter.setText("点击右上角换一批看看 ╭(′▽`)╭(′▽`)╯ ");
        tvFooter.setTextSize(12);
        tvFooter.setTextColor(0xffa3a7b6);
        tvFooter.setGravity(Gravity.CENTER);
        tvFooter.setHeight(60);
        mListView.addFooterView(tvFooter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
        if (adapter != null) {
            MainListFeedBean item = (MainListFeedBean) adapter.getItem(position);
            // Always reports FROM_PAGE_RANDOMSEE as the origin, whatever mFrom holds.
            goDetailActiviy(item, GnfConstants.FROM_PAGE_RANDOMSEE);
        }
    }

    /**
     * Empty because all pull loading is disabled in initData.
     */
    @Override
    protected void onPullUp() {

    }

    @Override
    protected void onPullDown() {

    }

    private void finishiThisActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_bottom_up_close);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key release so that the screen closes with the
        // activity_bottom_up_close animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishiThisActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_random_scan:
                finishiThisActivity();
                break;
            case R.id.switch_random_scan:
                // Without a network connection, no request is made and a short toast is shown
                // instead.
                if (Common.isNetworkConnected(this)) {
                    loadList();
                } else {
                    ToastUtils.toastShort(this, "无法获取网络链接，请检查网络");
                }
                break;
            default:
                break;
        }
    }

    private void loadList() {
        MobileAnalytics.onPullRefresh(this, mFrom);

        // Passes TYPE_PULL_DOWN as the flag, though onHttpSuccess does not read it. The progress
        // bar is shown right after the request starts and is hidden by either handler.
        onHttpGet(UrlContants.getRandomScan(), TYPE_PULL_DOWN);
        mProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean onHttpSuccess(String result, int flag) {

        mProgressbar.setVisibility(View.GONE);
        List<MainListFeedBean> feedList = new ArrayList<MainListFeedBean>();
        // Uses the parser variant without a key name, unlike the other lists.
        JSONParser.parseList(feedList, null, result);

        NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
        // The first batch creates the adapter; later batches go through updateList.
        if (adapter == null) {
            adapter = new NewsListAdapter(this, feedList, mFrom);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateList(feedList);
            adapter.notifyDataSetChanged();
        }

        return false;
    }

    @Override
    protected boolean onHttpFailure(HttpException arg0, String msg, int flag) {
        // The error image only shows when no batch has been listed yet, so an earlier batch stays
        // visible after a failure.
        if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
            mImgError.setVisibility(View.VISIBLE);
        }
        mProgressbar.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileAnalytics.onResume(this);
        MobileAnalytics.onPageStart(RandomSeenActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAnalytics.onPause(this);
        MobileAnalytics.onPageEnd(RandomSeenActivity.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 980 with a returned "feeditem" bean updates the shown item, through
        // updateData.
        if (resultCode == 980 && data != null) {
            MainListFeedBean feedItem = (MainListFeedBean) data.getSerializableExtra("feeditem");
            NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
            if (adapter != null && feedItem != null) {
                adapter.updateData(feedItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
