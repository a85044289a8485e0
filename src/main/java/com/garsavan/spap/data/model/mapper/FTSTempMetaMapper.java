/*
 * Builds full-text-search index rows (FTSTempMetaDBModel) from contact, group, search-result and
 * message objects so they can be matched by text. convertFrom picks a branch by the runtime type
 * of its argument, and convertTo builds a richer group row that also carries member names. Each
 * branch sets indexId and busItemId to the same key and takes the type and subType codes from
 * FTSBusState. Each branch also stamps the current time, status 0 and isDisabled false. The
 * content field is a space-joined string of the searchable text.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.spap.data.ftsbusconfig.FTSBusState;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchUserModel;

import java.util.List;

/**
 * FTS临时索引元数据映射类
 */
public class FTSTempMetaMapper {

    /**
     * The instanceof checks run in order, so only the first matching type is used. The method
     * returns null for null input, for a type not listed, or when a step throws, because the
     * exception is caught and printed and control falls through to the final return.
     */
    public static FTSTempMetaDBModel convertFrom(Object object) {
        if (object == null) {
            LogUtil.e("object can't be null");
            return null;
        }

        try {
            FTSTempMetaDBModel ftsTempMetaDBModel;
            if (object instanceof CubeUser) {
                CubeUser cubeUser = (CubeUser) object;
                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                // The cube id is turned into a string and used for both keys, so the index row and
                // its business item share one identifier.
                ftsTempMetaDBModel.realmSet$indexId(String.valueOf(cubeUser.getCubeId()));
                ftsTempMetaDBModel.realmSet$busItemId(String.valueOf(cubeUser.getCubeId()));
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContFriend.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
                // Only the user name is indexed for this type; no remark or spapId is added.
                ftsTempMetaDBModel.realmSet$content(cubeUser.getUserName());
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;
            } else if (object instanceof UserDBModel) {
                UserDBModel userDB = (UserDBModel) object;
                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                ftsTempMetaDBModel.realmSet$indexId(String.valueOf(userDB.realmGet$cube()));
                ftsTempMetaDBModel.realmSet$busItemId(String.valueOf(userDB.realmGet$cube()));
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContFriend.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
                // Content joins nickname, then remark if it is non-null, then spapId unless spapId
                // equals 10001. For example, nickname "Ann", remark "boss" and spapId 42 give "Ann
                // boss 42", while the same user with spapId 10001 gives "Ann boss".
                if (userDB.realmGet$spapId() == 10001L) {
                    if (userDB.realmGet$remark() != null) {
                        ftsTempMetaDBModel.realmSet$content(userDB.realmGet$nickname() + " " + userDB.realmGet$remark());
                    } else {
                        ftsTempMetaDBModel.realmSet$content(userDB.realmGet$nickname());
                    }
                } else {
                    if (userDB.realmGet$remark() != null) {
                        ftsTempMetaDBModel.realmSet$content(userDB.realmGet$nickname() + " " + userDB.realmGet$remark() + " " + userDB.realmGet$spapId());
                    } else {
                        ftsTempMetaDBModel.realmSet$content(userDB.realmGet$nickname() + " " + userDB.realmGet$spapId());
                    }
                }
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;
            } else if (object instanceof UserData) {
                UserData localContactDBSourceUserData = (UserData) object;

                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                // Every field is read through the nested user object, so a null user throws here
                // and the method returns null through the catch.
                ftsTempMetaDBModel.realmSet$indexId(String.valueOf(localContactDBSourceUserData.user.cube));
                ftsTempMetaDBModel.realmSet$busItemId(String.valueOf(localContactDBSourceUserData.user.cube));
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContFriend.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
                if (localContactDBSourceUserData.user.spapId == 10001L) {
                    // The remark comes from the nested contacts object, and this branch tests
                    // whether contacts is present rather than whether the remark itself is null.
                    // The joining rule with 10001 otherwise matches the UserDBModel branch.
                    if (localContactDBSourceUserData.user.contacts != null) {
                        ftsTempMetaDBModel.realmSet$content(localContactDBSourceUserData.user.nickname + " " + localContactDBSourceUserData.user.contacts.remark);
                    } else {
                        ftsTempMetaDBModel.realmSet$content(localContactDBSourceUserData.user.nickname);
                    }
                } else {
                    if (localContactDBSourceUserData.user.contacts != null) {
                        ftsTempMetaDBModel.realmSet$content(localContactDBSourceUserData.user.nickname + " " + localContactDBSourceUserData.user.contacts.remark + " " + localContactDBSourceUserData.user.spapId);
                    } else {
                        ftsTempMetaDBModel.realmSet$content(localContactDBSourceUserData.user.nickname + " " + localContactDBSourceUserData.user.spapId);
                    }
                }
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;

            } else if (object instanceof CubeMessage) {
                CubeMessage cubeMessage = (CubeMessage) object;
                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                // Messages are keyed by their message serial number and filed under the message
                // type with the file subtype.
                ftsTempMetaDBModel.realmSet$indexId(String.valueOf(cubeMessage.getMessageSN()));
                ftsTempMetaDBModel.realmSet$busItemId(String.valueOf(cubeMessage.getMessageSN()));
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeMsgFile.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeMsg.getCode());
                // Only the file name is indexed, so message text is not searchable through this
                // row.
                ftsTempMetaDBModel.realmSet$content(cubeMessage.getFileName());
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;

            } else if (object instanceof GroupSummaryDBModel) {
                GroupSummaryDBModel groupSummaryDBModel = (GroupSummaryDBModel) object;
                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                // The group's cube value is used as the key directly, without String.valueOf as in
                // the user branches.
                ftsTempMetaDBModel.realmSet$indexId(groupSummaryDBModel.realmGet$cube());
                ftsTempMetaDBModel.realmSet$busItemId(groupSummaryDBModel.realmGet$cube());
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContGroup.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
                // Name and number are joined by a space, so group "Team" with number 1234 gives
                // "Team 1234" and both can be matched.
                ftsTempMetaDBModel.realmSet$content(groupSummaryDBModel.realmGet$groupName() + " " + groupSummaryDBModel.realmGet$groupNum());
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;

            } else if (object instanceof CubeGroup) {
                CubeGroup cubeGroup = (CubeGroup) object;
                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                ftsTempMetaDBModel.realmSet$indexId(cubeGroup.getCubeId());
                ftsTempMetaDBModel.realmSet$busItemId(cubeGroup.getCubeId());
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContGroup.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
                // Unlike the GroupSummaryDBModel branch, only the group name is indexed here.
                ftsTempMetaDBModel.realmSet$content(cubeGroup.getGroupName());
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;
            } else if (object instanceof SearchUserModel) {
                SearchUserModel searchSourceUserModel = (SearchUserModel) object;
                ftsTempMetaDBModel = new FTSTempMetaDBModel();
                ftsTempMetaDBModel.realmSet$indexId(String.valueOf(searchSourceUserModel.cube));
                ftsTempMetaDBModel.realmSet$busItemId(String.valueOf(searchSourceUserModel.cube));
                ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContFriend.getCode());
                ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
                // Same joining rule as the UserDBModel branch: the remark is added when non-null,
                // and spapId is added unless it equals 10001.
                if (searchSourceUserModel.spapId == 10001L) {
                    if (searchSourceUserModel.remark != null) {
                        ftsTempMetaDBModel.realmSet$content(searchSourceUserModel.nickname + " " + searchSourceUserModel.remark);
                    } else {
                        ftsTempMetaDBModel.realmSet$content(searchSourceUserModel.nickname);
                    }
                } else {
                    if (searchSourceUserModel.remark != null) {
                        ftsTempMetaDBModel.realmSet$content(searchSourceUserModel.nickname + " " + searchSourceUserModel.remark + " " + searchSourceUserModel.spapId);
                    } else {
                        ftsTempMetaDBModel.realmSet$content(searchSourceUserModel.nickname + " " + searchSourceUserModel.spapId);
                    }
                }
                ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
                ftsTempMetaDBModel.realmSet$status(0L);
                ftsTempMetaDBModel.realmSet$isDisabled(false);
                return ftsTempMetaDBModel;
            }
        } catch (Exception e) {
            // The exception is not rethrown. Callers get null and cannot tell a failure from an
            // unsupported type.
            e.printStackTrace();
        }
        // Reached for unsupported types and after a caught exception.
        return null;
    }

    /**
     * 将群组及其成员信息转化为ftsTempMetaDBModel
     */
    public static FTSTempMetaDBModel convertTo(GroupSummaryDBModel group, List<GroupMemberViewModel> groupMemberList) {
        // A null group gives null. Otherwise the finally block always returns the model, even if a
        // step throws, in which case only the fields set before the failure are filled.
        if (group == null) {
            return null;
        }

        FTSTempMetaDBModel ftsTempMetaDBModel = new FTSTempMetaDBModel();
        try {
            ftsTempMetaDBModel.realmSet$indexId(group.realmGet$cube());
            ftsTempMetaDBModel.realmSet$busItemId(group.realmGet$cube());
            ftsTempMetaDBModel.realmSet$subType(FTSBusState.SPBusMetaDataSubTypeContGroup.getCode());
            ftsTempMetaDBModel.realmSet$type(FTSBusState.SPBusMetaDataTypeContact.getCode());
            // The key, type, timestamp and status fields are set before the content is built, so
            // they are present even when building the content fails.
            ftsTempMetaDBModel.realmSet$timestamp(System.currentTimeMillis());
            ftsTempMetaDBModel.realmSet$status(0L);
            ftsTempMetaDBModel.realmSet$isDisabled(false);

            // The content is "groupName groupNum " followed by "remark nickname " for each member,
            // with the trailing space kept. For example, group "Team" number 7 with one member
            // whose remark is "Bob" and nickname is "B" gives "Team 7 Bob B ".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(group.realmGet$groupName());
            stringBuffer.append(" ");
            stringBuffer.append(group.realmGet$groupNum());
            stringBuffer.append(" ");

            // A null or empty member list leaves only the group name and number in the content.
            if (groupMemberList != null && groupMemberList.size() > 0) {
                for (GroupMemberViewModel memberViewModel : groupMemberList) {
                    stringBuffer.append(memberViewModel.memberRemark);
                    stringBuffer.append(" ");
                    stringBuffer.append(memberViewModel.nickName);
                    stringBuffer.append(" ");
                }
            }

            // The content is written only after every member has been appended, so a throw in the
            // loop leaves the content unset.
            ftsTempMetaDBModel.realmSet$content(stringBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // A return inside finally discards any exception that is still pending, so this method
            // never throws past this point.
            return ftsTempMetaDBModel;
        }
    }

}
