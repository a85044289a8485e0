/*
 * Looks up one emoji's name by key synchronously on the calling thread, using a Realm obtained
 * from CubeDatabaseHelper and closed before returning.
 */
package com.garsavan.cubeware.data.db.dao;

import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;

import io.realm.Realm;

/**
 * 单个表情数据库操作
 */
public class CubeEmojiSingleDao extends CubeBaseDao<CubeEmojiSingle> {

    /**
     * 查询表情名称(同步)，没有该表情时为 null
     */
    public String queryByKey(String key) {
        Realm realm = CubeDatabaseHelper.getInstance().getRealm();
        CubeEmojiSingle item = realm.where(CubeEmojiSingle.class)
                .equalTo("key", key)
                .findFirst();
        // The name is read before the Realm is closed, because a managed Realm object can no
        // longer be read once its Realm is closed.
        String name = item == null ? null : item.realmGet$name();
        RealmCloseUtils.closeRealm(realm);
        return name;
    }
}
