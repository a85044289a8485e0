/*
 * Connects the app's own storage, REST API and screens to the CubeDataProvider hooks. Lookups read
 * users, contacts, groups, members and categories from the local database models and convert them
 * into the Cube model classes, often asking a remote repository when the local row is missing.
 * Query methods mostly return cold Observables that do nothing until the caller subscribes. Action
 * methods (mail, schedule, share, applet, group file, full-text-search upkeep) subscribe by
 * themselves and report only through toasts, logs, database writes, RxBus events or started
 * activities. Display names follow a recurring order: group-member remark, then contact remark,
 * then nickname, and last the raw cube id. Beyond the ApiFactory reference, shared state lives in
 * singletons such as UserSP, LoginSP, DatabaseFactory and the managers, so most calls rely on a
 * logged-in user being stored there.
 */
package com.garsavan.spap.data.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeCategoryViewModel;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.CubeGroupSummaryModel;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.CubeServiceModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.CubeWorkCondition;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.provider.CubeDataProvider;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.response.GroupMemberData;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.UserSummaryListData;
import com.garsavan.spap.data.model.servicenum.ServicenumberModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.repository.ContactRepository;
import com.garsavan.spap.data.repository.GroupRepository;
import com.garsavan.spap.data.repository.GroupTaskRepository;
import com.garsavan.spap.data.repository.ScheduleRepository;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.manager.AppletManager;
import com.garsavan.spap.manager.CategoryManager;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.FTSBusinessEngineManager;
import com.garsavan.spap.manager.FTSTempMetaBusinessManager;
import com.garsavan.spap.manager.ForbiddenManager;
import com.garsavan.spap.manager.GroupFileManager;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.manager.UserManager;
import com.garsavan.spap.manager.VcardManager;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.contact.card.ContactVcardActivity;
import com.garsavan.spap.ui.find.applet.details.AppletDetailsActivity;
import com.garsavan.spap.ui.find.applet.main.AppletMainActivity;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.find.schedule.ui.details.ScheduleDetailsActivity;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel;
import com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel;
import com.garsavan.spap.utils.ShareUtils;
import com.garsavan.spap.utils.StatisticsUtil;

import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Most public methods override CubeDataProvider hooks. queryDataBaseSchedule is the public,
 * non-override helper behind openScheduleDetails, and checkMailInfo and showLog are private
 * helpers of the mail entry points.
 */
public class AppDataProvider extends CubeDataProvider {
    /**
     * Log tag for the info lines that getGroup and getGroupMemberList write.
     */
    private static final String TAG = "AppDataProvider";

    private HashMap<Long, UserDBModel> mUserCacheMap = new HashMap<>();
    /**
     * ApiFactory singleton fetched once when the provider is created. getGroupInfo, the schedule
     * accept and join calls and the remote member lookups go through it, while getDownloadNum
     * calls ApiFactory.getInstance() again.
     */
    final ApiFactory mApiFactory = ApiFactory.getInstance();

    /**
     * The stream returned is the local user row looked up by cube and converted to a CubeUser.
     * When no row exists it emits null, so subscribers must check for null before reading fields.
     */
    @Override
    public Observable<CubeUser> queryUser(String cube) {
        //优先返回数据库的用户
        UserRepository.getInstance()
                .queryUser(cube)
                .map(new Func1<UserDBModel, CubeUser>() {
                    @Override
                    public CubeUser call(UserDBModel userDBModel) {
                        if (userDBModel == null) {
                            return null;
                        }
                        //缓存查询到的数据
                        DatabaseFactory.getUserDao()
                                .insertOrUpdate(userDBModel)
                                .subscribe(new OnNoneSubscriber());
                        CubeUser cubeUser = new CubeUser();
                        cubeUser.setSpapId(userDBModel.realmGet$spapId());
                        cubeUser.setCubeId(userDBModel.realmGet$cube());
                        cubeUser.setUserFace(userDBModel.realmGet$face());
                        cubeUser.setUserName(userDBModel.realmGet$nickname());
                        if (userDBModel.realmGet$contact() != null) {
                            cubeUser.setUserRemarkName(userDBModel.realmGet$contact().realmGet$remark());
                        }
                        return cubeUser;
                    }
                });

        //从本地数据库获取用户信息
        return DatabaseFactory.getUserDao()
                .queryUserByCube(cube)
                .map(new Func1<UserDBModel, CubeUser>() {
                    @Override
                    public CubeUser call(UserDBModel userDBModel) {
                        // The remark comes only from the linked contact record. A user with no
                        // contact keeps the remark unset, so display code has to fall back to the
                        // nickname set just above.
                        if (userDBModel != null) {
                            CubeUser cubeUser = new CubeUser();
                            cubeUser.setSpapId(userDBModel.realmGet$spapId());
                            cubeUser.setCubeId(userDBModel.realmGet$cube());
                            cubeUser.setUserFace(userDBModel.realmGet$face());
                            cubeUser.setUserName(userDBModel.realmGet$nickname());
                            if (userDBModel.realmGet$contact() != null) {
                                cubeUser.setUserRemarkName(userDBModel.realmGet$contact().realmGet$remark());
                            }
                            return cubeUser;
                        }
                        return null;
                    }
                });

    }

    /**
     * Converts whatever UserRepository.queryUser emits for the cube into a CubeUser with spap id,
     * cube id, full face and nickname. The mapper has no null guard, so a null model fails the
     * stream with a NullPointerException, whereas queryUser's local mapping turns null into null.
     */
    @Override
    public Observable<CubeUser> queryRemoteUser(String cube) {
        return UserRepository.getInstance()
                .queryUser(cube) //从远程获取
                .map(new Func1<UserDBModel, CubeUser>() {
                    @Override
                    public CubeUser call(UserDBModel userDBModel) {
                        CubeUser cubeUser = new CubeUser();
                        cubeUser.setSpapId(userDBModel.realmGet$spapId());
                        cubeUser.setCubeId(userDBModel.realmGet$cube());
                        cubeUser.setUserFace(userDBModel.realmGet$face());
                        cubeUser.setUserName(userDBModel.realmGet$nickname());
                        if (userDBModel.realmGet$contact() != null) {
                            cubeUser.setUserRemarkName(userDBModel.realmGet$contact().realmGet$remark());
                        }
                        return cubeUser;
                    }
                });
    }

