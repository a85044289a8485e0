/*
 * Shows a group's members in a list, lets the user search them by name, id or pinyin, and opens
 * screens to view, invite or remove members. The activity reads the group id and the caller's role
 * flags from its intent and asks GroupMemberListPresenter for the members. The presenter hands
 * back a sorted list through refreshListView, which caches it in mGroupMemberList and re-derives
 * the master and manager flags from the current user's entry. Search filtering, the invite id list
 * and the deletable-member list are all computed from that cache, so they reflect the last
 * successful load. A pull to refresh starts a sync, and a Boolean event-bus message later stops
 * the spinner and, when true, reloads.
 */
package com.garsavan.spap.ui.group.member.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.group.member.adapter.GroupMemberListAdapter;
import com.garsavan.spap.ui.group.member.delete.DeleteGroupMemberActivity;
import com.garsavan.spap.ui.group.member.detail.GroupMemberDetailActivity;
import com.garsavan.spap.ui.group.select.SelectGroupActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the View of GroupMemberListContract; the presenter calls back into refreshListView,
 * deleteMemberSucceed and the loading methods below.
 */
public class GroupMemberListActivity extends BaseActivity<GroupMemberListPresenter> implements GroupMemberListContract.View {
    private CustomLoadingDialog mLoadingDialog = null;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mGroupMemberRv;
    private RelativeLayout mEmpty;
    private ImageView mBackIv;
    private ImageView mMoreIv;
    private GroupMemberListAdapter mAdapter;
    private EditText mEditText;
    private View mSpaceView;

    private String mGroupId;
    /**
     * Role flags start from the intent and are replaced by refreshListView once the loaded list
     * shows the current user as manager (role 1) or master (role 2).
     */
    private boolean mIsMaster = false;
    private boolean mIsManager = false;
    private boolean mIsMember = false;
    /**
     * Last loaded member list, already sorted by the presenter; search and the invite and delete
     * screens read from it. It starts empty, so filtering before the first load finds nothing.
     */
    private ArrayList<GroupMemberViewModel> mGroupMemberList = new ArrayList<>();
    /**
     * Stays true until the first list arrives, so onResume does not start another query before the
     * initial load has returned.
     */
    private boolean isFirstLoad = true;
    private String mGroupName;

    @Override
    protected GroupMemberListPresenter createPresenter() {
        return new GroupMemberListPresenter(this, this);
    }

