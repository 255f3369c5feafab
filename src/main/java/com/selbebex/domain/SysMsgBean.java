/*
 * Wraps a system message response: a code, a message and the body as a list of SysMsgBodyBean
 * entries.
 */
package com.selbebex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 注意类型：body=array,list中的元素，structure=object（是对象）,from_user=object（是对象）
 * 
 */

public class SysMsgBean implements Serializable {
	public int code;
	public String msg;
	public List<SysMsgBodyBean> body;

}
