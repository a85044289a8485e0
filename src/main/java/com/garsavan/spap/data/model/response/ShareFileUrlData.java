package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 分享文件的url
 * <p>
 * Reply of getShareFileUrl: the link under which the shared file (name, size, fileId sent) can
 * be downloaded by whoever receives the share.
 */
public class ShareFileUrlData extends BaseData {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareFileUrlData{" +
                "url='" + url + '\'' +
                '}';
    }
}
