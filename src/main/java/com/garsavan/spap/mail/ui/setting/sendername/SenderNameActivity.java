/*
 * Lets the user edit the sender display name of one mail account, identified by the "mailBoxId"
 * extra. The account is loaded from local storage, and the field is filled from a name map in
 * MailSP, falling back to the account's own senderName. Saving writes the trimmed name into that
 * map, then asks the presenter to update it through MailAccountRepository. On success the activity
 * shows a toast, posts an RxBus event with the new name and closes. Two text watchers drive the
 * save button's enabled state and colour and a remaining-character counter.
 */
package com.garsavan.spap.mail.ui.setting.sendername;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class SenderNameActivity extends BaseActivity<SenderNamePresenter> implements SenderNameContract.View {

    private CustomLoadingDialog mLoadingDialog;
    private TextView tvSave;
    private TextView tvNum;
    private ClearEditText etSenderName;

    /**
     * Raw intent extra that updateNameSuccess sends in the RxBus event, while the save request
     * uses the loaded account's own mailboxId.
     */
    private String mailBoxId;
    private ImageView iv_back;
    /**
     * Set only when the local query emits; until then a tap on save does nothing.
     */
    private MailAccountViewModel mMailAccount;
    /**
     * Maps a mailboxName to the name shown in the field; it is read from MailSP on load and
     * written back whole on each save.
     */
    private Map<String, String> mAccountNameMap;

    public static void start(Context context, String mailBoxId) {
        Intent intent = new Intent(context, SenderNameActivity.class);
        intent.putExtra("mailBoxId", mailBoxId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvNum = (TextView) findViewById(R.id.tv_num);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        etSenderName = (ClearEditText) findViewById(R.id.et_sender_name);
    }

    @Override
    protected SenderNamePresenter createPresenter() {
        return new SenderNamePresenter(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments only starts the account query, and the field is filled later when the query
        // emits.
        getArguments();
        initLoadingView();
    }

    /**
     * 初始化Loading
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);


        //监听输入框输入的情况
        etSenderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only for text that is non-empty after trimming: "  " disables it
                // and uses colour C3, while " a" enables it with C7.
                tvSave.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                Resources resources = getResources();
                tvSave.setTextColor(!TextUtils.isEmpty(s.toString().trim()) ? resources.getColor(R.color.C7) : resources.getColor(R.color.C3));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getArguments() {
        Intent intent = getIntent();
        mailBoxId = intent.getStringExtra("mailBoxId");
        // This query is subscribed here rather than through the presenter. Its _onError is empty,
        // so a failed load leaves the field empty and mMailAccount null.
        MailAccountRepository.getInstance().queryMailAccountFromLocal(mailBoxId).compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(new ApiSubscriber<MailAccountViewModel>(mContext) {
                    @Override
                    protected void _onNext(MailAccountViewModel mMailAccount) {
                        SenderNameActivity.this.mMailAccount = mMailAccount;
                        mAccountNameMap = MailSP.getInstance().getAccountMap();
                        // The name from the MailSP map is looked up by the account's mailboxName.
                        // The raw senderName is used when the map or the entry is empty.
                        if (EmptyUtil.isNotEmpty(mAccountNameMap)) {
                            String senderName = mAccountNameMap.get(SenderNameActivity.this.mMailAccount.mailboxName);
                            if (EmptyUtil.isNotEmpty(senderName)) {
                                etSenderName.setText(senderName);
                                // Places the cursor at the end of the prefilled text.
                                etSenderName.setSelection(senderName.length());
                            } else {
                                etSenderName.setText(SenderNameActivity.this.mMailAccount.senderName);
                                etSenderName.setSelection(SenderNameActivity.this.mMailAccount.senderName.length());
                            }
                        } else {
                            etSenderName.setText(SenderNameActivity.this.mMailAccount.senderName);
                            etSenderName.setSelection(SenderNameActivity.this.mMailAccount.senderName.length());
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSave.setOnClickListener(v -> {
            // Ignores a tap that comes before the account has loaded.
            if (mMailAccount == null) {
                return;
            }
            // Trimming here matches the rule the first watcher uses to enable the button.
            String senderName = etSenderName.getText().toString().trim();
            if (mAccountNameMap == null) {
                mAccountNameMap = new HashMap<>();
            }
            // The map is updated and stored before the request, so the local name changes even if
            // the update fails. The stored value is the trimmed text, which may be empty, not the
            // default chosen below.
            mAccountNameMap.put(mMailAccount.mailboxName, senderName);
            MailSP.getInstance().setAccountMap(mAccountNameMap);

            //未填写发件人时，使用邮箱地址@前的部分作为默认值
            if (TextUtils.isEmpty(senderName)) {
                // For a mailboxName with "abc" before the '@', "abc" is sent.
                senderName = getDefaultName();
            }

            mPresenter.updateSenderName(mMailAccount.mailboxId, senderName);
            // The activity finishes right after the request starts, so updateNameSuccess and
            // updateNameFail arrive while it is finishing.
            finish();
        });

        etSenderName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // Counts against 30 using the trimmed length: "  Bob " shows 27, and an empty
                    // field shows 30.
                    tvNum.setText(String.valueOf(30 - editable.toString().trim().length()));
                } else {
                    tvNum.setText(String.valueOf(30));
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same touch handling as the signature screen: on ACTION_DOWN the keyboard may be closed,
        // and other actions go straight to the window.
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
        // The isDestroyed check keeps the dialog off a window that is gone.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed())
            mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed())
            mLoadingDialog.hide();
    }

    @Override
    public void updateNameFail(String message) {
        // A failed update is only logged, and the user sees no message.
        LogUtil.e("更新发件人名失败:" + message);
    }

    @Override
    public void updateNameSuccess(String name) {
        ToastUtil.showToast(this, "保存成功");
        etSenderName.setText(name);
        // Receivers of the event read the array by position: the new name, then the extra's
        // mailbox id, then mailboxName.
        String[] data = {name, mailBoxId, mMailAccount.mailboxName};
        //通知刷新邮箱账户名
        RxBus.getInstance().post("event_refresh_mail_account_name", data);
        finish();
    }

    /**
     * Returns the part of mailboxName before the first '@', or "" when the account has not loaded.
     */
    private String getDefaultName() {
        String senderName = "";
        if (mMailAccount != null) {
            senderName = mMailAccount.mailboxName.substring(0, mMailAccount.mailboxName.indexOf("@"));
        }
        return senderName;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sender_name;
    }

    /**
     * No-op, because this activity loads its account in getArguments and never calls the
     * presenter's queryAccount.
     */
    @Override
    public void queryAccountSucceed(MailAccountViewModel mailAccount) {

    }

    @Override
    public void queryAccountFailed(String message) {

    }
}
