/*
 * Shows a user's profile page, either the signed-in user's own or someone else's, decided at start
 * by comparing the intent's uid with the stored login. onCreate reads the intent, wires the click
 * handlers and sends one homepage request; its request code (16 for another user, 17 for oneself)
 * decides which of two beans onSucess fills and how the page is drawn. Most click handlers wait
 * until a response has arrived and then open list, chat, badge, binding or share screens, with
 * extras taken from the loaded bean. Follow and unfollow replies change the bean's counters in
 * place, and finishCurrentActivity reports the follow state back with a result code chosen by
 * where the page was opened from.
 */
package com.selbebex.activity.articlelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.BindAccountActivity;
import com.bramero.activity.EditUserInfoActivity;
import com.bramero.activity.MyHomeControlActivity;
import com.bramero.activity.MyZoneLabelUserActivity;
import com.bramero.activity.list.MyNewsListActivity;
import com.bramero.activity.list.NewsListActivity;
import com.bramero.activity.list.UserListActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.activity.umeng.RecommendShareActivity;
import com.bramero.adapter.GuestVisitsAdapter;
import com.bramero.adapter.UserListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.data.feeds.MetaItem;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.bramero.widget.CustomDialog;
import com.bramero.widget.FloatDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.xk.AppConfig;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.xk.widget.ImageFrameView;
import com.xk.widget.ScaledImageView;
import com.selbebex.activity.articledetail.OtherDetailActivity;
import com.selbebex.activity.message.ConversationActivity;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.MyHomePageBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.Contexts;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements HttpConnURLListener so each request sent here comes back to onSucess or onFailure
 * with the integer code it was sent with; the codes used are 16 (other user's page), 17 (own
 * page), 20 (refresh stored user info), 900 (follow) and 901 (unfollow).
 */
