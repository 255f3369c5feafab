/*
 * Keeps waterfall feed items in the waterfall feed table through the inherited methods, plus a
 * second table of waterfall categories, each with a name, term_id and cover.
 * queryAllCachedWaterFall joins the two in memory: for each category passed in, it loads that
 * category's items with queryWaterFallFeed by term_id and pairs them. deleteAllWaterInfoAndFeed
 * clears both tables together.
 */
package com.bramero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.WaterFallInfoBean;
import com.xk.utils.LogUtils;
import com.selbebex.dao.helper.DaoHelper;
import com.selbebex.domain.MainListFeedBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendWaterFallDao extends BaseNewsListDao {

    public RecommendWaterFallDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return DaoHelper.Table_RECOMMEND_WATERFEED;
    }

    /**
     * 查询瀑布流分类信息
     *
     * @return 分类信息列表
     */
    public List<WaterFallInfoBean> queryWaterFallInFo() {

        // Reads columns by name and asks for no ordering, so categories come back in whatever
        // order SQLite returns them; query errors propagate after the cursor is closed.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        List<WaterFallInfoBean> feeds = new ArrayList<WaterFallInfoBean>();
        Cursor query = null;

        try {
            query = db.query(DaoHelper.Table_RECOMMEND_WATERINFO,
                    new String[]{"cover",
                            "name",
                            "term_id"
                    }, null, null, null, null, null);

            while (query.moveToNext()) {
                WaterFallInfoBean bean = new WaterFallInfoBean();
                bean.name = query.getString(query.getColumnIndex("name"));
                bean.term_id = query.getString(query.getColumnIndex("term_id"));
                bean.cover = query.getString(query.getColumnIndex("cover"));
                feeds.add(bean);
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return feeds;
    }

    /**
     * 批量插入瀑布流分类信息
     *
     * @param fb 传入的数据
     * @return 最后插入行的id
     */
    public long insertWaterInfoList(List<WaterFallInfoBean> fb) {
        long id = 0;
        if (fb == null || fb.size() == 0)
            return id;

        // All inserts share one transaction and are committed together; no existing term_id is
        // checked, so calling this twice with the same list inserts every category again.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        db.beginTransaction();
        for (WaterFallInfoBean waterFallInfoBean : fb) {
            ContentValues values = makeWaterInfoContentValue(waterFallInfoBean);
            id = db.insert(DaoHelper.Table_RECOMMEND_WATERINFO, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        // Row id from the last insert; -1 if that insert failed, 0 for empty or null input.
        return id;
    }

    /**
     * 插入单条瀑布流分类信息
     *
     * @param fb 传入的数据
     * @return 插入行的id
     */
    public long insertWaterInfo(WaterFallInfoBean fb) {
        long id = 0;
        if (fb == null)
            return id;

        // Single insert outside any transaction, again without a check for an existing term_id.
        SQLiteDatabase db = mHelper.getReadableDatabase();

        ContentValues values = makeWaterInfoContentValue(fb);
        id = db.insert(DaoHelper.Table_RECOMMEND_WATERINFO, null, values);
        return id;
    }

    private ContentValues makeWaterInfoContentValue(WaterFallInfoBean fb) {
        ContentValues values = new ContentValues();
        values.put("name", fb.name);
        values.put("term_id", fb.term_id);
        values.put("cover", fb.cover);
        return values;
    }


    /**
     * 获取所有首页瀑布流数据源
     *
     * @return homePageRecommendWaterFallnfoList
     */
    public List<HomePageRecommendWaterFallnfo> queryAllCachedWaterFall(List<WaterFallInfoBean> waterFallInfoBeans) {
        // Returns an empty list for null or empty input; otherwise one entry per category, in the
        // same order as the categories passed in.
        List<HomePageRecommendWaterFallnfo> waterFallList = new ArrayList<>();
        HomePageRecommendWaterFallnfo homePageRecommendWaterFallnfo;
        String term_id;
        List<MainListFeedBean> feedBeanList;
        List<MainListFeedBean> mainListFeedBeans;
        if (waterFallInfoBeans == null || waterFallInfoBeans.size() <= 0)
            return waterFallList;
        for (int i = 0; i < waterFallInfoBeans.size(); i++) {
            homePageRecommendWaterFallnfo = new HomePageRecommendWaterFallnfo();
            term_id = waterFallInfoBeans.get(i).term_id;
            feedBeanList = new ArrayList<>();
            // Runs one query per category, so a category with no cached items gets an empty feed
            // list, and a query failure stops the whole method.
            mainListFeedBeans = queryWaterFallFeed(term_id);
            // Copies the items into a fresh list; the beans themselves are shared, not duplicated.
            for (int j = 0; j < mainListFeedBeans.size(); j++) {
                feedBeanList.add(mainListFeedBeans.get(j));
            }
            homePageRecommendWaterFallnfo.info = waterFallInfoBeans.get(i);
            homePageRecommendWaterFallnfo.feed = feedBeanList;
            waterFallList.add(homePageRecommendWaterFallnfo);
        }
        return waterFallList;
    }

    /**
     * 删除所有瀑布流分类信息和内容
     */
    public void deleteAllWaterInfoAndFeed() {

        try {
            // The two deletes are separate and not in a transaction, so if the first throws, the
            // second never runs and the feed rows stay.
            SQLiteDatabase db = mHelper.getReadableDatabase();
            int m = db.delete(DaoHelper.Table_RECOMMEND_WATERINFO, null, null);
            LogUtils.e("Table_RECOMMEND_WATERINFO " + m);
            int n = db.delete(DaoHelper.Table_RECOMMEND_WATERFEED, null, null);
            LogUtils.e("Table_RECOMMEND_WATERFEED " + n);
        } catch (Exception exception) {
            exception.toString();
        }
    }
}
