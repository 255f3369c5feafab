/* Stand-in for Umeng push SDK (com.umeng.message): the device token, written from this app's calls. */
package com.umeng.message;

import android.content.Context;

/**
 * The stand-in never registers (see PushAgent.enable), so there is no device token: "".
 */
public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
