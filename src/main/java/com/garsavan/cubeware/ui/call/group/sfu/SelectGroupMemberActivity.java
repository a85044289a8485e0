/*
 * Lets the user pick group members, either to start a group video or audio call or to invite them
 * into an existing conference. Both start overloads pack their extras into a bundle under "data".
 * initView unpacks it through getArguments and builds the adapter. initData then asks the
 * presenter for the member list, which comes back through queryGroupMemberListSucceed into
 * showGroupMemberList. The adapter's check state and the search view's icon row are kept in step
 * by the listeners, and updateOperationBtn derives the confirm button's label and enabled state
 * from the icon count.
 */
package com.garsavan.cubeware.ui.call.group.sfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.ui.call.group.adapter.SelectGroupMemberAdapter;
import com.garsavan.cubeware.ui.call.group.addgroupcall.AddGroupCallContract;
import com.garsavan.cubeware.ui.call.group.addgroupcall.AddGroupCallPresenter;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallActivity;
import com.garsavan.cubeware.ui.chat.panel.input.CubeTextWatcher;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FastClickUtils;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;

import cube.service.CubeEngine;
import cube.service.conference.Conference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建群视频/音频/邀请会议
 */
public class SelectGroupMemberActivity extends CubeBaseActivity<AddGroupCallPresenter> implements AddGroupCallContract.View {

    /**
     * Bundle keys read back by getArguments; each start overload writes only its own keys, so the
     * others come back null.
     */
    private static final String GROUP_ID = "group_id";
    private static final String SELECT_MEMBER_IDS = "selectedMembers";//已选中的群成员ID
    private static final String CHAT_CONFERENCE = "chat_conference";//会议
    /**
     * Held only by onConferenceFailedTip so that a second call while the dialog is showing does
     * not stack another one; showDialog uses its own local dialog instead.
     */
    private AlertDialog dialog;

    private TextView mBack;
    private TextView mRight;
    private TextView mNoDataTv;
    private RecyclerView mRv;

    private String mGroupId;
    private RelativeLayout mEmpty;
    private IconSearchView mSearchView;
    private SelectGroupMemberAdapter mAdapter;
    /**
     * Member IDs already taking part before this screen opened; their count is the baseline that
     * updateOperationBtn compares the icon count against.
     */
    private List<String> selectedMembers;
    private Conference conference;

    /**
     * Full unfiltered member list as delivered by the presenter; filterData searches it and
     * restores it when the key is cleared.
     */
    private List<CubeGroupMemberViewModel> mMemberViewModelList = new ArrayList<>();
    /**
     * Replaced in getArguments by the bundle's "models" entry, so it is null when the
     * call-creation overload was used; initView checks for that.
     */
    private List<CubeGroupMemberViewModel> models = new ArrayList<>();

