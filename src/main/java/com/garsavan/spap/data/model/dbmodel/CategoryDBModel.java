/*
 * Stores one grouping of friends or of group chats as a Realm row keyed by categoryId. It keeps a
 * name, a stored friend count, default and deleted flags, and three timestamps. Only the
 * no-argument constructor exists, so callers fill the public fields or use the realmSet$ methods,
 * and the realmGet$ methods return those fields. isGroup is the one nullable flag.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface;

/**
 * 分组
 */

public class CategoryDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface {
    /**
     * As the primary key, categoryId allows only one row per id. Writing an existing id must
     * update that row.
     */
    @PrimaryKey
    public String categoryId; //分组id
    public String categoryName;//分组名字
    /**
     * A stored number that nothing here recomputes, so it can drift from the real members unless
     * the caller updates it.
     */
    public int friendCount;//好友个数
    public boolean isDefaultCategory;//是否默认分组
    /**
     * A row marked this way still exists in storage, so queries that should hide deleted groupings
     * must filter on this flag.
     */
    public boolean isDelete;//是否已经被删除
    public long syncTime;//同步时间
    public long updateTime;//更新时间
    public long createTime;//创建时间
    /**
     * This boxed Boolean may be null, unlike the primitive flags. Unboxing it, for example with if
     * (model.isGroup), throws NullPointerException when it was never set.
     */
    public Boolean isGroup;/*是否是群組分組*/

    public CategoryDBModel() {
    }

    /**
     * Each realmGet$ method below returns its field directly, so isGroup can come back null.
     */
    @Override
    public String realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$categoryName() {
        return categoryName;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$friendCount() {
        return friendCount;
    }

    @Override
    public boolean realmGet$isDefaultCategory() {
        return isDefaultCategory;
    }

    @Override
    public boolean realmGet$isDelete() {
        return isDelete;
    }

    @Override
    public Boolean realmGet$isGroup() {
        return isGroup;
    }

    @Override
    public long realmGet$syncTime() {
        return syncTime;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    /**
     * Each realmSet$ method below assigns the argument unchanged. realmSet$isGroup(null) stores
     * null.
     */
    @Override
    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$friendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    @Override
    public void realmSet$isDefaultCategory(boolean isDefaultCategory) {
        this.isDefaultCategory = isDefaultCategory;
    }

    @Override
    public void realmSet$isDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$isGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    public void realmSet$syncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
