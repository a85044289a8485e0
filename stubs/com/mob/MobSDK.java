// Stand-in for MobSDK (com.mob, the base of ShareSDK), which no registry serves.
// It only keeps the application context for the ShareSDK stand-ins; nothing is sent anywhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
