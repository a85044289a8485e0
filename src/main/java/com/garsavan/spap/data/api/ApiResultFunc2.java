/*
 * Unwraps a ResultData of any data type, returning its data when the code is OK and throwing
 * otherwise.
 */
package com.garsavan.spap.data.api;

import rx.functions.Func1;

/**
 * 从ResultData中获得对应的实体类数据
 */
public class ApiResultFunc2<T> implements Func1<ResultData<T>, T> {

    private String params;
    private String stackTrace;

    public ApiResultFunc2() {}

    public ApiResultFunc2(String params, String stackTrace) {
        this.params = params;
        this.stackTrace = stackTrace;
    }

    @Override
    public T call(ResultData<T> resultData) {
        int errorCode = resultData.code;
        // As in ApiResultFunc, a code other than ResponseState.Ok reaches onError as an ApiException.
        if (errorCode != ResponseState.Ok.state) {
            // Unlike ApiResultFunc, this attaches no data and logs nothing, so getData on this
            // exception returns null.
            throw new ApiException(errorCode, resultData.desc + "\n" + stackTrace);
        }
        return resultData.data;
    }
}
