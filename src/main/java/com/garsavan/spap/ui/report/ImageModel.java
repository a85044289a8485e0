package com.garsavan.spap.ui.report;

import com.garsavan.spap.base.BaseData;

/**
 * Reply to an uploaded report picture: where the server keeps it.
 */
public class ImageModel extends BaseData {
    public String url;
}
