/* Stand-in for Umeng push SDK (com.umeng.message): written from this app's calls. The stand-in keeps nothing and registers with no server. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent sInstance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return sInstance;
	}

	/**
	 * 统计应用启动: nothing is counted here.
	 */
	public void onAppStart() {
	}

	/**
	 * 开启推送: there is no push server, so the device never registers and the callback is not called.
	 */
	public void enable(IUmengRegisterCallback callback) {
	}
}
