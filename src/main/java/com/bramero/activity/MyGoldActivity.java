/*
 * Shows the signed-in user's gold balance from DataStorer with two decimals. The back image and
 * the back key both close the screen with the same slide-out animation.
 */
package com.bramero.activity;

import java.util.Locale;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.base.BaseActivity;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;

import im.naodong.gaonengfunaaa.R;

public class MyGoldActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_back_image;
	private TextView tv_my_gold_number;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_gold;
	}

	@Override
	protected void initView() {
		((TextView)findViewById(R.id.tv_activity_title)).setText(R.string.title_mygold);
		iv_back_image = (ImageView) findViewById(R.id.iv_back_image);
		tv_my_gold_number = (TextView) findViewById(R.id.tv_my_gold_number);
		setMyGoldNum();
		iv_back_image.setOnClickListener(this);
	}
	
	/**
	 * Falls back to "0.00" when the user, the base info or the gold string is missing or empty.
	 * Otherwise it parses the string and formats it with Locale.US so the decimal separator is
	 * always a point; for example, "7.5" becomes "7.50" and "3" becomes "3.00".
	 */
	private void setMyGoldNum(){
		UserInfo user = DataStorer.getInstance().getUserInfo();
		double dou;
		if (user == null || user.base == null || user.base.gold == null || TextUtils.isEmpty(user.base.gold)) {	
			tv_my_gold_number.setText("0.00");
			return;
		}
		dou = Double.parseDouble(user.base.gold);
		tv_my_gold_number.setText(String.format(Locale.US, "%.2f", dou));
	}
	
	@Override
	protected void initData() {


	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_back_image:
			finishCurActivity();
			break;
		}

	}

	private void finishCurActivity() {
		finish();
		overridePendingTransition(R.anim.activity_keep_now_anim,
				R.anim.activity_come_out);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same animation as the back image, then the event
		// still goes on to super.onKeyUp.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishCurActivity();
		}
		return super.onKeyUp(keyCode, event);
	}
}
