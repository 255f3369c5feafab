/*
 * Provides the shared screen for article lists. preInit reads the "from", "url" and "title"
 * extras, initView binds the list, progress bar, title and error views, and initData swaps the
 * title image for the text title when a title was passed. Subclasses implement onPullUp and
 * onPullDown, which mRefreshListener calls once a subclass registers it on the list, and they
 * report results through onRefreshComplete and showEmptyReason. Pull-down gestures are throttled
 * to one per second by canRefresh. Tapped items open XKNewsDetailsActivity through
 * goDetailActiviy, and three subclasses handle the returned result in onActivityResult.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.UrlContants;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.ListView4HorizontalScrollView;
import com.selbebex.pullrefreshview.PullToRefreshBase;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import im.naodong.gaonengfunaaa.R;

import java.util.Random;

public abstract class BaseNewsListActivity extends BaseHttpActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Page size that paged subclasses pass as the limit of each request, so each page asks for 14
     * items.
     */
    protected int LOAD_COUNT_MAX = 14;
    /**上拉*/
    public static final int TYPE_PULL_UP = 1;
    /**下拉*/
    public static final int TYPE_PULL_DOWN = 2;
    /**
     * Flag for a one-off initial load; DiscoverListActivity passes its literal value 3 to
     * onHttpGet.
     */
    public static final int TYPE_PULL_FIRST = 3;
    /**
     * 1-based page counter. Paged subclasses raise it before a pull-up request and lower it again
     * when that page fails or comes back empty.
     */
    protected int mPageIndex = 1;

    /**
     * Origin code from the "from" extra. Subclasses use it to pick title images, request URLs and
     * the analytics source, and it is passed on to the details screen.
     */
    protected int mFrom = 0;

    protected String mUrl = null;
    protected String mTitle = null;
    /**加载更多的列表*/
    protected PullToRefreshListView mListView = null;
    /**过度提示条*/
    protected ProgressBar mProgressbar = null;
    /** 随便看的图标*/
    protected ImageView mImgTitle = null;
    protected TextView mTvTitle = null;
    /**错误或者无数据提示*/
    protected ImageView mImgError = null;

    @Override
    public void preInit(Bundle savedInstanceState)
    {
        // Extras may be absent, in which case mFrom stays 0 and mUrl and mTitle stay null.
        Bundle bundle =  getIntent().getExtras();
        if(bundle != null)
        {
            mFrom = bundle.getInt("from");
            mUrl = bundle.getString("url");
            mTitle = bundle.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }


    @Override
    protected void initView() {
        mListView = (PullToRefreshListView) findViewById(R.id.news_normal_listview);
        mListView.setOnItemClickListener(this);

        mProgressbar = (ProgressBar)  findViewById(R.id.news_progress);

        ImageView iv_back = (ImageView) findViewById(R.id.back_random_scan);
        iv_back.setOnClickListener(this);
        mImgTitle = (ImageView) findViewById(R.id.random_see_title);
        mImgError = (ImageView) findViewById(R.id.new_error);
        mTvTitle = (TextView) findViewById(R.id.title_txt);
    }

    @Override
    protected void initData(){
        // Needs initView to have run first, since it writes to mTvTitle and mImgTitle. With a null
        // or empty title, the title image is left showing.
        if(!TextUtils.isEmpty(mTitle)){
            mImgTitle.setVisibility(View.GONE);
            mTvTitle.setText(mTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subclasses that want gestures must register this with setOnRefreshListener. Pull-down goes
     * through the one-second throttle, while pull-up goes straight to onPullUp.
     */
    protected PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView> mRefreshListener
            = new PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView>() {
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
            if(!canRefresh()){
                //频繁刷新toast
                String[] toastStr = getResources().getStringArray(R.array.toast_sofast);
                // Picks one of the throttle messages at random, then ends the refresh so the
                // list's header does not stay in its refreshing state.
                int index  = new Random().nextInt(toastStr.length);
                ToastUtils.toastShort(BaseNewsListActivity.this, toastStr[index]);
                onRefreshComplete();
                return;
            }
            onPullDown();
        }
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
            onPullUp();
        }
    };

    protected abstract void onPullUp();

    protected abstract void onPullDown();

    /**
     * Ends both the header and the footer animations, so callers need not know which gesture
     * started the request.
     */
    protected void onRefreshComplete() {
        mListView.onPullDownRefreshComplete();
        mListView.onPullUpRefreshComplete();
    }

    //防止过度刷新
    private long mLastUpdateTime = 0;
    /**
     * Accepts the first call and any call at least 1000 ms after the last accepted one; rejected
     * calls do not move the timestamp. Example: after a pull accepted at 5000 ms, a pull at 5600
     * ms is refused (600 < 1000) and one at 6000 ms is accepted.
     */
    private boolean canRefresh(){
        long curTime = System.currentTimeMillis();
        if(mLastUpdateTime == 0 ||  (curTime - mLastUpdateTime) >= 1000){
            mLastUpdateTime = curTime;
            return true;
        }
        return false;
    }


    protected void showEmptyReason(boolean reason)
    {
        // Only acts when nothing is listed, so a failure after pages have loaded leaves the list
        // as it is. It never hides mImgError; the success handlers do that themselves.
        if(mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0)
        {
            if (reason) {
                // 网络异常
                mImgError.setImageResource(R.drawable.wrong_lost);
            } else {
				// 无数据
                mImgError.setImageResource(R.drawable.fav_nologin_nomao);
            }
            mImgError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转文章详情
     */
    protected void goDetailActiviy(MainListFeedBean feeditem, int fromType) {
        // The details screen gets the whole bean, its id, a detail URL built from that id and the
        // origin code. It is started for a result, which subclasses check in onActivityResult by
        // result code only.
        MobileAnalytics.openDetailEvent(BaseNewsListActivity.this, fromType);

        Intent intent = new Intent(this,XKNewsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("feeditem", feeditem);
        bundle.putInt("id", feeditem.id);
        bundle.putString("url", UrlContants.getDetail(feeditem.id));
        bundle.putInt("from", fromType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);

    }
}
