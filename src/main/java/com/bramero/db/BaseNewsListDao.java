/*
 * Caches main-list feed items in a SQLite table whose name each subclass supplies through
 * getTableName(), so one set of queries and writes serves several feed tables. The read methods
 * project the same fixed column list and rebuild each row into a MainListFeedBean with nested
 * Flag, Counter and editor User objects, newest create_at first. insertFeedList and insertFeed go
 * the other way through the same column names, either updating rows whose _id already exists or
 * inserting new ones. The remaining methods trim the cache by create_at, read create_at bounds for
 * paging, or clear the table.
 */
package com.bramero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.bramero.data.WaterFallInfoBean;
import com.bramero.data.feeds.Counter;
import com.bramero.data.feeds.Flag;
import com.bramero.data.feeds.Term;
import com.bramero.data.feeds.User;
import com.xk.utils.LogUtils;
import com.xk.utils.ToastUtils;
import com.selbebex.dao.helper.DaoHelper;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.utils.JsonPaser;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面内容dao
 */
public abstract class BaseNewsListDao {

    /**
     * Opens the database for every method here; it is protected so subclasses can reach other
     * tables through the same helper.
     */
    protected DaoHelper mHelper;

    /**
     * Used only to show a short toast when a batch insert hits a full database; a null context
     * skips the toast.
     */
    private Context mContext;

    public BaseNewsListDao(Context context) {
        mContext = context;
        mHelper = new DaoHelper(context);
    }

    /**
     * Table that every query, insert, update and delete in this class runs against.
     */
    abstract protected String getTableName();

    /**
     * 查询缓存内容的接口
     *
     * @param startIndex 起始的位置
     * @param count      数量
     * @return 缓存内容列表
     */
    public List<MainListFeedBean> query(int startIndex, int count) {
        // Returns an empty list rather than null when the table is empty or a read fails partway;
        // rows read before a failure are kept.
        SQLiteDatabase db = mHelper.getReadableDatabase();

        Cursor query = null;
        List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();

        try {

            // The limit string is SQLite's "offset,count" form, so startIndex 20 and count 10 give
            // "20,10": skip the 20 newest rows by create_at and return the next 10.
            query = db.query(getTableName(), new String[]{"_id",
                    "uid",
                    "title",
                    "source",
                    "media_type",
                    "create_at",
                    "update_at",
                    "share",
                    "flag_id",
                    "flag_name",
                    "flag_cover",
                    "meta",
                    "terms",
                    "counter_like",
                    "counter_comments",
                    "counter_views",
                    "counter_share",
                    "counter_has_like",
                    "user_uid",
                    "user_nickname",
                    "user_gender",
                    "user_avatar",
                    "waterfall_term_id",
                    "tag"
            }, null, null, null, null, "create_at" + " desc", startIndex + "," + count);


            // The positional reads below depend on the projection order: columns 0 to 19 are read
            // by index, so inserting or reordering a projected column shifts every later read.
            while (query.moveToNext()) {
                MainListFeedBean bean = new MainListFeedBean();
                // bean.user is left as an empty User; the user_* columns are loaded into
                // bean.editor further down.
                bean.user = new User();
                bean.counter = new Counter();
                bean.flag = new Flag();
                bean.id = query.getInt(0);
                bean.uid = query.getInt(1);
                bean.title = query.getString(2);
                bean.source = query.getString(3);
                bean.media_type = query.getString(4);
                bean.create_at = query.getLong(5);
                bean.update_at = query.getLong(6);
                bean.share = query.getString(7);
                bean.flag.id = query.getInt(8);
                bean.flag.name = query.getString(9);
                bean.flag.cover = query.getString(10);
                // meta and terms are stored as text and turned back into objects here; a bad value
                // can throw and end the loop, leaving only the rows already added.
                bean.meta = bean.string2Meta(query.getString(11));
                bean.tags = JsonPaser.paserList1(query.getString(12), Term.class);
                bean.counter.likes = query.getInt(13);
                bean.counter.comments = query.getInt(14);
                bean.counter.views = query.getInt(15);
                bean.counter.share = query.getInt(16);
                bean.counter.has_like = query.getInt(17);
                bean.editor = new User();
                bean.editor.uid = query.getInt(18);
                bean.editor.nickname = query.getString(19);
                // From this column on the reads go by name, so these four survive a change in
                // projection order as long as the names stay.
                bean.editor.gender = query.getString(query.getColumnIndex("user_gender"));
                bean.editor.avatar = query.getString(query.getColumnIndex("user_avatar"));
                bean.tag = query.getString(query.getColumnIndex("tag"));
                bean.waterfall_term_id = query.getString(query.getColumnIndex("waterfall_term_id"));

                feeds.add(bean);
            }

        } catch (Exception e) {
            // Any failure, including a bad meta or terms string, is printed and swallowed, and the
            // caller gets whatever rows were built before it.
            System.out.println(e.toString());
        } finally {
            if (query != null) {
                query.close();
            }
        }


        return feeds;
    }

