/*
 * Shows a group's introduction and, in edit mode, lets the user rewrite it and save it through
 * GroupIntroducePresenter. start packs the group id, current text and edit flag into a "data"
 * bundle. getArgument reads that bundle back during initView, which then shows either the editable
 * field with its counter and complete button or the read-only text. initData fills whichever of
 * the two is visible. Tapping complete sends the trimmed text to the presenter, which calls back
 * showLoading, updateSuccess or showTips. On success the new text goes back to the caller as an
 * "introduce" extra with RESULT_OK.
 */
package com.garsavan.spap.ui.group.introduce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

/**
 * 编辑群简介界面
 */
public class GroupIntroduceActivity extends BaseActivity<GroupIntroducePresenter> implements GroupIntroduceContract.View{
    /**
     * Budget for the remaining-characters counter; for example, 30 typed characters show 50.
     */
    private static final int MAX_LENGTH_LIMIT = 80;

    private EditText mContentEt;
    private TextView mContentTv;
    private TextView mNum;

    private TextView mCompleteTv;
    private ImageView mBack;

    private CustomLoadingDialog mLoadingDialog;

    private String mGroupId;
    private String mDesc;
    private Boolean isEdit;

    /**
     * The bundle keys here must match the ones read in getArgument. The caller receives the result
     * in onActivityResult under request code 1007.
     */
    public static void start(Activity activity, String groupId, String desc, boolean isEdit) {
        Intent intent = new Intent(activity, GroupIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("introduce", desc);
        bundle.putBoolean("isEdit", isEdit);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, 1007);
    }

    private void getArgument() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mDesc = bundle.getString("introduce");
        mGroupId = bundle.getString("groupId");
        isEdit = bundle.getBoolean("isEdit");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_introduce;
    }

    @Override
    protected GroupIntroducePresenter createPresenter() {
        return new GroupIntroducePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments are read before any view is set up, because isEdit decides the visibility just
        // below.
        getArgument();
        initLoadingView();
        mBack = (ImageView) findViewById(R.id.back_iv);
        mCompleteTv = (TextView) findViewById(R.id.complete_tv);

        mContentEt = (EditText) findViewById(R.id.content_et);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mNum = (TextView) findViewById(R.id.friends_num_tv);

        // Edit mode shows the input field, the counter and the complete button and hides the
        // read-only text; view mode does the reverse.
        mCompleteTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mNum.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mContentEt.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        mContentTv.setVisibility(isEdit ?View.GONE :  View.VISIBLE);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mCompleteTv.setOnClickListener(this);

        mContentEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                int num = MAX_LENGTH_LIMIT - editable.length();
                mNum.setText(String.valueOf(num));
                // Any change, even one back to the original text, recolours the complete button
                // with the primary colour.
                mCompleteTv.setTextColor(getResources().getColor(R.color.primary));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (isEdit){
            mContentEt.setText(mDesc);
            // Puts the cursor after the existing text.
            mContentEt.setSelection(mDesc.length());
        }else {
            mContentTv.setText(mDesc);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.complete_tv:
                // Leading and trailing spaces are dropped here; the presenter replaces an empty
                // result.
                mPresenter.updateIntroduce(mGroupId, mContentEt.getText().toString().trim());
                break;
        }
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
    public void showTips(String msg) {
        LogUtil.e(msg);
        // Called on a failed update; besides logging the message, it makes the complete button
        // clickable again.
        mCompleteTv.setEnabled(true);
    }

    @Override
    public void updateSuccess(String group) {
        Intent intent = new Intent();
        // Hands back the introduction the presenter read from the server response, not the text
        // typed on this screen.
        intent.putExtra("introduce" , group);
        setResult(RESULT_OK, intent);
        finish();
    }
}
