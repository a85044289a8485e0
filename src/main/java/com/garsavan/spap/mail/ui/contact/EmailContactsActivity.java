/*
 * Shows the user's mail contacts as an alphabetically indexed list with letter headers, a live
 * search box, and taps that open a contact's detail screen. On start it loads from two sources:
 * getEmailContactLis fetches from the server, saves the rows locally and posts a refresh event,
 * while the presenter reads the local store. Both sources end in querySuccess, which replaces the
 * list each time. querySuccess keeps the full list in mContractList, and filterData narrows it on
 * each search keystroke. The index bar, the header decoration and the adapter are all given the
 * same list, so their positions line up.
 */
package com.garsavan.spap.mail.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.GroupEmailViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.ui.contact.adapter.FriendMailContactsAdapter;
import com.garsavan.spap.mail.ui.contact.addcontact.AddMailContactActivity;
import com.garsavan.spap.mail.ui.contact.contactregister.MailContactRegisterDetailActivity;
import com.garsavan.spap.mail.utils.HtmlTagHandler;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class EmailContactsActivity extends BaseActivity<MailContactPresenter> implements MailyUserContact.View {

    /**
     * Full, unfiltered contact list from the latest querySuccess. Search always filters from this
     * list, never from the adapter's current rows.
     */
    private List<ContactEmailViewModel> mContractList = new ArrayList<>();
    private CubeIndexBar mSidebar;
    private RecyclerView mContactsRv;
    private IconSearchView mSearchView;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    private SuspensionDecoration mDecoration;
    private FriendMailContactsAdapter mAdapter;
    private TextView mSidebarDialogTv;
    private List<ContactEmailViewModel> mSelectListModel = new ArrayList<>();
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Read from the "type" extra in initData.
     */
    private int mType;
    private RelativeLayout mEmpty;
    /**
     * Request code that start passes to startActivityForResult.
     */
    public static final int SELECT_EMAIL_CONTACT_REQUEST_CODE = 1002;
    public static final int SELECT_EMAIL_CONTACT_RESULT_CODE = 1001;

    /**
     * Opens this screen for a result from the given activity. The type goes into the "type" extra,
     * which initData reads back.
     */
    public static void start(Activity activity, int type){
        Intent intent = new Intent(activity, EmailContactsActivity.class);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent,SELECT_EMAIL_CONTACT_REQUEST_CODE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forward_message;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setTitle(getResources().getString(R.string.emali_contact));
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setRightIcon(R.drawable.contact_icon_wxz);
        toolBarOptions.setRightVisible(true);
        toolBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View view) {
                // The back button leaves the screen, and the right-hand icon opens the screen for
                // adding a contact.
                if (view.getId() == R.id.back) {
                    onBackPressed();
                } else if (view.getId() == R.id.right) {
                    AddMailContactActivity.start(EmailContactsActivity.this);
                }
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mContactsRv = findViewById(R.id.recyclerView);
        mSearchView = findViewById(R.id.forward_search_view);
        mSidebar = findViewById(R.id.sidebar);
        mSidebarDialogTv = findViewById(R.id.sidebar_dialog_tv);
        mEmpty = findViewById(R.id.empty_rl);

        // The adapter starts with an empty list. Rows arrive through refreshDataList once a query
        // returns.
        mAdapter = new FriendMailContactsAdapter(R.layout.item_emali_contacts_layout, new ArrayList<ContactEmailViewModel>());

        mSearchView.setHint(getString(R.string.search));
        mSearchView.setSearchIcon(R.drawable.ic_little_search);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContactsRv.setLayoutManager(manager);
        // The decoration is created without data. querySuccess and filterData give it each new
        // list through setmDatas, and the click listener asks its isInterceptEvent before handling
        // a tap.
        mDecoration =  new SuspensionDecoration(this, null);
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.black));
        mDecoration.setMarginLeft(16);

        mContactsRv.addItemDecoration(mDecoration);
        mContactsRv.setAdapter(mAdapter);
        mDrawableBuilder = TextDrawable.builder().round();
        // The toolbar close text is built from an HTML snippet that uses a custom myfont tag,
        // parsed with an HtmlTagHandler made for that tag name.
        getToolBar().setClsoeText(Html.fromHtml("<myfont color='#26242a' size='48px'>取消</myfont>", null, new HtmlTagHandler("myfont")));

        mSidebar.setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(manager);//设置RecyclerView的LayoutManager
    }

    /**
     * 初始化加载框
     */
    private void initLoadingView() {
        //加载框
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touching outside the dialog does not close it, so it goes away only through hideLoading.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The query is lowercased and trimmed here, and filterData lowercases email and
                // name before comparing, so matching ignores case. For example, "  Ann " becomes
                // "ann" and matches the name "Anna".
                filterData(s.toString().toLowerCase().trim());
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ContactEmailViewModel>() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder vh, int position) {
                // Taps that the decoration claims as its own are dropped, so they open no contact.
                if (mDecoration.isInterceptEvent(mContactsRv, view, position)) {
                    return;
                }

                // The position indexes the adapter's current list, which may be filtered, not
                // mContractList. A tap during a search therefore opens the row that is actually
                // shown.
                ContactEmailViewModel model = mAdapter.getDataList().get(position);
                // Opens the detail screen with the contact's eid and 0 as the last argument.
                MailContactRegisterDetailActivity.start(mContext, model.emaliContactData.realmGet$eid(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder vh, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is missing.
        mType = getIntent().getIntExtra("type", 0);
        // The remote fetch is started first, then the local read through the presenter. Each
        // result replaces the list through querySuccess.
        getEmailContactLis();
        mPresenter.queryEmailContacts();
    }

    @Override
    protected MailContactPresenter createPresenter() {
        return new MailContactPresenter(this, this);
    }

    /**
     * With an empty filter the full list comes back sorted with its index bar and headers.
     * Otherwise the rows that match on email or name are shown, with the index bar and headers
     * hidden. If no query result has arrived yet, mContractList is still an empty list.
     */
    private void filterData(String filterStr) {
        // This new list is used only when filtering. For an empty filter it is replaced by
        // mContractList itself, so the adapter and index bar then hold the very same list object.
        List<ContactEmailViewModel> filterDataList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = mContractList;
        } else {
            for (ContactEmailViewModel contactModel : mContractList) {
                // Each field is checked for emptiness before lowercasing, so a missing name or
                // email cannot throw. A row matches if either field contains the query; "gm"
                // matches an email containing "gm" even when the name does not.
                if (!TextUtils.isEmpty(contactModel.emaliContactData.realmGet$email()) && contactModel.emaliContactData.realmGet$email().toLowerCase().contains(filterStr) ||
                        !TextUtils.isEmpty(contactModel.emaliContactData.realmGet$name()) && contactModel.emaliContactData.realmGet$name().toLowerCase().contains(filterStr)) {
                    filterDataList.add(contactModel);
                }
            }
        }
        // The empty view also appears when a search finds no matches, not only when there are no
        // contacts at all.
        if (filterDataList == null || filterDataList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
        // While a search is active, the index bar is hidden and the decoration gets an empty list,
        // so no letter headers appear over the filtered rows.
        if (filterStr.length() > 0) {
            mSidebar.setVisibility(View.GONE);
            mDecoration.setmDatas(new ArrayList<ContactEmailViewModel>());
        } else {
            mSidebar.setVisibility(View.VISIBLE);
            // The list is sorted here, and setSourceDataAlreadySorted(true) marks it as ordered.
            // The decoration and adapter then receive that same ordered list, so headers and index
            // positions match the rows.
            mSidebar.sortData(filterDataList);
            mSidebar.setSourceDataAlreadySorted(true)
                    .setSourceData(filterDataList);
            mDecoration.setmDatas(filterDataList);
        }
        mAdapter.refreshDataList(filterDataList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics start here and are paired with onPageEnd in onPause.
        StatisticsUtil.onPageStart(this, "邮件联系人页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "邮件联系人页面");
    }

    @Override
    public void querySuccess(List<ContactEmailViewModel> contractList) {
        // The empty view follows the size of the newly received list.
        if (contractList == null || contractList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
        mContractList = contractList;
        // Same order as in filterData: sort, mark as sorted, then hand the one list to the
        // decoration and adapter.
        mSidebar.sortData(mContractList);
        mSidebar.setSourceDataAlreadySorted(true)
                .setSourceData(mContractList);
        mDecoration.setmDatas(mContractList);
        mAdapter.refreshDataList(mContractList);
    }

    @Override
    public void queryGroupSuccess(List<GroupEmailViewModel> groupEmaliContactList) {

    }

    @Override
    public void SearchSuccess(List<MailContactDBModel> msList,String query) {

    }

    @Override
    public void showTips(String msg) {
        // Errors from the presenter are only logged, not shown to the user.
        LogUtil.e(msg);
    }

    @Override
    public void showLoading() {
        // The checks stop the dialog from being shown twice or after the activity is destroyed.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Dialog.hide() hides the window without dismissing it, so the same dialog can be
            // shown again later.
            mLoadingDialog.hide();
        }
    }

    /**
     * 获取远程邮件联系人列表
     */
    private void getEmailContactLis() {
        // Results are delivered on the main thread because _onNext updates views through
        // querySuccess.
        MailManager.getInstance().queryEmailContactFromRemote()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<MailContactDBModel>>(this) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> maliContactList) {
                        // The remote rows are written to the local database without waiting for
                        // the write to finish. The event_refresh_mail_contact_list event is posted
                        // on RxBus with true right after the write starts.
                        DatabaseFactory.getMaliContactDao().insertOrUpdate(maliContactList)
                                .subscribe(new OnNoneSubscriber());
                        RxBus.getInstance().post("event_refresh_mail_contact_list", true);
                        List<ContactEmailViewModel> contractEmailList = new ArrayList<>();
                        for (MailContactDBModel model:maliContactList){
                            // Contacts with a null email are dropped, the same rule the presenter
                            // uses for local rows.
                            if (model.realmGet$email() != null) {
                                ContactEmailViewModel userModel = new ContactEmailViewModel();
                                userModel.emaliContactData = model;
                                contractEmailList.add(userModel);
                            }
                        }

                        querySuccess(contractEmailList);
                    }

                    @Override
                    protected void _onError(String errorMsg, int errType) {
                        // A remote failure is shown as a toast. The local read started in initData
                        // still fills the list on its own.
                        ToastUtil.showToast(EmailContactsActivity.this, errorMsg);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

}
