/*
 * Dialog that lets an EditUserInfoFragment's user choose male or female. showDialog stores the
 * fragment, loads dialog_edit_gender, routes clicks on the female, male and cancel views to
 * onClick, positions the window and shows it. onClick reports the choice through the fragment's
 * setGender and closes the dialog.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selbebex.fragment.EditUserInfoFragment;

import im.naodong.gaonengfunaaa.R;

public class GenderDialog extends Dialog implements android.view.View.OnClickListener{

	private EditUserInfoFragment mEditFragment;
	private Window window = null;
	
	public GenderDialog(Context context) {
		super(context);
	}
	
	public void showDialog(EditUserInfoFragment eui){
		mEditFragment=eui;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_edit_gender);
		View tv_edit_gender_female = findViewById(R.id.tv_edit_gender_female);
        View tv_edit_gender_male = findViewById(R.id.tv_edit_gender_male);
        View tv_edit_gender_cancel = findViewById(R.id.tv_edit_gender_cancel);
        tv_edit_gender_female.setOnClickListener(this);
        tv_edit_gender_male.setOnClickListener(this);
        tv_edit_gender_cancel.setOnClickListener(this);
        windowDeploy(0,100);
        setCanceledOnTouchOutside(true);
		show();
	}

	/**
	 * Places the dialog at pixel offset (x, y) from its window gravity, stretched to the full
	 * screen width and only as tall as its content, with the toast_anim animation.
	 */
	public void windowDeploy(int x,int y){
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
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_edit_gender_male:
			// setGender takes true for male and false for female. Cancel, or a touch outside,
			// closes the dialog without calling it.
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
