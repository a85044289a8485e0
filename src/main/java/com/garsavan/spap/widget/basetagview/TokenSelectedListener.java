/*
 * Callback that receives an int mode and a selected token of type T.
 */
package com.garsavan.spap.widget.basetagview;

public interface TokenSelectedListener<T> {

    public void onTokenSelectedListener(int mode, T token);
}
