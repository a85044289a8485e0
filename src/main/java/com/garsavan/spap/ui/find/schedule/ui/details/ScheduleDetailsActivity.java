/*
 * Shows one schedule's details and lets the user change its reminder and remark, delete or forward
 * it, or answer a share or invitation opened from a chat. Each start overload packs extras into a
 * "data" bundle; initView reads them, and initData either renders a passed ScheduleViewModel
 * through setData or has the presenter load it by plain or encrypted id, which comes back through
 * queryDataBaseSucceed. setData asks the presenter for the member status, and
 * queryScheduleStatueSuccess then picks which button panel shows. On back, isEdit compares the
 * shown reminder and remark with the model, and save sends changes through the presenter instead
 * of closing.
 */
package com.garsavan.spap.ui.find.schedule.ui.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.wheelview.OptionsPickerView;
import com.drasalia.widget.wheelview.listener.lib.CustomListener;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.utils.HtmlTagHandler;
import com.garsavan.spap.ui.find.schedule.ui.join.JoinMemberActivity;
import com.garsavan.spap.ui.find.schedule.ui.remark.RemarkActivity;
import com.garsavan.spap.utils.ScheduleDateUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailsActivity extends BaseActivity<ScheduleDetailsPresenter> implements ScheduleDetailsContract.View, ICubeToolbar.OnTitleItemClickListener {

    private EditText mContentEt;
    private TextView endTimeTv;
    private TextView startTimeTv;
    private TextView remindTypeTv;
    private TextView remarkDetailTv;
    private TextView remarkTv;
    private TextView scheIdTv;
    private Button editBtn;
    private Button deleteBtn;
    private LinearLayout selfLl;
    private LinearLayout otherLl;
    private LinearLayout selfSettingLl;
    private TextView otherRemarkTv;
    private TextView otherRemindTv;

    /**
     * Reminder labels in code order: a label's position is the reminder code stored in the model
     * and in mRemindType.
     */
    private List<String> mRemindList = new ArrayList<>();
    /**
     * Position of the chosen reminder label, kept as a string for updateSchedule.
     */
    private String mRemindType;
    private long mScheId;
    private String mScheIdEncrypt; //加密日程ID
    private boolean isEncrypt; //日程ID是否加密
    /**
     * List position passed back in the removal event after a delete.
     */
    private int mPostion;
    private ScheduleViewModel mData;
    private long mStartTime;
    private long mEndTime;
    /**
     * Chat message serial; nonzero only when startFromChat supplied one, and then back never
     * saves.
     */
    private long messageSN;

    private Button mJoinBtn;
    private Button mAcceptBtn;
    private Button mRejectBtn;
    private LinearLayout mDeleteOrShareLl;
    private View middleDevider;

    /**
     * 自定义popupwindow
     */
    private OptionsPickerView mCustomOptions;

    /**
     * loading
     */
    private CustomLoadingDialog mLoadingDialog = null;

    private String remark = "";
    private String remindStr = "";

    private ArrayList<String> selectCubes;
    private String leaveMessage;

    /**
     * 1 means the current user created the schedule; it picks the creator layout and skips the
     * status panels.
     */
    private int scheduleCreateType; //1我创建
    /**
     * 1 means a received share, 2 a group invitation, 3 already added; it is used only when the
     * status query returns null.
     */
    private int scheduleShareOrInvType;

    /**
     * Opens by numeric id; the presenter loads the schedule because no model is passed.
     */
    public static void start(Context context, long scheId, int postion) {
        Intent intent = new Intent(context, ScheduleDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("scheId", scheId);
        bundle.putInt("postion", postion);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Same as the overload above with list position 0.
     */
    public static void start(Context context, long scheId) {
        start(context, scheId, 0);
    }

    /**
     * Opens by encrypted id; when isEncrypt is true, initData loads through queryDataBaseSchedule
     * instead of querySchedule.
     */
    public static void start(Context context, String scheIdEncrypt, boolean isEncrypt) {
        Intent intent = new Intent(context, ScheduleDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("scheIdEncrypt", scheIdEncrypt);
        bundle.putBoolean("isEncrypt", isEncrypt);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Passes a full model, so initData renders it directly; mScheId is filled later by setData.
     */
    public static void start(Context context, ScheduleViewModel viewModel) {
        Intent intent = new Intent(context, ScheduleDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("schedule", viewModel);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Chat entry: isEncrypt is forced true and messageSN is kept, which switches the screen into
     * invitation mode and disables saving on back.
     */
    public static void startFromChat(Context context, String scheIdEncrypt, ScheduleViewModel viewModel, int type, long messageSN) {
        Intent intent = new Intent(context, ScheduleDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("schedule", viewModel);
        bundle.putInt("scheduleShareOrInvType", type);
        bundle.putString("scheIdEncrypt", scheIdEncrypt);
        bundle.putLong("messageSN", messageSN);
        bundle.putBoolean("isEncrypt", true);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detail_schedule;
    }

    @Override
    protected ScheduleDetailsPresenter createPresenter() {
        return new ScheduleDetailsPresenter(this, this);
    }

    /**
     * Keys missing from the bundle fall back to 0, false or null; mData stays null unless a model
     * was passed, which decides whether initData queries.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mScheId = bundle.getLong("scheId");
        mPostion = bundle.getInt("postion");
        mScheIdEncrypt = bundle.getString("scheIdEncrypt");
        isEncrypt = bundle.getBoolean("isEncrypt", false);
        messageSN = bundle.getLong("messageSN", 0L);
        scheduleShareOrInvType = bundle.getInt("scheduleShareOrInvType");
        mData = (ScheduleViewModel) bundle.getSerializable("schedule");
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.selector_title_back);
        // The forward item starts hidden, and queryScheduleStatueSuccess also hides it for
        // schedules the user did not create.
        options.setRightVisible(false);
        options.setRightIcon(R.drawable.share_it);
        options.setRightText(getString(R.string.forward_s));
        options.setRightTextColor(R.color.selector_back_text);
        options.setTitleVisible(true);
        options.setTitle(getString(R.string.schedule_details));
        options.setOnTitleClickListener(this);
        super.setToolBar(options);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Only a ScheduleViewModel payload triggers a reload, and it queries by the numeric id,
        // which setData has set by then.
        mRxManager.on("event_refresh_schedule_detail", o -> {
            if (o == null || !(o instanceof ScheduleViewModel)) {
                return;
            }
            mPresenter.querySchedule(mScheId);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        mContentEt = (EditText) findViewById(R.id.content_et);
        selfSettingLl = (LinearLayout) findViewById(R.id.self_setting);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);
        startTimeTv = (TextView) findViewById(R.id.start_time_tv);
        remindTypeTv = (TextView) findViewById(R.id.remind_time_edit_tv);
        remarkDetailTv = (TextView) findViewById(R.id.remark_detail_tv);
        remarkTv = (TextView) findViewById(R.id.remark_tv);
        scheIdTv = (TextView) findViewById(R.id.schedule_id_tv);
        otherRemarkTv = (TextView) findViewById(R.id.other_remark_tv);
        otherRemindTv = (TextView) findViewById(R.id.other_remind_tv);
        editBtn = (Button) findViewById(R.id.edit_btn);
        deleteBtn = (Button) findViewById(R.id.delete_btn);
        mJoinBtn = (Button) findViewById(R.id.join_btn);
        mAcceptBtn = (Button) findViewById(R.id.accept_btn);
        mRejectBtn = (Button) findViewById(R.id.reject_btn);
        mDeleteOrShareLl = (LinearLayout) findViewById(R.id.delete_or_share_ll);
        middleDevider = findViewById(R.id.middle_devider);
        // TYPE_NULL keeps the soft keyboard from editing the content, while the next two calls
        // keep long text wrapped over several lines.
        mContentEt.setInputType(InputType.TYPE_NULL);
        mDeleteOrShareLl.setVisibility(View.VISIBLE);


        mContentEt.setSingleLine(false);
        mContentEt.setHorizontallyScrolling(false);
        initCustomRemindPicker();
        // The close text uses a custom "myfont" tag that HtmlTagHandler reads for colour and size.
        getToolBar().setClsoeText(Html.fromHtml("<myfont color='#26242a' size='48px'>取消</myfont>", null, new HtmlTagHandler("myfont")));

        selfLl = (LinearLayout) findViewById(R.id.self_ll);
        otherLl = (LinearLayout) findViewById(R.id.other_ll);
        initLoadingView();
    }

    private void initCustomRemindPicker() {
        // options1 indexes mRemindList, so choosing "提前5分" at position 3 shows that label and sets
        // mRemindType to "3".
        mCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = mRemindList.get(options1);
                remindTypeTv.setText(opt1tx);
                // When ScheduleDateUtil.getDateRemind rejects this label for the start time, a
                // toast warns, but the choice is still kept.
                if (!ScheduleDateUtil.getDateRemind(mStartTime, opt1tx)) {
                    ToastUtil.showToast(ScheduleDetailsActivity.this, R.string.remind_early_current);
                }
                mRemindType = String.valueOf(options1);
            }
        }).setLayoutRes(R.layout.custom_schedule_remind, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView submitTv = (TextView) v.findViewById(R.id.submit_tv);
                final TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to the select listener
                        // above, which updates the label and code.
                        mCustomOptions.returnData();
                        mCustomOptions.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomOptions.dismiss();
                    }
                });
            }
        }).isDialog(false).build();

        // The picker uses the same list that setRemind fills with the nine reminder labels.
        mCustomOptions.setPicker(mRemindList);//添加数据
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * One red "delete" item, titled by getScheduleDeleteTip, which reads joinedCount and
     * scheduleCreateType computed in setData.
     */
    private void showDeleteDialog() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.delete));
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(ScheduleDetailsActivity.this, list);
        bottomPopupDialog.setTitleText(getScheduleDeleteTip(mData));
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position == 0) {
                    // Offline, a toast appears and the dialog stays open; online, the presenter
                    // deletes and deleteSucceed later closes the screen.
                    if (NetworkUtil.isNetAvailable(ScheduleDetailsActivity.this)) {
                        if (mData != null) {
                            mPresenter.deleteSchedule(mData.scheduleId);
                        }
                        bottomPopupDialog.dismiss();
                    } else {
                        ToastUtil.showToast(R.string.network_is_not_available);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        editBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        findViewById(R.id.partake_ll).setOnClickListener(this);
        findViewById(R.id.remark_ll).setOnClickListener(this);
        findViewById(R.id.remind_ll).setOnClickListener(this);
        mJoinBtn.setOnClickListener(this);
        mAcceptBtn.setOnClickListener(this);
        mRejectBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The labels must be in place before setData, which looks up a label by reminder code.
        setRemind();
        if (mData == null) {
            if (isEncrypt) {
                mPresenter.queryDataBaseSchedule(mScheIdEncrypt);
            } else {
                mPresenter.querySchedule(mScheId);
            }
        } else {
            setData(mData);
        }
    }

    private void switchType(ScheduleViewModel mData) {
        // Creators see a read-only "提醒："/"备注：" summary with the edit button; others get the
        // editable reminder and remark rows.
        if (scheduleCreateType == 1) {
            middleDevider.setVisibility(View.GONE);
            selfLl.setVisibility(View.GONE);
            otherLl.setVisibility(View.VISIBLE);
            otherRemindTv.setText("提醒：" + remindStr);
            if (TextUtils.isEmpty(mData.getRemark())) {
                otherRemarkTv.setVisibility(View.GONE);
            } else {
                otherRemarkTv.setVisibility(View.VISIBLE);
                otherRemarkTv.setText("备注：" + mData.getRemark());
            }
            editBtn.setVisibility(View.VISIBLE);
        } else {
            // When opened from a chat message, the layout is left to queryScheduleStatueSuccess.
            if (messageSN != 0) return;
            middleDevider.setVisibility(View.VISIBLE);
            selfLl.setVisibility(View.VISIBLE);
            remindTypeTv.setText(remindStr);
            otherLl.setVisibility(View.GONE);
            setRemarkDetail(mData.getRemark());
            editBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_btn:
                if (EmptyUtil.isNotEmpty(mData)) {
                    ScheduleDetailsEditActivity.start(this, mData);
                } else {
                    ToastUtil.showToast(this, "此日程已过期");
                }
                break;
            case R.id.delete_btn:
                showDeleteDialog();
                break;
            case R.id.remind_ll:
                KeyBoardUtil.closeKeyboard(mContentEt);
                mCustomOptions.show();
                break;
            case R.id.join_btn: //参加日程
                // Join, accept and reject each send both the encrypted id and the numeric id along
                // with messageSN.
                mPresenter.joinSchedule(this, mScheIdEncrypt, "" + mData.scheduleId, messageSN);
                break;
            case R.id.accept_btn: //接受日程
                mPresenter.acceptOrRejectSchedule(this, mScheIdEncrypt, true, "" + mData.scheduleId, messageSN);
                break;
            case R.id.reject_btn: //拒绝日程
                mPresenter.acceptOrRejectSchedule(this, mScheIdEncrypt, false, "" + mData.scheduleId, messageSN);
                break;
            case R.id.remark_ll:
                // The remark screen starts from the text shown now, so unsaved edits carry over.
                RemarkActivity.start(this, remarkDetailTv.getText().toString());
                break;
            case R.id.partake_ll:
                if (mData != null) {
                    List<MemberModel> memberModels = mData.members;
                    // A null member list is replaced by an empty one; the last argument tells the
                    // member screen whether the user is the creator.
                    if (memberModels == null) {
                        memberModels = new ArrayList<>();
                    }
                    JoinMemberActivity.start(this, memberModels, false, scheduleCreateType == 1);
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the forward screen started with 1001: the chosen recipients and an
                // optional message are sent with the schedule id.
                case 1001:
                    if (data == null) {
                        return;
                    }
                    selectCubes = data.getStringArrayListExtra("selectCubes");
                    leaveMessage = data.getStringExtra("leave_message");
                    if (mData != null) {
                        mPresenter.shareSchedule(selectCubes, mData.scheduleId, leaveMessage);
                    }
                    break;
                default:
                    break;
            }

        } else if (1 == resultCode) {
            if (data == null) {
                return;
            }
            String remarkStr = data.getStringExtra("remark");
            setRemarkDetail(remarkStr);
            remark = remarkStr;
        }
    }


    @Override
    public void onTitleItemClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
        if (view.getId() == R.id.right) {
            // Request code 1001 routes the picked recipients to onActivityResult.
            ForwardScheduleActivity.start(this, 1001);
            overridePendingTransition(R.anim.activity_open, R.anim.top_out);
        }

        if (view.getId() == R.id.close) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Changes are saved instead of leaving, except in chat mode, where the reminder and remark
        // are not the user's own settings.
        if (isEdit() && messageSN == 0) {
            save();
        } else {
            super.onBackPressed();
        }
    }

    private void save() {
        // With no schedule loaded there is nothing to update.
        if (mData == null) {
            return;
        }
        if (NetworkUtil.isNetAvailable(this)) {
            // An end time of 0 means no end, so only a real end before the start blocks saving,
            // e.g. start 10:00 and end 9:00.
            if (mEndTime > 0 && mEndTime < mStartTime) {
                ToastUtil.showToast(this, "结束时间早于开始时间");
                return;
            }
            String remark = remarkDetailTv.getText().toString().trim();
            // Only the reminder code and the trimmed remark are supplied; the other fields are
            // passed as null, 0 or false.
            mPresenter.updateSchedule(mScheId, null, 0, 0, mRemindType, remark, null, null, true, null, false);
        } else {
            ToastUtil.showToast(R.string.network_is_not_available);
            // Offline, edits are dropped and the screen closes after the toast.
            finish();
        }
    }

    /**
     * Codes 0 to 8: no reminder, at start, then 1, 5, 10, 15 and 30 minutes, 1 hour and 1 day
     * before.
     */
    private void setRemind() {
        mRemindList.add("不提醒");
        mRemindList.add("日程开始时");
        mRemindList.add("提前1分");
        mRemindList.add("提前5分");
        mRemindList.add("提前10分");
        mRemindList.add("提前15分");
        mRemindList.add("提前30分");
        mRemindList.add("提前1小时");
        mRemindList.add("提前1天");
    }

    private boolean isEdit() {
        if (mData == null) {
            return false;
        }
        // A null model remark counts as "", so an empty remark row matches it.
        String remark = TextUtils.isEmpty(mData.getRemark()) ? "" : mData.getRemark();
        String currentRemindStr = remindTypeTv.getText().toString();
        Integer remindTypeCode = 0;
        // A missing or empty reminder list leaves code 0, "不提醒"; e.g. code 2 gives "提前1分", and a
        // shown "提前5分" then counts as a change.
        try {
            remindTypeCode = mData.remindType.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String remindStr = mRemindList.get(remindTypeCode);
        boolean remindBoolean = !currentRemindStr.equals(remindStr);

        boolean localBoolean = !remark.equals(remarkDetailTv.getText().toString().trim());

        return localBoolean || remindBoolean;
    }

    private void showSaveDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        negativeTv.setText(getString(R.string.save_not));
        positiveTv.setText(getString(R.string.save));
        contentTv.setText("需要保存更改吗？");
        negativeTv.setOnClickListener(v -> {
            dialog.dismiss();
            onBackPressed();
        });
        positiveTv.setOnClickListener(v -> {
            save();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null || mLoadingDialog.isShowing() || isDestroyed()) {
            return;
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing() || isDestroyed()) {
            return;
        }
        mLoadingDialog.hide();
    }

    @Override
    public void queryDataBaseSucceed(ScheduleViewModel viewModel) {
        setData(viewModel);
    }

    @Override
    public void updateSucceed(ScheduleViewModel viewModel) {

    }

    public void setData(ScheduleViewModel viewModel) {
        mData = viewModel;
        // Fields are set before any view work, because later steps and the click handlers read
        // mData, mScheId and scheduleCreateType.
        scheduleCreateType = mData.getScheduleCreateType();
        mScheId = mData.scheduleId;
        scheIdTv.setText("ID" + viewModel.showScheduleId);
        mContentEt.setText(viewModel.content);
        // Both counts come from the member list; joinedCount sets the delete prompt wording.
        joinedCount = getJoinedCount(mData);
        selfJoinedState = selfJoindState(mData);

        Integer remindTypeCode = 0;
        // The first reminder code picks the label; a missing list falls back to code 0.
        try {
            remindTypeCode = viewModel.getRemindType().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRemindType = String.valueOf(remindTypeCode);
        remindStr = mRemindList.get(remindTypeCode);
        mStartTime = viewModel.startTimestamp;
        mEndTime = viewModel.endTimestamp;
        String startTime = DateUtil.dateToString(viewModel.startTimestamp, "yyyy年MM月dd日 EEEE HH:mm");
        String endTime = DateUtil.dateToString(viewModel.endTimestamp, "yyyy年MM月dd日 EEEE HH:mm");
        startTimeTv.setText("开始：" + startTime);
        // An end timestamp of 0 means the schedule has no end time, so the end row is hidden.
        if (viewModel.endTimestamp == 0) {
            endTimeTv.setVisibility(View.GONE);
        } else {
            endTimeTv.setVisibility(View.VISIBLE);
            endTimeTv.setText("结束：" + endTime);
        }
        // The status query result arrives in queryScheduleStatueSuccess.
        mPresenter.queryScheduleStatue(messageSN);
        setRemarkDetail(viewModel.getRemark());

        if (mData.isPast()) {
            editBtn.setVisibility(View.GONE);
        }

        switchType(viewModel);
    }

    private void setRemarkDetail(String remarkStr) {
        // An empty remark hides the row and clears its text, so isEdit and save read "" from it.
        if (TextUtils.isEmpty(remarkStr)) {
            remarkDetailTv.setVisibility(View.GONE);
            remarkDetailTv.setText("");
        } else {
            remarkDetailTv.setVisibility(View.VISIBLE);
            remarkDetailTv.setText(remarkStr);
        }
    }


    @Override
    public void deleteSucceed() {
        // List events go out only for schedules opened by plain id, carrying the list position and
        // id so the list can drop the item.
        if (!isEncrypt) {
            mRxManager.post("event_remove_schedule", mPostion);
            mRxManager.post("event_delete_schedule", mScheId);
        }
        finish();
    }

    @Override
    public void shareSuccess() {
        ToastUtil.showToast(this, "转发成功");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.right_out);
    }

    @Override
    public void showTips(String message) {
        // Errors are only logged, and the forward item is re-enabled.
        LogUtil.e(message);
        getToolBar().setRightEnabled(true);
    }

    private int joinedCount;
    private int selfJoinedState;//自己是否参加状态

    @Override
    public void queryScheduleStatueSuccess(Integer statueCode) {
        // Status codes per the comment: 0 undecided, 1 accepted, 2 rejected, 3 added; they are
        // switched on as strings.
        String statueStr = String.valueOf(statueCode);// 日程状态[0表示未决定、1表示接收、2表示拒绝、3表示已添加]
        LinearLayout acceptOrRejectLl = (LinearLayout) findViewById(R.id.accept_or_reject_ll);
        LinearLayout joinScheduleLl = (LinearLayout) findViewById(R.id.join_schedule_ll);
        TextView statueTv = (TextView) findViewById(R.id.schedule_statue_tv);
        // Creators keep the layout set by switchType, and nothing below runs.
        if (scheduleCreateType == 1) { //为自己发起的日程
            return;
        }
        getToolBar().setRightVisible(false);
        // The personal settings row is hidden for everyone else and shown again only in the final
        // fallback branch.
        hideView(selfSettingLl);

        // Without a server status, the share or invite type from the intent picks the panel.
        if (statueCode == null) {
            if (scheduleShareOrInvType == 1) { //接受分享
                hideView(mDeleteOrShareLl);
                showView(acceptOrRejectLl);
                hideView(joinScheduleLl);
                hideView(statueTv);
            } else if (scheduleShareOrInvType == 2) { //接受群邀请
                hideView(mDeleteOrShareLl);
                hideView(acceptOrRejectLl);
                showView(joinScheduleLl);
                hideView(statueTv);
            } else if (scheduleShareOrInvType == 3) { //已添加
                hideView(mDeleteOrShareLl);
                hideView(acceptOrRejectLl);
                hideView(joinScheduleLl);
                showView(statueTv);
                statueTv.setText("已添加");
                getToolBar().setRightVisible(false);
            } else {
                showView(selfSettingLl);
                getToolBar().setRightVisible(false);
            }
            return;
        }

        hideView(mDeleteOrShareLl);
        // With a status, only undecided shows accept/reject; the other codes show a fixed label.
        switch (statueStr) {
            case "0":
                showView(acceptOrRejectLl);
                hideView(joinScheduleLl);
                hideView(statueTv);
                break;
            case "1":
                hideView(acceptOrRejectLl);
                hideView(joinScheduleLl);
                showView(statueTv);
                statueTv.setText("已接受");
                getToolBar().setRightVisible(false);
                break;
            case "2":
                hideView(acceptOrRejectLl);
                hideView(joinScheduleLl);
                showView(statueTv);
                statueTv.setText("已拒绝");
                break;
            case "3":
                hideView(acceptOrRejectLl);
                hideView(joinScheduleLl);
                showView(statueTv);
                statueTv.setText("已添加");
                getToolBar().setRightVisible(false);
                break;
            default:
                break;
        }
    }


    @Override
    public void close() {
        finish();
    }

    private void showView(View view) {
        // Tolerates null and sets visibility only when it would change.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        // Only a VISIBLE view becomes GONE; an INVISIBLE one is left alone.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //自己当前参加日程的状态
    public int selfJoindState(ScheduleViewModel mData) {
        // Finds the logged-in user's entry by UserSP user id and returns its status; an empty list
        // or no match gives 0.
        List<MemberModel> memberModels = mData.members;
        if (memberModels == null || memberModels.size() <= 0) {
            return 0;
        } else {
            long userId = UserSP.getInstance().getUserID();
            for (MemberModel m : memberModels) {
                if (m.memberId == userId) {
                    return m.getStatus();
                }
            }
            return 0;
        }
    }

    public String getScheduleDeleteTip(ScheduleViewModel mData) {
        // The member wording is used unless the schedule is type 0 and the user created it.
        if (mData == null || mData.type != 0 || scheduleCreateType != 1) {
            return getString(R.string.is_or_no_delete_the_schedule_member);
        }

        // A creator with at least one accepted member gets the creator prompt, otherwise the plain
        // delete prompt.
        if (joinedCount > 0) {
            return getString(R.string.is_or_no_delete_the_schedule_creater);
        } else {
            return getString(R.string.is_or_no_delete_the_schedule);
        }
    }

    private int getJoinedCount(ScheduleViewModel scheduleViewModel) {
        int count = 0;
        List<MemberModel> memberModels = scheduleViewModel.members;
        //不考虑日程创建人
        if (memberModels == null || memberModels.size() == 0) {
            return count;
        }

        // Counts members with status 1 who are not flagged isMater; e.g. the creator plus two
        // accepted members and one pending gives 2.
        for (MemberModel memberModel : memberModels) {
            if (memberModel.getStatus() == 1 && !memberModel.isMater) {
                count++;
            }
        }

        return count;
    }

}
