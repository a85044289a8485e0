/*
 * Drives the mail compose screen. It loads a stored message by the mail id in the start intent and
 * fills the To/Cc/Bcc token fields, subject, HTML body editor and attachment grid according to
 * that intent's write type. Presenter results for the account list, address suggestions,
 * downloads, send and draft save come back through the View methods and update the same fields.
 * The attachment lists, the selected account and the change flags are shared: compareDatas reads
 * the flags on exit to decide whether to offer saving a draft, and collectMailDatas reads the rest
 * to send. The listeners and fillDatas depend on the views and adapters that initView creates.
 */
package com.garsavan.spap.mail.ui.write;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.activity.filemanager.FileActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ImagePicker;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyPhotos;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.RegexUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailBytoModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.ui.contact.SelectEmailContactsActivity;
import com.garsavan.spap.mail.ui.write.adapter.MailContactAdapter;
import com.garsavan.spap.mail.ui.write.adapter.WriteAccountListAdapter;
import com.garsavan.spap.mail.ui.write.adapter.WriteEditAdapter;
import com.garsavan.spap.mail.ui.write.adapter.WriteMailAdapter;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.mail.utils.WebViewUtil;
import com.garsavan.spap.mail.widget.ContactsCompletionBySendView;
import com.garsavan.spap.mail.widget.MailScrollView;
import com.garsavan.spap.mail.widget.MailWebView;
import com.garsavan.spap.mail.widget.writeMailAttachmentDialog.WriteMailAttachmentDialog;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.basetagview.TokenCompleteBySendTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Also listens for focus changes on the three token fields and for taps in their suggestion lists.
 * Field tags are numbered the same way throughout: 1 for To, 2 for Cc and 3 for Bcc.
 */
public class WriteMailBytoActivity extends BaseActivity<WriteMailPresenter> implements WriteMailContract.View, View.OnFocusChangeListener, WriteEditAdapter.OnItemOnClickListener {
    /**
     * Request codes that onActivityResult matches: 1 for the camera result, and 301 for the
     * ImagePicker gallery result.
     */
    public static final int REQUEST_FROM_CAMERA = 1;
    public static final int REQUEST_FROM_GALLERY = 301;

    private TextView mAccountTv;
    private RecyclerView mAttachmentList;
    private MailWebView mContentWeb;
    private MailScrollView scrollView;

    private ImageView tvSend;//发送

    private ImageView mIvAddReceiver, copy_to_iv, bcc_iv;//添加抄送,密送
    private LinearLayout mreceptionLL;

    private LinearLayout ccAndBccLayout;//抄送人、密送人布局
    private RecyclerView mReceiverRv, mCopyToRv, mBccRv;

    private EditText mEtSubject;

    private ContactsCompletionBySendView ccvReceiver, ccvCopyTo, ccvBcc; //联系人控件

    private MailAccountViewModel defaultMail; //默认账号

    private final String FILE_SCHEME = "file://";
    private final String CID_SCHEME = "cid:";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes. The send click and the save-draft option compare it
     * with the adapter's total attachment size before going on.
     */
    private static final int FILE_MAX_SIZE = 20 * 1024 * 1024;//邮件附件 20M

    /**
     * True while the account popup is open, so that setSwitch draws the up arrow instead of the
     * down arrow.
     */
    private boolean isCheckAccount;       //是否打开账户列表

    private CustomLoadingDialog mLoadingDialog = null;

    /**
     * The three suggestion adapters start from this same list object. Each one is then refreshed
     * separately through refreshDataList.
     */
    private List<MailContactDBModel> mDataList = new ArrayList<>();
    private WriteEditAdapter mReceiverAdapter, mCopyToAdapter, mBccAdapter;
    private MailContactAdapter mReciverAdapter;
    private MailMessageViewModel writemMessage;
    private WriteMailAdapter mAdapter;
    /**
     * Regular attachments shown in the grid and passed to send or draft save. Inline attachments
     * whose body reference survives editing are appended here by collectMailDatas.
     */
    private List<MailAttachmentViewModel> mAttachmentDtaList = new ArrayList<>(); //附件
    /**
     * Inline (cid) attachments of the loaded message. collectMailDatas checks them against the
     * body before sending.
     */
    private List<MailAttachmentViewModel> mAttachmentcontentList = new ArrayList<>(); //内联附件
    private TextView mTvAttachmentNum;
    private List<MailAccountViewModel> mAccountData = new ArrayList<>();
    private WriteMailBytoModel writeMailModel;
    /**
     * Set in initView. The body layout listener ignores layout passes during the first 1000 ms
     * after that.
     */
    private long time = 0;
    private long mAttachmentSize = 0; //初始化

    //编辑弹窗记录信息
    private boolean isAttachmentChanged = false;//附件修改标识
    private boolean isClick = false;
    private boolean isContentChanged = false;//正文内容修改标识
    /**
     * Set for reply, reply-all and forward. compareDatas then lets the user leave without a prompt
     * when neither the body nor the attachments/subject/Cc/Bcc changed.
     */
    private boolean isReplyforward = false;//正文是否为转发或回复

    /**
     * A null model is replaced with a default one, so the "writeOption" extra is never null. The
     * cast means the context passed in must be an Activity.
     */
    public static void start(Context context, WriteMailBytoModel writeMailModel) {
        Intent intent = new Intent(context, WriteMailBytoActivity.class);
        if (writeMailModel == null) {
            writeMailModel = new WriteMailBytoModel();
        }
        intent.putExtra("writeOption", writeMailModel);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_write_mail;
    }

    @Override
    protected WriteMailPresenter createPresenter() {
        return new WriteMailPresenter(this, this);
    }

    /**
     * Reads back the model stored under the same "writeOption" key by start().
     */
    private void getArgument() {
        Intent intent = getIntent();
        writeMailModel = (WriteMailBytoModel) intent.getSerializableExtra("writeOption");
    }

