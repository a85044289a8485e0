/*
 * Shows a group's name and, for managers, lets it be edited and saved. start packs the group id,
 * current name and manager flag into a Bundle under "data", and initView reads them back to show
 * either the editable field, counter and complete button or a read-only label. A text watcher
 * keeps mGroupName, the counter and the button state in step with the field. complete checks the
 * trimmed name with InputUtil.isNickNameLegal and passes it to the presenter, which answers with
 * updateSucceed (result set, screen closed) or showTips (button re-enabled).
 */
package com.garsavan.spap.ui.group.updatename;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

/**
 * 修改群名称
 */
public class UpdateGroupNameActivity extends BaseActivity<UpdateGroupNamePresenter> implements UpdateGroupNameContract.View {
    /**
     * The counter shows 20 minus the current length. initData truncates with the literal 20, so
     * the two values must stay equal.
     */
    private final static int MAX_LENGTH_LIMIT = 20;//最大文本长度

    private ClearEditText mGroupNameEt;//群名称
    private TextView mGroupNameTv;//显示群名称
    private TextView mInputNumberTv;//剩余数字
    private ImageView mBackIv;//返回键
    private TextView mCompleteTv;//完成键
    private CustomLoadingDialog mLoadingDialog = null;//加载dialog

    private String mGroupId;//群聊ID
    /**
     * Holds the latest name text, which complete sends and setResultData returns to the caller.
     */
    private String mGroupName = "";//群名称
    private boolean isManager = false;//是否是管理员

    /**
     * Opens this screen for a result. On success the caller gets RESULT_OK with the new name under
     * "group_name".
     */
    public static void start(Activity activity, String groupId, String groupName, int requestCode, boolean isManager) {
        Intent intent = new Intent(activity, UpdateGroupNameActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putString("group_name", groupName);
        bundle.putBoolean("isManager", isManager);
        intent.putExtra("data", bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Expects the "data" bundle written by start, so the screen must be opened through start.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("group_id");
        mGroupName = bundle.getString("group_name");
        isManager = bundle.getBoolean("isManager");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_group_name;
    }

    @Override
    protected UpdateGroupNamePresenter createPresenter() {
        return new UpdateGroupNamePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the visibility calls below, because they read isManager.
        getArguments();
        initLoadingView();
        mGroupNameEt = findViewById(R.id.group_name_et);
        mInputNumberTv = findViewById(R.id.input_number_tv);
        mGroupNameTv = findViewById(R.id.group_name_tv);
        mBackIv = findViewById(R.id.back_iv);
        mCompleteTv = findViewById(R.id.complete_tv);

        mCompleteTv.setVisibility(isManager ? View.VISIBLE : View.GONE);
        mGroupNameEt.setVisibility(isManager ? View.VISIBLE : View.GONE);
        mGroupNameTv.setVisibility(isManager ? View.GONE : View.VISIBLE);
        mInputNumberTv.setVisibility(isManager ? View.VISIBLE : View.GONE);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mCompleteTv.setOnClickListener(this);
        mGroupNameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // For example, the text "Family" (6 characters) shows 14.
                int number = MAX_LENGTH_LIMIT - editable.length();
                mInputNumberTv.setText(String.valueOf(number));

                // Whitespace-only text counts as empty, so "   " greys out and disables the
                // complete button.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mCompleteTv.setEnabled(false);
                    mCompleteTv.setTextColor(getResources().getColor(R.color.third_text));
                } else {
                    mCompleteTv.setEnabled(true);
                    mCompleteTv.setTextColor(getResources().getColor(R.color.primary));
                }

                mGroupName = editable.toString();
                // When the field is cleared, mGroupName becomes the current user's nickname from
                // UserSP instead of an empty string.
                if (TextUtils.isEmpty(mGroupName)) {
                    mGroupName = UserSP.getInstance().getUserInfo().realmGet$nickname();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!StringUtil.isEmpty(mGroupName)) {
            // A 25-character name is cut to its first 20, so the counter starts at 0.
            if (mGroupName.length() > 20) {
                mGroupName = mGroupName.substring(0, 20);
            }
            mGroupNameEt.setText(mGroupName);
            // Places the cursor after the last character.
            mGroupNameEt.setSelection(mGroupName.length());
            mGroupNameTv.setText(mGroupName);
            mInputNumberTv.setText(String.valueOf(MAX_LENGTH_LIMIT - mGroupName.length()));
        }


//        默认弹出键盘
        mGroupNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.openKeyboard(mContext, mGroupNameEt);
            }
        }, 600);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();

        } else if (id == R.id.complete_tv) {
            complete();
        }
    }

    @Override
    public void showLoading() {
        // Does nothing when the dialog is already showing or the activity is destroyed, so
        // repeated or late calls have no effect.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Uses hide rather than dismiss, so the same dialog instance is shown again on the
            // next request.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateSucceed() {
        // The result must be set before finish for the caller to receive it.
        setResultData();
        finish();
    }

    @Override
    public void showTips(String msg) {
        // Re-enables the button that complete disabled, so the user can try again after a failure.
        setCompleteEnable(true);
        ToastUtil.showToast(this, 0, msg);
    }

    /**
     * 执行完成事件
     */
    private void complete() {
        // The button is disabled while a request is pending, to block repeat taps. It is
        // re-enabled on invalid input here or by showTips, and a successful update closes the
        // screen.
        setCompleteEnable(false);
        if (InputUtil.isNickNameLegal(mGroupName.trim())) {
            // The trimmed name goes to the server, so " Team " is sent as "Team".
            mPresenter.updateGroupName(mGroupId, mGroupName.trim());
        } else {
            setCompleteEnable(true);
            ToastUtil.showToast(this, 0, getString(R.string.group_name_has_special_char));
        }
    }

    private void setCompleteEnable(boolean isEnable) {
        mCompleteTv.setEnabled(isEnable);
    }

    /**
     * 设置结果回调数据
     */
    private void setResultData() {
        Intent intent = new Intent();
        // Returns mGroupName as the watcher stored it, without trimming.
        intent.putExtra("group_name", mGroupName);
        setResult(Activity.RESULT_OK, intent);
    }
}
