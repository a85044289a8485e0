/*
 * Serializable bundle of a package list together with a token and a cube id, all set at once by
 * the constructor.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;
import java.util.List;

public class SettingIntentData implements Serializable {

    public List<ExpressionListData.ExpressionData> data;
    public String token;
    public String cubeId;

    public SettingIntentData(List<ExpressionListData.ExpressionData> data, String token, String cubeId) {
        this.data = data;
        this.token = token;
        this.cubeId = cubeId;
    }

    /**
     * The string form includes only the data list; token and cubeId are left out.
     */
    @Override
    public String toString() {
        return "SettingIntentData{" +
                "data=" + data +
                '}';
    }
}
