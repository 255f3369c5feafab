/*
 * Hosts the search screen: a search box above three tabs in a ViewPager, for keywords, labels and
 * users. initView wires the box. Every text change goes to one listener, which initData sets to
 * the label tab, and the IME search action calls performSearch with the type of the tab in view.
 * performSearch picks a target activity by that type: article results, a user list, or a label's
 * news list when the text names a known category. The host activity must be SearchActivity2, which
 * forwards key-up events to onKeyUp; that hides the keyboard first and finishes the activity on
 * the next key-up.
 */
package com.bramero.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.SearchActivity2;
import com.bramero.data.feeds.Term;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.keyeventinterface.OnSearchKeyUpListener;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.StringUtils;
import com.xk.widget.NavTabView;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.activity.search.SearchResultActivity;
import com.selbebex.adapter.NavViewPagerAdaper;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchKeywordsFragment extends BaseHttpFragment implements
		OnSearchKeyUpListener {
	private String TAG = "SearchKeywordsFragment";
	/**
	 * The single receiver of text changes; the TextWatcher calls it without a null check, so it
	 * must be set before the box's text changes.
	 */
	private OnSearchKeyWordEditTextChanged mOnSearchKeyWordEditTextChanged;
	private NavTabView mSearch_Indicator_NavTab = null;
	private ViewPager mSearchViewPager = null;
	private EditText mSearchEditText;
	private ImageView mDeleteImage;
	private TextView mDeleteTextView;
	private InputMethodManager mInputManager = null;
	private View searchTopView;
	/**
	 * Order here fixes tab positions: 0 keywords, 1 labels, 2 users.
	 */
	List<BaseFragment> listFragments;
	SearchKeysFragment mSearchKeyFragment;
	SearchLabelFragment mSearchLableFragment;
	SearchUserFragment mSearchUserFragment;
	/**
	 * Follows the tab shown (see initNavAndViewPager): keywords 1000, labels 2001, users 1001.
	 */
	private int mCurrentSearchType = GnfConstants.SEARCH_ARTICLE_TYPE;

	/**
	 * Replaces any earlier listener; only one is kept.
	 */
	public void setOnSearchKeyWordEditTextChanged(
			OnSearchKeyWordEditTextChanged l) {
		mOnSearchKeyWordEditTextChanged = l;
	}

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	/**
	 * Receives the search box's current text on every change.
	 */
	public interface OnSearchKeyWordEditTextChanged {
		void onTextChanged(CharSequence s);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_serarch_keyword;
	}

	/**
	 * Looks up the views and wires the listeners, and registers this fragment with the host for
	 * key-up events, which needs the host to be SearchActivity2.
	 */
	@Override
	protected void initView(View view) {
		mInputManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		searchTopView = view.findViewById(R.id.search_top_view);
		mSearchEditText = (EditText) searchTopView.findViewById(R.id.et_search);
		mSearchEditText.setHint("搜索感兴趣的关键词或用户名");
		mSearch_Indicator_NavTab = (NavTabView) view
				.findViewById(R.id.search_indicator);
		mSearchViewPager = (ViewPager) view.findViewById(R.id.search_viewpager);
		mDeleteImage = (ImageView) view.findViewById(R.id.iv_delete);
		mDeleteTextView = (TextView) view.findViewById(R.id.tv_cancel);
		// Clearing the text also goes through the TextWatcher, so the listener sees the empty
		// text.
		mDeleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchEditText.setText("");
			}
		});
		// The keyboard starts hidden until the box is tapped.
		mInputManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(),
				0);
		((SearchActivity2) getActivity()).setOnSearchKeyUpListener(this);

		// Restores the focusability that onKeyUp removes, then requests focus and shows the
		// keyboard.
		mSearchEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchEditText.setFocusableInTouchMode(true);
				mSearchEditText.setFocusable(true);
				mSearchEditText.requestFocus();
				mInputManager.showSoftInput(mSearchEditText, 0);
			}
		});
		// Same close as finishiThisActivity: finish with the bottom-up close animation.
		mDeleteTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
				getActivity().overridePendingTransition(0,
						R.anim.activity_bottom_up_close);
			}
		});

		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Forwards the whole current text, not the changed range.
				mOnSearchKeyWordEditTextChanged.onTextChanged(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Submits with the tab type in effect at the moment the key is pressed.
		mSearchEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the search action is consumed; any other action returns false and
						// keeps its default handling.
						boolean back = false;
						switch (actionId) {
						case EditorInfo.IME_ACTION_SEARCH:
							performSearch(mSearchEditText.getText().toString(),
									mCurrentSearchType);
							back = true;
							break;
						}

						return back;
					}
				});

	}

	/**
	 * The tabs must be built first, because initNavAndViewPager creates the label fragment
	 * registered here; the other order would register null.
	 */
	@Override
	protected void initData() {
		initNavAndViewPager();
		setOnSearchKeyWordEditTextChanged(mSearchLableFragment);
	}

	/**
	 * 执行搜索
	 * 
	 * @param keyWord
	 * @param searchWhat
	 *            搜索类型
	 */
	private void performSearch(String keyWord, int searchWhat) {
		// Blank input returns before any activity starts or any transition runs.
		if (StringUtils.isBlank(keyWord)) {
			return;
		}
		Map params = new HashMap();
		params.put("searchContent", keyWord);
		Intent intent = null;
		// 根据不同的grid 发起搜索

		if (searchWhat == GnfConstants.SEARCH_ARTICLE_TYPE) {// 文章搜索
			// Only the article branch stores the keyword in DataStorer's history, which
			// SearchKeysFragment shows as recent searches.
			intent = new Intent(getActivity(), SearchResultActivity.class);
			intent.putExtra("searchContent", keyWord);
			DataStorer ds = DataStorer.getInstance();
			ds.saveSearchKeyWord(keyWord);
		} else if (searchWhat == GnfConstants.SEARCH_USER_ACCOUNT_TYPE) {
			// The from extra marks this as an account search for DisTopUserActivity.
			intent = new Intent(getActivity(), DisTopUserActivity.class);
			intent.putExtra("from", GnfConstants.PAGE_SEARCH_ACCOUNT);

			intent.putExtra("searchContent", keyWord);
		} else if (searchWhat == GnfConstants.SEARCH_LABEL_TYPE) {

			// Looks the text up by name in the stored category list, which must not be null since
			// size() is called on it.
			DataStorer dt = DataStorer.getInstance();
			List<Term> termList = dt.getCategoryList();
			int size = termList.size();
			String termId = null;
			// The scan stops at the first case-insensitive match; for example, "music" matches a
			// term named "Music".
			boolean continueFor = true;
			for (int i = 0; i < size && continueFor; i++) {
				if (termList.get(i).name.equalsIgnoreCase(keyWord)) {
					termId = termList.get(i).term_id;
					continueFor = false;
				}
			}
			// On a match, the news list opens with the term's id but with the name as the user
			// typed it.
			if (termId != null) {
				intent = new Intent(mContext, MultiNewsActivity.class);
				intent.putExtra("termId", termId);
				intent.putExtra("termName", keyWord);
			} else {
				// Text that names no category falls back to a plain result search.
				intent = new Intent(getActivity(), SearchResultActivity.class);
				intent.putExtra("searchContent", keyWord);
			}

		} else {
			intent = new Intent(getActivity(), SearchResultActivity.class);
			intent.putExtra("searchContent", keyWord);
		}

		// mContext starts the activity and, cast to Activity, runs the transition, so it must be
		// an Activity.
		if (intent != null) {
			mContext.startActivity(intent);
		}
		((Activity) mContext).overridePendingTransition(
				R.anim.activity_come_in, R.anim.activity_keep_now_anim);
	}

	/**
	 * Builds the three tabs, binds the indicator to the pager, and opens the page given by the
	 * intent.
	 */
	private void initNavAndViewPager() {
		listFragments = new ArrayList<BaseFragment>();
		mSearchKeyFragment = new SearchKeysFragment();
		mSearchLableFragment = new SearchLabelFragment();
		mSearchUserFragment = new SearchUserFragment();
		mSearchLableFragment.setTitle(getString(R.string.title_search_label));
		mSearchKeyFragment
				.setTitle(getString(R.string.title_search_keywords));
		mSearchUserFragment.setTitle(getString(R.string.title_search_user));
		listFragments.add(mSearchKeyFragment);
		listFragments.add(mSearchLableFragment);
		listFragments.add(mSearchUserFragment);
		// A limit equal to the tab count keeps all three pages alive while switching.
		mSearchViewPager.setOffscreenPageLimit(listFragments.size());
		int pageindex = 0;
		// The pageIndex extra picks the start tab and defaults to 0, the keyword tab.
		Intent intent = getActivity().getIntent();

		boolean is2SearchArticle = false;
		if (intent != null) {
			pageindex = intent.getIntExtra("pageIndex", 0);
		}

		if (is2SearchArticle == false) {
			NavViewPagerAdaper pageAdapter = new NavViewPagerAdaper(
					getChildFragmentManager(), listFragments);
			mSearchViewPager.setAdapter(pageAdapter);
		}
		// Keeps mCurrentSearchType in step with the visible tab.
		mSearch_Indicator_NavTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Indexes follow the listFragments order: 0 article, 1 label, 2 user.
				mCurrentSearchType = new int[] { GnfConstants.SEARCH_ARTICLE_TYPE, GnfConstants.SEARCH_LABEL_TYPE, GnfConstants.SEARCH_USER_ACCOUNT_TYPE }[position];
			}
		});
		mSearch_Indicator_NavTab.setViewPager(mSearchViewPager);
		// Set after the indicator is bound to the pager.
		mSearchViewPager.setCurrentItem(pageindex);
	}

	/**
	 * Consumes every key-up it is given by returning true.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The first key-up while the keyboard serves the box hides it (flag 2 is HIDE_NOT_ALWAYS)
		// and drops focusability; the next key-up finishes.
		if (mInputManager.isActive(mSearchEditText)) {
			mInputManager.hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(), 2);
			mSearchEditText.setFocusable(false);
			mSearchEditText.requestFocus();
		} else {
			finishiThisActivity();
		}

		return true;

	};

	/**
	 * Finishes the host with the bottom-up close animation.
	 */
	private void finishiThisActivity() {
		getActivity().finish();
		getActivity().overridePendingTransition(0,
				R.anim.activity_bottom_up_close);
	}
}
