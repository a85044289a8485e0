/*
 * Holds the app's private configuration preferences and builds the on-disk folder layout for
 * stored resources. The preferences are opened once, when the class is first used, so CubeUI's
 * context must already be set by then. Each path getter goes through getResourcePath, which
 * recreates any missing folders before returning.
 */
package com.garsavan.cubeware.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.FileUtil;
import com.garsavan.cubeware.CubeUI;

import java.io.File;
import java.util.Objects;

public class ConfigSP {
    private static SharedPreferences sp;

    static {
        // With no context, class initialization fails with this message, and any later use of
        // ConfigSP fails as well.
        Objects.requireNonNull(CubeUI.getInstance().getContext(),
                "Context is null, Initialize Context before using the SpUtil");
        sp = CubeUI.getInstance().getContext().getSharedPreferences("spap_config", Context.MODE_PRIVATE);
    }

    /**
     * 获取资源存储路径
     */
    public static String getResourcePath() {
        String dirPath = FileUtil.getFilePath(CubeUI.getInstance().getContext(), "spap");
        // Runs on every call, so folders deleted while the app runs are recreated the next time
        // any path is requested.
        initFileDir(dirPath);
        return dirPath;
    }

    /**
     * 获取文件存储路径
     */
    public static String getFilePath() {
        // Paths are built by appending a child name to the root, e.g. root + "/file", matching a
        // folder that initFileDir created.
        return getResourcePath() + File.separator + "file";
    }

    /**
     * 获取图片存储路径
     */
    public static String getImagePath() {
        return getResourcePath() + File.separator + "image";
    }

    /**
     * 获取图片缩略图存储路径
     */
    public static String getThumbPath() {
        return getResourcePath() + File.separator + ".thumb";
    }

    /**
     * 指定目录下创建文件夹
     * 文件夹结构 spap/log , spap/image, spap/file, spap/.thumb
     *
     * @param rootPath 根路径
     */
    private static void initFileDir(String rootPath) {
        // mkdirs also creates any missing parents of the root. The log folder is created too,
        // although no getter here returns its path.
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        File childFile = new File(rootFile, "log");
        if (!childFile.exists()) {
            childFile.mkdirs();
        }
        childFile = new File(rootFile, "image");
        if (!childFile.exists()) {
            childFile.mkdirs();
        }
        childFile = new File(rootFile, "file");
        if (!childFile.exists()) {
            childFile.mkdirs();
        }
        childFile = new File(rootFile, ".thumb");
        if (!childFile.exists()) {
            childFile.mkdirs();
        }
    }
}
