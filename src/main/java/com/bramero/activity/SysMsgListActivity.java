/*
 * Loads system messages page by page into a pull-to-refresh list and lets the user open them or
 * mark them read. preInit sets mUrl to the system-message address, initData fetches the first
 * page, and each pull-up advances mPageIndex and fetches the next. Every response is parsed into
 * the shared mSysMsgList, which backs an adapter created on the first non-empty result. A tap
 * opens SysMsgDetailActivity or XKNewsDetailsActivity and sends a read mark with type 2010, and
 * onHttpSuccess ignores the response to that request.
 */
package com.bramero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.BaseNewsListActivity;
import com.bramero.adapter.SysMsgListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.selbebex.MainActivity;
import com.selbebex.MyApplication;
import com.selbebex.domain.SysMsgBodyBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class SysMsgListActivity extends BaseNewsListActivity {
	/**
	 * Set only in onHttpSuccess once a non-empty list arrives. It is null until then, which
	 * setHasReadAllMsg and onActivityResult check for.
	 */
	private SysMsgListAdapter adapter;
	/**
	 * 最近点击的列表位置
	 */
	private int mposition;
	/**
	 * 系統消息列表信息
	 */
	private List<SysMsgBodyBean> mSysMsgList;
	/**
	 *　来源页面，或者说的是从哪里启动的这个界面
	 */
	private int mfrom = 0;

	@Override
	protected void initData() {
		super.initData();
		mListView.setOnRefreshListener(mRefreshListener);
		mListView.setPullLoadEnabled(true);
		mListView.setScrollLoadEnabled(true);
		// Type 2 marks the first load; pull-ups load with type 1.
		loadList(2, mPageIndex);
	}

	@Override
	protected void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.news_normal_listview);
		mListView.setOnItemClickListener(this);
		mProgressbar = (ProgressBar) findViewById(R.id.news_progress);
		// 返回按钮监听事件执行
		ImageView mBackBtn = (ImageView) findViewById(R.id.back_random_scan);
		mBackBtn.setOnClickListener(this);
		// 标题的内容
		mImgTitle = (ImageView) findViewById(R.id.random_see_title);
		mImgTitle.setImageResource(R.drawable.naver_message_system);
		mImgError = (ImageView) findViewById(R.id.new_error);
		// 右上方点击事件监听
		mTvTitle = (TextView) findViewById(R.id.switch_random_scan);
		mTvTitle.setText("\u6715\u5df2\u9605");
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setOnClickListener(this);
	}

	@Override
	public void preInit(Bundle arg0) {
		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();
		if (null != mBundle) {
			mfrom = mBundle.getInt("from");
			mUrl = mBundle.getString("url");
			// Overwrites the "url" extra at once, so whenever extras are present the list comes
			// from getSysMsg(). With no extras, mUrl is left unchanged here.
			mUrl = UrlContants.getSysMsg();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_message;
	}

	/********************************************
	 * Http数据获取相关方法 **
	 ********************************************/
	private void loadList(int type, int pageIndex) {
		// Appends the paging parameters with '&', so mUrl must already carry a query string. Page
		// 3 gives mUrl + "&page=3&limit=" followed by LOAD_COUNT_MAX.
		String url = mUrl + "&page=" + pageIndex + "&limit=" + LOAD_COUNT_MAX;
		onHttpGet(url, type);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This local adapter shadows the field of the same name.
		SysMsgListAdapter adapter = (SysMsgListAdapter) mListView.getAdapter();
		if (adapter != null) {
			SysMsgBodyBean item = (SysMsgBodyBean) adapter.getItem(position);
			if (item != null) {
				if ("system".equals(item.type)) {
					// Both branches pass the inherited mFrom, not the mfrom read from the extras.
					goSysMsgDetailActivity(item, mFrom);
				} else {
					goDetailActiviy(item, mFrom);
				}
				// 将该条消息标为已读
				mposition = position;
				String url = UrlContants.getUrl("http://v10.app.example/user/noticeClear");
				// Indexes mSysMsgList by the adapter's position, which matches because the adapter
				// is built over this same list.
				url += "&notice_id=" + mSysMsgList.get(position).id;
				onHttpGet(url, 2010);
				// The local flag is cleared without waiting for the server. The row is redrawn
				// when onActivityResult notifies the adapter.
				mSysMsgList.get(position).is_new = "0";
			}
		}
	}

	protected void goDetailActiviy(SysMsgBodyBean item, int from) {
		// 统计打开详情
		MobileAnalytics.openDetailEvent(this, from);
		// 跳转到详情
		Intent detailIntent = new Intent(SysMsgListActivity.this, XKNewsDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("from", from);
		// article_id is used both as the detail id and to build the detail url. getComment then
		// appends comment_id to that url.
		bundle.putString("id", item.structure.article_id);
		String url = UrlContants.getDetail(item.structure.article_id);
		bundle.putInt("comment_id", item.structure.comment_id);
		url = UrlContants.getComment(url, item.structure.comment_id);
		bundle.putString("url", url);
		detailIntent.putExtras(bundle);
		// Any result from this request refreshes the adapter in onActivityResult.
		startActivityForResult(detailIntent, GnfConstants.CODE_REQUEST_SYSMESSAGE);
	}

	// 跳转到系统消息详情
	protected void goSysMsgDetailActivity(SysMsgBodyBean item, int from) {
		// 跳转到详情
		Intent detailIntent = new Intent(this, SysMsgDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("from", from);
		bundle.putString("info", item.structure.info);
		bundle.putString("button_msg", item.structure.button_msg);
		// The button field is turned into a full url by getUrl before it is passed on.
		String url = UrlContants.getUrl(item.structure.button);
		bundle.putString("url", url);
		detailIntent.putExtras(bundle);
		startActivityForResult(detailIntent, GnfConstants.CODE_REQUEST_SYSMESSAGE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_random_scan) {
			finish();
		}
		// 点击切换按钮，设置成已阅状态
		if (v.getId() == R.id.switch_random_scan) {
			setHasReadAllMsg();
		}
	}

	private void setHasReadAllMsg() {
		String url = UrlContants.getUrl("http://v10.app.example/user/noticeClear");
		// The literal notice_id "read" is the all-messages form of the single-item request sent in
		// onItemClick.
		url += "&notice_id=read";
		onHttpGet(url, 2010);
		// 全部标注为已读
		if (null != mSysMsgList) {
			for (int i = 0; i < mSysMsgList.size(); i++) {
				mSysMsgList.get(i).is_new = "0";
			}
		}
		// 修改未读的条数
		MyApplication.unReadMsgCount = 0;
		// The toast only shows once an adapter exists, that is, after at least one non-empty
		// result. The server request and the count reset happen either way.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
			// 弹出提示已经全部标注为已读
			Toast.makeText(SysMsgListActivity.this, "已全部标注为已读", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPullUp() {
		// Advanced before the request. onHttpFailure undoes it for pull-ups, and onHttpSuccess
		// undoes it when the list is still empty.
		mPageIndex++;
		loadList(1, mPageIndex);
	}

	@Override
	protected void onPullDown() {
		// 下拉刷新暂未实现
		onRefreshComplete();
	}

	@Override
	protected boolean onHttpSuccess(String result, int type) {
		// Every request type lands here. 2010 read marks are skipped, and pages are parsed into
		// the same list.
		if (type == 2010) {
			return false;
		}
		// Called for every list response, so the refresh indicator stops whether or not anything
		// arrived.
		onRefreshComplete();
		if (mSysMsgList == null) {
			mSysMsgList = new ArrayList<SysMsgBodyBean>();
		}
		JSONParser.parseSysMsgList(mSysMsgList, result);
		// The check is on the whole list after parsing, not on the page just received. For
		// example, if the first load at page index 1 leaves the list empty, mPageIndex drops to 0
		// and the empty-state view is shown.
		if (mSysMsgList.size() == 0) {
			mPageIndex--;// 减少页面索引
			showEmptyReason(false);
		} else {
			// The adapter is created once over mSysMsgList, and later results only notify it.
			adapter = (SysMsgListAdapter) mListView.getAdapter();
			if (adapter == null) {
				adapter = new SysMsgListAdapter(this, mSysMsgList);
				mListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// 隐藏错误图片
			mImgError.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg, int type) {
		// Only a TYPE_PULL_UP failure rolls the page index back. The empty-state view is shown for
		// any failed request, including read marks.
		if (type == TYPE_PULL_UP) {
			mPageIndex--;
		}
		showEmptyReason(true);
		onRefreshComplete();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 页面统计
		 */
		MobileAnalytics.onPageStart("SysMsgListActivity");
		MobileAnalytics.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 页面统计
		 */
		MobileAnalytics.onPageEnd("SysMsgListActivity");
		MobileAnalytics.onPause(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Redraws the rows on return from either detail screen, so read flags set on tap appear.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// The same relaunch as in SysMsgDetailActivity, also done before super.onDestroy.
		if (mfrom == GnfConstants.CODE_REQUEST_MIPUSH) {
			// 主界面未运行时重新启动主界面
			if (!Common.isActivityRunning(this, "MainActivity")) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
			}
		}
		super.onDestroy();
	}
}
