/*
 * Static entry point that passes JSON-to-object parsing straight to JsonPaser.paser, adding no
 * logic of its own.
 */
package com.xk.utils;

import com.selbebex.utils.JsonPaser;

/**
 * Gson解析, 与JsonPaser.paser相同
 */
public class GsonUtils {

	/**
	 * json字符串解析成JavaBean; json为空或解析失败时返回null
	 */
	public static <T> T paser(String json, Class<T> clazz) {
		return JsonPaser.paser(json, clazz);
	}
}
