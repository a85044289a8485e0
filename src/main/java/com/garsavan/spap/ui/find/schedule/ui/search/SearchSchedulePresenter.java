/*
 * Runs schedule keyword searches and remind-type marks through ScheduleRepository and reports the
 * outcome to the search view. A search reads only local storage and returns the list together with
 * the key it was made for. A mark first sends the change through scheduleMark, then writes the
 * status locally and re-reads the schedule, so the view's markSuccess receives the locally stored
 * state. Each subscription is registered through addSubscribe.
 */
package com.garsavan.spap.ui.find.schedule.ui.search;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.repository.ScheduleRepository;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SearchSchedulePresenter extends SearchScheduleContract.Presenter {
    public SearchSchedulePresenter(Context context, SearchScheduleContract.View v) {
        super(context, v);
    }

    @Override
    public void searchScheduleList(final String key) {
        super.addSubscribe(ScheduleRepository.getInstance().queryKeyScheduleListFromLocal(key)
                .compose(RxSchedulers.<List<ScheduleViewModel>>io_main())
                .subscribe(new Subscriber<List<ScheduleViewModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the view as text prefixed with "searchSchedule".
                        mView.showTips("searchSchedule" + e.toString());
                    }

                    @Override
                    public void onNext(List<ScheduleViewModel> data) {
                        mView.SearchSuccess(data, key);
                    }
                }));
    }

    @Override
    public void markScheduleRemindType(final long scheId, final int status) {
        super.addSubscribe(ScheduleRepository.getInstance().scheduleMark(scheId, status)
                .filter(new Func1<ScheduleData, Boolean>() {
                    @Override
                    public Boolean call(ScheduleData scheduleData) {
                        // A response with no data or no schedule is dropped, so neither the local
                        // update nor markSuccess happens.
                        return null != scheduleData && null != scheduleData.schedule;
                    }
                })
                .flatMap(new Func1<ScheduleData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ScheduleData scheduleData) {
                        // The local update uses the original id and status, not values taken from
                        // the response.
                        return ScheduleRepository.getInstance().updateScheduleStatusFromLocal(scheId, status);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<ScheduleViewModel>>() {
                    @Override
                    public Observable<ScheduleViewModel> call(Boolean aBoolean) {
                        // The Boolean from the update is ignored; the schedule is re-read whatever
                        // its value.
                        return ScheduleRepository.getInstance().queryScheduleFromLocal(scheId);
                    }
                })
                .compose(RxSchedulers.<ScheduleViewModel>io_main())
                .subscribe(new ApiSubscriber<ScheduleViewModel>(mContext) {
                    @Override
                    protected void _onNext(ScheduleViewModel data) {
                        mView.markSuccess(data);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // Errors are logged and also forwarded to the view with a "markSchedule=="
                        // prefix.
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.showTips("markSchedule==" + errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }
}
