/*
 * Returns the channel name by passing the context to Tools.getChanelName, unchanged.
 */
package com.selbebex.util.flavors;

import android.content.Context;

import com.bramero.utils.Tools;

/**
 * 渠道名, 即清单里的UMENG_CHANNEL(与Tools.getChanelName相同)
 */
public class ChannelUtil {

	public static String getChannel(Context context) {
		return Tools.getChanelName(context);
	}
}
