/*
 * Wraps the Universal Image Loader singleton. The static init installs a global configuration with
 * a weak memory cache sized from the heap and a two-day age-limited disk cache. The instance
 * methods build DisplayImageOptions and hand URLs and views to ImageLoader.getInstance(). init
 * must run before any display or clearCache call, because they all rely on the loader it
 * configures. The option builders share caching and sampling settings but differ in placeholders
 * and in the displayer chosen from during and round. The helpers for local sources only prepend
 * the loader's URI scheme, and two static helpers decode and recycle bitmaps directly.
 */
package com.bramero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bramero.widget.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedVignetteBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selbebex.utils.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageManager {
	/**
	 * Lazy singleton; volatile makes the double-checked locking in getInstance publish a fully
	 * built object.
	 */
	private static volatile ImageManager mInstance = null;
	/**
	 * Fade-in length in milliseconds, used by displayFixedDuring.
	 */
	private int IMAGE_DRUTION = 800;

	private ImageManager() {
	}

	public static ImageManager getInstance() {
		if (mInstance == null) {
			synchronized (ImageManager.class) {
				if (mInstance == null) {
					// The second null check inside the lock stops two threads that both passed the
					// first check from building two instances.
					mInstance = new ImageManager();
				}
			}
		}

		return mInstance;
	}

	public static void init(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		int memoryLimit = (int) Runtime.getRuntime().maxMemory();
		// One 1024th of the maximum heap, in bytes: a 256 MB heap (268435456 bytes) gives 262144
		// bytes, or 256 KB.
		int memoryCacheSize = memoryLimit >> 10;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(memoryCacheSize).memoryCacheExtraOptions(480, 800)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new LimitedAgeDiscCache(cacheDir, 60 * 60 * 48))
				.threadPoolSize(2)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheExtraOptions(480, 800, null).discCacheFileCount(100)
				.threadPriority(3).tasksProcessingOrder(QueueProcessingType.FIFO)
				.build();
		// The configuration goes into the loader's global instance, which every display method
		// shares.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The same default resource serves for an empty URI, loading and failure. Context is not read
	 * here, which is why createImageOptions(int) can pass null.
	 */
	public DisplayImageOptions createImageOptions(Context context,
			int defaultRes, int during, int round) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defaultRes).showImageOnLoading(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.ALPHA_8);
		// Each displayer call replaces the previous one. When during and round are both positive,
		// only the circle displayer applies and there is no fade. Zero or negative values leave
		// the builder's default displayer.
		if (during > 0) {
			builder.displayer(new FadeInBitmapDisplayer(during));
		}
		if (round > 0) {
			builder.displayer(new CircleBitmapDisplayer());
		}

		return builder.build();
	}
	
	public DisplayImageOptions createImageDisOptions(Context context,
			int defaultRes, int during, int round) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defaultRes).showImageOnLoading(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.ALPHA_8);
		if (during > 0) {
			builder.displayer(new FadeInBitmapDisplayer(during));
		}
		// round goes through CommonUtil.dip2px before becoming the corner radius, so this variant
		// needs a non-null context whenever round is positive.
		if (round > 0) {
			builder.displayer(new RoundedVignetteBitmapDisplayer(
					CommonUtil.dip2px(context, round), 0));
		}

		return builder.build();
	}
	
	public DisplayImageOptions createDiscoverImageOptions(Context context,
												 int defaultRes, int during, int round) {
		// Unlike the other builders, this one sets no placeholder images and no reset before
		// loading, so the view keeps its previous content while a new image loads.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.ALPHA_8);
		if (during > 0) {
			builder.displayer(new FadeInBitmapDisplayer(during));
		}
		if (round > 0) {
			builder.displayer(new RoundedVignetteBitmapDisplayer(
					CommonUtil.dip2px(context, round), 0));
		}
		
		return builder.build();
	}

	public DisplayImageOptions createImageOptions(int defaultRes) {

		// No fade and no rounding; the null context is never read on this path.
		return createImageOptions(null, defaultRes, 0, 0);

	}

	public void display(ImageView iv, String url) {
		ImageLoader.getInstance().displayImage(url, iv);
	}

	public void display(ImageView iv, String url, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, iv, options);
	}

	public void display(ImageView iv, String url, int defaultRes) {
		ImageLoader.getInstance().displayImage(url, iv,
				createImageOptions(defaultRes));
	}

	public void display(Context context, ImageView iv, String url,
			int defaultRes, int during, int round) {

		DisplayImageOptions options = createImageOptions(context, defaultRes,
				during, round);

		ImageLoader.getInstance().displayImage(url, iv, options);

	}

	public void displayFixedDuring(Context context, ImageView iv, String url,
			int defaultRes) {

		// Fixed 800 ms fade and no rounding.
		DisplayImageOptions options = createImageOptions(null, defaultRes,
				IMAGE_DRUTION, 0);

		ImageLoader.getInstance().displayImage(url, iv, options);

	}

	public void clearCache() {
		// Clears the disk cache first, then the memory cache; both act on the global loader.
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	public static void distoryBitmap(Bitmap bmb){
		// Null or already recycled bitmaps are skipped, so calling this twice on the same bitmap
		// does nothing the second time.
		if (bmb != null && !bmb.isRecycled()) {
			bmb.recycle();
		}
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888, which halves memory
		// for images without alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
	
	public void displayFromSDCard(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + uri, imageView);
    }
	
	public void dispalyFromAssets(String imageName, ImageView imageView) {
        ImageLoader.getInstance().displayImage("assets://" + imageName, imageView);
    }
	
	public void displayFromDrawable(int imageId, ImageView imageView) {
        // The resource id is appended as a decimal number after the drawable scheme.
        ImageLoader.getInstance().displayImage("drawable://" + imageId, imageView);
    }
	
	public void displayFromContent(String uri, ImageView imageView) {
        // The caller passes the URI without its scheme, which is added here.
        ImageLoader.getInstance().displayImage("content://" + uri, imageView);
    }
}
