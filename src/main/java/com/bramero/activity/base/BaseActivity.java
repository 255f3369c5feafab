/*
 * Base for plain activities. onCreate runs preInit, sets the layout from getLayoutId, then calls
 * initView and initData in that fixed order, so initData can rely on views that initView has
 * looked up. It also provides intent helpers, slide transitions, and UIHandler, which passes
 * messages to handleMessageToUI on the main thread while holding the activity only through a weak
 * reference.
 */
package com.bramero.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import im.naodong.gaonengfunaaa.R;

/**
 * 界面基类。onCreate依次调用 preInit(设置窗口, 读取参数) -> setContentView(getLayoutId()) -> initView -> initData。
 */
public abstract class BaseActivity extends Activity {

	/**
	 * 发往界面的消息由handleMessageToUI处理; 需要的子类创建它: mHandler = new UIHandler(this)
	 */
	protected Handler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// preInit runs before setContentView, because window features can only be requested before
		// content is set.
		preInit(savedInstanceState);
		setContentView(getLayoutId());
		initView();
		initData();
	}

	/**
	 * 在setContentView之前调用, 可在这里requestWindowFeature或读取Intent参数
	 */
	public void preInit(Bundle savedInstanceState) {
	}

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	/**
	 * 在主线程处理mHandler收到的消息
	 */
	public void handleMessageToUI(Message msg) {
	}

	public void goActivity(Context context, Class<?> cls) {
		goActivity(context, cls, null);
	}

	/**
	 * Extras are attached only when a bundle is given. The one-bundle-less overload passes null,
	 * so it starts the activity with a bare intent.
	 */
	public void goActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * 新界面从下往上弹出, 在startActivity之后调用
	 */
	protected void showActivityDown2Up() {
		overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
	}

	/**
	 * 本界面从上往下退出, 在finish之后调用
	 */
	protected void hideActivityUp2Down() {
		overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_pop_down);
	}

	/**
	 * 把消息交给界面的handleMessageToUI; 只弱引用界面, 界面被回收后消息被丢弃
	 */
	public static class UIHandler extends Handler {
		private final WeakReference<BaseActivity> mActivity;

		public UIHandler(BaseActivity activity) {
			// The handler is bound to the main looper, so handleMessageToUI runs on the UI thread
			// whichever thread sends the message.
			super(Looper.getMainLooper());
			mActivity = new WeakReference<BaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseActivity activity = mActivity.get();
			// The reference is null once the activity has been collected, and the message is then
			// dropped without any call.
			if (activity != null) {
				activity.handleMessageToUI(msg);
			}
		}
	}
}
