/*
 * Callbacks for category events, one each for create, remark, delete, contact move and refresh.
 */
package com.garsavan.spap.listener;

public interface OnCategoryListener {

    void onCreateCategory(String category);

    void onRemarkCategory(String category, String name);

    void onDeletedCategory(String category);

    void onContactMove(long contactId, String fromCategory, String toCategory);

    void onRefreshCategory();
}
