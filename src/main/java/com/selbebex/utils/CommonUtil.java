/*
 * Static helpers that mostly forward to Common and StringUtils, plus a converter from a slider
 * entry to a feed entry. getNetworkType reduces Common's connection checks to a three-value code.
 * sliderBean2FeedBean builds a feed bean that describes a single-image article.
 */
package com.selbebex.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.bramero.data.feeds.Counter;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.MetaItem;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.xk.utils.Common;
import com.xk.utils.StringUtils;

import java.util.ArrayList;

/**
 * 常用工具
 */
public class CommonUtil {

	public static int dip2px(Context context, float dipValue) {
		return Common.dip2px(context, dipValue);
	}

	/**
	 * 屏幕尺寸
	 */
	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Metrics come from the activity's default display, so the activity must not be null.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 网络状态: 0 没有网络, 1 WIFI, 2 其他网络(手机流量等)
	 */
	public static int getNetworkType(Context context) {
		// Checked first because Common.getNetworkType returns -1 when disconnected, and -1 would
		// otherwise map to 2.
		if (!Common.isNetworkConnected(context)) {
			return 0;
		}
		return Common.getNetworkType(context) == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static String md5(String str) {
		// A digest failure, including a null str, surfaces as StringUtils.md5's RuntimeException.
		return StringUtils.md5(str);
	}

	/**
	 * 轮播图条目转成文章条目(分享界面用): id取article_id, 封面作为唯一的一张图
	 */
	public static MainListFeedBean sliderBean2FeedBean(MainListBean.MainListBodyBean.MainListSliderBean slider) {
		MainListFeedBean feed = new MainListFeedBean();
		feed.id = slider.article_id;
		feed.title = slider.title;
		feed.share = slider.share;
		feed.cover = slider.cover;
		feed.share_cover = slider.cover;

		feed.meta = new Meta();
		// The count 1 matches the single MetaItem added below.
		feed.meta.counter = 1;
		feed.meta.list = new ArrayList<MetaItem>();
		MetaItem item = new MetaItem();
		item.cover = slider.cover;
		feed.meta.list.add(item);

		// counter is never null in the result; without a slider counter, its fields keep Counter's
		// defaults.
		feed.counter = new Counter();
		if (slider.counter != null) {
			feed.counter.comments = slider.counter.comments;
			feed.counter.likes = slider.counter.likes;
			feed.counter.share = slider.counter.share;
			feed.counter.views = slider.counter.views;
			feed.counter.has_like = slider.counter.has_like;
		}
		return feed;
	}
}
