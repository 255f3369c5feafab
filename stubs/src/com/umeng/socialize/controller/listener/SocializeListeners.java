/* Stand-in for Umeng social SDK (com.umeng.socialize): the share and sign-in listeners, written from this app's calls. */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

public class SocializeListeners {

	/**
	 * 分享回调: onStart when the share begins, onComplete with status 200 on success.
	 */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}

	/**
	 * 授权回调: onStart, then one of onComplete (the platform's identity in value), onError or
	 * onCancel.
	 */
	public interface UMAuthListener {
		void onStart(SHARE_MEDIA platform);

		void onError(SocializeException e, SHARE_MEDIA platform);

		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}
}
