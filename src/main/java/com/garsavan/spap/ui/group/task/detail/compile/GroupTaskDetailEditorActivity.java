/*
 * Edits an existing group task: the name, the deadline, the description and who is assigned to it.
 * getArgument unpacks the task model, group id and groupCube that start() packed. initData then
 * prefills the fields and asks the presenter for member details, which arrive in querySuccess.
 * Events on the RxManager bus under "add_members_num" and "del_members_num" change the adapter's
 * member list and collect the added and removed ids. Saving validates the fields and either closes
 * without a request or calls updateTask with those ids. updateSuccess posts the result on the bus
 * and closes the screen.
 */
package com.garsavan.spap.ui.group.task.detail.compile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.widget.wheelview.TimePickerView;
import com.drasalia.widget.wheelview.listener.lib.CustomListener;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.ui.group.task.detail.compile.adapter.GroupTaskMembersAdapter;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.GroupTaskdetaileditoraddActivity;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.member.GroupTaskMembersAllActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * 群任务  编辑  界面
 *
 */
public class GroupTaskDetailEditorActivity extends BaseActivity<GroupTaskDetailEditorPresenter> implements GroupTaskDetailEditorContract.View {

    private TextView mBackTv;
    private TextView mTitleTv;
    private TextView mMoreTv;
    private EditText mGroupTaskEd;
    private TextView mGroupTaskEdNumTv;
    private TextView mGroupTaskTimeTv;
    private TextView mGroupTaskPersonTv;
    private ImageView mGroupTaskAorrws;
    private ImageView mGroupTaskAddIv;
    private EditText mGroupTaskDetailEd;
    private TextView mGroupTaskDetailEdNumTv;
    private LinearLayout mGroupTaskMembersll;
    private RecyclerView mRecyclerViewGroupTask;
    /**
     * Copied from the model in initData and sent back unchanged as the task to update.
     */
    private String mTaskId;
    private GroupTaskMembersAdapter mMembersaAapter;
    private TimePickerView mCustomTime;
    /**
     * Deadline in epoch milliseconds, where 0 means no deadline. It starts at 0 and is changed
     * only by the picker's confirm or clear buttons; updateTask sends this value.
     */
    private long mEndTime = 0;
    /**
     * Trimmed copies of the title and description fields, refreshed by setDate each time the user
     * saves.
     */
    private String mTitleName;
    private String mDesc;
    private GroupTaskDataModel groupTaskDataModel;
    private List<GroupTaskDataModel.GroupMember> taskMemberIds;
    private List<GroupMemberViewModel> groupMembers = new ArrayList<>();
    private String mGroupId;
    /**
     * Ids from every "add_members_num" event, appended in arrival order with no de-duplication;
     * updateTask sends them as additions.
     */
    private List<Long> mMemberIds = new ArrayList<>();
    /**
     * Ids from every "del_members_num" event; updateTask sends them as deletions. An id that is
     * added and later removed ends up in both lists.
     */
    private List<Long> mDelMemberIds = new ArrayList<>();
    private CustomLoadingDialog mLoadingDialog;

    /**
     * Character limits the two TextWatchers enforce; the counters show the limit minus the current
     * length.
     */
    private static final int taskNameMaxCount = 30;
    private static final int taskDetailMaxCount = 500;
    /**
     * User ids of the task's members as they were when the screen opened, built in initData and
     * sent with the member query.
     */
    private List<Long> memberIds;
    private List<Long> laterMemberIds;

    /**
     * Passed through unchanged as the first argument of updateTask.
     */
    private String mGroupCube;


