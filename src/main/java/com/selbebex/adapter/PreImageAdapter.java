/*
 * Shows one full-screen WebView page per image URL in a ViewPager. Each image is rendered inside a
 * small generated HTML page that fits it to the width, and a tap on the page calls
 * closeBigImageView through the JavaScript bridge registered as "android". Pages leaving the pager
 * go into a pool, and later instantiateItem calls take views from it, so WebViews are reused
 * rather than recreated.
 */
package com.selbebex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selbebex.activity.articledetail.WebViewJS2Java;
import com.selbebex.ui.MyWebView;

import java.util.ArrayList;

public class PreImageAdapter extends PagerAdapter {
	private String TagL = "PreImageAdapter";
	private boolean isFromDetail = false;
	private Context context;
	private ArrayList<String> imageUrls;
	private ViewPager viewPager;
	private boolean isAvatar;
	/**
	 * Pool of detached WebViews, filled by destroyItem and drained from its head by setWebView.
	 */
	private ArrayList<MyWebView> viewList;

	public PreImageAdapter(Context context, ViewPager viewpager,
			ArrayList<String> listData, boolean isAvatar, boolean isFromDetail) {
		this.context = context;
		imageUrls = listData;
		this.viewPager = viewpager;
		this.isAvatar = isAvatar;
		this.isFromDetail = isFromDetail;
		viewList = new ArrayList<MyWebView>();
	}

