/*
 * Groups a named list of DiscoverTopicTermBean entries, each a term id, cover and name.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;
import java.util.List;

public class DiscoverTopicBean implements Serializable {

	private static final long serialVersionUID = -3509948631967043622L;
	
	public String name;
	
	public List<DiscoverTopicTermBean> item;
}