    /**
     * Everything goes into one Bundle under the "data" extra, and getArgument reads the same keys
     * back. Renaming a key on one side only loses that value.
     */
    public static void start(Context context, String groupId, GroupTaskDataModel groupTaskDataModel, String groupCube) {
        Intent intent = new Intent(context, GroupTaskDetailEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putSerializable("dataModel", groupTaskDataModel);
        bundle.putString("groupCube", groupCube);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_task_writer;
    }

    @Override
    protected GroupTaskDetailEditorPresenter createPresenter() {
        return new GroupTaskDetailEditorPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // Must run before initData, which reads groupTaskDataModel and mGroupId filled here.
        getArgument();

        mBackTv = findViewById(R.id.go_back_tv);
        mTitleTv = findViewById(R.id.group_task_title);
        mTitleTv.setText("编辑任务");
        mMoreTv = findViewById(R.id.group_task_tv);
        mGroupTaskEd = findViewById(R.id.group_task_title_et);
        mGroupTaskEdNumTv = findViewById(R.id.group_task_title_et_num);
        mGroupTaskTimeTv = findViewById(R.id.group_task_editor_time_tv);
        mGroupTaskPersonTv = findViewById(R.id.group_task_person_tv);
        mGroupTaskAorrws = findViewById(R.id.group_task_arrows);
        mGroupTaskAddIv = findViewById(R.id.task_person_add_iv);
        mRecyclerViewGroupTask = findViewById(R.id.recyclerView_grouptask);
        mGroupTaskDetailEd = findViewById(R.id.group_task_detail_Ed);
        mGroupTaskDetailEdNumTv = findViewById(R.id.group_task_detail_Ed_num);
        mGroupTaskMembersll = findViewById(R.id.all_member_ll);

        // Members appear as a horizontal strip; the adapter's list is the working member set that
        // saving validates.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewGroupTask.setLayoutManager(linearLayoutManager);
        mMembersaAapter = new GroupTaskMembersAdapter(R.layout.item_group_task_member, this);
        mRecyclerViewGroupTask.setAdapter(mMembersaAapter);
    }

    @Override
    protected void initData() {
        super.initData();

        initCustomTimePicker();

        if(groupTaskDataModel != null){
            memberIds = new ArrayList<>();
            mTaskId = groupTaskDataModel.taskId;
            mGroupTaskEd.setText(groupTaskDataModel.taskName);
            // An end time of 0 shows the "不填" placeholder; otherwise the date is formatted with
            // its weekday and inserted into the task_time_one string.
            String time = groupTaskDataModel.endTime == 0 ? "不填" : mContext.getString(R.string.task_time_one,
                    DateUtil.dateToString(groupTaskDataModel.endTime, "yyyy-MM-dd EEEE HH:mm"));
            mGroupTaskTimeTv.setText(time);
            // Puts the caret after the prefilled title.
            mGroupTaskEd.setSelection(mGroupTaskEd.getText().toString().length());
            taskMemberIds = groupTaskDataModel.taskMemberIds;
            // Collects each member's userId; the presenter uses these to load the member details
            // that fill the strip.
            for (int i = 0; i < taskMemberIds.size(); i++) {
                long userId = taskMemberIds.get(i).userId;
                memberIds.add(userId);
            }
            // The adapter is filled later, in querySuccess, not here.
            mPresenter.queryGroupMembers(mGroupId,memberIds);
            // Shows the count from the model, for example 3 members gives "3人", and hides the
            // label when there are none.
            if (taskMemberIds.size() > 0) {
                mGroupTaskPersonTv.setVisibility(View.VISIBLE);
                mGroupTaskPersonTv.setText(taskMemberIds.size() + "人");
            } else {
                mGroupTaskPersonTv.setVisibility(View.GONE);
            }
        }
        mGroupTaskDetailEd.setText(groupTaskDataModel.desc);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();

        // The payload is cast without a check. A list holding anything but GroupMemberViewModel
        // fails with ClassCastException only when its elements are read in the loop.
        mRxManager.on("add_members_num", new Action1<Object>() {
            @Override
            public void call(Object data) {
                if(data != null) {
                    List<GroupMemberViewModel> groupMemberViewModels = (List<GroupMemberViewModel>) data;

                    for (GroupMemberViewModel groupMem : groupMemberViewModels) {
                        long memberAddId = groupMem.memberId;
                        mMemberIds.add(memberAddId);
                    }

                    // The new members go on the end of the adapter's list; the count label is then
                    // recomputed from the adapter, not from the payload.
                    mMembersaAapter.addDataList(groupMemberViewModels);

                    List<GroupMemberViewModel> dataList = mMembersaAapter.getDataList();
                    if (dataList.size() > 0) {
                        mGroupTaskPersonTv.setVisibility(View.VISIBLE);
                        mGroupTaskPersonTv.setText(dataList.size() + "人");
                    } else {
                        mGroupTaskPersonTv.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Removes from the adapter every entry whose memberId matches any member in the payload,
        // then records those ids as deletions.
        mRxManager.on("del_members_num", new Action1<Object>() {
            @Override
            public void call(Object data) {
                if(data != null) {
                    List<GroupMemberViewModel> groupMemberViewModels = (List<GroupMemberViewModel>) data;
                    List<GroupMemberViewModel> dataList = mMembersaAapter.getDataList();

                    for (GroupMemberViewModel m : groupMemberViewModels) {
                        // A fresh iterator is taken for each removed member, and iterator.remove
                        // is used so that removing during the scan does not throw
                        // ConcurrentModificationException.
                        Iterator<GroupMemberViewModel> iterator = dataList.iterator();
                        while (iterator.hasNext()) {
                            long mid = iterator.next().memberId;

                            if (mid == m.memberId) {
                                iterator.remove();
                            }
                        }
                    }

                    if (dataList.size() > 0) {
                        mGroupTaskPersonTv.setText(dataList.size() + "人");
                    } else {
                        mGroupTaskPersonTv.setVisibility(View.GONE);
                    }

                    // Hands the pruned list back to the adapter so the strip redraws without the
                    // removed members.
                    mMembersaAapter.refreshDataList(dataList);

                    for (int i = 0; i < groupMemberViewModels.size(); i++) {
                        long meberId = groupMemberViewModels.get(i).memberId;
                        mDelMemberIds.add(meberId);
                    }
                }
            }
        });

    }

    /**
     * Requires the "data" bundle that start() adds. Launching without it makes getBundleExtra
     * return null and the next line throw NullPointerException.
     */
    private void getArgument() {
        Bundle bundle = this.getIntent().getBundleExtra("data");
        groupTaskDataModel = (GroupTaskDataModel) bundle.getSerializable("dataModel");
        mGroupId = bundle.getString("groupId");
        mGroupCube = bundle.getString("groupCube");
        Log.d("id------>","mGroupId:" + mGroupId);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackTv.setOnClickListener(this);
        mMoreTv.setOnClickListener(this);
        mGroupTaskAddIv.setOnClickListener(this);
        mGroupTaskMembersll.setOnClickListener(this);
        mGroupTaskTimeTv.setOnClickListener(this);
        // Caps the title at taskNameMaxCount. For example, typing a 31st character with the caret
        // at position 31 deletes the range 30 to 31, re-sets the text and moves the caret to the
        // end, and the counter then shows 30 - 30 = 0.
        mGroupTaskEd.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                editStart = mGroupTaskEd.getSelectionStart();
                editEnd = mGroupTaskEd.getSelectionEnd();

                if (temp.length() > taskNameMaxCount) {
                    s.delete(editStart - 1, editEnd);
                    mGroupTaskEd.setText(s);
                    mGroupTaskEd.setSelection(s.length());
                }
                // Runs on every edit, so the counter always shows the remaining characters; 12
                // characters gives "18".
                mGroupTaskEdNumTv.setText(String.valueOf(taskNameMaxCount - s.length()));
            }
        });
        // Applies the same trimming as the title watcher to the description, with a limit of
        // taskDetailMaxCount (500).
        mGroupTaskDetailEd.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                editStart = mGroupTaskDetailEd.getSelectionStart();
                editEnd = mGroupTaskDetailEd.getSelectionEnd();

                if (temp.length() > taskDetailMaxCount) {
                    s.delete(editStart - 1, editEnd);
                    mGroupTaskDetailEd.setText(s);
                    mGroupTaskDetailEd.setSelection(s.length());
                }
                mGroupTaskDetailEdNumTv.setText(String.valueOf(taskDetailMaxCount - s.length()));

            }
        });
    }

