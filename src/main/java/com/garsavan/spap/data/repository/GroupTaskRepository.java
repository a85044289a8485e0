/*
 * Serves group tasks from the local database and the server, and writes some server results back.
 * Local queries map DB rows to GroupTaskDataModel with GroupTaskMapper and return null when
 * nothing is found. queryGroupTaskInfo relies on that null to fall back from the remote detail to
 * the local copy. Publishing, starring and listing tasks subscribe to a local save of the server's
 * answer while still emitting it. queryGroupTaskIsNewest compares the newest local timestamp with
 * a fresh server list of up to 200 tasks.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel;
import com.garsavan.spap.data.model.mapper.GroupTaskMapper;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.response.GroupTaskListData;
import com.garsavan.spap.data.model.response.GroupTaskTimestamp;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GroupTaskRepository {
    private volatile static GroupTaskRepository mInstance;
    private ApiFactory mApiFactory;

    private GroupTaskRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    public static GroupTaskRepository getInstance() {
        if (mInstance == null) {
            synchronized (GroupTaskRepository.class) {
                if (mInstance == null) {
                    mInstance = new GroupTaskRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 存储群任务
     */
    public Observable<Boolean> insertOrUpdate(GroupTaskDBModel dbModel) {
        return DatabaseFactory.getGroupTaskDao().insertOrUpdate(dbModel);
    }

    /**
     * 存储群任务
     */
    public Observable<Boolean> insertOrUpdate(List<GroupTaskDBModel> data) {
        return DatabaseFactory.getGroupTaskDao().insertOrUpdate(data);
    }

    /**
     * 群任务星标
     */
    public Observable<Boolean> starGroupTask(String taskId, int starMark) {
        return DatabaseFactory.getGroupTaskDao().starGroupTask(taskId, starMark);
    }

    /**
     * 删除群任务
     */
    public Observable<Boolean> deleteGroupTaskFromLocal(String taskId) {
        return DatabaseFactory.getGroupTaskDao().deleteSchedule(taskId);
    }

    /**
     * 查询群任务
     */
    public Observable<GroupTaskDataModel> queryGroupTaskFromLocal(String taskId) {
        // A missing task maps to null rather than to an error, which lets queryGroupTaskInfo skip
        // it.
        return DatabaseFactory.getGroupTaskDao().queryGroupTask(taskId).map(new Func1<GroupTaskDBModel, GroupTaskDataModel>() {
            @Override
            public GroupTaskDataModel call(GroupTaskDBModel dbModel) {
                if (dbModel != null) {
                    GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                    return groupTaskMapper.convertViewModel(dbModel);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 查询群任务列表
     */
    public Observable<List<GroupTaskDataModel>> queryGroupTaskListFromLocal(String groupId) {
        return DatabaseFactory.getGroupTaskDao().queryAllGroupTaskList(groupId).map(new Func1<List<GroupTaskDBModel>, List<GroupTaskDataModel>>() {
            @Override
            public List<GroupTaskDataModel> call(List<GroupTaskDBModel> groupTaskDBModels) {
                // Null or empty DB results give null, not an empty list, so callers must handle
                // null.
                if (groupTaskDBModels != null && !groupTaskDBModels.isEmpty()) {
                    GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                    return groupTaskMapper.convertTaskDBModelToViewModelLsit(groupTaskDBModels);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 查询群任务列表
     */
    public Observable<GroupTaskListData> queryGroupTaskListFromRemote(String groupId, String count) {
        return mApiFactory.queryGroupTaskAll(groupId, count);
    }

    /**
     * 查询群任务列表
     */
    public Observable<GroupTaskListData> queryGroupTaskById(String groupId, List<String> taskId) {
        return mApiFactory.queryGroupTaskById(groupId, taskId);
    }

    /**
     * 创建群任务
     */
    public Observable<GroupTaskData> publishGroupTask(String uniquePrefix, long groupId, long userId, String deadline, List<Long> orgIds, String groupName) {
        // Null responses are dropped; every other response is converted and saved locally, the
        // save result is discarded, and the response is then emitted unchanged.
        return mApiFactory.publishGroupTask(uniquePrefix, groupId, userId, deadline, orgIds, groupName).filter(new Func1<GroupTaskData, Boolean>() {
            @Override
            public Boolean call(GroupTaskData groupTaskData) {
                return groupTaskData != null;
            }
        }).doOnNext(new Action1<GroupTaskData>() {
            @Override
            public void call(GroupTaskData groupTaskData) {
                GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                // getInstance() returns this same singleton, so this is equivalent to calling
                // insertOrUpdate directly.
                getInstance().insertOrUpdate(groupTaskMapper.convertToDBModel(groupTaskData)).subscribe(new OnNoneSubscriber());
            }
        });
    }

    /**
     * 编辑群任务
     */
    public Observable<GroupTaskData> changeGroupTask(String taskId, String groupId, long userId, String title, String dealines, List<Long> addMembers, List<Long> deleteMembers) {
        return mApiFactory.changeGroupTask(taskId, groupId, userId, title, dealines, addMembers, deleteMembers);
    }

    /**
     * 添加群任务成员
     */
    public Observable<GroupTaskData> addMemberGroupTask(String taskId, String userId, List<Long> memberIds) {
        return mApiFactory.addMemberGroupTask(taskId, userId, memberIds);
    }

    /**
     * 删除群任务成员
     */
    public Observable<GroupTaskData> delMemberGroupTask(String taskId, String userId, List<Long> memberIds) {
        return mApiFactory.delMemberGroupTask(taskId, userId, memberIds);
    }

    /**
     * 成员完成群任务
     */
    public Observable<GroupTaskData> memberCompleteGroupTask(String taskId, String userId) {
        // After completion, the member id list from the response is serialized to JSON and passed
        // to updateGroupMemberStatus; the response must carry a non-null task.
        return mApiFactory.memberCompleteGroupTask(taskId, userId).doOnNext(new Action1<GroupTaskData>() {
            @Override
            public void call(GroupTaskData groupTaskData) {
                getInstance().updateGroupMemberStatus(taskId, GsonUtil.toJson(groupTaskData.task.taskMemberIds));
            }
        });
    }

    /**
     * 更新群任务成员状态
     */
    public Observable<Boolean> updateGroupMemberStatus(String taskId, String content) {
        return DatabaseFactory.getGroupTaskDao().updateGroupMemberStatus(taskId, content);
    }

    /**
     * 同步群任务星标状态
     */
    public Observable<GroupTaskData> startGroupTask(String taskId, String userId) {
        // Takes the star flag from the server response and writes it to the local task, so the
        // local state follows the server, not the caller.
        return mApiFactory.startGroupTask(taskId, userId).doOnNext(new Action1<GroupTaskData>() {
            @Override
            public void call(GroupTaskData groupTaskData) {
                getInstance().starGroupTask(taskId, groupTaskData.task.isStar).subscribe(new OnNoneSubscriber());
            }
        });
    }

    /**
     * 删除群任务
     */
    public Observable<GroupTaskData> deleteGroupTask(String taskId, String userId) {
        return mApiFactory.deleteGroupTask(taskId, userId);
    }

    /**
     * 查询群任务时间戳
     */
    public Observable<GroupTaskTimestamp> queryTimestamp(String groupId) {
        return mApiFactory.queryTimestamp(groupId);
    }

    /**
     * Remote first: concat subscribes to the local query only after the remote one completes, and
     * first takes the first non-null model. If the remote mapping yields null, the local copy is
     * used. If neither yields a model, first emits NoSuchElementException. A remote error ends the
     * stream before the local query is reached.
     */
    public Observable<GroupTaskDataModel> queryGroupTaskInfo(final String groupId, final String taskId) {
        final Observable<GroupTaskDataModel> local = queryGroupTaskFromLocal(taskId);
        return Observable.concat(queryTaskDetails(groupId, taskId), local).first(new Func1<GroupTaskDataModel, Boolean>() {
            @Override
            public Boolean call(GroupTaskDataModel groupTaskDataModel) {
                return groupTaskDataModel != null;
            }
        });
    }

    public Observable<GroupTaskDataModel> queryTaskDetails(String groupId, String taskId) {
        return mApiFactory.queryGroupTask(groupId, taskId).map(new Func1<GroupTaskData, GroupTaskDataModel>() {
            @Override
            public GroupTaskDataModel call(GroupTaskData groupTaskData) {
                // A null response is passed on as null so that the filter in queryGroupTaskInfo
                // can reject it.
                if (groupTaskData != null) {
                    GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                    return groupTaskMapper.convertToViewModel(groupTaskData);
                } else {
                    return null;
                }
            }
        });

    }

    public Observable<GroupTaskListData> queryTask(final String groupId, final boolean breakCount) {
        // The count is fixed at the string "200"; each non-null list is converted and saved
        // locally before being emitted unchanged.
        return mApiFactory.queryGroupTaskAll(groupId, "200").map(new Func1<GroupTaskListData, GroupTaskListData>() {
            @Override
            public GroupTaskListData call(GroupTaskListData groupTaskListData) {
                if (groupTaskListData != null) {
                    GroupTaskMapper groupTaskMapper = new GroupTaskMapper();
                    getInstance().insertOrUpdate(groupTaskMapper.convertTaskDataToTaskDBList(groupTaskListData.tasks)).subscribe(new OnNoneSubscriber());
                }
                return groupTaskListData;
            }
        });
    }

    public Observable<Boolean> queryGroupTaskIsNewest(final String groupId, final boolean breakCount) {
        // flatMap waits for the local maximum timestamp, then fetches the server list and compares
        // the two.
        return DatabaseFactory.getGroupTaskDao().queryGroupTaskMaxTimestamp(groupId).flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final Long dbTime) {
                return queryTask(groupId, breakCount).map(new Func1<GroupTaskListData, Boolean>() {
                    @Override
                    public Boolean call(GroupTaskListData groupTaskListData) {
                        // True only when the server reports at least one task and the first task's
                        // updateTime is later than the local maximum. Example: a local maximum of
                        // 1000 with a first task updated at 1500 gives true, while 1000 against
                        // 1000 gives false. Only tasks.get(0) is compared.
                        return groupTaskListData != null && groupTaskListData.total > 0
                                && groupTaskListData.tasks.get(0).updateTime > dbTime;
                    }
                });
            }
        });
    }

    /**
     * 查询群今日任务
     */

    public Observable<Integer> queryTodayTaskCount(String groupId, long timeToday, long updateTime, long userId) {
        // The count is computed entirely by the DAO from the given day, update time and user.
        return DatabaseFactory.getGroupTaskDao().queryTodayTaskCount(groupId, timeToday, updateTime, userId);
    }
}
