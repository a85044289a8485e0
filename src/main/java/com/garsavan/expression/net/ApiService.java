/*
 * Retrofit interface declaring the four emoji endpoints. Each is a form-encoded POST with the same
 * Referer header, takes its fields from a map and returns an RxJava Observable of the matching
 * response model. Paths start with a slash, so they resolve against the host of the Retrofit base
 * URL.
 */
package com.garsavan.expression.net;

import com.garsavan.expression.data.model.ByKeyUrlListData;
import com.garsavan.expression.data.model.EmojiDetailsData;
import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.data.model.ExpressionUrlData;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    //表情列表接口
    @Headers("Referer: referer-host.example")
    @FormUrlEncoded
    @POST("/emoji/package/list")
    Observable<ExpressionListData> getExpressionListData(@FieldMap Map<String, String> params);

    //表情包下载地址接口
    @Headers("Referer: referer-host.example")
    @FormUrlEncoded
    @POST("/emoji/package/url")
    Observable<ExpressionUrlData> getExpressionUrlData(@FieldMap Map<String, String> params);

    //通过key获取url
    @Headers("Referer: referer-host.example")
    @FormUrlEncoded
    @POST("/emoji/url/batch_by_key")
    Observable<ByKeyUrlListData> getUrlByKey(@FieldMap Map<String, String> params);

    //表情包详情接口
    @Headers("Referer: referer-host.example")
    @FormUrlEncoded
    @POST("/emoji/package/show")
    Observable<EmojiDetailsData> getEmojiDetails(@FieldMap Map<String, String> params);

}
