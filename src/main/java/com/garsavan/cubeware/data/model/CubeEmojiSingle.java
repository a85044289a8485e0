/*
 * Realm model for one emoji inside a package, keyed by key and carrying its size, name, prefix
 * number, local path and remote addresses. Every public getter and setter goes through a realmGet$
 * or realmSet$ method rather than touching a field. That way the same call works on a plain object
 * and on a Realm-managed proxy that overrides those methods. The class is also Serializable, so an
 * unmanaged copy can be passed where Java serialization is used.
 */
package com.garsavan.cubeware.data.model;


import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 表情包中的单个表情
 * key is the primary key; packageId ties it to its CubeEmojiStructure.
 */
public class CubeEmojiSingle extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxyInterface {

    /**
     * Realm keeps key unique across all CubeEmojiSingle rows, and CubeEmojiSingleDao.queryByKey
     * looks rows up by it. Once an object is managed, Realm rejects attempts to change this value.
     */
    @PrimaryKey
    private String key;//表情key
    /**
     * This is a plain string copy of the package id. Nothing here updates it when the emoji is
     * added to or removed from a package's emojis list.
     */
    private String packageId;//所属表情包id
    private int size;//大小
    private String name;//名称
    private int prefixName;//前缀序号
    private String path;//本地路径
    private String url;//地址
    private String thumbUrl;//缩略图地址

    /**
     * Realm builds proxies through this no-argument constructor, so it must stay public and take
     * no arguments. The injection call runs only when the object is such a proxy and is skipped
     * for objects made with new.
     */
    public CubeEmojiSingle() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through realmGet$key instead of the field matters: on a managed object the field is
     * not filled in, and only the proxy's override returns the stored value.
     */
    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getPackageId() {
        return realmGet$packageId();
    }

    public void setPackageId(String packageId) {
        realmSet$packageId(packageId);
    }

    public int getSize() {
        return realmGet$size();
    }

    public void setSize(int size) {
        realmSet$size(size);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getPrefixName() {
        return realmGet$prefixName();
    }

    public void setPrefixName(int prefixName) {
        realmSet$prefixName(prefixName);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getThumbUrl() {
        return realmGet$thumbUrl();
    }

    public void setThumbUrl(String thumbUrl) {
        realmSet$thumbUrl(thumbUrl);
    }

    @Override
    public String toString() {
        // Uses the accessors for the same reason as the getters, so it prints stored values for
        // managed objects as well.
        return "CubeEmojiSingle{" +
                "key=" + realmGet$key() +
                ", packageId=" + realmGet$packageId() +
                ", size=" + realmGet$size() +
                ", name=" + realmGet$name() +
                ", prefixName=" + realmGet$prefixName() +
                ", path=" + realmGet$path() +
                ", url=" + realmGet$url() +
                ", thumbUrl=" + realmGet$thumbUrl() +
                '}';
    }

    /**
     * Field-backed accessors for unmanaged objects; the Realm proxy replaces them with database
     * reads.
     */
    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$packageId() {
        return packageId;
    }

    @Override
    public void realmSet$packageId(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public int realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(int size) {
        this.size = size;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$prefixName() {
        return prefixName;
    }

    @Override
    public void realmSet$prefixName(int prefixName) {
        this.prefixName = prefixName;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

}
