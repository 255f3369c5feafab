/*
 * Describes an item to open in a detail view: id, title, url, share text, like state, and a type
 * code telling where it was opened from.
 */
package com.bramero.data;

import java.io.Serializable;

public class DetailInfo implements Serializable {
	private static final long serialVersionUID = -6303263178373543993L;

	/**
	 * Type codes run from 600 to 602; the constructor defaults type to 601, the list case.
	 */
	public static final int DETAIL_TYPE_FROM_NOTIFY = 600;
	public static final int DETAIL_TYPE_FROM_LIST = 601;
	public static final int DETAIL_TYPE_FROM_LINK = 602;

	public int id;
	public String title;
	public String url;
	public String share;
	public int type;
	public boolean isLike;

	public DetailInfo() {
		this.id = 0;
		this.title = null;
		this.url = null;
		this.share = null;
		this.type = DETAIL_TYPE_FROM_LIST;
		this.isLike = false;
	}
}
