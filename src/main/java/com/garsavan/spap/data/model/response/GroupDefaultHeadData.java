/*
 * Carries a list of Faces entries, each holding three image strings, a numeric faceId and a type.
 * The toString methods nest, so printing the outer object prints every entry through
 * Faces.toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupDefaultHeadData
 */

public class GroupDefaultHeadData extends BaseData {

    public List<Faces> faces;

    /**
     * Faces is a non-static inner class, so constructing one directly needs an enclosing
     * GroupDefaultHeadData instance.
     */
    public class Faces extends BaseData {
       public String face; //底部切图
       public String lface;//格子图
       public String sface;//底部切图
       public int faceId; //头像编号
       public int type; //默认头像标识

        @Override
        public String toString() {
            return "Faces{" +
                    "face='" + face + '\'' +
                    ", lface='" + lface + '\'' +
                    ", sface='" + sface + '\'' +
                    ", faceId=" + faceId +
                    ", type=" + type +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GroupDefaultHeadData{" +
                "faces=" + faces +
                '}';
    }
}
