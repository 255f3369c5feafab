/* Stand-in for Umeng social SDK (com.umeng.socialize): QQ handler, written from this app's calls. */
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * The app id and key are not needed by the stand-in.
 */
public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}
}
