/*
 * Wraps only a body that carries a titled list of feed entries.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class DiscoverSpecialDetailBean implements Serializable  {
	private static final long serialVersionUID = -6603628736164332108L;
	public DiscoverSpecialDetailCBodyBean body;
}
