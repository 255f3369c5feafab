/* Stand-in for Umeng social SDK (com.umeng.socialize): QQ空间 handler, written from this app's calls. */
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * The app id and key are not needed by the stand-in.
 */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}
}
