/*
 * Keeps the full-text search staging table of FTSTempMetaDBModel rows in step with contacts,
 * categories, groups and file messages. It writes through DatabaseFactory.getFTSTempMetaDao() and
 * reads rows back as TempMeta lists for the search engine. Batch sync methods merge an
 * insert-or-update stream with a soft-delete stream under one subscriber that only logs errors,
 * while single-item methods subscribe with OnNoneSubscriber and ignore the outcome. Creating the
 * singleton can schedule a one-time back-fill on the main looper, guarded by the FtsSP sync flag
 * that the back-fill sets once it has written rows.
 */
package com.garsavan.spap.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.ftsengine.data.util.FtsSP;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.db.DatabaseMigration;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.FTSTempMetaMapper;
import com.garsavan.spap.data.model.response.ContactsAndCategoryListData;
import com.garsavan.spap.data.model.response.GroupListSyncData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchUserModel;
import com.garsavan.spap.data.repository.FTSTempMetaRepository;

import cube.service.message.MessageType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 全文搜索业务下的 数据库操作管理类
 */
public class FTSTempMetaBusinessManager {
    private static volatile FTSTempMetaBusinessManager mInstance;
    /**
     * Milliseconds passed to FTSTempMetaRepository.timingDeleteFTSTempMeta: 60 * 60 * 1000 =
     * 3,600,000.
     */
    private int mDelayDeleteDataTime = 60 * 60 * 1000;// 软删除数据的清楚时间为1小时
    private int mDelaySynDataTime = 15 * 1000;// 同步数据延时时间
    /**
     * Delay in milliseconds before the back-fill Runnable posted by synSpapDataToTempMeta runs.
     */
    private int mFirstDelayTime = 1000;//同步SPAP中的数据
    /**
     * Bound to the main looper, so the back-fill check and the queries it starts are launched from
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private FTSTempMetaBusinessManager() {
        // The back-fill is only scheduled when DatabaseMigration.mOldVersion is below 36. That
        // static is read at construction, so it must hold its final value before getInstance is
        // first called.
        if (DatabaseMigration.mOldVersion < 36)
            synSpapDataToTempMeta();
    }

    public static FTSTempMetaBusinessManager getInstance() {
        // First call also runs the constructor, so the version check and any back-fill scheduling
        // happen at most once per process.
        if (mInstance == null) {
            synchronized (FTSTempMetaBusinessManager.class) {
                if (mInstance == null) {
                    mInstance = new FTSTempMetaBusinessManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 升级时,将以前SPAP数据同步到TEMMETA临时表里.......
     */
    public void synSpapDataToTempMeta() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // The flag is read when the Runnable runs, not when it is posted, so a back-fill
                // that set it in the meantime prevents a second one.
                if (FtsSP.getInstance().getFTSSyncFlag() == false) {//如果为false,则说明可以同步数据
                    queryAndsynSpapDataToTempMeta();//同步数据
                }
            }
        };
        // postDelayed returns at once; the Runnable runs on the main thread after mFirstDelayTime,
        // 1000 ms.
        mHandler.postDelayed(run, mFirstDelayTime);
    }


    /**
     * 每1个小时清楚一次数据
     */
    public void timingDeleteFTSTempMeta() {
        // Hands the one-hour span to the repository, which does the purge; how often this is
        // invoked is up to the callers.
        FTSTempMetaRepository.getInstance().timingDeleteFTSTempMeta(mDelayDeleteDataTime);
    }

    /*
     * 插入或更新分类信息到数据库
     */
    public void insertOrUpdateCategoryToFTSTempMeta(ContactsAndCategoryListData data, List<CategoryDBModel> tempList) {
        // Each CategoryDBModel becomes one staging row, and a null deletedCgIds is replaced by an
        // empty list so the soft-delete stream can still be built.
        List<FTSTempMetaDBModel> metaList = new ArrayList();
        List<String> deleteBusItemIds;
        if (data.deletedCgIds != null)
            deleteBusItemIds = data.deletedCgIds;
        else deleteBusItemIds = new ArrayList<>();
        for (CategoryDBModel group : tempList) {
            metaList.add(FTSTempMetaMapper.convertFrom(group));
        }
        // The block runs when there are rows to write or ids in data to soft-delete.
        if (metaList.size() > 0 || deleteBusItemIds.size() > 0) {

            Observable obs1 = DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(metaList);
            Observable obs2 = DatabaseFactory.getFTSTempMetaDao().deleteFTSTempMetaInFlag(deleteBusItemIds);
            // merge subscribes to both streams, so the write and the soft delete are not ordered
            // against each other. An error from either ends the merged stream and is only logged,
            // with no retry.
            Observable.merge(obs1, obs2)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("同步到数据库出错:" + e.getMessage());

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }
    }

    /*
     * 插入或更新联系人到临时表
     */
    public void insertOrUpdateUserToFTSTempMeta(ContactsAndCategoryListData data, List<UserDBModel> tempList) {
        List<FTSTempMetaDBModel> metaList = new ArrayList();
        for (UserDBModel user : tempList) {
            metaList.add(FTSTempMetaMapper.convertFrom(user));
        }
        // data may be null here, and then no rows are deleted. As with categories, the block
        // runs when there are rows to write or ids to soft-delete.
        if (metaList.size() > 0 || (data != null && data.deletedUids != null && data.deletedUids.size() > 0)) {
            // deletedUids holds Long ids while the DAO takes strings, so each one is converted
            // with String.valueOf; for example, 1024L becomes "1024".
            List<String> deleteBusItemIds = new ArrayList<>();
            if (data != null && data.deletedUids != null && data.deletedUids.size() > 0) {
                for (Long deleteBusItemId : data.deletedUids) {
                    deleteBusItemIds.add(String.valueOf(deleteBusItemId));
                }
            }
            Observable obs1 = DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(metaList);
            Observable obs2 = DatabaseFactory.getFTSTempMetaDao().deleteFTSTempMetaInFlag(deleteBusItemIds);
            Observable.merge(obs1, obs2)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("同步联系人到数据库出错:" + e.getMessage());

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }
    }

    /*
     * 插入或更新群到临时表
     */
    public void insertOrUpdateGroupToFTSTempMeta(GroupListSyncData data, List<GroupSummaryDBModel> tempList) {
        List<FTSTempMetaDBModel> metaList = new ArrayList();
        for (GroupSummaryDBModel group : tempList) {
            Log.d("GroupToFTSTempMeta", "model.groupName" + group.realmGet$groupName());
            metaList.add(FTSTempMetaMapper.convertFrom(group));
        }
        // Runs when there are groups to write or group ids to soft-delete; deletedGids is passed
        // to the DAO as it stands.
        if (metaList.size() > 0 || (data != null && data.deletedGids != null && data.deletedGids.size() > 0)) {
            Observable obs1 = DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(metaList);
            Observable obs2 = DatabaseFactory.getFTSTempMetaDao().deleteFTSTempMetaInFlag(data.deletedGids);
            Observable.merge(obs1, obs2)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("同步群到数据库出错:" + e.getMessage());

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }
    }

    /**
     * 插入或者更新一条数据
     */
    public void insertOrUpdateUserToFTSTempMeta(UserData userData) {
        LogUtil.i("insertOrUpdateUserToFTSTempMeta --> " + userData.user.cube);
        // A null result from the mapper skips the write entirely.
        FTSTempMetaDBModel userDBModel = FTSTempMetaMapper.convertFrom(userData);
        if (userDBModel != null) {
            DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(userDBModel).subscribe(new OnNoneSubscriber());
        }

    }

    /**
     * Same path as the UserData overload, but keyed from a CubeUser. FTSBusinessEngineManager has
     * the matching overload that writes to the engine instead of this table.
     */
    public void insertOrUpdateUserToFTSTempMeta(CubeUser cubeUser) {
        LogUtil.i("insertOrUpdateUserToFTSTempMeta --> " + cubeUser.getCubeId());
        FTSTempMetaDBModel userDBModel = FTSTempMetaMapper.convertFrom(cubeUser);
        if (userDBModel != null) {
            DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(userDBModel).subscribe(new OnNoneSubscriber());
        }
    }

    public void insertOrUpdateGroupToFTSTempMeta(CubeGroup cubeGroup) {
        LogUtil.i("insertOrUpdateGroupToFTSTempMeta --> " + cubeGroup.getCubeId());
        FTSTempMetaDBModel groupDBModel = FTSTempMetaMapper.convertFrom(cubeGroup);
        if (groupDBModel != null) {
            DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(groupDBModel).subscribe(new OnNoneSubscriber());
        }
    }
    /**
     * 更新一条群信息
     */
    public void insertOrUpdateGroupInfoToFTSTempMeta(GroupSummaryDBModel groupSummaryDBModel, List<GroupMemberViewModel> groupMemberViewModelList) {
        LogUtil.i("insertOrUpdateGroupInfoToFTSTempMeta --> " + groupSummaryDBModel.realmGet$cube());

        // convertTo builds the row from both the summary and the member list; a null result skips
        // the write.
        FTSTempMetaDBModel groupDBModel = FTSTempMetaMapper.convertTo(groupSummaryDBModel, groupMemberViewModelList);
        if (groupDBModel != null) {
            DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(groupDBModel).subscribe(new OnNoneSubscriber());
        }
    }

    /**
     * 查询 联系人,群及文件数据信息
     */
    public Observable<List<TempMeta>> queryFTSTempMeta(long timestamp) {

        // queryFTSTempMeta(timestamp) selects the rows. The map copies the same five fields into
        // TempMeta, keeping the input order, and an empty result yields an empty list.
        return DatabaseFactory.getFTSTempMetaDao()
                .queryFTSTempMeta(timestamp)
                .map(new Func1<List<FTSTempMetaDBModel>, List<TempMeta>>() {
                    @Override
                    public List<TempMeta> call(List<FTSTempMetaDBModel> ftsTempMetaDBModels) {
                        List<TempMeta> data = new ArrayList<>();
                        for (FTSTempMetaDBModel ftsTempMetaDBModel : ftsTempMetaDBModels) {
                            TempMeta tempMeta = new TempMeta();
                            tempMeta.busItemId = ftsTempMetaDBModel.realmGet$busItemId();
                            tempMeta.content = ftsTempMetaDBModel.realmGet$content();
                            tempMeta.type = ftsTempMetaDBModel.realmGet$type();
                            tempMeta.subType = ftsTempMetaDBModel.realmGet$subType();
                            tempMeta.timestamp = ftsTempMetaDBModel.realmGet$timestamp();
                            data.add(tempMeta);
                        }
                        return data;
                    }
                });

    }

    /*
     * 获取Message信息,以及缓存Message
     */
    public void getMessageIntoFTSTempMeta(List<CubeMessage> messages) {
        // A null or empty list returns at once without touching the DAO.
        if (messages == null || messages.size() <= 0) {
            return;
        } else {
            List<FTSTempMetaDBModel> ftsTempMetaDBModelList = new ArrayList();
            for (CubeMessage cubeMessage : messages) {
                // Only messages whose type equals MessageType.File.type are staged. For example,
                // given one text message and two file messages, two rows are written; if none are
                // files, no insert is issued.
                if (cubeMessage.getMessageType().equals(MessageType.File.type)) {
                    ftsTempMetaDBModelList.add(FTSTempMetaMapper.convertFrom(cubeMessage));
                }
            }
            if (ftsTempMetaDBModelList.size() > 0)
                DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(ftsTempMetaDBModelList).subscribe(new OnNoneSubscriber());
        }
    }

    /**
     * 软删除单个数据
     *
     * @param busItemId 业务主键
     */
    public void deleteFTSTempMetaData(String busItemId) {
        // Marks the row through deleteFTSTempMetaInFlag, the same soft delete the batch methods
        // use, rather than removing it with deleteAll.
        DatabaseFactory.getFTSTempMetaDao().deleteFTSTempMetaInFlag(busItemId).subscribe(new OnNoneSubscriber());
    }

    /**
     * 清除所有数据
     */
    public void deleteAllFTSTempMetasData() {
        DatabaseFactory.getFTSTempMetaDao().deleteAll(FTSTempMetaDBModel.class).subscribe(new OnNoneSubscriber());
    }

    /**
     * 清除所有数据
     */
    public void deleteAllFTSTempMetasData(int offset, int limit) {
        DatabaseFactory.getFTSTempMetaDao().deleteAll(FTSTempMetaDBModel.class).subscribe(new OnNoneSubscriber());
    }

    /**
     * 同步数据到联系人和群的数据 （防止用户没有同步到SPAP缓存数据到临时表）
     */
    public void queryAndsynSpapDataToTempMeta() {
        // Three independent queries (groups, contacts with categories, and file messages) each
        // stage their rows and set the FtsSP sync flag. They are not chained, so any one that
        // finds data sets the flag even if another fails or finds nothing.
        DatabaseFactory.getGroupSummaryDao().queryGroupList()
                .map(new Func1<List<GroupSummaryDBModel>, List<GroupSummaryDBModel>>() {
                    @Override
                    public List<GroupSummaryDBModel> call(List<GroupSummaryDBModel> list) {
                        if (list != null && list.size() > 0) {
                            List<FTSTempMetaDBModel> metaList = new ArrayList();
                            for (GroupSummaryDBModel model : list) {
                                Log.d("GroupToFTSTempMeta", "model.groupName" + model.realmGet$groupName());
                                metaList.add(FTSTempMetaMapper.convertFrom(model));
                            }
                            if (metaList.size() > 0) {
                                // The work happens inside map, and the outer subscriber only
                                // triggers it. The flag is set right after the insert is
                                // subscribed, without waiting on the outcome of the write.
                                DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(metaList).subscribe(new OnNoneSubscriber());
                                //同步完成后，为修改标志位
                                FtsSP.getInstance().setFTSSyncFlag(true);
                            }
                        }
                        return list;
                    }
                }).subscribe(new OnNoneSubscriber());

        ContactManager.getInstance().queryContactAndCategory()
                .map(new Func1<List<SearchUserModel>, List<SearchUserModel>>() {
                    @Override
                    public List<SearchUserModel> call(List<SearchUserModel> list) {
                        if (list != null && list.size() > 0) {
                            List<FTSTempMetaDBModel> metaList = new ArrayList();
                            for (SearchUserModel model : list) {
                                metaList.add(FTSTempMetaMapper.convertFrom(model));
                            }
                            if (metaList.size() > 0) {
                                DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(metaList).subscribe(new OnNoneSubscriber());
                                //同步完成后，为修改标志位
                                FtsSP.getInstance().setFTSSyncFlag(true);
                            }
                        }
                        return list;
                    }
                }).subscribe(new OnNoneSubscriber());
        //数据库中初始化文件缓存数据
        CubeDatabaseFactory.getCubeMessageDao().queryFileMessages()
                .map(new Func1<List<CubeMessage>, List<CubeMessage>>() {
                    @Override
                    public List<CubeMessage> call(List<CubeMessage> list) {
                        if (list != null && list.size() > 0) {
                            // Reuses getMessageIntoFTSTempMeta, so only file-type messages are
                            // staged, and the flag is set whenever the query returned any message
                            // at all.
                            getMessageIntoFTSTempMeta(list);
                            //同步完成后，为修改标志位
                            FtsSP.getInstance().setFTSSyncFlag(true);
                        }
                        return list;
                    }
                }).subscribe(new OnNoneSubscriber());
    }

}
