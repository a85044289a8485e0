/*
 * Model for one emoji package. It holds the package's date, cover, banner, panel image, name,
 * package id, type and counts, plus the list of emojis it contains, each with name, key and full
 * and thumbnail URLs. toString prints every field and nests each list entry's own toString.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;
import java.util.List;

public class EmojiListData implements Serializable {

    public long date;
    public String cover;
    public String pc_banner;
    public int size;
    public int count;
    public String chatPanel;
    public String name;
    /**
     * Here packageId is an int, while the other response models hold it as a long.
     */
    public int packageId;
    public int type;
    /**
     * Entries are of the inner Data class, which is non-static, so building one in Java needs an
     * enclosing EmojiListData instance.
     */
    public List<Data> list;

    @Override
    public String toString() {
        return "EmojiListData{" +
                "date=" + date +
                ", cover='" + cover + '\'' +
                ", pc_banner='" + pc_banner + '\'' +
                ", size=" + size +
                ", count=" + count +
                ", chatPanel='" + chatPanel + '\'' +
                ", name='" + name + '\'' +
                ", packageId=" + packageId +
                ", type=" + type +
                ", list=" + list +
                '}';
    }

    public class Data implements Serializable {

        public int size;
        public int prefixName;
        public String name;
        public String key;
        public String thumbUrl;
        public String url;

        @Override
        public String toString() {
            return "Data{" +
                    "size=" + size +
                    ", prefixName=" + prefixName +
                    ", name='" + name + '\'' +
                    ", key='" + key + '\'' +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
