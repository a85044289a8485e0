/*
 * Screen for composing and publishing a group task: the user enters a title and an optional
 * detail, picks an optional deadline and picks members, and the presenter then publishes the task.
 * On start, the group cube from the intent drives a group-detail query whose result supplies
 * mGroupId, which the member screens and the publish call need. Member choices come back as
 * RxManager events that update both the avatar adapter and mMemberIds, the id list that publishing
 * sends. The deadline lives in mEndTime, where 0 means none, and the complete button reads the
 * text fields, validates them and calls publishTask.
 */
package com.garsavan.spap.ui.group.task.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.wheelview.TimePickerView;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;
import com.garsavan.spap.ui.group.task.publish.member.GroupTaskPublishMemberAllActivity;
import com.garsavan.spap.ui.group.task.publish.member.memberaddordel.GroupTaskPublishMemberAddActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Description:
 *      群任务发布界面
 */

public class GroupTaskPublishActivity extends BaseActivity<GroupTaskPublishPresenter> implements GroupTaskPublishContract.View{

    /**
     * Character limits enforced by the two text watchers and shown as remaining counts under each
     * field.
     */
    private static final int taskDetailMaxCount = 500;
    private static final int taskNameMaxCount = 30;
    private TextView mCancelTv;
    private TextView mCompleteTv;
    private EditText mGroupTaskEd;
    private TextView mGroupTaskEdNumTv;
    private EditText mGroupTaskDetailEd;
    private TextView mGroupTaskDetailEdNumTv;
    private LinearLayout mGroupTaskTimeLl;
    private TextView mGroupTaskTimeTv;
    private TimePickerView mCustomTime;

    private TextView mGroupTaskPersonTv;
    private ImageView mGroupTaskAorrws;
    private ImageView mGroupTaskAddIv;
    private RecyclerView mMemberListRv;
    private LinearLayout mAllMemberLl;
    private CustomLoadingDialog mLoadingDialog;
    private GroupTaskPublishAdapter mAdapter;

    private String mDesc;
    private String mTitleName;

    private String mGroupCube;
    private String mGroupId;
    /**
     * User ids of the chosen members; member events rebuild it and publishTask receives it as is,
     * so it has to stay in step with the adapter's list.
     */
    private List<Long> mMemberIds = new ArrayList<>();
    /**
     * Nothing else in this class assigns the start time, so every task is published with a start
     * of 0.
     */
    private long mStartTime = 0;
    //截止时间
    private long mEndTime = 0;


