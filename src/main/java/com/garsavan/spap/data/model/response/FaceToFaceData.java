/*
 * Wraps one FaceToFace under the field group and prints it through its toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class FaceToFaceData extends BaseData{

    public FaceToFace group;

    @Override
    public String toString() {
        return "FaceToFaceData{" +
                "group=" + group +
                '}';
    }
}
