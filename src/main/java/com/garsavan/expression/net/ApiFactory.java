/*
 * Builds the form parameters for each emoji API call and returns the Retrofit Observable from
 * ApiService, with subscription moved onto the scheduler RxSchedulers.io() returns. Presenters
 * create one each in their constructor. Only subscribeOn is applied, so results reach the
 * subscriber on whatever thread emits them unless the caller adds observeOn.
 */
package com.garsavan.expression.net;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.expression.data.model.ByKeyUrlListData;
import com.garsavan.expression.data.model.EmojiDetailsData;
import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.data.model.ExpressionUrlData;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ApiFactory {

    private ApiService mApiService;

    /**
     * The ApiService is taken once, at construction, from the ApiManager instance;
     * ExpressionUI.initServer calls the same getInstance with a real base URL.
     */
    public ApiFactory() {
        ApiManager apiManager = ApiManager.getInstance("");
        mApiService = apiManager.getApiService();
    }

    public Observable<ExpressionListData> getExpressionListData(String token, String nextEId, String count, String eType) {
        // Retrofit's @FieldMap rejects null values, so a null argument fails the request instead
        // of leaving the field out.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("nextEId", nextEId);
        map.put("count", count);
        map.put("eType", eType);
        return mApiService.getExpressionListData(map)
                .subscribeOn(RxSchedulers.io());
    }

    public Observable<ExpressionUrlData> getExpressionUrlData(String token, String packageId) {
        Map<String, String> map = new HashMap<>();
        map.put("packageId", packageId);
        map.put("token", token);
        return mApiService.getExpressionUrlData(map)
                .subscribeOn(RxSchedulers.io());
    }

    public Observable<ByKeyUrlListData> getUrlByKey(String token, String keys, String cube) {
        Map<String, String> map = new HashMap<>();
        map.put("keys", keys);
        map.put("token", token);
        map.put("cube", cube);
        return mApiService.getUrlByKey(map)
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Unlike the other calls, this one sends no token, only the package id.
     */
    public Observable<EmojiDetailsData> getEmojiDetails(String packageId) {
        Map<String, String> map = new HashMap<>();
        map.put("packageId", packageId);
        return mApiService.getEmojiDetails(map)
                .subscribeOn(RxSchedulers.io());
    }
}
