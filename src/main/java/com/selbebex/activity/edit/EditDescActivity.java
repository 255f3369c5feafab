/*
 * Prefills the edit field from the desc extra with the caret at the end. Back finishes with no
 * result set, and save trims the text and returns it.
 */
package com.selbebex.activity.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selbebex.base.activity.BaseActivity;

import im.naodong.gaonengfunaaa.R;

/**
 * 编辑签名
 * EditUserInfoFragment passes the current signature as "desc" and gets result 0x05 with the new
 * one under "desc".
 */
public class EditDescActivity extends BaseActivity implements View.OnClickListener {

	/** EditUserInfoFragment的返回码 */
	private static final int RESULT_EDIT_DESC = 0x05;

	private EditText et_edit_desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_desc);
		initData();
	}

	private void initData() {
		et_edit_desc = (EditText) findViewById(R.id.et_edit_desc);
		String desc = getIntent().getStringExtra("desc");
		if (desc != null) {
			et_edit_desc.setText(desc);
			et_edit_desc.setSelection(et_edit_desc.getText().length());
		}

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_navigation_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// No setResult here, so the caller gets the default RESULT_CANCELED and no data.
			finish();
			break;
		case R.id.tv_navigation_save:
			Intent data = new Intent();
			// An empty or all-space signature is allowed and comes back as an empty string.
			data.putExtra("desc", et_edit_desc.getText().toString().trim());
			setResult(RESULT_EDIT_DESC, data);
			finish();
			break;
		}
	}
}
