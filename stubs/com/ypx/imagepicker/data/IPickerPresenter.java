// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves.
// The app's look-and-feel hooks of the picker. The stand-in picks through the system picker, so
// it only uses tip() to tell the user why a pick did not work.
package com.ypx.imagepicker.data;

import android.content.Context;
import android.widget.Toast;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
    default void tip(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
