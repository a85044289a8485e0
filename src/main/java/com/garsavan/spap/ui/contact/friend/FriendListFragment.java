/*
 * Shows the user's friends grouped by category in an expandable tree list, and keeps it in step
 * with presenter results, app-wide Rx events and category edits. Loading starts in initData with
 * the category list. Its callback requests the friends, whose callback collects their uids and
 * requests online status, and each result rebuilds the tree through fillCategories. The category
 * list, friend models, uid list and tree items are shared fields that the callbacks and event
 * handlers rewrite. Long presses open one bottom dialog whose single entry means category
 * management or moving a friend, as the type field records.
 */
package com.garsavan.spap.ui.contact.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.listener.OnCategoryListener;
import com.garsavan.spap.listener.SpapListenerManager;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.contact.friend.adapter.FriendChildItem;
import com.garsavan.spap.ui.contact.friend.adapter.FriendItem;
import com.garsavan.spap.ui.contact.managecategory.ManageCategoryActivity;
import com.garsavan.spap.ui.contact.managecategory.selectcategory.SelectCategoryActivity;
import com.garsavan.spap.ui.contact.spap.SpapAssistantActivity;
import com.garsavan.spap.ui.message.chat.service.history.ServiceChatHistoryActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.treerecyclerviewadapter.TreeRecyclerViewAdapter;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemLongClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ffragment_contact_friend_list
 * 好友列表
 */
public class FriendListFragment extends BaseFragment<FriendListPresenter> implements FriendListContract.View, OnCategoryListener {

    /**
     * Categories in display order; fillCategories creates one tree parent per entry, so an empty
     * list leaves the tree untouched.
     */
    private List<ContactCategoryViewModel> mCategoryList = new ArrayList<>();
    /**
     * Friends currently shown; replaced wholesale by presenter results and edited in place by the
     * single-friend and service-number events.
     */
    private List<FriendLastViewModel> mFriendsLastMessages = new ArrayList<>();
    /**
     * The adapter is given this instance in initView, so it is cleared and refilled rather than
     * replaced, and the adapter keeps seeing the same list.
     */
    private List<FriendItem> mFriendItems = new ArrayList<>();
    /**
     * Uids of the loaded friends, rebuilt on each friend-list result and passed to online-status
     * requests; it stays null until the first friend-list result.
     */
    private List<Long> mFriendUids;
    private static final String TAG = "FriendListFragment==";
    /**
     * Together with mUid, holds the category and uid of the friend last long-pressed, read when
     * the dialog's move entry is chosen.
     */
    private String mCgID;
    private TreeRecyclerViewAdapter<FriendItem> mAdapter;
    private BottomPopupDialog mBottomPopupDialog;
    /**
     * Contents of the bottom dialog; each long-press handler clears it and adds one entry before
     * showing the dialog.
     */
    private List<String> bottomDialogContents = new ArrayList<>();
    private long mUid;
    private RecyclerView mRecyclerView;
    /**
     * Values of type that tell the dialog click handler whether its one entry means category
     * management or moving the long-pressed friend.
     */
    private static final int MANAGER = 0;
    private static final int MOVE = 1;
    private int type;
    /**
     * Set when the default category's header is clicked; from then on, for the fragment's life,
     * fillCategories stops forcing the first group open.
     */
    boolean isClose;

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.onPageStart(getActivity(), "好友列表页面");

        //TODO 设置对分组进行操作的Listener
        SpapListenerManager.getInstance().setOnCategoryListener(this);
        // Obtains the Rx manager only if the base class has not set one, since the subscriptions
        // below need it.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        LogUtil.d("FriendListFragment===onCreate");
        //监听更新联系人/分组
        mRxManager.on("event_refresh_friend_and_group", o -> {
            LogUtil.i("联系人同步流程 ===》REFRESH_FRIEND_AND_GROUP");
            SyncDataTask.syncFriendCategoryList();
        });

        //监听刷新联系人列表事件
        mRxManager.on("event_refresh_friend_list", o -> {
            LogUtil.e("同步流程======联系人列表准备开始获取本地数据库数据");
            // A list payload is taken as the uids of removed friends and handled locally; any
            // other payload reloads friends and online status for the current uids.
            if (o instanceof List) {
                removeFriend((List<Long>) o);
            } else {
                mPresenter.getFriendAndOnline(mFriendUids);
            }
        });

