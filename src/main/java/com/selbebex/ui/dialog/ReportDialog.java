/*
 * Report menu shown over a ShareActivity, with four reason buttons and a cancel button from
 * dialog_editer_repoter. showDialog stores the activity, binds all five buttons to onClick,
 * offsets the window 230 on y and shows it. Each reason button shows the share_jubao toast,
 * dismisses, then passes its reason number, 1 to 4, to the activity's report. Cancel dismisses and
 * runs the activity's onExitAnimation.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bramero.activity.umeng.ShareActivity;
import com.xk.utils.ToastUtils;

import im.naodong.gaonengfunaaa.R;

public class ReportDialog extends Dialog implements android.view.View.OnClickListener{

	/**
	 * Set by showDialog. It serves as the toast context and is the target of report and
	 * onExitAnimation.
	 */
	private ShareActivity share;
	private Window window = null;
	
	public ReportDialog(Context context) {
		super(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	}
	
	public void showDialog(ShareActivity eui){
		share=eui;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_editer_repoter);
		View one = findViewById(R.id.tv_edit_gender_male_one);
        View two = findViewById(R.id.tv_edit_gender_female_two);
        View three = findViewById(R.id.tv_edit_gender_male_three);
        View four = findViewById(R.id.tv_edit_gender_female_four);
        View five = findViewById(R.id.tv_edit_gender_cancel_ok);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        windowDeploy(0,230);
        setCanceledOnTouchOutside(true);
		show();
	}

	public  void windowDeploy(int x,int y){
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
		case R.id.tv_edit_gender_male_one:
			// The toast uses the activity as its context, so it still shows even though the dialog
			// is dismissed before report runs.
			ToastUtils.toastShort(share,R.string.share_jubao);
			dismiss();
			share.report(1);
			break;
		case R.id.tv_edit_gender_female_two:
			ToastUtils.toastShort(share,R.string.share_jubao);
			dismiss();
			share.report(2);
			break;
		case R.id.tv_edit_gender_male_three:
			ToastUtils.toastShort(share,R.string.share_jubao);
			dismiss();
			share.report(3);
			break;
		case R.id.tv_edit_gender_female_four:
			ToastUtils.toastShort(share,R.string.share_jubao);
			dismiss();
			share.report(4);
			break;
		case R.id.tv_edit_gender_cancel_ok:
			dismiss();
			// Only the cancel button calls onExitAnimation; a touch outside the dialog dismisses
			// it without that call.
			share.onExitAnimation();
			break;
		default:
			break;
		}
		
	}
	
}
