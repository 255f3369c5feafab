/*
 * Carries a server reply code, message, level-up count and task object.
 */
package com.bramero.datahelper;

public class TaskResult<T> {
	public int code, levelup;
	public String msg;
	public T object;
	public int c_sigin;
	
	public TaskResult(int c, String m, int l,T t) {
		code = c; msg = m;
		levelup = l;
		object = t;
	}
}
