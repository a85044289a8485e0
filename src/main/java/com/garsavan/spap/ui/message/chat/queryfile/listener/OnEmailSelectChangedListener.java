/*
 * Callback contract that hands over lists of CubeMessage to add or to remove.
 */
package com.garsavan.spap.ui.message.chat.queryfile.listener;

import com.garsavan.cubeware.data.model.CubeMessage;

import java.util.List;

public interface OnEmailSelectChangedListener {
    void addList(List<CubeMessage> list);

    void remove(List<CubeMessage> list);
}
