/*
 * Wraps a response whose code is a string here, plus a message and a paged body.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class DisCoverTopUserListBean implements Serializable {

	private static final long serialVersionUID = -7404928332246370603L;
	
	public String code;
	
	public String msg;

	public DisCoverTopUserListBodyBean body;
}
