/*
 * Persists users, groups and group members into local Realm storage and notifies other parts of
 * the app after some writes. Each sync method starts an asynchronous write through either a
 * repository or a DAO from CubeDatabaseFactory, and reacts only in its subscriber's callbacks. A
 * single-user write posts the "event_refresh_chat_title" event on RxBus. Group writes also update
 * GroupCache and requery recent sessions, and the single-group write additionally posts the
 * refresh event. Member writes and deletions have no follow-up. Every `_onError` handler is empty,
 * so a failed write causes no action here.
 */
package com.garsavan.cubeware.data;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeGroupMemberRepository;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.data.repository.GroupCache;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.rx.CubeSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:数据同步管理
 */
public class SyncCubeDataManager {

    private static final String TAG = SyncCubeDataManager.class.getSimpleName();
    /**
     * volatile works with the double-checked lock in getInstance. A thread that reads a non-null
     * value therefore also sees a fully constructed instance.
     */
    private static volatile SyncCubeDataManager mInstance;

    private SyncCubeDataManager() {
    }

    public static SyncCubeDataManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {//双重校验锁
            synchronized (SyncCubeDataManager.class) {
                if (mInstance == null) {
                    mInstance = new SyncCubeDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 同步联系人中一个用户
     */
    public void syncCubeUser(CubeUser user) {
        LogUtil.i(TAG, "syncCubeUser");
        // Subscribing starts the write. The refresh event is tagged CubeSessionType.P2P and is
        // posted only when the write yields a non-null user.
        CubeUserRepository.getInstance().addOrUpdateUser(user).subscribe(new CubeSubscriber<CubeUser>() {
            @Override
            protected void _onNext(CubeUser cubeUser) {
                if (cubeUser != null) {
                    RxBus.getInstance().post("event_refresh_chat_title", CubeSessionType.P2P);
                }
            }

            // This handler does nothing, so a failed user write is not passed back to the caller
            // of syncCubeUser.
            @Override
            protected void _onError(String message, int errorCode) {

            }
        });
    }

    /**
     * 同步联系人列表
     */
    public void syncCubeUserList(List<CubeUser> cubeUserList) {
        // This batch write discards its result through OnNoneSubscriber and posts no refresh
        // event, unlike the single-user path.
        CubeUserRepository.getInstance().addOrUpdateUser(cubeUserList).subscribe(new OnNoneSubscriber());
    }

    /**
     * 同步一个群组
     */
    public void syncCubeGroup(CubeGroup cubeGroup) {
        LogUtil.i(TAG, "syncCubeGroup");
        // The group is written straight through the group DAO, not a repository. Once the
        // transaction commits, the DAO emits the same object it was given.
        CubeDatabaseFactory.getCubeGroupDao().insertOrUpdate(cubeGroup)
                .subscribe(new CubeSubscriber<CubeGroup>() {

                    @Override
                    protected void _onNext(CubeGroup cubeGroup) {
                        if (cubeGroup != null) {
                            // The cache update, the Group-tagged title event and the
                            // recent-session query run in that order. The query therefore runs
                            // after GroupCache already holds the new group.
                            GroupCache.putGroup(cubeGroup);
                            RxBus.getInstance().post("event_refresh_chat_title", CubeSessionType.Group);
                            RecentSessionDataCenter.getInstance().queryAll();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                });
    }

    /**
     * 同步群组列表
     */
    public void syncCubeGroupList(List<CubeGroup> cubeGroupList) {
        CubeDatabaseFactory.getCubeGroupDao().insertOrUpdate(cubeGroupList)
                .subscribe(new CubeSubscriber<List<CubeGroup>>() {
                               @Override
                               protected void _onNext(List<CubeGroup> list) {
                                   List<String> refreshList = new ArrayList<>();
                                   for (CubeGroup group : list) {
                                       refreshList.add(group.getCubeId());
                                   }
                                   // Unlike the single-group path, no title refresh event is
                                   // posted. The whole batch goes into GroupCache before a single
                                   // recent-session query.
                                   GroupCache.putGroups(list);
                                   //刷新最近联系人
                                   RecentSessionDataCenter.getInstance().queryAll();
                               }

                               @Override
                               protected void _onError(String message, int errorCode) {

                               }
                           }
                );
    }

    /**
     * 删除群组列表
     */
    public void deleteCubeGroupList(List<String> cubeGroupIdList) {
        // Deletion goes through the group repository, and OnNoneSubscriber discards the outcome.
        CubeGroupRepository.getInstance().deleteGroupList(cubeGroupIdList).subscribe(new OnNoneSubscriber());
    }

    /**
     * 同步一条群成员
     */
    public void syncCubeGroupMember(CubeGroupMember cubeGroupMember) {
        LogUtil.i(TAG, "syncCubeGroupMember");
        // A member write only updates the database. Neither callback acts on the result, so no
        // cache update or RxBus event follows.
        CubeDatabaseFactory.getCubeGroupMemberDao().insertOrUpdate(cubeGroupMember)
                .subscribe(new CubeSubscriber<CubeGroupMember>() {
                    @Override
                    protected void _onNext(CubeGroupMember cubeGroupMember) {

                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                });
    }

    /**
     * 同步群成员列表
     */
    public void syncCubeGroupMemberList(List<CubeGroupMember> cubeGroupMemberList) {
        // This works like the single-member path, but the DAO writes the whole list in one
        // transaction.
        CubeDatabaseFactory.getCubeGroupMemberDao().insertOrUpdate(cubeGroupMemberList)
                .subscribe(new CubeSubscriber<List<CubeGroupMember>>() {
                    @Override
                    protected void _onNext(List<CubeGroupMember> s) {

                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                });
    }

    /**
     * 删除群成员
     */
    public void syncDelCubeGroupMemberList( String groupId, List<String> cubeIdList) {
        // The group id and the member cube ids are passed straight to the member repository.
        // Nothing is subscribed or logged here.
        CubeGroupMemberRepository.getInstance().deleteGroupMember(groupId, cubeIdList);
    }
}
