/*
 * Marks a schedule's reminder status on the server, then writes the same status locally and reads
 * the schedule back, all as one Rx chain registered with addSubscribe. A result hides the loading
 * dialog, calls MarkSuccess and posts the refreshed schedule on RxBus under
 * "event_refresh_schedule_detail". Errors are logged and passed to showTips, and completion always
 * hides the loading dialog. Each view call is guarded against a detached view.
 */
package com.garsavan.spap.ui.find.schedule.ui.notification;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.repository.ScheduleRepository;

import rx.Observable;
import rx.functions.Func1;

/************************************************
 * 类描述：闹钟提示对应的Presenter
 ***********************************************/
public class NotificationPresenter extends NotificationContract.Presenter  {

    public NotificationPresenter(Context context, NotificationContract.View view) {
        super(context, view);
    }

    /**
     * 标记日程提醒类型
     */
    @Override
    public void markScheduleRemindType(final long scheId, final int status) {
        if (null != mView) {
            mView.showLoading();
        }
        // The order matters: the local update and the local read run only after the server returns
        // a reply that contains a schedule.
        super.addSubscribe(ScheduleRepository.getInstance().scheduleMark(scheId, status).filter(new Func1<ScheduleData, Boolean>() {
            @Override
            public Boolean call(ScheduleData scheduleData) {
                // Replies with no schedule are dropped, so the chain completes without _onNext and
                // the loading dialog is hidden in _onCompleted.
                return (scheduleData != null && scheduleData.schedule != null);
            }
        }).flatMap(new Func1<ScheduleData, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ScheduleData scheduleData) {
                // The Boolean from the local update is not checked; the schedule is read back
                // whatever it is.
                return ScheduleRepository.getInstance().updateScheduleStatusFromLocal(scheId, status);
            }
        }).flatMap(new Func1<Boolean, Observable<ScheduleViewModel>>() {
            @Override
            public Observable<ScheduleViewModel> call(Boolean aBoolean) {
                return ScheduleRepository.getInstance().queryScheduleFromLocal(scheId);
            }
        }).compose(RxSchedulers.<ScheduleViewModel>io_main()).subscribe(new ApiSubscriber<ScheduleViewModel>(mContext) {

            @Override
            protected void _onNext(ScheduleViewModel scheduleViewModel) {
                // mView may be null once the view has detached, so both the view calls and the bus
                // post are skipped in that case.
                if (mView != null) {
                    mView.hideLoading();
                    mView.MarkSuccess();
                    RxBus.getInstance().post("event_refresh_schedule_detail", scheduleViewModel);
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    mView.hideLoading();
                    mView.showTips("markSchedule==" + errorMessage);
                }
            }

            @Override
            protected void _onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

        }));
    }

}