    /**
     * 查询缓存内容的接口
     *
     * @return 缓存内容列表
     */
    public List<MainListFeedBean> query() {
        SQLiteDatabase db = mHelper.getReadableDatabase();

        Cursor query = null;
        List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();

        try {

            // Same row mapping as the paged query, but with no limit, so the whole table comes
            // back, and with no tag column in the projection, so bean.tag is never set here.
            query = db.query(getTableName(), new String[]{"_id",
                    "uid",
                    "title",
                    "source",
                    "media_type",
                    "create_at",
                    "update_at",
                    "share",
                    "flag_id",
                    "flag_name",
                    "flag_cover",
                    "meta",
                    "terms",
                    "counter_like",
                    "counter_comments",
                    "counter_views",
                    "counter_share",
                    "counter_has_like",
                    "user_uid",
                    "user_nickname",
                    "user_gender",
                    "user_avatar",
                    "waterfall_term_id"
            }, null, null, null, null, "create_at" + " desc", null);


            while (query.moveToNext()) {
                MainListFeedBean bean = new MainListFeedBean();
                bean.user = new User();
                bean.counter = new Counter();
                bean.flag = new Flag();
                bean.id = query.getInt(0);
                bean.uid = query.getInt(1);
                bean.title = query.getString(2);
                bean.source = query.getString(3);
                bean.media_type = query.getString(4);
                bean.create_at = query.getLong(5);
                bean.update_at = query.getLong(6);
                bean.share = query.getString(7);
                bean.flag.id = query.getInt(8);
                bean.flag.name = query.getString(9);
                bean.flag.cover = query.getString(10);
                bean.meta = bean.string2Meta(query.getString(11));
                bean.tags = JsonPaser.paserList1(query.getString(12), Term.class);
                bean.counter.likes = query.getInt(13);
                bean.counter.comments = query.getInt(14);
                bean.counter.views = query.getInt(15);
                bean.counter.share = query.getInt(16);
                bean.counter.has_like = query.getInt(17);
                bean.editor = new User();
                bean.editor.uid = query.getInt(18);
                bean.editor.nickname = query.getString(19);
                bean.editor.gender = query.getString(query.getColumnIndex("user_gender"));
                bean.editor.avatar = query.getString(query.getColumnIndex("user_avatar"));
                bean.waterfall_term_id = query.getString(query.getColumnIndex("waterfall_term_id"));

                feeds.add(bean);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return feeds;
    }

    /**
     * 按瀑布流分类查询缓存内容
     *
     * @return 该分类下的缓存内容
     */
    public List<MainListFeedBean> queryWaterFallFeed(String term_id) {

        SQLiteDatabase db = mHelper.getReadableDatabase();
        List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();
        Cursor query = null;

        try {

            // Filters on waterfall_term_id, bound as an argument rather than joined into the SQL;
            // String.valueOf turns a null term_id into the text "null", which then acts as the
            // value matched.
            query = db.query(getTableName(),
                    new String[]{"_id",
                            "uid",
                            "title",
                            "source",
                            "media_type",
                            "create_at",
                            "update_at",
                            "share",
                            "flag_id",
                            "flag_name",
                            "flag_cover",
                            "meta",
                            "terms",
                            "counter_like",
                            "counter_comments",
                            "counter_views",
                            "counter_share",
                            "counter_has_like",
                            "user_uid",
                            "user_nickname",
                            "user_gender",
                            "user_avatar",
                            "waterfall_term_id",
                    }, "waterfall_term_id" + "=?", new String[]{String.valueOf(term_id)}, null, null, "create_at" + " desc", null);


            // No catch block here, so a read or parse failure propagates to the caller after the
            // cursor is closed in finally.
            while (query.moveToNext()) {
                MainListFeedBean bean = new MainListFeedBean();
                bean.user = new User();
                bean.counter = new Counter();
                bean.flag = new Flag();
                bean.id = query.getInt(0);
                bean.uid = query.getInt(1);
                bean.title = query.getString(2);
                bean.source = query.getString(3);
                bean.media_type = query.getString(4);
                bean.create_at = query.getLong(5);
                bean.update_at = query.getLong(6);
                bean.share = query.getString(7);
                bean.flag.id = query.getInt(8);
                bean.flag.name = query.getString(9);
                bean.flag.cover = query.getString(10);
                bean.meta = bean.string2Meta(query.getString(11));
                bean.tags = JsonPaser.paserList1(query.getString(12), Term.class);
                bean.counter.likes = query.getInt(13);
                bean.counter.comments = query.getInt(14);
                bean.counter.views = query.getInt(15);
                bean.counter.share = query.getInt(16);
                bean.counter.has_like = query.getInt(17);
                bean.editor = new User();
                bean.editor.uid = query.getInt(18);
                bean.editor.nickname = query.getString(19);
                bean.editor.gender = query.getString(query.getColumnIndex("user_gender"));
                bean.editor.avatar = query.getString(query.getColumnIndex("user_avatar"));
                bean.waterfall_term_id = query.getString(query.getColumnIndex("waterfall_term_id"));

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
     * 删除最新的n条数据
     *
     * @param n
     * @return 删除的条数
     */
    public int deleteFeedNewsItem(int n) {
        // Picks the n rows with the largest create_at and deletes them one at a time; for example
        // n = 3 on rows created at 10, 20, 30 and 40 deletes the rows with 40, 30 and 20.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor createAt = null;
        int delete = 0;
        try {
            // With an offset of 0, a limit of 0 selects nothing, while a negative n leaves the
            // limit open in SQLite, so every row is selected.
            createAt = db.query(getTableName(), new String[]{"_id", "create_at"}, null, null, null, null, "create_at" + " desc", "0," + n);
            while (createAt.moveToNext()) {
                // Each delete runs in its own short transaction, and it is committed only because
                // setTransactionSuccessful is called before endTransaction.
                db.beginTransaction();
                db.execSQL("delete from " + getTableName() + " where _id" + "=" + createAt.getInt(0));

                db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
                db.endTransaction();

                {
                    // Counts the delete statements that ran, not rows confirmed gone; on any
                    // exception the loop stops silently and the count so far is returned.
                    delete++;
                }
            }
        } catch (Exception e) {
        } finally {
            if (createAt != null) {
                createAt.close();
            }
        }
        return delete;
    }

    /**
     * Returns the largest create_at in the table; on an empty table max() yields a single NULL
     * row, which getInt reads as 0, and errors also give 0.
     */
    public int queryNewestCreatetime() {
        SQLiteDatabase db = mHelper.getReadableDatabase();

        Cursor query = null;
        int create_at = 0;
        try {

            // A plain aggregate with no row limit, so it scans the whole table regardless of
            // paging.
            query = db.rawQuery("select max(create_at) from " + getTableName(), null);

            if (query.moveToNext()) {
                create_at = query.getInt(0);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return create_at;
    }

    /**
     * 查询指定范围内最早的创建时间
     *
     * @param startIndex 起始的位置
     * @param count      数量
     * @return 最早的创建时间
     */
    public int queryNewestCreatetime(int startIndex, int count) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // The inner select takes the same newest-first window as query(startIndex, count), and the
        // outer min picks the oldest create_at inside it; startIndex 0 and count 20 give the
        // oldest time among the 20 newest rows, and 0 when the window is empty.
        String select_sql = "select min(create_at) from (select create_at from " + getTableName() + " order by create_at desc limit " + startIndex + "," + count + ") table_new";
        // Unlike queryOldestCreatetime, this has no try block, so an SQL error reaches the caller.
        Cursor query = db.rawQuery(select_sql, null);

        int create_at = 0;

        if (query.moveToNext()) {
            create_at = query.getInt(0);
        }
        query.close();

        return create_at;
    }

    /**
     * Runs the same window query as queryNewestCreatetime(int, int), returning the earliest
     * create_at in that window, but prints and swallows errors and returns 0 for them.
     */
    public int queryOldestCreatetime(int startIndex, int count) {
        SQLiteDatabase db = mHelper.getReadableDatabase();

        Cursor query = null;
        int create_at = 0;
        try {

            query = db.rawQuery("select min(create_at) from (select create_at from " + getTableName() + " order by create_at desc limit " + startIndex + "," + count + ") table_new", null);

            if (query.moveToNext()) {
                create_at = query.getInt(0);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return create_at;
    }

    /**
     * Linear scan that returns the first bean with a matching id, or null; with duplicate ids in
     * the list the later ones are never found.
     */
    private MainListFeedBean getFeedItem(List<MainListFeedBean> feedBeans, int id) {
        for (MainListFeedBean feedBean : feedBeans) {
            if (feedBean.id == id)
                return feedBean;
        }
        return null;
    }

    /**
     * 复制list
     *
     * @param orginalList
     * @return
     */
    public List<WaterFallInfoBean> copy2List(List<WaterFallInfoBean> orginalList) {
        // Builds a new list holding the same element references, so adding or removing entries
        // leaves the original list alone but edits to an element are seen through both.
        List<WaterFallInfoBean> resultList = new ArrayList<>();
        for (WaterFallInfoBean obj : orginalList) {
            resultList.add(obj);
        }
        return resultList;
    }

    /**
     * 复制list
     *
     * @param orginalList
     * @return
     */
    public List<MainListFeedBean> copyList(List<MainListFeedBean> orginalList) {
        // Same shallow copy as copy2List; insertFeedList relies on the copy sharing references so
        // it can remove found beans without touching the caller's list.
        List<MainListFeedBean> resultList = new ArrayList<>();
        for (MainListFeedBean obj : orginalList) {
            resultList.add(obj);
        }
        return resultList;
    }

    /**
     * 批量插入或更新缓存
     *
     * @param fb 传入的数据
     * @return 最后插入行的id
     */
    public long insertFeedList(List<MainListFeedBean> fb) {
        // Stays 0 if the input is empty or every bean already exists, since only inserts assign
        // it.
        long id = 0;
        if (fb == null || fb.size() == 0)
            return id;

        // 构造逗号隔开的id串
        String ids = "";
        // For beans with ids 3, 7 and 9 the loop builds "3,7,9," and the trimming below leaves
        // "3,7,9" for the IN clause.
        for (MainListFeedBean feedBean : fb) {
            ids += feedBean.id + ",";
        }
        ids = (String) ids.subSequence(0, ids.length() - 1);

        // 复制list in_list:不存在的，重新插入
        List<MainListFeedBean> temp_list = copyList(fb);
        // One transaction spans both the update pass and the insert pass below; it is marked
        // successful only after all inserts run.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        db.beginTransaction();
        Cursor query = null;
        try {
            // 利用单条sql查询出所有已存在的数据
            query = db.query(getTableName(), new String[]{"_id", "update_at"}, "_id" + " in (" + ids + ")", null, null, null, null);

            // 更新旧数据
            while (query.moveToNext()) {
                // Each row found by the IN query is an id already cached, so it is either
                // refreshed or left as is, but never inserted again.
                int _id = query.getInt(0);
                long update_at = query.getLong(1);

                // Looks up the incoming bean with the same id; with duplicate ids only the first
                // is matched and removed, so the second stays in temp_list for the insert pass.
                MainListFeedBean feedBean = getFeedItem(fb, _id);
                if (feedBean != null) {
                    // Rewrites the row only when update_at differs, so re-sending an unchanged
                    // item costs no write.
                    if (feedBean.update_at != update_at) {
                        ContentValues values = makeContentValue(feedBean);
                        db.update(getTableName(), values, "_id" + " = ?", new String[]{_id + ""});
                    }
                    // 从临时list中删除
                    temp_list.remove(feedBean);
                }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            query.close();
        }

        try {
            // temp_list now holds only beans whose id was not found, and each becomes a new row.
            for (MainListFeedBean feed : temp_list) {
                ContentValues values = makeContentValue(feed);
                id = db.insert(getTableName(), null, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLiteFullException e) {
            // Only a full database is caught here; the toast shows the exception text when a
            // context is available.
            if (mContext != null)
                ToastUtils.toastShort(mContext, e.toString());
        }

        // Row id from the last insert call; SQLite gives -1 when that insert failed.
        return id;
    }

    /**
     * Maps a bean to column values for both insert and update; counter must be non-null because
     * its fields are read without a check.
     */
    private ContentValues makeContentValue(MainListFeedBean feed) {
        ContentValues values = new ContentValues();
        values.put("waterfall_term_id", feed.waterfall_term_id);

        // tag, terms, uid and the user_* columns are only written when present, so an update
        // leaves their stored values untouched when the bean lacks them.
        if (feed.tag != null) {
            values.put("tag", feed.tag);
        }

        values.put("_id", feed.id);
        values.put("title", feed.title);
        values.put("source", feed.source);
        values.put("media_type", feed.media_type);
        values.put("create_at", feed.create_at);
        values.put("update_at", feed.update_at);
        values.put("share", feed.share);
        // A missing flag is stored as id 0 with empty name and cover instead of leaving the
        // columns out.
        if (feed.flag != null) {
            values.put("flag_id", feed.flag.id);
            values.put("flag_name", feed.flag.name);
            values.put("flag_cover", feed.flag.cover);
        } else {
            values.put("flag_id", 0);
            values.put("flag_name", "");
            values.put("flag_cover", "");
        }

        values.put("meta", feed.meta2String());
        if (feed.tags != null) {
            values.put("terms", JsonPaser.bean2Json(feed.tags));
        }
        values.put("counter_like", feed.counter.likes);
        values.put("counter_comments", feed.counter.comments);
        values.put("counter_views", feed.counter.views);
        values.put("counter_share", feed.counter.share);
        values.put("counter_has_like", feed.counter.has_like);
        if (feed.uid != 0) {
            values.put("uid", feed.uid);
        }
        if (feed.editor != null) {
            values.put("user_uid", feed.editor.uid);
            values.put("user_nickname", feed.editor.nickname);
            values.put("user_avatar", feed.editor.avatar);
            values.put("user_gender", feed.editor.gender);
        }
        return values;
    }

    /**
     * 插入新闻列表数据库缓存的接口
     */
    public void insertFeed(MainListFeedBean feed) {
        // Fills the same columns as makeContentValue except tag, so a row written here keeps or
        // lacks its tag independently of this bean.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        //插入标签
        values.put("waterfall_term_id", feed.waterfall_term_id);

        values.put("_id", feed.id);
        values.put("title", feed.title);
        values.put("source", feed.source);
        values.put("media_type", feed.media_type);
        values.put("create_at", feed.create_at);
        values.put("update_at", feed.update_at);
        values.put("share", feed.share);
        if (feed.flag != null) {
            values.put("flag_id", feed.flag.id);
            values.put("flag_name", feed.flag.name);
            values.put("flag_cover", feed.flag.cover);
        } else {
            values.put("flag_id", 0);
            values.put("flag_name", "");
            values.put("flag_cover", "");
        }

        values.put("meta", feed.meta2String());
        if (feed.tags != null) {
            values.put("terms", JsonPaser.bean2Json(feed.tags));
        }
        values.put("counter_like", feed.counter.likes);
        values.put("counter_comments", feed.counter.comments);
        values.put("counter_views", feed.counter.views);
        values.put("counter_share", feed.counter.share);
        values.put("counter_has_like", feed.counter.has_like);
        if (feed.uid != 0) {
            values.put("uid", feed.uid);
        }
        if (feed.editor != null) {
            values.put("user_uid", feed.editor.uid);
            values.put("user_nickname", feed.editor.nickname);
            values.put("user_gender", feed.editor.gender);
            values.put("user_avatar", feed.editor.avatar);
        }
        // SQLiteDatabase.insert returns -1 on failure, such as an _id that is already taken, and
        // that case falls back to updating the row with that _id.
        long insert = db.insert(getTableName(), null, values);
        if (insert < 1) {
            db.update(getTableName(), values, "_id" + " = ?", new String[]{feed.id + ""});
        }

    }

    /**
     * 删除全部缓存数据
     */
    public void deleteAllFeed() {
        try {
            SQLiteDatabase db = mHelper.getReadableDatabase();
            // A null where clause deletes every row, and the returned count of removed rows goes
            // to the log.
            int m = db.delete(getTableName(), null, null);
            LogUtils.e("deleteAllFeed        " + m);
        } catch (Exception exception) {
            exception.toString();
        }
    }

}
