/*
 * Shows the signed-in user's profile page: avatar, nickname, level and experience bar, coin
 * balance and per-category counters, with each row opening a related screen. initView binds the
 * views and registers a receiver for the settings-dot action, and onDestroyView unregisters it.
 * initData paints the page at once from user data kept in the DataStorer singleton, then requests
 * fresh user info; onHttpSuccess stores the reply in DataStorer and repaints from it. Most click
 * handlers check the login state first and open AuthActivity instead when logged out.
 * onActivityResult reacts to returned result codes, and one of them starts a request chain: the
 * install task call leads to a task-list fetch, whose parsing then reloads the user info.
 */
package com.selbebex.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.MyGoldActivity;
import com.bramero.activity.MyHomeControlActivity;
import com.bramero.activity.MyTaskActivity;
import com.bramero.activity.MyZoneLabelUserActivity;
import com.bramero.activity.list.MyNewsListActivity;
import com.bramero.activity.list.NewsListActivity;
import com.bramero.activity.myzone.MyAtrrToWebActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.fragment.BaseHttpFragment;
import com.bramero.utils.ImageManager;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.MainActivity;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.activity.setting.SettingActivity;
import com.selbebex.domain.MyHomePageBean;
import com.selbebex.domain.chat.MsgHeartBean;
import com.selbebex.utils.JsonPaser;
import com.xk.utils.Common;

import im.naodong.gaonengfunaaa.R;

// 用户主页面
@SuppressLint("NewApi")
public class PrivateHouseFragment extends BaseHttpFragment implements View.OnClickListener {

    /**
     * Page name passed to the analytics start and end calls in onResume and onPause.
     */
    private static String TAG = "PrivateHouseFragment";

    /**
     * Cached login flag, set in initData and again at the start of every onClick; the money, task,
     * like, comments, home-page and collect handlers read this copy rather than asking DataStorer.
     */
    private boolean mIsLogin;

    /**
     * Counter and level views; updateUserView fills them from the user's data, and updateAllView
     * resets them to zero when logged out.
     */
    private TextView mTvCollect, mTvBadge, mTvPublish, tv_exp_value, mTvMoney, tv_exp_value_back, mtvFocusNum, user_grade_name, mtvTaskNum;

    /**
     * Avatar display options built in initData; they stay null until initData runs.
     */
    private DisplayImageOptions mOptions;

    private LinearLayout mLayoutExp;

    private ProgressBar pb_experience_progress;

    private TextView tv_ph_nickname, tv_ph_sign, tv_ph_sumary, tv_ph_like, tv_ph_comments;

    private ImageView iv_honor, iv_ph_gender, iv_setting_dot;

    private RelativeLayout mLayoutLevel, mLayoutLoginButton;
    /**
     * Public and static, so code outside this instance can reach it; onDestroyView sets it back to
     * null so it no longer points into a torn-down layout.
     */
    public static ImageView iv_ph_avtar;

    @Override
    protected int getLayoutId() {
        // Layout whose view ids initView looks up.
        return R.layout.fragment_private_house;
    }

