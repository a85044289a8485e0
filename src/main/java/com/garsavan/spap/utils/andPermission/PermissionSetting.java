package com.garsavan.spap.utils.andPermission;

import android.content.Context;

/**
 * 权限被拒绝后去设置页的入口
 * <p>
 * Holds the screen (context) from which the app's settings page would be opened when a permission
 * was refused for good.
 */
public class PermissionSetting {

    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }
}
