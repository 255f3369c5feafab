/*
 * Holds one chat user's profile as public strings, such as avatar, gender, nickname, description,
 * and a verified flag with its reason.
 */
package com.selbebex.domain.chat;

import java.io.Serializable;

public class MsgUserInfoBean  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String avatar;

	public String verified;
	
	public String gender;
	
	public String description;
	
	public String uid;
	
	public String nickname;

	public String verified_reason;
}
