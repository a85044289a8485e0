/*
 * Makes the locally stored schedules for a time range match the server's. It builds (scheduleId,
 * updateTimestamp) lists from the local database and from the server and zips them. From the two
 * lists it computes the ids to delete (found only locally) and the ids to update (new on the
 * server or with a changed timestamp). If either list is non-empty, it deletes first, then fetches
 * the changed schedules by id in groups and writes them, and posts a refresh event on RxBus.
 * syncData is synchronized and is called on the task's background thread.
 */
package com.garsavan.spap.ui.find.schedule.sync;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.CollectionUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.EqualsUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.mapper.ScheduleMapper;
import com.garsavan.spap.data.model.response.ScheduleIdListData;
import com.garsavan.spap.data.model.response.ScheduleListData;
import com.garsavan.spap.data.repository.ScheduleRepository;
import com.garsavan.spap.sync.SyncDataSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 同步日程数据
 */

public class SyncScheduleDataWorker {
    /**
     * Used only for the batched schedule-detail requests.
     */
    private ApiFactory mApiFactory = ApiFactory.getInstance();

    private static final long SPACE_TIMESTAMP = 60 * 1000;//判断时间戳是否一致的差值

    /**
     * 同步日程数据
     */
    public synchronized void syncData(SyncScheduleDataModel syncDataModel) {
        LogUtil.i("同步日程数据的Model：" + syncDataModel);
        // Only the schedule-message key is acted on; a request with any other key is logged and
        // dropped.
        if (syncDataModel.isSyncScheduleMessage()) {//同步日程时间戳
            syncScheduleMessage(syncDataModel.startTime, syncDataModel.endTime);
        }
    }

    /**
     * 同步日程消息
     */
    private void syncScheduleMessage(long startTime, long endTime) {
        // With no network, nothing is queried and no chain is subscribed.
        if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
            return;
        }

        LogUtil.i("同步日程信息 ===》 开始");
        //查询本地时间戳列表
        Observable<List<ScheduleIdListData.ScheduleId>> localObservable = DatabaseFactory.getScheduleDao()
                .queryScheduleDateList(startTime, endTime)
                .map(new Func1<List<ScheduleDBModel>, List<ScheduleIdListData.ScheduleId>>() {
                    @Override
                    public List<ScheduleIdListData.ScheduleId> call(List<ScheduleDBModel> scheduleDBModels) {
                        // A null or empty database result becomes an empty list, so the local side
                        // always gives zip a list.
                        List<ScheduleIdListData.ScheduleId> scheduleIdList = new ArrayList<>();

                        if (scheduleDBModels != null && !scheduleDBModels.isEmpty()) {
                            for (ScheduleDBModel scheduleDBModel : scheduleDBModels) {
                                // ScheduleId is an inner class, so each instance needs its own
                                // enclosing ScheduleIdListData object.
                                ScheduleIdListData.ScheduleId scheduleId = new ScheduleIdListData().new ScheduleId();
                                scheduleId.scheduleId = scheduleDBModel.realmGet$scheId();
                                scheduleId.updateTimestamp = scheduleDBModel.realmGet$updateTimestamp();

                                scheduleIdList.add(scheduleId);
                            }
                        }
                        return scheduleIdList;
                    }
                });

