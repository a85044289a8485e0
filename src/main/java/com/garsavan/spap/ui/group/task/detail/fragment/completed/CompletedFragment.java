/*
 * Lists the members of a group task who have completed it. The completed user ids come only from a
 * "finine_group_memberscompdel" event carrying a GroupTaskDataModel. The presenter then resolves
 * those ids into member view models, which are shown. Every outcome, including an empty one, is
 * posted as "event_group_memberscompdel" with a count so a header can show how many finished. A
 * member-list refresh event re-runs the lookup for the ids already held.
 */
package com.garsavan.spap.ui.group.task.detail.fragment.completed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CompletedFragment extends BaseFragment<CompletedFragmentPresenter> implements CompletedFragmentContract.View {
    /**
     * User ids of the members with complete == 1 from the latest task event; empty until the first
     * event arrives.
     */
    private ArrayList<Long> mCompleteList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RelativeLayout relativeLayout;      //空白页
    private TextView mTextView;
    private CompletedFragmentAdapter mApadter;
    private String mGroupId;

    public static CompletedFragment newInstance(String mCurrentTaskId,String mGroupId) {
        CompletedFragment myFragment = new CompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mCurrentTaskId);
        bundle.putString("mGroupId",mGroupId);
        myFragment.setArguments(bundle);
        return myFragment;
    }


    @Override
    protected CompletedFragmentPresenter createPresenter() {
        return new CompletedFragmentPresenter(getActivity(), this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //任务成员完成状态变化
        getRxManager().on("finine_group_memberscompdel", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Cleared first so each event replaces the previous set rather than adding to it.
                mCompleteList.clear();
                GroupTaskDataModel taskDataModel = (GroupTaskDataModel) o;
                for (GroupTaskDataModel.GroupMember m : taskDataModel.taskMemberIds){
                    // mCompleteList过滤成员完整任务的人
                    if (m.complete == 1 ){
                        // E.g. members A with complete 1, B with 0 and C with 1 give the ids of A
                        // and C, a count of 2.
                        mCompleteList.add(Long.valueOf(m.userId));
                    }
                }
                refreshList();
            }
        });
        //群成员列表刷新后重新查询已完成的成员
        getRxManager().on("event_refresh_group_member_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (mCompleteList != null)
                    mPresenter.queryGroupMembers(mGroupId,mCompleteList);
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        new Exception("dbg_task_initview").printStackTrace();
        if (mCompleteList != null) {
            Bundle bundle = getArguments();
            if (bundle != null){
                 // Only the group id is kept; the task id stored by newInstance is not read here.
                 mGroupId = bundle.getString("mGroupId");
            }
        }

        mRecyclerView = mRootView.findViewById(R.id.fragemnt_recylerview);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager1);
        relativeLayout = mRootView.findViewById(R.id.empty_rl);
        relativeLayout.setVisibility(View.GONE);
        mTextView = mRootView.findViewById(R.id.no_task_tv);
    }

    @Override
    protected void initData() {
        super.initData();

        // On first show the list is normally empty, so this posts a count of 0 and shows the empty
        // text.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshList() {
        if (!mCompleteList.isEmpty()) {
            relativeLayout.setVisibility(View.GONE);
            mPresenter.queryGroupMembersSync(mGroupId, mCompleteList);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            //设置完成头部的数量
            getRxManager().post("event_group_memberscompdel",0);
            if (mApadter != null) {
                // Clears rows left from an earlier non-empty result.
                mApadter.refreshDataList(new ArrayList<>());
            }
            mTextView.setText("暂无成员完成任务");
        }
    }

    @Override
    public void querySuccess(List<GroupMemberViewModel> list) {
        if (list != null && !list.isEmpty()) {
            // A new adapter is created and attached on every successful query instead of reusing
            // mApadter.
            mApadter = new CompletedFragmentAdapter(R.layout.item_group_task_personall);
            mRecyclerView.setAdapter(mApadter);
            relativeLayout.setVisibility(View.GONE);
            mApadter.refreshDataList(list);

            //设置完成头部的数量
            getRxManager().post("event_group_memberscompdel",mCompleteList.size());
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            mTextView.setText("暂无成员完成任务");
            //设置完成头部的数量
            getRxManager().post("event_group_memberscompdel",0);
        }
    }

    @Override
    public void showTips(String msg) {
        Log.d("CompletedFragment", msg);
    }

    public int getSize() {
        // Number of completed ids held, whether or not they have been resolved into rows yet.
        return mCompleteList.size();
    }


}
