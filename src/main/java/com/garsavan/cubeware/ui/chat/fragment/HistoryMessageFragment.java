/*
 * Shows a message list for one chat, built around a given history message, without an input panel.
 * newInstance puts the chat id and message on the instance. onCreateView inflates the layout and
 * calls init, which builds a ChatContainer and a MessageListPanel over the root view. The resume,
 * pause and destroy callbacks are forwarded to that panel. Two bus events feed synced message
 * batches and single message updates into the panel.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseFragment;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.ChatContainer;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.panel.messagelist.MessageListPanel;

import java.util.List;

/**
 * 聊天界面
 */
public class HistoryMessageFragment extends CubeBaseFragment {
    private static final String TAG = "HistoryMessageFragment";

    //会话名称和ID
    protected static String mChatName;
    protected String mChatId;
    private ChatContainer mContainer;
    protected ChatCustomization mChatCustomization;//聊天界面定制接口
    protected CubeSessionType mSessionType = CubeSessionType.P2P;//聊天类型
    //消息列表panel
    protected MessageListPanel mMessageListPanel;
    //根布局
    protected View mRootView;
    private CubeMessage historyMessage;

    /**
     * mChatName is static, so each call to this method replaces the name seen by every instance.
     */
    public static HistoryMessageFragment newInstance(CubeMessage cubeMessage, String chatName, String chatId) {
        AppConstants.mIsIntoServiceNumberMessageList = false;
        HistoryMessageFragment fragment = new HistoryMessageFragment();
        mChatName = chatName;
        fragment.mChatId = chatId;
        fragment.historyMessage = cubeMessage;
        return fragment;
    }

    public HistoryMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.cube_fragment_message, container, false);
        // Must run after inflation, because the panel is built over mRootView; building it here
        // also makes it exist before onResume forwards to it.
        init();
        return mRootView;
    }

    /**
     * *************************** life cycle ******************************
     */

    @Override
    public void onResume() {
        super.onResume();
        mMessageListPanel.onResume();
    }

    public ChatContainer getContainer() {
        return mContainer;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMessageListPanel.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mMessageListPanel.onDestroy();
    }

    /**
     * 初始化聊天容器和消息列表
     */
    public void init() {
        mChatCustomization = new ChatCustomization();
        mContainer = new ChatContainer(getActivity(), mChatId, mChatName,mSessionType, null, mRxManager);
        mMessageListPanel = new MessageListPanel(mContainer, mChatCustomization, mRootView, historyMessage);
        //自定义设置
        if (mChatCustomization != null) {
            // The customization was created a few lines above, so the null check always passes and
            // its background uri and color are applied.
            mMessageListPanel.setChattingBackground(mChatCustomization.backgroundUri, mChatCustomization.backgroundColor);
        }
        mRxManager.on("event_syncing_message", o -> {
            // Payloads that are not a List are ignored; list elements are cast to CubeMessage
            // without checking them.
            if (!(o instanceof List)){
                return;
            }
            LogUtil.i(TAG, "receive message sync and updateMessageIsRead");
            List<CubeMessage> cubeMessages = (List<CubeMessage>) o;
            mMessageListPanel.onMessageSync(cubeMessages);
        });
        mRxManager.on("event_update_single_message", o -> {
            LogUtil.i(TAG, "receive message sync and updateMessageIsRead");
            // The payload is cast unchecked and must be a CubeMessage, or the cast throws.
            CubeMessage cubeMessage = (CubeMessage) o;
            mMessageListPanel.updateMessage(cubeMessage);
        });
    }


}
