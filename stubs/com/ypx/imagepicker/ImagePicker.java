// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves.
// Picking works through the system picker (ACTION_GET_CONTENT), not the library's own screens.
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.IPickerPresenter;

public class ImagePicker {
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
