/*
 * One edit screen for several profile fields, chosen by the type extra that initData reads.
 * initData sets the title, an optional length limit and phone input for type 12, then prefills
 * from the extra that matches the type. saveEdit trims the text and picks the reply by mType. Type
 * 0 returns only nickname with code 0x04. Types 10 to 13 return their value plus the type with
 * code 981.
 */
package com.selbebex.activity.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xk.utils.ToastUtils;
import com.selbebex.base.activity.BaseActivity;

import im.naodong.gaonengfunaaa.R;

/**
 * 编辑一项用户信息（昵称、签名、手机号、地址）
 * EditUserInfoActivity passes title, type (10 nickname, 11 signature, 12 phone, 13 address),
 * length and the current value, and gets result 981 with "type" and the new value under
 * nickname/desc/phone/address. EditUserInfoFragment passes only "nickname" and gets result 0x04.
 */
public class EditNickNameActivity extends BaseActivity implements View.OnClickListener {

	private static final int EDIT_TYPE_NICKNAME = 10;
	private static final int EDIT_TYPE_QIANMING = 11;
	private static final int EDIT_TYPE_PHONE = 12;
	private static final int EDIT_TYPE_ADDRESS = 13;

	/** EditUserInfoActivity的返回码 */
	private static final int RESULT_EDIT_INFO = 981;
	/** EditUserInfoFragment的返回码 */
	private static final int RESULT_EDIT_NICKNAME = 0x04;

	private EditText et_edit_nickname;
	/** 0: 没有type，从EditUserInfoFragment进来 */
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nickname);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		mType = intent.getIntExtra("type", 0);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		String title = intent.getStringExtra("title");
		if (title != null) {
			tv_title.setText(title);
		}

		et_edit_nickname = (EditText) findViewById(R.id.et_edit_nickname);
		// 昵称不传length，不限长度
		int length = intent.getIntExtra("length", 0);
		// Zero or a negative length means no limit. A length of 30 caps input at 30 characters,
		// pasted text included.
		if (length > 0) {
			et_edit_nickname.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
		}
		if (mType == EDIT_TYPE_PHONE) {
			et_edit_nickname.setInputType(InputType.TYPE_CLASS_PHONE);
		}

		String value;
		// Example: type 13 prefills from phone, but saveEdit returns the value under address.
		if (mType == EDIT_TYPE_QIANMING) {
			value = intent.getStringExtra("desc");
		} else if (mType == EDIT_TYPE_PHONE || mType == EDIT_TYPE_ADDRESS) {
			// 地址也是放在"phone"里传过来的
			value = intent.getStringExtra("phone");
		} else {
			value = intent.getStringExtra("nickname");
		}
		if (value != null) {
			et_edit_nickname.setText(value);
			et_edit_nickname.setSelection(et_edit_nickname.getText().length());
		}

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_navigation_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_navigation_save:
			saveEdit();
			break;
		}
	}

	/**
	 * 保存：把编辑后的内容返回给上一个界面
	 */
	private void saveEdit() {
		String value = et_edit_nickname.getText().toString().trim();
		Intent data = new Intent();
		// Only the nickname paths, type 0 and type 10, reject an empty value with a toast and keep
		// the screen open. The other fields may be cleared.
		if (mType == 0) {
			if (TextUtils.isEmpty(value)) {
				ToastUtils.toastShort(this, R.string.toast_input_empty);
				return;
			}
			data.putExtra("nickname", value);
			setResult(RESULT_EDIT_NICKNAME, data);
		} else {
			if (mType == EDIT_TYPE_NICKNAME) {
				if (TextUtils.isEmpty(value)) {
					ToastUtils.toastShort(this, R.string.toast_input_empty);
					return;
				}
				data.putExtra("nickname", value);
			} else if (mType == EDIT_TYPE_QIANMING) {
				data.putExtra("desc", value);
			} else if (mType == EDIT_TYPE_PHONE) {
				data.putExtra("phone", value);
			} else if (mType == EDIT_TYPE_ADDRESS) {
				data.putExtra("address", value);
			}
			// A type outside 10 to 13 still returns code 981, but with only type and no value.
			data.putExtra("type", mType);
			setResult(RESULT_EDIT_INFO, data);
		}
		finish();
	}
}
