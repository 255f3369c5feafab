/*
 * Lists the users a given person follows, page by page, in the pull-to-refresh list. The target
 * uid comes from the host activity when it is a MyZoneLabelUserActivity; each request appends
 * target_uid, type=follow and the current page, then advances the page counter, and an empty page
 * or a failure steps it back. The first page either fills the adapter or shows an empty image;
 * later pages append, and each render broadcasts the total count under position 1. Follow-state
 * changes from the listener interface are applied to the last parsed page and posted to the
 * handler for a redraw.
 */
package com.bramero.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bramero.activity.MyZoneLabelUserActivity;
import com.bramero.adapter.UserListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.domain.MyHomePageBean;
import com.selbebex.domain.privatehome.HomePageGuestBean;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

/**
 * 他人关注页面
 */
public class MyFocusUserFragment extends BaseListFragment implements MyZoneUserLableFragment.OnMyFocusChangeListener {
    private String mFocusUserType = "follow";
    private int mFocusUserResultCode = 101;
    private UserListAdapter mFocusUserAdapter;
    private List<HomePageGuestBean> mFocusUser;
    /**
     * Next page to request: it starts at 1 and is incremented as each URL is built, so after the
     * first request it already points at page 2.
     */
    private int mCurrentPage = 1;

    private int TYPE_INIT_REQUEST = 1001;
    private int TYPE_PULL_DOWN_UP_REQUEST = 1002;

    private int mTotalPageNums;
    private ListView mFocusUserListView;

    private UserListAdapter mUserListAdapter;

    /**
     * Holds only the most recently parsed response, so onFocusChanged searches just that page's
     * list.
     */
    private MyHomePageBean focusUserBean;
    /**
     * As an int field it starts at 0 and is sent as-is unless the host activity supplies another
     * value; -1 suppresses the request.
     */
    private int uid;
    private String mfrom;
    private HomePageGuestBean      mitem;

    /**
     * The search runs through the handler; the first user whose uid text equals the given uid gets
     * the new following value, and message 0 triggers the redraw. Later duplicates are left as
     * they are because the loop returns at the first match.
     */
    public void onFocusChanged(int uid, final int following) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (focusUserBean != null) {
                    for (int i = 0; i < focusUserBean.body.list.size(); i++) {
                        // Compared as text, e.g. uid 42 matches only "42".
                        if (focusUserBean.body.list.get(i).uid.equals(uid + "")) {
                            focusUserBean.body.list.get(i).following = following;
                            handler.sendEmptyMessage(0);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Any message, whatever its what value, refreshes the adapter if one exists; pending work is
     * removed in onDestroy.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mUserListAdapter != null) {
                mUserListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onHttpGet(String url, int resultCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("&target_uid=");
        FragmentActivity activity = getActivity();
        if (activity instanceof MyZoneLabelUserActivity) {
            uid = ((MyZoneLabelUserActivity) activity).mUid;
        }
        if (uid != -1) {
            // Example: uid 7 on page 2 gives &target_uid=7&type=follow&page=2, and mCurrentPage
            // becomes 3 before the response arrives. When uid is -1 the page is not advanced.
            sb.append(uid).append("&type=").append(mFocusUserType).append("&page=").append(mCurrentPage++);
            super.onHttpGet(UrlContants.getUrl("http://v10.gaonengfun.com/user/friends",sb.toString()), resultCode);
        }
    }

    @Override
    protected void onNewsItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserListAdapter adapter = (UserListAdapter) mListView.getAdapter();
        if (adapter != null) {
            mitem = (HomePageGuestBean) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), ActivityMyHome.class);
            // The clicked user's uid string must parse as an integer, or parseInt throws
            // NumberFormatException.
            intent.putExtra("uid", Integer.parseInt(mitem.uid));
            intent.putExtra("nickName", mitem.nickname);
            intent.putExtra("isFromFocusUser", true);
            // Request code 1008; onActivityResult only forwards to the parent, so the returned
            // result is not handled here.
            startActivityForResult(intent, 1008);
            getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
            MobileAnalytics.onEvent(mContext, "EnterProfile_fromMyFollowingList");
        }
    }

