/*
 * Shows one system message as text, which can end in a tappable ">>" link that opens
 * OtherDetailActivity with the message's url. The extras are read in preInit and used in initView,
 * so initView depends on preInit having filled mInfo, mButton_msg and mUrl first. Page analytics
 * are opened in onResume and closed in onPause. When the screen was opened with "from" equal to
 * CODE_REQUEST_MIPUSH, destroying it starts MainActivity unless that is already running.
 */
package com.bramero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.activity.base.BaseActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.xk.utils.Common;
import com.selbebex.MainActivity;
import com.selbebex.activity.articledetail.OtherDetailActivity;

import im.naodong.gaonengfunaaa.R;

public class SysMsgDetailActivity extends BaseActivity implements View.OnClickListener {
	private int mposition;

	/**
	 *　来源页面，或者说的是从哪里启动的这个界面
	 */
	private int mfrom = 0;

	/**
	 * 链接存储的数据的内容
	 */
	private String mUrl;
	private TextView mSysmsg;
	/**
	 * 按钮的文字内容
	 */
	private String mButton_msg;
	/**
	 * 系统消息的文本内容
	 */
	private String mInfo;

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		final ProgressBar mProgressbar = (ProgressBar) findViewById(R.id.news_progress);
		// 返回按钮监听事件执行
		ImageView mBackBtn = (ImageView) findViewById(R.id.back_random_scan);
		mBackBtn.setOnClickListener(this);
		// 标题的内容
		ImageView mTvTitle = (ImageView) findViewById(R.id.random_see_title);
		mTvTitle.setImageResource(R.drawable.naver_message_system);
		// 系统消息的文本内容
		mSysmsg = (TextView) findViewById(R.id.message_system_detail);
		// Without a button label, only the plain info text is shown and nothing is clickable. With
		// a label, mInfo must be non-null, because its length places the span.
		if (null != mButton_msg) {
			String sysStr = mInfo + " >>" + mButton_msg;
			SpannableString mContet = new SpannableString(sysStr);
			// The span runs from the first '>' to the end of the text. For info "Hi" and label
			// "Go" the text is "Hi >>Go" (7 chars), and the span covers 3 to 7, which is ">>Go".
			mContet.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					goOtherDetailActivity(mUrl, 1);
				}
			}, mInfo.length() + 1, mInfo.length() + mButton_msg.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSysmsg.setText(mContet);
			// LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link
			// text does nothing.
			mSysmsg.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			mSysmsg.setText(mInfo);
		}
	}

	@Override
	public void preInit(Bundle arg0) {
		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();
		if (null != mBundle) {
			// getInt returns 0 when "from" is absent.
			mfrom = mBundle.getInt("from");
			mUrl = mBundle.getString("url");
			mButton_msg = mBundle.getString("button_msg");
			mInfo = mBundle.getString("info");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_message_detail;
	}

	// 跳转到详情
	protected void goOtherDetailActivity(String url, int from) {
		Intent detailIntent = new Intent(SysMsgDetailActivity.this,
				OtherDetailActivity.class);
		detailIntent.putExtra("url", url);
		startActivity(detailIntent);

		// Plays activity_pop_up for the detail screen while this one stays still with
		// activity_keep_now_anim.
		overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_random_scan) {
			finish();
		}
	}

	@Override
	public void onResume() {
		// The same page name is passed to onPageStart here and to onPageEnd in onPause, so the two
		// calls pair up.
		super.onResume();
		/**
		 * 页面统计
		 */
		MobileAnalytics.onPageStart("SysMsgDetailActivity");
		MobileAnalytics.onResume(SysMsgDetailActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 页面统计
		 */
		MobileAnalytics.onPageEnd("SysMsgDetailActivity");
		MobileAnalytics.onPause(SysMsgDetailActivity.this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, while this activity can still start MainActivity. It checks
		// by passing the name "MainActivity" to Common.isActivityRunning.
		if (mfrom == GnfConstants.CODE_REQUEST_MIPUSH) {
			// 主界面未运行时重新启动主界面
			if (!Common.isActivityRunning(this, "MainActivity")) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
			}
		}
		super.onDestroy();
	}
}
