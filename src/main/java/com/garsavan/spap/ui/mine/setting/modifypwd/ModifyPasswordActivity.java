/*
 * Lets the user change the login password using three fields: current, new and repeated new. Text
 * watchers on each field cap the length at MAX_LENGTH_LIMIT and colour the submit text C7 once all
 * three fields hold text, or C8 otherwise. Tapping submit runs checkModifyPWD, which validates
 * locally and only then calls ModifyPWDPresenter.modifyPWD. On success the screen turns off both
 * gesture password flags and asks the presenter to refresh the token; on failure it picks a
 * message by error code. The forgotten-password link opens SecurityCardActivity with the bound
 * mobile number.
 */
package com.garsavan.spap.ui.mine.setting.modifypwd;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.forgetpwd.securitycard.SecurityCardActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;

public class ModifyPasswordActivity extends BaseActivity<ModifyPWDPresenter> implements ModifyPWDContract.View {

    //最大输入长度限制
    private static final int MAX_LENGTH_LIMIT = 20;
    /**
     * Current password field; its text is sent as oldPwd.
     */
    private ClearEditText mPwdCet;
    private ClearEditText mNewPwdCet;
    private ClearEditText mNewPwdAgainCet;
    private TextView forget_psd;
    private ImageView mback;
    /**
     * Submit text. Its colour shows whether all three fields are filled, but it accepts taps
     * either way and leaves the checking to checkModifyPWD.
     */
    private TextView msuss;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected ModifyPWDPresenter createPresenter() {
        return new ModifyPWDPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPwdCet = (ClearEditText) findViewById(R.id.input_old_pwd_cet);
        mNewPwdCet = (ClearEditText) findViewById(R.id.input_new_pwd_cet);
        mNewPwdAgainCet = (ClearEditText) findViewById(R.id.input_new_pwd_again_cet);
        forget_psd = (TextView) findViewById(R.id.forget_psd);
        mback = (ImageView)findViewById(R.id.modify_back);
        msuss = (TextView)findViewById(R.id.modify_suss);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mback.setOnClickListener(v-> finish());
        msuss.setOnClickListener(v-> checkModifyPWD());//提交
        //安全卡
        forget_psd.setOnClickListener(v->{
            // The mobile number is read from the stored user info's binding at tap time and passed
            // to the security card screen.
            SecurityCardActivity.start(this,UserSP.getInstance().getUserInfo().realmGet$userbinding().realmGet$mobile());
        });
        mNewPwdCet.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged to the sequence being edited, and read in afterTextChanged
            // for the length check.
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 20 characters, the character just before the cursor is deleted and the text
                // written back. Writing it back re-enters this watcher, which then sees text
                // within the limit.
                editStart = mNewPwdCet.getSelectionStart();
                editEnd = mNewPwdCet.getSelectionEnd();
                // 判断字数是否符合要求。
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mNewPwdCet.setText(s);
                    mNewPwdCet.setSelection(tempSelection);//恢复光标位置
                }
                // The colour depends on all three fields, so each watcher reads every field, not
                // only its own.
                String pwd=mPwdCet.getText().toString();
                String newPwd=mNewPwdCet.getText().toString();
                String newPwdAgain=mNewPwdAgainCet.getText().toString();
                //判断是否填写
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newPwdAgain)){
                    msuss.setTextColor(getResources().getColor(R.color.C7));
                }else {
                    msuss.setTextColor(getResources().getColor(R.color.C8));
                }
            }
        });
        mNewPwdAgainCet.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mNewPwdAgainCet.getSelectionStart();
                editEnd = mNewPwdAgainCet.getSelectionEnd();
                // 判断字数是否符合要求。
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mNewPwdAgainCet.setText(s);
                    mNewPwdAgainCet.setSelection(tempSelection);//恢复光标位置
                }
                // intern() leaves the content unchanged, so this emptiness check gives the same
                // result as in the other two watchers.
                String pwd=mPwdCet.getText().toString().intern();
                String newPwd=mNewPwdCet.getText().toString().intern();
                String newPwdAgain=mNewPwdAgainCet.getText().toString().intern();
                //判断是否填写
                if (!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(newPwd)&&!TextUtils.isEmpty(newPwdAgain)){
                    msuss.setTextColor(getResources().getColor(R.color.C7));
                }else {
                    msuss.setTextColor(getResources().getColor(R.color.C8));
                }
            }
        });
        mPwdCet.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mPwdCet.getSelectionStart();
                editEnd = mPwdCet.getSelectionEnd();
                // 判断字数是否符合要求。
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mPwdCet.setText(s);
                    mPwdCet.setSelection(tempSelection);//恢复光标位置
                }
                String pwd=mPwdCet.getText().toString();
                String newPwd=mNewPwdCet.getText().toString();
                String newPwdAgain=mNewPwdAgainCet.getText().toString();
                //判断是否填写
                if (!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(newPwd)&&!TextUtils.isEmpty(newPwdAgain)){
                    msuss.setTextColor(getResources().getColor(R.color.C7));
                }else {
                    msuss.setTextColor(getResources().getColor(R.color.C8));
                }
            }
        });
    }

    /**
     * Submits only when all three fields are filled, the two new entries match, and the new
     * password passes both the punctuation rule and InputUtil. Every other case ends in a toast
     * and sends nothing.
     */
    private void checkModifyPWD() {
        String oldPwd = mPwdCet.getText().toString();
        String newPwd = mNewPwdCet.getText().toString();
        String newPwdAgain = mNewPwdAgainCet.getText().toString();

        if (!newPwd.isEmpty() && !newPwdAgain.isEmpty() && !oldPwd.isEmpty()) {
            // Example: new "abc123" and repeat "abc124" are both filled but differ, so the
            // mismatch hint appears. A matching pair is still rejected if it contains any of the
            // listed full-width punctuation marks anywhere, or fails InputUtil.isPasswordLegal.
            if (!newPwd.equals(newPwdAgain)) {
                ToastUtil.showToast(this, 0, getString(R.string.modify_pwd_error_hint_2));
                return;
            } else {
                //新密码中不能包含中文标点符号，且须符合密码规则
                if (newPwd.matches(".*[。；，：“”（）、？《》].*") || !InputUtil.isPasswordLegal(newPwd)) {
                    ToastUtil.showToast(this, 0, getString(R.string.modify_pwd_error_hint_1));
                    return;
                }
            }

            mPresenter.modifyPWD(newPwd, oldPwd);
        }else if (!newPwd.isEmpty() && newPwdAgain.isEmpty()){
            ToastUtil.showToast(this, 0, "请再次输入密码");
        }else if (newPwd.isEmpty() && !newPwdAgain.isEmpty()){
            ToastUtil.showToast(this, 0, "请再次输入密码");
        }else if (!oldPwd.isEmpty()){
            ToastUtil.showToast(this, 0, "请输入密码");
        }else {
            ToastUtil.showToast(this, 0, "请输入密码");
        }
    }

    /**
     * This screen does not call checkPWD, so both check callbacks do nothing.
     */
    @Override
    public void checkPWDError(String errorMessage) {

    }

    @Override
    public void checkPWDSuccess() {

    }

    @Override
    public void modifyPWDSuccess() {
        ToastUtil.showToast(this, getString(R.string.modify_pwd_success));
        // Clearing both gesture flags makes DefaultStyleActivity show the gesture password as off
        // on its next resume. The token refresh that follows reports no result back to this
        // screen.
        NoticeSP.getInstance().setGesturpsd(false);             //设置手势密码为非启动状态
        NoticeSP.getInstance().settSettingGesturpsd(false);

        //刷新token
        mPresenter.refreshToken();
    }

    @Override
    public void modifyPWDError(String errorMessage, int errorCode) {
        // A code equal to ResponseState.ValidateOldPasswordFailed gets a fixed wrong-old-password
        // message. Any other error shows the message passed in from the presenter.
        if (errorCode == ResponseState.ValidateOldPasswordFailed.getCode()) {//旧密码输入不正确
            ToastUtil.showToast(this, "旧密码输入不正确");
        } else {
            ToastUtil.showToast(this, errorMessage);
        }
    }
}
