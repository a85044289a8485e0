/*
 * Starts a voice call on tap, behind an audio permission request. If the user denies it, a toast
 * is shown; otherwise the chat type picks the group or the one-to-one branch. Each branch first
 * checks whether an existing call of this chat can be reopened and then stops. Otherwise, only
 * when CallManager.checkConference passes does it hide the input panel and open the call screen.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.ui.call.group.addgroupcall.AddGroupCallActivity;
import com.garsavan.cubeware.utils.StatisticUtils;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;

import java.util.ArrayList;

import cube.service.conference.ConferenceType;

/**
 * Voice call entry: a one-to-one voice call in a one-to-one chat, a group voice call (choosing the
 * members first) in a group. A call of this chat that is still running is reopened instead.
 */
public class AudioFunction extends BaseFunction {

    public AudioFunction(CubeSessionType chatType) {
        // The icon is the same for every chat; only the title depends on whether the chat is a
        // group.
        super(R.drawable.selector_chat_function_audio_btn, (chatType == CubeSessionType.Group ? R.string.group_voice : R.string.voice_chat));
    }

    @Override
    public void onClick() {
        // The statistics event is logged on every tap, before permission is known.
        StatisticUtils.onEvent2(getActivity(), "A_C_voice_call", "19消息聊天页-语音通话");
        RxPermissionUtil.requestAudioPermission(getActivity())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean grant) {
                        // When permission is denied, the only thing that happens is a toast.
                        if (!grant) {
                            ToastUtil.showToast(getActivity().getString(R.string.request_camera_audio_permission));
                            return;
                        }
                        if (getChatType() == CubeSessionType.Group) {
                            if (FloatViewManager.isConferenceCanReOpen(getChatId(), ConferenceType.VoiceCall)) {
                                return;
                            }
                            // Starts the member chooser with an empty preselected list, as a voice
                            // call.
                            if (CallManager.checkConference(getChatId(), 3)) {
                                getInputPanel().hideAllLayout(true);
                                AddGroupCallActivity.start(getActivity(), getChatId(), ConferenceType.VoiceCall.type, new ArrayList<String>(), true);
                            }
                        } else {
                            if (FloatViewManager.isP2pCanReOpen(getChatId(), 1)) {
                                return;
                            }
                            // In any chat that is not a group, a one-to-one outgoing audio call is
                            // opened with the chat id as the peer.
                            if (CallManager.checkConference(getChatId(), 1)) {
                                getInputPanel().hideAllLayout(true);
                                P2PCallActivity.start(getActivity(), getChatId(), CallStatus.AUDIO_OUTGOING);
                            }
                        }
                    }
                });
    }
}
