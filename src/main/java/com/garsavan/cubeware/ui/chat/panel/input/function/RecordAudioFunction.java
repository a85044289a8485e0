/*
 * Voice-recording button that hands the click to the input panel's navigation listener through
 * onSendRecordAudioListener. The chat id and type are read but not passed, so recording and
 * sending are up to the listener.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

public class RecordAudioFunction extends BaseFunction {
    protected InputPanel.OnBottomNavigationListener mOnBottomNavigationListener;

    @Override
    public String getChatId() {
        return super.getChatId();
    }

    @Override
    public CubeSessionType getChatType() {
        return super.getChatType();
    }

    public RecordAudioFunction(CubeSessionType chatType) {
        super(R.drawable.service_voice, R.string.record_audio);
    }

    /**
     * Only this constructor stores the listener that onClick calls. The one-argument form leaves
     * it unset.
     */
    public RecordAudioFunction(CubeSessionType chatType, InputPanel.OnBottomNavigationListener listener) {
        super(R.drawable.service_voice, R.string.record_audio);
        this.mOnBottomNavigationListener = listener;
    }

    @Override
    public void onClick() {
        final String chatId = getChatId();
        int chatType = getChatType().getType();
        mOnBottomNavigationListener.onSendRecordAudioListener();
    }

}
