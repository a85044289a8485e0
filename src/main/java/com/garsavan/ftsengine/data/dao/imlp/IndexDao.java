package com.garsavan.ftsengine.data.dao.imlp;

import android.content.ContentValues;

import com.garsavan.ftsengine.data.dao.BaseDao;
import com.garsavan.ftsengine.data.db.DBManager;
import com.garsavan.ftsengine.data.model.Index;

public class IndexDao extends BaseDao<Index> {
    @Override
    public boolean insert(Object o) {
        // The argument must be a ContentValues or the cast throws; the result is true
        // when the row was written.
        return DBManager.getInstance().insert("fts_index", (ContentValues) o) != -1;
    }

    @Override
    public boolean delete(String s) {
        return false;
    }

    public boolean insert() {
        return false;
    }

    @Override
    public boolean updata(Object o) {
        return false;
    }
}
