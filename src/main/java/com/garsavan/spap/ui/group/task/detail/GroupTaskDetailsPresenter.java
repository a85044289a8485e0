/*
 * Drives the group task detail screen. Each public method starts one repository request, and its
 * subscriber converts the outcome into View calls: results go to a success callback, and errors go
 * to showTips plus hideLoading. Deleting a task chains the most work. It removes the task
 * remotely, then locally. It then resolves each task member through UserRepository into the shared
 * groupMembers list, tells the View, and sends a group card message that lists the members who are
 * not yet done. The View must be attached before these methods run, since several callbacks use
 * mView without checking it for null.
 */
package com.garsavan.spap.ui.group.task.detail;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.GroupTaskMapper;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.repository.GroupTaskRepository;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs the group task detail screen. Every request runs on the io_main schedulers, so View
 * callbacks arrive on the main thread, save the member lookups inside delSuccess, which the main
 * thread waits for. Subscriptions passed to addSubscribe are tracked by the base class;
 * queryGroupDetail and the nested lookups inside delSuccess are not.
 */
public class GroupTaskDetailsPresenter extends GroupTaskDetailsContract.Presenter {
    /**
     * Collects the resolved members in delSuccess. Nothing in this class clears it, so it grows
     * with every delete that this presenter instance handles.
     */
    private ArrayList<GroupTaskDataModel.GroupMember> groupMembers = new ArrayList<>();
    public GroupTaskDetailsPresenter(Context mContext, GroupTaskDetailsContract.View mView) {
        super(mContext, mView);
    }

