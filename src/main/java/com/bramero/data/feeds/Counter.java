package com.bramero.data.feeds;

import java.io.Serializable;

/**
 * 文章的计数: 评论, 赞, 分享, 浏览
 */
public class Counter implements Serializable {

	private static final long serialVersionUID = -2954201846367710934L;
	public int comments;
	public int likes;
	public int share;
	public int views;
	/**
	 * 大于0表示已赞, 0未赞; -1表示还不知道
	 */
	public int has_like = -1;
}
