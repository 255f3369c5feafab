/*
 * Shows the dialog_go2_randomsee layout in a title-less dialog that fills the screen width, is
 * offset 100 on y and uses the dialogWindowAnim animation. It adds no click handling of its own,
 * and a touch outside closes it.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import im.naodong.gaonengfunaaa.R;

/**
 * 随便看看的功能
 *
 */
public class RandomScanDialog extends Dialog {
	
	private Window window;
	public RandomScanDialog(Context context) {
		super(context);
	}

	public void showDialog(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_go2_randomsee);
        windowDeploy(0,100);
        setCanceledOnTouchOutside(true);
		show();
	}
	
	/**
	 * x and y are pixel offsets from the window's gravity position.
	 */
	public void windowDeploy(int x,int y){
		window = getWindow(); 
		window.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams wl = window.getAttributes(); 
		wl.x = x; 
		wl.y = y; 
		wl.width = WindowManager.LayoutParams.MATCH_PARENT; 
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT; 
		window.setAttributes(wl);
	}
}
