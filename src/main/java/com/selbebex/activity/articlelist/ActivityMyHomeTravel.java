/*
 * Shows a user's home screen with the nickname passed in through the launching Intent's "nickName"
 * extra. onCreate reads that extra in getData before initView writes it into the text view, so the
 * two calls must stay in that order. The back image and the system Back key both lead to
 * finishCurrentActivity, which closes the screen with a custom exit animation.
 */
package com.selbebex.activity.articlelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

/**
 * 作用：用户主页，显示昵称
 */
public class ActivityMyHomeTravel extends Activity implements View.OnClickListener{
	
	private static String TAG = "ActivityMyHomeTravel";
	private String cur_nickName;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_home_tralvel);
		getData();
		initView();
					
	}
	
	/**
	 * 功能：获取数据
	 */
	private void getData(){
		// Null when the caller sent no "nickName" extra, in which case setText shows an empty
		// label.
		cur_nickName = getIntent().getStringExtra("nickName");
	}
	
	/**
	 * 功能：初始化控件
	 */
	private void initView(){
		ImageView iv_my_home_back_visitor = (ImageView) findViewById(R.id.iv_my_home_back_visitor);
		final TextView tv_my_home_nickname = (TextView) findViewById(R.id.tv_my_home_nickname);
		tv_my_home_nickname.setText(cur_nickName);

		
		iv_my_home_back_visitor.setOnClickListener(this);
		// The nickname view is registered too, but onClick has no case for its id, so a tap on it
		// reaches the default branch and does nothing.
		tv_my_home_nickname.setOnClickListener(this);
	}
	
	// 点击返回
	private void finishCurrentActivity() {
		
		finish();
		// Called right after finish() so the closing transition uses no enter animation and
		// activity_come_out as the exit animation.
		overridePendingTransition(0, R.anim.activity_come_out);
	}
		
	
	/**	 
	 * 功能：监听点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_my_home_back_visitor:			
				finishCurrentActivity();	
			break;

		default:
			break;
		}
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:			
			finishCurrentActivity();
			

			break;

		}

		// Returns true for every key, so each key-up is reported as handled whether or not it was
		// Back.
		return true;
	}

}
