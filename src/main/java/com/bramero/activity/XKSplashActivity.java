/*
 * Shows the launch screen and sends the user on to MainActivity. If DataStorer reports a first
 * open, a ViewPager pages through three full-screen images, and tapping the last one starts
 * MainActivity. Otherwise a single image is shown and a Timer starts MainActivity after 1200 ms,
 * then closes this screen. initData makes sure the push client is subscribed to a "LastLogin"
 * topic for today's date. An HTTP result with code 5 is saved as config data. Failures with any
 * code are swallowed, so the base class shows no toast.
 */
package com.bramero.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.adapter.BasePagerAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.widget.CustomDialog;
import com.lidroid.xutils.exception.HttpException;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.selbebex.MainActivity;

import im.naodong.gaonengfunaaa.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述: 启动页
 */
public class XKSplashActivity extends BaseHttpActivity {
    private ViewPager viewPager;
    private ImageView ivBg;
    private ProductFlowPageAdapter adapter;
    private final int HANDLER_MSG_DELAY = 2;
    private final int DELAY_TIME = 1000;
    /**
     * Set only on the returning-user path; onDestroy cancels it so a pending task is dropped if
     * the screen goes away first.
     */
    private Timer timer;

    @Override
    public void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        // requestWindowFeature only takes effect before the content view is set, so these window
        // flags belong in this early hook rather than in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xkactivity_splash;
    }

    @Override
    protected void initView() {
        // isV14 returns true, so in practice the first-open flag alone picks between the guide
        // pager and the timed splash.
        if (DataStorer.getInstance().isFirstOpen() && isV14()) {
            ivBg = (ImageView) findViewById(R.id.iv_splash_loading_dx2);
            viewPager = (ViewPager) findViewById(R.id.splash_viewpage);
            ivBg.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            adapter = new ProductFlowPageAdapter(this);
            adapter.buildPageViews();
            viewPager.setAdapter(adapter);
        } else {
            ivBg = (ImageView) findViewById(R.id.iv_splash_loading_dx2);
            ivBg.setImageResource(R.drawable.defalult_splash_daytimedemo1);
            timer = new Timer();
            // The task runs on the Timer's own thread after the 1200 ms delay scheduled below, not
            // on the UI thread.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent(XKSplashActivity.this,
                        MainActivity.class);
                    // CLEAR_TOP means that if MainActivity is already in the task, the activities
                    // above it are removed instead of a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    XKSplashActivity.this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
                    XKSplashActivity.this.startActivity(intent);
                    XKSplashActivity.this.overridePendingTransition(
                        R.anim.main_activity_come_in,
                        R.anim.splash_activity_welcome_iamge_fade);
                    // Finishing here keeps Back from MainActivity from returning to the splash.
                    XKSplashActivity.this.finish();
                }
            };
            timer.schedule(timerTask, 1200L);
        }
    }

    private boolean isV14() {
        return true;
    }

    @Override
    public void handleMessageToUI(Message msg) {
    }

    /**
     * Drops the pager and adapter references and blanks the background image before the screen
     * finishes, so the splash bitmaps are not held on to; the adapter's clear runs before its
     * reference is nulled.
     */
    private void resetResource() {
        if (viewPager != null) {
            viewPager = null;
        }
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        if (ivBg != null) {
            ivBg.setImageResource(0);
            ivBg.setImageBitmap(null);
            ivBg.setBackgroundResource(0);
        }
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards the scheduled task, so MainActivity is not opened after the splash
        // has already been destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String className = "XKSplashActivity";
        // Paired with onPageEnd and onPause in onPause, so the analytics page time covers exactly
        // the resumed period.
        MobileAnalytics.onPageStart(className);
        MobileAnalytics.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        // The only data work at start-up is the push topic check; no request is sent from here.
        setLastLoginAlias();
    }

    @Override
    protected boolean onHttpSuccess(String data_result, int isCategory) {
        // Code 5 marks the category/config request. Any other code returns false, meaning this
        // screen did not handle it.
        if (isCategory == 5) {//当前为分类性的
            setConfigInfo(data_result, isCategory);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int isCategory) {
        // Returning true tells BaseHttpActivity the failure is handled, so its network-error toast
        // is skipped for every request from this screen.
        return true;
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private void setConfigInfo(String data_result, int isCategory) {
        // The raw response is stored first and then parsed, so both the text and the parsed config
        // come from the same result.
        DataStorer.getInstance().setConfigResult(data_result);
        DataStorer.getInstance().parseConfigResult(data_result);
    }

    private void setLastLoginAlias() {
        // Builds the topic name as "LastLogin" plus today's date as eight digits (year, month,
        // day). It then makes sure that name is the subscribed LastLogin topic, replacing one from
        // an earlier day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = "";
        Date dd = new Date(System.currentTimeMillis());
        dateStr = sdf.format(dd);
        List<String> items = MiPushClient.getAllAlias(this);
        List<String> topicS = MiPushClient.getAllTopic(this);
        if (topicS != null) {
            for (int i = 0; i < topicS.size(); i++) {
                // Only the first topic with the LastLogin prefix is examined, because both
                // branches below return.
                if (topicS.get(i).startsWith("LastLogin")) {
                    // Already subscribed for today, so nothing changes.
                    if (topicS.get(i).equals("LastLogin" + dateStr)) {
                        return;
                    } else {
                        // An older day's topic is dropped before today's is added, so one
                        // LastLogin topic remains.
                        MiPushClient.unsubscribe(this, topicS.get(i), null);
                        MiPushClient.subscribe(this, "LastLogin" + dateStr, null);
                        return;
                    }
                }
            }

            MiPushClient.subscribe(this, "LastLogin" + dateStr, null);
        }
        MiPushClient.subscribe(this, "LastLogin" + dateStr, null);
    }

    private void showNetError() {
        if (!isFinishing()) {
            //先检测网络 检测失败提示网络重试
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.network_error)
                .setCancelable(false)
                .setPositiveButton("重试一次",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                            onHttpGet(UrlContants.getCategroyList(), 5);
                        }
                    })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        resetResource();
                        finish();
                    }
                });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String className = "XKSplashActivity";
        // Ends the analytics page started in onResume under the same class-name key.
        MobileAnalytics.onPageEnd(className);
        MobileAnalytics.onPause(this);
    }

    /**
     * Serves the first-open guide pages. Each page is an ImageView whose tag is its position, and
     * tapping the last page leaves the splash.
     */
    class ProductFlowPageAdapter extends BasePagerAdapter<Integer> implements
        View.OnClickListener {

        public ProductFlowPageAdapter(Activity context) {
            super(context);
            // The order added here is the page order; the last entry is the page whose tap opens
            // MainActivity.
            mList.add(R.drawable.splash01);
            mList.add(R.drawable.splash02);
            mList.add(R.drawable.splash03);
        }

        @Override
        public View createViewItem(int position) {
            int item = mList.get(position);
            ImageView imageView = new ImageView(mContext);
            imageView.setOnClickListener(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The position stored as the tag is read back in onClick to tell whether the last page
            // was tapped.
            imageView.setTag(position);
            imageView.setImageResource(item);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            ((ImageView) object).setImageBitmap(null);
            ((ImageView) object).setImageResource(0);
            // The image is cleared before removal so the discarded page no longer holds its
            // drawable.
            container.removeView((ImageView) object);
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            int pos = (Integer) tag;
            // With the three images added in the constructor, only position 2 matches; taps on
            // earlier pages do nothing.
            if (pos == mList.size() - 1) {
                goActivity(mContext, MainActivity.class);
                // Resources are released before finish so the guide bitmaps are let go as the
                // screen closes.
                resetResource();
                finish();
            }
        }

        private void testDialog(){
            CustomDialog.Builder builder = new CustomDialog.Builder(XKSplashActivity.this);
            builder.setTitle("真的猛士").setMessage(R.string.network_error)
                    .setPositiveButton("重试一次",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
            CustomDialog alert = builder.create();
            alert.show();
        }
    }

}
