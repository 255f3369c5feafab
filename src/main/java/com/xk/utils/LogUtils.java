/*
 * Tags every message with one fixed tag and writes it through android.util.Log only when
 * BuildConfig.LOG_DEBUG is true; otherwise each call does nothing.
 */
package com.xk.utils;

import android.util.Log;

import im.naodong.gaonengfunaaa.BuildConfig;

/**
 * 调试日志, 只在BuildConfig.LOG_DEBUG为true时输出
 */
public class LogUtils {

	private static final String TAG = "GNF";

	public static void d(String msg) {
		if (BuildConfig.LOG_DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg) {
		if (BuildConfig.LOG_DEBUG) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String msg) {
		if (BuildConfig.LOG_DEBUG) {
			Log.i(TAG, msg);
		}
	}
}
