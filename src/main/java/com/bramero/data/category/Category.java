/*
 * Response whose body bundles the category list, login info, version settings, a broadcast,
 * subscribed terms and app config.
 */
package com.bramero.data.category;

import com.bramero.data.feeds.Term;
import com.selbebex.domain.discovery.BroadCastBean;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
	private static final long serialVersionUID = -8995852763573341668L;
	public int code;
	public String msg;
	public CategoryBody body;

	/**
	 * Non-static inner class, so each body keeps a reference to its enclosing Category, which is
	 * serialized with it.
	 */
	public class CategoryBody implements Serializable {
		private static final long serialVersionUID = -7930776983591012886L;
		public List<Term> category;
		public LoginInfo login;
		public VersionInfo ver;
		public BroadCastBean broadcast;
		public List<Term> subscribe;
		public ConfigBean config;
	}
}
