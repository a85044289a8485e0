/*
 * Lets the user pick mail contacts and mail groups, then returns them to the launching screen as a
 * single list of contacts. Contacts come from a remote fetch and from the presenter, and
 * querySuccess loads them into one RecyclerView with an alphabetical index bar and section titles.
 * Groups arrive through queryGroupSuccess and appear in a nested list inside a header row of that
 * same RecyclerView. Typing in the search view is debounced through MyHandler into filterData,
 * which narrows both lists. The toolbar's complete button expands each chosen group into its
 * member contacts, appends the directly chosen contacts, and finishes with the result bundle.
 */
package com.garsavan.spap.mail.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.handler.WeakReferenceHandler;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.GroupEmailViewModel;
import com.garsavan.spap.mail.listener.onSelectorEmailContactListener;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.ui.contact.adapter.SelectEmailContactsAdapter;
import com.garsavan.spap.mail.ui.contact.adapter.SelectFriendGroupMailAdapter;
import com.garsavan.spap.mail.utils.HtmlTagHandler;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the presenter's view callbacks and the adapters' selection callback, so both adapters
 * report picks through selector.
 */
public class SelectEmailContactsActivity extends BaseActivity<MailContactPresenter> implements MailyUserContact.View, onSelectorEmailContactListener {
    /**
     * Request code used by start; the caller should match it in onActivityResult together with
     * SELECT_EMAIL_CONTACT_RESULT_CODE.
     */
    public static final int SELECT_EMAIL_CONTACT_REQUEST_CODE = 1002;
    public static final int SELECT_EMAIL_CONTACT_RESULT_CODE = 1001;
    private RecyclerView mContactsRv;
    private IconSearchView mSearchView;
    private CubeIndexBar mSidebar;
    private TextView mSidebarDialogTv;
    /**
     * Full, unfiltered contact list that filterData searches; it stays empty until querySuccess
     * replaces it.
     */
    private List<ContactEmailViewModel> mContractList = new ArrayList<>();
    private SelectEmailContactsAdapter mAdapter;
    private RelativeLayout mEmpty;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Toggled by selector; the toolbar count is taken from the adapters' mList sizes, not from
     * this list.
     */
    private List<ContactEmailViewModel> mSelectListModel = new ArrayList<>();
    /**
     * Read from the "type" extra in initData and copied back unchanged into the result bundle.
     */
    private int mType;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    private TextDrawable.IBuilder mDrawableBuilder;
    /**
     * Latest search key, already lower-cased and trimmed; MyHandler reads it when the debounced
     * message fires.
     */
    private String inputKey;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * The what value of the debounce message, so a pending search can be found and replaced.
     */
    private int DO_SEARCH = 0x01;
    private SuspensionDecoration mDecoration;
    /**
     * Group rows shaped as contacts, built in queryGroupSuccess and shown by
     * mMailGroupListAdapter.
     */
    private List<ContactEmailViewModel> groupviewmodel = new ArrayList<>();
    private SelectFriendGroupMailAdapter mMailGroupListAdapter;
    /**
     * Stays null until queryGroupSuccess inflates it, so code that touches it must allow for no
     * groups.
     */
    private View headerView;

