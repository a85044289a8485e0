/*
 * Holds one district row as three public strings, with parent_code holding a parent row's code,
 * and serves as a picker item whose text is its name.
 */
package com.garsavan.spap.data.model.mine;

import com.drasalia.widget.wheelview.model.IPickerViewData;

/**
 *  地址表实体
 */
public class DistrictModel implements IPickerViewData{

    /**
     * 编号
     */
    public String code;
    /**
     * 名称
     */
    public String name;
    /**
     * 父编号
     */
    public String parent_code;

    @Override
    public String getPickerViewText() {
        // The picker text is the name alone; code and parent_code are left out.
        return name;
    }

    @Override
    public String toString() {
        return "DistrictModel{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", parent_code='" + parent_code + '\'' +
                '}';
    }
}
