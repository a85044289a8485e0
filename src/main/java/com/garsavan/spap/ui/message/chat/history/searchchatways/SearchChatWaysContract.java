/*
 * Pairs the screen's view callbacks with the presenter requests that feed them. The view receives
 * the conversation's messages, the peer user or group, and sender details. The presenter exposes
 * one request for each of these, taking a conversation id or a list of sender cube ids.
 */
package com.garsavan.spap.ui.message.chat.history.searchchatways;

import android.content.Context;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface SearchChatWaysContract {

    /**
     * setMessage arrives first, and its handler then triggers either getUserInfoList or
     * getGroupMemberList.
     */
    interface View extends BaseView {
        void setMessage(List<CubeMessage> mLocalMessages);

        void setUser(UserDBModel serverUser);

        void setGroup(GroupDBModel mServerGroup);

        void getGroupMemberList(List<GroupMemberViewModel> groupMembers);

        void getUserInfoList(List<UserDBModel> userInfoLIst);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void searchMessage(String chatId, int chatType);

        public abstract void searchUser(String chatId);

        public abstract void searchGroup(String chatId);

        public abstract void queryUserInfoList(List<String> cubes);

        public abstract void queryGroupMemberList(String chatId, List<String> cubes);
    }


}
