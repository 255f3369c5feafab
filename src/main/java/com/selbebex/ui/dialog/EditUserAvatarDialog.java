/*
 * Bottom-sheet style dialog for picking a new avatar, either by taking a photo or by choosing one
 * from the album. The caller hands showDialog the hosting EditUserInfoActivity and two Uris.
 * showDialog loads the layout, makes this class the listener for the three buttons, sizes the
 * window and shows it. A photo or album click builds an intent with GetPictureUtil and starts it
 * through the activity with startActivityForResult, so the result goes to the activity and not to
 * this dialog, and then the dialog closes.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bramero.activity.EditUserInfoActivity;
import com.selbebex.utils.GetPictureUtil;

import im.naodong.gaonengfunaaa.R;

/**
 * 修改头像Dialog
 *
 */
public class EditUserAvatarDialog extends Dialog implements View.OnClickListener{

	private EditUserInfoActivity mEditDialog;
	private Window window = null;

	/**
	 * Passed to GetPictureUtil.takePhoto, while imageUri goes to selectFromAlbum; both stay null
	 * until showDialog sets them.
	 */
	private android.net.Uri tempUri = null;
	private android.net.Uri imageUri = null;

	public EditUserAvatarDialog(Context context) {
		super(context);
	}
	
	public void showDialog(EditUserInfoActivity eui,final android.net.Uri tempUri,final android.net.Uri imageUri){
		mEditDialog=eui;
		this.tempUri=tempUri;
		this.imageUri=imageUri;
		// Window features must be requested before content is added, so this has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_edit_avatar);
		View tv_edit_gender_female = findViewById(R.id.tv_edit_take_photo);
        View tv_edit_gender_male = findViewById(R.id.tv_edit_album);
        View tv_edit_gender_cancel = findViewById(R.id.tv_edit_gender_cancel);
        tv_edit_gender_female.setOnClickListener(this);
        tv_edit_gender_male.setOnClickListener(this);
        tv_edit_gender_cancel.setOnClickListener(this);
        windowDeploy(0,100);
        setCanceledOnTouchOutside(true);
		show();
	}

	private void windowDeploy(int x,int y){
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
        switch (view.getId()){
            case R.id.tv_edit_take_photo:
                // Request codes 1 here and 3 for the album are what the activity gets back with
                // each result, so they must stay distinct.
                mEditDialog.startActivityForResult(GetPictureUtil.takePhoto(mEditDialog, tempUri),1);
                dismiss();
                break;
            case R.id.tv_edit_album:
                mEditDialog.startActivityForResult(GetPictureUtil.selectFromAlbum(mEditDialog, imageUri),3);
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
