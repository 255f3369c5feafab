/*
 * Lets the user type feedback and send it to the feedback URL. On creation it focuses the text box
 * and asks for the soft keyboard, then reads the newest create time from FeedDaoImpl and prints
 * it. Save first checks for a network and at least five characters; entries that are too short
 * open CustiomAlertDialog with a message instead of sending. A successful response with the
 * feedback code shows a toast and closes the screen, while a failure shows a retry toast and keeps
 * the text.
 */
package com.selbebex.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.CustiomAlertDialog;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

/**
 * 书写反馈的类
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener,XHttpUtils.HttpConnURLListener {

	/** 需要处理的各种回调code */
	private int FeedBack_RESULIT_CODE = 1;

	/**
	 * Both callbacks match this code, so responses carrying any other code are ignored.
	 */
	private EditText et_edit_feedback;
	private View btn_back;
	private View tv_navigation_save;

	private void initData() {
		btn_back = findViewById(R.id.btn_back);
		tv_navigation_save = findViewById(R.id.tv_navigation_save);

		//点击反馈的输入框字体输入
		et_edit_feedback = (EditText) findViewById(R.id.et_edit_feedback);
		// Focusability is set before requestFocus so the request can succeed and the keyboard
		// shown next attaches to this box.
		et_edit_feedback.setFocusable(true);
		et_edit_feedback.setFocusableInTouchMode(true);
		et_edit_feedback.requestFocus();
		showInputMethod(et_edit_feedback);
		
		btn_back.setOnClickListener(this);
		tv_navigation_save.setOnClickListener(this);
	}

	/**
	 * 反馈信息到服务器
	 */
	private void sendInfoToServer() {
		// The content is trimmed before it goes into the content body parameter.
		String feedBackContent = et_edit_feedback.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", feedBackContent);
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.DELETE, UrlContants.getFeedBack(),
				this, params,FeedBack_RESULIT_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initData();
		
		FeedDaoImpl feedDaoImpl = new FeedDaoImpl(this);
		// The value is only printed and is not used elsewhere in the activity.
		int queryNewestCreatetime = feedDaoImpl.queryNewestCreatetime();
		System.out.println("最新更新时间+++++++"+queryNewestCreatetime);
	}

	private void showInputMethod(View view) {
        //弹出软键盘
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back://返回
		// Hides the keyboard opened in initData before leaving the screen.
		InputMethodManager imm = (InputMethodManager) et_edit_feedback.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow( et_edit_feedback.getApplicationWindowToken(),0);
		}
			finishThisActivity();
			break;
		case R.id.tv_navigation_save://保存反馈内容
			// A network type of 0 takes the no-network branch and shows a toast.
			if (CommonUtil.getNetworkType(baseContext) != 0) {
				int length = et_edit_feedback.getText().length();
				// Counts the untrimmed text, so 4 characters are rejected and 5 pass.
				if (length<5) {//返回内容至少输入五个字
					String errorStr = "返回内容至少输入五个字";
					
					Intent alertDialog1 = new Intent(baseContext, CustiomAlertDialog.class);
					alertDialog1.putExtra("title", errorStr);
					startActivity(alertDialog1);
					
					// Returning here skips sendInfoToServer, so nothing is posted until the length
					// check passes.
					return;
				}
				sendInfoToServer();
			} else {
				Toast.makeText(baseContext, "无法连接到网络，请检查您的设置。",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		if (FeedBack_RESULIT_CODE == ResultCode) {
			// 收到服务器信息
			Toast.makeText(baseContext, "提交成功", Toast.LENGTH_SHORT).show();
			finishThisActivity();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg,int resultCode) {
		if (FeedBack_RESULIT_CODE == resultCode) {
			Toast.makeText(baseContext, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	private void finishThisActivity(){
		this.finish();
		// Called right after finish so the slide-right animation replaces the default exit.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		// Returning true consumes the back key so that closing always plays the custom transition.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishThisActivity();
			result = true;
		}else{
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}


}