    /**
     * Looks up every view and creates the three suggestion adapters. It also sets up the
     * attachment grid, and the button handlers in initListener and the filling in fillDatas rely
     * on these.
     */
    @Override
    protected void initView() {
        super.initView();
        getArgument();
        time = System.currentTimeMillis();
        mAccountTv = this.findViewById(R.id.account_tv);
        tvSend = findViewById(R.id.tv_send);
        mIvAddReceiver = findViewById(R.id.add_mail_receiver_iv);
        bcc_iv = findViewById(R.id.bcc_iv);
        copy_to_iv = findViewById(R.id.copy_to_iv);
        mreceptionLL = findViewById(R.id.reception_ll);

        ccAndBccLayout = findViewById(R.id.ll_cc_and_bcc);

        ccvReceiver = findViewById(R.id.receiver_ccv);
        ccvCopyTo = findViewById(R.id.copy_to_ccv);
        ccvBcc = findViewById(R.id.bcc_ccv);

        mReceiverRv = findViewById(R.id.receiver_rv);
        mReceiverRv.setLayoutManager(new LinearLayoutManager(mContext));
        // All three suggestion adapters get this activity as their item listener, which routes
        // taps to onItemOnClickListener.
        mReceiverAdapter = new WriteEditAdapter(mDataList, this);
        mReceiverRv.setAdapter(mReceiverAdapter);

        mCopyToRv = findViewById(R.id.copy_to_rv);
        mCopyToRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCopyToAdapter = new WriteEditAdapter(mDataList, this);
        mCopyToRv.setAdapter(mCopyToAdapter);

        mBccRv = findViewById(R.id.bcc_rv);
        mBccRv.setLayoutManager(new LinearLayoutManager(mContext));
        mBccAdapter = new WriteEditAdapter(mDataList, this);
        mBccRv.setAdapter(mBccAdapter);
        mEtSubject = findViewById(R.id.theme_edt);
        mTvAttachmentNum = findViewById(R.id.attachment_number_tv);
        scrollView = findViewById(R.id.scrollview);
        mContentWeb = findViewById(R.id.content_web);
        mAttachmentList = findViewById(R.id.mail_attachment_rv);
        mAttachmentList.setLayoutManager(new LinearLayoutManager(this));
        // initRecycler, called at the end of this method, replaces this layout manager and adapter
        // on the same RecyclerView with a two-column grid and WriteMailAdapter.
        mReciverAdapter = new MailContactAdapter(this);
        mAttachmentList.setAdapter(mReciverAdapter);

        // The cancel button takes the same exit path as Back. It goes through compareDatas, which
        // either finishes or offers to save a draft.
        this.findViewById(R.id.tv_cancel).setOnClickListener(v -> compareDatas());
        // The numbers passed to the contact picker are the field tags (2 = Cc, 3 = Bcc). The
        // picker's result is routed to setAddressee.
        this.findViewById(R.id.copy_to_iv).setOnClickListener(v -> SelectEmailContactsActivity.start(this, 2));
        this.findViewById(R.id.bcc_iv).setOnClickListener(v -> SelectEmailContactsActivity.start(this, 3));

        initRecycler();
        //默认发送按钮不可用
        tvSend.setAlpha(0.5f);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All four views share onClick, which dispatches on the view id.
        tvSend.setOnClickListener(this);
        mAccountTv.setOnClickListener(this);
        mIvAddReceiver.setOnClickListener(this);
        mreceptionLL.setOnClickListener(this);

        ccvCopyTo.setOnFocusChangeListener(this);
        ccvBcc.setOnFocusChangeListener(this);
        ccvReceiver.setOnFocusChangeListener(this);
        mTvAttachmentNum.setOnClickListener(this);

        // Each field watcher re-evaluates the send button and then asks for address suggestions
        // with its own field tag. Only the Cc and Bcc watchers set isAttachmentChanged, because
        // compareDatas compares To addresses itself but never compares Bcc.
        ccvReceiver.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enableSendBtn();
                action(1, s);
            }

        });
        ccvCopyTo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enableSendBtn();
                action(2, s);
                //判断抄送人、密送人
                isAttachmentChanged = true;//附件是否更改，抄送人更改也是如此

            }
        });
        ccvBcc.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enableSendBtn();
                action(3, s);
                //判断抄送人、密送人
                isAttachmentChanged = true;

            }
        });

        //判断标题变化
        mEtSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Subject edits count as a change for the exit prompt. fillDatas clears the flag
                // after filling the subject in code.
                isAttachmentChanged = true;
            }
        });

        // Tokens in all three fields use select-then-click behaviour and reject duplicate tokens.
        ccvReceiver.setTokenClickStyle(TokenCompleteBySendTextView.TokenClickStyle.SelectThenClick);
        ccvCopyTo.setTokenClickStyle(TokenCompleteBySendTextView.TokenClickStyle.SelectThenClick);
        ccvBcc.setTokenClickStyle(TokenCompleteBySendTextView.TokenClickStyle.SelectThenClick);

        ccvReceiver.allowDuplicates(false);
        ccvCopyTo.allowDuplicates(false);
        ccvBcc.allowDuplicates(false);

        // Keeps the growing body editor in view. After each layout, while the WebView has focus
        // and at least one second has passed since initView, the outer scroll view scrolls by the
        // height change. For example, a height going from 800 to 860 scrolls down by 60. The first
        // measurement only records lastHeight.
        mContentWeb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (!mContentWeb.isFocused()) return;
                if ((System.currentTimeMillis() - time) < 1000) return;
                WriteMailBytoActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int getNewHeight = mContentWeb.getHeight();
                if (lastHeight != 0) {
                    scrollView.scrollBy(0, getNewHeight - lastHeight);
                }
                lastHeight = getNewHeight;
            }
        });
    }

    /**
     * The account list and the message load run independently. fillDatas takes accounts and the
     * default account from MailSP, which queryMailAccountListSucceed writes, so the values it sees
     * depend on which result arrives first. Load errors are ignored, and the form then stays empty
     * with writemMessage null.
     */
    @Override
    protected void initData() {
        super.initData();
        initLoadingView();
        mPresenter.queryMailAccountList();
        //加载草稿信息
        Observable<MailMessageViewModel> messageByMailId = MailManager.getInstance().getMessageByMailId(this.writeMailModel.mailid);
        // Buffers up to 1000 emitted items if the main-thread subscriber falls behind. Each
        // emitted message replaces writemMessage and refills the form.
        messageByMailId.observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<MailMessageViewModel>() {
                    @Override
                    protected void _onNext(MailMessageViewModel messageModel) {
                        writemMessage = messageModel;
                        fillDatas();
                    }

                    @Override
                    protected void _onError(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void _onCompleted() {
                        LogUtil.i("mailDraft", "_onCompleted");
                    }
                });

    }

    /**
     * Send path: the click does nothing when all three fields hold no tokens. When the device is
     * not on Wi-Fi but some other network is available, a confirm dialog takes over. When Wi-Fi is
     * on or no network is detected at all, the code goes on to the attachment-size check, then
     * calls handleDone on each expanded field, and then collects and sends.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_send:
                // Moving focus to the subject takes it off any token field before the token lists
                // are read.
                mEtSubject.requestFocus();//防止焦点没有取消
                //收取人、抄送人和密送人均为空时
                List<MailAddressDBModel> receiverList = ccvReceiver.getObjects();
                List<MailAddressDBModel> copyToList = ccvCopyTo.getObjects();
                List<MailAddressDBModel> bccList = ccvBcc.getObjects();

                if (receiverList.isEmpty() && copyToList.isEmpty() && bccList.isEmpty()) {
                    return;
                }

                //网络是否可用
                if (!NetworkUtil.isWifi(SpapApplication.getContext())) {
                    if (NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
                        showConfirmNetDialog();
                        return;
                    }
                }

                //附件大小
                if (mAdapter.getAttachmentSize() > FILE_MAX_SIZE) {
                    showLog();
                    return;
                }

                // handleDone is called on every field that is not collapsed. collectMailDatas then
                // reads the token lists again.
                if (!ccvReceiver.isCollapse()) {
                    ccvReceiver.handleDone();
                }
                if (!ccvCopyTo.isCollapse()) {
                    ccvCopyTo.handleDone();
                }
                if (!ccvBcc.isCollapse()) {
                    ccvBcc.handleDone();
                }

                collectMailDatas();
                break;
            case R.id.add_mail_receiver_iv:
                SelectEmailContactsActivity.start(this, 1);
                break;
            case R.id.reception_ll:
                showCcAndBcc();
                break;
            case R.id.account_tv:
                isCheckAccount = true;
                showSwitchPopWindow(); //邮件账户切换列表
                break;
            case R.id.attachment_number_tv:
                showBottomDialog();//打开附件对话框
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the up or down arrow from isCheckAccount and draws it below the account name.
     * setCompoundDrawables does not size drawables itself, so the bounds are set first from the
     * drawable's minimum size.
     */
    private void setSwitch() {
        Drawable nav_up;
        if (isCheckAccount) {
            nav_up = mContext.getResources().getDrawable(R.drawable.ic_mail_switch_up);
        } else {
            nav_up = mContext.getResources().getDrawable(R.drawable.ic_mail_switch_down);
        }
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mAccountTv.setCompoundDrawables(null, null, null, nav_up);
        mAccountTv.setCompoundDrawablePadding(4);
    }

    //退出写邮件
    //判断是否提示保存草稿箱：①邮件标题不一致 ②收件人、抄送人有增加或删除 ③邮件正文或附件有修改
    private void compareDatas() {
        mContentWeb.requestFocus();//防止焦点没有取消

        MailMessageViewModel messagemodel = writemMessage;
        // With no loaded message, an empty model stands in, so any non-empty subject or address
        // counts as a change.
        if (messagemodel == null) {
            messagemodel = new MailMessageViewModel();
        }

        String subject = mEtSubject.getText().toString();

        //回复或转发且未修改时直接退出
        if (isReplyforward) {
            if (!isAttachmentChanged && !isContentChanged) {
                finish();
                return;
            }
        }
        if (!TextUtils.isEmpty(subject)) {
            if (!subject.equals(messagemodel.subject)) {
                showCancelDialog();
                return;
            }
        }

        if (isContentChanged) {
            showCancelDialog();
            return;
        }

        //获取已收件人账户
        List<MailAddressDBModel> messageToList = messagemodel.toList;
        List<String> messageToListStr = new ArrayList<>();
        if (messageToList != null) {
            for (MailAddressDBModel mailAddressDBModel : messageToList) {
                messageToListStr.add(mailAddressDBModel.realmGet$mailAccount());
            }
        }
        //获取收件人
        List<MailAddressDBModel> toListData = ccvReceiver.getObjects();
        List<String> toListDataStr = new ArrayList<>();
        for (MailAddressDBModel mailAddressDBModel : toListData) {
            toListDataStr.add(mailAddressDBModel.realmGet$mailAccount());
        }
        if (!CollectionUtils.isEqualCollection(toListDataStr, messageToListStr)) {
            showCancelDialog();
            return;
        }
        //抄送人是否有修改
        List<MailAddressDBModel> messageCcList = messagemodel.ccList;
        List<String> messageCcListStr = new ArrayList<>();
        if (messageCcList != null) {
            for (MailAddressDBModel mailAddressDBModel : messageCcList) {
                messageCcListStr.add(mailAddressDBModel.realmGet$mailAccount());
            }
        }
        List<MailAddressDBModel> ccListData = ccvCopyTo.getObjects();
        List<String> ccListDataStr = new ArrayList<>();
        for (MailAddressDBModel mailAddressDBModel : ccListData) {
            ccListDataStr.add(mailAddressDBModel.realmGet$mailAccount());
        }
        if (!CollectionUtils.isEqualCollection(ccListDataStr, messageCcListStr)) {
            showCancelDialog();
            return;
        }
        //判断附件是否修改
        if (isAttachmentChanged) {
            showCancelDialog();
            return;
        }
        finish();
    }

    //弹出是否保存提示框或保存到草稿箱
    private void showCancelDialog() {
        showCcAndBcc();
        List<String> mCancelDatas = new ArrayList<>();
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, mCancelDatas);
        if (writeMailModel != null) {
            //1.是否修改草稿
            if (writeMailModel.writeType == WriteMailBytoModel.WRITE_TYPE_DRAFT) {
                bottomPopupDialog.setTitleText("草稿内容已变更，是否保存修改");
                mCancelDatas.add("放弃修改");
                mCancelDatas.add("保存修改");
                //2.写邮件是否保存草稿箱
            } else if (writeMailModel.writeType == WriteMailBytoModel.WRITE_TYPE_OUTBOX) {
                mCancelDatas.add("放弃修改");
                mCancelDatas.add("保存到草稿箱");
            } else {
                if (writeMailModel.writeType == WriteMailBytoModel.WRITE_TYPE_WRITE) {
                    bottomPopupDialog.setTitleText("邮件未发送，是否保存到草稿箱");
                    mCancelDatas.add("删除草稿");
                    mCancelDatas.add("保存草稿");
                } else {
                    bottomPopupDialog.setTitleText("邮件未发送，是否保存到草稿箱");
                    mCancelDatas.add("删除草稿");
                    mCancelDatas.add("保存草稿");
                }
            }
            // The first option, the discard choice, is the one highlighted in red.
            bottomPopupDialog.setRedPosition(0);
            bottomPopupDialog.show();
            bottomPopupDialog.showCancelBtn(true);
            bottomPopupDialog.setOnItemClickListener((view, position) -> {
                //放弃修改
                if (position == 0) {
                    finish();
                }
                //保存修改到草稿箱
                else if (position == 1) {
                    //附件大小
                    if (mAdapter.getAttachmentSize() > FILE_MAX_SIZE) {
                        showLog();
                        return;
                    }

                    List<MailAddressDBModel> receiverList = ccvReceiver.getObjects();
                    List<MailAddressDBModel> copyToList = ccvCopyTo.getObjects();
                    List<MailAddressDBModel> bccList = ccvBcc.getObjects();
                    String html = mContentWeb.getHtml();

                    String subject = mEtSubject.getText().toString();
                    long sentTime = System.currentTimeMillis();
                    // The body is read as HTML from the editor at save time. The original message,
                    // which may be a fresh empty model for a new mail, goes along with it.
                    mPresenter.saveMailMessageToDraftBox(defaultMail, writemMessage, subject, receiverList, copyToList, bccList, html, mAdapter.getData(), sentTime);
                }
            });
        }
    }

    /**
     * Both draft outcomes close the screen. Only success posts the box-list refresh event.
     */
    @Override
    public void saveDraftFailed() {
        finish();
    }

    @Override
    public void saveDraftSucceed() {
        RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
        finish();
    }

    @Override
    public void queryMailAccountListSucceed(List<MailAccountViewModel> mailAccounts) {
        mAccountData = mailAccounts;
        MailSP.getInstance().setEmailAccountSettings(mAccountData);

        if (mAccountData != null && mAccountData.size() > 1) {
            if (writeMailModel != null &&
                    (writeMailModel.writeType == WriteMailBytoModel.WRITE_TYPE_WRITE || writeMailModel.writeType == WriteMailBytoModel.WRITE_TYPE_DRAFT)) {
                setSwitch();
                mAccountTv.setEnabled(true);
            } else {
                mAccountTv.setEnabled(false);
            }
        } else {
            mAccountTv.setCompoundDrawables(null, null, null, null);
            mAccountTv.setEnabled(false);
        }

        // Every account flagged isDefault becomes defaultMail in turn, so the last flagged account
        // in the list wins. If none is flagged, defaultMail keeps its previous value.
        if (mAccountData != null) {
            for (int i = 0; i < mAccountData.size(); i++) {
                MailAccountViewModel account = mAccountData.get(i);
                if (account.isDefault) {
                    defaultMail = account;
                    MailSP.getInstance().setEmailAccountSetting(defaultMail);
                    mAccountTv.setText(account.mailboxName);
                }
            }
        }

    }


    /**
     * Sets up the attachment grid: two columns, no nested scrolling, and a WriteMailAdapter backed
     * by mAttachmentDtaList. The footer opens the attachment source dialog.
     */
    private void initRecycler() {
        RecyclerView mAttachmentList = this.findViewById(R.id.mail_attachment_rv);
        mAttachmentList.setLayoutManager(new GridLayoutManager(this, 2));
        mAttachmentList.setNestedScrollingEnabled(false);
        mAttachmentList.setHasFixedSize(true);

        mAdapter = new WriteMailAdapter(this, mAttachmentDtaList);
        mAdapter.setOnClickListener(new WriteMailAdapter.OnClickListener() {
            @Override
            public void onFooterClickListener(View view) {
                //底部添加附件
                showBottomDialog();
            }

            @Override
            public void onItemClickListener(WriteMailAdapter adapter, View view, int position, MailAttachmentViewModel model) {
                //附件删除
                if (view.getId() == R.id.write_delete_attachment_iv) {
                    isAttachmentChanged = true;
                    // The item is removed from the backing list by adapter position, and the
                    // adapter is then reset with the same list.
                    mAttachmentDtaList.remove(position);
                    adapter.setNewData(mAttachmentDtaList);
                    //删除附件时计算邮件大小
                    for (MailAttachmentViewModel attachmentViewModel : mAttachmentDtaList) {
                        mAttachmentSize += attachmentViewModel.attachmentSize;
                    }
                }
            }

        });
        mAttachmentList.setAdapter(mAdapter);

        // The count label shows the number only when it is positive. At zero its text is cleared
        // but its visibility is left as it was.
        mAdapter.setOnAttachmentChangeListener(count -> {
            //附件个数
            if (count > 0) {
                mTvAttachmentNum.setVisibility(View.VISIBLE);
                mTvAttachmentNum.setText(String.valueOf(count));
            } else {
                mTvAttachmentNum.setText("");
            }
        });
    }

    //填充数据
    private void fillDatas() {
        mAccountData = MailSP.getInstance().getEmailAccountSettings();
        defaultMail = MailSP.getInstance().getEmailAccountSetting();
        int type = writeMailModel.writeType;

        //获取信息
        MailMessageViewModel messagemodel = writemMessage;
        List<MailAddressDBModel> sender = messagemodel.sender;
        // A placeholder sender keeps sender.get(0) valid in the reply and forward cases when the
        // stored message has no sender.
        if (EmptyUtil.isEmpty(sender)) {
            sender = new ArrayList<>();
            MailAddressDBModel mAddress = new MailAddressDBModel();
            mAddress.realmSet$mailAccount("unknown@unknown.com");
            mAddress.realmSet$displayName("unknown");
            sender.add(mAddress);
        }
        //设置邮件收件人、抄送人、密送人
        List<MailAddressDBModel> toList = messagemodel.toList;
        List<MailAddressDBModel> copyToList = messagemodel.ccList;
        List<MailAddressDBModel> bccList = messagemodel.bccList;

        // Expands the Cc/Bcc area when the message already has To or Cc addresses.
        if (EmptyUtil.isNotEmpty(toList) || EmptyUtil.isNotEmpty(copyToList)) {
            showCcAndBcc();
        }

        switch (type) {
            //写邮件,正文填上
            case WriteMailBytoModel.WRITE_TYPE_WRITE: {
                if (EmptyUtil.isNotEmpty(toList)) {
                    for (MailAddressDBModel mailAddressDBModel : toList) {
                        ccvReceiver.addObject(mailAddressDBModel);
                    }
                }
                String htmlStart = WebViewUtil.getHtmlStart();
                String htmlEnd = WebViewUtil.getHtmlEnd();
                String defaultReservedSpace = WebViewUtil.getLineFeedCode(5);
                String signature = MailSP.getInstance().getEmaliSignature(defaultMail);
                String signatures = signature.replaceAll("\n", "<br/>");
                LogUtil.i("mailSign", "signatures =  " + signatures + "********************   signature  =" + signature);
                mContentWeb.setHtml(htmlStart + defaultReservedSpace + signatures + htmlEnd);
                break;
            }
            //编辑草稿
            case WriteMailBytoModel.WRITE_TYPE_DRAFT: {
                for (MailAddressDBModel mailAddressDBModel : copyToList) {
                    ccvCopyTo.addObject(mailAddressDBModel);
                }

                for (MailAddressDBModel mailAddressDBModel : toList) {
                    ccvReceiver.addObject(mailAddressDBModel);
                }

                for (MailAddressDBModel mailAddressDBModel : bccList) {
                    ccvBcc.addObject(mailAddressDBModel);
                }


                mEtSubject.setText(messagemodel.subject); //设置主题
                mContentWeb.setHtml(messagemodel.htmlContent); //设置正文


                //设置附件
                try {
                    if (EmptyUtil.isNotEmpty(messagemodel.attachmentModels)) {

                        for (MailAttachmentViewModel modelAttachment : messagemodel.attachmentModels) {
                            if (!modelAttachment.inlineAttachment && !TextUtils.isEmpty(modelAttachment.path)) {
                                mAttachmentDtaList.add(modelAttachment);
                            } else {
                                if (modelAttachment.inlineAttachment) {
                                    mAttachmentcontentList.add(modelAttachment);
                                }
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                    }
                } catch (Exception ignore) {

                }

                break;
            }
            //回复
            case WriteMailBytoModel.WRITE_TYPE_REPLY: {
                isReplyforward = true;
                if (MailUtil.isSent(messagemodel.folderName)) {//是发件箱
                    ccvReceiver.addObject(toList.get(0));
                } else {
                    ccvReceiver.addObject(sender.get(0));
                }
                mEtSubject.setText(String.format(getString(R.string.reply_format), messagemodel.subject));
                setReplyHtml(messagemodel, sender.get(0), defaultMail);
                break;
            }
            //回复全部
            case WriteMailBytoModel.WRITE_TYPE_REPLY_ALL: {
                isReplyforward = true;
                if (MailUtil.isSent(messagemodel.folderName)) {
                    for (MailAddressDBModel mailAddressDBModel : toList) {
                        ccvReceiver.addObject(mailAddressDBModel);
                    }
                } else {
                    ccvReceiver.addObject(sender.get(0));    //发件人
                    for (MailAddressDBModel mailAddressDBModel : toList) {
                        if (!mailAddressDBModel.realmGet$mailAccount().equals(defaultMail.mailboxName)) {
                            ccvCopyTo.addObject(mailAddressDBModel);
                        }
                    }
                }
                mEtSubject.setText(String.format(getString(R.string.reply_format), messagemodel.subject));
                showCcAndBcc();
                for (MailAddressDBModel mailAddressDBModel : copyToList) {
                    if (!mailAddressDBModel.realmGet$mailAccount().equals(defaultMail.mailboxName)) {
                        ccvCopyTo.addObject(mailAddressDBModel);
                    }
                }
                for (MailAddressDBModel mailAddressDBModel : bccList) {
                    ccvBcc.addObject(mailAddressDBModel);
                }
                setReplyHtml(messagemodel, sender.get(0), defaultMail);
                break;
            }
            //转发
            case WriteMailBytoModel.WRITE_TYPE_FORWARD: {
                isReplyforward = true;
                mEtSubject.setText(String.format(getString(R.string.forward_format), messagemodel.subject));
                setForwardHtml(messagemodel, sender.get(0), defaultMail);
                break;
            }
            // Re-editing rewrites each inline "cid:" reference in the stored body to the local
            // file path. Files not yet on disk are fetched over IMAP. The body is set at the end
            // of this case, and the download callback later reads it back and reloads it with the
            // new paths.
            case WriteMailBytoModel.WRITE_TYPE_REEDIT: {
                showCcAndBcc();
                String htmlValue = messagemodel.htmlContent;
                for (MailAddressDBModel mailAddressDBModel : toList) {
                    ccvReceiver.addObject(mailAddressDBModel);
                }
                for (MailAddressDBModel mailAddressDBModel : copyToList) {
                    ccvCopyTo.addObject(mailAddressDBModel);
                }
                for (MailAddressDBModel mailAddressDBModel : bccList) {
                    ccvBcc.addObject(mailAddressDBModel);
                }
                if (messagemodel != null) {
                    if (EmptyUtil.isNotEmpty(messagemodel.attachmentModels)) {
                        // Inline files are kept under the external storage root, in a fixed
                        // "spap/email/inlines" folder. inlineAttachmentPath builds the file name
                        // inside it.
                        String inline_save_filepath = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
                        List<MailAttachmentViewModel> mAttachmentDatas = new ArrayList<>();
                        List<MailAttachmentViewModel> inline = new ArrayList<>();

                        for (MailAttachmentViewModel modelAttachment : messagemodel.attachmentModels) {
                            if (modelAttachment.inlineAttachment) {
                                String attachmentPath = inlineAttachmentPath(inline_save_filepath, modelAttachment);
                                modelAttachment.path = attachmentPath;
                                modelAttachment.inlineAttachment = true;
                                File inlineFile = new File(attachmentPath);
                                String contentId = modelAttachment.contentId;
                                // replaceAll reads its first argument as a regular expression, so
                                // the content id is matched as a pattern here. setReplyHtml uses
                                // the literal replace instead.
                                htmlValue = htmlValue.replaceAll(CID_SCHEME + contentId, FILE_SCHEME + attachmentPath);

                                if (!inlineFile.exists()) {
                                    mAttachmentDatas.add(modelAttachment);
                                } else {
                                    inline.add(modelAttachment);
                                }
                            }
                        }


                        // Downloading runs only for IMAP accounts and only when at least one
                        // inline file is missing. The loading dialog stays up until either
                        // callback hides it.
                        if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(mAttachmentDatas)) {
                            showLoading();
                            mPresenter.downloadAttachment(String.valueOf(messagemodel.uid), messagemodel.folderName, inline_save_filepath,
                                    mAttachmentDatas, new MailListener<List<MailAttachmentViewModel>>() {
                                        @Override
                                        public void onSucceed(List<MailAttachmentViewModel> attachments) {
                                            hideLoading();
                                            if (EmptyUtil.isNotEmpty(attachments)) {
                                                // Starts from the editor's current HTML rather than
                                                // htmlValue, so edits made while downloading are
                                                // kept. Paths are rewritten again for each
                                                // downloaded attachment before a 10 ms pause and
                                                // reload.
                                                String htmlCurrent = mContentWeb.getHtml();
                                                for (MailAttachmentViewModel viewModel : attachments) {
                                                    String attachmentPath = inlineAttachmentPath(inline_save_filepath, viewModel);
                                                    viewModel.path = attachmentPath;
                                                    viewModel.inlineAttachment = true;
                                                    String contentId = viewModel.contentId;
                                                    htmlCurrent = htmlCurrent.replaceAll(CID_SCHEME + contentId, FILE_SCHEME + attachmentPath);
                                                }
                                                try {
                                                    Thread.sleep(10);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                mContentWeb.setHtml(htmlCurrent);
                                            }
                                        }

                                        @Override
                                        public void onFailed(Exception e) {
                                            hideLoading();
                                        }
                                    }, true);
                        }
                    }
                }
                //设置附件
                try {
                    if (EmptyUtil.isNotEmpty(messagemodel.attachmentModels)) {

                        for (MailAttachmentViewModel modelAttachment : messagemodel.attachmentModels) {
                            if (!modelAttachment.inlineAttachment && !TextUtils.isEmpty(modelAttachment.path)) {
                                mAttachmentDtaList.add(modelAttachment);
                            } else {
                                if (modelAttachment.inlineAttachment) {
                                    mAttachmentcontentList.add(modelAttachment);
                                }
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                    }
                } catch (Exception ignore) {

                }

                mEtSubject.setText(messagemodel.subject); //设置主题
                mContentWeb.setHtml(htmlValue); //设置正文
                break;
            }
            // Outbox messages are restored like drafts, without the inline path rewrite:
            // recipients, attachments split by the same rule, subject and body.
            case WriteMailBytoModel.WRITE_TYPE_OUTBOX: {
                showCcAndBcc();
                for (MailAddressDBModel mailAddressDBModel : toList) {
                    ccvReceiver.addObject(mailAddressDBModel);
                }
                for (MailAddressDBModel mailAddressDBModel : copyToList) {
                    ccvCopyTo.addObject(mailAddressDBModel);
                }
                for (MailAddressDBModel mailAddressDBModel : bccList) {
                    ccvBcc.addObject(mailAddressDBModel);
                }

                //设置附件
                try {
                    if (EmptyUtil.isNotEmpty(messagemodel.attachmentModels)) {

                        for (MailAttachmentViewModel modelAttachment : messagemodel.attachmentModels) {
                            if (!modelAttachment.inlineAttachment && !TextUtils.isEmpty(modelAttachment.path)) {
                                mAttachmentDtaList.add(modelAttachment);
                            } else {
                                if (modelAttachment.inlineAttachment) {
                                    mAttachmentcontentList.add(modelAttachment);
                                }
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                    }
                } catch (Exception ignore) {

                }

                mEtSubject.setText(messagemodel.subject); //设置主题
                mContentWeb.setHtml(messagemodel.htmlContent); //设置正文

                break;
            }
            default:
                break;
        }

        //代码填充的主题、抄送人不算用户修改
        isAttachmentChanged = false;
        //判断正文变化
        mContentWeb.setOnTextChangeListener(s -> isContentChanged = true);

        // A new mail gets a fresh empty message model. compareDatas compares against it and the
        // draft save receives it, so for example any typed subject counts as a change.
        if (type == WriteMailBytoModel.WRITE_TYPE_WRITE) {
            writemMessage = new MailMessageViewModel();
        }


    }

    @Override
    public void sendMessageSucceed() {
        ToastUtil.showToast("发送成功");
        RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
        finish();
    }

    @Override
    public void sendMessageFailed(int errCode, String errMsg) {
        if (errMsg.contains("An account or password error.") || errMsg.contains("[NO, LOGIN failed. Invalid login/password.]")) {
            RxBus.getInstance().post("event_account_verify_error", null);
        } else {
            ToastUtil.showToast("发送失败");
        }
        finish();
    }


    @Override
    public void onItemOnClickListener(int type, MailContactDBModel mailContactDBModel, int position) {
        MailAddressDBModel address = new MailAddressDBModel(mailContactDBModel.realmGet$email(), mailContactDBModel.realmGet$name());
        if (type == 1) {
            String lastText = ccvReceiver.getText().toString().trim();
            int lastIndex = lastText.length() - mReceiverAdapter.getKey().length();
            ccvReceiver.getText().delete(lastIndex >= 0 ? lastIndex : 0, lastText.length());
            ccvReceiver.addObject(address);
        } else if (type == 2) {
            String lastText = ccvCopyTo.getText().toString().trim();
            int lastIndex = lastText.length() - mCopyToAdapter.getKey().length();
            ccvCopyTo.getText().delete(lastIndex >= 0 ? lastIndex : 0, lastText.length());
            ccvCopyTo.addObject(address);
        } else if (type == 3) {
            String lastText = ccvBcc.getText().toString().trim();
            int lastIndex = lastText.length() - mBccAdapter.getKey().length();
            ccvBcc.getText().delete(lastIndex >= 0 ? lastIndex : 0, lastText.length());
            ccvBcc.addObject(address);
        }
        mReceiverRv.setVisibility(View.GONE);
        mCopyToRv.setVisibility(View.GONE);
        mBccRv.setVisibility(View.GONE);
    }

    @Override
    public void queryAddressListSuccess(int type, String filter, List<MailContactDBModel> datas) {
        mReceiverRv.setVisibility(View.GONE);
        mCopyToRv.setVisibility(View.GONE);
        mBccRv.setVisibility(View.GONE);
        if (type == 1) {
            mReceiverRv.setVisibility(View.VISIBLE);
            mReceiverAdapter.refreshDataList(type, filter, datas);
        } else if (type == 2) {
            mCopyToRv.setVisibility(View.VISIBLE);
            mCopyToAdapter.refreshDataList(type, filter, datas);
        } else if (type == 3) {
            mBccRv.setVisibility(View.VISIBLE);
            mBccAdapter.refreshDataList(type, filter, datas);
        }
    }

    @Override
    public void queryAddressListFailed(int errCode, String errMsg) {
        mReceiverRv.setVisibility(View.GONE);
        mCopyToRv.setVisibility(View.GONE);
        mBccRv.setVisibility(View.GONE);
    }

    /**
     * Both methods check that the dialog exists, is in the opposite state and the activity is not
     * destroyed. That makes repeated calls, and calls before initLoadingView, do nothing.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    /**
     * Builds a full-width popup listing the accounts below the account name. Choosing an account
     * clears the old default flag, marks the chosen one, shows its name and stores it in MailSP as
     * the account later used to send. Closing the popup resets the arrow.
     */
    private void showSwitchPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_mail_write_account_list, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.account_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        WriteAccountListAdapter adapter = new WriteAccountListAdapter(R.layout.item_pop_mail_account, mAccountData);
        recyclerView.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        //Android 7.0 上弹窗高度设为锚点以下的屏幕高度
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            mAccountTv.getGlobalVisibleRect(rect);
            int h = mAccountTv.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
        }

        popupWindow.setContentView(contentView);
        // 设置好参数之后再show

        popupWindow.showAsDropDown(mAccountTv);
        contentView.findViewById(R.id.view_transparent).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                defaultMail.isDefault = false;
                mAccountData.get(position).isDefault = true; //重新设值
                MailAccountViewModel accountModel = mAccountData.get(position);
                mAccountTv.setText(accountModel.mailboxName);
                defaultMail = accountModel;
                MailSP.getInstance().setEmailAccountSetting(defaultMail);
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(() -> {
            isCheckAccount = false;
            setSwitch();
        });
        setSwitch();

    }

    /**
     * Confirming goes straight to collectMailDatas. The attachment-size check and handleDone calls
     * that follow the network check in onClick are not run on this path.
     */
    private void showConfirmNetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_net_send_email, null);
        builder.setView(view);
        AlertDialog ad = builder.create();
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener((v) -> {
            ad.dismiss();
            collectMailDatas();
        });
        tvCancel.setOnClickListener(v -> ad.dismiss());
        ad.show();
    }

    /**
     * The expanded Cc/Bcc area and the collapsed row are shown one at a time. Each of these two
     * methods shows one and hides the other.
     */
    private void showCcAndBcc() {
        ccAndBccLayout.setVisibility(View.VISIBLE);
        mreceptionLL.setVisibility(View.GONE);
    }

    private void hideCcAndBcc() {
        ccAndBccLayout.setVisibility(View.GONE);
        mreceptionLL.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the raw text length of all three fields, so untokenized typing also enables sending.
     * For example, lengths 0, 3 and 0 enable it.
     */
    private void enableSendBtn() {
        int edtLen1 = ccvReceiver.getText().toString().length();
        int edtLen2 = ccvCopyTo.getText().toString().length();
        int edtLen3 = ccvBcc.getText().toString().length();
        if (edtLen1 + edtLen2 + edtLen3 > 0) {
            tvSend.setEnabled(true);
            tvSend.setAlpha(1f);
        } else {
            tvSend.setEnabled(false);
            tvSend.setAlpha(0.5f);
        }
    }

    /**
     * Normalizes the typed text by trimming it, then removing blanks and ',' characters through
     * StringUtil. A non-empty key starts a presenter address query tagged with the field. An empty
     * one hides every suggestion list. Results arrive in queryAddressListSuccess or
     * queryAddressListFailed.
     */
    private void action(int type, Editable s) {

        if (!TextUtils.isEmpty(s.toString().trim())) {
            String key = StringUtil.removeBlanks(s.toString().trim());
            key = StringUtil.removeDots(key, ',');

            if (!TextUtils.isEmpty(key)) {

                mPresenter.queryAddressList(type, key);
            } else {
                mReceiverRv.setVisibility(View.GONE);
                mCopyToRv.setVisibility(View.GONE);
                mBccRv.setVisibility(View.GONE);
                return;
            }
        } else {
            mReceiverRv.setVisibility(View.GONE);
            mCopyToRv.setVisibility(View.GONE);
            mBccRv.setVisibility(View.GONE);
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            // For the Cc field, the send button state is first set from token counts. When this
            // field gains focus, enableSendBtn then applies the text-length rule. When neither Cc
            // nor Bcc is focused and both hold no tokens, the area collapses again.
            case R.id.copy_to_ccv:
                copy_to_iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                int receiverLen = ccvReceiver.getObjects().size();
                int copyToLen = ccvCopyTo.getObjects().size();
                int bccLen = ccvBcc.getObjects().size();
                if (receiverLen + copyToLen + bccLen > 0) {
                    tvSend.setEnabled(true);
                    tvSend.setAlpha(1f);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setAlpha(0.5f);
                }
                if (ccvCopyTo.hasFocus() == false && ccvBcc.hasFocus() == false
                        && EmptyUtil.isAllEmpty(ccvCopyTo.getObjects(), ccvBcc.getObjects())) {
                    hideCcAndBcc();
                }
                if (hasFocus) {
                    enableSendBtn();
                }
                break;
            case R.id.bcc_ccv:
                bcc_iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            case R.id.receiver_ccv:
                mIvAddReceiver.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Enter key-down moves focus along To → Cc (if shown, otherwise the subject) → Bcc → subject →
     * body editor. Every Enter key-down is consumed, even when no input method is active, so Enter
     * never reaches the focused view. Key-up and other keys go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            View view = getCurrentFocus();//回车时跳到下一个输入项
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null && Objects.requireNonNull(inputMethodManager).isActive()) {
                switch (view.getId()) {
                    case R.id.receiver_ccv:
                        if (ccvCopyTo.isShown()) {
                            KeyBoardUtil.openKeyboard(this, ccvCopyTo);
                        } else {
                            KeyBoardUtil.openKeyboard(this, mEtSubject);
                        }
                        break;
                    case R.id.copy_to_ccv:
                        KeyBoardUtil.openKeyboard(this, ccvBcc);
                        break;
                    case R.id.bcc_ccv:
                        // Leaving the Bcc field with both Cc and Bcc empty collapses the area
                        // before moving on to the subject.
                        if (ccvCopyTo.getObjects().size() + ccvBcc.getObjects().size() == 0) {
                            hideCcAndBcc();
                        }
                        KeyBoardUtil.openKeyboard(this, mEtSubject);
                        break;
                    case R.id.theme_edt:
                        // From KitKat on, the body's editable element is focused through
                        // JavaScript on the element with id 'editor'. Older versions use the
                        // WebView's own focusEditor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mContentWeb.requestFocus();
                            mContentWeb.evaluateJavascript("document.getElementById('editor').focus();", null);
                        } else {
                            mContentWeb.focusEditor();
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //统一收集邮件信息
    private void collectMailDatas() {
        //邮件收件人地址
        List<MailAddressDBModel> receiverList = ccvReceiver.getObjects();
        List<MailAddressDBModel> copyToList = ccvCopyTo.getObjects();
        List<MailAddressDBModel> bccList = ccvBcc.getObjects();

        //邮箱地址
        if (receiverList.isEmpty() && copyToList.isEmpty() && bccList.isEmpty()) {
            return;
        }

        //判断收件、抄送、密送邮箱地址正确性
        for (MailAddressDBModel mailAddress : receiverList) {

            if (!RegexUtil.checkEmail(mailAddress.realmGet$mailAccount())) {
                ToastUtil.showToast(getApplicationContext(), "收件人邮箱不合法");
                return;
            }
        }
        for (MailAddressDBModel mailAddress : copyToList) {

            if (!RegexUtil.checkEmail(mailAddress.realmGet$mailAccount())) {
                ToastUtil.showToast(getApplicationContext(), "抄送人邮箱不合法");
                return;
            }
        }
        for (MailAddressDBModel mailAddress : bccList) {

            if (!RegexUtil.checkEmail(mailAddress.realmGet$mailAccount())) {
                ToastUtil.showToast(getApplicationContext(), "密送人邮箱不合法");
                return;
            }
        }

        //邮件正文和标题
        String htmlContent = mContentWeb.getHtml();
        String subject = mEtSubject.getText().toString();

        //内联附件仍在正文中时，把本地地址换回cid并加入附件列表
        if (mAttachmentcontentList != null) {
            String inline_save_filepath = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
            for (MailAttachmentViewModel mModel : mAttachmentcontentList) {
                if (mModel.inlineAttachment) {
                    String attachmentPath = inlineAttachmentPath(inline_save_filepath, mModel);
                    if (htmlContent.contains(FILE_SCHEME + attachmentPath)) {
                        htmlContent = htmlContent.replace(FILE_SCHEME + attachmentPath, CID_SCHEME + mModel.contentId);
                        mModel.path = attachmentPath;
                        mAttachmentDtaList.add(mModel);
                    }
                }
            }
        }
        //邮箱账户
        if (this.defaultMail == null || mAccountData.size() == 0) {
            LogUtil.e("邮箱错误：邮箱账户为空");
            return;
        }
        // The presenter also gets the write type, the original message and the extra text from the
        // start model, alongside the fields.
        WriteMailModel wModel = new WriteMailModel();
        wModel.writeType = writeMailModel.writeType;
        wModel.mMessage = writemMessage;
        wModel.mailContent = writeMailModel.mailContent;
        mPresenter.sendMessage(this.defaultMail, subject, receiverList, copyToList, bccList, htmlContent, mAttachmentDtaList, wModel);
        finish();
    }

    //设置回复时数据 获取邮件详情->邮件体->附件->正文
    private void setReplyHtml(MailMessageViewModel mMessagerbean, MailAddressDBModel messagerbean, MailAccountViewModel defaultMail) {
        String htmlValue = mMessagerbean.htmlContent;
        String signature = MailSP.getInstance().getEmaliSignature(defaultMail);
        if (EmptyUtil.isNotEmpty(signature)) {
            signature = WebViewUtil.replaceEnter(signature);
            WebViewUtil.setSignature(signature);
        } else {
            WebViewUtil.getLineFeedCode(3);
        }
        String htmlStart = WebViewUtil.getHtmlStart();
        String htmlEnd = WebViewUtil.getHtmlEnd();
        String divider = WebViewUtil.getReplyDivider();
        String colorDivStart = WebViewUtil.getColorDivStart();
        String divStart = WebViewUtil.getDiv();
        String divEnd = WebViewUtil.getDivEnd();
        String divStart1 = WebViewUtil.getDivFeed();
        String divEnd1 = WebViewUtil.getDivFeedEnd();
        String divFeedhead = WebViewUtil.getFeedhead();
        String sendtime = DateUtil.dateToString(mMessagerbean.sentTime, "yyyy年MM月dd日 HH:mm");
        String sender;
        if (messagerbean != null) {
            // Addresses appear in the quoted header as the display name followed by the address
            // between "&lt" and "&gt".
            sender = messagerbean.realmGet$displayName() + "&lt" + messagerbean.realmGet$mailAccount() + "&gt";
        } else {
            sender = getString(R.string.unknown_sender);
        }
        //把正文中内联附件的cid替换为本地文件地址
        if (mMessagerbean != null) {
            if (EmptyUtil.isNotEmpty(mMessagerbean.attachmentModels)) {
                String inline_save_filepath = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
                List<MailAttachmentViewModel> mAttachmentDatas = new ArrayList<>();

                for (MailAttachmentViewModel mModel : mMessagerbean.attachmentModels) {
                    if (mModel.inlineAttachment) {
                        String attachmentPath = inlineAttachmentPath(inline_save_filepath, mModel);
                        mModel.path = attachmentPath;
                        mModel.inlineAttachment = true;
                        File inlineFile = new File(attachmentPath);
                        String contentId = mModel.contentId;
                        htmlValue = htmlValue.replace(CID_SCHEME + contentId, FILE_SCHEME + attachmentPath);
                        if (!inlineFile.exists()) {
                            mAttachmentDatas.add(mModel);
                        }
                    }
                }

                //下载本地缺失的内联附件，完成后刷新正文
                if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(mAttachmentDatas)) {
                    showLoading();
                    mPresenter.downloadAttachment(String.valueOf(mMessagerbean.uid), mMessagerbean.folderName, inline_save_filepath,
                            mAttachmentDatas, new MailListener<List<MailAttachmentViewModel>>() {
                                @Override
                                public void onSucceed(List<MailAttachmentViewModel> attachments) {
                                    hideLoading();
                                    if (EmptyUtil.isNotEmpty(attachments)) {
                                        String htmlCurrent = mContentWeb.getHtml();
                                        for (MailAttachmentViewModel viewModel : attachments) {
                                            String attachmentPath = inlineAttachmentPath(inline_save_filepath, viewModel);
                                            viewModel.path = attachmentPath;
                                            viewModel.inlineAttachment = true;
                                            String contentId = viewModel.contentId;
                                            htmlCurrent = htmlCurrent.replace(CID_SCHEME + contentId, FILE_SCHEME + attachmentPath);
                                        }
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        mContentWeb.setHtml(htmlCurrent);
                                    }
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    hideLoading();
                                }
                            }, true);

                }
            }
        }
        //记录内联附件列表
        try {
            // Inline attachments are recorded for collectMailDatas. Regular attachments of the
            // original are not added, so the grid keeps only what it already held.
            if (EmptyUtil.isNotEmpty(mMessagerbean.attachmentModels)) {
                for (MailAttachmentViewModel mLocalAttachmentDB : mMessagerbean.attachmentModels) {
                    if (mLocalAttachmentDB.inlineAttachment) {
                        mAttachmentcontentList.add(mLocalAttachmentDB);
                    }
                }
                mAdapter.setNewData(mAttachmentDtaList);
            }
        } catch (Exception ignore) {

        }
        List<MailAddressDBModel> toList = mMessagerbean.toList;
        StringBuilder toBuilder = new StringBuilder();
        if (EmptyUtil.isNotEmpty(toList)) {
            for (MailAddressDBModel mailAddressDBModel : toList) {
                toBuilder.append(mailAddressDBModel.realmGet$displayName() + "&lt" + mailAddressDBModel.realmGet$mailAccount() + "&gt");
                toBuilder.append(" ");
            }
        }
        String toEmail = toBuilder.toString().trim();
        List<MailAddressDBModel> ccList = mMessagerbean.ccList;
        StringBuilder tacBuilder = new StringBuilder();
        if (EmptyUtil.isNotEmpty(ccList)) {
            for (MailAddressDBModel mailAddressDBModel : ccList) {
                tacBuilder.append(mailAddressDBModel.realmGet$displayName() + "&lt" + mailAddressDBModel.realmGet$mailAccount() + "&gt");
                tacBuilder.append(" ");
            }
        }
        String ccEmail = tacBuilder.toString().trim();

        String changeSignature = signature.replaceAll("\n", "<br/>");
        // Newlines in the start model's extra text and in the signature become "<br/>" so they
        // show as line breaks in the HTML editor.
        String conent = writeMailModel.mailContent.replaceAll("\n","<br/>");
        // The Cc line is added only when the joined Cc text is non-empty. Otherwise the header
        // closes after the To line.
        if (!ccEmail.equals("") && ccEmail != null) {
            htmlValue = htmlStart + "<br/>" + conent + "<br/>" +changeSignature + divider + colorDivStart +
                    divStart + divFeedhead + "发件人：" + divStart1 + sender + divEnd +
                    divStart + divFeedhead + "发送时间：" + divStart1 + sendtime + divEnd +
                    divStart + divFeedhead + " 主题 ：" + mMessagerbean.subject + divStart1 + divEnd +
                    divStart + divFeedhead + "收件人：" + divStart1 + toEmail +
                    divFeedhead + "抄送人：" + divStart1 + ccEmail + divEnd1 + divEnd + "\n\n" + htmlValue + htmlEnd;
        } else {
            htmlValue = htmlStart + "<br/>" + conent + "<br/>" + changeSignature + divider + colorDivStart +
                    divStart + divFeedhead + "发件人：" + divStart1 + sender + divEnd +
                    divStart + divFeedhead + "发送时间：" + divStart1 + sendtime + divEnd +
                    divStart + divFeedhead + " 主题 ：" + mMessagerbean.subject + divStart1 + divEnd +
                    divStart + divFeedhead + "收件人：" + divStart1 + toEmail + divEnd1 + divEnd + "\n\n" + htmlValue + htmlEnd;
        }
        mContentWeb.setHtml(htmlValue);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mContentWeb.requestFocus();
            mContentWeb.evaluateJavascript("document.getElementById('editor').focus();", null);
        } else {
            mContentWeb.focusEditor();
        }
    }


    //转发
    private void setForwardHtml(MailMessageViewModel mMessagerbean, MailAddressDBModel messagerbean, MailAccountViewModel defaultMail) {
        String htmlValue = mMessagerbean.htmlContent;
        String signature = MailSP.getInstance().getEmaliSignature(defaultMail);
        if (EmptyUtil.isNotEmpty(signature)) {
            signature = WebViewUtil.replaceEnter(signature);
            WebViewUtil.setSignature(signature);
        } else {
            WebViewUtil.getLineFeedCode(3);
        }
        String htmlStart = WebViewUtil.getHtmlStart();
        String htmlEnd = WebViewUtil.getHtmlEnd();
        String divider = WebViewUtil.getForwardDivider();
        String colorDivStart = WebViewUtil.getColorDivStart();
        String divStart = WebViewUtil.getDiv();
        String divEnd = WebViewUtil.getDivEnd();
        String divStart1 = WebViewUtil.getDivFeed();
        String divEnd1 = WebViewUtil.getDivFeedEnd();
        String divFeedhead = WebViewUtil.getFeedhead();
        String sendtime = DateUtil.dateToString(mMessagerbean.sentTime, "yyyy年MM月dd日 HH:mm");

        String sender;
        if (messagerbean != null) {
            sender = messagerbean.realmGet$displayName() + "&lt" + messagerbean.realmGet$mailAccount() + "&gt";
        } else {
            sender = getString(R.string.unknown_sender);
        }

        List<MailAddressDBModel> toList = mMessagerbean.toList;
        StringBuilder toBuilder = new StringBuilder();
        if (EmptyUtil.isNotEmpty(toList)) {
            for (MailAddressDBModel mailAddressDBModel : toList) {
                toBuilder.append(mailAddressDBModel.realmGet$displayName() + "&lt" + mailAddressDBModel.realmGet$mailAccount() + "&gt");
                toBuilder.append(" ");
            }
        }
        String toEmail = toBuilder.toString().trim();

        if (mMessagerbean != null) {
            if (EmptyUtil.isNotEmpty(mMessagerbean.attachmentModels)) {
                String inline_save_filepath = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
                List<MailAttachmentViewModel> mAttachmentDatas = new ArrayList<>();

                for (MailAttachmentViewModel mModel : mMessagerbean.attachmentModels) {
                    if (mModel.inlineAttachment) {
                        String attachmentPath = inlineAttachmentPath(inline_save_filepath, mModel);
                        mModel.path = attachmentPath;
                        mModel.inlineAttachment = true;
                        File inlineFile = new File(attachmentPath);
                        String contentId = mModel.contentId;
                        htmlValue = htmlValue.replace(CID_SCHEME + contentId, FILE_SCHEME + attachmentPath);
                        if (!inlineFile.exists()) {
                            mAttachmentDatas.add(mModel);
                        }
                    }
                }

                //下载本地缺失的内联附件，完成后刷新正文
                if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(mAttachmentDatas)) {
                    showLoading();
                    mPresenter.downloadAttachment(String.valueOf(mMessagerbean.uid), mMessagerbean.folderName, inline_save_filepath,
                            mAttachmentDatas, new MailListener<List<MailAttachmentViewModel>>() {
                                @Override
                                public void onSucceed(List<MailAttachmentViewModel> attachments) {
                                    hideLoading();
                                    if (EmptyUtil.isNotEmpty(attachments)) {
                                        String htmlCurrent = mContentWeb.getHtml();
                                        for (MailAttachmentViewModel viewModel : attachments) {
                                            String attachmentPath = inlineAttachmentPath(inline_save_filepath, viewModel);
                                            viewModel.path = attachmentPath;
                                            viewModel.inlineAttachment = true;
                                            String contentId = viewModel.contentId;
                                            htmlCurrent = htmlCurrent.replaceAll(CID_SCHEME + contentId, FILE_SCHEME + attachmentPath);
                                        }
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        mContentWeb.setHtml(htmlCurrent);
                                    }
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    hideLoading();
                                }
                            }, true);
                }
            }
        }
        // Every non-inline attachment of the original is carried into the grid, including ones
        // without a path.
        try {
            if (EmptyUtil.isNotEmpty(mMessagerbean.attachmentModels)) {
                for (MailAttachmentViewModel mModel : mMessagerbean.attachmentModels) {
                    if (!mModel.inlineAttachment) {
                        mAttachmentDtaList.add(mModel);
                    }
                }
                mAdapter.setNewData(mAttachmentDtaList);
            }
        } catch (Exception ignore) {

        }

        String changeSignature = signature.replaceAll("\n", "<br/>");
        htmlValue = WebViewUtil.getLineFeedCode(1) + htmlStart + changeSignature + divider +
                colorDivStart + divStart + divFeedhead + "发件人：" + divStart1 + sender + divEnd +
                divStart + divFeedhead + "发送时间：" + divStart1 + sendtime + divEnd +
                divStart + divFeedhead + "收件人：" + divStart1 + toEmail + divEnd +
                divStart + divFeedhead + "主题：" + mMessagerbean.subject + divEnd + divEnd +
                "\n\n" + htmlValue + htmlEnd;
        mContentWeb.setHtml(htmlValue);

    }

    //添加附件
    private void showBottomDialog() {
        WriteMailAttachmentDialog mailAttachmentDialog = new WriteMailAttachmentDialog();
        mailAttachmentDialog.init(mContext).setDialogCallBack(new WriteMailAttachmentDialog.DialogCallBack() {
            @Override
            public void onPhotoClickListener() {
                selectImageFromLocal();
            }

            @Override
            public void onCameraClickListener() {
                selectImageFromCamera();
            }

            @Override
            public void onFileClickListener() {
                selectFileFromLocal();
            }

            @Override
            public void onPhotoAccomplishClickListener(List<MailAttachmentViewModel> models) {
                //计算附件大小
                int sizes = 0;
                for (int i = 0; i < models.size(); i++) {
                    sizes += models.get(i).attachmentSize;
                }

                if (sizes <= 61440000) {
                    mAdapter.addDataAll(models);
                    isAttachmentChanged = true;//附件修改
                } else {
                    ToastUtil.showToast(WriteMailBytoActivity.this, 0, "附件总大小不能超过20M");
                }
            }
        });
        if (!mailAttachmentDialog.isShowing()) {
            mailAttachmentDialog.showDialog();
        }
    }

    //从相机获取照片
    public void selectImageFromCamera() {
        RxPermissionUtil.requestCameraAndAudioPermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    RecordVideoActivity.start(WriteMailBytoActivity.this);
                    overridePendingTransition(R.anim.bottom_in, 0);
                }
            }
        });

    }

    //从本地获取图片
    public void selectImageFromLocal() {
        // The ImagePicker singleton is configured for multi-select without camera or crop, up to 9
        // images. Its results are handled under REQUEST_FROM_GALLERY.
        ImagePicker imagePicker = ImagePicker.getInstance();
        //选择图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        //可多选
        imagePicker.setMultiMode(true);
        //是否显示相机
        imagePicker.setShowCamera(false);
        //最多选择张数
        imagePicker.setSelectLimit(9);
        //不裁减
        imagePicker.setCrop(false);
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // After storage permission is granted, the EasyPhotos album opens instead,
                    // with a count of 100 and request code 101. The static isWriteMail flag is set
                    // first.
                    Setting.isWriteMail = true;
                    EasyPhotos.createAlbum(WriteMailBytoActivity.this, false, GlideEngine.getInstance())
                            .setCount(100)
                            .startFromMail(101);
                }
            }
        });
    }

    //文件选择页面
    private void selectFileFromLocal() {
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Request code 5 matches case 5 in onActivityResult. The current attachment
                    // total is passed to the file picker as "size".
                    Intent intent1 = new Intent(WriteMailBytoActivity.this, FileActivity.class);
                    intent1.putExtra("request_code", 5);
                    intent1.putExtra("text", "确定");
                    intent1.putExtra("flag", 1);
                    intent1.putExtra("size", mAdapter.getAttachmentSize());
                    startActivityForResult(intent1, 5);
                }
            }
        });
    }

    private void setAddressee(List<ContactEmailViewModel> selectedBeanList, int tag) {
        if (selectedBeanList == null || selectedBeanList.size() == 0) return;
        MailAddressDBModel mailAddress;
        for (ContactEmailViewModel bean : selectedBeanList) {
            if (bean.emaliContactData.realmGet$email() != null) {
                mailAddress = new MailAddressDBModel(bean.emaliContactData.realmGet$email(), bean.emaliContactData.realmGet$name());
            } else {
                mailAddress = new MailAddressDBModel("", bean.emaliContactData.realmGet$name());
            }
            //添加邮件收件人、抄送人、密送人
            if (tag == 1) {
                //判断是否重复添加收件人
                List<MailAddressDBModel> toList = ccvReceiver.getObjects();
                if (EmptyUtil.isNotEmpty(toList)) {
                    MailAddressDBModel mModel = null;
                    for (MailAddressDBModel modelTo : toList) {
                        if (modelTo.realmGet$mailAccount().equals(mailAddress.realmGet$mailAccount())) {
                            mModel = modelTo;
                        }
                    }
                    if (mModel == null) {
                        ccvReceiver.addObject(mailAddress);
                    }
                } else {
                    ccvReceiver.addObject(mailAddress);
                }

            } else if (tag == 2) {
                List<MailAddressDBModel> toList = ccvCopyTo.getObjects();
                if (EmptyUtil.isNotEmpty(toList)) {
                    MailAddressDBModel mModel = null;
                    for (MailAddressDBModel modelTo : toList) {
                        if (modelTo.realmGet$mailAccount().equals(mailAddress.realmGet$mailAccount())) {
                            mModel = modelTo;
                        }
                    }
                    if (mModel == null) {
                        ccvCopyTo.addObject(mailAddress);
                    }
                } else {
                    ccvCopyTo.addObject(mailAddress);
                }
            } else if (tag == 3) {
                List<MailAddressDBModel> toList = ccvBcc.getObjects();
                if (EmptyUtil.isNotEmpty(toList)) {
                    MailAddressDBModel mModel = null;
                    for (MailAddressDBModel modelTo : toList) {
                        if (modelTo.realmGet$mailAccount().equals(mailAddress.realmGet$mailAccount())) {
                            mModel = modelTo;
                        }
                    }
                    if (mModel == null) {
                        ccvBcc.addObject(mailAddress);
                    }
                } else {
                    ccvBcc.addObject(mailAddress);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("writemail  requestCode = " + requestCode);
        switch (requestCode) {
            case REQUEST_FROM_CAMERA: {
                // A new attachment is added only when the result carried a non-empty photo or
                // video path. The grid is refreshed and the change flag set whenever data is
                // present, even if nothing was added.
                if (data != null) {
                    MailAttachmentViewModel mAttachment = new MailAttachmentViewModel();
                    if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                        String video_path = data.getStringExtra("TAKE_VIDEO_PATH");
                        if (!TextUtils.isEmpty(video_path)) {
                            mAttachment.mimeType = FileUtil.getMimeType(video_path);
                            mAttachment.path = video_path;
                        }
                    } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                        String photo_path = data.getStringExtra("TAKE_PHOTO_PATH");
                        if (!TextUtils.isEmpty(photo_path)) {
                            mAttachment.mimeType = FileUtil.getMimeType(photo_path);
                            mAttachment.path = photo_path;
                        }
                    }
                    if (mAttachment.path != null) {
                        mAttachment.displayName = FileUtil.getFileNameFromPath(mAttachment.path);
                        // File.length() is 0 when the file does not exist, so a missing file adds
                        // a zero-size attachment.
                        mAttachment.attachmentSize = (new File(mAttachment.path).length());
                        mAttachmentDtaList.add(mAttachment);
                    }
                    mAdapter.setNewData(mAttachmentDtaList);
                    isAttachmentChanged = true;
                }
                break;
            }
            case REQUEST_FROM_GALLERY: {
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        List<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
                        if (images != null && !images.isEmpty()) {
                            for (ImageItem item : images) {
                                String path = item.path;
                                MailAttachmentViewModel model = new MailAttachmentViewModel();
                                model.mimeType = FileUtil.getMimeType(path);
                                model.path = path;
                                model.displayName = FileUtil.getFileNameFromPath(path);
                                model.attachmentSize = (new File(path).length());
                                mAttachmentDtaList.add(model);
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                        isAttachmentChanged = true;
                    }
                }
                break;
            }
            case 5: {
                //文件选择结果
                if (resultCode == FileActivity.RESULT_FILES) {
                    if (data != null) {
                        List<String> paths = data.getStringArrayListExtra("FILE_LIST");
                        if (paths != null && (!paths.isEmpty())) {
                            for (String path : paths) {
                                MailAttachmentViewModel model = new MailAttachmentViewModel();
                                // Files with no detectable MIME type are sent as the generic
                                // "application/octet-stream".
                                model.mimeType = FileUtil.getMimeType(path) != null
                                        ? FileUtil.getMimeType(path) : "application/octet-stream";
                                model.path = path;
                                model.displayName = FileUtil.getFileNameFromPath(path);
                                model.attachmentSize = (new File(path).length());
                                mAttachmentDtaList.add(model);
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                        isAttachmentChanged = true;
                    }
                }
                break;
            }
            case SelectEmailContactsActivity.SELECT_EMAIL_CONTACT_REQUEST_CODE: {//选择联系人
                if (resultCode == SelectEmailContactsActivity.SELECT_EMAIL_CONTACT_RESULT_CODE) {
                    if (data != null) {
                        // The picker returns a bundle "result" holding the field tag under "type"
                        // and the chosen contacts under "SelectListModel".
                        Bundle receiverOrCcBundle = data.getBundleExtra("result");
                        int type = receiverOrCcBundle.getInt("type");
                        List<ContactEmailViewModel> selectedDataList = (List<ContactEmailViewModel>) receiverOrCcBundle.getSerializable("SelectListModel");

                        setAddressee(selectedDataList, type);
                    }
                }
                break;
            }
            case 101: {
                if (data == null) {
                    return;
                }
                // Each EasyPhotos result becomes an attachment, and the grid refreshes after every
                // item. A stream error shows an "invalid image" toast.
                Observable.from(data.<Photo>getParcelableArrayListExtra("keyOfEasyPhotosResult"))
                        .subscribe(new CubeSubscriber<Photo>() {
                            @Override
                            protected void _onNext(Photo photo) {
                                String path = photo.path;
                                MailAttachmentViewModel model = new MailAttachmentViewModel();
                                model.mimeType = FileUtil.getMimeType(path);
                                model.path = path;
                                model.displayName = FileUtil.getFileNameFromPath(path);
                                model.attachmentSize = (new File(path).length());
                                mAttachmentDtaList.add(model);
                                mAdapter.setNewData(mAttachmentDtaList);
                                isAttachmentChanged = true;
                            }

                            @Override
                            protected void _onError(String message, int errorType) {
                                ToastUtil.showToast(mContext, 0, "图片无效");
                            }
                        });
            }
            break;

            default:

                break;
        }

    }

    @Override
    public void onBackPressed() {
        compareDatas();
    }

    /**
     * A tap (ACTION_DOWN) outside the focused input, as judged by KeyBoardUtil, closes the
     * keyboard before normal dispatch. Other actions get the same window-then-onTouchEvent
     * dispatch as Activity.dispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();

            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * The name is reduced to its last path part, so a displayName such as "dir/a.png" becomes
     * "a.png" inside parentPath. A missing file is created empty. An existing empty file is
     * deleted but the same File object is still returned.
     */
    private File createAttachmentFile(MailAttachmentViewModel mAttachment, String parentPath) {
        File file = null;
        file = new File(parentPath, new File(String.valueOf(mAttachment.displayName)).getName());
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (file.length() == 0) {
                file.delete();
            }
        }
        return file;
    }


    //内联附件本地路径：仅取文件名部分，保证位于保存目录内
    private String inlineAttachmentPath(String basePath, MailAttachmentViewModel model) {
        // For example, attachmentId 7 and displayName "../x.png" give "7../x.png", whose last part
        // is "x.png". The result is "<basePath>x.png", which stays in the folder. The same model
        // always maps to the same path, which lets the cid↔file swaps match.
        return basePath + new File(model.attachmentId + "" + model.displayName).getName();
    }

    /**
     * Shows the 20 MB limit message with a single close button. The negative button is hidden.
     */
    private void showLog() {
        View motifyView = getLayoutInflater().inflate(R.layout.dialog_mailnotifly_not, null);
        android.app.AlertDialog notDialog = new android.app.AlertDialog.Builder(mContext).create();
        notDialog.setCancelable(true);
        notDialog.setView(motifyView);

        TextView btnClose = (TextView) motifyView.findViewById(R.id.log_close);
        TextView contact = (TextView) motifyView.findViewById(R.id.contact);
        TextView negativeTV = (TextView) motifyView.findViewById(R.id.negative_tv);

        negativeTV.setVisibility(View.GONE);
        contact.setText("附件总大小不能超过20M");
        btnClose.setText("我知道了");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notDialog.dismiss();
            }
        });
        notDialog.show();
    }

    /**
     * Every exit goes through here, so the keyboard is closed and the slide-down exit animation
     * replaces the default one.
     */
    @Override
    public void finish() {
        super.finish();
        KeyBoardUtil.closeKeyboard(this);
        overridePendingTransition(0, R.anim.bottom_out);
    }

}