    /**
     * Shows loading and then asks for the task as seen by userCube. Both _onError and _onCompleted
     * hide it again, so hideLoading can run twice for one request.
     */
    @Override
    public void queryGroupTaskDetails(String taskId,String userCube) {
        mView.showLoading();
        super.addSubscribe(GroupTaskRepository.getInstance().queryGroupTaskInfo(taskId, userCube)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskDataModel>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskDataModel groupTaskDataModel) {
                        mView.hideLoading();
                        mView.queryTaskDetailsSuccess(groupTaskDataModel);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        mView.showTips(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Looks up one user by cube and passes false through to the repository unchanged. No loading
     * indicator is shown, and completion does nothing.
     */
    @Override
    public void queryDetailContacts(long cube) {
        super.addSubscribe(UserRepository.getInstance().queryUserById(cube,false)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel userDBModel) {
                        mView.querySuccess(userDBModel);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }


    /**
     * The first argument goes to startGroupTask as the group id and the second as the task id, in
     * that order.
     */
    @Override
    public void starTask(String groupId, final String taskId) {
        if(mView != null){
            mView.showLoading();
        }
        // debounce holds an item until 3 seconds pass with no newer one, or until the source
        // completes, so a quick single reply is not delayed by the full 3 seconds.
        super.addSubscribe(GroupTaskRepository.getInstance().startGroupTask(groupId,taskId)
                .debounce(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskData data) {
                        // A null reply skips starSuccess, but _onCompleted still hides the loading
                        // indicator.
                        if (data != null) {
                            if (mView != null) {
                                GroupTaskMapper mapper = new GroupTaskMapper();
                                // The mapper builds the main-list view model from the returned
                                // task, with both flags set to true.
                                mView.starSuccess(mapper.convertGroupTaskMainViewModel(data.task, true, true));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Runs the delete in stages. The server delete comes first; only its success triggers the
     * local delete. The local result then leads to member resolution, delSuccess on the View, and
     * a card message to groupCube. A failure at either delete stage shows the message and stops
     * the chain.
     */
    @Override
    public void delSuccess(final String groupCube, final String taskId, final String groupId) {
        mView.showLoading();
        super.addSubscribe(GroupTaskRepository.getInstance().deleteGroupTask(taskId, groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskData>(mContext) {
                    @Override
                    protected void _onNext(final GroupTaskData baseData) {
                        // The local delete starts only after the server delete returns a task,
                        // because baseData.task supplies the members and fields used below.
                        GroupTaskRepository.getInstance().deleteGroupTaskFromLocal(taskId).compose(RxSchedulers.io_main())
                            .subscribe(new ApiSubscriber<Boolean>(mContext) {
                                @Override
                                protected void _onNext(Boolean aBoolean) {
                                    // Both branches run the same steps, so the local delete's
                                    // Boolean result does not change what the user sees or what
                                    // gets sent.
                                    if(aBoolean){
                                        GroupTaskDataModel model = baseData.task;
                                        // Each lookup below waits until it ends, so groupMembers
                                        // holds every member found when it is assigned to the
                                        // model.
                                        for(final GroupTaskDataModel.GroupMember groupMember:model.taskMemberIds){
                                            // A user whose lookup fails, or emits nothing, is
                                            // silently left out of groupMembers, because _onError
                                            // is empty.
                                            UserRepository.getInstance().queryUserById(groupMember.userId, false)
                                                    .toBlocking()
                                                    .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                                                        @Override
                                                        protected void _onNext(UserDBModel userDBModel) {
                                                            GroupTaskDataModel.GroupMember groupMember1 = new GroupTaskDataModel.GroupMember();
                                                            // The member id is rebuilt from the user record's
                                                            // cube string. A cube that is not a decimal int
                                                            // makes parseInt throw here.
                                                            groupMember1.userId = Integer.parseInt(userDBModel.realmGet$cube());
                                                            // Keeps the completion flag from the server's member
                                                            // entry, so each rebuilt member pairs the looked-up
                                                            // id with the original status.
                                                            groupMember1.complete = groupMember.complete;
                                                            groupMembers.add(groupMember1);
                                                        }

                                                        @Override
                                                        protected void _onError(String message, int code) {

                                                        }

                                                        @Override
                                                        protected void _onCompleted() {

                                                        }
                                                    });
                                        }
                                        // The model's member list is replaced with the shared
                                        // field itself, not a copy.
                                        model.taskMemberIds = groupMembers;
                                        // The View learns of the delete before the card message is
                                        // built, and loading is hidden at this point instead of
                                        // waiting for _onCompleted.
                                        mView.delSuccess(taskId,groupId);
                                        mView.hideLoading();
                                        GroupTaskDataModel groupTaskDataModel = baseData.task;
                                        // Reads the member list just assigned above, so it sees
                                        // the members resolved by the lookups, plus any left over
                                        // from earlier calls.
                                        ArrayList<GroupTaskDataModel.GroupMember> lists = groupTaskDataModel.taskMemberIds;
                                        // Only members with complete == 0 are kept, keyed by the
                                        // decimal string of their id. Repeated ids collapse into
                                        // one key. For example, members (101, 0), (102, 1) and
                                        // (101, 0) give {"101": 0}.
                                        Map<String,Object> map = new HashMap<>();
                                        for(GroupTaskDataModel.GroupMember groupMember : lists){
                                            if(groupMember.complete == 0){
                                                map.put(String.valueOf(groupMember.userId),groupMember.complete);
                                            }
                                        }
                                        // Copies the map into a JSONObject. A JSONException is
                                        // only printed, so any entries already copied stay in
                                        // place.
                                        JSONObject json = new JSONObject();
                                        try {
                                            for(Map.Entry<String,Object> entry:map.entrySet()){
                                                json.put(entry.getKey(), entry.getValue());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Builds the payload attached to the card. personStatus
                                        // holds the JSONObject itself rather than a string, and
                                        // groupStatus is always "2" on this path.
                                        Map<String,Object> mMap = new HashMap<>();
                                        mMap.put("type", "chat");
                                        mMap.put("groupID", groupId);//群组id
                                        mMap.put("operate", "groupTask");
                                        mMap.put("taskId",groupTaskDataModel.taskId);
                                        mMap.put("personStatus",json);
                                        mMap.put("groupStatus","2");
                                        // The current user's cube ID from UserSP is what gets
                                        // passed as the sender's nickname.
                                        String nickName =  UserSP.getInstance().getCubeID();
                                        // An endTime of 0 gives an empty time text. Any other
                                        // value is read as epoch milliseconds and formatted by
                                        // DateUtil.
                                        MessageManager.getInstance().buildCardMessage(groupTaskDataModel.taskName
                                                ,groupTaskDataModel.endTime != 0 ? DateUtil.getMonthTimeWeekInfo(new Date(groupTaskDataModel.endTime)):"",""
                                                ,groupCube,nickName,"","群任务",mMap);
                                    }else{
                                        // Same steps as the true branch: resolve members, notify
                                        // the View, then send the card.
                                        GroupTaskDataModel model = baseData.task;
                                        for(final GroupTaskDataModel.GroupMember groupMember:model.taskMemberIds){
                                            UserRepository.getInstance().queryUserById(groupMember.userId, false)
                                                    .toBlocking()
                                                    .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                                                        @Override
                                                        protected void _onNext(UserDBModel userDBModel) {
                                                            GroupTaskDataModel.GroupMember groupMember1 = new GroupTaskDataModel.GroupMember();
                                                            groupMember1.userId = Integer.parseInt(userDBModel.realmGet$cube());
                                                            groupMember1.complete = groupMember.complete;
                                                            groupMembers.add(groupMember1);
                                                        }

                                                        @Override
                                                        protected void _onError(String message, int code) {

                                                        }

                                                        @Override
                                                        protected void _onCompleted() {

                                                        }
                                                    });
                                        }
                                        // Assigns the shared groupMembers list by reference, as in
                                        // the true branch.
                                        model.taskMemberIds = groupMembers;
                                        mView.delSuccess(taskId,groupId);
                                        mView.hideLoading();
                                        GroupTaskDataModel groupTaskDataModel = baseData.task;
                                        ArrayList<GroupTaskDataModel.GroupMember> lists = groupTaskDataModel.taskMemberIds;
                                        Map<String,Object> map = new HashMap<>();
                                        for(GroupTaskDataModel.GroupMember groupMember : lists){
                                            // Filters and keys the members the same way as in the
                                            // true branch.
                                            if(groupMember.complete == 0){
                                                map.put(String.valueOf(groupMember.userId),groupMember.complete);
                                            }
                                        }
                                        JSONObject json = new JSONObject();
                                        try {
                                            for(Map.Entry<String,Object> entry:map.entrySet()){
                                                json.put(entry.getKey(), entry.getValue());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Same card payload as in the true branch, with
                                        // groupStatus fixed at "2".
                                        Map<String,Object> mMap = new HashMap<>();
                                        mMap.put("type", "chat");
                                        mMap.put("groupID", groupId);//群组id
                                        mMap.put("operate", "groupTask");
                                        mMap.put("taskId",groupTaskDataModel.taskId);
                                        mMap.put("personStatus",json);
                                        mMap.put("groupStatus","2");
                                        String nickName =  UserSP.getInstance().getCubeID();
                                        MessageManager.getInstance().buildCardMessage(groupTaskDataModel.taskName
                                                ,groupTaskDataModel.endTime != 0 ? DateUtil.getMonthTimeWeekInfo(new Date(groupTaskDataModel.endTime)):"",""
                                                ,groupCube,nickName,"","群任务",mMap);
                                    }
                                }

                                // A local delete failure reports the message even though the
                                // server delete already succeeded.
                                @Override
                                protected void _onError(String message, int code) {
                                    mView.showTips(message);
                                    mView.hideLoading();
                                }

                                @Override
                                protected void _onCompleted() {
                                    // Can follow the hideLoading already called in _onNext;
                                    // calling it again only repeats the hide.
                                    mView.hideLoading();
                                }
                            });
                    }

                    // A failure of the server delete stops the chain before any local delete or
                    // message.
                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * The first argument is forwarded as the task's id and the second as the group cube. Every
     * View call here checks mView for null first.
     */
    @Override
    public void memberCompleteGroupTaskSuccess(String groupId, String groupCube) {
        if(mView != null){
            mView.showLoading();
        }
        super.addSubscribe(GroupTaskRepository.getInstance().memberCompleteGroupTask(groupId,groupCube)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskData data) {
                        // Passes the updated task to the View only when both the View and the
                        // reply are present. If the reply is null, only _onCompleted's hideLoading
                        // runs.
                        if (mView != null && data != null) {
                            mView.memberCompleteGroupTaskSuccess(data.task);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            mView.showTips(message);
                            mView.hideLoading();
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

    /**
     * Empty body: refreshing the group detail has no effect in this presenter.
     */
    @Override
    public void refreshGroupDetail(String groupId) {
    }

    /**
     * Forwards each group detail model that the GroupManager stream emits, with no loading
     * indicator. Errors only show the message.
     */
    @Override
    public void queryGroupDetail(String groupId) {
        GroupManager.getInstance().queryGroupFromLocalAndSync(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDetailViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDetailViewModel groupDetailViewModel) {
                        mView.queryGroupDetailSuccess(groupDetailViewModel);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

}
