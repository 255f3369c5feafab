/*
 * Holds a message with a sender uid, a numeric comMsg and text content.
 */
package com.selbebex.domain;

public class Message {

	/*{"comMsg":"164","content":"abc","uid":"12"}*/
	
	public String uid;
	
	public int comMsg;
	
	public String content;
}
