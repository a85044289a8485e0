/*
 * Stores and updates emoji packages and the current user's collected emojis in the local database,
 * exposing each operation as an RxJava 1 Observable. Reads and deletes forward straight to the DAO
 * from CubeDatabaseFactory. Writes to the collection follow one pattern: look up the structure
 * stored under the current user's cube id, build a structure that keeps its existing collects plus
 * any additions or time changes, and hand it to the DAO's insertOrUpdate. Downloaded packages are
 * instead built from a data.json file inside the package folder and written whole. The class is a
 * lazily created singleton.
 */
package com.garsavan.cubeware.data.repository;

import android.text.TextUtils;

import com.drasalia.utils.FileIOUtil;
import com.drasalia.utils.GsonUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.ui.chat.EmoticonConstant;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.expression.data.model.EmojiListData;

import io.realm.RealmList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CubeEmojiRepository {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile CubeEmojiRepository mInstance;

    public static CubeEmojiRepository getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (mInstance == null) {
            synchronized (CubeEmojiRepository.class) {
                if (mInstance == null) {
                    mInstance = new CubeEmojiRepository();
                }
            }
        }
        return mInstance;
    }

    public Observable<Boolean> deteleEmojiById(String key) {
        return CubeDatabaseFactory.getCubeEmojiDao().deleteEmojiByKey(key);
    }

    /**
     * The picture key and any number of cube ids, possibly none, go unchanged to the DAO's
     * path-based delete.
     */
    public Observable<Boolean> deleteEmojiCollectByKey(String picKey, String... cubeId) {
        return CubeDatabaseFactory.getCubeEmojiDao().deleteEmojiByPath(picKey, cubeId);
    }

    public Observable<String> getEmojiLocalPath(String key) {
        return CubeDatabaseFactory.getCubeEmojiDao().queryLocalPath(key);
    }

    /**
     * Same DAO call as getEmojiSinglePackage, so a collection id and a package id are looked up
     * the same way.
     */
    public Observable<CubeEmojiStructure> querySingleEmojiCollectById(String id) {
        return CubeDatabaseFactory.getCubeEmojiDao().queryById(id);
    }

    public Observable<List<CubeEmojiStructure>> getCubeEmojiStructureLocal() {
        return CubeDatabaseFactory.getCubeEmojiDao().queryAll();
    }

    public Observable<CubeEmojiStructure> getEmojiSinglePackage(String packageId) {
        return CubeDatabaseFactory.getCubeEmojiDao().queryById(packageId);
    }

    /**
     * Applies new update times to the collected emojis of the structure stored under the logged-in
     * user's cube id; time and keys are parallel lists, and the result is true when the DAO's
     * write emits a non-null structure.
     */
    public Observable<Boolean> insertOrUpdate(String cubeId, List<Long> time, List<String> keys) {
        return CubeDatabaseFactory.getCubeEmojiDao()
                .queryById(CubeSpUtil.getCubeUser().getCubeId())
                .map(new Func1<CubeEmojiStructure, CubeEmojiStructure>() {
                    @Override
                    public CubeEmojiStructure call(CubeEmojiStructure emojiLocal) {
                        RealmList<CubeEmojiCollect> collects = emojiLocal.realmGet$collects();
                        // keys must hold at least time.size() entries. Example: time [500, 700]
                        // with keys [p1, p2] sets the collect with path p1 to 500 and p2 to 700; a
                        // key matching no path changes nothing, and a key matching several
                        // collects updates each of them.
                        for (int i = 0; i < time.size(); i++) {
                            for (int j = 0; j < collects.size(); j++) {
                                CubeEmojiCollect collect = collects.get(j);
                                if (keys.get(i).equals(collect.realmGet$path())) {
                                    collect.realmSet$updateTime(time.get(i));
                                    collects.set(j, collect);
                                }
                            }
                        }
                        emojiLocal.realmSet$collects(collects);
                        return emojiLocal;
                    }
                }).flatMap(new Func1<CubeEmojiStructure, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(CubeEmojiStructure emojiData) {
                        // The modified structure is written back, and the structure the write
                        // emits becomes true, or false when it is null.
                        return CubeDatabaseFactory.getCubeEmojiDao().insertOrUpdate(emojiData)
                                .map(new Func1<CubeEmojiStructure, Boolean>() {
                                    @Override
                                    public Boolean call(CubeEmojiStructure cubeEmojiStructure) {
                                        if (cubeEmojiStructure != null) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });
                    }
                });
    }

    //取决于你插入的类型是表情还是收藏
    public Observable<CubeEmojiStructure> insertOrUpdata(int type, String packagePath, String emojiPath) {
        // Type 1 means a downloaded package, parsed from packagePath's data.json and stored whole;
        // any other type adds emojiPath to the current user's collection, with packagePath kept as
        // that collection's package path.
        if (type == 1) {
            return CubeDatabaseFactory.getCubeEmojiDao().insertOrUpdate(buildCubeEmojiStructure(packagePath));
        } else {
            return buildCubeEmojiStructure2(packagePath, emojiPath);
        }
    }

    /**
     * Each structure the write emits becomes true; a failure reaches subscribers as an error
     * rather than as false.
     */
    public Observable<Boolean> insertToLocal(String path, String emojiPath) {
        return buildCubeEmojiStructure2(path, emojiPath).map(new Func1<CubeEmojiStructure, Boolean>() {
            @Override
            public Boolean call(CubeEmojiStructure cubeEmojiStructure) {
                return true;
            }
        });
    }

    public Observable<Boolean> insertListToLocal(String path, List<String> emojiPath) {
        return buildCubeEmojiStructureList(path, emojiPath).map(new Func1<CubeEmojiStructure, Boolean>() {
            @Override
            public Boolean call(CubeEmojiStructure structure) {
                return true;
            }
        });
    }

    /**
     * Builds the current user's collection afresh so the write replaces the stored one: packageId
     * is the user's cube id, name and category come from the collect constants, and the stored
     * collects are copied over before the new one is appended. When the lookup emits null the
     * collection starts empty, so the first collect becomes its only entry.
     */
    public Observable<CubeEmojiStructure> buildCubeEmojiStructure2(final String path, String emojipath) {
        return CubeDatabaseFactory.getCubeEmojiDao().queryById(CubeSpUtil.getCubeUser().getCubeId())
                .map(new Func1<CubeEmojiStructure, CubeEmojiStructure>() {
                    @Override
                    public CubeEmojiStructure call(CubeEmojiStructure structure) {
                        //创建返回的数据模型
                        CubeEmojiStructure emojiStructure = new CubeEmojiStructure();
                        emojiStructure.realmSet$packageId(CubeSpUtil.getCubeUser().getCubeId());
                        emojiStructure.realmSet$name(EmoticonConstant.COLLECT_NAME);
                        emojiStructure.realmSet$packagePath(path);
                        emojiStructure.realmSet$category(EmoticonConstant.EmoticonType.COLLECT.toValue());
                        //插入原始的
                        emojiStructure.realmSet$collects(new RealmList<>());
                        if (structure != null) {
                            for (CubeEmojiCollect collect : structure.realmGet$collects()) {
                                emojiStructure.realmGet$collects().add(collect);
                            }
                        }
                        // A null or empty path adds nothing, so the call just rewrites the stored
                        // collection with its existing collects.
                        if (!TextUtils.isEmpty(emojipath)) {
                            CubeEmojiCollect collect = new CubeEmojiCollect();
                            collect.realmSet$path(emojipath);
                            collect.realmSet$cubeId(CubeSpUtil.getCubeUser().getCubeId());
                            // Paths containing COLLECT_SETTING get twice the current time, so
                            // their updateTime is larger than any plain current-time value set
                            // here; at a clock of 1000 a settings entry gets 2000 while a normal
                            // one gets 1000.
                            if (emojipath.contains(EmoticonConstant.COLLECT_SETTING)) {
                                collect.realmSet$updateTime(System.currentTimeMillis() * 2);
                            } else {
                                collect.realmSet$updateTime(System.currentTimeMillis());
                            }
                            emojiStructure.realmGet$collects().add(collect);
                        }
                        return emojiStructure;
                    }
                }).flatMap(new Func1<CubeEmojiStructure, Observable<CubeEmojiStructure>>() {
                    @Override
                    public Observable<CubeEmojiStructure> call(CubeEmojiStructure data) {
                        return CubeDatabaseFactory.getCubeEmojiDao()
                                .insertOrUpdate(data);
                    }
                });
    }

    /**
     * Same as buildCubeEmojiStructure2 but appends one collect per non-empty path, in list order,
     * all in a single write; an empty list just rewrites the existing collects.
     */
    public Observable<CubeEmojiStructure> buildCubeEmojiStructureList(final String path, final List<String> emojipath) {
        return CubeDatabaseFactory.getCubeEmojiDao().queryById(CubeSpUtil.getCubeUser().getCubeId())
                .map(new Func1<CubeEmojiStructure, CubeEmojiStructure>() {
                    @Override
                    public CubeEmojiStructure call(CubeEmojiStructure structure) {
                        //创建返回的数据模型
                        CubeEmojiStructure emojiStructure = new CubeEmojiStructure();
                        emojiStructure.realmSet$packageId(CubeSpUtil.getCubeUser().getCubeId());
                        emojiStructure.realmSet$name(EmoticonConstant.COLLECT_NAME);
                        emojiStructure.realmSet$packagePath(path);
                        emojiStructure.realmSet$category(EmoticonConstant.EmoticonType.COLLECT.toValue());
                        //插入原始的
                        emojiStructure.realmSet$collects(new RealmList<>());
                        if (structure != null) {
                            for (CubeEmojiCollect collect : structure.realmGet$collects()) {
                                emojiStructure.realmGet$collects().add(collect);
                            }
                        }

                        // emojipath must not be null; each entry is checked on its own, so an
                        // empty string is skipped without stopping the loop.
                        for (String item : emojipath) {
                            if (!TextUtils.isEmpty(item)) {
                                CubeEmojiCollect collect = new CubeEmojiCollect();
                                collect.realmSet$path(item);
                                collect.realmSet$cubeId(CubeSpUtil.getCubeUser().getCubeId());
                                if (item.contains(EmoticonConstant.COLLECT_SETTING)) {
                                    collect.realmSet$updateTime(System.currentTimeMillis() * 2);
                                } else {
                                    collect.realmSet$updateTime(System.currentTimeMillis());
                                }
                                emojiStructure.realmGet$collects().add(collect);
                            }
                        }
                        return emojiStructure;
                    }
                }).flatMap(new Func1<CubeEmojiStructure, Observable<CubeEmojiStructure>>() {
                    @Override
                    public Observable<CubeEmojiStructure> call(CubeEmojiStructure data) {
                        return CubeDatabaseFactory.getCubeEmojiDao()
                                .insertOrUpdate(data);
                    }
                });
    }

    /**
     * @param packagePath 数据包在本地路径
     */
    private CubeEmojiStructure buildCubeEmojiStructure(String packagePath) {
        // The package folder must contain data.json; its text is parsed by Gson into
        // EmojiListData, from which the package fields and one CubeEmojiSingle per list entry are
        // copied.
        String json = FileIOUtil.readFile2String(packagePath + "/data.json");
        EmojiListData dataList = GsonUtil.toBean(json, EmojiListData.class);

        //创建返回的数据模型
        CubeEmojiStructure emojiStructure = new CubeEmojiStructure();
        // The numeric package id is stored as a string here and on every single emoji, so both
        // carry the same value.
        emojiStructure.realmSet$packageId(String.valueOf(dataList.packageId));
        //表情包的本地地址
        emojiStructure.realmSet$packagePath(packagePath);
        //表情包的一些数据信息
        emojiStructure.realmSet$date(dataList.date);
        emojiStructure.realmSet$cover(dataList.cover);
        emojiStructure.realmSet$pc_banner(dataList.pc_banner);
        emojiStructure.realmSet$size(dataList.size);
        emojiStructure.realmSet$count(dataList.count);
        emojiStructure.realmSet$chatPanel(dataList.chatPanel);
        emojiStructure.realmSet$name(dataList.name);
        emojiStructure.realmSet$type(dataList.type);
        // Category is fixed at 1, the same value that sends insertOrUpdata down this path.
        emojiStructure.realmSet$category(1);

        //插入单个的表情数据

        emojiStructure.realmSet$emojis(new RealmList<>());
        for (int i = 0; i < dataList.list.size(); i++) {
            EmojiListData.Data data = dataList.list.get(i);

            //表情包里面的单个数据
            CubeEmojiSingle emojiSingle = new CubeEmojiSingle();
            emojiSingle.realmSet$key(data.key);
            emojiSingle.realmSet$packageId(String.valueOf(dataList.packageId));
            emojiSingle.realmSet$size(data.size);
            emojiSingle.realmSet$name(data.name);
            emojiSingle.realmSet$prefixName(data.prefixName);
            // Each emoji's file sits in the package folder under its prefixName: packagePath
            // /x/pkg with prefixName a.gif gives /x/pkg/a.gif.
            emojiSingle.realmSet$path(packagePath + "/" + data.prefixName);
            emojiSingle.realmSet$thumbUrl(data.thumbUrl);
            emojiSingle.realmSet$url(data.url);

            emojiStructure.realmGet$emojis().add(emojiSingle);
        }
        return emojiStructure;
    }
}
