/*
 * A dialog shell with an optional title, a content view supplied by the caller and up to two
 * buttons, all set through chained setters. The setters only store values. onCreate inflates
 * dialog_common and initView applies them: a zero title or button resource hides that view, a
 * stored content view is added to the content area, and button clicks are forwarded to the
 * listeners. Settings made after onCreate has run only appear if initView is run again.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

/**
 * 通用的dialog
 * 
 */
public class CommonDialog extends Dialog {

	private DialogInterface.OnClickListener mLeftClickListener;
	private DialogInterface.OnClickListener mRightClickListener;

	protected Context mContext = null;
	private View mContentView = null;
	private int mBtnLeftRes = 0;
	private int mBtnRightRes = 0;
	private int mBtnBgRes = 0;
	private int mTitleRes = 0;
	/**
	 * The default background is the transparent drawable; other dialog fields default to 0,
	 * meaning unset.
	 */
	private int mBgRes = R.drawable.transparent;

	public CommonDialog(Context context) {
		// The one-argument constructor applies the R.style.Dialog theme.
		super(context, R.style.Dialog);
		this.mContext = context;
	}

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = factory.inflate(R.layout.dialog_common, null);
		setContentView(v);

		initView(mContext, v);
	}

	public void initView(Context context, View v) {
		LinearLayout root = (LinearLayout)v.findViewById(R.id.dialog_root);
		root.setBackgroundResource(mBgRes);
		
		TextView tvTitle = (TextView) v.findViewById(R.id.dialog_title);
		// A value of 0 means no title was set, and the title view is removed from layout with
		// GONE.
		if(mTitleRes>0){
			tvTitle.setText(mTitleRes);
		}else{
			tvTitle.setVisibility(View.GONE);
		}

		if (mContentView != null) {
			RelativeLayout content = (RelativeLayout) v.findViewById(R.id.dialog_content);
			// The stored view is added with wrap_content in both directions inside the
			// dialog_content area.
			content.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		Button btnLeft = (Button) v.findViewById(R.id.dialog_btn_left);
		Button btnRight = (Button) v.findViewById(R.id.dialog_btn_right);

		// Each button is shown only if it has a text resource. A button with text but a null
		// listener is still shown but gets no click handler.
		if (mBtnLeftRes > 0) {
			btnLeft.setText(mBtnLeftRes);
		} else {
			btnLeft.setVisibility(View.GONE);
		}

		if (mBtnRightRes > 0) {
			btnRight.setText(mBtnRightRes);
		} else {
			btnRight.setVisibility(View.GONE);
		}

		// One background resource is applied to both buttons; with 0 they keep their layout
		// default.
		if (mBtnBgRes > 0) {
			btnLeft.setBackgroundResource(mBtnBgRes);
			btnRight.setBackgroundResource(mBtnBgRes);
		}

		if (mLeftClickListener != null) {
			btnLeft.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The left button reports BUTTON_POSITIVE and the right one BUTTON_NEGATIVE,
					// passing this dialog. Closing it is left to the listener.
					mLeftClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
				}
			});
		}

		if (mRightClickListener != null) {
			btnRight.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRightClickListener.onClick(CommonDialog.this, android.content.DialogInterface.BUTTON_NEGATIVE);
				}
			});
		}

	}

	public CommonDialog setTitleX(int res) {
		this.mTitleRes = res;
		return this;
	}

	/**
	 * Only keeps the view for initView to attach; unlike Dialog.setContentView it doesn't replace
	 * the dialog's layout.
	 */
	public CommonDialog setContentViewX(View v) {
		this.mContentView = v;
		return this;
	}

	public CommonDialog setBackgroundResource(int res){
		mBgRes = res;
		return this;
	}
	
	public CommonDialog setLeftButton(DialogInterface.OnClickListener listener, int res) {
		this.mLeftClickListener = listener;
		this.mBtnLeftRes = res;
		return this;
	}

	public CommonDialog setRightButton(DialogInterface.OnClickListener listener, int res) {
		this.mRightClickListener = listener;
		this.mBtnRightRes = res;
		return this;
	}

	/**
	 * 设置按钮的背景
	 */
	public CommonDialog setButtonBackGroundResource(int res) {
		this.mBtnBgRes = res;
		return this;
	}
	 

}
