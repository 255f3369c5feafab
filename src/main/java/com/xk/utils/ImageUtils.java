/*
 * Decodes image files down to a size limit and writes bitmaps as JPEG, creating parent folders
 * through FileUtils.makeFolders.
 */
package com.xk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

/**
 * 图片的解码和保存
 */
public class ImageUtils {

	/**
	 * 解码图片文件, 结果不超过maxWidth x maxHeight(保持长宽比); 解不出来时返回null
	 */
	public static Bitmap decode(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled; an
		// unreadable file leaves them non-positive.
		BitmapFactory.decodeFile(path, options);
		int width = options.outWidth;
		int height = options.outHeight;
		if (width <= 0 || height <= 0) {
			return null;
		}

		// 先按2的倍数缩小解码, 省内存
		int sampleSize = 1;
		// Doubles the sample size while the halved image still reaches both limits. For 4000x3000
		// with a 1000x1000 limit, 2000x1500 passes, so the size becomes 2; 1000x750 fails on
		// height, so decoding yields 2000x1500.
		while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}

		// 再缩放到限定的大小以内
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		if (scale < 1) {
			int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
			int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
			// createScaledBitmap can return the same object, and recycling it would destroy the
			// result.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		return bitmap;
	}

	/**
	 * 以JPEG格式保存图片, quality为0-100; 目录不存在时先创建
	 */
	public static boolean saveImage(Bitmap bitmap, String path, int quality) {
		if (bitmap == null) {
			return false;
		}
		// The result is ignored; if the folder is missing, opening the stream fails and the method
		// returns false.
		FileUtils.makeFolders(path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
