/* Stand-in for xUtils 2 (com.lidroid.xutils): HttpRequest, written from this app's calls (only its HttpMethod enum is used). */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST, PUT, DELETE
	}
}
