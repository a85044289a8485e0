/*
 * Converts group card data between three forms: the network response (GroupCardData), the database
 * model and the view model. The two convertToViewModel overloads differ in how they fail. The
 * response version logs and returns null, while the database-model methods throw
 * IllegalArgumentException on null input. Each method copies the card fields one to one.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.GroupCardDBModel;
import com.garsavan.spap.data.model.response.GroupCardData;
import com.garsavan.spap.data.model.viewmodel.group.GroupCardViewModel;

/**
 * 群名片转换类
 */

public class GroupCardMapper {

    /**
     * Fields are read through groupCardData.card, so a null card throws inside the try. That error
     * is logged, and the method returns null instead of a half-filled model.
     */
    public GroupCardViewModel convertToViewModel(GroupCardData groupCardData) {
        if (groupCardData == null) {
            LogUtil.e("groupCardData can't be null");
            return null;
        }

        GroupCardViewModel groupCardViewModel = null;

        try {
            groupCardViewModel = new GroupCardViewModel();
            groupCardViewModel.address = groupCardData.card.address;
            groupCardViewModel.uid = groupCardData.card.uid;
            groupCardViewModel.cardId = groupCardData.card.cardId;
            groupCardViewModel.company = groupCardData.card.company;
            groupCardViewModel.groupId = groupCardData.card.groupId;
            groupCardViewModel.job = groupCardData.card.job;
            groupCardViewModel.email = groupCardData.card.email;
            groupCardViewModel.name = groupCardData.card.name;
            groupCardViewModel.mobile = groupCardData.card.mobile;
            groupCardViewModel.updateTimestamp = groupCardData.card.updateTimestamp;
        } catch (Exception e) {
            LogUtil.e("转换GroupCardView出错");
            e.printStackTrace();
            return null;
        }

        return groupCardViewModel;
    }

    /**
     * 将GroupCardData（网络响应数据对象）转为GroupCardDBModel（数据库数据对象）
     */
    public GroupCardDBModel convertToDBModel(GroupCardData groupCardData) {
        // Unlike the response-to-view overload, null input is rejected with an exception. A null
        // card is not checked and would throw outside any catch.
        if (groupCardData == null){
            throw new IllegalArgumentException("groupCardData can not be null");
        }

        GroupCardDBModel groupCardDBModel = new GroupCardDBModel();
        // The id joins uid and groupId with an underscore, so uid 5 in group 9 gives "5_9". This
        // gives one key per user and group pair.
        groupCardDBModel.realmSet$groupCardId(groupCardData.card.uid + "_" + groupCardData.card.groupId);
        groupCardDBModel.realmSet$address(groupCardData.card.address);
        groupCardDBModel.realmSet$uid(groupCardData.card.uid);
        groupCardDBModel.realmSet$cardId(groupCardData.card.cardId);
        groupCardDBModel.realmSet$company(groupCardData.card.company);
        groupCardDBModel.realmSet$groupId(groupCardData.card.groupId);
        groupCardDBModel.realmSet$job(groupCardData.card.job);
        groupCardDBModel.realmSet$email(groupCardData.card.email);
        groupCardDBModel.realmSet$name(groupCardData.card.name);
        groupCardDBModel.realmSet$mobile(groupCardData.card.mobile);
        groupCardDBModel.realmSet$updateTimestamp(groupCardData.card.updateTimestamp);
        return groupCardDBModel;
    }

    /**
     * 将GroupCardDBModel（数据库数据对象）转为GroupCardViewModel（UI可读数据对象）
     */
    public GroupCardViewModel convertToViewModel(GroupCardDBModel groupCardDBModel) {
        // Null input throws here, the same as in convertToDBModel, so callers must check for a
        // missing database row first.
        if (groupCardDBModel == null){
            throw new IllegalArgumentException("groupCardDBModel can not be null");
        }

        GroupCardViewModel groupCardViewModel = new GroupCardViewModel();
        // The composite groupCardId is not carried into the view model. Only the individual card
        // fields are copied.
        groupCardViewModel.uid = groupCardDBModel.realmGet$uid();
        groupCardViewModel.cardId = groupCardDBModel.realmGet$cardId();
        groupCardViewModel.groupId = groupCardDBModel.realmGet$groupId();
        groupCardViewModel.job = groupCardDBModel.realmGet$job();
        groupCardViewModel.name = groupCardDBModel.realmGet$name();
        groupCardViewModel.email = groupCardDBModel.realmGet$email();
        groupCardViewModel.mobile = groupCardDBModel.realmGet$mobile();
        groupCardViewModel.address = groupCardDBModel.realmGet$address();
        groupCardViewModel.company = groupCardDBModel.realmGet$company();

        groupCardViewModel.updateTimestamp = groupCardDBModel.realmGet$updateTimestamp();

        return groupCardViewModel;
    }


}
