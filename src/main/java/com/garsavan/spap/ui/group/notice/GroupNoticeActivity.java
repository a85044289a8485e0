/*
 * Shows a group's notice and lets masters or managers edit and publish it. start passes the group
 * id, the role flag and an is-null flag in a "data" bundle. For non-managers, initView hides the
 * button and counter and disables the field, and it hides the publisher row when is-null is set.
 * initData asks the presenter for the notice, and queryGroupInfoSuccess either fills in text,
 * publisher and time or, with no notice, switches straight to publish mode. The button steps
 * through OperationBtnStatus: one tap unlocks editing, the next calls complete, which finishes
 * without a request when the text is unchanged.
 */
package com.garsavan.spap.ui.group.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNoticeViewModel;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

public class GroupNoticeActivity extends BaseActivity<GroupNoticePresenter> implements GroupNoticeContract.View {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * The counter shows 500 minus the length, and a loaded notice longer than 500 is cut to 500.
     */
    private static final int MAX_LENGTH_LIMIT = 500;

    private ImageView mBackIv;
    private TextView mCompleteTv;
    private EditText mContentEt;
    private TextView mContentLimitTv;

    private TextView mPublishTimeTv;
    private TextView mUserNameTv;
    private ImageView mUserPhotoIv;
    private LinearLayout mUserInfoLayout;

    private CustomLoadingDialog mLoadingDialog = null;

    private String mGroupId;
    private boolean mIsMasterOrManager;
    /**
     * True hides the publisher row at start; a loaded notice with a publisher makes it visible
     * again.
     */
    private boolean mIsNull;
    /**
     * Holds the loaded notice text after clipping, and complete compares the trimmed input against
     * it. Starting as empty means that, with no notice loaded, empty input closes the screen
     * without a request.
     */
    private String mDefNoticeContent = "";


    /**
     * EDIT means the next tap unlocks the field and PUBLISH means the next tap saves; it starts at
     * EDIT and is only ever set to PUBLISH.
     */
    private OperationBtnStatus mOperationBtnStatus = OperationBtnStatus.EDIT;

