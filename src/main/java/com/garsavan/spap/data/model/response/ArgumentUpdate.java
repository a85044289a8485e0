package com.garsavan.spap.data.model.response;

import java.io.Serializable;

/**
 * 用户协议更新信息
 * <p>
 * Reply of getArgumentUpdate (sent without the ResultData envelope). "data" is null when there is
 * no agreement update; otherwise MainActivity joins its appVersion and updateTime into the key it
 * stores, so the agreement dialog shows again whenever either changes.
 */
public class ArgumentUpdate implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String appVersion;
        private String updateTime;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
