/* Stand-in for xUtils 2 (com.lidroid.xutils): RequestParams, written from this app's calls.
 * Query-string parameters go into the URL; body parameters are sent as a url-encoded form, or as
 * multipart/form-data when one of them is a File. */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	/** name, value pairs in the order they were added */
	final List<String[]> queryStringParams = new ArrayList<String[]>();
	/** name, String or File pairs in the order they were added */
	final List<Object[]> bodyParams = new ArrayList<Object[]>();

	public RequestParams() {
	}

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}
}
