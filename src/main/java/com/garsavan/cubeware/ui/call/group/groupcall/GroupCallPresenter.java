/*
 * Turns conference members and member id lists into group member view models through GroupManager,
 * then reports them to the group-call view. Each query is composed with RxSchedulers.io_main and
 * registered through the base presenter's addSubscribe. Failure and version-low lists are put in
 * order by sortMember before the view sees them. The other lists are passed in the order
 * GroupManager emits them.
 */
package com.garsavan.cubeware.ui.call.group.groupcall;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.manager.GroupManager;

import cube.service.conference.Conference;
import cube.service.conference.MemberAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GroupCallPresenter extends GroupCallContract.Presenter {

    public GroupCallPresenter(Context context, GroupCallContract.View mView) {
        super(context, mView);
    }

    @Override
    public void queryGroupMemberList(Conference conference, final String groupCubeId) {
        // Looks up each conference member one at a time with queryGroupMember and gathers the
        // results with toList, so the view gets one callback after all lookups finish. If any
        // single lookup fails, the whole chain ends in onError and no partial list is delivered.
        // flatMap can interleave its inner results, so the list order need not match getAllMember.
        super.addSubscribe(Observable.from(conference.getAllMember())
                .flatMap(new Func1<Conference.Member, Observable<CubeGroupMemberViewModel>>() {
                    @Override
                    public Observable<CubeGroupMemberViewModel> call(Conference.Member member) {
                        return GroupManager.getInstance().queryGroupMember(groupCubeId, member.cubeId);
                    }
                })
                .toList()
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<CubeGroupMemberViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reports while isAttachView says a view is attached.
                        if (isAttachView()) {
                            mView.onError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<CubeGroupMemberViewModel> list) {
                        if (isAttachView()) {
                            mView.queryGroupMemberListSucceed(list);
                        }
                    }
                }));
    }

    @Override
    public void queryGroupMembers(Conference conference, String groupCubeId) {
        // Does nothing when the conference or its member list is null. An empty member list
        // reaches the id-list overload, which returns on empty input.
        if (conference != null && conference.getAllMember() != null) {
            List<String> members = new ArrayList<>();
            ArrayList<Conference.Member> allMember = conference.getAllMember();
            for (Conference.Member member : allMember) {
                members.add(member.cubeId);
            }
            queryGroupMembers(groupCubeId, members);
        }
    }

    @Override
    public void updateConference(Conference conference, final List<MemberAction> actions) {
        if (conference != null && conference.getAllMember() != null) {
            List<String> members = new ArrayList<>();
            ArrayList<Conference.Member> allMember = conference.getAllMember();
            for (Conference.Member member : allMember) {
                members.add(member.cubeId);
            }
            // Queries the group the conference is bound to, not a group id supplied by the caller.
            super.addSubscribe(GroupManager.getInstance().queryGroupMembers(conference.getBindGroupId(),
                    members)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new Subscriber<List<CubeGroupMemberViewModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(0, e.getMessage());
                        }

                        @Override
                        public void onNext(List<CubeGroupMemberViewModel> groupMembers) {
                            // The actions are handed back exactly as received, next to the freshly
                            // resolved members.
                            mView.updateConferenceSuccess(groupMembers, actions);
                        }
                    }));
        }
    }

    @Override
    public void queryGroupMembers(String groupCubeId, List<String> memberIds) {
        // A null or empty id list returns without a query or any view callback.
        if (memberIds == null || memberIds.size() == 0) {
            return;
        }
        super.addSubscribe(GroupManager.getInstance().queryGroupMembers(groupCubeId, memberIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<CubeGroupMemberViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(0, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CubeGroupMemberViewModel> list) {
                        mView.queryGroupMemberListSucceed(list);
                    }
                }));
    }

    @Override
    public void joinGroupMember(String groupCubeId, String memberId) {
        // A null or empty member id is skipped without a callback.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        super.addSubscribe(GroupManager.getInstance().queryGroupMember(groupCubeId, memberId)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<CubeGroupMemberViewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed lookup produces no callback to the view, so neither joinSuccess nor
                    // onError is called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CubeGroupMemberViewModel groupMember) {
                        mView.joinSuccess(groupMember);
                    }
                }));
    }

    @Override
    public void queryFailureMembers(String groupCubeId, List<String> memberIds) {
        if (memberIds == null || memberIds.size() == 0) {
            return;
        }
        super.addSubscribe(GroupManager.getInstance().queryGroupMembers(groupCubeId, memberIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<CubeGroupMemberViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(0, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CubeGroupMemberViewModel> list) {
                        // Sorted in place before delivery, so the view receives the ordered list.
                        sortMember(list);
                        mView.queryFailureMembersSucceed(list);
                    }
                }));
    }

    @Override
    public void queryVersionLowMembers(String groupCubeId, List<String> memberIds) {
        if (memberIds == null || memberIds.size() == 0) {
            return;
        }
        super.addSubscribe(GroupManager.getInstance().queryGroupMembers(groupCubeId, memberIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<CubeGroupMemberViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(0, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CubeGroupMemberViewModel> groupMembers) {
                        // Same ordering as the failure list, applied before the view is told.
                        sortMember(groupMembers);
                        mView.queryVersionLowMembersSucceed(groupMembers);
                    }
                }));
    }

    /**
     * Sorts in place. Members whose isMy is false come first, because Boolean false orders before
     * true, so the user's own entry ends up last. Ties are ordered by target ascending, then by
     * remark. For example, remark "Ann" against an empty remark with user name "Bob" compares
     * "Ann" to "Bob", so Ann comes first. A null or empty list is left unchanged.
     */
    public static void sortMember(List<CubeGroupMemberViewModel> groupMembers) {
        if (groupMembers == null || groupMembers.size() == 0) {
            return;
        }
        Collections.sort(groupMembers, new Comparator<CubeGroupMemberViewModel>() {
            @Override
            public int compare(CubeGroupMemberViewModel member1, CubeGroupMemberViewModel member2) {
                int ret = Boolean.valueOf(member1.isMy()).compareTo(member2.isMy());
                if (ret == 0) {
                    //按目标分组升序
                    ret = member1.getTarget().compareTo(member2.getTarget());
                    //按昵称升序
                    if (ret == 0) {
                        // An empty remark falls back to the user name, so members without a remark
                        // still compare by a visible name.
                        String remark1 = member1.getRemark();
                        if (TextUtils.isEmpty(remark1)) {
                            remark1 = member1.getUserName();
                        }
                        String remark2 = member2.getRemark();
                        if (TextUtils.isEmpty(remark2)) {
                            remark2 = member2.getUserName();
                        }
                        ret = remark1.compareTo(remark2);
                    }
                }
                return ret;
            }
        });
    }
}
