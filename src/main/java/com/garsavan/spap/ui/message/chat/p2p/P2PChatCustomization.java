/*
 * Sets up the one-to-one chat screen: a title detail button, a top button that sends a
 * verification request, and avatar tap routing. The constructor makes this instance the only
 * one-to-one listener in CubeUI's shared list, so later avatar events reach the newest instance.
 * Avatar taps resolve the peer id from the message, then open the personal center, a group member
 * detail after two lookups, or a contact detail. Subclasses change typ after this constructor
 * runs; the detail button reads typ only when clicked, so it sees their value.
 */
package com.garsavan.spap.ui.message.chat.p2p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.ChatEventListener;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.message.chat.p2p.detail.P2PChatDetailActivity;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;
import com.garsavan.spap.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class P2PChatCustomization extends ChatCustomization implements ChatEventListener {

    private static final String TAG = P2PChatCustomization.class.getSimpleName();

    public P2PChatCustomization() {
        // typ is set before the buttons are built, though a subclass may overwrite it afterwards.
        typ = ChatStatusType.Normal;
        buildOptionButtonList();

        // The instanceof check also matches subclasses such as the not-friend variant, so any
        // earlier one-to-one customization is dropped. Removing through the Iterator avoids the
        // ConcurrentModificationException that list.remove would raise during iteration.
        Iterator<ChatEventListener> listeners = CubeUI.getInstance().getChatEventListeners().iterator();
        while (listeners.hasNext()){
            ChatEventListener listener = listeners.next();
            if (listener instanceof P2PChatCustomization){
                listeners.remove();
            }
        }

        CubeUI.getInstance().addChatEventListener(this);
        mTopBtnClickListener = new TopBtnClickListener() {
            @Override
            public void onTopBtnClick(Activity activity, View topView, String peerId) {
                //发送验证啊
                SendVerifyActivity.start(activity, peerId);
            }
        };
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * This assigns a fresh list holding a single detail button, replacing whatever list was there,
     * and returns that same list.
     */
    protected ArrayList<OptionButton> buildOptionButtonList() {
        optionButtonList = new ArrayList<>();
        optionButtonList.add(new TitleP2PDetailButton(R.drawable.selector_title_details));
        return optionButtonList;
    }

    /**
     * 头像点击
     *
     * @param context
     * @param message
     */
    @Override
    public void onAvatarClicked(final Context context, final CubeMessage message) {
        LogUtil.i(TAG, "onAvatarClicked");

        //获取会话ID
        String sessionId = null;
        // For call messages the real sender is read from the first custom header whose key is
        // "senderCube"; other message types skip this and leave sessionId null.
        if(message.getMessageType().equals(CubeMessageType.CustomCall.getType())){
            //这里处理的消息为 视频、语音 消息的头像点击事件
            for (HeaderMap customHeader : message.getCustomHeaderList()) {
                if(customHeader.key.equals("senderCube")){
                    sessionId = customHeader.value.toString();
                    break;
                }
            }
        }
        // If the call header names the current user, the peer is the receiver: for a call from A
        // to B, senderCube is A, so sessionId becomes B. With no header found, the sender id is
        // used.
        if(sessionId != null){
            if(sessionId.equals(CubeSpUtil.getCubeUser().getCubeId())){
                sessionId = message.getReceiverId();
            }
        }else{
            //其他消息
            sessionId = message.getSenderId();
        }

        // The current user's id is on the left, so a null sessionId compares as false instead of
        // throwing.
        if(CubeSpUtil.getCubeUser().getCubeId().equals(sessionId)){
            //个人中心
            PersonalCenterActivity.start(context);
            return ;
        }
        //跳转人员详情
        // 1.如果是群消息，查询用户信息（群消息点击头像跳转群人员详情，单聊消息点击头像跳转人员详情；注意，发送方为客服的时候，不跳转任何界面）
        if(message.isGroupMessage()){
            // Group taps first look up the user by id, then the group, and open the member detail
            // only when both are found. Mode 4 and the group name are passed to that screen.
            UserRepository.getInstance().queryUserByCube(sessionId, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CubeSubscriber<UserDBModel>() {
                        @Override
                        protected void _onNext(UserDBModel user) {
                            if (user == null) {
                                LogUtil.i(TAG, "onAvatarClicked return for user is null");
                                return;
                            }

                            String nickname = (user.realmGet$remark() != null && !user.realmGet$remark().isEmpty()) ?
                                    user.realmGet$remark() : user.realmGet$nickname();

                            // debounce keeps only the last group value that has no newer value
                            // within one second, so the detail screen opens at most once per burst
                            // of emissions. io_main sets the threads used for the query and for
                            // delivering its result.
                            GroupManager.getInstance().queryGroupByCube(message.getGroupId(), false)
                                    .debounce(1, TimeUnit.SECONDS)
                                    .compose(RxSchedulers.<GroupDBModel>io_main())
                                    .subscribe(new ApiSubscriber<GroupDBModel>(context) {
                                        @Override
                                        protected void _onNext(GroupDBModel groupDBModel) {
                                            // A null group opens nothing and shows no message.
                                            if (groupDBModel != null) {
                                                //跳转群成员
                                                ContactDetailActivity.start(context, user.realmGet$cube(), 4, groupDBModel.realmGet$groupName());
                                            }
                                        }

                                        @Override
                                        protected void _onError(String errorMessage, int errorCode) {
                                            // Appending "" makes a null error message show as the
                                            // text "null" rather than failing.
                                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                                            ToastUtil.showToast(context, errorMessage + "");
                                        }

                                        @Override
                                        protected void _onCompleted() {
                                        }
                                    });
                        }

                        // Errors from the user lookup are ignored, so the tap simply does nothing.
                        @Override
                        protected void _onError(String message, int code) {

                        }
                    });
        }else{
            //会话中头像点击，不响应
            if(message.getSenderId().equals("s10003")){
                // That sender opens no screen; every other one-to-one tap opens the contact detail
                // for the resolved sessionId.
                return ;
            }
            //单聊
            ContactDetailActivity.start(context, sessionId);
        }
    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {
    }

    /**
     * Detail button in the title bar. It reads typ from the enclosing instance at click time.
     */
    private class TitleP2PDetailButton extends OptionButton {

        TitleP2PDetailButton(int detailsId) {

            super(detailsId);
        }

        @Override
        public void onClick(Context context, View view, String sessionId) {
            // The statistics event is recorded before navigating. The last argument is true only
            // while the chat status is Normal.
            StatisticsUtil.onEvent(context, "A_C_Chat_details_entry", "24消息聊天页-聊天详情入口");
            P2PChatDetailActivity.start(context, sessionId, true, typ == ChatStatusType.Normal);
        }
    }
}
