/*
 * Shows one list of users in one of three modes, chosen in initData: recommended friends under
 * request code 40, a nickname search under codes 18 and 19, or a discovery top-user ranking by
 * type under code 34. Each request code comes back to onSucess, which parses the JSON and installs
 * the matching adapter on the single ListView inside the pull-to-refresh wrapper. onCreate must
 * run getIntentData, then initView, then initData, because initData reads mKeyWords and mFrom and
 * uses the error image that initView finds. When a profile screen returns, onActivityResult
 * patches the follow flag in the held data and asks the Handler to redraw the right adapter.
 */
package com.selbebex.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.adapter.MsgRecommentFriendAdapter;
import com.bramero.adapter.SearchUserAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.MsgFriendsBean;
import com.bramero.data.UserInfo;
import com.bramero.data.searchgson.SearchUserCategoryData;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.adapter.DisTopUserAdapter;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.domain.discovery.DisCoverTopUserListBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.pullrefreshview.ListView4HorizontalScrollView;
import com.selbebex.pullrefreshview.PullToRefreshBase;
import com.selbebex.pullrefreshview.PullToRefreshListView;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

public class DisTopUserActivity extends BaseActivity implements View.OnClickListener, XHttpUtils.HttpConnURLListener {
	private ListView dis_top_user_listview;
	private TextView dis_top_tv_feedlist_subject_name;
	private String type;
	private int mFrom;
	/**
	 * These values match the numeric mFrom checks in initView that pick the title string; for
	 * example, 4 selects the comment title.
	 */
	public static final int PAGE_UP = 0;
	public static final int PAGE_FANS = 1;
	public static final int PAGE_READ = 2;
	public static final int PAGE_LIKE = 3;
	public static final int PAGE_COMMENT = 4;
	public static final int PAGE_SHARE = 5;
	public static final int PAGE_BOY = 6;
	public static final int PAGE_GIRL = 7;
	private DisTopUserAdapter mAdapter;
	private MsgRecommentFriendAdapter mRecFriendsAdapter;
	private MsgFriendsBean msgFriendsBean;
	private String TAG = "DisTopUserActivity";
	private PullToRefreshListView mPullToRefreshListView;
	private SearchUserCategoryData mSearchUserInitData;
	/**
	 * Next search page to request, starting at 1, advanced in searchUserDataFromServer and stepped
	 * back in onFailure.
	 */
	private int mCurrentPage = 1;
	/**
	 * Page size, sent as the "limit" parameter.
	 */
	private final int mitemsEachPage = 100;
	/**
	 * When non-null, initData runs a nickname search instead of the ranking or recommend request;
	 * it is saved across recreation under "mysearchkeyworks".
	 */
	private String mKeyWords;
	private RelativeLayout rl_none_result;
	private ImageView mIvNetEorror;
	private SearchUserAdapter mSearchUserAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dis_top_user);
		// Restores the search text after recreation; getIntentData runs afterwards and replaces it
		// only when the Intent carries a non-null "searchContent".
		if (savedInstanceState != null) {
			mKeyWords = savedInstanceState.getString("mysearchkeyworks");
		}
		getIntentData();
		initView();
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mysearchkeyworks", mKeyWords);
	}

	/** 获得数据 */
	private void getIntentData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The bundle is used directly, so this screen must be started with extras; a missing
		// "from" reads as 0, which gives the PAGE_UP title.
		type = bundle.getString("type");
		mFrom = bundle.getInt("from");
		if (bundle.getString("searchContent") != null) {
			mKeyWords = bundle.getString("searchContent");
		}
	}


	/** 获取网络数据 */
	private void initData() {
		// With no connection nothing is requested and the error image is shown; tapping that image
		// retries initData.
		if (Common.isNetWorkAvailable(this)) {
			if (mKeyWords == null) {
				if (mFrom == GnfConstants.PAGE_MESSAGE_TO_FRIEND) {
					XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, "http://v10.app.example/user/recommend", this, 40);
				} else {
					XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getDiscoverTopUserUrl(type), this, 34);
				}
			} else {
				searchUserDataFromServer(18);
			}
		} else {
			mIvNetEorror.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Request type 18 is the first search, whose response replaces the adapter; 19 is a further
	 * page, whose response is appended to the existing adapter.
	 */
	private void searchUserDataFromServer(int requestType) {
		RequestParams parmas = new RequestParams();
		parmas.addBodyParameter("nickname", mKeyWords);
		// Post-increment sends the current page and then advances it. The first call sends page 1,
		// the next page 2, with up to 100 users each. If the request later fails, onFailure steps
		// the counter back.
		parmas.addBodyParameter("page", "" + (mCurrentPage++));
		parmas.addBodyParameter("limit", "" + mitemsEachPage);
		if (requestType == 19) {
			XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, "http://v10.app.example/user/search", this, parmas, 19);
		} else if (requestType == 18) {
			XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, "http://v10.app.example/user/search", this, parmas, 18);
		}
	}

	/** 实例化控件，并设置 */
	private void initView() {
		ImageView dis_top_btn_back = (ImageView) findViewById(R.id.dis_top_btn_back);
		dis_top_tv_feedlist_subject_name = (TextView) findViewById(R.id.dis_top_tv_feedlist_subject_name);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.dis_top_user_listview);
		// Adapters are set on this inner ListView; the wrapper only supplies the pull and
		// scroll-load gestures.
		dis_top_user_listview = mPullToRefreshListView.getRefreshableView();
		mIvNetEorror = (ImageView) findViewById(R.id.iv_neterror);
		rl_none_result = (RelativeLayout) findViewById(R.id.rl_none_result);

		mIvNetEorror.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Common.isNetWorkAvailable(baseContext)) {
					mIvNetEorror.setVisibility(View.GONE);
					initData();
				} else {
					ToastUtils.toastShort(baseContext, R.string.network_error);
				}
			}
		});
		dis_top_btn_back.setOnClickListener(this);
		// Each branch sets a title for one mFrom value; an mFrom that matches none of them keeps
		// the title from the layout.
		if (mFrom == 4) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_comment_title);
		} else if (mFrom == 3) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_likes_title);
		} else if (mFrom == 5) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_share_title);
		} else if (mFrom == 2) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_read_title);
		} else if (mFrom == 0) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_up_title);
		} else if (mFrom == 1) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_fans_title);
		} else if (mFrom == 6) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_boy_title);
		} else if (mFrom == 7) {
			dis_top_tv_feedlist_subject_name.setText(R.string.dis_top_user_girl_title);
		} else if (mFrom == GnfConstants.PAGE_SEARCH_ACCOUNT) {
			// Search mode titles the list with the keywords wrapped in '#', so the keywords cat
			// show as #cat#.
			dis_top_tv_feedlist_subject_name.setText("#" + mKeyWords + "#");
		} else if (mFrom == GnfConstants.PAGE_MESSAGE_TO_FRIEND) {
			dis_top_tv_feedlist_subject_name.setText("好友推荐");
		}

		initPull2Refresh();
	}


	/** 初始化PullToRefresh */
	private void initPull2Refresh() {
		// Pull-up loading is off in every mode, and only search mode enables scroll loading.
		mPullToRefreshListView.setPullLoadEnabled(false);
		if (mFrom == GnfConstants.PAGE_SEARCH_ACCOUNT) {
			mPullToRefreshListView.setScrollLoadEnabled(true);
		} else {
			mPullToRefreshListView.setScrollLoadEnabled(false);
		}
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
				// Pulling down does not reload; it only ends the refresh indicator.
				completeRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
				// Fetches the next search page under code 19, so onSucess appends it to the
				// current search adapter.
				searchUserDataFromServer(19);
			}
		});
	}

	private void completeRefresh() {
		// Both indicators are ended because this runs after responses without tracking which
		// gesture started the request.
		mPullToRefreshListView.onPullDownRefreshComplete();
		mPullToRefreshListView.onPullUpRefreshComplete();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending posts and messages so queued follow-state updates are not handled after
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dis_top_btn_back:
			finishCurActivity();
			break;
		default:
			break;
		}
	}

	public void finishCurActivity() {
		finish();
		overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bRet = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishCurActivity();
			bRet = true;
			break;
		default:
			bRet = super.onKeyUp(keyCode, event);
			break;
		}
		return bRet;
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		switch (ResultCode) {
		// An empty or unparseable ranking leaves the list without an adapter and, unlike the
		// search and recommend cases, shows no empty-result view.
		case 34:
			DisCoverTopUserListBean mBean = JsonPaser.paser(responseInfo.result, DisCoverTopUserListBean.class);
			if (mBean == null || mBean.body == null || mBean.body.list == null || mBean.body.list.size() <= 0) {
				return;
			} else {
				updateViewByData(mBean);
			}
			break;
		// First search page; it is kept in mSearchUserInitData so onActivityResult can later patch
		// follow flags in it.
		case 18:
			completeRefresh();
			mSearchUserInitData = JsonPaser.paser(responseInfo.result, SearchUserCategoryData.class);
			if (mSearchUserInitData == null || mSearchUserInitData.body == null
					|| mSearchUserInitData.body.list == null || mSearchUserInitData.body.list.size() <= 0) {
				rl_none_result.setVisibility(View.VISIBLE);
			} else {
				updateSearchUserViewByData(mSearchUserInitData);
			}
			break;
		case 19:
			completeRefresh();
			SearchUserCategoryData searchPull2FreshData = JsonPaser.paser(responseInfo.result,
					SearchUserCategoryData.class);
			// A further page is appended only if a first page already built the search adapter;
			// otherwise it is dropped.
			if (mSearchUserAdapter != null) {
				mSearchUserAdapter.addSearchUserPullToReFresh(searchPull2FreshData);
			}
			break;
		case 20:
			// Stores the refreshed profile of the logged-in user that onActivityResult requested,
			// then redraws the ranking adapter built for code 34.
			DataStorer.getInstance().setUserInfo(responseInfo.result);
			mAdapter.notifyDataSetChanged();
			break;
		case 40:
			completeRefresh();
			msgFriendsBean = JsonPaser.paser(responseInfo.result, MsgFriendsBean.class);
			if (msgFriendsBean == null || msgFriendsBean.body == null || msgFriendsBean.body.list.size() <= 0) {
				rl_none_result.setVisibility(View.VISIBLE);
			} else {
				updateMsgFriendByData(msgFriendsBean.body);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		completeRefresh();
		// Only search requests advanced mCurrentPage, so only they step it back. If page 3 was
		// sent, the counter reads 4; after a failure it is 3 again, and the next request asks for
		// page 3.
		if (resultCode == 18 || resultCode == 19) {
			mCurrentPage--;
		}
		// The error image is shown for every failed request, whatever its code.
		mIvNetEorror.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新界面 填充listview
	 * 
	 * @param mBean
	 */
	private void updateViewByData(DisCoverTopUserListBean mBean) {
		// Each of these three update methods installs a new adapter on the same ListView, so the
		// last response handled decides what the list shows.
		mAdapter = new DisTopUserAdapter(this, mFrom, mBean);
		dis_top_user_listview.setAdapter(mAdapter);
	}

	private void updateSearchUserViewByData(SearchUserCategoryData mBean) {
		mSearchUserAdapter = new SearchUserAdapter(this, mFrom, mBean);
		dis_top_user_listview.setAdapter(mSearchUserAdapter);
	}

	private void updateMsgFriendByData(MsgFriendsBean.MsgBodyBean bodyBean) {
		mRecFriendsAdapter = new MsgRecommentFriendAdapter(this, mFrom, bodyBean);
		dis_top_user_listview.setAdapter(mRecFriendsAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 171 for the user-list request reloads the screen through initData.
		if (requestCode == GnfConstants.CODE_REQUEST_USERLIST && resultCode == 171) {
			initData();
		} else if (resultCode == 1200) {
			if (DataStorer.getInstance().isLogin()) { // 判断是不是已经登录
				UserInfo user = DataStorer.getInstance().getUserInfo();
				if (user == null) {
					return;
				}
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getHomePage(user.uid), this, 20);
			}
		} else if (resultCode == GnfConstants.SEARCH_USER_TO_MYZONE_RESULT_CODE) {
			// -1 marks a missing uid. Nothing is updated without a uid, without focusStatus or
			// before a first search page has loaded; focusStatus is only checked for presence, and
			// the new flag comes from "isFollow".
			final int resultUid = data.getIntExtra("uid", -1);
			final int isFollowing = data.getIntExtra("isFollow", -1);
			final String focusStatus = data.getStringExtra("focusStatus");
			if (resultUid != -1 && focusStatus != null && mSearchUserInitData != null) {
				// Posted to the main-thread handler, so the list walk runs after onActivityResult
				// returns.
				handler.post(new Runnable() {

					@Override
					public void run() {
						for (int i = 0; i < mSearchUserInitData.body.list.size(); i++) {
							// List uids are strings, so the int is turned into text before
							// comparing; 42 becomes "42". Every matching entry gets the flag and
							// sends a redraw message with what 0.
							if (mSearchUserInitData.body.list.get(i).uid.equals("" + resultUid)) {
								mSearchUserInitData.body.list.get(i).following = isFollowing;
								handler.sendEmptyMessage(0);
							}
						}
					}
				});
			}
		} else if (resultCode == GnfConstants.PAGE_MESSAGE_TO_FRIEND) {
			final int resultUid = data.getIntExtra("uid", -1);
			final int isFollowing = data.getIntExtra("isFollow", -1);
			final String focusStatus = data.getStringExtra("focusStatus");
			if (resultUid != -1 && focusStatus != null) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (msgFriendsBean != null && msgFriendsBean.body != null) {
							for (int i = 0; i < msgFriendsBean.body.list.size(); i++) {
								if (msgFriendsBean.body.list.get(i).uid.equals("" + resultUid)) {
									msgFriendsBean.body.list.get(i).following = isFollowing;
									Message obj = handler.obtainMessage();
									obj.what = 1;
									// An uptime of 0 is already past, so the message is dispatched
									// without delay.
									handler.sendMessageAtTime(obj, 0);
								}
							}
						}
					}
				});
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * what 1 redraws the recommended-friends adapter; any other value, including the 0 sent for
	 * search results, redraws the search adapter if it exists.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				if (msgFriendsBean != null && mRecFriendsAdapter != null) {
					mRecFriendsAdapter.notifyDataSetChanged();
				}
				break;

			default:
				if (mSearchUserAdapter != null) {
					mSearchUserAdapter.notifyDataSetChanged();
				}
				break;
			}

		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd and onPause in onPause, so analytics record the time this page is
		// visible under TAG.
		MobileAnalytics.onResume(this);
		MobileAnalytics.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd(TAG);
		MobileAnalytics.onPause(this);
	}
}
