/*
 * Serializable holder for a user found by search: ids, cube, avatar, remark, nickname and category
 * name.
 */
package com.garsavan.spap.data.model.viewmodel.search;

import java.io.Serializable;

public class SearchUserModel implements Serializable {
    public long uid;//用户id
    public String cube;
    public String face;
    public long spapId;
    public String remark;
    public String nickname;
    public String categoryName;//分类名称
}
