/* Stand-in for Umeng social SDK (com.umeng.socialize): Renren handler, written from this app's calls. */
package com.umeng.socialize.sso;

import android.content.Context;

/**
 * The app id and keys are not needed by the stand-in.
 */
public class RenrenSsoHandler extends UMSsoHandler {

	public RenrenSsoHandler(Context context, String appId, String apiKey, String secretKey) {
	}
}
