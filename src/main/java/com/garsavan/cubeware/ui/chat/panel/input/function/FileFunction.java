/*
 * On tap, forwards to the chat screen's onSendFileListener callback given at construction; the
 * picker itself lives there.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

/**
 * Send-a-file entry (service-number chats); the chat screen opens the file picker.
 */
public class FileFunction extends BaseFunction {
    protected InputPanel.OnBottomNavigationListener mOnBottomNavigationListener;

    public FileFunction(CubeSessionType chatType, InputPanel.OnBottomNavigationListener listener) {
        super(R.drawable.service_file, R.string.file);
        this.mOnBottomNavigationListener = listener;
    }

    @Override
    public void onClick() {
        // With no listener the tap does nothing.
        if (mOnBottomNavigationListener != null) {
            mOnBottomNavigationListener.onSendFileListener();
        }
    }
}
