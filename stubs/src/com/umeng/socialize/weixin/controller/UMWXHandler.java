/* Stand-in for Umeng social SDK (com.umeng.socialize): WeChat / Moments handler, written from this app's calls. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * isClientInstalled looks for the WeChat app (package com.tencent.mm) on the device.
 */
public class UMWXHandler extends UMSsoHandler {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private final Context mContext;
	private boolean mToCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
		mContext = context;
	}

	/**
	 * true: 分享到朋友圈
	 */
	public void setToCircle(boolean toCircle) {
		mToCircle = toCircle;
	}

	public boolean isClientInstalled() {
		try {
			mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
