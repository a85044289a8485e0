package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

/**
 * There is no primary key, so saving the same key again adds another row.
 */
public class StartCountDBModel extends RealmObject implements BaseModel {
    public int count;
    public String key;

    public StartCountDBModel() {
    }
}
