/*
 * Content to share: title, text, link, image and media urls, plus a site name and a site url.
 */
package com.bramero.data;

import java.io.Serializable;

public class ShareInfo implements Serializable {
	private static final long serialVersionUID = -3188173575816489214L;

	public String title;
	public String content;
	public String url;
	public String imgUrl;
	public String mediaUrl;
	
	public String site;
	public String siteUrl;

	public ShareInfo() {

	}

	/**
	 * Leaves site and siteUrl null; set them directly or through copy.
	 */
	public ShareInfo(String title, String content, String url, String img, String mediaUrl) {
		this.title = title;
		this.content = content;
		this.url = url;
		this.imgUrl = img;
		this.mediaUrl = mediaUrl;
	}
	
	/**
	 * Overwrites all seven fields with the values from srcInfo, sharing the same string
	 * references; a null srcInfo throws NullPointerException.
	 */
	public void copy(ShareInfo srcInfo) {
		this.title = srcInfo.title;
		this.content = srcInfo.content;
		this.url = srcInfo.url;
		this.imgUrl = srcInfo.imgUrl;
		this.mediaUrl = srcInfo.mediaUrl;
		this.site = srcInfo.site;
		this.siteUrl = srcInfo.siteUrl;
	}
}
