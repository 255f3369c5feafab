/*
 * Points the shared feed cache at the recommend table, so every inherited read and write uses it.
 */
package com.bramero.db;

import android.content.Context;

import com.selbebex.dao.helper.DaoHelper;

public class RecommendDao extends BaseNewsListDao {

    public RecommendDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return DaoHelper.TABLE_RECOMMEND;
    }
}
