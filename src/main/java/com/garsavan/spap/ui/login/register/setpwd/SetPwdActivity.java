/*
 * Final registration step: the user enters a new password twice, the input is checked locally, and
 * the phone number, password and the code verified on the previous screen go to
 * RegisterPresenter.registerByMobile. Both password fields have text watchers that remove the
 * character before the cursor when the text ends in a Chinese character or grows past the length
 * limit. On success the screen starts LoginAnimationActivity with the number and password; rule
 * failures open an error dialog, and a failed registration shows the error message as a toast. The
 * other RegisterContract.View callbacks are left empty.
 */
package com.garsavan.spap.ui.login.register.setpwd;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.ui.login.LoginAnimationActivity;
import com.garsavan.spap.ui.login.register.RegisterContract;
import com.garsavan.spap.ui.login.register.RegisterPresenter;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.checkUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

public class SetPwdActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * Minimum password length, compared against the first field's text length in checkModifyPWD.
     */
    private static final int MIX_LENGTH_LIMIT = 6;
    /**
     * Upper length bound used by both text watchers.
     */
    private static final int MAX_LENGTH_LIMIT = 20;

    private ImageView mBackIv;
    private ClearEditText mNewPwdCet;
    private ClearEditText mNewPwdAgainCet;
    private Button mAffirmBtn;
    private AlertDialog mErronMessageView;
    private CustomLoadingDialog mLoadingDialog = null;
    private String mPhoneNum;
    /**
     * The code checked on the previous screen, sent again with the registration request.
     */
    private String mCodeNum;


    /**
     * The extras "mobile" and "code" must match the keys getArguments reads.
     */
    public static void start(Context context, String mPhoneNum, String mCodeNum) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("mobile", mPhoneNum);
        intent.putExtra("code", mCodeNum);
        context.startActivity(intent);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        initLoadingView();

        getArguments();

        mBackIv = findViewById(R.id.back_iv);
        mNewPwdCet = findViewById(R.id.input_new_pwd_cet);
        mNewPwdAgainCet = findViewById(R.id.input_new_pwd_again_cet);
        mAffirmBtn = findViewById(R.id.set_pwd_confirm_btn);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void getArguments() {
        mPhoneNum = getIntent().getStringExtra("mobile");
        mCodeNum = getIntent().getStringExtra("code");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAffirmBtn.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mNewPwdCet.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                editStart = mNewPwdCet.getSelectionStart();
                editEnd = mNewPwdCet.getSelectionEnd();

                // For non-empty text this is the index of the last character, so result holds just
                // that character; for empty text both ends are 0 and result is empty. Example:
                // "abc" gives 2, and result is "c".
                int length = !TextUtils.isEmpty(s.toString()) ? s.length() - 1 : s.length();
                String result = s.toString().substring(length, s.length());
                //判断输入是否是中文
                if (StringUtil.isChinese(result)) {
                    //删除输入的内容
                    s.delete(editStart - 1, editEnd);
                }

                // When the text seen before the edit is over 20 characters, the character before
                // the cursor is removed, then the text is written back and the cursor is put at
                // the start position read before the deletion.
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mNewPwdCet.setText(s);
                    mNewPwdCet.setSelection(tempSelection);
                }
            }
        });

        // Same filtering as the first field, applied to the confirmation field.
        mNewPwdAgainCet.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                editStart = mNewPwdAgainCet.getSelectionStart();
                editEnd = mNewPwdAgainCet.getSelectionEnd();

                int length = !TextUtils.isEmpty(s.toString()) ? s.length() - 1 : s.length();
                String result = s.toString().substring(length, s.length());
                //判断输入是否是中文
                if (StringUtil.isChinese(result)) {
                    //删除输入的内容
                    s.delete(editStart - 1, editEnd);
                }

                if (temp.length() > MAX_LENGTH_LIMIT) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mNewPwdAgainCet.setText(s);
                    mNewPwdAgainCet.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.set_pwd_confirm_btn) {
            checkModifyPWD();
        } else if (id == R.id.back_iv) {
            finish();
        }
    }

    private void checkModifyPWD() {
        // Checks run in a fixed order and the first failure returns: empty fields, mismatch,
        // length and legality, then Chinese punctuation; only input that passes them all is sent.
        String newPa = mNewPwdCet.getText().toString();
        String newPa_agin = mNewPwdAgainCet.getText().toString();
        // 空判断
        if (newPa.isEmpty() || newPa_agin.isEmpty()) {
            // Only a filled first field with an empty second one gets the separate hint; every
            // other empty case shows the same prompt for the new password.
            if (!newPa.isEmpty() && newPa_agin.isEmpty()) {
                ToastUtil.showToast(this, 0, getString(R.string.modify_pwd_error_hint_3));
            } else if (newPa.isEmpty() && !newPa_agin.isEmpty()) {//输入新密码
                ToastUtil.showToast(this, 0, "请输入新密码");
            } else {
                ToastUtil.showToast(this, 0, "请输入新密码");
            }
            return;
        }
        // 两次密码不同输入
        if (!newPa.equals(newPa_agin)) {
            ToastUtil.showToast(this, 0, getString(R.string.please_input_new_pwd_forget2));
            return;
        }
        // 新密码输入不合法
        if (mNewPwdCet.length() < MIX_LENGTH_LIMIT || (mNewPwdAgainCet.length() < MIX_LENGTH_LIMIT && !InputUtil.isPasswordLegal(newPa)) || !InputUtil.isPasswordLegal(newPa_agin)) {
            showDialog();
            return;
        }

        // Scans the password one char at a time and stops at the first Chinese punctuation mark;
        // one such mark anywhere is enough to show the dialog.
        char[] kn_ = newPa.toCharArray();
        boolean isHanPun = false;
        for (char kn : kn_) {
            isHanPun = InputUtil.isChinesePunctuation(kn);
            if (isHanPun) {
                break;
            }
        }
        if (isHanPun) {
            showDialog();
            return;
        }

        mPresenter.registerByMobile(mPhoneNum, newPa, mCodeNum);
    }

    /**
     * A new dialog is inflated and built on every call and stored in mErronMessageView, which the
     * button's listener dismisses; the negative button is hidden, so the single positive button is
     * the way to close it.
     */
    private void showDialog() {
        android.view.View view = getLayoutInflater().inflate(R.layout.dialog_view, null);
        mErronMessageView = new AlertDialog.Builder(this).create();
        mErronMessageView.setView(view);
        mErronMessageView.setCanceledOnTouchOutside(false);
        final TextView negativeView = (TextView) view.findViewById(R.id.negative_tv);
        final TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        negativeView.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        final TextView positive_btn = (TextView) view.findViewById(R.id.positive_tv);
        final TextView mEronMessageView = (TextView) view.findViewById(R.id.content_tv);
        mEronMessageView.setText(SetPwdActivity.this.getString(R.string.set_pwd_hint_tv));
        titleTv.setText("注册失败");
        positive_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mErronMessageView.dismiss();
            }
        });
        mErronMessageView.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_pwd;
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.hide();
            }
        }
    }

    @Override
    public void showTips(String message, int code) {
        checkUtil.showTips(SetPwdActivity.this, message, code);
    }

    /**
     * Left empty, as are the other callbacks below it except the registration result and error.
     */
    @Override
    public void loginSucceed(LoginData data) {

    }

    @Override
    public void mobileRegisterSucceed(LoginData data) {
        Log.d("lzx-----》","注册成功");
        // The password is read from the first field at this moment, and the avatar and nickname
        // come from the returned user object.
        LoginAnimationActivity.start(SetPwdActivity.this, data.user.lface, data.user.nickname, mPhoneNum, mNewPwdCet.getText().toString(), -1, true, 100);
        overridePendingTransition(0,0);//无动画跳转
    }

    @Override
    public void mobileRegisterError(String message) {
        // The message is shown as a toast; the entered passwords stay in the fields.
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void sendVerificationCodeSucceed() {

    }

    @Override
    public void checkAccountSuccess(CheckBindData data) {

    }

    @Override
    public void checkAccountError(String message, int code) {

    }
}