    /**
     * Opens the picker for a result; type is passed through to the result so the caller can tell
     * which field the picks belong to.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, SelectEmailContactsActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, SELECT_EMAIL_CONTACT_REQUEST_CODE);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions sysSetBarOptions = new ToolBarOptions();
        sysSetBarOptions.setTitle(getResources().getString(R.string.emali_contact));
        sysSetBarOptions.setBackVisible(false);
        sysSetBarOptions.setCloseVisible(true);
        // The count is formatted from mSelectListModel, which is empty when the toolbar is first
        // built, so the button starts at zero and disabled.
        sysSetBarOptions.setRightText(getResources().getString(R.string.at_complete, mSelectListModel.size()));
        sysSetBarOptions.setRightVisible(true);
        sysSetBarOptions.setRightEnabled(false);
        sysSetBarOptions.setRightTextColor(R.color.color_write_mail_send);
        sysSetBarOptions.setRightTextSize(16);
        sysSetBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View v) {
                if (v.getId() == R.id.close) {
                    onBackPressed();
                } else if (v.getId() == R.id.right) {
                    // On complete, group members come first in the result, followed by the
                    // contacts picked directly; a contact that was picked directly and also
                    // belongs to a chosen group appears in both parts.
                    Intent intent = new Intent();
                    Bundle aBundle = new Bundle();
                    final List<ContactEmailViewModel> datalist = new ArrayList<>();
                    // Group rows store the group id in their eid field (see queryGroupSuccess), so
                    // these eids can be passed straight to the group query.
                    if (mMailGroupListAdapter.mList != null && mMailGroupListAdapter.mList.size() > 0) {
                        List<String> strings = new ArrayList<String>();
                        for (ContactEmailViewModel mModel : mMailGroupListAdapter.mList
                                ) {
                            strings.add(mModel.emaliContactData.realmGet$eid());
                        }
                        DatabaseFactory.getMaliGroupDao().queryGroupMailContactByIds(strings).subscribe(new OnNextSubscriber<List<MailGroupDBModel>>() {
                            @Override
                            public void onNext(List<MailGroupDBModel> o) {
                                ArrayList<String> einfos = new ArrayList<>();
                                for (MailGroupDBModel mailGroupDBModel :
                                        o) {
                                    // Each group holds its members as a list of wrapped id
                                    // strings; they are flattened into one id list for a single
                                    // contact query.
                                    for (int i = 0; i < mailGroupDBModel.realmGet$eIds().size(); i++) {
                                        einfos.add(mailGroupDBModel.realmGet$eIds().get(i).realmGet$string());
                                    }
                                }
                                DatabaseFactory.getMaliContactDao().queryMailListContactById(einfos).subscribe(new OnNextSubscriber<List<MailContactDBModel>>() {
                                    @Override
                                    public void onNext(List<MailContactDBModel> mailContactDBModels) {
                                        for (MailContactDBModel contacts :
                                                mailContactDBModels) {
                                            ContactEmailViewModel mModals = new ContactEmailViewModel();
                                            mModals.emaliContactData = contacts;
                                            datalist.add(mModals);
                                        }
                                        if (mAdapter.mList != null && mAdapter.mList.size() > 0) {
                                            datalist.addAll(mAdapter.mList);
                                        }
                                        // setResult and finish run inside the nested callbacks, so
                                        // the screen closes only after both database queries have
                                        // delivered.
                                        aBundle.putSerializable("SelectListModel", (Serializable) datalist);
                                        aBundle.putInt("type", mType);
                                        intent.putExtra("result", aBundle);
                                        setResult(SELECT_EMAIL_CONTACT_RESULT_CODE, intent);
                                        finish();
                                    }
                                });
                            }
                        });
                    } else {
                        // When mList is non-null its items are copied; an empty list yields an
                        // empty result that is still returned with the type.
                        if (mAdapter.mList != null && mAdapter.mList.size() >= 0) {
                            datalist.addAll(mAdapter.mList);
                        }
                        aBundle.putSerializable("SelectListModel", (Serializable) datalist);
                        aBundle.putInt("type", mType);
                        intent.putExtra("result", aBundle);
                        setResult(SELECT_EMAIL_CONTACT_RESULT_CODE, intent);
                        finish();
                    }
                }
            }
        });
        super.setToolBar(sysSetBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mContactsRv = findViewById(R.id.recyclerView);
        mSearchView = (IconSearchView) findViewById(R.id.forward_search_view);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mSidebarDialogTv = (TextView) findViewById(R.id.sidebar_dialog_tv);
        mEmpty = findViewById(R.id.empty_rl);
        // The contact adapter starts with an empty list and is filled later by querySuccess or
        // filterData.
        mAdapter = new SelectEmailContactsAdapter(R.layout.item_select_email_contact, new ArrayList<ContactEmailViewModel>());
        mSearchView.setHint(getString(R.string.search));
        mSearchView.setSearchIcon(R.drawable.ic_little_search);

        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContactsRv.setLayoutManager(manager);
        // The group adapter starts with no data and is not attached here; queryGroupSuccess gives
        // it its own RecyclerView inside the header.
        mMailGroupListAdapter = new SelectFriendGroupMailAdapter(R.layout.item_select_email_contact, null);
        // Draws the floating section titles; it has no data until querySuccess calls setmDatas.
        mDecoration = new SuspensionDecoration(this, null);
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.black));
        mDecoration.setMarginLeft(16);
        mContactsRv.addItemDecoration(mDecoration);
        mContactsRv.setAdapter(mAdapter);

        mDrawableBuilder = TextDrawable.builder()
                .round();
        // Html.fromHtml hands unknown tags to the tag handler, so a HtmlTagHandler built for
        // myfont is needed for the color and size in this markup to be used.
        getToolBar().setClsoeText(Html.fromHtml(
                "<myfont color='#26242a' size='48px'>取消</myfont>",
                null, new HtmlTagHandler("myfont")));

        //初始化索引条
        mSidebar.setNeedRealIndex(true)
                .setLayoutManager(manager);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adds a 40dp round avatar chip, tagged with the model, to the search view; the same model is
     * later used as the key for removeIconView and as the tag in onIconRemoved.
     */
    public void addIconView(ContactEmailViewModel mContractModel) {
        if (mContractModel != null) {
            ImageView tempView = new ImageView(this);
            tempView.setPadding(ScreenUtil.dip2px(4), ScreenUtil.dip2px(4), ScreenUtil.dip2px(4), ScreenUtil.dip2px(4));
            tempView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            setAvatarIv(tempView, mContractModel.emaliContactData.realmGet$name());
            mSearchView.addIconView(tempView, mContractModel);
        }
    }

