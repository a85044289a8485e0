/*
 * Shows one mail address passed in through the Intent: its name, its account and a generated
 * avatar. It then asks the presenter whether the address is already a mail contact, and uses the
 * answer to pick which buttons to show. The buttons either open the write-mail screen with this
 * address as the only recipient, or open a dialog that asks for a nickname and has the presenter
 * save the contact; a successful save ends in addToMailAddressLists, which closes the screen. It
 * also listens on the rx bus for "mail_send_defeated" and shows an error dialog whose retry button
 * posts "send_mail_failure" and opens the default account's mail list. initData reads mAddress and
 * the text views, so it depends on initView having already run getArguments and looked up the
 * views.
 */
package com.garsavan.spap.mail.ui.account.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 陌生邮件账号详情
 */
public class MailAccountDetailActivity extends BaseActivity<MailAccountDetailPresenter> implements MailAccountDetailContract.View, ICubeToolbar.OnTitleItemClickListener {
    /**
     * Request code that start passes to startActivityForResult.
     */
    public static final int ACTIVITY_REQUEST_CODE = 753;
    public static final int ACTIVITY_RESULT_CODE = 357;
    /**
     * Values of the "type" extra: DETAILMAIL sets isDetail to true and WRITEMAIL sets it to false;
     * any other value leaves isDetail at its default of false.
     */
    public static final int WRITEMAIL = 1;
    public static final int DETAILMAIL = 2;

    private ImageView mIconHeadIv;
    private TextView mNameTv;
    private TextView mMailAccountTv;
    private TextView mIndividualTv;
    private LinearLayout mBottomLl;
    private TextView mAddAccountTv;
    private TextView mSendEmailBtn;
    /**
     * Rebuilt as a round builder on every call to setMailIconAndName.
     */
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    /**
     * Name submitted from the add-contact dialog; when the dialog input is blank, the displayed
     * name is used instead.
     */
    private String mNickName;

    private MailAddressDBModel mAddress;
    /**
     * classify defaults to -1 and position to 0 when the extras are missing.
     */
    private int classify;
    private int position;
    private boolean isDetail;

    /**
     * The context is cast to Activity, so it must be an Activity for startActivityForResult to
     * work. The address travels as a Serializable extra, and writePageType becomes the "type"
     * extra read by getArguments.
     */
    public static void start(Context context, int classify, int position, MailAddressDBModel address, int writePageType) {
        Intent intent = new Intent(context, MailAccountDetailActivity.class);
        intent.putExtra("classify", classify);
        intent.putExtra("position", position);
        intent.putExtra("address", address);
        intent.putExtra("type", writePageType);
        ((Activity) context).startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected MailAccountDetailPresenter createPresenter() {
        return new MailAccountDetailPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mail_account_detail;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.ic_back_normal);
        options.setBackText(getResources().getString(R.string.back));
        options.setOnTitleClickListener(this);
        super.setToolBar(options);
    }

    @Override
    public void onTitleItemClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before initData, which reads mAddress and isDetail.
        getArguments();
        mIconHeadIv = (ImageView) findViewById(R.id.icon_head_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mMailAccountTv = (TextView) findViewById(R.id.mail_account_tv);
        mIndividualTv = (TextView) findViewById(R.id.individual_mail_btn);
        mBottomLl = (LinearLayout) findViewById(R.id.account_bottom_ll);
        mAddAccountTv = (TextView) findViewById(R.id.add_account_mail_btn);
        mSendEmailBtn = (TextView) findViewById(R.id.send_mail_btn);
    }

