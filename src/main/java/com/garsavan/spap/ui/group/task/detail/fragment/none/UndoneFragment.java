/*
 * Shows which members have not yet completed a group task. mUndoneList is filled only by the
 * "finine_group_memberscompdel" event, which onCreate subscribes to. Each event refreshes the
 * list. refreshList resolves the ids to member models through GroupManager, and showMembers either
 * fills the adapter or shows the empty page, then posts the count. initData also calls
 * refreshList, which shows the empty page until an event brings ids. refreshList uses the views
 * found in initView, so those must exist before it runs.
 */
package com.garsavan.spap.ui.group.task.detail.fragment.none;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.ui.group.task.detail.fragment.completed.CompletedFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the task members who have not completed the task yet (complete == 0) and reports their count through
 * the "event_group_memberscompdel_undone" event, the counterpart of CompletedFragment.
 */
public class UndoneFragment extends BaseFragment<BasePresenter> {
    /**
     * The user ids with complete == 0 from the latest event. The list is cleared on each event, so
     * ids from earlier events do not pile up.
     */
    private final ArrayList<Long> mUndoneList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RelativeLayout relativeLayout;      //空白页
    private TextView mTextView;
    private CompletedFragmentAdapter mAdapter;
    private String mGroupId;

    /**
     * Stores the task id under "taskId" and the group id under "mGroupId"; initView reads the
     * group id back.
     */
    public static UndoneFragment newInstance(String mCurrentTaskId, String mGroupId) {
        UndoneFragment fragment = new UndoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mCurrentTaskId);
        bundle.putString("mGroupId", mGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //任务成员完成状态变化
        getRxManager().on("finine_group_memberscompdel", o -> {
            mUndoneList.clear();
            // The event payload is cast directly, so any payload other than a GroupTaskDataModel
            // throws a ClassCastException. For example, members with complete values 1, 0 and 0
            // leave two ids.
            GroupTaskDataModel taskDataModel = (GroupTaskDataModel) o;
            for (GroupTaskDataModel.GroupMember m : taskDataModel.taskMemberIds) {
                if (m.complete == 0) {
                    mUndoneList.add(Long.valueOf(m.userId));
                }
            }
            refreshList();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, mGroupId stays null and is passed to the member query as it is.
            mGroupId = bundle.getString("mGroupId");
        }
        mRecyclerView = mRootView.findViewById(R.id.fragemnt_recylerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        relativeLayout = mRootView.findViewById(R.id.empty_rl);
        // The empty page stays hidden until showMembers decides what to show.
        relativeLayout.setVisibility(View.GONE);
        mTextView = mRootView.findViewById(R.id.no_task_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshList();
    }

    private void refreshList() {
        // With no ids there is no query: showMembers(null) shows the empty page and posts 0.
        if (mUndoneList.isEmpty()) {
            showMembers(null);
            return;
        }
        relativeLayout.setVisibility(View.GONE);
        GroupManager.getInstance().queryMemberListByUidsAndSync(mGroupId, mUndoneList)
                .compose(RxSchedulers.<List<GroupMemberViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(getActivity()) {
                    @Override
                    protected void _onNext(List<GroupMemberViewModel> list) {
                        showMembers(list);
                    }

                    @Override
                    protected void _onError(String message, int errNo) {
                        // The base fragment's onError takes the code first and then the message,
                        // which is the reverse of the callback's order.
                        UndoneFragment.this.onError(errNo, message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    private void showMembers(List<GroupMemberViewModel> list) {
        if (list != null && !list.isEmpty()) {
            if (mAdapter == null) {
                // The adapter is created on the first non-empty result and reused after that.
                mAdapter = new CompletedFragmentAdapter(R.layout.item_group_task_personall);
                mRecyclerView.setAdapter(mAdapter);
            }
            relativeLayout.setVisibility(View.GONE);
            mAdapter.refreshDataList(list);
            // This posts the number of ids, not the number of models returned, and the two can
            // differ if some ids do not resolve to members.
            getRxManager().post("event_group_memberscompdel_undone", mUndoneList.size());
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            mTextView.setText("所有成员均已完成任务");
            if (mAdapter != null) {
                mAdapter.refreshDataList(new ArrayList<>());
            }
            // Posting 0 lets the listener reset its count when the list is empty.
            getRxManager().post("event_group_memberscompdel_undone", 0);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
