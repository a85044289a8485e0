/*
 * Drives the task editor screen, with two separate calls. updateTask sends the edited task to
 * GroupTaskRepository, rebuilds the returned member list from local user records, stores the
 * mapped result, and on a successful store tells the view and builds a card message for the group.
 * queryGroupMembers loads member view models for a list of ids and hands them to the view. Both
 * calls show the loading indicator first and register their subscription through addSubscribe; the
 * error and completion callbacks hide it again. The groupMembers field is state shared with the
 * lookup callbacks in updateTask.
 */
package com.garsavan.spap.ui.group.task.detail.compile;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.GroupTaskMapper;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.repository.GroupTaskRepository;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GroupTaskDetailEditorPresenter extends GroupTaskDetailEditorContract.Presenter {

    /**
     * Receives the rebuilt members during updateTask and is then set as the task's member list, so
     * the stored task and the personStatus built later both read this same list object.
     */
    private ArrayList<GroupTaskDataModel.GroupMember> groupMembers = new ArrayList<>();

    public GroupTaskDetailEditorPresenter(Context context, GroupTaskDetailEditorContract.View view) {
        super(context, view);
    }

    /**
     * groupId goes both into the change request and into the card's extra map, while groupCube is
     * used only as the card message target.
     */
    @Override
    public void updateTask(String groupCube, String title, String content, long endTime, String groupId, String eTime, List<Long> tasId, List<Long> finishId) {
        // Loading is hidden by _onError or _onCompleted of this subscriber, or by the callbacks of
        // the store subscriber further down.
        mView.showLoading();
        super.addSubscribe(GroupTaskRepository.getInstance().changeGroupTask(title, content, endTime, groupId, eTime, tasId, finishId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskData result) {
                        // For a null result nothing is stored and no card is built; only
                        // _onCompleted hides the loading indicator.
                        if (result != null) {
                            GroupTaskDataModel taskDataModel = result.task;
                            // toBlocking makes each user lookup finish before the loop moves on,
                            // on whichever thread delivers _onNext, so the list is complete when
                            // it is assigned below. A member whose lookup emits no record is left
                            // out of the new list.
                            for (GroupTaskDataModel.GroupMember groupMember : taskDataModel.taskMemberIds) {
                                UserRepository.getInstance().queryUserById(groupMember.userId, false).toBlocking().subscribe(new OnNextSubscriber<UserDBModel>() {
                                    @Override
                                    public void onNext(UserDBModel userDBModel) {
                                        GroupTaskDataModel.GroupMember groupMembersNew = new GroupTaskDataModel.GroupMember();
                                        // The id comes from the local record's cube value, not
                                        // from the server member; for example cube "10023" gives
                                        // userId 10023, and a value that is not a decimal integer
                                        // makes parseInt throw NumberFormatException.
                                        groupMembersNew.userId = Integer.parseInt(userDBModel.realmGet$cube());
                                        // The completion flag is taken from the server member that
                                        // started this lookup.
                                        groupMembersNew.complete = (groupMember.complete);
                                        groupMembers.add(groupMembersNew);
                                    }
                                });
                            }
                            taskDataModel.taskMemberIds = groupMembers;
                            GroupTaskMapper mapper = new GroupTaskMapper();

                            // The mapper converts the whole response, including the member list
                            // assigned just above, which the lookups have filled: each waits
                            // until it ends.
                            GroupTaskRepository.getInstance().insertOrUpdate(mapper.convertToDBModel(result))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Boolean>() {
                                        // Completion of the store only hides loading; the view
                                        // hears of success through onNext.
                                        @Override
                                        public void onCompleted() {
                                            mView.hideLoading();
                                        }

                                        // A failed store shows the error text and hides loading,
                                        // and it builds no card.
                                        @Override
                                        public void onError(Throwable e) {
                                            mView.showTips(e.toString());
                                            mView.hideLoading();
                                        }

                                        @Override
                                        public void onNext(Boolean success) {
                                            // A false result from insertOrUpdate skips both the
                                            // view update and the card message.
                                            if (success) {
                                                mView.updateSuccess(result);
                                                // Only members whose complete is exactly 0 get an
                                                // entry, always with value 1, keyed by their id as
                                                // text; for example members 12 (complete 0) and 15
                                                // (complete 1) give {"12": 1}. Duplicate ids
                                                // collapse into one key.
                                                Map<String, Integer> personsFlag = new HashMap<>();
                                                GroupTaskDataModel task = result.task;
                                                for (GroupTaskDataModel.GroupMember person : task.taskMemberIds) {
                                                    if (person.complete == 0) {
                                                        personsFlag.put(String.valueOf(person.userId), 1);
                                                    }
                                                }
                                                JSONObject personStatus = new JSONObject();
                                                // A JSONException is only printed, and the card is
                                                // still built with whatever entries were already
                                                // copied.
                                                try {
                                                    for (Map.Entry<String, Integer> entry : personsFlag.entrySet()) {
                                                        personStatus.put(entry.getKey(), entry.getValue());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                Map<String, Object> exMap = new HashMap<>();
                                                exMap.put("type", "chat");
                                                exMap.put("groupID", groupId);
                                                exMap.put("operate", "groupTask");
                                                exMap.put("taskId", task.taskId);
                                                exMap.put("personStatus", personStatus);/*传有flag的cubeID*/
                                                exMap.put("groupStatus", "3");
                                                // The sender id is read from UserSP, separately from
                                                // the target groupCube.
                                                String cubeID = UserSP.getInstance().getCubeID();
                                                // An endTime of 0 gives an empty date text; any
                                                // other value is treated as milliseconds for Date
                                                // and formatted by DateUtil.getMonthTimeWeekInfo.
                                                MessageManager.getInstance().buildCardMessage(task.taskName, task.endTime == 0 ? "" : DateUtil.getMonthTimeWeekInfo(new Date(task.endTime))
                                                        , "", groupCube, cubeID, "", "群任务", exMap);

                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The view is checked for null here, unlike in the other callbacks above.
                        if (mView != null) {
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
                })
        );
    }

    /**
     * Passes gId and mids unchanged to GroupManager.queryMemberListByUidsAndSync and hands the
     * resulting list straight to the view without filtering or copying.
     */
    @Override
    public void queryGroupMembers(String gId, List<Long> mids) {
        mView.showLoading();
        super.addSubscribe(GroupManager.getInstance().queryMemberListByUidsAndSync(gId, mids)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupMemberViewModel> members) {
                        // Loading is hidden here as well as in _onCompleted, so hideLoading can
                        // run twice for one query.
                        mView.querySuccess(members);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                })
        );
    }

}
