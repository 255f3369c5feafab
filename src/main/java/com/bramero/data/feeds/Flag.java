/*
 * Serializable flag entry with an integer id, a name and a cover string.
 */
package com.bramero.data.feeds;

import java.io.Serializable;

public class Flag implements Serializable{
	private static final long serialVersionUID = 4689371788513308781L;
	public int id;
	public String name;
	public String cover;
}
