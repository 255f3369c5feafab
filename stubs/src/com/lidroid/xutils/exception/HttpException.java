/* Stand-in for xUtils 2 (com.lidroid.xutils): HttpException, written from this app's calls (callers read getMessage()). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
