/*
 * Runs the publish screen's two requests on an io-to-main Rx pipeline and reports results to the
 * view only while mView is non-null. queryGroupDetail resolves a cube to group details, locally or
 * by sync, and hands them back. publishTask sends the task through the repository. On success it
 * looks up the assigned members in the group and builds a card message that marks each one as
 * published, and only after that tells the view that publishing succeeded; errors come back as
 * tips.
 */
package com.garsavan.spap.ui.group.task.publish;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.repository.GroupTaskRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Description:
 *      群任务
 */

public class GroupTaskPublishPresenter extends GroupTaskPublishContract.Presenter {

    public GroupTaskPublishPresenter(Context context, GroupTaskPublishContract.View view) {
        super(context, view);
    }

    //发布群任务
    @Override
    public void publishTask(String groupCube,String title, long startTime, long endTime,String groupId, List<Long> memberids, String desc) {
        // Loading is shown before the request, and both _onError and _onCompleted hide it.
        if(mView != null) mView.showLoading();
        super.addSubscribe(GroupTaskRepository.getInstance()
                .publishGroupTask(title, startTime, endTime, groupId, memberids, desc)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskData groupTaskData) {
                        // A null response sends no card message and never calls publishSuccess, so
                        // the screen stays open.
                        if(groupTaskData != null){
                           GroupTaskDataModel task =  groupTaskData.task;
                           JSONObject personStatus = new JSONObject();
                           List<Long> list = new ArrayList<>();
                            // Collects the user ids of the members the server attached to the
                            // created task.
                            for (GroupTaskDataModel.GroupMember item :task.taskMemberIds) {
                                list.add(item.userId);
                            }

                           // Those ids are matched against the group's stored members, and the
                           // rest of the work runs on the main thread once the matches return.
                           GroupManager.getInstance().queryGroupMemberListByUidIds(groupId,list)
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(groupMembers -> {
                                       // Each member found gets status 1 under its cube in
                                       // personStatus; when none are found the object stays empty,
                                       // but the card is still sent.
                                       if (groupMembers != null && !groupMembers.isEmpty()) {//可能为空
                                           for (GroupMemberDBModel member : groupMembers) {
                                               try {
                                                   //默认发布1
                                                   personStatus.put(member.realmGet$cube(), 1);
                                               } catch (JSONException e) {
                                                   e.printStackTrace();
                                               }
                                           }
                                       }
                                       // These extra fields mark the card as a group task for this
                                       // group and task id, with the per-member and overall
                                       // statuses both starting at 1.
                                       Map<String,Object> extMap = new HashMap<>();
                                       extMap.put("type", "chat");
                                       extMap.put("groupID", groupId);//任务群id
                                       extMap.put("operate", "groupTask");//表明为群任务
                                       extMap.put("taskId", task.taskId);//任务id
                                       extMap.put("personStatus", personStatus);//成员完成任务的状态
                                       extMap.put("groupStatus","1");//群任务完成状态

                                       String fromUserID = UserSP.getInstance().getCubeID();
                                       // The card's second line is the formatted deadline, or
                                       // empty when endTime is 0, which means no deadline was set.
                                       MessageManager.getInstance().buildCardMessage(task.taskName,task.endTime == 0?
                                               "":DateUtil.getMonthTimeWeekInfo(new Date(task.endTime)), "", groupCube,
                                               fromUserID, "","群任务",extMap);//发送群名片

                                       // publishSuccess runs only after the card message call
                                       // returns, so the screen closes after the card is built.
                                       if(mView != null) {
                                           mView.publishSuccess();
                                       }

                                   });

                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The error message goes to the view, which toasts only the daily-limit
                        // case, and loading is hidden.
                        if(mView != null) {
                            mView.showTips(message);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    //查询本地群信息，如果没有从网络请求
    @Override
    public void queryGroupDetail(String cube) {
        // On success the details go to the view, which takes the group id from them. Errors only
        // reach showTips, so mGroupId stays unset.
        GroupManager.getInstance().queryGroupFromLocalAndSync(cube)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDetailViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDetailViewModel groupDetailViewModel) {
                        if(mView != null) {
                            mView.queryGroupDetailSuccess(groupDetailViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null) {
                            mView.showTips(message);
                        }
                    }

                    // Nothing is needed on completion because this query shows no loading dialog.
                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
