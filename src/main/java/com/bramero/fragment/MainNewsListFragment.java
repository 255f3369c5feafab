/*
 * Backs the home news list with a local feed database. The data-access object is created before
 * the parent's initData runs, and each storage hook overridden here (slider save and load, paged
 * feed queries, newest and oldest create times, trimming and inserting) forwards straight to it.
 * Feed URLs get an extra show_poster=1 parameter, and a result of code 980 carrying a feed item is
 * passed to the list adapter to update. Before refreshing, it makes sure a category id string
 * exists, reading it from DataStorer or, when none is stored, asking the user to pick at least two
 * categories in a dialog.
 */
package com.bramero.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.widget.CategoryDialog;
import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.ToastUtils;
import com.selbebex.MyApplication;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

/**
 * 首页新闻列表
 * 
 */
public class MainNewsListFragment extends OnlineNewsListFragment {

    private FeedDaoImpl mFeedDao;// 数据库操作对象

    @Override
    protected void initData() {
        // Created before super.initData() so that the storage overrides have a DAO if any of them
        // run during the parent's setup; reversing the order could leave mFeedDao null there.
        mFeedDao = new FeedDaoImpl(MyApplication.getInstance());
        super.initData();
    }

    @Override
    protected String addUrlParam(String str) {
        // Always adds '&', so the incoming string is expected to already carry a query part, e.g.
        // "...?a=1" becomes "...?a=1&show_poster=1".
        return str + "&show_poster=1";
    }

    @Override
    protected void saveSliderData(List<MainListBean.MainListBodyBean.MainListSliderBean> slideBean) {
        mFeedDao.saveSliderBean(slideBean);
    }

    @Override
    protected List<MainListBean.MainListBodyBean.MainListSliderBean> getSliderData() {
        return mFeedDao.getAllSliderBean();
    }

    @Override
    protected List<MainListFeedBean> getNewsFromDatabase(int limit, int offset) {
        return mFeedDao.queryInCount(limit, offset);
    }

    @Override
    protected long getNewsLatestTime() {
        return mFeedDao.queryNewestCreatetime();
    }

    @Override
    protected long queryOldestCreatetime(int recivedCount, int originalCount) {
        return mFeedDao.queryOldestCreatetime(recivedCount, originalCount);
    }

    @Override
    protected int deleteNewsFromDatabase(int limit) {
        return mFeedDao.deleteFeedNewsItem(limit);
    }

    @Override
    protected void saveNewsToDatabase(List<MainListFeedBean> feeds) {
        mFeedDao.insertAccessConfirm(feeds);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Only result code 980 with a non-null intent is handled; the adapter and the "feeditem"
        // extra are both null-checked, and the item goes to updateData before the list is redrawn.
        if (resultCode == 980) {
            if (data != null) {
                MainListFeedBean item = (MainListFeedBean) data.getSerializableExtra("feeditem");
                NewsListAdapter adapter = (NewsListAdapter) mListView.getAdapter();
                if (adapter != null && item != null) {
                    adapter.updateData(item);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onUpdate(Object object) {
        // Acts only while no categories are loaded: it tries the stored ids first, shows the
        // picker if those are empty too, otherwise starts the pull-down refresh. With categories
        // already set, nothing happens.
        if (TextUtils.isEmpty(mCaregorys)) {
            mCaregorys = DataStorer.getInstance().getCategoryIds();
            if (TextUtils.isEmpty(mCaregorys)) {
                showCategoryListDialog();
            } else {
                // 开启下拉刷新
                mListView.startRefreshingX();
            }
        }
    }

    /**
     * Same steps as onUpdate, except that with categories already set it still starts a refresh,
     * so a caller can reload unconditionally.
     */
    public void forceUpdate() {
    	if (TextUtils.isEmpty(mCaregorys)) {
            mCaregorys = DataStorer.getInstance().getCategoryIds();
            if (TextUtils.isEmpty(mCaregorys)) {
                showCategoryListDialog();
            } else {
                // 开启下拉刷新
            	mListView.startRefreshingX();
            }
        } else {
        	mListView.startRefreshingX();
        }
    }
    

    public void showCategoryListDialog() {
        final CategoryDialog cdialog = new CategoryDialog(mContext, R.style.Dialog);
        // Not cancelable, so the back key does not dismiss it without a choice being made through
        // the button.
        cdialog.setCancelable(false);
        cdialog.setBackgroundResource(R.drawable.color_bg_white).setButtonBackGroundResource(R.drawable.btn_red_selector)
                .setLeftButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // With fewer than two selected, a toast is shown and cancel is skipped, so
                        // the dialog stays open; two or more go through.
                        if (cdialog.getSelectCount() < 2) {
                            // 标签数不能少于2个
                            ToastUtils.toastShort(mContext, R.string.selected_limit);
                        } else {
                            dialog.cancel();

                            String categroys = cdialog.getSelectedIds();
                            // Storing and then reading back keeps mCaregorys equal to what
                            // DataStorer holds.
                            DataStorer.getInstance().setCategoryIds(categroys);
                            // 把选中的标签id放入共享变量中
                            mCaregorys = DataStorer.getInstance().getCategoryIds();
                            DataStorer.getInstance().setFirstOpen(false);
                            RequestParams params = new RequestParams();
                            // 调用标签订阅接口
                            params.addQueryStringParameter("term_id", categroys);
                            // Sends the selected ids as term_id to the subscribe endpoint with
                            // result code 0.
                            onHttpPost(UrlContants.getSubCategroy(), params, 0);
                            
                            // 统计第一次安装选择几个标签
                            HashMap<String,String> map = new HashMap<String,String>();
                            // The count is recorded as a string, e.g. three picks send "3".
                            map.put("categroys", ""+cdialog.getSelectCount());
                            MobileAnalytics.onEvent(mContext, "GuideToFollowTag", map);
                            
                            // 开启下拉刷新
                            mListView.startRefreshingX();

                        }

                    }
                }, R.string.btn_focus);
        cdialog.show();
        cdialog.showGridView();
    }
}
