/*
 * Video-call button that, despite its name, only opens a multi-party video call in group chats. It
 * requests camera and audio permission, and if granted it stops when FloatViewManager reports an
 * SFU video conference for this chat. Otherwise it asks CallManager.checkConference, hides the
 * panel's extra layouts and, for group sessions, opens member selection. A denial shows a toast.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.ui.call.group.sfu.SelectGroupMemberActivity;
import com.garsavan.cubeware.utils.StatisticUtils;

import cube.service.conference.ConferenceType;

public class VideoConferenceFunction extends BaseFunction {

    public VideoConferenceFunction(CubeSessionType chatType) {
        // The label depends on the session type: group chats show group_video, and all other types
        // show video_chat.
        super(R.drawable.selector_chat_function_video_btn, (chatType == CubeSessionType.Group ? R.string.group_video : R.string.video_chat));
    }

    @Override
    public void onClick() {
        StatisticUtils.onEvent2(getActivity(), "A_C_video_call", "20消息聊天页-视频通话");
        RxPermissionUtil.requestCameraAndAudioPermission(getActivity(), "使用视频通话需要")
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean grant) {
                        if (grant) {
                            // When this returns true, the click goes no further.
                            if (FloatViewManager.isConferenceCanReOpen(getChatId(), ConferenceType.SFU_VIDEO_CALL)) {
                                return;
                            }

                            // This passes 4 where VideoFunction passes 2 for one-to-one calls.
                            if (CallManager.checkConference(getChatId(), 4)) {
                                getInputPanel().hideAllLayout(true);
                                // For non-group sessions the panel is hidden, but no call screen
                                // opens.
                                if (getChatType() == CubeSessionType.Group) {
                                    //群音视频通话
                                    SelectGroupMemberActivity.start(getActivity(), getChatId(), null);
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity().getString(R.string.request_camera_audio_permission));
                        }
                    }
                });
    }
}
