/*
 * Brings together schedule data from two sources: the local database through the DatabaseFactory
 * DAOs, and the server through the shared ApiFactory. Many methods pass their arguments straight
 * through and return the source's Observable. The rest either map database rows to
 * ScheduleViewModel with ScheduleMapper, turning an empty result into null, or page through server
 * results. The schedule-ID query splits a time range into successive windows and merges their IDs.
 * The change-history query follows each page's updateTimestamp until paging stops, then stores
 * what it collected. Reading schedules for a date range also starts SyncScheduleDataTask for that
 * range, and holiday sync writes the fetched holidays to the local table.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.HolidayDBModel;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.mapper.ScheduleMapper;
import com.garsavan.spap.data.model.response.ScheduleCountListData;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ScheduleHisListData;
import com.garsavan.spap.data.model.response.ScheduleIdListData;
import com.garsavan.spap.data.model.response.ScheduleListData;
import com.garsavan.spap.data.model.response.ScheduleTimeListData;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.sync.SyncScheduleDataTask;
import com.garsavan.spap.widget.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 日程
 */
public class ScheduleRepository {
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance.
     */
    private static volatile ScheduleRepository mInstance;

    private ApiFactory mApiFactory;

    private ScheduleRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Double-checked locking, so at most one instance is built even when threads race on the first
     * call.
     */
    public static ScheduleRepository getInstance() {
        if (mInstance == null) {
            synchronized (ScheduleRepository.class) {
                if (mInstance == null) {
                    mInstance = new ScheduleRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 新增和修改日程，如果数据库中存在，则覆盖数据库日程
     */
    public Observable<Boolean> insertOrUpdate(ScheduleDBModel schedule) {
        // The local writes here and in the FromLocal methods only touch database rows through the
        // DAOs. The server-side createSchedule, updateSchedule and deleteSchedule below do not
        // touch the database.
        return DatabaseFactory.getScheduleDao().insertOrUpdate(schedule);
    }

    /**
     * 删除日程
     */
    public Observable<Boolean> deleteScheduleFromLocal(long scheduleId) {
        return DatabaseFactory.getScheduleDao().deleteSchedule(scheduleId);
    }

    /**
     * 更新日程
     */
    public Observable<Boolean> updateScheduleFromLocal(long scheduleId, String title, long startTime, long endTime, String location, String content) {
        return DatabaseFactory.getScheduleDao().updateSchedule(scheduleId, title, startTime, endTime, location, content);
    }

    /**
     * 更新日程状态
     */
    public Observable<Boolean> updateScheduleStatusFromLocal(long scheduleId, int scheduleStatus) {
        // Status goes through a separate status DAO, not the schedule DAO used by the other local
        // writes.
        return DatabaseFactory.getScheduleStatueDao().updateScheduleStatus(scheduleId, scheduleStatus);
    }

    /**
     * 根据日程id查询日程数据
     */
    public Observable<ScheduleViewModel> queryScheduleFromLocal(long scheduleId) {
        return DatabaseFactory.getScheduleDao().querySchedule(scheduleId).map(new Func1<ScheduleDBModel, ScheduleViewModel>() {
            @Override
            public ScheduleViewModel call(ScheduleDBModel scheduleDBModel) {
                ScheduleViewModel scheduleViewModel = null;
                // A missing row comes through as null and is passed on as a null view model
                // instead of an error, so subscribers must check for null.
                if (scheduleDBModel != null) {
                    scheduleViewModel = new ScheduleMapper().convertToViewModel(scheduleDBModel);
                }
                return scheduleViewModel;
            }
        });
    }

    /**
     * 创建日程（一句话日程，识别提取日程内容）
     */
    public Observable<ScheduleData> createSchedule(String text, long startTime, long endTime, String timezone) {
        return mApiFactory.createSchedule(text, startTime, endTime, timezone);
    }

    /**
     * 创建日程（用户手工输入日程内容）
     */
    public Observable<ScheduleData> createSchedule(String title, long startTime, long endTime, String location, String content,
                                                   List<Long> memberIds) {
        return mApiFactory.createSchedule(title, startTime, endTime, location, content, memberIds);
    }

    /**
     * 修改日程（一句话日程，识别提取日程内容）
     */
    public Observable<ScheduleData> updateSchedule(long scheduleId, String content, long lastModifyTime, long fixedTime, String timezone) {
        return mApiFactory.updateSchedule(scheduleId, content, lastModifyTime, fixedTime, timezone);
    }

    /**
     * 修改日程（用户手工输入日程内容）
     */
    public Observable<ScheduleData> updateSchedule(long scheduleId, String title, long startTime, long endTime, String location,
                                                   String content, List<Long> addMemberIds, List<Long> removeMemberIds) {
        return mApiFactory.updateSchedule(scheduleId, title, startTime, endTime, location, content, addMemberIds, removeMemberIds);
    }

    /**
     * 分享日程
     */
    public Observable<ShareScheduleURLData> getShareScheduleUrl(long scheduleId) {
        // The numeric id is turned into its decimal string, e.g. 42 becomes "42", because
        // ApiFactory takes the id as a String here.
        return mApiFactory.getShareScheduleURL(String.valueOf(scheduleId));
    }

    /**
     * 删除日程
     */
    public Observable<ScheduleData> deleteSchedule(long scheduleId) {
        return mApiFactory.deleteSchedule(scheduleId);
    }

    /**
     * id，取日程详情
     */
    public Observable<ScheduleData> scheduleDetails(long scheduleId, String scheduleKey) {
        return mApiFactory.scheduleDetails(scheduleId, scheduleKey);
    }

    /**
     * 分享链接，取日程详情
     */
    public Observable<ScheduleData> scheduleDetailsByKey(String scheduleKey) {
        return mApiFactory.scheduleDetailsByKey(scheduleKey);
    }

    /**
     * 新增日程备注
     */
    public Observable<ScheduleData> scheduleMark(long scheduleId, int updateCount) {
        return mApiFactory.scheduleMark(scheduleId, updateCount);
    }

    /**
     * 获取开始时间和结束时间范围内的日程ID
     * 查询从startTime到endTime的ID
     */
    public Observable<List<ScheduleIdListData.ScheduleId>> queryScheduleIdListFromRemote(long startTime, long endTime) {
        // Builds one list from every page that pageQueryScheduleIdList emits. collect emits only
        // when the paging stream completes, so the caller gets a single list for the whole range.
        return pageQueryScheduleIdList(startTime, endTime)
                .collect(new Func0<List<ScheduleIdListData.ScheduleId>>() {
                    @Override
                    public List<ScheduleIdListData.ScheduleId> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<ScheduleIdListData.ScheduleId>, ScheduleIdListData>() {
                    @Override
                    public void call(List<ScheduleIdListData.ScheduleId> scheduleIdList, ScheduleIdListData scheduleIdListData) {
                        scheduleIdList.addAll(scheduleIdListData.list);
                        // After each page the accumulated list is rebuilt through a HashSet, so
                        // IDs equal under ScheduleId's equals and hashCode are kept once. The
                        // resulting order follows the set, not the order in which the pages
                        // arrived.
                        HashSet<ScheduleIdListData.ScheduleId> hs = new HashSet<>(scheduleIdList);
                        scheduleIdList.clear();
                        scheduleIdList.addAll(hs);
                    }
                }).onErrorReturn(new Func1<Throwable, List<ScheduleIdListData.ScheduleId>>() {
                    @Override
                    public List<ScheduleIdListData.ScheduleId> call(Throwable throwable) {
                        // Any error in the chain yields a null list instead of an error signal, so
                        // callers must treat null as a failed query.
                        LogUtil.i("queryScheduleIdListFromRemote error");
                        return null;
                    }
                });
    }

    /**
     * 获取某一时间段的日程ID
     */
    public Observable<ScheduleIdListData> pageQueryScheduleIdList(long startTime, long endTime) {
        //分段查询，每段不超过endTime
        long nextTime = CalendarUtils.updateTimestamp(startTime, 0, 2, 0);
        // The window ends at the timestamp CalendarUtils.updateTimestamp derives from startTime,
        // capped at endTime. For example, if that derived time is already past endTime, one
        // request covers startTime to endTime and no further page is requested.
        if (nextTime >= endTime) {
            nextTime = endTime;
        }
        // Only this first window is requested here; later windows come from the recursive call
        // inside concatMap.
        Observable<ScheduleIdListData> observable = mApiFactory.scheduleIdList(startTime, nextTime);

        // Copied into an effectively final local so the anonymous concatMap function can read it.
        long finalNextTime = nextTime;
        return observable
                .filter(new Func1<ScheduleIdListData, Boolean>() {
                    @Override
                    public Boolean call(ScheduleIdListData data) {
                        // A null page is dropped; a page with a null list is skipped in concatMap
                        // while later windows are still requested.
                        return data != null;
                    }
                })
                .concatMap(new Func1<ScheduleIdListData, Observable<? extends ScheduleIdListData>>() {
                    @Override
                    public Observable<? extends ScheduleIdListData> call(ScheduleIdListData scheduleIdListData) {
                        Observable<ScheduleIdListData> page = scheduleIdListData.list != null
                                ? Observable.just(scheduleIdListData) : Observable.<ScheduleIdListData>empty();
                        // Once the window has reached endTime, this page ends the stream.
                        // Otherwise the next window is appended after it, so pages arrive in time
                        // order.
                        if (finalNextTime >= endTime) {
                            return page;
                        }

                        //继续查询
                        long nextTime = CalendarUtils.updateTimestamp(startTime, 0, 2, 0);
                        // The next window starts at a boundary computed from startTime with the
                        // same arguments as the first one. The recursion repeats the split until a
                        // window reaches endTime.
                        return page.concatWith(pageQueryScheduleIdList(nextTime, endTime));
                    }
                })
                .onErrorReturn(new Func1<Throwable, ScheduleIdListData>() {
                    @Override
                    public ScheduleIdListData call(Throwable throwable) {
                        // A failed request becomes one null item and completes this stream, so no
                        // later window is requested after a failure.
                        return null;
                    }
                });
    }

    /**
     * 查询有日程的时间列表
     */
    public Observable<ScheduleTimeListData> scheduleTimeList(long startTime, long endTime) {
        return mApiFactory.scheduleTimeList(startTime, endTime);
    }

    /**
     * 查询开始时间和结束时间范围内的日程
     */
    public Observable<List<ScheduleViewModel>> queryDateScheduleListFromLocal(long startTime, long endTime) {
        // The local rows are what this Observable emits; the sync started below does not change
        // them.
        return DatabaseFactory.getScheduleDao().queryScheduleDateList(startTime, endTime)
                .doOnNext(new Action1<List<ScheduleDBModel>>() {
                    @Override
                    public void call(List<ScheduleDBModel> scheduleDBModels) {
                        // Every emission of the local query starts SyncScheduleDataTask for the
                        // same range, so reading the range from the database also triggers its
                        // server sync.
                        SyncScheduleDataTask.getInstance().start("schedule_message", startTime, endTime, true);
                    }
                }).map(new Func1<List<ScheduleDBModel>, List<ScheduleViewModel>>() {
                    @Override
                    public List<ScheduleViewModel> call(List<ScheduleDBModel> scheduleDBModels) {
                        List<ScheduleViewModel> viewModels = null;
                        // A null or empty result is emitted as null, not as an empty list, so
                        // callers check for null to mean no schedules.
                        if (scheduleDBModels != null && !scheduleDBModels.isEmpty()) {
                            viewModels = new ScheduleMapper().convertToViewModelList(scheduleDBModels);
                        }
                        return viewModels;
                    }
                });
    }

    /**
     * 根据关键字从本地查询日程
     */
    public Observable<List<ScheduleViewModel>> queryKeyScheduleListFromLocal(String key) {
        return DatabaseFactory.getScheduleDao().queryScheduleKeyList(key)
                .map(new Func1<List<ScheduleDBModel>, List<ScheduleViewModel>>() {
                    @Override
                    public List<ScheduleViewModel> call(List<ScheduleDBModel> scheduleDBModels) {
                        List<ScheduleViewModel> viewModels = null;
                        // Same rule as the date-range query: no matches are emitted as null.
                        if (scheduleDBModels != null && !scheduleDBModels.isEmpty()) {
                            viewModels = new ScheduleMapper().convertToViewModelList(scheduleDBModels);
                        }
                        return viewModels;
                    }
                });
    }

    /**
     * 按关键字搜索日程
     */
    public Observable<ScheduleListData> searchScheduleByKey(String key, int pageSize, long cursor) {
        return mApiFactory.searchScheduleByKey(key, pageSize, cursor);
    }

    /**
     * 查询所有日程数据
     */
    public Observable<List<ScheduleViewModel>> queryScheduleListFromLocal() {
        return DatabaseFactory.getScheduleDao().queryScheduleList()
                .map(scheduleDBModels -> {
                    List<ScheduleViewModel> viewModels = null;
                    // An empty table is likewise emitted as null rather than an empty list.
                    if (scheduleDBModels != null && !scheduleDBModels.isEmpty()) {
                        viewModels = new ScheduleMapper().convertToViewModelList(scheduleDBModels);
                    }
                    return viewModels;
                });
    }

    /**
     * 查询开始时间和结束时间范围内的日程
     */
    private Observable<ScheduleListData> pageQueryScheduleListFromRemote(long starTime, long endTime, long cursor) {
        // Asks for a fixed page of 50 from cursor, with 0 as the last argument. A null response is
        // filtered out, so that request ends with no item.
        return mApiFactory.searchScheduleByTime(starTime, endTime, 50, cursor, 0)
                .filter(new Func1<ScheduleListData, Boolean>() {
                    @Override
                    public Boolean call(ScheduleListData data) {
                        return data != null;
                    }
                });
    }

    /**
     * 查询开始时间和结束时间范围内的日程
     */
    public Observable<ScheduleListData> searchScheduleByTime(long starTime, long endTime, int pageSize, long cursor, long creatId) {
        return mApiFactory.searchScheduleByTime(starTime, endTime, pageSize, cursor, creatId);
    }

    /**
     * 根据id查询日程
     */
    public Observable<ScheduleListData> searchScheduleByIds(String msgIds) {
        return mApiFactory.searchScheduleByIds(msgIds);
    }

    /**
     * 查询开始时间和结束时间范围内的日程数量
     */
    public Observable<ScheduleCountListData> scheduleCountList(long startTime, long endTime) {
        return mApiFactory.scheduleCountList(startTime, endTime);
    }

    /**
     * 转发日程
     */
    public Observable<BaseData> scheduleForward(String shareLink) {
        return mApiFactory.scheduleForward(shareLink);
    }

    /**
     * 同步节假日
     */
    public Observable<Boolean> syncHolidayList(int year) {
        return mApiFactory.queryHolidayList(year)
                .flatMap(holidayListVoData -> {
                    // A missing response, missing list or empty list emits false without touching
                    // the holiday table. Otherwise the emitted value is the result of the DAO's
                    // insertOrUpdate.
                    if (holidayListVoData == null || holidayListVoData.holidays == null || holidayListVoData.holidays.isEmpty()) {
                        return Observable.just(false);
                    }
                    ScheduleMapper mapper = new ScheduleMapper();
                    List<HolidayDBModel> holidayDBModelList = mapper.convertToHolidayDBModelList(holidayListVoData.holidays);
                    return DatabaseFactory.getHolidayDao().insertOrUpdate(holidayDBModelList);
                });
    }

    /**
     * 根据年月查询节假日
     */
    public Observable<List<HolidayDBModel>> queryHolidayByDate(int year, int month) {
        return DatabaseFactory.getHolidayDao().queryHolidayByDate(year, month);
    }

    /**
     * 同步从本地查询节假日列表(慎用)
     */
    public List<HolidayDBModel> queryHolidayByDateSync(int year, int month) {
        // Returns the list directly rather than an Observable, so the calling thread waits until
        // the read has finished.
        return DatabaseFactory.getHolidayDao().queryHolidayByDateSync(year, month);
    }

    /**
     * 判断节假日是否存在
     */
    public Observable<Boolean> queryHolidayListByYear(int year) {
        return DatabaseFactory.getHolidayDao().queryHolidayByYear(year);
    }

    /**
     * 从本地查询日程更改历史记录
     */
    public Observable<List<ScheduleHistoryModel>> queryScheduleChangeListFromLocal() {
        return DatabaseFactory.getScheduleChangeHistoryDao().queryScheduleHis()
                .map(new Func1<List<ScheduleHistoryModel>, List<ScheduleHistoryModel>>() {
                    @Override
                    public List<ScheduleHistoryModel> call(List<ScheduleHistoryModel> scheduleHistoryModels) {
                        // An empty history is emitted as null, matching the local schedule
                        // queries.
                        if (scheduleHistoryModels == null || scheduleHistoryModels.isEmpty()) {
                            return null;
                        }
                        return scheduleHistoryModels;
                    }
                });
    }

    /**
     * 新增和修改单条日程更改历史记录
     */
    public Observable<Boolean> insertOrUpdate(ScheduleHistoryModel history) {
        // The stored record is a fresh copy, so the caller's history object is not changed. The
        // copy carries no master or user object, only the masterId and memberId values.
        ScheduleHistoryModel scheduleHistoryModel = new ScheduleHistoryModel();
        scheduleHistoryModel.setMaster(null);
        scheduleHistoryModel.setUser(null);
        scheduleHistoryModel.setType(history.getType());
        scheduleHistoryModel.set_id(history.get_id());
        scheduleHistoryModel.setContent(history.getContent());
        scheduleHistoryModel.setCreateTimestamp(history.getCreateTimestamp());
        scheduleHistoryModel.setUpdateTimestamp(history.getUpdateTimestamp());
        scheduleHistoryModel.setRead(history.isRead());
        scheduleHistoryModel.setScheduleId(history.getScheduleId());
        scheduleHistoryModel.setSelfScheduleId(history.getSelfScheduleId());
        scheduleHistoryModel.setMasterId(history.getMasterId());
        scheduleHistoryModel.setMemberId(history.getMemberId());
        return DatabaseFactory.getScheduleChangeHistoryDao().updateScheduleHis(scheduleHistoryModel);
    }

    /**
     * 新增和修改日程更改历史记录，如果数据库中存在日程更改历史记录，记录则覆盖数据库日程更改记录
     */
    public Observable<Boolean> insertOrUpdate(List<ScheduleHistoryModel> shisoryList) {
        // Only the list is copied; the models inside are the caller's own objects, so clearing
        // user and master here also clears them on the caller's models. A null list throws
        // NullPointerException from the ArrayList constructor.
        List<ScheduleHistoryModel> scheduleHistoryModelList = new ArrayList<>(shisoryList);
        for (ScheduleHistoryModel m : scheduleHistoryModelList) {
            m.setUser(null);
            m.setMaster(null);
        }
        return DatabaseFactory.getScheduleChangeHistoryDao().updateScheduleHis(scheduleHistoryModelList);
    }

    /**
     * 分页获取日程邀请、同意加入、拒绝加入等记录
     */
    private Observable<ScheduleHisListData> pageQueryScheduleHisListFromRemote(long startTime, long endTime) {
        // Requests 50 history records per page starting from startTime; endTime is passed
        // unchanged to every later page.
        return mApiFactory.getScheduleHistoryList(50, startTime, endTime)
                .filter(new Func1<ScheduleHisListData, Boolean>() {
                    @Override
                    public Boolean call(ScheduleHisListData scheduleHisListData) {
                        return scheduleHisListData != null;
                    }
                })
                .concatMap(new Func1<ScheduleHisListData, Observable<? extends ScheduleHisListData>>() {
                    // Every non-null page asks for the next one from the page's updateTimestamp;
                    // the paging ends at an empty or failing response.
                    @Override
                    public Observable<? extends ScheduleHisListData> call(ScheduleHisListData scheduleHisListData) {
                        // concatWith subscribes to the next request only after this page has been
                        // emitted, so requests go out one after another.
                        return Observable.just(scheduleHisListData).concatWith(pageQueryScheduleHisListFromRemote(scheduleHisListData.updateTimestamp, endTime));
                    }
                });
    }

    /**
     * 从服务器时间范围内搜索日程更改历史记录
     */
    public Observable<List<ScheduleHistoryModel>> queryScheduleHisListFromRemote(long startTime, long endTime) {
        // Gathers the records of all pages, in page order, into one list that is emitted once
        // paging ends. When nothing came back the list is empty and nothing is saved.
        return pageQueryScheduleHisListFromRemote(startTime, endTime)
                .collect(new Func0<List<ScheduleHistoryModel>>() {
                    @Override
                    public List<ScheduleHistoryModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<ScheduleHistoryModel>, ScheduleHisListData>() {
                    @Override
                    public void call(List<ScheduleHistoryModel> scheduleHistoryModels, ScheduleHisListData scheduleHisListData) {
                        scheduleHistoryModels.addAll(scheduleHisListData.records);
                    }
                }).doOnNext(new Action1<List<ScheduleHistoryModel>>() {
                    @Override
                    public void call(List<ScheduleHistoryModel> scheduleHistoryModels) {
                        if (scheduleHistoryModels != null && !scheduleHistoryModels.isEmpty()) {
                            // The save ends before the list is emitted, so a caller that reads the
                            // database on it finds the records. Its result is thrown away, and the
                            // list is emitted whether or not the save works.
                            DatabaseFactory.getScheduleChangeHistoryDao().updateScheduleHis(scheduleHistoryModels).toBlocking().subscribe(new OnNoneSubscriber<Boolean>());
                        }
                    }
                });
    }

    public Observable<Boolean> clearScheduleChangeHistory() {
        return DatabaseFactory.getScheduleChangeHistoryDao().deleteScheduleChangeList();
    }

    /**
     * 移除已加入管理/参与人
     */
    public Observable<ScheduleData> removeJoinedMember(String scheduleId, String memberId) {
        // Goes to ApiFactory.editScheduleMember. Here the schedule and member ids are Strings,
        // unlike the long ids used elsewhere in this class.
        return mApiFactory.editScheduleMember(scheduleId, memberId);
    }

    /**
     * 删除历史记录
     */
    public Observable<Boolean> deleteScheduleHis(String id) {
        return DatabaseFactory.getScheduleChangeHistoryDao().deleteScheduleChangeHis(id);
    }
}
