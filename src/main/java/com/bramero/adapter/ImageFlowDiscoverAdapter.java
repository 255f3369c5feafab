/*
 * Builds the pages of a discovery banner slider: each page is an ImageView that loads a
 * DiscoverSliderBean's cover image and stores its list position as its tag. A click reads that tag
 * back, looks up the bean and dispatches on its method string. "web" stores the url, title and
 * method in static MyApplication fields, then opens one of two web activities, or the auth screen
 * when logged out. "article" opens the details activity with the bean and its detail URL. "topic"
 * is passed to the registered OnDiscoverImageFlowClick listener.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bramero.activity.details.XKSliderDetailsActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.xk.utils.ToastUtils;
import com.selbebex.MyApplication;
import com.selbebex.activity.guagua.GuaGuaLotteryWebViewActivity;
import com.selbebex.activity.guagua.GuaGuaShareWebVeiwActivity;
import com.selbebex.domain.discovery.DiscoverSliderBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

/**
 * 图片转播类
 */
public class ImageFlowDiscoverAdapter extends BasePagerAdapter<DiscoverSliderBean> implements View.OnClickListener {

	/**
	 * Built once in the constructor and reused for every page's image load.
	 */
	private DisplayImageOptions mOptions = null;
	/**
	 * Optional; while it is null, clicks on "topic" banners do nothing.
	 */
	private OnDiscoverImageFlowClick mOnDiscoverImageFlowClick;

	public ImageFlowDiscoverAdapter(Activity context) {
		super(context);
		// One placeholder drawable covers the empty-URI, loading and failure states. RGB_565
		// stores two bytes per pixel instead of the four of ARGB_8888, and the fade-in lasts 200
		// ms.
		mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.slider_feed_list_img)
				.showImageOnLoading(R.drawable.slider_feed_list_img).showImageOnFail(R.drawable.slider_feed_list_img)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(200)).build();

	}

	public void setOnDiscoverImageFlowClick(OnDiscoverImageFlowClick onDiscoverImageFlowClick) {
		this.mOnDiscoverImageFlowClick = onDiscoverImageFlowClick;
	}

	@Override
	public View createViewItem(int position) {
		DiscoverSliderBean item = mList.get(position);
		ImageView imageView = new ImageView(mContext);
		imageView.setOnClickListener(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The tag is the only link from a clicked view back to its bean; onClick casts it back to
		// Integer to index mList.
		imageView.setTag(position);
		// The placeholder shows at once, until the asynchronous load replaces it.
		imageView.setImageResource(R.drawable.slider_feed_list_img);
		ImageLoader.getInstance().displayImage(item.cover, imageView, mOptions);
		return imageView;
	}

	@Override
	public void onClick(View arg0) {
		int position = (Integer) arg0.getTag();
		DiscoverSliderBean item = mList.get(position);
		if (item != null) {
			// The match is exact and case-sensitive; any value other than "web", "article" or
			// "topic" falls through to a fixed toast.
			if (item.method.equals("web")) {
				// The intents started below carry no extras; the URL, title and method are left in
				// these static fields before either web activity starts.
				MyApplication.guagua_url = item.url;
				MyApplication.guagua_title = item.title;
				MyApplication.method = item.method;
				// A plain substring match anywhere in the URL: containing "shareBtn=1" picks the
				// share web view, anything else picks the lottery web view.
				if (MyApplication.guagua_url.contains("shareBtn=1")) {
					StepGuaGuaCanShare();

				} else {
					stepGuaGuaRewards(item, position);
				}

			} else if (item.method.equals("article")) {
				stepDetailWebView(item, position);

			} else if (item.method.equals("topic")) {
				if (mOnDiscoverImageFlowClick != null) {
					mOnDiscoverImageFlowClick.onDiscoverImageFlowClick();

				}
			} else {
				ToastUtils.toastShort(mContext, "点什么呢！！！你傻啊！！！");

			}

		}
	}

	private void stepDetailWebView(DiscoverSliderBean item, int position) {
		Intent intent = new Intent(mContext, XKSliderDetailsActivity.class);
		intent.putExtra("slider", true);
		Bundle bundle = new Bundle();
		bundle.putSerializable("sideritem", item);
		bundle.putInt("id", new Integer(item.article_id));
		String articleUrl = UrlContants.getDetail(item.article_id);
		bundle.putString("url", articleUrl);
		intent.putExtras(bundle);
		HashMap<String, String> map = new HashMap<String, String>();
		// The zero-based position is sent as a string under Banner_index, so the first banner logs
		// "0".
		map.put("Banner_index", position + "");
		MobileAnalytics.onEvent(mContext, "ClickBanner_fromIndex", map);
		mContext.startActivity(intent);
		mContext.overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
	}

	private void StepGuaGuaCanShare() {
		if (DataStorer.getInstance().isLogin()) {
			Intent intent = new Intent(mContext, GuaGuaShareWebVeiwActivity.class);
			mContext.startActivity(intent);
			mContext.overridePendingTransition(R.anim.activity_come_in, 0);

		} else {
			showLoginActivity();
		}
	}

	private void stepGuaGuaRewards(DiscoverSliderBean item, int position) {
		if (DataStorer.getInstance().isLogin()) {
			Intent intent = new Intent(mContext, GuaGuaLotteryWebViewActivity.class);
			mContext.startActivity(intent);
			mContext.overridePendingTransition(R.anim.activity_come_in, 0);
		} else {
			showLoginActivity();
		}
	}

	/**
	 * The auth screen starts for request code 100 on the host activity; the banner's own target is
	 * not reopened here after login.
	 */
	private void showLoginActivity() {
		Intent intent = new Intent(mContext, AuthActivity.class);
		mContext.startActivityForResult(intent, 100);
		mContext.overridePendingTransition(R.anim.activity_pop_up, 0);
	}

	/**
	 * Callback for "topic" banners only; it receives neither the bean nor its position.
	 */
	public interface OnDiscoverImageFlowClick {
		void onDiscoverImageFlowClick();
	}

}
