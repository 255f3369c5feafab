/*
 * Serializable profile record of ten public string fields, level among them, with an explicit
 * empty no-argument constructor.
 */
package com.selbebex.domain.privatehome;

import java.io.Serializable;

public class HomePageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String uid,nickname,avatar,verified,
	verified_reason,description,level,gender,
	weibo,qq;
	public HomePageInfo () {
		
	}
	
}
