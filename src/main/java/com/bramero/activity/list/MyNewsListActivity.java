/*
 * Lists a user's collected, commented or liked articles in pages, for the current user or for
 * another user. initData picks the title image from mFrom and, when extras are present, reads
 * "userId" and loads page 1. Pull-up loads the next page, while pull-down only ends the gesture.
 * loadList maps mFrom to the matching user-list URL, with LOAD_COUNT_MAX as the page size.
 * onHttpSuccess prepends or appends each page and undoes the page step when a page comes back
 * empty. For the current user's collection it also stores the ids of all listed articles through
 * DataStorer.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  收藏、（我的）评论、（赞过）、（喜欢过）、（评论过）的列表
 */
public class MyNewsListActivity extends BaseNewsListActivity {
	/**
	 * Id of the user whose list is shown, taken from the "userId" extra; 0 when that extra is
	 * absent.
	 */
	private int mUid = 0;

	@Override
	protected void initData(){
		super.initData();
		mListView.setOnRefreshListener(mRefreshListener);
		mListView.setPullLoadEnabled(true);
		mListView.setScrollLoadEnabled(true);
		//设置头部标题图片---------------------------------------------------------------------
		if(mFrom == GnfConstants.FROM_PAGE_MY_COLLECTED){
			mImgTitle.setImageResource(R.drawable.title_text_collection);
		}else if(mFrom == GnfConstants.FROM_PAGE_OTHERS_COLLECTED){

		}else if(mFrom == GnfConstants.FROM_PAGE_MY_COMMENTED){
			mImgTitle.setImageResource(R.drawable.my_al_comments);
		}else if(mFrom == GnfConstants.FROM_PAGE_OTHERS_COMMENTED){
			mImgTitle.setImageResource(R.drawable.al_comments);
		}else if(mFrom == GnfConstants.FROM_PAGE_MY_LIKED){
			mImgTitle.setImageResource(R.drawable.my_al_greats);
		}else if(mFrom == GnfConstants.FROM_PAGE_OTHERS_LIKED){
			mImgTitle.setImageResource(R.drawable.al_greats);
		}

		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			mUid = bundle.getInt("userId",0);
			// The initial load uses 2, the value of TYPE_PULL_DOWN. Because no adapter exists yet,
			// the first page becomes the adapter's list. Without extras, nothing is requested.
			loadList(2, mPageIndex);
		}
	}


	private void loadList(int nType, int nPageIndex){
		String url = "";
		// For the URL, each "my" and "others" pair uses the same endpoint and differs only in the
		// mUid passed.
		if(mFrom == GnfConstants.FROM_PAGE_MY_COLLECTED){
			url = UrlContants.getUserFavList(mUid, nPageIndex, LOAD_COUNT_MAX);
		}else if(mFrom == GnfConstants.FROM_PAGE_OTHERS_COLLECTED){
			url = UrlContants.getUserFavList(mUid, nPageIndex, LOAD_COUNT_MAX);
		}else if(mFrom == GnfConstants.FROM_PAGE_MY_COMMENTED){
			url = UrlContants.getCommentArticleList(mUid, nPageIndex, LOAD_COUNT_MAX);
		}else if(mFrom == GnfConstants.FROM_PAGE_OTHERS_COMMENTED){
			url = UrlContants.getCommentArticleList(mUid, nPageIndex, LOAD_COUNT_MAX);
		}else if(mFrom == GnfConstants.FROM_PAGE_MY_LIKED){
			url = UrlContants.getLikeArticleList(mUid, nPageIndex, LOAD_COUNT_MAX);
		}else if(mFrom == GnfConstants.FROM_PAGE_OTHERS_LIKED){
			url = UrlContants.getLikeArticleList(mUid, nPageIndex, LOAD_COUNT_MAX);
		}

		onHttpGet(url, nType);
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
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPullUp() {
		// The index is raised before the request. onHttpSuccess or onHttpFailure steps it back if
		// the page yields nothing.
		mPageIndex++;
		loadList(TYPE_PULL_UP, mPageIndex);
		MobileAnalytics.onLoadMore(this, mFrom);
	}

	@Override
	protected void onPullDown() {
		// Pull-down fetches nothing here; it only ends the refresh animation.
		onRefreshComplete();
	}

	@Override
	protected boolean onHttpSuccess(String result, int flag) {
		onRefreshComplete();
		List<MainListFeedBean> feedList = new ArrayList<MainListFeedBean>();
		JSONParser.parseList(feedList, null, result,"list");
		// An empty reply steps the page back whatever the flag. Example: a pull-up asks for page 3
		// and gets no items, so mPageIndex returns to 2 and the next pull-up asks for 3 again. On
		// the initial load the index drops from 1 to 0, so the first pull-up asks for page 1.
		if(feedList.size() == 0) {
			mPageIndex--;
			showEmptyReason(false);
		}
		else {
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			if(adapter == null){
				adapter = new NewsListAdapter(this, feedList, mFrom);
				mListView.setAdapter(adapter);
			}
			else{
				//下拉刷新 添加数据到头部,上拉添加到尾部
				if(flag == TYPE_PULL_DOWN){
					adapter.addToHead(feedList);
				} else{
					adapter.addToTail(feedList);
				}
				adapter.notifyDataSetChanged();
			}

			if(mFrom == GnfConstants.FROM_PAGE_MY_COLLECTED){ //如果是收藏类型 ， 缓存 
				// Joins the ids of every listed article, not just this page, with commas; for
				// example, ids 5, 9 and 12 give "5,9,12". adapter is non-null here because it was
				// created above when missing.
				StringBuilder sb = new StringBuilder();
				List<MainListFeedBean> list = adapter.getmList();
				for(int i = 0 ; i  < list.size() ; i ++){
					MainListFeedBean item = list.get(i);
					sb.append(item.id);
					if(i < list.size() - 1 ){
						sb.append(",");
					}
				}
				/**
				 * 缓存收藏文章id
				 */
				DataStorer.getInstance().putFavList(sb.toString());
			}
			// Hides any earlier empty or error image once items are listed.
			mImgError.setVisibility(View.GONE);
		}

		return false;
	}
	@Override
	protected boolean onHttpFailure(HttpException arg0, String msg, int flag) {
		// Only a pull-up moved the page index, so only that case is undone.
		if(flag == TYPE_PULL_UP){
			mPageIndex--;
		}
		showEmptyReason(true);
		onRefreshComplete();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobileAnalytics.onPageStart(MyNewsListActivity.class.getSimpleName());
		MobileAnalytics.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd(MyNewsListActivity.class.getSimpleName());
		MobileAnalytics.onPause(this);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 980 with a returned "feeditem" bean updates the list, through the
		// adapter's updateData.
		if (resultCode == 980 && data != null) {
			MainListFeedBean feedItem = (MainListFeedBean) data.getSerializableExtra("feeditem");
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			if (adapter != null && feedItem != null) {
				adapter.updateData(feedItem);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
