/*
 * Serializable response wrapper: an int code and msg string, plus a body holding an unread count
 * and a LinkedList of MessageBody entries.
 */
package com.selbebex.domain.msg;

import java.io.Serializable;
import java.util.LinkedList;

public class MessageListBean implements Serializable{
	private static final long serialVersionUID = 4629278607223374203L;
	public String msg;
	public int code;
	public MessageListBody body;
	
	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing MessageListBean.
	 */
	public class MessageListBody implements Serializable {
		private static final long serialVersionUID = 3434926612565580426L;
		public int unread;
		public LinkedList<MessageBody> list;
		
	}
}
