/*
 * Shows a guide dialog only once. The first call, while DataStorer's first-time flag is set,
 * clears the flag and shows a white, padded panel holding the given image, with a single left
 * button that cancels the dialog. Later calls do nothing.
 */
package com.bramero.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.bramero.datahelper.DataStorer;
import com.bramero.widget.CommonDialog;
import com.xk.widget.ScaledImageView;

import im.naodong.gaonengfunaaa.R;

/**
 * 显示新手引导
 */

public class ShowGuideDialog {

	/**
	 * 发布引导功能
	 */
	public static void showPublishGuide(Context context,int resource_id_1,int tint){
		if(DataStorer.getInstance().isTalkingMachineFirst()){
			// The flag is cleared before the dialog is built, so the guide never shows again, even
			// if building or showing it fails.
			DataStorer.getInstance().setTalkingMachineFirst(false);
			int px = context.getResources().getDimensionPixelOffset(R.dimen.border_in);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundResource(R.color.white);
			layout.setPadding(px, px, px, px);
			ScaledImageView iv1 = new ScaledImageView(context);
			iv1.setImageResource(resource_id_1);
			layout.addView(iv1);
			CommonDialog recommentDialog = new CommonDialog(context);
			recommentDialog
					.setContentViewX(layout)
					.setButtonBackGroundResource(R.drawable.btn_green_selector)
					.setLeftButton(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							// Cancelling only closes the dialog; nothing else is recorded.
							dialog.cancel();
							
						}
					}, tint);
			recommentDialog.show();
		}
	}
}
