/*
 * Pairs a message body with an optional SlideView, which the one-argument constructor leaves null;
 * both fields are public and can be replaced later.
 */
package com.selbebex.domain;

import com.selbebex.domain.msg.MessageBody;
import com.selbebex.ui.SlideView;

/**
 * 
 * @function 消息体
 * 	
 */
public class MessageItem {
	
	public SlideView slideView;
	
	  public MessageBody messageBody;

	  public MessageItem(MessageBody message) {
	    this.messageBody = message;
	  }
	  public MessageItem(MessageBody delviceModel, SlideView slideView){
		  this.messageBody = delviceModel;
		  this.slideView = slideView;
	  }
	}
