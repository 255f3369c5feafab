/*
 * Serializable data holder for one message-list entry: eight public string fields plus a nested
 * TargetUserBody record.
 */
package com.selbebex.domain.msg;

import java.io.Serializable;

public class MessageBody implements Serializable {
	private static final long serialVersionUID = 1684810915304675529L;
	public String id,uid,target_uid
	,pool,unread,
	last_post,visible,last_active;
	public TargetUserBody targetUserInfo;
}
