/*
 * Pages through a list of users. The base URL gets "&page=N" appended, and the request type (first
 * load or pull up) travels as the request code. Each non-empty page is appended to a single
 * UserListAdapter, created on the first such page. Pull-down only ends the refresh animation, and
 * tapping a row opens that user's home page.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.UserListAdapter;
import com.bramero.datahelper.GnfConstants;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.MainActivity;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.domain.MyHomePageBean;
import com.selbebex.domain.privatehome.HomePageGuestBean;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

/**
 * 用户列表: 关注、粉丝(user/friends&target_uid&type), 标签的管理者、优质UP主、活跃粉丝、新人(tag/op ...&tag_id)。
 * 地址和标题来自 "url"、"title"; 上拉加载下一页(&page=), 下拉只结束刷新。关注、取消关注在 UserListAdapter 里。
 */
public class UserListActivity extends BaseNewsListActivity {

    @Override
    protected void initData() {
        super.initData();
        mListView.setOnRefreshListener(mRefreshListener);
        mListView.setPullLoadEnabled(true);
        mListView.setScrollLoadEnabled(true);
        // The first load uses whatever starting mPageIndex the base class set.
        loadList(TYPE_PULL_FIRST, mPageIndex);
    }

    private void loadList(int nType, int nPageIndex) {
        // The request type is passed as the code, so each response knows whether it answers a pull
        // up.
        onHttpGet(mUrl + "&page=" + nPageIndex, nType);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserListAdapter adapter = (UserListAdapter) mListView.getAdapter();
        HomePageGuestBean item = adapter == null ? null : (HomePageGuestBean) adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(this, ActivityMyHome.class);
            // The bean holds uid as a string, and it is parsed to an int for the extra.
            intent.putExtra("uid", Integer.parseInt(item.uid));
            intent.putExtra("nickName", item.nickname);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_random_scan) {
            finish();
        }
    }

    @Override
    protected void onPullUp() {
        // The page index is raised before the request and lowered again on an empty or failed
        // page. For example, if page 3 comes back empty, the index returns to 2 and the next pull
        // asks for page 3 again.
        mPageIndex++;
        loadList(TYPE_PULL_UP, mPageIndex);
    }

    @Override
    protected void onPullDown() {
        // Pull-down does not reload anything, so the rows already shown stay.
        onRefreshComplete();
    }

    @Override
    protected boolean onHttpSuccess(String result, int flag) {
        onRefreshComplete();
        mProgressbar.setVisibility(View.GONE);
        MyHomePageBean bean = JsonPaser.paser(result, MyHomePageBean.class);
        // A response that cannot be parsed, or has no body or list, is treated the same as an
        // empty page.
        if (bean == null || bean.body == null || bean.body.list == null || bean.body.list.size() == 0) {
            // 空页: 页码退回, 下次上拉再请求这一页
            mPageIndex--;
            if (flag == TYPE_PULL_UP) {
                ToastUtils.toastShort(this, "没有更多数据");
            }
            showEmptyReason(false);
            return true;
        }
        UserListAdapter adapter = (UserListAdapter) mListView.getAdapter();
        if (adapter == null) {
            adapter = new UserListAdapter(this);
            mListView.setAdapter(adapter);
        }
        // New rows are appended, not swapped in, so pages accumulate in request order.
        adapter.addList(bean.body.list);
        adapter.notifyDataSetChanged();
        mImgError.setVisibility(View.GONE);
        return true;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int flag) {
        // Only pull-up pages roll the index back on failure. A failed first load keeps it.
        if (flag == TYPE_PULL_UP) {
            mPageIndex--;
        }
        onRefreshComplete();
        mProgressbar.setVisibility(View.GONE);
        showEmptyReason(true);
        return false;
    }

    @Override
    protected void onDestroy() {
        // 从通知栏(粉丝推送, from 2006)进来且主界面不在时, 关闭前打开主界面
        if (mFrom == GnfConstants.CODE_REQUEST_MIPUSH && !Common.isActivityRunning(this, "MainActivity")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onDestroy();
    }
}
