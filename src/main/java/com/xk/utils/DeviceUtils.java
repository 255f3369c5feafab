/*
 * Reports the app's version name and code from the PackageManager. Both fall back to the
 * BuildConfig values when the application instance or the package lookup is unavailable. Both
 * getters share getPackageInfo, which returns null instead of throwing.
 */
package com.xk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.selbebex.MyApplication;

import im.naodong.gaonengfunaaa.BuildConfig;

/**
 * 应用版本和尺寸换算
 */
public class DeviceUtils {

	/**
	 * 应用的版本名(versionName), 用在请求参数v=和User-Agent "NaoDong android <版本>"里。
	 * 应用对象还没创建时用编译时的版本名。
	 */
	public static String getAppVersionName() {
		PackageInfo info = getPackageInfo();
		// The name also falls back when the package has no versionName; the code falls back only
		// when there is no info.
		if (info == null || info.versionName == null) {
			return BuildConfig.VERSION_NAME;
		}
		return info.versionName;
	}

	/**
	 * 应用的版本号(versionCode)
	 */
	public static int getAppVersionCode() {
		PackageInfo info = getPackageInfo();
		if (info == null) {
			return BuildConfig.VERSION_CODE;
		}
		return info.versionCode;
	}

	public static int dip2px(Context context, float dipValue) {
		return Common.dip2px(context, dipValue);
	}

	private static PackageInfo getPackageInfo() {
		// Before the application object exists this is null, and the lookup is skipped.
		Context context = MyApplication.getInstance();
		if (context == null) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