        //获取服务器时间戳列表
        Observable<List<ScheduleIdListData.ScheduleId>> remoteObservable = ScheduleRepository.getInstance().queryScheduleIdListFromRemote(startTime, endTime);
        // zip pairs the single local emission with the single remote one. An error from either
        // source ends the chain before the combiner runs.
        Observable.zip(localObservable, remoteObservable,
                new Func2<List<ScheduleIdListData.ScheduleId>, List<ScheduleIdListData.ScheduleId>, Map<String, List<Long>>>() {
                    @Override
                    public Map<String, List<Long>> call(List<ScheduleIdListData.ScheduleId> localScheduleId
                            , List<ScheduleIdListData.ScheduleId> remoteScheduleIds) {
                        LogUtil.i("同步日程列表 ===》 本地返回的时间戳：" + localScheduleId);
                        LogUtil.i("同步日程列表 ===》 服务器回的时间戳：" + remoteScheduleIds);

                        // Returning null marks the two sides as identical, and the filter below
                        // drops it. Lists with the same contents in a different order are not
                        // JSON-equal, so they fall through to the full diff, which then produces
                        // empty lists.
                        if (EqualsUtil.toJsonEquals(localScheduleId, remoteScheduleIds)) {//两个数据相同无需同步
                            return null;
                        }

                        Map<String, List<Long>> scheduleIdMap = new HashMap<>();

                        // A null server result is treated as no remote schedules, so every local
                        // id ends up in deleteIds.
                        if (remoteScheduleIds == null) {//返回空的话，数据强制赋值一个空的list，进行比较
                            remoteScheduleIds = new ArrayList<>();
                        }

                        if (EmptyUtil.isNotEmpty(remoteScheduleIds)) {//对服务器返回的时间戳按id排序
                            // The sort only sets the order of the update ids, and so which ids
                            // share a batch; the matching below does not depend on it.
                            Collections.sort(remoteScheduleIds, new Comparator<ScheduleIdListData.ScheduleId>() {
                                @Override
                                public int compare(ScheduleIdListData.ScheduleId o1, ScheduleIdListData.ScheduleId o2) {
                                    return Long.compare(o1.scheduleId, o2.scheduleId);
                                }
                            });
                        }

                        // Every remote entry starts as an update, and entries that match a local
                        // one exactly are removed below.
                        List<ScheduleIdListData.ScheduleId> updateIds = new ArrayList<>(remoteScheduleIds);//返回要更新的id
                        List<Long> deleteIds = new ArrayList<>();//需要删除的id

                        //更新的日程列表
                        if (localScheduleId != null && !localScheduleId.isEmpty()) {
                            for (ScheduleIdListData.ScheduleId localId : localScheduleId) {//遍历本地的日程列表
                                boolean isDelete = true;
                                for (ScheduleIdListData.ScheduleId remoteId : remoteScheduleIds) {//遍历远程服务器的日程列表
                                    // Example: local {1@100, 2@200, 3@300} and remote {1@100,
                                    // 2@250, 4@400} give update [2, 4] and delete [3]. Entry 1
                                    // matches on both id and timestamp, 2 has a changed timestamp,
                                    // 4 is new, and 3 exists only locally.
                                    if (localId.scheduleId == remoteId.scheduleId) {//两个数据库中存在相同id的数据
                                        if (localId.updateTimestamp == remoteId.updateTimestamp) {//如果两个数据库中相同id的时间戳一样，则不需要更新，表示数据相同
                                            // Removes the same remote object that was copied into
                                            // updateIds when the list was built.
                                            updateIds.remove(remoteId);
                                        }
                                        isDelete = false;//只要有相同的id，就不需要删除
                                        break;
                                    }
                                }
                                if (isDelete) {//isDelete等于true,表示两数据库中不存在相同的id，则该本地数据需删除
                                    deleteIds.add(localId.scheduleId);
                                }
                            }
                        }

                        List<Long> updateResult = new ArrayList<>();
                        if (!updateIds.isEmpty()) {
                            for (ScheduleIdListData.ScheduleId updateId : updateIds) {//只保留需要更新的id
                                updateResult.add(updateId.scheduleId);
                            }
                        }
                        scheduleIdMap.put("update", updateResult);
                        scheduleIdMap.put("deleteById", deleteIds);

                        return scheduleIdMap;
                    }
                }).filter(new Func1<Map<String, List<Long>>, Boolean>() {
            @Override
            public Boolean call(Map<String, List<Long>> scheduleIdMap) {
                // Passes a map on only when it is non-null and there is something to delete or
                // update.
                return scheduleIdMap != null && (EmptyUtil.isNotEmpty(scheduleIdMap.get("deleteById"))
                        || EmptyUtil.isNotEmpty(scheduleIdMap.get("update")));
            }
        }).subscribe(new SyncDataSubscriber<Map<String, List<Long>>>() {
            @Override
            protected void _onNext(Map<String, List<Long>> scheduleIdMap) {
                final List<Long> deleteIds = scheduleIdMap.get("deleteById");
                final List<Long> updateIds = scheduleIdMap.get("update");

                LogUtil.i("同步日程列表 ===》 需要删除的数据：" + deleteIds);
                LogUtil.i("同步日程列表 ===》 需要更新的数据：" + updateIds);

                // The delete runs first, even with an empty id list; the updates are chained after
                // its result.
                DatabaseFactory.getScheduleDao().deleteScheduleList(deleteIds)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                //调用后台重新获取日程详情列表
                                if (EmptyUtil.isNotEmpty(updateIds)) {
                                    // The update ids are cut into sub-lists by 20, and each
                                    // sub-list becomes one server request. The requests are merged
                                    // by flatMap, so they can finish in any order.
                                    return Observable.from(CollectionUtil.getSubList(updateIds, 20))
                                            .flatMap(new Func1<List<Long>, Observable<Boolean>>() {
                                                @Override
                                                public Observable<Boolean> call(List<Long> subUpdateIds) {
                                                    // The ids go to the server as a JSON array string,
                                                    // for example [12,15].
                                                    return mApiFactory.searchScheduleByIds(new JSONArray(subUpdateIds).toString())
                                                            .filter(new Func1<ScheduleListData, Boolean>() {
                                                                @Override
                                                                public Boolean call(ScheduleListData scheduleListData) {
                                                                    // A response with no schedules list is dropped, so
                                                                    // nothing is written for that batch.
                                                                    return (scheduleListData != null) && (scheduleListData.schedules != null);
                                                                }
                                                            })
                                                            .map(new Func1<ScheduleListData, List<ScheduleDBModel>>() {
                                                                @Override
                                                                public List<ScheduleDBModel> call(ScheduleListData scheduleListData) {
                                                                    return new ScheduleMapper().convertToDBModelList(scheduleListData.schedules);
                                                                }
                                                            }).flatMap(new Func1<List<ScheduleDBModel>, Observable<Boolean>>() {
                                                                @Override
                                                                public Observable<Boolean> call(List<ScheduleDBModel> scheduleDBModels) {
                                                                    return DatabaseFactory.getScheduleDao().insertOrUpdate(scheduleDBModels);
                                                                }
                                                            });
                                                }
                                            });
                                }
                                // With no ids to update, a single true is emitted so the
                                // subscriber still posts the refresh after the deletion.
                                return Observable.just(true);
                            }
                        }).compose(RxSchedulers.<Boolean>io_main())
                        .subscribe(new SyncDataSubscriber<Boolean>() {
                            @Override
                            protected void _onNext(Boolean aBoolean) {
                                LogUtil.i("同步日程列表成功 ===》 成功：" + aBoolean);
                                // This runs once for each emission: once per batch written to the
                                // database, or once on the delete-only path. The refresh event can
                                // therefore be posted several times in one sync.
                                RxBus.getInstance().post("event_refresh_schedule_detail", true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base class error handling runs first, and then the failure
                                // message is logged.
                                super.onError(e);
                                LogUtil.i("同步日程列表 ===》 失败：" + e.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * 同步历史日程记录
     */
    private void syncScheduleHis(long startTime, long endTime) {
        if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
            return;
        }
    }
}
