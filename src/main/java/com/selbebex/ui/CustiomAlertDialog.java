/*
 * Activity styled as an alert: it shows the "title" intent extra in a full-screen window with no
 * title bar and closes when the OK text is tapped.
 */
package com.selbebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

/***
 * 自定义弹出框
 */
public class CustiomAlertDialog extends Activity {
	private TextView titleView,okView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// setNoTitle must run before setContentView, because requestWindowFeature is rejected once
    	// content has been added.
    	setNoTitle();
    	setContentView(R.layout.view_custom_alert_dialog);
        
        setDialog();
    }

    /**
     * 没有title
     */
    private void setNoTitle(){
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    /**
     * 设置弹出框样式
     */
    private void setDialog( ){
    	Intent intent = getIntent();
		titleView = (TextView) findViewById(R.id.user_alert_tips);
		okView = (TextView) findViewById(R.id.user_alert_ok);
		// A missing "title" extra gives null, which shows as empty text.
		titleView.setText(intent.getStringExtra("title"));
		
		okView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
}
