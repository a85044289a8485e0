/*
 * Lets the user edit their nickname and returns the result to the screen that launched it. The
 * caller passes in the current name, and getArguments reads it before the views are bound.
 * initData then fills the field, cutting the name to 20 characters, and opens the keyboard. A text
 * watcher keeps the remaining-character label and the confirm button's state up to date as the
 * user types. Confirm checks the trimmed input and hands it to the presenter, whose success
 * callback returns the new name, while back returns the unchanged name.
 */
package com.garsavan.spap.ui.mine.personcenter.nickname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * 设置昵称界面
 */
public class UpdateNicknameActivity extends BaseActivity<UpdateNicknamePresenter> implements UpdateNicknameContract.View {

    /**
     * This cap drives the remaining-count label, the watcher's trimming of extra characters and
     * the cutting of an over-long incoming name in initData.
     */
    private static final int MAX_LENGTH_LIMIT = 20;

    private CustomLoadingDialog mLoadingDialog = null;

    private ClearEditText mInputNickNameCet;
    private TextView mInputNumberTv;
    private TextView mback;//返回按钮提供给用户通过按钮返回
    private TextView msuss;

    private String mNowNickName; // 当前昵称
    private String mSetNickName; // 要修改的昵称

    /**
     * The name is nested in a Bundle under "data", and getArguments reads it back from there. The
     * caller receives the chosen name in the result extra "set_nick_name" on both the back and the
     * success paths.
     */
    public static void start(Activity from, String nickName, int requestCode) {
        Intent intent = new Intent(from, UpdateNicknameActivity.class);
        Bundle arguments = new Bundle();
        arguments.putString("now_nick_name", nickName);
        intent.putExtra("data", arguments);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected UpdateNicknamePresenter createPresenter() {
        return new UpdateNicknamePresenter(this, this);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mInputNickNameCet.addTextChangedListener(new TextWatcher() {
            // temp holds the sequence passed to beforeTextChanged, and afterTextChanged checks its
            // length to decide whether to trim.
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
                // The label shows 20 minus the current length, so it can briefly read a negative
                // number before the trim below runs.
                int number = MAX_LENGTH_LIMIT - s.length();
                mInputNumberTv.setText(String.valueOf(number));
                editStart = mInputNickNameCet.getSelectionStart();
                editEnd = mInputNickNameCet.getSelectionEnd();

                // Blank or whitespace-only text greys the confirm button with C8 and makes it
                // unclickable; any non-blank text switches it to C7 and makes it clickable again.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    msuss.setTextColor(getResources().getColor(R.color.C8));
                    msuss.setClickable(false);
                } else {
                    msuss.setTextColor(getResources().getColor(R.color.C7));
                    msuss.setClickable(true);
                }

                // The delete removes the selected range plus the one character before it. With a
                // plain cursor at the end of 21 characters, it removes the 21st. setText fires
                // this watcher again, which recounts and moves the cursor to the end.
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    //删除多余的字符
                    s.delete(editStart - 1, editEnd);
                    mInputNickNameCet.setText(s);
                    mInputNickNameCet.setSelection(s.length());
                }

            }
        });

        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Back still reports RESULT_OK and sends the name that was passed in, which may
                // have been cut to 20 characters in initData.
                intent.putExtra("set_nick_name", mNowNickName);//不修改名称的时候还是传递原来的名称
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        msuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is kept in mSetNickName so that updateNickNameSuccess can
                // return it. Empty input and names rejected by InputUtil each get their own toast,
                // and only input that passes both checks reaches the presenter.
                mSetNickName = mInputNickNameCet.getText().toString().trim();
                if (mSetNickName.length() < 1) {
                    ToastUtil.showToast(UpdateNicknameActivity.this, Toast.LENGTH_SHORT, getString(R.string.nickname_set_error));
                } else if (!InputUtil.isNickNameLegal(mSetNickName)) {
                    ToastUtil.showToast(UpdateNicknameActivity.this, Toast.LENGTH_SHORT, getString(R.string.nickname_has_special_char));
                } else {
                    mPresenter.updateUserNickName(mSetNickName);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Runs before the views are bound so that mNowNickName is set for initData. It expects a
        // launch through start, which puts the "data" bundle in the intent.
        getArguments();
        super.initView();
        initLoadingView();
        mInputNickNameCet = findViewById(R.id.input_nickname_cet);
        mInputNumberTv = findViewById(R.id.input_number_tv);
        mback = findViewById(R.id.updata_name_back);
        msuss = findViewById(R.id.updata_name_suss);
    }

    private void initLoadingView() {
        // The one dialog instance is reused by showLoading and hideLoading, and touches outside it
        // do not cancel it.
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArguments() {
        Bundle arguments = getIntent().getBundleExtra("data");
        mNowNickName = arguments.getString("now_nick_name");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    protected void initData() {

        // An empty or null name leaves the field and label unchanged. A 25-character name is cut
        // to its first 20 characters, and the label then reads 0.
        if (!StringUtil.isEmpty(mNowNickName)) {
            if (mNowNickName.length() > MAX_LENGTH_LIMIT) {
                mNowNickName = mNowNickName.substring(0, MAX_LENGTH_LIMIT);
            }
            mInputNickNameCet.setText(mNowNickName);
            mInputNickNameCet.setSelection(mNowNickName.length());
            mInputNumberTv.setText(String.valueOf(MAX_LENGTH_LIMIT - mNowNickName.length()));
        }

        // The keyboard opens 600 ms later through the field's message queue rather than at once.
        mInputNickNameCet.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.openKeyboard(mContext, mInputNickNameCet);
            }
        }, 600);
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already visible or the activity is destroyed, since the
        // presenter may call back late.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Dialog.hide keeps the instance, so a later showLoading can show it again.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateNickNameSuccess() {
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.nickname_modify_success));

        Intent intent = new Intent();
        intent.putExtra("set_nick_name", mSetNickName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateNickNameError(String oldNickname) {
        // The presenter passes its error message here, and it is shown as-is.
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, oldNickname);
    }
}
