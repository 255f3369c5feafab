/*
 * Loads a keyword list from the server and shows it as a sectioned list, with recent searches
 * first and hot keywords after them. initData sends a GET with result code 41, and onHttpSuccess
 * parses the reply into SearchTabKeys. It then merges the reply with the search history queue held
 * by DataStorer into mData and installs a SearchTabsKeyAdapter with a pinned header. Tapping a row
 * passes its word to performSearch, which opens SearchResultActivity.
 */
package com.bramero.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.search.CustomAdapter;
import com.bramero.adapter.search.ItemEntity;
import com.bramero.data.searchgson.SearchTabKeys;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.StringUtils;
import com.selbebex.activity.search.SearchResultActivity;
import com.selbebex.adapter.SearchTabsKeyAdapter;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class SearchKeysFragment extends SearchBaseFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Row data shared by the adapter and onItemClick; null until a reply arrives that has at least
	 * one keyword, and list positions index it directly.
	 */
	List<ItemEntity> mData;

	/**
	 * Runs when the request from initData succeeds, and builds the list only when the reply
	 * carries a non-empty keyword list.
	 */
	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		SearchTabKeys searchTabsKey = JsonPaser.paser(json,
				SearchTabKeys.class);
		// With no keywords, nothing is built, so the recent searches are not shown either and any
		// earlier list stays in place.
		if (searchTabsKey != null && searchTabsKey.body != null
				&& searchTabsKey.body.keyword != null
				&& searchTabsKey.body.keyword.size() > 0) {
			DataStorer ds = DataStorer.getInstance();
			// The queue holds the recent searches that SearchKeywordsFragment.performSearch saves
			// for article searches.
			ArrayBlockingQueue arrayBlockingQueue = ds.getSearchKeyWord();
			mData = createTestData(arrayBlockingQueue,searchTabsKey.body.keyword);

			// The header is inflated against the list view for its layout params but not attached,
			// because setPinnedHeader places it.
			View HeaderView = getActivity().getLayoutInflater().inflate(
					R.layout.headview_search_listview, mPullToRefreshListView,
					false);
			mPullToRefreshListView.setPinnedHeader(HeaderView);
			CustomAdapter mc = new CustomAdapter(mContext,mData);
			SearchTabsKeyAdapter adapter2 = new SearchTabsKeyAdapter(mContext , mData); // 自定义adapter
			// The same adapter is also the scroll listener, so it sees scroll events along with
			// the data.
			mPullToRefreshListView.setAdapter(adapter2);
			mPullToRefreshListView.setOnScrollListener(adapter2);
			mPullToRefreshListView.setOnItemClickListener(this);
		}
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	/**
	 * Result code 41 comes back to onHttpSuccess with the reply body.
	 */
	@Override
	protected void initData() {
		String url = UrlContants.getUrl("http://v10.search.example/category/searchLabel", "&label=keyword");
		onHttpGet(url, 41);
	}

	/**
	 * Builds rows in a fixed order, recent searches reversed and then hot keywords in server
	 * order, each tagged with its section title; for example, queue [a, b] and keywords [x, y]
	 * give b, a, x, y.
	 */
	private List<ItemEntity> createTestData(ArrayBlockingQueue arrayBlockingQueue, ArrayList<String> keyList) {
		List<ItemEntity> data = new ArrayList<ItemEntity>();

		// A null queue just skips the recent section; the hot keywords are still added.
		if (arrayBlockingQueue != null){
            String lastSearch = "最近搜索        ";
			// toArray returns a snapshot from head to tail, so reading it backwards puts the tail
			// element first.
			Object[] objects = arrayBlockingQueue.toArray();
			int size = objects.length;
			for(int i = 0 ; i<size ; i++){
				// The cast requires every queued element to be a String.
				data.add(new ItemEntity(lastSearch,(String) objects[size - i -1]));
			}
		}

		// A null keyword list leaves only the recent rows.
		if (keyList != null){
            int size = keyList.size();
            String hotKeyWords = "热搜关键词";
            for(int i = 0 ; i<size ; i++){
				data.add(new ItemEntity(hotKeyWords,keyList.get(i)));
			}
        }
		return data;
	}

	/**
	 * Assumes the adapter shows rows in the same order as mData, since position indexes mData
	 * directly.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (mData != null) {
			String conentWord = mData.get(position).getContent();
			performSearch(conentWord);
		}

	}

	/**
	 * Opens search results for the word without adding it to the saved history.
	 */
	@Override
	public void performSearch(String keyWord) {
		// A blank word (per StringUtils.isBlank) starts nothing.
		if (StringUtils.isBlank(keyWord)) {
			return;
		}
		Map params = new HashMap();
		params.put("searchContent", keyWord);
		Intent intent = new Intent(getActivity(), SearchResultActivity.class);
		intent.putExtra("searchContent", keyWord);
		startActivity(intent);

	}
}
