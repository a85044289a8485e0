/*
 * Rx map step that unwraps a ResultData. It returns the data when the code is OK and turns any
 * other code into an ApiException.
 */
package com.garsavan.spap.data.api;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;

import rx.functions.Func1;

/**
 * 从ResultData中获得对应的实体类数据
 */
public class ApiResultFunc<T extends BaseData> implements Func1<ResultData<T>, T> {

    private String params;
    private String stackTrace;

    public ApiResultFunc() {}

    /**
     * params and stackTrace are used only in the log line and in the exception text.
     */
    public ApiResultFunc(String params, String stackTrace) {
        this.params = params;
        this.stackTrace = stackTrace;
    }

    @Override
    public T call(ResultData<T> resultData) {
        int errorCode = resultData.code;
        if (errorCode != ResponseState.Ok.state) {
            LogUtil.e("ResponseState Error: ", resultData.toString() + "\nparams:" + params + "\n" + stackTrace);
            // The data payload travels with the exception so that ApiSubscriber can read it, for
            // example a RefreshTokenData on token expiry.
            throw new ApiException(resultData.data, errorCode, resultData.desc + "\n" + stackTrace);
        } else {
            return resultData.data;
        }
    }
}
