/* Stand-in for Umeng social SDK (com.umeng.socialize): the error given to UMAuthListener.onError, written from this app's calls. */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SocializeException(String msg) {
		super(msg);
	}
}
