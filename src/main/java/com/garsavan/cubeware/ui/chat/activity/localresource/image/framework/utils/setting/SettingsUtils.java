/*
 * Opens the system app-details settings screen for the given package so the user can change its
 * permissions, launching it for a result with request code 14.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.utils.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsUtils {

    /**
     * 跳转到ApplicationDetailsSettingsUI，便于用户处理Permission
     *
     * @param activity    activity
     * @param packageName packageName
     */
    public static void startMyApplicationDetailsForResult(Activity activity, String packageName) {
        Intent intent = new Intent();
        // The settings screen identifies the app by a URI of the form package:<name>.
        Uri packageURI = Uri.parse("package:" + packageName);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(packageURI);
        activity.startActivityForResult(intent,14);
    }
}
