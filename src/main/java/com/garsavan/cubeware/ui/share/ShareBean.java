package com.garsavan.cubeware.ui.share;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What is shared to another app (WeChat, QQ ...): title, text, link, and a picture by address or
 * file or in memory, or a file.
 */
public class ShareBean implements Serializable {
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;
    private String filePath;
    /** a picture in memory; not kept when the bean is serialized */
    private transient Bitmap imageData;
    private String comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
