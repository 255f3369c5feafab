/*
 * Path and file helpers on java.io.File, plus an assets reader. The checks return false or empty
 * results instead of throwing, and readAssetsFileToString closes its stream in finally.
 */
package com.xk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 文件和目录操作
 */
public class FileUtils {

	/**
	 * SD卡上subDir的绝对路径, 如"gaonengfun/"得到"/sdcard/gaonengfun/"。目录不会被创建。
	 */
	public static String getSdCardFilePath(String subDir) {
		// Only joins strings; it does not check that external storage is mounted.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + subDir;
	}

	public static boolean isFolderExist(String directoryPath) {
		if (directoryPath == null || directoryPath.length() == 0) {
			return false;
		}
		return new File(directoryPath).isDirectory();
	}

	/**
	 * 创建文件路径filePath所在的目录(含上级目录)
	 */
	public static boolean makeFolders(String filePath) {
		// Works on the parent of filePath, so pass a file path: "a/b/c.jpg" creates a/b. A bare
		// "c.jpg" has no parent and returns false.
		File folder = new File(filePath).getParentFile();
		if (folder == null) {
			return false;
		}
		// isDirectory is checked first because mkdirs returns false when the folder already
		// exists.
		return folder.isDirectory() || folder.mkdirs();
	}

	public static boolean deleteFile(String path) {
		if (path == null || path.length() == 0) {
			// A null or empty path counts as already deleted, and so does a path that does not
			// exist.
			return true;
		}
		File file = new File(path);
		return !file.exists() || file.delete();
	}

	/**
	 * 读出assets里的文本文件(UTF-8); 读不到时返回""
	 */
	public static String readAssetsFileToString(Context context, String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			// Bytes are collected first and decoded once, so multi-byte UTF-8 characters split
			// across 4096-byte reads stay intact.
			return bos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