	public void setCurrentViewPager(int position) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The WebView itself serves as the page key that instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		MyWebView wv_bigimg = null;
		wv_bigimg = setWebView(imageUrls.get(position), position);
		container.addView(wv_bigimg);
		wv_bigimg.requestFocus();
		return wv_bigimg;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private MyWebView setWebView(String bigImageUrl, int position) {
		// Chooses the URL to load. A URL whose text after the last dot contains gif is used as is;
		// otherwise the first attach/img segment becomes attach/w640, so .../attach/img/a.jpg
		// loads .../attach/w640/a.jpg. A URL without that segment is left unchanged.
		String smallImgUrl = "";
		if (!TextUtils.isEmpty(bigImageUrl)
				&& bigImageUrl.contains(".")
				&& bigImageUrl.substring(bigImageUrl.lastIndexOf("."))
						.contains("gif")) {
			smallImgUrl = bigImageUrl;
		} else {
			if (isAvatar) {
				if (bigImageUrl.contains("attach/img")) {
					smallImgUrl = bigImageUrl.replaceFirst("attach/img",
							"attach/w640");
				} else {
					smallImgUrl = bigImageUrl;
				}
			} else {
				smallImgUrl = bigImageUrl.replaceFirst("attach/img",
						"attach/w640");
			}
		}

		MyWebView wv_bigimg = null;
		// Only a newly built WebView is configured; a pooled one already carries these settings
		// and the bridge, so this set-up runs once per view.
		if (viewList.isEmpty()) {
			wv_bigimg = new MyWebView(context);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			wv_bigimg.setLayoutParams(layoutParams);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				wv_bigimg
						.getSettings()
						.setAllowUniversalAccessFromFileURLs(
								true);
			}
			wv_bigimg.getSettings().setJavaScriptEnabled(true);
			WebViewJS2Java wJS2J = new WebViewJS2Java(context);
			wv_bigimg.addJavascriptInterface(wJS2J, "android");
			wv_bigimg.getSettings().setUseWideViewPort(true);
			wv_bigimg.setBackgroundColor(Color.parseColor("#3b3b3b"));
			wv_bigimg.getSettings().setLoadWithOverviewMode(true);
			// Pinch zoom stays on, while the on-screen zoom buttons are hidden on API levels above
			// 10.
			wv_bigimg.getSettings().setBuiltInZoomControls(true);
			if (Build.VERSION.SDK_INT > 10) {
				wv_bigimg.getSettings().setDisplayZoomControls(false);
			}
			wv_bigimg.setVerticalScrollBarEnabled(false);
			wv_bigimg.setHorizontalScrollBarEnabled(false);
			wv_bigimg.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT > 11) {
				wv_bigimg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} else {
			wv_bigimg = viewList.remove(0);
		}
		// The tag is reset on each bind, so a reused view reports the page it now shows.
		wv_bigimg.setTag(position);
		// 图片地址放入JS字符串前先转义，防止注入
		String jsImgUrl = smallImgUrl.replace("\\", "\\\\")
				.replace("\"", "\\\"").replace("<", "\\x3c");
		// onLoad preloads the image to learn its natural size, then shows it at 100% width.
		// onResize takes scale as natural width over shown width or its inverse, whichever is at
		// least 1. It sizes a background-coloured bar to ceil(30 × scale) px and pulls it up by
		// its own height, over the image's bottom. Example: a 1280 px image shown at 640 px gives
		// scale 2 and a 60 px bar.
		String data = "<html>\n"
				+ "<head>\n"
				+ "     <style>\n"
				// 背景大图
				+ "          html,body{background:#3b3b3b;margin:0;padding:0;}"
				+ "          *{-webkit-tap-highlight-color:rgba(0, 0, 0, 0);}\n"
				+ "     </style>\n"
				+ "     <script type=\"text/javascript\">\n"
				+ "     var imgUrl = \""
				+ jsImgUrl
				+ "\";"
				+ "     var objImage = new Image();\n"
				+ "     var realWidth = 0;\n"
				+ "     var realHeight = 0;\n"
				+ "\n"
				+ "     function onLoad() {\n"
				+ "          objImage.onload = function() {\n"
				+ "               realWidth = objImage.width;\n"
				+ "               realHeight = objImage.height;\n"
				+ "\n"
				+ "               document.gagImg.src = imgUrl;\n"
				+ "               onResize();\n"
				+ "          }\n"
				+ "          objImage.src = imgUrl;\n"
				+ "     }\n"
				+ "\n"
				+ "     function onResize() {\n"
				+ "          var scale = 1;\n"
				+ "          var newWidth = document.gagImg.width;\n"
				+ "          if (realWidth > newWidth) {\n"
				+ "               scale = realWidth / newWidth;\n"
				+ "          } else {\n"
				+ "               scale = newWidth / realWidth;\n"
				+ "          }\n"
				+ "\n"
				+ "          hiddenHeight = Math.ceil(30 * scale);\n"
				+ "          document.getElementById('hiddenBar').style.height = hiddenHeight + \"px\";\n"
				+ "          document.getElementById('hiddenBar').style.marginTop = -hiddenHeight + \"px\";\n"
				+ "     }\n" + "     </script>\n" + "</head>\n"
				+ "<body onload=\"onLoad()\" onresize=\"onResize()\" onclick=\"window.android.closeBigImageView()\">\n"
				+ "     <table style=\"width: 100%;height:100%;\">\n"
				+ "          <tr style=\"width: 100%;\">\n"
				// <!-- td内嵌套div，内容在手机端纵向居中，并可以通过webview左右滑动查看横向多余部分 -->
				+ "               <td valign=\"middle\" align=\"center\" style=\"width: 100%;\">\n"
				+ "                    <div style=\"display:block\">\n"
				+ "                         <img name=\"gagImg\" src=\"\" width=\"100%\" style=\"\" />\n"
				+ "                         <div id=\"hiddenBar\" style=\"position:relative;background:#3b3b3b;\"></div>\n"
				+ "                    </div>\n" + "               </td>\n"
				+ "          </tr>\n" + "     </table>\n" + "</body>\n"
				+ "</html>";
		// With a null base URL the page gets about:blank as its base; the image address reaches it
		// only through the script variable.
		wv_bigimg.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		return wv_bigimg;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		MyWebView v = (MyWebView) object;
		// The view is detached rather than destroyed, so it goes back to the pool for the next
		// instantiateItem.
		container.removeView(v);
		viewList.add(v);
	}
}
