/*
 * String helpers: a blank check, an MD5 hex digest, joining and splitting on a separator, and a
 * pair that turns a list of Serializable objects into Base64 text and back. The one-argument
 * list2String and string2List undo each other. The two-argument forms are a separate text round
 * trip that does not escape separators.
 */
package com.xk.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null, 空串或只有空白时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 32位小写十六进制的MD5
	 */
	public static String md5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// UTF-8 bytes are hashed, so the same text gives the same digest on every device; a
			// null str throws here and is rethrown as a RuntimeException.
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff turns a byte such as -1 into 255, printed as ff, and %02x pads 10 to
				// 0a, so 16 bytes always give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 用分隔符把字符串列表连起来, ["a","b"]和","得到"a,b"; null列表得到""
	 */
	public static String list2String(List<String> list, String separator) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					sb.append(separator);
				}
				// A null element is appended as the text "null".
				sb.append(list.get(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 按分隔符拆成列表(ArrayList), 空串得到空列表
	 */
	public static List<String> string2List(String str, String separator) {
		ArrayList<String> list = new ArrayList<String>();
		if (str != null && str.length() > 0) {
			// Pattern.quote makes the separator literal, so "|" or "." split as plain characters.
			// split drops trailing empty pieces: "a,b," gives [a, b], while "a,,b" keeps its empty
			// middle item.
			for (String item : str.split(Pattern.quote(separator))) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * 把一列Serializable对象(如PhotoInfo)序列化成字符串, 用string2List(String)还原
	 */
	public static String list2String(List<?> list) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// Copied into an ArrayList so the outer container is always an ArrayList, whatever
			// list type was passed. A null list throws inside the try and yields null.
			oos.writeObject(new ArrayList<Object>(list));
			oos.close();
			return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 还原list2String(List)得到的字符串; 为空或读不出来时返回null
	 */
	public static List<?> string2List(String str) {
		if (isBlank(str)) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
			// If the text holds some other serialized object, the cast throws ClassCastException,
			// which is caught and gives null.
			List<?> list = (List<?>) ois.readObject();
			ois.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
