/*
 * Shows a publish feed backed by a local cache through PublishDao. initData renders cached rows;
 * the first pull-down fetches with no time bounds (type 3), later pull-downs trim the cache and
 * fetch from the newest cached time (type 2), and pull-up reads further cached rows before falling
 * back to the network (type 1). Each non-empty reply is saved to the database and then rendered
 * with the same type code.
 */
package com.bramero.fragment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.db.PublishDao;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class PublishListFragment extends BaseRefreshListFragment {

	/**
	 * Used both to trim the cache before a pull-down and to work out the new-item count in the
	 * toast.
	 */
	private final int DELETE_COUNT_DEFAULT = 25;

	private PublishDao mDao = null;

	/**
	 * Makes only the first pull-down a type 3 request.
	 */
	private boolean isFristOpen = true;
	/**
	 * Cleared by any pull-down; onUpdate refreshes automatically only before that.
	 */
	private boolean mFirstEntry = true;
	
	@Override
	protected void initData() {
		mDao = new PublishDao(mContext);

		// Cached rows are rendered as type 3; with no adapter yet this just creates it.
		List<MainListFeedBean> list = getNewsFromDatabase(0, 100);
		if (list != null && list.size() > 0) {
			renderList(3, list);
		}
	}

	private void loadList(int type) {
		long create_at = 0;
		long publish_at = 0;
		String store = null;
		if(type==2){
			// Asks the DAO to delete 25 cached items before requesting items after the newest
			// cached time.
			deleteNewsFromDatabase(DELETE_COUNT_DEFAULT);
			create_at = 0;
			publish_at = getNewsLatestTime();
			store = UrlContants.getPublishUrl(mLoadNum, create_at, publish_at);
		}else if(type==3){
			create_at = 0;
			publish_at = 0;
			store = UrlContants.getPublishUrl(mLoadNum, create_at, publish_at);
		}else{
			create_at = 0;
			publish_at = 0;
			
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			if(adapter !=null){
				// With rows shown, create_at is the oldest create time the DAO finds over the
				// adapter's row range.
				create_at = queryOldestCreatetime(0, adapter.getCount());
			}
			store = UrlContants.getPublishUrl(mLoadNum, create_at, publish_at);
		}
		onHttpGet(store, type);
	}

	/**
	 * Empty input returns without change; type 1 appends and any other type replaces.
	 */
	private void renderList(int type, List<MainListFeedBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter == null) {
			adapter = new NewsListAdapter(mContext, list, getFrom());
			mListView.setAdapter(adapter);
		} else {
			if (type == 1) {
				adapter.addToTail(list);
			}else
				adapter.updateList(list);
			adapter.notifyDataSetChanged();
		}
		mImgError.setVisibility(View.GONE);
	}

	/**
	 * No slider check here, so every position is read as a feed item and opened with the plain
	 * detail URL.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		if (adapter != null) {	
			MainListFeedBean feedItem = adapter.getItem(position);
			try {
				Intent intent = new Intent(mContext,XKNewsDetailsActivity.class);
				Bundle bundle = new Bundle();
				MobileAnalytics.openDetailEvent(mContext, getFrom());
					bundle.putString("url", UrlContants.getDetail(feedItem.id));
					bundle.putInt("id", feedItem.id);
				bundle.putSerializable("feeditem", feedItem);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.activity_come_in,R.anim.sendactivity_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPullUp() {
		MobileAnalytics.onLoadMore(mContext, mFrom);
		NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
		int start = 0;
		if (adapter != null) {
			// A slider takes one row, so start skips it: 21 rows with a slider give start 20.
			if (adapter.hasSlider()) {
				start = adapter.getCount() - 1;
			} else {
				start = adapter.getCount();
			}
		}
		List<MainListFeedBean> list = getNewsFromDatabase(start,100);
		// Only when the cache has no further rows does it go to the network.
		if(list==null||list.size()==0){
			loadList(1);
		}else{
			// Cached rows are appended, and the indicator is stopped here because no request
			// completes it.
			renderList(1, list);
			onRefreshComplete();
		}
	}

	@Override
	protected void onPullDown() {
		mFirstEntry = false;
		if (isFristOpen) {
			isFristOpen = false;
			loadList(3);
		}else{
			loadList(2);
		}
		MobileAnalytics.onPullRefresh(mContext, mFrom);
	}

	@Override
	protected boolean onHttpSuccess(String rep, int type) {
		onRefreshComplete();
		List<MainListFeedBean> feedList = new ArrayList<MainListFeedBean>();
		
			JSONParser.parseList(feedList,null, rep);
		if (feedList.size() > 0) {
			if (2 == type) {
				// Example: a 40-item reply reports 15 new items; 25 or fewer show the no-more
				// toast.
				int count = feedList.size() - DELETE_COUNT_DEFAULT;
				if (count > 0) {
					ToastUtils.toastShort(mContext, "成功为你推荐 " + count + " 条新内容");
				} else {
					ToastUtils.toastShort(mContext, "暂时没有更多内容");
				}
			}
			// Saved before rendering so later cache reads include these rows.
			saveNewsToDatabase(feedList);
			renderList(type, feedList);
		} else {
			ToastUtils.toastShort(mContext, "暂时没有更多内容");
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 980 with data passes the returned item to updateData to refresh that row.
		if (resultCode == 980 && null != data) {
			MainListFeedBean feedItem = (MainListFeedBean) data
					.getSerializableExtra("feeditem");
			NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
			if (adapter != null && feedItem != null) {
				adapter.updateData(feedItem);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onUpdate(Object obj) {
		// Refreshes only before the user has pulled down once.
		if(mListView!=null&&mFirstEntry){
			mListView.startRefreshingX();
		}
	}

	/**
	 * Thin delegates to mDao, which initData creates; calling them earlier hits a null mDao.
	 */
	protected List<MainListFeedBean> getNewsFromDatabase(int start, int end) {
		return mDao.query(start, end);
	}
	
	protected long getNewsLatestTime() {
		return mDao.queryNewestCreatetime();
	}

	protected long queryOldestCreatetime(int start, int end) {
		return mDao.queryOldestCreatetime(start, end);
	}

	protected int deleteNewsFromDatabase(int count) {
		return mDao.deleteFeedNewsItem(count);
	}
	
	protected void saveNewsToDatabase(List<MainListFeedBean> list) {
		mDao.insertFeedList(list);
	}

}
