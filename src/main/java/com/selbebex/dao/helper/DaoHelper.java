/*
 * Owns the schema of the app's local SQLite database. The same createTable routine builds every
 * table on first creation and again on any version change. Each builder drops its table before
 * creating it, so an upgrade discards all cached rows instead of migrating them. Table names are
 * public static fields, read each time a statement is built.
 */
package com.selbebex.dao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.DbUtils;

public class DaoHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "naodong.db";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes onUpgrade drop and rebuild every table, losing
	 * stored data.
	 */
	public static int DataBaseVersion = 59;
	
	/**推荐tab下面的选项**/
	public static String Table_RECOMMEND_WATERINFO = "table_recommend_water_info";

	/**
	 * 存储water的信息
	 */
	public static String Table_RECOMMEND_WATERFEED = "table_water_feed";

	public static String feed = "feed";
	public static String pictureFeed = "picturefeed";
	public static String subscibe = "subscibes";
	public static String homeinfo = "homeinfo";
	public static String fetion = "fetion";

	private Context mContext;
	
	/** 推荐 tab 对应的列表 */
	public static String TABLE_RECOMMEND = "table_recomment";
	/** 晒图 tab 对应的列表 */
	public static String TABLE_PUBLISH = "table_publish";
	/** 精华tab 对应的列表 */
	public static String TABLE_ESSENCE = "table_essence";
	/** 关注 tab 对应的列表 */
	public static String TABLE_FOLLOWING = "table_following";
	/** 实时热点tab对应的列表 */
	public static String TABLE_REAL_TIME_HOT = "table_real_time_hot";

	private DbUtils sDbUtils;

	private void createDbUtils(Context ctx) {
		sDbUtils = DbUtils.create(ctx, DB_NAME, DataBaseVersion, new DbUtils.DbUpgradeListener() {

			@Override
			public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {

			}
		});
		sDbUtils.configAllowTransaction(true);
	}

	/**
	 * Forwards to SQLiteOpenHelper; the one-argument form below fills in naodong.db,
	 * DataBaseVersion and a null cursor factory.
	 */
	public DaoHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(ctx, name, factory, version);
		mContext = ctx;
	}

	public DaoHelper(Context ctx) {
		this(ctx, DB_NAME, null, DataBaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Called by SQLiteOpenHelper only when the database file does not exist yet.
		createTable(db);
	}

	/**
	 * Every managed table is built here and nowhere else, so a new table must be added to this
	 * list for both fresh installs and upgrades to get it.
	 */
	private void createTable(SQLiteDatabase db) {
		createFeed(db);
		createPictureFeed(db);
		createSilder(db);
		createWaterInfo(db);
		createWaterFeed(db);
		createTableSubscibes(db);
		createHomePageInfo(db);
		createFeTionTable(db);
		createNewsList(db, TABLE_RECOMMEND);
		createNewsList(db, TABLE_PUBLISH);
		createNewsList(db, TABLE_FOLLOWING);
		createNewsList(db, TABLE_REAL_TIME_HOT);
	}

	private void createWaterInfo(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + Table_RECOMMEND_WATERINFO);
		// Dropping first lets this builder serve upgrades, where the table already exists; SQLite
		// does not enforce varchar lengths, which only give the columns text affinity.
		String sql = "create table "
				+ Table_RECOMMEND_WATERINFO
				+ " (" + "_id integer primary key , " + "cover varchar(100), "
				+ "name varchar(100), " + "term_id varchar(50), "
				+ "avatar varchar(100)" + ")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both version numbers are ignored: an upgrade from any old version drops and recreates
		// all tables, so cached data is rebuilt, not migrated.
		updateTables(db);
	}

	private void createHomePageInfo(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + homeinfo);
		// Profile text fields plus integer counters; subscribe is one text column.
		String sql = "create table "
				+ homeinfo
				+ " (" + "_id integer primary key , "
				+ "nickname varchar(100), " + "gender varchar(10), "
				+ "description varchar(200), " + "avatar varchar(100), "
				+ "views integer,"
				+ "comments integer,"
				+ "likes integer,"
				+ "fav integer,"
				+ "days integer, " + "subscribe varchar(200), "
				+ "notice integer" + ")";
		db.execSQL(sql);
	}

	private void createFeTionTable(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + fetion);
		// pool is UNIQUE, so a second row with the same pool fails unless the insert uses a
		// conflict clause; the last_active index speeds queries that sort or filter by that
		// column.
		String sql = "create table "
				+ fetion
				+ "(" + "_id integer primary key AUTOINCREMENT,"
				+ "uid varchar(50)," + "last_post varchar(1024) ,"
				+ "unread varchar(5)," + "last_active varchar(20)  ,"
				+ "pool varchar(100) UNIQUE ," + "visible varchar(2),"
				+ "tuid varchar(50)," + "tnickname varchar(50),"
				+ "tgender varchar(5)," + "tdescription varchar(1050),"
				+ "tavatar varchar(100)," + "tverified varchar(5),"
				+ "tverified_reason varchar(50)" + ")";
		db.execSQL(sql);
		db.execSQL("create index msg_create_at on " + fetion
				+ " (last_active)");
	}

	private void createWaterFeed(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + Table_RECOMMEND_WATERFEED);

		// Same columns as feed plus waterfall_term_id, but with no create_at index.
		String sql = "create table "
				+ Table_RECOMMEND_WATERFEED
				+ " ("
				+ "_id integer primary key AUTOINCREMENT, "
				+ "uid integer,"
				+ "waterfall_term_id varchar(50), "
				+ "title varchar(50), "
				+ "source varchar(50), "
				+ "media_type varchar(50), "
				+ "flag_id integer ,"
				+ "flag_name integer ,"
				+ "flag_cover integer ,"
				+ "meta varchar(200), "
				+ "terms varchar(200), "
				+ "create_at integer, "
				+ "update_at integer, "
				+ "share varchar(100), "
				+ "counter_like integer, "
				+ "counter_comments integer,"
				+ "counter_views integer,"
				+ "counter_share integer , "
				+ "counter_has_like integer,"
				+ "user_uid integer," + "user_nickname varchar(64),"
				+ "user_gender varchar(5)," + "user_avatar varchar(128),"
				+ "tag varchar(128))";
		db.execSQL(sql);
	}

	private void createFeed(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + feed);
		// SQLite column types are affinities, so text written to the integer columns flag_name and
		// flag_cover stays text unless it looks numeric.
		String sql = "create table "
				+ feed
				+ " ("
				+ "_id integer primary key AUTOINCREMENT, "
				+ // feed_id
				"uid integer,"
				+ "title varchar(50), "
				+ // 内容
				"source varchar(50), "
				+
				"media_type varchar(50), "
				+
				"flag_id integer ,"
				+
				"flag_name integer ,"
				+ // 名字
				"flag_cover integer ,"
				+ // logo 图片url
				"meta varchar(200), "
				+
				"terms varchar(200), "
				+
				"create_at integer, "
				+ // 创建时间
				"update_at integer, "
				+ // 更新时间
				"share varchar(100), "
				+
				"counter_like integer, "
				+ // 赞
				"counter_comments integer,"
				+ // 评论
				"counter_views integer,"
				+ // 浏览
				"counter_share integer , "
				+ // 分享
				"counter_has_like integer," + "user_uid integer,"
				+ "user_nickname varchar(64)," + "user_gender varchar(5),"
				+ "user_avatar varchar(128)," + "tag varchar(128))";
		db.execSQL(sql);
		// Gives the index the name feed_create_at, speeding sorts and range queries on create_at.
		db.execSQL("create index " + feed + "_create_at on " + feed
				+ " (create_at)");
	}

	private void createNewsList(SQLiteDatabase db, String tableName) {
		// Called once per tab table; each gets the feed columns plus waterfall_term_id, and its
		// index name is derived from the table name, so every table gets a distinct index.
		db.execSQL("drop table if exists " + tableName);
		String sql = "create table "
				+ tableName
				+ " ("
				+ "_id integer primary key AUTOINCREMENT, "
				+ // feed_id
				"uid integer,"
				+ "title varchar(50), "
				+ // 内容
				"waterfall_term_id varchar(50), "
				+ "source varchar(50), "
				+
				"media_type varchar(50), "
				+
				"flag_id integer ,"
				+
				"flag_name integer ,"
				+ // 名字
				"flag_cover integer ,"
				+ // logo 图片url
				"meta varchar(200), "
				+
				"terms varchar(200), "
				+
				"create_at integer, "
				+ // 创建时间
				"update_at integer, "
				+ // 更新时间
				"share varchar(100), "
				+
				"counter_like integer, "
				+ // 赞
				"counter_comments integer,"
				+ // 评论
				"counter_views integer,"
				+ // 浏览
				"counter_share integer , "
				+ // 分享
				"counter_has_like integer," + "user_uid integer,"
				+ "user_nickname varchar(64)," + "user_gender varchar(5),"
				+ "user_avatar varchar(128)," + "tag varchar(128))";
		db.execSQL(sql);
		db.execSQL("create index " + tableName + "_create_at on " + tableName
				+ "  (create_at)");
	}

	private void createPictureFeed(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + pictureFeed);
		// Unlike feed, _id has no AUTOINCREMENT: supplied ids are stored as given, and a missing
		// id gets one SQLite may reuse from deleted rows; there are no user or tag columns.
		String sql = "create table "
				+ pictureFeed
				+ " ("
				+ "_id integer primary key , "
				+ // feed_id
				"uid integer,"
				+ "title varchar(50), "
				+ // 内容
				"source varchar(50), "
				+
				"media_type varchar(50), "
				+
				"flag_id integer ,"
				+
				"flag_name integer ,"
				+ // 名字
				"flag_cover integer ,"
				+ // logo 图片url
				"meta varchar(200), "
				+
				"terms varchar(200), "
				+
				"create_at integer, "
				+ // 创建时间
				"update_at integer, "
				+ // 更新时间
				"share varchar(100), "
				+
				"counter_like integer, "
				+ // 赞
				"counter_comments integer,"
				+ // 评论
				"counter_views integer,"
				+ // 浏览
				"counter_share integer , " + // 分享
				"counter_has_like integer)";
		db.execSQL(sql);
		// The name is built from feed, giving pic_feed_create_at, distinct from feed's own index.
		db.execSQL("create index pic_" + feed + "_create_at on " + pictureFeed
				+ " (create_at)");
	}

	private void createSilder(SQLiteDatabase db) {
		// slider has no primary key, so duplicate _id values are allowed; its name is a literal,
		// not a static field.
		db.execSQL("drop table if exists slider");
		String sql = "create table slider" + "("
				+ "_id integer," + "appkey integer," + "method varchar(100),"
				+ "article_id integer," + "url varchar(100),"
				+ "title varchar(100)," + "cover varchar(100)," + "views integer,"
				+ "likes integer," + "has_like integer," + "share varchar(100))";
		db.execSQL(sql);
	}

	private void createTableSubscibes(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + subscibe);
		// After the drop, the table is always created fresh; each row holds one text column under
		// an autoincrement id.
		String sql = "create table if not exists " + subscibe
				+ "(_id integer primary key autoincrement , subscibes "
				+ "varchar(1024) ) ";
		db.execSQL(sql);
	}

	// 删除并重建所有表
	private void updateTables(SQLiteDatabase db) {
		createTable(db);
	}

}
