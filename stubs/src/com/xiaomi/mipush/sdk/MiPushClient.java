/*
 * Stand-in for Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient): written from this app's calls.
 * No push server is reached: registerPush, subscribe/unsubscribe and setAlias/unsetAlias keep what
 * they are given in memory (static, for the process), and getAllTopic / getAllAlias answer from it.
 * Pushes reach the app by a broadcast to its PushMessageReceiver (see there).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
	private static String sAppId;
	private static String sAppKey;
	private static final Set<String> sTopics = new LinkedHashSet<String>();
	private static final Set<String> sAliases = new LinkedHashSet<String>();

	public static synchronized void registerPush(Context context, String appId, String appKey) {
		sAppId = appId;
		sAppKey = appKey;
	}

	public static synchronized void subscribe(Context context, String topic, String category) {
		sTopics.add(topic);
	}

	public static synchronized void unsubscribe(Context context, String topic, String category) {
		sTopics.remove(topic);
	}

	public static synchronized void setAlias(Context context, String alias, String category) {
		sAliases.add(alias);
	}

	public static synchronized void unsetAlias(Context context, String alias, String category) {
		sAliases.remove(alias);
	}

	/**
	 * 已订阅的topic, in the order subscribed; a new ArrayList each call.
	 */
	public static synchronized List<String> getAllTopic(Context context) {
		return new ArrayList<String>(sTopics);
	}

	/**
	 * 已设置的alias, in the order set; a new ArrayList each call.
	 */
	public static synchronized List<String> getAllAlias(Context context) {
		return new ArrayList<String>(sAliases);
	}
}