    @Override
    protected void onPullDown() {
        mListView.onPullDownRefreshComplete();
    }

    @Override
    protected void onPullUp() {

        // Pull-up asks for the next page; the indicator is ended right away rather than when the
        // response arrives.
        onHttpGet("http://v10.gaonengfun.com/user/friends",TYPE_PULL_DOWN_UP_REQUEST);
        mListView.onPullUpRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean onHttpSuccess(String result, int resultCode) {
        onRefreshComplete();
        // Any success first hides a visible error image and restores the list.
        if(mImgError.isShown()){
        	mListView.setVisibility(View.VISIBLE);
            mImgError.setVisibility(View.GONE);
        }
        focusUserBean = JsonPaser.paser(result, MyHomePageBean.class);
        if (focusUserBean != null && focusUserBean.body != null && focusUserBean.body.list != null) {

            if (resultCode == TYPE_INIT_REQUEST) {
                // First load: an empty list shows the empty image instead of rows.
                if(focusUserBean.body.list.size()>0){
                    renderList(resultCode, focusUserBean);
                }else{
                    mListView.setVisibility(View.GONE);
                    mImgError.setImageResource(R.drawable.fav_nologin_nomao);
                    mImgError.setVisibility(View.VISIBLE);
                }
            } else if (resultCode == TYPE_PULL_DOWN_UP_REQUEST) {
                // When paging, an empty page undoes the earlier increment so that page is asked
                // for again next time; e.g. after requesting an empty page 3, mCurrentPage goes
                // back from 4 to 3.
                if (focusUserBean.body.list.size() > 0) {
                    renderList(resultCode, focusUserBean);
                } else {
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    mCurrentPage--;
                }
                // Returns true for every paging response, and false for initial loads and parse
                // failures.
                return true;
            }

        }
        return false;
    }

    /**
     * Creates the adapter on the first render and appends each page to it. The broadcast carries
     * total_count from the response, e.g. 用户(25), not the number of rows shown.
     */
    private void renderList(int resultCode, MyHomePageBean userbean) {
        if (mUserListAdapter == null) {
            mUserListAdapter = new UserListAdapter(getActivity());
            mFocusUserListView.setAdapter(mUserListAdapter);
        }
        mUserListAdapter.addList(userbean.body.list);
        Intent intent=new Intent();
        intent.putExtra("position",1);
        intent.putExtra("name","用户("+userbean.body.total_count+")");
        intent.setAction(GnfConstants.ACTION_CHANGE_FOCUX_NUMS);
        getActivity().sendBroadcast(intent);
        mUserListAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the list has no rows; a network error changes the image without hiding the
     * list, while the other case hides the list too.
     */
    protected void showEmptyReason(boolean netError) {
        if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
            if (netError) {
                mImgError.setImageResource(R.drawable.wrong_lost);
            } else {
            	mListView.setVisibility(View.GONE);
                mImgError.setImageResource(R.drawable.fav_nologin_nomao);
            }
            mImgError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg) {
        // Undoes the increment from the failed request so the same page is asked for again; after
        // a failed first load it drops from 2 back to 1.
        mCurrentPage--;
        onRefreshComplete();
        mListView.setVisibility(View.GONE);
        mImgError.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    protected void initData() {

        // Must be set before the first request so renderList has the inner ListView to attach the
        // adapter to.
        mFocusUserListView = mListView.getRefreshableView();

        onHttpGet("http://v10.gaonengfun.com/user/friends",TYPE_INIT_REQUEST);

    }

    @Override
    public void onFocusChange(int uid, int follow) {
        onFocusChanged(uid, follow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending posts and redraw messages so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
