/*
 * Loads a group's tasks for the screen behind mView and hands them over as sorted
 * GroupTaskMainViewModel lists. Each query reads either the local store or the remote API through
 * GroupTaskRepository, runs the work on an IO thread and delivers results on the main thread via
 * RxSchedulers.io_main(), converts the data with GroupTaskMapper, and orders it newest createTime
 * first with setSort. The task-list, publish and join variants differ mainly in the two boolean
 * flags passed to the mapper and in what they send on an empty result. syncGroupTask also writes
 * remote tasks to the local store before showing them and then posts a read marker on RxBus. Task
 * starting, group detail and today's task count are further single calls on the same view.
 */
package com.garsavan.spap.ui.group.task.main;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel;
import com.garsavan.spap.data.model.mapper.GroupTaskMapper;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.response.GroupTaskListData;
import com.garsavan.spap.data.model.response.GroupTaskTimestamp;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;
import com.garsavan.spap.data.repository.GroupTaskRepository;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * Presenter for the group task main screen; it uses mContext and mView from the contract's base
 * presenter, and addSubscribe there takes most of the subscriptions made here.
 */
public class GroupTaskMainPresenter extends GroupTaskMainContract.Presenter {

    /**
     * The base class receives the context and view; ApiSubscriber instances below are built with
     * that context and every result is routed to that view.
     */
    public GroupTaskMainPresenter(Context context, GroupTaskMainContract.View view) {
        super(context, view);
    }

