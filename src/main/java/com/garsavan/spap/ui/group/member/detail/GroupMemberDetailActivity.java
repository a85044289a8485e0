/*
 * Shows one group member's name, join time and role switches, and lets the viewer open the
 * member's profile or group card, rename or report them, or change their role. start packs the
 * arguments into a Bundle under the extra "data", and initView reads them back through
 * getArguments before it binds any view. Role switches call the presenter's setManager directly,
 * or setMaster after a confirmation dialog, and the presenter answers through the View callbacks
 * for loading, success and failure. A rename returns through onActivityResult under request code
 * 1001 and updates both the label and the cached member.
 */
package com.garsavan.spap.ui.group.member.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.card.groupcardhome.GroupCardActivity;
import com.garsavan.spap.ui.group.member.updatename.UpdateGroupMemberNameActivity;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;
import com.garsavan.spap.ui.report.ReportActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * @desc 群聊成员详细信息界面
 */

public class GroupMemberDetailActivity extends BaseActivity<GroupMemberDetailPresenter> implements GroupMemberDetailContract.View {

    private ImageView mBack;
    private TextView mMemberDataTv;
    private LinearLayout mMemberNameLayout;
    private TextView mMemberNameTv;
    private ImageView mMemberNameArrowIv;
    private TextView mJoinTimeTv;
    private TextView mReportTv;
    private LinearLayout mMoreSettingLayout;
    private SwitchButton mSetManagerSb;
    private SwitchButton mSetMasterSb;
    private TextView mGroupCardTv;
    private CustomLoadingDialog mLoadingDialog = null;

    private String mGroupId;
    private String mGroupName;
    /**
     * Member being shown; after a rename its remark is changed in place, so later name lookups in
     * onClick use the new value.
     */
    private GroupMemberViewModel mGroupMember;
    /**
     * Role flags passed by the caller and used as the viewer's permissions; the shown member's own
     * role comes from mGroupMember.isMaster and memberRole.
     */
    private boolean mIsMaster = false;
    private boolean mIsManager = false;
    private boolean isChangedMaster;
    private boolean isChangedManager;
    private int SetManager = 0;

