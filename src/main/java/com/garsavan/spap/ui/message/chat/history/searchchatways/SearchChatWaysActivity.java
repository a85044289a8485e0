/*
 * Lets the user search one conversation's history. It offers shortcuts to search by member, by
 * file or image/video and by date, plus a text box that filters messages already held in memory.
 * On start the presenter loads the conversation's messages and the peer user or group. setMessage
 * then collects the distinct sender ids and asks for their details, and getUserInfoList or
 * getGroupMemberList builds the CubeMessageViewModel list that search reads. Each text change
 * rebuilds a SearchChatHistoryModel from that list and passes it to SearchChatAdapter, while the
 * screen switches between the shortcut panel, the result list and the no-result panel.
 */
package com.garsavan.spap.ui.message.chat.history.searchchatways;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchChatHistoryModel;
import com.garsavan.spap.ui.message.chat.history.calendarsearch.CalendarSearchChatActivity;
import com.garsavan.spap.ui.message.chat.history.filesearch.ImgOrVideoSearchChatActivity;
import com.garsavan.spap.ui.message.chat.history.membersearch.MemberSearchActivity;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索聊天记录的方式，如查找成员的消息,查找文件,查找图片视频,根据内容查找聊天记录等
 */
public class SearchChatWaysActivity extends BaseActivity<SearchChatWaysPresenter> implements SearchChatWaysContract.View {

    private ClearEditText mSearchEdt;

    private LinearLayout mSearchByMemberLl;//按成员查找
    private LinearLayout mSearchByFileLl;//按文件查找
    private LinearLayout mSearchByCalendarLl;//按日历查找

    private RecyclerView mSearchChatHistoryRv;//搜索聊天记录
    private LinearLayout mSearchLl;//搜索
    private LinearLayout mSearchNoRecord;//未找到结果

    /**
     * getArguments fills these from the launch bundle. mChatType holds the value passed as apiKey,
     * and comparing it with CubeSessionType P2P and Group picks every single-chat or group-chat
     * branch.
     */
    private String mChatId;
    private String mChatName;
    private int mChatType;
    /**
     * Stays null when the activity was launched through the start overload that takes no group id.
     */
    private String mGroupId;
    private boolean mIsFriend;

    /**
     * setUser fills this asynchronously in single chats; nothing else in this class reads it.
     */
    private UserDBModel mUser;
    /**
     * setGroup fills this in group chats. handleData reads its face and name for each group match,
     * so it must be set before a group search can build results.
     */
    private GroupDBModel mGroup;

    private SearchChatHistoryModel mModel;

    private SearchChatAdapter mAdapter;

    /**
     * Raw messages from setMessage. getUserInfoList and getGroupMemberList iterate them, so
     * setMessage has to arrive first.
     */
    private List<CubeMessage> mCubeMessages;
    /**
     * Messages joined with sender name, face and remark. It stays null until a sender lookup
     * returns a non-empty list, and until then handleData returns an empty model.
     */
    private List<CubeMessageViewModel> mCubeMessageViewModels;

