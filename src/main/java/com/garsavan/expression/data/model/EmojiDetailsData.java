/*
 * Plain data holder for the package details response: a state value and a DataBean with the
 * package's own fields and a list of ListBean emoji entries. There is no logic beyond getters and
 * setters. A key missing from the response leaves Java's default, 0 or null. The getters hand out
 * the stored objects themselves, so a list taken from getList and changed is changed for every
 * holder. All three classes are Serializable, because Java serialization of this object also
 * writes the nested DataBean and every ListBean in its list, and fails on any part that is not
 * serializable.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the package details request (/emoji/package/show): the package and its emoji
 * entries. Field names follow the server's JSON keys, as in the other response models.
 */
public class EmojiDetailsData implements Serializable {

    /**
     * Status of the response, stored as sent and not interpreted here. Read it before trusting
     * data, which may be null.
     */
    private int state;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so an instance can be made without an enclosing EmojiDetailsData, as a reflective
     * converter builds it.
     */
    public static class DataBean implements Serializable {
        /**
         * A long, so ids beyond the int range keep their value.
         */
        private long packageId;
        private String name;
        private String cover;
        private String pcBanner;
        private String mobileBanner;
        private String chatPanel;
        private int type;
        private int size;
        /**
         * Stored as sent; nothing here checks it against the length of list.
         */
        private int count;
        /**
         * Stored as sent, with no unit or time zone conversion here.
         */
        private long date;
        /**
         * Null when the response has no list key, so callers check before iterating.
         */
        private List<ListBean> list;

        public long getPackageId() {
            return packageId;
        }

        public void setPackageId(long packageId) {
            this.packageId = packageId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPcBanner() {
            return pcBanner;
        }

        public void setPcBanner(String pcBanner) {
            this.pcBanner = pcBanner;
        }

        public String getMobileBanner() {
            return mobileBanner;
        }

        public void setMobileBanner(String mobileBanner) {
            this.mobileBanner = mobileBanner;
        }

        public String getChatPanel() {
            return chatPanel;
        }

        public void setChatPanel(String chatPanel) {
            this.chatPanel = chatPanel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One emoji of the package: thumbUrl is the grid thumbnail, url the full (animated) image.
         */
        public static class ListBean implements Serializable {
            private int size;
            /**
             * An int, so the converter needs a number for this key.
             */
            private int prefixName;
            private String name;
            /**
             * Stored as sent; nothing here checks that it is unique within the package.
             */
            private String key;
            private String thumbUrl;
            private String url;

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getPrefixName() {
                return prefixName;
            }

            public void setPrefixName(int prefixName) {
                this.prefixName = prefixName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
