/* Stand-in for xUtils 2 (com.lidroid.xutils): DbUtils, written from this app's calls
 * (create(...) with an upgrade listener, configAllowTransaction). It opens the named SQLite database at the
 * given version and hands a version change to the listener. */
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbUtils {

	public interface DbUpgradeListener {
		public void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase database;
	private boolean allowTransaction = false;

	private DbUtils(Context context, String dbName, int dbVersion, final DbUpgradeListener listener) {
		SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null)
					listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
			}
		};
		database = helper.getWritableDatabase();
	}

	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		return new DbUtils(context, dbName, dbVersion, listener);
	}

	/** Whether later writes run inside a transaction. */
	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}
}
