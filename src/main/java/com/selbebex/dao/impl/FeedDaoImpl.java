/*
 * Keeps a local SQLite cache of feed items, picture-wall items, slider entries and fetion rows,
 * and turns rows back into the app's beans. Every method gets its database from one DaoHelper.
 * Read methods map cursor columns to bean fields by position. Writes go one of three ways: update
 * then insert when no row matched, delete the whole table and reinsert, or compare update_at per
 * id inside a transaction. The feed readers all select the columns of mFeilds, so their numeric
 * cursor indexes depend on that array's order.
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
import com.selbebex.domain.PictureWallBean;
import com.selbebex.domain.msg.MessageBody;
import com.selbebex.domain.msg.TargetUserBody;
import com.selbebex.utils.JsonPaser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedDaoImpl implements FeedDao{

	private static final String TAG = "FeedDaoImpl";

	//数据库表字段的数组
	private String[] mFeilds={"_id","uid","title","source","media_type","create_at","update_at","share","flag_id",//0
			"flag_name","flag_cover","meta","terms","counter_like","counter_comments","counter_views","counter_share",//9
			"counter_has_like","user_uid","user_nickname"};//17，user_uid和user_nickname为Feed的Editor信息
	/**
	 * Each method asks this helper for a database per call; methods close their cursors but never
	 * the database itself.
	 */
	private DaoHelper mHelper;

	public FeedDaoImpl(Context mContext) {
		mHelper = new DaoHelper(mContext);
	}
	
	/**
	 * 查询分页范围内feed的最早创建时间
	 * @param startIndex
	 * @param count
	 * @return
	 */
	public int queryOldestCreatetime(int startIndex, int count) {
		// The inner query takes one page of the newest-first feed order and min() picks that
		// page's oldest entry; with startIndex 20 and count 10 it returns the create_at of the
		// 30th newest feed.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select min(create_at) from (select create_at from feed order by create_at desc limit "+ startIndex+","+count+")", null);
		int create_at=0;
		// An aggregate query always yields one row, so this branch runs even when the page is
		// empty.
		if(cursor.moveToNext()){
			create_at=cursor.getInt(0);
		}
		cursor.close();
		return create_at;
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<MainListFeedBean> queryAllFeed() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Rows come back newest first, and each row's columns follow mFeilds, so index 0 is _id
		// and index 19 is user_nickname.
		Cursor cursor = db.query("feed", mFeilds, null, null, null, null, "create_at desc");
		List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();
		while(cursor.moveToNext()){
			
			MainListFeedBean feed = new MainListFeedBean();
			feed.user = new User();
			feed.counter = new Counter();

			// These positional getters mirror mFeilds; adding, removing or reordering a column
			// there means shifting every index here and in queryFeedId and queryInCount.
			feed.id = cursor.getInt(0);
			feed.uid = cursor.getInt(1);
			feed.title=cursor.getString(2);
			feed.source=cursor.getString(3);
			feed.media_type=cursor.getString(4);
			feed.create_at=cursor.getLong(5);
			feed.update_at=cursor.getLong(6);
			feed.share=cursor.getString(7);
			
			feed.flag.id=cursor.getInt(8);
			feed.flag.name=cursor.getString(9);
			feed.flag.cover=cursor.getString(10);
			
			// meta and terms are stored as JSON text by the write methods and parsed back here;
			// the terms column fills the tags field.
			feed.meta = JsonPaser.paser(cursor.getString(11),Meta.class);
			feed.tags = JsonPaser.paserList1(cursor.getString(12),Term.class);
			
			feed.counter.likes=cursor.getInt(13);
			feed.counter.comments=cursor.getInt(14);
			feed.counter.views=cursor.getInt(15);
			feed.counter.share=cursor.getInt(16);
			feed.counter.has_like=cursor.getInt(17);
			
			// The editor comes from the user_uid and user_nickname columns, while feed.user is
			// left as a fresh empty User.
			feed.editor =  new User();
			feed.editor.uid = cursor.getInt(18);
			feed.editor.nickname = cursor.getString(19);
			
			feeds.add(feed);
			
		}
		cursor.close();
		return feeds;
	}
	
	/**
	 * 通过id删除相应的feed信息
	 * @param feedId
	 */
	@Override
	public void deleteFedd(int feedId) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Matching is by _id only; an id with no row deletes nothing and raises no error.
		db.delete("feed", "_id = ?",new String[]{feedId+""});
	}

	@Override
	public void updateFeed(MainListFeedBean fb) {
		// Works as an upsert: update the row with this _id first, and insert only when no row
		// changed.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		// _id goes into the values so that the insert fallback creates the row under the same id
		// the update looked for.
		values.put("_id", fb.id);
		values.put("title", fb.title);
		values.put("source", fb.source);
		values.put("media_type",fb.media_type);
		values.put("create_at", fb.create_at);
		values.put("update_at", fb.update_at);
		values.put("share",fb.share);
		// A missing flag is stored as id 0 with empty name and cover, so later reads get a zero-id
		// flag, not null.
		if (fb.flag != null) {
			values.put("flag_id", fb.flag.id);
			values.put("flag_name",fb.flag.name);
			values.put("flag_cover",fb.flag.cover);
		} else {
			values.put("flag_id", 0);
			values.put("flag_name","");
			values.put("flag_cover","");
		}
		String meta_Json = JsonPaser.bean2Json(fb.meta);
		values.put("meta", meta_Json);
		
		// When tags is null the terms column is left out, so an update keeps the stored terms and
		// an insert leaves the column at its default.
		if(fb.tags != null) {
			values.put("terms",JsonPaser.bean2Json(fb.tags));
		}
			
		values.put("counter_like", fb.counter.likes);
		values.put("counter_comments", fb.counter.comments);
		values.put("counter_views", fb.counter.views);
		values.put("counter_share", fb.counter.share);
		values.put("counter_has_like", fb.counter.has_like);
		
		// A uid of 0 is treated as not given: the stored uid is kept on update.
		if(fb.uid != 0)
			values.put("uid", fb.uid);
		// The editor columns are written only when an editor is present, so a bean without one
		// keeps the editor stored earlier.
		if(fb.editor != null) {
			values.put("user_uid", fb.editor.uid);
			values.put("user_nickname", fb.editor.nickname);
		}
		
		// update returns the number of rows changed; 0 means no row had this _id, so the same
		// values are inserted as a new row.
		int a = db.update("feed", values, "_id = ?", new String[] {fb.id+""});
		if(a < 1 )
			db.insert("feed", null, values);
	}
	
	@Override
	public void updatePictureFeed(PictureWallBean.PictureWallBodyBean.PictureWallFeedBean fb) {
		// Same update-then-insert logic as updateFeed, but on the picturefeed table and with no
		// editor columns.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("_id", fb.id);
		values.put("title", fb.title);
		values.put("source", fb.source);
		values.put("media_type",fb.media_type);
		values.put("create_at", fb.create_at);
		values.put("update_at", fb.update_at);
		values.put("share",fb.share);
		if (fb.flag != null) {
			values.put("flag_id", fb.flag.id);
			values.put("flag_name",fb.flag.name);
			values.put("flag_cover",fb.flag.cover);
		} else {
			values.put("flag_id", 0);
			values.put("flag_name","");
			values.put("flag_cover","");
		}
		String meta_Json = JsonPaser.bean2Json(fb.meta);
		values.put("meta", meta_Json);
		
		if(fb.terms != null) {
			values.put("terms",JsonPaser.bean2Json(fb.terms));
		}
			
		values.put("counter_like", fb.counter.likes);
		values.put("counter_comments", fb.counter.comments);
		values.put("counter_views", fb.counter.views);
		values.put("counter_share", fb.counter.share);
		values.put("counter_has_like", fb.counter.has_like);
		
		if(fb.uid != 0)
			values.put("uid", fb.uid);
		
		int a = db.update("picturefeed", values, "_id = ?", new String[] {fb.id+""});
		if(a < 1 )
			db.insert("picturefeed", null, values);
	}

	@SuppressWarnings("deprecation")
	@Override
	public MainListFeedBean queryFeedId(int _id) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Filtering on _id makes at most the rows with that id match; the loop keeps the last one
		// read and returns null when none matched.
		Cursor cursor = db.query("feed", mFeilds, "_id = ?", new String[]{_id+""}, null, null, "create_at desc");
		MainListFeedBean feed = null;
		while(cursor.moveToNext()){
			feed = new MainListFeedBean();
			feed.user = new User();
			feed.counter = new Counter();

			feed.id = cursor.getInt(0);
			feed.uid = cursor.getInt(1);
			feed.title=cursor.getString(2);
			feed.source=cursor.getString(3);
			feed.media_type=cursor.getString(4);
			feed.create_at=cursor.getLong(5);
			feed.update_at=cursor.getLong(6);
			feed.share=cursor.getString(7);
			
			feed.flag.id=cursor.getInt(8);
			feed.flag.name=cursor.getString(9);
			feed.flag.cover=cursor.getString(10);
			
			feed.meta = JsonPaser.paser(cursor.getString(11),Meta.class);
			feed.tags = JsonPaser.paserList1(cursor.getString(12),Term.class);
			
			feed.counter.likes=cursor.getInt(13);
			feed.counter.comments=cursor.getInt(14);
			feed.counter.views=cursor.getInt(15);
			feed.counter.share=cursor.getInt(16);
			feed.counter.has_like=cursor.getInt(17);
			
			feed.editor =  new User();
			feed.editor.uid = cursor.getInt(18);
			feed.editor.nickname = cursor.getString(19);
			
		}
		cursor.close();
		return feed;
	}
	
	/**
	 * 删除按创建时间倒序排列的前size条feed
	 * @param size 删除的条数
	 * @return 删除条数
	 */
	@Override
	public int deleteFeedNewsItem(int size){
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// The limit "0,size" picks the newest size rows; with size 5 and only 3 feeds stored, 3
		// rows are deleted and 3 is returned.
		Cursor cursor = db.query("feed", mFeilds, null, null, null, null, "create_at desc", 0+","+size);
		int count = 0;
		while(cursor.moveToNext()){
			// Each delete runs and commits in its own small transaction, one per row read from the
			// cursor.
			db.beginTransaction();
			db.execSQL("delete from feed where _id="+cursor.getInt(0));
			db.setTransactionSuccessful();
			db.endTransaction();
			count++;
		
		}
		cursor.close();
		return count;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public List<MessageBody> queryFetionCount(int startIndex,int count) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// No ordering is given, so a page follows SQLite's own row order; every column is read
		// back as a String.
		Cursor cursor = db.query("fetion",new String[]{"_id","uid","last_post","unread","last_active","visible","tuid","pool",
				"tnickname","tgender","tdescription","tavatar","tverified","tverified_reason"}, null, null, null, null, null, startIndex+","+count);
		List<MessageBody> feeds = new LinkedList<MessageBody>();
		while(cursor.moveToNext()){
			MessageBody feed = new MessageBody();
			feed.targetUserInfo = new TargetUserBody();

			feed.id = cursor.getString(0);
			feed.uid=cursor.getString(1);
			feed.last_post=cursor.getString(2);
			feed.unread=cursor.getString(3);
			feed.last_active=cursor.getString(4);
			feed.visible=cursor.getString(5);
			
			// The tuid column fills both the nested target user's uid and the message's
			// target_uid, so the two always agree after a read.
			feed.targetUserInfo.uid=cursor.getString(6);
			feed.target_uid = cursor.getString(6);
			feed.pool=cursor.getString(7);
			
			feed.targetUserInfo.nickname=cursor.getString(8);
			feed.targetUserInfo.gender = cursor.getString(9);
			feed.targetUserInfo.description = cursor.getString(10);
			feed.targetUserInfo.avatar = cursor.getString(11);
			feed.targetUserInfo.verified = cursor.getString(12);
			feed.targetUserInfo.verified_reason = cursor.getString(13);
			
			feeds.add(feed);
			
		}
		cursor.close();
		return feeds;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public List<MainListFeedBean> queryInCount(int startIndex,int count) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// The "startIndex,count" limit pages through the newest-first order; startIndex 0 with
		// count 10 returns the ten newest feeds.
		Cursor cursor = db.query("feed", mFeilds, null, null, null, null, "create_at desc",startIndex+","+count);
		List<MainListFeedBean> feeds = new ArrayList<MainListFeedBean>();
		while(cursor.moveToNext()){
			
			MainListFeedBean feed = new MainListFeedBean();
			
			feed.user = new User();
			feed.counter = new Counter();
			// Unlike the other two feed readers, this one builds a fresh Flag before filling its
			// fields.
			feed.flag = new Flag();
		
			feed.id = cursor.getInt(0);
			feed.uid = cursor.getInt(1);
			feed.title=cursor.getString(2);
			feed.source=cursor.getString(3);
			feed.media_type=cursor.getString(4);
			feed.create_at=cursor.getLong(5);
			feed.update_at=cursor.getLong(6);
			feed.share=cursor.getString(7);
			
			feed.flag.id=cursor.getInt(8);
			feed.flag.name=cursor.getString(9);
			feed.flag.cover=cursor.getString(10);
			
			feed.meta = JsonPaser.paser(cursor.getString(11),Meta.class);
			feed.tags = JsonPaser.paserList1(cursor.getString(12),Term.class);
			
			feed.counter.likes=cursor.getInt(13);
			feed.counter.comments=cursor.getInt(14);
			feed.counter.views=cursor.getInt(15);
			feed.counter.share=cursor.getInt(16);
			feed.counter.has_like=cursor.getInt(17);
			
			feed.editor = new User();
			feed.editor.uid = cursor.getInt(18);
			feed.editor.nickname = cursor.getString(19);
			
			feeds.add(feed);
			
		}
		cursor.close();
		return feeds;
	}

	@Override
	public int getTotleFeeds() {

		SQLiteDatabase db = mHelper.getReadableDatabase();
		// count(1) produces a single row holding the number of cached feeds; 0 is returned if that
		// row cannot be read.
		Cursor cursor = db.query("feed", new String[] { "count(1)" }, null,null, null, null, null);
		int count = 0;
		if(cursor.moveToNext()){
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	@Override
	public ArrayList<MainListBean.MainListBodyBean.MainListSliderBean> getAllSliderBean() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("slider", new String[] {
				"_id",
				"appkey",
				"method",
				"article_id",
				"url",
				"title",
				"cover",
				"views",
				"likes",
				"has_like",
				"share"
				}, null, null, null, null, null);
		ArrayList<MainListBean.MainListBodyBean.MainListSliderBean> sbs = new ArrayList<MainListBean.MainListBodyBean.MainListSliderBean>();
		while(cursor.moveToNext()){
			// These are inner classes, so each one needs an instance of its outer class; throwaway
			// MainListBean and MainListBodyBean objects are made only to build the slider bean and
			// its counter.
			MainListSliderBean sb = new MainListBean().new MainListBodyBean().new MainListSliderBean();
			// This Counter is the inner class of MainListBodyBean, not com.bramero.data.feeds.Counter.
			sb.counter = new MainListBean().new MainListBodyBean().new Counter();

			sb.id = cursor.getInt(0);
			sb.appkey = cursor.getInt(1);
			sb.method= cursor.getString(2);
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
	
	public void saveFetionBean(LinkedList<MessageBody> msbs) {
		// The delete and all inserts are committed together by setTransactionSuccessful and
		// endTransaction, so the table is replaced as one unit.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		// An empty list still runs this delete, which leaves the table empty; each message needs a
		// non-null targetUserInfo for the inserts below.
		db.execSQL("delete from fetion where 1=1");// 先清空私信表
		for (MessageBody msb : msbs) {
			ContentValues values = new ContentValues();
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
			values.put("tavatar",msb.targetUserInfo.avatar);
			values.put("tverified", msb.targetUserInfo.verified);
			values.put("tverified_reason",msb.targetUserInfo.verified_reason);

			db.insert("fetion", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	@Override
	public void saveSliderBean(List<MainListSliderBean> msbs) {
		
		// A null or empty list returns before anything is deleted, so the sliders already cached
		// stay in place.
		if(msbs==null||msbs.size()==0){
			return;
		}
		
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		// As with the fetion table, the whole slider set is replaced inside one transaction.
		db.execSQL("delete from slider where 1=1");// 先删除所有轮播图串
		for (MainListSliderBean msb : msbs) {
			ContentValues values = new ContentValues();

			values.put("_id", msb.id);
			values.put("appkey", msb.appkey);
			values.put("method", msb.method);
			values.put("article_id", msb.article_id);
			values.put("url", msb.url);
			values.put("title", msb.title);
			values.put("cover", msb.cover);
			// Without a counter the likes, views and has_like columns are left out of the insert
			// and take their column defaults.
			if(msb.counter!=null){
				values.put("likes", msb.counter.likes);
				values.put("views", msb.counter.views);
				values.put("has_like", msb.counter.has_like);
			}
			values.put("share", msb.share);
			db.insert("slider", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		
	}

	/**
	 * Indexes the picture beans by id so that insertPictureBean can find the bean for each stored
	 * row; a repeated id keeps the last bean, and a null or empty list gives null.
	 */
	public static Map ArrayListPic2HashMap(List<PictureWallBean.PictureWallBodyBean.PictureWallFeedBean> list){
		Map map = null;
		if(list != null && list.size() >= 1){
			map = new HashMap<Integer, PictureWallBean.PictureWallBodyBean.PictureWallFeedBean>();
			for (PictureWallBean.PictureWallBodyBean.PictureWallFeedBean feedBean : list) {
				map.put(feedBean.id, feedBean);
			}
		}

		return map;
	}
	
	/**
	 * 插入和更新图片墙数据
	 */
	@Override
	public long insertPictureBean(List<PictureWallBean.PictureWallBodyBean.PictureWallFeedBean> list){
		long result;
		// Builds the id list for the IN clause; ids 3, 7 and 9 become "3,7,9," and then "3,7,9"
		// once the trailing comma is cut off.
		String temp="";

		for (PictureWallBean.PictureWallBodyBean.PictureWallFeedBean fb : list) {
			temp += fb.id+",";
		}
		// Math.max keeps the end index at 0 for an empty list, where the string is still empty and
		// cutting one character would fail.
		temp = (String) temp.subSequence(0, Math.max(0, temp.length()-1));

		Map map = ArrayListPic2HashMap(list);
		// A null map means there were no beans, so 0 is returned and the database is not opened.
		if(map == null){
			result = 0;
		}else {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			db.beginTransaction();

			// Only ids that already have a stored row come back, together with their stored
			// update_at.
			Cursor cursor = db.query("picturefeed", new String[] {"_id","update_at" }, "_id in ("+temp+")", null, null, null, null);

			while (cursor.moveToNext()) {
				int _id = cursor.getInt(0);
				long update_at = cursor.getLong(1);
				PictureWallBean.PictureWallBodyBean.PictureWallFeedBean fb = (PictureWallBean.PictureWallBodyBean.PictureWallFeedBean) map.get(_id);
				// A row is rewritten only when the bean's update_at differs from the stored one;
				// rows with the same update_at are left alone.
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
					db.update("picturefeed", values, "_id = ?", new String[] { _id+"" });
				}
				// Every id found in the table is removed from the caller's list, rewritten or not,
				// so after the loop the list holds only ids not yet stored.
				list.remove(fb);
			}
			cursor.close();

			// The remaining beans are new ids and are inserted in the same transaction as the
			// updates above.
			for (PictureWallBean.PictureWallBodyBean.PictureWallFeedBean item : list) {
				ContentValues values = new ContentValues();
				values.put("_id", item.id);
				values.put("uid", item.uid);
				values.put("title", item.title);
				values.put("source", item.source);
				values.put("media_type", item.media_type);
				values.put("create_at", item.create_at);
				values.put("update_at", item.update_at);
				values.put("share", item.share);
				if (item.flag != null) {
					values.put("flag_id", item.flag.id);
					values.put("flag_name", item.flag.name);
					values.put("flag_cover", item.flag.cover);
				}
				values.put("meta", JsonPaser.bean2Json(item.meta));
				values.put("terms", JsonPaser.bean2Json(item.terms));
				values.put("counter_like", item.counter.likes);
				values.put("counter_share", item.counter.share);
				values.put("counter_comments", item.counter.comments);
				values.put("counter_views", item.counter.views);
				values.put("counter_has_like", item.counter.has_like);
				db.insert("picturefeed", null, values);
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			// The result counts only the inserted rows; with ids 3, 7 and 9 where 3 and 7 were
			// stored, it returns 1 and the caller's list now holds only id 9.
			result = list.size();
		}

		return  result;
		
	}

	/**
	 * Linear search by id that returns the first bean with a matching id, or null if there is
	 * none.
	 */
	private MainListFeedBean getFeedItem(List<MainListFeedBean> list,int _id){
		for (MainListFeedBean fb : list) {
			if(_id == fb.id){
				return fb;
			}
		}
		return null;
	}

	/**
	 * Shallow copy: the beans are shared, but removing entries from the copy leaves the caller's
	 * list as it was.
	 */
	private List<MainListFeedBean> copyList(List<MainListFeedBean> list){
		List<MainListFeedBean> ret = new ArrayList<MainListFeedBean>();
		for (MainListFeedBean item : list) {
			ret.add(item);
		}
		return ret;
	}

	@Override
	public long insertAccessConfirm(List<MainListFeedBean> fbs) {
		// Returning early also protects the id-list trimming below, which would cut to length -1
		// on an empty string.
		if(fbs == null || fbs.size() == 0)
			return 0;
		String temp="";
		for (MainListFeedBean fb : fbs) {
			temp += fb.id+",";
		}
		temp = (String) temp.subSequence(0, temp.length()-1);
		
		// Matched beans are removed from this copy, not from fbs, so fbs can still be searched and
		// its size returned at the end.
		List<MainListFeedBean> fbs_temp = copyList(fbs);
		
		SQLiteDatabase db = mHelper.getReadableDatabase();
		db.beginTransaction();
		// The lookup runs inside the transaction and returns only the ids already cached, each
		// with its stored update_at.
		Cursor cursor = db.query("feed", new String[] {"_id","update_at" }, "_id in ("+temp+")", null, null, null, null);

		while (cursor.moveToNext()) {
			int _id = cursor.getInt(0);
			long update_at = cursor.getLong(1);
			// Beans are found in the full input list; the null check skips a stored row whose id
			// has no bean.
			MainListFeedBean fb = getFeedItem(fbs, _id);
			if(fb != null) {
				// As for picture beans, a stored row is rewritten only when update_at has changed;
				// the editor columns are written only if an editor is present.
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
					if(fb.editor != null) {
						values.put("user_uid", fb.editor.uid);
						values.put("user_nickname", fb.editor.nickname);
					}
					db.update("feed", values, "_id = ?", new String[] { _id+"" });
				}
				// Removal happens whether or not the row was rewritten, so fbs_temp ends up
				// holding only the ids with no stored row.
				fbs_temp.remove(fb);
			}
		}
		cursor.close();
		// Each leftover bean is a new id and is inserted with the same column set that the update
		// branch writes.
		for (MainListFeedBean fb : fbs_temp) {
			ContentValues values = new ContentValues();

			values.put("_id", fb.id);
			values.put("uid", fb.uid);
			values.put("title",fb.title);
			values.put("source",fb.source);
			values.put("media_type",fb.media_type);
			values.put("create_at",fb.create_at);
			values.put("update_at",fb.update_at);
			values.put("share",fb.share);
			if(fb.flag!=null){
				values.put("flag_id", fb.flag.id);
				values.put("flag_name",fb.flag.name);
				values.put("flag_cover",fb.flag.cover);
			}
			values.put("meta", JsonPaser.bean2Json(fb.meta));
			values.put("terms", JsonPaser.bean2Json(fb.tags));

			values.put("counter_like",fb.counter.likes);
			values.put("counter_share",fb.counter.share);
			values.put("counter_comments",fb.counter.comments);
			values.put("counter_views",fb.counter.views);
			values.put("counter_has_like",fb.counter.has_like);

			if(fb.editor != null) {
				values.put("user_uid", fb.editor.uid);
				values.put("user_nickname", fb.editor.nickname);
			}

			db.insert("feed", null, values);
		}
	

		db.setTransactionSuccessful();
		db.endTransaction();
		
		
		

		// Returns the input size, counting updated, unchanged and inserted beans alike; three
		// beans with two already stored still returns 3.
		return fbs.size();
	}
	
	
	/**
	 * 获得最新数据的创建时间
	 * @return
	 */
	public int queryNewestCreatetime() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// max(create_at) gives the newest creation time in the cache; like the oldest-time query,
		// it always yields one row, even for an empty table.
		Cursor cursor = db.rawQuery("select max(create_at) from feed", null);
		int create_at=0;
		if(cursor.moveToNext()){
			create_at=cursor.getInt(0);
		}
		cursor.close();
		return create_at;
	}
	
	/**
	 * 查询此Feed的点赞数量
	 */
	@Override
	public int queryGreatNum(int feedId){
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Reads the like counter of one feed; 0 is returned when no row has this id.
		Cursor cursor = db.query("feed", new String[]{"counter_like"}, " _id=? ", new String[]{feedId+""}, null, null, null);
		int greaCtount=0;
		if(cursor.moveToNext()){
			greaCtount=cursor.getInt(0);
		}
		cursor.close();
		return greaCtount;
	}

	@Override
	public int queryPicGreatNum(int feedId) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Same lookup as queryGreatNum but against the picturefeed table.
		Cursor cursor = db.query("picturefeed", new String[]{"counter_like"}, " _id=? ", new String[]{feedId+""}, null, null, null);
		int greaCtount=0;
		if(cursor.moveToNext()){
			greaCtount=cursor.getInt(0);
		}
		cursor.close();
		return greaCtount;
	}

	@Override
	public int queryPicGreatHas(int feedId) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Returns the stored has-like value as is; unlike queryIsGreat, a -1 is not turned into 0
		// here.
		Cursor cursor = db.query("picturefeed", new String[]{"counter_has_like"}, " _id=? ", new String[]{feedId+""}, null, null, null);
		int greaCtount=0;
		if(cursor.moveToNext()){
			greaCtount=cursor.getInt(0);
		}
		cursor.close();
		return greaCtount;
	}
	
	/**
	 * 查询此Feed是否点过赞
	 */
	@Override
	public int queryIsGreat(int feedId) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.query("feed", new String[]{"counter_has_like"}, " _id=? ", new String[]{feedId+""}, null, null, null);
		// A missing row gives 0; together with the check below, a stored 1 returns 1 and a stored
		// -1 returns 0.
		int isGreat=0;
		if(cursor.moveToNext()){
			isGreat = cursor.getInt(0);
		}
		cursor.close();
		if (isGreat==-1)  //-1视为未赞
			isGreat = 0;
		return isGreat;
	}

	@Override
	public void clear() {
		// Only the feed table is emptied; the picturefeed, slider and fetion tables keep their
		// rows.
		mHelper.getReadableDatabase().delete("feed", null, null);
	}

	@Override
	public void updateSliderGreat(MainListSliderBean sb) {
		// Only the counters and share of an existing slider row are changed; no row is inserted
		// when the id is absent, and sb.counter must not be null.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("likes", sb.counter.likes);
		values.put("views", sb.counter.views);
		values.put("has_like", sb.counter.has_like);
		values.put("share", sb.share);
		db.update("slider", values, "_id = ?", new String[] {sb.id+""});
	}

}
