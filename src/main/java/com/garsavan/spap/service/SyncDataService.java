/*
 * Pulls contacts, categories, groups, group members, email contacts, followed service accounts and
 * user settings from the server into the local database, and mirrors users and groups into the
 * cubeware store and the full-text search tables; it also uploads app start counts and usage
 * durations. Each method only subscribes to Rx observables and returns, and results reach the UI
 * as RxBus or EventBus events such as "event_refresh_friend_list". Incremental syncs send the last
 * update time kept in TimeStampSP and store the server's new time only after the local writes
 * report success. Contact and group lists are paged by the method calling itself with the server's
 * nextUid or nextGid. Start-count and usage statistics are uploaded, and stored rows are deleted
 * on success and kept or written on failure.
 */
package com.garsavan.spap.service;

import android.text.TextUtils;
import android.util.Log;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.AppUtil;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.DeviceUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.SyncCubeDataManager;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.FaceRefreshModel;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.data.sp.TimeStampSP;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.StartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.StatisticsDBModel;
import com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.TopUsageTime;
import com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel;
import com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.CategoryMapper;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.mapper.FTSTempMetaMapper;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.response.ContactsAndCategoryListData;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.response.GroupListSyncData;
import com.garsavan.spap.data.model.response.GroupSummaryData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.data.repository.ContactRepository;
import com.garsavan.spap.data.repository.GroupRepository;
import com.garsavan.spap.data.repository.StatisticsRepository;
import com.garsavan.spap.data.repository.SystemNotificationRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.data.model.mapper.MailContactMapper;
import com.garsavan.spap.mail.data.model.reponse.EmaliContactData;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.FTSBusinessEngineManager;
import com.garsavan.spap.manager.FTSTempMetaBusinessManager;
import com.garsavan.spap.manager.ForbiddenManager;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.sync.SyncDataSubscriber;
import com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel;
import com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import utils.eventbus.EventBusUtil;

/**
 * Has no instance state: every member is static, so callers use the class name directly, for
 * example SyncDataService.syncAllData().
 */
public class SyncDataService {

    /**
     * Read once, when the class is first initialized. Only the list form of syncCubeUser uses it,
     * as the context for its ApiSubscriber.
     */
    public static SpapApplication application = SpapApplication.getInstance();

    /**
     * Starts every top-level sync and upload: contacts from uid 0, groups from the empty
     * first-page gid, then email contacts, service accounts for the current cube id, user settings
     * and both statistics uploads. The calls pass nothing to one another, and this method neither
     * waits for nor combines their outcomes, so a failure in one does not stop the others.
     */
    public static void syncAllData() {
        syncFriendCategoryList(0);
        syncGroupList("");
        syncEmailContact();
        getSyncServiceFocus(UserSP.getInstance().getCubeID());
        syncUserSetting();
        startCount();
        // The numeric and string values logged here and two lines below are only markers in the
        // log output.
        LogUtil.i("后台统计频率", 11111111);
        topStartCount();
        LogUtil.i("后台统计时长", "2222222");
    }

