/*
 * Fixed-tag logging that stays silent while DEBUG is false; change the constant to emit error and
 * info lines.
 */
package com.bramero.utils;

import android.util.Log;

public class LogUtils {
	private static final boolean DEBUG = false;

	private static final String TAG = "GNF";
	
	public static void e(String msg) {
		if(DEBUG){
			Log.e(TAG, msg);
		}
	}
	
	public static void i(String msg) {
		if(DEBUG){
			Log.i(TAG, msg);
		}
	}
}
