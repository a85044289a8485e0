/*
 * Wraps a QueryFileViewModel as one entry of a sectioned list, or builds a header entry from a
 * title string. Three UI flags for checked state, checkbox visibility and download state sit on
 * top, start false, and are read and set through plain accessors.
 */
package com.garsavan.spap.data.model.viewmodel.chat;

import com.garsavan.cubeware.widgets.recyclerview.entity.SectionEntity;

public class QueryFileSectionViewModel extends SectionEntity<QueryFileViewModel> {

    private boolean isChecked;//该文件当前处于选中状态
    private boolean isCheckVisible;//选项框显示状态
    private boolean  isDownload;

    /**
     * Header constructor: passes the flag and title straight to SectionEntity, with no file
     * attached.
     */
    public QueryFileSectionViewModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item constructor for a row backed by one file.
     */
    public QueryFileSectionViewModel(QueryFileViewModel t) {
        super(t);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCheckVisible() {
        return isCheckVisible;
    }

    public void setCheckVisible(boolean checkVisible) {
        isCheckVisible = checkVisible;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

}