    /**
     * Runs when the save control is tapped. It rejects an empty or whitespace-only title and an
     * empty member strip with a toast, and then decides whether a request is needed at all.
     */
    private void setInfo() {

        // Has to run first, because the title check below reads mTitleName.
        setDate();

        List<GroupMemberViewModel> dataList = mMembersaAapter.getDataList();


        if (TextUtils.isEmpty(mTitleName)) {
            ToastUtil.showToast(this, "请输入任务名称");
            return;
        }

        if (dataList.size() == 0) {
            ToastUtil.showToast(this, "请添加任务成员");
            return;
        }

        //停止网络的判断
        for (int i = 0; i < dataList.size(); i++) {
            laterMemberIds = new ArrayList<>();
            long meberId = dataList.get(i).memberId;
            laterMemberIds.add(meberId);
        }
        // Closes without calling the presenter only when all four clauses hold: the title equals
        // the field's untrimmed text, the deadline label is "不填" or matches the original formatted
        // end time, the member check passes, and the description matches.
        if (groupTaskDataModel.taskName.equals(mGroupTaskEd.getText().toString())
                && (mGroupTaskTimeTv.getText().equals("不填") || DateUtil.dateToString(groupTaskDataModel.endTime, "yyyy-MM-dd EEEE HH:mm")
                .equals(mGroupTaskTimeTv.getText().toString()))
                && memberIds == laterMemberIds
                && groupTaskDataModel.desc.equals(mGroupTaskDetailEd.getText().toString())){
            Log.d("lzx------->","memberIds.size():" + memberIds.size());
            finish();
        }else {
            // Sends the trimmed title and description, mEndTime, and the accumulated add and
            // delete id lists rather than the full member list. The screen stays open until
            // updateSuccess.
            mPresenter.updateTask(mGroupCube, mTaskId, mTitleName,
                    mEndTime, mGroupId, mDesc, mMemberIds, mDelMemberIds);
            Log.d("成员ids-----》add","mMemberIds.size():" + mMemberIds.size());
            Log.d("成员ids-----》del","mDelMemberIds.size():" + mDelMemberIds.size());
        }

    }

