package com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity;

/**
 * A folder of the album as listed in the folder picker (passed to it as JSON): its name, the
 * number of pictures, and the cover picture's path and type.
 */
public class Catalogue {
    public String name;
    public int number;
    public String defaultImagePath;
    public String type;

    public Catalogue() {
    }

    public Catalogue(String name, int number, String defaultImagePath, String type) {
        this.name = name;
        this.number = number;
        this.defaultImagePath = defaultImagePath;
        this.type = type;
    }
}
