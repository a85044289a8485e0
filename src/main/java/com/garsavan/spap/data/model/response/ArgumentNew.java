package com.garsavan.spap.data.model.response;

import java.io.Serializable;

/**
 * 新特性上线信息
 * <p>
 * Reply of getArgumentNew, the same agreement endpoint family as ArgumentUpdate and sent without
 * the ResultData envelope: "data" carries the app version and the time of the latest change.
 */
public class ArgumentNew implements Serializable {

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
