/*
 * Builds intents for taking a photo, picking an image and cropping one; the caller starts them and
 * reads the result. The pick and crop intents share putCropExtras, which asks for a 1:1 crop
 * scaled to CROP_SIZE pixels and written as JPEG to outUri.
 */
package com.selbebex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照, 从相册选图和裁剪图片的Intent
 */
public class GetPictureUtil {

	/** 裁剪后头像的边长 */
	private static final int CROP_SIZE = 120;

	/**
	 * 拍照, 照片写到outUri
	 */
	public static Intent takePhoto(Context context, Uri outUri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		return intent;
	}

	/**
	 * 从相册选一张图并裁剪成正方形, 结果写到outUri
	 */
	public static Intent selectFromAlbum(Context context, Uri outUri) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		putCropExtras(intent, outUri);
		return intent;
	}

	/**
	 * 把inUri的图片裁剪成正方形, 结果写到outUri, 同时以"data"附带裁剪后的小图
	 */
	public static Intent cropImage(Context context, Uri outUri, Uri inUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(inUri, "image/*");
		putCropExtras(intent, outUri);
		// Overrides the false that putCropExtras just set, so this line must stay after that call.
		intent.putExtra("return-data", true);
		return intent;
	}

	private static void putCropExtras(Intent intent, Uri outUri) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP_SIZE);
		intent.putExtra("outputY", CROP_SIZE);
		intent.putExtra("scale", true);
		// With return-data false, only outUri receives the result unless a later line overrides
		// it, as cropImage does.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}
}
