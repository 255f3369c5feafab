/*
 * Response envelope whose body holds two switch values, comment_receive_reply and
 * publish_receive_comment, kept as strings.
 */
package com.bramero.data;

import java.io.Serializable;

public class SettingSwitchInfo implements Serializable {
	private static final long serialVersionUID = -24523342343341668L;
	public int code;
	public String msg;
	public SettingSwitchDetail body;

	public class SettingSwitchDetail implements Serializable {
		private static final long serialVersionUID = -24523342343341621L;
		public String comment_receive_reply;
		public String publish_receive_comment;
	}
}
