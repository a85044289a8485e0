/*
 * Runs the mail address book screen: a contact list with a letter index bar, mail groups shown in
 * a header, and a search mode that swaps in a second list. initData first pulls contacts from the
 * server, deletes local rows that the server no longer returns, saves the server rows and posts a
 * refresh event; it then asks the presenter for local contacts and groups. Presenter results
 * return through querySuccess and queryGroupSuccess. setData sorts the rows and hands the same
 * list to the adapter, the index bar and the header decoration. filterData matches the typed key
 * against mDataList and groupviewmodel, while isSearch and mKey track the search state that
 * keyboard, text and bus events read.
 */
package com.garsavan.spap.mail.ui.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.KeyBoardUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.listener.SoftKeyBoardListener;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.GroupEmailViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.ui.contact.adapter.FriendGroupMailAdapter;
import com.garsavan.spap.mail.ui.contact.adapter.FriendMailContactsAdapter;
import com.garsavan.spap.mail.ui.contact.addcontact.AddMailContactActivity;
import com.garsavan.spap.mail.ui.contact.contactregister.MailContactRegisterDetailActivity;
import com.garsavan.spap.mail.ui.contact.mailgroup.MailGourpDataActivity;
import com.garsavan.spap.mail.ui.contact.search.adapter.SearchEmailContactAdapter;
import com.garsavan.spap.mail.utils.AntiShakeUtils;
import com.garsavan.spap.utils.PinyinUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * View half of the MailyUserContact contract; createPresenter hands this activity to the presenter
 * as both context and view, and the presenter answers through querySuccess, queryGroupSuccess,
 * showLoading and hideLoading.
 */
public class MailContactActivity extends BaseActivity<MailContactPresenter> implements MailyUserContact.View {

    private CubeIndexBar mSidebar;
    private RecyclerView mContactsRv;
    private TextView mSidebarDialogTv;
    private FriendMailContactsAdapter mAdapter;
    private RelativeLayout mEmpty;
    private TextView mNoTaskTv;
    private ImageView mNoTaskIv;
    private RelativeLayout mToolBar;
    /**
     * Rows shown in normal mode. setData replaces this reference with the list it is given, so the
     * adapter, index bar and decoration all hold the same list object, and filterData searches it.
     */
    private List<ContactEmailViewModel> mDataList = new ArrayList<>();
    private SuspensionDecoration mDecoration;
    private CustomLoadingDialog mLoadingDialog;
    private ClearEditText mSearchEt;
    private LinearLayout mSearchContactTitle;
    private LinearLayout mail_search_et;
    private RecyclerView search_contacts_rv;
    private SearchEmailContactAdapter mSearchAdapter;
    private TextView cancel;
    /**
     * Last trimmed, non-empty search text; the del_mail_contact handler reuses it to filter again
     * after a refresh.
     */
    private String mKey;
    /**
     * True from tapping the search box until cancel is pressed; only while it is true do keyboard
     * changes and text edits move the shade overlay.
     */
    private boolean isSearch;
    private FriendGroupMailAdapter mMailGroupListAdapter;

    /**
     * Groups wrapped as contact rows so they can share the search adapter with contacts.
     * queryGroupSuccess appends to it and nothing here clears it.
     */
    private List<ContactEmailViewModel> groupviewmodel = new ArrayList<>();

    private View shade;
    private ImageView title_back;
    private ImageView title_acc;