    //创建群视频/音频
    public static void start(Context context, String groupId, List<String> selectedMembers) {
        // Call-creation entry point; conference stays null, which later makes the right button
        // open GroupVideoCallActivity instead of inviting.
        Intent intent = new Intent(context, SelectGroupMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID, groupId);
        // The cast needs a Serializable list implementation such as ArrayList, otherwise this
        // throws ClassCastException.
        bundle.putSerializable(SELECT_MEMBER_IDS, (Serializable) selectedMembers);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    //邀请会议
    public static void start(Context context, Conference conference, List<CubeGroupMemberViewModel> models) {
        // Invite entry point; no group ID is passed, so getArguments falls back to the
        // conference's bound group ID.
        Intent intent = new Intent(context, SelectGroupMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("models", (Serializable) models);
        bundle.putSerializable(CHAT_CONFERENCE, conference);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    private void getArguments() {
        // Both start methods put the bundle under "data"; launching this activity any other way
        // leaves it null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString(GROUP_ID);
        selectedMembers = (ArrayList<String>) bundle.getSerializable(SELECT_MEMBER_IDS);
        // Defaulted to an empty list so the model loop below and updateOperationBtn can call add
        // and size without null checks.
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        conference = (Conference) bundle.getSerializable(CHAT_CONFERENCE);
        // An explicit group ID wins; the conference's bound group is used only when none was
        // passed.
        if (TextUtils.isEmpty(mGroupId) && conference != null) {
            mGroupId = conference.getBindGroupId();
        }
        // Each passed model's cubeId is appended to selectedMembers, so, for example, 3 current
        // conference members give a baseline of 3 that updateOperationBtn must exceed.
        models = (List<CubeGroupMemberViewModel>) bundle.getSerializable("models");
        if (models != null) {
            for (CubeGroupMemberViewModel model : models) {
                selectedMembers.add(model.getCubeId());
            }
        }
    }

    @Override
    protected AddGroupCallPresenter createPresenter() {
        return new AddGroupCallPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Must run first: the adapter built below receives selectedMembers, and the search view
        // needs models.
        getArguments();
        mSearchView = findViewById(R.id.search_view);
        mSearchView.setAddGroupCall(true);
        if (models != null && !models.isEmpty()) {
            mSearchView.setModels((ArrayList<CubeGroupMemberViewModel>) models);
        }

        mSearchView.setHint("搜索群成员");

        mBack = findViewById(R.id.title_back);
        mRight = findViewById(R.id.title_right);
        mNoDataTv = findViewById(R.id.tips_tv);

        mRv = findViewById(R.id.members_rv);
        mEmpty = findViewById(R.id.empty_rl);

        // 9 is passed as the adapter's cap; the onItemError handler below shows the 9-person limit
        // dialog.
        mAdapter = new SelectGroupMemberAdapter(null, selectedMembers, 9);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(mAdapter);
        // Sets the button label and state before the member list has arrived.
        updateOperationBtn();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_group_call;
    }

    @Override
    protected void initData() {
        // Without a network the member query cannot succeed, so the screen closes before asking
        // the presenter.
        if (!NetworkUtil.isNetAvailable(CubeUI.getInstance().getContext())) {
            ToastUtil.showToast(R.string.network_is_not_available);
            finish();
            return;
        }

        // The result arrives through queryGroupMemberListSucceed, or failure through onError.
        mPresenter.queryGroupMemberList(mGroupId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(view -> {
            KeyBoardUtil.closeKeyboard(mContext, mSearchView.getSearchEditText());
            finish();
        });
        mRight.setOnClickListener(view -> {
            // Ignores rapid repeat taps so the call screen is not opened twice or the invite sent
            // twice.
            if (FastClickUtils.isFastClick()) return;
            if (conference == null) {
                // Only members newly checked in the adapter are handed on; finishing keeps back
                // navigation from returning here.
                GroupVideoCallActivity.start(this, mGroupId, mAdapter.getNewCheckedData());
                finish();
            } else {
                inviteConference();
            }
        });
        mAdapter.setOnItemSelectedListener(new SelectGroupMemberAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CubeGroupMemberViewModel model) {
                // Each check adds an avatar icon keyed by cubeId and each uncheck removes it, so
                // the icon count tracks the selection.
                if (model.isChecked()) {
                    addIconView(model);
                } else {
                    removeIconView(model.getCubeId());
                }
                updateOperationBtn();
            }

            @Override
            public void onItemError() {
                //提示：暂时只支持9人同时参与
                showDialog();
            }
        });
        mSearchView.setOnIconRemoveListener(new IconSearchView.OnIconRemoveListener() {
            @Override
            public void onIconRemoved(View view, Object tag) {
                // The tag is the cubeId given in addIconView; removing an icon from the search bar
                // unchecks that member in the adapter as well.
                if (tag instanceof String) {
                    mAdapter.removeSelectedUser((String) tag);
                    updateOperationBtn();
                }
            }
        });

        mSearchView.addTextChangedListener(new CubeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String key = s.toString().trim();
                filterData(key);
            }
        });

        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // keyboard is dismissed.
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchView.closeKeyboard();
                return false;
            }
        });
    }

    private void filterData(String key) {
        List<CubeGroupMemberViewModel> list = new ArrayList<>();
        // The key is upper-cased before matching; StringUtil.filterCubeData appends each matching
        // model into list.
        key = key.toUpperCase();
        if (TextUtils.isEmpty(key)) {
            mAdapter.refreshDataList(mMemberViewModelList);
            updateOperationBtn();
            setEmpty(mMemberViewModelList.size());
        } else {
            for (CubeGroupMemberViewModel model : mMemberViewModelList) {
                StringUtil.filterCubeData(key, model, list);
            }
            mAdapter.setKey(key);

            List<CubeGroupMemberViewModel> filters = new ArrayList<>();
            CubeGroupMemberViewModel myVM;
            for (int i = 0; i < list.size(); i++) {
                myVM = list.get(i);
                // Drops the current user from search results only when their role is 0; a current
                // user with role 1 or 2 stays visible.
                if (!myVM.getCubeId().equals(CubeSpUtil.getCubeUser().getCubeId()) || myVM.getRole() != 0) {
                    filters.add(myVM);
                }
            }
            mAdapter.refreshSearchDataList(filters);
            updateOperationBtn();
            setEmpty(list.size());
        }
    }

    private void setEmpty(int size) {
        if (size > 0) {
            mRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
            // The empty-state text is set only in this branch, when nothing is shown.
            mNoDataTv.setText("没有搜索到相关的群成员");
        }
    }

    private void removeIconView(String cubeId) {
        if (!TextUtils.isEmpty(cubeId)) {
            // Icons are looked up by the cubeId they were tagged with in addIconView; an empty ID
            // is ignored.
            mSearchView.removeIconView(cubeId);
        }
    }

    public void addIconView(CubeGroupMemberViewModel model) {
        if (model != null) {
            // Builds a 40dp square avatar with 4dp horizontal padding, loading the user's face as
            // a circle with a default head placeholder.
            ImageView iconView = new ImageView(this);
            iconView.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            iconView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(model.getUserFace(), this, iconView, R.drawable.default_head_user);
            mSearchView.addIconView(iconView, model.getCubeId());
        }
    }

    /**
     * 刷新顶部选中按钮的人数以及状态
     */
    private void updateOperationBtn() {
        // The button counts as actionable only when more icons are shown than members already
        // selected; for example, 2 preselected and 2 icons leaves it disabled in C8, and one more
        // tick makes 3 > 2, enabling it in C7.
        int count = mSearchView.getIconViewCount();
        mRight.setText(String.format(getString(R.string.select_group_complete), count));
        boolean clickable = count > selectedMembers.size();
        mRight.setTextColor(getResources().getColor(clickable ? R.color.C7 : R.color.C8));
        mRight.setEnabled(clickable);
    }

    private void showGroupMemberList(List<CubeGroupMemberViewModel> models) {
        if (models != null && !models.isEmpty()) {
            String memberId;
            for (CubeGroupMemberViewModel model : models) {
                memberId = model.getCubeId();
                // The current user always gets an icon, but is marked selected in the adapter only
                // when nothing was preselected.
                if (model.isMy()) {//默认选中自己显示在已选列表中
                    if (selectedMembers == null || selectedMembers.isEmpty()) {
                        mAdapter.setSelectedGroupMemberMap(model.getCubeId());
                    }
                    addIconView(model);
                } else if (selectedMembers != null && selectedMembers.size() > 0) {
                    // Each preselected ID that matches this member adds its icon, so preselected
                    // members appear in the icon row from the start.
                    for (String id : selectedMembers) {
                        if (TextUtils.equals(memberId, id)) {
                            addIconView(model);
                        }
                    }
                }
            }
            // Kept in the presenter's order for filterData; the reordered copy built below goes
            // only to the adapter.
            mMemberViewModelList = models;

            // 按角色分组：2 为群主，1 为管理员，其余为普通成员
            CubeGroupMemberViewModel founderVM = null;
            List<CubeGroupMemberViewModel> assistantVMList = new ArrayList<>();
            List<CubeGroupMemberViewModel> memberVMList = new ArrayList<>();
            for (CubeGroupMemberViewModel vm : mMemberViewModelList) {
                // With several role-2 members, the last one seen wins and any earlier ones are
                // dropped from the list.
                if (vm.getRole() == 2) {
                    founderVM = vm;
                } else if (vm.getRole() == 1) {
                    assistantVMList.add(vm);
                } else {
                    memberVMList.add(vm);
                }
            }
            List<CubeGroupMemberViewModel> objectList = new ArrayList<>();
            // founderVM is only set when some member has role 2; a list with no role-2 member
            // leaves it null. When the current user is the founder, founder,
            // admins, then members is already the wanted order.
            if (founderVM != null && founderVM.isMy()) {
                objectList.add(founderVM);
                objectList.addAll(assistantVMList);
                objectList.addAll(memberVMList);
            } else {
                // Within the admin group and the ordinary group, the current user is moved to the
                // front, so the displayed order is founder, admins, then members, with self first
                // in its own group.
                if (assistantVMList.size() > 1) {
                    int index = -1;
                    for (int i = 0; i < assistantVMList.size(); i++) {
                        CubeGroupMemberViewModel myVM = assistantVMList.get(i);
                        if (myVM.isMy()) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        CubeGroupMemberViewModel myVM = assistantVMList.get(index);
                        assistantVMList.remove(index);
                        assistantVMList.add(0, myVM);
                    }
                }
                if (memberVMList.size() > 1) {
                    int index = -1;
                    for (int i = 0; i < memberVMList.size(); i++) {
                        CubeGroupMemberViewModel myVM = memberVMList.get(i);
                        if (myVM.isMy()) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        CubeGroupMemberViewModel myVM = memberVMList.get(index);
                        memberVMList.remove(index);
                        memberVMList.add(0, myVM);
                    }
                }
                // founderVM is null when no member has role 2, in which case the list starts with
                // the admins.
                if (founderVM != null) {
                    objectList.add(founderVM);
                }
                objectList.addAll(assistantVMList);
                objectList.addAll(memberVMList);
            }
            // Refreshing the adapter does not touch the icons, so the button is recomputed from
            // the icons added above.
            mAdapter.refreshDataList(objectList);
            updateOperationBtn();
        }
    }

    private void onConferenceFailedTip(String errMsg) {
        // Returning early keeps repeated failures from stacking dialogs while one is still open.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        View contentView = this.getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeTv = contentView.findViewById(R.id.negative_tv);
        negativeTv.setText("取消");
        TextView positiveTv = contentView.findViewById(R.id.positive_tv);
        positiveTv.setText("加入");
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        contentTv.setText("正在视频聊天，是否加入？");

        // Non-cancellable, so the user must choose: cancel finishes this screen, join goes to
        // onApplyJoin.
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyJoin();
            }
        });
        dialog.show();
    }

    // 申请加入群通话
    private void onApplyJoin() {
        //查询会议信息
        CallManager.getInstance().queryConference(mGroupId, new CallManager.ConferenceCallback() {
            @Override
            public void onSucceed(Conference conference) {
                if (CubeUI.getInstance().isCalling()) {
                    ToastUtil.showToast(R.string.media_used);
                } else {
                    GroupCallActivity.start(mContext, mGroupId, conference, conference.getFounder(), CallStatus.GROUP_CALL_JOIN);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    finish();
                }
            }

            @Override
            public void onExistent() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void queryGroupMemberListSucceed(List<CubeGroupMemberViewModel> memberViewModelList) {
        showGroupMemberList(memberViewModelList);
    }

    @Override
    public void onError(int errCode, String message) {
        // Besides the base handling, the server message is shown as a toast, for example when the
        // member query fails.
        super.onError(errCode, message);
        ToastUtil.showToast(message);
    }

    /**
     * 提示：最多支持9个人通话
     */
    private void showDialog() {
        // Single-button notice; the negative button is hidden and confirming only dismisses,
        // leaving the current selection intact.
        View contentView = this.getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeTv = contentView.findViewById(R.id.negative_tv);
        negativeTv.setVisibility(View.GONE);
        TextView positiveTv = contentView.findViewById(R.id.positive_tv);
        positiveTv.setText("我知道了");
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        contentTv.setText("暂时只支持9人同时参与");

        // A local dialog, not the field, so it does not interfere with the guard in
        // onConferenceFailedTip.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        positiveTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 邀请群成员加入会议
     */
    private void inviteConference() {
        // The conference ID is looked up from CallManager by group ID rather than read from the
        // conference field.
        String conferenceId = CallManager.getInstance().getConferenceId(mGroupId);
        ArrayList<String> member = getMember();
        LogUtil.e("zzx_group_video_invite", "inviteConference: member:" + member);

        // The screen closes only when the service reports the invite as accepted; otherwise it
        // stays open with the selection kept.
        boolean result = CubeEngine.getInstance().getConferenceService().inviteConference(conferenceId, member);
        if (result) {
            KeyBoardUtil.closeKeyboard(mContext, mSearchView.getSearchEditText());
            finish();
        }
    }

    //获取选择的成员CubeId列表
    private ArrayList<String> getMember() {
        // Maps only the adapter's newly checked members to their cubeIds, in the order the adapter
        // returns them.
        ArrayList<String> members = new ArrayList<>();
        List<CubeGroupMemberViewModel> selectData = mAdapter.getNewCheckedData();
        for (CubeGroupMemberViewModel model : selectData) {
            members.add(model.getCubeId());
        }
        return members;
    }
}
