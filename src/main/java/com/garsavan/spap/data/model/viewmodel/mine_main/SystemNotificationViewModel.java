/*
 * Holds notification and privacy switches as public flags plus a free-text do-not-disturb
 * interval; it implements Serializable directly rather than extending BaseViewModel.
 */
package com.garsavan.spap.data.model.viewmodel.mine_main;

import java.io.Serializable;

public class SystemNotificationViewModel implements Serializable {

    public boolean isOpenInputStatus;

    public boolean isNewMessageAlert;

    public boolean isSound;
    public boolean isEmailDisturb;

    public boolean isVibrate;

    public boolean isNotDisturb;

    public String notDisturbInterval;

    public boolean isFriendVerify;
    public boolean isgroupVerify;

    public boolean isSearchMobile;
    public boolean isShowFull;


}
