/*
 * Creates and loads schedules for a create-schedule screen, and sends invitation cards to the
 * chosen attendees. Each create overload asks ScheduleRepository to create the schedule on the
 * server. It then converts the returned ScheduleData with ScheduleMapper, saves it locally, and
 * reports success to the view on the main thread. The map-based overload also adds the current
 * user to the attendee list, and after the save it fetches an encrypted schedule id and sends one
 * card message per selected user. The query methods pass the server result straight to the view
 * without saving it, and every callback checks mView for null before touching it.
 */
package com.garsavan.spap.ui.find.schedule.ui.create;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.ScheduleMapper;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.repository.ScheduleRepository;
import com.garsavan.spap.data.sp.UserSP;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CreateSchedulePresenter extends CreateScheduleContract.Presenter {
    /**
     * Icon address attached to every invitation card built in sendCreateSchedule; it is only
     * passed along, never read here.
     */
    private final static String SCHEDULE_ICON = "http://schedule-assets.example/c3810aaf-ae3c-48fd-a16e-a73e5037f44c";

    /**
     * The base contract presenter keeps the context and view that the callbacks below read as
     * mContext and mView.
     */
    public CreateSchedulePresenter(Context context, CreateScheduleContract.View view) {
        super(context, view);
    }

    /**
     * Shortest create variant, with no description or invitees. A server result is handled in two
     * stages: the network call, then a local insertOrUpdate whose Boolean decides whether
     * createSucceed is shown.
     */
    @Override
    public void createSchedule(String name, long startDate, long endDate, String location) {
        if (null != mView) {
            mView.showLoading();
        }
        // RxSchedulers.io_main is applied so the request runs off the main thread and the
        // ApiSubscriber callbacks arrive on it. The subscription is handed to addSubscribe so the
        // base presenter can track it.
        Subscription subscription = ScheduleRepository.getInstance()
                .createSchedule(name, startDate, endDate, location)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ScheduleData>(mContext) {
                    @Override
                    protected void _onNext(ScheduleData data) {
                        // The response is mapped to a database model first, so the schedule is
                        // saved locally before the screen is told it was created.
                        ScheduleMapper mapper = new ScheduleMapper();
                        ScheduleDBModel dbModel = mapper.convertToDBModel(data);
                        // The save result is moved to the main thread with observeOn because its
                        // callbacks update the view.
                        ScheduleRepository.getInstance().insertOrUpdate(dbModel)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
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
                                            mView.showTips(e.toString());
                                        }
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // A false result from the save shows no success and no
                                        // tip. Loading is still hidden in onCompleted, so the
                                        // screen simply stops waiting.
                                        if (aBoolean && mView != null) {
                                            mView.createSucceed(data.schedule);
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        // The server message and code are logged, and only the message is shown to
                        // the user.
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        super.addSubscribe(subscription);

    }

    /**
     * Passes inviteIds to the repository unchanged. Unlike the map overload, it does not add the
     * current user. The success path and error path are the same as in the shortest overload.
     */
    @Override
    public void createSchedule(String name, long startDate, long endDate, String location, String description, List<Long> inviteIds) {
        mView.showLoading();
        Subscription subscription = ScheduleRepository.getInstance()
                .createSchedule(name, startDate, endDate, location, description, inviteIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ScheduleData>(mContext) {
                    @Override
                    protected void _onNext(ScheduleData data) {
                        ScheduleMapper mapper = new ScheduleMapper();
                        ScheduleDBModel dbModel = mapper.convertToDBModel(data);
                        // Same save-then-report sequence as the first overload, with data.schedule
                        // handed to createSucceed once the row is stored.
                        ScheduleRepository.getInstance().insertOrUpdate(dbModel)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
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
                                            mView.showTips(e.toString());
                                        }
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean && mView != null) {
                                            mView.createSucceed(data.schedule);
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        super.addSubscribe(subscription);
    }

    /**
     * Attendee variant. The list sent to the server starts with the current user's ID and then
     * holds each key of selectUidMap. With a null or empty map only the current user is sent. For
     * example, a map with keys 7 and 9, made by a user with ID 3, gives [3, 7, 9]. The list is not
     * de-duplicated.
     */
    @Override
    public void createSchedule(String name, long startDate, long endDate, String location, String description, Map<Long, UserDBModel> selectUidMap) {
        mView.showLoading();

        List<Long> uids = new ArrayList<>();
        uids.add(UserSP.getInstance().getUserID());
        if (selectUidMap != null && !selectUidMap.isEmpty()) {
            // Only the map keys go to the server here. The UserDBModel values are used later to
            // address the invitation cards.
            Set<Long> strings = selectUidMap.keySet();
            for (Long uid : strings) {
                uids.add(uid);
            }
        }
        Subscription subscription = ScheduleRepository.getInstance()
                .createSchedule(name, startDate, endDate, location, description, uids)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ScheduleData>(mContext) {
                    @Override
                    protected void _onNext(ScheduleData data) {
                        ScheduleMapper mapper = new ScheduleMapper();
                        ScheduleDBModel dbModel = mapper.convertToDBModel(data);
                        // For this overload the local save also decides whether invitations go
                        // out, because sendCreateSchedule runs only from this subscriber's
                        // onCompleted.
                        ScheduleRepository.getInstance().insertOrUpdate(dbModel)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {
                                        if (mView != null) {
                                            mView.hideLoading();
                                        }
                                        //遍历发送与会人员邀请
                                        sendCreateSchedule(selectUidMap, data);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (mView != null) {
                                            mView.hideLoading();
                                            mView.showTips(e.toString());
                                        }
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // createSucceed receives data.schedule from the server
                                        // response, not a model read back from the database.
                                        if (aBoolean && mView != null) {
                                            mView.createSucceed(data.schedule);
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        super.addSubscribe(subscription);
    }

    /**
     * Loads one schedule by user ID and schedule ID and shows it with querySucceed. The result is
     * not saved locally, and this subscription is not passed to addSubscribe.
     */
    @Override
    public void querySchedule(long uid, String scheduleId) {
        if (null != mView) {
            mView.showLoading();
        }
        ScheduleRepository.getInstance()
                .scheduleDetails(uid, scheduleId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ScheduleData>(mContext) {
                    @Override
                    protected void _onNext(ScheduleData scheduleViewModel) {
                        // The parameter is a ScheduleData despite its name. Only its schedule
                        // field is shown.
                        if (mView != null) {
                            mView.querySucceed(scheduleViewModel.schedule);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            // queryError is called before hideLoading, so the view gets the
                            // message while still in its loading state.
                            mView.queryError(message);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Loads a schedule by key instead of by ID. Errors go through queryError, with one server code
     * turned into a fixed string.
     */
    @Override
    public void queryScheduleByKey(String key) {
        mView.showLoading();
        ScheduleRepository.getInstance()
                .scheduleDetailsByKey(key)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ScheduleData>(mContext) {
                    @Override
                    protected void _onNext(ScheduleData data) {
                        if (mView != null) {
                            mView.querySucceed(data.schedule);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            // 11401 is replaced with the fixed string "inexistence" so the view
                            // can match on it. Any other code passes the server message through
                            // unchanged.
                            if (errorCode == 11401) {
                                //日程不存在
                                mView.queryError("inexistence");
                            } else {
                                mView.queryError(message);
                            }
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
     * Sends one invitation card to each user in selectUidMap. An encrypted schedule id is fetched
     * from the server first and then placed in every card. The method is public, so it can be
     * called apart from the create flow, but it needs a ScheduleData whose schedule field is set.
     */
    public void sendCreateSchedule(Map<Long, UserDBModel> selectUidMap, ScheduleData data) {
        //需要先获取加密id
        ScheduleViewModel schedule = data.schedule;
        // The share request is made even when selectUidMap is null. In that case _onNext returns
        // before sending anything.
        ScheduleRepository.getInstance()
                .getShareScheduleUrl(data.schedule.scheduleId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ShareScheduleURLData>(mContext) {
                    // Inside this callback the parameter named data is the share response, which
                    // hides the outer ScheduleData. That is why the schedule was copied into a
                    // local before subscribing.
                    @Override
                    protected void _onNext(ShareScheduleURLData data) {
                        //发卡片
                        CubeUser cubeUser = CubeSpUtil.getCubeUser();//获取发送者的信息
                        String shareScheduleUrl = data.scheduleIdEnc;
                        if (selectUidMap == null) {
                            return;
                        }
                        // An empty map loops zero times and sends nothing. Each entry produces its
                        // own text, payload and card.
                        Set<Map.Entry<Long, UserDBModel>> entries = selectUidMap.entrySet();
                        for (Map.Entry<Long, UserDBModel> entry : entries) {
                            UserDBModel userDBModel = entry.getValue();
                            //开始时间文字
                            StringBuilder builder = new StringBuilder();
                            // The card body always holds a start line and adds an end line only
                            // when endTimestamp is not 0. A schedule with an end therefore gives
                            // "开始: …\n结束: …", and one with endTimestamp 0 gives only the start
                            // line.
                            builder.append("开始: ").append(DateUtil.getTimeWithWeekInfo(new Date(schedule.startTimestamp)));
                            if (schedule.endTimestamp != 0) {//结束时间有效
                                builder.append("\n");
                                builder.append("结束: ").append(DateUtil.getTimeWithWeekInfo(new Date(schedule.endTimestamp)));
                            }
                            // Extra payload carried by the card. Every value is a String, with IDs
                            // turned into text by concatenation with "", and the encrypted id is
                            // stored next to the plain one.
                            Map<String, Object> map = new HashMap<>();
                            map.put("operate", "schedule_invitation");
                            map.put("scheduleIdEnc", shareScheduleUrl);
                            map.put("scheduleId", "" + schedule.scheduleId);
                            // showScheduleId holds the same plain schedule ID as scheduleId.
                            map.put("showScheduleId", "" + schedule.scheduleId);
                            // masterId is the current user's ID read from UserSP, the same value
                            // the map overload put first in the attendee list.
                            map.put("masterId", "" + UserSP.getInstance().getUserID());
                            Map<String, Long> map1 = new HashMap<>();
                            // personStatus holds only this invitee, keyed by the user's cube value
                            // with the number 0. Gson turns it into a one-entry JSON object such
                            // as {"<cube>":0}, which is stored as a string inside the outer map.
                            map1.put(userDBModel.getCube(), Long.valueOf("0"));
                            map.put("personStatus", new Gson().toJson(map1));
                            // The arguments are, in order: the schedule content, the built time
                            // text, the icon constant, the invitee's cube value, the sender's cube
                            // ID, the encrypted id, two fixed strings and the payload map. The
                            // loop does not wait for or check the result of any send.
                            MessageManager.getInstance().sendCardMessage(schedule.content, builder.toString(), SCHEDULE_ICON, userDBModel.getCube(), cubeUser.getCubeId()
                                    , shareScheduleUrl, "司派", "", map);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        // A failure to fetch the encrypted id sends no cards and shows the server
                        // message after the " querySchedule==" prefix. The schedule itself has
                        // already been created and saved by then.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(" querySchedule==" + message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // Loading was already hidden when the save completed, so this hide is
                        // harmless if the view has no loading shown.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
