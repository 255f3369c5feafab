/*
 * Shows a single, unpaged article list such as a topic or hot list, with all pull and scroll
 * loading turned off. initData re-reads the origin from the intent. It then either fills the list
 * straight from a serialized list in the "special" bundle or requests mUrl once. onHttpSuccess
 * parses the reply into the adapter. Taps open the details screen, and the back button and the
 * back key both finish with a slide-out animation.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.lidroid.xutils.exception.HttpException;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门文章，专题等无分页listview
 */
public class DiscoverListActivity extends BaseNewsListActivity {
	
	@Override
	protected void initData(){
		super.initData();
		mListView.setPullRefreshEnabled(false);
		mListView.setPullLoadEnabled(false);
		mListView.setScrollLoadEnabled(false);
		
		Intent intent = getIntent();
		// Overrides the value preInit stored: a missing extra now gives -1 instead of 0.
		mFrom = intent.getIntExtra("from", -1);
		if(mFrom == GnfConstants.FROM_PAGE_DISCOVER_SPECIAL){
			// Topic lists arrive ready-made in the intent, so this branch makes no network
			// request.
			Bundle bundle = intent.getBundleExtra("special");
			ArrayList<MainListFeedBean> feedList = (ArrayList<MainListFeedBean>) bundle.getSerializable("data");
			mTitle = bundle.getString("title");
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			mImgTitle.setVisibility(View.GONE);
			mTvTitle.setVisibility(View.VISIBLE);
			if(mTitle != null){
				mTvTitle.setText(mTitle);
			}
			// The adapter is created on the first fill and refilled through updateList afterwards.
			if(adapter == null){
				adapter = new NewsListAdapter(this, feedList, mFrom);
				mListView.setAdapter(adapter);
			}
			else{
				adapter.updateList(feedList);
				adapter.notifyDataSetChanged();
			}
		}
		else{
			// The values 16 and 1 only change the header: 16 shows the hot-article image and 1
			// shows the text title. Every other origin keeps the default title image.
			if(mFrom == 16){
				mImgTitle.setImageResource(R.drawable.navbar_hotarticle);
			}
			else if(mFrom == 1){
				mImgTitle.setVisibility(View.GONE);
				mTvTitle.setVisibility(View.VISIBLE);
				if(mTitle  != null){
					mTvTitle.setText(mTitle);
				}
			}
			// Loads the whole list in one request with flag 3, the same value as TYPE_PULL_FIRST.
			// onHttpSuccess does not consult the flag.
			onHttpGet(mUrl, 3);
		}
	}

	/**
	 * Left empty because this list has pull loading disabled in initData.
	 */
	@Override
	protected void onPullUp() {

	}

	@Override
	protected void onPullDown() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if(adapter != null){
			MainListFeedBean item = (MainListFeedBean) adapter.getItem(position);
			goDetailActiviy(item, mFrom);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_random_scan:
				finishCurActivity();
				break;
			default:
				break;
		}
	}

	@Override  
	protected boolean onHttpSuccess(String result, int flag) {  

		mProgressbar.setVisibility(View.GONE);
		List<MainListFeedBean> feedList = new ArrayList<MainListFeedBean>();
		// Origin 16 reads its items from the "day_hot" key, and every other origin reads them from
		// "list".
		if(mFrom == 16){
			JSONParser.parseList(feedList, null, result,"day_hot");
		}else{
			JSONParser.parseList(feedList, null, result,"list");
		}
		NewsListAdapter adapter = (NewsListAdapter)mListView.getAdapter();
		if(adapter == null){
			adapter = new NewsListAdapter(this, feedList, mFrom);
			mListView.setAdapter(adapter);
		}
		else {  
			adapter.updateList(feedList);
			adapter.notifyDataSetChanged();
		}

		return false;
	}
	@Override  
	protected boolean onHttpFailure(HttpException arg0, String arg1, int flag) {
		// The error image only appears when nothing is listed. Unlike showEmptyReason, this does
		// not change which image it shows.
		if(mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0){
			mImgError.setVisibility(View.VISIBLE);
		}
		mProgressbar.setVisibility(View.GONE);
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key release so that the closing animation in finishCurActivity is
		// used.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishCurActivity();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	private void finishCurActivity(){
		finish();
		overridePendingTransition(R.anim.activity_keep_now_anim,R.anim.activity_come_out);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing is keyed by the class's simple name; it starts here and ends in
		// onPause.
		MobileAnalytics.onResume(this);
		MobileAnalytics.onPageStart(DiscoverListActivity.class.getSimpleName());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobileAnalytics.onPause(this);
		MobileAnalytics.onPageEnd(DiscoverListActivity.class.getSimpleName());
	}

}
