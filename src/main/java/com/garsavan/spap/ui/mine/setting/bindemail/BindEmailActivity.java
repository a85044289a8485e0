/*
 * Lets the user type an email address and asks the server to bind it to the account. The input is
 * trimmed and checked locally, then passed to ChangeEmailPresenter. The presenter answers through
 * the ChangeEmailContract.View callbacks. A successful bind opens a dialog that repeats the
 * address, and its confirm button closes the screen. Server errors for this request come back
 * through changeBindEmailError and show as toasts. The remaining unbind and change callbacks are
 * there only because the shared contract requires them.
 */
package com.garsavan.spap.ui.mine.setting.bindemail;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.ClickUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.TextStyleUtil;
import com.garsavan.spap.widget.ClearEditText;

public class BindEmailActivity extends BaseActivity<ChangeEmailPresenter> implements ChangeEmailContract.View {

    private ClearEditText mInputEmailCet;
    private Button mConfirmBtn;

    /**
     * Holds the last trimmed address sent to the presenter, so bindSuccess can show that same
     * address after the request returns.
     */
    private String mEmail;

    /**
     * Starts the screen with no extras, because nothing needs to be passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        // The back item is labelled with the cancel string, and tapping it only finishes the
        // screen without sending anything.
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackText(getString(R.string.cancel));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setTitle(getString(R.string.bind_email));
        toolBarOptions.setOnTitleClickListener(v -> {
            if (v.getId() == R.id.back) {
                finish();
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        mInputEmailCet = findViewById(R.id.input_email_cet);
        mConfirmBtn = findViewById(R.id.confirm_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on the confirm button that ClickUtil.isValidClick accepts for this button with
        // the 1000 argument go any further; other taps are ignored.
        if (v.getId() == mConfirmBtn.getId()) {
            if (ClickUtil.isValidClick(mConfirmBtn, 1000)) {
                mEmail = mInputEmailCet.getText().toString().trim();
                // Empty input and input that fails InputUtil.isEmailLegal show the same
                // invalid-address toast, so only a legal address reaches the presenter.
                if (TextUtils.isEmpty(mEmail)) {
                    ToastUtil.showToast(BindEmailActivity.this, 0, getString(R.string.email_address_invalid));
                } else {
                    if (!InputUtil.isEmailLegal(mEmail)) {
                        ToastUtil.showToast(BindEmailActivity.this, 0, getString(R.string.email_address_invalid));
                    } else {
                        mPresenter.bindEmail(mEmail);
                        Log.d("BindEmailActivity", mEmail);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // initListener relies on initView having already found mConfirmBtn. The button is enabled
        // here whatever its state in the layout.
        mConfirmBtn.setOnClickListener(this);
        mConfirmBtn.setEnabled(true);
    }

    @Override
    public void bindSuccess() {
        // Builds the success dialog from dialog_change_email, and a touch outside it does not
        // close it.
        View view = getLayoutInflater().inflate(R.layout.dialog_change_email, null);
        AlertDialog setChangeEmailDialog = new AlertDialog.Builder(this).create();
        setChangeEmailDialog.setView(view);
        setChangeEmailDialog.setCanceledOnTouchOutside(false);

        TextView hintTv = view.findViewById(R.id.tv_change_email_hint);
        // The message reads hint part 1, a space, the address, a space, then hint part 2.
        // changeTextStyle then styles it around mEmail.
        String hint = getString(R.string.bind_email_hint_1) + " " + mEmail + " " + getString(R.string.bind_email_hint_2);
        TextStyleUtil.DyeText(hint, mEmail, getResources().getColor(R.color.btn_red_pressed));
        hint.trim();
        SpannableString spannableString = TextStyleUtil.changeTextStyle(hint, mEmail);
        hintTv.setText(spannableString);

        TextView confirmTv = view.findViewById(R.id.tv_confirm);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        // Confirm dismisses the dialog and finishes the screen, while cancel only dismisses it and
        // leaves the user on the input form.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeEmailDialog.dismiss();
                finish();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeEmailDialog.dismiss();
            }
        });
        setChangeEmailDialog.show();
    }

    @Override
    public void bindFailed(String errorMessage) {
        ToastUtil.showToast(BindEmailActivity.this, 0, errorMessage);
    }

    @Override
    public void changeBindEmailSuccess() {

    }

    /**
     * Failures of bindEmail in ChangeEmailPresenter arrive here, so this toast is how this screen
     * shows a rejected bind.
     */
    @Override
    public void changeBindEmailError(String errorMessage) {
        ToastUtil.showToast(this, 0, errorMessage);
    }

    @Override
    public void unbindError(String errorMessage) {

    }

    @Override
    public void unbindSuccess(BingUserData data) {

    }
}