    private void setDate() {
        // Trimming means a title of only spaces becomes empty and fails the check in setInfo.
        mTitleName = mGroupTaskEd.getText().toString().trim();
        mDesc = mGroupTaskDetailEd.getText().toString().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back closes without saving. The add and all-members entries open other screens with the
        // adapter's current list, and their changes return through the bus events registered in
        // OnEventMainThread.
        switch (v.getId()) {
            case R.id.go_back_tv:
                finish();
                break;
            case R.id.group_task_tv:

                setInfo();

                break;
            case R.id.task_person_add_iv:
                List<GroupMemberViewModel> dataList = mMembersaAapter.getDataList();
                GroupTaskdetaileditoraddActivity.start(mContext, mGroupId, dataList);
                break;
            case R.id.group_task_editor_time_tv:
                // Hides the keyboard for both edit fields before the wheel picker opens.
                KeyBoardUtil.closeKeyboard(mGroupTaskEd);
                KeyBoardUtil.closeKeyboard(mGroupTaskDetailEd);
                mCustomTime.show();
                break;
            case R.id.all_member_ll:
                List<GroupMemberViewModel> allMembers = mMembersaAapter.getDataList();
                GroupTaskMembersAllActivity.start(mContext, allMembers, mGroupId);
                break;
            default:
                break;
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * On ACTION_DOWN this hides the keyboard when KeyBoardUtil decides the touch falls outside the
     * focused view, then dispatches normally. Other actions follow the same route as Activity's
     * default dispatch: the window first, then onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private void initCustomTimePicker() {
        // Calendar 的月份从 0 开始，可选范围为今年年初到明年年底
        Calendar selectedDate = Calendar.getInstance();
        // With year Y, startDate is January 1 of Y and endDate is December 31 of Y+1. selectedDate
        // keeps the current moment as the picker's initial position.
        Calendar startDate = Calendar.getInstance();

        int year = selectedDate.get(Calendar.YEAR);
        startDate.set(year, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);

        selectedDate.setTimeInMillis(selectedDate.getTime().getTime());
        //时间选择器
        mCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePickerView date, Date Time, View v) {//选中事件回调
                // Called through returnData from the confirm button. It updates the label and
                // stores the chosen moment in milliseconds as the new deadline.
                mGroupTaskTimeTv.setText(DateUtil.getYearTimeWithWeekInfo(Time));
                mEndTime = Time.getTime();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.custom_schedule_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        TextView submitTv = (TextView) v.findViewById(R.id.submit_tv);
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        TextView clearTime = (TextView) v.findViewById(R.id.clear_time);
                        submitTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData comes before dismiss so the selection reaches
                                // onTimeSelect while the picker is still open.
                                mCustomTime.returnData();
                                mCustomTime.dismiss();
                            }

                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCustomTime.dismiss();
                            }
                        });
                        clearTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing sets the same 0 and "不填" pair that initData uses for a
                                // task with no deadline.
                                mEndTime = 0;
                                mGroupTaskTimeTv.setText("不填");
                                mCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.primary_divider))
                .build();

    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already visible or the activity is destroyed, so a late
        // presenter callback cannot show a dialog on a dead window.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Uses hide, so the dialog instance stays and can be shown again.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateSuccess(GroupTaskData groupTaskData) {

        if(mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_group_taskeditor_success",groupTaskData);
        
        finish();
    }

    @Override
    public void querySuccess(List<GroupMemberViewModel> groupMemberViewModels) {
        groupMembers = groupMemberViewModels;
        mMembersaAapter.refreshDataList(groupMembers);
    }

    @Override
    public void showTips(String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
