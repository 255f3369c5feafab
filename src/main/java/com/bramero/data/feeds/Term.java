/*
 * Category or tag term with name, id, cover and article strings.
 */
package com.bramero.data.feeds;

import java.io.Serializable;

public class Term implements Serializable{
	private static final long serialVersionUID = 1L;
	public String name;
	public String term_id;
	public String cover;
	public String article;
	
	public Term() {
	}
	
	/**
	 * Sets only name, term_id and cover; article stays null.
	 */
	public Term(int appkey, String name, String term_id, String cover) {
		this.name = name;
		this.term_id = term_id;
		this.cover = cover;
	}
}
