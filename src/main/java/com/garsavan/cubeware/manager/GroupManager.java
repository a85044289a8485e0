/*
 * Turns group-member records into CubeGroupMemberViewModel objects for display. Input comes either
 * from a member and optional user profile passed in directly, or from mapping the Observables
 * returned by CubeGroupMemberRepository. Repository queries share one field mapping: cube id,
 * small face, group id, role, and the remark doubling as the display name.
 * buildGroupMemberViewModel instead merges member and user data with a name priority. One lazily
 * created instance is shared.
 */
package com.garsavan.cubeware.manager;

import android.text.TextUtils;

import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.repository.CubeGroupMemberRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GroupManager {
    private static final String TAG = "GroupManager";
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile GroupManager sInstance;

    public static GroupManager getInstance() {
        if (sInstance == null) {
            synchronized (GroupManager.class) {
                if (sInstance == null) {
                    sInstance = new GroupManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 构建群成员展示图
     *
     * @param groupMember 群中成员
     * @param cubeUser    个人信息，可为null
     * @return 群成员展示图
     */
    public CubeGroupMemberViewModel buildGroupMemberViewModel(CubeGroupMember groupMember, CubeUser cubeUser, String cubeId, String groupCubeId) {
        CubeGroupMemberViewModel groupMemberViewModel = new CubeGroupMemberViewModel();
        String userName = null;
        if(groupMember != null) {
            groupMemberViewModel.setCubeId(groupMember.getCubeId());
            groupMemberViewModel.setGroupCubeId(groupMember.getGroupCubeId());
            groupMemberViewModel.setRemark(groupMember.getRemark());
            groupMemberViewModel.setUserFace(groupMember.getSmallFace());
            // A non-empty group remark wins as the display name and blocks the user-profile name
            // below.
            if (!TextUtils.isEmpty(groupMember.getRemark())) {
                userName = groupMember.getRemark();
            }
        }
        // A user profile overrides the member's small face with the full user face. Its name is
        // used only if no group remark was found, with the personal remark name preferred over the
        // user name. Example: member remark empty, user remark null, user name "Ann" gives "Ann".
        if(cubeUser != null) {
            groupMemberViewModel.setUserFace(cubeUser.getUserFace());
            if (userName == null) {
                userName = cubeUser.getUserRemarkName() == null ? cubeUser.getUserName() : cubeUser.getUserRemarkName();
            }
        }
        groupMemberViewModel.setUserName(userName);
        // With neither source, the raw cubeId is used as id, remark and name. If only a member
        // with an empty remark is given, the name stays null.
        if (groupMember == null && cubeUser == null) {
            groupMemberViewModel.setCubeId(cubeId);
            groupMemberViewModel.setGroupCubeId(groupCubeId);
            groupMemberViewModel.setRemark(cubeId);
            groupMemberViewModel.setUserName(cubeId);
        }
        return groupMemberViewModel;
    }


    public Observable<CubeGroupMemberViewModel> queryGroupMember(String groupCubeId, String cubeId) {
        return CubeGroupMemberRepository.getInstance().queryGroupMemberByCube(groupCubeId, cubeId)
                .filter(new Func1<CubeGroupMember, Boolean>() {
                    @Override
                    public Boolean call(CubeGroupMember cubeGroupMember) {
                        // Null rows are dropped here so convertViewModel never receives null; a
                        // null member produces no emission rather than a view model.
                        return cubeGroupMember != null;
                    }
                })
                .map(new Func1<CubeGroupMember, CubeGroupMemberViewModel>() {
                    @Override
                    public CubeGroupMemberViewModel call(CubeGroupMember member) {
                        return convertViewModel(member);
                    }
                });
    }

    public Observable<List<CubeGroupMemberViewModel>> queryGroupMembers(String groupCubeId, List<String> cubeIds) {
        return CubeGroupMemberRepository.getInstance().queryGroupMemberByCubes(groupCubeId, cubeIds)
                .flatMap(new Func1<List<CubeGroupMember>, Observable<List<CubeGroupMemberViewModel>>>() {
                    @Override
                    public Observable<List<CubeGroupMemberViewModel>> call(List<CubeGroupMember> cubeGroupMembers) {
                        // Each emitted list becomes one new list of view models in the same order;
                        // an empty list maps to an empty list.
                        List<CubeGroupMemberViewModel> members = new ArrayList<>();
                        for (CubeGroupMember member : cubeGroupMembers) {
                            members.add(convertViewModel(member));
                        }
                        return Observable.just(members);
                    }
                });
    }

    private CubeGroupMemberViewModel convertViewModel(CubeGroupMember member) {
        CubeGroupMemberViewModel viewModel = new CubeGroupMemberViewModel();
        viewModel.setCubeId(member.getCubeId());
        viewModel.setUserFace(member.getSmallFace());
        viewModel.setGroupCubeId(member.getGroupCubeId());
        // The remark is copied only when non-empty, but the display name takes the remark
        // unconditionally, so the name can be null or empty.
        if (!TextUtils.isEmpty(member.getRemark())) {
            viewModel.setRemark(member.getRemark());
        }
        viewModel.setUserName(member.getRemark());
        viewModel.setRole(member.getRole());
        return viewModel;
    }

    public Observable<List<CubeGroupMemberViewModel>> queryGroupMemberListSync(String groupCubeId){
        return CubeGroupMemberRepository.getInstance().queryGroupMemberListSync(groupCubeId)
                .map(new Func1<List<CubeGroupMember>, List<CubeGroupMemberViewModel>>() {
                    @Override
                    public List<CubeGroupMemberViewModel> call(List<CubeGroupMember> groupMembers) {
                        // Same mapping as convertViewModel, except that the remark field is copied
                        // even when empty.
                        List<CubeGroupMemberViewModel> members = new ArrayList<>();
                        for (CubeGroupMember member:groupMembers){
                            CubeGroupMemberViewModel viewModel = new CubeGroupMemberViewModel();
                            viewModel.setCubeId(member.getCubeId());
                            viewModel.setUserFace(member.getSmallFace());
                            viewModel.setGroupCubeId(member.getGroupCubeId());
                            viewModel.setRemark(member.getRemark());
                            viewModel.setUserName(member.getRemark());
                            viewModel.setRole(member.getRole());
                            members.add(viewModel);
                        }
                        return members;
                    }
                });
    }
}
