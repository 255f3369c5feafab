/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): written from this app's calls. Nothing is recorded or sent. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	/**
	 * 统计配置: app key and channel.
	 */
	public static class UMAnalyticsConfig {
		private final String mAppKey;
		private final String mChannel;

		public UMAnalyticsConfig(Context context, String appKey, String channel) {
			mAppKey = appKey;
			mChannel = channel;
		}
	}
}