    private void getArguments() {
        Intent intent = getIntent();
        classify = intent.getIntExtra("classify", -1);
        position = intent.getIntExtra("position", 0);
        mAddress = (MailAddressDBModel) intent.getSerializableExtra("address");
        int intExtra = intent.getIntExtra("type", 0);
        // Only these two values change isDetail; for example, type 0 (the default when the extra
        // is missing) keeps the write-page behaviour.
        if (intExtra == DETAILMAIL) {
            isDetail = true;
        } else if (intExtra == WRITEMAIL) {
            isDetail = false;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // With no address, the text views stay empty and no lookup is made, so both button groups
        // keep the visibility set in the layout.
        if (mAddress != null) {
            String name = mAddress.realmGet$displayName();
            String account = mAddress.realmGet$mailAccount();
            mMailAccountTv.setText(account);
            setMailIconAndName(name, account);
            //判断该账号是否已在通讯录中
            mPresenter.quetyConditionAccount(account);
        }

        mRxManager.on("mail_send_defeated", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //邮件发送失败
                String error = o.toString();
                // The event payload's toString is shown as the reason for the failure.
                showSendMailErrorLog(error);
            }
        });
    }

    //发送邮件失败或草稿箱发送失败的错误提示处理
    private void showSendMailErrorLog(String errorLog){
        // 这里使用自定义对话框
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.sendmail_error_log, null);
        final android.app.AlertDialog notDialog = new AlertDialog.Builder(mContext).create();
        notDialog.setCancelable(true);
        notDialog.setView(dialogView);

        TextView log_close = dialogView.findViewById(R.id.log_close);
        TextView sen_error_log = dialogView.findViewById(R.id.sen_error_log);
        TextView log_retry = dialogView.findViewById(R.id.log_retry);
        // An empty reason is replaced by the "unknown reason" text so the label is never blank.
        if(errorLog.isEmpty()){
            sen_error_log.setText("原因 ："+"未知原因");
        }else{
            sen_error_log.setText("原因 ："+errorLog);
        }
        log_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notDialog.dismiss();
            }
        });

        log_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts the retry request to whatever listens for "send_mail_failure", then
                // closes the dialog before navigating away.
                mRxManager.post("send_mail_failure", true);//重新发送邮件

                notDialog.dismiss();
                //进入默认邮箱的邮件列表
                MailManager.getInstance().queryDefaultAccount()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MailSubscriber<MailAccountViewModel>() {
                            @Override
                            protected void _onNext(MailAccountViewModel model) {
                                // Runs only if a default account is emitted; errors are ignored in
                                // _onError below, so on failure the user stays on this screen.
                                MailListActivity.start(MailAccountDetailActivity.this, model, false, true);
                            }

                            @Override
                            protected void _onCompleted() {

                            }

                            @Override
                            protected void _onError(int code, String message) {
                            }
                        });
            }
        });
        // Guards against calling show on a dialog that is already visible.
        if (!notDialog.isShowing()) {
            notDialog.show();
        }
    }

    /**
     * 设置头像和名称
     */
    private void setMailIconAndName(String name, String mailAccount) {
        if (!StringUtil.isEmpty(name)) {
            int firstEmailPrefix = name.indexOf("@");
            name = name.substring(0, firstEmailPrefix == -1 ? name.length() : firstEmailPrefix);
        }

        if (!StringUtil.isEmpty(mailAccount)) {
            int firstAccountPrefix = mailAccount.indexOf("@");
            mailAccount = mailAccount.substring(0, firstAccountPrefix == -1 ? mailAccount.length() : firstAccountPrefix);
        }

        //最终显示的邮箱账号
        if (StringUtil.isEmpty(name)) {
            name = mailAccount;
        }
        mNameTv.setText(name);
        mDrawableBuilder = TextDrawable.builder().round();
        //中文==姓名
        if (InputUtil.isChineseChar(name)) {
            String splitName = "";
            final Pattern p = Pattern.compile("([\u4e00-\u9fa5]+)");
            final Matcher m = p.matcher(name);
            while (m.find()) {
                splitName += m.group(0);
            }
            //中文 取最后一个
            String realName = splitName.substring(splitName.length() - 1);
            //设置邮件的icon
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, mIconHeadIv, realName, mContext);
        } else if (InputUtil.isLetter(name)) {
            String splitAccount = "";
            final Pattern p = Pattern.compile("([a-zA-Z]+)");
            final Matcher m = p.matcher(name);
            while (m.find()) {
                splitAccount += m.group(0);
            }
            //英文处理成大写
            String capitalAccount = splitAccount.toUpperCase();
            //设置邮件的icon
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, mIconHeadIv, capitalAccount, mContext);
        } else {
            //其余情况使用默认头像加载
            GlideUtil.loadCircleImage(name, mContext, mIconHeadIv, R.drawable.ic_default_mail_avatar);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mIndividualTv.setOnClickListener(this);
        mAddAccountTv.setOnClickListener(this);
        mSendEmailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // This one button has two roles. Its current label, set in quetyConditionAccount, decides
        // whether it sends mail or adds a contact.
        switch (view.getId()) {
            case R.id.individual_mail_btn:
                String content = mIndividualTv.getText().toString();
                if (TextUtils.equals(content, "发邮件")) {
                    //发送邮件(单个)
                    sendEmail();
                } else {
                    //添加到通讯录
                    addAccount();
                }
                break;
            case R.id.send_mail_btn:
                //发送邮件
                sendEmail();
                break;
            case R.id.add_account_mail_btn:
                //添加到通讯录
                addAccount();
                break;
        }
    }

    //添加到通讯录
    private void addAccount() {
        showWindowEditor();
    }

    //发送邮件
    private void sendEmail() {
        // Reads the values shown on screen, so the recipient name is the shortened name from
        // setMailIconAndName, not the raw display name.
        String account = mMailAccountTv.getText().toString();
        String name = mNameTv.getText().toString();
        MailMessageViewModel messageViewModel = new MailMessageViewModel();
        List<MailAddressDBModel> addressDBModel = new ArrayList<>();
        MailAddressDBModel dbModel = new MailAddressDBModel(account, name);
        addressDBModel.add(dbModel);
        messageViewModel.toList = addressDBModel;
        WriteMailModel mWriteMailModel = new WriteMailModel();
        mWriteMailModel.mMessage = messageViewModel;
        // Opens a new, blank message whose only recipient is this address.
        mWriteMailModel.writeType = WriteMailModel.WRITE_TYPE_WRITE;
        WriteMailActivity.start(this, mWriteMailModel);
    }

    /**
     * Four cases. Detail page and already a contact: only the single "send mail" button. Detail
     * page and not a contact: only the bottom bar with both buttons. Write page and already a
     * contact: no buttons at all. Write page and not a contact: only the single "add to contacts"
     * button.
     */
    @Override
    public void quetyConditionAccount(boolean isContainAccount, String account) {
        if (isDetail) {
            //已存在，显示发送邮件
            if (isContainAccount) {
                mBottomLl.setVisibility(View.GONE);
                mIndividualTv.setVisibility(View.VISIBLE);
                mIndividualTv.setText("发邮件");
            } else {
                mBottomLl.setVisibility(View.VISIBLE);
                mIndividualTv.setVisibility(View.GONE);
            }
        } else {
            //已存在地址库
            if (isContainAccount) {
                mBottomLl.setVisibility(View.GONE);
                mIndividualTv.setVisibility(View.GONE);
            } else {
                mBottomLl.setVisibility(View.GONE);
                mIndividualTv.setVisibility(View.VISIBLE);
                mIndividualTv.setText("添加到通讯录");
            }
        }
    }

    /**
     * Called by the presenter after the contact has been saved on the server; closing the screen
     * returns to the activity that started it.
     */
    @Override
    public void addToMailAddressLists(MailContactDBModel model) {
        ToastUtil.showToast(mContext, "添加成功");
        finish();
    }

    //弹出对话框
    private void showWindowEditor() {

        // 这里使用自定义对话框
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_mail_add_account, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .create();
        dialog.setView(dialogView);
        // A tap outside the dialog does not close it, so the user must press cancel or confirm.
        dialog.setCanceledOnTouchOutside(false);

        final ClearEditText nickNameEdt = (ClearEditText) dialogView.findViewById(R.id.dialog_name_et);
        View divider = dialogView.findViewById(R.id.dialog_divider);

        final TextView emailTv = (TextView) dialogView.findViewById(R.id.dialog_email_tv);
        final TextView cancelTv = (TextView) dialogView.findViewById(R.id.dialog_cancel_tv);
        final TextView confirmTv = (TextView) dialogView.findViewById(R.id.dialog_confirm_tv);
        nickNameEdt.setClearIconVisible(true);
        // The name is prefilled and the cursor is placed at its end. This happens before the text
        // watcher is added, so the confirm button starts in the state set by the layout until the
        // first edit.
        nickNameEdt.setText(mNameTv.getText().toString());
        nickNameEdt.setSelection(mNameTv.getText().toString().length());
        emailTv.setText(mMailAccountTv.getText().toString());
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取输入的名字
                String nickname = nickNameEdt.getText().toString().trim();
                String account = mMailAccountTv.getText().toString();
                if (!TextUtils.isEmpty(nickname)) {
                    // Input over 20 characters keeps the dialog open and shows an error on the
                    // field.
                    if (nickname.length() > 20) {
                        nickNameEdt.setError("姓名不能超过20个字符");
                    } else {
                        // The bottom add button is disabled before the request is sent so it
                        // cannot be submitted twice. The failure path in the presenter only shows
                        // a toast, so the button stays disabled after a failed add.
                        mAddAccountTv.setEnabled(false);
                        dialog.dismiss();
                        mNickName = nickname;
                        mPresenter.addToMailAddressList(nickname, account);
                    }

                } else {
                    // Blank input is not rejected; the displayed name is submitted as the contact
                    // name instead.
                    mAddAccountTv.setEnabled(false);
                    dialog.dismiss();
                    mNickName = mNameTv.getText().toString();
                    mPresenter.addToMailAddressList(mNameTv.getText().toString(), account);
                }
            }
        });
        nickNameEdt.addTextChangedListener(new SimpleTextWatcher() {

            private int editStart;
            private int editEnd;

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = nickNameEdt.getSelectionStart();
                editEnd = nickNameEdt.getSelectionEnd();
                // Limits the field to 20 characters by deleting the character just before the
                // cursor. For example, typing a 21st character at the end gives editStart =
                // editEnd = 21, so delete(20, 21) removes it and the cursor is set to min(21, 20)
                // = 20.
                if (editable.length() > 20) {
                    editable.delete(editStart - 1, editEnd);
                    nickNameEdt.setText(editable);
                    nickNameEdt.setSelection(Math.min(editStart, nickNameEdt.length()));
                }
                //有输入时启用确认按钮
                if (editable.length() > 0&&!editable.toString().equals("")) {
                    divider.setSelected(true);
                    confirmTv.setEnabled(true);
                    confirmTv.setTextColor(getResources().getColor(R.color.primary));//可点击
                } else {
                    divider.setSelected(false);
                    confirmTv.setEnabled(false);
                    confirmTv.setTextColor(getResources().getColor(R.color.assist_text));//不可点击
                }
            }
        });


        dialog.show();
    }
}
