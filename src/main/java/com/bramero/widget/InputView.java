/*
 * Collapsed comment bar that expands into an editable input with a send button, an emotion pager
 * and two share-target toggles. A tap on the placeholder text or on the emotion icon goes through
 * onClick into showInput or changeKeyBoard. These show the EditText together with either the soft
 * keyboard or the emotion panel, and hideKeyBoard and the back key collapse the bar again. The
 * flags mOnlySendMode and isMessageUsed decide whether the like/share row or the send row is
 * visible. The share toggles are kept in DataSharedPreferences and handed to the listener on send.
 */
package com.bramero.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.datahelper.DataStorer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;
import com.xk.utils.DataSharedPreferences;
import com.xk.widget.IndicatorView;
import com.selbebex.adapter.EmotionViewPagerAdapter;

import im.naodong.gaonengfunaaa.R;

public class InputView extends RelativeLayout implements View.OnClickListener {

	private IndicatorView mIndicator = null;

	private ImageView mivEmotion = null;
	private TextView mtvSend = null;
	private EditText metInput = null;
	private TextView mInputText = null;
	private ImageView mivPraise = null;
	private ImageView mIvShared = null;
	private RelativeLayout mLayoutPraise = null;
	private ViewPager mvpEmot = null;
	private RelativeLayout mLayoutKeyBoard = null;

	private Context mContext;
	private SHARE_MEDIA platForm;
	private InputMethodManager mInputManager = null;

	private OnInputListener mListener = null;
	/**
	 * Only mirrors the last setLike call; nothing in this view flips it on a tap, so the listener
	 * must call setLike to change the icon.
	 */
	private boolean mIsLike = false;
	@SuppressWarnings("unused")
	private boolean mIsShared = false;
	/**
	 * When true, the send row stays visible even while collapsed and the like/share layout stays
	 * hidden; set through setOnlySendMode.
	 */
	private boolean mOnlySendMode = false;
	private RelativeLayout rl_share_comment;
	private ImageView share_comment_to_sina;
	private ImageView share_comment_to_qzone;
	private boolean mShareSina;
	private boolean mShareQzone;
	private View v_divider;
	/**
	 * Set by isMessageUiUsed and read only in setOnlySendMode, so it must be set before that call
	 * to keep the share-target row hidden.
	 */
	private boolean isMessageUsed;

	DataSharedPreferences sp;

	public void setOnAuthSyncListener(OnAuthSyncListener onAuthSyncListener) {
		mOnAuthSyncListener = onAuthSyncListener;
	}

	/**
	 * Asked to start authorization when a share toggle is tapped for a platform that is not yet
	 * authenticated; if it is null such a tap does nothing.
	 */
	private OnAuthSyncListener mOnAuthSyncListener;

	public interface OnAuthSyncListener {
		public void onSinaAuth();

		public void onQQZoneAuth();

		public void onLoginAuth();
	}

	public interface OnInputListener {
		public void onLikeClick(View view);

		public void onFavoriteClick(View view);

		public void onShareClick();

		public void onInputClick(View view, boolean showEmotion);

		public void onSendClick(boolean shareQzone, boolean shareSina);
	}

	public InputView(Context context) {
		super(context);
		init(context, null, 0);
	}

