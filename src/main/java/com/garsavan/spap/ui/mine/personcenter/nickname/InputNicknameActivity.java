/*
 * Lets the user set a nickname, checks it while they type and submits it through
 * UpdateNicknamePresenter. A text watcher added in initView caps the length at MAX_LENGTH_LIMIT,
 * and a second one added in initListener enables the complete button only for a non-empty legal
 * nickname. A button click sends the trimmed text; success opens MainActivity and closes this
 * page, while an error shows a toast and keeps it open. Leaving by the back key or the toolbar
 * back icon opens LoginActivity instead.
 */
package com.garsavan.spap.ui.mine.personcenter.nickname;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

/**
 * 设置昵称
 */
public class InputNicknameActivity extends BaseActivity<UpdateNicknamePresenter> implements UpdateNicknameContract.View {

    /**
     * Largest number of characters kept in the nickname; the length watcher removes input past it.
     */
    private final static int MAX_LENGTH_LIMIT = 20;
    private CustomLoadingDialog mLoadingDialog = null;

    private EditText mNicknameEdt;
    private Button mCompleteBtn;
    private TextView mErrorTipsTv;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InputNicknameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected UpdateNicknamePresenter createPresenter() {
        return new UpdateNicknamePresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackVisible(true);
        options.setTitleVisible(false);
        options.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View v) {
                if (v.getId() == R.id.back) {
                    LoginActivity.start(InputNicknameActivity.this);
                    finish();
                }
            }
        });

        super.setToolBar(options);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mNicknameEdt = (EditText) findViewById(R.id.nickname_edt);
        mCompleteBtn = (Button) findViewById(R.id.complete_btn);
        mErrorTipsTv = (TextView) findViewById(R.id.error_tips_tv);
        mNicknameEdt.addTextChangedListener(new TextWatcher() { //限制输入长度
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved so that afterTextChanged can compare its length against the limit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mNicknameEdt.getSelectionStart();
                editEnd = mNicknameEdt.getSelectionEnd();
                // Example: with the cursor at the end of 21 characters the selection is 21 to 21,
                // so delete(20, 21) removes the last typed character and leaves 20. Only one
                // character before the cursor is removed for each change.
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    ToastUtil.showToast(InputNicknameActivity.this, Toast.LENGTH_SHORT, getString(R.string.input_word_length_limit));
                    s.delete(editStart - 1, editEnd);
                    mNicknameEdt.setText(s);
                    // After the text is set again, the cursor is placed at its end.
                    mNicknameEdt.setSelection(s.length());
                }
            }
        });
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touches outside the dialog do not close it while a request runs.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mNicknameEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String nickname = s.toString().trim();
                // Whitespace is trimmed before the check, so blank input counts as empty: no tip
                // is shown and the button is disabled.
                if (!nickname.isEmpty()) {
                    if (InputUtil.isNickNameLegal(nickname)) {
                        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not
                        // shift as the tip toggles.
                        mErrorTipsTv.setVisibility(View.INVISIBLE);
                        mCompleteBtn.setEnabled(true);
                    } else {
                        mErrorTipsTv.setVisibility(View.VISIBLE);
                        mCompleteBtn.setEnabled(false);
                    }
                } else {
                    mErrorTipsTv.setVisibility(View.INVISIBLE);
                    mCompleteBtn.setEnabled(false);
                }
            }
        });

        mNicknameEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so that pressing Enter does nothing; other editor
                // actions return false and keep their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }

                return false;
            }
        });

        // Button clicks go to this activity's onClick; the button is enabled only while the
        // nickname is legal.
        mCompleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Sends the same trimmed text the validator checked.
        String nickname = mNicknameEdt.getText().toString().trim();
        mPresenter.updateUserNickName(nickname);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the login page is opened and this page finished, just
        // as with the toolbar back icon.
        super.onBackPressed();
        LoginActivity.start(InputNicknameActivity.this);
        finish();
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it is not already showing and the activity is not destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !this.isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Hides only a dialog that is showing, and does nothing once the activity is destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !this.isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateNickNameSuccess() {
        MainActivity.start(InputNicknameActivity.this, true);
        finish();
    }

    @Override
    public void updateNickNameError(String message) {
        // A retry hint is appended to the message, and the page stays open for another attempt.
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, message + "，请重试");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_nickname;
    }
}
