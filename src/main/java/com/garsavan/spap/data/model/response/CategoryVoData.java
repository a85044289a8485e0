/*
 * Describes one contact category with id, name, create and update times, a default flag and a
 * member count, and lists them all in toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class CategoryVoData extends BaseData{

    public String cgId;
    public String cgName;
    public long createTime;
    public long updateTime;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean isDefault;
    public int memCount;

    @Override
    public String toString() {
        return "CategoryVoData{" +
                "cgId='" + cgId + '\'' +
                ", cgName='" + cgName + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", isDefault=" + isDefault +
                ", memCount=" + memCount +
                '}';
    }
}