    /**
     * The context is cast to BaseActivity for the slide transition, so a caller that is not a
     * BaseActivity gets a ClassCastException after the screen has already been started.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MailContactActivity.class);
        context.startActivity(starter);
        ((BaseActivity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        shade = findViewById(R.id.shade);
        title_acc = (ImageView) findViewById(R.id.title_acc);
        title_back = (ImageView) findViewById(R.id.title_back);
        mContactsRv = (RecyclerView) findViewById(R.id.contacts_rv);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mSidebarDialogTv = (TextView) findViewById(R.id.sidebar_dialog_tv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mNoTaskTv = (TextView) findViewById(R.id.no_task_tv);
        mNoTaskTv.setText("暂无联系人");
        mNoTaskIv = (ImageView) findViewById(R.id.no_task_iv);
        mNoTaskIv.setImageResource(R.drawable.img_no_mail_contact);
        mail_search_et = findViewById(R.id.mail_search_et);
        mSearchEt = (ClearEditText) findViewById(R.id.search_edt);
        search_contacts_rv = (RecyclerView) findViewById(R.id.search_contacts_rv);
        // Unlike the two list adapters below, the search adapter gets this activity as its second
        // argument.
        mSearchAdapter = new SearchEmailContactAdapter(R.layout.item_emali_contacts_layout, this);

        // Both adapters start with no data; rows arrive later through setData and setGroupData.
        mAdapter = new FriendMailContactsAdapter(R.layout.item_emali_contacts_layout, null);
        mMailGroupListAdapter = new FriendGroupMailAdapter(R.layout.item_emali_contacts_layout, null);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContactsRv.setLayoutManager(manager);
        search_contacts_rv.setHasFixedSize(true);
        search_contacts_rv.setLayoutManager(new LinearLayoutManager(this));
        // A change duration of zero removes the change animation, since the search list is
        // refreshed on every keystroke.
        search_contacts_rv.getItemAnimator().setChangeDuration(0);
        //查找
        mToolBar = (RelativeLayout) findViewById(R.id.contact_title);
        mSearchContactTitle = (LinearLayout) findViewById(R.id.search_ll);
        //设置分割线
        mDecoration = new SuspensionDecoration(this, null).setMarginLeft(16);
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mContactsRv.addItemDecoration(mDecoration);
        mContactsRv.setAdapter(mAdapter);
        search_contacts_rv.setAdapter(mSearchAdapter);
        cancel = (TextView) findViewById(R.id.cancel_btn);
        // The index bar shares the contact list's layout manager, which lets it scroll mContactsRv
        // to the section the user touches.
        mSidebar.setNeedRealIndex(true)
                .setLayoutManager(manager);

        KeyBoardUtil.openSoftKeyboard(mSearchEt);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 从远端获取邮箱联系人
     */
    private void getEmailContactLis() {
        // The remote result is delivered on the main thread because _onNext ends by updating views
        // through setData.
        MailManager.getInstance().queryEmailContactFromRemote()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<MailContactDBModel>>(this) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> mailContactDBModels) {
                        // The server's contact ids are collected first so the local table can be
                        // compared against them.
                        final List<String> remoteContactID = new ArrayList<>();
                        for (MailContactDBModel contactDBModel : mailContactDBModels
                        ) {
                            remoteContactID.add(contactDBModel.realmGet$eid());
                        }

                        // Local rows whose non-empty eid is missing from the server list are
                        // deleted, and rows with an empty eid are kept. For example, server ids
                        // {a, b} and local ids {a, c, ""} delete only c.
                        EmailContactRepository.getInstance()
                                .getEmaliContactListFromLocal()
                                .subscribe(new OnNextSubscriber<List<MailContactDBModel>>() {
                                    @Override
                                    public void onNext(List<MailContactDBModel> localContacts) {
                                        for (MailContactDBModel localEmailContact: localContacts
                                             ) {
                                            if (!TextUtils.isEmpty(localEmailContact.realmGet$eid())) {
                                                if (!remoteContactID.contains(localEmailContact.realmGet$eid())) {
                                                    //删除
                                                    DatabaseFactory.getMaliContactDao()
                                                            .delete(localEmailContact.realmGet$eid())
                                                            .subscribe();
                                                }
                                            }

                                        }
                                    }
                                });

                        //保存数据库
                        if (mailContactDBModels != null && mailContactDBModels.size() > 0) {
                            DatabaseFactory.getMaliContactDao()
                                    .insertOrUpdate(mailContactDBModels)
                                    .subscribe(new OnNoneSubscriber());
                        }

                        // initData listens for this event and reloads contacts from the local
                        // database through the presenter.
                        RxBus.getInstance().post("event_refresh_mail_contact_list", true);

                        // Server rows without an email are left out of this immediate display. The
                        // display is then replaced when the presenter's query returns.
                        List<ContactEmailViewModel> mData = new ArrayList<>();
                        for (MailContactDBModel mailContactDBModel : mailContactDBModels
                                ) {
                            if (mailContactDBModel.realmGet$email() != null){
                                ContactEmailViewModel contactEmailViewModel = new ContactEmailViewModel();
                                contactEmailViewModel.emaliContactData = mailContactDBModel;
                                mData.add(contactEmailViewModel);
                            }

                        }

                        setData(mData);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }


