/*
 * Sends a "shake" to the peer in one-to-one chats. Each peer is limited to one shake per 10
 * seconds through a timestamp kept by CubeSpUtil under that peer's id. onClick logs an analytics
 * event and checks the limit with isFastClick. When allowed, Shake_window builds a custom message,
 * vibrates the device and sends the message; otherwise a toast asks the user to wait.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import android.text.TextUtils;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.StatisticUtils;
import com.garsavan.cubeware.widgets.VibratorUtil;

import cube.service.message.CustomMessage;
import cube.service.message.MessageStatus;

public class ShakeFunction extends BaseFunction {
    /**
     * This is in milliseconds, so each peer gets at most one shake per 10 seconds.
     */
    private static final int MIN_CLICK_DELAY_TIME = 10000;
    @Override
    public String getChatId() {
        return super.getChatId();
    }
    public ShakeFunction() {
        super(R.drawable.selector_down_shake_bg, R.string.shake);
    }

    @Override
    public void onClick() {
        StatisticUtils.onEvent2(getActivity(),"A_C_shake","21消息聊天页-抖动");
        if (getChatType() == CubeSessionType.P2P) {
            if (isFastClick(getChatId())){
                Shake_window();
            }else {
                ToastUtil.showToast(getActivity(),"您发送的窗口抖动太 频繁，请稍后再试");
            }

        }
    }
    //防止连续点击
    public boolean isFastClick(String cubeId) {
        boolean canShake = false;
        long currentClickTime = System.currentTimeMillis();
        long stamp = CubeSpUtil.getShakeTimestemp(cubeId);
        if (currentClickTime - stamp >= MIN_CLICK_DELAY_TIME) {
            canShake = true;
            CubeSpUtil.setShakeTimestemp(cubeId,currentClickTime);
        }
        return canShake;
    }
    //发抖动消息
    private void Shake_window() {
        final String chatID = getChatId();
        // An empty chat id skips the whole send, but the rate-limit timestamp was already written.
        if (!TextUtils.isEmpty(chatID)) {
            CustomMessage customMessage = new CustomMessage(" ");
            customMessage.setTraceless(false);
            customMessage.setStatus(MessageStatus.Sending);
            customMessage.setSender(CubeSpUtil.getCubeUser().getCubeId());
            customMessage.setReceiver(chatID);
            // Expiry is 1000 × 60 × 60 × 24 = 86,400,000 ms, one day.
            customMessage.setExpires(1000 * 60 * 60 * 24);//抖一抖的消息有效时间一天
            customMessage.setBody("抖了一下");
            customMessage.setHeader("type", "chat");
            customMessage.setHeader("operate", "shake");
            //震动
            VibratorUtil.shake(300);
            // The local vibration runs before the send and whatever its outcome.
            MessageManager.getInstance().sendMessage(getActivity(),customMessage).subscribe(new OnNoneSubscriber());
        }
    }
}
