/*
 * Shows one tag's page: the term id and name from the launching intent decide what the two pager
 * pages load and what the header shows. preInit has to run before initView and initData, because
 * the title, the shared fragment arguments and the follow icon all read mTermId or mTermName. The
 * pager holds a post list at index 0 and an essence list at index 1, tabbed by NavTabView. The
 * follow button toggles the id in DataStorer's category list and swaps push topics. A receiver,
 * registered in initData and unregistered in onDestroy, starts the upload view when a publish
 * broadcast arrives.
 */
package com.bramero.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpFragmentActivity;
import com.bramero.activity.publish.ImagePreviewActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.PublishInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.bramero.fragment.BaseFragment;
import com.bramero.fragment.EssenceFragment;
import com.bramero.fragment.NewsListFragment;
import com.bramero.fragment.OnlineNewsListFragment;
import com.bramero.widget.UploadeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.widget.NavTabView;
import com.selbebex.adapter.NavViewPagerAdaper;
import com.xk.utils.Common;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签页面
 */
public class MultiNewsActivity extends BaseHttpFragmentActivity implements View.OnClickListener {

    private TextView mTvTitle = null;
    /**
     * Never null after preInit. It is used as the "categorys" fragment argument, as the entry
     * looked up in DataStorer's category id list, as the term_id request parameter and as the
     * suffix of the push topic names.
     */
    private String mTermId;
    private String mTermName;
    private int mFrom = 0;
    private ImageView mIvFollow;
    private ViewPager mViewPager;
    private NavTabView mNavTabView;
    /**
     * Stays in its layout state until a publish broadcast makes it visible and starts it.
     */
    private UploadeView mUploadView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_list;
    }

    @Override
    protected void preConfingWindows(Bundle savedInstanceState) {

    }

    @Override
    public void preInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The id may arrive as a String or an int extra. When the String extra is null or empty,
        // the int extra is used instead and defaults to 0. For example, an int extra of 42 gives
        // "42", and no extra at all gives "0".
        mTermId = intent.getStringExtra("termId");
        if (TextUtils.isEmpty(mTermId)) {
            mTermId = String.valueOf(intent.getIntExtra("termId", 0));
        }
        mTermName = intent.getStringExtra("termName");
        // Defaults to 0 when the intent carries no "from" extra.
        mFrom = intent.getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        mUploadView = (UploadeView) findViewById(R.id.multi_uploader);
        ImageView ivBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_feedlist_subject_name);
        mIvFollow = (ImageView) findViewById(R.id.iv_follow);
        ImageView btnUpload = (ImageView) findViewById(R.id.multi_btn_upload);
        btnUpload.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mIvFollow.setOnClickListener(this);

        //新加的NavViewPager
        mNavTabView = (NavTabView) findViewById(R.id.category_nav);
        mViewPager = (ViewPager) findViewById(R.id.category_viewpager);

        //设置标题显示
        if (!TextUtils.isEmpty(mTermName)) {
            mTvTitle.setText(mTermName);
        } else {
            // Sets the title explicitly to empty, so any text the layout held is replaced when no
            // name was passed.
            mTvTitle.setText("");
        }
    }

    @Override
    protected void initData() {
        MobileAnalytics.onPageStart("MultiNewsActivity");
        MobileAnalytics.onEvent(this, "EnterIpHome");
        // Both calls depend on views found in initView and the id read in preInit, so this method
        // must come after them.
        initNavViewPager();
        updateSubscribe();
        registerBroadcast();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before super.onDestroy so that no broadcast reaches a finishing
        // activity.
        unRegisterBroadcast();
        super.onDestroy();
    }

    private void unRegisterBroadcast() {
        try {
            // unregisterReceiver throws if this receiver is not registered on this context. The
            // catch keeps onDestroy running, so super.onDestroy is still reached.
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action passes the filter. onReceive checks it again before acting.
        intentFilter.addAction(GnfConstants.ACTION_UPDATE_MULTI_LIST);
        Common.registerAppReceiver(this, myReceiver, intentFilter);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The constant is the receiver of equalsIgnoreCase, so a broadcast with a null action
            // is ignored instead of throwing.
            if (GnfConstants.ACTION_UPDATE_MULTI_LIST.equalsIgnoreCase(action)) {
                Bundle bundle = intent.getExtras();
                // A broadcast without extras carries no PublishInfo, so it is dropped.
                if (bundle == null) {
                    return;
                }
                onPublishNews(bundle);
            }

        }
    };

    private void onPublishNews(Bundle bundle) {
        // Reads the "publishinfo" extra. When it is missing, nothing changes on screen.
        PublishInfo publishInfo = (PublishInfo) bundle.getSerializable("publishinfo");
        if (publishInfo == null) {
            return;
        }
        // The view is made visible before start so that the upload's progress is shown.
        mUploadView.setVisibility(View.VISIBLE);
        mUploadView.start(publishInfo);

    }


    /**
     * Writes to the header TextView, not the window title. Because the parameter is a String, this
     * overloads Activity.setTitle(CharSequence) instead of overriding it.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    private void initNavViewPager() {
        // Both fragments receive this same Bundle instance, so a change to one fragment's
        // arguments is seen by the other.
        Bundle bundle = new Bundle();
        bundle.putString("categorys", "" + mTermId);

        List<BaseFragment> listFragments = new ArrayList<BaseFragment>();
        //tiezi
        NewsListFragment mainFeedListFragment = new NewsListFragment();
        mainFeedListFragment.setTitle(getString(R.string.title_tiezi));
        mainFeedListFragment.setFrom(GnfConstants.FROM_PAGE_MULTI_LIST);
        mainFeedListFragment.setShowSlider(false);
        mainFeedListFragment.setArguments(bundle);
        // 精华
        EssenceFragment essenceFragment = new EssenceFragment();
        essenceFragment.setTitle(getString(R.string.title_essence));
        essenceFragment.setFrom(GnfConstants.FROM_PAGE_MULTI_LIST);
        essenceFragment.setShowSlider(false);
        essenceFragment.setArguments(bundle);

        // The insertion order fixes the page indices: 0 is the post list and 1 is the essence
        // list. onPageSelected and onActivityResult branch on these indices.
        listFragments.add(mainFeedListFragment);
        listFragments.add(essenceFragment);

        NavViewPagerAdaper pageAdapter = (NavViewPagerAdaper) mViewPager.getAdapter();
        // On the first call the pager has no adapter, so one is created and the tab view is bound
        // and given the listener. Later calls only swap the fragment list and notify the adapter,
        // so the tab view is never bound twice.
        if (pageAdapter == null) {
            pageAdapter = new NavViewPagerAdaper(getSupportFragmentManager(), listFragments);
            mViewPager.setAdapter(pageAdapter);
            mNavTabView.setViewPager(mViewPager);
            mNavTabView.setOnPageChangeListener(mNavPageChangeListener);
        } else {
            pageAdapter.setFragments(getSupportFragmentManager(), listFragments);
            pageAdapter.notifyDataSetChanged();
        }
    }


    public void updateSubscribe() {
        // The icon shows the followed state only when the term id, as a String, is present in the
        // stored category id list.
        if (DataStorer.getInstance().getCategoryIdList().contains("" + mTermId)) {
            mIvFollow.setImageResource(R.drawable.navbar_btn_followed);
        } else {
            mIvFollow.setImageResource(R.drawable.navbar_btn_follow);
        }
    }

    public BaseFragment getFragment(int position) {
        NavViewPagerAdaper pageAdapter = (NavViewPagerAdaper) mViewPager.getAdapter();
        // Returns null until initNavViewPager has set an adapter.
        if (pageAdapter == null) {
            return null;
        }
        return (BaseFragment) pageAdapter.getItem(position);
    }

    private ViewPager.OnPageChangeListener mNavPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Selecting page 0 logs two events. Any other page logs the switch event, and page 1
            // (essence) also logs the elite event below, so essence logs two events in total.
            if (index == 0) {
                MobileAnalytics.onEvent(MultiNewsActivity.this, "ClickSwitchPicToArticle_fromIpHome");
                MobileAnalytics.onEvent(MultiNewsActivity.this, "ClickArticle_fromTagHome");
            } else {
                MobileAnalytics.onEvent(MultiNewsActivity.this, "ClickSwitchArticleToPic_fromIpHome");
            }
            if (index == 0) {

            } else if (index == 1) { //精华
                MobileAnalytics.onEvent(MultiNewsActivity.this, "ClickElite_fromTagHome");
            }
        }

        @Override
        public void onPageScrollStateChanged(int index) {

        }
    };

    /**
     * Joins the entries with commas and adds no trailing comma, so ["3", "7"] gives "3,7". An
     * empty list gives "" and a null list gives null.
     */
    private String getCategroysCharsequences(List<String> categroys) {
        if (categroys == null) {
            return null;
        }

        StringBuilder categroyBuilder = new StringBuilder();
        int size = categroys.size();
        for (int i = 0; i < size; i++) {
            categroyBuilder.append(categroys.get(i));
            if (i < size - 1) {
                categroyBuilder.append(",");
            }
        }
        return categroyBuilder.toString();
    }

    private void cencelAndFollow(String termId, final String url) {
        // The request goes out only when the user is logged in. The caller still changes the local
        // follow state and push topics either way. Request code 10 is passed with the request, and
        // neither HTTP callback below reads the response.
        if (DataStorer.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("term_id", termId);
            onHttpPost(url, params, 10);
        }
    }

    private void goActivityUpload() {
        // A guest is sent to the login screen instead of the upload flow.
        if (!DataStorer.getInstance().isLogin()) {
            showLoginActivity();
        } else {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            // Passes the term name as the tag, so the upload is tied to this page.
            intent.putExtra("tag", mTermName);
            intent.putExtra("publish_type", GnfConstants.PUBLISH_TYPE_MULTI_LIST);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_pop_up,
                    R.anim.activity_keep_now_anim);
            MobileAnalytics.onEvent(this, "ClickUpload_fromIpHome");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(0, R.anim.activity_come_out);
                break;
            case R.id.multi_btn_upload:
                goActivityUpload();
                break;
            case R.id.tv_feedlist_subject_name: {
                // Asks page 0's fragment to scroll back to the top. Nothing happens when the pager
                // has no adapter yet.
                OnlineNewsListFragment fragment = (OnlineNewsListFragment) getFragment(0);
                if (fragment != null) {
                    fragment.goTop();
                }
            }
            break;
            case R.id.iv_follow:
                // The icon changes at once, before any server response, and the list is edited
                // locally.
                List<String> categoryIds = DataStorer.getInstance().getCategoryIdList();
                if (categoryIds.contains("" + mTermId)) {
                    mIvFollow.setImageResource(R.drawable.navbar_btn_follow);
                    categoryIds.remove("" + mTermId);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("category_id", "" + mTermId);
                    MobileAnalytics.onEvent(this, "UnfollowIP_fromIpHome");
                    cencelAndFollow(mTermId, UrlContants.getCancelSubscribeCategroyOne());
                    // Push topics follow the state. For id 42, following subscribes to
                    // "WithTopic42" and drops "WithoutTopic42", and unfollowing does the reverse.
                    MiPushClient.unsubscribe(this, "WithTopic" + mTermId, null);
                    MiPushClient.subscribe(this, "WithoutTopic" + mTermId, null);
                } else {
                    mIvFollow.setImageResource(R.drawable.navbar_btn_followed);
                    categoryIds.add("" + mTermId);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("category_id", "" + mTermId);
                    MobileAnalytics.onEvent(this, "FollowIP_fromIpHome");
                    cencelAndFollow(mTermId, UrlContants.getSubCategroyOne());
                    MiPushClient.subscribe(this, "WithTopic" + mTermId, null);
                    MiPushClient.unsubscribe(this, "WithoutTopic" + mTermId, null);
                }

                // The edited list is written back whichever branch ran, so the stored ids match
                // the new icon.
                DataStorer.getInstance().setCategoryIds(categoryIds);
                break;
        }

    }

    @Override
    protected boolean onHttpSuccess(String json, int resultCode) {
        // Responses to the follow requests are not inspected here.
        return false;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg) {
        return false;
    }

    private void showLoginActivity() {
        Intent intent = new Intent(this, AuthActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_pop_up,
                R.anim.activity_keep_now_anim);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobileAnalytics.onPageStart("MultiNewsActivity");
        MobileAnalytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls in onResume.
        MobileAnalytics.onPageEnd("MultiNewsActivity");
        MobileAnalytics.onPause(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 980 that comes with data is handled. It is forwarded to the fragment of
        // the current page unless that page is index 1, the essence list.
        if (resultCode == 980 && data != null) {
            NavViewPagerAdaper pageAdapter = (NavViewPagerAdaper) mViewPager.getAdapter();
            int curIndex = mViewPager.getCurrentItem();
            if (curIndex != 1) {
                BaseFragment multiNewListFragment = (BaseFragment) pageAdapter.getItem(curIndex);
                multiNewListFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
