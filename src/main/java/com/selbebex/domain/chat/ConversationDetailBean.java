/*
 * Holds a chat conversation response: a numeric code, a message, and a body carrying two user
 * profiles and the list of chat messages.
 */
package com.selbebex.domain.chat;

import java.io.Serializable;
import java.util.ArrayList;

public class ConversationDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int code;
	public String msg;
	public MsgWithSomeoneBean body;
	
	public class MsgWithSomeoneBean implements Serializable {
		public MsgUserInfoBean targetUserInfo;
		
		public ArrayList<MsgContentBean> list;
		
		public MsgUserInfoBean userInfo;
		
		public MsgWithSomeoneBean() {
			
		}
	}
	
}
