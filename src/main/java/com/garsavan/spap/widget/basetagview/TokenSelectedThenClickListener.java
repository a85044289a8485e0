/*
 * Callback that receives an int mode and a token of type T.
 */
package com.garsavan.spap.widget.basetagview;

public interface TokenSelectedThenClickListener<T> {

    public void onSelectedThenClick(int mode, T token);
}
