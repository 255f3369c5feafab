/*
 * Pairs a user profile with its uid, a counter kept as text and an integer following value.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class DiscoverTopCommanBean implements Serializable {

	private static final long serialVersionUID = 7453255863011111790L;

	public int following;

	public String counter;

	public String uid;

	public DisCoverTopUserBean user;
}
