/* Stand-in for xUtils 2 (com.lidroid.xutils): ResponseInfo, written from this app's calls (callers read result only). */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