    public void removeIconView(ContactEmailViewModel modal) {
        if (modal != null) {
            mSearchView.removeIconView(modal);
        }

    }

    /**
     * Chooses the avatar from the name. If isChineseChar accepts it, all runs in the U+4E00 to
     * U+9FA5 range are joined and only the last character is drawn. If isLetter accepts it, all
     * ASCII letter runs are joined and upper-cased, so "ann.lee2" gives "ANNLEE". Otherwise the
     * name is handed to Glide as an image source, with the default head drawable as fallback.
     */
    private void setAvatarIv(ImageView headIv, String nickname) {
        if (InputUtil.isChineseChar(nickname)) {
            String tmpStr = "";
            Pattern pattern = Pattern.compile("([\u4e00-\u9fa5]+)");
            Matcher matcher = pattern.matcher(nickname);
            while (matcher.find()) {
                tmpStr = tmpStr + matcher.group(0);
            }
            String newStr = tmpStr.substring(tmpStr.length() - 1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIv, newStr, mContext);
        } else if (InputUtil.isLetter(nickname)) {
            String tmpStr = "";
            Pattern p = Pattern.compile("([a-zA-Z]+)");
            Matcher matcher = p.matcher(nickname);
            while (matcher.find()) {
                tmpStr = tmpStr + matcher.group(0);
            }
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIv, tmpStr.toUpperCase(), mContext);
        } else {
            GlideUtil.loadCircleImage(nickname, mContext, headIv, R.drawable.default_head_user);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setSelectorEmailContactListener(this);
        // Debounces typing: each change cancels any pending search and schedules a new one 200 ms
        // later, so filterData runs once after the user pauses.
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                inputKey = s.toString().toLowerCase().trim();
                if (mHandler.hasMessages(DO_SEARCH)) {
                    mHandler.removeMessages(DO_SEARCH);
                }

                mHandler.sendEmptyMessageDelayed(DO_SEARCH, 200);
            }
        });
        // Removing a chip must clear the pick in the adapter that owns it. Group rows carry the
        // marker string that queryGroupSuccess writes into their email field, and that marker is
        // how they are told apart from contacts.
        mSearchView.setOnIconRemoveListener(new IconSearchView.OnIconRemoveListener() {
            @Override
            public void onIconRemoved(View view, Object tag) {
                if (tag instanceof ContactEmailViewModel) {
                    ContactEmailViewModel modal = (ContactEmailViewModel) tag;
                    if (modal.emaliContactData.realmGet$email().equals("邮件组")) {
                        mMailGroupListAdapter.removeSelectedUser(modal);
                    } else {
                        mAdapter.removeSelectedUser(modal);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the caller gave no type.
        mType = getIntent().getIntExtra("type", 0);
        // Refreshes the local group table from the repository; what is shown still comes from
        // queryGroupSuccess, not from this callback.
        EmailContactRepository.getInstance().getMailGroupList(0).subscribe(new OnNextSubscriber<List<MailGroupDBModel>>() {
            @Override
            public void onNext(List<MailGroupDBModel> o) {
                DatabaseFactory.getMaliGroupDao().insertOrUpdate(o).subscribe(new OnNoneSubscriber());
            }
        });
        // Starts three independent loads: the remote contacts, which end in querySuccess, and the
        // presenter's contact and group queries. Their callbacks can arrive in any order.
        getEmailContactLis();
        mPresenter.queryEmailContacts();
        mPresenter.queryGroupEmailContacts();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forward_message;
    }

    @Override
    protected MailContactPresenter createPresenter() {
        return new MailContactPresenter(this, this);
    }

    /**
     * Runs the debounced search on the main thread; it filters with the current inputKey rather
     * than anything carried in the message.
     */
    private class MyHandler extends WeakReferenceHandler<SelectEmailContactsActivity> {
        MyHandler(SelectEmailContactsActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(SelectEmailContactsActivity reference, Message msg) {
            if (msg.what == DO_SEARCH) {
                filterData(inputKey);
            }
        }
    }

    /**
     * Filters contacts and groups by the key. A match is any substring hit on the email, the name,
     * their pinyin initials, or StringUtil.searchContent. An empty key restores the full lists and
     * the index bar. mContractList starts empty until querySuccess sets it.
     */
    private void filterData(String filterKey) {
        // Because inputKey is already lower-cased, filterKey and lowerCaseKey are equal here, and
        // the upper-case checks only help fields written in capitals. For key "lee", a name such
        // as "Lee" is not matched by the contains checks and can only match through the initials
        // or StringUtil.searchContent.
        List<ContactEmailViewModel> dataList = new ArrayList<>();
        List<ContactEmailViewModel> mailGroupList = new ArrayList<>();
        if (TextUtils.isEmpty(filterKey)) {
            // With an empty key, the full lists themselves are reused, not copies, so the adapters
            // and index bar share them with mContractList and groupviewmodel.
            dataList = mContractList;
            mailGroupList = groupviewmodel;
        } else {
            for (ContactEmailViewModel contractModel : mContractList) {
                String upperCaseKey = filterKey.toUpperCase();
                String lowerCaseKey = filterKey.toLowerCase();
                String contractEmail = contractModel.emaliContactData.realmGet$email();
                String contractName = contractModel.emaliContactData.realmGet$name();

                String contractEmailInitial = LanguageConvent.getFirstChar(contractEmail).toLowerCase();
                String contractNameInitial = LanguageConvent.getFirstChar(contractName).toLowerCase();

                if (
                        //Key as typed
                        contractEmailInitial.contains(filterKey)
                                || contractNameInitial.contains(filterKey)
                                || contractEmail.contains(filterKey)
                                || contractName.contains(filterKey)
                                || StringUtil.searchContent(contractEmail, filterKey)
                                || StringUtil.searchContent(contractName, filterKey)
                                //Upper case
                                || contractEmailInitial.contains(upperCaseKey)
                                || contractNameInitial.contains(upperCaseKey)
                                || contractEmail.contains(upperCaseKey)
                                || contractName.contains(upperCaseKey)
                                || StringUtil.searchContent(contractEmail, upperCaseKey)
                                || StringUtil.searchContent(contractName, upperCaseKey)
                                //Lower case
                                || contractEmailInitial.contains(lowerCaseKey)
                                || contractNameInitial.contains(lowerCaseKey)
                                || contractEmail.contains(lowerCaseKey)
                                || contractName.contains(lowerCaseKey)
                                || StringUtil.searchContent(contractEmail, lowerCaseKey)
                                || StringUtil.searchContent(contractName, lowerCaseKey)
                        ) {

                    dataList.add(contractModel);
                }
            }

            for (ContactEmailViewModel maliContactDBModel : groupviewmodel) {
                String upperCaseKey = filterKey.toUpperCase();
                String lowerCaseKey = filterKey.toLowerCase();
                String contractName = maliContactDBModel.emaliContactData.realmGet$name();
                String contractNameInitial = LanguageConvent.getFirstChar(contractName).toLowerCase();
                if (
                        //Key as typed
                        contractNameInitial.contains(filterKey)
                                || contractName.contains(filterKey)
                                || StringUtil.searchContent(contractName, filterKey)
                                //Upper case
                                || contractNameInitial.contains(upperCaseKey)
                                || contractName.contains(upperCaseKey)
                                || StringUtil.searchContent(contractName, upperCaseKey)
                                //Lower case
                                || contractNameInitial.contains(lowerCaseKey)
                                || contractName.contains(lowerCaseKey)
                                || StringUtil.searchContent(contractName, lowerCaseKey)
                        ) {

                    mailGroupList.add(maliContactDBModel);
                }
            }

        }

        // The empty view is shown only when neither contacts nor groups are left.
        if ((dataList == null || dataList.isEmpty()) && (mailGroupList == null || mailGroupList.isEmpty())) {
            mEmpty.setVisibility(View.VISIBLE);
            mContactsRv.setVisibility(View.GONE);
        } else {
            mContactsRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
        mAdapter.setKey(filterKey);
        mMailGroupListAdapter.setKey(filterKey);
        // While a key is active, the index bar is hidden and the section titles are cleared,
        // because a filtered list no longer has complete letter sections. The group titles in the
        // header are hidden as well.
        if (filterKey.length() > 0) {
            mSidebar.setVisibility(View.GONE);
            mDecoration.setmDatas(new ArrayList<ContactEmailViewModel>());
            try {
                // headerView is null when no groups were loaded; the catch absorbs that case so
                // filtering still works.
                headerView.findViewById(R.id.mailgroup_title_up).setVisibility(View.GONE);
                headerView.findViewById(R.id.mailgroup_title_down).setVisibility(View.GONE);
            } catch (Exception e) {

            }
        } else {
            mSidebar.setVisibility(View.VISIBLE);
            // Clearing the search re-sorts the full list and hands it to both the index bar and
            // the decoration, so letter jumps and titles line up with adapter positions again.
            mSidebar.sortData(dataList);
            mSidebar.setSourceDataAlreadySorted(true).setSourceData(dataList);
            mDecoration.setmDatas(dataList);
            try {
                headerView.findViewById(R.id.mailgroup_title_up).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.mailgroup_title_down).setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }

        mAdapter.setNewData(dataList);
        mMailGroupListAdapter.setNewData(mailGroupList);
    }

    @Override
    public void SearchSuccess(List<MailContactDBModel> mailContactList, String filterKey) {

    }

    @Override
    public void querySuccess(List<ContactEmailViewModel> mailDataList) {
        // Only the empty view is toggled here; the RecyclerView's visibility is left unchanged.
        if (mailDataList == null || mailDataList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }

        // This becomes the source for later searches; each call replaces the previous list.
        mContractList = mailDataList;
        mSidebar.sortData(mailDataList);
        mSidebar.setSourceDataAlreadySorted(true).setSourceData(mailDataList);
        mDecoration.setmDatas(mailDataList);
        mAdapter.setNewData(mContractList);
        // The decoration offsets by one header row so that titles do not attach to the group
        // header. No offset is used while no header has been added.
        mDecoration.setHeaderViewCount(headerView == null ? 0 : 1);
        mDecoration.setmDatas(mContractList);
    }

    /**
     * With no groups it returns early, so no header is added and headerView stays null.
     */
    @Override
    public void queryGroupSuccess(List<GroupEmailViewModel> mailDataList) {
        if (EmptyUtil.isEmpty(mailDataList)) {
            return;
        }
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_maigroup_header, null);
        RecyclerView mailgroup_rv = (RecyclerView) headerView.findViewById(R.id.mailgroup_rv);
        mailgroup_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mailgroup_rv.setAdapter(mMailGroupListAdapter);
        // Each group is wrapped as a contact-shaped row: email holds the group marker, name holds
        // the group name and eid holds the group id. The complete button and the chip removal both
        // depend on this layout. Groups with no member ids are left out.
        for (GroupEmailViewModel group :
                mailDataList) {
            ContactEmailViewModel contactEmailViewModel = new ContactEmailViewModel();
            MailContactDBModel mailContactDBModel = new MailContactDBModel();
            mailContactDBModel.realmSet$email("邮件组");
            mailContactDBModel.realmSet$name(group.mailGroupDBModel.realmGet$gName());
            mailContactDBModel.realmSet$eid(group.mailGroupDBModel.realmGet$gId());
            contactEmailViewModel.emaliContactData = mailContactDBModel;
            if (group.mailGroupDBModel.realmGet$eIds().size() != 0) {
                groupviewmodel.add(contactEmailViewModel);
            }
        }
        mMailGroupListAdapter.setSelectorEmailContactListener(this);
        mMailGroupListAdapter.setNewData(groupviewmodel);
        mAdapter.addHeaderView(headerView);
        // With the header at adapter position 0, the decoration has to offset by one row so that
        // section titles line up with the contacts.
        mDecoration.setHeaderViewCount(1);
        mContactsRv.smoothScrollToPosition(0);
    }

    @Override
    public void showTips(String msg) {
        LogUtil.e(msg);
    }

    @Override
    public void showLoading() {
        // Checks isDestroyed so the dialog is not shown or hidden on a window that is being torn
        // down.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.hide();
            }
        }
    }

    @Override
    public void selector(int ItemCount, ContactEmailViewModel mModel) {
        LogUtil.d("myMessage", "map size -- > " + ItemCount);
        // A second call with the same model removes it, so each call toggles that model.
        if (!mSelectListModel.contains(mModel)) {
            mSelectListModel.add(mModel);
        } else {
            mSelectListModel.remove(mModel);
        }
        if (mAdapter.mList.size() + mMailGroupListAdapter.mList.size() > 0) {
            getToolBar().setRightEnabled(true);
            getToolBar().setRightText(getString(R.string.at_complete, (mAdapter.mList.size() + mMailGroupListAdapter.mList.size())));
            getToolBar().setRightTextColor(R.color.primary);
        } else {
            getToolBar().setRightEnabled(false);
            getToolBar().setRightText(getString(R.string.at_complete, (mAdapter.mList.size() + mMailGroupListAdapter.mList.size())));
            getToolBar().setRightTextColor(R.color.color_write_mail_send);
        }


    }

    private void getEmailContactLis() {
        // Fetches contacts remotely and delivers them on the main thread, then syncs the local
        // table and shows the remote list.
        MailManager.getInstance().queryEmailContactFromRemote().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<List<MailContactDBModel>>(this) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> mailContactList) {
                        // The remote eids decide which local rows to keep.
                        final List<String> remoteContactID = new ArrayList<>();
                        for (MailContactDBModel mailContactDBModel :
                                mailContactList) {
                            remoteContactID.add(mailContactDBModel.realmGet$eid());
                        }
                        EmailContactRepository.getInstance().getEmaliContactListFromLocal().subscribe(new OnNextSubscriber<List<MailContactDBModel>>() {
                            @Override
                            public void onNext(List<MailContactDBModel> o) {
                                for (MailContactDBModel localContactsDBModel :
                                        o) {
                                    // Local contacts without an eid are never deleted; those whose
                                    // eid is missing from the remote list are removed.
                                    if(!TextUtils.isEmpty(localContactsDBModel.realmGet$eid())){
                                        if(!remoteContactID.contains(localContactsDBModel.realmGet$eid())){
                                            DatabaseFactory.getMaliContactDao().delete(localContactsDBModel.realmGet$eid()).subscribe();
                                        }
                                    }
                                }
                            }
                        });
                        if (mailContactList != null && mailContactList.size() > 0) {
                            DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactList).subscribe(new OnNoneSubscriber());
                        }
                        // Signals other screens to reload their contact list; it is posted without
                        // waiting on the delete or insert calls above.
                        RxBus.getInstance().post("event_refresh_mail_contact_list", true);
                        List<ContactEmailViewModel> contactEmailModels = new ArrayList<>();
                        for (MailContactDBModel mail :
                                mailContactList) {
                            // Contacts without an email are dropped from the list shown here,
                            // although they were still stored above.
                            if (mail.realmGet$email() != null) {
                                ContactEmailViewModel contractModels = new ContactEmailViewModel();
                                contractModels.emaliContactData = mail;
                                contactEmailModels.add(contractModels);
                            }
                        }
                        querySuccess(contactEmailModels);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // On failure, only a toast is shown; the presenter's local query can still
                        // fill the list.
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }
        );
    }
}