    public static void start(Context context, String groupId, boolean isMasterOrManager, boolean isNull) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        Bundle b = new Bundle();
        b.putString("group_id", groupId);
        b.putBoolean("is_master_or_manager", isMasterOrManager);
        b.putBoolean("is_null", isNull);
        intent.putExtra("data", b);
        context.startActivity(intent);
    }

    @Override
    protected GroupNoticePresenter createPresenter() {
        return new GroupNoticePresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_notice;
    }

    private void getArguments() {
        Bundle b = getIntent().getBundleExtra("data");
        mGroupId = b.getString("group_id");
        mIsMasterOrManager = b.getBoolean("is_master_or_manager");
        mIsNull = b.getBoolean("is_null");
    }

    @Override
    protected void initView() {
        getArguments();
        super.initView();
        initLoadingView();

        mContentEt = (EditText) findViewById(R.id.content_et);
        mContentLimitTv = (TextView) findViewById(R.id.friends_num_tv);

        mPublishTimeTv = (TextView) findViewById(R.id.publish_time_tv);
        mUserNameTv = (TextView) findViewById(R.id.username_tv);
        mUserPhotoIv = (ImageView) findViewById(R.id.user_photo_iv);
        mUserInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);

        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mCompleteTv = (TextView) findViewById(R.id.complete_tv);
        // Non-managers get no button or counter and a disabled field, so they can only read the
        // notice.
        mCompleteTv.setVisibility(mIsMasterOrManager ? View.VISIBLE : View.GONE);
        mContentLimitTv.setVisibility(mIsMasterOrManager ? View.VISIBLE : View.GONE);
        if (!mIsMasterOrManager) {
            mContentEt.setEnabled(false);
        }

        mUserInfoLayout.setVisibility(mIsNull ? View.GONE : View.VISIBLE);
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

        mContentEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int inputNum = MAX_LENGTH_LIMIT - s.length();
                mContentLimitTv.setText(String.valueOf(inputNum));
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // No loading dialog is shown for the query; its result arrives through
        // queryGroupInfoSuccess, and errors arrive through showTips.
        mPresenter.queryGroupNotice(mGroupId);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.complete_tv:
                //编辑或发布群公告
                if (mOperationBtnStatus == OperationBtnStatus.EDIT) {
                    // First tap: relabel, enable the field that queryGroupInfoSuccess disabled for
                    // an existing notice, open the keyboard, then arm the save step.
                    mCompleteTv.setText(getString(R.string.accomplish));
                    mContentEt.setEnabled(true);
                    KeyBoardUtil.openKeyboard(this, mContentEt);
                    mOperationBtnStatus = OperationBtnStatus.PUBLISH;
                } else if (mOperationBtnStatus == OperationBtnStatus.PUBLISH) {
                    // Second tap saves; complete disables the button, and only showTips enables it
                    // again unless the screen finishes.
                    complete();
                }
                break;
        }
    }

    private void setCompleteEnable(boolean enabled) {
        mCompleteTv.setEnabled(enabled);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateGroupContentSuccess() {
        finish();
    }

    @Override
    public void queryGroupInfoSuccess(GroupNoticeViewModel groupNoticeViewModel) {
        // A null model leaves the screen as initView set it, still in EDIT.
        if (groupNoticeViewModel == null) {
            return;
        }
        GroupNoticeDBModel groupNotice = groupNoticeViewModel.groupNotice;
        // A notice counts as present only with non-empty content; otherwise the screen moves to
        // PUBLISH so the first tap saves.
        if (groupNotice != null && !StringUtil.isEmpty(groupNotice.realmGet$content())) {
            mContentEt.setEnabled(false);
            mCompleteTv.setText(getString(R.string.edit));

            //设置群公告内容
            mDefNoticeContent = groupNotice.realmGet$content();

            if (groupNoticeViewModel.publisher != null) {
                //设置群发布人相关信息
                mUserInfoLayout.setVisibility(View.VISIBLE);
                // Shows the publisher's remark when set, falling back to the nickname.
                mUserNameTv.setText(TextUtils.isEmpty(groupNoticeViewModel.publisher.realmGet$remark())
                        ? groupNoticeViewModel.publisher.realmGet$nickname() : groupNoticeViewModel.publisher.realmGet$remark());
                GlideUtil.loadCircleImage(groupNoticeViewModel.publisher.realmGet$sFace(), mContext, mUserPhotoIv, R.drawable.default_head_user);
            }

            // E.g. a 520-character notice is cut to 500, shown with the cursor at the end, and the
            // counter reads 0.
            if (!StringUtil.isEmpty(mDefNoticeContent)) {
                if (mDefNoticeContent.length() > MAX_LENGTH_LIMIT) {
                    mDefNoticeContent = mDefNoticeContent.substring(0, MAX_LENGTH_LIMIT);
                }

                mContentEt.setText(mDefNoticeContent);
                mContentEt.setSelection(mDefNoticeContent.length());
                mContentLimitTv.setText(String.valueOf(MAX_LENGTH_LIMIT - mDefNoticeContent.length()));
            }

            //设置群发布时间
            mPublishTimeTv.setText(DateUtil.dateToString(groupNotice.realmGet$updateTime(), DATE_FORMAT));

        } else {
            // For non-managers, initView already hid this button and disabled the field, so the
            // switch to PUBLISH cannot be acted on.
            mCompleteTv.setText(getString(R.string.complete));
            KeyBoardUtil.openKeyboard(this, mContentEt);
            mOperationBtnStatus = OperationBtnStatus.PUBLISH;
        }
    }

    @Override
    public void showTips(String tips) {
        // Re-enables the button that complete disabled so a failed publish can be retried; query
        // errors come through here too.
        setCompleteEnable(true);
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, tips);
    }

    /**
     * 完成
     */
    private void complete() {
        setCompleteEnable(false);
        String content = mContentEt.getText().toString().trim();
        // Unchanged text, including empty input when no notice was loaded, closes the screen with
        // no request.
        if (mDefNoticeContent.equals(content)) {
            finish();
        } else {
            mPresenter.updateGroupNotice(mGroupId, content);
        }
    }

    private enum OperationBtnStatus {
        EDIT,       //编辑
        PUBLISH;   //发布
    }
}
