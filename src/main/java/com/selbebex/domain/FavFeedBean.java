/*
 * Wraps a favourites response: a code, a message and a body listing feed items as
 * MainListFeedBean.
 */
package com.selbebex.domain;

import java.io.Serializable;
import java.util.List;

public class FavFeedBean implements Serializable {

	public int code;
	public String msg;
	public FavBodyBean body;

	public class FavBodyBean implements Serializable {
		public List<MainListFeedBean> list;
	}

}
