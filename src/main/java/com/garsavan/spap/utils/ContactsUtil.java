/*
 * Shows a device label in a TextView, prefixing the device name with a tag chosen by numeric
 * device type.
 */
package com.garsavan.spap.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ContactsUtil {

    private static int DEFAULT = 0;
    private static int WINDOWS = 1;
    private static int MAC = 2;
    private static int ADNROID = 3;
    private static int IPHONE = 4;
    private static int IPAD = 5;
    private static int SURFACE = 6;

    public static void setDeviceType(int deviceType, String deviceName, TextView textView) {
        // The view is hidden only for type 0 with an empty or null name; every other combination
        // shows it.
        if(deviceType == 0 && TextUtils.isEmpty(deviceName)){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        if (deviceType == DEFAULT) {
            // A null name is concatenated as the text "null".
            textView.setText("" + deviceName);
        } else if (deviceType == WINDOWS) {
            textView.setText("[电脑在线]" + deviceName);
        } else if (deviceType == MAC) {
            textView.setText("[Mac在线]" + deviceName);
        } else if (deviceType == ADNROID) {
            textView.setText("[Android在线]" + deviceName);
        } else if (deviceType == IPHONE) {
            textView.setText("[iPhone在线]" + deviceName);
        } else if (deviceType == IPAD) {
            textView.setText("[IPAD在线]" + deviceName);
        } else if (deviceType == SURFACE) {
            // Types outside 0 to 6 leave the existing text untouched, though visibility was
            // already updated above.
            textView.setText("[surface在线]" + deviceName);
        }
    }
}
