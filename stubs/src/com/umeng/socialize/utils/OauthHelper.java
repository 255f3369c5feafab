/* Stand-in for Umeng social SDK (com.umeng.socialize): which platforms are signed in, written from this app's calls. */
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashSet;
import java.util.Set;

/**
 * Answers from the platforms that UMSocialService.doOauthVerify completed in this process
 * (memory only).
 */
public class OauthHelper {
	private static final Set<SHARE_MEDIA> sAuthenticated = new HashSet<SHARE_MEDIA>();

	public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return sAuthenticated.contains(platform);
	}

	/**
	 * Called by the stand-in's UMSocialService when a sign-in completes.
	 */
	public static synchronized void addAuthenticated(SHARE_MEDIA platform) {
		sAuthenticated.add(platform);
	}
}
