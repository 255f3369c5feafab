/*
 * Serializable profile record of seven public string fields, such as uid, nickname, avatar and
 * gender.
 */
package com.selbebex.domain.msg;

import java.io.Serializable;

public class TargetUserBody implements Serializable {
	private static final long serialVersionUID = -3566639335484836213L;
	public String uid,nickname,avatar,verified,
	verified_reason,description,gender;
}
