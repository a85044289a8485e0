package com.garsavan.cubeware.ui.chat.panel.messagelist;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.FaceRefreshModel;
import com.garsavan.cubeware.data.model.FileStateUpdateModel;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.eventbus.EventShakingPushModel;
import com.garsavan.cubeware.manager.GroupManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatContainer;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.MessageBufferPool;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.chat.activity.forward.HistoryMsgInfo;
import com.garsavan.cubeware.ui.chat.activity.group.GroupChatActivity;
import com.garsavan.cubeware.ui.chat.activity.p2p.P2PChatActivity;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonUtil;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.gif.AnimatedImageSpan;
import com.garsavan.cubeware.ui.chat.panel.itemdecoration.MessageDividerGridItemDecoration;
import com.garsavan.cubeware.ui.recent.listener.UnreadMessageCountListener;
import com.garsavan.cubeware.utils.BitmapDecoder;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.RecyclerViewUtil;
import com.garsavan.cubeware.widgets.CubeSwipeRefreshLayout;
import com.garsavan.cubeware.widgets.CustomLoadDialog;
import com.garsavan.cubeware.widgets.VibratorUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.CubeRecyclerView;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.message.HistoryMessage;
import cube.service.message.HistoryMessageQuery;
import cube.service.message.MessageEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 消息收发模块，包括消息收发状态变化处理等
 */
public class MessageListPanel implements ICubeToolbar.OnTitleItemClickListener, UnreadMessageCountListener, View.OnClickListener {

    private static final String TAG = MessageListPanel.class.getSimpleName();
    public static final int LOAD_NUM = 20;

    private View rootView;
    private BaseChatActivity mContext;
    //会话内容容器
    private ChatContainer mChatContainer;

    private RxManager mRxManager = new RxManager();

    private ChatCustomization mChatCustomization;
    //消息视图
    private CubeRecyclerView mContentRv;
    private LinearLayoutManager mLayoutManager;
    private CubeSwipeRefreshLayout mRefreshLayout;
    private EditText mChatMessageEt;

    // 消息列表
    private List<CubeMessageViewModel> mChatMessages = new ArrayList<>();
    ChatMessageAdapter mChatMessageAdapter;
    //消息加载状态
    private boolean isFirstLoad = false;
    private boolean isHistory = false;
    private boolean isShowMore = false;
    private boolean isAnonymous = false;//是否在匿名聊天中

    //分页加载时间
    private long mTime = -1;
    private ProgressBar mProgressBar;
    //消息提示
    private int mCurrentUnreadNum = 0;
    //@消息
    private List<CubeMessage> mCubeAtMeMessages;
    private FrameLayout mMessageNotifyLy;
    private ImageView mMessageNotifyHeadIv;
    private TextView mMessageNotifyHeadTv;
    private ImageView mNotifyArrawTv;
    private long mAtMessageSn = -1;
    private int mAtPosition = 0;
    private int mAtMeMessageSnCount;
    private int mAtAllMessageSnCount;
    private int mAtNewMessageSnCount;

    private String mChatId;
    public long mChatMessageSn;

    //ToolBar选项
    private LinearLayout mOptionLayout;

    //底部输入部分
    private LinearLayout mInputPanel;

    //新消息提示
    private TextView mNewMessageTipTv;
    private int mNewMessageTipCount = 0;

    //多选转发
    LinearLayout mMutipleMessage;
    private View mutiForwordBtn;
    private View mutiDeleteBtn;
    private View siginForwordBtn;

    private String myCubeId;

    private boolean isMessageSearch = false;

    //是否允许列表滚动
    private boolean isScroll = true;

    //聊天界面背景
    private static Pair<String, Bitmap> background;
    private ImageView mViewBK;

    private CustomLoadDialog mLoadingDialog;

    private final int RESET = 1;//消息接收名字设置为正常标题

    //震动提示
    public static EventShakingPushModel mEventShakingPushModel;

    public MessageListPanel(ChatContainer mChatContainer, ChatCustomization mChatCustomization, View rootView,
                            long mChatMessageSn, boolean isSearch) {
        this.mChatId = mChatContainer.mChatId;
        this.mChatContainer = mChatContainer;
        this.mChatMessageSn = mChatMessageSn;
        this.isMessageSearch = isSearch;
        this.rootView = rootView;
        this.mChatCustomization = mChatCustomization;
        mContext = (BaseChatActivity) mChatContainer.mChatActivity;
        //是否是匿名聊天
        isAnonymous = mChatCustomization != null && mChatCustomization.typ == ChatCustomization.ChatStatusType.Anonymous ? true : false;
        //重置消息搜索跳转状态
        CubeSpUtil.setMessagesearchOperatedStatus(false);
        init();
    }


    /**
     * 历史记录
     */

    private boolean isMutiHistory = false;
    private CubeMessage historyMessage;

    public MessageListPanel(ChatContainer mChatContainer, ChatCustomization mChatCustomization, View rootView,
                            CubeMessage historyMessage) {
        this.isMutiHistory = true;
        this.mChatId = mChatContainer.mChatId;
        this.mChatContainer = mChatContainer;
        this.rootView = rootView;
        this.historyMessage = historyMessage;
        this.mChatCustomization = mChatCustomization;
        mContext = (BaseChatActivity) mChatContainer.mChatActivity;
        //是否是匿名聊天
        isAnonymous = mChatCustomization.typ == ChatCustomization.ChatStatusType.Anonymous ? true : false;
        init();
    }


    //消息事件处理
    public void onEvent(String event, CubeMessage cubeMessage) {
        switch (event) {
            case "回复"://回复
                mChatContainer.mPanelProxy.onReplyMessage(cubeMessage);
                break;
        }
    }

    /**
     * 获取焦点
     */
    public void onShow() {
        isScroll = false;
    }

    /**
     * 释放焦点
     */
    public void onDissmis() {
        isScroll = true;
    }

