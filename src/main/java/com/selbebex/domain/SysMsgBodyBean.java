/*
 * One system message entry: ids, type, new flag and time as Strings, with the sending user and
 * structure as nested objects.
 */
package com.selbebex.domain;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SysMsgBodyBean implements Serializable {
	public String notice_id;
	public String id;
	public String uid;
	public String type;
	public String is_new;
	public String create_at;
	public String from_uid;
	public SysMsgBeanFromuser from_user;// object
	public SysMsgBeanStructure structure;// object
}
