/*
 * Builds multipart POST requests with OkGo and hands them to OkUpload as saved, started tasks
 * keyed by a tag; the response body is converted to a String.
 */
package com.garsavan.cubeware.utils;

import android.text.TextUtils;

import com.garsavan.cubeware.CubeUI;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadTask;

import java.io.File;
import java.util.Map;

/**
 * 上传队列(OkUpload)：multipart 表单上传文件，任务按 tag 管理
 */
public class QueueUploadUtil {

    private QueueUploadUtil() {
    }

    /**
     * 上传文件并开始
     *
     * @param url     上传地址
     * @param headers 请求头
     * @param params  表单字段
     * @param key     文件字段名，空时为 "file"
     * @param path    文件路径
     * @param tag     任务标记
     */
    public static UploadTask<String> upload(String url, Map<String, String> headers, Map<String, String> params,
                                            String key, String path, String tag) {
        PostRequest<String> request = OkGo.<String>post(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers are set one by one from the map; a null map sends none.
                request.headers(entry.getKey(), entry.getValue());
            }
        }
        if (params != null) {
            request.params(params);
        }
        // The file field is added after the form fields; an empty key falls back to "file".
        request.params(TextUtils.isEmpty(key) ? "file" : key, new File(path));
        request.converter(new StringConvert());
        return OkUpload.request(tag, request).save().start();
    }

    /**
     * 上传日志目录中的一个日志文件
     *
     * @param url      上传地址
     * @param fileName 日志文件名(或完整路径)
     */
    public static UploadTask<String> uploadLog(String url, String fileName) {
        File file = new File(fileName);
        // Relative names are resolved inside the "log" folder of the app resource path; absolute
        // paths are used as given.
        if (!file.isAbsolute()) {
            file = new File(CubeUI.getInstance().getAppResourcePath() + File.separator + "log", fileName);
        }
        PostRequest<String> request = OkGo.<String>post(url);
        request.params("file", file);
        request.converter(new StringConvert());
        // The fileName argument as passed, not the resolved path, becomes the task tag, so two
        // uploads of one name share a tag.
        return OkUpload.request(fileName, request).save().start();
    }
}
