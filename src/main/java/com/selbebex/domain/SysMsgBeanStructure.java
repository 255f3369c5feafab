/*
 * Carries the structure object of a system message; comment_id is an int while article_id stays a
 * String.
 */
package com.selbebex.domain;

import java.io.Serializable;

/**
 * 系统消息中 structure 对象的字段
 * 
 */
@SuppressWarnings("serial")
public class SysMsgBeanStructure implements Serializable {

	public int comment_id;
	public String info;
	public String content;
	public String title;
	public String button_msg;
	public String button;
	public String article_id;
}
