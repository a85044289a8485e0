// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves.
// A platform only knows its name and whether its client app is installed; nothing is shared
// through a vendor service.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.mob.MobSDK;

public abstract class Platform {
    public abstract String getName();

    /** Package of the platform's client app, used by {@link #isClientValid()}. */
    protected abstract String getClientPackage();

    /** True when the platform's client app is installed on the device. */
    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The content of one share, as ShareSDK takes it. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imagePath;
        private Bitmap imageData;
        private String imageUrl;
        private String url;
        private String comment;
        private String site;
        private String siteUrl;
        private int shareType;
        /** Mini-program share (shareType 11): the mini program's original id and page path. */
        private String wxUserName;
        private String wxPath;

        public void setTitle(String title) { this.title = title; }
        public String getTitle() { return title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getTitleUrl() { return titleUrl; }
        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public String getImagePath() { return imagePath; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public Bitmap getImageData() { return imageData; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImageUrl() { return imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public String getUrl() { return url; }
        public void setComment(String comment) { this.comment = comment; }
        public String getComment() { return comment; }
        public void setSite(String site) { this.site = site; }
        public String getSite() { return site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public String getSiteUrl() { return siteUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public int getShareType() { return shareType; }
        public void setWxUserName(String wxUserName) { this.wxUserName = wxUserName; }
        public String getWxUserName() { return wxUserName; }
        public void setWxPath(String wxPath) { this.wxPath = wxPath; }
        public String getWxPath() { return wxPath; }
    }
}
