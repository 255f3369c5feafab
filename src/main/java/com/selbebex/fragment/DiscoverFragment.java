/*
 * Shows the discovery list, loaded from the network on first open or from a cached JSON copy when
 * offline. initData either starts the list's refresh or rebuilds the adapter from the cached_data
 * preference. onPullDown sends the single discovery request (code 27), and onHttpSuccess caches
 * and parses the response, attaches the adapter and may pop up a broadcast dialog. The adapter
 * calls back onChangeAnother, which requests the /random endpoint (code 39); the parsed feed items
 * are then handed to the adapter.
 */
package com.selbebex.fragment;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bramero.adapter.DiscoverNewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.fragment.list.BaseRefreshListFragment;
import com.bramero.widget.AdBroadCastDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.Common;
import com.xk.utils.DataSharedPreferences;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.BroadCastBean;
import com.selbebex.domain.discovery.DiscoveryBean;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscoverFragment extends BaseRefreshListFragment implements
		DiscoverNewsListAdapter.OnDiscoverClickEvent {
	private DiscoverNewsListAdapter adapter;
	private DiscoveryBean mDiscoveryBean;
	/**
	 * This flag is cleared after the first pull-down, so only that pull-down requests discovery
	 * data. Later pull-downs just end the refresh.
	 */
	private boolean isFristOpen = true;
	private DataSharedPreferences mSharedData = null;
	private RelativeLayout ll_content_title;
	@Override
	protected void initView(View view) {
		super.initView(view);
		// Only pull-down refresh stays enabled, which is why onPullUp just ends the refresh.
		mListView.setPullLoadEnabled(false);
		mListView.setScrollLoadEnabled(false);
		ll_content_title = (RelativeLayout) view.findViewById(R.id.ll_content_title);
		ll_content_title.setVisibility(View.GONE);
	}

	/**
	 * TargetApi(11) covers the View.setBottom call below, which the platform added in API level
	 * 11.
	 */
	@TargetApi(11)
	@Override
	protected void initData() {
		mListView.setBottom(0);
		mSharedData = new DataSharedPreferences(mContext);
		// When online, the work is handed to the list's refresh. When offline, the list is rebuilt
		// from the JSON that onHttpSuccess stored under cached_data.
		if(Common.isNetWorkAvailable(mContext)){
			mListView.startRefreshingX();
		}else{
			String data = mSharedData.getString("cached_data");
			// If there is no cached copy, or the parse below returns null, the list stays empty
			// and the error image is shown.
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
		onRefreshComplete();
		switch (resultCode) {
		// Although it is listed first, default catches only codes other than 39, such as 27. Its
		// break keeps it from falling into case 39.
		default:
			// If an adapter is already attached, the response is dropped without being cached or
			// parsed.
			adapter = (DiscoverNewsListAdapter) mListView.getAdapter();
			if(adapter!=null){
				break;
			}
			// The raw JSON is stored before parsing, so it replaces the cached copy even when
			// parsing yields null.
			mSharedData.putString("cached_data", json);
			mDiscoveryBean = JSONParser.parseDisvocer(json);
			if(mDiscoveryBean!=null){
				adapter = new DiscoverNewsListAdapter(mListView.getRefreshableView(), mContext,
						mDiscoveryBean.body, 0);
				adapter.setOnDiscoverClickEvent(this);
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// show the broadcast dialog only once per broadcast id
				if(mDiscoveryBean.body.broadcast!=null&&!DataStorer.getInstance().getAdHistoryIdList().contains(mDiscoveryBean.body.broadcast.broadcast_id)){
					BroadCastBean mBroadCastBean = mDiscoveryBean.body.broadcast;
					// The dialog appears only when the broadcast has a non-null url. Its id is
					// logged to analytics before the dialog is shown.
					boolean isShowBroadCast = 
							mBroadCastBean!=null&&
							mBroadCastBean.url!=null;
					if(isShowBroadCast){
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("id", mBroadCastBean.broadcast_id);
						MobileAnalytics.onEvent(mContext, "ShowAdsLayer_fromDiscovery",
								map);
						AdBroadCastDialog.Builder builder = new AdBroadCastDialog.Builder(mContext);
						
						AdBroadCastDialog alert = builder.create(
								mDiscoveryBean.body.broadcast,0);

						alert.show();
					}
				}
			}
			break;
		case 39:
			// This list is newly created, so the null test below in effect only checks that an
			// adapter exists.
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
