/*
 * Lets the user edit one group member's display name and returns the saved name to the screen that
 * opened it. start packs the group id, member id and current name into a "data" bundle and
 * launches for a result. initView unpacks that bundle, and initData pre-fills the field, clipped
 * to 20 characters. The complete button runs the trimmed text through a character check before
 * handing it to the presenter. On success the presenter calls updateMemberSucceed, which posts a
 * refresh event on RxBus, sets RESULT_OK with the new name under "member_name", and finishes.
 */
package com.garsavan.spap.ui.group.member.updatename;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.utils.RegexUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

public class UpdateGroupMemberNameActivity extends BaseActivity<UpdateGroupMemberNamePresenter> implements UpdateGroupMemberNameContract.View {

    /**
     * Used both to clip the pre-filled name and to drive the remaining-character counter, which
     * shows this minus the current length, e.g. 7 typed characters shows 13.
     */
    private static final int MAX_LENGTH_LIMIT = 20;

    private ImageView mBackIv;
    private TextView mCompleteTv;
    private ClearEditText mMemberNameEt;
    private TextView mInputNumberTv;
    private CustomLoadingDialog mLoadingDialog = null;

    private String mGroupId;
    /**
     * Replaced by getArguments; if the key were absent, Bundle.getLong would give 0 rather than
     * this -1.
     */
    private long mMemberId = -1;
    private String mMemberName = null;

    /**
     * The caller reads the new name in onActivityResult with the same requestCode; the three
     * values travel nested in a Bundle under the "data" extra, the shape getArguments expects.
     */
    public static void start(Activity activity, String groupId, long memberId, String memberName, int requestCode) {
        Intent intent = new Intent(activity, UpdateGroupMemberNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putLong("member_id", memberId);
        bundle.putString("member_name", memberName);

        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected UpdateGroupMemberNamePresenter createPresenter() {
        return new UpdateGroupMemberNamePresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_group_member_name;
    }

    /**
     * Requires launch through start: without the "data" extra, getBundleExtra returns null and the
     * reads below throw.
     */
    private void getArguments() {
        Bundle b = getIntent().getBundleExtra("data");
        mGroupId = b.getString("group_id");
        mMemberId = b.getLong("member_id");
        mMemberName = b.getString("member_name");
    }

    @Override
    protected void initView() {
        // Arguments are read before super.initView runs, so any base-class step reached from there
        // already sees the fields set.
        getArguments();
        super.initView();
        initLoadingView();

        mMemberNameEt = (ClearEditText) findViewById(R.id.member_name_et);
        mInputNumberTv = (TextView) findViewById(R.id.input_number_tv);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mCompleteTv = (TextView) findViewById(R.id.complete_tv);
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

        mMemberNameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, e.g. 5 characters gives 20 - 5 = 15 remaining.
                int inputNum = MAX_LENGTH_LIMIT - s.length();
                mInputNumberTv.setText(String.valueOf(inputNum));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A longer stored name is cut to its first 20 characters and the cursor placed at its end;
        // a null or empty name leaves the field as given and the counter at the full 20.
        if (!StringUtil.isEmpty(mMemberName)) {
            if (mMemberName.length() > MAX_LENGTH_LIMIT) {
                mMemberName = mMemberName.substring(0, MAX_LENGTH_LIMIT);
            }

            mMemberNameEt.setText(mMemberName);
            mMemberNameEt.setSelection(mMemberName.length());
            mInputNumberTv.setText(String.valueOf(MAX_LENGTH_LIMIT - mMemberName.length()));
            mCompleteTv.setTextColor(getResources().getColor(R.color.C7));
        } else {
            mMemberNameEt.setText(mMemberName);
            mInputNumberTv.setText(String.valueOf(MAX_LENGTH_LIMIT));
            mCompleteTv.setTextColor(getResources().getColor(R.color.C7));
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
                complete();
                break;
        }
    }

    @Override
    public void showLoading() {
        // isDestroyed keeps a late network callback from showing a dialog on a finished window,
        // and the isShowing check makes repeated calls harmless.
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
    public void updateMemberSucceed(String memberName) {
        setResultData(memberName);
        finish();
    }

    @Override
    public void showTips(String tips) {
        ToastUtil.showToast(mContext, tips);
    }

    /**
     * 完成
     */
    private void complete() {
        // The trimmed text is both sent and kept in mMemberName; when checkIllegalCharacter
        // returns false, only a toast is shown and no request is made.
        mMemberName = mMemberNameEt.getText().toString().trim();
        if (!RegexUtil.checkIllegalCharacter(mMemberName)) {
            ToastUtil.showToast(mContext, getString(R.string.nickname_has_special_char));
        } else {
            mPresenter.updateGroupMemberAlias(mGroupId, mMemberId, mMemberName);
        }
    }

    private void setResultData(String memberName) {
        // Besides the result returned to the caller, this event lets any RxBus subscriber reload
        // the member list.
        RxBus.getInstance().post("event_refresh_group_member_list", true);
        Intent intent = new Intent();
        intent.putExtra("member_name", memberName);
        setResult(RESULT_OK, intent);
    }
}
