/*
 * Carries ForbiddenDbModel rows alongside a list of Long user ids, with no logic of its own.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;

import java.util.List;

public class ForbiddenListData extends BaseData {

    //禁言用户
    public List<ForbiddenDbModel> forbiddenUserList;
    //删除禁言用户
    public List<Long> deleteForbiddenUserIdList;

}
