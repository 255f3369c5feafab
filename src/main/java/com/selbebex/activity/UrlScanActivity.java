/*
 * Shows one web page inside a JavaScript-enabled WebView and keeps every followed link inside that
 * view. The address, a back-stack mode number and a notification flag come from the intent extras.
 * The Back key then behaves according to the mode number.
 */
package com.selbebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramero.activity.XKSplashActivity;

import im.naodong.gaonengfunaaa.R;

public class UrlScanActivity extends Activity {
	private String url = "";
	private WebView wv_url_scan;
    /**
     * Mode for the Back key: 0 opens the splash screen and closes this one, 3 swallows Back, and
     * any other value falls through to default handling.
     */
    private int activityStackInfo;
    private boolean isFromNoti = false;//是否从通知栏过来的
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_url_scan);
        Intent intent = getIntent();
        if(intent != null) {
        	Bundle b = intent.getExtras();
			url = b.getString("url");
			System.out.println("url" + url);
			activityStackInfo = b.getInt("activityStackInfo");
			isFromNoti = b.getBoolean("isFromNoti");
        }
          
		wv_url_scan = (WebView) findViewById(R.id.wv_url_scan);
		wv_url_scan.getSettings().setJavaScriptEnabled(true);
		wv_url_scan.setWebViewClient(new WebViewClient(){
			// Loads each followed link in this same WebView, not an outside browser; returning
			// true marks the navigation as handled.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				wv_url_scan.loadUrl(url);
				return true;
			};
		});
		wv_url_scan.loadUrl(url);
	}

    //按键事件的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A missing extra reads as 0 through getInt, so by default Back leads to the splash
            // screen.
            if (activityStackInfo == 0) {
                Intent intent = new Intent(UrlScanActivity.this, XKSplashActivity.class);
                startActivity(intent);
                finish();
            } else if (activityStackInfo == 1) {
                flag = super.onKeyDown(keyCode, event);
            } else if (activityStackInfo == 2) {
                flag = super.onKeyDown(keyCode, event);
            } else if (activityStackInfo == 3) {
                // Back is consumed without any action, so the screen stays open.
                flag = true;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
