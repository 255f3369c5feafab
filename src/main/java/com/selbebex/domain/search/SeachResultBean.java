/*
 * Serializable search result wrapper whose body holds a list of MainListFeedBean items and an int
 * total.
 */
package com.selbebex.domain.search;

import com.selbebex.domain.MainListFeedBean;

import java.io.Serializable;
import java.util.List;

public class SeachResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public SeachResultBodyBean body;

	/**
	 * This is a non-static inner class, so each body instance is tied to an enclosing
	 * SeachResultBean.
	 */
	public class SeachResultBodyBean implements Serializable{
		private static final long serialVersionUID = 1L;
		public List<MainListFeedBean> list;
		public int total;

	}



}
