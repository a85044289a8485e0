/*
 * Abstract contract the host app implements to store, check, query, rename and delete expression
 * images locally. ExpressionUI keeps the instance passed to init and hands it out from
 * getCubeDataProvider. Every operation returns an RxJava Observable, giving either a Boolean
 * result or a list of EmojiCollectData.
 */
package com.garsavan.expression.data.provider;

import android.content.Context;

import com.garsavan.expression.data.model.EmojiCollectData;

import java.util.List;

import rx.Observable;

/**
 * insertToLocal and insertListToLocal are each overloaded: one form takes only a path string, the
 * other takes a Context plus a key or cube id and package ids.
 */
public abstract class ExpresstionDataProvider {

    /**
     * 插入表情
     *
     * @param filePath
     */
    public abstract Observable<Boolean> insertToLocal(String filePath);

    /**
     * 插入表情集合
     *
     * @param filePathList
     */
    public abstract Observable<Boolean> insertListToLocal(String filePathList);

    /**
     * 检查本地文件
     *
     * @param packageId
     * @param md5name
     */
    public abstract Observable<Boolean> checkLocalFiles(String packageId, String md5name);

    /**
     * 根据packageId删除下载表情
     *
     * @param packageId
     */
    public abstract Observable<Boolean> deleteExpressionByKey(String packageId);

    /**
     * 上传表情至本地
     */
    public abstract Observable<Boolean> insertToLocal(Context context, String path, String key, String packageId);

    /**
     * 上传表情至本地
     */
    public abstract Observable<Boolean> insertListToLocal(Context context, List<String> pathList, String cubeId, List<String> packageIdList);

    /**
     * 读取表情
     */
    public abstract Observable<List<EmojiCollectData>> queryEmojiCollectAll(String cubeId);

    /**
     * 批量删除本地表情
     */
    public abstract Observable<Boolean> deleteEmojiCollectByKey(String cubeId, String... fileName);

    /**
     * 更新表情文件夹名称
     */
    public abstract Observable<Boolean> moveEmojiCollectByKey(String cubeId, List<Long> indexList, List<String> listFileName);
}