    /**
     * Launches the screen with the group cube in the extras under the key mGroupCube, which
     * initView reads back. The context must be an Activity, because it is cast to one to apply the
     * slide-in transition.
     */
    public static void startActivity(Context context, String groupCube) {
        Intent intent = new Intent(context, GroupTaskPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mGroupCube", groupCube);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_task_writer;
    }

    @Override
    protected GroupTaskPublishPresenter createPresenter() {
        return new GroupTaskPublishPresenter(this,this);
    }

    @Override
    protected void initView() {
        super.initView();
        // getExtras() is non-null only when the screen was started with a bundle, as startActivity
        // does.
        mGroupCube = getIntent().getExtras().getString("mGroupCube");
        initLoadingView();
        mCancelTv = findViewById(R.id.go_back_tv);
        mCompleteTv = findViewById(R.id.group_task_tv);
        mGroupTaskEd = findViewById(R.id.group_task_title_et);
        mGroupTaskEdNumTv = findViewById(R.id.group_task_title_et_num);
        mGroupTaskTimeTv = findViewById(R.id.group_task_editor_time_tv);
        mGroupTaskPersonTv = findViewById(R.id.group_task_person_tv);
        mGroupTaskAorrws = findViewById(R.id.group_task_arrows);
        mGroupTaskAddIv = findViewById(R.id.task_person_add_iv);
        mMemberListRv = findViewById(R.id.recyclerView_grouptask);
        mAllMemberLl = findViewById(R.id.all_member_ll);
        mGroupTaskTimeLl = findViewById(R.id.group_task_time_ll);
        // Members appear as a single horizontal row of avatars.
        mMemberListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new GroupTaskPublishAdapter(R.layout.item_group_task_member, this);

        mGroupTaskDetailEd = findViewById(R.id.group_task_detail_Ed);
        mGroupTaskDetailEdNumTv = findViewById(R.id.group_task_detail_Ed_num);
        mMemberListRv.setAdapter(mAdapter);
    }

    private void initLoadingView(){
        // Touches outside do not dismiss the dialog, so it stays up until hideLoading runs.
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // mGroupId stays null until queryGroupDetailSuccess runs, so member screens opened before
        // then receive a null group id.
        if(mGroupCube != null) mPresenter.queryGroupDetail(mGroupCube);
        initCustomTimePicker();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every click target here routes to onClick in this class.
        mCancelTv.setOnClickListener(this);
        mCompleteTv.setOnClickListener(this);
        mGroupTaskAorrws.setOnClickListener(this);
        mGroupTaskAddIv.setOnClickListener(this);
        mGroupTaskTimeLl.setOnClickListener(this);
        mAllMemberLl.setOnClickListener(this);
        mGroupTaskEd.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;  //监听前的文本
            private int editStart;      //光标开始位置
            private int editEnd;        //光标结束位置
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed in before the edit; afterTextChanged checks its length
                // against the limit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mGroupTaskEd.getSelectionStart();
                editEnd = mGroupTaskEd.getSelectionEnd();
                // When that length is over 30, the character just before the cursor is deleted,
                // the shortened text is set back and the cursor moves to the end. The counter then
                // shows the limit minus the length, so 12 characters leaves 18.
                if (temp.length() > taskNameMaxCount) {
                    s.delete(editStart - 1, editEnd);
                    mGroupTaskEd.setText(s);
                    mGroupTaskEd.setSelection(s.length());
                }
                mGroupTaskEdNumTv.setText(String.valueOf(taskNameMaxCount - s.length()));
            }
        });
        mGroupTaskDetailEd.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;  //监听前的文本
            private int editStart;      //光标开始位置
            private int editEnd;        //光标结束位置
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
                // Same trimming as the title field but with the 500-character limit, so 480
                // characters shows 20 remaining.
                if (temp.length() > taskDetailMaxCount) {
                    s.delete(editStart - 1, editEnd);
                    mGroupTaskDetailEd.setText(s);
                    mGroupTaskDetailEd.setSelection(s.length());
                }
                mGroupTaskDetailEdNumTv.setText(String.valueOf(taskDetailMaxCount - s.length()));
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder h, int position) {
                // Tapping any avatar opens the full member list when members exist and the add
                // screen otherwise; the position is ignored.
                if (mAdapter.getDataList() != null && !mAdapter.getDataList().isEmpty()) {
                    GroupTaskPublishMemberAllActivity.start(GroupTaskPublishActivity.this,mGroupId,
                            mAdapter.getDataList());
                } else {
                    GroupTaskPublishMemberAddActivity.start(GroupTaskPublishActivity.this, mGroupId,
                            mAdapter.getDataList());
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.go_back_tv:
                onBackPressed();
                break;
            case R.id.group_task_tv:
                setInfo();
                break;
            case R.id.group_task_time_ll:
                // Both keyboards are closed so that the soft input does not cover the picker.
                KeyBoardUtil.closeKeyboard(mGroupTaskEd);
                KeyBoardUtil.closeKeyboard(mGroupTaskDetailEd);
                // A deadline chosen earlier is preselected; when mEndTime is 0 the picker keeps
                // the current time set in initCustomTimePicker.
                if(mEndTime > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mEndTime);
                    mCustomTime.setDate(calendar);
                }
                mCustomTime.show();
                break;
            case R.id.all_member_ll:
                // Same choice as tapping an avatar: the full list when members exist, otherwise
                // the add screen.
                if (mAdapter.getDataList() != null && !mAdapter.getDataList().isEmpty()) {
                    GroupTaskPublishMemberAllActivity.start(GroupTaskPublishActivity.this, mGroupId,
                            mAdapter.getDataList());
                } else {
                    GroupTaskPublishMemberAddActivity.start(GroupTaskPublishActivity.this, mGroupId,
                            mAdapter.getDataList());
                }
                break;
            case R.id.task_person_add_iv:
                // The add screen receives the group id together with the current adapter list.
                GroupTaskPublishMemberAddActivity.start(GroupTaskPublishActivity.this, mGroupId,
                        mAdapter.getDataList());
                break;
        }
    }

    private void setInfo() {
        // The trimmed title and description are read first so the checks below see the latest
        // text.
        setDate();
        // An empty or whitespace-only title is reported before an empty member list. The publish
        // request is sent only when both checks pass, and the description may be empty.
        if(TextUtils.isEmpty(mTitleName)){
            ToastUtil.showToast(this,"请输入任务名称");
        }else if(mMemberIds.isEmpty()){
            ToastUtil.showToast(this,"请添加任务成员");
        }else{
            mPresenter.publishTask(mGroupCube,mTitleName,mStartTime,mEndTime,mGroupId,mMemberIds,mDesc);
        }
    }

    private void setDate() {
        mTitleName = mGroupTaskEd.getText().toString().trim();
        mDesc =  mGroupTaskDetailEd.getText().toString().trim();
    }

    /**
     * 初始化时间选择器
     */
    private void initCustomTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();//系统当前时间
        // If the current year is Y, selectable dates run from 1 January of Y to 31 December of
        // Y+1. Calendar months are zero-based, so 0 is January and 11 is December.
        int year = calendar.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);

        // The picker opens on the current moment.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(calendar.getTime().getTime());
        // Confirming a date shows it with weekday text and stores its epoch milliseconds as the
        // deadline.
        mCustomTime = new TimePickerView.Builder(this, (v, date1, v1) -> {//选中事件回调
            mGroupTaskTimeTv.setText(DateUtil.getYearTimeWithWeekInfo(date1));
            mEndTime = date1.getTime();
        })
                .setDate(date)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.custom_schedule_time, v -> {
                    TextView tvSubmit = v.findViewById(R.id.submit_tv);
                    TextView tvCancel = v.findViewById(R.id.cancel_tv);
                    TextView tvClear = v.findViewById(R.id.clear_time);
                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData fires the selection callback above, which sets mEndTime,
                        // before the dialog closes.
                        mCustomTime.returnData();
                        mCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> mCustomTime.dismiss());
                    // Clearing resets the deadline to 0, which the presenter turns into an empty
                    // deadline line on the card, and shows the placeholder text.
                    tvClear.setOnClickListener(v13 -> {
                        mEndTime = 0;
                        mGroupTaskTimeTv.setText("不填");
                        mCustomTime.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(getResources().getColor(R.color.primary_divider))
                .build();
    }

    @Override
    public void showTips(String msg) {
        // Only the daily task-limit response gets a toast for the user; every message, that one
        // included, is logged.
        if(msg.equals(ResponseState.GroupTaskCountOverSize.getMessage())){
            ToastUtil.showToast(this,"你每天最多可以发布10个任务");
        }
        LogUtil.e("GroupTaskPublishActivity=="+msg);
    }

    @Override
    public void queryGroupDetailSuccess(GroupDetailViewModel viewModel) {
        // Stores the group id that the member screens and publishTask need.
        mGroupId = viewModel.group.realmGet$groupId();
    }

    @Override
    public void publishSuccess() {
        // Obtains the RxManager if it is missing, posts the refresh event for the task list, then
        // closes this screen.
        if(mRxManager == null) mRxManager = getRxManager();
        mRxManager.post("event_refresh_group_task_main",true);
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // Guarded so the dialog is not shown twice or shown on a destroyed activity.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()){
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // hide() keeps the dialog instance so later showLoading calls can reuse it.
        if(mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()){
            mLoadingDialog.hide();
        }
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Selected members from the add screen arrive as a list. Their ids are appended to
        // mMemberIds and their models to the adapter, and the label shows the running total, so 3
        // held plus 2 new reads 5人.
        mRxManager.on("event_add_publish_task_member", result -> {
            if(result != null){
                List<GroupTaskMemberViewModel> selectList = (List<GroupTaskMemberViewModel>) result;
                Iterator<GroupTaskMemberViewModel> iterator = selectList.iterator();
                while (iterator.hasNext()) {
                    GroupTaskMemberViewModel viewModel = iterator.next();
                    mMemberIds.add(viewModel.userId);
                }
                if (mMemberIds.size() > 0) {
                    mGroupTaskPersonTv.setVisibility(View.VISIBLE);
                    mGroupTaskPersonTv.setText(String.valueOf(mMemberIds.size()) + "人");
                } else {
                    mGroupTaskPersonTv.setVisibility(View.GONE);
                }
                mAdapter.addDataList(selectList);
            }
        });
        //删除了发布的成员
        mRxManager.on("event_delete_publish_task_member", result -> {
            // The id list is cleared first and then rebuilt from what remains in the adapter, so
            // after removal it matches the avatars.
            mMemberIds.clear();
            if(result != null){
                List<GroupTaskMemberViewModel> delectList = (List<GroupTaskMemberViewModel>) result;
                List<GroupTaskMemberViewModel> list = mAdapter.getDataList();
                Iterator<GroupTaskMemberViewModel> iterator = delectList.iterator();
                while (iterator.hasNext()){
                    GroupTaskMemberViewModel viewModel = iterator.next();
                    // Each adapter entry whose userId equals a removed member's userId is dropped
                    // through the iterator, which avoids a ConcurrentModificationException during
                    // the loop.
                    Iterator<GroupTaskMemberViewModel> iterator1 = list.iterator();
                    while (iterator1.hasNext()){
                        if(iterator1.next().userId == viewModel.userId){
                            iterator1.remove();
                        }
                    }
                }
                mAdapter.refreshDataList(list);

                List<GroupTaskMemberViewModel> groupTaskDetailDatas = mAdapter.getDataList();
                if (groupTaskDetailDatas != null) {
                    for (int i = 0; i < groupTaskDetailDatas.size(); i++) {
                        long userId = groupTaskDetailDatas.get(i).userId;
                        mMemberIds.add(userId);
                    }
                }else{
                    mMemberIds.clear();
                }
                // The count label is hidden when no members remain.
                if(groupTaskDetailDatas.size() > 0){
                    mGroupTaskPersonTv.setVisibility(View.VISIBLE);
                    mGroupTaskPersonTv.setText(groupTaskDetailDatas.size() + "人");
                } else {
                    mGroupTaskPersonTv.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down exit to match the entry animation.
        overridePendingTransition(0,R.anim.bottom_out);
    }
}
