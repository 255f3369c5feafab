/*
 * Home screen fragment that puts four list pages (recommend, game, video, following) in a
 * ViewPager linked to a sliding tab strip, with a channel grid that also switches tabs, title-bar
 * buttons and a daily sign-in icon. initView binds views and listeners, and initData then builds
 * the pager. Clicks go through onClick, which either starts an activity or sends an HTTP GET
 * through onHttpGet tagged with a result code. onHttpSuccess branches on that code: sign-in (201)
 * opens a dialog whose button may request a ballot (202), and 36 stores ad data that the upload
 * button reads. The sign-in icon is shown or hidden from TaskManager's signed-in-today flag in
 * initView, onUpdate and after a sign-in response.
 */
package com.selbebex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bramero.activity.MyZoneLabelUserActivity;
import com.bramero.activity.SearchActivity2;
import com.bramero.activity.list.RandomSeenActivity;
import com.bramero.activity.publish.ImagePreviewActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.adapter.DragAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.BallotInfo;
import com.bramero.data.ChannelItem;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.TaskResult;
import com.bramero.datahelper.UrlContants;
import com.bramero.fragment.BaseFragment;
import com.bramero.fragment.BaseHttpFragment;
import com.bramero.fragment.list.BaseRefreshListFragment;
import com.bramero.fragment.list.FollowingFragment;
import com.bramero.fragment.list.GameListFragment;
import com.bramero.fragment.list.RecommentFragment;
import com.bramero.fragment.list.VideoListFragment;
import com.bramero.widget.BallotDialog;
import com.bramero.widget.CommonDialog;
import com.bramero.widget.DragGrid;
import com.bramero.widget.LazyViewPager;
import com.bramero.widget.SigninDialog;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.xk.widget.ScaledImageView;
import com.selbebex.MainActivity;
import com.selbebex.activity.category.CategoryListActivity;
import com.selbebex.adapter.NavViewPagerAdaper;
import com.selbebex.domain.ADBean;
import com.selbebex.domain.task.TaskItemBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives its own view clicks and the tab strip's select callbacks.
 */
public class HomeFragment extends BaseHttpFragment implements View.OnClickListener, OnTabSelectListener{

    private String TAG = "HomeFragment"; 

    /**
     * Result codes passed to onHttpGet and matched again in onHttpSuccess to tell apart which
     * request a response belongs to.
     */
    private final int RESULTCODE_DOTASK_SIGNIN = 201;
    private final int RESULTCODE_BALLOT = 202;
    /**
     * Set only by a code-36 response, from DataStorer.setADResult; false until then, so the upload
     * button takes the no-ad path before any ad response has arrived.
     */
    private boolean isADfirst;
    private ViewPager mViewPager = null;
    private DragAdapter mDragAdapter;
    private View mSearchTop = null;

    /**
     * True while the channel detail panel is open; both the close button and a grid tap hide the
     * panel only when this is true, and reset it.
     */
    private boolean mChannelStatus = false;

    private final String[] mTitles = { "推荐", "游戏", "视频", "关注" };

    private SlidingTabLayout mSlidingTab;

    private ImageView mIvSignIn = null;

    /**
     * Parsed from the same code-36 response as isADfirst; stays null until one arrives.
     */
    private ADBean.ADBodyBean adBodyBean;//AD广告实体

