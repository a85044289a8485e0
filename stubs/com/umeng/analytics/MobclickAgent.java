// Stand-in for Umeng analytics (com.umeng.analytics), which no registry serves.
// Analytics are not rebuilt: every call records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void reportError(Context context, String error) {
    }
}
