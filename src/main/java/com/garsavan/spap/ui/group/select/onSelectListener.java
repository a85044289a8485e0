/*
 * Callback that receives the contact a user has just selected.
 */
package com.garsavan.spap.ui.group.select;

import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;

public interface onSelectListener {
    void onSelected(FriendLastViewModel lastModel);
}
