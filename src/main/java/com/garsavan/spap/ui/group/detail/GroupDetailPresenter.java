/*
 * Drives the group detail screen. Each method starts an RxJava request through GroupManager or a
 * session, file or database source, and usually moves it between a background thread and the main
 * thread with RxSchedulers.io_main before reporting to the view. mView and mContext are inherited
 * from the base contract presenter, and callbacks guard mView against null because results may
 * arrive when no view is attached. Some subscriptions are registered with addSubscribe, while
 * others are left standalone. Group lookup errors funnel through handleGroupError, and changes are
 * broadcast to other screens as RxBus string events for session removal, top status and group list
 * refresh.
 */
package com.garsavan.spap.ui.group.detail;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.UserTop;
import com.garsavan.cubeware.data.model.enmu.CubeMessageDirection;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNotificationViewModel;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupDetailPresenter extends GroupDetailContract.Presenter {

    /**
     * Hands the context and view to the base presenter; the mContext and mView fields read by
     * every method below are inherited from it.
     */
    public GroupDetailPresenter(Context context,GroupDetailContract.View view) {
        super(context,view);
    }

    @Override
    public void queryGroupByCube(String cube) {
        // Loading is shown before the request and hidden in _onCompleted, or inside
        // handleGroupError on failure. A null model sends nothing to the view, but completion
        // still hides the indicator.
        if(mView!=null)mView.showLoading();
        // Looks the group up by its cube with the flag set to true, unlike queryGroupById, which
        // passes false. The model is shown as it arrives and is not written to the local database
        // here.
        GroupManager.getInstance().queryGroupByCube(cube,true)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDBModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDBModel model) {
                        if (model!=null){
                            if(mView!=null)mView.queryGroupSuccess(model);
                        }
                    }

                    @Override
                    protected void _onError(String error,int code) {
                       // handleGroupError repeats this null check, so this guard only skips the
                       // call; with no view attached the error goes unreported either way.
                       if(mView!=null){
                           handleGroupError(error,code);
                       }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView!=null)mView.hideLoading();
                    }
                });
    }

    /**
     * Errors whose text contains "解散" are routed to GroupDissolve instead of the generic onError.
     * The loading indicator is hidden in both cases. Nothing is done when no view is attached.
     */
    private void handleGroupError(String error, int code) {
        if(mView==null)return;
        // The match is a plain substring test on the message text, so any message containing it
        // triggers GroupDissolve instead of onError, whatever the code.
        if(error.contains("解散")){
            mView.GroupDissolve();
        }else {
            mView.onError(code,error);
        }

        mView.hideLoading();
    }

    @Override
    public void queryGroupById(String groupId) {
        if(mView!=null)mView.showLoading();
        // debounce holds each emission for one second and drops it if another arrives sooner, so
        // only the last of a quick burst reaches _onNext. In RxJava 1, a pending item is still
        // delivered when the source completes.
        GroupManager.getInstance().queryGroupById(groupId,false)
                .debounce(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<GroupDBModel>io_main())
                .subscribe(new ApiSubscriber<GroupDBModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDBModel groupDBModel) {
                        if(groupDBModel!=null&&mView!=null){
                            // A model with a role below 10 is saved to the group table first, and
                            // is shown only once the insert reports back, followed by a group list
                            // refresh event. For example, role 3 goes through the database, while
                            // role 10 or higher is shown directly with no save and no event.
                            if(groupDBModel.realmGet$role() < 10) {
                                DatabaseFactory.getGroupDao()
                                        .insertOrUpdate(groupDBModel)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OnNextSubscriber<Boolean>() {
                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                // This runs on the main thread because of observeOn,
                                                // so the view can be touched here even though the
                                                // insert ran on another thread.
                                                mView.queryGroupSuccess(groupDBModel);
                                                postGroupEvent();
                                            }
                                        });
                            }else {
                                mView.queryGroupSuccess(groupDBModel);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String error,int code) {
                       // Unlike queryGroupByCube, there is no outer view check here, since
                       // handleGroupError returns early on its own when no view is attached.
                       handleGroupError(error,code);
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView!=null)mView.hideLoading();
                    }
                });
    }

    @Override
    public void queryGroupDetailByCube(String cube) {
        // No loading indicator is shown or hidden for detail queries, and _onCompleted does
        // nothing. Each non-null model that survives the 1000 ms debounce is passed to
        // queryGroupDetailSuccess.
        GroupManager.getInstance().queryGroupFromLocalAndSync(cube)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDetailViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDetailViewModel viewModel) {
                        if(viewModel!=null){
                            if(mView!=null)mView.queryGroupDetailSuccess(viewModel);
                        }
                    }

                    @Override
                    protected void _onError(String error,int code) {
                        handleGroupError(error,code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void queryGroupDetailById(String groupId) {
        // Delivery is the same as in queryGroupDetailByCube, but keyed by group id; one second
        // written with TimeUnit.SECONDS equals the 1000 ms used there.
        GroupManager.getInstance().queryGroupDetailById(groupId)
                .debounce(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<GroupDetailViewModel>io_main())
                .subscribe(new ApiSubscriber<GroupDetailViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDetailViewModel viewModel) {
                        if(viewModel!=null) {
                            if(mView!=null)mView.queryGroupDetailSuccess(viewModel);
                        }
                    }

                    @Override
                    protected void _onError(String error,int code) {
                        handleGroupError(error,code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void refreshGroupDetail(String cube) {
        // Reads only the local copy by cube and applies no debounce, reusing
        // queryGroupDetailSuccess. Errors still go through the dissolve check in handleGroupError.
        GroupManager.getInstance().queryGroupFromLocalByCube(cube)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDetailViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDetailViewModel viewModel) {
                        if(viewModel!=null) {
                            if(mView!=null)mView.queryGroupDetailSuccess(viewModel);
                        }
                    }

                    @Override
                    protected void _onError(String error,int code) {
                        handleGroupError(error,code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 退出组
     */
    @Override
    public void quitGroup(String cube,String groupId) {
        if(mView!=null)mView.showLoading();
        // Only groupId reaches the server; cube identifies the local search data and session
        // cleaned up after a successful quit.
        GroupManager.getInstance().quitGroup(groupId)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // A false result counts as no success: nothing is deleted or posted, and
                        // only _onCompleted hides the loading indicator.
                        if(mView!=null&&aBoolean){
                            // Both full-text search metadata sets for the cube are deleted, and
                            // the session removal event is posted, before the view is told through
                            // quitGroupSucceed.
                            CubeUI.getInstance().getCubeDataProvider().deleteFtsTempMetaData(cube);
                            CubeUI.getInstance().getCubeDataProvider().deleteFtsEngineMetaData(cube);
                            /**删除会话*/
                            RxBus.getInstance().post("event_remove_by_group",cube);

                            mView.quitGroupSucceed();
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if(mView!=null){
                            // Loading is hidden here as well as in _onCompleted, because an Rx
                            // stream that ends in onError never calls onCompleted.
                            mView.onError(code, error);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView!=null) mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteGroup(String cube,String groupId) {
        if(mView!=null)mView.showLoading();
        // Follows the quit flow, but on success it posts only the session removal event and leaves
        // the search metadata for the cube in place.
        GroupManager.getInstance().deleteGroup(groupId)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if(mView!=null&&aBoolean){
                            /**删除会话*/
                            RxBus.getInstance().post("event_remove_by_group",cube);
                            mView.deleteGroupSucceed();
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if(mView!=null){
                            mView.onError(code, error);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView!=null) mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateGroupValidate(String groupId, final int confirm, final boolean isChecked) {
        // Only the confirm setting is sent, with the other update fields passed as null. The
        // subscription is registered with addSubscribe, unlike the quit and delete calls.
        super.addSubscribe(GroupManager.getInstance().updateGroupInfo(groupId, null, confirm, null, null)
                .debounce(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<GroupData>io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(GroupData data) {
                        if (data != null) {
                            if (mView != null){
                                // The switch state is read back from the server's answer rather
                                // than from the request. Any non-zero confirm, such as 1 or 2,
                                // becomes true, and 0 becomes false.
                                boolean check = data.group.confirm != 0;
                                mView.updateGroupValidateSuccess(check);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null){
                            // On failure the view receives the isChecked value the caller
                            // supplied, not a value from the server, and no onError message is
                            // shown.
                            mView.updateGroupValidateFail(isChecked);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void queryIsTop(String cube) {
        // Errors are only printed, so the view hears queryIsTopSucceed on success and is told
        // nothing otherwise.
        super.addSubscribe(RecentSessionManager.getInstance().queryIsTop(cube)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(mView!=null) mView.queryIsTopSucceed(aBoolean);
                    }
                }));
    }

    @Override
    public void updateIsTop(final String cube, final boolean isTop) {
        // Starts from the stored recent session for the cube. The chain is not passed through
        // RxSchedulers or addSubscribe, so it runs on whatever schedulers the DAO and manager
        // observables use.
        CubeDatabaseFactory.getCubeRecentSessionDao()
                .queryBySessionId(cube)
                .map(new Func1<CubeRecentSession, CubeRecentSession>() {
                    @Override
                    public CubeRecentSession call(CubeRecentSession cubeRecentSession) {
                        if (cubeRecentSession != null) {
                            // The top flag is also written to the user top store through a
                            // separate subscription whose result and errors are not awaited before
                            // the session is changed.
                            CubeUserRepository.getInstance().addOrUpdateTop(new UserTop(cube, isTop)).subscribe();
                            cubeRecentSession.setTop(isTop);
                            return cubeRecentSession;
                        }

                        // A missing session passes null downstream, and the flatMap below replaces
                        // it with a newly built group session.
                        return null;
                    }
                })
                .flatMap(new Func1<CubeRecentSession, Observable<CubeRecentSession>>() {
                    @Override
                    public Observable<CubeRecentSession> call(CubeRecentSession cubeRecentSession) {
                        // no session yet: create an empty group session to hold the top flag
                        if (cubeRecentSession == null) {
                            cubeRecentSession = new CubeRecentSession();
                            cubeRecentSession.setSessionId(cube);
                            cubeRecentSession.setSessionType(CubeSessionType.Group.getType());
                            cubeRecentSession.setTimestamp(System.currentTimeMillis());
                            cubeRecentSession.setMessageDirection(CubeMessageDirection.None.getDirection());
                            cubeRecentSession.setTop(isTop);
                            cubeRecentSession.setUnRead(0);
                            cubeRecentSession.setContent("");
                        }
                        // Both an existing session and a freshly built one go through
                        // RecentSessionManager.updateIsTop, so creation and update share one path.
                        return RecentSessionManager.getInstance().updateIsTop(cubeRecentSession, isTop);
                    }
                })
                .subscribe(new CubeSubscriber<CubeRecentSession>() {
                    @Override
                    protected void _onNext(CubeRecentSession cubeSession) {
                        // RxBus listeners learn which session id changed its top status. _onError
                        // is empty, so a failed update posts no event and shows nothing.
                        RxBus.getInstance().post("event_update_message_top", cubeSession.getSessionId());
                    }

                    @Override
                    protected void _onError(String error, int code) {

                    }
                });
    }

    @Override
    public void updateGroupNotification(String groupId, int notifications) {
        // Debounced by one second, like the validate switch. The view gets the notification model
        // from the manager, and a failure shows the generic onError without touching loading.
        super.addSubscribe(GroupManager.getInstance().updateGroupNotifications(groupId, notifications)
                .debounce(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<GroupNotificationViewModel>io_main())
                .subscribe(new ApiSubscriber<GroupNotificationViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupNotificationViewModel notificationViewModel) {
                        if(mView!=null) mView.updateGroupNotificationSucceed(notificationViewModel);
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if(mView!=null){
                            mView.onError(code, error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void queryGroupFileIsNewest(String groupId) {
        super.addSubscribe(GroupFileRepository.getInstance()
                .queryGroupFileIsNewest(groupId, NetworkUtil.isNetAvailable(SpapApplication.getContext()))
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean showTipMsg) {
                        if(mView!=null){
                            mView.groupFileTips(showTipMsg);
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        LogUtil.e("==queryGroupFileIsNewest===_onError===="+error);
                    }

                    @Override
                    protected void _onCompleted() {
                        LogUtil.e("==queryGroupFileIsNewest===_onCompleted====");
                    }
                }));
    }

    @Override
    public void recommendGroupTo(List<String> cubes,String name,String url,String remark,String groupId) {
        // Only groupId and the cube list reach the manager. On success the view gets back the same
        // cubes list that was passed in, and the response data is not read.
        GroupManager.getInstance().recommendGroup(groupId,cubes)
                .compose(RxSchedulers.<GroupData>io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(GroupData data) {
                        if(mView!=null){
                            mView.recommendSuccess(cubes);
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if(mView!=null){
                            mView.recommendError(error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void queryJoinGroupView(String id, Boolean isGroupId) {
        if (mView != null) mView.showLoading();
        // isGroupId decides whether id is treated as a group id or as a cube. Both branches hand
        // the observable to subscribeGroup, which shows the join view and hides the loading
        // started here.
        if(isGroupId){
            subscribeGroup(GroupManager.getInstance().queryGroupInfoById(id,0,0)
                    .compose(RxSchedulers.<GroupInfoData>io_main()));
        }else{
            subscribeGroup(GroupManager.getInstance().queryGroupInfoByCube(id,0,0)
                    .compose(RxSchedulers.<GroupInfoData>io_main()));
        }
    }

    @Override
    public void deleteGroup(String groupId) {
        // Deletes without view feedback: the result goes to an OnNoneSubscriber, and no session
        // event is posted, unlike the two-argument deleteGroup.
        GroupManager.getInstance().deleteGroup(groupId)
                .compose(RxSchedulers.<Boolean>io_main())
                .debounce(3, TimeUnit.SECONDS)
                .subscribe(new OnNoneSubscriber());
    }

    @Override
    public void queryGroupTaskIsRead(String id) {
        // Errors and completion are ignored, so the view learns the task read state only through
        // taskIsRead on success.
        GroupManager.getInstance().queryGroupTaskIsRead(id)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean isRead) {
                        if (mView != null) {
                            mView.taskIsRead(isRead);
                        }
                    }
                });
    }

    @Override
    public void queryGroupMembers(String groupId) {
        // The list is sorted in place on the main thread, only when a view is attached, and then
        // handed to queryMembersSuccess.
        GroupManager.getInstance().queryGroupMemberListById(groupId)
                .compose(RxSchedulers.<List<GroupMemberViewModel>>io_main())
                .subscribe(new OnNextSubscriber<List<GroupMemberViewModel>>() {
                    @Override
                    public void onNext(List<GroupMemberViewModel> groupModels) {
                        if (mView != null) {
                            // Higher memberRole values sort first. For example, roles 2 and 1
                            // compare as 1, which returns -1 and puts role 2 before role 1; equal
                            // roles fall through to the pinyin ordering.
                            Collections.sort(groupModels, (o1, o2) -> {
                                if (Integer.valueOf(o1.memberRole).compareTo(Integer.valueOf(o2.memberRole)) == 0) {
                                    //拼音
                                    String o1Pinyin = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o1.memberRemark) ? o1.nickName : o1.memberRemark);
                                    String o2Pinyin = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o2.memberRemark) ? o2.nickName : o2.memberRemark);

                                    // Each name's pinyin comes from the member remark when it is
                                    // non-empty, otherwise from the nickname. Its first character
                                    // becomes an index, with characters outside the regex class
                                    // turned into "#", and the index is lowercased.
                                    String o1Index = o1Pinyin.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                                    String o2Index = o2Pinyin.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                                    // When both indexes are digits, the full pinyin strings are
                                    // compared, so a smaller leading digit comes first. For
                                    // example, "2" against "5" gives a negative result and "5"
                                    // against "2" a positive one.
                                    if (o1Index.matches("[0-9]") && o2Index.matches("[0-9]")) {
                                        return o1Pinyin.compareTo(o2Pinyin);
                                    } else if (o1Index.matches("[0-9]")) {
                                        // Only o1 starts with a digit, so it goes after o2; within
                                        // one role, digit-led names follow all other names.
                                        return 1;
                                    } else if (o2Index.matches("[0-9]")) {
                                        // This mirrors the case above: only o2 starts with a
                                        // digit, so o1 comes first.
                                        return -1;
                                    } else {
                                        // Neither index is a digit, so names led by letters or "#"
                                        // are ordered by plain String comparison of their full
                                        // pinyin.
                                        return o1Pinyin.compareTo(o2Pinyin);
                                    }
                                }else if (Integer.valueOf(o1.memberRole).compareTo(Integer.valueOf(o2.memberRole)) == 1){
                                    return -1;
                                }
                                // Reached when o1's role is lower than o2's, so o1 is placed after
                                // o2.
                                return 1;
                            });
                            mView.queryMembersSuccess(groupModels);
                        }
                    }
                });
    }

    /**
     * Shared by both queryJoinGroupView branches; unlike the group queries above, this
     * subscription is registered with addSubscribe.
     */
    private void subscribeGroup(Observable<GroupInfoData> observable) {
        super.addSubscribe(observable
                .subscribe(new ApiSubscriber<GroupInfoData>(mContext) {
                    @Override
                    protected void _onNext(GroupInfoData data) {
                        // A new GroupMapper builds the join view model from the response's group
                        // and member list. Loading is hidden later, in _onCompleted, or in
                        // _onError on failure.
                        GroupMapper groupMapper = new GroupMapper();
                        if (mView != null) mView.queryJoinGroupViewSuccess(groupMapper.buildJoinGroupViewModel(data.group, data.members));
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.onError(code, error);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) mView.hideLoading();
                    }
                }));
    }

    private void postGroupEvent() {
        // Posts true on the group list refresh event. In this presenter it is sent only from
        // queryGroupById, after a successful database save.
        RxBus.getInstance().post("event_refresh_group_list",true);
    }

}
