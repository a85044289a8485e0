/*
 * Image button that hands the click to the input panel's navigation listener. It asks for an image
 * send through onSendImageListener with a null argument.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

public class PhotoFunction extends BaseFunction {
    protected InputPanel.OnBottomNavigationListener mOnBottomNavigationListener;

    @Override
    public String getChatId() {
        return super.getChatId();
    }

    @Override
    public CubeSessionType getChatType() {
        return super.getChatType();
    }


    public PhotoFunction(CubeSessionType chatType) {
        super(R.drawable.service_photo, R.string.photo);
    }

    /**
     * Only this constructor stores the listener, and onClick calls that listener directly.
     */
    public PhotoFunction(CubeSessionType chatType, InputPanel.OnBottomNavigationListener listener) {
        super(R.drawable.service_photo, R.string.photo);
        this.mOnBottomNavigationListener = listener;
    }

    @Override
    public void onClick() {
        final String chatId = getChatId();
        int chatType = getChatType().getType();
        // The chat id and type read above are not passed here, so the listener decides where the
        // image goes.
        mOnBottomNavigationListener.onSendImageListener(null);
    }
}
