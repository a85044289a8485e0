package com.garsavan.spap.ui.find.schedule.ui.main;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.mapper.ScheduleMapper;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ScheduleListData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.repository.ScheduleRepository;
import com.garsavan.spap.utils.ScheduleDateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Each subscription is registered with addSubscribe so it can be released with the presenter; the
 * nested ones, updateScheduleFromRemote and getUnreadScheduleCount are not registered.
 */
public class ScheduleMainPresenter extends ScheduleMainContract.Presenter {

    public ScheduleMainPresenter(Context context, ScheduleMainContract.View view) {
        super(context, view);
    }

    @Override
    public void queryScheduleListByTime(long startTime, long endTime) {
        if (mView != null) {
            mView.showLoading();
        }
        // startTime and endTime are not passed on; the whole local list is queried.
        Subscription subscription = ScheduleRepository.getInstance().queryScheduleListFromLocal()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<ScheduleViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ScheduleViewModel> dbScheduleViewModelList) {
                        if (mView != null) {
                            mView.queryScheduleListSucceed(dbScheduleViewModelList);

                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.queryScheduleListFailed(errorMessage);

                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {

                            // hideLoading can run twice, after onNext and again on completion, so
                            // the view must tolerate repeated calls.
                            mView.hideLoading();
                        }
                    }

                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the given schedules by id from the server, stores the result locally, then reports
     * the caller's list to the view.
     */
    public void updateScheduleFromRemote(final List<ScheduleViewModel> scheduleViewModels) {
        // Null or empty input does nothing, so the view gets no callback in that case.
        if (scheduleViewModels == null || scheduleViewModels.size() == 0) {
            return;
        }

        List<Long> scheduleIds = new ArrayList<>();
        for (ScheduleViewModel scheduleViewModel : scheduleViewModels) {
            scheduleIds.add(scheduleViewModel.scheduleId);
        }

        // Ids are sent as a JSON array string, for example ids 5 and 9 become "[5,9]".
        String remoteSyncScheduleIdArray = new JSONArray(scheduleIds).toString();

        // No scheduler is applied to the outer request, so it runs on whatever thread the
        // repository observable uses.
        ScheduleRepository.getInstance().searchScheduleByIds(remoteSyncScheduleIdArray).subscribe(new ApiSubscriber<ScheduleListData>(mContext) {
            @Override
            protected void _onNext(final ScheduleListData scheduleListData) {
                ScheduleMapper scheduleMapper = new ScheduleMapper();

                DatabaseFactory.getScheduleDao()
                        .insertOrUpdate(scheduleMapper.convertToDBModelList(scheduleListData.schedules))
                        .compose(RxSchedulers.<Boolean>io_main())
                        .subscribe(new ApiSubscriber<Boolean>(mContext) {
                            @Override
                            protected void _onNext(Boolean flag) {
                                if (mView != null) {
                                    mView.queryRemotDateScheduleListSucceed(scheduleViewModels);
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            protected void _onError(String errorMessage, int errorCode) {

                            }

                            @Override
                            protected void _onCompleted() {

                            }

                        });
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e(errorMessage + errorCode);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    @Override
    public void syncScheduleListByTime(long startTime, long endTime) {

    }

    /**
     * The local status changes only after the server reply carries a schedule, so a failed or
     * empty reply leaves the database untouched.
     */
    @Override
    public void updateScheduleStatus(final long scheduleId, int status) {
        /**
         * 1. 请求服务器端，根据日程id更新日程状态
         * 2. 更新本地数据库中的日程状态
         * 3. 请求从本地，根据日程id查询日程
         * 4. 给View赋值
         */

        Subscription subscription = ScheduleRepository.getInstance().scheduleMark(scheduleId, status)
                .filter(new Func1<ScheduleData, Boolean>() {
                    @Override
                    public Boolean call(ScheduleData scheduleData) {
                        // An empty server reply is dropped here, so neither the success nor the
                        // failure callback fires for it.
                        return scheduleData != null && scheduleData.schedule != null;
                    }
                })
                .flatMap(new Func1<ScheduleData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ScheduleData scheduleData) {
                        //更新日程状态从本地
                        return ScheduleRepository.getInstance().updateScheduleStatusFromLocal(scheduleId, status);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<ScheduleViewModel>>() {
                    @Override
                    public Observable<ScheduleViewModel> call(Boolean flag) {
                        return ScheduleRepository.getInstance().queryScheduleFromLocal(scheduleId);
                    }
                })
                .compose(RxSchedulers.<ScheduleViewModel>io_main())
                .subscribe(new ApiSubscriber<ScheduleViewModel>(mContext) {
                    @Override
                    protected void _onNext(ScheduleViewModel scheduleViewModel) {
                        if (mView != null) {
                            mView.updateScheduleStatusSucceed(scheduleViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.updateScheduleStatusFailed(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Local data is deleted only after the server confirms, so a server failure keeps the local
     * row.
     */
    @Override
    public void deleteSchedule(final long scheduleId) {
        /**
         * 1. 删除服务器端数据
         * 2. 服务器删除成功后，删除本地数据
         */
        Subscription subscription = ScheduleRepository.getInstance().deleteSchedule(scheduleId)
                .filter(new Func1<ScheduleData, Boolean>() {
                    @Override
                    public Boolean call(ScheduleData scheduleData) {
                        return scheduleData != null && scheduleData.schedule != null;
                    }
                })
                .flatMap(new Func1<ScheduleData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ScheduleData scheduleData) {
                        return ScheduleRepository.getInstance().deleteScheduleFromLocal(scheduleId);
                    }
                })
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean flag) {

                        // A false result from the local delete is silently ignored, with no
                        // failure callback.
                        if (flag) {
                            if (mView != null) {
                                mView.deleteScheduleSucceed();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.deleteScheduleFailed(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Sorts the day's schedules by status ascending, then by their time on clickTime ascending.
     */
    @Override
    public void queryScheduleListByDate(long startTime, long endTime, final long clickTime) {
        Subscription subscription = ScheduleRepository.getInstance().queryDateScheduleListFromLocal(startTime, endTime)
                .compose(RxSchedulers.<List<ScheduleViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<ScheduleViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ScheduleViewModel> scheduleViewModels) {
                        if (mView != null) {
                            if (scheduleViewModels != null) {
                                try {
                                    // Equal times return -1 and null items return -2 in both
                                    // orders, so the comparator is not symmetric and sort may
                                    // throw IllegalArgumentException; the catch leaves the list
                                    // partly sorted and still delivers it.
                                    Collections.sort(scheduleViewModels, (o1, o2) -> {
                                        int delta = -2;
                                        if (o1 != null && o2 != null) {
                                            delta = o1.getStatus() - o2.getStatus();
                                            if (delta == 0) {
                                                // clickTime anchors each schedule's time to the
                                                // tapped day before comparing.
                                                long t1 = ScheduleDateUtil.convertTime(o1, clickTime);
                                                long t2 = ScheduleDateUtil.convertTime(o2, clickTime);
                                                if (t1 == t2) {
                                                    return -1;
                                                }
                                                return t1 > t2 ? 1 : t1 < t2 ? -1 : 0;
                                            }
                                            return delta;
                                        }
                                        return delta;
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            mView.queryDateScheduleListSucceed(scheduleViewModels);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.queryDateScheduleListFailed(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Uses the locally stored holidays for the year when present, otherwise downloads them first;
     * month and day are only passed through to the view.
     */
    @Override
    public void syncHoliday(final int year, final int month, final int day) {
        Subscription subscription = ScheduleRepository.getInstance().queryHolidayListByYear(year)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            //本地已有当年节假日，直接显示即可
                            if(mView != null){
                                mView.queryHolidaySuccess(year,month,day);
                            }
                        }else{
                            ScheduleRepository.getInstance().syncHolidayList(year)
                                    .compose(RxSchedulers.<Boolean>io_main())
                                    .subscribe(new ApiSubscriber<Boolean>(mContext) {
                                        @Override
                                        protected void _onNext(Boolean result) {
                                            if (mView != null) {
                                                mView.queryHolidaySuccess(year,month,day);
                                            }
                                        }

                                        // A failed holiday download only logs, so the view never
                                        // gets queryHolidaySuccess.
                                        @Override
                                        protected void _onError(String errorMessage, int errorCode) {
                                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                                        }

                                        @Override
                                        protected void _onCompleted() {

                                        }
                                    });
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getUnreadScheduleCount() {
        // The current time is sent as the reference for counting changed schedules.
        ApiFactory.getInstance().unReadScheduleCount(DateUtil.getCurrentTimeMillis())
                .compose(RxSchedulers.<ScheduleChangeCount>io_main())
                .subscribe(new ApiSubscriber<ScheduleChangeCount>(mContext) {
                    @Override
                    protected void _onNext(ScheduleChangeCount scheduleChangeCount) {
                        System.out.println(scheduleChangeCount);
                        if (mView != null) {
                            mView.showScheuleBadge(scheduleChangeCount);
                        }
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
}
