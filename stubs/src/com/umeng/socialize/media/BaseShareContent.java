/* Stand-in for Umeng social SDK (com.umeng.socialize): what one share carries (text, title, link, image), written from this app's calls. */
package com.umeng.socialize.media;

/**
 * Holds the content for UMSocialService.setShareMedia; one subclass per platform.
 */
public class BaseShareContent {
	private String mShareContent;
	private String mTitle;
	private String mTargetUrl;
	private UMImage mShareMedia;

	public void setShareContent(String content) {
		mShareContent = content;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setTargetUrl(String url) {
		mTargetUrl = url;
	}

	public void setShareMedia(UMImage image) {
		mShareMedia = image;
	}
}
