/*
 * Holds a detail page's title, id, cover, description and appkey strings, together with the
 * MainListFeedBean entries shown on it.
 */
package com.selbebex.domain.discovery;

import com.selbebex.domain.MainListFeedBean;

import java.io.Serializable;
import java.util.List;

public class DiscoverSpecialDetailCBodyBean implements Serializable {
	private static final long serialVersionUID = 8578327931206338703L;
	public String title;
	public String id;
	public String cover;
	public String description;
	public String appkey;
	public List<MainListFeedBean> list;
	
}