    /**
     * All arguments travel in one Bundle under the extra "data", with the member stored as a
     * Serializable; getArguments reads the same keys back.
     */
    public static void start(Context context, String groupId, GroupMemberViewModel member, String groupName ,boolean isMaster,boolean isManager) {
        Intent intent = new Intent(context, GroupMemberDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putString("groupName", groupName);
        bundle.putSerializable("group_member", member);
        bundle.putBoolean("is_master", isMaster);
        bundle.putBoolean("is_manager", isManager);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Expects the "data" Bundle that start always supplies; launching this screen any other way
     * leaves the Bundle lookup without a value.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("group_id");
        mGroupName = bundle.getString("groupName");
        mGroupMember = (GroupMemberViewModel) bundle.getSerializable("group_member");
        mIsMaster = bundle.getBoolean("is_master");
        mIsManager = bundle.getBoolean("is_manager");
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_member_detail;
    }

    @Override
    protected GroupMemberDetailPresenter createPresenter() {
        return new GroupMemberDetailPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Arguments must be read first, because the visibility checks below read mGroupMember and
        // the role flags.
        getArguments();
        super.initView();
        initLoadingView();
        mBack = (ImageView) findViewById(R.id.title_back);
        mMemberDataTv = (TextView) findViewById(R.id.member_data_tv);
        mMemberNameLayout = (LinearLayout) findViewById(R.id.group_num_rl);
        mMemberNameTv = (TextView) findViewById(R.id.member_name_tv);
        mMemberNameArrowIv = (ImageView) findViewById(R.id.member_name_arrow_iv);
        mJoinTimeTv = (TextView) findViewById(R.id.join_time_tv);
        mReportTv = (TextView) findViewById(R.id.report_tv);
        mMoreSettingLayout = (LinearLayout) findViewById(R.id.more_setting_layout);
        mSetManagerSb = (SwitchButton) findViewById(R.id.set_manager_sb);
        mSetMasterSb = (SwitchButton) findViewById(R.id.set_master_sb);
        mGroupCardTv=(TextView)findViewById(R.id.group_card_tv);
        // The report entry and its divider are hidden when the shown member is the signed-in user,
        // so nobody can report themselves.
        mReportTv.setVisibility(mGroupMember.memberId == UserSP.getInstance().getUserID() ? View.GONE : View.VISIBLE);
        findViewById(R.id.report_divider).setVisibility(mGroupMember.memberId == UserSP.getInstance().getUserID() ? View.GONE : View.VISIBLE);

        // The rename arrow is hidden only if the viewer is not master, is not a manager or is
        // looking at the master, and the member is not the viewer. For example, a manager viewing
        // an ordinary member sees the arrow, but a manager viewing the master does not. The rename
        // click in onClick uses the same rule but matches the viewer by cube ID.
        if (!mIsMaster && (!mIsManager || mGroupMember.isMaster) && mGroupMember.memberId != UserSP.getInstance().getUserID()) {
            mMemberNameArrowIv.setVisibility(View.GONE);
        } else {
            mMemberNameArrowIv.setVisibility(View.VISIBLE);
        }


    }

    private void initLoadingView() {
        // Taps outside the loading dialog don't close it, so it stays up until the presenter calls
        // hideLoading.
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mMemberDataTv.setOnClickListener(this);
        mGroupCardTv.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mReportTv.setOnClickListener(this);
        mMemberNameLayout.setOnClickListener(this);

        // By the time this runs, the tap has already toggled the switch, so isChecked is the new
        // state: checked grants manager and unchecked revokes it. The request goes out with no
        // dialog. If a grant fails, setManagerFailed turns the switch back off; a failed revoke
        // only shows a tip.
        mSetManagerSb.setOnClickListener(v -> {
            if (mSetManagerSb.isChecked()) {
                String memberName = TextUtils.isEmpty(mGroupMember.memberRemark) ? mGroupMember.nickName : mGroupMember.memberRemark;
                String member_manager_hint = getString(R.string.set_group_manager_hint, memberName);
                /**
                 * 只修改UI即可  isChangedManager 和 isChangedMaster 都不用改
                 */
                mSetManagerSb.setChecked(true);
                mSetManagerSb.setChecked(true);
                // 设置群管理员
                mPresenter.setManager(mGroupId, mGroupMember.memberId, true);
            } else {
                String memberName = TextUtils.isEmpty(mGroupMember.memberRemark) ? mGroupMember.nickName : mGroupMember.memberRemark;
                String cancel_manager_hint = getString(R.string.cancel_group_manager_hint, memberName);

                /**
                 * 只修改UI即可  isChangedManager 和 isChangedMaster 都不用改
                 */
                mSetManagerSb.setChecked(false);

                mSetManagerSb.setChecked(false);
                // 取消群管理员
                mPresenter.setManager(mGroupId, mGroupMember.memberId, false);
            }
        });
            // Ownership transfer goes through a confirmation dialog first; the switch's new state
            // is passed along so that cancelling can restore the old one.
            mSetMasterSb.setOnClickListener(view -> {
                String memberName = TextUtils.isEmpty(mGroupMember.memberRemark) ? mGroupMember.nickName : mGroupMember.memberRemark;
                String groupMaster = getString(R.string.transfer_group_hint_x, memberName);
                showTransferDialog(mSetMasterSb.isChecked(), getString(R.string.set_group_master), groupMaster);
            });

    }

    @Override
    protected void initData() {
        super.initData();
        if (mGroupMember != null) {
            // The remark is shown when set, otherwise the nickname; the same fallback is used
            // wherever a name is shown or passed to another screen.
            mMemberNameTv.setText(TextUtils.isEmpty(mGroupMember.memberRemark) ? mGroupMember.nickName : mGroupMember.memberRemark);
            mJoinTimeTv.setText(DateUtil.dateToString(mGroupMember.joinGroupTime));

            // memberRole 1 checks the manager switch and 2 checks the master switch; any other
            // value leaves both off.
            mSetManagerSb.setChecked(mGroupMember.memberRole == 1 ? true : false);
            isChangedManager = mSetManagerSb.isChecked();
            mSetMasterSb.setChecked(mGroupMember.memberRole == 2 ? true : false);
            isChangedMaster = mSetMasterSb.isChecked();

            // The role switches appear only when the viewer is master and the member shown is
            // someone else.
            if (mIsMaster && mGroupMember.memberId != UserSP.getInstance().getUserID()) {
                mMoreSettingLayout.setVisibility(View.VISIBLE);
            } else {
                mMoreSettingLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //群成员头像
            case R.id.member_data_tv:
                if (mGroupMember != null) {
                    if (UserSP.getInstance().getUserID() == mGroupMember.memberId) {
                        PersonalCenterActivity.start(this);
                    } else {
                        ContactDetailActivity.start(this, mGroupMember.memberCube,4,mGroupName);
                    }
                }
                break;
                case R.id.group_card_tv:
                // The group card gets the viewer's role flags and the member's master flag, so it
                // can apply the same permission rules.
                GroupCardActivity.start(mContext,mGroupId,mGroupMember.memberId,mIsMaster,mIsManager,mGroupMember.isMaster,mGroupMember.memberFace,
                        TextUtils.isEmpty(mGroupMember.memberRemark) ? mGroupMember.nickName : mGroupMember.memberRemark);
                break;
            //修改群成员备注
            case R.id.group_num_rl:
                // Renaming is allowed for the master, for a manager when the member is not master,
                // or for the viewer's own entry matched by cube ID. The result comes back to
                // onActivityResult under request code 1001.
                if (mIsMaster || (mIsManager && !mGroupMember.isMaster) || mGroupMember.memberCube.equals(UserSP.getInstance().getCubeID())) {
                    if (mGroupMember != null) {
                        UpdateGroupMemberNameActivity.start(this, mGroupId, mGroupMember.memberId, TextUtils.isEmpty(mGroupMember.memberRemark) ? mGroupMember.nickName : mGroupMember.memberRemark, 1001);
                    }
                } else {
                    ToastUtil.showToast(mContext, 0, getString(R.string.no_permission));
                }
                break;
            //针对此人进行举报
            case R.id.report_tv:
                // The report subject is built from the group name and the member's groupId; value
                // 4 is passed to ReportActivity as given.
                ReportActivity.start(this, mGroupMember.memberId, mGroupId, 4, "群组（" + mGroupName + " " + mGroupMember.groupId + "）聊天", null);
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data for request 1001 is handled. An empty returned name
        // makes the label fall back to the nickname and stores that empty value as the remark.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra("member_name");
            mMemberNameTv.setText(TextUtils.isEmpty(name) ? mGroupMember.nickName : name);
            // 更新本地群成员备注
            mGroupMember.memberRemark = name;
        }
    }

    @Override
    public void showLoading() {
        // Showing a dialog on a finishing or destroyed activity can throw, so both states are
        // checked; the isShowing check keeps repeated calls from stacking.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (isDestroyed()) {
                return;
            }
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (isDestroyed()) {
                return;
            }
            // hide keeps the dialog instance, so showLoading can reuse it for the next request.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void setManagerSucceed() {
        ToastUtil.showToast(mContext, 0, getString(R.string.set_success));
    }

    @Override
    public void setMasterSucceed() {
        ToastUtil.showToast(mContext, 0, getString(R.string.set_success));
    }

    /**
     * The presenter calls this only when granting manager fails, so turning the switch off undoes
     * the check the tap made.
     */
    @Override
    public void setManagerFailed(String msg) {
        mSetManagerSb.setChecked(false);
        ToastUtil.showToast(this,0,msg);
    }

    @Override
    public void showTips(String msg) {
        ToastUtil.showToast(this, msg);
    }

    //改成管理员或者取消管理员
    private void showChangeManagerDialog(boolean isSetManager, String title, String msg, boolean wasManager) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (wasManager) {
                    mSetManagerSb.setChecked(false);
                } else {
                    mSetManagerSb.setChecked(true);
                }
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 如果点击了确认，则置为点击后的状态，否则若是取消不保存点击后的状态
                mSetManagerSb.setChecked(isSetManager);
                mPresenter.setManager(mGroupId, mGroupMember.memberId, isSetManager);
            }
        });
        // The dialog can't be closed with back or an outside tap, so the switch is only restored
        // through the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    private void showTransferDialog(boolean isSetMaster, String title, String transferOfOwnership) {
        View settingLayout = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(settingLayout);
        dialog.setCanceledOnTouchOutside(true);
        // Back or an outside tap cancels the dialog and restores the switch to its opposite state.
        // The Cancel button repeats this itself, because dismiss does not fire the cancel
        // listener.
        dialog.setOnCancelListener(d -> mSetMasterSb.setChecked(!isSetMaster));
        TextView titleTv = settingLayout.findViewById(R.id.title_tv);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("转让该群");
        TextView negativeTv = settingLayout.findViewById(R.id.negative_tv);
        negativeTv.setText("取消");
        TextView positiveTv = settingLayout.findViewById(R.id.positive_tv);
        positiveTv.setText("确认");
        TextView message = settingLayout.findViewById(R.id.content_tv);
        message.setText(transferOfOwnership);
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mSetMasterSb.setChecked(!isSetMaster);
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the toggled state and sends the transfer; setMaster takes no flag,
                // since it only ever transfers ownership to this member.
                dialog.dismiss();
                mSetMasterSb.setChecked(isSetMaster);
                mPresenter.setMaster(mGroupId, mGroupMember.memberId);
            }
        });
        dialog.show();
    }

}
