/*
 * Composes, edits and sends one email, prefilling recipients, subject, body and attachments from
 * the WriteMailModel in the "writeOption" extra and, optionally, file paths from "filePaths".
 * Startup runs initView, which reads the extras and binds views, then initListener, then initData,
 * which asks the presenter for accounts. Only when queryMailAccountListSucceed has picked the
 * default account does fillDatas run; it branches on writeType to fill the three token fields, the
 * HTML editor and the attachment list. Typing in a token field goes action →
 * presenter.queryAddressList → queryAddressListSuccess, and the send button goes through size and
 * network checks into collectMailDatas and presenter.sendMessage. Back and cancel go through
 * compareDatas, which reads the shared flags isReplyforward, isContentChanged and
 * isAttachmentChanged and may open showCancelDialog to discard or save a draft.
 */
package com.garsavan.spap.mail.ui.write;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.FocusFinder;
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
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.ui.account.detail.MailAccountDetailActivity;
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
import com.garsavan.spap.widget.basetagview.TokenSelectedThenClickListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import rx.Observable;

/*
 * 编写邮件
 */
public class WriteMailActivity extends BaseActivity<WriteMailPresenter> implements WriteMailContract.View, View.OnFocusChangeListener, WriteEditAdapter.OnItemOnClickListener,
        TokenSelectedThenClickListener<MailAddressDBModel> {

    /**
     * Request code used by startForResult, so the caller's onActivityResult sees
     * REQUEST_WRITE_EMAIL; the two result codes below are what setForResult passes to setResult.
     */
    public static final int REQUEST_WRITE_EMAIL = 360;
    public static final int RESULT_WRITE_EMAIL_SUCCESS = 361;
    public static final int RESULT_WRITE_EMAIL_FALIED = 362;

    //相机标识
    public static final int REQUEST_FROM_CAMERA = 1;
    //图片标识
    public static final int REQUEST_FROM_GALLERY = 301;

    private final String FILE_SCHEME = "file://";
    private final String CID_SCHEME = "cid:";

    /**
     * Send button; onClick finds it by R.id.tv_send, and enableSendBtn and onFocusChange keep its
     * alpha (0.5 dimmed, 1.0 full) in step with its enabled state.
     */
    private ImageView tvSend;
    private ImageView bcc_iv;
    private ImageView copy_to_iv;
    private TextView mAccountTv;

    private ImageView mIvAddReceiver;

    /**
     * Suggestion lists under the To, Cc and Bcc fields; at most one is visible at a time, because
     * queryAddressListSuccess hides all three before showing the one for the requested type.
     */
    private RecyclerView mReceiverRv;
    private RecyclerView mCopyToRv;
    private RecyclerView mBccRv;

    /**
     * Adapters for the three suggestion lists, each built over the same mDataList instance and
     * filled through refreshDataList; getKey returns the search key that onItemOnClickListener
     * strips from the field text.
     */
    private WriteEditAdapter mReceiverAdapter;
    private WriteEditAdapter mCopyToAdapter;
    private WriteEditAdapter mBccAdapter;

    private EditText mEtSubject;
    private RecyclerView mAttachmentList;
    private TextView mTvAttachmentNum;
    private LinearLayout mreceptionLL;
    private LinearLayout ccAndBccLayout;
    private MailScrollView scrollView;

    /**
     * Launch options read by getArgument; writeType picks the prefill branch in fillDatas and the
     * wording in showCancelDialog, and mMessage is the baseline compareDatas checks the screen
     * against.
     */
    private WriteMailModel writeMailModel;
    /**
     * Paths passed by startWithAttachment; fillDatas hands them to addFileAttachment, and they
     * stay null when another start method was used, which addFileAttachment ignores.
     */
    private List<String> attachs;

    /**
     * Token fields for To, Cc and Bcc; getObjects gives the committed addresses, while getText
     * also holds typed text not yet turned into a token, which is what enableSendBtn counts.
     */
    private ContactsCompletionBySendView ccvReceiver;
    private ContactsCompletionBySendView ccvCopyTo;
    private ContactsCompletionBySendView ccvBcc;

    //文件大小限制
    private static final int FILE_MAX_SIZE = 20*1024*1024;

    //邮件写作
    private MailWebView mContentWeb;
    /**
     * Sending account. queryMailAccountListSucceed sets it to the account flagged isDefault,
     * fillDatas reads it back from MailSP, and the account popup replaces it, so signature,
     * reply-all filtering, draft saving and sending use whichever value is current.
     */
    private MailAccountViewModel defaultMail;


    /**
     * Opens the composer without waiting for a result; a null model becomes an empty
     * WriteMailModel so the "writeOption" extra is present for getArgument. The context is cast to
     * Activity for the transition, so it must be an Activity.
     */
    public static void start(Context context, WriteMailModel writeMail) {
        Intent intent = new Intent(context, WriteMailActivity.class);
        if (writeMail == null){
            writeMail = new WriteMailModel();
        }
        intent.putExtra("writeOption", writeMail);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Same as start, except the launch goes through startActivityForResult with
     * REQUEST_WRITE_EMAIL, so the caller receives the code set by setForResult.
     */
    public static void startForResult(Context context,WriteMailModel writeMail){
        Intent intent = new Intent(context, WriteMailActivity.class);
        if (writeMail == null){
            writeMail = new WriteMailModel();
        }
        intent.putExtra("writeOption", writeMail);
        ((Activity) context).startActivityForResult(intent,REQUEST_WRITE_EMAIL);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Adds a "filePaths" extra; the list is cast to Serializable, so it must be a serializable
     * List implementation such as ArrayList or the cast throws ClassCastException.
     */
    public static void startWithAttachment(Context context, WriteMailModel writeMailModel, List<String> filePaths) {
        Intent intent = new Intent(context, WriteMailActivity.class);
        if (writeMailModel == null) {
            writeMailModel = new WriteMailModel();
        }
        intent.putExtra("writeOption", writeMailModel);
        intent.putExtra("filePaths", (Serializable) filePaths);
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
     * Reads both extras; it must run before fillDatas, which dereferences writeMailModel and
     * passes attachs to addFileAttachment. The list cast is unchecked.
     */
    private void getArgument(){
        this.writeMailModel = (WriteMailModel)getIntent().getSerializableExtra("writeOption");
        attachs = (List<String>) getIntent().getSerializableExtra("filePaths");
    }

    /**
     * getArgument runs first so the model is ready before any listener fires. mAttachmentList and
     * initRecycler look up the same R.id.mail_attachment_rv, so the GridLayoutManager and
     * WriteMailAdapter that initRecycler sets last are what the view ends up using.
     */
    @Override
    protected void initView() {
        super.initView();
        getArgument();
        mAccountTv = findViewById(R.id.account_tv);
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

        //附件
        mAttachmentList = findViewById(R.id.mail_attachment_rv);
        mAttachmentList.setLayoutManager(new LinearLayoutManager(this));
        mReciverAdapter = new MailContactAdapter(this);
        mAttachmentList.setAdapter(mReciverAdapter);
        // Cancel goes through the same unsaved-change check as the back key.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            compareDatas();
        });
        // The numbers 2 and 3 match the Cc and Bcc branches of setAddressee, which receives them
        // back as "type" in the result bundle; the add-receiver icon uses 1 in onClick.
        findViewById(R.id.copy_to_iv).setOnClickListener(v -> {
            SelectEmailContactsActivity.start(WriteMailActivity.this, 2);
        });
        findViewById(R.id.bcc_iv).setOnClickListener(v -> {
            SelectEmailContactsActivity.start(WriteMailActivity.this, 3);
        });
        initRecycler();
        // Only the alpha is set here; the button keeps its enabled state until enableSendBtn or
        // onFocusChange first runs.
        tvSend.setAlpha(0.5f);
    }


    @Override
    protected void initListener() {
        super.initListener();
        tvSend.setOnClickListener(this);
        mAccountTv.setOnClickListener(this);
        mIvAddReceiver.setOnClickListener(this);
        mreceptionLL.setOnClickListener(this);
        ccvCopyTo.setOnFocusChangeListener(this);
        ccvBcc.setOnFocusChangeListener(this);
        ccvReceiver.setOnFocusChangeListener(this);
        mTvAttachmentNum.setOnClickListener(this);
        // Each edit re-evaluates the send button and runs a contact lookup for field type 1;
        // unlike the Cc and Bcc watchers below it leaves isAttachmentChanged alone, and
        // compareDatas checks To by comparing address lists instead.
        ccvReceiver.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                enableSendBtn();
                action(1, s);
            }
        });
        // Edits in Cc (type 2) and Bcc (type 3) also set isAttachmentChanged; for Bcc this is the
        // only way a change reaches compareDatas, which compares To and Cc lists but not Bcc.
        ccvCopyTo.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                enableSendBtn();
                action(2, s);
                isAttachmentChanged = true;
            }
        });
        ccvBcc.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                enableSendBtn();
                action(3, s);
                isAttachmentChanged = true;
            }
        });
        // Subject edits set isAttachmentChanged as well, so the flag stands for edits of any kind;
        // compareDatas separately compares a non-empty subject with the original.
        mEtSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isAttachmentChanged = true;
            }
        });
        // With SelectThenClick a first tap selects a token and a second tap calls
        // onSelectedThenClick with the mode registered below (1 To, 2 Cc, 3 Bcc), which opens the
        // address detail screen.
        ccvReceiver.setTokenClickStyle(TokenCompleteBySendTextView.TokenClickStyle.SelectThenClick);
        ccvCopyTo.setTokenClickStyle(TokenCompleteBySendTextView.TokenClickStyle.SelectThenClick);
        ccvBcc.setTokenClickStyle(TokenCompleteBySendTextView.TokenClickStyle.SelectThenClick);
        ccvReceiver.setSelectedThenClickListener(1, this);
        ccvCopyTo.setSelectedThenClickListener(2, this);
        ccvBcc.setSelectedThenClickListener(3, this);

        // Applied per view; setAddressee additionally checks a field's tokens by address before
        // adding contacts picked on the contacts screen.
        ccvReceiver.allowDuplicates(false);
        ccvCopyTo.allowDuplicates(false);
        ccvBcc.allowDuplicates(false);
        // While the editor has focus, each change in the web view's height scrolls the outer
        // scroll view by the same amount. Example: heights 800 then 860 scroll by 60, and a drop
        // to 820 scrolls by -40. The first measurement, with lastHeight still 0, is only recorded.
        mContentWeb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = 0;
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (!mContentWeb.isFocused())
                    return;
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int height = mContentWeb.getHeight();
                if (lastHeight != 0) {
                    scrollView.scrollBy(0, height - lastHeight);
                }
                lastHeight = height;
            }
        });
    }

    /**
     * initLoadingView runs before the account query so showLoading and hideLoading have a dialog
     * once fillDatas starts downloads. The query answers in queryMailAccountListSucceed, which
     * fills the form.
     */
    @Override
    protected void initData() {
        super.initData();
        initLoadingView();
        mPresenter.queryMailAccountList();

        // Clears isAttachmentChanged once more 1200 ms after start, so a flag set by the text
        // watchers in that window, such as from prefilled fields, is not counted as a user edit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAttachmentChanged = false;
            }
        },1200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.account_tv:
                // Set before showSwitchPopWindow so the setSwitch call at its end draws the up
                // arrow; the popup's dismiss listener sets it back to false.
                isCheckAccount = true;
                showSwitchPopWindow();
                break;
            case R.id.tv_send:
                // Moving focus to the subject takes it off the token fields. The three lists read
                // here only gate the block; collectMailDatas reads getObjects again after
                // handleDone has run on any field that is not collapsed.
                mEtSubject.requestFocus();
                List<MailAddressDBModel> toList = ccvReceiver.getObjects();
                List<MailAddressDBModel> copyList = ccvCopyTo.getObjects();
                List<MailAddressDBModel> bccList = ccvBcc.getObjects();
                if (!toList.isEmpty() || !copyList.isEmpty() || !bccList.isEmpty()) {
                    if (!ccvReceiver.isCollapse()) {
                        ccvReceiver.handleDone();
                    }
                    if (!ccvCopyTo.isCollapse()) {
                        ccvCopyTo.handleDone();
                    }
                    if (!ccvBcc.isCollapse()) {
                        ccvBcc.handleDone();
                    }
                    // The limit is 20*1024*1024 = 20,971,520 bytes; above it showLog explains and
                    // nothing is sent. Otherwise a confirm dialog appears only when a network is
                    // available but is not Wi-Fi, e.g. mobile data; on Wi-Fi, or with no network
                    // at all, collectMailDatas runs at once.
                    if(mAdapter.getAttachmentSize() > FILE_MAX_SIZE){
                        showLog();
                    } else if (!NetworkUtil.isWifi(SpapApplication.getContext()) && NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
                        showConfirmNetDialog();
                    } else {
                        collectMailDatas();
                    }
                }
                break;
            //添加收件人
            case R.id.add_mail_receiver_iv:
                SelectEmailContactsActivity.start(WriteMailActivity.this, 1);
                break;
            case R.id.reception_ll:
                showCcAndBcc();
                break;
            case R.id.attachment_number_tv:
                showBottomDialog();
                break;
        }
    }

    /**
     * Arrow state for the account selector: true draws the up arrow while the popup is open.
     */
    private boolean isCheckAccount;


    /**
     * 切换箭头向上/向下
     */
    private void setSwitch() {
        // setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
        // size first; the fourth argument puts the arrow below the account text, with 4 px
        // padding.
        Drawable drawable = mContext.getResources().getDrawable(isCheckAccount ? R.drawable.ic_mail_switch_up : R.drawable.ic_mail_switch_down);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mAccountTv.setCompoundDrawables(null,null,null,drawable);
        mAccountTv.setCompoundDrawablePadding(4);
    }

    /**
     * Finishes at once when nothing changed, otherwise opens showCancelDialog. Checks run in
     * order: reply/forward shortcut, subject, editor content, To list, Cc list, then
     * isAttachmentChanged. For WRITE type the baseline is the empty message that fillDatas
     * installed, so any non-empty subject or any To token counts as a change.
     */
    private void compareDatas() {
        //页面传过来的邮件数据
        mContentWeb.requestFocus();
        // A missing message becomes an empty one, so the checks below see a null subject and null
        // lists, which the list loops treat as empty.
        MailMessageViewModel mail = writeMailModel.mMessage;
        if (mail == null) {
            mail = new MailMessageViewModel();
        }
        //界面上的数据
        String subject = mEtSubject.getText().toString();
        // For reply, reply-all and forward the prefilled recipients and subject are not compared;
        // only the two flags decide, so with neither set the screen closes without asking.
        if(isReplyforward){
            if(!isAttachmentChanged && !isContentChanged){
                finish();
                return;
            }
        }
        // An empty subject skips this check. Example: original "Report" and field "Re: Report"
        // differ and open the dialog; a field cleared to "" falls through to the next check.
        if (!TextUtils.isEmpty(subject)) {
            if (!subject.equals(mail.subject)) {
                showCancelDialog();
                return;
            }
        }
        if(isContentChanged){
            showCancelDialog();
            return;
        }
        //页面传过来的收件人
        List<MailAddressDBModel> toList = mail.toList;
        List<String> mailAccountList = new ArrayList<>();
        if (toList!=null) {
            for (MailAddressDBModel addressDBModel : toList) {
                mailAccountList.add(addressDBModel.realmGet$mailAccount());
            }
        }
        //界面上的收件人
        List<MailAddressDBModel> objects = ccvReceiver.getObjects();
        // The To addresses on screen are compared with the original's by isEqualCollection, which
        // ignores order but counts repeats: [a, b] against [b, a] is equal, [a, a] against [a] is
        // not.
        List<String> stringList = new ArrayList<>();
        for (MailAddressDBModel addressDBModel : objects) {
            stringList.add(addressDBModel.realmGet$mailAccount());
        }
        //比较获取相同、不同的数据
        if (!CollectionUtils.isEqualCollection(stringList, mailAccountList)) {
            showCancelDialog();
            return;
        }

        //页面传过来的抄送人
        List<MailAddressDBModel> ccList = mail.ccList;
        List<String> mailCcList = new ArrayList<>();
        if(ccList != null){
            for (MailAddressDBModel addressDBModel : ccList) {
                mailCcList.add(addressDBModel.realmGet$mailAccount());
            }
        }
        //界面上的抄送人
        List<MailAddressDBModel> objectsCcList = ccvCopyTo.getObjects();
        List<String> objectsCcStringList = new ArrayList<>();
        for (MailAddressDBModel addressDBModel : objectsCcList) {
            objectsCcStringList.add(addressDBModel.realmGet$mailAccount());
        }
        //比较获取相同、不同的数据
        if (!CollectionUtils.isEqualCollection(objectsCcStringList, mailCcList)) {
            showCancelDialog();
            return;
        }

        // Catches the remaining edits: attachments added or removed, and Cc, Bcc or subject typing
        // after the startup reset.
        if(isAttachmentChanged){
            showCancelDialog();
            return;
        }
        finish();
    }


    /**
     * Expanding Cc/Bcc first moves focus to the Cc field. Titles differ by writeType, and OUTBOX
     * has none, but every branch adds two items, so position 0 discards and finishes and position
     * 1 saves. With writeMailModel null no dialog opens and the screen stays.
     */
    private void showCancelDialog() {
        showCcAndBcc();
        List<String> items = new ArrayList<>();
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, items);
        if (writeMailModel != null) {
            if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_DRAFT) {
                bottomPopupDialog.setTitleText("草稿内容已变更，是否保存修改");
                items.add("放弃修改");
                items.add("保存修改");
            } else if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_OUTBOX) {
                items.add("放弃修改");
                items.add("保存到草稿箱");
            } else if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_WRITE) {
                bottomPopupDialog.setTitleText("邮件未发送，是否保存到草稿箱");
                items.add("删除草稿");
                items.add("保存草稿");
            } else {
                bottomPopupDialog.setTitleText("邮件未发送，是否保存到草稿箱");
                items.add("删除草稿");
                items.add("保存草稿");
            }
            //设置第一项为红色
            bottomPopupDialog.setRedPosition(0);
            bottomPopupDialog.show();
            bottomPopupDialog.showCancelBtn(true);
            bottomPopupDialog.setOnItemClickListener((view, position) -> {
                if (position == 0) {
                    finish();
                } else if (position == 1) {
                    // Saving is refused above the same 20,971,520-byte limit used for sending;
                    // otherwise the presenter answers through saveDraftSucceed or saveDraftFailed,
                    // and both finish the screen.
                    if (mAdapter.getAttachmentSize() > FILE_MAX_SIZE) {
                        showLog();
                    } else {
                        List<MailAddressDBModel> toList = ccvReceiver.getObjects();
                        List<MailAddressDBModel> copyList = ccvCopyTo.getObjects();
                        List<MailAddressDBModel> bccList = ccvBcc.getObjects();
                        String content = mContentWeb.getHtml();
                        String subject = mEtSubject.getText().toString();
                        long time = System.currentTimeMillis();
                        // Passes the original message from writeMailModel together with the
                        // current fields, editor HTML, adapter attachments and the current time in
                        // milliseconds.
                        mPresenter.saveMailMessageToDraftBox(defaultMail, writeMailModel.getMessage(), subject, toList, copyList,
                                bccList, content, mAdapter.getData(), time);
                    }
                }
            });
        }
    }

    /**
     * The screen closes on failure as well; only success posts the list refresh event.
     */
    @Override
    public void saveDraftFailed() {
        finish();
    }

    @Override
    public void saveDraftSucceed() {
        // Posts true under "event_refresh_mail_base_box_list" to RxBus subscribers of that key
        // before closing.
        RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
        finish();
    }

    /**
     * Stores the accounts in MailSP first, because fillDatas reads them back from there. With no
     * accounts it shows a toast and calls finish(), which only schedules closing, so the rest of
     * the method, including fillDatas, still runs.
     */
    @Override
    public void queryMailAccountListSucceed(List<MailAccountViewModel> mailAccountList) {
        mAccountData = mailAccountList;
        MailSP.getInstance().setEmailAccountSettings(mAccountData);
        if (mAccountData.size() == 0) {
            ToastUtil.showToast("没有邮件账号请添加账号");
            finish();
        }
        // The account switcher is enabled only with more than one account and only for DRAFT or
        // WRITE; otherwise it is disabled, and with a single account the arrow is removed.
        if (mAccountData != null && mAccountData.size() > 1) {
            if(writeMailModel != null && (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_DRAFT ||
                    writeMailModel.writeType == WriteMailModel.WRITE_TYPE_WRITE)){
                setSwitch();
                mAccountTv.setEnabled(true);
            }else {
                mAccountTv.setEnabled(false);
            }
        } else {
            mAccountTv.setCompoundDrawables(null,null,null,null);
            mAccountTv.setEnabled(false);
        }
        // The loop does not stop at the first match, so if several accounts are flagged isDefault
        // the last becomes defaultMail; if none is, defaultMail keeps its earlier value.
        if (mAccountData!=null) {
            //设置默认邮箱
            for (int i = 0; i < mAccountData.size(); i++){
                MailAccountViewModel account = mAccountData.get(i);
                if(account.isDefault){
                    defaultMail = account;
                    MailSP.getInstance().setEmailAccountSetting(defaultMail);
                    mAccountTv.setText(account.mailboxName);
                }
            }
        }
        // fillDatas runs only after accounts are known, since it needs defaultMail for the
        // signature and reply-all filtering; the flag is cleared right after because filling
        // fields triggers the watchers.
        fillDatas();
        isAttachmentChanged = false;
    }

    private void initRecycler() {
        // Two-column grid with nested scrolling off, so the list moves with the outer
        // MailScrollView instead of scrolling on its own.
        RecyclerView contentRecycler = findViewById(R.id.mail_attachment_rv);
        contentRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        contentRecycler.setNestedScrollingEnabled(false);
        contentRecycler.setHasFixedSize(true);
        mAdapter = new WriteMailAdapter(this,mAttachmentDtaList);
        mAdapter.setOnClickListener(new WriteMailAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(WriteMailAdapter adapter, View view, int position, MailAttachmentViewModel item) {
                // Only the delete icon reacts: the item leaves mAttachmentDtaList and the whole
                // list is pushed back into the adapter, which the count listener below then
                // reflects.
                if (view.getId() == R.id.write_delete_attachment_iv) {
                    isAttachmentChanged = true;
                    mAttachmentDtaList.remove(position);
                    adapter.setNewData(mAttachmentDtaList);
                    for (MailAttachmentViewModel mailAttachmentViewModel : mAttachmentDtaList) {
                        mAttachmentSize += mailAttachmentViewModel.attachmentSize;
                    }
                }
            }

            @Override
            public void onFooterClickListener(View view) {
                showBottomDialog();
            }
        });
        contentRecycler.setAdapter(mAdapter);
        mAdapter.setOnAttachmentChangeListener(new WriteMailAdapter.OnAttachmentChangeListener() {
            @Override
            public void onCountChanged(int count) {
                // With count 0 the text is cleared but the view keeps its visibility, so it stays
                // tappable for showBottomDialog.
                if(count > 0){
                    mTvAttachmentNum.setVisibility(View.VISIBLE);
                    mTvAttachmentNum.setText(String.valueOf(count));
                }else {
                  mTvAttachmentNum.setText("");
                }
            }
        });
    }


    /**
     * Reads accounts and defaultMail back from MailSP, just written by
     * queryMailAccountListSucceed, then fills the screen per writeType. The DRAFT, REPLY_ALL,
     * REEDIT and OUTBOX branches iterate the message's lists directly, so those lists must not be
     * null there.
     */
    private void fillDatas() {
        mAccountData = MailSP.getInstance().getEmailAccountSettings();
        defaultMail = MailSP.getInstance().getEmailAccountSetting();
        int type = writeMailModel.writeType;
        MailMessageViewModel message = writeMailModel.getMessage();
        // An empty sender list gets a placeholder address so sender.get(0) in the reply and
        // forward branches has an element.
        List<MailAddressDBModel> sender = message.sender;
        if(EmptyUtil.isEmpty(sender)){
            sender = new ArrayList<>();
            MailAddressDBModel addressDBModel = new MailAddressDBModel();
            addressDBModel.realmSet$mailAccount("unknown@unknown.com");
            addressDBModel.realmSet$displayName("unknown");
            sender.add(addressDBModel);
        }
        List<MailAddressDBModel> ccList = message.ccList;
        List<MailAddressDBModel> toList = message.toList;
        List<MailAddressDBModel> bccList = message.bccList;
        // Any Cc or Bcc in the source message opens the Cc/Bcc area up front, which also moves
        // focus to the Cc field.
        if(EmptyUtil.isNotEmpty(bccList) || EmptyUtil.isNotEmpty(ccList)){
            showCcAndBcc();
        }
        // finish() only schedules closing; the switch below still runs.
        if (EmptyUtil.isEmpty(defaultMail) || EmptyUtil.isEmpty(defaultMail.mailboxName)) {
            ToastUtil.showToast("没有邮件账号请添加账号");
            finish();
        }
        switch (type) {
            // New mail prefills only To. The body is the HTML wrapper around five line-feed units
            // followed by the account signature, whose newlines become <br/>.
            case WriteMailModel.WRITE_TYPE_WRITE:
                if (EmptyUtil.isNotEmpty(toList)) {
                    for (MailAddressDBModel model : toList) {
                        ccvReceiver.addObject(model);
                    }
                }
                String htmlStart = WebViewUtil.getHtmlStart();
                String htmlEnd = WebViewUtil.getHtmlEnd();
                String feedCode = WebViewUtil.getLineFeedCode(5);
                String signature = MailSP.getInstance().getEmaliSignature(defaultMail);
                signature = signature.replaceAll("\n", "<br/>");
                mContentWeb.setHtml(htmlStart + feedCode + signature + htmlEnd);
                break;
            case WriteMailModel.WRITE_TYPE_DRAFT:
                //草稿箱
                if (ccList.size() + bccList.size() > 1){
                    showCcAndBccNotFouce();
                }
                for (MailAddressDBModel model : ccList) {
                    ccvCopyTo.addObject(model);
                }
                for (MailAddressDBModel model: toList) {
                    ccvReceiver.addObject(model);
                }
                for (MailAddressDBModel model : bccList) {
                    ccvBcc.addObject(model);
                }
                mEtSubject.setText(message.subject);
                mContentWeb.setHtml(message.htmlContent);
                break;
            // Replying to a message in a sent folder addresses its first To recipient; otherwise
            // it addresses the first sender, possibly the placeholder.
            case WriteMailModel.WRITE_TYPE_REPLY://回复单封邮件
                isReplyforward = true;
                if (MailUtil.isSent(message.folderName)) {
                    ccvReceiver.addObject(toList.get(0));
                } else {
                    ccvReceiver.addObject(sender.get(0));
                }
                mEtSubject.setText(String.format(getString(R.string.reply_format), message.subject));
                setReplyHtml(message, sender.get(0));
                break;
            // From a sent folder every original To address becomes To; otherwise the sender
            // becomes To and original To addresses go to Cc, except one equal to the current
            // account's mailboxName. Original Cc addresses are then added to Cc.
            case WriteMailModel.WRITE_TYPE_REPLY_ALL://回复全部
                isReplyforward = true;
                if (MailUtil.isSent(message.folderName)) {
                    for (MailAddressDBModel model : toList) {
                        ccvReceiver.addObject(model);
                    }
                } else {
                    ccvReceiver.addObject(sender.get(0));
                    for (MailAddressDBModel model : toList) {
                        if (!model.realmGet$mailAccount().equals(defaultMail.mailboxName)) {
                            ccvCopyTo.addObject(model);
                        }
                    }
                }
                for (MailAddressDBModel model : ccList) {
                    ccvCopyTo.addObject(model);
                }
                mEtSubject.setText(String.format(getString(R.string.reply_format), message.subject));
                showCcAndBcc();
                for (MailAddressDBModel model : ccList) {
                    ccvCopyTo.addObject(model);
                }
                setReplyHtml(message, sender.get(0));
                break;
            // Forwarding sets no recipients; setForwardHtml builds the quoted body and adds the
            // original's non-inline attachments, which is why the loop after the switch skips them
            // for this type.
            case WriteMailModel.WRITE_TYPE_FORWARD://转发邮件
                isReplyforward = true;
                mEtSubject.setText(String.format(getString(R.string.forward_format), message.subject));
                setForwardHtml(message, sender.get(0), defaultMail);
                break;
            case WriteMailModel.WRITE_TYPE_REEDIT:
                String content = message.htmlContent;
                showCcAndBcc();
                for (MailAddressDBModel model : toList) {
                    ccvReceiver.addObject(model);
                }
                for (MailAddressDBModel model : ccList) {
                    ccvCopyTo.addObject(model);
                }
                for (MailAddressDBModel model : bccList) {
                    ccvBcc.addObject(model);
                }
                if (message != null && EmptyUtil.isNotEmpty(message.attachmentModels)){
                    String mailInlineFileUrl = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
                    List<MailAttachmentViewModel> localViewModels = new ArrayList<>();
                    List<MailAttachmentViewModel> netViewModels = new ArrayList<>();
                    for (MailAttachmentViewModel attachment : message.attachmentModels) {
                        if (attachment.inlineAttachment) {
                            attachment.displayName = inlineFileName(attachment.displayName);
                            String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                            attachment.path = mailAttachmentPath;
                            attachment.inlineAttachment = true;
                            // Images not yet on disk go to localViewModels and are downloaded only
                            // when MailManager reports IMAP; files already present need nothing
                            // more.
                            File mailAttachmentFile = new File(mailAttachmentPath);
                            content = content.replaceAll("cid:" + attachment.contentId, "file://" + mailAttachmentPath);
                            //图片不存在
                            if (!mailAttachmentFile.exists()) {
                                localViewModels.add(attachment);
                            } else {
                                netViewModels.add(attachment);
                            }
                        }
                    }
                    //下载回来的附件
                    if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(localViewModels)){
                        showLoading();
                        // On success the downloaded items get the same path rule, and the current
                        // editor HTML is rewritten and set again; on failure only the loading
                        // dialog is closed.
                        mPresenter.downloadAttachment(String.valueOf(message.uid), message.folderName, mailInlineFileUrl, localViewModels, new MailListener<List<MailAttachmentViewModel>>(){
                            @Override
                            public void onSucceed(List<MailAttachmentViewModel> attachmentViewModels) {
                                hideLoading();
                                if (EmptyUtil.isNotEmpty(attachmentViewModels)){
                                    String html = mContentWeb.getHtml();
                                    for (MailAttachmentViewModel attachment : attachmentViewModels) {
                                        attachment.displayName = inlineFileName(attachment.displayName);
                                        String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                                        attachment.path = mailAttachmentPath;
                                        attachment.inlineAttachment = true;
                                        html = html.replaceAll("cid:" + attachment.contentId, "file://" + mailAttachmentPath);
                                    }
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e1) {
                                        e1.printStackTrace();
                                    }
                                    mContentWeb.setHtml(html);
                                }
                            }
                            @Override
                            public void onFailed(Exception error) {
                                hideLoading();
                            }
                        },true);
                    }
                }

                // Non-inline attachments with a path join the visible list; inline ones go to
                // mAttachmentcontentList, from which collectMailDatas re-embeds those still
                // referenced in the HTML. An exception here is swallowed, keeping whatever was
                // added so far.
                try {
                    if (EmptyUtil.isNotEmpty(message.attachmentModels)) {
                        for (MailAttachmentViewModel fileText : message.attachmentModels) {
                            if (!fileText.inlineAttachment && !TextUtils.isEmpty(fileText.path)) {
                                mAttachmentDtaList.add(fileText);
                                continue;
                            }
                            //暗拷贝的附件
                            if (fileText.inlineAttachment) {
                                mAttachmentcontentList.add(fileText);
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                    }
                } catch (Exception e) {
                }
                mEtSubject.setText(message.subject);
                mContentWeb.setHtml(content);
                break;

            // Outbox messages restore recipients, attachments and the stored HTML as they are,
            // without the inline image rewrite done for REEDIT.
            case WriteMailModel.WRITE_TYPE_OUTBOX:
                showCcAndBcc();
                String moreContent = message.htmlContent;
                for (MailAddressDBModel model : toList) {
                    ccvReceiver.addObject(model);
                }
                for (MailAddressDBModel model : ccList) {
                    ccvCopyTo.addObject(model);
                }
                for (MailAddressDBModel model : bccList) {
                    ccvBcc.addObject(model);
                }
                try {
                    if (EmptyUtil.isNotEmpty(message.attachmentModels)) {
                        for (MailAttachmentViewModel fileText : message.attachmentModels) {
                            if (!fileText.inlineAttachment && !TextUtils.isEmpty(fileText.path)) {
                                mAttachmentDtaList.add(fileText);
                                continue;
                            }
                            //暗拷贝的附件
                            if (fileText.inlineAttachment) {
                                mAttachmentcontentList.add(fileText);
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                    }
                } catch (Exception e) {
                }
                mEtSubject.setText(message.subject);
                mContentWeb.setHtml(moreContent);
                break;
        }

        try {
            // REEDIT and OUTBOX split their attachments above. For the other types non-inline
            // attachments with a path are shown, except for FORWARD, where setForwardHtml added
            // them; inline ones are kept for re-embedding. The intent's extra file paths are added
            // last.
            if (type != WriteMailModel.WRITE_TYPE_REEDIT && type != WriteMailModel.WRITE_TYPE_OUTBOX && EmptyUtil.isNotEmpty(message.attachmentModels)) {
                for (MailAttachmentViewModel fileText : message.attachmentModels) {
                    if (type != WriteMailModel.WRITE_TYPE_FORWARD && !fileText.inlineAttachment && !TextUtils.isEmpty(fileText.path)) {
                        mAttachmentDtaList.add(fileText);
                        continue;
                    }
                    //暗拷贝的附件
                    if (fileText.inlineAttachment) {
                        mAttachmentcontentList.add(fileText);
                    }
                }
                mAdapter.setNewData(mAttachmentDtaList);
            }
            addFileAttachment(attachs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered only after the editor has been filled here; isContentChanged is what
        // compareDatas reads for edits to the body.
        mContentWeb.setOnTextChangeListener(newHtml ->{
            isContentChanged = true;
        });
        // New mail gets an empty baseline, so compareDatas treats any subject or To token as a
        // change instead of matching the launch values.
        if (type == WriteMailModel.WRITE_TYPE_WRITE){
            writeMailModel.mMessage = new MailMessageViewModel();
        }
    }

    /**
     * collectMailDatas already calls finish() after handing the mail to the presenter; this
     * callback sets RESULT_WRITE_EMAIL_SUCCESS, posts the list refresh event and calls finish()
     * again.
     */
    @Override
    public void sendMessageSucceed() {
        setForResult(true,-1,"");
        RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
        finish();
    }

    /**
     * Two literal server messages are treated as login failures and reported through the
     * "event_account_verify_error" event instead of a toast; errorMsg must not be null, as
     * contains is called on it. The screen closes either way.
     */
    @Override
    public void sendMessageFailed(int errorCode,String errorMsg) {
        if (errorMsg.contains("An account or password error.") || errorMsg.contains("[NO, LOGIN failed. Invalid login/password.]")) {
            RxBus.getInstance().post("event_account_verify_error", null);
        } else {
            ToastUtil.showToast("发送失败");
        }
        finish();
    }

    private MailContactAdapter mReciverAdapter;
    private WriteMailAdapter mAdapter;
    /**
     * Backing list handed to all three suggestion adapters at construction.
     */
    private List<MailContactDBModel> mDataList = new ArrayList<>();
    /**
     * Attachments to send and show: mAdapter displays it after each setNewData, and
     * collectMailDatas appends re-embedded inline images to it and checks every path before
     * sending.
     */
    private List<MailAttachmentViewModel> mAttachmentDtaList = new ArrayList<>();
    private List<MailAttachmentViewModel> mAttachmentcontentList = new ArrayList<>();

    /**
     * Replaces the typed search key at the end of the field with a token. Example: trimmed text
     * "alice, bo" (9 chars) with key "bo" deletes 7 to 9 and adds the chosen contact; a key longer
     * than the text clamps start to 0. The range comes from the trimmed length, so trailing spaces
     * shift it.
     */
    @Override
    public void onItemOnClickListener(int type, MailContactDBModel model, int position) {
        MailAddressDBModel address = new MailAddressDBModel(model.realmGet$email(), model.realmGet$name());
        if (type == 1) {
            String receiverStr = ccvReceiver.getText().toString().trim();
            int start = receiverStr.length() - mReceiverAdapter.getKey().length();
            ccvReceiver.getText().delete(start >= 0 ? start : 0, receiverStr.length());
            ccvReceiver.addObject(address);
        } else if (type == 2) {
            String capyStr = ccvCopyTo.getText().toString().trim();
            int start = capyStr.length() - mCopyToAdapter.getKey().length();
            ccvCopyTo.getText().delete(start >= 0 ? start : 0, capyStr.length());
            ccvCopyTo.addObject(address);
        } else if (type == 3) {
            String bccStr = ccvBcc.getText().toString().trim();
            int start = bccStr.length() - mBccAdapter.getKey().length();
            ccvBcc.getText().delete(start >= 0 ? start : 0, bccStr.length());
            ccvBcc.addObject(address);
        }
        mReceiverRv.setVisibility(View.GONE);
        mCopyToRv.setVisibility(View.GONE);
        mBccRv.setVisibility(View.GONE);
    }

    //选中后再点击标签：查看该邮箱账号详情
    @Override
    public void onSelectedThenClick(int mode, MailAddressDBModel token) {
        // Mode 1 maps to To, 2 to Cc and any other value to Bcc; the token's index in that field
        // is passed to the detail screen with the WRITEMAIL flag.
        ContactsCompletionBySendView view = mode == 1 ? ccvReceiver : mode == 2 ? ccvCopyTo : ccvBcc;
        MailAccountDetailActivity.start(this, mode, view.getObjects().indexOf(token), token, MailAccountDetailActivity.WRITEMAIL);
    }

    /**
     * Hides all three lists, then shows only the one for type 1, 2 or 3 and gives it the key and
     * results; any other type leaves all hidden.
     */
    @Override
    public void queryAddressListSuccess(int type, String searchKey, List<MailContactDBModel> dataList) {
        mReceiverRv.setVisibility(View.GONE);
        mCopyToRv.setVisibility(View.GONE);
        mBccRv.setVisibility(View.GONE);
        if (type == 1) {
            mReceiverRv.setVisibility(View.VISIBLE);
            mReceiverAdapter.refreshDataList(type, searchKey, dataList);

        } else if (type == 2) {
            mCopyToRv.setVisibility(View.VISIBLE);
            mCopyToAdapter.refreshDataList(type, searchKey, dataList);

        } else if (type == 3) {
            mBccRv.setVisibility(View.VISIBLE);
            mBccAdapter.refreshDataList(type, searchKey, dataList);
        }
    }

    @Override
    public void queryAddressListFailed(int type, String key) {
        mReceiverRv.setVisibility(View.GONE);
        mCopyToRv.setVisibility(View.GONE);
        mBccRv.setVisibility(View.GONE);
    }

    /**
     * Created by initLoadingView from initData; the two methods below do nothing while it is null
     * or once the activity is destroyed.
     */
    private CustomLoadingDialog mLoadingDialog = null;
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
     * Starts empty and is replaced by queryMailAccountListSucceed and again from MailSP in
     * fillDatas; the popup adapter and the send check in collectMailDatas read it.
     */
    private List<MailAccountViewModel> mAccountData = new ArrayList<>();
    /**
     * 账号切换
     */
    private void showSwitchPopWindow() {
        // Drop-down list of accounts below the account text. On API 24 the height is set to the
        // space below that view: screen height 1920 with the view's bottom at 200 gives 1720.
        // Picking an item clears isDefault on every account, sets it on the chosen one and stores
        // that one in MailSP as the sending account.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_mail_write_account_list,null,false);
        RecyclerView recyclerView = popView.findViewById(R.id.account_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        WriteAccountListAdapter adapter = new WriteAccountListAdapter(R.layout.item_pop_mail_account,mAccountData);
        recyclerView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        if (android.os.Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            mAccountTv.getGlobalVisibleRect(rect);
            int h = mAccountTv.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
        }
        popupWindow.setContentView(popView);
        popupWindow.showAsDropDown(mAccountTv);
        // A transparent area inside the popup layout dismisses it, and the dismiss listener turns
        // the arrow back down.
        View view = popView.findViewById(R.id.view_transparent);
        view.setOnClickListener(view1 -> popupWindow.dismiss());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                defaultMail.isDefault = false;
                for (int i = 0; i < mAccountData.size(); i++){
                    mAccountData.get(i).isDefault = false;
                }
                mAccountData.get(position).isDefault = true;
                MailAccountViewModel account = mAccountData.get(position);
                mAccountTv.setText(account.mailboxName);
                defaultMail = account;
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
     * Reached from the send path when the connection is not Wi-Fi; confirm continues with
     * collectMailDatas, cancel only closes the dialog.
     */
    private void showConfirmNetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View netDialog = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_net_send_email, null);
        builder.setView(netDialog);
        final AlertDialog dialog = builder.create();
        View confirm = netDialog.findViewById(R.id.tv_confirm);
        View cancel = netDialog.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            collectMailDatas();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Swaps the collapsed row for the Cc/Bcc area and focuses the Cc field, which onFocusChange
     * then handles; showCcAndBccNotFouce does the same without taking focus.
     */
    private void showCcAndBcc() {
        //设置焦点显示键盘
        ccvCopyTo.setFocusable(true);
        ccvCopyTo.setFocusableInTouchMode(true);
        ccvCopyTo.requestFocus();
        ccAndBccLayout.setVisibility(View.VISIBLE);
        mreceptionLL.setVisibility(View.GONE);
    }

    private void hideCcAndBcc() {
        ccAndBccLayout.setVisibility(View.GONE);
        mreceptionLL.setVisibility(View.VISIBLE);
    }

    private void showCcAndBccNotFouce(){
        ccAndBccLayout.setVisibility(View.VISIBLE);
        mreceptionLL.setVisibility(View.GONE);
    }


    /**
     * Counts raw text, including text not yet turned into tokens, so one typed character enables
     * sending. onFocusChange for Cc uses token counts instead, and a later call here can override
     * that.
     */
    private void enableSendBtn() {
        int count = ccvReceiver.getText().toString().length() + ccvCopyTo.getText().toString().length()
                + ccvBcc.getText().toString().length();
        if (count > 0) {
            tvSend.setEnabled(true);
            tvSend.setAlpha(1.0f);
        } else {
            tvSend.setEnabled(false);
            tvSend.setAlpha(0.5f);
        }
    }

    /**
     * Builds the lookup key for field type 1, 2 or 3 by trimming, then StringUtil.removeBlanks and
     * removeDots with ','; only a non-empty key reaches the presenter, otherwise all suggestion
     * lists are hidden.
     */
    private void action(int type, Editable s) {
        String content = s.toString().trim();
        if (!TextUtils.isEmpty(content)) {
            String receiverKey = StringUtil.removeBlanks(content);
            receiverKey = StringUtil.removeDots(receiverKey, ',');
            if (!TextUtils.isEmpty(receiverKey)) {
                mPresenter.queryAddressList(type, receiverKey);
            } else {
                mReceiverRv.setVisibility(View.GONE);
                mCopyToRv.setVisibility(View.GONE);
                mBccRv.setVisibility(View.GONE);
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

    /**
     * Each field shows its add-contact icon only while focused. When Cc or Bcc changes focus and
     * neither holds focus afterwards, the area collapses if both have no tokens.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.receiver_ccv:
                mIvAddReceiver.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            case R.id.copy_to_ccv:
                copy_to_iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                // For Cc the send button first follows the token count; when Cc gains focus,
                // enableSendBtn runs afterwards and sets it by text length.
                int count = ccvReceiver.getObjects().size() + ccvCopyTo.getObjects().size() + ccvBcc.getObjects().size();
                if (count > 0) {
                    tvSend.setEnabled(true);
                    tvSend.setAlpha(1.0f);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setAlpha(0.5f);
                }

                if (ccvCopyTo.hasFocus() || ccvBcc.hasFocus()){
                    //不处理
                }else{//未获得焦点
                    if(EmptyUtil.isAllEmpty(ccvCopyTo.getObjects(), ccvBcc.getObjects())){//抄送人和密送人都为空时，隐藏抄送人和密送人布局
                        hideCcAndBcc();
                    }
                }
                if (hasFocus){
                    enableSendBtn();
                }
                break;
            case R.id.bcc_ccv:
                bcc_iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (ccvCopyTo.hasFocus() || ccvBcc.hasFocus()){
                    //不处理
                }else{//未获得焦点
                    if(EmptyUtil.isAllEmpty(ccvCopyTo.getObjects(), ccvBcc.getObjects())){//抄送人和密送人都为空时，隐藏抄送人和密送人布局
                        hideCcAndBcc();
                    }
                }
                if (hasFocus){
                    enableSendBtn();
                }
                break;
        }

    }

    /**
     * Enter moves focus along To, Cc (if shown), Bcc, subject, editor; leaving Bcc with Cc and Bcc
     * both empty collapses the area. Every Enter key-down is consumed whichever view has focus, so
     * none reaches a field; key-up and other keys get the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (v != null && imm.isActive()) {
                switch (v.getId()) {
                    case R.id.receiver_ccv:
                        if (ccvCopyTo.isShown()){
                            KeyBoardUtil.openKeyboard(this,ccvCopyTo);
                        }else {
                            KeyBoardUtil.openKeyboard(this,mEtSubject);
                        }
                        break;
                    case R.id.copy_to_ccv:
                        KeyBoardUtil.openKeyboard(this,ccvBcc);
                        break;
                    case R.id.bcc_ccv:
                        int count =  ccvCopyTo.getObjects().size() + ccvBcc.getObjects().size();
                        if (count==0){
                            hideCcAndBcc();
                        }
                        KeyBoardUtil.openKeyboard(this,mEtSubject);
                        break;
                    case R.id.theme_edt:
                        // On API 19 and above the element with id 'editor' is focused through
                        // JavaScript after the web view takes focus; older versions use
                        // focusEditor.
                        if (Build.VERSION.SDK_INT >= 19) {
                            mContentWeb.requestFocus();
                            mContentWeb.evaluateJavascript("document.getElementById('editor').focus();", null);
                        } else {
                            mContentWeb.focusEditor();
                        }
                        break;
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Reads the tokens again, since handleDone may have changed them, and stops at the first
     * address that fails RegexUtil.checkEmail with a toast naming its field. Nothing is sent if
     * all three lists are empty.
     */
    private void collectMailDatas() {
        List<MailAddressDBModel> toList = ccvReceiver.getObjects();
        List<MailAddressDBModel> ccList = ccvCopyTo.getObjects();
        List<MailAddressDBModel> bccList = ccvBcc.getObjects();
        if (toList.isEmpty() && ccList.isEmpty() && bccList.isEmpty()) {
            return;
        }
        for (MailAddressDBModel addressDBModel : toList) {
            if (!RegexUtil.checkEmail(addressDBModel.realmGet$mailAccount())) {
                ToastUtil.showToast("收件人邮箱不合法");
                return;
            }
        }
        for (MailAddressDBModel addressDBModel : ccList) {
            if (!RegexUtil.checkEmail(addressDBModel.realmGet$mailAccount())) {
                ToastUtil.showToast("抄送人邮箱不合法");
                return;
            }
        }
        for (MailAddressDBModel addressDBModel : bccList) {
            if (!RegexUtil.checkEmail(addressDBModel.realmGet$mailAccount())) {
                ToastUtil.showToast("密送人邮箱不合法");
                return;
            }
        }
        //邮件内容
        String content = mContentWeb.getHtml();
        String subject = mEtSubject.getText().toString();

       if (mAttachmentcontentList!=null) {
            //邮件本地缓存附件存储路径
            String mailInlineFileUrl = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
            for (MailAttachmentViewModel attachment : mAttachmentcontentList) {
                if (attachment.inlineAttachment) {
                    //获取暗拷贝的附件本地路径
                    attachment.displayName = inlineFileName(attachment.displayName);
                    String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                    if (content.contains( "file://" + mailAttachmentPath)) {
                        //本地路径换回cid引用
                        content = content.replace("file://" + mailAttachmentPath, "cid:" + attachment.contentId);
                        attachment.path = mailAttachmentPath;
                        mAttachmentDtaList.add(attachment);
                    }
                }
            }
        }
        // Sending needs a current account and a non-empty account list; otherwise only an error is
        // logged. Each attachment path is checked with MailUtil.fileIsExists, and one missing file
        // blocks sending with a toast. After sendMessage the screen closes without waiting; the
        // presenter's callbacks come later.
        if (defaultMail != null && mAccountData.size() != 0) {
            //检查所有附件是否都存在，如果有一个不存在就直接弹出提示
            boolean isComplete = true;
            for (MailAttachmentViewModel child : mAttachmentDtaList) {
                if (!MailUtil.fileIsExists(child.path)) {
                    isComplete = false;
                }
            }
            if (!isComplete) {
                ToastUtil.showToast(getApplicationContext(), "找不到附件或图片，请删除后重新添加");
                return;
            }

            mPresenter.sendMessage(defaultMail, subject, toList, ccList, bccList, content, mAttachmentDtaList,writeMailModel);
            finish();
        } else {
            LogUtil.e("邮箱错误：邮箱账户为空");
        }

    }

    /**
     * Set by fillDatas for reply, reply-all and forward; compareDatas then decides on the change
     * flags alone.
     */
    private boolean isReplyforward;// 是否是回复或转发

    /**
     * Builds the reply body: a break, writeMailModel.mailContent, the signature, a divider, a
     * header with sender, send time, subject, To and Cc display names, then the original HTML.
     * Inline images in the original are pointed at local files first and fetched over IMAP when
     * missing. Non-inline attachments are added by fillDatas after its switch, not here.
     */
    private void setReplyHtml(MailMessageViewModel message, MailAddressDBModel sender) {
        String content = message.htmlContent;
        String signature = MailSP.getInstance().getEmaliSignature(defaultMail);
        // A non-empty signature goes through WebViewUtil.replaceEnter and is handed to
        // WebViewUtil.setSignature; any newlines left become <br/> before it is placed in the
        // body.
        if (EmptyUtil.isNotEmpty(signature)) {
            signature = WebViewUtil.replaceEnter(signature);
            WebViewUtil.setSignature(signature);
        } else {
            WebViewUtil.getLineFeedCode(3);
        }

        String htmlStart = WebViewUtil.getHtmlStart();
        String htmlEnd = WebViewUtil.getHtmlEnd();
        String div = WebViewUtil.getReplyDivider();
        String direction = WebViewUtil.getColorDivStart();
        String divStart = WebViewUtil.getDiv();
        String divEnd = WebViewUtil.getDivEnd();


        String sendDate = DateUtil.dateToString(message.sentTime, "yyyy年MM月dd日 HH:mm");

        String sendName = sender != null ? sender.realmGet$displayName() : getString(R.string.unknown_sender);
        if (message != null && EmptyUtil.isNotEmpty(message.attachmentModels)) {
            String mailInlineFileUrl = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
            List<MailAttachmentViewModel> netViewModels = new ArrayList<>();
            for (MailAttachmentViewModel attachment : message.attachmentModels) {
                if (attachment.inlineAttachment) {
                    attachment.displayName = inlineFileName(attachment.displayName);
                    String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                    attachment.path = mailAttachmentPath;
                    attachment.inlineAttachment = true;
                    File mailAttachmentFile = new File(mailAttachmentPath);
                    content = content.replace("cid:" + attachment.contentId, "file://" + mailAttachmentPath);
                    //图片不存在
                    if (!mailAttachmentFile.exists()) {
                        netViewModels.add(attachment);
                    }
                }
            }
            //下载回来的附件
            if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(netViewModels)){
                showLoading();
                mPresenter.downloadAttachment(String.valueOf(message.uid), message.folderName, mailInlineFileUrl, netViewModels, new MailListener<List<MailAttachmentViewModel>>(){
                    @Override
                    public void onSucceed(List<MailAttachmentViewModel> attachmentViewModels) {
                        hideLoading();
                        if (EmptyUtil.isNotEmpty(attachmentViewModels)){
                            String html = mContentWeb.getHtml();
                            for (MailAttachmentViewModel attachment : attachmentViewModels) {
                                attachment.displayName = inlineFileName(attachment.displayName);
                                String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                                attachment.path = mailAttachmentPath;
                                attachment.inlineAttachment = true;
                                html = html.replace("cid:" + attachment.contentId, "file://" + mailAttachmentPath);
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mContentWeb.setHtml(html);
                        }
                    }
                    @Override
                    public void onFailed(Exception error) {
                        hideLoading();
                    }
                },true);
            }
        }

        // Display names are joined with single spaces and trimmed: "Ann" and "Bo" give "Ann Bo",
        // and an empty or null list gives "".
        List<MailAddressDBModel> toList = message.toList;
        StringBuilder toAddress = new StringBuilder();
        if (EmptyUtil.isNotEmpty(toList)) {
            for (MailAddressDBModel address : toList) {
                toAddress.append(address.realmGet$displayName()).append(" ");
            }
        }
        String toString = toAddress.toString().trim();

        List<MailAddressDBModel> ccList = message.ccList;
        StringBuilder ccAddress = new StringBuilder();
        if (EmptyUtil.isNotEmpty(ccList)) {
            for (MailAddressDBModel address : ccList) {
                ccAddress.append(address.realmGet$displayName()).append(" ");
            }
        }
        String ccString = ccAddress.toString().trim();

        signature = signature.replaceAll("\n", "<br/>");
        String replyHtml = "";
        if (ccString.equals("") || ccString == null) {
            replyHtml = htmlStart + "<br/>" + writeMailModel.mailContent + "<br/>" + signature + div + direction + divStart + "发件人：" +
                    sendName + divEnd + divStart + "发送时间：" + sendDate + divEnd + divStart + " 主题 ：" + message.subject + divEnd +
                    divStart + "收件人：" + toString + divEnd + divStart + "抄送人：" + ccString +
                    divEnd + divEnd + "\n\n" + content + htmlEnd;
        } else {
            replyHtml = htmlStart + "<br/>" + writeMailModel.mailContent + "<br/>" + signature + div + direction + divStart + "发件人：" +
                    sendName + divEnd + divStart + "发送时间：" + sendDate + divEnd + divStart + " 主题 ：" + message.subject + divEnd +
                    divStart + "收件人：" + toString + divEnd + divStart + "抄送人：" + ccString +
                    divEnd + divEnd + "\n\n" + content + htmlEnd;
        }

        mContentWeb.setHtml(replyHtml);
    }

    /**
     * Forward body: one line-feed unit, the signature, a forward divider, a header with sender,
     * send time, To and subject, then the original HTML. Missing inline images are fetched as in
     * setReplyHtml. Non-inline attachments of the original are added here.
     */
    private void setForwardHtml(MailMessageViewModel message, MailAddressDBModel sender, MailAccountViewModel account) {
        String content = message.htmlContent;
        String signature = MailSP.getInstance().getEmaliSignature(account);
        if (EmptyUtil.isNotEmpty(signature)) {
            signature = WebViewUtil.replaceEnter(signature);
            WebViewUtil.setSignature(signature);
        } else {
            WebViewUtil.getLineFeedCode(3);
        }
        String htmlStart = WebViewUtil.getHtmlStart();
        String htmlEnd = WebViewUtil.getHtmlEnd();
        String div = WebViewUtil.getForwardDivider();
        String direction = WebViewUtil.getColorDivStart();
        String divStart = WebViewUtil.getDiv();
        String divEnd = WebViewUtil.getDivEnd();


        String divFeedStart = WebViewUtil.getDivFeed();
        WebViewUtil.getDivFeedEnd();
        String headLine = WebViewUtil.getFeedhead();

        String sendDate = DateUtil.dateToString(message.sentTime, "yyyy年MM月dd日 HH:mm");

        // Sender and each To entry render as display name followed by the address between &lt and
        // &gt, e.g. N&ltA&gt for name N and address A.
        String sendName = sender != null ? (sender.realmGet$displayName() + "&lt" + sender.realmGet$mailAccount() + "&gt") : getString(R.string.unknown_sender);

        List<MailAddressDBModel> toList = message.toList;
        StringBuilder toAddress = new StringBuilder();
        if (EmptyUtil.isNotEmpty(toList)) {
            for (MailAddressDBModel address : toList) {
                toAddress.append(address.realmGet$displayName() + "&lt" + address.realmGet$mailAccount() + "&gt").append(" ");
            }
        }
        String toString = toAddress.toString().trim();
        if (message != null && EmptyUtil.isNotEmpty(message.attachmentModels)) {
            String mailInlineFileUrl = Environment.getExternalStorageDirectory().getPath() + "/spap/email/inlines/";
            List<MailAttachmentViewModel> netViewModels = new ArrayList<>();
            for (MailAttachmentViewModel attachment : message.attachmentModels) {
                if (attachment.inlineAttachment) {
                    attachment.displayName = inlineFileName(attachment.displayName);
                    String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                    attachment.path = mailAttachmentPath;
                    attachment.inlineAttachment = true;
                    File mailAttachmentFile = new File(mailAttachmentPath);
                    content = content.replace("cid:" + attachment.contentId, "file://" + mailAttachmentPath);
                    //图片不存在
                    if (!mailAttachmentFile.exists()) {
                        netViewModels.add(attachment);
                    }
                }
            }
            //下载回来的附件
            if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(netViewModels)){
                showLoading();
                mPresenter.downloadAttachment(String.valueOf(message.uid), message.folderName, mailInlineFileUrl, netViewModels, new MailListener<List<MailAttachmentViewModel>>(){
                    @Override
                    public void onSucceed(List<MailAttachmentViewModel> attachmentViewModels) {
                        hideLoading();
                        if (EmptyUtil.isNotEmpty(attachmentViewModels)){
                            String html = mContentWeb.getHtml();
                            for (MailAttachmentViewModel attachment : attachmentViewModels) {
                                attachment.displayName = inlineFileName(attachment.displayName);
                                String mailAttachmentPath = mailInlineFileUrl + attachment.attachmentId + attachment.displayName;
                                attachment.path = mailAttachmentPath;
                                attachment.inlineAttachment = true;
                                html = html.replaceAll("cid:" + attachment.contentId, "file://" + mailAttachmentPath);
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mContentWeb.setHtml(html);
                        }
                    }
                    @Override
                    public void onFailed(Exception error) {
                        hideLoading();
                    }
                },true);
            }
            // Unlike the shared loop in fillDatas, this adds every non-inline attachment whatever
            // its path; fillDatas skips non-inline ones for FORWARD, so none is added twice.
            try {
                if (EmptyUtil.isNotEmpty(message.attachmentModels)) {
                    for (MailAttachmentViewModel fileText : message.attachmentModels) {
                        if (!fileText.inlineAttachment) {
                            mAttachmentDtaList.add(fileText);
                        }
                    }
                    mAdapter.setNewData(mAttachmentDtaList);
                }
            } catch (Exception e) {
            }
        }
        signature = signature.replaceAll("\n", "<br/>");
        String replyHtml = WebViewUtil.getLineFeedCode(1) + htmlStart + signature + div + direction + divStart + headLine +
                "发件人：" + divFeedStart + sendName + divEnd + divStart
                + headLine + "发送时间：" + divFeedStart + sendDate + divEnd + divStart
                + headLine + "收件人：" + divFeedStart + toString + divEnd + divStart
                + headLine + "主题：" + message.subject + divEnd + divEnd + "\n\n" + content + htmlEnd;
        mContentWeb.setHtml(replyHtml);
    }

    /**
     * Offers photo, camera and file sources. The album callback sums the chosen items' sizes and
     * accepts them all only if the sum is at most 60*1024*1000 = 61,440,000 bytes; otherwise none
     * is added and a toast is shown.
     */
    private void showBottomDialog() {
        WriteMailAttachmentDialog writeMailAttachmentDialog = new WriteMailAttachmentDialog();
        writeMailAttachmentDialog.init(mContext).setDialogCallBack(new WriteMailAttachmentDialog.DialogCallBack() {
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
            public void onPhotoAccomplishClickListener(List<MailAttachmentViewModel> getAttachmentViewModelList) {
                int attachSize = 0;
                for (int i = 0; i < getAttachmentViewModelList.size(); i++) {
                    attachSize += getAttachmentViewModelList.get(i).attachmentSize;
                }
                if (attachSize <= 60 * 1024 * 1000) {
                    mAdapter.addDataAll(getAttachmentViewModelList);
                    isAttachmentChanged = true;
                }else {
                    ToastUtil.showToast("附件总大小不能超过20M");
                }
            }
        });
        if (!writeMailAttachmentDialog.isShowing()) {
            writeMailAttachmentDialog.showDialog();
        }
    }

    /**
     * Needs camera and audio permission; onActivityResult's REQUEST_FROM_CAMERA branch reads
     * RecordVideoActivity's photo and video results.
     */
    public void selectImageFromCamera() {
        //Camera
        RxPermissionUtil.requestCameraAndAudioPermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    RecordVideoActivity.start(WriteMailActivity.this);
                    overridePendingTransition(R.anim.bottom_in, 0);
                }
            }
        });
    }

    /**
     * The ImagePicker singleton is configured (multi-select, 9 items, no crop, no camera), but
     * after storage permission the screen opened is the EasyPhotos album with a count of 100 and
     * request code 101, handled in onActivityResult; Setting.isWriteMail is a static flag set
     * first.
     */
    public void selectImageFromLocal() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);//多选
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(9);
        imagePicker.setCrop(false);
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Setting.isWriteMail = true;
                    EasyPhotos.createAlbum(WriteMailActivity.this, false, GlideEngine.getInstance())
                            .setCount(100)
                            .startFromMail(101);
                }
            }
        });
    }

    /**
     * FileActivity request code; the same value is also sent as the "request_code" extra, with the
     * current attachment total as "size".
     */
    private static final int REQUEST_CODE_SELECT_FILE = 5;

    private void selectFileFromLocal() {
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(WriteMailActivity.this, FileActivity.class);
                    intent.putExtra("request_code", 5);
                    intent.putExtra("text", "确定");
                    intent.putExtra("flag", 1);
                    intent.putExtra("size", mAdapter.getAttachmentSize());
                    startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
                }
            }
        });
    }


    /**
     * Adds contacts picked on the contacts screen to field 1 (To), 2 (Cc) or 3 (Bcc). Repeated
     * emails in the incoming list are skipped, and a contact is added only if the field has no
     * token with the same address; one without email becomes an address of "". Example: picking a
     * and b while To holds a adds only b.
     */
    private void setAddressee(List<ContactEmailViewModel> contactEmails, int position) {
        if (contactEmails == null || contactEmails.size() == 0) {
            return;
        }
        ArrayList<String> emails = new ArrayList<>();
        for (ContactEmailViewModel email : contactEmails) {
            if (emails.contains(email.emaliContactData.realmGet$email())) {
                continue;
            }
            emails.add(email.emaliContactData.realmGet$email());
            MailAddressDBModel messageAddress = null;
            if (email.emaliContactData.realmGet$email() != null) {
                messageAddress = new MailAddressDBModel(email.emaliContactData.realmGet$email(), email.emaliContactData.realmGet$name());
            } else {
                messageAddress = new MailAddressDBModel("", email.emaliContactData.realmGet$name());
            }
            if (position == 1) {
                List<MailAddressDBModel> objects = ccvReceiver.getObjects();
                if (EmptyUtil.isNotEmpty(objects)) {
                    MailAddressDBModel temp = null;
                    for (MailAddressDBModel dbModel : objects) {
                        if (dbModel.realmGet$mailAccount().equals(messageAddress.realmGet$mailAccount())) {
                            temp = dbModel;
                        }
                    }
                    if (temp == null) {
                        ccvReceiver.addObject(messageAddress);
                    }
                } else {
                    ccvReceiver.addObject(messageAddress);
                }
            } else if (position == 2) {
                List<MailAddressDBModel> objects = ccvCopyTo.getObjects();
                if (EmptyUtil.isNotEmpty(objects)) {
                    MailAddressDBModel temp = null;
                    for (MailAddressDBModel dbModel : objects) {
                        if (dbModel.realmGet$mailAccount().equals(messageAddress.realmGet$mailAccount())) {
                            temp = dbModel;
                        }
                    }
                    if (temp == null) {
                        ccvCopyTo.addObject(messageAddress);
                    }
                } else {
                    ccvCopyTo.addObject(messageAddress);
                }
            } else if (position == 3) {
                List<MailAddressDBModel> objects = ccvBcc.getObjects();
                if (EmptyUtil.isNotEmpty(objects)) {
                    MailAddressDBModel temp = null;
                    for (MailAddressDBModel dbModel : objects) {
                        if (dbModel.realmGet$mailAccount().equals(messageAddress.realmGet$mailAccount())) {
                            temp = dbModel;
                        }
                    }
                    if (temp == null) {
                        ccvBcc.addObject(messageAddress);
                    }
                } else {
                    ccvBcc.addObject(messageAddress);
                }
            }
        }
    }

    /**
     * Dispatches results from the camera, ImagePicker gallery, file browser, EasyPhotos album
     * (101) and contact screen. The attachment branches append to mAttachmentDtaList and set
     * isAttachmentChanged; the contact branch passes its picks to setAddressee.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("writemail  requestCode = " + requestCode);
        switch (requestCode) {
            case REQUEST_FROM_CAMERA:
                if (data != null){
                    MailAttachmentViewModel attachmentView = new MailAttachmentViewModel();
                    // The result code tells which extra holds the path; with neither, or an empty
                    // path, nothing is appended, though the adapter is refreshed and the flag is
                    // still set.
                    if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                        String videoPath = data.getStringExtra("TAKE_VIDEO_PATH");
                        if (!TextUtils.isEmpty(videoPath)) {
                            attachmentView.mimeType = FileUtil.getMimeType(videoPath);
                            attachmentView.path = videoPath;
                        }

                    } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                        String photoPath = data.getStringExtra("TAKE_PHOTO_PATH");
                        if (!TextUtils.isEmpty(photoPath)) {
                            attachmentView.mimeType = FileUtil.getMimeType(photoPath);
                            attachmentView.path = photoPath;
                        }
                    }

                    if (attachmentView.path != null) {
                        attachmentView.displayName = FileUtil.getFileNameFromPath(attachmentView.path);
                        attachmentView.attachmentSize = new File(attachmentView.path).length();
                        mAttachmentDtaList.add(attachmentView);
                    }
                    mAdapter.setNewData(mAttachmentDtaList);
                    isAttachmentChanged = true;
                }
                break;
            case REQUEST_FROM_GALLERY:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        ArrayList<ImageItem> items = data.getParcelableArrayListExtra("extra_result_items");
                        if (items != null && !items.isEmpty()) {
                            for (ImageItem item : items) {
                                String path = item.path;
                                MailAttachmentViewModel fileModel = new MailAttachmentViewModel();
                                fileModel.mimeType = FileUtil.getMimeType(path);
                                fileModel.path = path;
                                fileModel.displayName = FileUtil.getFileNameFromPath(fileModel.path);
                                // File.length returns 0 for a path that does not exist, so such an
                                // item counts as 0 bytes; collectMailDatas later blocks sending if
                                // the file is missing.
                                fileModel.attachmentSize = new File(fileModel.path).length();
                                mAttachmentDtaList.add(fileModel);
                            }
                        }
                        mAdapter.setNewData(mAttachmentDtaList);
                        isAttachmentChanged = true;
                    }
                }
                break;
            case REQUEST_CODE_SELECT_FILE:
                if (resultCode == FileActivity.RESULT_FILES) {
                    if (data != null) {
                        List<String> files = data.getStringArrayListExtra("FILE_LIST");
                        addFileAttachment(files);
                        isAttachmentChanged = true;
                    }
                }
                break;
            case 101:
                if (data == null) {
                    return;
                }
                // Each Photo is appended and the adapter refreshed one item at a time; _onError
                // shows a toast.
                Observable.from(data.<Photo>getParcelableArrayListExtra("keyOfEasyPhotosResult")).subscribe(
                        new CubeSubscriber<Photo>() {
                            @Override
                            protected void _onNext(Photo photo) {
                                String path = photo.path;
                                MailAttachmentViewModel fileModel = new MailAttachmentViewModel();
                                fileModel.mimeType = FileUtil.getMimeType(path);
                                fileModel.path = path;
                                fileModel.displayName = FileUtil.getFileNameFromPath(fileModel.path);
                                fileModel.attachmentSize = new File(fileModel.path).length();
                                mAttachmentDtaList.add(fileModel);
                                mAdapter.setNewData(mAttachmentDtaList);
                                isAttachmentChanged = true;
                            }

                            @Override
                            protected void _onError(String code, int index) {
                                ToastUtil.showToast("图片无效");
                            }
                        }
                );
                break;
            case SelectEmailContactsActivity.SELECT_EMAIL_CONTACT_REQUEST_CODE:
                if (resultCode == SelectEmailContactsActivity.SELECT_EMAIL_CONTACT_RESULT_CODE && data != null){
                    Bundle bundle = data.getBundleExtra("result");
                    // The bundle's "type" selects the field in setAddressee: 1 To, 2 Cc, 3 Bcc.
                    int position = bundle.getInt("type");
                    List<ContactEmailViewModel> contactEmails = (List<ContactEmailViewModel>) bundle.getSerializable("SelectListModel");
                    setAddressee(contactEmails, position);
                }
                break;
        }
    }


    /**
     * Builds one attachment per path, with application/octet-stream when FileUtil finds no MIME
     * type; a null or empty list leaves the list and adapter untouched.
     */
    private void addFileAttachment(List<String> files){
        if (files!=null&&!files.isEmpty()){
            for (String path : files) {
                MailAttachmentViewModel fileModel = new MailAttachmentViewModel();
                fileModel.mimeType = FileUtil.getMimeType(path)!=null?FileUtil.getMimeType(path):"application/octet-stream";
                fileModel.path = path;
                fileModel.displayName = FileUtil.getFileNameFromPath(fileModel.path);
                fileModel.attachmentSize = new File(fileModel.path).length();
                mAttachmentDtaList.add(fileModel);
            }
            mAdapter.setNewData(mAttachmentDtaList);
        }
    }

    /**
     * Keeps only the last path segment after turning backslashes into slashes: "C:\dir\pic.png"
     * and "a/b/pic.png" both give "pic.png", and null stays null. The result is appended to
     * attachmentId to form the inline image file name.
     */
    private static String inlineFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    /**
     * Marks edits of several kinds: Cc, Bcc and subject typing plus attachment additions and
     * removals. Cleared after prefill and 1200 ms after start; read by compareDatas.
     */
    private boolean isAttachmentChanged = false;
    private long mAttachmentSize = 0;
    private boolean isClick = false;
    /**
     * Back goes through compareDatas without calling super, so the screen closes only through its
     * finish() or the cancel dialog.
     */
    @Override
    public void onBackPressed() {
        compareDatas();
    }

    /**
     * On ACTION_DOWN the keyboard is closed when KeyBoardUtil.isShouldHideInput says so, then
     * normal dispatch runs. Other actions go to the window and then onTouchEvent, matching
     * Activity's default, whose onUserInteraction call happens only on ACTION_DOWN anyway.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)){
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }
    /**
     * Closes the keyboard and asks hideLoading to close the loading dialog, subject to its own
     * checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardUtil.closeKeyboard(this);
        hideLoading();
    }

    /**
     * Every close path, including send, draft save and discard, comes through here, so the
     * keyboard is closed and the bottom_out exit animation plays; the start methods use bottom_in
     * on entry.
     */
    @Override
    public void finish() {
        super.finish();
        KeyBoardUtil.closeKeyboard(this);
        overridePendingTransition(0, R.anim.bottom_out);
    }
    /**
     * Set by the editor text-change listener that fillDatas registers after filling the body;
     * compareDatas treats it as an unsaved edit.
     */
    private boolean isContentChanged;

    private FocusFinder mFocusFinder = FocusFinder.getInstance();

    /**
     * Shows the attachment size notice with one dismiss button; the second button in the layout is
     * hidden.
     */
    private void showLog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_mailnotifly_not, null);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(mContext).create();
        dialog.setCancelable(true);
        dialog.setView(view);
        TextView text_off = (TextView) view.findViewById(R.id.log_close);
        TextView text_on = (TextView) view.findViewById(R.id.negative_tv);
        text_on.setVisibility(View.GONE);
        TextView content = view.findViewById(R.id.contact);
        content.setText("附件总大小不能超过20M");
        text_off.setText("我知道了");
        text_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    /**
     * With isSuccess true it sets RESULT_WRITE_EMAIL_SUCCESS with no data; otherwise it sets
     * RESULT_WRITE_EMAIL_FALIED.
     */
    private void setForResult(boolean isSuccess,int code,String msg) {
        if (isSuccess){
            setResult(RESULT_WRITE_EMAIL_SUCCESS);
        } else {
            Intent intent = new Intent();
            intent.putExtra("code", code);
            intent.putExtra("error", msg);
            setResult(RESULT_WRITE_EMAIL_FALIED);
        }
    }
}