	/**
	 * 可视化编辑视图时不执行初始化
	 */
	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init(context, attrs, 0);
		}
	}

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Inflates view_input into this layout with attach set to true, so every findViewById below
	 * searches this view's own children.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_input, this, true);
		mInputText = (TextView) findViewById(R.id.input_txt);
		mInputText.setCursorVisible(true);
		mivEmotion = (ImageView) findViewById(R.id.details_emoticon);
		mtvSend = (TextView) findViewById(R.id.details_send);

		mIndicator = (IndicatorView) findViewById(R.id.details_indicator);

		metInput = (EditText) findViewById(R.id.input_edit);

		mLayoutPraise = (RelativeLayout) findViewById(R.id.layout_praise);
		mivPraise = (ImageView) findViewById(R.id.details_like);
		mIvShared = (ImageView) findViewById(R.id.iv_article_details_share);
		mvpEmot = (ViewPager) findViewById(R.id.details_vp);
		mLayoutKeyBoard = (RelativeLayout) findViewById(R.id.rl_motion_input_select);

		rl_share_comment = (RelativeLayout) findViewById(R.id.rl_share_comment);
		v_divider = findViewById(R.id.v_divider);

		share_comment_to_sina = (ImageView) findViewById(R.id.share_comment_to_sina);
		share_comment_to_qzone = (ImageView) findViewById(R.id.share_comment_to_qzone);

		// Share按钮数据的SharedPreferences
		sp = new DataSharedPreferences(mContext);

		platForm = DataStorer.getInstance().getPlatForm();
		// 默认分享到的QZone状态
		if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.QZONE)) {
			// A stored choice counts only while the platform is still authenticated. Otherwise the
			// toggle starts off whatever was saved, and an authenticated user with nothing saved
			// starts with it on.
			mShareQzone = sp.getBoolean("sync_Qzone", true);
			if (mShareQzone) {
				share_comment_to_qzone.setImageResource(R.drawable.article_input_share_qone_press);
			} else {
				share_comment_to_qzone.setImageResource(R.drawable.article_input_share_qone);
			}
		} else {
			mShareQzone = false;
			share_comment_to_qzone.setImageResource(R.drawable.article_input_share_qone);
		}

		// 默认分享到的Sina状态
		if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.SINA)) {
			mShareSina = sp.getBoolean("sync_Sina", true);
			if (mShareSina) {
				share_comment_to_sina.setImageResource(R.drawable.article_input_share_weibo_press);
			} else {
				share_comment_to_sina.setImageResource(R.drawable.article_input_share_weibo);
			}
		} else {
			mShareSina = false;
			share_comment_to_sina.setImageResource(R.drawable.article_input_share_weibo);
		}

		// 选择分享到Sina,如果没登录先调用登陆授权
		share_comment_to_sina.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Authentication is checked again on each tap because it can change after init; a
				// toggle writes its new state back so the next InputView starts with it.
				if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.SINA)) {
					if (mShareSina) {
						mShareSina = false;
						share_comment_to_sina.setImageResource(R.drawable.article_input_share_weibo);
					} else {
						mShareSina = true;
						share_comment_to_sina.setImageResource(R.drawable.article_input_share_weibo_press);
					}
					sp.putBoolean("sync_Sina", mShareSina);
				} else if (mOnAuthSyncListener != null) {
					mOnAuthSyncListener.onSinaAuth();
				}
			}
		});

		// 选择分享到qzone
		share_comment_to_qzone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.QZONE)) {
					if (mShareQzone) {
						mShareQzone = false;
						share_comment_to_qzone.setImageResource(R.drawable.article_input_share_qone);
					} else {
						mShareQzone = true;
						share_comment_to_qzone.setImageResource(R.drawable.article_input_share_qone_press);
					}
					sp.putBoolean("sync_Qzone", mShareQzone);
				} else if (mOnAuthSyncListener != null) {
					mOnAuthSyncListener.onQQZoneAuth();
				}
			}
		});

		mivEmotion.setOnClickListener(this);
		mtvSend.setOnClickListener(this);
		mInputText.setOnClickListener(this);
		mivPraise.setOnClickListener(this);
		mIvShared.setOnClickListener(this);
		metInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Works with beforeTextChanged: before an edit on empty text the send button gets
				// the active background, and an edit that leaves the text empty sets it back.
				// Typing "a" into "" sees length 0 before (active) and 1 after (no change);
				// deleting it sees 1 then 0 (empty).
				if (s.length() == 0) {
					mtvSend.setBackgroundResource(R.drawable.msg_send_btn_empty);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (s.length() == 0) {
					mtvSend.setBackgroundResource(R.drawable.msg_send_btn);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		EmotionViewPagerAdapter emoAdapter = new EmotionViewPagerAdapter(context, this);
		mvpEmot.setAdapter(emoAdapter);
		mvpEmot.setOnPageChangeListener(mPageChangeListener);
		// The indicator has three dots, and mPageChangeListener moves its current dot to the page
		// selected in the pager.
		mIndicator.setDotCount(3);
	}

	/**
	 * Applies the mode's visibility at once; hideKeyBoard, changeKeyBoard and showInput read
	 * mOnlySendMode later to decide whether to touch the like and send rows.
	 */
	public void setOnlySendMode(boolean onlySend) {
		mOnlySendMode = onlySend;
		if (mOnlySendMode) {
			mLayoutPraise.setVisibility(View.GONE);
			mtvSend.setVisibility(View.VISIBLE);
			v_divider.setVisibility(View.VISIBLE);
			if (!isMessageUsed) {
				rl_share_comment.setVisibility(View.VISIBLE);
			}
			metInput.setHint("说点什么吧");
			mInputText.setHint("说点什么吧");
		} else {
			metInput.setHint("求轻吐槽o(≧ω≦)o");
			mLayoutPraise.setVisibility(View.VISIBLE);
			mtvSend.setVisibility(View.GONE);
			v_divider.setVisibility(View.GONE);
			rl_share_comment.setVisibility(View.GONE);
		}
	}

	public void setHint(String text) {
		if (text != null) {
			metInput.setHint(text);
		}
	}

	/**
	 * Appends by replacing the whole text, then focuses and moves the cursor past the last
	 * character: "hi" plus "!" leaves the cursor at index 3.
	 */
	public void appendText(String text) {
		String result = metInput.getEditableText().toString() + text;
		metInput.setText(result);
		metInput.requestFocus();
		metInput.setSelection(result.length());
	}

	public String getText() {
		return metInput.getText().toString();
	}

	/**
	 * Hides the bar first, then empties the text and restores the mode's default hint, which
	 * overrides any hint given through setHint.
	 */
	public void clear() {
		hideKeyBoard();
		metInput.setText("");
		resetInputHint();
	}

	public void resetInputHint() {
		if (mOnlySendMode) {
			metInput.setHint("说点什么吧");
			mInputText.setHint("说点什么吧");
		} else {
			metInput.setHint("求轻吐槽o(≧ω≦)o");
		}
	}

	public void setInputListener(OnInputListener l) {
		this.mListener = l;
	}

	public void setLike(boolean isLike) {
		mIsLike = isLike;
		if (mIsLike) {
			mivPraise.setImageResource(R.drawable.tab_btn_liked);
		} else {
			mivPraise.setImageResource(R.drawable.tab_btn_like);
		}
	}

	public boolean isLike() {
		return mIsLike;
	}

	/**
	 * Collapses the bar: it hides the soft keyboard and the emotion panel, swaps the EditText back
	 * to the placeholder and restores the emotion icon and the empty send background. In send-only
	 * mode the send row is left as it is.
	 */
	public void hideKeyBoard() {

		mInputManager.hideSoftInputFromWindow(metInput.getWindowToken(), 0);

		if (!mOnlySendMode) {
			mLayoutPraise.setVisibility(View.VISIBLE);
			mtvSend.setVisibility(View.GONE);
			v_divider.setVisibility(View.GONE);
			rl_share_comment.setVisibility(View.GONE);
		}
		mLayoutKeyBoard.setVisibility(View.GONE);
		metInput.setVisibility(View.GONE);
		mInputText.setVisibility(View.VISIBLE);

		mivEmotion.setImageResource(R.drawable.tab_emotion);
		mtvSend.setBackgroundResource(R.drawable.msg_send_btn_empty);
	}

	/**
	 * isShown needs the view and all its ancestors to be visible, so this is true only while the
	 * bar is expanded and the widget itself is on screen.
	 */
	public boolean isActive() {
		return metInput.isShown() || mLayoutKeyBoard.isShown();
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			mIndicator.setCurrentItem(index);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * Toggles between the emotion panel and the soft keyboard. Opening the panel hides the
	 * keyboard, disables the EditText and tells the listener with showEmotion true. Closing it
	 * toggles the keyboard back and enables the EditText again.
	 */
	private void changeKeyBoard() {
		metInput.setVisibility(View.VISIBLE);
		mInputText.setVisibility(View.GONE);

		if (!mOnlySendMode) {
			mLayoutPraise.setVisibility(View.GONE);
			mtvSend.setVisibility(View.VISIBLE);
			v_divider.setVisibility(View.VISIBLE);
			rl_share_comment.setVisibility(View.VISIBLE);
		}
		metInput.requestFocus();

		if (mLayoutKeyBoard.getVisibility() != View.VISIBLE) {
			mLayoutKeyBoard.setVisibility(View.VISIBLE);
			mivEmotion.setImageResource(R.drawable.key_bord_selector);
			mInputManager.hideSoftInputFromWindow(metInput.getWindowToken(), 0);
			if (mListener != null) {
				mListener.onInputClick(metInput, true);
			}
			metInput.setEnabled(false);
		} else {
			mivEmotion.setImageResource(R.drawable.tab_emotion);
			mLayoutKeyBoard.setVisibility(View.GONE);
			mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			metInput.setEnabled(true);
		}
	}

	/**
	 * Expands the bar. The cursor goes to the end of any existing text, and the send background
	 * follows the same empty/non-empty rule as the TextWatcher. showEmotion picks the panel with
	 * input disabled, or else the soft keyboard.
	 */
	public void showInput(boolean showEmotion) {
		metInput.setVisibility(View.VISIBLE);
		mInputText.setVisibility(View.GONE);
		metInput.setHintTextColor(Color.parseColor("#b7babd"));

		metInput.requestFocus();

		if (!mOnlySendMode) {
			mLayoutPraise.setVisibility(View.GONE);
			mtvSend.setVisibility(View.VISIBLE);
			v_divider.setVisibility(View.VISIBLE);
			rl_share_comment.setVisibility(View.VISIBLE);
		}
		String text = metInput.getText().toString();
		if (TextUtils.isEmpty(text)) {
			metInput.setSelection(0);
			mtvSend.setBackgroundResource(R.drawable.msg_send_btn_empty);
		} else {
			metInput.setSelection(text.length());
			mtvSend.setBackgroundResource(R.drawable.msg_send_btn);
		}
		if (showEmotion) {
			mLayoutKeyBoard.setVisibility(View.VISIBLE);
			mivEmotion.setImageResource(R.drawable.key_bord_selector);
			metInput.setEnabled(false);
		} else {
			mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			metInput.setEnabled(true);
		}
	}

	/**
	 * Always reports showEmotion as false to the listener, whatever value was passed to showInput.
	 */
	private void onInputTextClick(boolean isClickEmotion) {
		showInput(isClickEmotion);
		if (mListener != null) {
			mListener.onInputClick(metInput, false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_emoticon:
			changeKeyBoard();
			break;
		case R.id.input_txt:
			onInputTextClick(false);
			break;
		case R.id.details_like:
			if (mListener != null) {
				mListener.onLikeClick(v);
			}
			break;
		case R.id.iv_article_details_share:
			if (mListener != null) {
				mListener.onShareClick();
			}
			break;
		case R.id.details_send:
			if (mListener != null) {
				// Passes the current toggle states, which can differ from the stored preferences
				// after setSinaSucess or setQzoneSucess.
				mListener.onSendClick(mShareQzone, mShareSina);
				break;
			}
		default:
			break;
		}
	}

	/**
	 * Back-key down is consumed while the bar is expanded. On back-key up while the bar is expanded, the bar
	 * collapses and false is returned, so the event still continues down the normal dispatch. When
	 * the bar is collapsed, the event goes to the superclass.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (isActive()) {
					hideKeyBoard();
					return false;
				}
			} else if (isActive()) {
				return true;
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public void isMessageUiUsed() {
		isMessageUsed = true;
	}

	/**
	 * Turns Sina sharing on after an outside authorization succeeds, without writing sync_Sina.
	 * With isInputTextShow it clicks the placeholder, which expands the bar through onClick as a
	 * user tap would.
	 */
	public void setSinaSucess(boolean isInputTextShow) {
		mShareSina = true;
		share_comment_to_sina.setImageResource(R.drawable.article_input_share_weibo_press);
		if (isInputTextShow) {
			mInputText.performClick();
		}
	}

	public void setQzoneSucess(boolean isInputTextShow) {
		mShareQzone = true;
		share_comment_to_qzone.setImageResource(R.drawable.article_input_share_qone_press);
		if (isInputTextShow) {
			mInputText.performClick();
		}
	}
	
	/**
	 * Expands the bar again through the placeholder's click path without changing any share state.
	 */
	public void setOtherSucess(){
		mInputText.performClick();
	}
}
