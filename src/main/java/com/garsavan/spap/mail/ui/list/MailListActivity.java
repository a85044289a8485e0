/*
 * Shows one mail account's messages in a list, with a side drawer of accounts and folders, a title
 * popup that filters the list, and a multi-select mode for marking, deleting and moving mails.
 * Folder taps, account taps and pull gestures set the folder state (folderType, currentFolderName,
 * the isOutBox/isStarBox/isDrafts flags and tile) and then call refresh or loadMore, which ask the
 * presenter for messages. The presenter answers through the MailListContract.View callbacks, which
 * update mailMessages, the three adapters and the unread badges. Events posted on mRxManager and
 * EventBus feed account changes, send progress and edited mails into the same state. Filter mode
 * is read back from the title text, so any code that rewrites tvCenterTitle also turns filtering
 * on or off.
 */
package com.garsavan.spap.mail.ui.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.DeviceUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.event.DelMailAccountEvent;
import com.garsavan.spap.mail.event.RefreshMailItemEvent;
import com.garsavan.spap.mail.manager.MailNotifyManager;
import com.garsavan.spap.mail.service.SyncMailGroupDataService;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.account.manager.MailAccountManagerActivity;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.contact.MailContactActivity;
import com.garsavan.spap.mail.ui.details.MailDetailActivity;
import com.garsavan.spap.mail.ui.search.SearchActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.AntiShakeUtils;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.mail.widget.mailBottomPopupDialog.MailBottomPopupDialog;
import com.garsavan.spap.utils.RxTimerUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen controller for the mail list. It implements OnCheckedChangeListener so that all seven
 * fixed-folder radio buttons in the drawer report to the one onCheckedChanged method, which then
 * picks the folder by view id.
 */
public class MailListActivity extends BaseActivity<MailListPresenter> implements MailListContract.View, CompoundButton.OnCheckedChangeListener {
    /**
     * Created by initLoadingView during initData; showLoading and hideLoading check for null, so
     * calls that arrive before then do nothing.
     */
    private CustomLoadingDialog mLoadingDialog = null;

    private DrawerLayout mDrawerLayout;
    private ImageView mIvDrawerToggle;
    private ImageView mIvBack;
    private ImageView mIvSearch;
    private ImageView mIvContacts;
    private ImageView mIvWriteMail;

    private TextView tvCenterTitle;
    private TextView tv_center_title_num;
    private TextView tv_center_title_screen;
    private TextView tvMailAlias;
    private TextView tvMailAccount;
    private RecyclerView rvMailList;
    private SmartRefreshLayout swipeRefreshLayout;
    private RelativeLayout mEmpty;
    /**
     * Send-progress bar, driven only by the "mail_sending" event handler in OnEventMainThread.
     */
    ProgressBar mProgressBar;
    private RelativeLayout mSetting,mail_select_head;
    private RadioGroup radioGroup;
    /**
     * Small spinner in the title bar. refresh shows it only when the pull layout is not already
     * animating its own header or footer.
     */
    protected ProgressBar mLoadingPb;

    private RecyclerView mDrawerList;
    private RecyclerView mAccountList;
    private ScrollView scrollView;
    /**
     * Shared work list. getFoldersSucceed fills it with the non-default folders, but moveMail
     * clears it and refills it with the move targets for the current folder, and the move dialog's
     * item positions index straight into it.
     */
    private List<MailFolderViewModel> customFolders;
    private RadioButton rbOutbox;
    private TextView mail_select_number,mail_select_cancel,mail_select_all;
    private LinearLayout mail_mark_unread_ll,mail_mark_star_ll,mail_delete_ll,mail_move_ll,mail_bottom_ll,no_send_del_tip_ll;
    private RelativeLayout rv_title;

    private TextView mail_mark_unread_tv,mail_mark_star_tv,mail_delete_tv,customFolderLabel;
    /**
     * Full folder list from the last getFoldersSucceed for the current account; null until that
     * first callback arrives.
     */
    private List<MailFolderViewModel> mailFolderViewModelList;

    private MailAccountViewModel mailAccountViewModel;
    private AlertDialog.Builder errorDialog;
    private AlertDialog notDialog;
    /**
     * Maps the logical keys INBOX, STAR, DRAFTS, OUTBOX, SENT, DELETED and JUNK, plus every other
     * folder's own name, to folder models. builderFolderMap replaces it whenever folders load.
     */
    private Map<String, MailFolderViewModel> folderMap = new HashMap<>();
    /**
     * Unfiltered messages of the current folder. The unread, star and attachment filters are all
     * built from this list, never from the adapter's rows. It stays null until the first non-empty
     * refresh result.
     */
    private List<MailMessageViewModel> mailMessages;
    private List<MailFolderViewModel> mycustomFolders;              // 自定义的文件夹
    /**
     * Also passed to the adapter on every refreshDatas call. Values 2 and 3 block the filter
     * popup, and onClick uses them to choose the delete variant.
     */
    private int folderType = -1;  // [0:INBOX, 1:Star, 2:Drafts, 3:Outbox, 4:Sent, 5:Delete, 6:Junk, 7=自定义文件夹]
    /**
     * Set by loadMore while a page request is outstanding and cleared in moreMessageSucceed;
     * refreshMessageSucceed reads it when a result comes back empty.
     */
    private boolean isLoadMore = false;
    /**
     * When true, the next non-paging refresh result replaces the whole list instead of being
     * merged at the top. It is set on every folder or account switch and cleared once that
     * replacement is done.
     */
    private boolean isChangeFolderOrAccount = false;
    private boolean isOutBox = true;  //是否是收件箱或者已发送列表
    private boolean isStarBox = false;//是否是星标列表
    private boolean isDrafts = false;
    /**
     * Launch extra read in initData; when true the screen opens on the outbox instead of the
     * inbox.
     */
    private boolean isoutbox;
    private List<MailMessageViewModel> mUnreadMessages = new ArrayList<>();
    private List<MailMessageViewModel> mStarMessages = new ArrayList<>();
    private List<MailMessageViewModel> mAttachmentMessages = new ArrayList<>();

    private List<MailAccountViewModel> mMailAccountList = new ArrayList<>();
    /**
     * Filled by builderMessgeMap under the logical keys and by AptRefreshData under raw folder
     * names, so one folder's list can sit under two keys.
     */
    private HashMap<String, List<MailMessageViewModel>> maillistdata = new HashMap<>(); //缓存数据
    private int currentFilterIndex = 0;  //0:全部 1:未读 2:星标 3:附件
    /**
     * May contain a row whose mailboxId is "ADD_MAILBOX_CONTENT"; that row is the add-account
     * entry, not a real account. queryMailAccountListSucceed replaces this reference wholesale.
     */
    private List<MailAccountViewModel> mAccountData = new ArrayList<>();//邮箱账号数据集合
    private MailListFolderAdapter folderAdapter;
    private MailAccountListAdapter mAccountAdapter;
    //管理点击赋值的变量
    private boolean isLongPress;//长按标识符
    private boolean isCheckAll;//判断是否全选
    /**
     * Holds the adapter positions of the selected rows, as Long values. setOpenMulti creates it
     * fresh and hands it to the adapter through setLongClick. multiSelect and setCheckedData read
     * it back, relying on the adapter to keep it in step with the checked rows. It is null until
     * the first long press.
     */
    private List<Long> mSelectList;//长按列表
    private MailListAdapter mailListAdapter;
    // hashmap: key是文件夹的名字,value是该文件夹下选中的邮件
    private Map<String, List<MailMessageViewModel>> mFolderMap;
    private boolean isOppen;//判断侧滑框是否打开

    /**
     * Move-target dialog built by moveMail; setCancelMulti dismisses it when selection mode ends.
     */
    private MailBottomPopupDialog bottomPopupDialog;

    /**
     * Holds the server-side name resolved through getFolderName. Presenter results whose folder
     * name differs from it are dropped as stale.
     */
    private String currentFolderName;//当前文件夹的name
    /**
     * mailboxName of the last tapped account. It starts null, so the first tap on any account
     * always takes the switching path.
     */
    private String theLastAccount;
    private long startTime;//用户使用时长统计开始时间
    /**
     * Title text without a filter suffix. Filter titles append "·" and a label to it, and refresh
     * writes it back, which is what ends filter mode.
     */
    private String tile;

    /**
     * Created while the activity object is built, so it posts to that thread's looper; runnable is
     * posted here.
     */
    private Handler handler = new Handler();
    /**
     * First posted from initData, one minute after launch; it then keeps re-posting itself until
     * onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() { //每分钟重复执行的任务
            if (!MailSP.getInstance().getIsMailFrist() && !isFilter() && !isLongPress && !isStarBox) {
                if (swipeRefreshLayout.getState() == RefreshState.Loading || swipeRefreshLayout.getState() == RefreshState.Refreshing) {
                    //正在刷新中不需要在刷新
                }else if (!isFilter() && isOutBox) {
                    if(!isOppen){}
                }
            }
            // The re-post sits outside every branch, so the one-minute cycle continues whichever
            // conditions held on this run.
            handler.postDelayed(this, 60 * 1000);
        }
    };

    /**
     * Opens the list for model. initData dereferences model only after a null check, but onResume
     * reads mailAccountViewModel.mailboxName unguarded, so callers pass a non-null model. A true
     * isoutbox makes initData switch straight to the outbox.
     */
    public static void start(Activity context, MailAccountViewModel model, boolean initial, boolean isoutbox) {
        Intent intent = new Intent(context, MailListActivity.class);
        intent.putExtra("view_model", model);
        intent.putExtra("initial", initial);
        intent.putExtra("isoutbox", isoutbox);
        context.startActivity(intent);
    }

