/*
 * Shows the members of one group in a list and narrows it as the user types. Launch data is packed
 * by start and read back in initView. initData then triggers onRefresh, which asks the presenter
 * to load members. The presenter hands the list back through fillAdapter, where it is sorted again
 * and shown. mGroupMemberList keeps the last loaded list and is the source for every search, so
 * clearing the box can restore the full list.
 */
package com.garsavan.spap.ui.message.chat.history.membersearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavan.cubeware.common.listener.SoftKeyBoardListener;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索群成员
 */
public class MemberSearchActivity extends BaseActivity<MemberSearchPresenter> implements MemberSearchContract.View, SwipeRefreshLayout.OnRefreshListener {
    private ImageView mBackIv;
    private ClearEditText mSearchEdt;
    private RecyclerView mMemberRv;
    private RelativeLayout mEmpty;
    private SwipeRefreshLayout mRefreshLayout;
    private MemberSearchAdapter mAdapter;
    /**
     * Overlay shown while the search box is empty or the soft keyboard is up, and hidden once text
     * is typed or the keyboard closes.
     */
    private View shade;

    private String mGroupName;
    /**
     * Starts empty, so a search before the first load finds nothing and shows the empty view.
     * fillAdapter replaces it with the presenter's list and sorts that list in place.
     */
    private List<GroupMemberViewModel> mGroupMemberList = new ArrayList<>();
    private String mGroupId;
    private String mChatId;

    /**
     * Packs the three values into a Bundle stored under the "data" extra. getArguments reads the
     * same keys, so the key strings in both methods must stay in step.
     */
    public static void start(Context pContext, String chatId, String name, String groupId) {
        Intent intent = new Intent(pContext, MemberSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putString("groupName", name);
        bundle.putString("group_id", groupId);
        intent.putExtra("data", bundle);
        pContext.startActivity(intent);
    }

    /**
     * Runs from initView before either id is used. It assumes the "data" bundle is present, as
     * start provides it.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mChatId = bundle.getString("chat_id");
        mGroupName = bundle.getString("groupName");
        mGroupId = bundle.getString("group_id");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_search_chat;
    }

    @Override
    protected MemberSearchPresenter createPresenter() {
        return new MemberSearchPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        shade = findViewById(R.id.shade);
        mBackIv = (ImageView) findViewById(R.id.toolbar_back);
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mMemberRv = (RecyclerView) findViewById(R.id.member_rv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.primary);

        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mMemberRv.setLayoutManager(linearLayoutManager);
        mAdapter = new MemberSearchAdapter(this);
        mMemberRv.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        // Starts the first load at once, along the same path a pull-to-refresh takes.
        onRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(v -> {
            finish();
        });
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The shade shows only while the box is empty; typing hides it.
                shade.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);

                if (!TextUtils.isEmpty(s)) {
                    // Pull-to-refresh is off while a filter is shown, since a reload ends in
                    // fillAdapter, which shows the whole list. It is turned back on once the box
                    // is cleared.
                    mRefreshLayout.setEnabled(false);
                    // Trimmed before matching; for example "  li " becomes "li".
                    String key = s.toString().trim();
                    mAdapter.setKey(key);
                    search(key);
                } else {
                    mRefreshLayout.setEnabled(true);
                    // With the box empty, the whole stored list is shown again with an empty key,
                    // so the adapter prints plain names, and the empty view is hidden.
                    mAdapter.refresh(mGroupName, mGroupMemberList, mSearchEdt.getText().toString());
                    mEmpty.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Builds a fresh list of matches on each call and leaves mGroupMemberList untouched. The key
     * is upper-cased, then StringUtil.filterData decides, for each non-null member, whether it
     * goes into dataList. The adapter gets the upper-cased key to highlight. The empty view shows
     * exactly when nothing matched.
     */
    @Override
    public void search(String key) {
        List<GroupMemberViewModel> dataList = new ArrayList<>();
        key = key.toUpperCase();

        for (int i = 0; i < mGroupMemberList.size(); i++) {
            GroupMemberViewModel groupMemberViewModel = mGroupMemberList.get(i);
            if (groupMemberViewModel != null) {
                StringUtil.filterData(key, groupMemberViewModel, dataList);
            }
        }
        mAdapter.refresh(mGroupName, dataList, key);
        mEmpty.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keyboard changes also drive the shade: it appears when the keyboard opens and goes away when
     * it closes, whatever the box holds.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

        @Override
        public void keyBoardShow(int height) {
            //界面处理
            shade.setVisibility(View.VISIBLE);
        }

        @Override
        public void keyBoardHide(int height) {
            //界面处理
            shade.setVisibility(View.GONE);
        }
    };

    /**
     * A null list is ignored. Otherwise the list becomes the new search source, is sorted in
     * place, and is shown with the current box text as highlight key. If the box already holds
     * text, the whole sorted list is shown, not one filtered by that text.
     */
    @Override
    public void fillAdapter(List<GroupMemberViewModel> list) {
        if (list != null) {
            mGroupMemberList = list;
            if (!mSearchEdt.getText().toString().isEmpty())
                mAdapter.setKey(mSearchEdt.getText().toString());

            //管理员或者群主排在前边
            sortGroupMemberList(mGroupMemberList);
            //刷新adapter
            mAdapter.refresh(mGroupName, mGroupMemberList, mSearchEdt.getText().toString());

            hideLoading();
        }

    }

    @Override
    public void onRefresh() {
        // Both ids are passed on; the presenter's query is keyed by the group id.
        mPresenter.searchMember(mChatId, mGroupId);
    }

    @Override
    public void showLoading() {
        // Posting queues the change on the view, so it runs on the UI thread even when called from
        // initData before the layout is first drawn.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sorts in place by a role rank plus the pinyin of each member's shown name. The rank is 3 for
     * the master, 2 for a manager, 1 for the current user and 0 for anyone else. The rank
     * comparison and both pinyin strings go to PinyinUtil.sort, which gives the final order. Null
     * or empty lists are left alone.
     */
    private void sortGroupMemberList(List<GroupMemberViewModel> memberList) {
        if (memberList == null || memberList.isEmpty()) {
            return;
        }

        Collections.sort(memberList, new Comparator<GroupMemberViewModel>() {
            @Override
            public int compare(GroupMemberViewModel lhs, GroupMemberViewModel rhs) {
                // For a master against a manager, lRoleType is 3 and rRoleType is 2, so roleType
                // below is 1. Two ordinary members give 0.
                Integer lRoleType = 0;
                if (lhs.isMaster) {
                    lRoleType = 3;
                } else if (lhs.isManager) {
                    lRoleType = 2;
                } else if (lhs.memberCube.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                    lRoleType = 1;
                }

                Integer rRoleType = 0;
                if (rhs.isMaster) {
                    rRoleType = 3;
                } else if (rhs.isManager) {
                    rRoleType = 2;
                } else if (rhs.memberCube.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                    rRoleType = 1;
                }

                //用户type比较
                int roleType = lRoleType.compareTo(rRoleType);

                //name比较
                String leftName;
                // The remark wins over the nickname when set, matching the name the adapter shows.
                if (TextUtils.isEmpty(lhs.memberRemark)) {
                    leftName = lhs.nickName;
                } else {
                    leftName = lhs.memberRemark;
                }
                String rightName;
                if (TextUtils.isEmpty(rhs.memberRemark)) {
                    rightName = rhs.nickName;
                } else {
                    rightName = rhs.memberRemark;
                }
                return PinyinUtil.sort(roleType, PinyinUtil.getPinyinForContacts(leftName), PinyinUtil.getPinyinForContacts(rightName));
            }
        });
    }
}
