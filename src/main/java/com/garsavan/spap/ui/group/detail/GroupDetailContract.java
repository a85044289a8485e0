/*
 * Declares the group detail screen's contract: the callbacks its view receives and the operations
 * its presenter must supply. Reads cover the group and its detail, by id or through
 * queryGroupByCube and queryGroupDetailByCube, plus the member list, the join view, pin state, and
 * the file and task indicators. Changes cover the validate setting, pinning, notification close
 * time, deleting, quitting, and recommending the group to a list of phone numbers. The view
 * reports each result through its matching callback.
 */
package com.garsavan.spap.ui.group.detail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNotificationViewModel;
import com.garsavan.spap.data.model.viewmodel.group.JoinGroupViewModel;

import java.util.List;

public interface GroupDetailContract {

    interface View extends BaseView {

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void queryGroupDetailSuccess(GroupDetailViewModel groupDetailViewModel);

        void updateGroupValidateSuccess(boolean validate);

        void updateGroupValidateFail(boolean validate);

        void queryJoinGroupViewSuccess(JoinGroupViewModel model);

        void queryMembersSuccess(List<GroupMemberViewModel> groupMemberDBModels);

        /**
         * GroupDissolve is the only callback whose name starts in upper case, and implementations
         * must use it exactly as written.
         */
        void GroupDissolve();

        void quitGroupSucceed();

        void deleteGroupSucceed();

        void groupFileTips(boolean tips);

        void queryIsTopSucceed(boolean isTop);

        void taskIsRead(Boolean isReadGropTask);

        void queryGroupSuccess(GroupDBModel groupDBModel);

        void updateGroupNotificationSucceed(GroupNotificationViewModel groupNotificationViewModel);

        void recommendSuccess(List<String> successRecommendPhone);

        void recommendError(String errors);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void updateGroupValidate(String groupId, int groupValidate, boolean isManager);

        public abstract void queryJoinGroupView(String groupId, Boolean refresh);

        public abstract void queryGroupMembers(String groupId);

        /**
         * There are two overloads: one takes only the group id, and the other also takes a user id
         * as a String, unlike the long user id used by the card screen.
         */
        public abstract void deleteGroup(String groupId);

        public abstract void deleteGroup(String groupId, String userId);

        public abstract void quitGroup(String groupId, String userId);

        public abstract void queryIsTop(String groupId);

        public abstract void updateIsTop(String groupId, boolean isTop);

        public abstract void updateGroupNotification(String groupId, int msgCloseTime);

        public abstract void queryGroupFileIsNewest(String groupId);

        public abstract void queryGroupTaskIsRead(String groupId);

        public abstract void queryGroupById(String groupId);

        public abstract void refreshGroupDetail(String groupId);

        public abstract void queryGroupByCube(String groupId);

        public abstract void queryGroupDetailByCube(String groupId);

        public abstract void queryGroupDetailById(String groupId);

        /**
         * Takes the phone list together with the group id, name, face and a greeting; outcomes
         * come back through recommendSuccess with a list of phone strings, or through
         * recommendError with one string.
         */
        public abstract void recommendGroupTo(List<String> mRecPhoneList, String mGroupId, String mGroupName, String mGroupFace, String greet);
    }
}
