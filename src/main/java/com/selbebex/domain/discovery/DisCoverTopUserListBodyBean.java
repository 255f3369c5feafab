/*
 * Holds one page of ranked entries, with week and year as strings and integer totals for entries
 * and pages.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;
import java.util.List;

public class DisCoverTopUserListBodyBean implements Serializable {
	
	private static final long serialVersionUID = 7181079975193457511L;
	
	public String week;
	public String year;
	public List<DiscoverTopCommanBean> list;
	public int total_count;
	public int total_page;
}