    /**
     * Packs the arguments into a nested bundle under the "data" extra; getArguments reads the same
     * keys, so a renamed key must change in both places.
     */
    public static void start(Context context, String groupId, boolean isMaster, boolean isManager, boolean isMember, String groupName) {
        Intent intent = new Intent(context, GroupMemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putBoolean("is_master", isMaster);
        bundle.putBoolean("is_manager", isManager);
        bundle.putBoolean("is_member", isMember);
        bundle.putString("groupName", groupName);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * 读取启动参数
     */
    private void getArguments() {
        // Reads the nested bundle written by start(); Bundle.getBoolean gives false for any flag
        // that is absent.
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("group_id");
        mIsMaster = bundle.getBoolean("is_master");
        mIsManager = bundle.getBoolean("is_manager");
        mIsMember = bundle.getBoolean("is_member");
        mGroupName = bundle.getString("groupName");
        LogUtil.i("\u7fa4\u7ec4groupId\uff1a" + mGroupId);
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments are read first because the role flags decide below whether the more button is
        // shown.
        getArguments();
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mMoreIv = (ImageView) findViewById(R.id.title_right);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mGroupMemberRv = (RecyclerView) findViewById(R.id.group_member_rv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mEditText = (EditText) findViewById(R.id.search_tv);
        mSpaceView = findViewById(R.id.space_view);

        mGroupMemberRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts without data; refreshListView and filterData fill it.
        mAdapter = new GroupMemberListAdapter(R.layout.item_group_member, null);
        mGroupMemberRv.setAdapter(mAdapter);

        // Any one of the three flags shows the more button; a caller with all three false cannot
        // reach invite or delete.
        mMoreIv.setVisibility(mIsMember || mIsManager || mIsMaster ? View.VISIBLE : View.GONE);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        // mSpaceView appears while the search box is empty, and is hidden by tapping it, by an
        // editor action or by typing.
        mSpaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpaceView.setVisibility(View.GONE);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only starts a sync; the spinner is stopped later by the event handler in
                // OnEventMainThread.
                SyncDataTask.syncGroupDetailById(mGroupId);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder holder, int position) {
                // The position indexes the adapter's current data, which is the filtered list
                // while a search is active, so the tapped member is the one opened.
                GroupMemberViewModel groupMemberViewModel = mAdapter.getData(position);
                GroupMemberDetailActivity.start(GroupMemberListActivity.this, mGroupId, groupMemberViewModel, mGroupName, mIsMaster, mIsManager);
            }

            @Override
            public boolean onItemLongClick(View v, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mSpaceView.setVisibility(View.GONE);
                return false;
            }
        });
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching an empty box shows the space view; returning false lets the EditText
                // still handle the touch itself and take focus.
                if (mEditText.getText().toString().trim().length() <= 0) {
                    mSpaceView.setVisibility(View.VISIBLE);
                } else {
                    mSpaceView.setVisibility(View.GONE);
                }

                return false;
            }
        });
        mEditText.addTextChangedListener(new SimpleTextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mSpaceView.setVisibility(View.VISIBLE);
                } else {
                    mSpaceView.setVisibility(View.GONE);
                }

                if (s.length() > 0) {
                    // Pull to refresh is switched off as soon as the box holds text.
                    mRefreshLayout.setEnabled(false);//禁止刷新
                }
                super.afterTextChanged(s);
                //根据输入框输入值的改变来过滤搜索
                String filterStr = s.toString().trim();

                // Every change, clearing included, re-filters the cached list; an empty trimmed
                // string restores the full list.
                filterData(filterStr);

            }
        });
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // The payload must be a Boolean: any Boolean stops the refresh spinner, and true also
        // re-fetches the members without the loading indicator.
        mRxManager.on("event_refresh_group_member_list", obj -> {
            if (obj instanceof Boolean) {
                mRefreshLayout.finishRefresh();
                if ((Boolean) obj) {
                    mPresenter.refreshGroupMemberList(mGroupId);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen reloads the list, but only after the first load and while the
        // search box is empty, so an active filter is not replaced by the full list from
        // refreshListView.
        if (!isFirstLoad && TextUtils.isEmpty(mEditText.getText())) {
            queryGroupMemberList();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load; it goes through queryGroupMemberListAndSync, unlike the event-driven
        // reload.
        queryGroupMemberList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_right:
                showBottomAction();
                break;
        }
    }

    /**
     * 查询会议组成员
     */
    private void queryGroupMemberList() {
        mPresenter.queryGroupMemberList(mGroupId);
    }

    /**
     * 删除群成员
     */
    private void deleteGroupMember(String groupId, long memberId) {
        mPresenter.deleteGroupMember(groupId, memberId);
    }

    /**
     * 弹出对话框
     */
    private void showItemDialog(GroupMemberViewModel talkGroupMember) {
        // Deleting is offered when the caller is master, or a manager acting on someone other than
        // themselves, and never on the master (role 2). Example: a manager viewing another manager
        // gets the dialog; viewing themselves or the master does not.
        if (talkGroupMember != null) {
            //判断是否有权限踢人，如果角色是成员，则不显示，如果角色是管理员，则不让踢自己以及不让踢群主，如果是群主，则不让踢自己
            if ((mIsMaster ||
                    (mIsManager && talkGroupMember.memberId != UserSP.getInstance().getUserID())) &&
                            talkGroupMember.memberRole != 2) {
                // The dialog has a single entry, so any choice removes this member, and
                // deleteMemberSucceed then reloads the list.
                final String[] items = {getString(R.string.delete)};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteGroupMember(mGroupId, talkGroupMember.memberId);
                    }
                });
                builder.show();
            }
        }
    }


    @Override
    public void showLoading() {
        // Both showLoading and hideLoading only post finishRefresh onto the refresh layout's
        // queue, so it runs on the UI thread; the blocking indicator is mLoadingDialog instead.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // The isDestroyed check keeps a late network result from showing or hiding the dialog
        // after the activity has gone.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void refreshListView(List<GroupMemberViewModel> groupMemberList) {
        // Cleared on a result rather than on the request, so onResume re-queries only once a load
        // has come back.
        isFirstLoad = false;
        mRefreshLayout.finishRefresh();
        // A null or empty result only swaps in the empty view; the cache, the adapter data and the
        // role flags keep their previous values.
        if (groupMemberList == null || groupMemberList.isEmpty()) {
            mGroupMemberRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mGroupMemberRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            // Clears search highlighting, since the full list is shown here even if the search box
            // still holds text.
            mAdapter.setKeyList(null);
            mAdapter.refreshDataList(groupMemberList);
            // The cache keeps the presenter's list object itself, cast to ArrayList, so the order
            // sorted in the presenter carries over.
            mGroupMemberList = (ArrayList) groupMemberList;

            // Looks up the current user's entry: role 1 sets manager, role 2 sets master, and the
            // method returns at once without clearing the other flag. When the user is absent or
            // has another role, both flags are cleared, which also hides the delete entry in
            // showBottomAction.
            for (GroupMemberViewModel groupMember : groupMemberList) {
                if (groupMember.memberId == UserSP.getInstance().getUserID()) {
                    if (groupMember.memberRole == 1) {
                        mIsManager = true;
                        return;
                    } else if (groupMember.memberRole == 2) {
                        mIsMaster = true;
                        return;
                    }
                }
            }
            mIsManager = false;
            mIsMaster = false;
        }
    }

    @Override
    public void deleteMemberSucceed() {
        // Reloads without the loading indicator, then confirms; the loading dialog is closed by
        // the presenter's completion callback.
        mPresenter.refreshGroupMemberList(mGroupId);
        ToastUtil.showToast(this, R.string.delete_success);
    }

    @Override
    public void showTips(String tips) {
        LogUtil.e(tips);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<GroupMemberViewModel> dataList = new ArrayList<>();

        List<String> keyList = new ArrayList<>();

        // Latin text matches regardless of case because the key and each name are upper-cased
        // before comparing.
        String upperCaseStr = filterStr.toUpperCase();
        if (TextUtils.isEmpty(upperCaseStr)) {
            // An empty filter shows the whole cache and leaves keyList empty, so nothing is
            // highlighted.
            dataList = mGroupMemberList;
        } else {
            SearchHelper.MatchHelper mMatchHelper = new SearchHelper.MatchHelper(upperCaseStr);
            for (GroupMemberViewModel user : mGroupMemberList) {
                // The name searched is the remark when one is set, otherwise the nickname.
                String contactName = TextUtils.isEmpty(user.memberRemark) ? user.nickName : user.memberRemark;
                String name = contactName.toUpperCase();
                String key = upperCaseStr.toUpperCase();
                // Members with an empty name are skipped. A member matches directly when the name
                // contains the key, the spapId digits contain it, or SearchHelper matches the
                // nickname or remark; the whole key is then recorded for highlighting.
                if (!TextUtils.isEmpty(name)) {
                    // 根据姓名查询
                    boolean isKeyPush = false;
                    //判断名字内是否包含关键词
                    if (name.contains(key) || String.valueOf(user.spapId).contains(key) || mMatchHelper.matchCommon(user.nickName) || mMatchHelper.matchCommon(user.memberRemark)) {
                        //如果名字内包含关键词，就将名字存到list中
                        keyList.add(key);
                        isKeyPush = true;
                    } else {
                        // Otherwise each character's pinyin is tested prefix by prefix, from
                        // length 0 up to the full pinyin; the empty prefix cannot match because
                        // the key is non-empty here. Example: a two-letter key matches a character
                        // whose pinyin starts with exactly those two letters, case included; that
                        // single character is recorded, and isKeyPush stops any later character
                        // being recorded for this member.
                        for (int i = 0; i < name.length(); i += 1) {
                            String nameStr = name.substring(i, i + 1);
                            String pinyin = PinyinUtil.getPinyinForContacts(nameStr);
                            for (int pyi = 0; pyi <= pinyin.length(); pyi++) {
                                if (isKeyPush)
                                    continue;
                                String pinyinStr = pinyin.substring(0, pyi);
                                if (pinyinStr.equals(key)) {
                                    keyList.add(name.substring(i, i + 1));
                                    isKeyPush = true;
                                }
                            }
                        }
                    }

                    if (isKeyPush) {
                        dataList.add(user);
                    }
                }
            }
        }

        // The adapter gets this filter's keys; when nothing matches, the list is hidden behind the
        // empty view and the adapter keeps its previous rows.
        mAdapter.setKeyList(keyList);
        if (dataList == null || dataList.isEmpty()) {
            mGroupMemberRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mGroupMemberRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            mAdapter.refreshDataList(dataList);
        }
    }

    /**
     * 按规则排序
     *
     * @param groupMemberList
     */
    private void sortGroupMemberList(List<GroupMemberViewModel> groupMemberList) {
        // Orders members with PinyinUtil.sort, fed the role comparison and the pinyin of each
        // remark or nickname; lists passed to refreshListView are ordered by the presenter's own
        // comparator instead.
        if (groupMemberList == null || groupMemberList.isEmpty()) {
            return;
        }

        //按会议组角色、名称拼音排序
        Collections.sort(groupMemberList, new Comparator<GroupMemberViewModel>() {
            public int compare(GroupMemberViewModel o1, GroupMemberViewModel o2) {
                Integer role = ((Integer) o1.memberRole).compareTo(o2.memberRole);
                String pinyin1 = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o1.memberRemark) ? o1.nickName : o1.memberRemark);
                String pinyin2 = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o2.memberRemark) ? o2.nickName : o2.memberRemark);
                return PinyinUtil.sort(role, pinyin1, pinyin2);
            }
        });
    }

    /**
     * 弹出选项框
     */
    private void showBottomAction() {
        // Entry 0 is always invite; entry 1, delete, is added only for master or manager and
        // marked through setRedPosition(1).
        final List<String> language = new ArrayList<>();
        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, language);
        language.add(getString(R.string.invite_members));
        if (mIsMaster || mIsManager) {
            language.add(getString(R.string.delete_members));
            bottomPopupDialog.setRedPosition(1);
        }
        bottomPopupDialog.show(); //可以直接show
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);


        // The listener is chosen by the same role check, so position 1 is only handled when the
        // delete entry exists.
        if (mIsMaster || mIsManager) {
            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (position == 0) {
                        bottomPopupDialog.dismiss();
                        // Invite receives the ids of all loaded members except the current user.
                        SelectGroupActivity.start(GroupMemberListActivity.this, mGroupId, getGroupMemberIdList());
                        overridePendingTransition(R.anim.activity_open, 0);
                    } else if (position == 1) {
                        bottomPopupDialog.dismiss();
                        // Delete receives only the members this role may remove, as filtered by
                        // getGroupMemberList.
                        DeleteGroupMemberActivity.start(GroupMemberListActivity.this, mGroupId, getGroupMemberList(), mGroupName);
                        overridePendingTransition(R.anim.activity_open, 0);
                    }
                }
            });
        } else {
            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (position == 0) {
                        bottomPopupDialog.dismiss();
                        // This branch opens the invite screen without the open animation used in
                        // the branch above.
                        SelectGroupActivity.start(GroupMemberListActivity.this, mGroupId, getGroupMemberIdList());
                    }
                }


            });
        }


    }

    /**
     * 获取会议组成员列表
     */
    private ArrayList<GroupMemberViewModel> getGroupMemberList() {
        // Works on a copy, so removing entries leaves the cache intact. For master or manager, the
        // master (role 2) is always dropped, and managers (role 1) are dropped too when the caller
        // is a manager. Example: members with roles 2, 1 and another value give the last two to a
        // master and only the last to a manager; a caller with neither flag gets the full copy.
        ArrayList<GroupMemberViewModel> newList = new ArrayList<>(mGroupMemberList);
        if (!newList.isEmpty()) {
            if (mIsManager || mIsMaster) {
                Iterator<GroupMemberViewModel> its = newList.iterator();
                while (its.hasNext()) {
                    GroupMemberViewModel talkGroupMember = its.next();
                    if (talkGroupMember.memberRole == 2 || (talkGroupMember.memberRole == 1 && mIsManager)) {
                        its.remove();
                    }
                }
            }
        }
        return newList;
    }

    /**
     * 获取群成员的id
     */
    private ArrayList<Long> getGroupMemberIdList() {
        // Skips the current user's id, so the invite screen gets only the other members; an empty
        // cache yields an empty list.
        ArrayList<Long> newList = new ArrayList<>();
        if (mGroupMemberList != null && !mGroupMemberList.isEmpty()) {
            for (GroupMemberViewModel groupMember : mGroupMemberList) {
                if (groupMember.memberId == UserSP.getInstance().getUserID()) {
                    continue;
                }
                newList.add(groupMember.memberId);
            }
        }
        return newList;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_group;
    }
}
