/*
 * Shows a swipeable full-screen pager of images, taken either from an intent bundle of URLs or
 * from a single avatar URL, and lets the user save or share the page on screen. onCreate reads the
 * intent into imageUrls and imageIndex, wires the views, then builds the adapter, and finishes at
 * once if the start index is out of range. imgurl follows the selected page through
 * onPageSelected, and the save path reads it on a worker thread. Saving compresses the loaded
 * bitmap to JPEG, or for GIF URLs copies the raw HTTP body, then posts to the handler, which shows
 * a toast and asks the media scanner to index the file.
 */
package com.selbebex.activity.showbigimg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.umeng.ShareActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.MetaItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.message.PushAgent;
import com.xk.utils.FileUtils;
import com.xk.utils.StringUtils;
import com.selbebex.adapter.PreImageAdapter;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.utils.Contexts;

import im.naodong.gaonengfunaaa.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

/**
 * 预览大图activity
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShowBigImage extends BaseActivity implements ImageLoadingListener, View.OnClickListener, ViewPager.OnPageChangeListener {
	private static final String TAG = "ShowBigImage";
	private int screenWidth, screenHeight;
	private String imgurl;
	/**
	 * Start page, read from the bundle's "index" unless "detailurl" matches an entry; stays 0 in
	 * avatar mode.
	 */
	public int imageIndex = 0;
	private ArrayList<String> imageUrls;
	private ViewPager viewPager;
	/**
	 * Posted by the worker thread after either save path succeeds, JPEG or GIF.
	 */
	private static final int GET_JPG_IMAGE_OK = 2;
	private String url;
	private View rl_root;
	private PreImageAdapter imgAdapter;
	/**
	 * External storage folder ending in a slash, or null when storage is not mounted; a null value
	 * turns saving into a no-op.
	 */
	private String imgBaseUrl;
	private TextView index_count, index_count_sum, tv_sprit;
	private ImageButton btn_saveimg, btn_share_img; // 保存图片的按钮
	public static final int LONGBIGIMG = -0xb;// 长图
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and can show a toast for the worker thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_JPG_IMAGE_OK:
				Toast.makeText(ShowBigImage.this, "已成功保存到相册gaonengfun", Toast.LENGTH_SHORT).show();
				// msg.obj is the full saved path built as imgBaseUrl + imgName; scanning it lets
				// gallery apps list the new file.
				url = msg.obj.toString();
				MediaScannerConnection.scanFile(ShowBigImage.this, new String[] { url }, null, null);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Set when the intent has no "imgurls" bundle; init then hides the counter, save and share
	 * controls.
	 */
	private boolean isAvartar = false;
	public static final int NORMALIMG = -0xc;// 图片
	private boolean isFromDetail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showbigimg);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		PushAgent.getInstance(this).onAppStart();
		if (!Contexts.comeFromPreLookImage) {
			Contexts.comeFromPreLookImage = true;
		}
		imgBaseUrl = getSDcardUrl();
		viewPager = (ViewPager) findViewById(R.id.pre_image_viewPager);
		imageUrls = new ArrayList<String>();
		// getImageUrlListData must run before init, which reads the list size and isAvartar, and
		// before setViewPagerAdapter, which bounds-checks imageIndex.
		getImageUrlListData();
		init();
		setViewPagerAdapter();
	}

	private void setViewPagerAdapter() {
		// Example: three URLs with imageIndex 5, or an empty "keys" list, fail this check and
		// close the screen.
		if (imageIndex < imageUrls.size() && imageIndex >= 0) {
			imgAdapter = new PreImageAdapter(this, viewPager, imageUrls, isAvartar, isFromDetail);
			imgurl = imageUrls.get(imageIndex);
			viewPager.setAdapter(imgAdapter);
			viewPager.setOnPageChangeListener(this);
			// The page-0 case logs the view event here, using the same event names as
			// onPageSelected.
			if (imageIndex != 0) {
				imgAdapter.setCurrentViewPager(imageIndex);
			} else {
				if (isFromDetail) {
					MobileAnalytics.onEvent(this, "ShowLargePic_fromDetail");
				} else {
					MobileAnalytics.onEvent(this, "ShowLargePic_fromArticleList");
				}
			}
			imgAdapter.notifyDataSetChanged();
		} else {
			finish();
		}
	}

	private void getImageUrlListData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("imgurls");
		if (bundle != null) {
			// "keys" holds the whole list; a "detailurl" found in it overrides "index", so keys a,
			// b, c with detailurl b start at 1 whatever "index" says.
			imageUrls.addAll(bundle.getStringArrayList("keys"));
			String url = bundle.getString("detailurl");
			imageIndex = bundle.getInt("index");
			isFromDetail = bundle.getBoolean("isFromDetail", false);
			if (url != null) {
				for (int i = 0; i < imageUrls.size(); i++) {
					if (url.equals(imageUrls.get(i))) {
						imageIndex = i;
						break;
					}
				}

			}
		} else {
			// Avatar mode shows one image from "avartarUrl", and imageIndex stays 0.
			isAvartar = true;
			imageUrls.add(intent.getStringExtra("avartarUrl"));
		}

	}

	private boolean isGifimage() {
		// Checks the text after the last dot of imgurl: a URL ending "x.gif?w=1" gives ".gif?w=1"
		// and counts as GIF; null or no dot gives false.
		return imgurl == null || imgurl.lastIndexOf(".") < 0 ? false : imgurl.substring(imgurl.lastIndexOf(".")).contains("gif");
	}

	private void init() {
		tv_sprit = (TextView) findViewById(R.id.tv_sprit);
		index_count = (TextView) findViewById(R.id.bottom_index_count);
		index_count_sum = (TextView) findViewById(R.id.bottom_index_count_sum);
		// The total is set once here; the current position is filled in by onPageSelected.
		index_count_sum.setText("" + imageUrls.size());
		rl_root = findViewById(R.id.rl_root);
		btn_saveimg = (ImageButton) findViewById(R.id.iv_bitmap_save_img);
		btn_share_img = (ImageButton) findViewById(R.id.iv_bitmap_share_img);
		btn_saveimg.setOnClickListener(this);
		btn_share_img.setOnClickListener(this);
		if (isAvartar) {
			index_count.setVisibility(View.INVISIBLE);
			index_count_sum.setVisibility(View.INVISIBLE);
			btn_saveimg.setVisibility(View.INVISIBLE);
			btn_saveimg.setClickable(false);
			tv_sprit.setVisibility(View.INVISIBLE);
			btn_share_img.setVisibility(View.INVISIBLE);// 小头像不需要分享更不需要浏览大图功能
		}
	}

	/**
	 * Reads the stream to its end in 1 KB chunks; an IOException drops what was read and returns
	 * an empty array.
	 */
	private byte[] getByte(InputStream is) {
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int rc = 0;
		try {
			while ((rc = is.read(buff, 0, buff.length)) != -1) {
				swapStream.write(buff, 0, rc);
			}
			return swapStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Any load failure shows a toast and closes the preview.
		Toast.makeText(this, "加载图片失败,请检查网络之后再试一次", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		btn_saveimg.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_bitmap_save_img:
			MobileAnalytics.onEvent(this, "ClickSavePic_fromDetail");
			saveImage();
			break;
		case R.id.iv_bitmap_share_img:
			onShareClick();
			break;

		default:
			break;
		}
	}

	private void onShareClick() {
		Intent intent = new Intent(this, ShareActivity.class);
		MainListFeedBean feedBean = new MainListFeedBean();
		MetaItem item = new MetaItem();
		// Uses the pager's current item rather than imgurl; the feed bean carries that one URL as
		// share link, cover and item URL, and "frombitmap" marks it as a shared image.
		int index = viewPager.getCurrentItem();
		if (index < imageUrls.size()) {
			feedBean.share = imageUrls.get(index);
			item.cover = imageUrls.get(index);
			item.url = imageUrls.get(index);
			feedBean.meta = new Meta();
			feedBean.meta.list = new ArrayList<MetaItem>();
			feedBean.meta.list.add(item);
			intent.putExtra("from_article_detail", isFromDetail);
			intent.putExtra("feed", feedBean);
			intent.putExtra("frombitmap", true);
			startActivity(intent);
		}
	}

	/**
	 * 生成保存用的文件名，出错时返回原url
	 * 
	 * @param url
	 */
	private String getSaveFileName(String url) {
		try {
			// Example: a URL ending "/p/cat.jpg" gives "GNF_cat_" plus the first five md5
			// characters of the whole URL plus ".jpg", so equal names from different paths differ;
			// a name with no dot makes substring throw and the URL is returned.
			String imgName = url.substring(url.lastIndexOf("/") + 1);
			String tail = imgName.substring(imgName.lastIndexOf("."));
			String fileName = imgName.substring(0, imgName.lastIndexOf("."));
			return "GNF_" + fileName + "_" + StringUtils.md5(url).substring(0, 5) + tail;
		} catch (Exception e) {
			e.printStackTrace();
			return url;
		}
	}

	private void saveImage() {
		// When storage was missing at startup, nothing happens here beyond that earlier toast.
		if (imgBaseUrl != null) {
			Toast.makeText(this, "正在保存图片，请稍候...", Toast.LENGTH_SHORT).show();
			new Thread(new Runnable() {
				public void run() {
					try {
						// The file name comes from the pager's current item, while the GIF check
						// and the image source use imgurl.
						int index = viewPager.getCurrentItem();
						if (index < imageUrls.size()) {
							String tempImgurl = imageUrls.get(index);// 不带一串md5码的url
							FileOutputStream fos = null;
							String imgName = getSaveFileName(tempImgurl);
							File appDir = new File(imgBaseUrl);
							if (!appDir.exists()) {
								// mkdir creates only the last folder level; the GIF path uses
								// FileUtils.makeFolders instead.
								appDir.mkdir();
							}
							if (!isGifimage()) {// 普通图片的保存
								// A blocking load is allowed because this runs on the worker
								// thread.
								Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imgurl);
								File file = new File(appDir, imgName);
								try {
									file.createNewFile();
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									fos = new FileOutputStream(file);
									// Written as JPEG at quality 100 whatever the source format
									// was.
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
									fos.flush();
									Message msg = Message.obtain();
									msg.what = GET_JPG_IMAGE_OK;
									// imgBaseUrl ends with a slash, so this string is the same
									// path as the file written above.
									msg.obj = imgBaseUrl + imgName;
									handler.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									if (fos != null) {
										fos.close();
									}
								}
							} else {
								// 如果是gif动态图的保存
								if (saveGif(imgBaseUrl + imgName)) {
									// GIFs are copied byte for byte, because a decoded Bitmap
									// holds only one frame and would lose the animation.
									Message msg = Message.obtain();
									msg.what = GET_JPG_IMAGE_OK;
									msg.obj = imgBaseUrl + imgName;
									handler.sendMessage(msg);
								}
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Turns every exception from download into false, so the worker posts no success message.
	 */
	private boolean saveGif(String fileName) {
		boolean isSuc = false;
		try {
			return download(imgurl, fileName);
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuc;
	}

	/**
	 * Returns true only after copying the whole body; e.g. a 404 gives 404 / 100 = 4 and returns
	 * false, as does a content length of 0 or the unknown value -1.
	 */
	private boolean download(String urlStr, String filePath) throws Exception {
		URL url = null;
		HttpURLConnection urlConn = null;
		InputStream is = null;
		boolean flag = false;
		url = new URL(urlStr);
		urlConn = (HttpURLConnection) url.openConnection();
		// Asks for an uncompressed body, so the bytes written to disk are the raw GIF.
		urlConn.setRequestProperty("Accept-Encoding", "identity");
		int respCode = urlConn.getResponseCode();
		if ((respCode / 100) != 2) {
			return flag;
		}
		is = urlConn.getInputStream();
		if (urlConn.getContentLength() <= 0) {
			if (is != null) {
				is.close();
			}
			urlConn.disconnect();
			return flag;
		}
		if (is != null) {
			FileUtils.makeFolders(filePath);
			File file = new File(filePath);
			// Removes an earlier copy so that saving the same image again overwrites it.
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int readSize = 0;
				int finishedSize = 0;
				while ((readSize = is.read(buf)) > 0) {
					fos.write(buf, 0, readSize);
					finishedSize += readSize;
				}
			} finally {
				// Stream and connection are closed even when a write fails; the exception still
				// reaches saveGif.
				if (fos != null) {
					fos.close();
				}
				is.close();
				urlConn.disconnect();
			}
			return true;
		}

		return flag;
	}

	private String getSDcardUrl() {
		// 获取sdcard的路径：外存目录
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "请插入sd卡，再保存", Toast.LENGTH_SHORT).show();
			return null;
		} else {
			// The trailing slash lets callers append a file name directly.
			return Environment.getExternalStorageDirectory() + "/gaonengfun/";
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking here is paired with onPageEnd in onPause.
		MobileAnalytics.onPageStart("ShowBigImage");
		MobileAnalytics.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("ShowBigImage");
		MobileAnalytics.onPause(this);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int selectedIndex) {
		if (isFromDetail) {
			MobileAnalytics.onEvent(this, "ShowLargePic_fromDetail");
		} else {
			MobileAnalytics.onEvent(this, "ShowLargePic_fromArticleList");
		}
		// The counter is one-based, so page 0 shows "1".
		index_count.setText("" + (selectedIndex + 1));
		// Keeps imgurl on the selected page so the GIF check and the bitmap save follow the user's
		// swipes.
		imgurl = imageUrls.get(selectedIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pager and adapter references when the activity is destroyed.
		viewPager = null;// 腾出垃圾的空间
		imgAdapter = null;
	}
	@Override
	public void finish() {
		super.finish();
		// Turns off the exit animation on every close path, including back press and load failure.
		super.overridePendingTransition(0, 0);
	}
}
