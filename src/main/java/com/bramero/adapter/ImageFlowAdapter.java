/*
 * Feeds the banner slider pager: each page is a full-bleed ImageView that loads a slider item's
 * cover, and a tap dispatches on the item's method. "web" stores the URL, title and method in
 * MyApplication static fields, then opens either the shareable or the lottery web view, depending
 * on whether the URL contains "shareBtn=1". Both web views require login; otherwise the login
 * screen opens for a result. "article" opens the details screen and logs an analytics event,
 * "topic" opens a term list using article_id as the term id, and anything else shows a toast.
 * mList and mContext come from BasePagerAdapter, and mContext is an Activity, so transitions and
 * startActivityForResult can be used.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bramero.activity.MultiNewsActivity;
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
import com.selbebex.domain.MainListBean.MainListBodyBean.MainListSliderBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

public  class ImageFlowAdapter extends BasePagerAdapter<MainListSliderBean> implements View.OnClickListener{
	/**
	 * Built once in the constructor and shared by every page, so the placeholder, caching and
	 * fade-in settings stay the same across the slider.
	 */
	private DisplayImageOptions mOptions = null;
	public ImageFlowAdapter(Activity context) {
		super(context);
		
		mOptions = new DisplayImageOptions.Builder()//
        .showImageForEmptyUri(R.drawable.slider_feed_list_img)//设置图片Uri为空或是错误的时候显示的图片
        .showImageOnLoading(R.drawable.slider_feed_list_img)//图片加载完成前显示的图片
        .showImageOnFail(R.drawable.slider_feed_list_img)//加载图片出现问题，会显示该图片
        .cacheInMemory(true)//设置加载图片是否在内存中缓存
        .cacheOnDisk(true)//设置加载图片是否在本地缓存，磁盘缓存
        .bitmapConfig(Bitmap.Config.RGB_565)//RGB_565 每个像素占 16bit，比 ARGB_8888 更节约内存
        .displayer(new FadeInBitmapDisplayer(200))//设置加载出来的图片的展示方式。
        .build();
	}

	@Override
	public View createViewItem(int position) {
		MainListSliderBean item = mList.get(position);
		ImageView imageView = new ImageView(mContext);
		imageView.setOnClickListener(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The position is stored in the tag so onClick can fetch the same slider item from mList.
		imageView.setTag(position);
		// The placeholder is set first so the page is not blank while the cover loads
		// asynchronously.
		imageView.setImageResource(R.drawable.slider_feed_list_img);
		ImageLoader.getInstance().displayImage(item.cover, imageView,mOptions);
		return imageView;
	}

	@Override
	public void onClick(View arg0) {
		int position = (Integer) arg0.getTag();
		MainListSliderBean item = mList.get(position);
		if (item != null) {
            // item.method is dereferenced directly, so every slider item must carry a non-null
            // method.
            if (item.method.equals("web")) {
                // The web view intents below carry no extras; the URL and title reach them only
                // through these static fields, set before the activity starts.
                MyApplication.guagua_url = item.url;
                MyApplication.guagua_title=item.title;
                MyApplication.method=item.method;
                if (MyApplication.guagua_url.contains("shareBtn=1")) {
                    StepGuaGuaCanShare();
                } else {
                    stepGuaGuaRewards(item, position);
                }
            } else if (item.method.equals("article")) {
                stepDetailWebView(item, position);
            } else if (item.method.equals("topic")) {
                Intent intent = new Intent(mContext, MultiNewsActivity.class);
                // For topic banners, article_id is reused as the term id sent to
                // MultiNewsActivity.
                int termId = item.article_id;
                intent.putExtra("termId", termId);
                intent.putExtra("termName", item.title);
                mContext.startActivity(intent);
            }else{
            	ToastUtils.toastShort(mContext, "点什么呢！！！你傻啊！！！");
            }
        }
		
	}
	/**进入文章详情*/
    private void stepDetailWebView(MainListSliderBean item, int position) {
        Intent intent = new Intent(mContext, XKSliderDetailsActivity.class);
        intent.putExtra("slider", true);
        Bundle bundle = new Bundle();
        // The whole slider item is serialized into the bundle alongside its id and the detail URL
        // built from that id.
        bundle.putSerializable("sideritem", item);
        bundle.putInt("id", item.article_id);
        bundle.putString("url", UrlContants.getDetail(item.article_id));
        intent.putExtras(bundle);

        HashMap<String, String> map = new HashMap<String, String>();
        // The banner's position is sent as a string, for example "2" for the third page.
        map.put("Banner_index", "" + position);
        MobileAnalytics.onEvent(mContext, "ClickBanner_fromIndex", map);

        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_come_in,
                R.anim.sendactivity_out);
    }

    /**进入可分享的刮刮乐 WebView*/
    private void StepGuaGuaCanShare(){
        if (DataStorer.getInstance().isLogin()) {
            Intent intent = new Intent(mContext,
            		GuaGuaShareWebVeiwActivity.class);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_come_in, 0);
        } else {
            showLoginActivity();
        }
    }

    /**进入刮刮乐获奖界面的 WebView*/
    private void stepGuaGuaRewards(MainListSliderBean item, int position) {
        if (DataStorer.getInstance().isLogin()) {
            Intent intent = new Intent(mContext,
            		GuaGuaLotteryWebViewActivity.class);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_come_in, 0);
        } else {
            showLoginActivity();
        }
    }

    /**跳转到登陆界面*/
    private void showLoginActivity() {
        Intent intent = new Intent(mContext, AuthActivity.class);
        // Request code 100 sends the login result back to the hosting activity's onActivityResult.
        mContext.startActivityForResult(intent, 100);
        mContext.overridePendingTransition(R.anim.activity_pop_up, 0);
    }
}
