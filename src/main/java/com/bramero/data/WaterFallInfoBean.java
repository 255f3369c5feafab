/*
 * Header for one waterfall section: cover, term id and name, plus a private id.
 */
package com.bramero.data;

import java.io.Serializable;

public class WaterFallInfoBean implements Serializable{
	private static final long serialVersionUID = -23256552343773L;
	public String cover;
	public String term_id;
	public String name;
	private String id;
}
