/*
 * Flat record of a file's identity, location, hash, size and permission, plus transfer state such
 * as progress, an upload flag, a pause flag and expiry.
 */
package com.garsavan.spap.data.model.viewmodel;

public class FileInfo extends BaseViewModel {
    public String fileId;
    public String name;
    public String url;//云盘文件没有
    public String path;
    public String parentId;
    public String md5;
    public long sn;
    public long size;
    public String type;
    public int permission;
    public long progress;
    public boolean isUpload;
    public boolean pause;
    public long createTime;
    public long expires;
}
