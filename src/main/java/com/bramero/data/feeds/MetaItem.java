/*
 * Pairs a url with a cover string.
 */
package com.bramero.data.feeds;

import java.io.Serializable;

public class MetaItem implements Serializable{

	private static final long serialVersionUID = -4416621440146620483L;
	public String url;
	public String cover;

}
