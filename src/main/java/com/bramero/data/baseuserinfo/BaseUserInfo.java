/*
 * Basic user record in which every value is a string except following, which is an int; friend and
 * search lists use it.
 */
package com.bramero.data.baseuserinfo;

import java.io.Serializable;

public class BaseUserInfo implements Serializable {

	private static final long serialVersionUID = -14311224L;
	public String uid;
	public String nickname;
	public String avatar;
	public String gender;
	public String description;
	public String weibo;
	public String qq;
	public String level;
	public String counter;
	public String verified;
	public String verified_reason;
	public int following;
}
