/*
 * Holds one term as three strings: its term id, cover and name.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class DiscoverTopicTermBean implements Serializable {

	private static final long serialVersionUID = 286244938609521524L;

	public String term_id;
	
	public String cover;
	
	public String name;
}