    @Override
    protected SearchChatWaysPresenter createPresenter() {
        return new SearchChatWaysPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        // Pans the window when the keyboard opens instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_search_chat_ways;
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * Both overloads pack their arguments into one Bundle under the "data" extra, which
     * getArguments reads back. The chat type travels under the key "apiKey".
     */
    public static void start(Context context, String chatId, String chatName, String groupId, boolean isFriend, int apiKey) {
        Intent intent = new Intent(context, SearchChatWaysActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putString("chat_name", chatName);
        bundle.putString("group_id", groupId);
        bundle.putInt("apiKey", apiKey);
        bundle.putBoolean("is_friend", isFriend);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Leaves out group_id entirely, so the containsKey check in getArguments leaves mGroupId null.
     */
    public static void start(Context context, String chatId, String chatName, boolean isFriend, int apiKey) {
        Intent intent = new Intent(context, SearchChatWaysActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putString("chat_name", chatName);
        bundle.putInt("apiKey", apiKey);
        bundle.putBoolean("is_friend", isFriend);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    private void getArguments() {
        // Expects the "data" bundle to be present, which both start overloads put there.
        Bundle bundle = getIntent().getBundleExtra("data");
        mChatId = bundle.getString("chat_id");
        mChatName = bundle.getString("chat_name");
        mChatType = bundle.getInt("apiKey");
        mIsFriend = bundle.getBoolean("is_friend");

        if (bundle.containsKey("group_id")) {
            mGroupId = bundle.getString("group_id");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        getArguments();
        mSearchByCalendarLl = (LinearLayout) findViewById(R.id.search_by_calendar_ll);
        mSearchByMemberLl = (LinearLayout) findViewById(R.id.search_by_member_ll);
        mSearchByFileLl = (LinearLayout) findViewById(R.id.search_by_file_ll);

        mSearchLl = (LinearLayout) findViewById(R.id.search_ll);
        mSearchNoRecord = (LinearLayout) findViewById(R.id.search_no_recored);
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mSearchChatHistoryRv = (RecyclerView) findViewById(R.id.search_chat_history_rv);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchChatHistoryRv.setLayoutManager(manager);

        mAdapter = new SearchChatAdapter(this);
        mSearchChatHistoryRv.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();

        // Message loading starts first, and its result triggers the sender lookup. The user or
        // group query below is a separate request.
        mPresenter.searchMessage(mChatId, mChatType);

        if (mChatType == CubeSessionType.P2P.getType()) {//单聊
            //不需要按成员查找
            mSearchByMemberLl.setVisibility(View.GONE);
            //不需要按文件查找
            mSearchByFileLl.setVisibility(View.GONE);
            // With the member and file rows hidden, the calendar row's padding is cleared.
            mSearchByCalendarLl.setPadding(0,0,0,0);
            mPresenter.searchUser(mChatId);
        } else {//群聊
            mPresenter.searchGroup(mChatId);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //查找某个成员
        mSearchByMemberLl.setOnClickListener(v -> MemberSearchActivity.start(this, mChatId, mChatName, mGroupId));
        //按日查找聊天记录
        mSearchByCalendarLl.setOnClickListener(v -> CalendarSearchChatActivity.start(this, mChatId, mChatName, mIsFriend, mChatType));
        //查找某个文件或者视频
        mSearchByFileLl.setOnClickListener(v -> ImgOrVideoSearchChatActivity.start(this, mChatId, mChatType));


        // An empty box restores the shortcut panel and hides both result views; any other text
        // hides the panel and searches with the trimmed text. A box holding only spaces is not
        // empty to TextUtils, so it searches with an empty key, and because every string contains
        // the empty string, every non-card message then matches.
        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s)) {
                    mSearchLl.setVisibility(View.GONE);
                    String key = s.toString().trim();
                    search(key);
                } else {
                    mSearchLl.setVisibility(View.VISIBLE);
                    mSearchChatHistoryRv.setVisibility(View.GONE);
                    mSearchNoRecord.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * handleData must run before the isShown check because it sets the result list's visibility
     * while it scans. The no-result panel appears when the list ended up not shown. isShown also
     * requires the list's ancestors to be visible.
     */
    private void search(String key) {
        mModel = handleData(mCubeMessageViewModels, key);
        if (mSearchChatHistoryRv.isShown()) {
            mSearchNoRecord.setVisibility(View.GONE);
        } else {
            mSearchNoRecord.setVisibility(View.VISIBLE);
        }
        mAdapter.setKey(key);
        mAdapter.refresh(mModel, mChatId, mIsFriend, mChatName);
    }

    /**
     * Builds the adapter model by substring match on message content and, as a side effect, sets
     * the result list's visibility. A match makes the list visible; a non-match hides it only
     * while no result has been added yet. Example with key "hi" and messages "ok" then "hi all":
     * "ok" hides the list, then "hi all" adds a result and shows it. A card share containing "hi"
     * shows the list yet adds nothing, because its content is blanked.
     */
    private SearchChatHistoryModel handleData(List<CubeMessageViewModel> messages, String key) {
        SearchChatHistoryModel model = new SearchChatHistoryModel();
        model.groupChatModelList = new ArrayList<>();
        model.singleChatModelList = new ArrayList<>();
        model.keySearchText = key;
        // No sender details are loaded yet, so the empty model is returned and visibility is left
        // unchanged.
        if (messages==null){
            return model;
        }
        for (CubeMessageViewModel messageViewModel : messages) {
            if (messageViewModel.mMessage.getContent().contains(key)) {
                mSearchChatHistoryRv.setVisibility(View.VISIBLE);
                String content = messageViewModel.mMessage.getContent();
                //名片和群名片过滤
                if (messageViewModel.mMessage.getMessageType().equals("custom_share_group")
                        || messageViewModel.mMessage.getMessageType().equals("custom_share")) {
                    content = "";
                }

                if (!TextUtils.isEmpty(content)) {

                    // A chat type matching neither Group nor P2P adds nothing.
                    if (mChatType == CubeSessionType.Group.getType()) {
                        //群聊
                        SearchChatHistoryModel.GroupChatModel groupChatModel = new SearchChatHistoryModel.GroupChatModel();
                        groupChatModel.model = new SearchChatHistoryModel.ChatDetailModel();
                        groupChatModel.groupHead = mGroup.realmGet$face();
                        groupChatModel.groupName = mGroup.realmGet$groupName();
                        // Uses the member's remark and falls back to the nickname when the remark
                        // is empty or null.
                        groupChatModel.model.nickName = TextUtils.isEmpty(messageViewModel.remark) ? messageViewModel.userNme : messageViewModel.remark;
                        groupChatModel.model.head = messageViewModel.userFace;
                        // Group content passes through AtHelper.rebuildAtMessage; single-chat
                        // content is shown as stored.
                        groupChatModel.model.content = AtHelper.rebuildAtMessage(content);
                        groupChatModel.model.sentTime = messageViewModel.mMessage.getTimestamp();
                        groupChatModel.model.messageSn = messageViewModel.mMessage.getMessageSN();
                        model.groupChatModelList.add(groupChatModel);
                    } else if (mChatType == CubeSessionType.P2P.getType()) {
                        //单聊
                        if (messageViewModel != null) {
                            SearchChatHistoryModel.SingleChatModel singleChatModel = new SearchChatHistoryModel.SingleChatModel();
                            singleChatModel.model = new SearchChatHistoryModel.ChatDetailModel();
                            singleChatModel.userHead = messageViewModel.userFace;
                            singleChatModel.userName = TextUtils.isEmpty(messageViewModel.remark) ? messageViewModel.userNme : messageViewModel.remark;
                            singleChatModel.model.content = content;
                            singleChatModel.model.sentTime = messageViewModel.mMessage.getTimestamp();
                            singleChatModel.model.messageSn = messageViewModel.mMessage.getMessageSN();
                            model.singleChatModelList.add(singleChatModel);
                        }
                    }
                }
            } else {
                if (model.groupChatModelList.size() <= 0 && model.singleChatModelList.size() <= 0) {
                    mSearchChatHistoryRv.setVisibility(View.GONE);
                }
            }
        }
        return model;
    }


    /**
     * Collects each distinct sender id in first-seen order; for example, senders A, B, A give [A,
     * B]. It then asks the presenter for user details in single chats, or for this group's member
     * details otherwise. The reply arrives in getUserInfoList or getGroupMemberList.
     */
    @Override
    public void setMessage(List<CubeMessage> cubeMessages) {
        this.mCubeMessages = cubeMessages;
        List<String> cubes = new ArrayList<>();
        for (CubeMessage message : cubeMessages) {
            //过滤系统消息
            if(message.getSenderId().equals("10000")){
                continue;
            }

            if (!cubes.contains(message.getSenderId())) {
                cubes.add(message.getSenderId());
            }
        }
        if (mChatType == CubeSessionType.P2P.getType()) {//单聊
            mPresenter.queryUserInfoList(cubes);
        } else {
            mPresenter.queryGroupMemberList(mChatId, cubes);
        }
    }

    @Override
    public void setUser(UserDBModel user) {
        this.mUser = user;
    }

    @Override
    public void setGroup(GroupDBModel group) {
        this.mGroup = group;
    }

    @Override
    public void getGroupMemberList(List<GroupMemberViewModel> groupMembers) {
        // An empty member list leaves mCubeMessageViewModels unchanged, so searches keep using the
        // previous list or find nothing.
        if (groupMembers.isEmpty()) {
            return;
        }
        List<CubeMessageViewModel> messageViewModels = new ArrayList<>();
        for (CubeMessage message : mCubeMessages) {
            //过滤系统消息
            if(message.getSenderId().equals("10000")){
                continue;
            }
            CubeMessageViewModel messageViewModel = new CubeMessageViewModel();
            messageViewModel.mMessage = message;
            // The loop does not stop at the first match, so if several members share the sender id
            // the last one wins. A sender with no matching member keeps a null name, face and
            // remark.
            for (int i = 0; i < groupMembers.size(); i++) {
                if (groupMembers.get(i).memberCube.equals(messageViewModel.mMessage.getSenderId())) {
                    messageViewModel.userNme = groupMembers.get(i).nickName;
                    messageViewModel.userFace = groupMembers.get(i).memberFace;
                    messageViewModel.remark = groupMembers.get(i).memberRemark;
                    messageViewModel.userOrginName = groupMembers.get(i).nickName;
                }
            }
            messageViewModels.add(messageViewModel);
        }
        mCubeMessageViewModels = messageViewModels;
    }

    @Override
    public void getUserInfoList(List<UserDBModel> userInfoLIst) {
        if (userInfoLIst.isEmpty()) {
            return;
        }
        List<CubeMessageViewModel> messageViewModels = new ArrayList<>();
        // Unlike the group path, this keeps every message, including those whose sender setMessage
        // skipped.
        for (CubeMessage message : mCubeMessages) {
            CubeMessageViewModel messageViewModel = new CubeMessageViewModel();
            messageViewModel.mMessage = message;
            for (int i = 0; i < userInfoLIst.size(); i++) {
                if (userInfoLIst.get(i).realmGet$cube().equals(messageViewModel.mMessage.getSenderId())) {
                    messageViewModel.userNme = userInfoLIst.get(i).realmGet$nickname();
                    messageViewModel.userFace = userInfoLIst.get(i).realmGet$face();
                    messageViewModel.userOrginName = userInfoLIst.get(i).realmGet$nickname();
                    // With no contact record, the remark falls back to the nickname, so handleData
                    // shows the nickname in either case.
                    if (userInfoLIst.get(i).realmGet$contact() != null) {
                        messageViewModel.remark = userInfoLIst.get(i).realmGet$contact().realmGet$remark();
                    } else {
                        messageViewModel.remark = userInfoLIst.get(i).realmGet$nickname();
                    }
                }
            }
            messageViewModels.add(messageViewModel);
        }
        mCubeMessageViewModels = messageViewModels;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, closes the keyboard when KeyBoardUtil decides the touch falls outside
        // the focused input, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(view, ev)) {
                KeyBoardUtil.closeKeyboard(view);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only when the window's views did not consume the event.
        return onTouchEvent(ev);
    }
}
