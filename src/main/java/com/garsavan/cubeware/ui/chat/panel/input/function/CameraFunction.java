/*
 * On tap, forwards to the chat screen's onCameraListener callback given at construction; this
 * class opens nothing itself.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

/**
 * Take-a-picture entry (service-number chats); the chat screen opens the camera.
 */
public class CameraFunction extends BaseFunction {
    protected InputPanel.OnBottomNavigationListener mOnBottomNavigationListener;

    public CameraFunction(CubeSessionType chatType, InputPanel.OnBottomNavigationListener listener) {
        super(R.drawable.service_camera, R.string.take_photo);
        this.mOnBottomNavigationListener = listener;
    }

    @Override
    public void onClick() {
        // With no listener the tap does nothing.
        if (mOnBottomNavigationListener != null) {
            mOnBottomNavigationListener.onCameraListener();
        }
    }
}
