/*
 * Response body for one page of verification requests, reusing VerificationData.Verification for
 * each entry; count gives this page's size and nextVid the cursor for what follows.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 查询请求列表接口
 */
public class VerificationHistoryData extends BaseData {

    public int count; //本次返回的列表大小
    public long nextVid; // 在初次正向查询时使用，可传入该值以实现获取上次返回后面的数据
    public List<VerificationData.Verification> verifications;

    @Override
    public String toString() {
        return "VerificationHistoryData{" +
                "count=" + count +
                ", nextVid=" + nextVid +
                ", verifications=" + verifications +
                '}';
    }
}
