/*
 * Holds a group id and its mute-notifications setting as an int.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class GroupNotificationViewModel extends BaseViewModel {
    public String groupId;
    public int muteNotifications;
}
