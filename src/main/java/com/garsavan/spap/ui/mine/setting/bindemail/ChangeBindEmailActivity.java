/*
 * Shows the email address currently bound to the account and offers two server actions through
 * ChangeEmailPresenter: starting an email change from the button, and unbinding from the toolbar's
 * more menu. The address comes in through the launch intent, is read in initView, is shown in
 * initData, and is reused in the success dialogs. Change success and unbind success open dialogs
 * whose confirm button closes the screen. One specific unbind error gets its own dialog, and other
 * errors appear as toasts. bindSuccess and bindFailed do nothing here.
 */
package com.garsavan.spap.ui.mine.setting.bindemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.utils.TextStyleUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeBindEmailActivity extends BaseActivity<ChangeEmailPresenter> implements ChangeEmailContract.View {

    private TextView mMyBindEmailTv;
    private Button mChangeEmailBtn;

    /**
     * The bound address read from the launch intent. If the caller passed null, string
     * concatenation turns it into the text "null" in the label and dialogs.
     */
    private String mBindEmailAddress;

    /**
     * Puts bindNumber under "bind_email" inside a nested Bundle stored as "data". getArguments
     * reads it back with the same two keys, so both places must change together.
     */
    public static void start(Context context, String bindNumber) {
        Intent intent = new Intent(context, ChangeBindEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bind_email", bindNumber);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_bind_email;
    }

    @Override
    protected ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setBackText(getString(R.string.account_and_security));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setTitle(getString(R.string.bind_email_number));
        // The right toolbar icon is made visible, and a tap on it opens the unbind sheet instead
        // of closing the screen.
        toolBarOptions.setRightIcon(R.drawable.selector_title_more);
        toolBarOptions.setRightVisible(true);
        toolBarOptions.setOnTitleClickListener(v -> {
            if (v.getId() == R.id.back) {
                finish();
            } else if (v.getId() == R.id.right) {
                showUnboundDialog();
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the address here so that mBindEmailAddress is already set when initData builds the
        // label.
        getArguments();
        mMyBindEmailTv = findViewById(R.id.my_bind_number_tv);
        mChangeEmailBtn = findViewById(R.id.change_email_btn);
    }

    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        // Requires the intent to carry the "data" bundle, as start provides; without it, bundle is
        // null and this call throws a NullPointerException.
        mBindEmailAddress = bundle.getString("bind_email");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mChangeEmailBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String MyBindEmailValue = getString(R.string.your_email_address) + mBindEmailAddress;
        mMyBindEmailTv.setText(MyBindEmailValue);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.change_email_btn) {
            // The change request carries no arguments. The presenter's changeBindEmail calls the
            // repository without the current address.
            mPresenter.changeBindEmail();
        }
    }

    private void showUnboundDialog() {
        // Builds a bottom sheet with one item, so the red styling at position 0 and the position 0
        // check in the listener both refer to the unbind entry.
        List<String> itemList = new ArrayList<>();
        itemList.add(getString(R.string.unbound));
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, itemList);
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    // The sheet is dismissed before the unbind request is sent. The result then
                    // arrives in unbindSuccess or unbindError.
                    bottomPopupDialog.dismiss();
                    mPresenter.unbindNowEmail();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the screen closes when back is
        // pressed.
        super.onBackPressed();
        finish();
    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void changeBindEmailSuccess() {
        // Uses the same dialog_change_email layout as the bind screen, but with the change hint
        // strings and the current bound address.
        View view = getLayoutInflater().inflate(R.layout.dialog_change_email, null);
        AlertDialog setChangeEmailDialog = new AlertDialog.Builder(this).create();
        setChangeEmailDialog.setView(view);
        setChangeEmailDialog.setCanceledOnTouchOutside(false);

        TextView hintTv = view.findViewById(R.id.tv_change_email_hint);
        // The message reads change hint part 1, a space, the current address, a space, then change
        // hint part 2, and it is styled around the address.
        String hint = getString(R.string.chang_email_hint_1) + " " + mBindEmailAddress + " " + getString(R.string.chang_email_hint_2);
        TextStyleUtil.DyeText(hint, mBindEmailAddress, getResources().getColor(R.color.btn_red_pressed));
        hint.trim();
        SpannableString spannableString = TextStyleUtil.changeTextStyle(hint, mBindEmailAddress);
        hintTv.setText(spannableString);

        TextView confirmTv = view.findViewById(R.id.tv_confirm);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        // Confirm dismisses the dialog and closes the screen, while cancel only dismisses it and
        // keeps the current binding displayed.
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
    public void changeBindEmailError(String errorMessage) {
        ToastUtil.showToast(this, 0, errorMessage);
    }

    @Override
    public void bindFailed(String errorMessage) {

    }

    /**
     * The BingUserData result is not read here. The dialog only confirms the unbind, using the
     * address that was shown.
     */
    @Override
    public void unbindSuccess(BingUserData data) {
        View view = getLayoutInflater().inflate(R.layout.dialog_unbind_email_ok, null);
        AlertDialog setUnBindEmailDialog = new AlertDialog.Builder(this).create();
        setUnBindEmailDialog.setView(view);
        setUnBindEmailDialog.setCanceledOnTouchOutside(false);

        TextView hintTv = view.findViewById(R.id.tv_unbind_email_hint);
        // The only button wired in this dialog is confirm, which dismisses the dialog and finishes
        // the screen.
        TextView confirmTv = view.findViewById(R.id.tv_confirm);

        String confirmHint = getString(R.string.unbind_email_confirm_hint_1) + " " + mBindEmailAddress + " " + getString(R.string.unbind_email_confirm_hint_2);
        SpannableString spannableString = TextStyleUtil.changeTextStyle(confirmHint, mBindEmailAddress);
        hintTv.setText(spannableString);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnBindEmailDialog.dismiss();
                finish();
                Log.d("9999999999999", "99999999999");
            }
        });
        setUnBindEmailDialog.show();
    }

    @Override
    public void unbindError(String errorMessage) {
        // The whole message must equal the unbind_mobile_error string exactly, including case and
        // spaces, to open the error dialog. Any other text becomes a toast. errorMessage must not
        // be null, or equals throws.
        if (errorMessage.equals(getString(R.string.unbind_mobile_error))) {
            View view = getLayoutInflater().inflate(R.layout.dialog_unbind_email_error, null);
            AlertDialog setUnBindEmailDialog = new AlertDialog.Builder(this).create();
            setUnBindEmailDialog.setView(view);
            setUnBindEmailDialog.setCanceledOnTouchOutside(false);
            // The error dialog's single button dismisses it and also closes the screen, the same
            // as after a successful unbind.
            TextView confirmTv = view.findViewById(R.id.tv_i_know);
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUnBindEmailDialog.dismiss();
                    finish();
                }
            });
            setUnBindEmailDialog.show();
        } else {
            ToastUtil.showToast(this, 0, errorMessage);
        }
    }
}
