/*
 * Abstract source of records: implementations emit, as an RxJava Observable, the TempMeta list for
 * a given timestamp.
 */
package com.garsavan.ftsengine.data.provider;

import com.garsavan.ftsengine.data.model.TempMeta;

import java.util.List;

import rx.Observable;

/**
 * 数据提供类
 */

public abstract class FTSDataProvider {

    public abstract Observable<List<TempMeta>> queryTempMeta(long timestamp);

}
