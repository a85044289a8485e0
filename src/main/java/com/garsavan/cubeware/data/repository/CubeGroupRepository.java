/*
 * Looks up groups through three layers: the in-memory GroupCache, the local database and the
 * remote data provider from CubeUI. Without a forced refresh a single group comes from the cache
 * if present, otherwise from the first non-null result of the database and then the remote source;
 * a forced refresh uses the remote source alone. Each group received remotely is written to the
 * database, and single groups are also put into the cache. Lists follow the same local-then-remote
 * order without the cache.
 */
package com.garsavan.cubeware.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroup;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CubeGroupRepository {

    private static final String TAG = CubeGroupRepository.class.getSimpleName();

    private static volatile CubeGroupRepository mInstance;

    public static CubeGroupRepository getInstance() {
        if (mInstance == null) {
            synchronized (CubeGroupRepository.class) {
                if (mInstance == null) {
                    mInstance = new CubeGroupRepository();
                }
            }
        }
        return mInstance;
    }

    public Observable<CubeGroup> queryGroup(String groupCubeId, boolean isForceRefresh) {
        LogUtil.i(TAG, "cloudz queryGroup==> cubeId=" + groupCubeId + " isForceRefresh=" + isForceRefresh);
        if (!isForceRefresh) {
            //从缓存中尝试获取群组数据
            CubeGroup cacheGroup = GroupCache.getGroup(groupCubeId);
            if (cacheGroup != null) {
                return Observable.just(cacheGroup);
            }
        }

        Observable<CubeGroup> localSource = CubeDatabaseFactory.getCubeGroupDao().queryGroup(groupCubeId);
        Observable<CubeGroup> remoteSource = CubeUI.getInstance().getCubeDataProvider().getGroup(groupCubeId)
                .doOnNext(new Action1<CubeGroup>() {
                    @Override
                    public void call(CubeGroup data) {
                        if (data != null) {
                            // The database write runs under its own OnNoneSubscriber, so its
                            // result doesn't reach the caller; the cache is updated right after it
                            // starts.
                            CubeDatabaseFactory.getCubeGroupDao().insertOrUpdate(data).subscribe(new OnNoneSubscriber());
                            GroupCache.putGroup(data);
                        }
                    }
                });

        if (isForceRefresh) {
            return remoteSource;
        } else {
            // concat reaches remoteSource only after localSource completes without a non-null
            // group, since takeFirst stops at the first one; each value tested is also put into
            // GroupCache, so a database hit fills the cache for the next call.
            return Observable.concat(localSource, remoteSource)
                    .takeFirst(new Func1<CubeGroup, Boolean>() {
                        @Override
                        public Boolean call(CubeGroup data) {
                            GroupCache.putGroup(data);
                            return data != null;
                        }
                    });
        }
    }

    public Observable<List<CubeGroup>> queryGroupList(boolean isForceRefresh) {
        Observable<List<CubeGroup>> localSource = CubeDatabaseFactory.getCubeGroupDao().queryGroupList();

        Observable<List<CubeGroup>> remoteSource = CubeUI.getInstance().getCubeDataProvider().getGroupList()
                .doOnNext(data -> {
                    if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                            // Each group is written by its own DAO call, every write subscribed
                            // separately.
                            CubeDatabaseFactory.getCubeGroupDao().insertOrUpdate(data.get(i)).subscribe(new OnNoneSubscriber());
                        }
                    }
                });

        if (isForceRefresh) {
            return remoteSource;
        } else {
            // Unlike queryGroup, an empty stored list does not end the lookup: it is skipped and
            // the remote list is tried, which is also taken only if non-empty; when both are empty
            // the stream completes with no item.
            return Observable.concat(localSource, remoteSource)
                    .takeFirst(data -> data != null && !data.isEmpty());
        }
    }


    public Observable deleteGroupList(List<String> list) {
        return CubeDatabaseFactory.getCubeGroupDao().deleteGroups(list);
    }

}
