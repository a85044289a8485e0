/*
 * Supplies temp meta records to the full-text search engine by forwarding queryTempMeta to the
 * FTSTempMetaBusinessManager singleton and returning its Observable as is.
 */
package com.garsavan.spap.data.provider;

import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.ftsengine.data.provider.FTSDataProvider;
import com.garsavan.spap.manager.FTSTempMetaBusinessManager;

import java.util.List;

import rx.Observable;

public class FTSEngineDataProvider extends FTSDataProvider {
    private static final String TAG = FTSDataProvider.class.getSimpleName();

    @Override
    public Observable<List<TempMeta>> queryTempMeta(long metaId) {
        return FTSTempMetaBusinessManager.getInstance().queryFTSTempMeta(metaId);
    }
}
