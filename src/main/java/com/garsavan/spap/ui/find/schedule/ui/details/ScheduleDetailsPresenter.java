/*
 * Presenter for a schedule details screen: it loads a schedule from the local database and the
 * server, fills in each member's user record, caches the result locally and hands it to the view,
 * and it sends update, delete, share, accept, reject and join requests. Most operations chain a
 * ScheduleRepository or ApiFactory observable through RxSchedulers.io_main() and end in a
 * subscriber that shows or hides the view's loading state and reports success or errors. Many
 * callbacks check mView for null before using it. The field mSchedule carries the schedule
 * returned by an update from the flatMap into the subscriber that reports it. Accept, reject and
 * join store a numeric status through the schedule status DAO and post it on RxBus under
 * event_refresh_schedulecard.
 */
package com.garsavan.spap.ui.find.schedule.ui.details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.ScheduleMapper;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.provider.AppDataProvider;
import com.garsavan.spap.data.repository.ScheduleRepository;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.UserSP;

import cube.service.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ScheduleDetailsPresenter extends ScheduleDetailsContract.Presenter {

    /**
     * Icon URL passed unchanged to every card message sent by shareSchedule and
     * sendCreateSchedule.
     */
    private static final String SCHEDULE_ICON = "http://icons.example/c3810aaf-ae3c-48fd-a16e-a73e5037f44c";
    /**
     * Obtained once in the constructor and used for the accept, reject and join requests, which go
     * to ApiFactory directly instead of through ScheduleRepository.
     */
    private ApiFactory mApiFactory;
    /**
     * Written by the update chain's flatMap with the server's schedule and read by that chain's
     * _onNext, which passes it to updateSucceed; until an update returns a schedule it is the
     * empty default instance.
     */
    private ScheduleViewModel mSchedule = new ScheduleViewModel();
    /**
     * Source of the status query in queryScheduleStatue.
     */
    private AppDataProvider appDataProvider = new AppDataProvider();

    public ScheduleDetailsPresenter(Context context, ScheduleDetailsContract.View view) {
        super(context, view);
        this.mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Loads a schedule by its string key, stores the server data locally, then hands the inner
     * ScheduleViewModel to fillDataAndSubcribe for member enrichment and display.
     */
    @Override
    public void queryDataBaseSchedule(String schedulekey) {
        Observable<ScheduleViewModel> schedule = ScheduleRepository.getInstance().scheduleDetailsByKey(schedulekey).compose(RxSchedulers.io_main()).flatMap(new Func1<ScheduleData, Observable<ScheduleViewModel>>() {
            @Override
            public Observable<ScheduleViewModel> call(ScheduleData scheduleData) {
                // The database write is fire-and-forget: its result goes to an OnNoneSubscriber
                // and does not hold up or affect the schedule passed on.
                ScheduleRepository.getInstance().insertOrUpdate(new ScheduleMapper().convertToDBModel(scheduleData)).subscribe(new OnNoneSubscriber());
                return Observable.just(scheduleData.schedule);
            }
        });
        // fillDataAndSubcribe saves the enriched schedule again in its _onNext, so each load
        // through this method writes the record twice.
        fillDataAndSubcribe(schedule);
    }

    /**
     * Starts two independent loads, local and network, each through fillDataAndSubcribe; the view
     * can therefore receive queryDataBaseSucceed twice, and because the subscriptions are not
     * chained, either result may arrive first.
     */
    @Override
    public void querySchedule(long scheduleId) {
        // The loading indicator is shown once, but each of the two subscriptions calls hideLoading
        // when it completes, so it disappears after whichever finishes first.
        if (mView != null) {
            mView.showLoading();
        }
        // 数据库查询
        Observable<ScheduleViewModel> localObservable = ScheduleRepository.getInstance().queryScheduleFromLocal(scheduleId);
        fillDataAndSubcribe(localObservable);

        // api查询
        Observable<ScheduleViewModel> netObservable = ScheduleRepository.getInstance().scheduleDetails(scheduleId, null).flatMap(new Func1<ScheduleData, Observable<ScheduleViewModel>>() {
            @Override
            public Observable<ScheduleViewModel> call(ScheduleData scheduleData) {
                return Observable.just(scheduleData.schedule);
            }
        });
        fillDataAndSubcribe(netObservable);
    }

    //补齐数据并订阅
    public void fillDataAndSubcribe(Observable<ScheduleViewModel> observable) {
        // Subscriber used for every pipeline passed in: it saves each non-null schedule and hands
        // it to the view, reports null as NoData, logs and forwards errors, and hides loading on
        // completion.
        ApiSubscriber<ScheduleViewModel> subscriber = new ApiSubscriber<ScheduleViewModel>(mContext) {
            @Override
            protected void _onNext(ScheduleViewModel schedule) {
                // When the view is gone the schedule is neither saved nor shown, so a result that
                // arrives after detaching is dropped.
                if (mView != null) {
                    if (schedule != null) {
                        //save database
                        ScheduleRepository.getInstance().insertOrUpdate(new ScheduleMapper().convertToDBModel(schedule)).subscribe(new OnNoneSubscriber());
                        // The database write is started before this call but not awaited, so the
                        // view may show a schedule whose write has not yet finished.
                        mView.queryDataBaseSucceed(schedule);
                    } else {
                        // A null schedule reaches the view as the NoData response state rather
                        // than as a success.
                        mView.onError(ResponseState.NoData.getCode(), ResponseState.NoData.getMessage());
                    }
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    mView.onError(errorCode, errorMessage);
                }
            }

            @Override
            protected void _onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
        // Each schedule's members are enriched with user records before it reaches the subscriber;
        // the observeOn(mainThread) after the flatMap keeps the view callbacks on the main thread
        // whichever thread the user lookups emit on.
        observable.compose(RxSchedulers.io_main())
                .flatMap(new Func1<ScheduleViewModel, Observable<ScheduleViewModel>>() {
                    @Override
                    public Observable<ScheduleViewModel> call(final ScheduleViewModel scheduleViewModel) {
                        List<MemberModel> members = scheduleViewModel.members;
                        // Only a non-empty member list is enriched; each MemberModel is looked up
                        // by memberId and has its user field set in place.
                        if (!(members == null || members.size() == 0)) {
                            return Observable.from(members).flatMap(new Func1<MemberModel, Observable<MemberModel>>() {
                                @Override
                                public Observable<MemberModel> call(final MemberModel memberModel) {
                                    // A member whose lookup emits nothing adds no item, so toList
                                    // would leave it out of the rebuilt list; an error from any
                                    // lookup fails the whole schedule load.
                                    return UserRepository.getInstance().queryUserById(memberModel.memberId).flatMap(new Func1<UserDBModel, Observable<MemberModel>>() {
                                        @Override
                                        public Observable<MemberModel> call(UserDBModel userDBModel) {
                                            memberModel.user = userDBModel;
                                            return Observable.just(memberModel);
                                        }
                                    });
                                }
                            }).toList().flatMap(new Func1<List<MemberModel>, Observable<ScheduleViewModel>>() {
                                @Override
                                public Observable<ScheduleViewModel> call(List<MemberModel> members) {
                                    scheduleViewModel.members = members;
                                    return Observable.just(scheduleViewModel);
                                }
                            });
                        }

                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Writes the given schedule to the database without waiting for it; observeOn only moves
     * delivery of the result, which goes to an OnNoneSubscriber.
     */
    @Override
    public void saveSchedule(ScheduleViewModel schedule) {
        ScheduleRepository.getInstance().insertOrUpdate(new ScheduleMapper().convertToDBModel(schedule))
                .observeOn(RxSchedulers.io()).subscribe(new OnNoneSubscriber());
    }

    /**
     * Overload that does not close the view, invites nobody and shows the loading indicator.
     */
    @Override
    public void updateSchedule(long scheId, String content, long startTimestamp, long endTimestamp, String remindType, String calendarRemind,
                               List<Long> addMembers, List<Long> delMembers) {
        updateSchedule(scheId, content, startTimestamp, endTimestamp, remindType, calendarRemind, addMembers, delMembers, false, null, true);
    }

    /**
     * Overload that lets the caller choose whether the view closes after the update, with no
     * invitations and the loading indicator shown.
     */
    @Override
    public void updateSchedule(long scheId, String content, long startTimestamp, long endTimestamp, String remindType, String calendarRemind,
                               List<Long> addMembers, List<Long> delMembers, final boolean isNeedClose) {
        updateSchedule(scheId, content, startTimestamp, endTimestamp, remindType, calendarRemind, addMembers, delMembers, isNeedClose, null, true);
    }

    /**
     * Sends the update to the server, mirrors the returned schedule into the local database,
     * reports it to the view and, when selectCubes is non-empty, sends invitation cards through
     * sendCreateSchedule.
     */
    @Override
    public void updateSchedule(final long scheId, String content, long startTimestamp, long endTimestamp, final String remindType, final String calendarRemind,
                               List<Long> addMembers, List<Long> delMembers, final boolean isNeedClose, final List<String> selectCubes, boolean isNeedShowGuanBi) {
        // With isNeedShowGuanBi false no loading indicator is shown, though the callbacks below
        // still call hideLoading.
        if (mView != null) {
            if (isNeedShowGuanBi)
                mView.showLoading();
        }
        Observable<ScheduleData> netObservable = ScheduleRepository.getInstance().updateSchedule(
                scheId,
                content,
                startTimestamp,
                endTimestamp,
                remindType,
                calendarRemind,
                addMembers,
                delMembers);
        // Responses without a schedule are dropped, so the chain completes without _onNext:
        // updateSucceed is not called and no invitations are sent, but _onCompleted still hides
        // loading and closes the view when isNeedClose is set.
        netObservable.filter(new Func1<ScheduleData, Boolean>() {
            @Override
            public Boolean call(ScheduleData scheduleData) {
                return scheduleData != null && scheduleData.schedule != null;
            }
        }).flatMap(new Func1<ScheduleData, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ScheduleData scheduleData) {
                // 状态转换
                String remindIndex;
                // The local reminder field holds a JSON array: remindType "2" becomes the list [2]
                // and is stored as "[2]", while a null or empty remindType is stored as an empty
                // string. A non-numeric remindType makes parseInt throw inside the flatMap, which
                // ends the chain in _onError.
                Gson gson = new Gson();
                List<Integer> list = new ArrayList<>();
                if (!TextUtils.isEmpty(remindType)) {
                    list.add(Integer.parseInt(remindType));
                    remindIndex = gson.toJson(list);
                } else {
                    remindIndex = "";
                }

                // Id, content and times come from the server's copy rather than the caller's
                // arguments, so the local record matches what the server returned; only the
                // reminder fields come from the arguments.
                long startTimestamp = scheduleData.schedule.startTimestamp;
                long endTimestamp = scheduleData.schedule.endTimestamp;
                // Kept for _onNext, which runs after the local update and reports this schedule to
                // the view.
                mSchedule = scheduleData.schedule;
                return ScheduleRepository.getInstance().updateScheduleFromLocal(
                        scheduleData.schedule.scheduleId,
                        scheduleData.schedule.content,
                        startTimestamp,
                        endTimestamp,
                        remindIndex,
                        calendarRemind);
            }
        })
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean success) {
                        //发送cube
                        if (selectCubes != null && !selectCubes.isEmpty()) {
                            sendCreateSchedule(selectCubes, scheId);
                        }

                        // Invitations above are started whether or not the local update returned
                        // true; only the view notification depends on it.
                        if (success) {
                            if (mView != null) {
                                mView.updateSucceed(mSchedule);
                                mView.hideLoading();
                                if (isNeedClose) {
                                    mView.close();
                                }
                            }

                        }
                    }

                    // On failure the error text is shown prefixed with the method name, and the
                    // view is still closed when isNeedClose is set.
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips("updateSchedule==" + errorMessage);
                            if (isNeedClose) {
                                mView.close();
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                            if (isNeedClose) {
                                mView.close();
                            }
                        }
                    }
                });

    }

    /**
     * Deletes on the server first and removes the local copy only when the server returns a
     * schedule; the subscription is registered through addSubscribe.
     */
    @Override
    public void deleteSchedule(final long id) {
        mView.showLoading();
        Observable<ScheduleData> netObservable = ScheduleRepository.getInstance().deleteSchedule(id);
        // If the server response has no schedule, the local delete is skipped and the chain
        // completes without _onNext, so deleteSucceed is not called while hideLoading still runs.
        Observable<Boolean> localObservable = netObservable.filter(new Func1<ScheduleData, Boolean>() {
            @Override
            public Boolean call(ScheduleData scheduleData) {
                return scheduleData != null && scheduleData.schedule != null;
            }
        }).flatMap(new Func1<ScheduleData, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ScheduleData scheduleData) {
                return ScheduleRepository.getInstance().deleteScheduleFromLocal(id);
            }
        });
        super.addSubscribe(localObservable
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean success) {
                        // A false result from the local delete gives the view no success callback;
                        // loading is still hidden on completion.
                        if (success) {
                            mView.deleteSucceed();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        mView.hideLoading();
                        mView.showTips("deleteSchedule==" + errorMessage);
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Shares a schedule to each ID in selectCubes as a card message, optionally followed by
     * leaveMessage as a text message, after fetching the share URL data and the server's schedule
     * details together.
     */
    @Override
    public void shareSchedule(final ArrayList<String> selectCubes, final long scheduleId, final String leaveMessage) {
        // zip emits only once both sources have emitted, pairing their first items into one
        // Bundle; if either fails, onError runs and nothing is sent.
        super.addSubscribe(Observable.zip(
                getShareScheduleUrl(scheduleId),
                ScheduleRepository.getInstance().scheduleDetails(scheduleId, null),
                new Func2<ShareScheduleURLData, ScheduleData, Bundle>() {
                    @Override
                    public Bundle call(ShareScheduleURLData shareScheduleURLData, ScheduleData model) {
                        Bundle b = new Bundle();
                        b.putSerializable("scheduleURLData", shareScheduleURLData);
                        b.putSerializable("model", model.schedule);
                        return b;
                    }
                }).compose(RxSchedulers.<Bundle>io_main()).subscribe(new Subscriber<Bundle>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showTips(" querySchedule==" + e.getMessage());
                }
            }

            @Override
            public void onNext(Bundle bundle) {
                // Nothing is sent when there is no stored CubeUser, when selectCubes is null or
                // empty, or when the bundle is null, and in those cases shareSuccess is not called
                // either.
                final CubeUser cubeUser = CubeSpUtil.getCubeUser();
                if (cubeUser != null) {
                    if (selectCubes != null && !selectCubes.isEmpty()) {
                        if (bundle != null) {
                            ShareScheduleURLData shareScheduleURLData = (ShareScheduleURLData) bundle.getSerializable("scheduleURLData");
                            final String shareURL = shareScheduleURLData.url;
                            final String showScheduleId = shareScheduleURLData.scheduleIdEnc;
                            // One forward request is made per share, however many IDs are
                            // selected; its result is only logged on error and does not affect
                            // sending.
                            ScheduleRepository.getInstance().scheduleForward(shareScheduleURLData.scheduleIdEnc).subscribe(new ApiSubscriber<BaseData>(mContext) {
                                @Override
                                protected void _onNext(BaseData data) {

                                }

                                @Override
                                protected void _onError(String errorMessage, int errorCode) {
                                    LogUtil.e("scheduleForward " + errorMessage + "  " + errorCode);
                                }

                                @Override
                                protected void _onCompleted() {

                                }
                            });
                            final ScheduleViewModel scheduleModel = (ScheduleViewModel) bundle.getSerializable("model");

                            //逐个发出分享的内容
                            for (final String selectCube : selectCubes) {
                                // The subtitle always has a start line; the end line is added only
                                // for a non-zero endTimestamp, so a schedule with endTimestamp 0
                                // gets a one-line subtitle.
                                StringBuilder subTitle = new StringBuilder();
                                subTitle.append("开始: ")
                                        .append(DateUtil.getTimeWithWeekInfo(new Date(scheduleModel.startTimestamp)));
                                if (scheduleModel.endTimestamp != 0) {
                                    subTitle.append("\n")
                                            .append("结束: ")
                                            .append(DateUtil.getTimeWithWeekInfo(new Date(scheduleModel.endTimestamp)));
                                }

                                Map<String, Object> attach = new HashMap<>();
                                // Any ID containing the letter g is sent as a group card, so "g17"
                                // gives type group and "1705" gives p2p; the same test picks the
                                // session type of the leave message below.
                                if (selectCube.contains("g")) {
                                    attach.put("type", "group");
                                } else {
                                    attach.put("type", "p2p");
                                }
                                // scheduleIdEnc comes from the share URL response, scheduleId and
                                // showScheduleId from the schedule model, and masterId is the
                                // current user's id.
                                attach.put("operate", "schedule");
                                attach.put("scheduleIdEnc", showScheduleId);
                                attach.put("scheduleId", scheduleModel.scheduleId + "");
                                attach.put("showScheduleId", scheduleModel.showScheduleId + "");
                                attach.put("masterId", UserSP.getInstance().getUserID() + "");

                                // Each card is sent on its own subscription; a failure for one
                                // target does not stop the loop or reach the view.
                                MessageManager.getInstance().sendCardMessageWithShareMessage(scheduleModel.content,
                                        subTitle.toString(),
                                        SCHEDULE_ICON,
                                        selectCube,
                                        cubeUser.getCubeId(),
                                        showScheduleId,
                                        "司派",
                                        "",
                                        attach)
                                        .subscribe(new CubeSubscriber<CubeMessage>() {
                                            @Override
                                            protected void _onNext(CubeMessage message) {
                                                //发送预留消息
                                                if (TextUtils.isEmpty(leaveMessage))
                                                    return;
                                                // The leave message is built only after its card
                                                // message has been emitted, so it is sent after the
                                                // card; an empty leaveMessage sends nothing extra.
                                                TextMessage textMsg;
                                                if (selectCube.contains("g")) {
                                                    textMsg = MessageManager.getInstance().buildTextMessage(CubeSessionType.Group,
                                                            CubeSpUtil.getCubeUser().getCubeId(),
                                                            selectCube,
                                                            leaveMessage,
                                                            false);
                                                } else {
                                                    textMsg = MessageManager.getInstance().buildTextMessage(CubeSessionType.P2P,
                                                            CubeSpUtil.getCubeUser().getCubeId(),
                                                            selectCube,
                                                            leaveMessage,
                                                            false);
                                                }

                                                MessageManager.getInstance().sendMessage(mContext, textMsg)
                                                        .subscribe(new OnNoneSubscriber());
                                            }

                                            @Override
                                            protected void _onError(String errorMessage, int errorCode) {

                                            }
                                        });
                            }
                            // shareSuccess is called once all sends have been started, without
                            // waiting for any message to be delivered.
                            if (mView != null) {
                                //分享成功
                                mView.shareSuccess();
                            }
                        }
                    }
                }
            }
        }));

    }

    /**
     * Delegates straight to the repository; shareSchedule zips this with the details request.
     */
    @Override
    public Observable<ShareScheduleURLData> getShareScheduleUrl(long scheduleId) {
        return ScheduleRepository.getInstance().getShareScheduleUrl(scheduleId);
    }

    /**
     * Loads the acceptance status for a schedule and passes the integer to
     * queryScheduleStatueSuccess.
     */
    @Override
    public void queryScheduleStatue(final long scheduleId) {
        mView.showLoading();
        // Errors are logged here and hide the loading indicator, since _onCompleted does not run
        // after an error.
        appDataProvider.queryScheduleStatue(mContext, scheduleId).subscribe(new ApiSubscriber<Integer>(mContext) {
            @Override
            protected void _onNext(Integer status) {
                if (mView != null) {
                    mView.queryScheduleStatueSuccess(status);
                    mView.hideLoading();
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            protected void _onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Sends an accept or reject decision and, after the server replies, stores it for the message
     * msgSn, then notifies the view and RxBus.
     */
    @Override
    public void acceptOrRejectSchedule(final Context context, String scheduleIdEnc, boolean isAccept, final String scheduleId, final long msgSn) {
        mView.showLoading();
        // The status is "1" for accept and "2" for reject, while joinSchedule uses "3"; the same
        // string is parsed to an int for the DAO and the view and posted unchanged on RxBus.
        final String accStatus;
        if (isAccept) {
            accStatus = "1";
        } else {
            accStatus = "2";
        }
        mApiFactory.acceptOrRejectSchedule(scheduleIdEnc, accStatus)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(context) {
                    @Override
                    protected void _onNext(BaseData data) {
                        // Runs only after the server call emits, and scheduleId must be a numeric
                        // string because it is parsed with Long.parseLong. With isAccept true and
                        // msgSn 42 the status 1 is stored and RxBus receives {"42": "1"}.
                        DatabaseFactory.getScheduleStatueDao().saveOrUpdateScheduleAcceptStatus(msgSn, Long.parseLong(scheduleId), Integer.parseInt(accStatus))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    // The view learns the new status only after the local save
                                    // completes, not when the server replies.
                                    @Override
                                    public void onCompleted() {
                                        if (mView != null) {
                                            mView.hideLoading();
                                            mView.queryScheduleStatueSuccess(Integer.parseInt(accStatus));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    // Each save result posts the msgSn-to-status map, whatever the
                                    // Boolean value.
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put(String.valueOf(msgSn), accStatus);
                                        RxBus.getInstance().post("event_refresh_schedulecard", map);
                                    }
                                });
                    }

                    // Server errors are shown as a toast on the given context and logged; nothing
                    // is written to the database.
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        ToastUtil.showToast(context, errorMessage);
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Joins a schedule from a message: on server success the status 3 is stored for msgSn and
     * scheduleId, reported to the view and posted on RxBus as in acceptOrRejectSchedule.
     */
    @Override
    public void joinSchedule(final Context context, String scheduleIdEnc, final String scheduleId, final long msgSn) {
        mView.showLoading();
        mApiFactory.memberJoinSchedule(scheduleIdEnc)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(context) {
                    @Override
                    protected void _onNext(BaseData data) {
                        // Here scheduleId is parsed with Integer.parseInt and the status is the
                        // constant 3.
                        DatabaseFactory.getScheduleStatueDao().saveOrUpdateScheduleAcceptStatus(msgSn, Integer.parseInt(scheduleId), Integer.parseInt("3"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {
                                        if (mView != null) {
                                            mView.queryScheduleStatueSuccess(Integer.parseInt("3"));
                                            mView.hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put(String.valueOf(msgSn), "3");
                                        RxBus.getInstance().post("event_refresh_schedulecard", map);
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        ToastUtil.showToast(context, errorMessage);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Sends an invitation card to each ID in selectCubes for the schedule just updated, using the
     * share URL data and the locally stored schedule.
     */
    private void sendCreateSchedule(final List<String> selectCubes, final long showScheduleId) {
        // Removes the current user's own ID before sending; this changes the caller's list, and
        // List.remove drops only the first matching entry.
        selectCubes.remove(UserSP.getInstance().getCubeID());
        // The schedule is read from the local database, which updateSchedule has just written, and
        // showScheduleId here is the id passed to updateSchedule.
        Observable.zip(
                ScheduleRepository.getInstance().getShareScheduleUrl(showScheduleId),
                ScheduleRepository.getInstance().queryScheduleFromLocal(showScheduleId),
                new Func2<ShareScheduleURLData, ScheduleViewModel, Bundle>() {

                    @Override
                    public Bundle call(ShareScheduleURLData shareScheduleURLData, ScheduleViewModel model) {
                        Bundle b = new Bundle();
                        b.putSerializable("scheduleURLData", shareScheduleURLData);
                        b.putSerializable("model", model);
                        return b;
                    }
                })
                .compose(RxSchedulers.<Bundle>io_main())
                .subscribe(new Subscriber<Bundle>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(" querySchedule==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Bundle bundle) {
                        final CubeUser cubeUser = CubeSpUtil.getCubeUser();
                        ShareScheduleURLData shareScheduleURLData = (ShareScheduleURLData) bundle.getSerializable("scheduleURLData");
                        // As in shareSchedule, the scheduleIdEnc from the URL data is passed as
                        // the card's share id and stored in attach.
                        final String showScheduleId = shareScheduleURLData.scheduleIdEnc;
                        ScheduleViewModel model = (ScheduleViewModel) bundle.getSerializable("model");

                        for (final String selectCube : selectCubes) {
                            StringBuilder subTitle = new StringBuilder();
                            subTitle.append("开始: ")
                                    .append(DateUtil.getTimeWithWeekInfo(new Date(model.startTimestamp)));
                            if (model.endTimestamp != 0) {
                                subTitle.append("\n")
                                        .append("结束: ")
                                        .append(DateUtil.getTimeWithWeekInfo(new Date(model.endTimestamp)));
                            }

                            // Invitation cards use operate schedule_invitation and carry no group
                            // or p2p type; scheduleId and showScheduleId both come from the
                            // model's scheduleId.
                            Map<String, Object> attach = new HashMap<>();
                            attach.put("operate", "schedule_invitation");
                            attach.put("scheduleIdEnc", showScheduleId);
                            attach.put("scheduleId", model.scheduleId + "");
                            attach.put("showScheduleId", model.scheduleId + "");
                            attach.put("masterId", UserSP.getInstance().getUserID() + "");

                            // personStatus maps the target ID to 0 and is stored as a JSON string,
                            // so target u1 gives {"u1":0}.
                            Map<Object, Object> personStatusMap = new HashMap<>();
                            personStatusMap.put(selectCube, 0L);
                            attach.put("personStatus", new Gson().toJson(personStatusMap));

                            // Uses the same icon and constant arguments as shareSchedule, with one
                            // card per ID left in selectCubes.
                            MessageManager.getInstance().sendCardMessage(model.content,
                                    subTitle.toString(),
                                    SCHEDULE_ICON,
                                    selectCube,
                                    cubeUser.getCubeId(),
                                    showScheduleId,
                                    "司派",
                                    "",
                                    attach);
                        }
                    }
                });
    }
}
