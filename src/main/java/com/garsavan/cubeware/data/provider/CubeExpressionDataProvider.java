/*
 * Backs the expression module's emoji storage with the CubeEmojiRepository singleton, adapting
 * each repository Observable with map. Deletes and moves pass the repository's Boolean straight
 * through; queryEmojiCollectAll turns a stored structure into EmojiCollectData items, and
 * checkLocalFiles searches one package's collects for a path. The two insert-with-copy methods
 * first call a repository insert with the target paths and, each time that Observable emits, copy
 * the cached bytes to those paths inside map, so the file work runs on whatever thread the
 * repository emits on.
 */
package com.garsavan.cubeware.data.provider;

import android.content.Context;

import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.expression.data.model.EmojiCollectData;
import com.garsavan.expression.data.provider.ExpresstionDataProvider;

import io.realm.RealmList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CubeExpressionDataProvider extends ExpresstionDataProvider {

    @Override
    public Observable<Boolean> deleteExpressionByKey(String key) {
        // Identity map: the caller receives exactly the Boolean that deteleEmojiById emits.
        return CubeEmojiRepository.getInstance().deteleEmojiById(key)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean emojiStructure) {
                        return emojiStructure;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteEmojiCollectByKey(String key, String... path) {
        // The varargs paths are forwarded as one array; the map again passes the Boolean through
        // unchanged.
        return CubeEmojiRepository.getInstance().deleteEmojiCollectByKey(key, path)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean emojiStructure) {
                        return emojiStructure;
                    }
                });
    }

    @Override
    public Observable<Boolean> moveEmojiCollectByKey(String key, List<Long> targetList, List<String> oldKeyPathList) {
        // Returned without map, so callers subscribe directly to the repository's Observable.
        return CubeEmojiRepository.getInstance().insertOrUpdate(key, targetList, oldKeyPathList);
    }

    /**
     * 查询emoji自定义收藏数据
     *
     * @return 返回收藏数据数组
     */
    @Override
    public Observable<List<EmojiCollectData>> queryEmojiCollectAll(String key) {
        // Each emitted structure yields a new list; a null structure or one with no collects
        // yields an empty list rather than null.
        return CubeEmojiRepository.getInstance().querySingleEmojiCollectById(key)
                .map(new Func1<CubeEmojiStructure, List<EmojiCollectData>>() {
                    @Override
                    public List<EmojiCollectData> call(CubeEmojiStructure structure) {
                        List<EmojiCollectData> emojiCollectDataList = new ArrayList<>();
                        if (structure != null && structure.getCollects() != null && structure.getCollects().size() > 0) {
                            for (CubeEmojiCollect cubeEmojiCollect : structure.getCollects()) {
                                // Collects whose file name is ic_emoji_collect_setting.png are
                                // left out: paths emoji/a.gif and
                                // emoji/ic_emoji_collect_setting.png produce one item, a.gif.
                                if (!new File(cubeEmojiCollect.getPath()).getName().equals("ic_emoji_collect_setting.png")) {
                                    EmojiCollectData emojiCollectData = new EmojiCollectData();
                                    emojiCollectData.filePath = cubeEmojiCollect.getPath();
                                    // fileName is only the last path segment, e.g. emoji/cat.png
                                    // gives cat.png, while filePath keeps the full stored path.
                                    String fileName = new File(cubeEmojiCollect.getPath()).getName();
                                    emojiCollectData.fileName = fileName;
                                    emojiCollectDataList.add(emojiCollectData);
                                }
                            }
                        }
                        return emojiCollectDataList;
                    }
                });
    }

    @Override
    public Observable<Boolean> insertListToLocal(String listPackage) {
        return null;
    }

    @Override
    public Observable<Boolean> insertToLocal(String packageStr){
        // The 1 and the null are passed to the repository as given; a non-null emitted structure
        // maps to true and null to false.
        return CubeEmojiRepository.getInstance().insertOrUpdata(1, packageStr, null)
                .map(new Func1<CubeEmojiStructure, Boolean>() {
                    @Override
                    public Boolean call(CubeEmojiStructure structure) {
                        if (structure != null) {

                            return true;
                        } else {

                            return false;
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> checkLocalFiles(String key, final String emojiLocalPath) {
        return CubeEmojiRepository.getInstance().getEmojiSinglePackage(key)
                .map(new Func1<CubeEmojiStructure, Boolean>() {
                    @Override
                    public Boolean call(CubeEmojiStructure structure) {
                        boolean isExist = false;
                        // A null structure (nothing collected yet) holds no file.
                        if (structure != null && structure.getCollects() != null && structure.getCollects().size() > 0) {
                            RealmList<CubeEmojiCollect> emojiCollectDataList = structure.getCollects();
                            for (CubeEmojiCollect cubeEmojiCollect : emojiCollectDataList) {
                                // Match is String.equals on the full stored path and stops at the
                                // first hit, so a relative or otherwise differently written path
                                // to the same file is not found.
                                if (cubeEmojiCollect.getPath().equals(emojiLocalPath)) {
                                    isExist = true;
                                    break;
                                }
                            }
                        }

                        return isExist;
                    }
                });
    }

    @Override
    public Observable<Boolean> insertToLocal(Context context, final String cachePath, String key, final String emojiLocalPath) {
        // The Boolean the repository emits is ignored: the copy runs on every emission, even a
        // false one, and the result only reflects the copy.
        return CubeEmojiRepository.getInstance().insertToLocal(key, emojiLocalPath)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean structure) {
                        try {
                            // Reads the whole cache file into memory through a 1024-byte buffer,
                            // then writes it to emojiLocalPath in a single write.
                            InputStream fis = new FileInputStream(cachePath);
                            //通道流转成字节流
                            byte[] buff = new byte[1024];
                            //读出到输出流
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            int len = 0;//读取长度
                            while ((len = fis.read(buff)) != -1) {//循环读取
                                baos.write(buff, 0, len);//不每次都用buff.length是因为会出现多读取的问题，因为最后一次不能填满数组了
                            }
                            //释放资源
                            baos.close();
                            byte[] bytes = baos.toByteArray();//输出流转成字节数组
                            File newFile = new File(emojiLocalPath);//准备输出到指定文件
                            // FileOutputStream creates the target or truncates an existing one, so
                            // an earlier emoji at this path is replaced; a missing parent
                            // directory throws and lands in the catch.
                            FileOutputStream fos = new FileOutputStream(newFile);//获取句柄
                            fos.write(bytes);//输出到指定文件
                            fos.close();//关闭资源
                            fis.close();
                        } catch (IOException e) {
                            // Copy failures are logged and false is emitted, since the target
                            // file may be missing or partly written.
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }
                });
    }

    @Override
    public Observable<Boolean> insertListToLocal(Context context, final List<String> cachePath, String key, final List<String> emojiLocalPath) {
        // Pairs files by index, cachePath.get(i) to emojiLocalPath.get(i), so both lists must be
        // in the same order and emojiLocalPath at least as long as cachePath.
        return CubeEmojiRepository.getInstance().insertListToLocal(key, emojiLocalPath)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean structure) {
                        // A file that fails to copy is skipped, the others are still copied,
                        // and the result is false.
                        boolean copied = true;
                        // Iterates over cachePath only; an empty cachePath copies nothing and
                        // emits true.
                        for (int i = 0; i < cachePath.size(); i++) {
                            try {
                                InputStream fis = new FileInputStream(cachePath.get(i));
                                //通道流转成字节流
                                byte[] buff = new byte[1024];
                                //读出到输出流
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                int len = 0;//读取长度
                                while ((len = fis.read(buff)) != -1) {//循环读取
                                    baos.write(buff, 0, len);//不每次都用buff.length是因为会出现多读取的问题，因为最后一次不能填满数组了
                                }
                                //释放资源
                                baos.close();
                                byte[] bytes = baos.toByteArray();//输出流转成字节数组
                                // Each target is opened only after its source has been fully read,
                                // so a source that cannot be opened leaves its target untouched.
                                File newFile = new File(emojiLocalPath.get(i));//准备输出到指定文件
                                FileOutputStream fos = new FileOutputStream(newFile);//获取句柄
                                fos.write(bytes);//输出到指定文件
                                fos.close();//关闭资源
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // For example, with three files where the second cannot be opened,
                                // the first and third are copied and false is emitted.
                                copied = false;
                            }
                        }
                        return copied;
                    }
                });
    }

}
