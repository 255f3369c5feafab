/*
 * Static helpers over platform services: network queries, version-aware receiver registration, an
 * activity lookup and dp/px conversion. All network methods go through getActiveNetworkInfo, which
 * yields null when there is no service or no active network, and each method turns that null into
 * its own offline result.
 */
package com.xk.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.List;

/**
 * 网络状态, 界面运行状态和尺寸换算
 */
public class Common {

	/**
	 * 注册只收本应用广播的接收器: SDK 33起标明不导出, 其他应用发不进来
	 */
	public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// API 33 is Android 13. Below it, the flagged overload is not used and the receiver is
		// registered with the platform's default export behaviour.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 当前联网的类型, ConnectivityManager.TYPE_WIFI(1), TYPE_MOBILE(0)等; 没有网络时返回-1
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// -1 matches no ConnectivityManager type constant, so comparisons with TYPE_WIFI or
		// TYPE_MOBILE are false when offline.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}

	/**
	 * 是否有可用的网络
	 */
	public static boolean isNetWorkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Available is a weaker test than connected: isAvailable can be true while the connection
		// is still being set up.
		return info != null && info.isAvailable();
	}

	/**
	 * 网络是否已连接
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前是否走的手机流量
	 */
	public static boolean isMobileAvailable(Context context) {
		return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 名为simpleName的界面是否在本应用的任务栈里
	 */
	public static boolean isActivityRunning(Context context, String simpleName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks up to 100 tasks and matches only the base or top activity of each, not activities
		// between them.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
		if (tasks != null) {
			for (ActivityManager.RunningTaskInfo task : tasks) {
				if (isActivity(task.baseActivity == null ? null : task.baseActivity.getClassName(), simpleName)
						|| isActivity(task.topActivity == null ? null : task.topActivity.getClassName(), simpleName)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isActivity(String className, String simpleName) {
		// Only the text after the last dot is compared, so same-named activities in different
		// packages all match. With no dot, lastIndexOf returns -1 and the whole name is compared.
		return className != null && className.substring(className.lastIndexOf('.') + 1).equals(simpleName);
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to nearest: 77dp at density 1.5
		// gives 115.5 + 0.5 → 116.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 116px at density 1.5 gives 77.33 + 0.5 → 77.
		return (int) (pxValue / scale + 0.5f);
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