    /**
     * Fetches the group's task timestamps remotely and reports only the task ids, with no local
     * read or write.
     */
    @Override
    public void queryTaskIds(String groupId) {
        GroupTaskRepository.getInstance()
                .queryTimestamp(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskTimestamp>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskTimestamp data) {
                        // Ids keep the order of data.tasks, and duplicates are passed on as they
                        // come; no sorting is applied here.
                        List<String> list = new ArrayList<>();
                        for(GroupTaskTimestamp.Timestamp task : data.tasks){
                            list.add(task.taskId);
                        }
                        mView.queryTimestampSuccess(list);
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        if (mView != null) {
                            mView.showTips(errorMessage, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Fetches the remote list for the given timestamp, saves it locally, then shows it; isLoading
     * only decides whether a spinner is shown first, while hiding is attempted on every outcome.
     */
    @Override
    public void syncGroupTask(String groupId, String timestamp,boolean isLoading) {
        if(mView!=null){
            if(isLoading) {
                mView.showLoading();
            }
        }
        GroupTaskRepository.getInstance()
                .queryGroupTaskListFromRemote(groupId, timestamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskListData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskListData groupTaskListData) {
                        // An empty or absent remote list sends null to querySuccess, not an empty
                        // list, and skips the local write and the read event.
                        if (groupTaskListData == null || groupTaskListData.tasks.isEmpty()) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.querySuccess(null);
                            }
                            return;
                        }

                        GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                        // The mapped database rows are inserted or updated before anything is
                        // shown, so a later queryTaskListFromLocal returns the same tasks; this
                        // inner subscription is not passed to addSubscribe.
                        GroupTaskRepository.getInstance().insertOrUpdate(groupTaskMapper.convertTaskDataToTaskDBList(groupTaskListData.tasks))
                                .compose(RxSchedulers.io_main())
                                .subscribe(new OnNextSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean isSuccess) {
                                        // When the write reports false, nothing is shown and no
                                        // read event is posted; the loading indicator is then left
                                        // to the outer _onCompleted.
                                        if (isSuccess) {
                                            // Flags true, true match queryTaskListFromLocal, so
                                            // the synced list and the cached list map to the same
                                            // kind of view models.
                                            List<GroupTaskMainViewModel> taskMainViewModels = groupTaskMapper.convertTaskDataModelsToViewModelLsit(groupTaskListData.tasks, true, true);
                                            GroupTaskMainPresenter.this.setSort(taskMainViewModels);
                                            if (mView != null) {
                                                mView.hideLoading();
                                                mView.querySuccess(taskMainViewModels);
                                                // Posts a marker with this groupId and isRead true
                                                // under the "event_refresh_group_task_is_read" key
                                                // so other RxBus listeners can update the group's
                                                // read state; it is sent only when a view is still
                                                // attached.
                                                TaskIsReadDBModel taskIsReadDBModel = new TaskIsReadDBModel();
                                                taskIsReadDBModel.realmSet$groupId(groupId);
                                                taskIsReadDBModel.realmSet$isRead(true);
                                                RxBus.getInstance().post("event_refresh_group_task_is_read", taskIsReadDBModel);
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.queryGroupTaskFailed();
                        }
                    }

                    // Hides the spinner once the remote stream completes, covering paths where
                    // _onNext did not hide it itself.
                    @Override
                    protected void _onCompleted() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Reads the cached task list for the group and shows it sorted; the groupId is final so the
     * anonymous subscriber can capture it.
     */
    @Override
    public void queryTaskListFromLocal(final String groupId) {
        super.addSubscribe(GroupTaskRepository.getInstance()
                .queryGroupTaskListFromLocal(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupTaskDataModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupTaskDataModel> groupTaskDataModels) {
                        // An empty or absent cache yields an empty list rather than null, unlike
                        // the empty case in syncGroupTask.
                        if (groupTaskDataModels == null || groupTaskDataModels.isEmpty()) {
                            mView.querySuccess(new ArrayList<GroupTaskMainViewModel>());
                        } else {
                            GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                            List<GroupTaskMainViewModel> taskMainViewModels = groupTaskMapper.convertTaskDataModelsToViewModelLsit(groupTaskDataModels, true, true);
                            GroupTaskMainPresenter.this.setSort(taskMainViewModels);
                            mView.querySuccess(taskMainViewModels);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        mView.showTips(errorMessage, code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Remote query for the publish list; unlike syncGroupTask, the fetched tasks are not written
     * to the local store.
     */
    @Override
    public void queryTaskPublishFromRemote(String groupId, String timestamp, boolean isLoading) {
        if(mView!=null){
            if(isLoading){
                mView.showLoading();
            }
        }
        super.addSubscribe(GroupTaskRepository.getInstance()
                .queryGroupTaskListFromRemote(groupId, timestamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskListData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskListData groupTaskListData) {
                        // Empty results send an empty list, then the spinner is hidden; here
                        // querySuccess runs before hideLoading, the reverse of the sync and join
                        // paths.
                        if (groupTaskListData == null || groupTaskListData.tasks.isEmpty()) {
                            if (mView != null) {
                                mView.querySuccess(new ArrayList<GroupTaskMainViewModel>());
                                mView.hideLoading();
                            }
                        } else {
                            GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                            // Flags false, true are shared with queryTaskPublishFromLocal, so the
                            // remote and cached publish lists are mapped alike.
                            List<GroupTaskMainViewModel> taskMainViewModels = groupTaskMapper.convertTaskDataModelsToViewModelLsit(groupTaskListData.tasks, false, true);
                            GroupTaskMainPresenter.this.setSort(taskMainViewModels);
                            if (mView != null) {
                                mView.querySuccess(taskMainViewModels);
                                mView.hideLoading();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        if (mView != null) {
                            // A failed request reports queryGroupTaskFailed instead of showing the
                            // error text, and still hides the spinner.
                            mView.queryGroupTaskFailed();
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Cached counterpart of queryTaskPublishFromRemote; it shows no loading indicator.
     */
    @Override
    public void queryTaskPublishFromLocal(String groupId) {
        super.addSubscribe(GroupTaskRepository.getInstance()
                .queryGroupTaskListFromLocal(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupTaskDataModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupTaskDataModel> groupTaskDataModels) {
                        if (groupTaskDataModels == null || groupTaskDataModels.isEmpty()) {
                            mView.querySuccess(new ArrayList<GroupTaskMainViewModel>());
                        } else {
                            GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                            List<GroupTaskMainViewModel> taskMainViewModels = groupTaskMapper.convertTaskDataModelsToViewModelLsit(groupTaskDataModels, false, true);
                            GroupTaskMainPresenter.this.setSort(taskMainViewModels);
                            mView.querySuccess(taskMainViewModels);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        mView.showTips(errorMessage, code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Remote query for the join list using the same repository call as the other remote queries;
     * only the mapper flags false, false and the empty handling differ.
     */
    @Override
    public void queryTaskJoinFromRemote(String groupId, String timestamp, boolean isLoading) {
        if(mView!=null){
            if(isLoading){
                mView.showLoading();
            }
        }
        super.addSubscribe(GroupTaskRepository.getInstance()
                .queryGroupTaskListFromRemote(groupId, timestamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskListData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskListData groupTaskListData) {
                        // An empty or absent join list sends null to querySuccess, as
                        // syncGroupTask does, while the cached join query sends an empty list.
                        if (groupTaskListData == null || groupTaskListData.tasks.isEmpty()) {
                            if(mView != null){
                                mView.hideLoading();
                                mView.querySuccess(null);
                            }
                        } else {
                            GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                            List<GroupTaskMainViewModel> taskMainViewModels = groupTaskMapper.convertTaskDataModelsToViewModelLsit(groupTaskListData.tasks, false, false);
                            GroupTaskMainPresenter.this.setSort(taskMainViewModels);
                            if(mView != null){
                                mView.hideLoading();
                                mView.querySuccess(taskMainViewModels);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        if(mView != null){
                            mView.hideLoading();
                            mView.queryGroupTaskFailed();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Cached counterpart of queryTaskJoinFromRemote, mapping with the same false, false flags.
     */
    @Override
    public void queryTaskJoinFromLocal(String groupId) {
        super.addSubscribe(GroupTaskRepository.getInstance()
                .queryGroupTaskListFromLocal(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupTaskDataModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupTaskDataModel> groupTaskDataModels) {
                        // Empty cache gives an empty list, guarded by a view null check.
                        if (groupTaskDataModels == null || groupTaskDataModels.isEmpty()) {
                            if(mView != null){
                                mView.querySuccess(new ArrayList<GroupTaskMainViewModel>());
                            }
                        } else {
                            GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                            List<GroupTaskMainViewModel> taskMainViewModels = groupTaskMapper.convertTaskDataModelsToViewModelLsit(groupTaskDataModels, false, false);
                            GroupTaskMainPresenter.this.setSort(taskMainViewModels);
                            if (mView != null) {
                                mView.querySuccess(taskMainViewModels);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        if(mView != null){
                            mView.showTips(errorMessage, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Starts a task on the server and returns the updated task as a single view model via
     * starSuccess.
     */
    @Override
    public void starTask(String groupId, String taskId) {
        // debounce acts only within this one stream; each call to starTask builds a new stream, so
        // separate calls are not collapsed into one request.
        super.addSubscribe(GroupTaskRepository.getInstance()
                .startGroupTask(groupId, taskId)
                .debounce(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupTaskData>(mContext) {
                    @Override
                    protected void _onNext(GroupTaskData groupTaskData) {
                        // A null response produces no view callback at all, neither success nor
                        // tips.
                        if (groupTaskData != null) {
                            if (mView != null) {
                                GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                                // The single task is mapped with flags true, true, matching the
                                // full task list, so the view can swap it into that list in place.
                                mView.starSuccess(groupTaskMapper.convertGroupTaskMainViewModel(groupTaskData.task, true, true));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        if (mView != null) {
                            mView.showTips(errorMessage, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Sorts the given list in place, newest first by createTime; Collections.sort is stable, so
     * tasks with equal createTime keep the mapper's order. For example, times 100, 300, 200 become
     * 300, 200, 100.
     */
    private void setSort(List<GroupTaskMainViewModel> groupTaskMainViewModels) {
        Collections.sort(groupTaskMainViewModels, new Comparator<GroupTaskMainViewModel>() {
            @Override
            public int compare(GroupTaskMainViewModel o1, GroupTaskMainViewModel o2) {
                if (o1 == null || o2 == null) {
                    return -2;
                }
                // Comparing the two values directly, instead of subtracting them, avoids the
                // overflow a long difference cast to int could cause and gives the sign that
                // decides the order.
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                }
                if (o1.getCreateTime() < o2.getCreateTime()) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Gets the group detail through GroupManager rather than the task repository; each emitted
     * GroupDetailViewModel is forwarded unchanged to the view.
     */
    @Override
    public void queryGroupDetail(String mGroupId) {
        GroupManager.getInstance()
                .queryGroupFromLocalAndSync(mGroupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDetailViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDetailViewModel groupDetailViewModel) {
                        mView.queryGroupDetailSuccess(groupDetailViewModel);
                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {
                        mView.showTips(errorMessage, code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

    }

    /**
     * Counts tasks for the group by creator within the given start and end time range, passing all
     * four arguments straight to the repository.
     */
    @Override
    public void queryTodayTaskCount(String mGroupId, long creator, long startTime, long endTime) {
        GroupTaskRepository.getInstance()
                .queryTodayTaskCount(mGroupId, creator, startTime, endTime)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if(mView != null){
                            // The boxed count is handed over as is; a view attached at that moment
                            // receives every emitted value.
                            mView.queryTaskCountSuccess(integer);
                        }
                    }
                });
    }

}
