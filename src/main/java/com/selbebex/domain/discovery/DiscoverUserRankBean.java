/*
 * Holds one week's rankings, identified by week and year strings, as nine separate
 * DiscoverTopCommanBean lists, one per category such as boys, girls, comment, like, share, view
 * and followers.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;
import java.util.List;

public class DiscoverUserRankBean implements Serializable {
	private static final long serialVersionUID = -9199015322703301262L;
	public String week;
	public String year;
	public List<DiscoverTopCommanBean> boys;
	public List<DiscoverTopCommanBean> girls;
	public List<DiscoverTopCommanBean> comment;
	public List<DiscoverTopCommanBean> like;
	public List<DiscoverTopCommanBean> share;
	public List<DiscoverTopCommanBean> view;
	public List<DiscoverTopCommanBean> publish;
	public List<DiscoverTopCommanBean> h_publish;
	public List<DiscoverTopCommanBean> followers;
}
