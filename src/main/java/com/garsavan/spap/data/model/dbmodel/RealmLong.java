package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;

/**
 * Wraps a single long so that a RealmList can hold plain numbers.
 */
public class RealmLong extends RealmObject {
    public long realmLong;

    public RealmLong() {
    }

    public RealmLong(long realmLong) {
        this.realmLong = realmLong;
    }
}
