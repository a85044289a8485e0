package com.garsavan.cubeware.widgets.imagepager;

import java.io.Serializable;

/**
 * A picture of the picture pager.
 */
public interface CustomImageSizeModel extends Serializable {
    /**
     * Where to load the picture from: its local file when that exists, else its url.
     */
    String getFileUrl();
}
