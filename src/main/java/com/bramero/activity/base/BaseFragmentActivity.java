/*
 * Base for fragment-hosting activities, with the same fixed startup order as the plain base plus a
 * required preConfingWindows step before preInit and setContentView. Window and status-bar flags
 * are therefore applied before the layout is inflated. Helpers toggle the translucent status bar
 * flag and the light status bar appearance.
 */
package com.bramero.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 带Fragment的界面基类。onCreate依次调用 preConfingWindows(窗口设置) -> preInit(读取参数)
 * -> setContentView(getLayoutId()) -> initView -> initData。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preConfingWindows(savedInstanceState);
		preInit(savedInstanceState);
		setContentView(getLayoutId());
		initView();
		initData();
	}

	/**
	 * 在setContentView之前设置窗口(状态栏等)
	 */
	protected abstract void preConfingWindows(Bundle savedInstanceState);

	/**
	 * 在setContentView之前调用, 可在这里读取Intent参数
	 */
	public void preInit(Bundle savedInstanceState) {
	}

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	public void goActivity(Context context, Class<?> cls) {
		// Unlike the plain base, this helper never attaches extras. Callers that need parameters
		// must build their own intent.
		context.startActivity(new Intent(context, cls));
	}

	/**
	 * 状态栏半透明, 内容从屏幕顶端开始
	 */
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only FLAG_TRANSLUCENT_STATUS is set or cleared. Every other window flag keeps its
		// current value.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * darkmode为true时状态栏用深色的图标和文字(配浅色背景), false时用浅色的
	 */
	protected void setStatusBarDarkMode(boolean darkmode, Activity activity) {
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). On older versions the method
		// changes nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = activity.getWindow().getDecorView();
			int flags = decor.getSystemUiVisibility();
			if (darkmode) {
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decor.setSystemUiVisibility(flags);
		}
	}
}