    /**
     * 同步单个用户资料
     */
    public static void syncContactDetailByCube(final String cube) {
        // Fetches one user from the server and refreshes the local copy only if that user is
        // already stored as a contact. debounce(1, SECONDS) drops any emission that is followed by
        // another within one second, so a burst of emissions from this source yields only the last
        // one.
        ContactRepository.getInstance().queryContactByCubeIdFromRemote(cube)
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(new SyncDataSubscriber<UserData>() {
                    @Override
                    protected void _onNext(final UserData userData) {
                        // A response without a contacts block is ignored. The local lookup below
                        // must also return a row, so this path updates existing contacts and never
                        // adds new ones.
                        if (userData.user.contacts != null) {
                            DatabaseFactory.getContactDao().queryContactByCubeId(cube).subscribe(sourceData -> {
                                if (sourceData != null) {
                                    ContactMapper contactMapper = new ContactMapper();
                                    final UserDBModel userDBModel = contactMapper.buildDataConvertDB(userData.user);
                                    // Only after the local write reports true are the cubeware
                                    // user, the face cache and the three UI events updated, so a
                                    // failed write leaves the screens unchanged.
                                    DatabaseFactory.getContactDao().insertOrUpdate(userDBModel).
                                            subscribe(new SyncDataSubscriber<Boolean>() {
                                                @Override
                                                protected void _onNext(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        LogUtil.e("SyncDataService==syncContactDetailByCube==当前线程==" + Thread.currentThread().getName());
                                                        CubeUser cubeUser = new CubeUser();
                                                        cubeUser.setCubeId(userData.user.cube);
                                                        cubeUser.setUserFace(userData.user.face);
                                                        cubeUser.setUserName(userData.user.nickname);
                                                        if (userData.user.contacts != null) {
                                                            cubeUser.setUserRemarkName(userData.user.contacts.remark);
                                                        }
                                                        SyncDataService.syncCubeUser(cubeUser);
                                                        //单次更新好友头像
                                                        FaceRefreshModel model = new FaceRefreshModel(cube, userData.user.face);
                                                        // Subscribers to "event_update_face" receive the
                                                        // cube id together with the new face value, so they
                                                        // can update a single avatar without reloading the
                                                        // list.
                                                        RxBus.getInstance().post("event_update_face", model);
                                                        //刷新单个用户详情
                                                        RxBus.getInstance().post("event_refresh_user_detail", userData.user.uid);
                                                        //刷新单个联系人
                                                        RxBus.getInstance().post("event_refresh_friend_single", userData.user);
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 从服务器同步联系人和分组信息
     */
    public static void syncFriendCategoryList(final long startUid) {
        // Requests one page of up to 200 contacts, starting after startUid (0 for the first page).
        // The request also carries the stored category and contact update times, so the server
        // returns only what changed since then.
        LogUtil.d("zzx_sync_friend", "开始同步好友和分组资料");
        //将本地好友同步到FTSTempMeta表
        syncDataToFTSTempMetaBusiness();

        ContactManager.getInstance().contactsAndCategoryInfoSync(200, startUid, TimeStampSP.getCategoryUpdateTime(), TimeStampSP.getContactUpdateTime())
                .subscribe(new ApiSubscriber<ContactsAndCategoryListData>(SpapApplication.getInstance()) {
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("zzx_sync_friend", "联系人存储失败" + errorMessage + errorCode);
                    }

                    @Override
                    protected void _onNext(final ContactsAndCategoryListData contactsAndCategoryListData) {
                        //同步禁止状态
                        ForbiddenManager.getInstance().asyncForbiddenListData(0).compose(RxSchedulers.io_main())
                                .subscribe(o -> { }, throwable -> LogUtil.e("zzx_sync_friend", "同步禁止状态失败" + throwable));

                        //判断是否返回了新的分组和好友数据
                        if (contactsAndCategoryListData.isEmpty()) {
                            LogUtil.d("zzx_sync_friend", "没有新的好友和分组资料");
                            return;
                        }
                        LogUtil.d("zzx_sync_friend", "同步到的好友和分组资料==" + contactsAndCategoryListData.toString());
                        //提取数据库用的category
                        List<CategoryDBModel> categoryDataList = new ArrayList<>();
                        if (contactsAndCategoryListData.categoryList != null && !contactsAndCategoryListData.categoryList.isEmpty()) {
                            CategoryMapper categoryMapper = new CategoryMapper();
                            categoryDataList = categoryMapper.convertFrom(contactsAndCategoryListData.categoryList);
                        }
                        //存分组和好友数据
                        DatabaseFactory.getCategoryDao().saveOrUpdate(categoryDataList).flatMap(new Func1<List<CategoryDBModel>, Observable<List<CategoryDBModel>>>() {
                            @Override
                            public Observable<List<CategoryDBModel>> call(List<CategoryDBModel> categoryDBModels) {
                                // A missing deletedCgIds list is replaced by an empty one, so the
                                // delete step always receives a list.
                                List<String> categoryDeletedIds = contactsAndCategoryListData.deletedCgIds == null ? new ArrayList<String>() :
                                        contactsAndCategoryListData.deletedCgIds;
                                return DatabaseFactory.getCategoryDao().deleteCategoryInFlag(categoryDeletedIds);
                            }
                        }).flatMap(new Func1<List<CategoryDBModel>, Observable<List<CubeUser>>>() {
                            @Override
                            public Observable<List<CubeUser>> call(List<CategoryDBModel> categoryDBModels) {
                                ContactMapper userMapper = new ContactMapper();
                                // This conversion feeds only the FTS table; saveContacts converts
                                // the same response list again for the user table.
                                List<UserDBModel> userDBList = userMapper.covertFromList(contactsAndCategoryListData.contactsList);

                                //然后保存到FTSTempMeta表 (no list when the sync brings no contacts, only categories or deletions)
                                if (userDBList != null) {
                                    FTSTempMetaBusinessManager.getInstance().insertOrUpdateUserToFTSTempMeta(contactsAndCategoryListData, userDBList);
                                }
                                // When the page has no contacts, saveContacts emits null instead
                                // of writing anything, so the chain still reaches the delete step.
                                return saveContacts(contactsAndCategoryListData.contactsList);
                            }
                        }).flatMap(new Func1<List<CubeUser>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(List<CubeUser> cubeUsers) {
                                // With no deleted uids this emits false without touching the
                                // database, so onNext below still runs and the timestamps still
                                // advance.
                                return deleteContacts(contactsAndCategoryListData.deletedUids);
                            }
                        }).subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                // Runs once the whole chain has completed, after onNext has stored
                                // the timestamps and possibly started the next page.
                                LogUtil.i("zzx_sync_friend", "联系人存储完成，刷新列表");
                                RecentSessionManager.getInstance().queryTopContactsAndRefreshRecentSession();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                //更新时间戳
                                TimeStampSP.setCategoryUpdateTime(contactsAndCategoryListData.categoryUpdateTime);
                                TimeStampSP.setContactUpdateTime(contactsAndCategoryListData.contactsUpdateTime);
                                //根据nextUid的值判断是否继续拉取下一页联系人
                                if (contactsAndCategoryListData.nextUid != 0) {
                                    // A nextUid of 0 marks the last page; any other value starts
                                    // another page through this same method.
                                    syncFriendCategoryList(contactsAndCategoryListData.nextUid);
                                }
                                //通知显示新的联系人
                                RxBus.getInstance().post("event_refresh_friend_list", true);
                                EventBusUtil.post("sync_contact_info");
                                //刷新系统消息
                                RxBus.getInstance().post("event_refresh_system_message", true);
                                LogUtil.i("zzx_sync_friend", "联系人存储成功：");
                            }
                        });
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    /**
     * 将本地好友数据全量保存至FTSTempMeta表
     */
    private static void syncDataToFTSTempMetaBusiness() {
        //已同步过联系人时才执行
        if (TimeStampSP.getContactUpdateTime() > 0) {
            //从数据库取出全部好友
            DatabaseFactory.getUserDao().queryAllFriends()
                    .map(new Func1<List<UserDBModel>, List<UserDBModel>>() {
                        @Override
                        public List<UserDBModel> call(List<UserDBModel> list) {
                            if (list != null && !list.isEmpty()) {
                                //然后存储到FTSTempMeta表
                                List<FTSTempMetaDBModel> ftsTempMetaDBModels = new ArrayList<>();
                                for (UserDBModel userDBModel : list) {
                                    ftsTempMetaDBModels.add(FTSTempMetaMapper.convertFrom(userDBModel));
                                }
                                // This inner write is subscribed separately and is not awaited by
                                // the outer chain.
                                DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(ftsTempMetaDBModels).subscribe();
                            }
                            return null;
                        }
                    }).subscribe(new OnNoneSubscriber<List<UserDBModel>>());
        }
    }

    /**
     * Writes the contacts to the user table, then builds one CubeUser per converted row and saves
     * those through CubeUserRepository. The observable emits the list returned by the cubeware
     * repository. For null or empty input it emits null at once and writes nothing.
     */
    private static Observable<List<CubeUser>> saveContacts(final List<UserData> data) {
        if (data == null || data.isEmpty())
            return Observable.just(null);
        ContactMapper userMapper = new ContactMapper();
        final List<UserDBModel> userDBList = userMapper.covertFromList(data);
        return DatabaseFactory.getUserDao().insertOrUpdate(userDBList)
                .map(new Func1<Boolean, List<CubeUser>>() {
                    @Override
                    public List<CubeUser> call(Boolean aBoolean) {
                        List<CubeUser> list = new ArrayList<>();
                        for (UserDBModel userDBModel : userDBList) {
                            CubeUser cubeUser = new CubeUser();
                            cubeUser.setCubeId(userDBModel.realmGet$cube());
                            cubeUser.setUserFace(userDBModel.realmGet$face());
                            cubeUser.setUserName(userDBModel.realmGet$nickname());
                            // The remark name is copied only when the row has a contact
                            // sub-object; otherwise the cubeware user has no remark name set.
                            if (userDBModel.realmGet$contact() != null) {
                                cubeUser.setUserRemarkName(userDBModel.realmGet$contact().realmGet$remark());
                            }
                            list.add(cubeUser);
                        }
                        return list;
                    }
                })
                .flatMap(new Func1<List<CubeUser>, Observable<List<CubeUser>>>() {
                    @Override
                    public Observable<List<CubeUser>> call(List<CubeUser> cubeUsers) {
                        return CubeUserRepository.getInstance().addOrUpdateUser(cubeUsers);
                    }
                });
    }

    /**
     * Emits false for null or empty input without touching the database; otherwise it returns the
     * DAO's delete result for the given uids.
     */
    private static Observable<Boolean> deleteContacts(List<Long> deletedUids) {
        if (deletedUids == null || deletedUids.isEmpty())
            return Observable.just(false);
        return DatabaseFactory.getContactDao().deleteContactInFlag(deletedUids);
    }

    /**
     * 从服务器同步群列表信息
     */
    public static void syncGroupList(final String startGid) {
        // Requests one page of up to 200 group summaries, starting after startGid (empty for the
        // first page) and filtered by the stored group update time.
        LogUtil.i("同步群摘要信息");
        GroupRepository.getInstance().queryGroupListFromRemote(startGid, 200, TimeStampSP.getGroupUpdateTime())
                .subscribe(new ApiSubscriber<GroupListSyncData>(SpapApplication.getContext()) {
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e(errorMessage);
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onNext(final GroupListSyncData groupListSyncData) {
                        LogUtil.i("同步群摘要信息==" + groupListSyncData.toString());

                        //根据返回的nextGid判断是否要继续同步
                        if (!TextUtils.isEmpty(groupListSyncData.nextGid)) {
                            syncGroupList(groupListSyncData.nextGid);
                        }

                        List<GroupSummaryDBModel> groupSummaryDBModelList = new ArrayList<>();
                        // A missing deletedGids list is replaced by an empty one for the two
                        // delete calls below.
                        final List<String> deletedGids = groupListSyncData.deletedGids == null ? new ArrayList<String>() : groupListSyncData.deletedGids;

                        // The cubeware copy is updated only when the page contains groups;
                        // deletions alone do not reach cubeware here.
                        if (groupListSyncData.list != null && !groupListSyncData.list.isEmpty()) {
                            GroupMapper groupMapper = new GroupMapper();

                            //同步server返回的群列表到cubeware
                            syncCubeGroupList(groupListSyncData.list, groupListSyncData.deletedGids);

                            groupSummaryDBModelList = groupMapper.convertFromAbstract(groupListSyncData.list);

                        }

                        // The three database steps run in order through flatMap: upsert summaries,
                        // delete the summaries of removed groups, then delete the group rows. Each
                        // step starts only when the previous one emits.
                        Observable<Boolean> insert = DatabaseFactory.getGroupSummaryDao().insertOrUpdate(groupSummaryDBModelList);
                        Observable<Boolean> delSummary = DatabaseFactory.getGroupSummaryDao().deleteGroupSummaryListInFlag(deletedGids);
                        Observable<Boolean> delGroup = DatabaseFactory.getGroupDao().deleteGroupListInFlag(deletedGids);

                        insert.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                return delSummary;
                            }
                        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                return delGroup;
                            }
                        }).subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                LogUtil.i("同步群摘要信息 --> " + groupListSyncData.deletedGCube);
                                //删除退出/解散的群对应的会话
                                RecentSessionManager.getInstance().deleteRecentSession(groupListSyncData.deletedGCube);

                                RxBus.getInstance().post("event_refresh_group_list", true);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                //更新updateTime
                                TimeStampSP.setGroupUpdateTime(groupListSyncData.updateTime);
                            }
                        });

                        //插入数据到FTSTempMetaBusinessManager
                        FTSTempMetaBusinessManager.getInstance().insertOrUpdateGroupToFTSTempMeta(groupListSyncData, groupSummaryDBModelList);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 根据群id同步群信息和群成员
     */
    public static void syncGroupInfoById(final String groupId) {
        // Timestamps for this path are stored under the group id, while syncGroupInfoByCube stores
        // them under the group cube, so the two paths keep separate timestamp entries for the same
        // group.
        final GroupMapper groupMapper = new GroupMapper();
        GroupManager.getInstance().queryGroupInfoById(groupId,
                TimeStampSP.getGroupInfoUpdateTime(groupId),
                TimeStampSP.getGroupMemberUpdateTime(groupId))
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ApiSubscriber<GroupInfoData>(SpapApplication.getContext()) {
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("根据ID同步群组全量信息失败：" + errorMessage + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onNext(GroupInfoData groupInfoData) {
                        // Group rows, the group summary, the group timestamps and the group-detail
                        // event change only when the response contains a group object.
                        if (groupInfoData.group != null) {
                            //本地保存群信息
                            GroupDBModel groupDBModel = groupMapper.convertFrom(groupInfoData.group, groupInfoData.members, groupInfoData.setting);
                            // The cubeware copy is written before, and independently of, the local
                            // database write, so it is updated even if that write fails.
                            syncCubeGroup(groupDBModel);
                            DatabaseFactory.getGroupDao().insertOrUpdate(groupDBModel).subscribe(new SyncDataSubscriber<Boolean>() {
                                @Override
                                protected void _onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        //更新群信息updateTime
                                        TimeStampSP.setGroupInfoUpdateTime(groupId, groupInfoData.updateTime);
                                        //更新群成员updateTime
                                        TimeStampSP.setGroupMemberUpdateTime(groupId, groupInfoData.memUpdateTime);
                                        LogUtil.i("同步流程======更新单条群详细信息");
                                        //更新群信息
                                        RxBus.getInstance().post("event_refresh_group_detail", true);
                                    }
                                }
                            });

                            //更新群摘要信息
                            GroupSummaryDBModel groupSummaryDBModel = groupMapper.convertFromSummaryDB(groupInfoData.group);
                            // The summary row is updated as well, so the group list shows the new
                            // name or face without a full list sync.
                            DatabaseFactory.getGroupSummaryDao().insertOrUpdate(groupSummaryDBModel)
                                    .subscribe(new OnNextSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                LogUtil.i("同步流程======更新单条群摘要信息");
                                                RxBus.getInstance().post("event_refresh_group_list", true);
                                            }
                                        }
                                    });
                        }

                        //本地保存群成员
                        if (groupInfoData.members != null && !groupInfoData.members.isEmpty()) {
                            // Members are stored with the group cube taken from the stored
                            // summary. If no summary is found, the members are written neither to
                            // cubeware nor to the local table.
                            DatabaseFactory.getGroupSummaryDao().queryGroupSummary(groupId)
                                    .subscribe(new OnNextSubscriber<GroupSummaryDBModel>() {
                                        @Override
                                        public void onNext(GroupSummaryDBModel groupSummaryDBModel) {
                                            if (groupSummaryDBModel != null) {
                                                // The member list is converted twice, giving
                                                // cubeware and the local DAO separate lists built
                                                // from the same server data.
                                                syncCubeGroupMemberList(groupMapper.convertFromMemberList(groupInfoData.members, groupSummaryDBModel.realmGet$cube()));
                                                List<GroupMemberDBModel> groupMemberDBModelList = groupMapper.convertFromMemberList(groupInfoData.members, groupSummaryDBModel.realmGet$cube());
                                                DatabaseFactory.getGroupMemberDao().insertOrUpdate(groupMemberDBModelList)
                                                        .subscribe(new SyncDataSubscriber<Boolean>() {
                                                            @Override
                                                            protected void _onNext(Boolean aBoolean) {
                                                                if (aBoolean) {
                                                                    RxBus.getInstance().post("event_refresh_group_member_list", true);
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }

                        //本地删除群成员
                        if (groupInfoData.deletedUids != null && !groupInfoData.deletedUids.isEmpty()) {
                            // Without the group object, the group cube is looked up from the stored
                            // summary.
                            if (groupInfoData.group != null) {
                                syncDelCubeGroupMemberList(groupInfoData.group.cube, groupInfoData.deletedUCube);
                            } else {
                                DatabaseFactory.getGroupSummaryDao().queryGroupSummary(groupId)
                                        .subscribe(new OnNextSubscriber<GroupSummaryDBModel>() {
                                            @Override
                                            public void onNext(GroupSummaryDBModel groupSummaryDBModel) {
                                                if (groupSummaryDBModel != null) {
                                                    syncDelCubeGroupMemberList(groupSummaryDBModel.realmGet$cube(), groupInfoData.deletedUCube);
                                                }
                                            }
                                        });
                            }
                            // Runs whether or not the cube lookup above found a summary, so the
                            // local member rows are deleted by group id even when cubeware is not
                            // updated.
                            DatabaseFactory.getGroupMemberDao().deleteGroupMemberList(groupId, groupInfoData.deletedUids)
                                    .subscribe(new SyncDataSubscriber<Boolean>() {
                                        @Override
                                        protected void _onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                RxBus.getInstance().post("event_refresh_group_member_list", true);
                                            }
                                        }
                                    });
                        }

                        //本地群主设置数据保存
                        if (groupInfoData.setting != null) {
                            // The server's settings are saved for this group id; the result is
                            // ignored.
                            DatabaseFactory.getGroupDao().updateGroupSetting(groupId, groupMapper.convertConfigDBModel(groupInfoData.setting)).subscribe(new OnNoneSubscriber());
                        }


                        // The no-disturb flag is set only when muteNotifications is exactly 1; any
                        // other value, such as 0 or 2, turns it off for this group cube.
                        if (groupInfoData.setting != null && groupInfoData.group != null) {
                            CubeSpUtil.setNoDisturbForChat(groupInfoData.group.cube, groupInfoData.setting.muteNotifications == 1);
                        }


                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 根据群cube同步群信息和群成员
     */
    public static void syncGroupInfoByCube(final String groupCube) {
        // Both update times are read under the group cube key, not the group id.
        long updateTime = TimeStampSP.getGroupInfoUpdateTime(groupCube);
        long memUpdateTime = TimeStampSP.getGroupMemberUpdateTime(groupCube);
        LogUtil.i("同步群组全量信息 --> groupCube: " + groupCube +
                " updateTime: " + updateTime +
                " memUpdateTime: " + memUpdateTime);
        final GroupMapper groupMapper = new GroupMapper();
        GroupManager.getInstance().queryGroupInfoByCube(groupCube,
                updateTime,
                memUpdateTime)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ApiSubscriber<GroupInfoData>(SpapApplication.getContext()) {
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("zzx_sync", "根据Cube同步群组全量信息失败：" + errorMessage);
                    }

                    @Override
                    protected void _onNext(final GroupInfoData groupInfoData) {
                        if (groupInfoData.group != null) {
                            // The group is converted twice, giving cubeware and the local DAO
                            // separate objects built from the same data.
                            syncCubeGroup(groupMapper.convertFrom(groupInfoData.group, groupInfoData.members, groupInfoData.setting));
                            DatabaseFactory.getGroupDao().insertOrUpdate(groupMapper.convertFrom(groupInfoData.group, groupInfoData.members, groupInfoData.setting))
                                    .subscribe(new SyncDataSubscriber<Boolean>() {
                                        @Override
                                        protected void _onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                TimeStampSP.setGroupInfoUpdateTime(groupCube, groupInfoData.updateTime);
                                                TimeStampSP.setGroupMemberUpdateTime(groupCube, groupInfoData.memUpdateTime);
                                                RxBus.getInstance().post("event_refresh_group_detail", true);
                                            }
                                        }
                                    });
                            DatabaseFactory.getGroupSummaryDao().insertOrUpdate(groupMapper.convertFromSummaryDB(groupInfoData.group))
                                    .subscribe(new OnNextSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                LogUtil.i("同步流程======更新单条群摘要信息");
                                                RxBus.getInstance().post("event_refresh_group_list", true);
                                            }
                                        }
                                    });
                        }

                        //本地保存群成员
                        if (groupInfoData.members != null && !groupInfoData.members.isEmpty()) {
                            // Unlike syncGroupInfoById, no summary lookup is needed here, because
                            // the group cube is already known from the argument.
                            List<GroupMemberDBModel> groupMemberDBModelList = groupMapper.convertFromMemberList(groupInfoData.members, groupCube);
                            syncCubeGroupMemberList(groupMemberDBModelList);
                            DatabaseFactory.getGroupMemberDao().insertOrUpdate(groupMemberDBModelList)
                                    .subscribe(new SyncDataSubscriber<Boolean>() {
                                        @Override
                                        protected void _onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                RxBus.getInstance().post("event_refresh_group_member_list", true);
                                                RxBus.getInstance().post("event_refresh_group_detail", true);
                                            }
                                        }
                                    });
                        }

                        //本地删除群成员
                        if (groupInfoData.deletedUids != null && !groupInfoData.deletedUids.isEmpty()) {
                            // The cubeware removal runs before the local delete and does not
                            // depend on it. For the local delete the group id comes from the
                            // response or, without a group object, from the stored summary; if no
                            // summary is found the id becomes an empty string and that is passed
                            // to deleteGroupMemberList.
                            syncDelCubeGroupMemberList(groupCube, groupInfoData.deletedUCube);
                            // Members are deleted by groupId; without the group object it is looked
                            // up from the stored summary.
                            (groupInfoData.group != null ? Observable.just(groupInfoData.group.groupId)
                                    : DatabaseFactory.getGroupSummaryDao().queryGroupSummaryByCube(groupCube)
                                    .map(summary -> summary == null ? "" : summary.realmGet$groupId()))
                                    .flatMap(id -> DatabaseFactory.getGroupMemberDao().deleteGroupMemberList(id, groupInfoData.deletedUids))
                                    .subscribe(new SyncDataSubscriber<Boolean>() {
                                        @Override
                                        protected void _onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                RxBus.getInstance().post("event_refresh_group_member_list", true);
                                                RxBus.getInstance().post("event_refresh_group_detail", true);
                                            }
                                        }
                                    });
                        }
                        if (groupInfoData.setting != null) {
                            CubeSpUtil.setNoDisturbForChat(groupCube, groupInfoData.setting.muteNotifications == 1);
                            DatabaseFactory.getGroupDao().updateGroupSettingByCube(groupCube, groupMapper.convertConfigDBModel(groupInfoData.setting))
                                    .subscribe(new OnNoneSubscriber());
                        }
                        if (groupInfoData.setting != null && groupInfoData.group != null) {
                            CubeSpUtil.setNoDisturbForChat(groupInfoData.group.cube, groupInfoData.setting.muteNotifications == 1);
                        }

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 上传app启动统计数据
     */
    public static void startCount() {
        // Reads the stored per-hour start counts and builds one JSON payload: device fields plus
        // one hour-to-count entry per row, with the current hour incremented by one. For example,
        // at hour 14 with stored rows 9→2 and 14→3, the payload has "9":2 and "14":4; with no row
        // for 14 it has "14":1.
        DatabaseFactory.getStatisticsDao().getStartCount().subscribe(new OnNextSubscriber<List<StatisticsDBModel>>() {
            @Override
            public void onNext(List<StatisticsDBModel> statisticsDBModels) {
                JSONObject jsonUsageStat = new JSONObject();

                // The current hour as a string; stored rows match it by string equality of their
                // time field.
                String time = String.valueOf(DateUtil.getCurrentHour());
                boolean isUpdate = false;
                int addTime = 0;
                // Taken now, when the payload is built, not when the upload finishes; it is the
                // timestamp stored if the upload fails.
                long timestamp = DateUtil.getCurrentTimeMillis();
                try {
                    jsonUsageStat.put("operIp", NetworkUtil.getNetIp());
                    jsonUsageStat.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
                    jsonUsageStat.put("channel", AppManager.getChannelName(SpapApplication.getContext()));
                    jsonUsageStat.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));
                    jsonUsageStat.put("model", DeviceUtil.getPhoneBrand());
                    if (statisticsDBModels != null && !statisticsDBModels.isEmpty()) {
                        for (StatisticsDBModel contentBean : statisticsDBModels) {
                            if (contentBean.realmGet$time().equals(time)) {
                                isUpdate = true;
                                addTime = contentBean.realmGet$count() + 1;
                                jsonUsageStat.put(contentBean.realmGet$time(), addTime);
                            } else {
                                jsonUsageStat.put(contentBean.realmGet$time(), contentBean.realmGet$count());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // No stored row matched the current hour, so this start counts as the hour's
                // first.
                if (!isUpdate)

                {
                    try {
                        jsonUsageStat.put(time, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //本小时首次启动时计数为1
                final int finalAddTime = isUpdate ? addTime : 1;
                StatisticsRepository.getInstance().startNum(jsonUsageStat.toString()).subscribe(new ApiSubscriber<BaseData>(
                        SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        LogUtil.i("统计启动次数定时任务开启==上传成功");
                        // The upload sent every stored row, so all of them are deleted once the
                        // server accepts it.
                        DatabaseFactory.getStatisticsDao().deleteAll(StatisticsDBModel.class)
                                .subscribe(new OnNoneSubscriber());
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.i("统计启动次数定时任务开启==上传失败，保存至数据库");
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        // On failure only the current hour's row is written, with the count that
                        // was just sent, so the next call finds it by hour and adds one more
                        // start. Rows for other hours stay as they were.
                        StatisticsDBModel statisticsDBModel = new StatisticsDBModel();
                        statisticsDBModel.realmSet$time(time);
                        statisticsDBModel.realmSet$count(finalAddTime);
                        statisticsDBModel.realmSet$timestamp(timestamp);
                        DatabaseFactory.getStatisticsDao().insertOrUpdate(statisticsDBModel).subscribe(new OnNoneSubscriber());
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
            }
        });
    }


    /**
     * 上传数据库中保存的启动次数和使用时长
     */
    public static void topStartCount() {
        //启动次数
        DatabaseFactory.getTopStartCountDao().queryTopStartCountList().subscribe(new OnNextSubscriber<List<TopStartCountDBModel>>() {
            // Each stored snapshot is uploaded in its own request, and only that snapshot is
            // deleted, by its timestamp, on success. A failed upload leaves the row for the next
            // call.
            @Override
            public void onNext(List<TopStartCountDBModel> topStartCountDBModels) {
                if (topStartCountDBModels != null) {
                    for (final TopStartCountDBModel topStartCountDBModel : topStartCountDBModels) {
                        // A snapshot with no start-count entries sends no request and is never
                        // deleted by this method.
                        if (topStartCountDBModel.realmGet$startCount() == null || topStartCountDBModel.realmGet$startCount().isEmpty()) {
                            continue;
                        }
                        Map<String, Integer> map = new HashMap<>();
                        for (StartCountDBModel startCountDBModel : topStartCountDBModel.realmGet$startCount()) {
                            map.put(startCountDBModel.realmGet$key(), startCountDBModel.realmGet$count());
                        }
                        // Builds a "key:count" list from the map's toString. For example {a=1,
                        // b=2} becomes {a:1, b:2}, and strip then removes the braces to give "a:1,
                        // b:2". Entry order follows HashMap iteration, not the order of the stored
                        // entries.
                        String str = map.toString().replaceAll("=", ":");
                        StatisticsRepository.getInstance().analysisUsageCount(StringUtils.strip(str, "{}"),
                                topStartCountDBModel.realmGet$timestamp()).subscribe(new ApiSubscriber<BaseData>(
                                SpapApplication.getContext()) {
                            @Override
                            protected void _onNext(BaseData baseData) {
                                LogUtil.e("StartCount==turebaseData==" + (baseData == null ? "SyncDataService:statistics get data is null" : baseData.toString()));
                                // Deletes only the snapshot with this timestamp, so other
                                // snapshots and their uploads are not affected.
                                DatabaseFactory.getTopStartCountDao()
                                        .deleteTopStartCountByTime(topStartCountDBModel.realmGet$timestamp()).subscribe(new OnNoneSubscriber());
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                // A failed upload is only logged, and the snapshot stays stored
                                // for the next call.
                                LogUtil.e("analysisUsageCount==" + message + ",code==" + code);
                                LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                            }

                            @Override
                            protected void _onCompleted() {

                            }
                        });
                    }
                }
            }
        });
        //使用时长
        DatabaseFactory.getTopUsageTimeDao().queryTopUsageTimeList().subscribe(new OnNextSubscriber<List<TopUsageTimeDBModel>>() {
            @Override
            public void onNext(List<TopUsageTimeDBModel> topUsageTimeDBModels) {
                // Same pattern as the start counts above: one request per stored snapshot,
                // skipping empty ones, and deleting a snapshot by its timestamp only after its
                // upload succeeds.
                if (topUsageTimeDBModels != null) {
                    for (final TopUsageTimeDBModel topStartCountDBModel : topUsageTimeDBModels) {
                        if (topStartCountDBModel.realmGet$usageTimes() == null || topStartCountDBModel.realmGet$usageTimes().isEmpty()) {
                            continue;
                        }
                        Map<String, Long> map = new HashMap<>();
                        for (TopUsageTime topUsageTime : topStartCountDBModel.realmGet$usageTimes()) {
                            map.put(topUsageTime.realmGet$key(), topUsageTime.realmGet$time());
                        }
                        // The same string formatting as for start counts, with the usage time as
                        // each entry's value, for example "a:120, b:45".
                        String str = map.toString().replaceAll("=", ":");
                        StatisticsRepository.getInstance().analysisUsageTime(StringUtils.strip(str, "{}"),
                                topStartCountDBModel.realmGet$timestamp()).subscribe(new ApiSubscriber<BaseData>(
                                        SpapApplication.getContext()) {
                            @Override
                            protected void _onNext(BaseData baseData) {
                                LogUtil.i("UsageTime==turebaseData==");
                                DatabaseFactory.getTopUsageTimeDao()
                                        .deleteTopUsageTimeByTime(topStartCountDBModel.realmGet$timestamp())
                                        .subscribe(new OnNoneSubscriber());
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                LogUtil.e("analysisUsageTime==" + message + ",code==" + code);
                                LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);

                            }

                            @Override
                            protected void _onCompleted() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 上传app使用时长
     */
    public static void usageTime(final long startTime, final long endTime) {
        // Uploads the session from startTime to endTime only when stored usage rows already exist;
        // otherwise it stores the session through insertOrUpdateUsageTime and sends nothing. hours
        // and timestamp come from DateUtil helpers that compare the end date with the start date.
        DatabaseFactory.getUsageTimeDao().getStartCount().subscribe(usageTimeDBModels -> {
            long hours = DateUtil.getDatePoorHour(new Date(endTime), new Date(startTime));
            long timestamp = DateUtil.getDatePoorSec(new Date(endTime), new Date(startTime));
            if (usageTimeDBModels != null && !usageTimeDBModels.isEmpty()) {
                JSONObject jsonUsageStat = new JSONObject();
                try {
                    jsonUsageStat.put("operIp", NetworkUtil.getNetIp());
                    jsonUsageStat.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
                    jsonUsageStat.put("channel", AppManager.getChannelName(SpapApplication.getContext()));
                    jsonUsageStat.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));
                    jsonUsageStat.put("model", DeviceUtil.getPhoneBrand());
                    // The current session goes under its hour count as a string key. The stored
                    // rows are added afterwards, and JSONObject.put replaces existing keys, so a
                    // stored row with the same key overwrites this entry.
                    jsonUsageStat.put(String.valueOf(hours), timestamp);
                    for (UsageTimeDBModel usageTimeDBModel : usageTimeDBModels) {
                        // Negative stored durations are sent as 0.
                        jsonUsageStat.put(usageTimeDBModel.realmGet$time(),
                                usageTimeDBModel.realmGet$timestamp() < 0 ? 0 : usageTimeDBModel.realmGet$timestamp());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                StatisticsRepository.getInstance().usageTime(jsonUsageStat.toString()).compose(RxSchedulers.<BaseData>io_main())
                        .subscribe(new ApiSubscriber<BaseData>(SpapApplication.getContext(), "post_usagetime") {
                            @Override
                            protected void _onError(String message, int code) {
                                LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                            }

                            @Override
                            protected void _onNext(BaseData baseData) {
                                LogUtil.i("统计使用时长定时任务开启==上传成功");
                            }

                            @Override
                            protected void _onCompleted() {

                            }
                        });
            } else {
                // The session values are passed on unchanged, so the stored rows describe the same
                // session that would otherwise have been sent.
                insertOrUpdateUsageTime(startTime, endTime, hours, timestamp);
            }
        });
    }

    /**
     * 保存使用时长到数据库
     */
    public static void insertOrUpdateUsageTime(final long startTime, final long endTime, final long hours, final long timestamp) {
        // Splits one session into rows: one row per full hour with a fixed 3599, plus one row for
        // any remainder. remainTime starts at the total seconds and drops by 3600 per full hour;
        // for example, 7500 seconds over 2 hours gives two rows of 3599 and a remainder of 300 in
        // a third row. With hours 0 the whole duration goes into the single remainder row, and
        // with a duration of 0 no rows are built.
        List<UsageTimeDBModel> list = new ArrayList<>();
        long remainTime = timestamp;
        for (int i = 0; i < hours; i++) {
            remainTime -= 3600;
            UsageTimeDBModel usageTimeDBModel = new UsageTimeDBModel();
            usageTimeDBModel.realmSet$time(String.valueOf(i));
            usageTimeDBModel.realmSet$startTimestamp(startTime);
            usageTimeDBModel.realmSet$endTimestamp(endTime);
            usageTimeDBModel.realmSet$timestamp(3599);
            list.add(usageTimeDBModel);
        }
        // Any non-zero remainder, positive or negative, produces the extra row.
        if (remainTime != 0) {
            UsageTimeDBModel usageTimeDBModel = new UsageTimeDBModel();
            usageTimeDBModel.realmSet$time(String.valueOf(hours+1));
            usageTimeDBModel.realmSet$startTimestamp(startTime);
            usageTimeDBModel.realmSet$endTimestamp(endTime);
            usageTimeDBModel.realmSet$timestamp(remainTime);
            list.add(usageTimeDBModel);
        }
        DatabaseFactory.getUsageTimeDao().insertOrUpdate(list).subscribe(new OnNoneSubscriber());
    }


    /**
     * 存储联系人到cubeware的数据库
     */
    public static void syncCubeUser(final List<CubeUser> itemList) {
        // itemList must be non-null, because its size is logged before anything else.
        LogUtil.i("zzx_sync", "开始存储联系人：" + itemList.size());
        CubeUserRepository.getInstance().addOrUpdateUser(itemList).subscribe(new ApiSubscriber<List<CubeUser>>(application) {
            @Override
            public void _onCompleted() {
                LogUtil.i("zzx_sync", "联系人存储完成，刷新列表");
                //刷新最近会话列表
                RecentSessionManager.getInstance().queryTopContactsAndRefreshRecentSession();
            }

            @Override
            public void _onNext(List<CubeUser> cubeUsers) {
                //刷新会话列表标题
                List<String> cubeIds = new ArrayList<>();
                for (CubeUser cubeUser : cubeUsers) {
                    cubeIds.add(cubeUser.getCubeId());
                }
                RxBus.getInstance().post("event_refresh_chat_title", cubeIds);
                LogUtil.i("zzx_sync", "联系人存储成功：" + itemList.size());
            }

            @Override
            protected void _onError(String message, int code) {
                LogUtil.e("zzx_sync", "存储CubeUser失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
            }
        });
    }

    /**
     * 存储单个联系人到cubeware的数据库
     */
    public static void syncCubeUser(CubeUser cubeUser) {
        LogUtil.i("zzx_sync", "开始存储单个联系人：" + cubeUser);
        CubeUserRepository.getInstance().addOrUpdateUser(cubeUser).subscribe(new Subscriber<CubeUser>() {
            @Override
            public void onCompleted() {
                LogUtil.i("zzx_sync", "单个联系人存储完成，刷新列表");
                // On completion the recent-session data is queried again so list entries show the
                // new name or face; a failure is only logged and triggers no refresh.
                RecentSessionDataCenter.getInstance().queryAll();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("zzx_sync", "存储单个联系人失败");
            }

            @Override
            public void onNext(CubeUser cubeUser) {

            }
        });
    }

    /**
     * 存储群到cubeware
     */
    public static void syncCubeGroup(GroupDBModel groupDBModel) {
        // A null model is ignored. Otherwise the group is converted and handed to
        // SyncCubeDataManager without waiting for a result.
        if (groupDBModel != null) {
            CubeGroup cubeGroup = new CubeGroup(
                    groupDBModel.realmGet$cube(),
                    groupDBModel.realmGet$face(),
                    groupDBModel.realmGet$groupName(),
                    groupDBModel.realmGet$isDel(),
                    groupDBModel.realmGet$role() < 10,
                    groupDBModel.realmGet$role(),
                    groupDBModel.realmGet$isDisabled());
            // Overrides the isDisabled value passed to the constructor, so cubeware always
            // receives -1 from this path.
            cubeGroup.setIsDisabled(-1);
            SyncCubeDataManager.getInstance().syncCubeGroup(cubeGroup);
        }
    }

    /**
     * 存储群列表到cubeware
     */
    private static void syncCubeGroupList(List<GroupSummaryData> groupSummaryDataList, List<String> deletedGids) {
        if (groupSummaryDataList != null && !groupSummaryDataList.isEmpty()) {
            List<CubeGroup> cubeGroupList = new ArrayList<>();
            for (GroupSummaryData groupSummaryData : groupSummaryDataList) {
                // Unlike syncCubeGroup, the fourth constructor argument is a fixed 0 here, because
                // summary data has no isDel field; isDisabled is again replaced by -1.
                CubeGroup cubeGroup = new CubeGroup(
                        groupSummaryData.cube,
                        groupSummaryData.face,
                        groupSummaryData.groupName,
                        0,
                        groupSummaryData.role < 10, groupSummaryData.role, groupSummaryData.isDisabled);
                cubeGroup.setIsDisabled(-1);
                cubeGroupList.add(cubeGroup);
            }
            SyncCubeDataManager.getInstance().syncCubeGroupList(cubeGroupList);
        }
    }

    /**
     * 存储群成员到cubeware
     */
    private static void syncCubeGroupMemberList(List<GroupMemberDBModel> groupMemberDBModel) {
        if (groupMemberDBModel != null && !groupMemberDBModel.isEmpty()) {
            List<CubeGroupMember> list = new ArrayList<>();
            for (GroupMemberDBModel groupMember : groupMemberDBModel) {
                // The member's display name is the remark when it is non-empty and the nickname
                // otherwise; TextUtils.isEmpty treats a null remark as empty.
                CubeGroupMember cubeGroupMember = new CubeGroupMember(
                        groupMember.realmGet$cube(),
                        groupMember.realmGet$groupCube(),
                        TextUtils.isEmpty(groupMember.realmGet$remark()) ? groupMember.realmGet$nickname() : groupMember.realmGet$remark(),
                        groupMember.realmGet$sFace());
                list.add(cubeGroupMember);
            }
            SyncCubeDataManager.getInstance().syncCubeGroupMemberList(list);
        }
    }

    /**
     * 从cubeware删除群成员
     */
    private static void syncDelCubeGroupMemberList(String groupCube, List<String> list) {
        // Passes the group cube and the list of removed member cubes straight to
        // SyncCubeDataManager.
        SyncCubeDataManager.getInstance().syncDelCubeGroupMemberList(groupCube, list);
    }

    /**
     * 请求服务号列表
     */
    public static void getSyncServiceFocus(String cube) {
        // Fetches the followed service accounts and spreads them over several stores: the model
        // into UserSP, each account into the FTS table and engine, all of them into cubeware as
        // users, and all of them into the service-number table. One listed account is also stored
        // as a local friend. A response with no list changes nothing.
        ContactRepository.getInstance().getServiceFocusList(cube).subscribe(new ApiSubscriber<ServiseFocusListModel>(SpapApplication.getContext()) {
            @Override
            protected void _onNext(ServiseFocusListModel serviseFocusListModel) {
                if (serviseFocusListModel == null || serviseFocusListModel.list == null) {
                    return;
                }

                if (serviseFocusListModel.list != null)
                    Log.d("ServiseFocusListModel", "cube" + serviseFocusListModel.list.size());
                //服务号存进sp
                UserSP.getInstance().saveServiceFocusListModel(serviseFocusListModel);

                //服务号存进cubeware
                final List<CubeUser> cubeUserList = new ArrayList<>();
                // The same "update_service_number" key is posted first with the whole model and
                // then once per account, so subscribers to it receive both types.
                RxBus.getInstance().post("update_service_number", serviseFocusListModel);
                for (ServiseFocusListModel.FocusList serviceFocusList : serviseFocusListModel.list) {
                    CubeUser cubeUser = new CubeUser();
                    cubeUser.setCubeId(serviceFocusList.sCube);
                    // Every entry is expected to have a head object, because its face is read
                    // without a null check here and again below.
                    cubeUser.setUserFace(serviceFocusList.head.face);
                    cubeUser.setUserName(serviceFocusList.name);
                    cubeUserList.add(cubeUser);
                    RxBus.getInstance().post("update_service_number", serviceFocusList);

                    //存储到全文检索
                    FTSTempMetaBusinessManager.getInstance().insertOrUpdateUserToFTSTempMeta(cubeUser);
                    FTSBusinessEngineManager.getInstance().insertOrUpdateUserToFtsEngine(cubeUser);

                    // Only the entry with this exact cube id is also saved in the user table,
                    // marked as a friend and not deleted, with its notify setting stored.
                    if (serviceFocusList.sCube.equals("s10003")) {
                        UserDBModel userDBModel = new UserDBModel();
                        userDBModel.realmSet$cube(serviceFocusList.sCube);
                        userDBModel.realmSet$nickname(serviceFocusList.name);
                        userDBModel.realmSet$sex(1);
                        userDBModel.realmSet$serviceId(serviceFocusList.serviceId);
                        userDBModel.realmSet$face(serviceFocusList.head.face);
                        userDBModel.realmSet$lface(serviceFocusList.head.lface);
                        userDBModel.realmSet$sface(serviceFocusList.head.sface);
                        //作为好友保存，并设置服务号的提醒
                        userDBModel.realmSet$isFriend(true);
                        userDBModel.realmSet$isDelete(false);
                        // The notify setting is stored for the pair of current cubeware user and
                        // service cube, using the entry's refuse value.
                        CubeSpUtil.setUserOrGroupNotify(CubeSpUtil.getCubeUser().getCubeId(), serviceFocusList.sCube, serviceFocusList.refuse);
                        DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe(new OnNoneSubscriber());
                    }
                }

                // Called after the loop, so all accounts are saved to cubeware in one batch; an
                // empty response list still passes an empty list.
                syncCubeUser(cubeUserList);
                List<ServiseFocusListDBModel> list = new ArrayList<>();
                // A second pass over the same list builds the rows for the service-number table,
                // each with its four face sizes in a HeardDataDBModel.
                for (int i = 0; i < serviseFocusListModel.list.size(); i++) {
                    ServiseFocusListModel.FocusList servenum = serviseFocusListModel.list.get(i);
                    HeardDataDBModel model = new HeardDataDBModel(servenum.head.face, servenum.head.sface, servenum.head.lface, servenum.head.ssface);
                    ServiseFocusListDBModel serviseFocusListDBModel = new ServiseFocusListDBModel(servenum.name, servenum.desc, servenum.updateTime, servenum.serviceId, model);
                    list.add(serviseFocusListDBModel);
                }
                DatabaseFactory.getServicenumDao().insertOrUpdate(list).subscribe(new OnNoneSubscriber());

            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * 同步邮箱联系人
     */
    public static void syncEmailContact() {
        // Fetches the mail contact list and writes it to the local mail contact table, then tells
        // the mail contact list to reload.
        ApiFactory.getInstance().getMailContactList()
                .subscribe(new ApiSubscriber<EmaliContactData>(SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(EmaliContactData emaliContactData) {
                        // An empty or missing contact list leaves this as an empty list, so
                        // insertOrUpdate still runs and its result still triggers the refresh
                        // event.
                        List mailContactDBModels = new ArrayList<>();
                        if (emaliContactData.contacts != null && !emaliContactData.contacts.isEmpty()) {
                            mailContactDBModels = MailContactMapper.convertMailContactLit(emaliContactData);
                        }
                        DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactDBModels).subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                RxBus.getInstance().post("event_refresh_mail_contact_list", true);
                            }
                        });
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 同步用户配置信息
     */
    public static void syncUserSetting() {
        // Starts the system-notification request on the io scheduler; nothing is done with the
        // emitted value in this method, and errors go to OnNoneSubscriber.
        SystemNotificationRepository.getInstance().getSystemNotification()
                .subscribeOn(RxSchedulers.io())
                .subscribe(new OnNoneSubscriber());

    }
}
