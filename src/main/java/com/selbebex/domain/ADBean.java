/*
 * Holds a response made of a numeric code, a message and a body carrying two string fields, all
 * serializable with fixed serial version ids.
 */
package com.selbebex.domain;

import java.io.Serializable;

public class ADBean implements Serializable {

	private static final long serialVersionUID = 8274828080925338495L;
	public int code;
	public String msg;
	public ADBodyBean body;
	
	public class ADBodyBean implements Serializable {

		private static final long serialVersionUID = -5621277513155454379L;
		public String PAD;
		public String PAD5;
	}
	
}
