package com.garsavan.expression.utils;

import com.drasalia.utils.ZipUtil;
import com.drasalia.utils.log.LogUtil;

import java.io.IOException;

/**
 * 解压工具：unzipFile 把压缩包解压到目标目录，成功后回调 ZipResult.zipOnSuccess。
 * The unzipping itself is com.drasalia.utils.ZipUtil's (on a background thread); a failed unzip
 * is logged and reported through ZipResult.zipOnFail.
 */
public class ZipUtils {

    private static final String TAG = "ZipUtils";
    private static final ZipUtils INSTANCE = new ZipUtils();

    private ZipResult mResult;

    public interface ZipResult {
        void zipOnSuccess();

        default void zipOnFail() {
        }
    }

    public static ZipUtils getInstance() {
        return INSTANCE;
    }

    public ZipUtils init(ZipResult result) {
        mResult = result;
        return this;
    }

    /**
     * @throws IOException when the zip file does not exist or the target folder cannot be made
     */
    public void unzipFile(final String zipPath, final String targetDir) throws IOException {
        final ZipResult result = mResult;
        ZipUtil.getInstance().init(new ZipUtil.ZipResult() {
            @Override
            public void zipOnSuccess() {
                if (result != null) {
                    result.zipOnSuccess();
                }
            }

            @Override
            public void zipOnFail() {
                LogUtil.e(TAG, "unzip failed: " + zipPath);
                if (result != null) {
                    result.zipOnFail();
                }
            }
        }).unzipFile(zipPath, targetDir);
    }
}
