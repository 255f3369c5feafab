/*
 * Keeps the app's version, name and package name in static fields shared across the whole process;
 * each stays null until its setter runs, and the last call wins.
 */
package com.selbebex.domain;

public class AppInfo {
	/**
	 * APP版本号
	 */
	private static String AppVersion;
	/**
	 * app名字
	 */
	private static String AppName;
	/**
	 * app包名
	 */
	private static String PackageName;

	public static String getAppName() {
		return AppName;
	}

	public static void setAppName(String appname) {
		AppName = appname;
	}

	public static String getAppVersion() {
		return AppVersion;
	}

	public static void setAppVersion(String appversion) {
		AppVersion = appversion;
	}

	public static String getPackageName() {
		return PackageName;
	}

	public static void setPackageName(String packagename) {
		PackageName = packagename;
	}
}