        //监听在线状态事件
        mRxManager.on("event_refresh_Online", o -> {
            LogUtil.i("同步联系人==获取好友在线状态");
            mPresenter.getFriendOnline(mFriendUids, false);
        });

        //监听单个好友信息更新
        mRxManager.on("event_refresh_friend_single", o -> {
            // Copies the nickname, remark and face of a changed user onto the first entry with the
            // same uid, then rebuilds the tree. Nothing happens when no friends are loaded or the
            // user has no contacts data.
            if (o != null && o instanceof UserData.User) {
                UserData.User mUser = (UserData.User) o;
                if (mFriendsLastMessages != null && !mFriendsLastMessages.isEmpty() && mUser.contacts != null) {
                    for (FriendLastViewModel friendLastViewModel : mFriendsLastMessages) {
                        if (friendLastViewModel.uid == mUser.uid) {
                            friendLastViewModel.nickname = mUser.nickname;
                            friendLastViewModel.remark = mUser.contacts.remark;
                            friendLastViewModel.face = mUser.sface;
                            break;
                        }
                    }
                    fillCategories();
                }
                return;
            }

        });

        //更新自定义默认服务号
        mRxManager.on("update_service_number", o -> {
            if (o != null && o instanceof ServiseFocusListModel) {
                ServiseFocusListModel serviseFocusListModel = (ServiseFocusListModel) o;
                // For each followed service account, the first friend whose cubeId equals its
                // sCube takes its name and face; the tree is rebuilt once after the whole list.
                for (int i = 0; i < serviseFocusListModel.list.size(); i++) {
                    ServiseFocusListModel.FocusList focusList = serviseFocusListModel.list.get(i);
                    if (mFriendsLastMessages != null && !mFriendsLastMessages.isEmpty() && focusList != null) {
                        for (FriendLastViewModel friendLastViewModel : mFriendsLastMessages) {
                            if (friendLastViewModel.cubeId.equals(focusList.sCube)) {
                                friendLastViewModel.nickname = focusList.name;
                                friendLastViewModel.face = focusList.head.sface;
                                break;
                            }

                        }
                    }
                }
                fillCategories();
            }
        });

    }

    /**
     * Drops every loaded friend whose uid is in the list through the iterator, so removing inside
     * the loop is allowed, then rebuilds the tree; a null or empty list changes nothing.
     */
    private void removeFriend(List<Long> uids) {
        if (uids == null || uids.isEmpty()) {
            return;
        }
        Iterator<FriendLastViewModel> iterator = mFriendsLastMessages.iterator();
        while (iterator.hasNext()) {
            FriendLastViewModel chatSessionViewModel = iterator.next();
            if (uids.contains(chatSessionViewModel.uid)) {
                iterator.remove();
            }
        }
        fillCategories();
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtil.d("FriendListFragment===initView");
        initPopupDialog();
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.friend_expand_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares mFriendItems, so later edits to that list show up through
        // notifyDataChange.
        mAdapter = new TreeRecyclerViewAdapter<>(getActivity(), mFriendItems);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only categories are requested here; the first friend request is sent from
        // getCategoryListSucceed.
        mPresenter.getCategoryList();
    }

    public void initPopupDialog() {
        // Built once over the shared contents list, which the long-press handlers refill before
        // each show.
        mBottomPopupDialog = new BottomPopupDialog(getActivity(), bottomDialogContents);
        mBottomPopupDialog.setCancelable(true);
        mBottomPopupDialog.showCancelBtn(true);
    }


    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onParentClick(TreeParentItem item) {
                FriendItem groupNameItem = (FriendItem) item;
                // Only a click on the default category's header marks the tree as closed by the
                // user.
                if (groupNameItem.getData().isDefault == true) {
                    isClose = true;
                }

            }

            @Override
            public void onChildClick(TreeItem item) {
                FriendChildItem friendItem = (FriendChildItem) item;
                FriendLastViewModel userModel = friendItem.getData();
                // The uid 10001 entry and the "s10003" entry open their own screens; every other
                // friend opens the contact detail page for its cubeId.
                if (userModel.uid == 10001L) {
                    SpapAssistantActivity.start(getActivity());
                } else if (userModel.cubeId.equals("s10003")) {
                    ServiceChatHistoryActivity.start(getActivity());
                } else {
                    ContactDetailActivity.start(getActivity(), userModel.cubeId);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onParentLongClick(TreeParentItem item) {
                // Every category header offers the same single entry, category management.
                type = MANAGER;
                bottomDialogContents.clear();
                bottomDialogContents.add(getString(R.string.category_manager));
                mBottomPopupDialog.show();
            }

            @Override
            public void onChildLongClick(TreeItem item) {
                type = MOVE;
                FriendChildItem friendItem = (FriendChildItem) item;
                mCgID = friendItem.getData().cgId;
                mUid = friendItem.getData().uid;
                String cubeId = friendItem.getData().cubeId;
                // The two fixed entries cannot be moved, so no dialog is shown for them, although
                // their category and uid are already stored.
                if (mUid == 10001L || cubeId.equals("s10003")) {
                    return;
                }
                bottomDialogContents.clear();
                bottomDialogContents.add(getString(R.string.move_category));
                mBottomPopupDialog.show();
            }
        });


        mBottomPopupDialog.setOnItemClickListener((view, position) -> {
            // Both dialog modes have one entry, so only position 0 acts, and type tells which mode
            // was shown last.
            if (position == 0) {
                if (type == MANAGER) {
                    StatisticsUtil.onEvent(getContext(), "A_C_Group_management", "联系人页-分组管理");
                    //分组管理
                    ManageCategoryActivity.start(getActivity(), mCategoryList);
                    getActivity().overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                } else if (type == MOVE) {
                    StatisticsUtil.onEvent(getActivity(), "A_C_Move_friend", "联系人页-移动好友");
                    //移动到分组
                    SelectCategoryActivity.start(getActivity(), mCgID, mUid);
                    getActivity().overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                }
            }
        });

        //查询是否在对外会议列表中
        mAdapter.setOnCallListener(this::isCalling);

    }

    /**
     * Starts an outgoing audio call to the cubeId, unless the floating-view manager reports a call
     * that can be reopened or the call manager's conference check returns false.
     */
    private void isCalling(String mCubeId) {
        //TODO 是否实时会议重进
        Boolean canReJoined = FloatViewManager.isP2pCanReOpen(mCubeId, 1);
        if (canReJoined) {
            return;
        }

        //TODO 是否实时会议
        Boolean canJoined = CallManager.checkConference(mCubeId, 1);
        if (!canJoined) {
            return;
        }

        P2PCallActivity.start(getActivity(), mCubeId, CallStatus.AUDIO_OUTGOING);
    }

    /**
     * A null result counts as no friends, so fillCategories still runs and every category ends up
     * with zero members.
     */
    private void setFriendList(List<FriendLastViewModel> list) {
        if (list == null) {
            mFriendsLastMessages = new ArrayList<>();
        } else {
            mFriendsLastMessages = list;
        }
        fillCategories();
    }

    /**
     * 填充分组列表中的好友列表
     */
    private void fillCategories() {
        LogUtil.e("填充分组列表中的好友列表");
        // Without categories there are no parents to fill. Friend results that arrive first
        // therefore show nothing until the category callback runs this again.
        if (mCategoryList == null || mCategoryList.isEmpty() || mFriendsLastMessages == null) {
            return;
        }
        // Parents are rebuilt from scratch on each call, so each category appears once.
        mFriendItems.clear();
        //遍历分组列表
        for (ContactCategoryViewModel contactCategory : mCategoryList) {
            //获取好友成员
            getUsersOfCategory(contactCategory);
            //添加数据
            FriendItem friendItem = new FriendItem(contactCategory);
            mFriendItems.add(friendItem);

        }
        // Re-expands the first group on each rebuild until the user has clicked the default
        // header.
        if (isClose == false) {
            mAdapter.setExpandPosition(0);
        }
        mAdapter.notifyDataChange();

    }

    //加载分组的昵称
    private void getUsersOfCategory(ContactCategoryViewModel group) {
        LogUtil.d("FriendListFragment===getUsersOfCategory");
        // Each member list is emptied and refilled in place, so repeated rebuilds do not duplicate
        // friends.
        if (group.contactList == null) {
            group.contactList = new ArrayList<>();
        } else {
            group.contactList.clear();
        }
        // With no friends loaded, the count is set to zero and the group stays empty.
        if (mFriendsLastMessages == null || mFriendsLastMessages.isEmpty()) {
            group.friendCount = 0;
            return;
        }
        List<FriendLastViewModel> userModels = new ArrayList<>();
        // Placeholders with default fields; afterwards a uid of 0 or an empty cubeId means that
        // fixed entry was not found.
        FriendLastViewModel spapAssistantModel = new FriendLastViewModel();
        FriendLastViewModel onlineModel = new FriendLastViewModel();
        for (FriendLastViewModel friendModel : mFriendsLastMessages) {
            //spap助手一直置顶
            if (group.isDefault && friendModel.cgId.equals(group.cgId) && friendModel.uid == 10001L) {
                spapAssistantModel = friendModel;
            } else if (group.isDefault && friendModel.cubeId.equals("s10003")) {
                //关注的账号置顶
                onlineModel = friendModel;
            } else if (friendModel.cgId.equals(group.cgId)) {
                //过滤其他分组的好友
                userModels.add(friendModel);
            }
        }
        //对好友进行排序
        IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
        // Only the ordinary friends are sorted, so the held-aside entries can be placed ahead of
        // them.
        indexBarDataHelper.sortSourceData(userModels);

        //添加该分组的系统用户
        if (spapAssistantModel.uid != 0) {
            group.contactList.add(spapAssistantModel);
        }
        if (!TextUtils.isEmpty(onlineModel.cubeId) && onlineModel.cubeId.equals("s10003")) {
            group.contactList.add(onlineModel);
        }

        //添加该分组的好友
        group.contactList.addAll(userModels);
        //设置该分组的好友数量
        group.friendCount = group.contactList.size();

    }


    /**
     * True only until the first friend-list result, so only the first online request is flagged as
     * first.
     */
    boolean isRefresh = true;

    @Override
    public void getFriendListSucceed(List<FriendLastViewModel> list) {
        setFriendList(list);
        if (mFriendUids == null) {
            mFriendUids = new ArrayList<>();
        } else {
            mFriendUids.clear();
        }
        // Uids are read after setFriendList has run, so a null result yields an empty uid list.
        for (FriendLastViewModel userModel : mFriendsLastMessages) {
            mFriendUids.add(userModel.uid);
        }
        mPresenter.getFriendOnline(mFriendUids, isRefresh);
        isRefresh = false;
    }

    @Override
    public void getCategoryListSucceed(List<ContactCategoryViewModel> groupList) {
        // 刷新联系人列表和分组列表
        mPresenter.getFriendList();

        // The friend request above is sent before the categories are stored; the local list is
        // refilled in place, and null counts as no categories.
        mCategoryList.clear();
        if (groupList != null) {
            mCategoryList.addAll(groupList);
        }
        fillCategories();

    }

    @Override
    public void getOnlineSucceed(UserOnlineDeviceData onlineData) {
        if (onlineData != null) {
            ContactMapper mapper = new ContactMapper();
            // The mapper combines the device data with the current friends, and its result
            // replaces the list; a null payload is ignored.
            mFriendsLastMessages = mapper.buildFriendLastViewModels(onlineData, mFriendsLastMessages);
            fillCategories();
        }
    }

    @Override
    public void getFriendAndOnlineSucceed(List<FriendLastViewModel> list) {
        // A null or empty result is ignored, so the previous friends stay on screen rather than
        // being cleared.
        if (list == null || list.isEmpty()) {
            return;
        }

        this.mFriendsLastMessages = list;
        fillCategories();
    }


    @Override
    public void getCategorySuccess(ContactCategoryViewModel group) {
        if (group == null) {
            return;
        }
        // The new category is appended as its own parent without calling fillCategories, so its
        // member list is not filled here.
        mCategoryList.add(group);

        FriendItem friendItem = new FriendItem(group);
        mFriendItems.add(friendItem);

        mAdapter.notifyDataChange();
    }

    @Override
    public void showTips(String msg) {
        LogUtil.e(TAG + msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After category management reports changes, the whole load chain restarts from the
        // category list.
        if (requestCode == ManageCategoryActivity.MANAGE_CATEGORY_REQUEST_CODE
                && resultCode == ManageCategoryActivity.MANAGE_CATEGORY_RESULT_CODE) {
            initData();//对分组进行增，删，改
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatisticsUtil.onPageEnd(getActivity(), "好友列表");
        // Asks the presenter to cancel its requests as the fragment goes away.
        mPresenter.cancelRequest();
    }

    @Override
    public void onContactMove(long uid, String fromCategoryId, String toCategoryId) {
        // A move changes category membership, so categories are reloaded and an online request is
        // sent with the first flag set.
        mPresenter.getCategoryList();
        mPresenter.getFriendOnline(mFriendUids, true);
    }

    @Override
    public void onCreateCategory(String cgId) {
        // Only the new category is fetched, and getCategorySuccess appends it.
        mPresenter.getCategory(cgId);
    }

    @Override
    public void onDeletedCategory(String cgId) {
        // The deleted category is removed from the model list here and from the tree below.
        Iterator<ContactCategoryViewModel> iterator1 = mCategoryList.iterator();
        while (iterator1.hasNext()) {
            ContactCategoryViewModel category = iterator1.next();
            if (category.cgId.equals(cgId)) {
                iterator1.remove();
            }
        }
        Iterator<FriendItem> iterator = mFriendItems.iterator();
        while (iterator.hasNext()) {
            FriendItem friendItem = iterator.next();
            if (friendItem.getData().cgId.equals(cgId)) {
                // Members of the deleted group are merged into the first tree group: they are
                // added to its list and count, split into the two fixed entries and the rest, and
                // the rest is sorted. For example, a first group of 4 gaining 3 members gets
                // friendCount 7.
                if (friendItem.getData().contactList != null && !friendItem.getData().contactList.isEmpty()) {
                    //把分组好友移动
                    List<FriendLastViewModel> lastViewModels = new ArrayList<>();
                    FriendLastViewModel spapModel = new FriendLastViewModel();
                    FriendLastViewModel onLineModel = new FriendLastViewModel();
                    mFriendItems.get(0).getData().contactList.addAll(friendItem.getData().contactList);
                    mFriendItems.get(0).getData().friendCount = mFriendItems.get(0).getData().friendCount + friendItem.getData().contactList.size();
                    for (FriendLastViewModel contactModel : mFriendItems.get(0).getData().contactList) {
                        if (contactModel.uid == 10001) {
                            spapModel = contactModel;
                        } else if (contactModel.cubeId.equals("s10003")) {
                            onLineModel = contactModel;
                        } else {
                            lastViewModels.add(contactModel);
                        }
                    }

                    ContactCategoryViewModel contactCategory = mFriendItems.get(0).getData();
                    contactCategory.contactList = lastViewModels;
                    IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
                    indexBarDataHelper.sortSourceData(contactCategory.contactList);
                    //添加该分组的系统用户
                    if (!TextUtils.isEmpty(onLineModel.cubeId) && onLineModel.cubeId.equals("s10003")) {
                        // Inserting the "s10003" entry at 0 before the uid 10001 entry leaves uid
                        // 10001 first, matching the order fillCategories builds.
                        contactCategory.contactList.add(0, onLineModel);
                    }
                    if (spapModel.uid != 0) {
                        contactCategory.contactList.add(0, spapModel);
                    }

                    // Replaces the first parent with a new item built from the updated category.
                    mFriendItems.set(0, new FriendItem(contactCategory));

                }
                iterator.remove();
            }
        }
        mAdapter.notifyDataChange();
    }


    @Override
    public void onRemarkCategory(String cgId, String cgName) {
        // Renames only the first group with that cgId and refreshes the adapter without a rebuild.
        for (FriendItem friendItem : mFriendItems) {
            if (friendItem.getData().cgId.equals(cgId)) {
                //设置该分组的新的分组名字
                friendItem.getData().cgName = cgName;
                mAdapter.notifyDataChange();
                break;
            }
        }
    }

    @Override
    public void onRefreshCategory() {
        // A general refresh restarts the chain from categories, whose callback then reloads
        // friends.
        mPresenter.getCategoryList();
    }


    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.onEvent(getActivity(), "A_C_FRIENDS", "我的好友页面");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_contact_friend_list;
    }
}
