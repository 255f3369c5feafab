/*
 * Shows the same discovery list as DiscoverFragment, with the same network-or-cache loading, the
 * same code 27 and 39 requests and the same adapter callback. It shows no broadcast dialog. It
 * also pauses image loading while the list scrolls and keeps the floating title visible.
 */
package com.selbebex.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bramero.adapter.DiscoverNewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.fragment.list.BaseRefreshListFragment;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.xk.utils.Common;
import com.xk.utils.DataSharedPreferences;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.DiscoveryBean;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

public class DiscoverFragment3 extends BaseRefreshListFragment implements
		DiscoverNewsListAdapter.OnDiscoverClickEvent {
	private DiscoverNewsListAdapter adapter;
	private DiscoveryBean mDiscoveryBean;
	private boolean isFristOpen = true;
	private DataSharedPreferences mSharedData = null;
	private RelativeLayout ll_content_title;
	@Override
	protected void initView(View view) {
		super.initView(view);
		mListView.setPullLoadEnabled(false);
		mListView.setScrollLoadEnabled(false);
		// With both flags true, Universal Image Loader stops loading images while the list scrolls
		// or flings.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		ll_content_title = (RelativeLayout) view.findViewById(R.id.ll_content_title);
		ll_content_title.setVisibility(View.VISIBLE);//添加悬浮title
	}

	@Override
	protected void initData() {
		mSharedData = new DataSharedPreferences(mContext);
		// When offline, the list comes from the cached_data preference. A missing copy or a null
		// parse result shows the error image.
		if(Common.isNetWorkAvailable(mContext)){
			mListView.startRefreshingX();
		}else{
			String data = mSharedData.getString("cached_data");
			if(!TextUtils.isEmpty(data)){
				mDiscoveryBean = JSONParser.parseDisvocer(data);
				if(mDiscoveryBean!=null){
					adapter = new DiscoverNewsListAdapter(mListView.getRefreshableView(), mContext,
							mDiscoveryBean.body, 0);
					adapter.setOnDiscoverClickEvent(this);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else{
					mImgError.setVisibility(View.VISIBLE);
				}
			}else{
				mImgError.setVisibility(View.VISIBLE);
			}
		}
		}
	@Override
	protected void onPullUp() {
		onRefreshComplete();
	}

	@Override
	protected void onPullDown() {
		// Only the first pull-down requests data, under code 27; later pull-downs just end the
		// refresh.
		if (isFristOpen) {
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,UrlContants.getDiscoveryUrl(), this,
					27);
			isFristOpen = false;
		} else {
			onRefreshComplete();
		}
	}

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		// The refresh ends before any branch runs.
		onRefreshComplete();
		// Although default is listed first, it handles every code except 39.
		switch (resultCode) {
		default:
			// If an adapter is already attached, the response is ignored. Otherwise the response
			// is cached before it is parsed and shown.
			adapter = (DiscoverNewsListAdapter) mListView.getAdapter();
			if(adapter!=null){
				break;
			}
			mSharedData.putString("cached_data", json);
			mDiscoveryBean = JSONParser.parseDisvocer(json);
			if(mDiscoveryBean!=null){
				adapter = new DiscoverNewsListAdapter(mListView.getRefreshableView(), mContext,
						mDiscoveryBean.body, 0);
				adapter.setOnDiscoverClickEvent(this);
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			break;
		case 39:
			// This list is never null, so the test only requires an adapter from an earlier load.
			ArrayList<MainListFeedBean> mListFeedBeans = new ArrayList<MainListFeedBean>();
			JSONParser.paraseDiscoverRandom(mListFeedBeans, json);
			if(mListFeedBeans!=null&&adapter!=null){
				adapter.setChageAnotherNotify(mListFeedBeans);
			}
			break;
		} 
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
   
	}

	@Override
	public void onChangeAnother() {
		if (Common.isNetworkConnected(mContext)) {
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getDiscoveryUrl()+"/random",
					this, 39);
			MobileAnalytics.onEvent(mContext, "ClickShuffleRandom_fromDiscoveryRandom");
		} else {
			ToastUtils.toastShort(mContext, "无法获取网络链接，请检查网络");
		}
	}
}
