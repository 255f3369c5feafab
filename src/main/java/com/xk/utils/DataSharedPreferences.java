/*
 * Wraps one SharedPreferences file, chosen by the constructor, with typed getters and setters.
 * Every write goes through commit, so it is stored synchronously before the method returns.
 * putObject and getObject keep Serializable values as Java-serialized bytes in Base64 inside a
 * string entry, so getString on the same key returns the encoded text.
 */
package com.xk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences的封装。对象(Serializable)经ObjectOutputStream序列化后以Base64字符串保存。
 */
public class DataSharedPreferences {

	private SharedPreferences mShared;

	/**
	 * 应用默认的配置文件
	 */
	public DataSharedPreferences(Context context) {
		mShared = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * 指定名字的配置文件
	 */
	public DataSharedPreferences(Context context, String name) {
		mShared = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 没有保存过时返回null
	 */
	public String getString(String key) {
		return mShared.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return mShared.getString(key, defValue);
	}

	public void putString(String key, String value) {
		mShared.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mShared.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		mShared.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return mShared.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		mShared.edit().putInt(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return mShared.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		mShared.edit().putLong(key, value).commit();
	}

	/**
	 * 保存一个Serializable对象; 传null时删除这个键
	 */
	public void putObject(String key, Object object) {
		// Removing the key makes a later getObject return null, just as for a key never saved.
		if (object == null) {
			mShared.edit().remove(key).commit();
			return;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			oos.close();
			// getObject decodes with the same Base64.DEFAULT flag; both sides must keep matching
			// flags.
			mShared.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取出putObject保存的对象; 没有保存过或读不出来时返回null
	 */
	public Object getObject(String key) {
		String str = mShared.getString(key, null);
		// An empty string is treated as a missing key and is not passed to the decoder.
		if (str == null || str.length() == 0) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
			Object object = ois.readObject();
			ois.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 清空这个配置文件
	 */
	public void clear() {
		// Removes every key in this file, including keys written by other code using the same
		// file.
		mShared.edit().clear().commit();
	}
}
