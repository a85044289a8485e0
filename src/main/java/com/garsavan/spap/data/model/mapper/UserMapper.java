/*
 * Copies a user record from the network response (UserData.User) into the Realm-backed
 * UserDBModel, and maps a list of such records the same way. Nested area, binding and industry
 * objects become their own database models only when present. Contacts data fills a
 * CategoryBaseDBModel and also decides the isFriend flag. Null input is logged and gives null
 * rather than throwing.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel;
import com.garsavan.spap.data.model.dbmodel.UserAreaDBModel;
import com.garsavan.spap.data.model.dbmodel.UserBindingDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel;
import com.garsavan.spap.data.model.response.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 用户信息的 Mapper 文件
 */
public class UserMapper {

    /**
     * UserData.User -> UserDBModel
     */
    public static UserDBModel covertFrom(UserData.User userDataUser) {
        // Logged rather than thrown, so callers must handle a null result.
        if (userDataUser == null) {
            LogUtil.e("userDataUser can't be null");
            return null;
        }
        UserDBModel userDBModel = new UserDBModel();
        userDBModel.realmSet$birthday(userDataUser.birthday);
        userDBModel.realmSet$qrUrl(userDataUser.qrUrl);
        userDBModel.realmSet$sex(userDataUser.sex);
        userDBModel.realmSet$lface(userDataUser.lface);
        userDBModel.realmSet$registerState(userDataUser.registerState);
        userDBModel.realmSet$cardExist(userDataUser.cardExist);
        userDBModel.realmSet$uid(userDataUser.uid);
        userDBModel.realmSet$spapId(userDataUser.spapId);
        userDBModel.realmSet$face(userDataUser.face);
        userDBModel.realmSet$sface(userDataUser.sface);
        userDBModel.realmSet$nickname(userDataUser.nickname);
        userDBModel.realmSet$disable_time(userDataUser.disable_time);
        userDBModel.realmSet$cube(userDataUser.cube);
        // Each nested object is built only when the response carries it, so an absent area,
        // binding or industry leaves that field unset on the database model.
        if (userDataUser.area != null) {
            userDBModel.realmSet$area(new UserAreaDBModel(userDataUser.area.province, userDataUser.area.city, userDataUser.area.county));
        }
        if (userDataUser.binding != null) {
            userDBModel.realmSet$userbinding(new UserBindingDBModel(userDataUser.binding.email, userDataUser.binding.mobile));
        }
        if (userDataUser.industry != null) {
            userDBModel.realmSet$industry(new UserIndustryDBModel(userDataUser.industry.code, userDataUser.industry.name));
        }
        // The presence of contacts alone decides isFriend. The remark is copied both onto the
        // contact object and onto the user itself.
        if (userDataUser.contacts != null) {
            // The contact object must be set before the realmGet$contact() calls below, because
            // those calls write into it.
            userDBModel.realmSet$contact(new CategoryBaseDBModel());
            userDBModel.realmGet$contact().realmSet$updateTime(userDataUser.contacts.updateTime);
            userDBModel.realmGet$contact().realmSet$createTime(userDataUser.contacts.createTime);
            userDBModel.realmGet$contact().realmSet$remark(userDataUser.contacts.remark);
            userDBModel.realmSet$remark(userDataUser.contacts.remark);

            //设置该用户是你的联系人
            userDBModel.realmSet$isFriend(true);
        } else {
            //设置该用户不是你的联系人
            userDBModel.realmSet$isFriend(false);
        }
        return userDBModel;
    }


    public static List<UserDBModel> covertFrom(List<UserData.User> userDataUsers) {
        // A null or empty list gives null, not an empty list, so callers must check for null.
        if (userDataUsers == null || userDataUsers.isEmpty()) {
            LogUtil.e("userList can't be null");
            return null;
        }
        List<UserDBModel> userDBModels = new ArrayList<>();
        for (UserData.User user : userDataUsers) {
            // A null element is logged by the single conversion and leaves a null entry at its
            // position in the result.
            userDBModels.add(covertFrom(user));
        }
        return userDBModels;
    }

}
