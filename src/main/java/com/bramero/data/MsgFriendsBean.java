/*
 * Response envelope with code, msg and a body whose list holds basic user records.
 */
package com.bramero.data;

import com.bramero.data.baseuserinfo.BaseUserInfo;

import java.io.Serializable;
import java.util.List;

public class MsgFriendsBean implements Serializable{
	private static final long serialVersionUID = -111111224L;
	
	public int code;
	public String msg;
	public MsgBodyBean body;
	
	/**
	 * Non-static inner class, so each body instance keeps a reference to its enclosing
	 * MsgFriendsBean, which is serialized along with it.
	 */
	public class MsgBodyBean implements Serializable {
		private static final long serialVersionUID = -1113332224L;
		
		public List<BaseUserInfo> list;
	}
}
