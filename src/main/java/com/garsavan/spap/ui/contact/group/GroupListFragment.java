/*
 * Shows the user's groups in a two-level tree under three fixed categories: groups the user
 * created, manages and joined. The categories are matched by role values 2, 1 and 0. initData
 * builds the empty categories, starts a group sync and asks the presenter for the local groups.
 * querySuccess stores the groups, and setData redistributes them into the categories and refreshes
 * the adapter. Events from mRxManager either re-query the presenter or change the face or name of
 * a group in mGroupViewModelList in place before a redraw. Clicking a group opens its chat and
 * syncs its details.
 */
package com.garsavan.spap.ui.contact.group;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.viewmodel.group.GroupItemViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.contact.group.adapter.GroupChildItem;
import com.garsavan.spap.ui.contact.group.adapter.GroupItem;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.treerecyclerviewadapter.TreeRecyclerViewAdapter;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GroupListFragment extends BaseFragment<GroupPresenter> implements GroupContract.View {

    private static final String TAG = "GroupListFragment==";
    private RecyclerView mRecyclerView;
    private TreeRecyclerViewAdapter<GroupItem> mAdapter;

    /**
     * The three fixed categories, created once in initCategory; their group lists are refilled on
     * every setData.
     */
    private List<GroupItemViewModel> mCategoryItemList = new ArrayList<>();
    /**
     * The latest groups from the presenter. The face and name events change these objects
     * directly.
     */
    private List<GroupViewModel> mGroupViewModelList = new ArrayList<>();
    /**
     * The list passed to the adapter in initView; setData clears and refills this same object.
     */
    private List<GroupItem> mMianGroupItems = new ArrayList<>();

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter(getActivity(), this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_contact_group_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.onPageStart(getActivity(), "群组列表页面");

        // Both refresh events reload from the local store through the presenter. querySuccess then
        // rebuilds the tree.
        mRxManager.on("event_refresh_group_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.e("刷新群组======获取本地群组列表");
                mPresenter.queryGroup();
            }
        });
        mRxManager.on("event_refresh_dismiss_group", new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.e("彻底删除群组======");
                mPresenter.queryGroup();
            }
        });

        /**
         * 刷新好友列表和群组列表
         */
        mRxManager.on("event_refresh_friend_and_group", new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.i("群组同步流程 ===》REFRESH_FRIEND_AND_GROUP");
                // Only a Boolean payload starts a sync, whether it is true or false; any other
                // payload is ignored.
                if (o instanceof Boolean) {
                    SyncDataTask.syncGroupList();
                }
            }
        });

        /**
         * 刷新群头像
         */
        mRxManager.on("event_refresh_group_face", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only the first group whose groupID matches the event's groupId gets the new
                // face. The adapter is redrawn even when no group matches.
                if (o instanceof GroupData && o != null) {
                    GroupData groupData = (GroupData) o;
                    for (GroupViewModel groupViewModel : mGroupViewModelList) {
                        if (groupViewModel.groupID.equals(groupData.group.groupId)) {
                            groupViewModel.face = groupData.group.lFace;
                            break;
                        }
                    }

                    mAdapter.notifyDataChange();
                }
            }
        });

        /**
         * 刷新群名称
         */
        mRxManager.on("event_refresh_group_name", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Same matching rule as the face event: the first matching group takes the new
                // name, then the whole tree is redrawn.
                if (o == null || !(o instanceof GroupData)) {
                    return;
                }

                GroupData groupData = (GroupData) o;
                for (GroupViewModel groupViewModel : mGroupViewModelList) {
                    if (groupViewModel.groupID.equals(groupData.group.groupId)) {
                        groupViewModel.groupName = groupData.group.groupName;
                        break;
                    }
                }

                mAdapter.notifyDataChange();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = mRootView.findViewById(R.id.group_expand_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Built over mMianGroupItems, so setData must run after this point, since it calls
        // mAdapter.notifyDataChange().
        mAdapter = new TreeRecyclerViewAdapter<GroupItem>(getActivity(), mMianGroupItems);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onChildClick(TreeItem item) {
                // Every child in this adapter is assumed to be a GroupChildItem; any other item
                // type would throw on this cast.
                GroupChildItem groupSubItem = (GroupChildItem) item;
                GroupViewModel viewModel = groupSubItem.getData();
                // Opens the group chat with the group's cube and name; -1L is passed as the last
                // argument. A detail sync for that group is then started.
                CubeUI.getInstance().startGroupChat(getActivity(), viewModel.cube, viewModel.groupName, -1L);

                SyncDataTask.syncGroupDetail(viewModel.cube);
            }

            @Override
            public void onParentClick(TreeParentItem parentItem) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the empty categories first, so the three headers appear with a count of 0 before
        // the local query returns.
        initCategory();
        //同步群组信息
        SyncDataTask.syncGroupList();
        mPresenter.queryGroup();
    }

    private void initCategory() {
        // The role numbers match the role types in GroupPresenter: 2 for the owner, 1 for an admin
        // and 0 for a member.
        mCategoryItemList.add(new GroupItemViewModel(getActivity().getString(R.string.my_create), 2));
        mCategoryItemList.add(new GroupItemViewModel(getActivity().getString(R.string.my_manager), 1));
        mCategoryItemList.add(new GroupItemViewModel(getActivity().getString(R.string.my_join), 0));
        setData();
    }

    @Override
    public void querySuccess(List<GroupViewModel> data) {
        // A null result is ignored, and the tree keeps its previous groups.
        if (data != null) {
            mGroupViewModelList = data;
            setData();
        }
    }

    private void setData() {
        // A new GroupItem is made for each category on every call, so child items are rebuilt from
        // the current grouplList.
        mMianGroupItems.clear();
        for (GroupItemViewModel itemViewModel : mCategoryItemList) {
            getGroupsOfCategory(itemViewModel);
            GroupItem groupItem = new GroupItem(itemViewModel);
            mMianGroupItems.add(groupItem);
        }
        mAdapter.notifyDataChange();
    }

    /**
     * Refills one category's grouplList with the groups whose role equals its role, sets
     * groupCount to the list size and sorts the list with IndexBarDataHelperImpl. For example,
     * groups with roles [2, 0, 0, 1] give the categories created 1, managed 1 and joined 2.
     */
    private void getGroupsOfCategory(GroupItemViewModel groupItemViewModel) {
        // The list is reused and cleared rather than replaced, so GroupItem objects from earlier
        // setData calls hold the same list object.
        if (groupItemViewModel.grouplList == null) {
            groupItemViewModel.grouplList = new ArrayList<>();
        } else {
            groupItemViewModel.grouplList.clear();
        }

        if (mGroupViewModelList == null || mGroupViewModelList.isEmpty()) {
            // With no groups, the cleared list stays empty and the count is reset to 0.
            groupItemViewModel.groupCount = 0;
        } else {
            for (GroupViewModel groupViewModel : mGroupViewModelList) {
                if (groupViewModel.role == groupItemViewModel.role) {
                    groupItemViewModel.grouplList.add(groupViewModel);
                }
            }

            groupItemViewModel.groupCount = groupItemViewModel.grouplList.size();

            IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
            indexBarDataHelper.sortSourceData(groupItemViewModel.grouplList);
        }
    }

    @Override
    public void showTips(String message) {
        LogUtil.e(TAG + message);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.onEvent(getActivity(), "A_C_GROUPS", "我的群组");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the page statistic started in onCreate.
        StatisticsUtil.onPageEnd(getActivity(), "群组列表页面");
    }
}