    @Override
    protected void initView(View view) {

        // 登录信息
        RelativeLayout layoutLoginInfo = (RelativeLayout) view.findViewById(R.id.rl_ph_login);
        // Every clickable row registers this fragment as its listener, and onClick tells them
        // apart by view id.
        layoutLoginInfo.setOnClickListener(this);
        iv_ph_avtar = (ImageView) view.findViewById(R.id.iv_ph_avatar);
        tv_ph_nickname = (TextView) view.findViewById(R.id.tv_ph_nickname);
        tv_ph_sign = (TextView) view.findViewById(R.id.tv_ph_sign);
        iv_ph_gender = (ImageView) view.findViewById(R.id.iv_ph_gender);
        tv_ph_sumary = (TextView) view.findViewById(R.id.tv_ph_sumary);

        iv_honor = (ImageView) view.findViewById(R.id.iv_honor);
        user_grade_name = (TextView) view.findViewById(R.id.user_grade_name);// 等级
        tv_exp_value = (TextView) view.findViewById(R.id.tv_exp_value);
        tv_exp_value_back = (TextView) view.findViewById(R.id.tv_exp_value_back);
        pb_experience_progress = (ProgressBar) view.findViewById(R.id.pb_experience_progress); // 经验进度条
        mLayoutLevel = (RelativeLayout) view.findViewById(R.id.user_grade_bakcground);// 等级
        mLayoutExp = (LinearLayout) view.findViewById(R.id.ll_experience_value);// 经验值
        mTvMoney = (TextView) view.findViewById(R.id.tv_my_money_number); // 金币
        mTvBadge = (TextView) view.findViewById(R.id.private_badge_munber); // 徽章

        iv_setting_dot = (ImageView) view.findViewById(R.id.iv_setting_dot);
        // The dot is only ever made visible here; it is hidden only when the clear-dot broadcast
        // reaches myReceiver.
        boolean showDot = DataStorer.getInstance().isShowMyHomeSettingDot();
        if (showDot) {
            iv_setting_dot.setVisibility(View.VISIBLE);
        }

        // 标签点击
        RelativeLayout layoutAttr = (RelativeLayout) view.findViewById(R.id.private_layout_attr);
        layoutAttr.setOnClickListener(this);

        // 徽章点击
        RelativeLayout layoutBadge = (RelativeLayout) view.findViewById(R.id.private_layout_badge);
        layoutBadge.setOnClickListener(this);

        // 关注
        RelativeLayout layoutFollow = (RelativeLayout) view.findViewById(R.id.private_layout_focus);
        mtvFocusNum = (TextView) view.findViewById(R.id.private_focus_munber);
        layoutFollow.setOnClickListener(this);

        // 我的任务
        RelativeLayout layoutTask = (RelativeLayout) view.findViewById(R.id.rl_my_task);
        layoutTask.setOnClickListener(this);
        mtvTaskNum = (TextView) view.findViewById(R.id.tv_my_task_munber);

        // 我的钱
        RelativeLayout layoutMoney = (RelativeLayout) view.findViewById(R.id.rl_my_money);
        layoutMoney.setOnClickListener(this);

        RelativeLayout layoutUpload = (RelativeLayout) view.findViewById(R.id.private_layout_upload);
        layoutUpload.setOnClickListener(this);
        mTvPublish =  (TextView) view.findViewById(R.id.private_upload_txt);

        // 收藏
        RelativeLayout layoutCollect = (RelativeLayout) view.findViewById(R.id.rl_ph_fav);
        layoutCollect.setOnClickListener(this);
        mTvCollect = (TextView) view.findViewById(R.id.tv_ph_fav);

        // Like
        RelativeLayout layoutPraise = (RelativeLayout) view.findViewById(R.id.rl_ph_like);
        layoutPraise.setOnClickListener(this);
        tv_ph_like = (TextView) view.findViewById(R.id.tv_ph_like);

        // 评论
        RelativeLayout layoutComments = (RelativeLayout) view.findViewById(R.id.rl_ph_comments);
        layoutComments.setOnClickListener(this);
        tv_ph_comments = (TextView) view.findViewById(R.id.tv_ph_comments);

        // 设置
        RelativeLayout layoutSetting = (RelativeLayout) view.findViewById(R.id.private_home_setting);
        layoutSetting.setOnClickListener(this);

        // 登录按钮
        mLayoutLoginButton = (RelativeLayout) view.findViewById(R.id.rl_ph_loginbutton);
        mLayoutLoginButton.setOnClickListener(this);
        // Registered once the views exist, because the receiver touches iv_setting_dot;
        // onDestroyView is the matching unregister.
        registerBroadcast();
    }

