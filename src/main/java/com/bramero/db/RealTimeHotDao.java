/*
 * Points the shared feed cache at the real-time hot table for every inherited read and write.
 */
package com.bramero.db;

import android.content.Context;

import com.selbebex.dao.helper.DaoHelper;

public class RealTimeHotDao extends BaseNewsListDao {

    public RealTimeHotDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return DaoHelper.TABLE_REAL_TIME_HOT;
    }
}
