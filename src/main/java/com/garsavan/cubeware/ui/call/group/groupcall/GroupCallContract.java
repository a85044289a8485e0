/*
 * Sets out the contract between the group-call screen and its presenter. The presenter takes a
 * conference, or a group id with member ids, and resolves them into group member view models.
 * Results go back through the View callbacks, and errors go through the onError the View gets from
 * BaseView.
 */
package com.garsavan.cubeware.ui.call.group.groupcall;

import android.content.Context;

import com.garsavan.cubeware.common.base.BasePresenter;
import com.garsavan.cubeware.common.base.BaseView;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;

import cube.service.conference.Conference;
import cube.service.conference.MemberAction;

import java.util.List;

public interface GroupCallContract {

    interface View extends BaseView {

        void queryGroupMemberListSucceed(List<CubeGroupMemberViewModel> groupMembers);

        /**
         * Delivers the resolved members together with the member actions handed to the presenter,
         * which are passed on unchanged.
         */
        void updateConferenceSuccess(List<CubeGroupMemberViewModel> list, List<MemberAction> actions);

        void queryFailureMembersSucceed(List<CubeGroupMemberViewModel> groupFailureMembers);

        void queryVersionLowMembersSucceed(List<CubeGroupMemberViewModel> groupVersionLowMembers);

        /**
         * Delivers the one member resolved by joinGroupMember.
         */
        void joinSuccess(CubeGroupMemberViewModel groupMember);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        public abstract void queryGroupMemberList(Conference conference, String groupCubeId);

        /**
         * Gathers the cube ids of the conference members and hands them to the overload that takes
         * an id list.
         */
        public abstract void queryGroupMembers(Conference conference, String groupCubeId);

        public abstract void updateConference(Conference conference, List<MemberAction> actions);

        public abstract void queryGroupMembers(String groupCubeId, List<String> memberIds);

        public abstract void joinGroupMember(String groupCubeId, String memberId);

        /**
         * Each of the two queries below gets its own View callback, so the screen can tell apart
         * the list it asked for.
         */
        public abstract void queryFailureMembers(String groupCubeId, List<String> memberIds);

        public abstract void queryVersionLowMembers(String groupCubeId, List<String> memberIds);
    }
}
