/* Stand-in for Xiaomi push SDK (com.xiaomi.mipush.sdk.Logger): written from this app's calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * The stand-in writes no log, so the logger given here is not used.
 */
public class Logger {

	public static void setLogger(Context context, LoggerInterface logger) {
	}
}
