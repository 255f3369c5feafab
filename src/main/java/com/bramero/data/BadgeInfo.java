/*
 * Response envelope with a message, a code and a list of badges a user holds, each with ids, a
 * name, a path and a creation time.
 */
package com.bramero.data;

import java.io.Serializable;
import java.util.List;

public class BadgeInfo implements Serializable{

	public String msg;
	public String code;

	public List<UserBadgeInfo> body;

	public class UserBadgeInfo implements Serializable {
		public int id;
		public int badge_id;
		public int uid;
		public String name;
		public String path;
		public String create_at;
	}

	private static final long serialVersionUID = -23232328653773L;
}
