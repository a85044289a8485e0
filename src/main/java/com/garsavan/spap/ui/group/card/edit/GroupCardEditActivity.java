/*
 * Edits a member's group card. The screen receives the card model, user id and avatar through
 * start, fills the name, phone, email, job, company and address fields, and on completion sends
 * all values to the presenter's updateCard. Each field has a text watcher that trims overlong
 * input. Name, email and phone are checked against patterns when they lose focus and again on
 * completion, and a field that fails is cleared. The presenter reports back through showLoading,
 * hideLoading, updateSuccess and showTips, and success closes the screen with the bottom exit
 * animation.
 */
package com.garsavan.spap.ui.group.card.edit;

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
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupCardViewModel;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * 群名片
 */
public class GroupCardEditActivity extends BaseActivity<GroupCardEditPresenter> implements GroupCardEditContract.View {
    /**
     * Created in initView, so the null checks in showLoading and hideLoading only matter if those
     * run before it.
     */
    private CustomLoadingDialog mLoadingDialog = null;
    private GroupCardViewModel mDataModel;
    private TextView mCancelTv;
    private TextView mCompleteTv;
    private TextView mDispalyNameTv;
    private EditText mNameEdt;
    private EditText mPhoneEdt;
    private EditText mEmailEdt;
    private EditText mJobEdt;
    private EditText mCompanyEdt;
    private EditText mAddressEdt;
    private ImageView mAvatarIv;
    /**
     * Avatar value passed to start; it is only used to load the circular image in initData, with
     * the default head image as placeholder.
     */
    private String mAvatar;

    private String mGroupId;
    private String mCardId;
    /**
     * User id passed to start and forwarded to updateCard as the card owner.
     */
    private long mUid;

    /**
     * Latest trimmed values of the name, email and phone fields, written by their text watchers
     * and read by the check methods; while null or empty they pass the checks.
     */
    public String mName;
    public String mEmail;
    public String mMobile;

    /**
     * Maximum character counts enforced by the text watchers; company, job and address have only a
     * length limit and no pattern check.
     */
    private static final int MAX_NAME = 8;
    private static final int MAX_EMAIL = 99999;
    private static final int MAX_COMPANY = 30;
    private static final int MAX_JOB = 10;
    private static final int MAX_ADDRESS = 40;
    private static final int MAX_MOBILE = 20;

    @Override
    protected GroupCardEditPresenter createPresenter() {
        return new GroupCardEditPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_card_edit;
    }

    /**
     * The context must be an Activity because of the cast for the enter animation. The model
     * travels as Serializable under "model" inside a bundle stored as the "data" extra, and
     * getArgument reads back the same keys.
     */
    public static void start(Context context, GroupCardViewModel dataModel, long uid, String avatar) {
        Intent intent = new Intent(context, GroupCardEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatar);
        bundle.putLong("uid", uid);
        bundle.putSerializable("model", dataModel);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Expects the activity to have been opened through start; without the "data" bundle,
     * getBundleExtra returns null and the next line throws.
     */
    private void getArgument() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mAvatar = bundle.getString("avatar");
        mUid = bundle.getLong("uid");
        mDataModel = (GroupCardViewModel) bundle.getSerializable("model");
    }