public class ActivityMyHome extends Activity implements View.OnClickListener,
		XHttpUtils.HttpConnURLListener {
	private static String TAG = "ActivtiyMyHome" ;
	@ViewInject(R.id.iv_my_home_back)
	private ImageView backImage;
	@ViewInject(R.id.iv_my_home_back)
	private ImageView user_avatar;
	@ViewInject(R.id.tv_my_home_nickname)
	private TextView user_nickname;
	@ViewInject(R.id.iv_my_home_gendar)
	private ImageView user_gendar;
	@ViewInject(R.id.iv_profile_crown)
	private ImageView iv_profile_crown;
	@ViewInject(R.id.tv_profile_honor)
	private TextView tv_profile_honor;

	@ViewInject(R.id.rl_my_home_share_friends)
	private RelativeLayout rl_my_home_share_friends;

	/**
	 * Bound to the large avatar image: the loaded avatar is drawn into it, and tapping it opens
	 * the full-size avatar through showBigAvartar.
	 */
	public @ViewInject(R.id.iv_my_home_avatar_icon)
	ImageView iv_my_home_avatar_back;

	@ViewInject(R.id.iv_visitor_header)
	private ImageView iv_visitor_header;

	@ViewInject(R.id.iv_my_home_editor)
	private ImageView editerInfo;
	@ViewInject(R.id.tv_my_home_description)
	private TextView user_description;

	@ViewInject(R.id.rl_my_commented_article)
	private RelativeLayout user_comments;

	@ViewInject(R.id.rl_my_liked_article)
	private RelativeLayout user_greats;

	@ViewInject(R.id.tv_my_home_scan_conter)
	private TextView tv_my_home_scan_conter;

	@ViewInject(R.id.tv_my_home_birth_conter)
	private TextView tv_my_home_birth_conter;

	@ViewInject(R.id.tv_my_liked_article_numbers)
	private TextView tv_my_liked_article_numbers;

	@ViewInject(R.id.tv_my_commented_article_numbers)
	private TextView tv_my_commented_article_numbers;
	@ViewInject(R.id.tv_my_commented_article_tag)
	private TextView tv_my_commented_article_tag;
	@ViewInject(R.id.tv_my_liked_article_tag)
	private TextView tv_my_liked_article_tag;

	@ViewInject(R.id.iv_my_home_send_msg)
	private ImageView iv_my_home_send_msg;

	/**
	 * Request codes for the follow POST and the unfollow DELETE; onSucess sends both to
	 * onFansResponse, which uses the code to tell which counters to change.
	 */
	private final int RESULTCODE_FANS_FOLLOW = 900;
	private final int RESULTCODE_FANS_CANCEL = 901;

	// 访客控件
	@ViewInject(R.id.gv_visitors_avatar)
	private GridView gv_visitors_avatar;

	// QQ空间、新浪微博入口
	@ViewInject(R.id.rl_my_sina_bound_sub)
	private RelativeLayout rl_my_sina_bound_sub;
	@ViewInject(R.id.rl_my_qq_bound_sub)
	private RelativeLayout rl_my_qq_bound_sub;
	@ViewInject(R.id.tv_my_qq_bound_tag)
	private TextView tv_my_qq_bound_tag;
	@ViewInject(R.id.tv_my_sina_bound_tag)
	private TextView tv_my_sina_bound_tag;
	@ViewInject(R.id.v_line)
	private View v_line;

	// 访客等级控件
	@ViewInject(R.id.rl_guest_level_rank_back)
	private RelativeLayout rl_guest_level_rank_back;
	@ViewInject(R.id.tv_guest_level_number)
	private TextView tv_guest_level_number;
	@ViewInject(R.id.tv_visitor_numbers)
	private TextView tv_visitor_numbers; // 访客数
	@ViewInject(R.id.tv_visitor_number_title)
	private TextView tv_visitor_number_title; // 访客人气
	@ViewInject(R.id.tv_my_home_upload_nums)
	private TextView tv_my_home_upload_nums;
	@ViewInject(R.id.tv_my_home_badges_num)
	private TextView tv_my_home_badges_num;
				
	// 只是当前uid,注意，只要显示别人还是自己就用这个在做数据请求
	private int cur_uid = -1;
	// 默认是别人的页面
	private boolean isOtherUser = true;
	
	//从搜索页面跳转过来的则true
	private boolean mFromSearchUser;
	//从关注页面跳转过来的则true
	private boolean mFromFocusUser;
	
	/**
	 * Set to "focused" or "noFocused" as soon as a follow or unfollow request is sent, before the
	 * reply, and returned to the caller as "focusStatus" by finishCurrentActivity; stays null if
	 * the follow button was never used.
	 */
	private String mIsFocused;

	/**
	 * Read from the "isFromMessageFriend" extra; on exit it selects PAGE_MESSAGE_TO_FRIEND as the
	 * result code, but only when the search and focus flags are both false.
	 */
	private boolean isFromMessageFriend;

	/** 我评论的文章 */
	@ViewInject(R.id.rl_my_commented_article)
	private RelativeLayout rl_my_commented_article;

	@ViewInject(R.id.ll_my_home_main)
	private LinearLayout ll_my_home_main;
	
	@ViewInject(R.id.myhome_btn_layout)
	private RelativeLayout mLayoutShareBtn = null;
	
	@ViewInject(R.id.myhome_follow)
	private Button mBtnFollow = null;

	/** 标签-我关注的标签VIEW */
	@ViewInject(R.id.rl_my_focused_label)
	private RelativeLayout rl_my_focused_label;
	@ViewInject(R.id.tv_my_focused_label_tag)
	private TextView tv_my_focused_label_tag;
	/** 标签-我关注的标签数量 */
	@ViewInject(R.id.tv_my_focused_label_numbers)
	private TextView tv_my_focused_label_numbers;

	/**
	 * Image options built once in onCreate and shared by the avatar and first-visitor image loads.
	 */
	private DisplayImageOptions mOptions;
	// 设置当前页面的数据
	private MyHomePageBean curHomePageBean = null;

	@ViewInject(R.id.rl_myhome_follow)
	private RelativeLayout layoutFollow;

	@ViewInject(R.id.rl_myhome_fans)
	private RelativeLayout layoutFans;

	@ViewInject(R.id.rl_my_visitor)
	private RelativeLayout rl_my_visitor;

	// 访客Grid
	private GuestVisitsAdapter mGuestAdapter;
	private UserListAdapter mGuestUserAdapter;

	/**
	 * Holds the parsed own-page response (code 17); a code-16 response sets it back to null.
	 * Handlers read this bean when isOtherUser is false and curHomePageBean otherwise.
	 */
	private MyHomePageBean curMyHomePageBean = null; // 当前显示自己并且是自己的情况

	@ViewInject(R.id.rl_my_home_upload)
	private RelativeLayout rl_my_home_upload;

	@ViewInject(R.id.rl_my_home_badges)
	private RelativeLayout rl_my_home_badges;

	/**
	 * Values for the "openWhich" extra that tell MyHomeControlActivity whether to show the visitor
	 * list or the badge wall.
	 */
	private final static int OPEN_VISITORS_UI = 1001;
	private final static int OPEN_BADGE_UI = 1002;

	// 是否进入过编辑界面
	private boolean m_bEditUserInfo = false;
	/**
	 * Becomes true on the first successful response of any code, even one whose body failed to
	 * parse; until then most taps in onClick only show the loading toast.
	 */
	private boolean finishedInitNetData = false;

	/**
	 * Read from the intent only when the page was not opened from search or from the focus list;
	 * while true, entering someone else's profile skips the "EnterHisProfile" analytics event.
	 */
	private boolean misFromDisCoverTopUser20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_home2);
		// Fills every @ViewInject field; it must run before initView or any other code that
		// touches those fields, which are null until then.
		ViewUtils.inject(this);
		mOptions = ImageManager.getInstance().createImageOptions(this, R.drawable.more_profile, 20,70);
		// initUserInfo has to come before initView, because it sets isOtherUser, which initView
		// uses to decide which buttons are shown.
		initUserInfo();
		initView();

		// The request code chosen here picks the branch in onSucess: 16 parses into
		// curHomePageBean for another user, 17 into curMyHomePageBean for one's own page. Both
		// requests use cur_uid.
		if(isOtherUser){
			showFollowDialog(this);
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
					UrlContants.getHomePage(cur_uid), this, 16);
		}else{
			// 到自己的页面
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
					UrlContants.getHomePage(cur_uid), this, 17);
		}
	}

	//弹窗
	private void showFollowDialog(final Context context){
		// The stored flag gates the one-time follow hint; the runnable clears it, so once the hint
		// has been built it is not shown again while the stored flag stays false.
		boolean showDlg=DataStorer.getInstance().isFirstFansFollow();
		if(showDlg){
			// The Handler is created in onCreate on the main thread, so the runnable runs on the
			// UI thread 200 ms later, after the content view is in place.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// The flag is cleared when the dialog is built, not when the user dismisses
					// it.
					DataStorer.getInstance().setFirstFansFollow(false);
					// Used as the top padding that separates the hint image from the text below
					// it.
					int px = getResources().getDimensionPixelOffset(R.dimen.border_in);

					LinearLayout layout = new LinearLayout(ActivityMyHome.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setBackgroundResource(R.color.white);
					{
						ScaledImageView iv = new ScaledImageView(ActivityMyHome.this);
						iv.setImageResource(R.drawable.float_follow);
						layout.addView(iv);

						TextView tv = new TextView(ActivityMyHome.this);
						tv.setGravity(Gravity.CENTER_HORIZONTAL);
						tv.setPadding(0, px, 0, 0);
						tv.setTextColor(0xff666666);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						tv.setText(R.string.note_follow);
						layout.addView(tv);
					}

					// The dialog has a single main button that only cancels it;
					// setCancelable(true) also lets back or an outside tap close it.
					FloatDialog.Builder builder = new FloatDialog.Builder(context);
					builder.setBackgroundResource(R.drawable.color_bg_white)
							.setLeftBackgroundResource(R.drawable.btn_green_selector)
							.setRightBackgroundResource(R.drawable.btn_green_selector)
							.setContentView(layout)
							.setCancelable(true)
							.setMainButton(new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.cancel();
								}
							}, R.string.btn_i_know);

					builder.create().show();
				}
			}, 200);

		}
	}

	/**
	 * Reads the entry extras and decides isOtherUser. A missing "uid" extra gives 0. The page
	 * counts as one's own only when logged in and the stored uid equals cur_uid: stored uid 42
	 * with extra 42 gives the own page and "EnterMyProfile"; extra 7 gives another user's page.
	 */
	private void initUserInfo() {
		Intent getIntentInfo = getIntent();
		cur_uid = getIntentInfo.getIntExtra("uid", 0);
		mFromSearchUser = getIntentInfo.getBooleanExtra("ifFromSearchUser", false);
		isFromMessageFriend = getIntentInfo.getBooleanExtra(
				"isFromMessageFriend", false);
		mFromFocusUser = getIntentInfo.getBooleanExtra("isFromFocusUser", false);
		mFromVisitorUser = getIntentInfo.getBooleanExtra("isFromVisitor",false);
		// The top-user flag is read only when neither the search nor the focus flag is set;
		// otherwise it stays false.
		if(!mFromSearchUser && !mFromFocusUser){
			misFromDisCoverTopUser20 = getIntentInfo.getBooleanExtra("isFromDisCoverTopUser20", false);
		}
		
		if (DataStorer.getInstance().isLogin()) {
			UserInfo user = DataStorer.getInstance().getUserInfo();
			if (user != null && user.uid == cur_uid) { 
				isOtherUser = false;
				MobileAnalytics.onEvent(this, "EnterMyProfile");
			} else {											
				isOtherUser = true;
				if (!misFromDisCoverTopUser20){
					MobileAnalytics.onEvent(this, "EnterHisProfile");
				}
			}
		} else {
			// Without a login every page, even one whose uid is the last user's, is shown as
			// another user's page.
			isOtherUser = true; // user is the other people
		}
	}

	/**
	 * Shows the crown and the honor text together or hides both; callers pass hasHonor as whether
	 * verified equals "1", and the verified reason as the text.
	 */
	private void initHonorComponent(boolean hasHonor, String text) {
		if (hasHonor) {
			tv_profile_honor.setText(text);
			tv_profile_honor.setVisibility(View.VISIBLE);
			iv_profile_crown.setVisibility(View.VISIBLE);
		} else {
			tv_profile_honor.setVisibility(View.GONE);
			iv_profile_crown.setVisibility(View.GONE);
		}
	}

	/**
	 * Registers this activity as the click listener for every tappable view and sets the first
	 * visibility state from isOtherUser: other users get the follow button and message icon, one's
	 * own page gets the edit icon and share button.
	 */
	private void initView() {

		layoutFollow.setOnClickListener(this);
		layoutFans.setOnClickListener(this);
		mBtnFollow.setOnClickListener(this);
		rl_my_home_upload.setOnClickListener(this);
		if (isOtherUser) {
			mBtnFollow.setVisibility(View.VISIBLE);
			editerInfo.setVisibility(View.GONE);
			// 隐藏分享按钮
			mLayoutShareBtn.setVisibility(View.GONE);
			// 隐藏编辑图标，显示私聊图标
			iv_my_home_send_msg.setVisibility(View.VISIBLE);
		} else {
			// On one's own page the QQ and Weibo rows get the own-binding labels here; for other
			// users setGuestUI sets their labels and hides rows without a bound account once data
			// arrives.
			v_line.setVisibility(View.VISIBLE);
			editerInfo.setVisibility(View.VISIBLE);
			mLayoutShareBtn.setVisibility(View.VISIBLE);
			iv_my_home_send_msg.setVisibility(View.GONE);
			tv_my_qq_bound_tag.setText(R.string.my_home_mine_qq_zone);
			tv_my_sina_bound_tag.setText(R.string.my_home_mine_sina_weibo);
			rl_my_commented_article.setVisibility(View.VISIBLE);
		}

		rl_my_sina_bound_sub.setOnClickListener(this);
		rl_my_qq_bound_sub.setOnClickListener(this);
		backImage.setOnClickListener(this);
		editerInfo.setOnClickListener(this);
		user_avatar.setOnClickListener(this);
		user_gendar.setOnClickListener(this);
		user_nickname.setOnClickListener(this);
		user_description.setOnClickListener(this);
		user_comments.setOnClickListener(this);
		user_greats.setOnClickListener(this);
		tv_my_home_scan_conter.setOnClickListener(this);
		tv_my_home_birth_conter.setOnClickListener(this);
		rl_my_home_share_friends.setOnClickListener(this);
		iv_my_home_avatar_back.setOnClickListener(this);
		iv_my_home_send_msg.setOnClickListener(this);
		rl_my_focused_label.setOnClickListener(this);
		rl_my_visitor.setOnClickListener(this);
		rl_my_home_badges.setOnClickListener(this);
		// The whole upload-preview strip is one click target and opens the upload list through
		// startNewestUpload.
		LinearLayout layoutImgs= (LinearLayout) findViewById(R.id.myhome_img_root);
		layoutImgs.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Most entries follow one pattern: with no network connection show
		// network_error, before any response show network_init_loading, otherwise open the target
		// screen, because those screens take their extras from the loaded bean.
		switch (v.getId()) {
			case R.id.rl_my_home_share_friends:
				showShare();
				break;
			case R.id.iv_my_home_back: // 点击返回上一页按钮时
				finishCurrentActivity();
				break;
			case R.id.iv_my_home_editor: // 点击编辑按钮
				// The edit tap is silently ignored until data has arrived, since
				// showEditerActivity hands curMyHomePageBean to the editor.
				if(finishedInitNetData){
					showEditerActivity();
				}
				break;
			case R.id.iv_my_home_send_msg: // 私聊
				// Sending a message needs a login; logged-out users get the loginApp dialog
				// instead of the chat screen.
				if (!DataStorer.getInstance().isLogin()) {
					loginApp();
				} else {
					stepToChat();
				}
				break;
			case R.id.iv_my_home_avatar_icon: // 点击头像底图
				showBigAvartar();
				break;
			case R.id.myhome_follow: // 关注按钮
				// Following checks the network and the loaded state here, then requestFollow
				// checks login and the loaded bean again.
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						requestFollow();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_my_commented_article: // 点击我评论的文章
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						startCommanActivity();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_my_liked_article: // 点击我赞的文章
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						startGreatActivity();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_my_focused_label: // 标签-我关注的标签
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						goMyFocusLabel();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;

			// The QQ and Weibo rows skip the network and loaded-data checks; for other users
			// goQQZone and goWeibo return early when the bean is missing.
			case R.id.rl_my_qq_bound_sub:
				stepQQZone();
				break;
			case R.id.rl_my_sina_bound_sub:
				stepSinaWeibo();
				break;
			case R.id.rl_my_visitor:
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						goVistorsView();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.myhome_img_root:
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						startNewestUpload();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_myhome_follow:
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						goFollowView("follow");
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_myhome_fans:
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						goFollowView("fans");
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_my_home_upload:
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						goActivityPublishList();
						MobileAnalytics.onEvent(this, "EnterUploadList");
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			case R.id.rl_my_home_badges:
				if(Common.isNetworkConnected(ActivityMyHome.this)){
					if(finishedInitNetData){
						goMyBadgeView();
					}else{
						ToastUtils.toastShort(ActivityMyHome.this, R.string.network_init_loading);
					}
				}else{
					ToastUtils.toastShort(ActivityMyHome.this, R.string.network_error);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Opens NewsListActivity on the viewed user's uploads. The title is set only when the bean,
	 * body, info and nickname are all non-null: nickname "Ann" with publish 5 gives "Ann", a fixed
	 * label and 5 in parentheses.
	 */
	private void startNewestUpload(){
	    Intent acIntent = new Intent(this, NewsListActivity.class);
		Bundle userbuck = new Bundle();
		if (isOtherUser) {
			// 标题显示上传数量
			if(this.curHomePageBean != null){
				if(this.curHomePageBean.body != null){
					if(this.curHomePageBean.body.info != null){
						if(this.curHomePageBean.body.info.nickname != null){
							String uploadText = this.curHomePageBean.body.info.nickname + "的上传（" + this.curHomePageBean.body.counter.publish + "）";
							userbuck.putString("title", uploadText);
						}
					}								
				}
			}
		}else{
			// 标题显示上传数量
			if(this.curMyHomePageBean != null){
				if(this.curMyHomePageBean.body != null){
					if(this.curMyHomePageBean.body.info != null){
						if(this.curMyHomePageBean.body.info.nickname != null){
							String uploadText = this.curMyHomePageBean.body.info.nickname + "的上传" + "（" + this.curMyHomePageBean.body.counter.publish + ")";
							userbuck.putString("title", uploadText);
						}
					}								
				}
			}
		}
		// The list URL is built from cur_uid, so the list still opens with the right user when the
		// title could not be built.
		String urlText = UrlContants.getUrl("http://v10.server.example/user/publishList", "&uid=" + this.cur_uid);
		userbuck.putString("url", urlText); 
		userbuck.putInt("from", GnfConstants.FROM_PAGE_UPLOAD_LIST);
		acIntent.putExtras(userbuck);
		startActivity(acIntent);
		//关注点(在我的主页点击上传)
		MobileAnalytics.onEntryPage(this, GnfConstants.FROM_PAGE_UPLOAD_LIST);
	}
	
	// 勋章墙
	private void goMyBadgeView() {		
		// Packs title, uid and "isme" into a nested "badge_bundle"; when the bean or nickname is
		// missing, title and uid go in as null and "isme" is not set, but the badge screen is
		// still opened.
		Bundle bundle = new Bundle();
		String bundle_title = null;
		String bundle_id = null;
		
		if (isOtherUser) {
			if(this.curHomePageBean != null && this.curHomePageBean.body != null){
				if(this.curHomePageBean.body.info != null){
					if(this.curHomePageBean.body.info.nickname != null){
						bundle_title = this.curHomePageBean.body.info.nickname ;
						bundle_id = this.curHomePageBean.body.info.uid;
						bundle.putBoolean("isme", false);
					}								
				}
			}		
		}else{			
			if(this.curMyHomePageBean != null && this.curMyHomePageBean.body != null){
				if(this.curMyHomePageBean.body.info != null){
					if(this.curMyHomePageBean.body.info.nickname != null){
						bundle_title = this.curMyHomePageBean.body.info.nickname ;
						bundle_id = this.curMyHomePageBean.body.info.uid;
						bundle.putBoolean("isme", true);
					}								
				}
			}			
		}

		bundle.putString("title", bundle_title);
		bundle.putString("uid", bundle_id);
		Intent intent = new Intent(this, MyHomeControlActivity.class);
		intent.putExtra("badge_bundle", bundle);
		intent.putExtra("openWhich", OPEN_BADGE_UI);
		startActivity(intent);
	}

	// 访客列表
	private void goVistorsView() {	
		// Passes the whole loaded body, serialised, as "visitorData" and waits for a result, so
		// onActivityResult can swap in the body the visitor screen returns with
		// CODE_RESULT_USERLIST_FOR_VISITOR.
		Intent vistorsIntent = new Intent(this, MyHomeControlActivity.class);
		vistorsIntent.putExtra("openWhich", OPEN_VISITORS_UI);	
		if (isOtherUser) {
			if(this.curHomePageBean != null)
				vistorsIntent.putExtra("visitorData", this.curHomePageBean.body);
		}else{
			if(this.curMyHomePageBean != null)
				vistorsIntent.putExtra("visitorData", this.curMyHomePageBean.body);
		}			
		startActivityForResult(vistorsIntent,GnfConstants.CODE_REQUEST_USERLIST_FOR_VISITOR);
	}

	/**
	 * Opens the followed-labels screen. For another user the uid string from the bean is parsed to
	 * an int; a non-numeric uid throws into the catch and nothing opens.
	 */
	private void goMyFocusLabel() {
		Intent intent = new Intent(this, MyZoneLabelUserActivity.class);
		Bundle bundle = new Bundle();
		try {
		if (isOtherUser) {
			if(this.curHomePageBean != null && this.curHomePageBean.body != null && this.curHomePageBean.body.info != null){
				int userId = Integer.parseInt(this.curHomePageBean.body.info.uid);							
				bundle.putInt("uid", userId);
				bundle.putString("nickName", curHomePageBean.body.info.nickname);
				bundle.putBoolean("isFromPrivateHouseFragment", true);
				bundle.putBoolean("isSelf", false);
				intent.putExtra("myinfo", bundle);			
				startActivity(intent);
				overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);	
			}
		} else {
			// For one's own page the uid and nickname come from the stored UserInfo rather than
			// the bean, yet the screen still opens only after the own bean has loaded.
			UserInfo mUserInfo = DataStorer.getInstance().getUserInfo();
			String  myName = null;
			boolean myself = true;
			if(mUserInfo != null && mUserInfo.nickname != null && (this.curMyHomePageBean != null
					&& this.curMyHomePageBean.body != null && this.curMyHomePageBean.body.info != null)){
				//如果是自己，就显示朋友圈
				myName = mUserInfo.nickname;
				int myId = mUserInfo.uid;
				bundle.putInt("uid", myId);
				bundle.putString("nickName", myName);
				bundle.putBoolean("isFromPrivateHouseFragment", true);
				bundle.putBoolean("isSelf", myself);
				intent.putExtra("myinfo", bundle);			
				startActivity(intent);
				overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);	
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	// 点击发布清单的时候
	private void goActivityPublishList() {
		// 判断是否登录
		UserInfo mInfo = DataStorer.getInstance().getUserInfo();
		// Nothing happens unless stored user info exists, even when viewing another user's page.
		if (mInfo != null) {
			Intent i = new Intent(this, NewsListActivity.class);
			Bundle b = new Bundle();
			String titleName = null;
			if (isOtherUser) {
				// Title and URL are set only when the bean, body and counter are present;
				// otherwise the list is started with a null title and no URL.
				if (curHomePageBean != null && curHomePageBean.body != null
						&& curHomePageBean.body.counter != null) {
					titleName = curHomePageBean.body.info.nickname + " 的上传（"
							+ curHomePageBean.body.counter.publish + "）";
					b.putString("url", UrlContants.getUrl(
							"http://v10.server.example/user/publishList",
							"&uid=" + curHomePageBean.body.info.uid));
				}
			} else {
				if (curMyHomePageBean != null && curMyHomePageBean.body != null
						&& curMyHomePageBean.body.counter != null) {
					// The own-page title uses a fixed label and the publish count instead of the
					// nickname.
					titleName = "我的上传（" + curMyHomePageBean.body.counter.publish + "）";
					b.putString(
							"url",
							UrlContants.getUrl("http://v10.server.example/user/publishList",
									"&uid=" + curMyHomePageBean.body.info.uid));
				}
			}
			b.putString("title", titleName);
			b.putInt("from", GnfConstants.FROM_PAGE_UPLOAD_LIST);
			i.putExtras(b);
			startActivity(i);
		}
	}

	/**
	 * 预跳转
	 * 
	 * @param tag
	 *            参数，点击关注或者粉丝的时候进来，用于区分跳转到不同的页面 follow--关注，fans--粉丝
	 */
	private void goFollowView(String tag) {
		// Opens the follow or fans list. The title is the nickname plus the focus or fans string,
		// and only when a nickname is loaded; any tag other than "follow" is treated as fans.
		Intent intent = new Intent(this, UserListActivity.class);
		Bundle bundle = new Bundle();
		String titleName = null;
		if (isOtherUser) {
			if(curHomePageBean != null && curHomePageBean.body != null){
				if(curHomePageBean.body.info != null){
					if(curHomePageBean.body.info.nickname != null ){
						titleName = curHomePageBean.body.info.nickname;
					}					
				}
			}
		} else {
			if(curMyHomePageBean != null && curMyHomePageBean.body != null){
				if(curMyHomePageBean.body.info != null){
					if(curMyHomePageBean.body.info.nickname != null ){
						titleName = curMyHomePageBean.body.info.nickname;
					}					
				}
			}
		}

		if (titleName != null) {
			if ("follow".equals(tag)) {
				titleName += getResources().getString(R.string.focus);
				MobileAnalytics.onEvent(this, "EnterFollowingList"); //关注点（在个人主页点击“关注”进入个人关注列表）
			} else {
				titleName += getResources().getString(R.string.fans);
				MobileAnalytics.onEvent(this, "EnterFollowerList"); //关注点（在个人主页点击粉丝进入粉丝列表）
			}
			bundle.putString("title", titleName);
		}
		// The list URL carries the viewed uid and the tag; cur_uid 7 with "fans" adds
		// "&target_uid=7&type=fans".
		String friendsUrl = UrlContants.getUrl("http://v10.server.example/user/friends", "&target_uid="
				+ cur_uid + "&type=" + tag);
		bundle.putString("url", friendsUrl);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2004);
	}

	/**
	 * 关注数据请求 用于请求关注或取关请求
	 */
	private void requestFollow() {	
		// Needs a loaded other-user bean. body.following above 0 means the user is already
		// followed, so the tap sends a DELETE with the uid in the query; otherwise it sends a POST
		// with the uid in the body.
		if(curHomePageBean == null || curHomePageBean.body == null)return ;
		if (DataStorer.getInstance().isLogin()) {
			String followUrl = UrlContants
					.getUrl("http://v10.server.example/user/friends");
			// 如果已经关注，再次点击，则取消关注
			if (curHomePageBean.body.following > 0) {
				// 关注点（在好友个人主页点击“关注”取消关注）
				MobileAnalytics.onFollowEvent(this, false, false);
				followUrl = followUrl + "&uid=" + cur_uid;
				XHttpUtils.connUrl2GetData(
						HttpRequest.HttpMethod.DELETE,
						followUrl, this, RESULTCODE_FANS_CANCEL);
				// Recorded as soon as the request is sent; the counters and button text change
				// only when onFansResponse sees a success code.
				mIsFocused = "noFocused";
			} else { // 如果还未关注，再次点击，则关注
				// 关注点（在好友个人主页点击“关注”关注好友）
				MobileAnalytics.onFollowEvent(this, true, false);
				// 设置请求参数类
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", "" + this.cur_uid); // 设置别人的uid
				XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST,
						followUrl, this, params, RESULTCODE_FANS_FOLLOW);				
				mIsFocused = "focused";
			}
		} else {
			// Logged-out users are sent to the login screen with request code 1023 and a pop-up
			// animation instead of sending a request.
			Intent i = new Intent(this, AuthActivity.class);
			i.putExtra("fromActivityHome", true);
			startActivityForResult(i, 1023);
			overridePendingTransition(R.anim.activity_pop_up, 0);
		}
	}

	// QQZONE
	private void stepQQZone() {
		// Opens the QQ space page. When the signed-in user has a non-empty QQ binding it goes
		// straight to goQQZone; on another user's page it goes there anyway; on one's own page
		// without a binding it shows the bind dialog.
		UserInfo mUserInfo = DataStorer.getInstance().getUserInfo();
		if (mUserInfo != null && mUserInfo.qq != null
				&& !TextUtils.isEmpty(mUserInfo.qq)) {
			goQQZone(mUserInfo);
		} else {
			// 用户未进行绑定，去提醒用户去绑定
			if (isOtherUser) {
				// 每个人有权访问别人的页面
				goQQZone(mUserInfo);
			} else {
				ShowQQDialog();
			}
		}

	}

	// SINAWEIBO
	private void stepSinaWeibo() {
		// Same choice as stepQQZone for Weibo: a bound signed-in user or any other user's page
		// opens the page, and one's own unbound page shows the bind dialog.
		UserInfo mUserInfo = DataStorer.getInstance().getUserInfo();
		if (mUserInfo != null && mUserInfo.weibo != null
				&& !TextUtils.isEmpty(mUserInfo.weibo)) {
			goWeibo(mUserInfo);
		} else {
			// 用户未进行绑定，去提醒用户去绑定
			if (isOtherUser) {
				// 每个人有权访问别人的页面
				goWeibo(mUserInfo);
			} else {
				ShowSinaDialog();
			}
		}
	}

	/**
	 * 打开QQ空间
	 * @param mUserInfo
	 */
	private void goQQZone(UserInfo mUserInfo) {
		// The analytics flag is true on one's own page. The URL is AppConfig.QQ_BASE_URL plus a QQ
		// id: the viewed user's from the bean, or the signed-in user's own binding.
		MobileAnalytics.openQQZoneEvent(this, !isOtherUser);
		
		Intent mIntent = new Intent(this, OtherDetailActivity.class);

		String mQQZoneUrl = null;

		if (isOtherUser) {
			// Returns before starting anything when the other user's bean has not loaded.
			if(this.curHomePageBean == null || this.curHomePageBean.body == null || this.curHomePageBean.body.info == null){
				return;
			}
			mQQZoneUrl = AppConfig.QQ_BASE_URL + this.curHomePageBean.body.info.qq;
			mIntent.putExtra("url", mQQZoneUrl);
		} else {
			mQQZoneUrl = AppConfig.QQ_BASE_URL + mUserInfo.qq;
			mIntent.putExtra("url", mQQZoneUrl);
		}
		mIntent.putExtra("isBoundQQZone", true);
		startActivity(mIntent);
		overridePendingTransition(R.anim.activity_come_in,
				R.anim.activity_keep_now_anim);
	}

	private void goWeibo(UserInfo mUserInfo) {
		// Builds the Weibo page URL the same way as goQQZone, from SINA_BASE_URL plus the viewed
		// user's or the signed-in user's Weibo id, and opens it in OtherDetailActivity.
		MobileAnalytics.openSinaWeiboEvent(this, !isOtherUser);

		Intent i = new Intent(this, OtherDetailActivity.class);
		String sinaUrl = null;
		if (isOtherUser) {
			if(this.curHomePageBean == null || this.curHomePageBean.body == null || this.curHomePageBean.body.info == null){
				return;
			}
			sinaUrl = AppConfig.SINA_BASE_URL + this.curHomePageBean.body.info.weibo;
			i.putExtra("url", sinaUrl);
		} else {
			sinaUrl = AppConfig.SINA_BASE_URL + mUserInfo.weibo;
			i.putExtra("url", sinaUrl);
		}
		i.putExtra("isBoundSinaZone", true);
		startActivity(i);
		overridePendingTransition(R.anim.activity_come_in,
				R.anim.activity_keep_now_anim);

	}

	/**
	 * Offers binding for QQ space; the only button opens BindAccountActivity with bind type "qq"
	 * and event "submit_qq", then closes the dialog.
	 */
	private void ShowQQDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.not_bound_qq)
				.setMessage(R.string.not_bound_qq_msg)
				.setPositiveButton(R.string.now_set_bound_setting,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								startBoundIntent(ActivityMyHome.this,
										BindAccountActivity.class, "qq",
										"submit_qq", "绑定QQ空间");
								dialog.cancel();
							}
						});
		CustomDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Same as ShowQQDialog for Weibo, passing bind type "weibo" and event "submit_weibo".
	 */
	private void ShowSinaDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.not_bound_sina)
				.setMessage(R.string.not_bound_sina_msg)
				.setPositiveButton(R.string.now_set_bound_setting,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								startBoundIntent(ActivityMyHome.this,
										BindAccountActivity.class, "weibo",
										"submit_weibo", "绑定新浪微博");
								dialog.cancel();
							}
						});
		CustomDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Passes the bind type, event name and title to the binding screen as "bind", "event" and
	 * "title", and starts it with request code 1.
	 */
	private void startBoundIntent(Context mContext, Class<?> i, String boundType,String boundEvent, String boundTitle) {
		Intent mBounsIntent = new Intent(mContext, i);
		mBounsIntent.putExtra("bind", boundType);
		mBounsIntent.putExtra("event", boundEvent);
		mBounsIntent.putExtra("title", boundTitle);
		startActivityForResult(mBounsIntent, 1);
		overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);
	}

	/**
	 * 查看头像大图
	 */
	private void showBigAvartar(){
		// Opens the full-size avatar. A "?" plus the current time in milliseconds is added so the
		// image is fetched fresh rather than from cache; if the bean has not loaded, the resulting
		// exception is swallowed and the tap does nothing.
		try {
			Intent intent = new Intent(this, ShowBigImage.class);
			if (isOtherUser) {
				// 加时间戳，避免取缓存中的数据
				intent.putExtra("avartarUrl", curHomePageBean.body.info.avatar + "?" + System.currentTimeMillis());
			} else {
				// 加时间戳，避免取缓存中的数据
				intent.putExtra("avartarUrl", curMyHomePageBean.body.info.avatar + "?"+ System.currentTimeMillis());
			}
			startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 聊天
	 */
	private void stepToChat() {
		// Chat is opened only for a loaded other-user bean, passing the viewed user's nickname as
		// "name" and uid as "target_uid".
		if (curHomePageBean == null || curHomePageBean.body == null || curHomePageBean.body.info == null) return;
		Intent chatIntent = new Intent(this, ConversationActivity.class);
		Bundle chatBundle = new Bundle();
		chatBundle.putString("pool", "");
		chatBundle.putString("name", curHomePageBean.body.info.nickname);
		chatBundle.putString("target_uid", curHomePageBean.body.info.uid);
		chatBundle.putBoolean("isFromActivityMyHome", true);
		chatIntent.putExtras(chatBundle);
		startActivity(chatIntent);
	}
	
	/**
	 * 提示登录
	 */
	private void loginApp() {
		// The dialog cannot be cancelled by back or an outside tap; the positive button only
		// closes it, and the negative button opens the login screen with request code 1023.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("登录之后就能给对方发私信?(☆???")
				.setCancelable(false)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setNegativeButton("立即登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(ActivityMyHome.this,
								AuthActivity.class);
						i.putExtra("fromActivityHome", true);
						startActivityForResult(i, 1023);
						overridePendingTransition(R.anim.activity_pop_up, 0);
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}


	/**
	 * Opens the liked-articles list. For another user "from" and "isOtherUser" are always set and
	 * "userId" only when the bean is loaded; for one's own page nothing is set unless the bean is
	 * loaded, so the list then starts with an empty bundle.
	 */
	private void startGreatActivity() {
		
		Intent favIntent = new Intent(this, MyNewsListActivity.class);
		Bundle mFabBundle = new Bundle();
		if (isOtherUser) {
			if (curHomePageBean != null && curHomePageBean.body != null
					&& curHomePageBean.body.info != null) {
				mFabBundle.putInt("userId", Integer.parseInt(curHomePageBean.body.info.uid));
			}
			mFabBundle.putInt("from", GnfConstants.FROM_PAGE_OTHERS_LIKED);
			mFabBundle.putBoolean("isOtherUser", true);
			//关注点(进入他人喜欢的文章页面)
			MobileAnalytics.onEvent(this,"EnterHisLikeArticleList");
		} else {
			if (curMyHomePageBean != null && curMyHomePageBean.body != null
					&& curMyHomePageBean.body.info != null) {						
				mFabBundle.putInt("userId", Integer.parseInt(curMyHomePageBean.body.info.uid));
				mFabBundle.putInt("from", GnfConstants.FROM_PAGE_MY_LIKED);
				//关注点(进入自己喜欢的文章页面)
				MobileAnalytics.onEvent(this,"EnterMyLikeArticleList");
			}
		}
		favIntent.putExtras(mFabBundle);
		startActivity(favIntent);
	}
	/**
	 * 评论列表
	 */
	private void startCommanActivity() {
		// Opens the commented-articles list; returns without opening anything when the current
		// side's bean is missing. The uid string is parsed to an int, and parse errors land in the
		// catch.
		try {
			Intent comIntent = new Intent(this, MyNewsListActivity.class);
			Bundle comBundle = new Bundle();
			if (isOtherUser) {		
				if(this.curHomePageBean == null || this.curHomePageBean.body == null || this.curHomePageBean.body.info == null)return;
				comBundle.putInt("userId", Integer.parseInt(curHomePageBean.body.info.uid)); 
				comBundle.putBoolean("isOtherUser", true);
				comBundle.putInt("from", GnfConstants.FROM_PAGE_OTHERS_COMMENTED);
				//关注点(进入他人评论的文章页面)
				MobileAnalytics.onEvent(this,"EnterHisCommentArticleList");
			} else {
				if(this.curMyHomePageBean == null || this.curMyHomePageBean.body == null || this.curMyHomePageBean.body.info == null)return;
				comBundle.putInt("from", GnfConstants.FROM_PAGE_MY_COMMENTED);
				comBundle.putInt("userId", Integer.parseInt(curMyHomePageBean.body.info.uid));
				MobileAnalytics.onEvent(this,"EnterMyCommentArticleList");
			}
			comIntent.putExtras(comBundle);
			startActivity(comIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks that the editor was opened, so finishCurrentActivity reports "isEditUserInfo" as true,
	 * and starts the editor with the own bean and request code 101.
	 */
	private void showEditerActivity() {
		m_bEditUserInfo = true;
		// 关注点（在用户资料界面点击“编辑”进入编辑界面）
		MobileAnalytics.onEvent(this, "EnterMyProfileEdit");
		Intent editIntent = new Intent(this, EditUserInfoActivity.class);
		editIntent.putExtra("home_userinfo", curMyHomePageBean);
		startActivityForResult(editIntent, 101);
		overridePendingTransition(R.anim.activity_come_in,
				R.anim.activity_keep_now_anim);

	}

	/**
	 * Copies avatar, description, gender and nickname from the stored UserInfo into the own bean,
	 * so edits show without a new request; the caller must ensure body and info are non-null.
	 */
	private void resolveNativeInfo() {

		UserInfo userInfo = DataStorer.getInstance().getUserInfo();
		if (userInfo != null) {
			curMyHomePageBean.body.info.avatar = userInfo.avatar;
			curMyHomePageBean.body.info.description = userInfo.description;
			curMyHomePageBean.body.info.gender = userInfo.gender;
			curMyHomePageBean.body.info.nickname = userInfo.nickname;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the child's result code, not the request code, so any child finishing with
		// 171, for example, triggers an own-page reload when this is one's own page.
		super.onActivityResult(requestCode, resultCode, data);
		UserInfo userInfo = DataStorer.getInstance().getUserInfo();
		switch (resultCode) {
			case 101: // 编辑页面
				// Only one's own page can be edited, so a result from the editor puts the page
				// into own mode before redrawing from local data.
				isOtherUser = false;
				if (curMyHomePageBean == null || curMyHomePageBean.body == null
						|| curMyHomePageBean.body.info == null || curMyHomePageBean.body.counter == null) break;
				// 本地化自己的信息
				resolveNativeInfo();
				setMyDataToCompotent(curMyHomePageBean, true);
				break;
	
			// Reloads one's own page with code 17 using the stored uid, so onSucess fills
			// curMyHomePageBean.
			case 10:
				if (DataStorer.getInstance().isLogin()) {
				}
				if (userInfo != null) {
					// 到自己的页面
					XHttpUtils.connUrl2GetData(
							HttpRequest.HttpMethod.GET,
							UrlContants.getHomePage(userInfo.uid), this, 17);
				}
				break;
			// Sends code 20, whose response replaces the stored user info rather than redrawing
			// the page.
			case 1234:
				if (DataStorer.getInstance().isLogin()) {
				}
				if (userInfo != null) {
					// 更新本地用户信息
					XHttpUtils.connUrl2GetData(
							HttpRequest.HttpMethod.GET,
							UrlContants.getHomePage(userInfo.uid), this, 20);
				}
				break;
			// Result code 171 is also what finishCurrentActivity sends by default; here it reloads
			// only when this is one's own page.
			case 171:
				if (!isOtherUser && userInfo != null) {
					// 到自己的页面
					XHttpUtils.connUrl2GetData(
							HttpRequest.HttpMethod.GET,
							UrlContants.getHomePage(userInfo.uid), this, 17);
				}
				break;
	
			// The visitor screen hands back the body it was given; it replaces the body of the
			// current side's bean.
			case GnfConstants.CODE_RESULT_USERLIST_FOR_VISITOR:
				Object o = data.getSerializableExtra("visitorData");
				if (o != null) {
					if (isOtherUser) {
						curHomePageBean.body =(MyHomePageBean.MyHomePageBodyBean) data.getSerializableExtra("visitorData");
					} else {
						curMyHomePageBean.body =(MyHomePageBean.MyHomePageBodyBean) data.getSerializableExtra("visitorData");
					}						
				}
				break;
			default:
				break;
		}
	}

	// 点击右下角的分享按钮
	private void showShare() {
		// Records the share tap for this page and opens the share screen with the page constant
		// and the share title.
		MobileAnalytics.onClickShare(this, GnfConstants.FROM_PAGE_MYHOME);

		Intent acIntent = new Intent(this, RecommendShareActivity.class);
		acIntent.putExtra("from", GnfConstants.FROM_PAGE_MYHOME);
		acIntent.putExtra("title", getString(R.string.share_title));
		startActivity(acIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAnalytics.onResume(this);
		MobileAnalytics.onPageStart("ActivtiyMyHome");
		
		// Contexts.myHomePageActoerFrush is a shared static flag, consumed here once by setting
		// result 36 without data; a later finishCurrentActivity call replaces this result, since
		// it always calls setResult.
		if (Contexts.myHomePageActoerFrush) {
			Contexts.myHomePageActoerFrush = false;
			this.setResult(36);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPause(this);
		MobileAnalytics.onPageEnd("ActivtiyMyHome");
	}

	/**
	 * Set from the "isFromVisitor" extra; it is the last entry flag finishCurrentActivity checks
	 * before falling back to 171.
	 */
	private boolean mFromVisitorUser;

	/**
	 * Builds the result for the caller and finishes. "isEditUserInfo" is always sent, and
	 * "isFollow" (the following count) when an other-user body is loaded.
	 */
	private void finishCurrentActivity() {
		Intent intent2 = new Intent();
		intent2.putExtra("isEditUserInfo", m_bEditUserInfo);

		if (this.curHomePageBean != null && this.curHomePageBean.body != null) {
			intent2.putExtra("isFollow", this.curHomePageBean.body.following);
		}

		// Entry flags are checked in order search, focus, message, visitor, else 171; a page
		// opened with both the search and visitor flags returns SEARCH_USER_TO_MYZONE_RESULT_CODE.
		// Each flagged case also sends uid and, if set, focusStatus.
		if (this.mFromSearchUser) {
			intent2.putExtra("uid", this.cur_uid);

			if (this.mIsFocused != null) {
				intent2.putExtra("focusStatus", this.mIsFocused);
			}
			this.setResult(GnfConstants.SEARCH_USER_TO_MYZONE_RESULT_CODE, intent2);
		} else if (this.mFromFocusUser) {
			intent2.putExtra("uid", this.cur_uid);

			if (this.mIsFocused != null) {
				intent2.putExtra("focusStatus", this.mIsFocused);
			}
			this.setResult(GnfConstants.MyFOCUS_USER_TO_MYZONE_RESULT_CODE, intent2);
		} else if (this.isFromMessageFriend) {
			intent2.putExtra("uid", this.cur_uid);

			if (this.mIsFocused != null) {
				intent2.putExtra("focusStatus", this.mIsFocused);
			}
			this.setResult(GnfConstants.PAGE_MESSAGE_TO_FRIEND, intent2);

		} else if (this.mFromVisitorUser) {
			intent2.putExtra("uid", this.cur_uid);
			if(this.mIsFocused != null){
				intent2.putExtra("focusStatus", this.mIsFocused);
			}
			this.setResult(GnfConstants.MyVisitor_USER_TO_MYZONE_RESULT_CODE, intent2);
		}else{
			this.setResult(171, intent2);
		}

		// 返回
		this.finish();
		// The exit animation is applied right after finish so this page slides out.
		overridePendingTransition(0, R.anim.activity_come_out);
	}

	
	/**
	 * Draws the cover of the first meta item of one feed entry into a fixed image slot, with a
	 * placeholder while loading, and hides the slot when the entry has no meta items; index must
	 * be below data.size(), which renderPublishImages ensures.
	 */
	private void renderSingleImage(int id,List<MainListFeedBean> data,int index){
		ImageFrameView tvImgImg01 = (ImageFrameView) findViewById(id);
		if( (data.get(index).meta!=null && data.get(index).meta.list!=null) && (data.get(index).meta.list.size()>0) ){
			MetaItem item = data.get(index).meta.list.get(0);
			ImageManager.getInstance().display(tvImgImg01, item.cover, R.drawable.feed_list_img);
		}else{
			tvImgImg01.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills at most three preview slots; extra entries are ignored and unused slots stay as in the
	 * layout, so with two entries img01 and img02 are drawn and img03 is left untouched.
	 */
	private void renderPublishImages(List<MainListFeedBean> data){	
		int size = data.size();
		if(size>=1){
			renderSingleImage(R.id.myhome_img01, data, 0);
		}
		if(size>=2){
			renderSingleImage(R.id.myhome_img02, data, 1);
		}
		if(size>=3){
			renderSingleImage(R.id.myhome_img03, data, 2);
		}		
	}
	
	/**
	 * Draws the upload strip, follow and fan counts and follow button text; callers must have
	 * checked that body and counter are non-null.
	 */
	private void renderGrid(MyHomePageBean info){
		TextView tvFollowNum = (TextView) findViewById(R.id.myhome_follow_num);
		TextView tvFansNum = (TextView) findViewById(R.id.myhome_fans_num);
		LinearLayout imgLayout = (LinearLayout) findViewById(R.id.myhome_img_root);

		// The strip is shown only when publish2 holds items, which onSucess fills from the
		// response's "publish" array.
		if ( info.body.publish2 != null && info.body.publish2.size() != 0) {
			imgLayout.setVisibility(View.VISIBLE);
			TextView tvImgTitle = (TextView) findViewById(R.id.myhome_img_title);

			tvImgTitle.setText("最新上传(" + info.body.counter.publish + ")");
			renderPublishImages(info.body.publish2);
		} else {
			imgLayout.setVisibility(View.GONE);
		}
		
		tvFollowNum.setText(String.valueOf(info.body.counter.friends));
		tvFansNum.setText(String.valueOf(info.body.counter.followers));
			
		// The button text mirrors body.following, the same value requestFollow reads to choose
		// between unfollow and follow.
		if (info.body.following > 0) {
			mBtnFollow.setText(R.string.fans_delete);
		} else {
			mBtnFollow.setText(R.string.fans_follow);
		}					
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
		// Set before the switch, so it becomes true for every code, including 20, 900 and 901, and
		// even when the body fails to parse.
		this.finishedInitNetData = true;
		switch (resultCode) {
			case 16: // 访客信息
				this.curMyHomePageBean = null;
				// A code-16 reply clears the own bean, so later handlers use curHomePageBean.
				this.curHomePageBean = JsonPaser.paser(responseInfo.result, MyHomePageBean.class);
				if ( this.curHomePageBean != null	&& this.curHomePageBean.body != null
					&& this.curHomePageBean.body.info != null	&& this.curHomePageBean.body.counter != null ) {
					//解析上传的feed列表
					List<MainListFeedBean> list = new ArrayList<MainListFeedBean>();
					// The "publish" array is parsed again by JSONParser into feed beans; publish2
					// is replaced only when that list is non-empty, otherwise it keeps the value
					// from the first parse.
					JSONParser.parseList(list, null, responseInfo.result, "publish");
					if( list.size()>0 ){
						this.curHomePageBean.body.publish2 = list;					
					}
					
					// Text fields are drawn first, then renderGrid draws the counts, upload strip
					// and follow button.
					setDataToCompotent(this.curHomePageBean);
					this.renderGrid(this.curHomePageBean);	
				}
				break;
				
			case 20: // 更新本地用户信息
				// The raw response string is handed to DataStorer as the new stored user info; the
				// page is not redrawn.
				DataStorer.getInstance().setUserInfo(responseInfo.result);
				break;
	
			case 17: // 自己的主页
				this.curMyHomePageBean = null;
				this.curMyHomePageBean = JsonPaser.paser(responseInfo.result, MyHomePageBean.class);
				if (this.curMyHomePageBean != null && this.curMyHomePageBean.body != null
					&& this.curMyHomePageBean.body.info != null	&& this.curMyHomePageBean.body.counter != null ) {
					//解析上传的feed列表
					List<MainListFeedBean> list = new ArrayList<MainListFeedBean>();
					JSONParser.parseList(list, null, responseInfo.result, "publish");
					if( list.size()>0 ){
						this.curMyHomePageBean.body.publish2 = list;					
					}
					// Draws one's own bean; the second argument marks a fresh network load as
					// opposed to the edit result in onActivityResult.
					setMyDataToCompotent(this.curMyHomePageBean, false);
					this.renderGrid(this.curMyHomePageBean);	
				}
				break;

			case RESULTCODE_FANS_FOLLOW:	//关注好友
			case RESULTCODE_FANS_CANCEL:	//取消关注好友
				onFansResponse(responseInfo.result, resultCode);
				break;
				
			default:
				break;
		}
	}

	@Override
	public void onFailure(HttpException error, final String msg, int resultCode) {
			// Only records an analytics event; finishedInitNetData is not changed, so after a
			// failed first load the gated taps keep showing the loading toast.
			MobileAnalytics.onEvent(this, "ErrorNoInternet");
	}

	/**
	 * 关注 
	 */
	private void onFansResponse(String result, int resultCode) {
		// Applies a follow or unfollow reply. A JSON "code" of 0 is success: following 0 and
		// followers 10 become 1 and 11 after a follow, and 0 and 10 again after an unfollow.
		// renderGrid then switches the button text; any other code shows the server's "msg", and
		// JSON errors are caught and printed.
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 0) {
				if ( RESULTCODE_FANS_FOLLOW == resultCode) {
					this.curHomePageBean.body.following ++ ;
					this.curHomePageBean.body.counter.followers ++ ;
					//已关注
					ToastUtils.toastShort(this, R.string.follow_success);
				} else {
					this.curHomePageBean.body.following = 0 ;
					this.curHomePageBean.body.counter.followers -- ;
					ToastUtils.toastShort(this, "取消关注人家，再也不跟你好了?"); 					
				}
				this.renderGrid(this.curHomePageBean);
				// 通知关注列表或者粉丝列表界面刷新关注按钮
				if (mGuestAdapter != null) {
					mGuestAdapter.notifyDataSetChanged();
				}
			} else {
				String msg = json.getString("msg");
				ToastUtils.toastShort(this, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws one's own bean into the header and counters and then calls setGuestUI; body, info and
	 * counter must be non-null.
	 */
	private void setMyDataToCompotent(MyHomePageBean curHomePageBean,boolean isResult) {
		if (!isOtherUser ) {
			editerInfo.setVisibility(View.VISIBLE);
			mLayoutShareBtn.setVisibility(View.VISIBLE);
		}
		// 刷新
		this.initHonorComponent(
				"1".equals(curHomePageBean.body.info.verified),curHomePageBean.body.info.verified_reason);
		user_nickname.setText(""+ curHomePageBean.body.info.nickname);
		user_description.setText(curHomePageBean.body.info.description);
		tv_my_home_scan_conter.setText(""+ curHomePageBean.body.counter.views);
		tv_my_home_birth_conter.setText(""+ curHomePageBean.body.counter.days);
		tv_my_liked_article_numbers.setText(""+ curHomePageBean.body.counter.likes);
		tv_my_commented_article_numbers.setText(""+ curHomePageBean.body.counter.comments);
		tv_my_focused_label_numbers.setText(curHomePageBean.body.counter.subscribe);// 标签-我关注的标签
		tv_my_home_upload_nums.setText("" + curHomePageBean.body.counter.publish);	

		// The avatar URL gets a timestamp query so an edited avatar is not served from cache.
		if( curHomePageBean.body.info.avatar != null &&  curHomePageBean.body.info.avatar.length() > 0){
			String firstVisitors = curHomePageBean.body.info.avatar;
			ImageManager.getInstance().display(iv_my_home_avatar_back, firstVisitors + "?" + System.currentTimeMillis() ,mOptions);
		}
	
		String gender = curHomePageBean.body.info.gender;
		// Only "m" picks the male icon; every other value, null included, shows the female icon.
		if ("m".equals(gender)) {
			// 男
			user_gendar.setImageResource(R.drawable.profile_sex_male);
		} else {
			// 女
			user_gendar.setImageResource(R.drawable.profile_sex_female);
			}		
		setGuestUI(curHomePageBean);
	}

	/**
	 * Does nothing unless body, info and the guest list are all non-null. For another user the QQ
	 * and Weibo rows are shown only when that account id is non-empty, and the shared divider when
	 * either is; on one's own page every row is shown.
	 */
	private void setGuestUI(MyHomePageBean  data){
		if(data != null && data.body != null && data.body.info != null&& data.body.guest != null){
			// 验证qq、微博是否为空
			if (isOtherUser) {
				if(TextUtils.isEmpty(data.body.info.qq)){
					rl_my_qq_bound_sub.setVisibility(View.GONE);
					v_line.setVisibility(View.GONE);
				}else{
					rl_my_qq_bound_sub.setVisibility(View.VISIBLE);
					tv_my_qq_bound_tag.setText(R.string.my_home_other_qq_zone);
					v_line.setVisibility(View.VISIBLE);
				}

				if(TextUtils.isEmpty(data.body.info.weibo)){
					rl_my_sina_bound_sub.setVisibility(View.GONE);
				}else{
					rl_my_sina_bound_sub.setVisibility(View.VISIBLE);
					tv_my_sina_bound_tag.setText(R.string.my_home_other_sina_weibo);
				}


				if( (!TextUtils.isEmpty(data.body.info.qq) ) || (!TextUtils.isEmpty(data.body.info.weibo)) ){
					View line = findViewById(R.id.qqsina_line);
					line.setVisibility(View.VISIBLE);
				}


				tv_my_focused_label_tag.setText(R.string.my_home_other_focused_label);// 标签-我关注的标签
				tv_my_commented_article_tag.setText(R.string.my_home_other_commented_article);
				tv_my_liked_article_tag.setText(R.string.my_home_other_liked_article);
			} else {
				View line = findViewById(R.id.qqsina_line);
				line.setVisibility(View.VISIBLE);
				rl_my_qq_bound_sub.setVisibility(View.VISIBLE);
				rl_my_sina_bound_sub.setVisibility(View.VISIBLE);
				v_line.setVisibility(View.VISIBLE);
			}
			// 访客等级描述

			int level = 0;
			String lv = data.body.info.level;
			if(!TextUtils.isEmpty(lv)){
				level = Integer.parseInt(lv);
			}
			if (level >= 0) {// 显示访客等级详情				
				rl_guest_level_rank_back.setVisibility(View.VISIBLE);
				tv_guest_level_number.setText("LV" + level);
			}
			// The visitor count comes from the counter, while the image shows the first visitor's
			// avatar after Tools.replaceQQHead.
			int guestNumber = data.body.counter.guest;// 访客数
			tv_visitor_numbers.setText(guestNumber+"");
			tv_visitor_number_title.setText("访问人气");
			if(data.body.guest != null){
				if (data.body.guest != null && data.body.guest.size() > 0) {
					String url = Tools.replaceQQHead(data.body.guest.get(0).avatar);
					ImageManager.getInstance().display(iv_visitor_header, url, mOptions);
				}
			}
			// 添加我的上传数值初始化
			tv_my_home_upload_nums.setText("" + data.body.counter.publish);
			tv_my_home_badges_num.setText("" + data.body.counter.badge);
		}		
	}
	
	/**
	 * Draws another user's bean; returns when the body is missing, and each section is drawn only
	 * when its part (info or counter) is present.
	 */
	private void setDataToCompotent(MyHomePageBean data) {
		if(data == null || data.body == null ) return ;
		if(data.body.info!= null){
			this.initHonorComponent("1".equals(data.body.info.verified),data.body.info.verified_reason);
			user_nickname.setText("" + data.body.info.nickname);
			String description = data.body.info.description;
			try {
				// The description is URL-decoded, e.g. "a%20b" becomes "a b"; a malformed escape
				// throws IllegalArgumentException, which leaves the text undecoded.
				if (description != null) description = URLDecoder.decode(description);
			} catch (IllegalArgumentException e) {
			}
			user_description.setText(description);
			if( data.body.info.avatar != null && data.body.info.avatar.length() > 0){
				// Other users' avatars pass through Tools.replaceQQHead and get no cache-busting
				// timestamp.
				String url = Tools.replaceQQHead(data.body.info.avatar);
				ImageManager.getInstance().display(iv_my_home_avatar_back, url ,mOptions);
			}

			String gender = data.body.info.gender;
			if ("m".equals(gender)) {
				// 男
				user_gendar.setImageResource(R.drawable.profile_sex_male);
			} else {
				// 女
				user_gendar.setImageResource(R.drawable.profile_sex_female);
			}
		}
		
		//我的统计
		if(data.body.counter != null){
			// The pre-increment raises the view count stored in the bean as well as the text, so a
			// server value of 41 shows as 42, counting this visit.
			tv_my_home_scan_conter.setText(++data.body.counter.views + "");
			tv_my_home_birth_conter.setText(""+ data.body.counter.days);
			tv_my_commented_article_numbers.setText(""+ data.body.counter.comments);
			tv_my_liked_article_numbers.setText(""+ data.body.counter.likes);
		}

		this.setGuestUI(data);
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishCurrentActivity();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	private void setImageResource(int id,ImageView imgView){
		String drawableUrl = ImageDownloader.Scheme.DRAWABLE.wrap("id");
		ImageManager.getInstance().display(imgView, drawableUrl);
	}	
}
