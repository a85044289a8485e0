package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 分组
 */

public class CategoryDBModel extends RealmObject implements BaseModel {
    /**
     * Primary key; a second save with the same categoryId replaces the stored category.
     */
    @PrimaryKey
    public String categoryId; //分组id
    public String categoryName;//分组名字
    public int friendCount;//好友个数
    public boolean isDefaultCategory;//是否默认分组
    public boolean isDelete;//是否已经被删除
    public long syncTime;//同步时间
    public long updateTime;//更新时间
    public long createTime;//创建时间
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean isGroup;/*是否是群組分組*/

    public CategoryDBModel() {
    }
}
