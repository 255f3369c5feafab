/*
 * Hosts the app's main tabbed screen, swapping fragments in the fl_feedlist container as the five
 * bottom tabs are tapped and tracking the visible one in currentFragment. Tab handlers read
 * one-shot static flags in Contexts and MyApplication to discard a fragment and build a fresh
 * instance before showing it. Network calls go out through onHttpGet, onHttpPost and onHttpPut
 * with an integer code, and onHttpSuccess branches on that same code to update the tab dots, the
 * task list, the stored categories or the ad data. On first launch the login dialog leads to the
 * category dialog and then the recommend-user dialog. A broadcast receiver registered in initData
 * and unregistered in onDestroy drives upload progress and dot clearing.
 */
package com.selbebex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramero.activity.base.BaseHttpFragmentActivity;
import com.bramero.activity.list.RandomSeenActivity;
import com.bramero.activity.publish.ImagePreviewActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.PublishInfo;
import com.bramero.data.UserInfo;
import com.bramero.data.feeds.Term;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.listener.OnWinFocusAnimationListener;
import com.bramero.utils.Tools;
import com.bramero.widget.CategoryDialog;
import com.bramero.widget.CommonDialog;
import com.bramero.widget.FloatDialog;
import com.bramero.widget.RecommendUserDialog;
import com.bramero.widget.UploadeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.xk.widget.ScaledImageView;
import com.selbebex.base.basefragment.BaseFragment;
import com.selbebex.controller.FragmentController;
import com.selbebex.domain.ADBean;
import com.selbebex.domain.GuaGuaBean;
import com.selbebex.domain.chat.MsgHeartBean;
import com.selbebex.domain.task.TaskItemBean;
import com.selbebex.fragment.DiscoverFragment;
import com.selbebex.fragment.DiscoverManagerFragment;
import com.selbebex.fragment.EditUserInfoFragment;
import com.selbebex.fragment.HomeFragment;
import com.selbebex.fragment.MessageFragment;
import com.selbebex.fragment.PrivateHouseFragment;
import com.selbebex.fragment.ShoppingFragment;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.Contexts;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragments reach this instance through BaseFragment's static callback, which setFragment
 * registers, so the FragmentControllerCallback methods below are entered from fragment code rather
 * than from this class.
 */
