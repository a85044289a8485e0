package com.garsavan.spap.ui.find.applet;

import com.garsavan.spap.data.sp.ConfigSP;

import java.io.File;

/**
 * Where applets are unpacked: one folder per applet id under APPLET_PATH, holding the applet's app.json.
 */
public class AppletConstants {

    public static final String APPLET_PATH = ConfigSP.getResourcePath() + File.separator + "applet" + File.separator;

    /**
     * An applet is usable when its folder was unpacked and holds its app.json.
     */
    public static boolean checkAppletValied(String appId) {
        File dir = new File(APPLET_PATH + appId);
        return dir.isDirectory() && new File(dir, "app.json").isFile();
    }
}