    /**
     * 显示获取dialog
     */
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !mContext.isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏获取dialog
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !mContext.isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    private void showBottomDialog() {
        mMutipleMessage.setVisibility(View.GONE);
        final List<String> sources = new ArrayList<>();
        sources.add("删除");
        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, sources);
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.setTitleColor(R.color.C3);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener((view1, position) -> {
            String item = sources.get(position);
            switch (item) {
                case "删除":
                    //清除当前所选中的消息
                    mLoadingDialog = new CustomLoadDialog(mContext);
                    showLoading();
                    List<CubeMessageViewModel> checkedData = mChatMessageAdapter.getCheckedData();
                    ArrayList<Long> ids = new ArrayList<>();
                    for (CubeMessageViewModel cubeMessageViewModel : checkedData) {
                        ids.add(cubeMessageViewModel.mMessage.getMessageSN());
                    }

                    CubeMessageRepository.getInstance().deleteMessageBySNs(ids)
                            .compose(RxSchedulers.io_main()).subscribe(new CubeSubscriber<List<Long>>() {
                        @Override
                        protected void _onNext(List<Long> s) {
                            hideLoading();

                            switchMutiMode(false, true);
                            initToolBar(false);
                            //发送通知刷新页面
                            mChatContainer.mRxManager.post("event_delete_message", ids);

                            UnReadMessageManager.getInstance().init();
                        }

                        @Override
                        protected void _onError(String message, int result) {
                            ToastUtil.showToast(message);
                            hideLoading();

                            switchMutiMode(false, true);
                            initToolBar(false);
                        }
                    });

                    break;
            }
            bottomPopupDialog.dismiss();
        });
        bottomPopupDialog.setOnDismissListener(dialog1 -> {
            dialog1.dismiss();
            if (mChatMessageAdapter.isShowMore) {
                mMutipleMessage.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_muti_delete) {
            showBottomDialog();
        } else if (id == R.id.btn_muti_forword) {
            List<CubeMessageViewModel> checkedData = mChatMessageAdapter.getCheckedData();
            if (checkedData == null || checkedData.size() == 0) {
                return;
            }

            ArrayList<Long> sns = new ArrayList<>();
            HistoryMsgInfo info = new HistoryMsgInfo();

            CubeMessageViewModel firstModel = checkedData.get(0);

            Observable<String> nameObs;
            if (mChatId.startsWith("g")) {
                nameObs = CubeGroupRepository.getInstance().queryGroup(mChatId, false)
                        .flatMap(new Func1<CubeGroup, Observable<String>>() {
                            @Override
                            public Observable<String> call(CubeGroup cubeGroup) {
                                if (cubeGroup != null) {
                                    return Observable.just(cubeGroup.getGroupName());
                                }
                                return Observable.just(null);
                            }
                        });
            } else {
                nameObs = CubeUserRepository.getInstance().queryUser(mChatId)
                        .flatMap(new Func1<CubeUser, Observable<String>>() {
                            @Override
                            public Observable<String> call(CubeUser cubeUser) {
                                if (cubeUser != null) {
                                    return Observable.just(cubeUser.getUserName());
                                }
                                return Observable.just(null);
                            }
                        });
            }

            nameObs.doOnNext(new Action1<String>() {
                @Override
                public void call(String chatName) {
                    //title
                    String title = getMutiHistoryTitle(checkedData, chatName);
                    if (TextUtils.isEmpty(info.getTitle())) {
                        info.setTitle(title);
                    }

                    if (TextUtils.isEmpty(info.getContent1()) && checkedData.size() > 0) {
                        info.setContent1(firstModel.userOrginName + ":" + firstModel.mMessage.getMessageSummary());
                    }

                    if (TextUtils.isEmpty(info.getContent2()) && checkedData.size() > 1) {
                        CubeMessageViewModel cubeMessageViewModel = checkedData.get(1);
                        info.setContent2(cubeMessageViewModel.userOrginName + ":" + cubeMessageViewModel.mMessage.getMessageSummary());
                    }

                    if (TextUtils.isEmpty(info.getContent3()) && checkedData.size() > 2) {
                        CubeMessageViewModel cubeMessageViewModel = checkedData.get(2);
                        info.setContent3(cubeMessageViewModel.userOrginName + ":" + cubeMessageViewModel.mMessage.getMessageSummary());
                    }

                    for (CubeMessageViewModel cubeMessageViewModel : checkedData) {
                        sns.add(cubeMessageViewModel.mMessage.getMessageSN());
                    }
                }
            }).compose(RxSchedulers.io_main()).subscribe(new OnNextSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    ForwardActivity.startMutiHistoryMsgShare(mContext, sns, info);
                    mContext.overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
                }
            });
        } else if (id == R.id.btn_sigle_forword) {
            List<CubeMessageViewModel> checkedData = mChatMessageAdapter.getCheckedData();

            List<CubeMessageViewModel> pureData = filterSelectMutiData(checkedData);

            ArrayList<Long> sns = new ArrayList<>();
            for (CubeMessageViewModel cubeMessageViewModel : pureData) {
                sns.add(cubeMessageViewModel.mMessage.getMessageSN());
            }
            ForwardActivity.startSigleHistoryMsgShare(mContext, sns);
            mContext.overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
        }
    }

    private String getMutiHistoryTitle(List<CubeMessageViewModel> models, String chatName) {
        boolean groupMessage = models.get(0).mMessage.isGroupMessage();
        return groupMessage ? "群聊的聊天记录" : getP2PchatTitle(models, chatName);
    }

    private String getP2PchatTitle(List<CubeMessageViewModel> models, String chatName) {
        CubeMessageViewModel firstMode = models.get(0);
        CubeUser cubeUser = CubeSpUtil.getCubeUser();
        String lastUserId = null;
        for (CubeMessageViewModel research : models) {
            String senderId = research.mMessage.getSenderId();
            boolean isCube = "s10001".equals(research.mMessage.getChatId());
            if (isCube) {
                return cubeUser.getUserName() + "的聊天记录";
            } else if (!TextUtils.isEmpty(lastUserId) && !senderId.equals(lastUserId)) {
                return cubeUser.getCubeId().equals(firstMode.mMessage.getSenderId()) ? cubeUser.getUserName() + "和" + chatName + "的聊天记录" : chatName + "和" + cubeUser.getUserName() + "的聊天记录";
            } else {
                lastUserId = senderId;
            }
        }

        return firstMode.userNme + "的聊天记录";
    }

    public static List<CubeMessageViewModel> filterSelectMutiData(List<CubeMessageViewModel> viewModels) {
        List<CubeMessageViewModel> pureData = new ArrayList<>();

        for (CubeMessageViewModel cubeMessageViewModel : viewModels) {
            if (cubeMessageViewModel.mMessage.getItemType() != 21
                    && !cubeMessageViewModel.mMessage.isScheduleMessage()
                    && !cubeMessageViewModel.mMessage.isGroupTaskMessage()
                    && !cubeMessageViewModel.mMessage.isShakeMessage()
                    && !cubeMessageViewModel.mMessage.isEmailMessage()) {
                pureData.add(cubeMessageViewModel);
            }
        }
        return pureData;
    }

    private void init() {
        myCubeId = CubeSpUtil.getCubeUser().getCubeId();
        initView();
        initToolBar(false);
        initData();
        initListener();

        mChatContainer.mRxManager.on("event_delete_message", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Long) {
                    long sn = (long) o;
                    mChatMessageAdapter.delMsg(sn);
                }
                if (o instanceof List) {
                    List<Long> sns = (List<Long>) o;
                    mChatMessageAdapter.delMsgs(sns);
                }
            }
        });

        mChatContainer.mRxManager.on("event_delete_service_nunumber_message", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof String) {
                    mChatMessageAdapter.delMsgByBusID(o.toString());
                }
            }
        });

        mRxManager.on("event_update_face", new Action1<Object>() {
            @Override
            public void call(Object o) {
                FaceRefreshModel faceRefreshModel = (FaceRefreshModel) o;
                List<CubeMessageViewModel> dataList = mChatMessageAdapter.getDataList();

                if (dataList == null || dataList.isEmpty()) {
                    return;
                }

                List<CubeMessageViewModel> updateModels = new ArrayList<>();

                boolean isUpdate = false;

                for (CubeMessageViewModel model : dataList) {
                    if (model.mMessage.getSenderId().equals(faceRefreshModel.cube)) {
                        if (!TextUtils.isEmpty(model.userFace) && !model.userFace.equals(faceRefreshModel.face)) {
                            model.userFace = faceRefreshModel.face;
                            isUpdate = true;
                        }
                    }
                    updateModels.add(model);
                }

                //更新
                if (isUpdate) {
                    mChatMessageAdapter.refreshDataList(updateModels);
                }
            }
        });

        mRxManager.on("event_chat_record", new Action1<Object>() {
            @Override
            public void call(Object o) {
                FileStateUpdateModel fileStateUpdateModel = (FileStateUpdateModel) o;
                CubeMessageViewModel model = null;
                int position = -1;
                for (int i = 0; i < mChatMessageAdapter.getDataList().size(); i++) {
                    model = mChatMessageAdapter.getDataList().get(i);
                    if (model.mMessage.getMessageSN() == fileStateUpdateModel.messageSN) {
                        model.mMessage.setFilePath(fileStateUpdateModel.filePath);
                        model.mMessage.setFileMessageStatus(fileStateUpdateModel.fileMessageStatus);
                        position = i;
                        break;
                    }
                }

                if (model != null && position != -1) {
                    mChatMessageAdapter.setData(position, model);
                }
            }
        });

        mRxManager.on("event_group_file_download", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof CubeMessage) {
                    CubeMessage cubeMessage = (CubeMessage) o;
                    CubeMessageViewModel model = null;
                    int position = -1;
                    for (int i = 0; i < mChatMessageAdapter.getDataList().size(); i++) {
                        model = mChatMessageAdapter.getDataList().get(i);
                        if (model.mMessage.getMessageSN() == cubeMessage.getMessageSN()) {
                            model.mMessage = cubeMessage;
                            position = i;
                            break;
                        }
                    }

                    if (model != null && position != -1) {
                        final CubeMessageViewModel finalModel = model;
                        final int finalPosition = position;
                        mChatContainer.mChatActivity.runOnUiThread(() -> {
                            mChatMessageAdapter.setData(finalPosition, finalModel);
                        });

                    }
                }
            }
        });


        mRxManager.on("event_email_send_true", new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        });
        //震动提示
        if (mEventShakingPushModel != null) {
            if (mEventShakingPushModel.sendId.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                CubeSpUtil.setShakeTimestemp(mEventShakingPushModel.toId, mEventShakingPushModel.timestamp);
                VibratorUtil.shake(300);
            } else if (mChatId != null && mChatId.equals(mEventShakingPushModel.sendId)) {
                VibratorUtil.shake(300);
                mEventShakingPushModel = null;
            }
        }

        mRxManager.on("message_muti_select", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (mChatContainer.mChatActivity instanceof P2PChatActivity) {
                    P2PChatActivity activity = (P2PChatActivity) mChatContainer.mChatActivity;
                    if (activity.isSearch == (boolean) o) {
                        switchMutiMode(true);
                    }
                }

                if (mChatContainer.mChatActivity instanceof GroupChatActivity) {
                    GroupChatActivity activity = (GroupChatActivity) mChatContainer.mChatActivity;
                    if (activity.isSearch == (boolean) o) {
                        switchMutiMode(true);
                    }
                }
            }
        });
        mRxManager.on("history_messsage_send_success", new Action1<Object>() {
            @Override
            public void call(Object o) {
                switchMutiMode(false);
            }
        });

        mRxManager.on("history_muti_item_check", new Action1<Object>() {
            @Override
            public void call(Object o) {
                setMutiBtnStatue();
            }
        });
    }

    private void setMutiBtnStatue() {
        if (mutiDeleteBtn == null || mutiForwordBtn == null || siginForwordBtn == null) {
            return;
        }

        if (mChatMessageAdapter.getCheckedData().size() == 0) {
            mutiDeleteBtn.setEnabled(false);
            mutiForwordBtn.setEnabled(false);
            siginForwordBtn.setEnabled(false);
        } else {
            mutiDeleteBtn.setEnabled(true);
            mutiForwordBtn.setEnabled(true);
            siginForwordBtn.setEnabled(true);
        }
    }

    private void initView() {
        mMessageNotifyLy = rootView.findViewById(R.id.message_notify_ly);
        mMessageNotifyHeadIv = rootView.findViewById(R.id.message_notify_head_iv);
        mMessageNotifyHeadTv = rootView.findViewById(R.id.message_notify_head_tv);
        mNotifyArrawTv = rootView.findViewById(R.id.notify_arraw_iv);
        mInputPanel = rootView.findViewById(R.id.chat_bottom_layout);
        mMutipleMessage = rootView.findViewById(R.id.forword_muti_message);
        mNewMessageTipTv = rootView.findViewById(R.id.new_message_tip_tv);
        mutiForwordBtn = rootView.findViewById(R.id.btn_muti_forword);
        mutiDeleteBtn = rootView.findViewById(R.id.btn_muti_delete);
        siginForwordBtn = rootView.findViewById(R.id.btn_sigle_forword);
        mViewBK = rootView.findViewById(R.id.message_background);

        mChatMessageEt = rootView.findViewById(R.id.chat_message_et);

        mChatMessageAdapter = new ChatMessageAdapter(mChatMessages, mChatId, isShowMore, this);
        mChatMessageAdapter.isSearch = isMessageSearch;

        mChatMessageAdapter.setEventListener(new MsgItemEventListener());

        mRefreshLayout = rootView.findViewById(R.id.message_refresh);
        mRefreshLayout.setHeaderViewBackgroundColor(0x00000000);
        mRefreshLayout.setHeaderView(createHeaderView());
        mRefreshLayout.setTargetScrollWithLayout(true);

        mContentRv = rootView.findViewById(R.id.message_rv);
        BaseRecyclerViewAdapter.closeRecyclerViewAnimator(mContentRv);
        mContentRv.requestDisallowInterceptTouchEvent(true);
        mContentRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mLayoutManager = new LinearLayoutManager(mContext) {

            @Override
            public boolean canScrollVertically() {
                return isScroll;
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        mContentRv.setLayoutManager(mLayoutManager);
        mContentRv.setAdapter(mChatMessageAdapter);
        mContentRv.addItemDecoration(new MessageDividerGridItemDecoration(mContext));
    }

    public void initToolBar(boolean isShowMore) {
        this.isShowMore = isShowMore;
        if (isShowMore) {
            //进入到多选模式,隐藏
            if (mOptionLayout != null) {
                mOptionLayout.setVisibility(View.GONE);
            }

            ToolBarOptions toolBarOptions = new ToolBarOptions();
            toolBarOptions.setBackVisible(true);
            toolBarOptions.setBackText(mContext.getString(R.string.cancel));
            setTitleName(toolBarOptions);
            toolBarOptions.setOnTitleClickListener(this);
            mContext.setToolBar(toolBarOptions);
        } else {
            ToolBarOptions toolBarOptions = new ToolBarOptions();
            toolBarOptions.setBackVisible(true);
            if (isAnonymous) {
                toolBarOptions.setBackText(mContext.getString(R.string.secret_chat_msg_back));
            } else {
                toolBarOptions.setBackText(mContext.getString(R.string.chat_msg_back));
            }
            toolBarOptions.setBackIcon(R.drawable.selector_title_back);
            toolBarOptions.setRightEnabled(true);
            setTitleName(toolBarOptions);
            toolBarOptions.setOnTitleClickListener(view -> {
                if (view.getId() == R.id.back) {
                    if (CubeSpUtil.getMessagesearchhOperateStatus()) {
                        //消息搜索页面的跳转
                        try {
                            ActivityManager.getInstance().finishActivityExcludeMain();
                            mContext.finish();
                            //将防止页面重叠的状态设置为false
                            CubeSpUtil.setMessagesearchOperatedStatus(false);
                            CubeSpUtil.setMessagesearchOperatingStatus(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //正常退出
                        mContext.finish();
                    }
                } else {
                    toolBarOptions.setOnTitleClickListener(this);
                }
            });
            mContext.setToolBar(toolBarOptions);

            if (mOptionLayout != null) {
                //已经创建过则显示,否则创建
                mOptionLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                if (mChatCustomization != null && mChatCustomization.optionButtonList != null) {
                    if (!isMessageSearch) {
                        mOptionLayout = mContext.addTitleOptionButton(mContext, mChatCustomization.optionButtonList);
                    }
                }
            }
        }
        mContext.getToolBar().setBackgroundResource(R.color.cube_primary_bg);
    }

    private void setTitleName(ToolBarOptions toolBarOptions) {
        toolBarOptions.setTitle(mChatContainer.mChatName);
    }

    //正在输入中显示
    public void showWritingTips() {
        if (mContext != null && handler != null && !isMessageSearch) {
            mContext.getToolBar().setTitle(mContext.getString(R.string.writing_chat));
            handler.sendEmptyMessageDelayed(RESET, 9000);
        }
    }

    public void switchMutiMode(boolean showMore) {
        switchMutiMode(showMore, false);
    }

    public void switchMutiMode(boolean showMore, boolean force) {
        setMutiBtnStatue();
        if (mChatMessageAdapter.isShowMore == showMore && !force) {
            return;
        }

        if (!showMore) {
            mChatMessageAdapter.initCheckedData();
        }
        mChatMessageAdapter.isShowMore = showMore;
        mChatMessageAdapter.notifyDataSetChanged();

        initToolBar(showMore);

        if (showMore) {
            mMutipleMessage.setVisibility(View.VISIBLE);
            mInputPanel.setVisibility(View.GONE);
            mMessageNotifyLy.setVisibility(View.GONE);
        } else {
            mMutipleMessage.setVisibility(View.GONE);
            if (!isMessageSearch) {
                mInputPanel.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initData() {
        if (isMutiHistory) {
            mInputPanel.setVisibility(View.GONE);
            mRefreshLayout.setRefreshEnable(false);
            ((HistoryMessage) historyMessage.getHistoryMessageEntity()).queryMessages(new CubeCallback<List<MessageEntity>>() {
                @Override
                public void onSucceed(List<MessageEntity> list) {
                    List<CubeMessage> cubeMessages = MessageManager.getInstance().convertTo(list, false);
                    refreshMessages(cubeMessages);
                }

                @Override
                public void onFailed(CubeError cubeError) {

                }
            });

            return;
        }


        if (isMessageSearch) {
            //消息搜索
            mContext.showLoading();
            queryHistoryMessage();
            return;
        }


        LogUtil.i("MessageListPanel ---> 消息SN：" + mChatMessageSn);

        final List<CubeMessageViewModel> data = MessageBufferPool.getInstance().getMessageViewModelList(mChatId);

        if (data != null && !data.isEmpty()) {
            mChatMessageAdapter.refreshDataList(data);
            RecyclerViewUtil.scrollToBottom(mContentRv);
        }
        if (mChatMessageSn == -1) {
            show(true, false);
        } else {
            queryHistoryList(true, isHistory);
        }
    }

    private void queryHistoryMessage() {
        MessageManager.getInstance().queryHistoryMessageList(mChatId, mChatContainer.mSessionType.getType(), mChatMessageSn)
                .compose(RxSchedulers.<List<CubeMessageViewModel>>io_main()).subscribe(new CubeSubscriber<List<CubeMessageViewModel>>() {
            @Override
            protected void _onNext(List<CubeMessageViewModel> cubeMessages) {
                if (cubeMessages != null) {
                    updateData(cubeMessages);
                }
            }

            @Override
            protected void _onError(String message, int result) {
                LogUtil.i(TAG, "queryHistoryList==> onError message=" + message);
                //隐藏下拉刷新动画
                hideRefreshProgress();
            }

            @Override
            public void onCompleted() {
                mContext.hideLoading();

                onCompletedView();
            }
        });
    }

    /**
     * 查询锚点消息附近的历史消息并定位
     */
    private void queryAnchorHistoryMessage() {
        MessageManager.getInstance().queryHistoryMessageList(mChatId, mChatContainer.mSessionType.getType(), mChatMessageSn)
                .compose(RxSchedulers.<List<CubeMessageViewModel>>io_main()).subscribe(new CubeSubscriber<List<CubeMessageViewModel>>() {
            @Override
            protected void _onNext(List<CubeMessageViewModel> cubeMessages) {
                if (cubeMessages != null) {
                    updateData(cubeMessages);
                    mContext.hideLoading();
                }
            }

            @Override
            protected void _onError(String message, int result) {
                LogUtil.i(TAG, "queryHistoryList==> onError message=" + message);
                //隐藏下拉刷新动画
                hideRefreshProgress();
            }

            @Override
            public void onCompleted() {
                onCompletedView();

                mContentRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isHasPosition()) {
                            RecyclerViewUtil.smoothScrollToPosition(mContentRv, mAtPosition);
                        }
                        mAtNewMessageSnCount = 0;
                    }
                }, 200);
            }
        });
    }

    private void show(boolean isFirstLoad, boolean isHistory) {
        mCurrentUnreadNum = UnReadMessageManager.getInstance().getUnRead(mChatId);
        UnReadMessageManager.getInstance().UnreadSumdecrement(mChatId);
        LogUtil.i("zzzz", "开始查询未读信息" + mChatId);
        CubeMessageRepository.getInstance().queryUnreadAtMessageAndUnreadFistMessage(mChatId, mChatContainer.mSessionType.getType(), isAnonymous)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> cubeMessages) {
                        LogUtil.i("zzzz", "未读信息查询成功" + mChatId);
                        mCubeAtMeMessages = new ArrayList<>();
                        List<CubeMessage> tempAt = new ArrayList<>();

                        if (cubeMessages.size() == 0) {
                            queryHistoryList(true, false);
                            return;
                        }

                        mChatMessageSn = cubeMessages.get(0).getMessageSN();
                        cubeMessages.remove(0);

                        for (CubeMessage cubeMessage : cubeMessages) {
                            if (MessageManager.getInstance().isAtMe(cubeMessage.getContent())) {
                                //增加一条@消息
                                mCubeAtMeMessages.add(cubeMessage);
                            } else if (MessageManager.getInstance().isAtAll(cubeMessage.getContent())) {
                                tempAt.add(cubeMessage);
                            }
                        }

                        mAtMeMessageSnCount = 0;

                        if (mCubeAtMeMessages.size() > 0) {
                            int startPosition = mLayoutManager.findFirstVisibleItemPosition();
                            int lastPosition = mLayoutManager.findLastVisibleItemPosition();

                            if (mCurrentUnreadNum > (lastPosition - startPosition) || (mCurrentUnreadNum > 9 && !isAnonymous)) {
                                mAtMeMessageSnCount = mCubeAtMeMessages.size();
                                mAtMessageSn = mCubeAtMeMessages.get(mAtMeMessageSnCount - 1).getMessageSN();

                                if (isShowAt()) {
                                    //显示@消息
                                    CubeUserRepository.getInstance().queryUser(mCubeAtMeMessages.get(mAtMeMessageSnCount - 1).getSenderId(), false)
                                            .compose(RxSchedulers.<CubeUser>io_main()).subscribe(new OnNextSubscriber<CubeUser>() {
                                        @Override
                                        public void onNext(CubeUser cubeUser) {
                                            GlideUtil.loadCircleImage(cubeUser.getUserFace(), mContext, mMessageNotifyHeadIv, R.drawable.default_head_user);
                                        }
                                    });

                                }

                            } else {
                                queryMessageList(isFirstLoad, isHistory);
                                return;
                            }
                        } else if (tempAt.size() > 0) {
                            mAtAllMessageSnCount = 1;

                            int startPosition = mLayoutManager.findFirstVisibleItemPosition();
                            int lastPosition = mLayoutManager.findLastVisibleItemPosition();

                            if (mCurrentUnreadNum > (lastPosition - startPosition) || mCurrentUnreadNum > 9) {
                                mAtMessageSn = tempAt.get(0).getMessageSN();
                                if (isShowAt()) {
                                    //显示@消息
                                    CubeUserRepository.getInstance().queryUser(tempAt.get(0).getSenderId(), false)
                                            .compose(RxSchedulers.<CubeUser>io_main()).subscribe(new OnNextSubscriber<CubeUser>() {
                                        @Override
                                        public void onNext(CubeUser cubeUser) {
                                            GlideUtil.loadCircleImage(cubeUser.getUserFace(), mContext, mMessageNotifyHeadIv, R.drawable.default_head_user);
                                        }
                                    });

                                }
                            } else {
                                queryMessageList(isFirstLoad, isHistory);
                                return;
                            }
                        } else {
                            if (mCurrentUnreadNum > 9) {
                                mAtNewMessageSnCount = 1;
                            } else {
                                queryMessageList(isFirstLoad, isHistory);
                                return;
                            }
                        }

                        queryHistoryList(true, false);
                    }
                });
    }

    //会话列表页面的新消息
    public void onMessageSync(List<CubeMessage> cubeMessages) {
        refreshMessages(filterCurrentChatMessage(cubeMessages));
    }

    private void refreshMessages(List<CubeMessage> cubeMessages) {
        if (cubeMessages == null || cubeMessages.isEmpty()) {
            return;
        }

        Subscription subs = convertMessageModel(cubeMessages).compose(RxSchedulers.<List<CubeMessageViewModel>>io_main())
                .subscribe(new OnNextSubscriber<List<CubeMessageViewModel>>() {
                    @Override
                    public void onNext(List<CubeMessageViewModel> imMessages) {
                        List<CubeMessageViewModel> realMessageModels = new ArrayList<>();
                        for (CubeMessageViewModel imMessage : imMessages) {
                            realMessageModels.add(imMessage);
                        }

                        if (realMessageModels.size() > 0) {
                            mChatMessageAdapter.addRefreshDataList(realMessageModels);

                            isShowMessageTip(realMessageModels.get(realMessageModels.size() - 1));
                        }
                    }
                });
        mRxManager.add(subs);
    }


    private void showNotify(int strId, int colorId, int arrawId, boolean showAt) {
        mMessageNotifyLy.setVisibility(View.VISIBLE);
        if (showAt) {
            mMessageNotifyHeadIv.setVisibility(View.VISIBLE);

            if (mAtMeMessageSnCount > 0) {
                if (mAtMeMessageSnCount == 1) {
                    mMessageNotifyHeadTv.setText(mContext.getResources().getString(R.string.message_notify_at));
                } else {

                    mMessageNotifyHeadTv.setText(mContext.getResources().getString(strId, mAtMeMessageSnCount));
                }
            } else {
                mMessageNotifyHeadTv.setText("@all");
            }
            mMessageNotifyHeadTv.setTextColor(mContext.getResources().getColor(colorId));
            //箭头图标
            Drawable refreshIcon = mContext.getResources().getDrawable(arrawId);
            refreshIcon.setBounds(0, 0, refreshIcon.getMinimumWidth(), refreshIcon.getMinimumHeight());
            mMessageNotifyHeadTv.setCompoundDrawables(null, null, refreshIcon, null);
        } else {
            mMessageNotifyHeadIv.setVisibility(View.GONE);

            if (mCurrentUnreadNum > 9) {
                mMessageNotifyHeadTv.setText(mContext.getResources().getString(strId, mCurrentUnreadNum));
            } else {
                mMessageNotifyLy.setVisibility(View.GONE);
            }
            mMessageNotifyHeadTv.setTextColor(mContext.getResources().getColor(colorId));
            //箭头图标
            Drawable refreshIcon = mContext.getResources().getDrawable(arrawId);
            refreshIcon.setBounds(0, 0, refreshIcon.getMinimumWidth(), refreshIcon.getMinimumHeight());
            mMessageNotifyHeadTv.setCompoundDrawables(null, null, refreshIcon, null);
        }
    }

    /**
     * 查询历史消息
     */
    private void queryHistoryList(final boolean firstLoad, final boolean isHistory) {
        LogUtil.i("zzzz", "开始查询历史信息");
        Subscription subscription = MessageManager.getInstance().queryHistoryMessage(mChatId, mChatContainer.mSessionType.getType(), mChatMessageSn, LOAD_NUM, mTime, isAnonymous, firstLoad)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CubeSubscriber<List<CubeMessageViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeMessageViewModel> cubeMessages) {
                        if (cubeMessages != null) {
                            updateView(cubeMessages, firstLoad, isHistory);
                        }
                    }

                    @Override
                    protected void _onError(String message, int result) {
                        LogUtil.i(TAG, "queryHistoryList==> onError message=" + message);
                        //隐藏下拉刷新动画
                        hideRefreshProgress();
                    }

                    @Override
                    public void onCompleted() {
                        onCompletedView();

                        if (firstLoad && !isHistory) {
                            mContentRv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isShowAt()) {
                                        //显示@消息
                                        showNotify(R.string.message_notify_at2, R.color.tips_text, R.drawable.ic_red_arraw, true);
                                    } else {
                                        mAtPosition = 0;
                                        mAtMeMessageSnCount = 0;
                                        //新消息提示
                                        showNotify(R.string.message_notify, R.color.cube_primary, R.drawable.ic_blue_arraw, false);
                                    }
                                }
                            }, 200);
                        }
                    }
                });
        mChatContainer.mRxManager.add(subscription);
    }


    /**
     * 查询最新消息
     */
    private void queryMessageList(final boolean firstLoad, final boolean isHistory) {
        Subscription subscription = MessageManager.getInstance()
                .queryMessage(mChatId, mChatContainer.mSessionType.getType(), LOAD_NUM, mTime, isAnonymous)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CubeSubscriber<List<CubeMessageViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeMessageViewModel> cubeMessages) {
                        LogUtil.i("zzzz", "开始更新UI");
                        if (cubeMessages != null) {
                            updateView(cubeMessages, firstLoad, isHistory);
                            onCompletedView();
                        } else {
                            queryEngineMessageList();
                        }
                    }

                    @Override
                    protected void _onError(String message, int result) {
                        hideRefreshProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        mChatContainer.mRxManager.add(subscription);
    }

    private void queryEngineMessageList() {
        CubeEngine.getInstance().getMessageService().queryHistoryMessage(mChatId,
                0L, mTime, LOAD_NUM, new CubeCallback<HistoryMessageQuery>() {
                    @Override
                    public void onSucceed(HistoryMessageQuery historyMessageQuery) {
                        if (historyMessageQuery == null || historyMessageQuery.messages == null || historyMessageQuery.messages.isEmpty()) {
                            mContext.runOnUiThread(() -> {
                                onCompletedView();
                            });
                            return;
                        }

                        LinkedList<MessageEntity> messageEntities = new LinkedList<>();
                        messageEntities.addAll(historyMessageQuery.messages);
                        CubeMessageRepository.getInstance().addMessage(messageEntities, false)
                                .subscribeOn(RxSchedulers.io())
                                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                                    @Override
                                    public void onNext(List<CubeMessage> cubeMessages) {
                                        getHistoryMessage();
                                    }
                                });
                    }

                    @Override
                    public void onFailed(CubeError cubeError) {
                        mContext.runOnUiThread(() -> {
                            onCompletedView();
                        });
                    }
                });

    }

    private void getHistoryMessage() {
        MessageManager.getInstance().queryMessage(mChatId, mChatContainer.mSessionType.getType(), LOAD_NUM, mTime, isAnonymous)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CubeSubscriber<List<CubeMessageViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeMessageViewModel> cubeMessages) {
                        if (cubeMessages != null) {
                            updateView(cubeMessages, isFirstLoad, isHistory);
                        }
                    }

                    @Override
                    protected void _onError(String message, int result) {
                        onCompletedView();
                    }

                    @Override
                    public void onCompleted() {
                        onCompletedView();
                    }
                });
    }

    private void onCompletedView() {
        LogUtil.i(TAG, "onCompletedView==>");
        isFirstLoad = false;
        hideRefreshProgress();
    }

    /**
     * 更新ui相同的不添加
     */
    private void updateData(List<CubeMessageViewModel> cubeMessages) {
        LogUtil.d(TAG, "updateView cubeMessages size=" + cubeMessages.size());
        //设置获取新消息的时间戳
        if (!cubeMessages.isEmpty() && cubeMessages.get(0) != null) {
            Collections.sort(cubeMessages, new Comparator<CubeMessageViewModel>() {
                @Override
                public int compare(CubeMessageViewModel o1, CubeMessageViewModel o2) {
                    return o1.mMessage.getTimestamp() - o2.mMessage.getTimestamp() > 0 ? 1 : -1;
                }
            });

            mTime = cubeMessages.get(0).mMessage.getTimestamp();
        }

        //过滤
        final List<CubeMessageViewModel> cacheMessages = mChatMessageAdapter.getDataList();
        Iterator<CubeMessageViewModel> iterator = cubeMessages.iterator();
        while (iterator.hasNext()) {
            if (cacheMessages.contains(iterator.next())) {
                iterator.remove();
            }
        }

        if (cubeMessages.size() > 0) {
            mChatMessageAdapter.addOrUpdateItemWithOutAnimator(0, mContentRv);
            mChatMessageAdapter.addDataList(cubeMessages);
        }
    }

    private void updateView(List<CubeMessageViewModel> cubeMessages, boolean isFirstLoad, boolean isHistory) {
        LogUtil.i("zzzz", "开始更新UI");
        LogUtil.d(TAG, "updateView cubeMessages size=" + cubeMessages.size());

        //设置获取新消息的时间戳
        if (!cubeMessages.isEmpty() && cubeMessages.get(0) != null) {
            Collections.sort(cubeMessages, new Comparator<CubeMessageViewModel>() {
                @Override
                public int compare(CubeMessageViewModel o1, CubeMessageViewModel o2) {
                    return o1.mMessage.getTimestamp() - o2.mMessage.getTimestamp() > 0 ? 1 : -1;
                }
            });

            mTime = cubeMessages.get(0).mMessage.getTimestamp();
        }

        if (isFirstLoad) {
            LogUtil.i("MessageListPanel ---> 第一次加载，是否是历史消息：" + isHistory);
            boolean isRefresh = false;
            if (!mChatMessageAdapter.getDataList().isEmpty()) {
                //对比现在的adapter数据和要替换的数据是否一样
                List<CubeMessageViewModel> adapterModels = mChatMessageAdapter.getDataList();
                boolean isSame = true;
                if (cubeMessages.size() != adapterModels.size()) {
                    isSame = false;
                } else {
                    for (int i = 0; i < adapterModels.size(); i++) {
                        if (adapterModels.get(i).mMessage.getMessageSN() != cubeMessages.get(i).mMessage.getMessageSN()) {
                            isSame = false;
                            break;
                        } else {
                            //头像不一致时也需要刷新
                            if (!adapterModels.get(i).userFace.equals(cubeMessages.get(i).userFace)) {
                                isSame = false;
                                break;
                            }
                            isSame = true;
                        }
                    }
                }
                if (!isSame) {
                    isRefresh = true;
                }
            } else {
                //第一次进来，刷新
                isRefresh = true;
            }

            if (isHistory) {
                //历史消息，滚动到指定position
                scrollToSn(mChatMessageSn);
            } else {
                if (isRefresh) {
                    mChatMessageAdapter.refreshDataList(cubeMessages);
                    RecyclerViewUtil.scrollToBottom(mContentRv);
                }
            }
        } else {
            //分页，不是第一次，多次添加

            //过滤
            final List<CubeMessageViewModel> cacheMessages = mChatMessageAdapter.getDataList();
            Iterator<CubeMessageViewModel> iterator = cubeMessages.iterator();
            while (iterator.hasNext()) {
                if (cacheMessages.contains(iterator.next())) {
                    iterator.remove();
                }
            }

            if (cubeMessages.size() > 0) {
                //加载历史消息取消顶部刷新动画
                mChatMessageAdapter.addOrUpdateItemWithOutAnimator(0, mContentRv);
                mChatMessageAdapter.addDataList(cubeMessages);

                // 定位到新加载数据的最后一项
                int lastCurrentIndex = 0;
                int listSize = cubeMessages.size();
                if (listSize > 1) {
                    lastCurrentIndex = listSize - 1;
                }
                RecyclerViewUtil.scrollToPosition(mContentRv, lastCurrentIndex);
            }
        }
    }

    /**
     * 下一个语音消息
     */
    public void nextAudioItem(int audioPosition) {
        if (audioPosition <= mChatMessageAdapter.getDataList().size()) {
            int firstVisibleItem = ((LinearLayoutManager) mContentRv.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItem = ((LinearLayoutManager) mContentRv.getLayoutManager()).findLastVisibleItemPosition();

            if (audioPosition < firstVisibleItem) {
                if (mContentRv.getLayoutManager().getChildAt(audioPosition) != null) {
                    FrameLayout view = (FrameLayout) mContentRv.getLayoutManager().getChildAt(audioPosition).findViewById(R.id.item_message_audio_container);

                    if (view != null) {
                        if (view.isClickable()) {
                            view.performClick();
                        } else {
                            nextAudioItem(audioPosition + 1);
                        }
                    }

                }
            } else if (audioPosition <= lastVisibleItem) {
                if (mContentRv.getLayoutManager().getChildAt(audioPosition - firstVisibleItem) != null) {
                    FrameLayout view = (FrameLayout) mContentRv.getLayoutManager().getChildAt(audioPosition - firstVisibleItem).findViewById(R.id.item_message_audio_container);

                    if (view != null) {
                        if (view.isClickable()) {
                            view.performClick();
                        } else {
                            nextAudioItem(audioPosition + 1);
                        }
                    }
                }
            } else {
                if (mContentRv.getLayoutManager().getChildAt(audioPosition) != null) {
                    FrameLayout view = (FrameLayout) mContentRv.getLayoutManager().getChildAt(audioPosition).findViewById(R.id.item_message_audio_container);

                    if (view != null) {
                        if (view.isClickable()) {
                            view.performClick();
                        } else {
                            nextAudioItem(audioPosition + 1);
                        }
                    }
                }
            }
        }

    }

    /**
     * 跳转到指定SN
     *
     * @param sn
     */
    public void scrollToSn(long sn) {
        int currentPosition = mChatMessageAdapter.findCurrentPosition(sn);
        RecyclerViewUtil.scrollToPosition(mContentRv, currentPosition);
    }

    /**
     * 跳转到指定SN
     * 获取到的不是当前位置,估测用
     *
     * @param sn
     */
    public void scrollToSnForReply(long sn) {
        int currentPosition = mChatMessageAdapter.findCurrentPosition(sn);

        if (currentPosition == -1) {
            ToastUtil.showToast("无法定位到上下文，请稍后重试");
        }

        RecyclerViewUtil.scrollToPositionForReply(mContentRv, currentPosition, 1);
    }

    /**
     * 跳转到指定SN
     * 获取到的不是当前位置,估测用
     *
     * @param sn
     */
    public void scrollToSnForReply(long sn, int count) {
        int currentPosition = mChatMessageAdapter.findCurrentPosition(sn);
        RecyclerViewUtil.scrollToPositionForReply(mContentRv, currentPosition, count);
    }

    /**
     * 消息回执
     */
    private void receiptMsg(CubeMessage msg) {
        if (msg.realmGet$isReceipt() || isAnonymous || !msg.isReceivedMessage()) {
            return;
        }

        //发送回执
        CubeEngine.getInstance().getMessageService().receiptMessages(msg.getChatId(), msg.getTimestamp());

        if (msg.getSenderId().equals("s10001") && !msg.realmGet$isRead()) {
            RxBus.getInstance().post("event_online_service_new", 0);
        }
    }


    private boolean updateShowAt() {
        Log.d("mAtPosition", mAtPosition + "mAtPosition");
        if (mAtMessageSn != -1) {
            mAtPosition = mChatMessageAdapter.findCurrentPosition(mAtMessageSn);
        } else {
            return false;
        }

        if (mAtPosition > -1) {
            return true;
        } else if (--mAtMeMessageSnCount > 0 || mAtAllMessageSnCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isShowAt() {
        Log.d("mAtPosition", mAtPosition + "mAtPosition");
        if (mAtMessageSn != -1) {
            mAtPosition = mChatMessageAdapter.findCurrentPosition(mAtMessageSn);
        } else {
            return false;
        }

        if (mAtPosition > -1) {
            return true;
        } else if (mAtMeMessageSnCount > 0 || mAtAllMessageSnCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isHasPosition() {
        Log.d("mAtPosition", mAtPosition + "mAtPosition");
        if (mAtNewMessageSnCount > 0) {
            if (mChatMessageSn != -1) {
                mAtPosition = mChatMessageAdapter.findCurrentPosition(mChatMessageSn);
            } else {
                return false;
            }
        } else {
            if (mAtMessageSn != -1) {
                mAtPosition = mChatMessageAdapter.findCurrentPosition(mAtMessageSn);
            } else {
                return false;
            }
        }

        if (mAtPosition > -1) {
            return true;
        }

        return false;
    }


    private void hideRefreshProgress() {
        mRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    private void initListener() {
        if (mutiDeleteBtn != null) {
            mutiDeleteBtn.setOnClickListener(this);
        }
        if (mutiForwordBtn != null) {
            mutiForwordBtn.setOnClickListener(this);
        }
        if (siginForwordBtn != null) {
            siginForwordBtn.setOnClickListener(this);
        }

        if (isMutiHistory) {
            return;
        }

        mContentRv.setEventListener(new CubeRecyclerView.OnEventListener() {
            @Override
            public void onStartTouch() {
                mChatContainer.mPanelProxy.collapseInputPanel();
            }
        });

        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //防止跳转期间滑动遮盖
                BaseChatActivity.isForward = false;

                if (mMessageNotifyLy.getVisibility() != View.GONE) {
                    mLayoutManager.findFirstVisibleItemPosition();
                }

                if (mNewMessageTipTv.getVisibility() != View.GONE) {
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem >= mLayoutManager.getItemCount() - 1) {
                        hideNewMessageTip();
                    }
                }
            }
        });


        mChatMessageEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        mMessageNotifyLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAtMeMessageSnCount > 1) {
                    mAtMeMessageSnCount--;

                    if (isHasPosition()) {
                        RecyclerViewUtil.smoothScrollToPosition(mContentRv, mAtPosition);
                        mAtNewMessageSnCount = 0;
                    } else {
                        queryAnchorHistoryMessage();
                    }

                    if (mCubeAtMeMessages.get(mAtMeMessageSnCount - 1) != null) {
                        mAtMessageSn = mCubeAtMeMessages.get(mAtMeMessageSnCount - 1).getMessageSN();
                        if (isShowAt()) {
                            //显示@消息
                            if (mAtMeMessageSnCount == 1) {
                                mMessageNotifyHeadTv.setText(mContext.getResources().getString(R.string.message_notify_at));
                            } else {
                                mMessageNotifyHeadTv.setText(mContext.getResources().getString(R.string.message_notify_at2, mAtMeMessageSnCount));
                            }
                        }
                    }
                } else if (mAtMeMessageSnCount > 0) {
                    mAtMessageSn = mCubeAtMeMessages.get(0).getMessageSN();
                    mMessageNotifyLy.setVisibility(View.GONE);

                    if (isHasPosition()) {
                        RecyclerViewUtil.smoothScrollToPosition(mContentRv, mAtPosition);
                        mAtNewMessageSnCount = 0;
                    } else {
                        queryAnchorHistoryMessage();
                    }
                } else {
                    if (isHasPosition()) {
                        mChatMessageAdapter.notifyDataSetChanged();
                        RecyclerViewUtil.smoothScrollToPosition(mContentRv, mAtPosition);
                        mAtNewMessageSnCount = 0;
                    } else {
                        queryAnchorHistoryMessage();
                    }
                    mMessageNotifyLy.setVisibility(View.GONE);
                }
            }
        });

        mNewMessageTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNewMessageTip();
                RecyclerViewUtil.scrollToBottom(mContentRv);
            }
        });
    }

    private void showNewMessageTip() {
        LogUtil.i(TAG, "hideNewMessageTip");
        int count = mNewMessageTipCount + 1;
        mNewMessageTipCount = count;
        if (count > 99) {
            mNewMessageTipTv.setText("99+");
        } else if (count < 1) {
            return;
        } else {
            mNewMessageTipTv.setText(String.valueOf(count));
        }

        if (RecyclerViewUtil.isSlideToBottom(mContentRv)) {
            return;
        }
        mNewMessageTipTv.setVisibility(View.VISIBLE);
    }

    private void hideNewMessageTip() {
        LogUtil.i(TAG, "hideNewMessageTip");
        if (mNewMessageTipTv.getVisibility() == View.GONE) {
            return;
        }
        mNewMessageTipCount = 0;
        mNewMessageTipTv.setVisibility(View.GONE);
    }

    private boolean isShowNewMessageTip(CubeMessageViewModel model) {
        if (model == null) {
            return false;
        }

        if (!model.mMessage.getSenderId().equals(myCubeId)) {
            return true;
        }
        return false;
    }

    /**
     * 滚动到底部
     */

    public void scrollToBottom() {
        hideNewMessageTip();
        RecyclerViewUtil.scrollToBottom(mContentRv);
    }

    /**
     * 删除消息列表
     */
    public void deleteMessageList() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChatMessageAdapter.refreshDataList(null);
            }
        });
    }

    /**
     * 发信失败是否弹出错误框
     */
    private void showSendMailErrorLog(final String errorLog) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        View mView = inflater.inflate(R.layout.sendmail_error_log, null);
        final AlertDialog notDialog = new AlertDialog.Builder(mContext).create();
        notDialog.setCancelable(true);
        notDialog.setView(mView);
        TextView logClose = (TextView) mView.findViewById(R.id.log_close);
        TextView sendErrorLog = (TextView) mView.findViewById(R.id.sen_error_log);
        TextView logRetry = (TextView) mView.findViewById(R.id.log_retry);
        if (errorLog.isEmpty()) {
            sendErrorLog.setText("原因 ：" + "未知原因");
        } else {
            sendErrorLog.setText("原因 ：" + errorLog);
        }
        logClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notDialog.dismiss();
            }
        });
        logRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CubeUI.getInstance().getCubeDataProvider().startOutMail(mContext);
                notDialog.dismiss();
            }
        });
        if (!notDialog.isShowing()) {
            notDialog.show();
        }
    }

    /**
     * 发送消息后，更新本地消息列表
     *
     * @param cubeMessage 消息
     */
    public boolean onMessageSend(CubeMessage cubeMessage) {
        LogUtil.i(TAG, "onMessageSend==> cube message sn=" + cubeMessage.getMessageSN());
        if (isCurrentChat(cubeMessage)) {
            //构建第一列表信息对象
            buildMessage(cubeMessage, MessageStatus.SEND_MESSAGE);
            return true;
        } else {
            return false;
        }
    }

    public boolean addMessage(CubeMessage cubeMessage) {
        if (isCurrentChat(cubeMessage)) {
            receiptMsg(cubeMessage);
            buildMessage(cubeMessage, MessageStatus.ADD_MESSAGE);
            return true;
        } else {
            return false;
        }
    }


    public boolean updateMessage(CubeMessage cubeMessage) {
        LogUtil.i(TAG, "updateMessage==> sn=" + cubeMessage.getMessageSN());
        if (isCurrentChat(cubeMessage)) {
            buildMessage(cubeMessage, MessageStatus.UPDATE_MESSAGE);
            return true;
        } else {
            return false;
        }
    }

    private boolean isCurrentChat(CubeMessage cubeMessage) {
        if (isMessageSearch) {
            //是搜索页面的聊天
            return false;
        }

        if (cubeMessage == null) {
            return false;
        }
        String chatId = cubeMessage.getChatId();
        if (TextUtils.isEmpty(chatId)) {
            return false;
        }
        return chatId.equals(mChatId);
    }

    private List<CubeMessage> filterCurrentChatMessage(List<CubeMessage> cubeMessages) {
        List<CubeMessage> tempMessages = new ArrayList<>();
        if (cubeMessages != null) {
            for (CubeMessage cubeMessage : cubeMessages) {
                if (isCurrentChat(cubeMessage)) {
                    tempMessages.add(cubeMessage);
                }
            }
        }
        return tempMessages;
    }

    private Observable<List<CubeMessageViewModel>> convertMessageModel(List<CubeMessage> cubeMessages) {
        return Observable.from(cubeMessages)
                .flatMap(new Func1<CubeMessage, Observable<CubeMessageViewModel>>() {
                    @Override
                    public Observable<CubeMessageViewModel> call(CubeMessage cubeMessage) {
                        if (cubeMessage.getMessageType().equals(CubeMessageType.CustomTips.getType())) {
                            //提示消息
                            return MessageManager.getInstance().buildCustom(cubeMessage);
                        } else if (cubeMessage.getMessageType().equals(CubeMessageType.CustomCall.getType())) {
                            //构建通话消息
                            return MessageManager.getInstance().buildCallInfo(cubeMessage);
                        } else if (mChatContainer.mSessionType == CubeSessionType.Group) {
                            //构建群聊包含群成员名字头像信息
                            return MessageManager.getInstance().buildGroupMemberInfo(cubeMessage);
                        } else if (mChatContainer.mSessionType == CubeSessionType.ServiceNumber) {
                            //构建服务号包含服务号名字头像信息
                            return MessageManager.getInstance().buildServiceNumInfo(cubeMessage);
                        } else {
                            //构建对单聊包含用户名字头像信息
                            return MessageManager.getInstance().buildUserInfo(cubeMessage);
                        }

                    }
                }).toList();
    }


    private void buildMessage(CubeMessage cubeMessage, final int messageStatus) {
        LogUtil.i(TAG, "buildMessage message status=" + messageStatus);
        String msgType = cubeMessage.getMessageType();
        if (msgType.equals(CubeMessageType.CustomTips.getType()) || msgType.equals(CubeMessageType.CustomCall.getType())) {
            CubeMessageViewModel customModel = new CubeMessageViewModel();
            customModel.mMessage = cubeMessage;

            onRefresh(customModel, messageStatus);
            return;
        }
        //发送消息
        if (mChatContainer.mSessionType == CubeSessionType.Group) {
            //构建头像
            GroupManager.getInstance().queryGroupMember(cubeMessage.getGroupId(), cubeMessage.getSenderId())
                    .compose(RxSchedulers.<CubeGroupMemberViewModel>io_main())
                    .subscribe(new CubeSubscriber<CubeGroupMemberViewModel>() {
                        @Override
                        protected void _onNext(CubeGroupMemberViewModel cubeGroupMemberViewModel) {
                            CubeMessageViewModel model = new CubeMessageViewModel();
                            model.userNme = cubeGroupMemberViewModel.getUserName();
                            model.userOrginName = cubeGroupMemberViewModel.getUserName();
                            model.userFace = cubeGroupMemberViewModel.getUserFace();
                            model.mMessage = cubeMessage;
                            onRefresh(model, messageStatus);
                        }

                        @Override
                        protected void _onError(String message, int result) {
                            CubeMessageViewModel model = new CubeMessageViewModel();
                            model.userNme = cubeMessage.getSenderId();
                            model.userOrginName = cubeMessage.getSenderId();
                            model.mMessage = cubeMessage;
                            onRefresh(model, messageStatus);
                        }
                    });
        } else {
            CubeUserRepository.getInstance().queryUser(cubeMessage.getSenderId(), false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CubeSubscriber<CubeUser>() {

                        @Override
                        protected void _onNext(CubeUser cubeUser) {
                            LogUtil.i(TAG, "queryUser cubeUser=" + cubeUser + " message status=" + messageStatus);
                            CubeMessageViewModel model = new CubeMessageViewModel();
                            model.userNme = TextUtils.isEmpty(cubeUser.getUserRemarkName()) ? cubeUser.getUserName() : cubeUser.getUserRemarkName();
                            model.userOrginName = cubeUser.getUserName();
                            model.userFace = cubeUser.getUserFace();
                            model.mMessage = cubeMessage;
                            onRefresh(model, messageStatus);
                        }

                        @Override
                        protected void _onError(String message, int result) {
                            CubeMessageViewModel model = new CubeMessageViewModel();
                            model.mMessage = cubeMessage;
                            onRefresh(model, messageStatus);
                        }

                    });
        }
    }


    /**
     * 通知新消息，根据位置隐藏统计
     */
    private void isShowMessageTip(CubeMessageViewModel model) {
        boolean isShowTip = isShowNewMessageTip(model);

        LogUtil.i(TAG, "isShowMessageTip=" + isShowTip);

        if (RecyclerViewUtil.isScrollToBottom(mContentRv)) {
            hideNewMessageTip();
        } else if (isShowTip) {
            showNewMessageTip();
        } else {
            hideNewMessageTip();
        }
    }

    /**
     * 刷新列表
     *
     * @param model         消息
     * @param messageStatus 消息状态，发送、接收、更新
     */
    private void onRefresh(CubeMessageViewModel model, int messageStatus) {
        LogUtil.i(TAG, "cloudz onRefresh model messageStatus=" + messageStatus);
        if (mChatMessageAdapter == null) {
            return;
        }

        /**
         * 判断此时的消息是否存在于集合当中,存在则更新,否则添加
         */
        if (mChatMessageAdapter.getDataList().contains(model)) {
            LogUtil.i("消息是否存在--------> " + messageStatus);
            messageStatus = MessageStatus.UPDATE_MESSAGE;
        }

        switch (messageStatus) {
            case MessageStatus.SEND_MESSAGE:
                mChatMessageAdapter.addOrUpdateItem(model);
                RecyclerViewUtil.scrollToBottom(mContentRv);
                break;
            case MessageStatus.ADD_MESSAGE:
                mChatMessageAdapter.addOrUpdateItem(model);

                isShowMessageTip(model);
                break;
            case MessageStatus.UPDATE_MESSAGE:
                if (model.mMessage.isDownloading()
                        || model.mMessage.isUploading()) {
                    return;
                }

                mChatMessageAdapter.addOrUpdateItem(model);

                if (isCurrentChat(model.mMessage) && model.mMessage.getMessageType().equals(CubeMessageType.RECALLMESSAGETIPS.getType())) {
                    if (mMessageNotifyLy.getVisibility() == View.VISIBLE) {
                        if (updateShowAt()) {
                            mCurrentUnreadNum--;
                            //显示@消息
                            showNotify(R.string.message_notify_at2, R.color.tips_text, R.drawable.ic_red_arraw, true);
                        } else {
                            mCurrentUnreadNum--;
                            mAtPosition = 0;
                            mAtMeMessageSnCount = 0;
                            //新消息提示
                            showNotify(R.string.message_notify, R.color.cube_primary, R.drawable.ic_blue_arraw, false);
                        }
                    }
                }

                //发送的消息上传成功或非文件消息时滚动到底部
                if (model.mMessage.isSendMessage()) {
                    if (model.mMessage.isUploadSuccess() || model.mMessage.getFileMessageStatus() == CubeFileMessageStatus.Unknown.getStatus()) {
                        scrollToBottom();
                    }
                }
                break;
        }

        if (model.mMessage.getMessageType().equals(CubeMessageType.REPLYMESSAGE.getType())) {
            scrollToBottom();
        }

        //消息转发
        if (model.mMessage.isReplayMessage() || model.mMessage.isUserSharegeMessage() || model.mMessage.isGroupShareMessage()) {
            scrollToBottom();
        }
    }


    /**
     * 设置聊天背景
     * param name 路径or颜色值
     */
    public void setChattingBackground(final String name, int res) {
        if (name != null) {
            Uri uri = Uri.parse(name);
            if (uri.getScheme().equalsIgnoreCase("file") && uri.getPath() != null) {
                Bitmap bitmap = getBackground(uri.getPath());
                mViewBK.setImageBitmap(bitmap);
            } else if (uri.getScheme().equalsIgnoreCase("android.resource")) {
                List<String> segments = uri.getPathSegments();
                if (segments != null && segments.size() == 2) {
                    String resType = segments.get(0);
                    String resName = segments.get(1);
                    String packageName = uri.getHost();
                    int resId = mContext.getResources().getIdentifier(resName, resType, packageName);
                    if (resId != 0) {
                        mViewBK.setBackgroundResource(resId);
                    }
                }
            }
        } else if (res != 0) {
            mViewBK.setBackgroundColor(res);
        }
    }

    /**
     * 获取聊天类型
     */
    public CubeSessionType getChatTye() {
        return mChatContainer.mSessionType;
    }

    /**
     * 加载图片用
     */
    private Bitmap getBackground(String path) {
        if (background != null && path.equals(background.first) && background.second != null) {
            return background.second;
        } else {
            if (background != null && background.second != null) {
                background.second.recycle();
            }
            Bitmap target = null;
            if (path.startsWith("/android_asset")) {
                String asset = path.substring(path.indexOf("/", 1) + 1);
                InputStream is = null;
                try {
                    is = mContext.getAssets().open(asset);
                    target = BitmapDecoder.decodeSampled(is, ScreenUtil.screenWidth,
                            ScreenUtil.screenHeight);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                target = BitmapDecoder.decodeSampled(path, ScreenUtil.screenWidth,
                        ScreenUtil.screenHeight);
            }
            background = new Pair<>(path, target);
            return target;
        }
    }

    /**
     * 自定义下拉加载进度
     */
    private View createHeaderView() {
        LogUtil.i(TAG, "createHeaderView==>");
        View header = LayoutInflater.from(mRefreshLayout.getContext()).inflate(R.layout.cube_refreshlayout_head, null);
        mProgressBar = header.findViewById(R.id.pb_view);
        mRefreshLayout.setOnPullRefreshListener(new CubeSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    return;
                }

                mProgressBar.setVisibility(View.VISIBLE);
                if (isHistory) {
                    isFirstLoad = false;
                    isHistory = true;
                    queryHistoryList(isFirstLoad, isHistory);
                } else {
                    queryMessageList(isFirstLoad, isHistory);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        return header;
    }

    public void onDestroy() {
        if (mRxManager != null) {
            mRxManager.clear();
            mRxManager = null;
        }
        for (AnimatedImageSpan span : EmoticonUtil.imageSpans) {
            span.stopAnimate();
        }
        EmoticonUtil.imageSpans.clear();

        //销毁播放器对象
        PlayerManager.getInstance().stop();
        //销毁消息接收名字设置为正常标题的延时任务
        handler.removeCallbacksAndMessages(null);
        mChatMessageAdapter.onDestroy();
    }

    public void onResume() {
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        CubeUI.getInstance().addUnreadMessageCountListener(this);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == RESET) {
                handler.removeMessages(RESET);

                // 恢复默认标题栏
                ToolBarOptions option = mContext.getToolBarOptions();
                if (mContext != null && option != null) {
                    setTitleName(mContext.getToolBarOptions());
                    mContext.setToolBar(option);
                }
            }
        }

    };


    public void onPause() {
        CubeUI.getInstance().removeUnreadMessageCountListener(this);
    }

    @Override
    public void setUnreadMessageCount(int count, boolean androidNotify) {
    }

    @Override
    public void onTitleItemClick(View view) {
        if (view.getId() == R.id.back) {

            if (isShowMore) {
                switchMutiMode(false, true);
                initToolBar(false);
            } else {
                mContext.onBackPressed();
            }
        }
    }

    /**
     * 设置消息状态的监听
     */
    private class MsgItemEventListener implements ChatMessageAdapter.ViewHolderEventListener {


        public MsgItemEventListener() {
        }

        @Override
        public void onFailedBtnClick(View view, CubeMessage cubeMessage) {
            if (!NetworkUtil.isNetworkConnected(mContext)) {
                ToastUtil.showToast("网络未连接，发送失败");
                return;
            }

            int position = mChatMessageAdapter.findCurrentPosition(cubeMessage.getMessageSN());
            if (position >= 0 && position < mChatMessageAdapter.getDataList().size()) {
                CubeMessageViewModel msg = mChatMessageAdapter.getData(position);
                msg.mMessage.setMessageStatus(CubeMessageStatus.Sending.getStatus());
                msg.mMessage.setSendTimestamp(DateUtil.getCurrentTimeMillis());

                mChatMessageAdapter.addOrUpdateItem(msg);
            }

            LogUtil.i("消息重发：" + "resumeMessage ：" + cubeMessage.getMessageSN());

            MessageManager.reSendMessage(cubeMessage);
        }

        @Override
        public boolean onViewHolderLongClick(View clickView, CubeMessage cubeMessage, ChatMessageAdapter adapter, int position) {
            // The message's menu: forward it; recall one's own sent message.
            List<String> items = new ArrayList<>();
            items.add("转发");
            if (cubeMessage.isSendMessage()) {
                items.add("撤回");
            }
            PopupHorizontalMenu menu = new PopupHorizontalMenu();
            menu.init(mContext, clickView, items, (view, index, item, pos) -> {
                if ("转发".equals(item)) {
                    ForwardActivity.start(mContext, cubeMessage.getMessageSN());
                } else {
                    CubeEngine.getInstance().getMessageService().recallMessage(cubeMessage.getMessageSN());
                }
            });
            menu.showPopupListWindow();
            return true;
        }
    }

    @IntDef({MessageStatus.SEND_MESSAGE, MessageStatus.ADD_MESSAGE, MessageStatus.UPDATE_MESSAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageStatus {
        int SEND_MESSAGE = 0;
        int ADD_MESSAGE = 1;
        int UPDATE_MESSAGE = 2;
    }
}
