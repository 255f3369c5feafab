/*
 * Shows the agreement HTML held in the stored config inside a WebView and reports the user's
 * choice to the calling activity through its result code. The code is 1 when the user lifts a
 * finger from the OK image after pressing it there, and 0 when the cancel area is clicked. On
 * resume and pause, the screen reports its page start and end and lifecycle events to the
 * analytics helper under TAG.
 */
package com.selbebex.activity.login;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.category.ConfigBean;
import com.bramero.datahelper.DataStorer;
import com.umeng.message.PushAgent;
import com.selbebex.base.activity.BaseActivity;

import im.naodong.gaonengfunaaa.R;

/**
 * 协议
 */

public class AgreementsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AgreementsActivity";
    /**
     * Set on ACTION_DOWN over the OK image and checked on ACTION_UP, so a release that follows no
     * press on the image does not accept.
     */
    private boolean isInnerStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreements);
        PushAgent.getInstance(this).onAppStart();
        WebView wv_agreements = (WebView) findViewById(R.id.wv_agreements);
        ImageView agreements_ok = (ImageView) findViewById(R.id.agreements_ok);
        RelativeLayout rl_agreementsbg_cancle = (RelativeLayout) findViewById(R.id.rl_agreementsbg_cancle);
        rl_agreementsbg_cancle.setOnClickListener(this);
        // Returning true consumes every touch event on the image, so only this listener reacts to
        // the OK image, and no click listener would fire for it.
        agreements_ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        isInnerStart = true;
                        break;
                    case MotionEvent.ACTION_UP://抬起
                        if (isInnerStart) {
                            setResult(1);
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The universal file-URL access setting exists from API level 16 on, so older devices skip
        // this call.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            wv_agreements.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        wv_agreements.getSettings().setJavaScriptEnabled(true);
        wv_agreements.requestFocus();// 调用requestFocus()获得焦点
        wv_agreements.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条覆盖在内容外侧
        wv_agreements.setVerticalScrollBarEnabled(false);// 垂直滚动条不显示
        wv_agreements.setOverScrollMode(View.OVER_SCROLL_NEVER);// 禁止越界滚动
        wv_agreements.setHorizontalScrollBarEnabled(false);
        wv_agreements.getSettings().setDefaultTextEncodingName("UTF-8");// 设置字体为UTF-8
        // With no stored config nothing is loaded and the WebView stays empty, but both buttons
        // still work.
        ConfigBean config = DataStorer.getInstance().getConfig();
        if (null != config) {
            // The agreement text is loaded as an HTML string with no base URL and no history URL,
            // decoded as UTF-8.
            wv_agreements.loadDataWithBaseURL(null, config.agreements, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_agreementsbg_cancle:
                // The result must be set before finish() so the caller receives 0 for a cancel.
                setResult(0);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {// 统计
        super.onResume();
        // Paired with onPageEnd(TAG) in onPause, so each visible period is counted once.
        MobileAnalytics.onPageStart(TAG);
        MobileAnalytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd(TAG);
        MobileAnalytics.onPause(this);
    }
}
