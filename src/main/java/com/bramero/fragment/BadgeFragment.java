/*
 * Shows a badge grid either for the current user or for another user given by a "uid" argument.
 * initData sets the title and sends one GET request. onHttpSuccess, called back through
 * BaseHttpFragment, parses the reply into BadgeInfo and then either fills the grid with a
 * GuestVisitsAdapter2 or shows the empty-result layout. The views it touches are bound earlier by
 * BaseGridFragment.initView.
 */
package com.bramero.fragment;

import android.os.Bundle;
import android.view.View;

import com.bramero.adapter.GuestVisitsAdapter2;
import com.bramero.data.BadgeInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.JsonPaser;

/**
 *
 * 我的徽章列表
 *
 */
public class BadgeFragment extends BaseGridFragment implements View.OnClickListener {

	/**
	 * Request code sent with every badge request; onHttpSuccess here does not branch on it.
	 */
	private int REQUEST_BADGE_RESULT_CODE = 1001;

	@Override
	protected void initData() {
		// Arguments must be set before the fragment is attached; a null bundle fails on the next
		// line.
		Bundle bundle = getArguments();
		isMine = bundle.getBoolean("isme");
		visitor_name = bundle.getString("title");
		if (isMine) {//我的徽章列表
			mTitle.setText("我的徽章");
			//拉取徽章列表
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, "http://api.feeds.example/user/badge", this, REQUEST_BADGE_RESULT_CODE);
		} else {//别人的徽章列表
			if (visitor_name != null) {
				mTitle.setText(visitor_name + " 的徽章");
			} else {
				mTitle.setText("Ta 的徽章");
			}
			String uid = bundle.getString("uid");
			// Without a uid no request is sent, so the grid stays empty and only the title shows.
			if(uid != null){
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, "http://api.feeds.example/user/badge?uid="+uid, this, REQUEST_BADGE_RESULT_CODE);
			}
		}
	}

	@Override
	protected boolean onHttpSuccess(String result, int reqCode) {
		if (rl_network_error.isShown()) {
			rl_network_error.setVisibility(View.GONE);
		}
		BadgeInfo badgeInfo = JsonPaser.paser(result, BadgeInfo.class);
		// Only a parsed reply whose code is "0" updates the screen; any other reply changes
		// nothing beyond hiding the error layout.
		if (badgeInfo != null && badgeInfo.code.equals("0")) {
			if (visitor_name != null) {
				mTitle.setText(visitor_name + " 的徽章");
			} else {
				mTitle.setText("Ta 的徽章");
			}
			if (badgeInfo.body.size() > 0) {
				GuestVisitsAdapter2 mGridAdapter = new GuestVisitsAdapter2(getActivity(), badgeInfo.body);
				mGridView.setAdapter(mGridAdapter);
		        if (isMine) {
		        	// The title carries the count, e.g. three badges give "我的徽章 ( 3 )".
		        	mTitle.setText("我的徽章 ( " + badgeInfo.body.size() + " )");
		        } else {
				    mTitle.setText((visitor_name != null ? visitor_name : "Ta") +" 的徽章 ( " + badgeInfo.body.size() + " )");
		        }
				mGridAdapter.notifyDataSetChanged();
			} else {
		        if (isMine) {
		        	mTitle.setText("我的徽章 ( 0 )");
		        } else {
				    mTitle.setText((visitor_name != null ? visitor_name : "Ta") +"的徽章 ( 0 )");
		        }
				rl_none_result.setVisibility(View.VISIBLE);
			}			
		}
		return false;
	}
}
