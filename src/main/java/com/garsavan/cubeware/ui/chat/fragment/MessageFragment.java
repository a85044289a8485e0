/*
 * Hosts one chat screen. The argument bundle supplies the chat id, name, session type and
 * customization, and parseIntent uses them to build a ChatContainer, a MessageListPanel and an
 * InputPanel on the inflated layout. It then subscribes through mRxManager to friend, sync, ban,
 * send, receive, clear and add-user events and routes each one into those panels. onCreateView
 * must run parseIntent before onResume, onPause or onDestroy, because those methods call the
 * panels without null checks. A friendship lookup sets the customization status, refreshes the top
 * tip and rebuilds the input functions, and typing sends throttled writing notices that the peer's
 * onWriting shows as a tip.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseFragment;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.eventbus.EventAddOrDeleteFriendEventModel;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatContainer;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.WriteEventListener;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanelProxy;
import com.garsavan.cubeware.ui.chat.panel.input.function.AudioFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.BaseFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.CameraFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.FileFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.GroupTaskFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.MailFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.PhotoFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.RecommendFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.RecordAudioFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.ShakeFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.VideoConferenceFunction;
import com.garsavan.cubeware.ui.chat.panel.input.function.VideoFunction;
import com.garsavan.cubeware.ui.chat.panel.messagelist.MessageListPanel;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.expression.net.ApiSubscriber;

import cube.service.CubeEngine;
import cube.service.message.CustomMessage;
import cube.service.message.MessageEntity;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.functions.Action1;

public class MessageFragment extends CubeBaseFragment implements InputPanelProxy, WriteEventListener, NetworkStateReceiver.NetworkStateChangedListener {

    private static final String TAG = MessageFragment.class.getSimpleName();

    @AutoRestore
    protected String mChatId;
    @AutoRestore
    protected String mChatName;
    @AutoRestore
    protected ChatCustomization mChatCustomization;//聊天的一些配置对象
    @AutoRestore
    protected long mChatMessageSn = -1;//聊天当前第一条未读消息

    @AutoRestore
    protected CubeSessionType mSessionType = CubeSessionType.P2P;

    protected View mRootView;
    private ChatContainer mContainer;
    protected MessageListPanel mMessageListPanel;
    protected InputPanel mInputPanel;
    private TextView mFriendTip;//顶部消息提示
    protected InputPanel.OnBottomNavigationListener mOnBottomNavigationListener;

    /**
     * Set to true in onResume and to false only in onDestroy, so it stays true while the fragment
     * is paused.
     */
    @AutoRestore
    protected boolean isDisplaying;

    /**
     * When true, the send, persist and clear event handlers return early, so the list takes no
     * live messages. A fuzzy search forces it back to false after the list panel has been built.
     */
    @AutoRestore
    protected boolean isSearch;
    @AutoRestore
    protected boolean isFuzzySearch;//是否是搜索

    /**
     * Attached to the input panel in onResume and removed in onPause, so writing notices come only
     * from typing while the fragment is resumed.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text triggers a notice, so clearing the field sends nothing.
            if (!TextUtils.isEmpty(s.toString())) {
                sendWritingEvent();
            }
        }
    };

    public static MessageFragment newInstance(CubeSessionType type, Bundle args) {
        // Clears this global flag each time a chat fragment is created.
        AppConstants.mIsIntoServiceNumberMessageList = false;
        MessageFragment fragment = new MessageFragment();
        // Changes the caller's bundle in place, storing the session type under chat_type for
        // parseIntent to read back; args must not be null.
        args.putSerializable("chat_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.cube_fragment_message, container, false);
        mFriendTip = (TextView) mRootView.findViewById(R.id.message_non_friend);
        // Must come after inflation, because the panels are built on mRootView and showFriendTip
        // needs mFriendTip.
        parseIntent(getArguments());//解析intent
        // Depends on the mChatId and mInputPanel that parseIntent has just set.
        getFriendRelationship();
        return mRootView;
    }

    /**
     * 请求是否是好友关系
     * chatId前面带"g"代表群组
     */
    private void getFriendRelationship() {
        // Ids that contain g or s, or equal 10001, skip the lookup, and showFriendTip hides the
        // tip for the same ids.
        if (mChatId.contains("g")||mChatId.contains("s")||mChatId.equals("10001")) {
            return;
        }

        CubeUI.getInstance().getCubeDataProvider().isFriend(mChatId)
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean isFriend) {
                        // mChatCustomization is optional, so the status is only stored when it exists.
                        if (mChatCustomization != null) {
                            mChatCustomization.typ = isFriend ? ChatCustomization.ChatStatusType.Normal : ChatCustomization.ChatStatusType.NotFriend;
                        }
                        showFriendTip();
                        if (isFriend) {//好友关系显示摇一摇
                            // The input panel was first built with isFriend false, so a positive
                            // answer rebuilds the list to add the shake entry, while a negative
                            // answer keeps the first list.
                            mInputPanel.refreshFuctionList(buildFunctionViewList(true));
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg, int code) {
                        // A failed lookup counts as not-friend, which shows the not-friend tip
                        // when a customization exists.
                        if (mChatCustomization != null) {
                            mChatCustomization.typ = ChatCustomization.ChatStatusType.NotFriend;
                        }
                        showFriendTip();
                    }


                });
    }


    @Override
    public void onResume() {
        super.onResume();
        //发送已读事件
        setMessageReadStatus();

        // Re-read from the arguments after setMessageReadStatus has already used the id set by
        // parseIntent or restored state. An empty id closes the hosting activity and skips the
        // rest of resume.
        mChatId = getArguments().getString("chat_id");
        if (TextUtils.isEmpty(mChatId)) {
            LogUtil.e("错误：chatId为空");
            getActivity().finish();
            return;
        }

        isDisplaying = true;

        mInputPanel.onResume();
        mMessageListPanel.onResume();
        // While this chat is in front, the hardware volume keys adjust the voice-call stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        // Registered here and removed in onPause, so onWriting is called only while the fragment
        // is resumed.
        CubeUI.getInstance().addWriteEventListener(this);

        addWritingListener();
        NetworkUtil.isNetAvailable(CubeUI.getInstance().getContext());
    }

    private void addWritingListener() {
        mInputPanel.addWatcher(watcher);
    }

    public ChatContainer getContainer(){
        return mContainer;
    }

    @Override
    public void onPause() {
        super.onPause();
        mInputPanel.onPause();
        // Pairs with addWritingListener in onResume.
        mInputPanel.removeWatcher(watcher);
        mMessageListPanel.onPause();
        CubeUI.getInstance().removeWriteEventListener(this);
    }

    /**
     * 发送消息已读事件
     */
    private void setMessageReadStatus() {
        // Clears the three stored mention flags for this chat, then asks the unread manager to
        // mark the session read, passing whether it is a Secret session. The recent session entry
        // is refreshed only on completion, and errors are ignored.
        LogUtil.i(TAG, "setMessageReadStatus==> updateRecentSession" + mChatId);
        CubeSpUtil.setAtMe(mChatId,false);
        CubeSpUtil.setAtReply(mChatId,false);
        CubeSpUtil.setAtAll(mChatId,false);
        UnReadMessageManager.getInstance().setSessionReadStatus(mChatId, mSessionType.getType(), mSessionType == CubeSessionType.Secret)
                .subscribe(new Subscriber<List<CubeMessage>>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.i(TAG, "setMessageReadStatus==> updateRecentSession");
                        //更新会话列表
                        RecentSessionManager.getInstance().updateRecentSession(mChatId);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CubeMessage> values) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This field is static, so clearing it affects every MessageListPanel, not only this
        // fragment's.
        MessageListPanel.mEventShakingPushModel = null;//清空摇一摇数据
        isDisplaying = false;

        mMessageListPanel.onDestroy();
        mInputPanel.onDestroy();
        // Called in both onResume and onDestroy, so the session is marked read when the chat is
        // entered and again when it is left.
        setMessageReadStatus();
    }

    public boolean onBackPressed() {
        // Delegates to collapse(true), whereas collapseInputPanel passes false.
        return mInputPanel.collapse(true);
    }

    public void parseIntent(Bundle arguments) {
        // Null arguments only log and return, leaving mChatId and the panels unset.
        if (arguments == null) {
            LogUtil.e("进入聊天界面出错");
            return;
        }

        mChatId = arguments.getString("chat_id");
        mChatName = arguments.getString("chat_name");
        mSessionType = (CubeSessionType) arguments.getSerializable("chat_type");

        mChatCustomization = (ChatCustomization) arguments.getSerializable("chat_customization");
        // Overwrites the -1 default with 0 when chat_message is absent.
        mChatMessageSn = arguments.getLong("chat_message");

        isSearch = arguments.getBoolean("message_search", false);

        isFuzzySearch = arguments.getBoolean("fuzzy_search",false);
        // The order is required: the container feeds the list panel, and both feed the input
        // panel.
        mContainer = new ChatContainer(getActivity(), mChatId, mChatName, mSessionType, this, mRxManager);
        // The list panel gets isSearch before the fuzzy-search override below, so for a fuzzy
        // search it still sees true.
        mMessageListPanel = new MessageListPanel(mContainer, mChatCustomization, mRootView, mChatMessageSn,isSearch);

        //模糊搜索进入时不按消息搜索处理
        if (isFuzzySearch) {
            // Only the input panel and the event handlers registered below see this reset value.
            isSearch = false;
        }
        // Starts with the non-friend function list; getFriendRelationship or a friend event may
        // rebuild it later.
        mInputPanel = new InputPanel(mMessageListPanel, mChatId, mContainer, mContainer.mSessionType, mRootView, buildFunctionViewList(false));

        mInputPanel.setIsMessageSearch(isSearch);
        mInputPanel.setChatCustomization(mChatCustomization, false);


        // The navigation listener is applied only if setBottomNavigationListener ran before
        // onCreateView. buildFunctionViewList also reads it for service-number sessions.
        if (mInputPanel != null && mOnBottomNavigationListener != null) {
            mInputPanel.setOnBottomNavigationListener(mOnBottomNavigationListener);
        }

        if (mChatId.contains("g")) {
            // -1 means no override, so resetCubeGroup passes on the group's fetched disabled flag
            // unchanged.
            resetCubeGroup(-1);
        }

        if (mChatCustomization != null) {
            mMessageListPanel.setChattingBackground(mChatCustomization.backgroundUri, mChatCustomization.backgroundColor);
        }

        // For the current peer only, an add or delete event updates the status, rebuilds the
        // function list with or without shake, and refreshes the tip; chats whose id contains g
        // ignore these events.
        mRxManager.on("event_add_or_delete_friend", o -> {
            if (mChatId.contains("g")) {
                return;
            }
            EventAddOrDeleteFriendEventModel model = (EventAddOrDeleteFriendEventModel) o;
            if (model.cubeId.equals(mChatId)) {
                if (mChatCustomization != null) {
                    mChatCustomization.typ = model.isFriend ? ChatCustomization.ChatStatusType.Normal : ChatCustomization.ChatStatusType.NotFriend;
                }
                mInputPanel.refreshFuctionList(buildFunctionViewList(model.isFriend));
                showFriendTip();
            }
        });

        // Payloads that are not lists are ignored, and a list is handed whole to the list panel.
        mRxManager.on("event_syncing_message", o -> {
            if (!(o instanceof List)) {
                return;
            }
            LogUtil.i(TAG,"receive message sync and updateMessageIsRead");
            List<CubeMessage> chatMessageList = (List<CubeMessage>) o;
            mMessageListPanel.onMessageSync(chatMessageList);
        });

        // Expects a map holding a cube id and an optional String isDisable; any cast or parse
        // failure is caught and only printed. Example: {cube=g1, isDisable="0"} while chat g1 is
        // open fetches the group again and forces its disabled flag to 0.
        mRxManager.on("complaint_ban_group", o -> {
            try{
                Map<String, Object> stringMap = (Map<String, Object>) o;
                String cubeId = (String) stringMap.get("cube");
                // Stays -1 when isDisable is missing or is not a String, which leaves the fetched
                // flag untouched.
                int isDisable = -1;
                if (stringMap.get("isDisable") != null && stringMap.get("isDisable") instanceof String) {
                    String isDisableValue = (String) stringMap.get("isDisable");
                    isDisable = Integer.parseInt(isDisableValue);
                }
                if (cubeId.contains("g") && cubeId.equals(mChatId)) {
                    resetCubeGroup(isDisable);
                }}catch (Exception e){
                e.printStackTrace();
            }
        });


        // 标记为已读
        mRxManager.on("event_update_single_message", o -> {
            LogUtil.i(TAG,"receive message sync and updateMessageIsRead");
            // The payload must be a CubeMessage, because this cast has no type check.
            CubeMessage chatMessage = (CubeMessage) o;
            mMessageListPanel.updateMessage(chatMessage);
        });
        // 发送消息事件
        mRxManager.on("action_send_cubemessage", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Message-search views drop live sends, and payloads of other types are ignored.
                if (isSearch) {
                    return;
                }
                if (o instanceof CubeMessage) {
                    onMessageSend((CubeMessage) o);
                }
            }
        });

        // 接收消息
        mRxManager.on("action_persisted_cubemessage", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isSearch) {
                    return;
                }
                // Accepts either one message or a list, and each message goes through
                // onMessagePersisted, which filters by chat.
                if (o instanceof CubeMessage) {
                    CubeMessage message = (CubeMessage) o;
                    onMessagePersisted(message);
                }
                if (o instanceof List) {
                    List<CubeMessage> chatMessageList = (List<CubeMessage>) o;
                    for (CubeMessage message : chatMessageList) {
                        onMessagePersisted(message);
                    }
                }
            }
        });

        // 清空消息记录
        mRxManager.on("action_clear_cubemessage", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isSearch) {
                    return;
                }
                clearMessage();
            }
        });

        mRxManager.on("event_add_user", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Runs the friendship lookup again so the tip and function list follow the new
                // relationship.
                getFriendRelationship();
            }
        });

    }

    /**
     * Fetches group info for mChatId and passes its disabled flag and role to the input panel.
     * Only an isDisable of 0 overrides the fetched flag; -1 or any other value leaves it as
     * fetched. Example: a ban event carrying 0 makes resetView receive 0 even when the fetched
     * group reports another value.
     */
    private void resetCubeGroup(int isDisable) {

        CubeUI.getInstance().getCubeDataProvider().getGroupInfo(mChatId)
                .compose(RxSchedulers.<CubeGroup>io_main())
                .subscribe(new ApiSubscriber<CubeGroup>(getActivity()) {
                    @Override
                    protected void _onNext(CubeGroup group) {
                        if (mInputPanel != null && group != null) {
                            if (isDisable == 0) {
                                group.setIsDisabled(isDisable);
                            }
                            mInputPanel.resetView(group.getIsDisabled(), group.getRole());
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    /**
     * 是否隐藏好友关系提示
     */

    private void showFriendTip() {
        // Nothing is shown without a customization or a tip view. NonRegistration and NotFriend
        // each show their own string, and any other status hides the tip.
        if (mChatCustomization == null || mFriendTip == null) {
            return;
        }

        if (mChatId.contains("g")||mChatId.contains("s")||mChatId.equals("10001")) {
            mFriendTip.setVisibility(View.GONE);
            return;
        }

        if (mChatCustomization.typ == ChatCustomization.ChatStatusType.NonRegistration) {
            mFriendTip.setVisibility(View.VISIBLE);
            mFriendTip.setText(R.string.message_no_register);
        } else if (mChatCustomization.typ == ChatCustomization.ChatStatusType.NotFriend) {
            mFriendTip.setVisibility(View.VISIBLE);
            mFriendTip.setText(R.string.message_no_friend);
        } else {
            mFriendTip.setVisibility(View.GONE);
        }
        // The click listener is set again on every refresh and replaces the previous one.
        if (mChatCustomization.mTopBtnClickListener != null) {
            mFriendTip.setOnClickListener(view ->
                    mChatCustomization.mTopBtnClickListener.onTopBtnClick(getActivity(), view, mChatId));
        }

    }

    @Override
    public boolean onMessageSend(CubeMessage message) {
        // Subclasses can block a send by overriding isAllowSendMessage, and a blocked send returns
        // false without touching the list.
        if (!isAllowSendMessage(message)) {
            return false;
        }

        return mMessageListPanel.onMessageSend(message);
    }

    @Override
    public boolean onMessagePersisted(CubeMessage message) {
        LogUtil.i(TAG,"onMessagePersisted message="+message.getMessageSN());
        // Group messages match on the group id. Other messages match when this chat's id is the
        // sender or the receiver, so messages sent to the peer are added as well, and anything
        // that does not match returns false.
        if (message.isGroupMessage()) {   //接收到群消息
            if (mChatId.equals(message.getGroupId())) {
                return mMessageListPanel.addMessage(message);
            }
        } else {    //接收到好友消息
            if (mChatId.equals(message.getSenderId()) || mChatId.equals(message.getReceiverId())) {
                return mMessageListPanel.addMessage(message);
            }
        }
        return false;
    }

    /**
     * True only while the fragment is displayed, for a message of this chat, and outside Secret
     * sessions.
     */
    private boolean isShowSetMessageIsRead(CubeMessage message) {
        if (message == null) {
            return false;
        }
        return isDisplaying && message != null && message.getChatId() != null && message.getChatId().equals(mChatId) && mSessionType != CubeSessionType.Secret;
    }

    @Override
    public boolean onMessageInLocalUpdated(CubeMessage message) {
        // Null when the arguments were missing, and in that case nothing is updated.
        if (mMessageListPanel != null) {
            return mMessageListPanel.updateMessage(message);
        }
        return false;
    }

    @Override
    public void clearMessage() {
        if (mMessageListPanel != null) {
            mMessageListPanel.deleteMessageList();
        }
    }

    @Override
    public void inputPanelExpanded() {
        // Scrolls the list to the bottom 200 ms after the panel reports it has expanded, posted
        // through the root view.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMessageListPanel.scrollToBottom();
            }
        }, 200);
    }

    @Override
    public void collapseInputPanel() {
        mInputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Always reports long click as disabled.
        return false;
    }

    @Override
    public void onReplyMessage(CubeMessage message) {
        mInputPanel.onReplyMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收由启动器传来的结果
        mInputPanel.onActivityResult(requestCode, resultCode, data);
    }

    /**********************
     * 函数区
     ****************************/

    protected List<BaseFunction> buildFunctionViewList(boolean isFriend) {
        // Service-number sessions get record, photo, camera and file entries, all given the bottom
        // navigation listener. Other sessions get audio, then video for P2P or a conference
        // otherwise, a task entry for Group, shake only when isFriend, recommend, and mail for
        // P2P. Example: a P2P friend gets audio, video, shake, recommend and mail, while a Group
        // gets audio, conference, task and recommend.
        List<BaseFunction> functionFunctions = new ArrayList<>();

        if (mSessionType == CubeSessionType.ServiceNumber) {//服务号消息
            functionFunctions.add(new RecordAudioFunction(mSessionType, mOnBottomNavigationListener));//录音
            functionFunctions.add(new PhotoFunction(mSessionType, mOnBottomNavigationListener));//相册
            functionFunctions.add(new CameraFunction(mSessionType, mOnBottomNavigationListener));//拍照
            functionFunctions.add(new FileFunction(mSessionType, mOnBottomNavigationListener));//文件
        } else {
            functionFunctions.add(new AudioFunction(mSessionType));
            if (mSessionType == CubeSessionType.P2P) {
                functionFunctions.add(new VideoFunction(mSessionType));
            } else {
                functionFunctions.add(new VideoConferenceFunction(mSessionType));
            }

            //普通群组开启发起任务开关
            if (mSessionType == CubeSessionType.Group) {
                functionFunctions.add(new GroupTaskFunction(mSessionType, mChatId));
            }

            if (isFriend) {//好友关系显示摇一摇
                functionFunctions.add(new ShakeFunction());
            }
            functionFunctions.add(new RecommendFunction(mSessionType));//推荐
            //单聊添加邮箱
            if (mSessionType == CubeSessionType.P2P) {
                functionFunctions.add(new MailFunction(mChatId));
            }
        }
        return functionFunctions;
    }

    public void setBottomNavigationListener(InputPanel.OnBottomNavigationListener bottomNavigationListener) {
        // Must be called before onCreateView for parseIntent and the service-number functions to
        // pick it up.
        this.mOnBottomNavigationListener = bottomNavigationListener;
    }

    /**
     * 群成员长按@操作
     */
    public void longClickAtMember(String name) {
        if (mInputPanel != null) {
            mInputPanel.longClickAtMember(name);
        }
    }

    @Override
    public void onWriting(MessageEntity message) {
        // Only notices younger than 10 seconds, not sent by this client, and from the current peer
        // show the tip; for example, a notice stamped 12 s ago is dropped. The tip is posted to
        // the UI thread with runOnUiThread.
        if (System.currentTimeMillis() - message.getTimestamp() < 10 * 1000 && !message.isSendMessage()) {
            if (message.getSender().getCubeId().equals(mChatId)) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMessageListPanel != null) {
                            mMessageListPanel.showWritingTips();
                        }
                    }
                });

            }
        }

    }


    /**
     * Time the last writing notice was sent, used for the 9-second throttle; its start value of 0
     * lets the first notice through.
     */
    private long startTime = 0;

    //发送正在写插入事件
    private void sendWritingEvent() {
        // A stored per-user setting turns the notices on or off, and Group sessions never send
        // them.
        if (!CubeSpUtil.isMessageWriting(CubeSpUtil.getCubeUser().getCubeId())) {
            return;
        }

        if (mSessionType == CubeSessionType.Group) { // 群不发送预览事件
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Allows at most one notice per 9 seconds: typing at t=0 sends, typing at t=5 s is
        // dropped, and typing at t=9.5 s sends because 9500 is more than 9000.
        if (currentTimeMillis - startTime > 9 * 1000) {
            startTime = System.currentTimeMillis();
        } else {
            return;
        }

        CustomMessage customMessage = new CustomMessage();
        // Marked traceless and set to expire after 9 seconds, the same window as the throttle;
        // onWriting on the receiving side drops notices older than 10 seconds.
        customMessage.setTraceless(true);
        customMessage.setSender(CubeSpUtil.getCubeUser().getCubeId());
        customMessage.setReceiver(mChatId);
        customMessage.setHeader("type", "chat");
        customMessage.setHeader("operate", "writing");
        customMessage.setExpires(9 * 1000);

        CubeEngine.getInstance().getMessageService().sendMessage(customMessage);
    }

    public boolean isAllowSendMessage(CubeMessage message) {
        // The base rule allows every message, and subclasses override this to restrict sending.
        return true;
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the no-network tip opens the system settings screen.
        if (v.getId() == R.id.no_network_tip_ll) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
