/*
 * Points the shared feed cache at the publish table, so every inherited read and write uses it.
 */
package com.bramero.db;

import android.content.Context;

import com.selbebex.dao.helper.DaoHelper;

public class PublishDao extends BaseNewsListDao {

    public PublishDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return DaoHelper.TABLE_PUBLISH;
    }
}
