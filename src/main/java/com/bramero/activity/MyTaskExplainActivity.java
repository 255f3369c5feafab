/*
 * Shows a fixed explanation layout whose only control is a back button, which closes the screen
 * with an exit animation. The int extra "kind" is read into mKind when the view is set up, and
 * both HTTP callbacks return false without acting.
 */
package com.bramero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bramero.activity.base.BaseHttpActivity;
import com.lidroid.xutils.exception.HttpException;

import im.naodong.gaonengfunaaa.R;

public class MyTaskExplainActivity extends BaseHttpActivity implements View.OnClickListener {
	/**
	 * Stays -1 when the starting intent carries no "kind" extra.
	 */
	private int mKind = -1;

	@Override
	protected boolean onHttpSuccess(String result, int type) {
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg, int type) {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mytask_explain;
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		mKind = intent.getIntExtra("kind", -1);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

	}

	private void getData(int kind) {
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finishThisActivity();
			break;
		}
	}

	private void finishThisActivity() {
		finish();
		// Called after finish so the closing screen plays activity_come_out; the 0 means the
		// screen underneath gets no entering animation.
		overridePendingTransition(0, R.anim.activity_come_out);
	}

}
