/*
 * Serializable holder for an article's media: counter gives the total, and list holds the
 * individual MetaItem entries.
 */
package com.bramero.data.feeds;

import java.io.Serializable;
import java.util.List;

/**
 * 文章的图片/视频: counter为总数, list为各项的封面和地址
 */
public class Meta implements Serializable {

	private static final long serialVersionUID = 6021853925470412817L;
	public int counter;
	public List<MetaItem> list;
}
