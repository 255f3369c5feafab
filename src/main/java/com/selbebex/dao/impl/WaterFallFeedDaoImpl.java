/*
 * Caches feed data in local SQLite tables reached through a DaoHelper: waterfall feed rows in
 * table_recommend_water_info, picture-wall rows in picturefeed, and separate feed, slider and
 * fetion tables. Read methods copy each cursor row into bean fields by column position and parse
 * the stored meta and terms JSON text back into objects with JsonPaser. Write methods flatten
 * beans into ContentValues and serialize those nested objects to JSON. Single writes update by _id
 * and insert when nothing matched; batch writes query the existing ids, update changed rows, then
 * insert the rest in one transaction; slider and fetion saves replace their whole table.
 */
package com.selbebex.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bramero.data.feeds.Counter;
import com.bramero.data.feeds.Flag;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.Term;
import com.bramero.data.feeds.User;
import com.selbebex.dao.FeedDao;
import com.selbebex.dao.helper.DaoHelper;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListBean.MainListBodyBean.MainListSliderBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.PictureWallBean.PictureWallBodyBean.PictureWallFeedBean;
import com.selbebex.domain.msg.MessageBody;
import com.selbebex.domain.msg.TargetUserBody;
import com.selbebex.utils.JsonPaser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WaterFallFeedDaoImpl implements FeedDao {
	private static final String TAG = "WaterFallFeedDaoImpl";
	/**
	 * Every method, including the ones that write, gets its database from this helper through
	 * getReadableDatabase.
	 */
	private DaoHelper mHelper;
	/**
	 * Projection shared by the waterfall readers, which read columns 0 to 19 by fixed index in
	 * exactly this order. Inserting a name anywhere but the end shifts every index after it.
	 * waterfall_term_id, at index 20, is read by name instead.
	 */
	private String[] mFeilds = new String[] { "_id", "uid", "title",
			"source", "media_type", "create_at", "update_at", "share",
			"flag_id", "flag_name", "flag_cover", "meta", "terms",
			"counter_like", "counter_comments", "counter_views",
			"counter_share", "counter_has_like", "user_uid", "user_nickname",
			"waterfall_term_id" };

	public WaterFallFeedDaoImpl(Context context) {
		mHelper = new DaoHelper(context);
	}

	/**
	 * Returns every waterfall row, newest create_at first, or an empty list when the table has no
	 * rows.
	 */
	@Override
	public List<MainListFeedBean> queryAllFeed() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("table_recommend_water_info", mFeilds,
				null, null, null, null, "create_at desc");
		List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();
		while (cursor.moveToNext()) {
			MainListFeedBean feed = new MainListFeedBean();
			// The nested objects are created first so the field assignments below never
			// dereference null. user stays empty: the stored user_uid and user_nickname go into
			// editor instead.
			feed.user = new User();
			feed.counter = new Counter();
			feed.flag = new Flag();
			feed.id = cursor.getInt(0);
			feed.uid = cursor.getInt(1);
			feed.title = cursor.getString(2);
			feed.source = cursor.getString(3);
			feed.media_type = cursor.getString(4);
			feed.create_at = cursor.getLong(5);
			feed.update_at = cursor.getLong(6);
			feed.share = cursor.getString(7);
			feed.flag.id = cursor.getInt(8);
			feed.flag.name = cursor.getString(9);
			feed.flag.cover = cursor.getString(10);
			// meta and terms are held as JSON text in their columns and are rebuilt into objects
			// here; the terms list is stored on the bean as tags.
			feed.meta = JsonPaser.paser(cursor.getString(11), Meta.class);
			feed.tags = JsonPaser.paserList1(cursor.getString(12), Term.class);
			feed.counter.likes = cursor.getInt(13);
			feed.counter.comments = cursor.getInt(14);
			feed.counter.views = cursor.getInt(15);
			feed.counter.share = cursor.getInt(16);
			feed.counter.has_like = cursor.getInt(17);
			feed.editor = new User();
			feed.editor.uid = cursor.getInt(18);
			feed.editor.nickname = cursor.getString(19);
			// Looked up by name rather than by its position in mFeilds.
			feed.waterfall_term_id = cursor.getString(cursor
					.getColumnIndex("waterfall_term_id"));
			feeds.add(feed);
		}
		cursor.close();
		return feeds;
	}

	/**
	 * SQLite reads "limit a,b" as skip a rows, then take b rows, so start is an offset and end is
	 * a row count. Example: start 20 and end 10 select the 21st to 30th newest rows, and the outer
	 * min returns the oldest create_at among them.
	 */
	public int queryOldestCreatetime(int start, int end) {
		int create_at = 0;
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select min(create_at) from (select create_at from table_recommend_water_info order by create_at desc limit "
								+ start + "," + end + ")", null);
		if (cursor.moveToNext()) {
			create_at = cursor.getInt(0);
		}
		cursor.close();
		return create_at;
	}

	/**
	 * Removes the waterfall row whose _id equals id; nothing changes when no row matches.
	 */
	@Override
	public void deleteFedd(int id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.delete("table_recommend_water_info", "_id = ?", new String[] { id
				+ "" });
	}

	/**
	 * Upserts one waterfall row keyed on fb.id. A missing flag is stored as 0 and empty strings.
	 * fb.counter is dereferenced and must be non-null.
	 */
	@Override
	public void updateFeed(MainListFeedBean fb) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("waterfall_term_id", fb.waterfall_term_id);
		values.put("_id", fb.id);
		values.put("title", fb.title);
		values.put("source", fb.source);
		values.put("media_type", fb.media_type);
		values.put("create_at", fb.create_at);
		values.put("update_at", fb.update_at);
		values.put("share", fb.share);
		if (fb.flag != null) {
			values.put("flag_id", fb.flag.id);
			values.put("flag_name", fb.flag.name);
			values.put("flag_cover", fb.flag.cover);
		} else {
			values.put("flag_id", 0);
			values.put("flag_name", "");
			values.put("flag_cover", "");
		}
		values.put("meta", JsonPaser.bean2Json(fb.meta));
		// terms is written only when tags is present, so an update with null tags leaves the
		// stored terms as they were.
		if (fb.tags != null)
			values.put("terms", JsonPaser.bean2Json(fb.tags));
		values.put("counter_like", fb.counter.likes);
		values.put("counter_comments", fb.counter.comments);
		values.put("counter_views", fb.counter.views);
		values.put("counter_share", fb.counter.share);
		values.put("counter_has_like", fb.counter.has_like);
		// A uid of 0 is left out of the values, so an existing stored uid is kept; the editor
		// fields are skipped the same way when editor is null.
		if (fb.uid != 0)
			values.put("uid", fb.uid);
		if (fb.editor != null) {
			values.put("user_uid", fb.editor.uid);
			values.put("user_nickname", fb.editor.nickname);
		}
		// update returns the number of rows it changed; 0 means no row has this _id yet.
		int count = db.update(DaoHelper.Table_RECOMMEND_WATERFEED, values, "_id = ?",
				new String[] { fb.id + "" });
		// insert when no existing row was updated
		if (count < 1) {
			db.insert(DaoHelper.Table_RECOMMEND_WATERFEED, null, values);
		}
	}

	/**
	 * Same upsert as updateFeed, but against picturefeed. It writes terms from fb.terms and has no
	 * editor or waterfall_term_id columns.
	 */
	@Override
	public void updatePictureFeed(PictureWallFeedBean fb) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("_id", fb.id);
		values.put("title", fb.title);
		values.put("source", fb.source);
		values.put("media_type", fb.media_type);
		values.put("create_at", fb.create_at);
		values.put("update_at", fb.update_at);
		values.put("share", fb.share);
		if (fb.flag != null) {
			values.put("flag_id", fb.flag.id);
			values.put("flag_name", fb.flag.name);
			values.put("flag_cover", fb.flag.cover);
		} else {
			values.put("flag_id", 0);
			values.put("flag_name", "");
			values.put("flag_cover", "");
		}
		values.put("meta", JsonPaser.bean2Json(fb.meta));
		if (fb.terms != null)
			values.put("terms", JsonPaser.bean2Json(fb.terms));
		values.put("counter_like", fb.counter.likes);
		values.put("counter_comments", fb.counter.comments);
		values.put("counter_views", fb.counter.views);
		values.put("counter_share", fb.counter.share);
		values.put("counter_has_like", fb.counter.has_like);
		if (fb.uid != 0)
			values.put("uid", fb.uid);
		int count = db.update("picturefeed", values, "_id = ?", new String[] { fb.id
				+ "" });
		if (count < 1) {
			db.insert("picturefeed", null, values);
		}
	}

	/**
	 * Returns the waterfall row with this _id, or null when none exists. If several rows matched,
	 * the loop would keep the last one read.
	 */
	@Override
	public MainListFeedBean queryFeedId(int id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("table_recommend_water_info", mFeilds, "_id = ?",
				new String[] { id + "" }, null, null, "create_at desc");
		MainListFeedBean feed = null;
		while (cursor.moveToNext()) {
			feed = new MainListFeedBean();
			feed.flag = new Flag();
			feed.user = new User();
			feed.counter = new Counter();
			feed.id = cursor.getInt(0);
			feed.uid = cursor.getInt(1);
			feed.title = cursor.getString(2);
			feed.source = cursor.getString(3);
			feed.media_type = cursor.getString(4);
			feed.create_at = cursor.getLong(5);
			feed.update_at = cursor.getLong(6);
			feed.share = cursor.getString(7);
			feed.flag.id = cursor.getInt(8);
			feed.flag.name = cursor.getString(9);
			feed.flag.cover = cursor.getString(10);
			feed.meta = JsonPaser.paser(cursor.getString(11), Meta.class);
			feed.tags = JsonPaser.paserList1(cursor.getString(12), Term.class);
			feed.counter.likes = cursor.getInt(13);
			feed.counter.comments = cursor.getInt(14);
			feed.counter.views = cursor.getInt(15);
			feed.counter.share = cursor.getInt(16);
			feed.counter.has_like = cursor.getInt(17);
			feed.editor = new User();
			feed.editor.uid = cursor.getInt(18);
			feed.editor.nickname = cursor.getString(19);
			feed.waterfall_term_id = cursor.getString(cursor
					.getColumnIndex("waterfall_term_id"));
		}
		cursor.close();
		return feed;
	}

	/**
	 * Selects the newsCount newest rows (offset 0, count newsCount) and deletes each by _id in its
	 * own transaction. Example: newsCount 5 with only 3 stored rows deletes those 3 and returns 3.
	 */
	@Override
	public int deleteFeedNewsItem(int newsCount) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("table_recommend_water_info", mFeilds, null, null,
				null, null, "create_at desc", "0," + newsCount);
		int count = 0;
		while (cursor.moveToNext()) {
			db.beginTransaction();
			db.execSQL("delete from table_recommend_water_info where _id="
					+ cursor.getInt(0));
			db.setTransactionSuccessful();
			db.endTransaction();
			count++;
		}
		cursor.close();
		return count;
	}

	/**
	 * Returns one page of fetion rows, with startIndex as the offset and count as the page size.
	 * No order is given, so the page follows SQLite's own row order. Every column is read as a
	 * string.
	 */
	@Override
	public List<MessageBody> queryFetionCount(int startIndex, int count) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("fetion", new String[] { "_id", "uid",
				"last_post", "unread", "last_active", "visible", "tuid",
				"pool", "tnickname", "tgender", "tdescription", "tavatar",
				"tverified", "tverified_reason" }, null, null, null, null,
				null, startIndex + "," + count);
		List<MessageBody> feeds = new LinkedList<MessageBody>();
		while (cursor.moveToNext()) {
			MessageBody msb = new MessageBody();
			msb.targetUserInfo = new TargetUserBody();
			msb.id = cursor.getString(0);
			msb.uid = cursor.getString(1);
			msb.last_post = cursor.getString(2);
			msb.unread = cursor.getString(3);
			msb.last_active = cursor.getString(4);
			msb.visible = cursor.getString(5);
			// The tuid column fills both targetUserInfo.uid and target_uid, so the two always
			// carry the same value.
			msb.targetUserInfo.uid = cursor.getString(6);
			msb.target_uid = cursor.getString(6);
			msb.pool = cursor.getString(7);
			msb.targetUserInfo.nickname = cursor.getString(8);
			msb.targetUserInfo.gender = cursor.getString(9);
			msb.targetUserInfo.description = cursor.getString(10);
			msb.targetUserInfo.avatar = cursor.getString(11);
			msb.targetUserInfo.verified = cursor.getString(12);
			msb.targetUserInfo.verified_reason = cursor.getString(13);
			feeds.add(msb);
		}
		cursor.close();
		return feeds;
	}
	/**
	 * Returns one page of waterfall rows, newest first. startIndex is the offset and count is the
	 * page size: 0 and 20 give the first page, 20 and 20 the second.
	 */
	@Override
	public List<MainListFeedBean> queryInCount(int startIndex, int count) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("table_recommend_water_info", mFeilds, null, null,
				null, null, "create_at desc", startIndex + "," + count);
		List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();
		while (cursor.moveToNext()) {
			MainListFeedBean feed = new MainListFeedBean();
			feed.user = new User();
			feed.counter = new Counter();
			feed.flag = new Flag();
			feed.waterfall_term_id = cursor.getString(cursor
					.getColumnIndex("waterfall_term_id"));
			feed.id = cursor.getInt(0);
			feed.uid = cursor.getInt(1);
			feed.title = cursor.getString(2);
			feed.source = cursor.getString(3);
			feed.media_type = cursor.getString(4);
			feed.create_at = cursor.getLong(5);
			feed.update_at = cursor.getLong(6);
			feed.share = cursor.getString(7);
			feed.flag.id = cursor.getInt(8);
			feed.flag.name = cursor.getString(9);
			feed.flag.cover = cursor.getString(10);
			feed.meta = JsonPaser.paser(cursor.getString(11), Meta.class);
			feed.tags = JsonPaser.paserList1(cursor.getString(12), Term.class);
			feed.counter.likes = cursor.getInt(13);
			feed.counter.comments = cursor.getInt(14);
			feed.counter.views = cursor.getInt(15);
			feed.counter.share = cursor.getInt(16);
			feed.counter.has_like = cursor.getInt(17);
			feed.editor = new User();
			feed.editor.uid = cursor.getInt(18);
			feed.editor.nickname = cursor.getString(19);
			feeds.add(feed);
		}
		cursor.close();
		return feeds;
	}

	/**
	 * count(1) always yields one row, so this returns 0 for an empty table.
	 */
	@Override
	public int getTotleFeeds() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("table_recommend_water_info",
				new String[] { "count(1)" }, null, null, null, null, null);
		int count = 0;
		if (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * Returns all slider rows in SQLite's stored order, or an empty list when there are none.
	 */
	@Override
	public ArrayList<MainListSliderBean> getAllSliderBean() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("slider", new String[] { "_id", "appkey",
				"method", "article_id", "url", "title", "cover", "views",
				"likes", "has_like", "share" }, null, null, null, null, null);
		ArrayList<MainListSliderBean> sbs = new ArrayList<MainListSliderBean>();
		while (cursor.moveToNext()) {
			// MainListSliderBean and its Counter are inner classes, so each needs an enclosing
			// MainListBodyBean, which in turn needs a MainListBean. That is why throwaway outer
			// objects are built for each row.
			MainListSliderBean sb = new MainListBean().new MainListBodyBean().new MainListSliderBean();
			sb.counter = new MainListBean().new MainListBodyBean().new Counter();
			sb.id = cursor.getInt(0);
			sb.appkey = cursor.getInt(1);
			sb.method = cursor.getString(2);
			sb.article_id = cursor.getInt(3);
			sb.url = cursor.getString(4);
			sb.title = cursor.getString(5);
			sb.cover = cursor.getString(6);
			sb.counter.views = cursor.getInt(7);
			System.out.println(cursor.getInt(7));
			sb.counter.likes = cursor.getInt(8);
			sb.counter.has_like = cursor.getInt(9);
			sb.share = cursor.getString(10);

			sbs.add(sb);
		}
		cursor.close();
		return sbs;
	}

	/**
	 * Replaces the whole fetion table with msbs. The delete and the inserts are committed together
	 * only when setTransactionSuccessful is reached, and an empty list leaves the table empty.
	 * targetUserInfo must be non-null on every bean.
	 */
	public void saveFetionBean(LinkedList<MessageBody> msbs) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		db.execSQL("delete from fetion where 1=1");
		ContentValues values;
		for (MessageBody msb : msbs) {
			values = new ContentValues();
			values.put("_id", msb.id);
			values.put("uid", msb.uid);
			values.put("last_post", msb.last_post);
			values.put("visible", msb.visible);
			values.put("unread", msb.unread);
			values.put("last_active", msb.last_active);
			values.put("tuid", msb.target_uid);
			values.put("pool", msb.pool);
			values.put("tnickname", msb.targetUserInfo.nickname);
			values.put("tgender", msb.targetUserInfo.gender);
			values.put("tdescription", msb.targetUserInfo.description);
			values.put("tavatar", msb.targetUserInfo.avatar);
			values.put("tverified", msb.targetUserInfo.verified);
			values.put("tverified_reason", msb.targetUserInfo.verified_reason);
			db.insert("fetion", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Replaces the whole slider table with msbs in one transaction, the same way saveFetionBean
	 * does; counter must be non-null on every bean.
	 */
	@Override
	public void saveSliderBean(List<MainListSliderBean> msbs) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		db.execSQL("delete from slider where 1=1");
		ContentValues values;
		for (MainListSliderBean msb : msbs) {
			values = new ContentValues();
			values.put("_id", msb.id);
			values.put("appkey", msb.appkey);
			values.put("method", msb.method);
			values.put("article_id", msb.article_id);
			values.put("url", msb.url);
			values.put("title", msb.title);
			values.put("cover", msb.cover);
			values.put("likes", msb.counter.likes);
			values.put("views", msb.counter.views);
			values.put("has_like", msb.counter.has_like);
			values.put("share", msb.share);
			db.insert("slider", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Indexes picture beans by id. It returns null for a null or empty list, and when ids repeat,
	 * the last bean with that id wins.
	 */
	public static Map ArrayListPic2HashMap(
			List<PictureWallFeedBean> list) {
		if (list == null || list.size() < 1)
			return null;
		Map map = new HashMap<Integer, Object>();
		for (PictureWallFeedBean beaf : list) {
			map.put(beaf.id, beaf);
		}
		return map;
	}

	/**
	 * Syncs a batch into picturefeed. Stored rows are rewritten only when their update_at differs,
	 * and ids not yet stored are inserted. An empty list returns 0 before the database is opened.
	 */
	@Override
	public long insertPictureBean(List<PictureWallFeedBean> fbs) {
		String ids = "";
		// Builds the IN-clause list: ids 3, 7 and 9 give "3,7,9," here, then "3,7,9" after the
		// trailing comma is cut.
		for (PictureWallFeedBean fb : fbs) {
			ids += fb.id + ",";
		}
		if (ids.length() > 0)
			ids = (String) ids.subSequence(0, ids.length() - 1);
		Map fbsMap = ArrayListPic2HashMap(fbs);
		if (fbsMap == null)
			return 0;
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		// rows already stored are updated when changed; the remaining ones are inserted below
		Cursor cursor = db.query("picturefeed",
				new String[] { "_id", "update_at" }, "_id in (" + ids + ")",
				null, null, null, null);
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(0);
			long update_at = cursor.getLong(1);
			PictureWallFeedBean fb = (PictureWallFeedBean) fbsMap
					.get(_id);
			// A stored row with the same update_at is left untouched. A changed row whose bean has
			// no flag keeps its stored flag columns.
			if (fb.update_at != update_at) {
				ContentValues values = new ContentValues();
				values.put("_id", fb.id);
				values.put("uid", fb.uid);
				values.put("title", fb.title);
				values.put("source", fb.source);
				values.put("media_type", fb.media_type);
				values.put("create_at", fb.create_at);
				values.put("update_at", fb.update_at);
				values.put("share", fb.share);
				if (fb.flag != null) {
					values.put("flag_id", fb.flag.id);
					values.put("flag_name", fb.flag.name);
					values.put("flag_cover", fb.flag.cover);
				}
				values.put("meta", JsonPaser.bean2Json(fb.meta));
				values.put("terms", JsonPaser.bean2Json(fb.terms));
				values.put("counter_like", fb.counter.likes);
				values.put("counter_share", fb.counter.share);
				values.put("counter_comments", fb.counter.comments);
				values.put("counter_views", fb.counter.views);
				values.put("counter_has_like", fb.counter.has_like);
				db.update("picturefeed", values, "_id = ?",
						new String[] { _id + "" });
			}
			// Removes the matched bean from the caller's own list, so after this loop fbs holds
			// only the ids that have no stored row.
			fbs.remove(fb);
		}
		cursor.close();
		for (PictureWallFeedBean fb : fbs) {
			ContentValues values = new ContentValues();
			values.put("_id", fb.id);
			values.put("uid", fb.uid);
			values.put("title", fb.title);
			values.put("source", fb.source);
			values.put("media_type", fb.media_type);
			values.put("create_at", fb.create_at);
			values.put("update_at", fb.update_at);
			values.put("share", fb.share);
			if (fb.flag != null) {
				values.put("flag_id", fb.flag.id);
				values.put("flag_name", fb.flag.name);
				values.put("flag_cover", fb.flag.cover);
			}
			values.put("meta", JsonPaser.bean2Json(fb.meta));
			values.put("terms", JsonPaser.bean2Json(fb.terms));
			values.put("counter_like", fb.counter.likes);
			values.put("counter_share", fb.counter.share);
			values.put("counter_comments", fb.counter.comments);
			values.put("counter_views", fb.counter.views);
			values.put("counter_has_like", fb.counter.has_like);
			db.insert("picturefeed", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		// Because matched beans were removed, this returns the number of rows inserted, and the
		// caller's list now holds only those beans.
		return fbs.size();
	}

	/**
	 * Linear search that returns the first bean whose id equals _id, or null when none does.
	 */
	private MainListFeedBean getFeedItem(
			List<MainListFeedBean> fbs, int _id) {
		Iterator<MainListFeedBean> iterator = fbs.iterator();
		while (iterator.hasNext()) {
			MainListFeedBean bean = iterator.next();
			if (_id == bean.id) {
				return bean;
			}
		}
		return null;
	}

	/**
	 * Shallow copy: removing from the new list leaves the caller's list intact, while both lists
	 * share the same bean objects.
	 */
	private List<MainListFeedBean> copyList(
			List<MainListFeedBean> list) {
		List<MainListFeedBean> newList = new ArrayList<MainListFeedBean>();
		for (MainListFeedBean i : list) {
			newList.add(i);
		}
		return newList;
	}

	/**
	 * Syncs a batch into the feed table with the same update-if-changed-then-insert pattern, but
	 * it works on a copy, so fbs is not modified. It returns the full input size, not the number
	 * inserted, and returns 0 for a null or empty list.
	 */
	@Override
	public long insertAccessConfirm(List<MainListFeedBean> fbs) {
		if (fbs == null || fbs.size() == 0)
			return 0;
		String ids = "";
		for (MainListFeedBean fb : fbs) {
			ids += fb.id + ",";
		}
		ids = (String) ids.subSequence(0, ids.length() - 1);
		List<MainListFeedBean> tempList = copyList(fbs);
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		Cursor cursor = db.query("feed", new String[] { "_id",
				"update_at" }, "_id in (" + ids + ")", null, null, null, null);
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(0);
			long update_at = cursor.getLong(1);
			// The lookup uses fbs, which is never shortened, so a row still finds its bean even
			// after that bean has left tempList.
			MainListFeedBean fb = getFeedItem(fbs, _id);
			if (fb != null) {
				if (fb.update_at != update_at) {
					ContentValues values = new ContentValues();
					values.put("_id", fb.id);
					values.put("uid", fb.uid);
					values.put("title", fb.title);
					values.put("source", fb.source);
					values.put("media_type", fb.media_type);
					values.put("create_at", fb.create_at);
					values.put("update_at", fb.update_at);
					values.put("share", fb.share);
					if (fb.flag != null) {
						values.put("flag_id", fb.flag.id);
						values.put("flag_name", fb.flag.name);
						values.put("flag_cover", fb.flag.cover);
					}
					values.put("meta", JsonPaser.bean2Json(fb.meta));
					values.put("terms", JsonPaser.bean2Json(fb.tags));
					values.put("counter_like", fb.counter.likes);
					values.put("counter_share", fb.counter.share);
					values.put("counter_comments", fb.counter.comments);
					values.put("counter_views", fb.counter.views);
					values.put("counter_has_like", fb.counter.has_like);
					if (fb.editor != null) {
						values.put("user_uid", fb.editor.uid);
						values.put("user_nickname", fb.editor.nickname);
					}
					db.update("feed", values, "_id = ?",
							new String[] { _id + "" });
				}
				// Drops the stored bean from the copy, so the loop below inserts only ids that had
				// no row in feed.
				tempList.remove(fb);
			}
		}
		cursor.close();

		// feeds not yet stored
		for (MainListFeedBean fb : tempList) {
			ContentValues values = new ContentValues();
			values.put("_id", fb.id);
			values.put("uid", fb.uid);
			values.put("title", fb.title);
			values.put("source", fb.source);
			values.put("media_type", fb.media_type);
			values.put("create_at", fb.create_at);
			values.put("update_at", fb.update_at);
			values.put("share", fb.share);
			if (fb.flag != null) {
				values.put("flag_id", fb.flag.id);
				values.put("flag_name", fb.flag.name);
				values.put("flag_cover", fb.flag.cover);
			}
			values.put("meta", JsonPaser.bean2Json(fb.meta));
			values.put("terms", JsonPaser.bean2Json(fb.tags));
			values.put("counter_like", fb.counter.likes);
			values.put("counter_share", fb.counter.share);
			values.put("counter_comments", fb.counter.comments);
			values.put("counter_views", fb.counter.views);
			values.put("counter_has_like", fb.counter.has_like);
			if (fb.editor != null) {
				values.put("user_uid", fb.editor.uid);
				values.put("user_nickname", fb.editor.nickname);
			}
			db.insert("feed", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		return fbs.size();
	}

	/**
	 * Returns the largest create_at in the waterfall table, read as an int.
	 */
	public int queryNewestCreatetime() {
		int max = 0;
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cs = db
				.rawQuery(
						"select max(create_at) from table_recommend_water_info",
						null);
		if (cs.moveToNext()) {
			max = cs.getInt(0);
		}
		cs.close();
		return max;
	}

	/**
	 * Returns counter_like for the waterfall row with this _id, or 0 when no such row exists.
	 */
	@Override
	public int queryGreatNum(int id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor c = db.query("table_recommend_water_info",
				new String[]{"counter_like"}, " _id=? ", new String[]{id + ""}, null, null,
				null);
		int greaCtount = 0;
		if (c.moveToNext()) {
			greaCtount = c.getInt(0);
		}
		c.close();
		return greaCtount;
	}
	
	/**
	 * Returns counter_like for the picturefeed row with this _id, or 0 when no such row exists.
	 */
	@Override
	public int queryPicGreatNum(int id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor c = db.query("picturefeed",
				new String[]{"counter_like"}, " _id=? ", new String[]{id + ""}, null, null,
				null);
		int greaCtount = 0;
		if (c.moveToNext()) {
			greaCtount = c.getInt(0);
		}
		c.close();
		return greaCtount;
	}
	
	/**
	 * Returns counter_has_like for the picturefeed row with this _id, or 0 when no such row
	 * exists.
	 */
	@Override
	public int queryPicGreatHas(int id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor c = db.query("picturefeed",
				new String[]{"counter_has_like"}, " _id=? ", new String[]{id + ""}, null, null,
				null);
		int has = 0;
		if (c.moveToNext()) {
			has = c.getInt(0);
		}
		c.close();
		return has;
	}
	
	/**
	 * Returns counter_has_like for the waterfall row with this _id, with 0 for a missing row.
	 */
	@Override
	public int queryIsGreat(int id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor c = db.query("table_recommend_water_info",
				new String[]{"counter_has_like"}, " _id=? ", new String[]{id + ""}, null, null,
				null);
		int isGreat = 0;
		if (c.moveToNext()) {
			isGreat = c.getInt(0);
		}
		c.close();
		// A stored -1 is reported as 0, so callers see the same value for -1, 0 and a missing row.
		if(isGreat == -1)
			isGreat = 0;
		return isGreat;
	}

	/**
	 * Deletes every waterfall row; the picturefeed, feed, slider and fetion tables are not
	 * touched.
	 */
	@Override
	public void clear() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.delete("table_recommend_water_info", null, null);
	}
	/**
	 * Rewrites only the like, view and share values of one slider row. The row is matched on _id
	 * using sb.id.
	 */
	@Override
	public void updateSliderGreat(MainListSliderBean sb) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("likes", sb.counter.likes);
		values.put("views", sb.counter.views);
		values.put("has_like", sb.counter.has_like);
		values.put("share", sb.share);
		// When no slider row has this _id, nothing is written; unlike updateFeed there is no
		// insert fallback.
		db.update("slider", values, "_id = ?",
				new String[] { sb.id + "" });
	}
}
