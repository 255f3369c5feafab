/*
 * Gender picker that reports to an EditUserInfoActivity. showDialog keeps the activity, loads
 * dialog_edit_gender, makes this class the listener for the female, male and cancel views, offsets
 * the window 100 on y at full width and shows it. Choosing a gender calls the activity's setGender
 * and dismisses; cancel or a touch outside only dismisses.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bramero.activity.EditUserInfoActivity;

import im.naodong.gaonengfunaaa.R;

/**
 * 点击修改性别弹出来的Dialog
 *
 */
public class GenderDialogActivity extends Dialog implements View.OnClickListener {

	private EditUserInfoActivity mEditFragment;
	private Window window = null;

	public GenderDialogActivity(Context context) {
		super(context);
	}

	public void showDialog(EditUserInfoActivity eui) {
		mEditFragment = eui;
		// Window features must be requested before setContentView adds content. That ties each
		// instance to a single showDialog call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_edit_gender);
		View tv_edit_gender_female = findViewById(R.id.tv_edit_gender_female);
		View tv_edit_gender_male = findViewById(R.id.tv_edit_gender_male);
		View tv_edit_gender_cancel = findViewById(R.id.tv_edit_gender_cancel);
		tv_edit_gender_female.setOnClickListener(this);
		tv_edit_gender_male.setOnClickListener(this);
		tv_edit_gender_cancel.setOnClickListener(this);
		windowDeploy(0, 100);
		setCanceledOnTouchOutside(true);
		show();
	}

	private void windowDeploy(int x, int y) {
		window = getWindow();
		window.setWindowAnimations(R.style.toast_anim);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = x;
		wl.y = y;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_edit_gender_male:
			// true stands for male and false for female.
			mEditFragment.setGender(true);
			dismiss();
			break;
		case R.id.tv_edit_gender_female:
			mEditFragment.setGender(false);
			dismiss();
			break;
		case R.id.tv_edit_gender_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

}
