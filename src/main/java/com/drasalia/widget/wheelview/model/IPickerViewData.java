/*
 * Lets picker items supply their own wheel text instead of toString().
 */
package com.drasalia.widget.wheelview.model;

/**
 * 选择器的一项：getPickerViewText 是滚轮上显示的文字
 */
public interface IPickerViewData {

    String getPickerViewText();
}
