/* Stand-in for xUtils 2 (com.lidroid.xutils): PreferencesCookieStore, written from this app's calls.
 * A CookieStore that keeps its cookies, one per name, in the SharedPreferences file "CookiePrefsFile"
 * (key "names": the names joined by ","; key "cookie_<name>": the serialized cookie, hex-encoded),
 * so the session survives a restart. */
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreferencesCookieStore implements CookieStore {

	private static final String COOKIE_PREFS = "CookiePrefsFile";
	private static final String COOKIE_NAME_STORE = "names";
	private static final String COOKIE_NAME_PREFIX = "cookie_";

	private final SharedPreferences cookiePrefs;
	private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

	public PreferencesCookieStore(Context context) {
		cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
		String names = cookiePrefs.getString(COOKIE_NAME_STORE, null);
		// Cookies that expired while stored are loaded as they are, unlike xUtils, whose store
		// calls clearExpired(new Date()) right after loading; here they stay until clearExpired is
		// called or an expired cookie of the same name is added.
		if (names != null) {
			for (String name : TextUtils.split(names, ",")) {
				String encoded = cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null);
				if (encoded != null) {
					Cookie cookie = decodeCookie(encoded);
					if (cookie != null)
						cookies.put(name, cookie);
				}
			}
		}
	}

	/** Keeps the cookie under its name; a cookie that has already expired removes the one of that name. */
	@Override
	public synchronized void addCookie(Cookie cookie) {
		String name = cookie.getName();
		SharedPreferences.Editor editor = cookiePrefs.edit();
		if (cookie.isExpired(new Date())) {
			cookies.remove(name);
			editor.remove(COOKIE_NAME_PREFIX + name);
		} else {
			cookies.put(name, cookie);
			editor.putString(COOKIE_NAME_PREFIX + name, encodeCookie(cookie));
		}
		editor.putString(COOKIE_NAME_STORE, TextUtils.join(",", cookies.keySet()));
		editor.commit();
	}

	@Override
	public synchronized List<Cookie> getCookies() {
		return new ArrayList<Cookie>(cookies.values());
	}

	public synchronized Cookie getCookie(String name) {
		return cookies.get(name);
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean cleared = false;
		SharedPreferences.Editor editor = cookiePrefs.edit();
		for (String name : new ArrayList<String>(cookies.keySet())) {
			if (cookies.get(name).isExpired(date)) {
				cookies.remove(name);
				editor.remove(COOKIE_NAME_PREFIX + name);
				cleared = true;
			}
		}
		if (cleared) {
			editor.putString(COOKIE_NAME_STORE, TextUtils.join(",", cookies.keySet()));
			editor.commit();
		}
		return cleared;
	}

	@Override
	public synchronized void clear() {
		SharedPreferences.Editor editor = cookiePrefs.edit();
		for (String name : cookies.keySet())
			editor.remove(COOKIE_NAME_PREFIX + name);
		editor.remove(COOKIE_NAME_STORE);
		editor.commit();
		cookies.clear();
	}

	@Override
	public synchronized String toString() {
		StringBuilder sb = new StringBuilder();
		for (Cookie cookie : cookies.values()) {
			if (sb.length() > 0)
				sb.append("; ");
			sb.append(cookie.getName()).append('=').append(cookie.getValue());
		}
		return sb.toString();
	}

	private static String encodeCookie(Cookie cookie) {
		BasicClientCookie copy = new BasicClientCookie(cookie.getName(), cookie.getValue());
		copy.setDomain(cookie.getDomain());
		copy.setPath(cookie.getPath());
		copy.setExpiryDate(cookie.getExpiryDate());
		copy.setVersion(cookie.getVersion());
		copy.setSecure(cookie.isSecure());
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(copy);
			out.close();
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes.toByteArray())
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static Cookie decodeCookie(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			return (Cookie) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
