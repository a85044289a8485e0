// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

/** Also told when the pick fails or is cancelled. */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
