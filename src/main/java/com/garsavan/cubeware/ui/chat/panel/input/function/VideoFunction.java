/*
 * One-to-one video-call button. After camera and audio permission is granted, it stops if
 * FloatViewManager reports a reopenable one-to-one call for this chat. Otherwise, if
 * CallManager.checkConference passes, it hides the panel's extra layouts and opens P2PCallActivity
 * as an outgoing video call.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.utils.StatisticUtils;

public class VideoFunction extends BaseFunction {

    public VideoFunction(CubeSessionType chatType) {
        // The label follows the session type, as in VideoConferenceFunction, though onClick always
        // starts a one-to-one call.
        super(R.drawable.selector_chat_function_video_btn, (chatType == CubeSessionType.Group ? R.string.group_video : R.string.video_chat));
    }

    @Override
    public void onClick() {
        StatisticUtils.onEvent2(getActivity(), "A_C_video_call", "20消息聊天页-视频通话");
        RxPermissionUtil.requestCameraAndAudioPermission(getActivity(), "使用视频通话需要")
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean grant) {
                        // Unlike VideoConferenceFunction, a denied permission shows no message
                        // here.
                        if (grant) {
                            if (FloatViewManager.isP2pCanReOpen(getChatId(), 2)) {
                                return;
                            }

                            if (CallManager.checkConference(getChatId(), 2)) {
                                getInputPanel().hideAllLayout(true);
                                // CallStatus.VIDEO_OUTGOING marks this device as the caller.
                                P2PCallActivity.start(getActivity(), getChatId(), CallStatus.VIDEO_OUTGOING);
                            }
                        }
                    }
                });
    }
}
