/*
 * Thin singleton facade over FTSDataApiManager for the full-text search engine. Sync, delete and
 * keyword-query calls pass straight through. The three insert-or-update methods turn a UserData,
 * CubeUser or CubeGroup into an FTSTempMetaDBModel with FTSTempMetaMapper. They then copy its
 * busItemId, content, type, subType and timestamp into a new TempMeta and hand that to the engine.
 * No state is kept beyond the lazily created instance, so calls may come in any order.
 */
package com.garsavan.spap.manager;

import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.ftsengine.data.FTSDataApiManager;
import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;
import com.garsavan.spap.data.model.mapper.FTSTempMetaMapper;
import com.garsavan.spap.data.model.response.UserData;

import java.util.List;

/**
 * @desc 全文搜索业务下的 数据库操作管理类
 */
public class FTSBusinessEngineManager {
    /**
     * volatile so that a thread that skips the lock in getInstance sees a fully built instance,
     * never a half-initialised one.
     */
    private static volatile FTSBusinessEngineManager mInstance;

    private FTSBusinessEngineManager() {
    }

    public static FTSBusinessEngineManager getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once the instance exists,
        // and the inner test stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (FTSBusinessEngineManager.class) {
                if (mInstance == null) {
                    mInstance = new FTSBusinessEngineManager();
                }
            }
        }
        return mInstance;
    }

    public void synTempMetasToFTSDatabase() {
        FTSDataApiManager.getInstance().synTempMetasToFTSDatabase();
    }

    /**
     * 根据业务ID 删除数据
     */
    public void deleteFtsEngineMetaData(String busItemId) {
        FTSDataApiManager.getInstance().deleteMetaWithIndex(busItemId);
    }

    /**
     * 删除全部数据
     */
    public void deleteAllFtsEngineMetaData() {
        FTSDataApiManager.getInstance().deleteAllMetaWithIndexs();
    }

    public void deleteAllMetaWithIndexs(int offest, int limit) {
        FTSDataApiManager.getInstance().deleteAllMetaWithIndexs(offest, limit);
    }

    /**
     * 根据输入关键词查询
     */
    public List<String> queryFtsEngineResultByPageForBusIds(int index, int subIndex, String keyWord, int curPage, int pagePageSize) {
        // All five arguments are forwarded unchanged, so paging rules such as the number of the
        // first page are set by FTSDataApiManager.querySearchResultByPageForBusIds.
        return FTSDataApiManager.getInstance().querySearchResultByPageForBusIds(index, subIndex, keyWord, curPage, pagePageSize);
    }

    /**
     * 根据输入关键词查询数据
     */
    public List<String> queryFtsEngineResultForBusIds(int index, int subIndex, String keyWord) {
        return FTSDataApiManager.getInstance().querySearchResultForBusIds(index, subIndex, keyWord);
    }

    /**
     * 插入或更新数据到全文搜搜引擎
     */
    public void insertOrUpdateUserToFtsEngine(UserData userViewModel) {
        // The mapper's model is only an intermediate here: its five fields are copied into a
        // TempMeta, which is what the engine accepts. The CubeUser and CubeGroup overloads repeat
        // the same copy, so a field added to TempMeta must be copied in all three.
        FTSTempMetaDBModel ftsTempMetaDBModel = FTSTempMetaMapper.convertFrom(userViewModel);
        // 向全文搜索添加缓存数据
        TempMeta tempMeta = new TempMeta();
        tempMeta.busItemId = ftsTempMetaDBModel.realmGet$busItemId();
        tempMeta.content = ftsTempMetaDBModel.realmGet$content();
        tempMeta.type = ftsTempMetaDBModel.realmGet$type();
        tempMeta.subType = ftsTempMetaDBModel.realmGet$subType();
        tempMeta.timestamp = ftsTempMetaDBModel.realmGet$timestamp();
        FTSDataApiManager.getInstance().
                addOrUpdateTempMetaToFtsDataBase(tempMeta);
    }

    public void insertOrUpdateUserToFtsEngine(CubeUser cubeUser) {
        FTSTempMetaDBModel ftsTempMetaDBModel = FTSTempMetaMapper.convertFrom(cubeUser);
        // 向全文搜索添加缓存数据
        TempMeta tempMeta = new TempMeta();
        tempMeta.busItemId = ftsTempMetaDBModel.realmGet$busItemId();
        tempMeta.content = ftsTempMetaDBModel.realmGet$content();
        tempMeta.type = ftsTempMetaDBModel.realmGet$type();
        tempMeta.subType = ftsTempMetaDBModel.realmGet$subType();
        tempMeta.timestamp = ftsTempMetaDBModel.realmGet$timestamp();
        FTSDataApiManager.getInstance().
                addOrUpdateTempMetaToFtsDataBase(tempMeta);
    }

    public void insertOrUpdatGroupToFtsEngine(CubeGroup cubeGroup) {
        FTSTempMetaDBModel ftsTempMetaDBModel = FTSTempMetaMapper.convertFrom(cubeGroup);
        // 向全文搜索添加缓存数据
        TempMeta tempMeta = new TempMeta();
        tempMeta.busItemId = ftsTempMetaDBModel.realmGet$busItemId();
        tempMeta.content = ftsTempMetaDBModel.realmGet$content();
        tempMeta.type = ftsTempMetaDBModel.realmGet$type();
        tempMeta.subType = ftsTempMetaDBModel.realmGet$subType();
        tempMeta.timestamp = ftsTempMetaDBModel.realmGet$timestamp();
        FTSDataApiManager.getInstance().
                addOrUpdateTempMetaToFtsDataBase(tempMeta);
    }
}
