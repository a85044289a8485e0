/*
 * Shows a read-only, searchable list of the task members handed over by the caller, with a
 * more-menu that leads to inviting or removing members. start packs the list and group id into a
 * "data" bundle, and initView reads them back through getArgument before it looks up any view.
 * initData then chooses between the empty view and the list. Each change in the search box
 * re-filters that same passed list into the adapter. Choosing a menu item opens the add or delete
 * screen with the current list and closes this one.
 */
package com.garsavan.spap.ui.group.task.publish.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;
import com.garsavan.spap.ui.group.task.publish.member.adapter.GroupTaskPublishMemberAllAdapter;
import com.garsavan.spap.ui.group.task.publish.member.memberaddordel.GroupTaskPublishMemberAddActivity;
import com.garsavan.spap.ui.group.task.publish.member.memberaddordel.del.GroupTaskPublishMemberDelActivity;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示全部成员Activity
 */

public class GroupTaskPublishMemberAllActivity extends BaseActivity {

    private ImageView mBackIv;
    private ImageView mMoreIv;
    private IconSearchView mSearchView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GroupTaskPublishMemberAllAdapter mAdapter;
    /**
     * Shown in place of the list and the search bar when no members were passed in.
     */
    private RelativeLayout mEmpty_rl;
    /**
     * Holds the search box, which is hidden along with the list when there is nothing to search.
     */
    private LinearLayout mSearchViewLl;

    /**
     * The full member list from the intent. getArgument replaces it, and it becomes null if the
     * bundle has no "dataList" entry, a case initData checks. Filtering never changes this list;
     * it only builds new lists from it.
     */
    private List<GroupTaskMemberViewModel> mViewModelList = new ArrayList<>();
    private String mGroupId;

    /**
     * 启动activity
     *
     * @param context
     * @param groupId
     * @param viewModelList
     */
    public static void start(Context context, String groupId, List<GroupTaskMemberViewModel> viewModelList) {
        Intent intent = new Intent(context, GroupTaskPublishMemberAllActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable List such as
        // ArrayList. The keys "dataList" and "mGroupId" must match the ones read in getArgument.
        bundle.putSerializable("dataList", (Serializable) viewModelList);
        bundle.putString("mGroupId", groupId);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because this screen fetches nothing; it only shows the data that
        // came with the intent.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_task_person_all;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the intent first so the list and group id are ready for initData and for the menu
        // actions.
        getArgument();
        mEmpty_rl = (RelativeLayout) findViewById(R.id.empty_rl);
        mBackIv = (ImageView) findViewById(R.id.go_back);
        mMoreIv = (ImageView) findViewById(R.id.go_more);
        mSearchViewLl = (LinearLayout) findViewById(R.id.forward_search_ll);
        mSearchView = (IconSearchView) findViewById(R.id.forward_search_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.group_task_member_rv);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows, and initData fills it.
        mAdapter = new GroupTaskPublishMemberAllAdapter(R.layout.item_group_task_personall, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取传参
     */
    private void getArgument() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        // Unchecked cast. The result is null when the bundle has no "dataList" key.
        mViewModelList = (List<GroupTaskMemberViewModel>) data.getSerializable("dataList");
        mGroupId = data.getString("mGroupId");
    }

    @Override
    protected void initListener() {
        super.initListener();

        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimming makes whitespace-only input count as empty, which shows the full list
                // again.
                filterData(s.toString().trim());
            }
        });

        //返回
        mBackIv.setOnClickListener(v -> {
            finish();
        });

        mMoreIv.setOnClickListener(v -> {
            showBottomAction();
        });
    }


    @Override
    protected void initData() {
        super.initData();

        // A null or empty list also hides the search bar, because there is nothing to filter.
        if (mViewModelList == null || mViewModelList.isEmpty()) {
            mEmpty_rl.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mSearchViewLl.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmpty_rl.setVisibility(View.GONE);
            mSearchViewLl.setVisibility(View.VISIBLE);
        }

        mAdapter.refreshDataList(mViewModelList);
    }

    /**
     * 过滤数据
     *
     * @param key
     */
    private void filterData(String key) {
        List<GroupTaskMemberViewModel> filterlist = new ArrayList<>();

        // An empty key reuses mViewModelList itself rather than a copy. Otherwise each member is
        // passed, with the key and filterlist, to StringUtil.filterData, and whatever that call
        // adds to filterlist becomes the shown rows.
        if (TextUtils.isEmpty(key)) {
            filterlist = mViewModelList;
        } else {
            for (GroupTaskMemberViewModel model : mViewModelList) {
                StringUtil.filterData(key, model,filterlist);
            }
        }

        // The key is set before the refresh so that the rebound rows colour the matching part of
        // each name.
        mAdapter.setKey(key);
        mAdapter.refreshDataList(filterlist);
    }

    private void showBottomAction() {
        List<String> squareList = new ArrayList<>();

        // The dialog receives the list object first, and the entries are added to it after
        // construction but before show. Invite is at index 0 and delete at index 1.
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, squareList);
        squareList.add(getString(R.string.invite_members));
        squareList.add(getString(R.string.delete_members));
        // Index 1 is the delete entry.
        bottomPopupDialog.setRedPosition(1);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the order in which entries were added to squareList, and any
                // other position does nothing here.
                if (position == 0) {
                    //邀请成员
                    GroupTaskPublishMemberAddActivity.start(GroupTaskPublishMemberAllActivity.this, mGroupId, mViewModelList != null ? mViewModelList : mAdapter.getDataList());
                    bottomPopupDialog.dismiss();
                    finish();
                } else if (position ==1) {
                    //删除成员
                    GroupTaskPublishMemberDelActivity.start(mContext, mViewModelList != null ? mViewModelList : mAdapter.getDataList(), mGroupId);
                    bottomPopupDialog.dismiss();
                    finish();
                }
            }
        });
    }

}
