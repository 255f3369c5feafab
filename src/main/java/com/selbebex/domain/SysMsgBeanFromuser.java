/*
 * Holds the profile of the user a system message comes from; every field, uid included, is kept as
 * a String.
 */
package com.selbebex.domain;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SysMsgBeanFromuser implements Serializable {
	public String uid;
	public String nickname;
	public String gender;
	public String level;
	public String avatar;
	public String description;
	public String verified;
	public String verified_reason;
	public String qq;
	public String weibo;

}
