/*
 * Chat-panel button that opens mail for the peer in one-to-one chats. A click within 2000 ms of
 * the last accepted click is dropped.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.utils.StatisticUtils;

public class MailFunction extends BaseFunction {

    private String mCubeId;
    private long lastClickTimeStamp = 0;

    public MailFunction(String mCubeId) {
        super(R.drawable.ic_chat_mail_bg, R.string.chat_send_mail);
        this.mCubeId = mCubeId;
    }

    @Override
    public String getChatId() {
        return super.getChatId();
    }

    @Override
    public void onClick() {
        long nowTimeStamp = System.currentTimeMillis();
        // The timestamp starts at 0, so the first click always passes. For example, with a last
        // accepted click at 10,000 ms, a click at 11,500 (1,500 apart) is ignored and leaves the
        // timestamp unchanged.
        if (nowTimeStamp - lastClickTimeStamp < 2000) {
            return;
        }
        StatisticUtils.onEvent2(getActivity(), "A_C_Message_mail", "23消息聊天页-邮件");
        lastClickTimeStamp = nowTimeStamp;
        // The analytics event and timestamp are recorded before this check, so group-chat clicks
        // also count toward the 2000 ms window.
        if (getChatType() == CubeSessionType.P2P) {
            CubeUI.getInstance().getCubeDataProvider().startMail(getChatContainer().mChatActivity,mCubeId);
        }
    }
}
