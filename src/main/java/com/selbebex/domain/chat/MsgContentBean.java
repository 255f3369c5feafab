/*
 * Holds one chat message as public string fields: ids, timestamps kept as text, the message body
 * and a pool value.
 */
package com.selbebex.domain.chat;

import java.io.Serializable;

public class MsgContentBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String create_at;
	
	public String lastUpdate;
	
	public String id;
	
	public String uid;
	
	public String invisible_uid;
	
	public String body;
	
	public String pool;
}
