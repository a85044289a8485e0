/*
 * Adds a Progress record and a total size to FileMessage; GroupFileUtil reads the Progress in
 * place of the base message's own status and file.
 */
package com.garsavan.spap.ui.group.file.model;

import com.lzy.okgo.model.Progress;

import cube.service.message.FileMessage;

/**
 * 描述：在FileMessage的基础上，增加了进度属性
 */

public class GroupFileMessage extends FileMessage {
    private Progress process;
    private long totalSize;

    public Progress getProcess() {
        return process;
    }

    public void setProcess(Progress process) {
        this.process = process;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
