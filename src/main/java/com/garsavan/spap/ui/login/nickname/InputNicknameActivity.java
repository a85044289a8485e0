/*
 * Lets the user enter a nickname of up to 20 characters and submits it through
 * UpdateNicknamePresenter. Two text watchers run on each edit. The first cuts overlong input and
 * sets the centring and the clear icon. The second validates the trimmed text with InputUtil and
 * sets the complete button and the error tip to match. Clicking complete calls the presenter,
 * which drives showLoading and hideLoading and then updateNickNameSuccess or updateNickNameError.
 * On success, the static isFromLogin flag chooses which MainActivity entry opens after all
 * activities are finished.
 */
package com.garsavan.spap.ui.login.nickname;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

/**
 * 用户输入昵称界面
 */

public class InputNicknameActivity extends BaseActivity<UpdateNicknamePresenter> implements UpdateNicknameContract.View{
    /**
     * Character cap enforced by the watcher in initView; a 21st character is removed as soon as it
     * is typed.
     */
    private static final int MAX_LENGTH_LIMIT = 20;
    private EditText mNicknameEdt;
    private Button mCompleteBtn;
    private TextView mErrorTipsTv;
    private CustomLoadingDialog mLoadingDialog = null;
    private ImageView mClearIv;
    /**
     * Static, so every instance shares it; it holds the value from the most recent start or
     * startFromLogin call until updateNickNameSuccess reads it.
     */
    private static boolean isFromLogin;

    public static void start(Context context){
        Intent intent = new Intent(context, InputNicknameActivity.class);
        context.startActivity(intent);
        isFromLogin = false;
    }

    public static void startFromLogin(Context context){
        Intent intent = new Intent(context, InputNicknameActivity.class);
        context.startActivity(intent);
        isFromLogin = true;
    }

    @Override
    protected UpdateNicknamePresenter createPresenter() {
        return new UpdateNicknamePresenter(this,this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_nickname;
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mNicknameEdt = (EditText) findViewById(R.id.nickname_edt);

        mCompleteBtn = (Button) findViewById(R.id.complete_btn);

        mErrorTipsTv = (TextView) findViewById(R.id.error_tips_tv);

        mClearIv = (ImageView) findViewById(R.id.nick_clear_iv);

        // The clear icon shows only while the field has focus and holds non-blank text; losing
        // focus always hides it.
        mNicknameEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String content = mNicknameEdt.getText().toString().trim();
                if (hasFocus){
                    mClearIv.setVisibility(content.length() > 0 ?View.VISIBLE:View.GONE);
                }else {
                    mClearIv.setVisibility(View.GONE);
                }
            }
        });

        mNicknameEdt.addTextChangedListener(new TextWatcher() {
            // temp keeps the CharSequence passed to beforeTextChanged, so afterTextChanged can
            // test its length against the cap.
            private CharSequence  temp;
            private int editStart;
            private int  editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mNicknameEdt.setGravity(Gravity.CENTER);

                // Non-empty text is centred; an empty field falls back to left and vertically
                // centred.
                mNicknameEdt.setGravity(s.length() > 0 ? Gravity.CENTER:Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mClearIv.setVisibility(s.length() > 0 ? View.VISIBLE:View.GONE);

                // The selection is read after the edit, so editStart is the caret just past the
                // newly typed character.
                editStart = mNicknameEdt.getSelectionStart();
                editEnd = mNicknameEdt.getSelectionEnd();
                // Example: with 20 characters and the caret at the end, typing a 21st gives length
                // 21 and caret 21, so delete(20, 21) drops it. setText then re-fires both watchers
                // with 20 characters, and setSelection puts the caret back at the end.
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    s.delete(editStart - 1, editEnd);
                    mNicknameEdt.setText(s);
                    mNicknameEdt.setSelection(s.length());
                }
            }
        });

        // Emptying the field runs both text watchers: the icon hides, gravity resets, the error
        // tip hides and the complete button is disabled.
        mClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNicknameEdt.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The dialog cannot be dismissed by touching outside it, so it stays until hideLoading runs.
     */
    private void initLoadingView() {
        //加载动画界面
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        //监听输入内容变化事件
        mNicknameEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String nickname = s.toString().trim();
                if (nickname.isEmpty()) {
                    mErrorTipsTv.setVisibility(View.INVISIBLE);
                    mCompleteBtn.setEnabled(false);
                } else {
                    //检查昵称的有效性，显示错误信息
                    if (InputUtil.isNickNameLegal(nickname)) {
                        mErrorTipsTv.setVisibility(View.INVISIBLE);
                        mCompleteBtn.setEnabled(true);
                    } else {
                        mErrorTipsTv.setVisibility(View.VISIBLE);
                        mCompleteBtn.setEnabled(false);
                    }
                }
            }
        });

        //拦截键盘上的回车键
        mNicknameEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are consumed by returning true, so they do nothing. A null
                // event or any other key returns false and gets the default handling.
                if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                return true;
            }

        });

        //完成昵称的输入
        mCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only after the watcher accepted the trimmed text, so this
                // trimmed value is the one that passed InputUtil.
                String nickname = mNicknameEdt.getText().toString().trim();
                LogUtil.d("InputNicknameActivity",nickname);
                mPresenter.updateUserNickName(nickname);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the back key does
        // not close this screen.
        moveTaskToBack(true);
    }

    @Override
    public void showLoading() {
        // Skips a second show, and any show after the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // hide() keeps the dialog for the next showLoading; the isShowing check makes the
        // presenter's repeated hide calls harmless.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateNickNameSuccess() {
        // The nickname is set: a restart now goes to the main screen, not back to login.
        LoginSP.getInstance().setnnStatus(0);
        //关闭所有的Activity,重新进入主界面
        ActivityManager.getInstance().finishAllActivity();
        // startFromNickname is used after startFromLogin; otherwise start is called with true.
        if (isFromLogin){
            MainActivity.startFromNickname(mContext);
        }else {
            MainActivity.start(mContext,true);
        }
    }

    @Override
    public void updateNickNameError(String tips) {
        // Shows the message the presenter received on its error path.
        ToastUtil.showToast(InputNicknameActivity.this, 0, tips);
    }
}
