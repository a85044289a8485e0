package com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting;

import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;

/**
 * Settings of the album screen for the current pick (process-wide; EasyPhotos sets them before
 * the album opens).
 */
public class Setting {
    /** most pictures that can be picked */
    public static int count = 9;
    /** draws the thumbnails */
    public static GlideEngine imageEngine = GlideEngine.getInstance();
    /** whether the "send original" box is ticked */
    public static boolean selectedOriginal = false;
    /** whether GIFs are shown as animations in the album */
    public static boolean showGif = true;
    /** whether videos are offered too */
    public static boolean showVideo = true;
    /** whether pictures are offered */
    public static boolean showPhoto = true;
    /** the album was opened from mail writing (attachments, no "original" box) */
    public static boolean isWriteMail = false;
    /** whether the album offers a camera tile */
    public static boolean isShowCamera = false;

    public static void clear() {
        count = 9;
        selectedOriginal = false;
        showGif = true;
        showVideo = true;
        showPhoto = true;
        isWriteMail = false;
        isShowCamera = false;
    }
}
