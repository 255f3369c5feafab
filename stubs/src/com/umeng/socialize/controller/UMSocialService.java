/*
 * Stand-in for Umeng social SDK (com.umeng.socialize): the share and sign-in service, written from
 * this app's calls. No platform is reached:
 * - postShare / directShare call the listener's onStart at once, then (posted to the main looper)
 *   onComplete(platform, 200, entity) when share content was set with setShareMedia, or
 *   onComplete(platform, 40000, entity) when nothing was set.
 * - doOauthVerify signs in with the identity in the system property "umeng.oauth.identity",
 *   written like a query string: uid=10001&screen_name=Alice&profile_image_url=http%3A%2F%2F...&access_token=t1
 *   Every key=value pair (value URL-decoded, UTF-8) goes into the Bundle given to onComplete, so
 *   a caller reads e.g. value.getString("uid"), "screen_name", "profile_image_url", "access_token".
 *   onStart comes at once; onComplete is posted to the main looper, after which
 *   OauthHelper.isAuthenticated answers true for that platform (in memory, for the process).
 *   When the property is not set (or empty), onError(SocializeException, platform) is posted instead.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.utils.OauthHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UMSocialService {
	public static final String IDENTITY_PROPERTY = "umeng.oauth.identity";
	private static final int STATUS_OK = 200;
	private static final int STATUS_NO_CONTENT = 40000;

	private final SocializeConfig mConfig = new SocializeConfig();
	private final SocializeEntity mEntity = new SocializeEntity();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private BaseShareContent mShareMedia;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return mConfig;
	}

	/**
	 * 设置下一次分享的内容
	 */
	public void setShareMedia(BaseShareContent content) {
		mShareMedia = content;
	}

	/**
	 * 分享(带编辑界面). The stand-in has no editor, so it shares like directShare.
	 */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		share(platform, listener);
	}

	/**
	 * 无界面分享
	 */
	public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		share(platform, listener);
	}

	private void share(final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		final int eCode = mShareMedia != null ? STATUS_OK : STATUS_NO_CONTENT;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, eCode, mEntity);
			}
		});
	}

	/**
	 * 授权: answers with the identity from the system property umeng.oauth.identity.
	 */
	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		String identity = System.getProperty(IDENTITY_PROPERTY);
		if (identity == null || identity.length() == 0) {
			final SocializeException e = new SocializeException("no identity for " + platform + ": system property "
					+ IDENTITY_PROPERTY + " is not set");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(e, platform);
				}
			});
			return;
		}
		final Bundle value = parseIdentity(identity);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				OauthHelper.addAuthenticated(platform);
				listener.onComplete(value, platform);
			}
		});
	}

	private static Bundle parseIdentity(String identity) {
		Bundle value = new Bundle();
		for (String pair : identity.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				v = URLDecoder.decode(v, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always there
			}
			value.putString(key, v);
		}
		return value;
	}
}
