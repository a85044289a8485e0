// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves: why a pick failed.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL(-26883, "取消选择"),
    MEDIA_NOT_FOUND(-26884, "没有找到媒体文件"),
    PRESENTER_NOT_FOUND(-26885, "presenter 不能为空"),
    OTHER(-26886, "选择失败");

    private final int code;
    private final String message;

    PickerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