    /**
     * Builds the contact list from the friend rows that ContactManager reads from the local store.
     * Each CubeUser carries the small face (sface), the nickname, the remark (an empty string when
     * absent), the spap id and, when a contact record exists, its cgId. Row order is kept.
     */
    @Override
    public Observable<List<CubeUser>> getContactList() {
        return ContactManager.getInstance()
                .queryFriendListFromDB()
                .filter(new Func1<List<UserDBModel>, Boolean>() {
                    // A null list is dropped here, so the subscriber gets no emission at all for
                    // it. The empty check inside the mapper then only sees empty lists, which
                    // yield an empty result.
                    @Override
                    public Boolean call(List<UserDBModel> userDBModels) {
                        return userDBModels != null;
                    }
                })
                .map(new Func1<List<UserDBModel>, List<CubeUser>>() {
                    @Override
                    public List<CubeUser> call(List<UserDBModel> userDBModels) {
                        List<CubeUser> cubeUserList = new ArrayList<>();
                        if (userDBModels == null || userDBModels.isEmpty()) {
                            return cubeUserList;
                        }
                        //对象转换
                        for (UserDBModel userDBModel : userDBModels) {
                            //过滤服务号
                            if (userDBModel.realmGet$cube().equals("s10003")) {
                                continue;
                            }
                            //如果有备注
                            String userRemarkName = "";
                            if (userDBModel.realmGet$contact() != null &&
                                    userDBModel.realmGet$contact().realmGet$remark() != null) {
                                userRemarkName = userDBModel.realmGet$contact().realmGet$remark();
                            }
                            String userName =  userDBModel.realmGet$nickname();
                            // With a contact record, the five-argument constructor also passes the
                            // contact's cgId. Without one, the four-argument form is used and that
                            // field is left to the constructor.
                            CubeUser cubeUser = userDBModel.realmGet$contact() != null
                                    ? new CubeUser(userDBModel.realmGet$cube(),
                                    userDBModel.realmGet$sface(), userName, userRemarkName, userDBModel.realmGet$contact().realmGet$cgId())
                                    : new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$sface(), userName, userRemarkName);
                            // The spap id is set afterwards because neither constructor takes it.
                            cubeUser.setSpapId(userDBModel.realmGet$spapId());
                            cubeUserList.add(cubeUser);
                        }
                        return cubeUserList;
                    }
                });
    }

    /**
     * Converts the stored categories one for one into CubeCategoryViewModel, copying id, name,
     * friend count, default flag, create time and update time in that order. A null list is
     * filtered out and an empty list becomes an empty result.
     */
    @Override
    public Observable<List<CubeCategoryViewModel>> getCategoryList() {
        return CategoryManager.getInstance()
                .queryCategoryListFromDB()
                .filter(new Func1<List<CategoryDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<CategoryDBModel> categoryDBModels) {
                        return categoryDBModels != null;
                    }
                })
                .map(new Func1<List<CategoryDBModel>, List<CubeCategoryViewModel>>() {
                    @Override
                    public List<CubeCategoryViewModel> call(List<CategoryDBModel> categoryDBModels) {
                        List<CubeCategoryViewModel> viewModelList = new ArrayList<>();
                        if (categoryDBModels == null || categoryDBModels.isEmpty()) {
                            return viewModelList;
                        }
                        //对象转换
                        for (CategoryDBModel categoryDBModel : categoryDBModels) {
                            CubeCategoryViewModel viewModel = new CubeCategoryViewModel(categoryDBModel.realmGet$categoryId(),
                                    categoryDBModel.realmGet$categoryName(),
                                    categoryDBModel.realmGet$friendCount(),
                                    categoryDBModel.realmGet$isDefaultCategory(),
                                    categoryDBModel.realmGet$createTime(),
                                    categoryDBModel.realmGet$updateTime());
                            viewModelList.add(viewModel);
                        }
                        return viewModelList;
                    }
                });
    }

    /**
     * Reads the group row by cube and builds a CubeGroup. Its membership flag comes from
     * GroupDBModel.isContainsById with the logged-in user's id from UserSP. A missing row maps to
     * a null emission.
     */
    @Override
    public Observable<CubeGroup> getGroup(String groupCube) {
        LogUtil.i(TAG, "cloudz getGroup cubeId=" + groupCube);
        return DatabaseFactory.getGroupDao()
                .queryGroupByCube(groupCube) //从数据库查询
                .map(new Func1<GroupDBModel, CubeGroup>() {
                    @Override
                    public CubeGroup call(GroupDBModel groupDBModel) {
                        if (groupDBModel == null) {
                            return null;
                        }
                        // The row's isDel, role and isDisabled values all go into the constructor,
                        // together with the computed membership flag.
                        CubeGroup group = new CubeGroup(groupDBModel.realmGet$cube(), groupDBModel.realmGet$face(), groupDBModel.realmGet$groupName(),
                                groupDBModel.realmGet$isDel(), GroupDBModel.isContainsById(groupDBModel, UserSP.getInstance().getUserID()),
                                groupDBModel.realmGet$role(), groupDBModel.realmGet$isDisabled());
                        group.setGroupNum(groupDBModel.realmGet$groupNum());
                        // The disabled value passed to the constructor is replaced by -1 here, so
                        // groups read from the database always report -1. Only getGroupInfo can
                        // report 1, taken from the server's answer.
                        group.setIsDisabled(-1);
                        return group;
                    }
                });
    }

    @Override
    public Observable<CubeGroup> getGroupInfo(String groupCube) {
        // Fetches the group from the server by cube, passing 0 and 0 as the two extra arguments.
        // It copies cube, face, name, role and group number, so groupInfoData.group must be
        // non-null. A null response maps to a null emission.
        return mApiFactory.queryGroupInfoByCube(groupCube,0,0)
                .map(new Func1<GroupInfoData, CubeGroup>() {
                    @Override
                    public CubeGroup call(GroupInfoData groupInfoData) {
                        if (groupInfoData != null){
                            CubeGroup group = new CubeGroup();
                            group.setCubeId(groupInfoData.group.cube);
                            group.setGroupFace(groupInfoData.group.face);
                            group.setGroupName(groupInfoData.group.groupName);
                            group.setRole(groupInfoData.group.role);
                            group.setGroupNum(groupInfoData.group.groupNum);
                            // Only an exact 1 from the server is kept and every other value
                            // collapses to -1. For example, isDisabled 1 gives 1, while 0 or 2
                            // both give -1.
                            group.setIsDisabled(groupInfoData.group.isDisabled == 1 ? 1 : -1);
                            return group;
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<List<CubeGroup>> getGroupList() {
        // Turns each emitted list of local group summaries into a list of CubeGroup. The inner
        // Observable.from/toList pair emits exactly one list per upstream list, and an empty input
        // gives an empty list. A null input would fail inside Observable.from, so the repository
        // must emit a list.
        return GroupRepository.getInstance()
                .queryGroupAbstractListFromLocal() //从数据库查询
                .flatMap(new Func1<List<GroupSummaryDBModel>, Observable<List<CubeGroup>>>() {
                    @Override
                    public Observable<List<CubeGroup>> call(List<GroupSummaryDBModel> groupDBModels) {
                        return Observable.from(groupDBModels)
                                .flatMap(new Func1<GroupSummaryDBModel, Observable<CubeGroup>>() {
                                    @Override
                                    public Observable<CubeGroup> call(GroupSummaryDBModel summaryDBModel) {
                                        // Summary rows hold no member list, so the membership flag
                                        // is always false here. As in getGroup, the disabled flag
                                        // is then overwritten with -1.
                                        CubeGroup group = new CubeGroup(summaryDBModel.realmGet$cube(), summaryDBModel.realmGet$face(), summaryDBModel.realmGet$groupName(),
                                                summaryDBModel.realmGet$isDel(), false, summaryDBModel.realmGet$role(), summaryDBModel.realmGet$isDisabled());
                                        group.setGroupNum(summaryDBModel.realmGet$groupNum());
                                        group.setIsDisabled(-1);
                                        // Observable.just emits synchronously, so the merging
                                        // flatMap keeps the summaries in their original order in
                                        // the final list.
                                        return Observable.just(group);
                                    }
                                }).toList();
                    }
                });
    }

    @Override
    public Observable<CubeGroupMember> getGroupMember(final String groupCube, final String memberCube) {
        // Resolves one member of a group. A local contact for the member cube wins; otherwise the
        // member is requested through GroupRepository. memberId is the member cube followed by the
        // group cube, e.g. member "u1" in group "g9" gives "u1g9".
        return DatabaseFactory.getContactDao().queryContactByCubeId(memberCube)
                .flatMap(new Func1<UserDBModel, Observable<CubeGroupMember>>() {
                    @Override
                    public Observable<CubeGroupMember> call(UserDBModel userDBModel) {
                        if (userDBModel != null) {
                            CubeGroupMember cubeGroupMember = new CubeGroupMember();
                            cubeGroupMember.setMemberId(userDBModel.realmGet$cube() + groupCube);
                            cubeGroupMember.setCubeId(userDBModel.realmGet$cube());
                            cubeGroupMember.setGroupCubeId(groupCube);
                            // The display text falls back from the contact remark to the nickname,
                            // and TextUtils.isEmpty treats null and empty alike. Role is not set
                            // on this path, only on the repository path below.
                            if (!TextUtils.isEmpty(userDBModel.realmGet$remark())) {
                                cubeGroupMember.setRemark(userDBModel.realmGet$remark());
                            } else {
                                cubeGroupMember.setRemark(userDBModel.realmGet$nickname());
                            }
                            cubeGroupMember.setSmallFace(userDBModel.realmGet$sface());

                            return Observable.just(cubeGroupMember);
                        } else {
                            // With no contact for this cube, the repository is asked with the
                            // false flag, and the member is built from its group member model,
                            // role included.
                            return GroupRepository.getInstance()
                                    .queryGroupMember(groupCube, memberCube, false)//从远程获取
                                    .map(new Func1<GroupMemberDBModel, CubeGroupMember>() {
                                        @Override
                                        public CubeGroupMember call(GroupMemberDBModel groupMemberDBModel) {
                                            CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                            cubeGroupMember.setMemberId(groupMemberDBModel.realmGet$cube() + groupMemberDBModel.realmGet$groupCube());
                                            cubeGroupMember.setCubeId(groupMemberDBModel.realmGet$cube());
                                            cubeGroupMember.setGroupCubeId(groupMemberDBModel.realmGet$groupCube());
                                            if (!TextUtils.isEmpty(groupMemberDBModel.realmGet$remark())) {
                                                cubeGroupMember.setRemark(groupMemberDBModel.realmGet$remark());
                                            } else {
                                                cubeGroupMember.setRemark(groupMemberDBModel.realmGet$nickname());
                                            }
                                            cubeGroupMember.setSmallFace(groupMemberDBModel.realmGet$sFace());
                                            cubeGroupMember.setRole(groupMemberDBModel.realmGet$role());
                                            return cubeGroupMember;
                                        }
                                    });
                        }

                    }
                });
    }

    @Override
    public Observable<CubeGroupMember> getGroupMemberFromDB(final String groupCube, final String memberCube) {
        // Gives the same output as getGroupMember, but reads the local group member table first.
        // The group-specific remark and the role are used whenever that row exists, and only a
        // missing row leads to the repository request.
        return DatabaseFactory.getGroupMemberDao()
                .queryGroupMemberByCube(groupCube, memberCube) //从数据库查询
                .flatMap(new Func1<GroupMemberDBModel, Observable<CubeGroupMember>>() {
                    @Override
                    public Observable<CubeGroupMember> call(GroupMemberDBModel groupDBModel) {
                        if (groupDBModel != null) {
                            CubeGroupMember cubeGroupMember = new CubeGroupMember();
                            cubeGroupMember.setMemberId(groupDBModel.realmGet$cube() + groupDBModel.realmGet$groupCube());
                            cubeGroupMember.setCubeId(groupDBModel.realmGet$cube());
                            cubeGroupMember.setGroupCubeId(groupDBModel.realmGet$groupCube());
                            if (!TextUtils.isEmpty(groupDBModel.realmGet$remark())) {
                                cubeGroupMember.setRemark(groupDBModel.realmGet$remark());
                            } else {
                                cubeGroupMember.setRemark(groupDBModel.realmGet$nickname());
                            }
                            cubeGroupMember.setSmallFace(groupDBModel.realmGet$sFace());
                            cubeGroupMember.setRole(groupDBModel.realmGet$role());
                            return Observable.just(cubeGroupMember);
                        } else {
                            return GroupRepository.getInstance()
                                    .queryGroupMember(groupCube, memberCube, false)//从远程获取
                                    .map(new Func1<GroupMemberDBModel, CubeGroupMember>() {
                                        @Override
                                        public CubeGroupMember call(GroupMemberDBModel groupMemberDBModel) {
                                            CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                            cubeGroupMember.setMemberId(groupMemberDBModel.realmGet$cube() + groupMemberDBModel.realmGet$groupCube());
                                            cubeGroupMember.setCubeId(groupMemberDBModel.realmGet$cube());
                                            cubeGroupMember.setGroupCubeId(groupMemberDBModel.realmGet$groupCube());
                                            if (!TextUtils.isEmpty(groupMemberDBModel.realmGet$remark())) {
                                                cubeGroupMember.setRemark(groupMemberDBModel.realmGet$remark());
                                            } else {
                                                cubeGroupMember.setRemark(groupMemberDBModel.realmGet$nickname());
                                            }
                                            cubeGroupMember.setSmallFace(groupMemberDBModel.realmGet$sFace());
                                            cubeGroupMember.setRole(groupMemberDBModel.realmGet$role());
                                            return cubeGroupMember;
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public CubeGroupMember getGroupMemberSync(final String groupCube, final String memberCube) {
        // Synchronous variant in which both lookups run up front. The remark is the group remark,
        // then the contact remark, then the group nickname; e.g. an empty group remark with
        // contact remark "Ann" gives "Ann". Without a group member row the result is null even if
        // a contact exists.
        UserDBModel userDBModel = DatabaseFactory.getContactDao().queryContactByCubeIdSync(memberCube);
        GroupMemberDBModel groupDBModel = GroupRepository.getInstance().queryGroupMemberSync(groupCube, memberCube);
        if (groupDBModel != null) {
            String remark;
            if (!TextUtils.isEmpty(groupDBModel.realmGet$remark())) {
                remark = groupDBModel.realmGet$remark();
            } else if (userDBModel != null && !TextUtils.isEmpty(userDBModel.realmGet$remark())) {
                remark = userDBModel.realmGet$remark();
            } else {
                remark = groupDBModel.realmGet$nickname();
            }
            // Uses the four-argument constructor, so the role is not carried in this result.
            return new CubeGroupMember(groupDBModel.realmGet$cube(), groupCube, remark, groupDBModel.realmGet$sFace());
        }
        return null;
    }

    @Override
    public CubeGroupMember getGroupMemberRemarkSync(final String groupCube, final String memberCube) {
        // Returns the raw group remark with no fallback, so it may be null or empty when the
        // member has none. The result is null only when the member row itself is missing.
        GroupMemberDBModel groupDBModel = GroupRepository.getInstance().queryGroupMemberSync(groupCube, memberCube);
        if (groupDBModel != null) {
            String remark = groupDBModel.realmGet$remark();
            return new CubeGroupMember(groupDBModel.realmGet$cube(), groupCube, remark, groupDBModel.realmGet$sFace());
        }
        return null;
    }

    @Override
    public CubeUser getCubeUserSync(String cubeId) {
        // Synchronous user lookup by cube that returns null when the row is missing. Otherwise it
        // builds a CubeUser with the full face (not the small face used in getContactList), the
        // nickname, and the contact remark or an empty string.
        UserDBModel userDBModel = DatabaseFactory.getUserDao().queryUserByCubeSync(cubeId);
        if (userDBModel == null) {
            return null;
        }
        String remark = (userDBModel.realmGet$contact() != null && userDBModel.realmGet$contact().realmGet$remark() != null) ? userDBModel.realmGet$contact().realmGet$remark() : "";
        String userName = userDBModel.realmGet$nickname();
        return new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userName, remark);
    }

    @Override
    public Observable<List<CubeGroupMember>> getGroupMemberList(final String groupCube) {
        LogUtil.i(TAG, "cloudz getGroupMemberList==> groupCube=" + groupCube);
        // Emits members only for a group whose row exists locally; the members themselves come
        // from GroupManager's local list.
        return DatabaseFactory.getGroupDao()
                .queryGroupByCube(groupCube) //从数据库查询
                .flatMap(new Func1<GroupDBModel, Observable<List<CubeGroupMember>>>() {
                    @Override
                    public Observable<List<CubeGroupMember>> call(final GroupDBModel groupDBModel) {
                        if (groupDBModel == null) {
                            return null;
                        }
                        return GroupManager.getInstance()
                                .queryGroupMemberListFromLocal(groupCube) //从数据库查询群成员列表
                                .map(new Func1<List<GroupMemberDBModel>, List<CubeGroupMember>>() {
                                    @Override
                                    public List<CubeGroupMember> call(List<GroupMemberDBModel> groupMemberDBModelList) {
                                        //组装CubeGroupMember对象
                                        if (groupMemberDBModelList != null && !groupMemberDBModelList.isEmpty()) {
                                            List<CubeGroupMember> groupMemberList = new ArrayList<>();
                                            for (GroupMemberDBModel memberDBModel : groupMemberDBModelList) {
                                                // Each member gets its remark, or its nickname when
                                                // the remark is empty, plus the small face. Unlike
                                                // queryGroupMemberList, the role is not copied.
                                                groupMemberList.add(new CubeGroupMember(memberDBModel.realmGet$cube(), groupCube,
                                                        TextUtils.isEmpty(memberDBModel.realmGet$remark()) ? memberDBModel.realmGet$nickname() : memberDBModel.realmGet$remark(),
                                                        memberDBModel.realmGet$sFace()));
                                            }

                                            return groupMemberList;
                                        }
                                        // A null or empty member list is emitted as null rather
                                        // than as an empty list, so subscribers must null-check.
                                        return null;
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<CubeGroupMember>> queryGroupMemberList(String groupCube) {
        // Reads local members first, with role included. When the local list is null or empty, the
        // result comes entirely from GroupManager.queryGroupMemberByCube, so the two sources are
        // never merged.
        return GroupManager.getInstance()
                .queryGroupMemberListFromLocal(groupCube) //从数据库查询
                .flatMap(new Func1<List<GroupMemberDBModel>, Observable<List<CubeGroupMember>>>() {
                    @Override
                    public Observable<List<CubeGroupMember>> call(List<GroupMemberDBModel> dbModelList) {
                        if (dbModelList != null && dbModelList.size() > 0) {
                            List<CubeGroupMember> groupMemberList = new ArrayList<>();
                            for (GroupMemberDBModel dbModel : dbModelList) {
                                CubeGroupMember groupMember;
                                // The five-argument constructor also carries the role, which the
                                // other list methods leave out.
                                groupMember = new CubeGroupMember(dbModel.realmGet$cube(), groupCube,
                                        TextUtils.isEmpty(dbModel.realmGet$remark()) ? dbModel.realmGet$nickname() : dbModel.realmGet$remark(),
                                        dbModel.realmGet$sFace(), dbModel.realmGet$role());

                                groupMemberList.add(groupMember);
                            }
                            return Observable.just(groupMemberList);
                        } else { //如果本地数据为空，则从远程请求
                            return GroupManager.getInstance().queryGroupMemberByCube(groupCube);
                        }
                    }
                });

    }

    /**
     * Gate for the mail entry points. With no account from MailManager it shows the bind-account
     * dialog and returns false, and the callers stop there. Because a dialog is shown, the context
     * must be able to host an AlertDialog, in practice an Activity on the main thread.
     */
    private boolean checkMailInfo(Context context) {
        //判断当前用户是否绑定信息
        if (MailManager.getInstance().getAccount() == null) {//没有绑定
            showLog(context);
            return false;
        }
        return true;
    }

    private void showLog(Context mContext) {
        // Builds a cancelable prompt with two buttons. Nothing is returned, so the calling flow
        // has already ended by the time the user answers.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage("未绑定邮箱,去添加邮箱账号？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens AddAccountActivity with the same context that was given to checkMailInfo.
                AddAccountActivity.start(mContext);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void starWriteMail(Context context, String cube) {
        // Opens the compose screen with a single recipient. The cube argument is used directly as
        // the recipient address: MailUtil derives the display name from it, and it becomes the
        // address of the only MailAddressDBModel.
        if (!checkMailInfo(context)) {
            return;
        }
        WriteMailModel writeMailModel = new WriteMailModel();
        writeMailModel. mMessage = new MailMessageViewModel();
        String userName = MailUtil.getDefaultNameByEmail(cube);
        writeMailModel. mMessage.toList = new ArrayList<>();
        writeMailModel.mMessage.toList.add(new MailAddressDBModel(cube, userName));
        // writeType 0 is the value every compose entry in this class uses. The mail task manager
        // is started after the screen is launched.
        writeMailModel.writeType=0;
        WriteMailActivity.start( context,writeMailModel);
        MailTaskManager.getInstance().startTask();
    }

    @Override
    public void startMail(final Context context, final String cube) {
        // Entry point from a chat. After the statistics event and the account check, it loads the
        // default account, then the contact's vcard. It opens the compose screen prefilled with
        // the vcard email when that email is valid, or empty otherwise.
        StatisticsUtil.onEvent(context, "A_P_MESSAGE_EMAIL_NWE", "消息写邮件入口");
        //判断当前用户是否绑定信息
        if (!checkMailInfo(context)) {
            return;
        }
        MailManager.getInstance().queryDefaultAccount()
                .compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(new MailSubscriber<MailAccountViewModel>() {
                    @Override
                    protected void _onNext(MailAccountViewModel mailAccountViewModel) {
                        // A null default account only shows a toast. Errors from the account query
                        // are ignored, so in that case nothing opens at all.
                        if (mailAccountViewModel != null) {
                            VcardManager.getInstance()
                                    .queryContactVcardByCube(cube)
                                    .compose(RxSchedulers.<VcardDetailsViewModel>io_main())
                                    .subscribe(new ApiSubscriber<VcardDetailsViewModel>(context) {
                                        @Override
                                        protected void _onNext(VcardDetailsViewModel vcardDetailsViewModel) {
                                            if (vcardDetailsViewModel != null && vcardDetailsViewModel.email.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$")) {
                                                String text = vcardDetailsViewModel.email;
                                                if (TextUtils.isEmpty(text)) {
                                                    WriteMailModel writeMailModel = new WriteMailModel();
                                                    writeMailModel.writeType = 0;
                                                    WriteMailActivity.start(context, writeMailModel);
                                                    MailTaskManager.getInstance().startTask();

                                                } else {
                                                    // The recipient address is the vcard email, and its
                                                    // display name is derived from it by MailUtil.
                                                    WriteMailModel writeMailModel = new WriteMailModel();
                                                    writeMailModel.mMessage = new MailMessageViewModel();
                                                    String userName = MailUtil.getDefaultNameByEmail(text);
                                                    writeMailModel.mMessage.toList = new ArrayList<>();
                                                    writeMailModel.mMessage.toList.add(new MailAddressDBModel(text, userName));
                                                    writeMailModel.writeType = 0;
                                                    WriteMailActivity.start(context, writeMailModel);
                                                    MailTaskManager.getInstance().startTask();

                                                }
                                            } else {
                                                // When there is no vcard, or its email fails the
                                                // pattern, the compose screen still opens, only
                                                // without recipients.
                                                WriteMailModel writeMailModel = new WriteMailModel();
                                                writeMailModel.writeType = 0;
                                                WriteMailActivity.start(context, writeMailModel);
                                                MailTaskManager.getInstance().startTask();

                                            }

                                        }

                                        @Override
                                        protected void _onError(String message, int code) {
                                            // A failed vcard request also opens a blank compose
                                            // screen and starts the mail task manager, then logs
                                            // the message and code.
                                            WriteMailModel writeMailModel = new WriteMailModel();
                                            writeMailModel.writeType = 0;
                                            WriteMailActivity.start(context, writeMailModel);
                                            MailTaskManager.getInstance().startTask();
                                            LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + code + "");
                                        }

                                        @Override
                                        protected void _onCompleted() {

                                        }
                                    });


                        } else {
                            ToastUtil.showToast("未绑定邮箱");
                        }

                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(int code, String message) {

                    }
                });

    }


    @Override
    public void startOutMail(final Context context) {
        //默认账号
        MailManager.getInstance().queryDefaultAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<MailAccountViewModel>() {
                    @Override
                    protected void _onNext(MailAccountViewModel mailAccountViewModel) {
                        StatisticsUtil.onEvent(context, "A_C_EMAIL_MENU", "邮箱模块入口");
                        MailListActivity.start((Activity) context, mailAccountViewModel, false, true);

                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(int code, String message) {

                    }
                });
    }

    @Override
    public void addToSchedule(Context context, String cubeId) {
        // Opens schedule creation for the cube with the flag set to true. As in startOutMail, the
        // context must be an Activity because of the cast.
        CreateScheduleActivity.start((Activity) context, cubeId, true);
    }

    @Override
    public void openScheduleDetails(Context context, long scheduleId, final String scheIdEncrypt, final int scheduleIndex, long messageSN) {
        // Delegates to queryDataBaseSchedule with the same arguments.
        queryDataBaseSchedule(context, scheduleId, scheIdEncrypt, scheduleIndex, messageSN);
    }

    public void queryDataBaseSchedule(final Context context, final long scheduleId, final String scheIdEncrypt, final int scheduleIndex, final long messageSN) {
        // Loads the schedule by its encrypted key and attaches a user model to every member. It
        // then opens ScheduleDetailsActivity in chat mode with the schedule, index and message
        // serial number. Failures show the server message as a toast and are logged.
        ApiSubscriber<ScheduleViewModel> subscriber = new ApiSubscriber<ScheduleViewModel>(context) {
            @Override
            protected void _onNext(ScheduleViewModel scheduleViewModel) {
                // Receives the schedule after its member list has been rebuilt with user models.
                ScheduleDetailsActivity.startFromChat(context, scheIdEncrypt, scheduleViewModel, scheduleIndex, messageSN);
            }

            @Override
            protected void _onError(String message, int code) {
                ToastUtil.showToast(context, message);
                LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + code + "");
            }

            @Override
            protected void _onCompleted() {

            }
        };
        ScheduleRepository.getInstance()
                .scheduleDetailsByKey(scheIdEncrypt)
                .compose(RxSchedulers.<ScheduleData>io_main())
                .flatMap(new Func1<ScheduleData, Observable<ScheduleViewModel>>() {
                    @Override
                    public Observable<ScheduleViewModel> call(ScheduleData scheduleData) {
                        // Unwraps the response. scheduleData must be non-null, and its schedule is
                        // what the rest of the chain works on.
                        return Observable.just(scheduleData.schedule);
                    }
                })
                .flatMap(new Func1<ScheduleViewModel, Observable<ScheduleViewModel>>() {
                    @Override
                    public Observable<ScheduleViewModel> call(final ScheduleViewModel scheduleViewModel) {
                        //获取用户信息

                        final List<MemberModel> memberModels = scheduleViewModel.members;
                        if (memberModels == null && memberModels.size() == 0) {
                            return Observable.just(null);
                        }
                        // Each member is looked up by memberId and gets the user model written
                        // into it in place. flatMap merges in completion order, so the rebuilt
                        // list can be ordered differently from the original when lookups finish
                        // out of order. A member whose lookup emits nothing is dropped.
                        return Observable.from(memberModels)
                                .flatMap(new Func1<MemberModel, Observable<MemberModel>>() {
                                    @Override
                                    public Observable<MemberModel> call(final MemberModel memberModel) {
                                        return UserRepository.getInstance()
                                                .queryUserById(memberModel.memberId)
                                                .flatMap(new Func1<UserDBModel, Observable<MemberModel>>() {
                                                    @Override
                                                    public Observable<MemberModel> call(UserDBModel userDBModel) {
                                                        memberModel.user = userDBModel;
                                                        return Observable.just(memberModel);
                                                    }
                                                });
                                    }
                                })
                                .toList()
                                .flatMap(new Func1<List<MemberModel>, Observable<ScheduleViewModel>>() {
                                    @Override
                                    public Observable<ScheduleViewModel> call(List<MemberModel> memberModels) {
                                        // Replaces the member list on the same view model instance
                                        // that came from the server, so the emitted object is the
                                        // original one with enriched members.
                                        scheduleViewModel.members = memberModels;
                                        return Observable.just(scheduleViewModel);
                                    }
                                });

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public Observable<List<CubeServiceModel>> getMenusList(String serviceId) {
        // Returns the service menu entries. A null model from ContactManager is filtered out;
        // otherwise its list field is emitted as is, which may itself be null.
        return ContactManager.getInstance()
                .getMenusList(serviceId)
                .filter(new Func1<ServicenumberModel, Boolean>() {
                    @Override
                    public Boolean call(ServicenumberModel servicenumberModel) {
                        return servicenumberModel != null;
                    }
                })
                .map(new Func1<ServicenumberModel, List<CubeServiceModel>>() {
                    @Override
                    public List<CubeServiceModel> call(ServicenumberModel models) {
                        return models.list;
                    }
                })
                .doOnError(null);
    }

    @Override
    public void syncAndSaveServiceNumInfo(String cube) {
        // Asks RecentSessionDataCenter to refresh the one session for this cube; nothing is
        // returned.
        RecentSessionDataCenter.getInstance()
                .refreshSingle(cube);
    }

    @Override
    public void getSyncServiceFocus(String serviceId) {
        // Fetches the service focus list and fans it out. The whole model goes to UserSP, and each
        // entry is pushed into both full-text-search stores. The "s10003" entry also gets a user
        // row and a notification setting, and every entry is finally written as a
        // ServiseFocusListDBModel. The application context is used, so no screen is needed, and
        // errors are only logged.
        ContactRepository.getInstance()
                .getServiceFocusList(serviceId)
                .subscribe(new ApiSubscriber<ServiseFocusListModel>(SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(ServiseFocusListModel serviseFocusListModel) {
                        if (serviseFocusListModel != null && serviseFocusListModel.list != null) {
                            //添加到缓存中
                            UserSP.getInstance().saveServiceFocusListModel(serviseFocusListModel);
                            List<CubeUser> cubeUserList = new ArrayList<>();
                            // First pass: one CubeUser per entry, built from the service cube, the
                            // header face and the name.
                            for (ServiseFocusListModel.FocusList model : serviseFocusListModel.list) {
                                // Each entry's head must be non-null, since its faces are read
                                // here and again for the database rows below.
                                CubeUser cubeUser = new CubeUser();
                                cubeUser.setCubeId(model.sCube);
                                cubeUser.setUserFace(model.head.face);
                                cubeUser.setUserName(model.name);
                                cubeUserList.add(cubeUser);
                                //更新全局搜索的数据
                                FTSTempMetaBusinessManager.getInstance().insertOrUpdateUserToFTSTempMeta(cubeUser);
                                //向Engine库插入新的联系人数据
                                FTSBusinessEngineManager.getInstance().insertOrUpdateUserToFtsEngine(cubeUser);

                                //缓存到database
                                if (model.sCube.equals("s10003")) {
                                    // Only this one service cube is stored as a user. It is marked
                                    // as a friend and not deleted, with sex 1 and full, large and
                                    // small faces, and is written with a fire-and-forget
                                    // insertOrUpdate.
                                    UserDBModel dbModel = new UserDBModel();
                                    dbModel.realmSet$cube(model.sCube);
                                    dbModel.realmSet$nickname(model.name);
                                    dbModel.realmSet$sex(1);
                                    dbModel.realmSet$serviceId(model.serviceId);
                                    dbModel.realmSet$face(model.head.face);
                                    dbModel.realmSet$lface(model.head.lface);
                                    dbModel.realmSet$sface(model.head.sface);
                                    dbModel.realmSet$isFriend(true);
                                    dbModel.realmSet$isDelete(false);
                                    // The notification setting is keyed by the current Cube user
                                    // and the service cube and takes the entry's refuse value.
                                    // CubeSpUtil.getCubeUser() must return a stored user, or this
                                    // throws.
                                    String cube = CubeSpUtil.getCubeUser().getCubeId();
                                    CubeSpUtil.setUserOrGroupNotify(cube, model.sCube, model.refuse);
                                    DatabaseFactory.getUserDao()
                                            .insertOrUpdate(dbModel)
                                            .subscribe(new OnNoneSubscriber());
                                }

                            }
                            // 同步数据到database
                            List<ServiseFocusListDBModel> focusListDBModels = new ArrayList<>();
                            // Second pass over the same list builds one database row per entry,
                            // including the "s10003" one. Its header holds face, sface, lface and
                            // ssface.
                            for (int i = 0; i < serviseFocusListModel.list.size(); i++) {
                                ServiseFocusListModel.FocusList model = serviseFocusListModel.list.get(i);
                                HeardDataDBModel dbModel = new HeardDataDBModel(model.head.face, model.head.sface, model.head.lface, model.head.ssface);
                                focusListDBModels.add(new ServiseFocusListDBModel(model.name, model.desc, model.updateTime, model.serviceId, dbModel));
                            }
                            // All rows are saved in one insertOrUpdate whose result is ignored.
                            DatabaseFactory.getServicenumDao()
                                    .insertOrUpdate(focusListDBModels)
                                    .subscribe(new OnNoneSubscriber());
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + code + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public Observable<Boolean> isFriend(String cube) {
        // Reports friendship as ContactManager does, whereas isFriendFromDB asks the contact DAO
        // directly.
        return ContactManager.getInstance().queryFriendByCubeId(cube);
    }

    @Override
    public Observable<Boolean> isFriendFromDB(String cube) {
        return DatabaseFactory.getContactDao()
                .isFriendObs(cube);
    }

    @Override
    public boolean showShare(Context context, String serviceId, CubeMessage message) {
        // Shows the share menu for the message and always returns false, whatever the menu does.
        // shareFeture and showShareFile follow the same pattern.
        ShareUtils.showShareMenu(context, serviceId, message);
        return false;
    }

    @Override
    public boolean shareFeture(Context context, String type, String iconUrl, Bitmap shareBitmap, String url) {
        // The arguments go on in the order type, iconUrl, url, shareBitmap, which differs from
        // this method's own parameter order.
        ShareUtils.showShareMenu(context, type, iconUrl, url, shareBitmap);
        return false;
    }

    @Override
    public boolean showShareFile(Context context, CubeMessage message) {
        ShareUtils.showShareMenuFile(context, message);
        return false;
    }

    @Override
    public void openVcardById(Context context, long vCardId) {
        // Opens the contact card screen in card-share mode for the given vcard id.
        ContactVcardActivity.startFromCardShare(context, vCardId);
    }

    /**
     * 同步群组信息
     *
     * @param groupCube
     */
    @Override
    public void syncGroupInfo(String groupCube) {
        // Fire-and-forget: SyncDataTask does the sync, and nothing comes back to the caller.
        SyncDataTask.syncGroupDetail(groupCube);
    }

    @Override
    public Observable<Boolean> recommendContact(List<String> memberCubes, String groupCube, int type) {
        // Passes the member cubes, group and type straight to GroupManager.recommendMulti and
        // returns its stream.
        return GroupManager.getInstance().recommendMulti(memberCubes, groupCube, type);
    }

    @Override
    public Observable<Boolean> checkIsGroupMaster(String groupCube) {
        // Returns true only when a user is stored in UserSP, the group summary exists, and the
        // summary's role is 1 or 2. Role 3 or a missing summary gives false. The role comes from
        // the summary row, not from a member lookup.
        return GroupManager.getInstance()
                .queryGroupSummaryByCube(groupCube)
                .map(new Func1<GroupSummaryDBModel, Boolean>() {
                    @Override
                    public Boolean call(GroupSummaryDBModel summaryDBModel) {
                        // The stored user is only checked for presence; its id is not compared
                        // with anything.
                        UserDBModel user = UserSP.getInstance().getUserInfo();
                        if (user == null || summaryDBModel == null) {
                            return false;
                        } else if (summaryDBModel.realmGet$role() == 1
                                || summaryDBModel.realmGet$role() == 2) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    /**
     * 根据cube获取用户
     *
     * @param cubes
     */
    @Override
    public void queryUserInfoByCube(final Context context, final List<String> cubes) {
        // Subscribes at once with the caller's context; failures are logged with message and code.
        UserManager.getInstance()
                .queryUserInfoByCubes(cubes)
                .subscribe(new ApiSubscriber<List<UserSummaryListData.UserSummaryData>>(context) {
                    @Override
                    protected void _onNext(List<UserSummaryListData.UserSummaryData> userSummaryDatas) {
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + code + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 查询群组任务是否被删除
     *
     * @param groupCube
     * @param uuid
     */
    @Override
    public Observable<Boolean> queryGroupTaskIsDel(String groupCube, String uuid) {
        return GroupManager.getInstance().queryGroupTaskIsDel(groupCube, uuid);
    }

    /**
     * 获取服务号信息
     */
    @Override
    public Observable<CubeUser> queryServiceNumInfo(String cube) {
        // Unlike queryUser, the name shown is the remark when one exists and the nickname
        // otherwise. Remark "Ops" with nickname "Svc" gives name "Ops" and remark "Ops", while no
        // remark gives name "Svc" and remark "". A missing row maps to null, and with a contact
        // the cgId is passed too.
        return DatabaseFactory.getUserDao()
                .queryUserByCube(cube)
                .map(new Func1<UserDBModel, CubeUser>() {
                    @Override
                    public CubeUser call(UserDBModel userDBModel) {
                        if (userDBModel == null) {
                            return null;
                        }
                        String remark = (userDBModel.realmGet$contact() != null && userDBModel.realmGet$contact().realmGet$remark() != null) ? userDBModel.realmGet$contact().realmGet$remark() : "";
                        String userName;
                        if (TextUtils.isEmpty(remark)) {
                            userName = userDBModel.realmGet$nickname();
                        } else {
                            userName = remark;
                        }
                        if (userDBModel.realmGet$contact() != null) {
                            return new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userName, remark, userDBModel.realmGet$contact().realmGet$cgId());
                        }
                        return new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userName, remark);
                    }
                });
    }

    /**
     * 根据Cube获取到群组GroupID和GroupNumber
     *
     * @param groupCube
     */
    @Override
    public Observable<CubeGroupSummaryModel> getGroupIdByCube(String groupCube) {
        // A missing summary is filtered out, so the stream completes without emitting rather than
        // emitting null. Otherwise group number, group id, disabled flag and role are copied from
        // the summary.
        return GroupManager.getInstance()
                .queryGroupSummaryByCube(groupCube)
                .filter(groupSummaryDBModel -> groupSummaryDBModel != null)
                .map(summaryDBModel -> {
                    CubeGroupSummaryModel model = new CubeGroupSummaryModel();
                    model.groupNum = summaryDBModel.realmGet$groupNum();
                    model.groupId = summaryDBModel.realmGet$groupId();
                    model.isDisabled = summaryDBModel.realmGet$isDisabled();
                    model.role = summaryDBModel.realmGet$role();
                    return model;
                });
    }

    /**
     * @param groupId
     * @param paths   文件路径
     */
    @Override
    public void startUploadFile(Context context, String groupId, String path, ArrayList<String> paths) {
        // GroupFileManager gets the application context rather than the context argument, plus the
        // single path, parent "0" and the path list.
        GroupFileManager.sendGroupFile(SpapApplication.getContext(), groupId, path, "0", paths);
    }

    /**
     * 更新数据库中的本地地址
     *
     * @param groupCube
     * @param fileMessage
     */
    @Override
    public void updateGroupFile(Context context, String groupCube, FileMessage fileMessage, boolean updateFromMessage) {

        LogUtil.e("从消息页下载成功的数据:" + fileMessage.toString());
        // Links a file downloaded from a chat message to the group file table. An existing row
        // with the same serial number gets its local path updated; otherwise a new row is built
        // from the message. Either way the row is saved with insertOrUpdate. The chain is
        // subscribed here with OnNoneSubscriber, so the caller gets no result.
        DatabaseFactory.getGroupFileDao()
                .queryGroupFileBySn(fileMessage.getSerialNumber())
                .flatMap(new Func1<GroupFileDBModel, Observable<GroupFileDBModel>>() {
                    @Override
                    public Observable<GroupFileDBModel> call(GroupFileDBModel groupFileDBModel) {
                        if (groupFileDBModel != null) {
                            // The fetched row is changed in place and passed on, so the
                            // insertOrUpdate below writes the new local path.
                            groupFileDBModel.realmSet$localPath(fileMessage.getFile().getPath());
                            return Observable.just(groupFileDBModel);
                        } else {
                            // The group summary supplies the group id for the new row, so a
                            // summary for groupCube must exist; a null summary throws when its id
                            // is read.
                            return DatabaseFactory.getGroupSummaryDao()
                                    .queryGroupSummaryByCube(groupCube)
                                    .flatMap(new Func1<GroupSummaryDBModel, Observable<GroupFileDBModel>>() {
                                        @Override
                                        public Observable<GroupFileDBModel> call(GroupSummaryDBModel groupSummaryDBModel) {
                                            GroupFileDBModel dbModel = new GroupFileDBModel();
                                            // The serial number is stored twice, as the number and
                                            // as its string form, e.g. 123 and "123". Parent "0"
                                            // matches the value that startUploadFile and
                                            // forwardFile send. The create time is now and the
                                            // update time is the message timestamp.
                                            dbModel.realmSet$sn(fileMessage.getSerialNumber());
                                            dbModel.realmSet$serialNumber(String.valueOf(fileMessage.getSerialNumber()));
                                            dbModel.realmSet$md5(fileMessage.getMd5());
                                            dbModel.realmSet$fileKey(fileMessage.getKey());
                                            dbModel.realmSet$fileName(fileMessage.getFile().getName());
                                            dbModel.realmSet$localPath(fileMessage.getFile().getPath());
                                            dbModel.realmSet$fileSize(fileMessage.getFile().length());
                                            dbModel.realmSet$groupId(groupSummaryDBModel.realmGet$groupId());
                                            dbModel.realmSet$groupCube(groupCube);
                                            dbModel.realmSet$parentId("0");
                                            dbModel.realmSet$path("//");
                                            dbModel.realmSet$uploader(fileMessage.getSender().getDisplayName());
                                            dbModel.realmSet$createTime(System.currentTimeMillis());
                                            dbModel.realmSet$updateTime(fileMessage.getTimestamp());
                                            return Observable.just(dbModel);
                                        }
                                    });
                        }
                    }
                })
                .flatMap(new Func1<GroupFileDBModel, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupFileDBModel groupFileDBModel) {
                        // Last step hands the row to the DAO; OnNoneSubscriber drops the Boolean
                        // it emits.
                        return DatabaseFactory.getGroupFileDao()
                                .insertOrUpdate(groupFileDBModel);
                    }
                })
                .subscribe(new OnNoneSubscriber());


    }

    @Override
    public Observable<List<CubeGroupMemberViewModel>> queryGroupMemberListFromLocal(String groupCube) {
        // Fetches members through GroupManager.queryGroupMemberList and saves that list into the
        // Cube member table. Each entry becomes a CubeGroupMemberViewModel whose user name is the
        // member's remark field and whose face is the small face. A null list would fail in the
        // loop, so the manager must emit a list.
        return GroupManager.getInstance()
                .queryGroupMemberList(groupCube)
                .map(new Func1<List<CubeGroupMember>, List<CubeGroupMemberViewModel>>() {
                    @Override
                    public List<CubeGroupMemberViewModel> call(List<CubeGroupMember> cubeGroupMemberList) {
                        // The save is fire-and-forget and starts before the mapping, so the view
                        // models do not wait for it.
                        CubeDatabaseFactory.getCubeGroupMemberDao().insertOrUpdate(cubeGroupMemberList).subscribe(new OnNoneSubscriber());

                        List<CubeGroupMemberViewModel> memberViewModels = new ArrayList<>();
                        for (CubeGroupMember cubeGroupMember : cubeGroupMemberList) {
                            CubeGroupMemberViewModel model = new CubeGroupMemberViewModel();
                            model.setCubeId(cubeGroupMember.getCubeId());
                            model.setUserFace(cubeGroupMember.getSmallFace());
                            model.setGroupCubeId(cubeGroupMember.getGroupCubeId());
                            model.setUserName(cubeGroupMember.getRemark());
                            model.setRole(cubeGroupMember.getRole());
                            memberViewModels.add(model);
                        }
                        return memberViewModels;
                    }
                });
    }

    @Override
    public void forwardFile(List<String> groupIds, List<FileMessage> fileMessages) {
        // Each file is forwarded only to the target that equals its own group id. For targets [A,
        // B] and files from groups A and C, exactly one request is sent: the A file to A.
        // Non-group files and files with an empty group id are skipped.
        for (String groupId : groupIds) {
            for (FileMessage fileMessage : fileMessages) {
                if (fileMessage.isGroupMessage() && !TextUtils.isEmpty(fileMessage.getGroupId()) && fileMessage.getGroupId().equals(groupId)) {
                    //转发文件
                    GroupFileRepository.getInstance()
                            .forwardFile(groupId, fileMessage.getKey(),
                                    fileMessage.getFileName(),
                                    fileMessage.getFileSize(),
                                    "0",
                                    fileMessage.getMd5(),
                                    fileMessage.getSerialNumber())
                            .subscribe(new ApiSubscriber<Boolean>(SpapApplication.getContext()) {
                                @Override
                                protected void _onNext(Boolean result) {
                                    LogUtil.i("群文件转发上传状态:==" + result);
                                }

                                @Override
                                protected void _onError(String message, int errorCode) {
                                    LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + errorCode + "");
                                }

                                @Override
                                protected void _onCompleted() {

                                }
                            });


                }
            }
        }
    }

    @Override
    public void acceptOrRejectSchedule(final Context context, final String scheIdEncrypt, final boolean isAccept, final String scheduleId, final long messageSn) {
        final String accStatus = isAccept ? "1" : "2";    //1接受 2拒绝
        // Sends the accept or reject choice to the server. It then stores the chosen status
        // against the chat message's serial number and tells schedule cards to refresh.
        mApiFactory.acceptOrRejectSchedule(scheIdEncrypt, accStatus)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(context) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        // scheduleId must be a decimal number within long range, or parseLong
                        // throws inside onNext. accStatus is always "1" or "2", so its parse
                        // cannot fail.
                        long sId = Long.parseLong(scheduleId);
                        int status = Integer.parseInt(accStatus);
                        // The save result is observed on the main thread because the toast below
                        // touches the UI.
                        DatabaseFactory.getScheduleStatueDao().saveOrUpdateScheduleAcceptStatus(messageSn, sId, status)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // The toast appears only for an accept whose save reported
                                        // true; the refresh event is posted either way.
                                        if (isAccept && aBoolean) {
                                            ToastUtil.showToast(context, "已添加至行事历");
                                        }
                                        // The event payload maps the message serial number, as a
                                        // string, to the new status. Accepting for message 42
                                        // posts {"42": "1"} on "event_refresh_schedulecard".
                                        Map<String, String> eventMap = new HashMap<>();
                                        eventMap.put(String.valueOf(messageSn), accStatus);
                                        RxBus.getInstance().post("event_refresh_schedulecard", eventMap);
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtil.showToast(context, message);
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + code + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void joinSchedule(Context mContext, String scheIdEncrypt, String scheduleId, long messageSn) {
        // Joining uses the fixed status "3" and the same save-then-broadcast steps as
        // acceptOrRejectSchedule, without a toast on success.
        mApiFactory.memberJoinSchedule(scheIdEncrypt)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        // scheduleId goes through Integer.parseInt here, so it has to fit in an
                        // int. Errors from the save are ignored.
                        DatabaseFactory.getScheduleStatueDao().saveOrUpdateScheduleAcceptStatus(messageSn, Integer.parseInt(scheduleId), Integer.parseInt("3"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        Map<String, String> eventMap = new HashMap<>();
                                        eventMap.put(String.valueOf(messageSn), "3");
                                        RxBus.getInstance().post("event_refresh_schedulecard", eventMap);
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtil.showToast(mContext, message);
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& " + "errorCode:" + code + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public Observable<Integer> queryScheduleStatue(Context context, long msgSn) {
        // Reads the status stored for the message serial number, with RxSchedulers.io_main
        // applied.
        return DatabaseFactory.getScheduleStatueDao().queryScheduleStatue(msgSn)
                .compose(RxSchedulers.<Integer>io_main());
    }

    @Override
    public String getMemberName(String cube, String groupCube) {
        // Synchronous remark lookup: the group member remark wins, then the contact remark. If
        // neither is non-empty the result is null, with no nickname fallback.
        GroupMemberDBModel groupMemberDBModel = DatabaseFactory.getGroupMemberDao().getGroupMemberInfo2(cube, groupCube);
        UserDBModel userDBModel = DatabaseFactory.getContactDao().getUserInfoByCube(cube);
        if (groupMemberDBModel != null && groupMemberDBModel.realmGet$remark() != null && !groupMemberDBModel.realmGet$remark().isEmpty()) {
            return groupMemberDBModel.realmGet$remark();
        } else if (userDBModel != null && userDBModel.realmGet$remark() != null && !userDBModel.realmGet$remark().isEmpty()) {
            return userDBModel.realmGet$remark();
        }
        return null;
    }

    @Override
    public Observable<String> getMemberNameObs(String cube, String groupCube) {
        // Both source streams are created up front, but the contact stream is only subscribed when
        // the group member row is missing.
        Observable<GroupMemberDBModel> groupMemberObs = DatabaseFactory.getGroupMemberDao().getGroupMemberInfo(cube, groupCube);
        Observable<UserDBModel> queryCubeObs = DatabaseFactory.getContactDao().getUserInfoByCubeObs(cube);
        return groupMemberObs.flatMap(new Func1<GroupMemberDBModel, Observable<String>>() {
            @Override
            public Observable<String> call(GroupMemberDBModel groupMemberDBModel) {
                // An existing group member row settles the answer: its non-empty remark, or null.
                // So, unlike getMemberName, a member with an empty group remark yields null even
                // when the contact has a remark.
                if (groupMemberDBModel != null) {
                    if (groupMemberDBModel.realmGet$remark() != null && !groupMemberDBModel.realmGet$remark().isEmpty()) {
                        return Observable.just(groupMemberDBModel.realmGet$remark());
                    } else {
                        return Observable.just(null);
                    }
                } else {
                    return queryCubeObs.flatMap(new Func1<UserDBModel, Observable<String>>() {
                        @Override
                        public Observable<String> call(UserDBModel userDBModel) {
                            if (userDBModel != null && userDBModel.realmGet$remark() != null && !userDBModel.realmGet$remark().isEmpty()) {
                                return Observable.just(userDBModel.realmGet$remark());
                            } else {
                                return Observable.just(null);
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<String> getDownloadNum(String key) {
        // Asks the server for the file's download data by key and turns donwloadCount into its
        // decimal string; data must be non-null.
        return ApiFactory.getInstance().getFileDownload(key)
                .map(fileDownloadData -> String.valueOf(fileDownloadData.data.donwloadCount));
    }

    @Override
    public Observable<CubeMessageViewModel> getGroupMemberInfo(CubeMessage message, final String senderCube, String groupCube) {
        // Builds the sender header for a group message. The order is group member remark, contact
        // remark, contact nickname, group nickname, and then the raw sender cube. userNme and
        // userOrginName hold the nickname, and remark holds the text to show; e.g. with no remarks
        // and nickname "Lee", remark is "Lee".
        return DatabaseFactory.getGroupMemberDao()
                .queryGroupMemberByCube2(groupCube, senderCube)
                .flatMap(model -> {
                    if (model != null && model.realmGet$remark() != null && !TextUtils.isEmpty(model.realmGet$remark())) {
                        CubeMessageViewModel viewModel = new CubeMessageViewModel();
                        viewModel.userNme = model.realmGet$nickname();
                        viewModel.remark = model.realmGet$remark();
                        viewModel.userFace = model.realmGet$sFace();
                        viewModel.mMessage = message;
                        viewModel.userOrginName = model.realmGet$nickname();
                        return Observable.just(viewModel);
                    } else {
                        // No group remark, so the contact for the sender cube is read; the group
                        // row, if any, is still used further down.
                        return DatabaseFactory.getContactDao()
                                .queryContactByCubeId(senderCube)
                                .flatMap(userDBModel -> {
                                    CubeMessageViewModel viewModel = new CubeMessageViewModel();
                                    if (userDBModel != null && userDBModel.realmGet$remark() != null && !TextUtils.isEmpty(userDBModel.realmGet$remark())) {
                                        viewModel.userNme = userDBModel.realmGet$nickname();
                                        viewModel.remark = userDBModel.realmGet$remark();
                                        viewModel.userFace = userDBModel.realmGet$sface();
                                        viewModel.mMessage = message;
                                        viewModel.userOrginName = userDBModel.realmGet$nickname();
                                        return Observable.just(viewModel);
                                    } else {
                                        // A contact without a remark shows its nickname in both
                                        // name fields, with its small face.
                                        if (userDBModel != null) {
                                            viewModel.userNme = userDBModel.realmGet$nickname();
                                            viewModel.remark = userDBModel.realmGet$nickname();
                                            viewModel.userFace = userDBModel.realmGet$sface();
                                            viewModel.mMessage = message;
                                            viewModel.userOrginName = userDBModel.realmGet$nickname();
                                            return Observable.just(viewModel);
                                        } else if (model != null) {
                                            viewModel.userNme = model.realmGet$nickname();
                                            viewModel.remark = model.realmGet$nickname();
                                            viewModel.userFace = model.realmGet$sFace();
                                            viewModel.userOrginName = model.realmGet$nickname();
                                            viewModel.mMessage = message;
                                            return Observable.just(viewModel);
                                        } else {
                                            // With nothing known locally, every name field is the
                                            // sender cube and the face is an empty string, so the
                                            // view still has text to show.
                                            viewModel.userNme = senderCube;
                                            viewModel.remark = senderCube;
                                            viewModel.userFace = "";
                                            viewModel.mMessage = message;
                                            viewModel.userOrginName = senderCube;
                                            return Observable.just(viewModel);

                                        }

                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<CubeGroupMember> getGroupMemberInfo(String senderCube, String groupCube) {
        // Uses the same local order as the message variant but returns a CubeGroupMember. When
        // neither the group member nor the contact is found, it goes on: GroupManager's list for
        // this one cube, then the server when online, or a placeholder when offline.
        return DatabaseFactory.getGroupMemberDao()
                .queryGroupMemberByCube2(groupCube, senderCube)
                .flatMap(model -> {
                    // A group row with a non-empty remark is returned directly, role included.
                    if (model != null && model.realmGet$remark() != null && !model.realmGet$remark().isEmpty()) {
                        CubeGroupMember cubeGroupMember = new CubeGroupMember();
                        cubeGroupMember.setMemberId(model.realmGet$cube() + model.realmGet$groupCube());
                        cubeGroupMember.setCubeId(model.realmGet$cube());
                        cubeGroupMember.setGroupCubeId(model.realmGet$groupCube());
                        cubeGroupMember.setRemark(model.realmGet$remark());
                        cubeGroupMember.setSmallFace(model.realmGet$sFace());
                        cubeGroupMember.setRole(model.realmGet$role());

                        return Observable.just(cubeGroupMember);
                    } else {
                        return DatabaseFactory.getContactDao()
                                .queryContactByCubeId(senderCube)
                                .flatMap(userDBModel -> {
                                    CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                    // Contact-based results carry the contact's remark or nickname
                                    // and its small face but no role. Only group member rows and
                                    // remote data set the role.
                                    if (userDBModel != null && userDBModel.realmGet$remark() != null && !userDBModel.realmGet$remark().isEmpty()) {

                                        cubeGroupMember.setMemberId(userDBModel.realmGet$cube() + groupCube);
                                        cubeGroupMember.setCubeId(userDBModel.realmGet$cube());
                                        cubeGroupMember.setGroupCubeId(groupCube);
                                        cubeGroupMember.setRemark(userDBModel.realmGet$remark());
                                        cubeGroupMember.setSmallFace(userDBModel.realmGet$sface());
                                        return Observable.just(cubeGroupMember);
                                    } else {
                                        if (userDBModel != null) {
                                            cubeGroupMember.setMemberId(userDBModel.realmGet$cube() + groupCube);
                                            cubeGroupMember.setCubeId(userDBModel.realmGet$cube());
                                            cubeGroupMember.setGroupCubeId(groupCube);
                                            cubeGroupMember.setRemark(userDBModel.realmGet$nickname());
                                            cubeGroupMember.setSmallFace(userDBModel.realmGet$sface());
                                            return Observable.just(cubeGroupMember);
                                        } else if(model != null) {
                                            cubeGroupMember.setMemberId(model.realmGet$cube()+ model.realmGet$groupCube());
                                            cubeGroupMember.setCubeId(model.realmGet$cube());
                                            cubeGroupMember.setGroupCubeId(model.realmGet$groupCube());
                                            cubeGroupMember.setRemark(model.realmGet$nickname());
                                            cubeGroupMember.setSmallFace(model.realmGet$sFace());
                                            cubeGroupMember.setRole(model.realmGet$role());
                                            return Observable.just(cubeGroupMember);
                                        }
                                        else{
                                            // A one-element list holding just the sender, so
                                            // GroupManager looks up only that member.
                                            List<String> cubeLists = new ArrayList<>();
                                            cubeLists.add(senderCube);
                                            return GroupManager.getInstance().queryGroupMemberList(groupCube, cubeLists)
                                                    .flatMap(new Func1<List<GroupMemberViewModel>, Observable<CubeGroupMember>>() {
                                                        @Override
                                                        public Observable<CubeGroupMember> call(List<GroupMemberViewModel> groupMemberViewModels) {
                                                            if (groupMemberViewModels == null || groupMemberViewModels.isEmpty()) {
                                                                // When offline, a placeholder is emitted that uses
                                                                // the sender cube as remark, an empty face and role
                                                                // 3, instead of failing.
                                                                if (!NetworkUtil.isNetAvailable(SpapApplication.getContext()))
                                                                {
                                                                    CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                                                    cubeGroupMember.setMemberId(senderCube + groupCube);
                                                                    cubeGroupMember.setCubeId(senderCube);
                                                                    cubeGroupMember.setGroupCubeId(groupCube);
                                                                    cubeGroupMember.setRemark(senderCube);
                                                                    cubeGroupMember.setSmallFace("");
                                                                    cubeGroupMember.setRole(3);
                                                                    return Observable.just(cubeGroupMember);
                                                                }
                                                                else
                                                                {
                                                                    // When online, the server is queried for this
                                                                    // member. An empty list completes the stream with no
                                                                    // emission; otherwise the first entry is used, with
                                                                    // its nickname when its remark is empty. The remark
                                                                    // must be non-null because isEmpty is called on it.
                                                                    return mApiFactory.queryGroupMember(groupCube, senderCube).flatMap(groupMemberListData -> {
                                                                        CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                                                        List<GroupMemberData> groupMemberData = groupMemberListData.list;
                                                                        if (groupMemberData.size() == 0) {
                                                                            return Observable.empty();
                                                                        }
                                                                        cubeGroupMember.setMemberId(groupMemberData.get(0).cube + groupMemberListData.groupCube);
                                                                        cubeGroupMember.setCubeId(groupMemberData.get(0).cube);
                                                                        cubeGroupMember.setGroupCubeId(groupMemberListData.groupCube);
                                                                        cubeGroupMember.setRemark(groupMemberData.get(0).remark.isEmpty() ? groupMemberData.get(0).nickname : groupMemberData.get(0).remark);
                                                                        cubeGroupMember.setSmallFace(groupMemberData.get(0).sFace);
                                                                        cubeGroupMember.setRole(groupMemberData.get(0).role);
                                                                        return Observable.just(cubeGroupMember);
                                                                    });
                                                                }

                                                            } else {
                                                                // The first view model in the list is taken as the
                                                                // member, with its remark, face and role.
                                                                CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                                                cubeGroupMember.setMemberId(groupMemberViewModels.get(0).memberCube + groupMemberViewModels.get(0).groupCube);
                                                                cubeGroupMember.setCubeId(groupMemberViewModels.get(0).memberCube);
                                                                cubeGroupMember.setGroupCubeId(groupMemberViewModels.get(0).groupCube);
                                                                cubeGroupMember.setRemark(groupMemberViewModels.get(0).memberRemark);
                                                                cubeGroupMember.setSmallFace(groupMemberViewModels.get(0).memberFace);
                                                                cubeGroupMember.setRole(groupMemberViewModels.get(0).memberRole);
                                                                return Observable.just(cubeGroupMember);
                                                            }
                                                        }
                                                    });
                                        }

                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<CubeGroupMember> getMemberInfo(String senderCube, String groupCube) {
        // Server-only member lookup. When the response, its list or the list's entries are
        // missing, a CubeGroupMember with no fields set is still emitted. Subscribers therefore
        // always get an object and must check its fields.
        return mApiFactory.queryGroupMember(groupCube, senderCube).flatMap(groupMemberListData -> {
            CubeGroupMember cubeGroupMember = new CubeGroupMember();
            if (groupMemberListData != null && groupMemberListData.list != null && groupMemberListData.list.size() > 0) {
                cubeGroupMember.setMemberId(groupMemberListData.list.get(0).cube + groupMemberListData.groupCube);
                cubeGroupMember.setCubeId(groupMemberListData.list.get(0).cube);
                cubeGroupMember.setGroupCubeId(groupMemberListData.groupCube);
                // The display text prefers the remark and falls back to the nickname when the
                // remark is empty; the remark must not be null.
                cubeGroupMember.setRemark(groupMemberListData.list.get(0).remark.isEmpty() ? groupMemberListData.list.get(0).nickname : groupMemberListData.list.get(0).remark);
                cubeGroupMember.setSmallFace(groupMemberListData.list.get(0).sFace);
                cubeGroupMember.setRole(groupMemberListData.list.get(0).role);

            }
            return Observable.just(cubeGroupMember);
        });
    }

    @Override
    public void goMainPage(Context context) {
        // Launch routing: a stored token plus a true login status leads to MainActivity only while
        // the getnnStatus value is 0. Any other value clears UserSP and goes to login, as does a
        // missing token or a false login status.
        String token = UserSP.getInstance().getToken();
        int status = LoginSP.getInstance().getnnStatus();
        if (!TextUtils.isEmpty(token) && LoginSP.getInstance().getLoginStatus()) {
            if (status == 0) {
                MainActivity.start(context, true);
            } else {
                // UserSP is cleared before login starts, so the stored token is gone on the next
                // launch.
                UserSP.getInstance().clear();
                LoginActivity.start(context);
            }
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    public Observable<Integer> queryTodayTaskCount(String groupCube, long startTime, long endTime) {
        // The logged-in user's id comes from UserSP, so the count is always for the current user
        // within the given time range.
        long userId = UserSP.getInstance().getUserID();
        return GroupTaskRepository.getInstance().queryTodayTaskCount(groupCube, userId, startTime, endTime);
    }

    @Override
    public void reportMessage(Context context, CubeMessageViewModel reportMessageViewModel) {
        // Non-group messages return without any work.
        if (reportMessageViewModel.isGroupMessage()) {
            DatabaseFactory.getGroupSummaryDao().queryGroupSummaryByCube(reportMessageViewModel.mMessage.getGroupId())
                    .subscribe(new Subscriber<GroupSummaryDBModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GroupSummaryDBModel dbModel) {
                        }
                    });
        }
    }

    @Override
    public void getMessageForFTS(List<CubeMessage> messages) {
        // Hands the messages to the full-text-search temp meta store.
        FTSTempMetaBusinessManager.getInstance().getMessageIntoFTSTempMeta(messages);
    }


    /**
     * 清除当个FTS的Engine数据
     *
     * @param cube
     */

    @Override
    public void deleteFtsEngineMetaData(String cube) {
        // Removes one cube's entries from the search engine store; deleteFtsTempMetaData does the
        // same for the temp meta store.
        FTSBusinessEngineManager.getInstance().deleteFtsEngineMetaData(cube);
    }

    /*
    * 删除所有FtsEngine数据*/
    @Override
    public void deleteAllFtsEngineMetaData() {
        FTSBusinessEngineManager.getInstance().deleteAllFtsEngineMetaData();
    }

    @Override
    public void deleteFtsTempMetaData(String cube) {
        FTSTempMetaBusinessManager.getInstance().deleteFTSTempMetaData(cube);
    }

    @Override
    public void deleteFtsEngineMetaDatas(List cubes) {

    }

    @Override
    public void deleteAllFtsEngineMetaData(int startRow, int endRow) {
        // Ranged delete on the engine store. startRow and endRow go through unchanged, as in the
        // temp meta variant below.
        FTSBusinessEngineManager.getInstance().deleteAllMetaWithIndexs(startRow, endRow);
    }

    @Override
    public void deleteAllFtsTempMetaData() {
        // Clears the temp meta store completely.
        FTSTempMetaBusinessManager.getInstance().deleteAllFTSTempMetasData();
    }

    @Override
    public void deleteAllFtsTempMetaData(int startRow, int endRow) {
        FTSTempMetaBusinessManager.getInstance().deleteAllFTSTempMetasData(startRow, endRow);
    }

    @Override
    public Observable<Boolean> SysnMailAccount(String cube) {
        // Passes the cube to MailManager.queryMailAccount and returns its Boolean stream.
        return MailManager.getInstance().queryMailAccount(cube);
    }

    @Override
    public Observable<Boolean> isSupportAndroidApplet(int appletId) {
        // Checks the local applet row first and answers from its own isSupportAndroid. Only a
        // missing row triggers the details request.
        return AppletManager.getInstance().queryLocalApplet(appletId)
                .flatMap(new Func1<AppletDBModel, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(AppletDBModel dbModel) {
                        if (dbModel != null) {
                            return Observable.just(dbModel.isSupportAndroid());
                        } else {
                            // A null from the details request counts as not supported rather than
                            // as an error.
                            return AppletManager.getInstance().getAppletDetailsData(appletId)
                                    .map(new Func1<AppletDBModel, Boolean>() {
                                        @Override
                                        public Boolean call(AppletDBModel dbModel1) {
                                            if (dbModel1 != null) {
                                                return dbModel1.isSupportAndroid();
                                            } else {
                                                return false;
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void openAppletShare(Context context, int appletId) {
        // Opens an applet from a share. A local row opens AppletMainActivity directly with its id,
        // name and icon.
        AppletManager.getInstance().queryLocalApplet(appletId)
                .compose(RxSchedulers.<AppletDBModel>io_main())
                .subscribe(new OnNextSubscriber<AppletDBModel>() {
                    @Override
                    public void onNext(AppletDBModel dbModel) {
                        if (dbModel != null) {
                            AppletMainActivity.start(context, dbModel.realmGet$aid(), dbModel.realmGet$name(), dbModel.realmGet$icon());
                        } else {
                            // On a local miss the details are fetched; a failure shows a toast.
                            AppletManager.getInstance().getAppletDetailsData(appletId)
                                    .compose(RxSchedulers.<AppletDBModel>io_main())
                                    .subscribe(new OnNextSubscriber<AppletDBModel>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast("打开失败");
                                        }

                                        @Override
                                        public void onNext(AppletDBModel dbModel) {
                                            // If the server returns the requested id, the details
                                            // screen opens. If it returns a different id, e.g. 9
                                            // for a request of 7, that id is looked up locally:
                                            // found opens the main screen for 9, missing opens the
                                            // details screen for 9. A null answer opens nothing.
                                            if (dbModel != null && dbModel.realmGet$aid() == appletId) {
                                                AppletDetailsActivity.start(context, appletId);
                                            } else if (dbModel != null) {
                                                // This second local lookup uses the id the server
                                                // returned, not the one requested.
                                                AppletManager.getInstance().queryLocalApplet(dbModel.realmGet$aid())
                                                        .compose(RxSchedulers.<AppletDBModel>io_main())
                                                        .subscribe(new OnNextSubscriber<AppletDBModel>() {
                                                            @Override
                                                            public void onNext(AppletDBModel dbModel1) {
                                                                if (dbModel1 != null) {
                                                                    AppletMainActivity.start(context, dbModel1.realmGet$aid(), dbModel1.realmGet$name(), dbModel1.realmGet$icon());
                                                                } else {
                                                                    AppletDetailsActivity.start(context, dbModel.realmGet$aid());
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }

                    }
                });
    }

    @Override
    public void reloadLicense() {
        try {
            // Re-requests the license with the stored user's cube, face and nickname. Any
            // exception, including the one from a missing stored user, is caught and printed, so
            // the caller never sees a failure.
            UserDBModel userInfo = UserSP.getInstance().getUserInfo();
            LoginManager.getInstance().getLicense(userInfo.realmGet$cube(), userInfo.realmGet$face(), userInfo.realmGet$nickname());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteGroupFile(MessageEntity mEntity) {
        // Fire-and-forget delete bound to the application instance. Errors are logged as the
        // message and the code joined with no separator.
        GroupFileManager.deleteGroupFile(mEntity).subscribe(new ApiSubscriber<GroupFileListData>(SpapApplication.getInstance()) {
            @Override
            protected void _onNext(GroupFileListData groupFileListData) {

            }

            @Override
            protected void _onError(String message, int code) {
                LogUtil.e(message + code);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    @Override
    public boolean queryIsFrobidden(String cubeId) {
        // True when ForbiddenManager returns an entry for the cube id and false for a null result;
        // the value comes back directly, not through a stream.
        return ForbiddenManager.getInstance().queryItemByCubeIdAsync(cubeId) != null;
    }

    @Override
    public void refreshForbiddenList() {
        // Starts a forbidden-list refresh with 0L under RxSchedulers.io_main and ignores the
        // result.
        ForbiddenManager.getInstance().asyncForbiddenListData(0L)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNoneSubscriber());
    }

    @Override
    public Observable<List<CubeWorkCondition>> getUserConditions(List<String> userCode) {
        return null;
    }

    @Override
    public void showShareWechatFile(Context context, String temFilePath) {
        // Hands the temp file path to the email-attachment share menu.
        ShareUtils.showShareEmailAttachment(context, temFilePath);
    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public String getAppFlavors() {
        // Returns the constant "qh360"; nothing here reads it from build configuration.
        return "qh360";
    }

    @Override
    public void queryServiceNumByCube(Context context, List<String> cubeList) {

    }

    @Override
    public boolean openUrl(Context context, String url) {
        return false;
    }

    @Override
    public void sendGroupFile(Context context, CubeSessionType session, String groupId, String filePath) {

    }

}
