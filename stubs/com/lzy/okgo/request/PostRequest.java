// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a POST request, sent as a
// multipart form when it has files, as a url-encoded form otherwise, or with a given body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final long serialVersionUID = 1L;

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private transient RequestBody requestBody;
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) params.put(key, file);
        }
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> upString(String string) {
        requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, string);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        requestBody = body;
        return this;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    protected RequestBody generateRequestBody() {
        // This stub has no isSpliceUrl option, so a POST never copies its parameters into the URL
        // as OkGo can.
        if (requestBody != null) {
            return requestBody;
        }
        if (params.hasFiles() || isMultipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    // The part's file name and media type always come from the File itself, where
                    // OkGo lets a caller give both for each file.
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }
}
