/*
 * Realm model for an emoji package. It holds descriptive fields such as cover, banner, name, size
 * and count, plus two linked lists: one of CubeEmojiSingle entries and one of CubeEmojiCollect
 * entries. As in the other models, each getter and setter delegates to a realmGet$ or realmSet$
 * method. That method holds the value in a field for plain objects and is overridden by the Realm
 * proxy for managed ones. The constructor runs the proxy injection first and then gives both lists
 * a starting value.
 */
package com.garsavan.cubeware.data.model;

import io.realm.RealmList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 表情包
 * packageId is the primary key (the user's cubeId for the package that holds collected emojis);
 * emojis and collects are linked lists, so setting them replaces the links.
 */
public class CubeEmojiStructure extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface {

    /**
     * Realm keeps packageId unique among packages. CubeEmojiSingle rows refer back to it through
     * their own packageId string.
     */
    @PrimaryKey
    private String packageId;//表情包id
    private String packagePath;//本地目录
    /**
     * Stored as a raw long; this class applies no unit or conversion.
     */
    private long date;//日期
    private String cover;//封面
    private String pc_banner;//PC横幅
    /**
     * Size and count are stored as given. Nothing here recalculates count from emojis, so the two
     * can differ if only one is updated.
     */
    private int size;//大小
    private int count;//表情个数
    private String chatPanel;//聊天面板图标
    private String name;//名称
    /**
     * Type and category are plain ints with no checks here, so any value is accepted.
     */
    private int type;//类型
    private int category;//分类
    /**
     * On a managed package these lists are live Realm lists tied to the open Realm. A copy made
     * with copyFromRealm carries plain lists that stay readable after the Realm is closed.
     */
    private RealmList<CubeEmojiSingle> emojis;//表情列表
    private RealmList<CubeEmojiCollect> collects;//收藏的表情

    public CubeEmojiStructure() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Unmanaged packages start with empty lists, so callers can add to them straight away.
        realmSet$emojis(new RealmList<CubeEmojiSingle>());
        realmSet$collects(new RealmList<CubeEmojiCollect>());
    }

    public String getPackageId() {
        return realmGet$packageId();
    }

    public void setPackageId(String packageId) {
        realmSet$packageId(packageId);
    }

    public String getPackagePath() {
        return realmGet$packagePath();
    }

    public void setPackagePath(String packagePath) {
        realmSet$packagePath(packagePath);
    }

    public long getDate() {
        return realmGet$date();
    }

    public void setDate(long date) {
        realmSet$date(date);
    }

    public String getCover() {
        return realmGet$cover();
    }

    public void setCover(String cover) {
        realmSet$cover(cover);
    }

    public String getPc_banner() {
        return realmGet$pc_banner();
    }

    public void setPc_banner(String pc_banner) {
        realmSet$pc_banner(pc_banner);
    }

    public int getSize() {
        return realmGet$size();
    }

    public void setSize(int size) {
        realmSet$size(size);
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public String getChatPanel() {
        return realmGet$chatPanel();
    }

    public void setChatPanel(String chatPanel) {
        realmSet$chatPanel(chatPanel);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getCategory() {
        return realmGet$category();
    }

    public void setCategory(int category) {
        realmSet$category(category);
    }

    public RealmList<CubeEmojiSingle> getEmojis() {
        return realmGet$emojis();
    }

    /**
     * On a plain object the setter keeps the caller's list itself, not a copy, so later changes to
     * that list show through. Passing null replaces the empty list the constructor set.
     */
    public void setEmojis(RealmList<CubeEmojiSingle> emojis) {
        realmSet$emojis(emojis);
    }

    public RealmList<CubeEmojiCollect> getCollects() {
        return realmGet$collects();
    }

    /**
     * Behaves like setEmojis: on a plain object it keeps the passed list reference, and null
     * clears the starting list.
     */
    public void setCollects(RealmList<CubeEmojiCollect> collects) {
        realmSet$collects(collects);
    }

    /**
     * Field-backed accessors for unmanaged objects; the Realm proxy replaces them with database
     * reads.
     */
    @Override
    public String realmGet$packageId() {
        return packageId;
    }

    @Override
    public void realmSet$packageId(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public String realmGet$packagePath() {
        return packagePath;
    }

    @Override
    public void realmSet$packagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public String realmGet$cover() {
        return cover;
    }

    @Override
    public void realmSet$cover(String cover) {
        this.cover = cover;
    }

    @Override
    public String realmGet$pc_banner() {
        return pc_banner;
    }

    @Override
    public void realmSet$pc_banner(String pc_banner) {
        this.pc_banner = pc_banner;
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
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public String realmGet$chatPanel() {
        return chatPanel;
    }

    @Override
    public void realmSet$chatPanel(String chatPanel) {
        this.chatPanel = chatPanel;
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
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public int realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(int category) {
        this.category = category;
    }

    @Override
    public RealmList<CubeEmojiSingle> realmGet$emojis() {
        return emojis;
    }

    @Override
    public void realmSet$emojis(RealmList<CubeEmojiSingle> emojis) {
        this.emojis = emojis;
    }

    @Override
    public RealmList<CubeEmojiCollect> realmGet$collects() {
        return collects;
    }

    @Override
    public void realmSet$collects(RealmList<CubeEmojiCollect> collects) {
        this.collects = collects;
    }

}