    /**
     * The shade is shown or hidden only in search mode; in normal mode the keyboard leaves it
     * unchanged.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            //键盘显示
            if (isSearch)
                shade.setVisibility(View.VISIBLE);
        }

        @Override
        public void keyBoardHide(int height) {
            //键盘收起
            if (isSearch)
                shade.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initListener() {
        super.initListener();

        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In search mode the shade covers the screen only while the box is empty, so
                // results become visible once something is typed.
                if (isSearch)
                    shade.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                // Clearing the text returns to the full contact list and sorts mDataList again
                // through setData.
                if (TextUtils.isEmpty(s)) {
                    mEmpty.setVisibility(View.GONE);
                    search_contacts_rv.setVisibility(View.GONE);
                    mContactsRv.setVisibility(View.VISIBLE);
                    setData(mDataList);
                } else {
                    // The key is trimmed, so input made only of spaces becomes "", and filterData
                    // then lists every contact and group in the search list.
                    mKey = s.toString().trim();
                    filterData(mKey);
                }
            }
        });
        // Cancel leaves search mode. isSearch is set to false before the text is cleared, so the
        // afterTextChanged call that setText("") triggers leaves the shade alone and only restores
        // the list.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchContactTitle.setVisibility(View.GONE);
                mail_search_et.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.VISIBLE);
                search_contacts_rv.setVisibility(View.GONE);
                mContactsRv.setVisibility(View.VISIBLE);
                shade.setVisibility(View.GONE);
                isSearch = false;
                mSearchEt.setText("");
                setData(mDataList);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {

                //判断是否拦截点击事件
                if (mDecoration.isInterceptEvent(mContactsRv, view, position)) {
                    return;
                }

                ContactEmailViewModel emaliContactData = mAdapter.getDataList().get(position);
                MailContactRegisterDetailActivity.start(mContext, emaliContactData.emaliContactData.realmGet$eid(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // Group rows are recognised by the "邮件组" email marker that queryGroupSuccess
                // writes. Their eid holds the group id, which is used to load the group and open
                // it with its member ids.
                final MailContactDBModel mailGroupDBModel = mSearchAdapter.getDataList().get(position).emaliContactData;
                if (mailGroupDBModel.realmGet$email().equals("邮件组")) {
                    DatabaseFactory.getMaliGroupDao()
                            .queryGroupMailContactByid(mailGroupDBModel.realmGet$eid())
                            .subscribe(new OnNextSubscriber<MailGroupDBModel>() {
                                @Override
                                public void onNext(MailGroupDBModel mailGroupDB) {
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    for (int i = 0; i < mailGroupDB.realmGet$eIds().size(); i++) {
                                        arrayList.add(mailGroupDB.realmGet$eIds().get(i).realmGet$string());
                                    }
                                    MailGourpDataActivity.start(MailContactActivity.this, arrayList, mailGroupDB.realmGet$gName());
                                }
                            });
                } else {
                    // Ordinary contacts open the detail screen by eid, with 0 as the third
                    // argument, as the main list does.
                    MailContactRegisterDetailActivity.start(mContext, mailGroupDBModel.realmGet$eid(), 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }


        });

        try {
            mail_search_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsUtil.onEvent(MailContactActivity.this, "A_C_Mailbox_address_book_search", "60发现页邮箱页-搜索邮箱联系人");
                    // Entering search mode shows the search bar and hides the toolbar and the
                    // search tap target. cancel_btn reverses these steps.
                    mSearchContactTitle.setVisibility(View.VISIBLE);
                    mail_search_et.setVisibility(View.GONE);
                    mToolBar.setVisibility(View.GONE);
                    isSearch = true;
                }
            });
        } catch (Exception e) {
        }
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        title_acc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Returns early when AntiShakeUtils.isInvalidClick rejects the tap, so the add
                // screen is not opened twice.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                //埋点：邮件联系人-添加联系人（59发现页邮箱页-添加邮箱联系人）
                StatisticsUtil.onEvent(MailContactActivity.this, "A_C_EMAIL_CONTACT_ADD", "59发现页邮箱页-添加邮箱联系人");

                AddMailContactActivity.start(MailContactActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The remote fetch and the two local queries are started together. The local results can
        // arrive first and are then replaced when the remote rows or the refresh event come in.
        getEmailContactLis();
        mPresenter.queryEmailContacts();
        mPresenter.queryGroupEmailContacts();
        /**
         * 新增、修改、删除事件
         */
        mRxManager.on("event_refresh_mail_contact_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.queryEmailContacts();
            }
        });

        // After a delete the list is reloaded, and in search mode the results are filtered again
        // with the last key.
        mRxManager.on("del_mail_contact", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.queryEmailContacts();
                // 如果刷新事件发生时，是搜索状态，则需要重新过滤一遍
                if (isSearch)
                    filterData(mKey);
            }
        });

        // The event payload is turned into text with toString and shown as the failure reason.
        mRxManager.on("mail_send_defeated", new Action1<Object>() {
            @Override
            public void call(Object o) {
                showSendMailErrorLog(o.toString());
            }
        });


    }

    @Override
    protected void onResume() {
        // Reloads each time the screen comes back, for example after adding or editing a contact.
        mPresenter.queryEmailContacts();
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_email_contacts;
    }

    @Override
    protected MailContactPresenter createPresenter() {
        return new MailContactPresenter(this, this);
    }

    @Override
    public void querySuccess(List<ContactEmailViewModel> list) {
        setData(list);
    }

    @Override
    public void queryGroupSuccess(List<GroupEmailViewModel> list) {
        // An empty or null group list leaves groupviewmodel and the header unchanged.
        if (EmptyUtil.isEmpty(list)) {
            return;
        }

        // Each group becomes a fake contact row: email "邮件组", name from gName and eid from gId, so
        // the search code can match it by name and its click handler can tell it apart.
        for (GroupEmailViewModel groupEmailViewModel : list) {
            ContactEmailViewModel mailContactViewModel = new ContactEmailViewModel();
            MailContactDBModel mailContactDBModel = new MailContactDBModel();

            mailContactDBModel.realmSet$email("邮件组");
            mailContactDBModel.realmSet$name(groupEmailViewModel.mailGroupDBModel.realmGet$gName());
            mailContactDBModel.realmSet$eid(groupEmailViewModel.mailGroupDBModel.realmGet$gId());

            mailContactViewModel.emaliContactData = mailContactDBModel;

            groupviewmodel.add(mailContactViewModel);
        }
        setGroupData(list);
    }

    /**
     * Builds a header holding its own RecyclerView of groups and attaches it above the contact
     * list. Every call inflates and adds another header.
     */
    private void setGroupData(List<GroupEmailViewModel> list) {
        if (EmptyUtil.isEmpty(list)) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_maigroup_header, null);
        RecyclerView mailgroup_rv = view.findViewById(R.id.mailgroup_rv);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mailgroup_rv.setLayoutManager(historyLayoutManager);

        mailgroup_rv.setAdapter(mMailGroupListAdapter);

        IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
        // The list goes through the index helper first and is then ordered by the comparator
        // below. Collections.sort is stable, so rows the comparator calls equal keep their earlier
        // order.
        indexBarDataHelper.sortSourceData(list);

        Collections.sort(list, new Comparator<GroupEmailViewModel>() {
            @Override
            public int compare(GroupEmailViewModel lhs, GroupEmailViewModel rhs) {
                // A row tagged "#" compares equal to anything; other rows are ordered by
                // PinyinUtil.singleSort on the first characters of their targets.
                if (lhs.getBaseIndexTag().equals("#") || rhs.getBaseIndexTag().equals("#")) {
                    return 0;
                } else {
                    return PinyinUtil.singleSort(LanguageConvent.getFirstChar(lhs.getTarget()), LanguageConvent.getFirstChar(rhs.getTarget()));
                }
            }
        });

        mMailGroupListAdapter.refreshDataList(list);

        mMailGroupListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                ArrayList<String> arrayList = new ArrayList<>();
                // Collects the member id strings of the tapped group and opens the group screen
                // with them and the group name.
                for (int i = 0; i < mMailGroupListAdapter.getData(position).mailGroupDBModel.realmGet$eIds().size(); i++) {
                    arrayList.add(mMailGroupListAdapter.getData(position).mailGroupDBModel.realmGet$eIds().get(i).realmGet$string());
                }

                MailGourpDataActivity.start(MailContactActivity.this, arrayList, mMailGroupListAdapter.getData(position).mailGroupDBModel.realmGet$gName());
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
        // Adds the header view to the main adapter.
        mAdapter.addHeaderView(view);
        // The header count passed to the decoration is 1, matching the single header added above.
        mDecoration.setHeaderViewCount(1);
        mDecoration.setmDatas(mDataList);
    }

    private void setData(List<ContactEmailViewModel> list) {
        // An empty or null list shows the empty view. An empty list still replaces mDataList and
        // the adapter's rows below, so a deleted last contact leaves no row; a null list returns.
        mEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        if (list == null) {
            return;
        }
        mDataList = list;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).emaliContactData.realmGet$name() == null) {
                mDataList.get(i).emaliContactData.realmSet$name(mDataList.get(i).emaliContactData.realmGet$email());
            }
        }
        mSidebar.sortData(mDataList);
        // Entries tagged "#" or "*" keep the places that mSidebar.sortData gave them. Only the
        // entries with ordinary letter tags are reordered by the first pinyin character, within
        // the places that letter-tagged entries already hold.
        List<ContactEmailViewModel> letterList = new ArrayList<>();
        for (ContactEmailViewModel model : mDataList) {
            if (!isSpecialTag(model)) {
                letterList.add(model);
            }
        }
        // letterList holds no "#" or "*" rows, so only the pinyin branch of this comparator ever
        // decides the order.
        Collections.sort(letterList, new Comparator<ContactEmailViewModel>() {
            @Override
            public int compare(ContactEmailViewModel lhs, ContactEmailViewModel rhs) {
                if (lhs.getBaseIndexTag().equals("#") || rhs.getBaseIndexTag().equals("#") || rhs.getBaseIndexTag().equals("*") || lhs.getBaseIndexTag().equals("*")) {
                    if (rhs.getBaseIndexTag().equals("*") && lhs.getBaseIndexTag().equals("*")) {
                        return 0;
                    }
                    return 0;
                } else {
                    return PinyinUtil.singleSort(LanguageConvent.getFirstChar(lhs.getTarget()), LanguageConvent.getFirstChar(rhs.getTarget()));
                }
            }
        });
        // Sorted letter rows are written back only into letter slots. For example, tags [B, #, A]
        // become [A, #, B], and the "#" row stays at index 1.
        int letterIndex = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (!isSpecialTag(mDataList.get(i))) {
                mDataList.set(i, letterList.get(letterIndex++));
            }
        }
        // The adapter and index bar get the same list. It is marked as already sorted, so the
        // index bar uses the order built above.
        mAdapter.refreshDataList(mDataList);
        //需要现有数据源，才能进行此操作
        mSidebar.setSourceDataAlreadySorted(true)
                .setSourceData(mDataList);

        mDecoration.setmDatas(mDataList);
    }


    /**
     * "#" and "*" are the two tags that setData keeps in place.
     */
    private boolean isSpecialTag(ContactEmailViewModel model) {
        return model.getBaseIndexTag().equals("#") || model.getBaseIndexTag().equals("*");
    }

    @Override
    public void showTips(String message) {
        LogUtil.e(message);
    }

    /**
     * Showing or hiding the dialog is skipped once the activity is destroyed, since its window is
     * no longer valid by then.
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
     * Builds the search list from mDataList and groupviewmodel. An empty key takes everything.
     * Otherwise a row is kept when any test finds the key as typed, upper-cased or lower-cased.
     */
    private void filterData(String key) {
        List<ContactEmailViewModel> filterList = new ArrayList<>();
        List<ContactEmailViewModel> filterGroupList = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            // This list is mDataList itself, but it is only read below, because contacts are added
            // into the group list and not the other way round.
            filterList = mDataList;
            // copy so that merging the contacts below leaves groupviewmodel untouched
            filterGroupList = new ArrayList<>(groupviewmodel);
        } else {
            for (ContactEmailViewModel mailContactModel : mDataList) {
                String upperKey = key.toUpperCase();
                String lowerKey = key.toLowerCase();
                String target = mailContactModel.emaliContactData.realmGet$email();
                String name = mailContactModel.emaliContactData.realmGet$name();
                String targetPY = LanguageConvent.getFirstChar(target).toLowerCase();
                String namePY = LanguageConvent.getFirstChar(name).toLowerCase();
                // A contact matches on its email, its name, the lower-cased first-character
                // strings of either, or StringUtil.searchContent on either. For example, key "Li"
                // tries "Li", "LI" and "li", so the name "lisa" matches through "li".
                if (targetPY.contains(key) ||
                        namePY.contains(key) ||
                        target.contains(key) ||
                        name.contains(key) ||
                        StringUtil.searchContent(target, key) ||
                        StringUtil.searchContent(name, key) ||
                        targetPY.contains(upperKey) ||
                        namePY.contains(upperKey) ||
                        target.contains(upperKey) ||
                        name.contains(upperKey) ||
                        StringUtil.searchContent(target, upperKey) ||
                        StringUtil.searchContent(name, upperKey) ||
                        targetPY.contains(lowerKey) ||
                        namePY.contains(lowerKey) ||
                        target.contains(lowerKey) ||
                        name.contains(lowerKey) ||
                        StringUtil.searchContent(target, lowerKey) ||
                        StringUtil.searchContent(name, lowerKey)) {
                    filterList.add(mailContactModel);

                }
            }

            for (ContactEmailViewModel contactmModel : groupviewmodel) {
                String upperKey = key.toUpperCase();
                String lowerKey = key.toLowerCase();
                String name = contactmModel.emaliContactData.realmGet$name();
                String namePY = LanguageConvent.getFirstChar(name).toLowerCase();
                // Groups are matched on their name only, with the same three key forms and tests
                // as contacts.
                if (namePY.contains(key) ||
                        name.contains(key) ||
                        StringUtil.searchContent(name, key) ||
                        namePY.contains(upperKey) ||
                        name.contains(upperKey) ||
                        StringUtil.searchContent(name, upperKey) ||
                        namePY.contains(lowerKey) ||
                        name.contains(lowerKey) ||
                        StringUtil.searchContent(name, lowerKey)) {
                    filterGroupList.add(contactmModel);

                }
            }
        }
        // The empty view shows only when neither contacts nor groups matched; this step decides
        // visibility before the two lists are merged.
        if ((filterList == null || filterList.isEmpty()) && (filterGroupList == null || filterGroupList.isEmpty())) {
            mEmpty.setVisibility(View.VISIBLE);
            mContactsRv.setVisibility(View.GONE);
        } else {
            mContactsRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }


        // Matching groups come first in the merged search list, followed by matching contacts.
        filterGroupList.addAll(filterList);

        if (filterGroupList == null || filterGroupList.isEmpty()) {
            mContactsRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            // Any match shows the search list and hides the main list.
            search_contacts_rv.setVisibility(View.VISIBLE);
            mContactsRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.GONE);
        }
        // The adapter receives the key along with the rows.
        mSearchAdapter.setKey(key);
        mSearchAdapter.refreshDataList(filterGroupList);
    }

    //发送邮件失败 取消跳转
    private void showSendMailErrorLog(String str) {

        LayoutInflater factory = getLayoutInflater();//提示框
        View view = factory.inflate(R.layout.sendmail_error_log, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);//提示框
        final AlertDialog notDialog = dialog.create();
        notDialog.setCancelable(true);
        notDialog.setView(view);//显示自定义提示框
        TextView closeMessage = (TextView) view.findViewById(R.id.log_close);//关闭弹框
        TextView errorLog = (TextView) view.findViewById(R.id.sen_error_log);//错误日志
        TextView log_retry = (TextView) view.findViewById(R.id.log_retry);//重新发送

        // An empty reason falls back to the "未知原因" text.
        if (str.isEmpty()) {
            errorLog.setText("原因 ：" + "未知原因");
        } else {
            errorLog.setText("原因 ：" + str);
        }


        closeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notDialog.dismiss();
            }
        });

        // Retry posts send_mail_failure for whatever listens on that bus, closes the dialog and
        // then closes this screen.
        log_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxManager.post("send_mail_failure", true);
                notDialog.dismiss();
                finish();
            }
        });

        if (!notDialog.isShowing()) {
            notDialog.show();
        }
    }

    @Override
    public void SearchSuccess(List<MailContactDBModel> list, String key) {

    }

}
