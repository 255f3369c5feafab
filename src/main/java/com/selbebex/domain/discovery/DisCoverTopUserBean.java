/*
 * Holds one user's profile as strings, including level, gender, verification flag and reason, and
 * qq and weibo account fields.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class DisCoverTopUserBean implements Serializable {
	private static final long serialVersionUID = 4964851117596221600L;

	public String avatar;

	public String description;

	public String nickname;

	public String level;

	public String uid;

	public String qq;

	public String weibo;

	public String gender;

	public String verified;

	public String verified_reason;

}
