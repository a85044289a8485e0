/*
 * Response model for a batch lookup of emoji URLs by key: a state code and a nested list where
 * each entry carries key, full and thumbnail URLs, emoji id and package id.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;
import java.util.List;

public class ByKeyUrlListData implements Serializable {

    public int state;
    public Data data;

    /**
     * Data and UrlData are non-static inner classes, so each instance keeps a reference to an
     * enclosing ByKeyUrlListData.
     */
    public class Data implements Serializable {
        public List<UrlData> list;
    }

    public class UrlData implements Serializable {

        public String thumbUrl;
        public String key;
        public String url;
        public long emojiId;
        public long packageId;
    }

    @Override
    public String toString() {
        return "ByKeyUrlListData{" +
                "state=" + state +
                ", data=" + data +
                '}';
    }
}