    @Override
    protected void initView() {
        super.initView();

        // The loading dialog is built before the arguments are read and the views are looked up,
        // so it exists before any presenter call can show it.
        initLoadingView();
        getArgument();

        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mCompleteTv = (TextView) findViewById(R.id.complete_tv);
        mDispalyNameTv = (TextView) findViewById(R.id.dispaly_name_tv);
        mNameEdt = (EditText) findViewById(R.id.name_et);
        mPhoneEdt = (EditText) findViewById(R.id.phone_et);
        mEmailEdt = (EditText) findViewById(R.id.email_et);
        mJobEdt = (EditText) findViewById(R.id.job_et);
        mCompanyEdt = (EditText) findViewById(R.id.company_et);
        mAddressEdt = (EditText) findViewById(R.id.address_et);
        mAvatarIv = (ImageView) findViewById(R.id.avatar_iv);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mCancelTv.setOnClickListener(this);
        mCompleteTv.setOnClickListener(this);
        mNameEdt.addTextChangedListener(new TextWatcher() {
            // temp holds the sequence passed before each edit and is compared with the field limit
            // after the edit.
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
                editStart = mNameEdt.getSelectionStart();
                editEnd = mNameEdt.getSelectionEnd();
                mName = s.toString().trim();

                // Over the limit, the character just before the cursor, plus any selection, is
                // removed. For example, typing a ninth character at the end of an 8-character name
                // deletes range 8 to 9 and leaves 8. setText then rewrites the field, which runs
                // this watcher again, and the cursor moves to the end.
                if (temp.length() > MAX_NAME) {
                    s.delete(editStart - 1, editEnd);
                    mNameEdt.setText(s);
                    mNameEdt.setSelection(s.length());
                }
            }
        });
        mEmailEdt.addTextChangedListener(new TextWatcher() {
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
                editStart = mEmailEdt.getSelectionStart();
                editEnd = mEmailEdt.getSelectionEnd();
                mEmail = s.toString().trim();

                // Same trimming rule as the name field, with MAX_EMAIL as the limit; the trimmed
                // text is kept in mEmail for checkEmail.
                if (temp.length() > MAX_EMAIL) {
                    s.delete(editStart - 1, editEnd);
                    mEmailEdt.setText(s);
                    mEmailEdt.setSelection(s.length());
                }
            }
        });
        mCompanyEdt.addTextChangedListener(new TextWatcher() {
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
                editStart = mCompanyEdt.getSelectionStart();
                editEnd = mCompanyEdt.getSelectionEnd();

                // Company, job and address watchers only limit length and cache nothing; their
                // values are read straight from the fields when saving.
                if (temp.length() > MAX_COMPANY) {
                    s.delete(editStart - 1, editEnd);
                    mCompanyEdt.setText(s);
                    mCompanyEdt.setSelection(s.length());
                }
            }
        });
        mJobEdt.addTextChangedListener(new TextWatcher() {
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
                editStart = mJobEdt.getSelectionStart();
                editEnd = mJobEdt.getSelectionEnd();

                if (temp.length() > MAX_JOB) {
                    s.delete(editStart - 1, editEnd);
                    mJobEdt.setText(s);
                    mJobEdt.setSelection(s.length());
                }
            }
        });
        mPhoneEdt.addTextChangedListener(new TextWatcher() {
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
                editStart = mPhoneEdt.getSelectionStart();
                editEnd = mPhoneEdt.getSelectionEnd();
                mMobile = s.toString().trim();

                // Limit of 20 characters matches the {0,20} bound in checkMobile's pattern.
                if (temp.length() > MAX_MOBILE) {
                    s.delete(editStart - 1, editEnd);
                    mPhoneEdt.setText(s);
                    mPhoneEdt.setSelection(s.length());
                }
            }
        });
        mAddressEdt.addTextChangedListener(new TextWatcher() {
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
                editStart = mAddressEdt.getSelectionStart();
                editEnd = mAddressEdt.getSelectionEnd();

                if (temp.length() > MAX_ADDRESS) {
                    s.delete(editStart - 1, editEnd);
                    mAddressEdt.setText(s);
                    mAddressEdt.setSelection(s.length());
                }
            }
        });
        // Losing focus runs the pattern check, which shows a toast and clears the field when it
        // fails.
        mNameEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkName();
            }
        });
        mEmailEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkEmail();
            }
        });
        mPhoneEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkMobile();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (mDataModel == null) {
            return;
        }
        mGroupId = mDataModel.groupId;
        mCardId = mDataModel.cardId;
        // Names longer than six characters are shortened for the header, so "ABCDEFGH" shows as
        // "ABCDEF...", while the edit field keeps the full name.
        mDispalyNameTv.setText(!TextUtils.isEmpty(mDataModel.name) && mDataModel.name.length() > 6 ? mDataModel.name.substring(0, 6) + "..." : mDataModel.name);
        mNameEdt.setText(mDataModel.name);
        mPhoneEdt.setText(TextUtils.isEmpty(mDataModel.mobile) ? "" : mDataModel.mobile);
        mEmailEdt.setText(!TextUtils.isEmpty(mDataModel.email) ? mDataModel.email : "");
        mJobEdt.setText(mDataModel.job);
        mCompanyEdt.setText(mDataModel.company);
        mAddressEdt.setText(mDataModel.address);
        // Places the cursor after the loaded name.
        mNameEdt.setSelection(mNameEdt.getText().length());
        GlideUtil.loadCircleImage(mAvatar, this, mAvatarIv, R.drawable.default_head_user);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_tv:
                onBackPressed();
                break;
            case R.id.complete_tv:
                //手机号输入不合法
                String phone = mPhoneEdt.getText().toString().trim();
                // A phone of one or two characters is rejected here; empty is allowed and longer
                // values go on to checkMobile.
                if (phone.length() == 1 || phone.length() == 2) {
                    ToastUtil.showToast(this, "电话格式不正确");
                    return;
                }

                // Checks run in the order name, email, phone and stop at the first failure; they
                // test the values cached by the watchers, not a fresh read of the fields.
                if (!checkName()) {
                    ToastUtil.showToast(this, "中文名只能输入中文、英文、数字、-、_");
                    return;
                }
                if (!checkEmail()) {
                    ToastUtil.showToast(this, "邮箱格式错误");
                    return;
                }
                if (!checkMobile()) {
                    ToastUtil.showToast(this, "手机号格式错误");
                    return;
                }
                // Values are trimmed again here, so leading or trailing spaces never reach the
                // presenter, and an empty phone is sent as an empty string.
                mPresenter.updateCard(mGroupId, mUid, mNameEdt.getText().toString().trim(), phone,
                        mEmailEdt.getText().toString().trim(), mCompanyEdt.getText().toString().trim(),
                        mJobEdt.getText().toString().trim(), mAddressEdt.getText().toString().trim());
                break;
        }
    }

    private boolean checkName() {
        // Accepts CJK unified ideographs, letters, digits, underscore, whitespace and hyphen, and
        // a null or empty name passes. On failure the field is cleared and mName is re-read from
        // the now empty field.
        if (!TextUtils.isEmpty(mName) && !mName.matches("^([\\u4e00-\\u9fa5\\w\\s_-]*)$")) {
            ToastUtil.showToast(this, "中文名只能输入中文、英文、数字、-、_");
            mNameEdt.setText("");
            mName = mNameEdt.getText().toString();
            return false;
        }
        return true;
    }

    private boolean checkEmail() {
        if (!TextUtils.isEmpty(mEmail) && !mEmail.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$")) {
            ToastUtil.showToast(this, "邮箱格式错误");
            mEmailEdt.setText("");
            mEmail = mEmailEdt.getText().toString();
            return false;
        }
        return true;
    }

    private boolean checkMobile() {
        // Allows only digits, at most 20 of them, so "138 0000" fails because of the inner space;
        // lengths 1 and 2 are rejected earlier in onClick.
        if (!TextUtils.isEmpty(mMobile) && !mMobile.matches("^[0-9]{0,20}$")) {
            ToastUtil.showToast(this, "手机号格式错误");
            mPhoneEdt.setText("");
            mMobile = mPhoneEdt.getText().toString();
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {
        // isDestroyed stops the dialog from showing on a destroyed activity, and isShowing avoids
        // a second show.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Uses hide rather than dismiss, so the same dialog instance can be shown again for a
            // later request.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateSuccess() {
        // Closing goes through onBackPressed so the bottom exit animation is used.
        onBackPressed();
    }

    @Override
    public void showTips(String msg) {
        // Errors reported by the presenter are only logged, not shown to the user.
        LogUtil.e(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This exit animation pairs with the bottom_in entry animation set in start.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
