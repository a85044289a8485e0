/*
 * Serializable record for one shared file in a group: file id and name, owning group, uploader,
 * module, parent id, permission, download count, size and two timestamps. The fields are private
 * and the class declares no constructor or accessor, so values can only be set through reflection
 * or deserialization. toString prints every field.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;

/**
 * 描述:群共享文件列表item
 */
public class CubeGroupFileViewModel implements Serializable {

    private int fileId;
    private String fileName;
    private int groupId;
    private int uploader;
    private int module;//文件所在模块（GroupFileModule）
    private int parentId;
    private int permission;
    private int downCount;
    /**
     * The size is kept as text, not as a numeric byte count.
     */
    private String fileSize;
    private long createTime;
    private long updateTime;


    @Override
    public String toString() {
        return "CubeGroupFileViewModel{" +
                "fileId=" + fileId +
                ", fileName='" + fileName + '\'' +
                ", groupId=" + groupId +
                ", uploader=" + uploader +
                ", module=" + module +
                ", parentId=" + parentId +
                ", permission=" + permission +
                ", downCount=" + downCount +
                ", fileSize='" + fileSize + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
