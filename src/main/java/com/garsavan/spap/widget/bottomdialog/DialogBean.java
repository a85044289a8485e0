package com.garsavan.spap.widget.bottomdialog;

/**
 * One entry of a bottom share dialog: its icon, its title and the platform (SharePlatform name,
 * or "spap" / "copy" for sharing inside the app and copying the link) it stands for.
 */
public class DialogBean {

    private int resourceId;
    private String title;
    private String platform;

    public DialogBean(int resourceId, String title, String platform) {
        this.resourceId = resourceId;
        this.title = title;
        this.platform = platform;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getPlatform() {
        return platform;
    }
}
