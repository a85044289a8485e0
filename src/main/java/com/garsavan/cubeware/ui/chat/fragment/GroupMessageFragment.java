/*
 * Extends the chat message screen for group chats with a banner that announces an ongoing group
 * conference and lets the user join it. After the base view is built, the group-master flag is
 * loaded asynchronously, and the conference for the chat id is queried through CallManager. Each
 * result goes to handleQureyedConference, which either hides the banner or picks its icon, text
 * and click action by conference type. The bus events "event_unread_group_call" and
 * "event_no_conference" re-run or clear the banner, and "event_group_add_or_del_manager" updates
 * the master flag. Tapping the banner asks for audio permission before the matching call activity
 * is opened.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallActivity;
import com.garsavan.cubeware.ui.call.group.sfu.GroupVideoCallActivity;
import com.garsavan.cubeware.ui.screen.activity.ShareScreenActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeEngine;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceType;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 群聊界面
 */
public class GroupMessageFragment extends MessageFragment{
    /**
     * Banner view looked up in onViewCreated; every callback that shows or hides the banner writes
     * to it, so it must be assigned before the first query is issued.
     */
    private TextView mTipView;//群会议提示
    /**
     * Starts false and stays false until the asynchronous master check returns or a manager-change
     * event arrives.
     */
    private boolean isMaster = false;//是否为群主
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //判断是否为群主
        Subscription accountSub = CubeUI.getInstance().getCubeDataProvider().checkIsGroupMaster(mChatId)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        isMaster = aBoolean;
                    }
                });
        mRxManager.add(accountSub);

        // Assigned before showGroupCallTip runs, because both of its callbacks touch the view.
        mTipView = (TextView) mRootView.findViewById(R.id.group_call_tip);
        showGroupCallTip();

        mInputPanel.addAtPop();

        mRxManager.on("event_unread_group_call", new Action1<Object>() {
            @Override
            public void call(Object o) {
                showGroupCallTip();
            }
        });
        mRxManager.on("event_no_conference", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Passing null makes the handler take its first branch and hide the banner.
                handleQureyedConference(null);
            }
        });
        //add or del manager
        mRxManager.on("event_group_add_or_del_manager", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Payloads that are not a Boolean are ignored and leave the flag unchanged; true
                // grants master status and false clears it.
                if (o instanceof Boolean) {
                    if((Boolean)o){
                        isMaster = true;
                    }else{
                        isMaster = false;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showGroupCallTip() {
        // onSucceed hands the conference to the shared handler, while onExistent hides the banner
        // directly, as the conference does not exist in that case.
        CallManager.getInstance().queryConference(mChatId, new CallManager.ConferenceCallback() {
            @Override
            public void onSucceed(Conference conference) {
                handleQureyedConference(conference);

            }

            @Override
            public void onExistent() {
                //会议不存在，隐藏
                mTipView.setVisibility(View.GONE);
            }
        });
    }


    //处理群会议回调
    private void handleQureyedConference(final Conference conference){
        // A missing conference hides the banner and skips all the lookups below.
        if(conference==null){
            //不存在则隐藏
            mTipView.setVisibility(View.GONE);
            return;
        }
        // Looks up the current user's entry in the conference by the cube id of the saved user; it
        // may be null if the user is not a member.
        Conference.Member selfMember = conference.getMember(CubeSpUtil.getCubeUser().getCubeId());
        Conference inConference = CubeEngine.getInstance().getSession().getConference();

        //已经加入
        if (CubeEngine.getInstance().getSession().isCalling()
                && selfMember != null
                && selfMember.joined
                && inConference != null
                && inConference.getBindGroupId().equals(mChatId)) {

            // Hidden only when all of these hold: the session is in a call, the user's member
            // entry exists and is joined, and the session's active conference is bound to this
            // same group id.
            mTipView.setVisibility(View.GONE);
            return;
        }

        //会议成员数为0时隐藏横幅
        if(conference.getMemberSize()==0 && conference.getAllMember().size() == 0){
            // Both counts must be zero to hide the banner; if either getMemberSize or the member
            // list is non-zero, the banner is still shown.
            LogUtil.d("zzx_group_video_tip", "横幅消失：成员数为0");
            mTipView.setVisibility(View.GONE);
            return;
        }
        // Icon and text depend on the conference type; for most types the text is filled with the
        // member-list size, so three members formats call_now_num with 3. The final else sets only
        // an icon and keeps whatever text was shown before.
        int drawableId;
        if(conference.getConferenceType() == ConferenceType.VideoCall){
            drawableId = R.drawable.ic_video_group_call;
            mTipView.setText(getString(R.string.call_now_num, conference.getAllMember().size()));
        }else if(conference.getConferenceType() == ConferenceType.VoiceCall || conference.getConferenceType() == ConferenceType.SFU_VOICE_CONFERENCE){
            drawableId = R.drawable.ic_audio_group_call;
            mTipView.setText(getString(R.string.call_now_num, conference.getAllMember().size()));
        }else if(conference.getConferenceType() == ConferenceType.ShareScreen){
            drawableId = R.drawable.ic_remote_desktop_group_call;
            mTipView.setText(getString(R.string.call_screen_share_now_num, conference.getAllMember().size()));
        }else if(conference.getConferenceType() == ConferenceType.VoiceDeskTop){
            drawableId = R.drawable.ic_remote_desktop_group_call;
            // The text for this type is set later, on the main thread, once the founder's user
            // record loads; a non-empty remark name wins over the user name.
            CubeUserRepository.getInstance().queryUser(conference.getFounder(),false)
                    .compose(RxSchedulers.<CubeUser>io_main())
                    .subscribe(new OnNextSubscriber<CubeUser>() {
                        @Override
                        public void onNext(CubeUser cubeUser) {
                            mTipView.setText(getString(R.string.start_share_screen, TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName()));
                        }
                    });
        }else if(conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL){
            drawableId = R.drawable.video_call_tip;
            mTipView.setText(getString(R.string.call_video_now_num, conference.getAllMember().size()));
        }else {
            drawableId = R.drawable.video_call_tip;
        }

        Drawable mp3 = getResources().getDrawable(drawableId);
        // 这一步必须要做,否则不会显示.
        mp3.setBounds(0, 0, mp3.getMinimumWidth(), mp3.getMinimumHeight());
        mTipView.setCompoundDrawables(mp3, null, null, null);
        mTipView.setVisibility(View.VISIBLE);
        // A new listener is set on every refresh, so a tap always uses the conference from the
        // latest query.
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissionUtil.requestAudioPermission(getActivity()).subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {

                            // If FloatViewManager reports that the conference can be reopened for
                            // this chat, no new activity is started; the check always passes
                            // VoiceCall, whatever the real type is.
                            if(FloatViewManager.isConferenceCanReOpen(mChatId,ConferenceType.VoiceCall)){
                                return;
                            }
                            // ShareScreen opens ShareScreenActivity in remote-desktop join mode,
                            // SFU_VIDEO_CALL opens GroupVideoCallActivity, and every other type,
                            // VoiceDeskTop included, opens GroupCallActivity in group-call join
                            // mode.
                            if(conference.getConferenceType()==ConferenceType.ShareScreen) {
                                ShareScreenActivity.start(getContext(),
                                        mChatId,
                                        conference,
                                        conference.getFounder(),
                                        CallStatus.REMOTE_DESKTOP_JOIN);
                            }else if(conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL){
                                GroupVideoCallActivity.startFromTip(getContext(),
                                        conference);
                            }else{
                                //音频和视频会议使用同一个activity
                                GroupCallActivity.start(getContext(),
                                        mChatId,
                                        conference,
                                        conference.getFounder(),
                                        CallStatus.GROUP_CALL_JOIN);
                            }

                        } else {
                            // A denied permission only shows a toast and opens nothing.
                            ToastUtil.showToast(R.string.request_camera_audio_permission);
                        }
                    }
                });
            }
        });

    }

    /**
     * ***************************** 启动/初始化 ********************************
     */

    public static GroupMessageFragment newInstance(CubeSessionType type, Bundle bundle) {
        // The caller must pass a non-null bundle, since the session type is written into it before
        // it becomes the fragment's arguments.
        AppConstants.mIsIntoServiceNumberMessageList = false;
        GroupMessageFragment fragment = new GroupMessageFragment();
        bundle.putSerializable("chat_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 发送消息后的回调
     *
     * @return true 继续发送到服务器，false 不发送到服务器
     */
    @Override
    public boolean onMessageSend(CubeMessage cubeMessage) {
        return super.onMessageSend(cubeMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach the base class handler.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isAllowSendMessage(CubeMessage cubeMessage) {
        return true;
    }
}
