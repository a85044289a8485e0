/*
 * Shows the user's privacy settings screen, with three switches (group-invite verification,
 * input-status display, phone-number search), a blacklist count, and links to the
 * friend-verification and blacklist screens. initView looks up the views, and initListener and
 * initData then use them. initData asks PrivacyPresenter for the server settings and the
 * blacklist. The presenter answers through the PrivacyContact.View callbacks below, which set the
 * switches and the count. Each switch click sends the switch's current state through the
 * presenter. For the input-status and phone-search switches, a failed request flips the switch
 * back.
 */
package com.garsavan.spap.ui.mine.setting.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.widget.switchbutton.SwitchButton;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.mine.setting.privacy.auth.JoinMeAuthSetActivity;
import com.garsavan.spap.ui.mine.setting.privacy.forbidden.ForbiddenActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.List;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseActivity<PrivacyPresenter> implements PrivacyContact.View, View.OnClickListener {
    private ImageView mBackIv;

    private LinearLayout mJoinFriendAuthLayout;
    private LinearLayout mInviteToGroupLayout;
    private SwitchButton mInviteToGroupBtn;
    private SwitchButton maddPhoneBtn;
    private LinearLayout mShowInputStatusLayout;
    private SwitchButton mShowInputStatusBtn;
    private LinearLayout mBlackListLayout;
    private TextView mBlackListCountTv;
    private CustomLoadingDialog mLoadingDialog = null;

    public static void start(Context context) {
        // Explicit intent with no extras; the screen needs nothing passed in.
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PrivacyPresenter createPresenter() {
        // The activity is passed as both the Context and the View that the presenter reports to.
        return new PrivacyPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built before the view lookups.
        initLoadingView();

        mBackIv = (ImageView) findViewById(R.id.title_back);
        mJoinFriendAuthLayout = (LinearLayout) findViewById(R.id.join_friend_auth_set_ll);
        mInviteToGroupLayout = (LinearLayout) findViewById(R.id.invite_to_group_ll);
        mInviteToGroupBtn = (SwitchButton) findViewById(R.id.invite_to_group_sbtn);
        maddPhoneBtn = (SwitchButton) findViewById(R.id.add_phone_sbtn);
        mBlackListLayout = (LinearLayout) findViewById(R.id.black_list_ll);
        mBlackListCountTv = (TextView) findViewById(R.id.black_list_count_tv);
        mShowInputStatusLayout = (LinearLayout) findViewById(R.id.show_input_status_ll);
        mShowInputStatusBtn = (SwitchButton) findViewById(R.id.show_input_status_sbtn);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(this);
        mJoinFriendAuthLayout.setOnClickListener(this);
        mBlackListLayout.setOnClickListener(this);

        // Sends the switch's state at click time under the type key "groupVerify" with an empty
        // value. Unlike the other two switches, a failed request here only shows a tip, and the
        // switch keeps the user's new state.
        mInviteToGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = mInviteToGroupBtn.isChecked();
                mPresenter.updateSystemNotificationSucceed(isChecked,"groupVerify","");
            }
        });


        //输入状态
        mShowInputStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = mShowInputStatusBtn.isChecked();
                // On failure the presenter calls updateInputStatusSuccess with the opposite of
                // isChecked, undoing the toggle. On success it also stores the value in Cube's
                // local preferences.
                mPresenter.updateInputStatus(isChecked);
            }
        });


        maddPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = maddPhoneBtn.isChecked();
                // Same pattern as the input-status switch: on failure the presenter calls
                // updateSearchPhoneSuccess with the opposite of isChecked.
                mPresenter.updateAddPhoneStatus(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Without user info nothing is loaded, including the local input-status value below, so
        // every switch keeps whatever state the layout gives it.
        if(UserSP.getInstance().getUserInfo() == null ) return;
        if (NetworkUtil.isNetAvailable(mContext)) {
            //获取系统隐私设置
            //获取隐私黑名单列表
            mPresenter.getSystemNofitication();
            // lastId 0 asks for the list from the start in a single request. The count shown is
            // the size of that one returned list.
            mPresenter.getForbiddenList(0);
        } else {
            ToastUtil.showToast(getString(R.string.network_is_not_available));
        }
        //获取Cube的本地配置
        mShowInputStatusBtn.setChecked(CubeSpUtil.isMessageWriting(CubeSpUtil.getCubeUser().getCubeId()));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            //返回
            case R.id.title_back:
                finish();
                break;
            //添加好友验证设置
            case R.id.join_friend_auth_set_ll:
                JoinMeAuthSetActivity.start(this);
                break;
            //黑名单
            case R.id.black_list_ll:
                ForbiddenActivity.start(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The blacklist count is reloaded only for request code 1010 with RESULT_OK, and only when
        // a presenter exists.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && mPresenter != null) {
            mPresenter.getForbiddenList(0);
        }
    }

    @Override
    public void getSystemNotificationSucceed(SystemNotificationViewModel systemNotificationViewModel) {
        mInviteToGroupBtn.setChecked(systemNotificationViewModel.isgroupVerify);
        mShowInputStatusBtn.setChecked(systemNotificationViewModel.isOpenInputStatus);
        maddPhoneBtn.setChecked(systemNotificationViewModel.isSearchMobile);
    }

    @Override
    public void getForbiddenListSuccess(List<ForbiddenDbModel> list) {
        if (list != null) {
            // For example, a list of 3 entries shows "3人", an empty list shows "0人", and a null
            // list (a null response from the presenter) shows "- 人".
            mBlackListCountTv.setText(list.size() + "人");
        } else {
            mBlackListCountTv.setText("- 人");
        }
    }

    @Override
    public void updateInputStatusSuccess(boolean isOpenInputStatus) {
        // Receives the requested value on success, or its inverse on failure, so the switch ends
        // up matching what the server accepted.
        mShowInputStatusBtn.setChecked(isOpenInputStatus);
    }

    @Override
    public void updateSearchPhoneSuccess(boolean isSearchPhone) {
        // Receives the requested value on success, or its inverse on failure.
        maddPhoneBtn.setChecked(isSearchPhone);
    }



    @Override
    public void updateSystemNotificationSucceed(String type, boolean isChecked, String value) {
    }

    /**
     * Shows error messages passed from the presenter to the user.
     */
    @Override
    public void showTips(String tip) {
        ToastUtil.showToast(tip);
    }
}