    private LazyViewPager.OnPageChangeListener mNavPageChangeListener = new LazyViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                MobileAnalytics.onEvent(mContext, "SwitchToRecommend_fromIndex");
            } else if (position == 1) {
                BaseFragment fragment = (BaseFragment) getFragment(position);
                fragment.onUpdate(null);
                MobileAnalytics.onEvent(mContext, "SwitchToFollow_fromIndex");
            } else {
                BaseFragment fragment = (BaseFragment) getFragment(position);
                fragment.onUpdate(null);
                MobileAnalytics.onEvent(mContext, "SwitchToNew_fromIndex");
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View v) {
        mViewPager = (ViewPager) v.findViewById(R.id.main_viewpager);
        // Keeps one page on each side of the current page alive; pages farther away may have their
        // views destroyed and rebuilt on return.
        mViewPager.setOffscreenPageLimit(1);
        mIvSignIn = (ImageView) v.findViewById(R.id.home_signin);
        mSlidingTab = (SlidingTabLayout) v.findViewById(R.id.home_slid_tab);

        mSearchTop = v.findViewById(R.id.top);

        //标题
        View title_navigation = v.findViewById(R.id.index_title_navigation);
        ImageView iv_random_scan = (ImageView) v.findViewById(R.id.iv_main_focus);
        ImageView iv_upload_photo = (ImageView) v.findViewById(R.id.iv_upload_photo);
        //隐藏更多操作按钮
        ImageView channelClose = (ImageView) v.findViewById(R.id.iv_channel_close);
        // Declared final so the anonymous close and grid listeners below can capture it.
        final View channelDetail = v.findViewById(R.id.container_channel_detail);

        channelClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChannelStatus) {
                    mChannelStatus = false;
                    channelDetail.setVisibility(View.INVISIBLE);
                }
            }
        });

        DragGrid dragGrid = (DragGrid) v.findViewById(R.id.gridview_category_channel);

        // getChannelItems returns a new empty list, so the grid starts with no items.
        mDragAdapter = new DragAdapter(mContext, getChannelItems());
        // Marks the grid entry whose index matches the tab strip's current tab.
        mDragAdapter.setRedLine(mSlidingTab.getCurrentTab());

        dragGrid.setAdapter(mDragAdapter);
        dragGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the tab index, so grid order has to match
                // the pager's page order.
                mSlidingTab.setCurrentTab(position);

                if (mChannelStatus) {
                    mChannelStatus = false;
                    channelDetail.setVisibility(View.INVISIBLE);
                }
            }
        });

        title_navigation.setOnClickListener(this);

        iv_upload_photo.setOnClickListener(this);

        iv_random_scan.setOnClickListener(this);

        mIvSignIn.setOnClickListener(this);
        // Signed in today: hide the icon. Otherwise start its frame animation; the cast needs
        // animation_signin to be an animation-list drawable, or it throws.
        if (TaskManager.getInstance().isSigninToday()) {
            mIvSignIn.setVisibility(View.GONE);
        } else {
            mIvSignIn.setImageResource(R.drawable.animation_signin);
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvSignIn.getDrawable();
            animationDrawable.start();
        }

    }

    /**
     * Returns a fresh, empty list on every call.
     */
    private List<ChannelItem> getChannelItems() {
        List<ChannelItem> lists = new ArrayList<ChannelItem>();
        return lists;
    }


    @Override
    public void initData() {
        initTabViewPager();
    }

    /**
     * Add order fixes the page indexes: 0 recommend, 1 game, 2 video, 3 following. Other methods
     * here select pages by index, so reordering these adds changes which fragment they reach.
     */
    private void initTabViewPager() {
        List<BaseFragment> listFragments = new ArrayList<BaseFragment>();
        RecommentFragment recommentFragment = new RecommentFragment();
        recommentFragment.setFrom(GnfConstants.FROM_PAGE_RECOMMENT);
        recommentFragment.setTitle(getString(R.string.title_recommend));

        GameListFragment gameListFragment = new GameListFragment();
        gameListFragment.setTitle(getString(R.string.title_game));
        gameListFragment.setFrom(GnfConstants.FROM_PAGE_FOLLOW);


        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setTitle(getString(R.string.title_video));
        videoListFragment.setFrom(GnfConstants.FROM_PAGE_FOLLOW);

        FollowingFragment followingFragment = new FollowingFragment();
        followingFragment.setTitle(getString(R.string.title_focus));
        followingFragment.setFrom(GnfConstants.FROM_PAGE_FOLLOW);

        listFragments.add(recommentFragment);
        listFragments.add(gameListFragment);
        listFragments.add(videoListFragment);
        listFragments.add(followingFragment);

        // Child fragment manager, because these pages live inside this fragment rather than
        // directly in the activity.
        NavViewPagerAdaper pageAdapter = new NavViewPagerAdaper(getChildFragmentManager(), listFragments);
        mViewPager.setAdapter(pageAdapter);

        // The pager must already have its adapter here, since the tab strip builds its tabs from
        // the pager's adapter.
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.setOnTabSelectListener(this);
    }

    private void initNavViewPager() {
        List<BaseFragment> listFragments = new ArrayList<BaseFragment>();
        RecommentFragment recommentFragment = new RecommentFragment();
        recommentFragment.setFrom(GnfConstants.FROM_PAGE_RECOMMENT);
        recommentFragment.setTitle(getString(R.string.title_recommend));

        FollowingFragment followingFragment = new FollowingFragment();
        followingFragment.setTitle(getString(R.string.title_focus));
        followingFragment.setFrom(GnfConstants.FROM_PAGE_FOLLOW);

        listFragments.add(recommentFragment);
        listFragments.add(followingFragment);

        NavViewPagerAdaper pageAdapter = null;

        if (pageAdapter == null) {
            pageAdapter = new NavViewPagerAdaper(getChildFragmentManager(), listFragments);
            mViewPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.setFragments(getChildFragmentManager(), listFragments);
            pageAdapter.notifyDataSetChanged();
        }
    }

    public void refreshFollowFragment() {

    }

    public void setFeedListFirst() {
    }

    /**
     * Looks the page up through the pager's adapter, giving null when no adapter is set yet; the
     * index must be within the adapter's page count.
     */
    public Fragment getFragment(int index) {
        NavViewPagerAdaper pageAdapter = (NavViewPagerAdaper) mViewPager.getAdapter();
        return (pageAdapter == null) ? null : pageAdapter.getItem(index);
    }

    /**
     * 返回顶部
     */
    public void setTopSelection() {
        // Null guard so a title tap before initView has run does nothing.
        if (mViewPager != null) {
            int pageIndex = mViewPager.getCurrentItem();
            // Any exception from the adapter lookup, a cast or goTop is caught and printed, so a
            // failed scroll-to-top never propagates out of the click handler.
            try {
                NavViewPagerAdaper pageAdapter = (NavViewPagerAdaper) mViewPager.getAdapter();
                if (pageIndex == 1) {
                    FollowingFragment followingFragment = (FollowingFragment) pageAdapter.getItem(pageIndex);
                    followingFragment.goTop();
                } else {
                    BaseRefreshListFragment pictureWallFragment = (BaseRefreshListFragment) pageAdapter.getItem(pageIndex);
                    pictureWallFragment.goTop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 更新关注传递过来的数据
     */
    public void updateListView(int requestCode, int resultCode, Intent data) {
        // Hands an activity result on to the page currently shown.
        NavViewPagerAdaper pageAdapter = (NavViewPagerAdaper) mViewPager.getAdapter();
        int current = mViewPager.getCurrentItem();
        if (current == 0) {
            RecommentFragment item = (RecommentFragment) pageAdapter.getItem(current);
        } else {
            BaseFragment mainFeedListFragment = (BaseFragment) pageAdapter.getItem(current);
            // Pages other than index 0 receive the result through their own onActivityResult.
            mainFeedListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_focus:
                goActivityFocus();
                break;
            case R.id.iv_upload_photo:
                // The upload flow runs only when the host is MainActivity, since it calls
                // MainActivity's login and navigation methods.
                if (getActivity() instanceof MainActivity) {
                    if (!DataStorer.getInstance().isLogin()) {
                        ((MainActivity) getActivity()).showLoginActivity();
                    } else {
                        // Online: ask for ad data under code 36, then branch on isADfirst and
                        // adBodyBean as they stand at this moment, which are the values from the
                        // latest code-36 response already handled.
                        if (Common.isNetWorkAvailable(mContext)) {
                            onHttpGet(UrlContants.getUrlAD(), 36);
                            if (isADfirst) {
                                //有广告
                                if (adBodyBean == null) {
                                    // Ad expected but not parsed: stop here, so no screen opens
                                    // and neither the transition nor the ClickUpload event
                                    // happens.
                                    return;
                                }
                                showADView(adBodyBean.PAD);


                            } else {
                                //无广告
                                ((MainActivity) getActivity()).goActivity(getActivity(),
                                        ImagePreviewActivity.class);
                            }
                            // Applied after either the ad path or the plain preview has started
                            // its activity, so both use the pop-up animation.
                            getActivity().overridePendingTransition(R.anim.activity_pop_up,
                                    R.anim.activity_keep_now_anim);
                            MobileAnalytics.onEvent(getActivity(), "ClickUpload");
                        } else {
                            ((MainActivity) getActivity()).goActivity(getActivity(),
                                    ImagePreviewActivity.class);
                            // Offline still opens the image preview, and only adds an error toast;
                            // no ad request is sent.
                            ToastUtils.toastShort(getActivity(), R.string.network_error);
                        }
                    }
                }
                break;
            case R.id.index_title_navigation:
                setTopSelection();
                break;
            //签到
            case R.id.home_signin:
                MobileAnalytics.onEvent(mContext, "Checkin");
                // The response comes back in onHttpSuccess under RESULTCODE_DOTASK_SIGNIN.
                onHttpGet(UrlContants.getTaskSignIn(), RESULTCODE_DOTASK_SIGNIN);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the random-view screen, tagging it with the random-see source through the "from"
     * extra, and slides it up from the bottom.
     */
    public void startRandomSeenActivityWithAnim() {
        Intent intent = new Intent(getActivity(), RandomSeenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", GnfConstants.FROM_PAGE_RANDOMSEE);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_bottom_up_open, R.anim.activity_bottom_up);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the search header every time the fragment resumes.
        mSearchTop.setVisibility(View.GONE);
    }

    private void startSearchActivity() {
        MobileAnalytics.onEvent(mContext, "ClickFollowMore_fromHome");
        Intent intent = new Intent(mContext, SearchActivity2.class);
        intent.putExtra("pageIndex", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_bottom_up_open, R.anim.activity_bottom_up);
    }


    /**
     * 显示所有类目
     */
    private void startCategoryActivity() {
        Intent intent = new Intent(mContext, CategoryListActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_bottom_up_open, R.anim.activity_bottom_up);
    }

    /**
     * Ignores its argument and only refreshes the sign-in icon; the null check covers calls made
     * before initView has bound the view.
     */
    @Override
    public void onUpdate(Object object) {
        if (mIvSignIn != null) {
            if (TaskManager.getInstance().isSigninToday()) {
                mIvSignIn.setVisibility(View.GONE);
            } else {
                mIvSignIn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean onHttpSuccess(String json, int resultCode) {
        // Parse failure (null) skips the whole branch, so neither the sign-in flag nor the icon
        // changes.
        if (RESULTCODE_DOTASK_SIGNIN == resultCode) {
            TaskResult<TaskItemBean> result = JSONParser.parseSignin(json);
            if (result != null) {
                if (result.code == 0) {
                    showSigninDialog(result);
                } else {
                    ToastUtils.toastShort(mContext, result.msg);
                }
                // Runs whenever a result was parsed, whether its code was 0 or an error, and the
                // icon visibility is then re-read from TaskManager.
                TaskManager.getInstance().setSigninDone(mContext);
                if (TaskManager.getInstance().isSigninToday()) {
                    mIvSignIn.setVisibility(View.GONE);
                } else {
                    mIvSignIn.setVisibility(View.VISIBLE);
                }
            }
        } else if (RESULTCODE_BALLOT == resultCode) {
            // Ballot response, requested from the sign-in dialog's button.
            TaskResult<BallotInfo> result = JSONParser.parseBallot(json);
            if (result != null) {
                if (result.code == 0) {
                    // Code 0 is taken to carry a BallotInfo; its title is sent along as the
                    // "ballot" parameter of the LuckyTest event.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("ballot", result.object.title);
                    MobileAnalytics.onEvent(mContext, "LuckyTest", map);
                    showBallotDialog(result);
                } else {
                    ToastUtils.toastShort(mContext, result.msg);
                }
            }
        } else if (36 == resultCode) {//AD广告
            isADfirst = DataStorer.getInstance().setADResult(json);
            adBodyBean = JSONParser.parseAD(json);
        }

        // Returns false for every result code.
        return false;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg) {
        // Failures get no handling here and return false.
        return false;
    }

    /**
     * Builds the ballot dialog from the parsed BallotInfo, shows it, then passes it with the
     * levelup value to TaskManager.checkUpdateDialog.
     */
    private void showBallotDialog(TaskResult<BallotInfo> result) {
        BallotDialog.Builder builder = new BallotDialog.Builder(mContext);
        BallotDialog alert = builder.create(result.object);
        alert.show();
        TaskManager.getInstance().checkUpdateDialog(getActivity(), alert, result.levelup, false);
    }

    /**
     * 签到成功提示
     */
    private void showSigninDialog(final TaskResult<TaskItemBean> result) {
        // The dialog button closes the dialog and, when the sign-in result carries a task item,
        // sends the ballot request; this is how a sign-in leads on to a ballot.
        SigninDialog.Builder builder = new SigninDialog.Builder(mContext);
        builder.setButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (result.object != null) {
                    onHttpGet(UrlContants.getBallot(), RESULTCODE_BALLOT);
                }
            }
        });

        SigninDialog alert = builder.create(result);
        alert.show();
        // Shown first, then handed to TaskManager with the levelup value from the same result.
        TaskManager.getInstance().checkUpdateDialog2(getActivity(), alert, false, result.levelup, false);
    }

    public void showRecommentDialog() {
        // One-time tip: it runs only while DataStorer's first-time flag is set, and the flag is
        // cleared right after the dialog is shown, so it appears at most once until that flag is
        // set again.
        if (DataStorer.getInstance().isRecommnetFirst()) {
            // One pixel size used for all four paddings and for the height of the gap between the
            // two images.
            int px = getResources().getDimensionPixelOffset(R.dimen.border_in);

            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundResource(R.color.white);
            layout.setPadding(px, px, px, px);

            ScaledImageView iv1 = new ScaledImageView(mContext);
            iv1.setImageResource(R.drawable.recommend_one);
            ScaledImageView iv2 = new ScaledImageView(mContext);
            iv2.setImageResource(R.drawable.recommend_two);

            layout.addView(iv1);
            // Empty view of height px as a spacer; width fills the layout.
            layout.addView(new View(mContext), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
            layout.addView(iv2);

            CommonDialog recommentDialog = new CommonDialog(mContext);
            // A single green OK button that only cancels the dialog.
            recommentDialog.setContentViewX(layout).setButtonBackGroundResource(R.drawable.btn_green_selector)
                    .setLeftButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }, R.string.btn_ok);
            recommentDialog.show();

            DataStorer.getInstance().setRecommentFirst(false);
        }
    }

    /**
     * 关注
     */
    private void goActivityFocus() {
        // 判断是否登录
        if (!DataStorer.getInstance().isLogin()) {
            startAuthActivity();
        } else {
            MobileAnalytics.onEvent(mContext, "ShowFollowedTags_fromHome");
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null && user.nickname != null) {
                Intent intent = new Intent(mContext, MyZoneLabelUserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", user.uid);
                bundle.putString("nickName", user.nickname);
                bundle.putBoolean("isFromPrivateHouseFragment", true);
                bundle.putString("from", "isFromPrivateHouseFragment");
                bundle.putBoolean("isSelf", true);
                // The values are nested in one Bundle under the "myinfo" extra instead of being
                // put as top-level extras, so the receiver must read that bundle.
                intent.putExtra("myinfo", bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_bottom_up_open, R.anim.activity_bottom_up);

            }
        }
    }


    /**
     * 登录
     */
    public void startAuthActivity() {
        Intent logIntent = new Intent(mContext, AuthActivity.class);
        // Request code 11111; because this is the fragment's startActivityForResult, the result is
        // delivered to this fragment's onActivityResult.
        startActivityForResult(logIntent, 11111);
        getActivity().overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
    }


    /**
     * AD广告
     */
    public void showADView(String url) {
        // The URL goes only into the ClickUploadAds analytics event; the preview intent started
        // here carries no extras.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("URL_AD", url);
        MobileAnalytics.onEvent(getActivity(), "ClickUploadAds", map);
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        startActivity(intent);
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

}
