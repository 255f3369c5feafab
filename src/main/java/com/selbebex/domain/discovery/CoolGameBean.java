/*
 * Holds one entry as two strings, a link url and a cover.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class CoolGameBean implements Serializable {
	private static final long serialVersionUID = -5101460808921867942L;

	public String url;

	public String cover;
}
