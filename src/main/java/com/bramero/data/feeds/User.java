/*
 * Minimal user reference in feeds: numeric uid, nickname, gender and avatar.
 */
package com.bramero.data.feeds;

import java.io.Serializable;

public class User implements Serializable{

	private static final long serialVersionUID = 432007345169407745L;
	public int uid;
	public String nickname;
	public String gender;
	public String avatar;

}
