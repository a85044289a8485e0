/*
 * Holds one package picture (package id, key, name, URL and local path) for the emoticon listener.
 * Because it is Serializable, it can travel as a Serializable extra in an Intent or Bundle.
 */
package com.garsavan.cubeware.ui.chat.panel.input.emoticon;

import java.io.Serializable;

/**
 * One picture of an emoji package (sticker), sent as a "customemoji" text message.
 */
public class StickerItem implements Serializable {
    private String key;
    private String packgeId;
    private String name;
    private String url;
    private String path;

    /**
     * The no-argument constructor leaves every field null until the setters fill them.
     */
    public StickerItem() {
    }

    /**
     * Arguments come in the order package id, key, name, URL, path, which differs from the order
     * of the fields.
     */
    public StickerItem(String packgeId, String key, String name, String url, String path) {
        this.packgeId = packgeId;
        this.key = key;
        this.name = name;
        this.url = url;
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPackgeId() {
        return packgeId;
    }

    public void setPackgeId(String packgeId) {
        this.packgeId = packgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Local file of the picture, when the package is downloaded.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
