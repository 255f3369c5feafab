/*
 * Serializable profile record with int following and level values and nine string fields, from uid
 * to qq.
 */
package com.selbebex.domain.privatehome;

import java.io.Serializable;

public class HomePageGuestBean implements Serializable {
	private static final long serialVersionUID = -6179294633453849466L;
	public int following,level;
	public String uid,nickname,avatar,verified,
	verified_reason,description,gender,
	weibo,qq;
}
