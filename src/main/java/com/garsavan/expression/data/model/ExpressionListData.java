/*
 * Response model for the package list endpoint: a state string and a nested list of packages, each
 * with banners, cover, download URL, counts and package id. The download and downloading flags are
 * plain fields carried with each package.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;
import java.util.List;

public class ExpressionListData implements Serializable {

    /**
     * state is a String here, unlike the int state in the other response models.
     */
    public String state;
    public Data data;

    public class Data implements Serializable {

        public List<ExpressionData> list;
    }

    public class ExpressionData implements Serializable {
        public boolean download;
        public boolean downloading;
        public int type;
        public int size;
        public long date;
        public int count;
        public String pcBanner;
        public String mobileBanner;
        public String chatPanel;
        public String cover;
        public String url;
        public String name;
        public long packageId;
    }

    @Override
    public String toString() {
        return "ExpressionListData{" +
                "state='" + state + '\'' +
                ", data=" + data.toString() +
                '}';
    }
}
