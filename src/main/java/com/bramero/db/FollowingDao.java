/*
 * Points the shared feed cache at the following table, so every inherited read and write uses it.
 */
package com.bramero.db;

import android.content.Context;

import com.selbebex.dao.helper.DaoHelper;

public class FollowingDao extends BaseNewsListDao {

    public FollowingDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return DaoHelper.TABLE_FOLLOWING;
    }


}
