/*
 * Serves group member data from the local database, falling back to the remote data provider from
 * CubeUI and writing what it fetches back into the database. Lookups of specific members query the
 * DAO first and, when nothing is found, pull the group's whole member list remotely, store it and
 * query the DAO again. Whole-list queries either go straight to the remote source or try a
 * non-empty stored list first, replacing the stored list whenever the remote source returns
 * members. Deletes forward to the DAO, and the class is a lazily created, double-checked
 * singleton.
 */
package com.garsavan.cubeware.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroupMember;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CubeGroupMemberRepository {

    private static final String TAG = CubeGroupMemberRepository.class.getSimpleName();

    private static volatile CubeGroupMemberRepository mInstance;

    /**
     * Maps a uid to the member uids of a request in progress; hasCallback reads an entry and then
     * removes it, and the concurrent map lets the shared singleton be used from several threads.
     */
    private Map<String, List<String>> mRequestUserInfoMap = new ConcurrentHashMap<>();//正在请求uid

    public static CubeGroupMemberRepository getInstance() {
        if (mInstance == null) {
            synchronized (CubeGroupMemberRepository.class) {
                if (mInstance == null) {
                    mInstance = new CubeGroupMemberRepository();
                }
            }
        }
        return mInstance;
    }

    public Observable<Boolean> deleteGroupMember(String groupCubeId, String member_cube_id) {
        return CubeDatabaseFactory.getCubeGroupMemberDao().deleteGroupMember(groupCubeId, member_cube_id);
    }

    public Observable<Boolean> deleteGroupMember(String groupCubeId, List<String> list) {
        return CubeDatabaseFactory.getCubeGroupMemberDao().deleteGroupMember(groupCubeId, list);
    }

    public Observable<Boolean> deleteGroupMemberList(String groupCubeId) {
        return CubeDatabaseFactory.getCubeGroupMemberDao().deleteGroupMemberList(groupCubeId);
    }

    /**
     * Goes to the remote provider for a single member without consulting the database.
     */
    public Observable<CubeGroupMember> queryGroupMember(String groupCubeId, String memberCubeId, boolean isForceRefresh) {
        return CubeUI.getInstance().getCubeDataProvider().getGroupMemberInfo(memberCubeId, groupCubeId);
    }

    /**
     * A single id is wrapped into the batch lookup, and the first member found is emitted, or null
     * when the list comes back empty.
     */
    public Observable<CubeGroupMember> queryGroupMemberByCube(String groupCubeId, String memberCubeId) {
        return queryGroupMemberByCubes(groupCubeId, Collections.singletonList(memberCubeId))
                .map(new Func1<List<CubeGroupMember>, CubeGroupMember>() {
                    @Override
                    public CubeGroupMember call(List<CubeGroupMember> list) {
                        return EmptyUtil.isNotEmpty(list) ? list.get(0) : null;
                    }
                });
    }

    /**
     * Example: ids [a, b] with nothing stored make the DAO emit an empty list, so the group's full
     * member list is fetched and stored through queryGroupMemberListSync and the DAO is queried
     * again; if a and b are still absent, that second, possibly empty result is emitted as is.
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberByCubes(String groupCubeId, List<String> memberCubeId) {
        return CubeDatabaseFactory.getCubeGroupMemberDao().queryGroupMembers(memberCubeId, groupCubeId)
                .flatMap(new Func1<List<CubeGroupMember>, Observable<List<CubeGroupMember>>>() {
                    @Override
                    public Observable<List<CubeGroupMember>> call(List<CubeGroupMember> data) {
                        if (EmptyUtil.isNotEmpty(data)) {
                            return Observable.just(data);
                        } else {
                            return queryGroupMemberListSync(groupCubeId)
                                    .flatMap(new Func1<List<CubeGroupMember>, Observable<List<CubeGroupMember>>>() {
                                        @Override
                                        public Observable<List<CubeGroupMember>> call(List<CubeGroupMember> memberList) {

                                            return CubeDatabaseFactory.getCubeGroupMemberDao().queryGroupMembers(memberCubeId, groupCubeId);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * uid must have an entry in mRequestUserInfoMap; each result entity whose cube id is among the
     * uids listed under it is passed to em, and the entry is removed afterwards.
     */
    private void hasCallback(List<CubeGroupMember> result, String uid, Emitter<CubeGroupMember> em) {
        boolean hasCallback = mRequestUserInfoMap.get(uid).size() > 0 ? true : false;
        if (hasCallback) {
            for (String memberUid : mRequestUserInfoMap.get(uid)) {
                for (CubeGroupMember entity : result) {
                    if (entity.getCubeId().equals(memberUid)) {
                        em.onNext(entity);
                    }
                    em.onCompleted();
                }
            }
        }
        mRequestUserInfoMap.remove(uid);
    }

    /**
     * Local-only read; the overload below adds the remote source.
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberList(String groupCubeId) {
        return CubeDatabaseFactory.getCubeGroupMemberDao().queryGroupMemberList(groupCubeId);
    }

    /**
     * Without a forced refresh a non-empty local list wins; otherwise the remote list is used.
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberList(final String groupCubeId, boolean isForceRefresh) {
        Observable<List<CubeGroupMember>> localSource = CubeDatabaseFactory.getCubeGroupMemberDao().queryGroupMemberList(groupCubeId);
        Observable<List<CubeGroupMember>> remoteSource = CubeUI.getInstance().getCubeDataProvider().getGroupMemberList(groupCubeId)
                .doOnNext(new Action1<List<CubeGroupMember>>() {
                    @Override
                    public void call(List<CubeGroupMember> members) {
                        // Only a non-empty remote list replaces the stored one: the group's rows
                        // are deleted first and the new members inserted after, so members no
                        // longer returned don't stay behind. The write is subscribed separately
                        // with OnNoneSubscriber, so its result never enters the returned stream.
                        if (members != null && !members.isEmpty()) {
                            deleteGroupMemberList(groupCubeId)
                                    .flatMap(new Func1<Boolean, Observable<List<CubeGroupMember>>>() {
                                        @Override
                                        public Observable<List<CubeGroupMember>> call(Boolean aBoolean) {
                                            return CubeDatabaseFactory.getCubeGroupMemberDao().insertOrUpdate(members);
                                        }
                                    })
                                    .subscribe(new OnNoneSubscriber());
                        }
                    }
                });
        if (isForceRefresh) {
            return remoteSource;
        } else {
            // concat subscribes to remoteSource only after the filtered local source completes
            // without a match, and takeFirst ends on the first non-null list, so a non-empty
            // stored list means no remote call; an empty one is dropped by the filter and the
            // remote list is emitted instead.
            return Observable.concat(localSource.filter(new Func1<List<CubeGroupMember>, Boolean>() {
                        @Override
                        public Boolean call(List<CubeGroupMember> list) {
                            return EmptyUtil.isNotEmpty(list);
                        }
                    }), remoteSource)
                    .takeFirst(new Func1<List<CubeGroupMember>, Boolean>() {
                        @Override
                        public Boolean call(List<CubeGroupMember> groups) {
                            return groups != null;
                        }
                    });
        }
    }

    /**
     * The list from the provider's queryGroupMemberList is stored, and the stream emits what the
     * DAO's insertOrUpdate returns rather than the raw remote list.
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberListSync(String groupCubeId) {
        return CubeUI.getInstance().getCubeDataProvider().queryGroupMemberList(groupCubeId)
                .flatMap(new Func1<List<CubeGroupMember>, Observable<List<CubeGroupMember>>>() {
                    @Override
                    public Observable<List<CubeGroupMember>> call(List<CubeGroupMember> data) {
                        return CubeDatabaseFactory.getCubeGroupMemberDao().insertOrUpdate(data);
                    }
                });
    }
}