public class MainActivity extends BaseHttpFragmentActivity implements View.OnClickListener,
        BaseFragment.FragmentControllerCallback {
    private static final String TAG = "MainActivity";
    /**
     * Message.what value that handler reacts to; onResume posts it on every resume.
     */
    private static final int FreshPrivatePageCode = 101;
    /**
     * Request code for the task list; onHttpSuccess tells it apart from the literal codes 5, 25
     * and 36.
     */
    private static final int RESULTCODE_GETLIST = 1234;
    private View ll_bottom_menu;
    private ImageView iv_tab_home;
    private ImageView iv_tab_fav;
    private ImageView mTabShopping;
    private ImageView iv_tab_unknow;
    public ImageView iv_tab_more;
    public static ImageView curMsgHeartBean;
    /**
     * Red dot over the message tab, assigned in initComponent and toggled in onHttpSuccess for
     * code 25; being static, it points at the view of the most recently initialised MainActivity.
     */
    public static ImageView iv_tab_over_msg;
    private ImageView iv_my_home_tab_dot;
    private FrameLayout mShoppingframeLayout;

    private FragmentController mFragmentController;
    private HomeFragment mHomePageFragment;
    private PrivateHouseFragment mPrivateHouseFragment;
    private ShoppingFragment mShoppingFragment;
    private MessageFragment msgFragment;
    /**
     * Fragment currently in fl_feedlist; the tab handlers compare it by reference to decide
     * between switching and scrolling to top. It is set in setFragment, after a successful switch
     * in showFragment, and directly in back2MainFeedListFragment.
     */
    private Fragment currentFragment;
    private FragmentManager mSupportFragmentManager;
    public static final int REQUEST_CODE_LOGIN = 11111;
    /**
     * Back presses counted inside a 2-second window; shared by onKeyDown and the category dialog's
     * key listener, and set back to 0 by a TimerTask on a timer thread.
     */
    private int mBackCount = 0;
    private UploadeView mUploadView = null;
    private View fl_feedlist;
    private boolean tabMenuIsHiden = false;
    private float startY = 0;
    public boolean can2Top = true;
    private ImageView iv_random_scan;
    private CommonDialog recommentDialog;
    /**
     * Set when the user skips login; the category dialog then shows the home recommend dialog
     * instead of the recommend-user dialog.
     */
    private boolean btn_see_more = false;
    private ImageView iv_flash;
    private ImageView iv_tab_over_discovery;
    /**
     * Local depth counter: incremented by addToBackStack, decremented by popBackStack, and zeroed
     * whenever changeTabSatue selects a known tab.
     */
    private int backCount = 0;
    private DiscoverManagerFragment discoverManagerFragment;
    /**
     * Started each time the window regains focus; null means nothing runs.
     */
    private OnWinFocusAnimationListener mOnWinFocusAnimationListener;
    private ADBean.ADBodyBean adBodyBean;
    private GuaGuaBean curGuaGuaBean;
    private boolean isADfirst;
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Emptying the bundle before super.onCreate keeps the support fragment manager from
        // recreating saved fragments next to the fresh ones that setFragment adds.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // Order matters: XHttpUtils needs this context before any request, mHomePageFragment must
        // exist before setFragment places it, and changeTabSatue dereferences the tab views that
        // initComponent finds.
        setAppConfig();
        mHomePageFragment = new HomeFragment();
        initComponent();
        changeTabSatue(R.id.iv_tab_home);
        setFragment();
        // Logged-in users request the message heartbeat (code 25) and the ad data (code 36); both
        // answers land in onHttpSuccess.
        if (DataStorer.getInstance().isLogin()) {
            onHttpGet(UrlContants.getMsgHeart(), 25);
            onHttpGet(UrlContants.getUrlAD(), 36);
        }
    }

    private boolean mIsExiting = false;
    /**
     * Handler created during construction of the activity, so it runs on the main thread; it
     * rebuilds the private-house page only when MyApplication.user_login_out is set, clearing the
     * flag so the rebuild happens once per logout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FreshPrivatePageCode:
                    if (MyApplication.user_login_out) {
                        mFragmentController.removeFragment(mPrivateHouseFragment);
                        mPrivateHouseFragment = new PrivateHouseFragment();
                        MyApplication.user_login_out = false;
                        showToFragment(mPrivateHouseFragment, false, -1, false);
                        changeSatue(R.id.iv_tab_fav);
                    }
                    break;
            }
        }
    };

    @Override
    protected void preConfingWindows(Bundle savedInstanceState) {
        setTranslucentStatus(true);
        setStatusBarDarkMode(false, this);
    }

    /**
     * Each of these three helpers edits the window's flag bits in a copy of its attributes and
     * applies the change through setAttributes; |= sets a flag and &= ~ clears it.
     */
    private void ttStatusBar() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        getWindow().setAttributes(winParams);
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // A logged-in user with stored info is marked as no longer first-open; otherwise the login
        // prompt appears only on first open, and in the remaining case nothing is shown.
        if (DataStorer.getInstance().isLogin() && DataStorer.getInstance().getUserInfo() != null) {
            DataStorer.getInstance().setFirstOpen(false);// 已经进入榜单，设置为非第一次开启
        } else if (DataStorer.getInstance().isFirstOpen()) {
            showLoginDialog();// 注册或者跳过
        }
    }

    @Override
    protected void initData() {
        // The receiver registered here is released in onDestroy. The category list (code 5) is
        // always fetched, and the task list only for a logged-in user.
        registerBroadcast();
        onHttpGet(UrlContants.getCategroyList(), 5);
        if (DataStorer.getInstance().isLogin()) {
            onHttpGet(UrlContants.getTaskList(), RESULTCODE_GETLIST);
        }
    }

    private void setAppConfig() {
        XHttpUtils.setContext(this);
        // TimeFormater.parseTimeToOppo runs only while MyApplication.guagua_start_setApp_confg is
        // set; the SDK level is stored for use elsewhere.
        if (MyApplication.guagua_start_setApp_confg) {
            TimeFormater.parseTimeToOppo();
        }
        MyApplication.currentPhoneVersionCode = Build.VERSION.SDK_INT;
    }

    private void setFragment() {
        mSupportFragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss does not throw if state was already saved. Only the home
        // fragment is placed directly; the others are created here but enter the container later
        // through FragmentController.switchFragment.
        mSupportFragmentManager.beginTransaction().replace(R.id.fl_feedlist, mHomePageFragment).commitAllowingStateLoss();
        mFragmentController = FragmentController.getFragmentController(MainActivity.this);
        BaseFragment.setFragmentControllerCallback(this);
        currentFragment = mHomePageFragment;
        discoverManagerFragment = new DiscoverManagerFragment();
        mPrivateHouseFragment = new PrivateHouseFragment();
        mShoppingFragment = new ShoppingFragment();
        msgFragment = MessageFragment.newInstance(this);
    }

    private void initComponent() {
        mUploadView = (UploadeView) findViewById(R.id.uploader);
        iv_tab_over_msg=(ImageView) findViewById(R.id.iv_tab_over_msg);
        fl_feedlist = findViewById(R.id.fl_feedlist);
        ll_bottom_menu = findViewById(R.id.ll_bottom_menu);
        iv_tab_home = (ImageView) ll_bottom_menu.findViewById(R.id.iv_tab_home);
        iv_tab_fav = (ImageView) ll_bottom_menu.findViewById(R.id.iv_tab_fav);
        iv_tab_unknow = (ImageView) ll_bottom_menu.findViewById(R.id.iv_tab_category_list);
        iv_tab_more = (ImageView) ll_bottom_menu.findViewById(R.id.iv_tab_more);
        iv_my_home_tab_dot = (ImageView) findViewById(R.id.iv_my_home_tab_dot);
        mShoppingframeLayout = (FrameLayout) findViewById(R.id.fragment_shopping_cover);
        int statusBarHeight = Tools.getStatusBarHeight(this);
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rlp.setMargins(0, Common.px2dip(this, statusBarHeight), 0, 0);
        mShoppingframeLayout.setOnClickListener(this);
        // Each dot is restored from a flag persisted in DataStorer and is made visible only when
        // that flag is set; otherwise the layout's own visibility stands.
        boolean messageDotIsShowing = DataStorer.getInstance().isMessageDotIsShowing();
        if (messageDotIsShowing) {
            iv_tab_over_msg.setVisibility(View.VISIBLE);
        }
        iv_tab_over_discovery = (ImageView) findViewById(R.id.iv_tab_over_discovery);
        boolean discoverDot = DataStorer.getInstance().isShowDiscoverDot();
        if (discoverDot) {
            iv_tab_over_discovery.setVisibility(View.VISIBLE);
        }
        boolean myHomeDot = DataStorer.getInstance().isShowMyHomeDot();
        if (myHomeDot) {
            iv_my_home_tab_dot.setVisibility(View.VISIBLE);
        }
        mTabShopping = (ImageView) ll_bottom_menu.findViewById(R.id.iv_tab_shopping);
        iv_tab_home.setOnClickListener(this);
        iv_tab_fav.setOnClickListener(this);
        iv_tab_unknow.setOnClickListener(this);
        iv_tab_more.setOnClickListener(this);
        mTabShopping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab routes to its update method. A tap on the shopping cover hides it and persists
        // false, so showShoppingCoverGuid will not show it again.
        switch (v.getId()) {
            case R.id.iv_tab_home: {// 首页
                updateHomeFragment();
            }
            break;
            case R.id.iv_tab_category_list: {// 分类列表
                updateDisconveryFragment();
            }
            break;
            case R.id.iv_tab_shopping:
                updateShoppingFragment();
                break;
            case R.id.iv_tab_more: {// 消息
                updateMesgFragment();
            }
            break;
            case R.id.iv_tab_fav: {// 我的私房
                updatePrivateFragment();
            }
            break;
            case R.id.fragment_shopping_cover:
                mShoppingframeLayout.setVisibility(View.INVISIBLE);
                DataStorer.getInstance().setShoppingCoverStatus(false);
                break;
            default:
                break;
        }
    }

    /**
     * onUpdate(null) runs on the existing home instance first. If Contexts.oppoCanComeIn is set,
     * that instance is removed and replaced once; the new object differs from currentFragment, so
     * the switch below runs. Tapping the tab while home is already visible calls setTopSelection
     * instead.
     */
    private void updateHomeFragment() {
        if (mHomePageFragment != null) {
            mHomePageFragment.onUpdate(null);
        }
        MobileAnalytics.onEvent(this, "ClickTab1_Index");
        if (Contexts.oppoCanComeIn ) {
            Contexts.oppoCanComeIn=false;
            mFragmentController.removeFragment(mHomePageFragment);
            mHomePageFragment = new HomeFragment();
        }
        Contexts.addCollectionActival=true;
        if (currentFragment != mHomePageFragment) {
            Contexts.addCollectionActival=true;
            showToFragment(mHomePageFragment, false, -1, false);
            changeSatue(R.id.iv_tab_home);
        } else {
            mHomePageFragment.setTopSelection();
            Contexts.addCollectionActival=true;
        }
    }

    private void updatePrivateFragment() {
        MobileAnalytics.onEvent(this, "ClickTab4_Mine");
        // Either refresh flag discards the page. All three related flags are cleared so the next
        // tap reuses the new instance. The tab highlight is applied even when the page is already
        // shown.
        if (Contexts.canFrushPrivateHome || Contexts.myPrivateHomeActorFrush) {
            Contexts.canFrushPrivateHome = false;
            Contexts.myHomePageActoerFrush = false;
            Contexts.myPrivateHomeActorFrush = false;
            mFragmentController.removeFragment(mPrivateHouseFragment);
            mPrivateHouseFragment = new PrivateHouseFragment();
        }
        if (currentFragment != mPrivateHouseFragment) {
            showToFragment(mPrivateHouseFragment, false, -1, false);
        }
        changeSatue(R.id.iv_tab_fav);
    }

    private void updateShoppingFragment() {
        // Uses an instanceof check, so a shopping page already on screen is never switched again;
        // the cover guide is rechecked on every tap.
        if (!(currentFragment instanceof ShoppingFragment)) {
            showToFragment(mShoppingFragment, false, -1, false);
        }
        changeSatue(R.id.iv_tab_shopping);
        showShoppingCoverGuid();
    }

    /**
     * 只是点击发现会去掉小红点
     */
    private void updateDisconveryFragment() {
        // The flag is persisted before the view is hidden, so initComponent keeps the dot hidden
        // on later launches.
        DataStorer.getInstance().setShowDiscoverDot(false);
        if (iv_tab_over_discovery != null) {
            iv_tab_over_discovery.setVisibility(View.GONE);
        }

        MobileAnalytics.onEvent(this, "ClickTab2_Discovery");
        if (!(currentFragment instanceof DiscoverFragment)) {
            showToFragment(discoverManagerFragment, false, -1, false);
            changeSatue(R.id.iv_tab_category_list);
        }
    }
    /**
     * Public so onActivityResult (request 123) can also open this tab. A login or logout flag
     * forces a new MessageFragment; tapping while it is already shown scrolls it to top.
     */
    public void updateMesgFragment() {
        MobileAnalytics.onEvent(this, "ClickTab3_Message");
        if (MyApplication.user_login_out_msg || MyApplication.user_login_in_msg) {
            MyApplication.user_login_in_msg = false;
            MyApplication.user_login_out_msg = false;
            MyApplication.user_login_in_msg = false;
            mFragmentController.removeFragment(msgFragment);
            msgFragment = null;
            msgFragment = MessageFragment.newInstance(this);
        }
        if (currentFragment != msgFragment) {
            showToFragment(msgFragment, false, -1, false);
            changeSatue(R.id.iv_tab_more);
        } else {
            this.msgFragment.setTopSelection();
        }
    }

    /**
     * 用新的Fragment替换老的Fragment
     *
     * @param to              将要被添加的fragment
     * @param hasAnimation    有没有动画
     * @param otherAnimStyles 根据样式来指定
     * @param addToBackStack  是否添加到栈中
     */
    private void showToFragment(Fragment to, boolean hasAnimation, int otherAnimStyles, boolean addToBackStack) {
        if (!currentFragment.equals(to)) {
            showFragment(currentFragment, to, hasAnimation, otherAnimStyles, addToBackStack);
        }
    }

    private void changeSatue(int ivTabFav) {
        changeTabSatue(ivTabFav);
    }

    /**
     * 动画跳转到随便看界面
     */
    public void startRandomSeenActivityWithAnim() {
        Intent intent = new Intent(this, RandomSeenActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
    }

    /**
     * 动画跳转
     */
    public void setStepActivityByAnim() {
        // Sets only the transition animations; it has an effect only if an activity was just
        // started or finished.
        overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
    }

    /**
     * 改变底层TAB样式
     *
     * @param id TAB控件ID
     */
    public void changeTabSatue(int id) {
        initTabResource();
        switch (id) {
            case R.id.iv_tab_home:// 首页
                backCount = 0;
                iv_tab_home.setImageResource(R.drawable.tab_home_on);
                break;
            case R.id.iv_tab_category_list:// 发现
                backCount = 0;
                iv_tab_unknow.setImageResource(R.drawable.tab_theme_on);
                break;
            case R.id.iv_tab_shopping:
                backCount = 0;
                mTabShopping.setImageResource(R.drawable.tab_shopping_press);
                break;
            case R.id.iv_tab_more:// 消息
                backCount = 0;
                iv_tab_more.setImageResource(R.drawable.tab_more_on);
                break;
            case R.id.iv_tab_fav:// 我的私房
                backCount = 0;
                iv_tab_fav.setImageResource(R.drawable.tab_user_on);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化TAB样式
     */
    private void initTabResource() {
        iv_tab_home.setImageResource(R.drawable.tab_home);
        iv_tab_fav.setImageResource(R.drawable.tab_user);
        iv_tab_unknow.setImageResource(R.drawable.tab_theme);
        iv_tab_more.setImageResource(R.drawable.tab_more);
        mTabShopping.setImageResource(R.drawable.tab_shopping);
    }

    /**
     * currentFragment changes only after switchFragment returns, so an exception leaves it
     * pointing at the old fragment; the exception is printed, not rethrown.
     */
    private void showFragment(Fragment from, Fragment to, boolean hasAnimation, int otherAnimStyles,
                              boolean addToBackStack) {
        if (currentFragment != to) {
            try {
                mFragmentController.switchFragment(from, to, R.id.fl_feedlist, hasAnimation, otherAnimStyles, addToBackStack);
                currentFragment = to;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hiddenTitle() {
    }

    @Override
    public void showFeedListFragment(Term term) {
    }

    /**
     * The controller is fetched lazily because this callback may run before setFragment.
     * oldFragment must not be null.
     */
    public void removeFragment(Fragment oldFragment) {
        if (mFragmentController == null) {
            mFragmentController = FragmentController.getFragmentController(MainActivity.this);
        }
        if (oldFragment.isAdded()) {// 添加上才可以被移除,否则界面会一直弹回
            mFragmentController.removeFragment(oldFragment);
        }
    }

    @Override
    public void showEditUserInfoFragment(Fragment oldFragment) {
        showToFragment(new EditUserInfoFragment(), true, 1, true);
        ll_bottom_menu.setVisibility(View.GONE);
        addToBackStack();
    }

    /**
     * 返回到在更多里面的fragment
     */
    @Override
    public void back2MoreFragment(Fragment oldFragment) {
        final MessageFragment moreFragment = MessageFragment.newInstance(this);
        popBackStack();
        ll_bottom_menu.setVisibility(View.VISIBLE);
        showToFragment(moreFragment, true, 0, false);
        removeFragment(oldFragment);
    }

    /**
     * 返回到主页
     */
    @Override
    public void back2MainFeedListFragment(Fragment oldFragment) {
        // Pops both the fragment manager's stack and the local counter, then sets currentFragment
        // directly without a switch transaction.
        mSupportFragmentManager.popBackStack();
        this.popBackStack();
        currentFragment = discoverManagerFragment;
        removeFragment(oldFragment);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        switch (request) {
            case 1: {
                switch (result) {
                }
            }
            break;
            case 100: {
                setFreshSLiderView();
            }
            break;
            case 123: {
                updateMesgFragment();
            }
            break;
            case REQUEST_CODE_LOGIN:// 注册完成
                onHttpGet(UrlContants.getUrlAD(), 36);
                UserInfo user = DataStorer.getInstance().getUserInfo();
                // A returning user (firstLogin 0) with at least one subscription sees the
                // recommend dialog only while isRecommnetFirst holds. Otherwise the category
                // dialog opens for a logged-in user with no stored category ids, or for a
                // logged-out user on first open, such as one who backed out of login at first
                // launch.
                if (user != null && user.firstLogin == 0 && user.subscribe != null && user.subscribe.size() > 0) {// 已登录且有订阅
                    if (DataStorer.getInstance().isRecommnetFirst()) {
                        mHomePageFragment.showRecommentDialog();
                    }
                    DataStorer.getInstance().setFirstOpen(false);
                } else {
                    if (DataStorer.getInstance().isLogin()) {
                        if (TextUtils.isEmpty(DataStorer.getInstance().getCategoryIds())) {// 已登录，没设置分类
                            showCategoryListDialog();
                        }
                    } else {
                        if (DataStorer.getInstance().isFirstOpen()) {// 没登录，第一次打开
                            showCategoryListDialog();
                        }
                    }
                }
                break;
            default:
                break;
        }
        if (result == 980) {
            mHomePageFragment.updateListView(request, result, data);
        }
    }

    /**
     * 刷新推荐页面
     */
    private void setFreshSLiderView() {
        showTipsToUser();
    }

    /**
     * One-shot via Contexts.onlyShowOnceTime, which is cleared only when user info exists, so a
     * null user leaves the check armed. favList is joined with commas: ["a","b","c"] becomes
     * "a,b,c", and an empty list stores "". The toast appears only on a first login.
     */
    private void showTipsToUser() {
        if (Contexts.onlyShowOnceTime) {
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                Contexts.onlyShowOnceTime = false;
                int len = user.favList.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < len; i++) {
                    String item = user.favList.get(i);
                    sb.append(item);
                    if (i < len - 1) {
                        sb.append(",");
                    }
                }
                DataStorer.getInstance().putFavList(sb.toString());
                if (DataStorer.getInstance().isLogin() && user.firstLogin == 1) {
                    Toast.makeText(this, "契约签订成功", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Public entry that rebuilds the page only on myPrivateHomeActorFrush and does not change the
     * tab highlight.
     */
    public void updatePrivate() {
        if (Contexts.myPrivateHomeActorFrush) {
            Contexts.myPrivateHomeActorFrush = false;
            mFragmentController.removeFragment(mPrivateHouseFragment);
            mPrivateHouseFragment = new PrivateHouseFragment();
        }
        showToFragment(mPrivateHouseFragment, false, -1, false);
    }

    private void addToBackStack() {
        backCount++;
    }

    private void popBackStack() {
        backCount--;
    }

    /**
     * 连按两次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBackCount++;
            if (mBackCount < 2) {
                ToastUtils.toastShort(this, "再按一次退出程序");
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        mBackCount = 0;
                    }
                };
                timer.schedule(task, 2000L);
                return false;
            } else {
                DataStorer.getInstance().setFirstOTime();
                MobileAnalytics.onKillProcess(this);
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileAnalytics.onResume(this);
        // Posting instead of calling directly runs the private-page check after onResume returns;
        // the home fragment is refreshed on every resume.
        handler.sendEmptyMessage(FreshPrivatePageCode);
        if (mHomePageFragment != null) {
            mHomePageFragment.onUpdate(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAnalytics.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver is released before super.onDestroy tears down the activity.
        unRegisterBroadcast();
        super.onDestroy();
    }

    private void finishiThisActivity() {
        // Finishes with no enter animation and activity_come_out as the exit animation.
        finish();
        overridePendingTransition(0, R.anim.activity_come_out);
    }

    /**
     * 动画跳转
     */
    public void stepToActivity() {
        overridePendingTransition(R.anim.activity_come_in, R.anim.sendactivity_out);
    }

    @Override
    protected boolean onHttpSuccess(String result, int ResultCode) {
        // An unparsable reply or a missing body falls back to the persisted dot flag. A positive
        // counter shows the dot; a counter of 0 leaves the visibility as it is.
        if (25 == ResultCode) {// 消息提醒
            MsgHeartBean curMsgHeartBean = com.selbebex.utils.JsonPaser.paser(result, MsgHeartBean.class);
            if(curMsgHeartBean==null || curMsgHeartBean.body==null) {
                boolean messageDotIsShowing = DataStorer.getInstance().isMessageDotIsShowing();
                if(messageDotIsShowing) {
                    iv_tab_over_msg.setVisibility(View.VISIBLE);
                }
                else{
                    iv_tab_over_msg.setVisibility(View.GONE);

                }
            }
            else if(curMsgHeartBean.body.counter>0){
                iv_tab_over_msg.setVisibility(View.VISIBLE);
            }
        }else if(RESULTCODE_GETLIST == ResultCode){
            // After the task list is parsed, home is refreshed and task 8 is looked up; if it is
            // missing or unfinished (for example current 0, total 1), install_app is reported with
            // code 0, which no branch here handles.
            JSONParser.parseTaskList(result);

            if (mHomePageFragment != null) {
                mHomePageFragment.onUpdate(null);
            }


            TaskItemBean installTask = TaskManager.getInstance().getTask(this, 8);
            if(installTask == null || installTask.current != installTask.total){
                onHttpGet(UrlContants.getTaskDo("install_app"), 0);
            }
        } else if (5 == ResultCode) {// 获取全部分类
            // The raw category reply is stored and parsed. For code 36, setADResult's return goes
            // to isADfirst and the parsed body to adBodyBean. Every code, including 0, returns
            // true.
            DataStorer.getInstance().setConfigResult(result);
            DataStorer.getInstance().parseConfigResult(result);
        } else if(36 == ResultCode){//广告
            isADfirst = DataStorer.getInstance().setADResult(result);
            adBodyBean = JSONParser.parseAD(result);
        }
        return true;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg) {
        return false;
    }

    /**
     * 显示登录提示对话框
     */
    public void showLoginDialog() {
        // The prompt cannot be cancelled. The main button opens AuthActivity, whose result returns
        // under REQUEST_CODE_LOGIN; the sub button marks btn_see_more and moves straight to the
        // category dialog.
        FloatDialog.Builder builder = new FloatDialog.Builder(this);
        ScaledImageView imageView = new ScaledImageView(this);
        imageView.setImageResource(R.drawable.float_login);
        builder.setBackgroundResource(R.drawable.color_bg_white).setContentView(imageView).setCancelable(false)
                .setMainButton(new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        showLoginActivity();
                        MobileAnalytics.onEvent(MainActivity.this, "GuideToLogin");
                    }
                }, R.string.btn_signin).setSubButton(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                btn_see_more = true;
                showCategoryListDialog();
                MobileAnalytics.onEvent(MainActivity.this, "GuideToLoginFail");
            }
        }, R.string.btn_see_more);
        FloatDialog tempDialog = builder.create();
        tempDialog.show();
    }

    /**
     * 显示分类列表页面对话框
     */
    public void showCategoryListDialog() {
        final CategoryDialog cdialog = new CategoryDialog(this, R.style.Dialog);
        cdialog.setCancelable(false);
        // The dialog consumes every back key event. The key listener gets both the down and the up
        // event of each press and checks no action, so one press adds 2 to mBackCount; the count
        // reaches 4 on the second press within 2 s, and the process exits.
        cdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    mBackCount++;
                    if (mBackCount < 4) {
                        ToastUtils.toastShort(MainActivity.this, "再按一次退出程序");
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {

                            @Override
                            public void run() {
                                mBackCount = 0;
                            }
                        };
                        timer.schedule(task, 2000L);
                    } else {
                        MobileAnalytics.onKillProcess(MainActivity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });
        cdialog.setBackgroundResource(R.drawable.color_bg_white)
                .setButtonBackGroundResource(R.drawable.btn_red_selector)
                .setLeftButton(new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // At least two categories must be chosen. The ids are stored and
                        // broadcast, the follow-up dialog is picked by btn_see_more, and the
                        // selection is posted as term_id with code 0 before the count is logged.
                        if (cdialog.getSelectCount() < 2) {
                            ToastUtils.toastShort(MainActivity.this, R.string.selected_limit);
                        } else {
                            dialog.cancel();
                            String categroys = cdialog.getSelectedIds();
                            DataStorer.getInstance().setCategoryIds(categroys);
                            sendBroadcast(new Intent(GnfConstants.ACTION_FOCUS_USER_LABLE_IS_NOT_NULL));
                            if (btn_see_more) {
                                DataStorer.getInstance().setFirstOpen(false);
                                mHomePageFragment.showRecommentDialog();
                            } else {
                                showRecommendUserDialog();
                            }
                            RequestParams params = new RequestParams();
                            params.addQueryStringParameter("term_id", categroys);
                            onHttpPost(UrlContants.getSubCategroy(), params, 0);
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("categroys", "" + cdialog.getSelectCount());
                            MobileAnalytics.onEvent(MainActivity.this, "GuideToFollow", map);
                        }
                    }
                }, R.string.btn_focus);
        cdialog.show();
        cdialog.showGridView();
    }

    public void showRecommendUserDialog() {
        // At least two users must be chosen, as in the category dialog. The chosen ids are sent as
        // uids by PUT with code 0, after the home recommend dialog is shown.
        final RecommendUserDialog cdialog = new RecommendUserDialog(this, R.style.Dialog);
        cdialog.setCancelable(false);
        cdialog.setBackgroundResource(R.drawable.color_bg_white)
                .setButtonBackGroundResource(R.drawable.btn_red_selector)
                .setLeftButton(new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cdialog.getSelectCount() < 2) {
                            ToastUtils.toastShort(MainActivity.this, R.string.selected_limit_user);
                        } else {
                            dialog.cancel();
                            String categroys = cdialog.getSelectedIds();
                            mHomePageFragment.showRecommentDialog();
                            RequestParams params = new RequestParams();
                            params.addQueryStringParameter("uids", categroys);
                            onHttpPut("http://v10.api.example/user/friends", params, 0);
                        }
                    }
                }, R.string.btn_focus);
        cdialog.show();
        cdialog.showRecommendUserGridView();
    }

    /**
     * 跳转到登陆界面
     */
    public void showLoginActivity() {
        // The result comes back to onActivityResult under REQUEST_CODE_LOGIN; the pop-up animation
        // is applied right after the start.
        Intent intent = new Intent(this, AuthActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
        overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The update action is compared ignoring case. With extras present it starts a publish
            // upload, and without them it reloads user info on the private page. The dot action
            // needs an exact match.
            String action = intent.getAction();
            if (GnfConstants.ACTION_UPDATE_MAINACTIVITY.equalsIgnoreCase(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    onPublishNews(bundle);
                } else {
                    if (mPrivateHouseFragment != null) {
                        mPrivateHouseFragment.loadUserInfo();
                    }
                }
            } else if (GnfConstants.ACTION_Clear_Dot_MyHome.equals(action)) {
                iv_my_home_tab_dot.setVisibility(View.GONE);
            }
        }
    };

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver not registered with this
     * context; catching it keeps onDestroy running.
     */
    private void unRegisterBroadcast() {
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBroadcast() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(GnfConstants.ACTION_UPDATE_MAINACTIVITY);
        myIntentFilter.addAction(GnfConstants.ACTION_Clear_Dot_MyHome);
        Common.registerAppReceiver(this, myReceiver, myIntentFilter);
    }

    /**
     * Nothing happens without a serializable "publishinfo" extra. The listener is attached before
     * start, so it is in place when the upload begins; on finish the home tab is shown and its
     * follow feed refreshed.
     */
    private void onPublishNews(Bundle bundle) {
        PublishInfo publishInfo = (PublishInfo) bundle.getSerializable("publishinfo");
        if (publishInfo != null) {
            mUploadView.setVisibility(View.VISIBLE);
            mUploadView.setUploadeListener(new UploadeView.IUploadeListener() {

                @Override
                public void onFinish() {
                    mUploadView.setTextSucess();
                    mUploadView.setVisibility(View.GONE);
                    updateHomeFragment();
                    mHomePageFragment.refreshFollowFragment();
                }
            });
            mUploadView.start(publishInfo);
        }
    }

    /**
     * 跳转到广告页
     *
     * @param url 广告地址
     */
    public void showADView(String url) {
        // The url goes only into the analytics map under URL_AD before ImagePreviewActivity is
        // opened.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("URL_AD", url);
        MobileAnalytics.onEvent(this, "ClickUploadAds", map);
        goActivity(this, ImagePreviewActivity.class);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mOnWinFocusAnimationListener != null) {
            mOnWinFocusAnimationListener.start();
        }
    }

    public void setStartAnimation(OnWinFocusAnimationListener mOnWinFocusAnimationListener) {
        this.mOnWinFocusAnimationListener = mOnWinFocusAnimationListener;
    }

    /**
     * The overlay stays available until a tap on it stores false through onClick.
     */
    public void showShoppingCoverGuid() {
        boolean b = DataStorer.getInstance().getShoppingCoverStatus();
        if(b){
            mShoppingframeLayout.setVisibility(View.VISIBLE);
        }
    }

}
