/* Stand-in for Umeng social SDK (com.umeng.socialize): the image attached to a share, written from this app's calls. */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image from a drawable resource or from a url.
 */
public class UMImage {
	private int mResId;
	private String mUrl;

	public UMImage(Context context, int resId) {
		mResId = resId;
	}

	public UMImage(Context context, String url) {
		mUrl = url;
	}
}
