/*
 * Declares get/set pairs for a CubeEmojiStructure record. It has eleven scalar fields and two list
 * fields that link it to CubeEmojiSingle and CubeEmojiCollect objects, which is why those model
 * classes are imported.
 */
package io.realm;

import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;

public interface com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public int realmGet$size();
    public void realmSet$size(int value);
    public int realmGet$category();
    public void realmSet$category(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$packageId();
    public void realmSet$packageId(String value);
    public String realmGet$chatPanel();
    public void realmSet$chatPanel(String value);
    public String realmGet$pc_banner();
    public void realmSet$pc_banner(String value);
    public String realmGet$cover();
    public void realmSet$cover(String value);
    public long realmGet$date();
    public void realmSet$date(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$packagePath();
    public void realmSet$packagePath(String value);
    /**
     * The emojis list holds CubeEmojiSingle objects. For an object stored in a Realm, a RealmList
     * is live, so changes made through it inside a write transaction are written to the database.
     */
    public RealmList<CubeEmojiSingle> realmGet$emojis();
    public void realmSet$emojis(RealmList<CubeEmojiSingle> value);
    public RealmList<CubeEmojiCollect> realmGet$collects();
    public void realmSet$collects(RealmList<CubeEmojiCollect> value);
}