    @Override
    protected MailListPresenter createPresenter() {
        return new MailListPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mail_list;
    }

    /**
     * Builds the blocking dialog used by showLoading; touches outside it do not close it.
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Registers string-keyed handlers on mRxManager. Each lambda runs when another part of the
     * program posts that event name. deleteMailSucceed in this class posts
     * "event_refresh_mail_base_box_list", which lands in the last handler here.
     */
    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        //删除邮箱后
        mRxManager.on("event_refresh_mail_remove_true", o -> refresh(false));
        //验证失败
        mRxManager.on("event_account_verify_error", o -> MailNotifyManager.getInstance().queryDefaultMailAccountFromLocal(MailListActivity.this));
        //刷新文件夹列表数据 包含更多文件夹
        mRxManager.on("event_refresh_mail_more_list", o -> mPresenter.getAllFolders(mailAccountViewModel.mailboxName));
        //发件失败，跳转到发件箱
        mRxManager.on("send_mail_failure", o -> {
            // The dialog is closed before switching folders so it does not stay over the outbox
            // list.
            if(notDialog!=null && notDialog.isShowing()){
                notDialog.dismiss();
            }
            intoOutBox();
        });
        //邮箱账号更新
        mRxManager.on("update_mail_account", o -> {
            // The payload type picks the action: a Boolean closes the screen, and a String is the
            // mailboxId of an account to drop from the drawer.
            if(o !=null && o instanceof Boolean) {
                finish();
            }else if(o !=null && o instanceof String){
                if(mAccountData!=null && !mAccountData.isEmpty()){
                    boolean isdefault=false;
                    // An iterator is used so the match can be removed inside the loop; the break
                    // means only the first account with that id is removed.
                    Iterator<MailAccountViewModel> it = mAccountData.iterator();
                    while (it.hasNext()) {
                        MailAccountViewModel s = it.next();
                        if(s.mailboxId.equals((String) o)){
                            isdefault=s.isDefault;
                            //删除当前条目
                            it.remove();
                            break;
                        }
                    }
                    // If only the add-account row is left, no real account remains, so the screen
                    // closes.
                    if (mAccountData != null && mAccountData.size() == 1 && mAccountData.get(0).mailboxId.equals("ADD_MAILBOX_CONTENT")) {
                        finish();
                    } else {
                        // When the removed account was the default, the first remaining entry is
                        // made default through the presenter, and updateDefaultMailAccountSucceed
                        // then reloads its folders and messages.
                        if(isdefault){
                            mAccountAdapter.refreshDataList(mAccountData);
                            mPresenter.updateDefaultMailAccount(mAccountData.get(0));
                        }else {
                            mAccountAdapter.refreshDataList(mAccountData);
                        }
                    }
                }
            }
        });
        //刷新邮箱名称
        mRxManager.on("event_refresh_mail_account_name", o -> {
            // The payload array is read as [sender name, mailboxId, mailboxName]. Empty first and
            // second entries become "" so that the equals comparisons below work on them.
            if(o!=null && o instanceof String[]){
                String[] ss=(String[]) o;
                String sendername=ss[0];
                String mailboxId=ss[1];
                String mailboxName=ss[2];
                if (TextUtils.isEmpty(sendername)) {
                    sendername = "";
                }
                if(TextUtils.isEmpty(mailboxId)){
                    mailboxId="";
                }
                List<MailAccountViewModel> dataList=mAccountAdapter.getDataList();
                for (MailAccountViewModel model : dataList){
                    if(model.mailboxId.equals(mailboxId)){
                        model.senderName = sendername;
                    }
                }
                // mAccountData is pointed at the adapter's list, which now carries the new sender
                // name.
                mAccountData=dataList;
                // The header alias changes only when the renamed account is the one being shown.
                if(mailboxName.equals(mailAccountViewModel.mailboxName)){
                    tvMailAlias.setText(sendername);
                }
            }
        });
        mRxManager.on("mail_sending", o -> {
            //进度设置
            if (o instanceof String) {
                String status = (String) o;
                // "send" starts an RxTimerUtil interval and feeds each tick number to the bar as
                // its progress. "complete" or "error" fills the bar, hides it, and resets it to 0
                // ready for the next send.
                if (status.equals("send")) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    RxTimerUtil.intervaling(10, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            mProgressBar.setProgress((int) number);
                        }
                    });
                } else if (status.equals("complete")||status.equals("error")) {
                    mProgressBar.setProgress(100);
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                }
            }
        });
        //删除邮件后
        mRxManager.on("event_refresh_mail_base_box_list", o -> refresh(false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        MailTaskManager.getInstance().startTask();

        startTime = DateUtil.getCurrentTimeMillis();
        StatisticsUtil.setStartCount("2");

    }

    @Override
    protected void initView() {
        super.initView();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.translucent_bg_40));

        tvMailAlias = (TextView) findViewById(R.id.tv_mail_alias);
        tvMailAccount = (TextView) findViewById(R.id.tv_mail_account);
        mIvDrawerToggle = (ImageView) findViewById(R.id.iv_mail_drawer_toggle);
        mIvBack = (ImageView) findViewById(R.id.iv_mail_back);
        mIvSearch = (ImageView) findViewById(R.id.iv_mail_search);
        mIvContacts = (ImageView) findViewById(R.id.iv_mail_contacts);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        tvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
        tv_center_title_num = (TextView) findViewById(R.id.tv_center_title_num);
        mProgressBar = (ProgressBar) findViewById(R.id.mailsend_progress_bar);
        mLoadingPb = (ProgressBar) findViewById(R.id.pb_mail_loading);
        mail_delete_tv = (TextView) findViewById(R.id.mail_delete_tv);
        mail_delete_tv.setText(getResources().getString(R.string.delete));
        initLeftDrawerList();
        mSetting = (RelativeLayout) findViewById(R.id.account_setting_rl);
        radioGroup = (RadioGroup) findViewById(R.id.rg_default_folders);
        initMailList();
        customFolderLabel = (TextView) findViewById(R.id.tv_custom_folder_label);
        rbOutbox = (RadioButton) findViewById(R.id.rb_unsent);
        mail_select_number = (TextView) findViewById(R.id.mail_select_number);
        mail_select_cancel = (TextView) findViewById(R.id.mail_select_cancel);
        mail_select_all = (TextView) findViewById(R.id.mail_select_all);
        mail_bottom_ll=(LinearLayout) findViewById(R.id.mail_bottom_ll);
        mail_select_head=(RelativeLayout) findViewById(R.id.mail_select_head);
        mail_mark_unread_tv=(TextView) findViewById(R.id.mail_mark_unread_tv);
        mail_mark_star_tv=(TextView) findViewById(R.id.mail_mark_star_tv);
        mail_mark_unread_ll=(LinearLayout) findViewById(R.id.mail_mark_unread_ll);
        mail_mark_star_ll=(LinearLayout) findViewById(R.id.mail_mark_star_ll);
        mail_delete_ll=(LinearLayout) findViewById(R.id.mail_delete_ll);
        mail_move_ll=(LinearLayout) findViewById(R.id.mail_move_ll);
        rv_title=(RelativeLayout) findViewById(R.id.rv_title);
        mIvWriteMail=(ImageView) findViewById(R.id.iv_write_mail);
        tv_center_title_screen = (TextView) findViewById(R.id.tv_center_title_screen);
        no_send_del_tip_ll=(LinearLayout) findViewById(R.id.no_send_del_tip_ll);
        RadioButton rb_inbox = (RadioButton) findViewById(R.id.rb_inbox);
        // Sets the plain inbox label; notifyUnReadNumChanged later rewrites it with a count once
        // counts arrive.
        rb_inbox.setText("收件箱");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(this);
        mIvDrawerToggle.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIvContacts.setOnClickListener(this);
        tvCenterTitle.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mIvWriteMail.setOnClickListener(this);
        mail_select_cancel.setOnClickListener(this);
        mail_select_all.setOnClickListener(this);
        mail_mark_unread_ll.setOnClickListener(this);
        mail_mark_star_ll.setOnClickListener(this);
        mail_delete_ll.setOnClickListener(this);
        mail_move_ll.setOnClickListener(this);
        no_send_del_tip_ll.setOnClickListener(this);
        findViewById(R.id.senderror_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                no_send_del_tip_ll.setVisibility(View.GONE);
            }
        });
        // Selecting a custom folder sets folderType 7. radioGroup.clearCheck unchecks the current
        // fixed folder, which fires onCheckedChanged with isChecked false; that call only clears
        // the list and queries counts, and the refresh below does the loading.
        folderAdapter.setOnItemSelectedListener((model, position) -> {
            try {
                closeDrawer();
                radioGroup.clearCheck();
                folderType = 7;  // 自定义文件夹
                currentFolderName = model.folderName;
                tvCenterTitle.setText(model.displayName);
                tile = model.displayName;
                refresh(false);
            }catch(Exception e){
                e.printStackTrace();
            }
        });

        // In selection mode a tap toggles the row. Otherwise drafts and outbox mails open the
        // editor, and other mails open the detail screen.
        mailListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                LogUtil.i("wgk", "onItemClicked: " + position);
                if (isLongPress) {
                    multiSelect(position);//长按状态下
                } else {
                    int writeType = WriteMailModel.WRITE_TYPE_DRAFT;
                   if(isDrafts || currentFolderName.equals(getFolderName("OUTBOX"))){
                        WriteMailModel writeMailModel = new WriteMailModel();
                        writeMailModel.mMessage =mailListAdapter.getData(position);
                        // Drafts reopen as drafts; outbox mails reopen with the outbox write type.
                        writeMailModel.writeType =isDrafts ? writeType : WriteMailModel.WRITE_TYPE_OUTBOX;
                        WriteMailActivity.start(MailListActivity.this, writeMailModel);
                    }else {
                       MailDetailActivity.start(MailListActivity.this, mailListAdapter.getData(position).mailId,
                               MailUtil.getFolderByName(mailFolderViewModelList, currentFolderName), mailFolderViewModelList,currentFilterIndex);
                       // The account whose mailboxName equals the mail's mailAccount loses one
                       // from its drawer badge, never going below zero; only the first match is
                       // changed.
                       for(MailAccountViewModel model:mAccountData){
                           if(!model.mailboxName.equals(mailListAdapter.getData(position).mailAccount)){
                               continue;
                           }
                           if (model.unReadCount > 0) {
                               model.unReadCount = model.unReadCount - 1;//未读邮件-1
                           }
                           break;
                       }
                       mAccountAdapter.refreshDataList(mAccountData);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                // A long press enters selection mode with the pressed row already selected.
                setOpenMulti(position, MailUtil.getFolderByName(mailFolderViewModelList, mailListAdapter.getData(position).folderName));
                return false;
            }
        });
        mAccountAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                MailAccountViewModel model = mAccountAdapter.getData(position);
                setUnreadNumber();
                // "ADD_MAILBOX_CONTENT" marks the add-account row. That row is counted in
                // mAccountData, so with 4 real accounts the size is 5 and adding is allowed; with
                // 5 real accounts the size is 6 and the toast appears.
                if (model.mailboxId.equals("ADD_MAILBOX_CONTENT")) {
                    StatisticsUtil.onEvent(MailListActivity.this, "A_C_EMAIL_ID_ADD", "53发现页邮箱页-添加邮箱账号");
                    if(mAccountData.size()>5){
                        ToastUtil.showToast(MailListActivity.this,"你最多添加5个邮箱账号");
                    }else {
                        AddAccountActivity.start(MailListActivity.this);
                    }
                } else {
                    LogUtil.e("999999999","当前选择邮箱："+model.toString());
                    no_send_del_tip_ll.setVisibility(View.GONE);
                    // Switching accounts marks the tapped account as the only default, empties
                    // both lists, and cancels requests still in flight for the old account. It
                    // then asks the presenter to make the account default;
                    // updateDefaultMailAccountSucceed reloads folders and messages. chengeMailAcc
                    // clears the old account's counts from the folder labels.
                    if (!model.mailboxName.equals(theLastAccount)) {
                        mailAccountViewModel = model;
                        for (MailAccountViewModel item : mAccountData) {
                            item.isDefault = item.mailboxId.equals(model.mailboxId);
                        }
                        model.isDefault = true;

                        isChangeFolderOrAccount = true;
                        currentFilterIndex = 0;
                        mailListAdapter.removeDataList();
                        folderAdapter.removeDataList();
                        mAccountAdapter.refreshDataList(mAccountData);
                        mPresenter.cancelRequest();
                        mPresenter.updateDefaultMailAccount(model);
                        chengeMailAcc();
                        setUnreadNumber();
                    } else {
                        closeDrawer();
                    }
                    // Updated on both paths, so tapping the same account a second time only closes
                    // the drawer.
                    theLastAccount = model.mailboxName;
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline the dialog is shown, but the refresh below still runs.
                if(!NetworkUtil.isNetAvailable(SpapApplication.getContext())){
                      showsNetAvailableDialog();
                }
                // A filtered view is derived locally from mailMessages, so the pull gesture is
                // ended without a request.
                if (!isFilter()) {
                    refresh(true);
                }else {
                    swipeRefreshLayout.finishRefresh();
                }
                // The pull header is already an indicator, so the title spinner is hidden.
                hideTitleLoading();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is skipped in a filtered view for the same reason as the refresh above.
                if (!isFilter()) {
                    loadMore();
                }else {
                    swipeRefreshLayout.finishLoadMore();
                }
                hideTitleLoading();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        //同步邮件数据
        SyncMailGroupDataService.start(mContext);

        initLoadingView();
        Intent intent = getIntent();
        isoutbox = intent.getBooleanExtra("isoutbox", false);
        mPresenter.getEmailContactLis();//查询联系人邮箱地址
        // 查询邮箱账号列表
        mPresenter.queryMailAccountList();
        mailAccountViewModel = (MailAccountViewModel) intent.getSerializableExtra("view_model");
        if (!EmptyUtil.isEmpty(mailAccountViewModel)) {
            tvMailAlias.setText(mailAccountViewModel.senderName);
            tvMailAccount.setText(mailAccountViewModel.mailboxName);
            mPresenter.getAllFolders(mailAccountViewModel.mailboxName);
        }
        registerFolderSelectedListener();

        handler.postDelayed(runnable, 60 * 1000);

        // Runs after the inbox has been checked, so the outbox replaces it as the opening folder.
        if(isoutbox)  //启动时直接进入发件箱
            intoOutBox();
    }

    private void initMailList() {
        rvMailList = (RecyclerView) findViewById(R.id.mail_base_recyclerview);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mail_base_swiprefreshlayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMailList.setLayoutManager(layoutManager);

        // mailMessages is still null here, so the adapter starts with no rows.
        mailListAdapter = new MailListAdapter(R.layout.item_mail_list, mailMessages);
        rvMailList.setAdapter(mailListAdapter);
        swipeRefreshLayout.setEnableLoadMore(true);
    }

    private void initLeftDrawerList() {
        mDrawerList = (RecyclerView) findViewById(R.id.left_list);
        mAccountList = (RecyclerView) findViewById(R.id.account_rv);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        customFolders = new ArrayList<>();
        mycustomFolders = new ArrayList<>();
        // The folder adapter keeps the mycustomFolders list itself, so getFoldersSucceed refills
        // that list and calls notifyDataSetChanged instead of passing a new one.
        folderAdapter = new MailListFolderAdapter(this, mycustomFolders);
        mAccountAdapter = new MailAccountListAdapter(R.layout.item_mail_account, mAccountData);
        mAccountList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDrawerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDrawerList.setAdapter(folderAdapter);
        mAccountList.setAdapter(mAccountAdapter);
    }

    private void multiSelect(int position) {
        // A row is selected if its position is not yet in mSelectList and deselected otherwise.
        // The labels are then recomputed: for example, with 3 rows and 2 selected the button
        // offers select all, and selecting the third makes the sizes equal, which sets isCheckAll.
        mailListAdapter.setSelected(position, !mSelectList.contains(((long) position)));
        // 改变底部菜单状态
        mail_select_number.setText(getSelectedText(mSelectList.size()));
        if(mSelectList.size() != mailListAdapter.getDataList().size()){
            isCheckAll = false;
            mail_select_all.setText(getString(R.string.select_all));
        }else {
            isCheckAll = true;
            mail_select_all.setText(getString(R.string.deselect_all));
        }
        // markReadStatus and markStarStatus decide the label text, and onClick passes the same two
        // booleans to the presenter, so the label always matches the action taken.
        mail_mark_unread_tv.setText(getString(mailListAdapter.markReadStatus() ? R.string.mark_read : R.string.mark_unread));
        mail_mark_star_tv.setText(getString(mailListAdapter.markStarStatus() ? R.string.mark_star : R.string.cancel_star));
    }

    /**
     * 全选
     */
    private void setCheckAll() {
        // Toggles between selecting every row and none. Clearing shows a count of 0, and selecting
        // shows the size of mSelectList after the adapter has filled it.
        if(isCheckAll){
            mailListAdapter.setCheckedAll(false);
            isCheckAll = false;
            mail_select_all.setText(getString(R.string.select_all));
            mail_select_number.setText(getSelectedText(0));
        }else {
            mailListAdapter.setCheckedAll(true);
            isCheckAll = true;
            mail_select_all.setText(getString(R.string.deselect_all));
            mail_select_number.setText(getSelectedText(mSelectList.size()));
        }
        mail_mark_unread_tv.setText(getString(mailListAdapter.markReadStatus() ? R.string.mark_read : R.string.mark_unread));
        mail_mark_star_tv.setText(getString(mailListAdapter.markStarStatus() ? R.string.mark_star : R.string.cancel_star));
    }

    private String getSelectedText(int count) {
        return "已选择"+count+"封";
    }

    /**
     * 设置管理模式是否显示
     *
     * @param position
     */
    public void setOpenMulti(int position,MailFolderViewModel mailFolderViewModel) {


        // Picks the bottom actions. The star list hides move. Drafts and outbox show only delete.
        // Every other folder shows all four actions. Deleted and outbox label delete as a
        // permanent delete.
        if (isStarBox) {
            mail_move_ll.setVisibility(View.GONE);
            mail_mark_unread_ll.setVisibility(View.VISIBLE);
            mail_mark_star_ll.setVisibility(View.VISIBLE);
            mail_delete_tv.setText(getResources().getString(R.string.delete));
        } else {
            if (isDrafts || currentFolderName.equals(getFolderName("OUTBOX"))) {
                if(currentFolderName.equals(getFolderName("OUTBOX"))){
                    mail_delete_tv.setText("彻底删除");
                }else {
                    mail_delete_tv.setText(getResources().getString(R.string.delete));
                }
                mail_move_ll.setVisibility(View.GONE);
                mail_mark_unread_ll.setVisibility(View.GONE);
                mail_mark_star_ll.setVisibility(View.GONE);
            }else {
                if (currentFolderName.equals(getFolderName("DELETED"))) {
                    mail_delete_tv.setText("彻底删除");
                } else {
                    mail_delete_tv.setText(getResources().getString(R.string.delete));
                }
                mail_move_ll.setVisibility(View.VISIBLE);
                mail_mark_unread_ll.setVisibility(View.VISIBLE);
                mail_mark_star_ll.setVisibility(View.VISIBLE);
            }
        }
        // Each selection session starts with a new position list and folder map; the pressed row
        // is selected by setLongClick.
        isLongPress = true;
        mSelectList = new ArrayList<>();
        mFolderMap = new HashMap<>();
        mailListAdapter.setLongClick(position,true, mSelectList);
        // 改变底部菜单状态
        MailMessageViewModel mailMessageViewModel = mailListAdapter.getData(position);
        // The first labels come from the pressed mail's flags. In the star list the star label
        // always offers cancel.
        mail_mark_unread_tv.setText(getString(!MailUtil.isRead(mailMessageViewModel.messageFlags) ? R.string.mark_read : R.string.mark_unread));
        mail_mark_star_tv.setText(getString(!isStarBox && !MailUtil.isStar(mailMessageViewModel.messageFlags) ? R.string.mark_star : R.string.cancel_star));
        rv_title.setVisibility(View.GONE);//覆盖Header
        mail_bottom_ll.setVisibility(View.VISIBLE);
        mail_select_head.setVisibility(View.VISIBLE);
        mIvWriteMail.setVisibility(View.GONE);
        // This checks the size of mailMessages: a one-mail folder is fully selected by the long
        // press itself.
        if(mailMessages.size() == 1){
            isCheckAll = true;
            mail_select_all.setText(getString(R.string.deselect_all));
        }else {
            isCheckAll = false;
            mail_select_all.setText(getString(R.string.select_all));
        }
    }
    /**
     * 设置管理模式是否隐藏
     */
    public void setCancelMulti() {
        // Leaves selection mode and restores the header and write button. The count label is reset
        // to 1 because the next long press starts with one row selected.
        if(bottomPopupDialog!=null){
            bottomPopupDialog.dismiss();
        }
        isLongPress = false;
        isCheckAll = false;
        mFolderMap.clear();
        mSelectList.clear();
        mail_select_all.setText(getString(R.string.select_all));
        mail_select_number.setText(getSelectedText(1));
        mailListAdapter.setLongClick(0,false, mSelectList);
        rv_title.setVisibility(View.VISIBLE);//覆盖Header
        mIvWriteMail.setVisibility(View.VISIBLE);
        mail_bottom_ll.setVisibility(View.GONE);
        mail_select_head.setVisibility(View.GONE);
    }
    /**
     * 加载更多底部
     */
    private void loadMore() {
        // Pages from the last entry of mailMessages, using its uid as the cursor. If either
        // mailMessages or the adapter's list is empty, the footer is closed without a request.
        List<MailMessageViewModel> datas = mailListAdapter.getDataList();
        if (EmptyUtil.isAllNonEmpty(mailMessages, datas)) {
            isLoadMore = true;
            final String uid = mailMessages.get(mailMessages.size() - 1).uid;
            LogUtil.i("zzx_mail", "111加载更多，uid：" + uid + " "+mailMessages.size()+" "+datas.size());
            mPresenter.loadMoreMessage(mailAccountViewModel.mailboxName, currentFolderName, uid);
        } else {
            finishLoadMore();
        }
    }

    /**
     * 刷新当前文件夹的邮件
     */
    private void refresh(boolean isbool) {
        // The title spinner is shown only when the pull layout is not already animating.
        if(swipeRefreshLayout.getState() != RefreshState.Loading && swipeRefreshLayout.getState() != RefreshState.Refreshing){
            showTitleLoading();
        }
        // Folders other than inbox and sent are emptied first, so the old rows do not show while
        // loading. Inbox and sent keep their rows so that new mails merge in at the top.
        if(!isOutBox) {
            mailListAdapter.getDataList().clear();
            mailListAdapter.refreshDatas(null, folderType);
        }
        // Writing tile back drops any "·" suffix, which ends filter mode before the request goes
        // out.
        tvCenterTitle.setText(tile);
        tv_center_title_screen.setVisibility(View.GONE);
        mPresenter.getMessages(mailAccountViewModel.mailboxName, currentFolderName, getRefreshUid(),false, isbool);
    }

    private String getRefreshUid() {
        // The first row is taken as the newest mail, since refreshMessageSucceed inserts newer
        // mails at index 0. An empty string is returned when the list has no rows.
        List<MailMessageViewModel> datas = mailListAdapter.getDataList();
        if (EmptyUtil.isNotEmpty(datas)) {
            return datas.get(0).uid;
        }
        return "";
    }

    /**
     * Resolves a logical key to the account's real folder name. For example, before folders load,
     * "OUTBOX" comes back unchanged; after builderFolderMap it returns that folder's folderName.
     * Unknown keys also come back unchanged.
     */
    private String getFolderName(String folderName) {
        MailFolderViewModel folderViewModel = folderMap.get(folderName);
        return folderViewModel == null ? folderName : folderViewModel.folderName;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_mail_drawer_toggle:
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mailbox_menu","48发现页邮箱-邮箱菜单");
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                openDrawer();
                break;
            case R.id.iv_write_mail:
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_MAIL_NEW","52发现页邮箱页-写邮件");
                WriteMailModel writeMailModel = new WriteMailModel();
                writeMailModel.writeType = WriteMailModel.WRITE_TYPE_WRITE;
                WriteMailActivity.start(MailListActivity.this,writeMailModel);
                break;
            case R.id.iv_mail_back:
                finish();
                break;
            case R.id.iv_mail_contacts:
                if(AntiShakeUtils.isInvalidClick(view))return;
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mailbox_address_book", "51发现页邮箱-邮箱联系人");
                MailContactActivity.start(MailListActivity.this);
                break;
            case R.id.iv_mail_search:
                if(AntiShakeUtils.isInvalidClick(view))return;
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_EMAIL_SEARCH", "50发现页邮箱-邮件搜索");
                SearchActivity.start(this, currentFolderName);
                break;
            case R.id.no_send_del_tip_ll:
                no_send_del_tip_ll.setVisibility(View.GONE);
                intoOutBox();
                break;
            case R.id.tv_center_title:
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mail_filter","49发现页邮箱-邮件筛选");
                showSwitchPopWindow();
                break;
            case R.id.account_setting_rl:
                if(AntiShakeUtils.isInvalidClick(view))return;
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mailbox_Setting","54发现页邮箱页-邮箱设置");
                MailAccountManagerActivity.start(this,mAccountData);
                break;
           case R.id.mail_mark_unread_ll:
               StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mailbox_Mark_unread","55发现页邮箱页-标记未读");
                // Each bulk action first regroups the selection with setCheckedData and runs only
                // when the resulting map has entries.
                setCheckedData();
                if(!mFolderMap.isEmpty()){
                    mPresenter.markUnread(mFolderMap,mailListAdapter.markReadStatus());
                }
                break;
            case R.id.mail_mark_star_ll:
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mailbox_Star_mail","56发现页邮箱页-标记星标");
                setCheckedData();
                if(!mFolderMap.isEmpty()){
                    mPresenter.markStar(mFolderMap,mailListAdapter.markStarStatus());
                }
                break;
           case R.id.mail_delete_ll:
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Delete_email","57发现页邮箱页-邮件删除");
                setCheckedData();
                if(!mFolderMap.isEmpty()){
                    // Inbox and sent call deleteMail with (false, false), drafts and outbox with
                    // (true, true), and every other folder with (true, false).
                    if(isOutBox){
                        mPresenter.deleteMail(mFolderMap, false, false);
                    }else if(folderType==3 || folderType==2){
                        mPresenter.deleteMail(mFolderMap, true, true);
                    }else {
                        mPresenter.deleteMail(mFolderMap, true, false);
                    }
                }
                break;
            case R.id.mail_move_ll:
                StatisticsUtil.onEvent(MailListActivity.this, "A_C_Mobile_mail","58发现页邮箱页-移动邮件");
                setCheckedData();
                if(!mFolderMap.isEmpty()){
                    moveMail();
                }
                break;
            case R.id.mail_select_cancel:
                setCancelMulti();
                break;
            case R.id.mail_select_all:
                setCheckAll();
                break;
        }
    }

    private void intoOutBox(){
        // Puts the screen in the same state as the outbox branch of onCheckedChanged.
        // radioGroup.check also fires onCheckedChanged for the outbox button, which sets the same
        // fields and refreshes as well.
        try {
            closeDrawer();
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
            clearFolderListSelectedStatus();
            radioGroup.check(R.id.rb_unsent);
            folderType = 3;
            currentFolderName = getFolderName("OUTBOX");
            isOutBox = false;
            isStarBox = false;
            isDrafts =false;
            tvCenterTitle.setText("发件箱");
            tile = "发件箱";
            tvCenterTitle.setCompoundDrawables(null, null, null, null);
            refresh(false);
        }catch (Exception e){}
    }
    /**
     * 按文件夹整理选中的邮件
     */
    private void setCheckedData() {
        // When offline, a toast is shown and the method returns before the map is touched.
        if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
            ToastUtil.showToast(this, getString(R.string.network_is_not_available));
            return;
        }
        mFolderMap.clear();
        // Groups the selected rows by their own folderName, because a star list can mix folders.
        // For example, selected rows 0 and 2 in folder A and row 1 in folder B give {A: [row0,
        // row2], B: [row1]}. The positions index the adapter's current rows, which may be a
        // filtered subset.
        if (EmptyUtil.isNotEmpty(mSelectList)) {
            List<MailMessageViewModel> datas = mailListAdapter.getDataList();
            final int size = mSelectList.size();
            int i = 0;
            for (; i < size; i++) {
                MailMessageViewModel data = datas.get(mSelectList.get(i).intValue());
                final String folderName = data.folderName;
                if (mFolderMap.containsKey(folderName)) {
                    mFolderMap.get(folderName).add(data);
                } else {
                    List<MailMessageViewModel> uidList = new ArrayList<>();
                    uidList.add(data);
                    mFolderMap.put(folderName, uidList);
                }
            }
        }
    }

    /**
     * 弹出筛选菜单
     */
    private void showSwitchPopWindow() {
        // Drafts (2) and outbox (3) have no filter popup.
        if(folderType==2 || folderType==3){
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_mail_list_switch, null, false);
        // The last constructor argument makes the popup focusable, so it takes key and touch input
        // while open.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The height fix applies only on API level 24 exactly. It sizes the popup from the bottom
        // of the title bar to the bottom of the screen.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
            final Rect offsetViewBounds = new Rect();
            //返回view的可见区域
            rv_title.getGlobalVisibleRect(offsetViewBounds);
            //Android 7.0解决PopWindow类失效问题
            int surplusHeight = rv_title.getResources().getDisplayMetrics().heightPixels - offsetViewBounds.bottom;
            popupWindow.setHeight(surplusHeight);
        }
        popupWindow.showAsDropDown(rv_title);
        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        final RadioButton rbAll = (RadioButton) contentView.findViewById(R.id.rb_all);
        final RadioButton rbUnread = (RadioButton) contentView.findViewById(R.id.rb_unread);
        final RadioButton rbStar = (RadioButton) contentView.findViewById(R.id.rb_star);
        final RadioButton rbAttachment = (RadioButton) contentView.findViewById(R.id.rb_attachment);
        // The array order must match currentFilterIndex: 0 all, 1 unread, 2 star, 3 attachment.
        final RadioButton radioButtons[] = {rbAll, rbUnread, rbStar, rbAttachment};
        contentView.findViewById(R.id.view_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        // The star folder already lists only starred mail, so the star filter is hidden there.
        if (folderType == 1) {
            //星标邮件
            rbStar.setVisibility(View.GONE);
        }
        // Ticks the filter in use. The listener below moves the tick and swaps in the placeholder
        // icon for the other buttons.
        radioButtons[currentFilterIndex].setChecked(true);
        radioButtons[currentFilterIndex].setCompoundDrawablePadding(DeviceUtil.dp2px(this, 21));
        radioButtons[currentFilterIndex].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick, 0, 0, 0);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            for (RadioButton radioButton : radioButtons) {
                if (radioButton.getId() == checkedId) {
                    radioButton.setCompoundDrawablePadding(DeviceUtil.dp2px(this, 21));
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick, 0, 0, 0);
                } else {
                    radioButton.setCompoundDrawablePadding(DeviceUtil.dp2px(this, 21));
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_zhanwei, 0, 0, 0);
                }
            }
            switch (checkedId) {
                // "All" restores the unfiltered list and then refreshes; refresh writes tile back,
                // which ends filter mode.
                case R.id.rb_all:
                    currentFilterIndex = 0;
                    tvCenterTitle.setText(tile);
                    boolean hasMail = EmptyUtil.isNotEmpty(mailMessages);
                    rvMailList.setVisibility(hasMail ? View.VISIBLE : View.GONE);
                    mEmpty.setVisibility(hasMail ? View.GONE : View.VISIBLE);
                    mailListAdapter.refreshDatas(mailMessages, folderType);
                    refresh(false);
                    break;
                case R.id.rb_unread:
                    // Unread means flags without "seen", compared in lower case. Mails with empty
                    // flags are left out of both the unread and star filters. The "·" suffix in
                    // the title is what isFilter detects.
                    currentFilterIndex = 1;
                    tvCenterTitle.setText(tile+ "·未读");
                    tv_center_title_num.setVisibility(View.GONE);

                    List<MailMessageViewModel> unreadMessages = new ArrayList<>();
                    for(MailMessageViewModel mes: mailMessages){
                        String messageFlags = mes.messageFlags;
                        if (TextUtils.isEmpty(messageFlags)) {
                            continue;
                        }
                        if (!messageFlags.toLowerCase().contains("seen")) {
                            unreadMessages.add(mes);
                        }
                    }

                    if (!unreadMessages.isEmpty()) {
                        mEmpty.setVisibility(View.GONE);
                        rvMailList.setVisibility(View.VISIBLE);
                        mailListAdapter.refreshDatas(unreadMessages, folderType);
                    } else {
                        rvMailList.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mailListAdapter.refreshDatas(unreadMessages, folderType);
                    }
                    break;
                case R.id.rb_star:
                    currentFilterIndex = 2;
                    tvCenterTitle.setText(tile+"·星标");
                    tv_center_title_num.setVisibility(View.GONE);

                    List<MailMessageViewModel> starredMessages = new ArrayList<>();
                    for(MailMessageViewModel mes: mailMessages){
                        String messageFlags = mes.messageFlags;
                        if (TextUtils.isEmpty(messageFlags)) {
                            continue;
                        }
                        // Starred means the lower-cased flags contain "flag".
                        if (messageFlags.toLowerCase().contains("flag")) {
                            starredMessages.add(mes);
                        }
                    }

                    if (!starredMessages.isEmpty()) {
                        mEmpty.setVisibility(View.GONE);
                        rvMailList.setVisibility(View.VISIBLE);
                        mailListAdapter.refreshDatas(starredMessages, folderType);
                    } else {
                        rvMailList.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mailListAdapter.refreshDatas(starredMessages, folderType);
                    }
                    break;
                case R.id.rb_attachment:
                    currentFilterIndex = 3;
                    tvCenterTitle.setText(tile+"·附件");
                    tv_center_title_num.setVisibility(View.GONE);

                    // Mails with an attachmentSize of zero or less are left out.
                    List<MailMessageViewModel> attachmentMessages = new ArrayList<>();
                    for(MailMessageViewModel mes: mailMessages){
                        int attachmentSize = mes.attachmentSize;
                        if (attachmentSize > 0) {
                            attachmentMessages.add(mes);
                        }
                    }

                    if (!attachmentMessages.isEmpty()) {
                        mEmpty.setVisibility(View.GONE);
                        rvMailList.setVisibility(View.VISIBLE);
                        mailListAdapter.refreshDatas(attachmentMessages, folderType);
                    } else {
                        rvMailList.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mailListAdapter.refreshDatas(attachmentMessages, folderType);
                    }
                    break;
            }
            popupWindow.dismiss();
        });
    }


    /**
     * 打开侧滑
     */
    private void openDrawer() {
        // The drawer only opens here. Tapping the toggle while it is open just clears isOppen. Any
        // running refresh animation is stopped.
        scrollView.scrollTo(0, 0);
        if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.openDrawer(Gravity.START);
            isOppen=true;
        }else {
            isOppen=false;
        }
        swipeRefreshLayout.finishRefresh();
    }

    /**
     * 关闭侧滑
     */
    private void closeDrawer() {
        // isOppen is cleared only when the drawer was actually open.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
            isOppen=false;
        }
    }

    /**
     * 删除邮箱账号后关闭当前界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopSelfBecauseDelAccount(DelMailAccountEvent event) {
        // EventBus delivers this on the main thread, so finish runs safely.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMailItem(RefreshMailItemEvent event) {
        // Replaces each row whose mailId matches an edited mail, stopping at the first match per
        // mail. Only the adapter's list is changed, and the whole list is redrawn once at the end.
        List<MailMessageViewModel> datas = mailListAdapter.getDataList();
        for (MailMessageViewModel item : event.mails) {
            final int size1 = datas.size();
            for (int i = 0; i < size1; i++) {
                String uid = datas.get(i).mailId;
                if (item.mailId.equals(uid)) {
                    datas.set(i, item);
                    break;
                }
            }
        }
        mailListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFolderFailed() {

    }

    @Override
    public void getFoldersSucceed(List<MailFolderViewModel> mailFolderViewModels, String mryemail) {
        if(mryemail.equals(mailAccountViewModel.mailboxName)){
            customFolders.clear();//自定义
            mycustomFolders.clear();//侧滑目录列表
            mailFolderViewModelList = mailFolderViewModels;
            builderFolderMap(mailFolderViewModelList);
            for (MailFolderViewModel item : mailFolderViewModels) {
                // Default folders and any folder named or displayed as the drafts name stay out of
                // the drawer's custom list.
                if (item.defaultFolder || "草稿".equals(item.folderName) || "草稿".equals(item.displayName)) {
                    continue;
                }
                customFolders.add(item);
                mycustomFolders.add(item);
            }
            if(EmptyUtil.isEmpty(customFolders)){
                customFolderLabel.setVisibility(View.INVISIBLE);
            }else {
                customFolderLabel.setVisibility(View.VISIBLE);
            }
            folderAdapter.notifyDataSetChanged();
            // Per-folder unread counts come back through queryUnreadEmailByFolder.
            mPresenter.queryUnReadMailNumByFolderName(mailFolderViewModelList);
        }else {
            LogUtil.e("999999999","非当前目录");
        }
    }

    @Override
    public void queryUnreadEmailByFolder(Map<String, Integer> folders) {
        notifyUnReadNumChanged(folders);
    }

    private void notifyUnReadNumChanged(Map<String, Integer> folders) {
        // Badges are left unchanged while a filter is shown.
        if (isFilter()) {
            return;
        }
        folderAdapter.refreshUnReadMailNum(folders);
        // Counts are keyed by real folder name, so each lookup goes through getFolderName. A
        // missing key counts as 0. The inbox count also becomes the default account's drawer
        // badge. For example, 3 unread gives the inbox label with "（3）", and 0 gives the plain
        // label.
        Integer number = folders.get(getFolderName("INBOX")) == null ? 0 : folders.get(getFolderName("INBOX"));
        for (MailAccountViewModel item : mAccountData) {
            if (item.isDefault) {
                item.unReadCount = number;
            }
        }
        mAccountAdapter.refreshDataList(mAccountData);
        RadioButton rbInbox = (RadioButton) findViewById(R.id.rb_inbox);
        rbInbox.setText(number == 0 ? "收件箱" : String.format("收件箱（%d）", number));
        Integer star = folders.get(getFolderName("STAR")) == null ? 0 : folders.get(getFolderName("STAR"));
        RadioButton rbStar = (RadioButton) findViewById(R.id.rb_star);
        rbStar.setText(star == 0 ? "星标邮件" : String.format("星标邮件（%d）", star));

        final String unsent = "发件箱";
        Integer number1 = folders.get(getFolderName(unsent)) == null ? 0 : folders.get(getFolderName(unsent));
        RadioButton rb_unsent = (RadioButton) findViewById(R.id.rb_unsent);
        rb_unsent.setText(number1 == 0 ? unsent : String.format(unsent + "（%d）", number1));
        Integer sent = folders.get(getFolderName("SENT")) == null ? 0 : folders.get(getFolderName("SENT"));
        RadioButton rbSend = (RadioButton) findViewById(R.id.rb_send);
        rbSend.setText(sent == 0 ? "已发送" : String.format("已发送（%d）", sent));
        Integer deleted = folders.get(getFolderName("DELETED")) == null ? 0 : folders.get(getFolderName("DELETED"));
        RadioButton rbDeleted = (RadioButton) findViewById(R.id.rb_deleted);
        rbDeleted.setText(deleted == 0 ? "已删除" : String.format("已删除（%d）", deleted));
        Integer junk = folders.get(getFolderName("JUNK")) == null ? 0 : folders.get(getFolderName("JUNK"));
        RadioButton rbDustbin = (RadioButton) findViewById(R.id.rb_dustbin);
        rbDustbin.setText(junk == 0 ? "垃圾邮件" : String.format("垃圾邮件（%d）", junk));
    }

    /**
     * Clears the old account's counts from the folder labels while the new account's counts load.
     */
    private void chengeMailAcc(){
        RadioButton rbInbox = (RadioButton) findViewById(R.id.rb_inbox);
        rbInbox.setText("收件箱");
        RadioButton rbStar = (RadioButton) findViewById(R.id.rb_star);
        rbStar.setText( "星标邮件");
        RadioButton rb_unsent = (RadioButton) findViewById(R.id.rb_unsent);
        rb_unsent.setText("发件箱");
        RadioButton rbSend = (RadioButton) findViewById(R.id.rb_send);
        rbSend.setText("已发送");
        RadioButton rbDeleted = (RadioButton) findViewById(R.id.rb_deleted);
        rbDeleted.setText("已删除");
        RadioButton rbDustbin = (RadioButton) findViewById(R.id.rb_dustbin);
        rbDustbin.setText("垃圾邮件");
    }

    @Override
    public void getMessageFailed(String folderName, String message) {
        // Both gestures are ended so the pull layout does not stay stuck in its loading state.
        ToastUtil.showToast("加载邮件失败。。。");
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void refreshMessageSucceed(List<MailMessageViewModel> mailMessageViewModels, String folderName,String mryemail,boolean isMoreMail) {
        // Results for another account or folder are stale and dropped.
        if(mryemail.equals(mailAccountViewModel.mailboxName) && folderName.equals(currentFolderName)){
            // On an empty result the empty view is shown only if the list has no rows. The method
            // returns before setUnreadNumber, so the badges stay as they were.
            if (EmptyUtil.isAllEmpty(mailMessageViewModels)) {
                LogUtil.i("wjj", "folderName: " + folderName + "mailMessageViewModels:  null");
                // 首次使用时，加载网络邮件时为空，不做提示
                if (EmptyUtil.isEmpty(mailListAdapter.getDataList())) {
                    rvMailList.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                } else if (!isLoadMore && !isDrafts && !isStarBox) {
                    mEmpty.setVisibility(View.GONE);
                    rvMailList.setVisibility(View.VISIBLE);
                }
                return;
            }
            builderMessgeMap(mailMessageViewModels);
            List<MailMessageViewModel> datas = mailListAdapter.getDataList();
            // 刷新页面时，全部更新
            if (!isMoreMail && (EmptyUtil.isAllEmpty(mailMessages) || isChangeFolderOrAccount)) {
                mailMessages = mailMessageViewModels;
                if (mailMessages == null || mailMessages.isEmpty()) {
                    rvMailList.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    AptRefreshData(mailMessages,folderName);
                } else {
                    mEmpty.setVisibility(View.GONE);
                    rvMailList.setVisibility(View.VISIBLE);
                    AptRefreshData(mailMessages,folderName);
                }
                isChangeFolderOrAccount = false;
            } else {
                // 刷新页面后,筛选页面不为空时，判断新增加的邮件, 刷新更新到最新数据
                if (!EmptyUtil.isAllEmpty(datas)) {
                    MailMessageViewModel item = datas.get(0);
                    // filter
                    if (isFilter()) {
                        AptRefreshData(mailMessages,folderName);
                    } else {
                        // 加入新的邮件
                        int index = 0;
                        for (MailMessageViewModel message : mailMessageViewModels) {
                            if (message.receivedTime > item.receivedTime) mailListAdapter.addData(index++, message);
                        }
                    }
                } else {
                    // filter
                    if (isFilter()) {
                        AptRefreshData(mailMessages,folderName);
                    } else {
                        int index = 0;
                        // 重新加载所有本地邮件,更新到最新数据
                        for (MailMessageViewModel message : mailMessageViewModels) {
                            mailListAdapter.addData(index++, message);
                        }
                    }
                }
            }
            setUnreadNumber();
        }
    }

    private boolean isFilter() {
        // Only the filter titles contain "·", so this reads filter mode from the title instead of
        // from currentFilterIndex.
        return tvCenterTitle != null && tvCenterTitle.getText().toString().contains("·");
    }

    @Override
    public void finishRefreshOrLoadMore() {
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void onMailMessageFailed(String folderName, String message) {
        ToastUtil.showToast(this, folderName + "失败");
    }

    @Override
    public void moreMessageSucceed(List<MailMessageViewModel> mailMessages, String folderName, String mryemail, boolean hasMoreMail) {
        if(mryemail.equals(mailAccountViewModel.mailboxName) && folderName.equals(currentFolderName)) {
            builderMessgeMap(mailMessages);
            if (!this.mailMessages.containsAll(mailMessages)) {
                this.mailMessages.addAll(mailMessages);
                AptRefreshData(this.mailMessages,folderName);
            }
            isLoadMore = false;
            setUnreadNumber();
        }
    }

    @Override
    public void queryMailAccountListSucceed(List<MailAccountViewModel> mailAccountViewModels) {
        if (mailAccountViewModels != null) {
            mAccountData = mailAccountViewModels;
            mAccountAdapter.refreshDataList(mailAccountViewModels);
        }
    }

    @Override
    public void updateDefaultMailAccountSucceed(final MailAccountViewModel mailAccountViewModel) {
        this.mailAccountViewModel = mailAccountViewModel;
        tvMailAlias.setText(mailAccountViewModel.senderName);
        tvMailAccount.setText(mailAccountViewModel.mailboxName);
        mPresenter.getAllFolders(mailAccountViewModel.mailboxName);
        //查询未发送的邮件
        mPresenter.querySendEmails(mailAccountViewModel.mailboxName);
        refresh(false);
        registerFolderSelectedListener();
    }

    @Override
    public void queryOutBoxSucceed(List<MailMessageDBModel> list) {
        //有未发送的邮件时才显示发件箱
        if (EmptyUtil.isNotEmpty(list)) {
            rbOutbox.setVisibility(View.VISIBLE);
        } else {
            rbOutbox.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        swipeRefreshLayout.finishRefresh();
    }

    private void finishLoadMore() {
        swipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void deleteMailSucceed() {
        ToastUtil.showToast(this, getString(R.string.delete_success));
        RxBus.getInstance().post("event_refresh_mail_base_box_list",true);
        setCancelMulti();
        setUnreadNumber();
        clearAndReload();
    }
    @Override
    public void markUnreadSucceed(boolean isFromDetail) {
        ToastUtil.showToast(this, getString(R.string.mark_succeed));
        setCancelMulti();
        previousPageMailMessageList(false);
        setUnreadNumber();
    }
    @Override
    public void markStarSucceed(boolean starState) {
        ToastUtil.showToast(this, getString(starState ? R.string.mark_succeed : R.string.cancel_succeed));
        setCancelMulti();
        if(isStarBox){
            clearAndReload();
        }else {
            previousPageMailMessageList(false);
        }
    }

    @Override
    public void queryUnReadMailCountByfolderNameTrue(Integer count) {
        if(mailListAdapter!=null){
            mUnreadMessages.clear();
            mStarMessages.clear();
            mAttachmentMessages.clear();
            if (EmptyUtil.isNotEmpty(mailMessages)){
                if(count>0 && !isDrafts){
                    tv_center_title_num.setVisibility(View.VISIBLE);
                    tv_center_title_num.setText("(" + count + ")");
                }else {
                    tv_center_title_num.setVisibility(View.GONE);
                }
                if(currentFolderName.equals(getFolderName("OUTBOX"))){
                    tv_center_title_num.setVisibility(View.VISIBLE);
                    tv_center_title_num.setText("(" + mailMessages.size() + ")");
                }
            }else {
                tv_center_title_num.setVisibility(View.GONE);
            }
        }else {
            tv_center_title_num.setVisibility(View.GONE);
        }
    }

    /** Empties the list and loads the folder's first page again, so that mails that left it leave the list. */
    private void clearAndReload() {
        // After the clear, getRefreshUid sees an empty list, so the reload requests the folder
        // from the top.
        mailListAdapter.getDataList().clear();
        mailListAdapter.refreshDatas(null, folderType);
        previousPageMailMessageList(true);
    }

    @Override
    public void moveMailSucceed() {
        ToastUtil.showToast(this, getString(R.string.move_mail_succeed));
        setCancelMulti();
        clearAndReload();
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        // The isDestroyed check keeps the dialog from showing on a finished activity. hideLoading
        // uses hide, so the same dialog is reused.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showTitleLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void hideTitleLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.GONE);
        }
    }

    /**
     * 更新并获取缓存
     * @param isCheckUid
     */
    private void previousPageMailMessageList(boolean isCheckUid) {
        // With true, reloads folders, which also updates the counts, then messages. With false it
        // does nothing.
        if(isCheckUid){
            mPresenter.getAllFolders(mailAccountViewModel.mailboxName); // 重新查一遍未读邮件数
            mPresenter.getMessages(mailAccountViewModel.mailboxName,currentFolderName,getRefreshUid(),false,false);
        }
    }

    private void builderFolderMap(List<MailFolderViewModel> mailFolders) {
        // Builds a new map. Default folders are tested in order inbox, star, drafts, outbox, sent,
        // deleted, junk, and the first match gives the logical key. Other folders are stored under
        // their own names.
        folderMap = new HashMap<>();
        for (MailFolderViewModel mailFolder : mailFolders) {
            String folderName = mailFolder.folderName;
            if (mailFolder.defaultFolder) {
                if (MailUtil.isInbox(folderName)) {
                    folderMap.put("INBOX", mailFolder);
                } else if (MailUtil.isStar(folderName)) {
                    folderMap.put("STAR", mailFolder);
                } else if (MailUtil.isDrafts(folderName)) {
                    folderMap.put("DRAFTS", mailFolder);
                } else if (MailUtil.isOutbox(folderName)) {
                    folderMap.put("OUTBOX", mailFolder);
                } else if (MailUtil.isSent(folderName)) {
                    folderMap.put("SENT", mailFolder);
                } else if (MailUtil.isDelete(folderName)) {
                    folderMap.put("DELETED", mailFolder);
                } else if (MailUtil.isJunk(folderName)) {
                    folderMap.put("JUNK", mailFolder);
                } else {
                    folderMap.put(folderName, mailFolder);
                }
            }else {
                folderMap.put(folderName, mailFolder);
            }
        }
    }

    /**
     * Uses the first message's folder to pick the key. The tests are independent, so a name
     * matching more than one test is stored under each matching key.
     */
    private void builderMessgeMap(List<MailMessageViewModel> mailMessages) {
        if(EmptyUtil.isEmpty(mailMessages)){
            return;
        }
        String folderName=mailMessages.get(0).folderName;
            if (MailUtil.isInbox(folderName)) {
                maillistdata.put("INBOX", mailMessages);
            }
            if (MailUtil.isStar(folderName)) {
                maillistdata.put("STAR", mailMessages);
            }
            if (MailUtil.isDrafts(folderName)) {
                maillistdata.put("DRAFTS", mailMessages);
            }
            if (MailUtil.isOutbox(folderName)) {
                maillistdata.put("OUTBOX", mailMessages);
            }
            if (MailUtil.isSent(folderName)) {
                maillistdata.put("SENT", mailMessages);
            }
            if (MailUtil.isDelete(folderName)) {
                maillistdata.put("DELETED", mailMessages);
            }
            if (MailUtil.isJunk(folderName)) {
                maillistdata.put("JUNK", mailMessages);
            }
    }

    private void registerFolderSelectedListener() {
        // One listener serves all seven buttons. The inbox is checked last, so its callback fires
        // only after every listener is attached.
        RadioButton rbInbox = (RadioButton) findViewById(R.id.rb_inbox);
        rbInbox.setOnCheckedChangeListener(this);
        RadioButton rbStar = (RadioButton) findViewById(R.id.rb_star);
        RadioButton rbDrafts = (RadioButton) findViewById(R.id.rb_drafts);
        RadioButton rbUnsent = (RadioButton) findViewById(R.id.rb_unsent);
        RadioButton rbSend = (RadioButton) findViewById(R.id.rb_send);
        RadioButton rbDeleted = (RadioButton) findViewById(R.id.rb_deleted);
        RadioButton rbDustbin = (RadioButton) findViewById(R.id.rb_dustbin);
        rbStar.setOnCheckedChangeListener(this);
        rbDrafts.setOnCheckedChangeListener(this);
        rbUnsent.setOnCheckedChangeListener(this);
        rbSend.setOnCheckedChangeListener(this);
        rbDeleted.setOnCheckedChangeListener(this);
        rbDustbin.setOnCheckedChangeListener(this);
        rbInbox.setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mailListAdapter.removeDataList();
        setUnreadNumber();
        int id = buttonView.getId();
        closeDrawer();
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        if (isChecked) {
            clearFolderListSelectedStatus();
            switch (id) {
                case R.id.rb_deleted: // 已删除
                    folderType = 5;
                    currentFolderName = getFolderName("DELETED");
                    isOutBox = false;
                    isStarBox = false;
                    isDrafts = false;
                    tvCenterTitle.setText("已删除");
                    tile = "已删除";
                    // Folders that allow filtering get the switch arrow under the title; drafts
                    // and outbox get no icon, matching the early return in showSwitchPopWindow.
                    settingDrawableBottom(mContext, tvCenterTitle, R.drawable.ic_mail_switch, "已删除");
                    break;
                case R.id.rb_drafts: // 草稿箱
                    isStarBox = false;
                    isOutBox = false;
                    isDrafts = true;
                    folderType = 2;
                    currentFolderName = getFolderName("DRAFTS");
                    tvCenterTitle.setText("草稿箱");
                    tile = "草稿箱";
                    tvCenterTitle.setCompoundDrawables(null, null, null, null);
                    break;
                case R.id.rb_dustbin: // 垃圾邮件
                    folderType = 6;
                    currentFolderName = getFolderName("JUNK");
                    isOutBox = false;
                    isStarBox = false;
                    isDrafts = false;
                    tvCenterTitle.setText("垃圾邮件");
                    tile = "垃圾邮件";
                    settingDrawableBottom(mContext, tvCenterTitle, R.drawable.ic_mail_switch, "垃圾邮件");
                    break;
                case R.id.rb_inbox: //收件箱
                    isStarBox = false;
                    isOutBox = true;
                    isDrafts = false;
                    folderType = 0;
                    currentFolderName = getFolderName("INBOX");
                    tvCenterTitle.setText("收件箱");
                    tile = "收件箱";
                    settingDrawableBottom(mContext, tvCenterTitle, R.drawable.ic_mail_switch, "收件箱");
                    break;
                case R.id.rb_send: //已发送
                    folderType = 4;
                    currentFolderName = getFolderName("SENT");
                    isOutBox = true;
                    isStarBox = false;
                    isDrafts = false;
                    tvCenterTitle.setText("已发送");
                    tile = "已发送";
                    settingDrawableBottom(mContext, tvCenterTitle, R.drawable.ic_mail_switch, "已发送");
                    break;
                case R.id.rb_star: // 星标邮件
                    isStarBox = true;
                    isOutBox = false;
                    isDrafts = false;
                    folderType = 1;
                    currentFolderName = getFolderName("STAR");
                    tvCenterTitle.setText("星标邮件");
                    tile = "星标邮件";
                    settingDrawableBottom(mContext, tvCenterTitle, R.drawable.ic_mail_switch, "星标邮件");
                    break;
                case R.id.rb_unsent: // 发件箱
                    folderType = 3;
                    currentFolderName = getFolderName("OUTBOX");
                    isOutBox = false;
                    isStarBox = false;
                    isDrafts = false;
                    tvCenterTitle.setText("发件箱");
                    tile = "发件箱";
                    tvCenterTitle.setCompoundDrawables(null, null, null, null);
                    no_send_del_tip_ll.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // The first result after a switch replaces the whole list, and the filter resets to
            // all.
            isChangeFolderOrAccount = true;
            LogUtil.i("wgk", currentFolderName + "");
            currentFilterIndex = 0;
            refresh(false);
        }
    }

    /**
     * setCompoundDrawables draws the drawable with its current bounds, so they are set to its
     * minimum size first. The text is set only when the drawable was found.
     */
    public void settingDrawableBottom(Context context, TextView tv, int drawable, String str) {
        tv.setVisibility(View.VISIBLE);
        Drawable drawables = context.getResources().getDrawable(drawable);
        if (drawables != null) {
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tv.setCompoundDrawables(null, null, null, drawables);
            tv.setText(str);
        }
    }

    /**
     * Moves the custom folder adapter's selectedPosition to -1 and redraws; it is called whenever
     * a fixed folder takes over.
     */
    private void clearFolderListSelectedStatus() {
        folderAdapter.selectedPosition = -1;
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * 移动到某个文件夹
     */
    private void moveMail() {
        // Builds the move targets for the source folder, always skipping the drafts-named folder.
        // Move is offered only outside the star, drafts and outbox folders, because setOpenMulti
        // hides it there.
        if (EmptyUtil.isEmpty(mFolderMap)) {
            ToastUtil.showToast(this, getString(R.string.can_not_move_folder));
            return;
        }
        List<String> menus = new ArrayList<>();
        // Inbox can move to junk, placed first, and to any custom folder.
        if (folderType == 0) {
            //收件箱移动到某个文件夹，收件箱和已发送特殊处理
            if (customFolders != null) customFolders.clear();
            if (EmptyUtil.isNotEmpty(mailFolderViewModelList)) {
                for (MailFolderViewModel folder : mailFolderViewModelList) {
                    if (!"草稿".equals(folder.folderName) && !"草稿".equals(folder.displayName)) {
                        if (folder.defaultFolder) {
                            if (MailUtil.isJunk(folder.folderName)) {
                                customFolders.add(0, folder);
                            }
                        } else {
                            customFolders.add(folder);
                        }
                    }
                }
            }
        }else if(folderType == 4) {
            //已发送移动到某个文件夹
            if (customFolders != null) customFolders.clear();
            if (EmptyUtil.isNotEmpty(mailFolderViewModelList)) {
                for (MailFolderViewModel folder : mailFolderViewModelList) {
                    if (!"草稿".equals(folder.folderName) && !"草稿".equals(folder.displayName)) {
                        // Sent can move only to custom folders; add(0, ...) puts them in reverse
                        // order.
                        if (!folder.defaultFolder) {
                            customFolders.add(0, folder);
                        }
                    }
                }
            }
        } else if (folderType == 5) {
            if (customFolders != null) customFolders.clear();
            if (EmptyUtil.isNotEmpty(mailFolderViewModelList)) {
                for (MailFolderViewModel folder : mailFolderViewModelList) {
                    if (!"草稿".equals(folder.folderName) && !"草稿".equals(folder.displayName)) {
                        if (folder.defaultFolder) {
                            // Deleted can move to inbox, sent and junk, which go to the front in
                            // reverse of the order they are met. For example, inbox, sent, junk
                            // become junk, sent, inbox, followed by the custom folders.
                            if (MailUtil.isInbox(folder.folderName) || MailUtil.isSent(folder.folderName) || MailUtil.isJunk(folder.folderName)) {
                                customFolders.add(0, folder);
                            }
                        } else {
                            customFolders.add(folder);
                        }
                    }
                }
            }
        } else if (folderType == 7) {
            if (customFolders != null) customFolders.clear();
            if (EmptyUtil.isNotEmpty(mailFolderViewModelList)) {
                for (MailFolderViewModel folder : mailFolderViewModelList) {
                    if (!"草稿".equals(folder.folderName) && !"草稿".equals(folder.displayName)) {
                        if (folder.defaultFolder) {
                            // A custom folder can move to inbox, junk or another custom folder.
                            if (MailUtil.isInbox(folder.folderName) || MailUtil.isJunk(folder.folderName)) {
                                customFolders.add(0, folder);
                            }
                        } else {
                            customFolders.add(folder);
                        }
                    }
                }
            }
        } else if (folderType == 6) {
            if (customFolders != null) customFolders.clear();
            for (MailFolderViewModel folder : mailFolderViewModelList) {
                if (!"草稿".equals(folder.folderName) && !"草稿".equals(folder.displayName)) {
                    if (folder.defaultFolder) {
                        // Junk can move to inbox or to a custom folder.
                        if (MailUtil.isInbox(folder.folderName)) {
                            customFolders.add(0, folder);
                        }
                    } else {
                        customFolders.add(folder);
                    }
                }
            }
        }
        if (!EmptyUtil.isEmpty(customFolders)) {
            for (MailFolderViewModel folderViewModel : customFolders) {
                menus.add(folderViewModel.displayName);
            }
        }

        // menus is built from customFolders in the same order, so a tapped position maps directly
        // to the target folder.
        bottomPopupDialog = new MailBottomPopupDialog(this, menus);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setTitleText(getString(R.string.move_to));
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.show();

        // Outside taps are ignored; the key listener below handles the back key by dismissing the
        // dialog.
        bottomPopupDialog.setCancelable(false);
        bottomPopupDialog.setCanceledOnTouchOutside(false);

        bottomPopupDialog.setOnItemClickListener(new MailBottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.moveMail(mFolderMap, customFolders.get(position).folderName);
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
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In selection mode, back leaves selection instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLongPress) {
                setCancelMulti();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showsNetAvailableDialog(){
        // The dialog cannot be cancelled by outside taps; it closes only with its button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setMessage("网络无法连接\n请检查网络是否正常");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

   //根据列表设置标题上的邮件数
    private void IsredBylist(List<MailMessageViewModel> messages) {
        // Counts the mails with isRead false. For example, read, unread, unread gives "(2)".
        // Drafts hide the badge, and the outbox shows the list size instead.
        int count=0;
        for(MailMessageViewModel mes:messages){
            if (!mes.isRead){
                count++;
            }
        }
            if(count>0&&!isDrafts){
                tv_center_title_num.setVisibility(View.VISIBLE);
                tv_center_title_num.setText("(" + count + ")");
            }else {
                tv_center_title_num.setVisibility(View.GONE);
            }
        if(currentFolderName.equals(getFolderName("OUTBOX"))){
            tv_center_title_num.setVisibility(View.VISIBLE);
            tv_center_title_num.setText("(" + messages.size() + ")");
        }
    }

    /**
     * 设置未读邮件数
     */
    private void setUnreadNumber() {
        // The star list hides the badge and a filtered view keeps it. Otherwise two queries run,
        // and their results come back through queryUnreadEmailByFolder and
        // queryUnReadMailCountByfolderNameTrue.
        if(isStarBox){
            tv_center_title_num.setVisibility(View.GONE);
            return;
        }
        if (isFilter()){
            return;
        }
        mPresenter.queryUnReadMailNumByFolderName(mailFolderViewModelList);
        mPresenter.queryUnReadMailCountByfolderName(currentFolderName);
    }

    /**
     * Caches the list under folderName only when that key holds nothing yet, so later loads never
     * replace the first cached list. With a filter active, cases 1 to 3 rebuild the list from
     * mailMessages rather than from messages, and the messages argument is used only for case 0.
     */
    private   void AptRefreshData(List<MailMessageViewModel> messages,String folderName){
        if(EmptyUtil.isEmpty(maillistdata.get(folderName))){
            maillistdata.put(folderName, messages);
        }
        if (isFilter()){ //过滤数据
            switch (this.currentFilterIndex){
                case 0:
                    mailListAdapter.refreshDatas(messages, folderType);
                    break;
                case 1:
                    tvCenterTitle.setText(tile+"·未读");
                    messages = new ArrayList<>();
                    for(MailMessageViewModel mes: mailMessages){
                        String messageFlags = mes.messageFlags;
                        if (TextUtils.isEmpty(messageFlags)) {
                            continue;
                        }
                        if (!messageFlags.toLowerCase().contains("seen")) {
                            messages.add(mes);
                        }
                    }
                    mailListAdapter.refreshDatas(messages, folderType);
                     IsredBylist(messages);
                    break;
                case 2:
                    tvCenterTitle.setText(tile+"·星标");
                    messages = new ArrayList<>();
                    for(MailMessageViewModel mes: mailMessages){
                        String messageFlags = mes.messageFlags;
                        if (TextUtils.isEmpty(messageFlags)) {
                            continue;
                        }
                        if (messageFlags.toLowerCase().contains("flag")) {
                            messages.add(mes);
                        }
                    }
                    mailListAdapter.refreshDatas(messages, folderType);
                    IsredBylist(messages);
                    break;
                case 3:
                    tvCenterTitle.setText(tile+"·附件");
                    messages = new ArrayList<>();
                    for(MailMessageViewModel mes: mailMessages){
                        int attachmentSize = mes.attachmentSize;
                        if (attachmentSize > 0) {
                            messages.add(mes);
                        }
                    }
                    mailListAdapter.refreshDatas(messages, folderType);
                    IsredBylist(messages);
                    break;
            }
        }else {
            // Without a filter, the given list is shown as-is and the badge is counted from it.
            mailListAdapter.refreshDatas(messages, folderType);
            IsredBylist(messages);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        StatisticsUtil.onResume(this);
        StatisticsUtil.onPageStart(this, "邮件列表页面");
        setUnreadNumber();
        mPresenter.querySendEmails(mailAccountViewModel.mailboxName);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPause(this);
        StatisticsUtil.onPageEnd(this, "邮件列表页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        MailTaskManager.getInstance().cancelAll();

        StatisticsUtil.setUsageTime("1",startTime, DateUtil.getCurrentTimeMillis());
    }
}
