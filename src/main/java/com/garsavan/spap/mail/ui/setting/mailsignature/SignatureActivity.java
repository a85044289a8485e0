/*
 * Edits the mail signature of one account, whose id arrives as the "email" extra. On startup the
 * presenter reads the stored signature and hands it back through queryAccountSucceed, which fills
 * the editor. A text watcher keeps a remaining-character counter up to date and cuts input to 500
 * characters. Tapping the toolbar's right item sends the text to the presenter, and a successful
 * save shows a toast and closes the screen. Touches outside the focused field can close the soft
 * keyboard, and a tap on the focus area opens it.
 */
package com.garsavan.spap.mail.ui.setting.mailsignature;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

/**
 * @description 邮件签名
 */

public class SignatureActivity extends BaseActivity<SignaturePresenter> implements SignatureContract.View {

    /**
     * Upper bound on signature length, shared by the live text watcher and by setLocalData when a
     * stored value is loaded.
     */
    private static final int MAX_LENGTH_LIMIT = 500;

    private RelativeLayout mFocus;
    private EditText mInputEdt;
    private TextView mInputNumberTv;

    /**
     * Holds the last non-empty editor text, cut to the limit if needed; it keeps its old value
     * when the field is cleared.
     */
    private String mContent;

    private CustomLoadingDialog mLoadingDialog;

    /**
     * Account id taken from the "email" extra; it is used both to query and to save the signature.
     */
    private String mAccountId;
    private String mNewName;


    /**
     * The email string becomes the account id that this screen uses for loading and for saving.
     */
    public static void start(Context context, String email) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected SignaturePresenter createPresenter() {
        return new SignaturePresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackTextColor(R.color.selector_back_text);
        options.setBackVisible(true);
        options.setTitle(getString(R.string.mail_signature));
        options.setRightText(getString(R.string.text_save));
        options.setRightTextColor(R.color.C7);
        options.setRightVisible(true);
        options.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View view) {
                int id = view.getId();
                if (id == R.id.back) {
                    finish();
                } else if (id == R.id.right) {
                    mNewName = mInputEdt.getText().toString();
                    // An empty field is sent as a single space rather than an empty string, and
                    // setLocalData treats a loaded single space as empty.
                    if (TextUtils.isEmpty(mNewName)) {
                        mNewName = " ";
                    }
                    mPresenter.updateSignature(String.valueOf(mAccountId), mNewName);
                }
            }
        });
        super.setToolBar(options);
    }

    @Override
    protected void initView() {
        super.initView();
        // mAccountId is filled here, and initData reads it for the query.
        getArguments();
        initLoadingView();
        mFocus = (RelativeLayout) findViewById(R.id.mail_signature_focus);
        mInputEdt = (EditText) findViewById(R.id.mail_signature_edt);
        mInputNumberTv = (TextView) findViewById(R.id.input_number_tv);
    }

    /**
     * 初始化Loading
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArguments() {
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("email");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself handles taps on the focus area; see onClick.
        mFocus.setOnClickListener(this);
        mInputEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The count can briefly drop below zero. Pasting 510 characters shows -10, and
                // then the truncation below rewrites the field.
                int remainingCount = MAX_LENGTH_LIMIT - editable.length();
                mInputNumberTv.setText(String.valueOf(remainingCount));

                String editable1 = editable.toString();
                if (editable1.isEmpty()) {
                    mInputEdt.setHint("请输入邮件签名");
                } else {
                    mContent = editable.toString();
                    // setText inside afterTextChanged runs this watcher again. The second pass
                    // sees exactly 500 characters, shows 0 and does not cut again, which ends the
                    // recursion. setSelection moves the cursor to the end, because setText would
                    // otherwise leave it at the start.
                    if (mContent.length() > MAX_LENGTH_LIMIT) {
                        mContent = mContent.substring(0, MAX_LENGTH_LIMIT);
                        mInputEdt.setText(mContent);
                        mInputEdt.setSelection(mContent.length());
                    }
                }

            }
        });

    }

    @Override
    protected void initData() {
        // Loads the stored signature for mAccountId; the result comes back through
        // queryAccountSucceed or queryAccountFailed.
        mPresenter.queryAccount(mAccountId);
    }

    /**
     * Fills the editor from a loaded signature. When StringUtil.isEmpty reports the value empty,
     * only the hint is set. A single space becomes an empty string, and anything longer than 500
     * characters is cut to 500, with the cursor placed at the end.
     */
    private void setLocalData(String mailSignature) {
        if (!StringUtil.isEmpty(mailSignature)) {
            if (" ".equals(mailSignature)) {
                mailSignature = mailSignature.trim();
            }

            if (mailSignature.length() > MAX_LENGTH_LIMIT) {
                mailSignature = mailSignature.substring(0, MAX_LENGTH_LIMIT);
            }
            mInputEdt.setText(mailSignature);
            mInputEdt.setSelection(mailSignature.length());
            // For example, a 120-character signature shows 380.
            mInputNumberTv.setText(String.valueOf(MAX_LENGTH_LIMIT - mailSignature.length()));
        } else {
            mInputEdt.setHint("请输入邮件签名");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mail_signature_focus:
                // Opens the keyboard for the signature field only when KeyBoardUtil reports that
                // it is not already shown.
                if (!KeyBoardUtil.isShowSoftInput(mInputEdt)) {
                    KeyBoardUtil.openKeyboard(mContext, mInputEdt);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        // The isDestroyed check keeps the dialog from being shown or hidden on a window that is
        // gone. hide keeps the dialog object for reuse rather than dismissing it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed())
            mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed())
            mLoadingDialog.hide();
    }

    @Override
    public void updateSignatureFail(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void updateSignatureSuccess(String name) {
        ToastUtil.showToast(this, "设置成功");
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mail_signatrue;
    }

    @Override
    public void queryAccountSucceed(String signature) {
        setLocalData(signature);
    }

    @Override
    public void queryAccountFailed(String message) {
        ToastUtil.showToast(this, message);
    }
}
