/*
 * Settings screen for one mail account, opened through start with the account id and address
 * packed into a Bundle under the "data" extra. initView reads those arguments before it sets the
 * title, so the title shows the address. onClick serves all five clickable views: it opens the
 * sender-name, signature or server-settings screen, goes back, or shows the delete prompt.
 * Deletion runs through MailManager; on success it posts two RxBus events and closes the screen.
 * Of the contract callbacks, only queryAccountSucceed does anything.
 */
package com.garsavan.spap.mail.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.ui.manual.ManualSettingActivity;
import com.garsavan.spap.mail.ui.setting.mailsignature.SignatureActivity;
import com.garsavan.spap.mail.ui.setting.sendername.SenderNameActivity;
import com.garsavan.spap.mail.ui.setting.serversetting.ServerSettingContract;
import com.garsavan.spap.mail.ui.setting.serversetting.ServerSettingPresenter;
import com.garsavan.spap.mail.ui.setting.serversetting.ServerSettingsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MailSettingActivity extends BaseActivity<ServerSettingPresenter> implements ServerSettingContract.View {

    private ImageView ivBack;
    private LinearLayout llSenderName;
    private LinearLayout llMailSignature;
    private LinearLayout llServerSettings;
    private Button btnDelete;
    private String mailBoxId;//邮箱账号Id
    private String email;//邮箱账号

    /**
     * The keys "mailBoxId" and "mailBoxName" inside the "data" bundle must match what getArgument
     * reads; the address travels under "mailBoxName".
     */
    public static void start(Context context, String mailBoxId, String email) {
        Intent intent = new Intent(context, MailSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mailBoxId", mailBoxId);
        bundle.putString("mailBoxName", email);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected ServerSettingPresenter createPresenter() {
        // The activity is handed to the presenter twice and implements ServerSettingContract.View,
        // whose callbacks are at the end of the class.
        return new ServerSettingPresenter(this, this);
    }

    private void getArgument() {
        // Expects the bundle that start stores under "data"; an intent without it gives null here.
        Bundle data = getIntent().getBundleExtra("data");
        mailBoxId = data.getString("mailBoxId");
        email = data.getString("mailBoxName");
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments must be read before tvTitle is filled, or the title would be set from a null
        // address.
        getArgument();
        llSenderName = findViewById(R.id.sender_name_ll);
        llMailSignature = findViewById(R.id.mail_signature_ll);
        llServerSettings = findViewById(R.id.server_settings_ll);
        btnDelete = findViewById(R.id.delete_mail_account_btn);
        ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(email);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity is the single click listener for these views, and onClick dispatches by
        // view id.
        llSenderName.setOnClickListener(this);
        llMailSignature.setOnClickListener(this);
        llServerSettings.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mail_setting;
    }

    /**
     * Builds a one-item bottom sheet titled from a string resource; any item tap starts deletion
     * because the position is not checked.
     */
    private void showDelMailAcc() {
        List<String> strList = new ArrayList<>();
        strList.add("删除账号");
        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, strList);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setTitleText(getString(R.string.text_del_mail_account_dialog_title));
        bottomPopupDialog.setTitleSize(16f);
        bottomPopupDialog.show();
        // Outside taps and the default back cancel are off; the key listener below dismisses on
        // the first back press and ignores repeats.
        bottomPopupDialog.setCancelable(false);
        bottomPopupDialog.setCanceledOnTouchOutside(false);

        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Results are observed on the main thread because every callback touches the
                // dialog, and success also finishes the activity.
                MailManager.getInstance().deleteAccountById(mailBoxId,email)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MailSubscriber<Boolean>() {
                            @Override
                            protected void _onNext(Boolean aBoolean) {
                                bottomPopupDialog.dismiss();
                                // Posts "del_mail_num" with true, then "update_mail_account"
                                // carrying the deleted account id, before the screen closes.
                                RxBus.getInstance().post("del_mail_num", true);
                                //发送改变信息
                                RxBus.getInstance().post("update_mail_account", mailBoxId);
                                //关闭当前页面
                                MailSettingActivity.this.finish();
                            }

                            @Override
                            protected void _onError(int code, String message) {
                                bottomPopupDialog.dismiss();
                            }

                            @Override
                            protected void _onCompleted() {
                                bottomPopupDialog.dismiss();
                            }
                        });
            }
        });
        bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        bottomPopupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                // Returning false leaves the key event to the dialog's own handling after this
                // dismissal.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sender_name_ll:
                SenderNameActivity.start(MailSettingActivity.this, mailBoxId);
                break;
            case R.id.mail_signature_ll:
                SignatureActivity.start(MailSettingActivity.this, email);
                break;
            case R.id.server_settings_ll:
                // Server settings take both the address and the id, while the sender-name and
                // signature screens each take one of them.
                ServerSettingsActivity.start(MailSettingActivity.this, email, mailBoxId);
                break;
            case R.id.delete_mail_account_btn:
                showDelMailAcc();
                break;
        }
    }

    @Override
    public void addMailAccountSucceed(MailAccountViewModel result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addMailAccountFailed(String errorMsg) {

    }

    @Override
    public void queryAccountSucceed(MailAccountViewModel result) {
        // Opens manual setup with the queried mailbox name and password.
        ManualSettingActivity.start(mContext, result.mailboxName, result.mailboxPwd);
    }

    @Override
    public void queryAccountFailed(String errorMsg) {

    }

    @Override
    public void checkMailServerSucceed(MailAccountViewModel accountViewModel) {

    }

    @Override
    public void checkMailServerFailed() {

    }

    @Override
    public void updateMailSettingSucceed(MailAccountViewModel result) {

    }

    @Override
    public void updateMailSettingFailed(String errorMsg) {

    }
}
