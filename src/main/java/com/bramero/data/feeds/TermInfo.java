/*
 * Term details with banner, cover and appkey; the subscriber and article counts arrive as strings,
 * not numbers.
 */
package com.bramero.data.feeds;

import java.io.Serializable;

public class TermInfo implements Serializable{
	
	
	private static final long serialVersionUID = -5327150020552991012L;
	public String name;
	public String banner;
	public String cover;
	public String appkey;
	public String term_id;
	public String subscribe_num;
	public String article_num;
	

}
