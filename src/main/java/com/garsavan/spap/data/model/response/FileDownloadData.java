/*
 * Wraps a Data holding a single download count int; both classes are Serializable and print
 * through toString.
 */
package com.garsavan.spap.data.model.response;

import java.io.Serializable;

public class FileDownloadData implements Serializable{

    public Data data;

    /**
     * Non-static inner class, so it needs an enclosing FileDownloadData.
     */
    public class Data implements Serializable{

        public int donwloadCount;

        @Override
        public String toString() {
            return "Data{" +
                    "donwloadCount=" + donwloadCount +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FileDownloadData{" +
                "data=" + data +
                '}';
    }
}
