/*
 * Singleton front end to the full-text search store. It copies TempMeta rows from the provider
 * registered with FTSEngine into Meta and Index records, and it hands search and delete calls to
 * FTSRepository. The no-argument sync posts a task on the main-thread Handler. The task first runs
 * after 5 seconds and then reposts itself every 20 seconds. Each run reads the rows newer than the
 * time kept in FtsSP, writes them, and then stores a new time. FTSEngine.init must run first,
 * because the provider comes from it.
 */
package com.garsavan.ftsengine.data;

import android.os.Handler;
import android.os.Looper;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.garsavan.ftsengine.data.db.FtsDatabaseFactory;
import com.garsavan.ftsengine.data.model.Index;
import com.garsavan.ftsengine.data.model.Meta;
import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.ftsengine.data.model.mapper.ModelMapper;
import com.garsavan.ftsengine.data.repository.FTSRepository;
import com.garsavan.ftsengine.data.util.FtsSP;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class FTSDataApiManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static FTSDataApiManager mInstance;
    private Handler mHandler;
    /**
     * Both delays are milliseconds, passed to Handler.postDelayed.
     */
    private int mDelayTime = 20000;  //20s 增量更新
    private int mFirstDelayTime = 5000;  // 5s 第一次进行增量更新

    private FTSDataApiManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static FTSDataApiManager getInstance() {
        if (mInstance == null) {
            synchronized (FTSDataApiManager.class) {
                if (mInstance == null) {
                    mInstance = new FTSDataApiManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 同步某个时间点之后的TempMeta到数据库
     */
    public void synTempMetasToFTSDatabase(long time) {
        // Taken before the query, so rows added while this pass runs fall after the saved mark and
        // are read on the next pass.
        final long currentTime = System.currentTimeMillis();  //同步临时数据库的起始时间
        // subscribeOn moves the query and the database write to the io scheduler; the Boolean
        // result is ignored by the subscriber.
        FTSEngine.getInstance().getFTSDataProvider().queryTempMeta(time)  //获取某个时间点之后的临时数据库的数据
                .map(new Func1<List<TempMeta>, Boolean>() {
                    @Override
                    public Boolean call(List<TempMeta> tempMetas) {
                        // An empty or null list skips the write, but the mark below still
                        // advances.
                        if (EmptyUtil.isNotEmpty(tempMetas)) {
                            addOrUpdateTempMetaToFtsDataBase(tempMetas);
                        }
                        // If the write throws, map fails before this line and the mark stays put,
                        // so the same rows are read again next time.
                        FtsSP.getInstance().setTempToFTSTime(currentTime);
                        return true;
                    }
                })
                .subscribeOn(RxSchedulers.io())
                .subscribe(new OnNoneSubscriber());
    }

    /**
     * 定时同步TempMeta到数据库 20s 同步临时数据库FtsSp.getTempToFTSTime()时间点之后的数据，一次同步一次
     */
    public void synTempMetasToFTSDatabase() {
        // The task reposts itself through this, so one call starts a chain that repeats for the
        // life of the Handler; a second call starts another chain.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synTempMetasToFTSDatabase(FtsSP.getInstance().getTempToFTSTime());
                // The next run is timed from when this sync was started, not from when its io work
                // finishes.
                mHandler.postDelayed(this, mDelayTime);
            }
        };

        mHandler.postDelayed(task, mFirstDelayTime);  //5s 第一次进行增量更新,FtsSp.getTempToFTSTime()  时间点之后的数据
    }

    /**
     * 保存临时数据 到fts数据库
     */
    public boolean addOrUpdateTempMetaToFtsDataBase(TempMeta tempMeta) {
        Meta meta = ModelMapper.convertToMeta(tempMeta);
        // The Index is tied to its Meta through the uuid, so the Meta must be converted first.
        Index index = ModelMapper.convertToIndex(tempMeta, meta.uuid);
        return FtsDatabaseFactory.geMetaDao().insertOrUpdateWithIndex(meta, index);
    }

    /**
     * 保存临时数据 到fts数据库
     */
    public boolean addOrUpdateTempMetaToFtsDataBase(List<TempMeta> tempMetas) {
        // The two lists stay parallel: metas.get(i) and indexs.get(i) come from the same TempMeta
        // and are written together in one repository call.
        List<Meta> metas = new ArrayList<>();
        List<Index> indexs = new ArrayList<>();
        for (TempMeta tempMeta : tempMetas) {
            Meta meta = ModelMapper.convertToMeta(tempMeta);
            indexs.add(ModelMapper.convertToIndex(tempMeta, meta.uuid));
            metas.add(meta);
        }
        return FTSRepository.getInstance().addOrUpdateMetasWithIndex(metas, indexs);
    }

    /**
     * 获取搜索结果
     */
    public List<TempMeta> querySearchResult(int appId, int appType, String keyword) {
        // These query methods return their lists directly, so the search runs on the calling
        // thread, unlike the scheduled sync.
        return FTSRepository.getInstance().querySearchResult(appId, appType, keyword);
    }

    /**
     * 获取搜索结果的busId，根据page和pageSize来进行分页
     */
    public List<String> querySearchResultByPageForBusIds(int appId, int appType, String keyword, int page, int pageSize) {
        return FTSRepository.getInstance().querySearchResultByPageForBusIds(appId, appType, keyword, page, pageSize);
    }

    /**
     * 获取搜索结果的busId
     */
    public List<String> querySearchResultForBusIds(int appId, int appType, String keyword) {
        return FTSRepository.getInstance().querySearchResultForBusIds(appId, appType, keyword);
    }

    /**
     * 获取搜索结果，根据page和pageSize来进行分页
     */
    public List<TempMeta> querySearchResultByPag(int appId, int appType, String keyword, int page, int pageSize) {
        return FTSRepository.getInstance().querySearchResultByPage(appId, appType, keyword, page, pageSize);
    }

    /**
     * 删除条目meta及其索引
     */
    public void deleteMetaWithIndex(String busId) {
        FTSRepository.getInstance().deleteMetaWithIndex(busId);
    }

    /**
     * 删除指定appId和appType的全部条目meta及其索引
     */
    public void deleteAllMetaWithIndexs(int appId, int appType) {
        FTSRepository.getInstance().deleteAllMetaWithIndexs(appId, appType);
    }

    /**
     * 删除全部条目meta及其索引
     */
    public void deleteAllMetaWithIndexs() {
        FTSRepository.getInstance().deleteAllMetaWithIndexs();
    }
}
