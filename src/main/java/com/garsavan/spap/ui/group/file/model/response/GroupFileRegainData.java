/*
 * Holds the reply to restoring files: each Regain gives the id and name of one restored file.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

//还原文件返回的结果
public class GroupFileRegainData extends BaseData {

    public List<Regain> files;

    /**
     * Inner non-static class, so every Regain instance is bound to an enclosing
     * GroupFileRegainData.
     */
    public class Regain extends BaseData {
        public String fileId;
        public String fileName;
    }

}
