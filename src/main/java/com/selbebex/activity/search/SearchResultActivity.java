/*
 * Shows the results of a keyword search passed in the launching intent as a paged, scroll-loading
 * news list. onCreate wires the views, starts the pull-down spinner and fires the first request;
 * each response comes back through onSucess or onFailure, keyed by the request code given when it
 * was sent. The first page creates the adapter, and later pages are appended to it, with pageNum
 * tracking the next page to ask for. Tapping a row opens the detail screen, and an edited item
 * sent back from it is merged into the adapter.
 */
package com.selbebex.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.StringUtils;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.pullrefreshview.ListView4HorizontalScrollView;
import com.selbebex.pullrefreshview.PullToRefreshBase;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements
		View.OnClickListener, XHttpUtils.HttpConnURLListener, AdapterView.OnItemClickListener {
	protected FeedDaoImpl mFeedDao;

	public static final String TAG = SearchResultActivity.class.getSimpleName();
	/**
	 * Request codes passed to XHttpUtils and echoed back to onSucess, so a response can be routed
	 * to the first-page or the next-page parser.
	 */
	private final int RESULT_FIRST_DATA = 0;
	private final int RESULT_PULL_UP = 1;

	private NewsListAdapter adapter2;
	private String mResult;

	/**
	 * Next page to request. It becomes 2 after a non-empty first page, because the first request
	 * sends no page number; each non-empty page after that adds one.
	 */
	private int pageNum = 1;

	private String searchContent;

	private PullToRefreshListView ptlv_result;
	private RelativeLayout rl_none_result;
	private RelativeLayout rl_network_error;
	private ImageView btn_back;
	private TextView tv_search_result_title;
	private ListView actualListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);

		mFeedDao = new FeedDaoImpl(baseContext);

		searchContent = getIntent().getStringExtra("searchContent");

		initComponent();
		// Starts the spinner before the request goes out; the first pull-down callback leaves it
		// running until the first response calls completeRefresh.
		comeInFrush();
		initData();
	}

	private void initData() {
		// With a blank search term no request is sent.
		if (!StringUtils.isBlank(searchContent)) {
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants
					.getKeySearch(searchContent, null), this, RESULT_FIRST_DATA);
		}
	}

	private void initComponent() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		tv_search_result_title = (TextView) findViewById(R.id.tv_search_result_title);
		ptlv_result = (PullToRefreshListView) findViewById(R.id.ptlv_result);
		rl_none_result = (RelativeLayout) findViewById(R.id.rl_none_result);
		rl_network_error = (RelativeLayout) findViewById(R.id.rl_network_error);
		
		ptlv_result.setOnItemClickListener(this);
		
		// Wraps the term in hashes for the title, so "abc" shows as "#abc#".
		tv_search_result_title.setText("#" + searchContent + "#");
		btn_back.setOnClickListener(this);
		initPull2Refresh();
	}

	private boolean isRefreshing = false;

	private void comeInFrush() {
		if (ptlv_result.isPullRefreshEnabled()) {
			ptlv_result.getRefreshableView().setSelection(0);
			ptlv_result.doPullRefreshing(true, 0);
		}
	}

	private void completeRefresh() {
		// Call onRefreshComplete when the list has been refreshed.
		ptlv_result.onPullDownRefreshComplete();
		ptlv_result.onPullUpRefreshComplete();
	}

	private boolean isFirst = true;

	private void initPull2Refresh() {
		actualListView = ptlv_result.getRefreshableView();
		// Loading more is driven by scrolling to the end of the list rather than by an explicit
		// pull-up gesture.
		ptlv_result.setPullLoadEnabled(false);
		ptlv_result.setScrollLoadEnabled(true);
		ptlv_result
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
						// The first pull-down comes from comeInFrush and only clears the flag. Any
						// later pull-down closes the indicator at once without fetching, because
						// refresh is turned off after the first page arrives.
						if (!isFirst) {
							completeRefresh();
						} else {
							isFirst = false;
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
						// Asks for page pageNum; for example, after a non-empty first page this
						// sends "2".
						XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants
								.getKeySearch(searchContent, pageNum + ""),
								SearchResultActivity.this, RESULT_PULL_UP);
					}
				});
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		isRefreshing = false;
		switch (ResultCode) {
		case RESULT_FIRST_DATA:
			// 初始化处理数据
			mResult = responseInfo.result;

			parseInitData(mResult);
			completeRefresh();
			// The first page is fetched only once, so pull-down refresh is switched off once it
			// arrives.
			ptlv_result.setPullRefreshEnabled(false);
			break;
		case RESULT_PULL_UP:
			parsePullUpData(responseInfo.result);
			break;
		default:
			break;
		}
	}

	private void parseInitData(String result) {
		List<MainListFeedBean> feedList = new ArrayList<MainListFeedBean>();
		JSONParser.parseList(feedList, null, result,
				"list");

		// An empty first page leaves adapter2 null and pageNum at 1, and shows the no-result panel
		// instead.
		if (feedList.size() > 0) {
			adapter2 = new NewsListAdapter(this, feedList, GnfConstants.FROM_PAGE_SEARCH);
			actualListView.setAdapter(adapter2);
			pageNum++;
		}else{
			showNoResult();
		}
	}

	/**
	 * This panel and the network-error panel are never visible together: each show method hides
	 * the other.
	 */
	private void showNoResult() {
		rl_network_error.setVisibility(View.GONE);
		rl_none_result.setVisibility(View.VISIBLE);
	}

	private void showNetworkError() {
		rl_none_result.setVisibility(View.GONE);
		rl_network_error.setVisibility(View.VISIBLE);
	}

	private void saveData(List<MainListFeedBean> mFeedList) {
		mFeedDao.insertAccessConfirm(mFeedList);
	}

	private void parsePullUpData(String result) {
		completeRefresh();

		List<MainListFeedBean> feedList = new ArrayList<MainListFeedBean>();
		JSONParser.parseList(feedList, null, result, "list");
		// Without an adapter, because the first page was empty or never arrived, a later page is
		// dropped. An empty page leaves pageNum unchanged, so the next scroll asks for the same
		// page again.
		if (adapter2 != null) {
			if (feedList.size() > 0) {
				pageNum++;
				adapter2.addToTail(feedList);
			}
			adapter2.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		// Any failed request, whether the first page or a later one, stops the spinner and shows
		// the network-error panel.
		completeRefresh();
		isRefreshing = false;
		showNetworkError();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finishThisActivity();
			break;
		default:
			break;
		}
	}

	private void finishThisActivity() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		MainListFeedBean feedItem = adapter2.getItem(position);
		try {
			Intent intent = new Intent(this, XKNewsDetailsActivity.class);
			Bundle bundle = new Bundle();
			MobileAnalytics.openDetailEvent(this, GnfConstants.FROM_PAGE_SEARCH);
			// Hands the detail screen the whole item, its detail URL, its id and the search page
			// as the source.
			bundle.putSerializable("feeditem", feedItem);
			bundle.putString("url", UrlContants.getDetail(feedItem.id));
			bundle.putInt("id", feedItem.id);
			bundle.putInt("from", GnfConstants.FROM_PAGE_SEARCH);
			intent.putExtras(bundle);
			startActivityForResult(intent, 703);
			overridePendingTransition(R.anim.activity_come_in,
					R.anim.sendactivity_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted. A result of 980 carrying a "feeditem" extra replaces the
		// matching row through updateData, after the adapter is read back from the list view.
		if (resultCode == 980 && data != null) {
			MainListFeedBean feedItem = (MainListFeedBean) data
					.getSerializableExtra("feeditem");
			adapter2 = (NewsListAdapter) ptlv_result.getAdapter();
			if (adapter2 != null && feedItem != null) {
				adapter2.updateData(feedItem);
				adapter2.notifyDataSetChanged();
			}
		}
	}
}