    @Override
    public void initData() {
        // Uses more_profile as the image option drawable, the same drawable the logged-out state
        // puts in the avatar view.
        mOptions = ImageManager.getInstance().createImageOptions(mContext, R.drawable.more_profile, 200, 70);
        // Order matters: the login flag is cached first, then the page is painted from stored
        // data, and only then is the network request sent; its success repaints the same views.
        loadUserInfoLocal();
        updateAllView();
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so the receiver cannot reach views of a layout
        // being destroyed.
        unRegisterBroadcast();
        iv_ph_avtar = null;
        super.onDestroyView();
    }

    private void unRegisterBroadcast() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the failure is caught and only logged.
        try {
            mContext.unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBroadcast() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The filter holds a single action, the one that clears the settings dot.
        myIntentFilter.addAction(GnfConstants.ACTION_Clear_Dot_MyHome);
        // 注册广播
        Common.registerAppReceiver(getActivity(), myReceiver, myIntentFilter);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action delivered here is ignored.
            if (GnfConstants.ACTION_Clear_Dot_MyHome.equals(action)) {
                iv_setting_dot.setVisibility(View.GONE);
            }
        }
    };

    public void loadUserInfo() {
        // Returns quietly when mContext is not set; logged-out users send no request, so the page
        // keeps its reset state.
        if (mContext == null) {
            return;
        }
        if (DataStorer.getInstance().isLogin()) {
            // The reply comes back through onHttpSuccess under RESULTCODE_GET_USERINFO, which
            // stores it and repaints.
            onHttpGet(UrlContants.getCurrentUserinfo(), RESULTCODE_GET_USERINFO);
        }
    }

    private void loadMessageInfo() {
        if (DataStorer.getInstance().isLogin()) {
            // The literal 25 is the request code that onHttpSuccess matches to route the reply
            // into updateMsgPager.
            onHttpGet(UrlContants.getMsgHeart(), 25);
        }
    }

    private void loadTask() {
        if (DataStorer.getInstance().isLogin()) {
            // On success this reply triggers the task-list fetch, and that in turn reloads the
            // user info.
            onHttpGet(UrlContants.getTaskDo("install_app"), RESULTCODE_DOTASK_INSTALL);
        }
    }

    // 从本地数据里面获取用户信息
    private void loadUserInfoLocal() {
        // Only refreshes the cached flag; no view is touched.
        mIsLogin = DataStorer.getInstance().isLogin();
    }

    // 根据是否登录，以及登录信息，更新整个页面
    private void updateAllView() {
        UserInfo user = DataStorer.getInstance().getUserInfo();
        // Both a stored user and a logged-in state are needed; either one missing falls through to
        // the reset branch.
        if (user != null && DataStorer.getInstance().isLogin()) {
            updateUserView(user);
        } else {
            // 未登录 或者用户信息有问题
            mLayoutLevel.setVisibility(View.INVISIBLE);
            mLayoutExp.setVisibility(View.INVISIBLE);
            mtvTaskNum.setVisibility(View.INVISIBLE);
            // Every counter is reset so no figures from an earlier session stay on screen after
            // logout.
            mTvMoney.setText("0.00");
            mLayoutLoginButton.setVisibility(View.VISIBLE);
            iv_ph_avtar.setImageResource(R.drawable.more_profile);
            iv_ph_gender.setVisibility(View.GONE);
            tv_ph_nickname.setText("登录/注册");
            tv_ph_sign.setVisibility(View.VISIBLE);
            tv_ph_sumary.setVisibility(View.GONE);
            iv_honor.setVisibility(View.GONE);
            mTvCollect.setText("0");
            tv_ph_comments.setText("0");
            tv_ph_like.setText("0");
            mTvPublish.setText("0");
            mTvBadge.setText("0");
            mtvFocusNum.setText("0");
        }
    }

    /**
     * Switches to the logged-in layout, then fills the task badge, level and experience, coins,
     * counters and profile fields in that order; a null user or null sub-object skips only its own
     * block.
     */
    private void updateUserView(UserInfo user) {
        mLayoutLevel.setVisibility(View.VISIBLE);
        mLayoutExp.setVisibility(View.VISIBLE);
        mLayoutLoginButton.setVisibility(View.GONE);
        int count = TaskManager.getInstance().getUnfinishedTaskCount();
        // With no unfinished tasks the badge is hidden; otherwise the count is put into the format
        // string from the task_unfinished resource.
        if (count == 0) {
            mtvTaskNum.setVisibility(View.INVISIBLE);
        } else {
            mtvTaskNum.setVisibility(View.VISIBLE);
            String strCount = getString(R.string.task_unfinished);
            strCount = String.format(strCount, count);
            mtvTaskNum.setText(strCount);
        }
        if (user != null) {
            if (user.base != null) {
                // 设置等级
                user_grade_name.setText("LV" + user.base.level);
                // 设置当前经验值
                int exp = Integer.parseInt(user.base.exp);
                // next_exp may be absent: n_exp stays 0, the label reads "/0" and the progress bar
                // keeps its previous value.
                int n_exp = 0;
                if (user.base.next_exp != null)
                    n_exp = Integer.parseInt(user.base.next_exp);
                tv_exp_value.setText(exp + "");
                tv_exp_value_back.setText("/" + n_exp);
                // Example: exp "150" and next_exp "200" give labels "150" and "/200", and 150 *
                // 100 / 200 = 75 percent; multiplying before dividing keeps integer division from
                // truncating to 0.
                if (n_exp > 0) {
                    pb_experience_progress.setProgress(exp * 100 / n_exp);// 设置进度百分比
                }
                // 设置金币
                double dou = Double.parseDouble(user.base.gold);
                // The gold string is rounded to a whole number and ".00" is appended, so "12.6" is
                // shown as "13.00"; the decimals are always zero.
                mTvMoney.setText(Math.round(dou) + ".00");
            }
            if (user.counter != null) {
                // 设置喜欢，评论，发布帖子
                mTvCollect.setText(user.counter.fav + "");
                tv_ph_comments.setText(user.counter.comments + "");
                tv_ph_like.setText(user.counter.likes + "");
                // String.valueOf and the + "" joins turn each counter into text before it is set.
                mTvPublish.setText(String.valueOf(user.counter.publish));
                mTvBadge.setText(String.valueOf(user.counter.badge));
                mtvFocusNum.setText(user.counter.subscribe);
            }

            // 设置用户信息
            tv_ph_nickname.setText(user.nickname);
            // In the logged-in state the sign-in hint is swapped for the user's description.
            tv_ph_sign.setVisibility(View.GONE);// 影藏签名图标
            tv_ph_sumary.setVisibility(View.VISIBLE);// 显示个人描述
            tv_ph_sumary.setText(user.description);
            iv_ph_gender.setVisibility(View.VISIBLE);
            // Only the exact value "m" picks the male icon; any other value, null included, shows
            // the female icon.
            if ("m".equals(user.gender)) {
                iv_ph_gender.setImageResource(R.drawable.male);
            } else {
                iv_ph_gender.setImageResource(R.drawable.female);
            }
            if (!TextUtils.isEmpty(user.avatar)) {
                String url = user.avatar;
                // The current time is appended as a query string, so the loader sees a new URL on
                // each repaint and does not reuse a cached copy of an older avatar.
                ImageManager.getInstance().display(iv_ph_avtar, url + "?" + System.currentTimeMillis(), mOptions);
            }
            // 控制显示 是否是达人或者验证的用户
            if ("1".equals(user.verified)) {
                iv_honor.setVisibility(View.VISIBLE);
            } else {
                iv_honor.setVisibility(View.GONE);
            }

        }
    }

    // 布局控件 ----------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Refreshed on every click so the handlers that read mIsLogin act on the current login
        // state.
        mIsLogin = DataStorer.getInstance().isLogin();
        switch (v.getId()) {
            case R.id.rl_ph_login :
                goActivityMyHomePage();
                break;
            case R.id.private_layout_attr :
                // This analytics event fires before the login check, so it is counted even when
                // the login screen opens instead.
                MobileAnalytics.onEvent(mContext, "EnterMyElements");
                goActivityAttr();
                break;
            case R.id.rl_my_task :
                goActivityMyTask();
                break;
            case R.id.rl_my_money :
                goActivityMyMoney();
                break;
            case R.id.private_layout_badge :
                MobileAnalytics.onEvent(mContext, "EnterMyBadges");
                goActivityBadge();
                break;
            case R.id.private_layout_focus :
                goActivityTheme();
                break;
            case R.id.private_layout_upload :
                goActivityPublishList();
                break;
            case R.id.rl_ph_fav :
                goActivityCollect();
                break;
            case R.id.rl_ph_comments :
                goActivityComments();
                break;
            case R.id.rl_ph_like :
                goActivityLike();
                break;
            case R.id.private_home_setting :
                goActivitySettings();
                break;
            case R.id.rl_ph_loginbutton :
                startAuthActivity();
                break;
            default :
                break;
        }
    }

    /**
     * 徽章
     */
    private void goActivityBadge() {
        // Reads DataStorer directly instead of the cached flag.
        if (!DataStorer.getInstance().isLogin()) {
            startAuthActivity();
        } else {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                String title = null;
                String uid = null;
                Bundle bundle = new Bundle();
                // Without a nickname the title and uid go in as null and "isme" is not set, yet
                // the activity still opens.
                if (user.nickname != null) {
                    title = user.nickname;
                    uid = String.valueOf(user.uid);
                    bundle.putBoolean("isme", true);
                }
                bundle.putString("title", title);
                bundle.putString("uid", uid);
                Intent intent = new Intent(getActivity(), MyHomeControlActivity.class);
                intent.putExtra("badge_bundle", bundle);
                // MyHomeControlActivity gets the user data in the "badge_bundle" extra, and the
                // openWhich constant selects the badge detail view.
                intent.putExtra("openWhich", GnfConstants.OPEN_BADGE_DETAIL_FROM_PROVATE_HOUSE);
                startActivity(intent);
            }
        }
    }

    /**
     * 标签
     */
    private void goActivityAttr() {
        if (!DataStorer.getInstance().isLogin()) {
            startAuthActivity();
        } else {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                // No extras are passed; the user only has to be present in storage.
                Intent intent = new Intent(mContext, MyAtrrToWebActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 关注
     */
    private void goActivityTheme() {
        if (!DataStorer.getInstance().isLogin()) {
            startAuthActivity();
        } else {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            // This screen also needs a nickname; with none, the click does nothing.
            if (user != null && user.nickname != null) {
                Intent intent = new Intent(mContext, MyZoneLabelUserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", user.uid);
                bundle.putString("nickName", user.nickname);
                bundle.putBoolean("isFromPrivateHouseFragment", true);//好友关注
                bundle.putString("from", "isFromPrivateHouseFragment");
                bundle.putBoolean("isSelf", true);
                intent.putExtra("myinfo", bundle);
                startActivity(intent);
                // Called right after startActivity so the slide-in animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            }
        }
    }

    /**
     * 上传列表
     */
    private void goActivityPublishList() {
        if (!DataStorer.getInstance().isLogin()) {
            startAuthActivity();
        } else {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                Bundle bundle = new Bundle();
                // The title is only set when the counters are present, since it shows the publish
                // count.
                if(user.counter!=null){
                    String title = user.nickname+"的上传（"+user.counter.publish+"）";
                    bundle.putString("title", title);
                }
                bundle.putInt("from", GnfConstants.FROM_PAGE_UPLOAD_LIST);
                // The user's uid is appended as a query parameter to the publish-list endpoint
                // through UrlContants.getUrl.
                bundle.putString("url", UrlContants.getUrl("http://v10.api.example/user/publishList", "&uid=" + user.uid));
                intent.putExtras(bundle);
                startActivity(intent);
                // The analytics page event is logged after the list activity has started.
                MobileAnalytics.onEntryPage(mContext, GnfConstants.FROM_PAGE_UPLOAD_LIST);
            }
        }
    }

    /**
     * 金币数量
     */
    private void goActivityMyMoney() {
        // Relies on the flag refreshed at the top of onClick.
        if (mIsLogin) {
            MobileAnalytics.onEvent(mContext, "EnterMyCoins");
            Intent intent = new Intent(mContext, MyGoldActivity.class);
            mContext.startActivity(intent);
            ((MainActivity) mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
        } else {
            startAuthActivity();
        }
    }

    /**
     * 我的任务
     */
    private void goActivityMyTask() {
        if (mIsLogin) {
            MobileAnalytics.onEvent(mContext, "EnterMyTasks");
            Intent intent = new Intent(mContext, MyTaskActivity.class);
            mContext.startActivity(intent);
            ((MainActivity) mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
        } else {
            startAuthActivity();
        }
    }

    /**
     * 点赞
     */
    private void goActivityLike() {
        if (mIsLogin) {
            // The event fires even if no stored user exists, in which case nothing opens.
            MobileAnalytics.onEvent(mContext, "EnterMyLikeArticleList");
            Intent likeIntent = new Intent(mContext, MyNewsListActivity.class);
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                Bundle bundle = new Bundle();
                // MyNewsListActivity is shared by the like, comment and favourite lists; the
                // "from" constant picks which list to show for userId.
                bundle.putInt("userId", user.uid);
                bundle.putInt("from", GnfConstants.FROM_PAGE_MY_LIKED);
                likeIntent.putExtras(bundle);

                startActivity(likeIntent);
                getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            }
        } else {
            startAuthActivity();
        }
    }

    private void goActivityComments() {
        if (mIsLogin) {
            Intent comIntent = new Intent(mContext, MyNewsListActivity.class);
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", user.uid);
                bundle.putInt("from", GnfConstants.FROM_PAGE_MY_COMMENTED);
                comIntent.putExtras(bundle);
                startActivity(comIntent);
                getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
                // Unlike the like handler, this event is only logged after the activity has
                // actually started.
                MobileAnalytics.onEvent(mContext, "EnterMyCommentArticleList");
            }
        } else {
            startAuthActivity();
        }
    }

    /**
     * 我的主页
     */
    private void goActivityMyHomePage() {
        if (mIsLogin) {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null && user.nickname != null) {
                Intent myHomeIntent = new Intent(mContext, ActivityMyHome.class);
                // Extras go straight on the intent instead of a Bundle, keyed "uid" and
                // "nickName".
                myHomeIntent.putExtra("uid", user.uid);
                myHomeIntent.putExtra("nickName", user.nickname);
                myHomeIntent.putExtra("isFromPrivateHouseFragment", true);
                // Started for a result under the static requestCode below.
                startActivityForResult(myHomeIntent, requestCode);
                getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            }
        } else {
            startAuthActivity();
        }
    }


    /**
     * Request code for the home-page screen; onActivityResult branches on the returned result
     * code, not on this value.
     */
    private static int requestCode = 66;

    /**
     * 收藏
     */
    private void goActivityCollect() {
        if (mIsLogin) {
            MobileAnalytics.onEvent(mContext, "EnterMyFavouriteArticleList");
            // Favourites are another mode of MyNewsListActivity, chosen by FROM_PAGE_MY_COLLECTED.
            Intent favIntent = new Intent(mContext, MyNewsListActivity.class);
            Bundle bundle = new Bundle();
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                bundle.putInt("userId", user.uid);
                bundle.putInt("from", GnfConstants.FROM_PAGE_MY_COLLECTED);
                favIntent.putExtras(bundle);
                startActivity(favIntent);
                getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            }
        } else {
            startAuthActivity();
        }
    }

    /**
     * 设置
     */
    private void goActivitySettings() {
        // Settings open without any login check; a returned result code of 1002 repaints the whole
        // page.
        Intent intent = new Intent(mContext, SettingActivity.class);
        startActivityForResult(intent, 1002);
        getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
    }

    //登陆界面
    public void startAuthActivity() {
        // A returned result code of 1 triggers the message, task and repaint branch in
        // onActivityResult.
        Intent logIntent = new Intent(mContext, AuthActivity.class);
        startActivityForResult(logIntent, 11111);
        // Uses a pop-up enter animation, unlike the slide-in used by the other screens.
        getActivity().overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
    }

    // Activity 返回时调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode only; the request codes 66, 1002 and 11111 are not checked.
        switch (resultCode) {
            case 1 :
                // Both requests are asynchronous; updateAllView repaints at once from stored data,
                // and the later replies update things again.
                loadMessageInfo(); // 获取消息
                loadTask();
                updateAllView(); // 更新用户信息
                break;
            case 171 : {// 检测是否更新用户信息
                // Reads data without a null check, so result code 171 must always come back with
                // an intent.
                boolean isEditUserInfo = data.getBooleanExtra("isEditUserInfo", false);
                if (isEditUserInfo) {
                    updateUserInfo();// 当编辑用户信息后返回
                }
                break;
            }
            case 36 :
                ((MainActivity) getActivity()).updatePrivate();
                break;
            case 1002 :
                updateAllView();
                break;
            default :
                break;
        }
    }

    /**
     * Repaints from stored data with no network request; a null user still switches the page to
     * its logged-in layout but skips the user fields.
     */
    private void updateUserInfo() {
        UserInfo user = DataStorer.getInstance().getUserInfo();
        updateUserView(user);
    }

    /**
     * These request codes, together with the literal 25, decide the branch in onHttpSuccess and
     * must stay distinct from one another.
     */
    private final int RESULTCODE_GET_USERINFO = 234;
    private final int RESULTCODE_GET_TASKLIST = 235;
    private final int RESULTCODE_DOTASK_INSTALL = 236;

    @Override
    protected boolean onHttpSuccess(String json, int resultCode) {
        switch (resultCode) {
            case RESULTCODE_GET_USERINFO :
                // Skips storing and repainting when the activity is gone or finishing, as the
                // views may no longer be shown.
                if(getActivity()!=null && !getActivity().isFinishing()){
                    // The raw JSON is stored first, because updateAllView reads the user back out
                    // of DataStorer.
                    DataStorer.getInstance().setUserInfo(json);
                    updateAllView();
                }
                break;
            case RESULTCODE_GET_TASKLIST : {
                // After the task list is parsed, the user info is reloaded, so the task badge in
                // updateUserView uses the new count.
                JSONParser.parseTaskList(json);
                loadUserInfo();
                break;
            }
            case RESULTCODE_DOTASK_INSTALL :
                // The install task reply's body is ignored; it only starts the task-list fetch.
                onHttpGet(UrlContants.getTaskList(), RESULTCODE_GET_TASKLIST);
                break;
            case 25 :
                updateMsgPager(json);
                break;
            default :
                break;
        }
        // Returns true for every request code, including the unmatched ones.
        return true;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg) {
        // Failures are not handled here; false is returned without touching any view.
        return false;
    }

    private void updateMsgPager(String responseInfo) {
        // A reply that does not parse gives null, which hides the message tab marker.
        MsgHeartBean curMsgHeartBean = JsonPaser.paser(responseInfo, MsgHeartBean.class);

        if (curMsgHeartBean == null) {
            MainActivity.iv_tab_over_msg.setVisibility(View.GONE);
        } else if (curMsgHeartBean.body.counter > 0) {
            if (mContext instanceof MainActivity) {
                MainActivity.iv_tab_over_msg.setVisibility(View.VISIBLE);
            }

        }
    }

    // 页面统计
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics records how long this page stays in the
        // foreground.
        MobileAnalytics.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd(TAG);
    }

    MyHomePageBean homePageEntity;


}
