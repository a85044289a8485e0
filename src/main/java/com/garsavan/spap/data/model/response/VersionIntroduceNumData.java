/*
 * Response body holding one VersionIntroduce value; the field is package-private, so other code
 * reaches it through the getter and setter.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 点击 “我”模块 - “检查更新”时，弹窗时回调
 */
public class VersionIntroduceNumData extends BaseData {
    VersionIntroduce data;

    public VersionIntroduce getData() {
        return data;
    }

    public void setData(VersionIntroduce data) {
        this.data = data;
    }

}
