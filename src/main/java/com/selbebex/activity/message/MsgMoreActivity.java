/*
 * Shows a bottom panel that slides up once the layout is measured and lets the user block or
 * unblock the user whose id arrives in the target_uid intent extra. onCreate reads that extra,
 * inflates the layout and registers a one-shot layout listener. That listener builds the slide-in
 * animation, which starts at once, and the slide-out animation, whose end finishes the activity. A
 * successful shield response flips isShiwld, so the next dialog offers the opposite action.
 */
package com.selbebex.activity.message;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public class MsgMoreActivity extends Activity implements XHttpUtils.HttpConnURLListener,View.OnClickListener{

	// 属性动画时长
	private final int DURATION = 300;

	// 关闭动画
	ObjectAnimator cancelAnimation;

	// 是否已屏蔽
	boolean isShiwld;

	Button btn_block;
	Button btn_cancel;

	RelativeLayout rl_more_main;

	/** 布局观察者 */
	ViewTreeObserver vto;

	// params 相关的Key
	String target_uid;

	// 屏蔽 Code
	final int CODE_SHIELD = 1;

	/** 警告框 */
	AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_msg_more);
		initData();
		initComponent();
	}

	private void initComponent() {
		btn_block = (Button) findViewById(R.id.btn_block);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		rl_more_main = (RelativeLayout) findViewById(R.id.rl_more_main);

		// The null check stops a second call from adding another listener to the same observer.
		if(vto == null){
			vto = rl_more_main.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					// Removing the listener first makes this body run once; by now the panel is
					// measured, so getHeight in initAnimation is its real height rather than 0.
					rl_more_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					initAnimation();
				}
			});
		}
	}

	/**
	 * Computes the resting y as screen height minus panel height minus status bar height. With a
	 * 1920 screen, a 400 panel and a 60 bar, the panel slides from y 1920 to 1460, and
	 * cancelAnimation runs 1460 back to 1920.
	 */
	private void initAnimation() {
		Rect rectgle = new Rect();
		Window window = this.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
		int screenHeight= this.getWindowManager().getDefaultDisplay().getHeight();    
		// The top of the window's visible display frame serves as the status bar height.
		int statusBarHeight= rectgle.top;
		int viewHeight = rl_more_main.getHeight();
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rl_more_main, "y", 
				screenHeight,screenHeight - viewHeight - statusBarHeight);
		objectAnimator.setDuration(DURATION);
		objectAnimator.start();
		cancelAnimation = ObjectAnimator.ofFloat(rl_more_main, "y",
				screenHeight - viewHeight - statusBarHeight,screenHeight);
		cancelAnimation.setDuration(DURATION);
		cancelAnimation.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {}

			@Override
			public void onAnimationRepeat(Animator animation) {}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Finishing only when the slide-out ends lets the panel leave the screen before
				// the activity closes.
				MsgMoreActivity.this.finish();
			}

			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		target_uid = intent.getStringExtra("target_uid");
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		if(ResultCode == CODE_SHIELD){
			isShiwld = !isShiwld;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg,int resultCode) {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_block:
			shieldMsg();
			break;

		case R.id.btn_cancel:
			cancelAnimation.start();
			break;
		}
	}

	private void shieldMsg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String writer;
		if(isShiwld){
			writer = "解除屏蔽";
		}else{
			writer = "果断屏蔽";
		}
		builder.setMessage("屏蔽后TA将无法和你聊天，你确定要使用这股强大的力量吗？")
		.setCancelable(false)
		.setPositiveButton(writer, new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog,
					final int id) {
				String shiwldUrl = UrlContants.getShiwld();
				RequestParams params = new RequestParams();
				params.addBodyParameter("target_uid", target_uid);
				// One URL serves both actions: when already blocked, the same request carries
				// remove=true.
				if (isShiwld) {
					params.addBodyParameter("remove", "true");
				}
				XHttpUtils.postData2Server(
						HttpRequest.HttpMethod.POST, shiwldUrl,
						MsgMoreActivity.this, params, CODE_SHIELD);
			}
		}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					public void onClick(
							final DialogInterface dialog,
							final int id) {
						dialog.cancel();
					}
				});
		alertDialog = builder.create();
		alertDialog.show();
	}

}
