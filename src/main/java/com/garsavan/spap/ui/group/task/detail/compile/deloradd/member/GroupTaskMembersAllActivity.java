/*
 * Shows a searchable list of a group task's members that arrive in the launch Intent, and offers
 * invite or delete actions through a bottom menu. start packs the list and the group id into a
 * Bundle under "data". initView reads them back before building the views, initData shows either
 * the list or the empty view, and every search text change rebuilds the adapter's rows. Choosing
 * either menu entry opens the matching screen with the same list and then closes this one.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.GroupTaskdetaileditoraddActivity;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.del.GroupTaskMembersDelActivity;
import com.garsavan.spap.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupTaskMembersAllActivity extends BaseActivity {
    private ImageView mBackIv;
    private ImageView mMoreIv;
    private IconSearchView mSearch;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GroupTaskMembersAdapter mAdapter;
    private RelativeLayout mEmpty;
    private String mGroupId;
    /**
     * Full member list as received; filtering never changes it, so clearing the search restores
     * every member.
     */
    private List<GroupMemberViewModel>mViewModelList = new ArrayList<>();

    /**
     * The list is cast to Serializable, so callers must pass a serializable List such as
     * ArrayList, or the cast throws.
     */
    public static void start(Context context,List<GroupMemberViewModel> mGroupMembers,String mGroupId){
        Intent intent = new Intent(context, GroupTaskMembersAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (Serializable) mGroupMembers);
        bundle.putString("mGroupId",mGroupId);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen works only on the data it was started with.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_task_person_all;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initData, which reads mViewModelList; the keys match those written by
        // start.
        getArgument();
        mBackIv = findViewById(R.id.go_back);
        mMoreIv = findViewById(R.id.go_more);
        mSearch = findViewById(R.id.forward_search_view);
        mSwipeRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.group_task_member_rv);
        mEmpty = findViewById(R.id.empty_rl);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new GroupTaskMembersAdapter(R.layout.item_group_task_personall,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getArgument() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mViewModelList = (List<GroupMemberViewModel>) bundle.getSerializable("dataList");
        mGroupId = bundle.getString("mGroupId");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener((v)->{
            finish();
        });

        //更多
        mMoreIv.setOnClickListener((v)->{
            showBottomAction();
        });

        //搜索
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a search of only spaces counts as empty and shows all members.
                String key = s.toString().trim();
                filterData(key);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The empty view is chosen once, from the starting list; a later search that matches
        // nothing leaves it hidden.
        if (mViewModelList == null || mViewModelList.isEmpty()){
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
        mAdapter.refreshDataList(mViewModelList);
    }

    private void filterData(String key) {
        List<GroupMemberViewModel> list = new ArrayList<>();
        // An empty key hands the adapter the full list itself rather than a copy.
        if (TextUtils.isEmpty(key)){
            list = mViewModelList;
        }else {
            for (GroupMemberViewModel memberViewModel : mViewModelList){
                // Each member is passed, with the key and the result list, to
                // StringUtil.filterData, which decides what goes into list.
                StringUtil.filterData(key,memberViewModel,list);
            }
        }
        // The key is set before the refresh so the rows bound during it see the new key.
        mAdapter.setKey(key);
        mAdapter.refreshDataList(list);
    }

    private void showBottomAction() {
        List<String>stringList = new ArrayList<>();
        // The entries are added to this same list object afterwards, so their order fixes the
        // positions handled below: 0 invites, 1 deletes.
        BottomPopupDialog dialog = new BottomPopupDialog(this, stringList);
        stringList.add(getString(R.string.invite_members));
        stringList.add(getString(R.string.delete_members));
        // Marks position 1, the delete entry, through setRedPosition.
        dialog.setRedPosition(1);
        dialog.show();
        dialog.setCancelable(true);
        dialog.showCancelBtn(true);
        dialog.setOnItemClickListener((view, position) -> {
            if (position == 0){
                GroupTaskdetaileditoraddActivity.start(mContext, mGroupId, mViewModelList);
                dialog.dismiss();
                // This screen finishes after launching either follow-up, so going back skips the
                // member list.
                finish();
            }else if (position == 1){
                GroupTaskMembersDelActivity.start(mContext,mViewModelList,mGroupId);
                dialog.dismiss();
                finish();
            }
        });
    }
}
