/*
 * Deletes the contents of the app's cache, external cache and files directories, and two named
 * WebView databases. Each directory method passes its root to deleteFilesByDirectory, which
 * empties the root recursively and keeps the root itself.
 */
package com.selbebex.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存和文件
 */
public class DataCleanManager {

	/**
	 * 清除内部缓存 /data/data/包名/cache
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * 清除外部缓存 /sdcard/Android/data/包名/cache
	 */
	public static void cleanExternalCache(Context context) {
		// getExternalCacheDir returns null when external storage is unavailable;
		// deleteFilesByDirectory then does nothing.
		deleteFilesByDirectory(context.getExternalCacheDir());
	}

	/**
	 * 清除 /data/data/包名/files
	 */
	public static void cleanFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}

	/**
	 * 清除网页(WebView)的缓存数据库
	 */
	public static void clearCache(Context context) {
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
	}

	/**
	 * 删除目录里的全部内容, 目录本身保留
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.isDirectory()) {
			File[] files = directory.listFiles();
			if (files != null) {
				for (File item : files) {
					if (item.isDirectory()) {
						// A directory's children are removed first because File.delete fails on a
						// non-empty directory. Delete results are ignored, so items that cannot be
						// removed are skipped without notice.
						deleteFilesByDirectory(item);
					}
					item.delete();
				}
			}
		}
	}
}
