package com.garsavan.spap.data.model.response;

import java.io.Serializable;

/**
 * 历史版本介绍数量
 * <p>
 * The "data" part of VersionIntroduceNumData: its "result" holds how many version introductions
 * the user has not seen yet ("count") and the time of the newest one ("timestamp"), which the
 * "about" page hands to the version history page.
 */
public class VersionIntroduce implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int count;
        private String timestamp;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
