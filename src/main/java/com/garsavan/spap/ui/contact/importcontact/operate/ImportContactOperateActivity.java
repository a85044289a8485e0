/*
 * Lists phone contacts for one bulk action, picked by the "type" extra: ADD sends friend requests
 * to registered non-friends, INVITE invites people who are not registered. initData loads contacts
 * through the presenter, drops those whose first number fails the mobile check, shows them and
 * asks the presenter which numbers are registered. getMobileSuccess merges that answer into the
 * contacts and filters the list for the mode. In INVITE mode, numbers invited in the last 24
 * hours, kept in the local invite table, are also removed. Confirm sends the adapter's selection
 * as a JSON array of uids or first numbers. After an invite, the invite times are saved and the
 * screen closes once both the save and any failure dialog are done.
 */
package com.garsavan.spap.ui.contact.importcontact.operate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.InviteDBModel;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.response.RegisterUsers;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Function: 一键添加一键邀请页面
 */
public class ImportContactOperateActivity extends BaseActivity<ImportContactOperatePresenter> implements
        ImportContactOperateContract.View, ImportContactOperateAdapter.OnItemClickListener {

    /**
     * Values of the "type" extra. Any other value, including -1 when the extra is missing, gets
     * the invite title and empty text, and confirm does nothing.
     */
    private final static int ADD = 1;
    private final static int INVITE = 2;

    private TextView mCancelTv;
    private TextView mTitleTv;
    private TextView mNullTipsTv;
    private TextView mTipsTv;

    private LinearLayout mIsNullLl;
    private LinearLayout mNotNullLl;

    private RecyclerView mRv;
    private CubeIndexBar indexBar;

    private TextView mConfirmTv;
    /**
     * The full list of contacts with a legal first number. getMobileSuccess fills in registration
     * data here, while the adapter shows a filtered copy.
     */
    private List<PhoneContactViewModel> mDatas = new ArrayList<>();
    /**
     * The selection as it stood when the invite was sent; notifyList writes an invite time for
     * each entry.
     */
    private List<PhoneContactViewModel> mInvites = new ArrayList<>();
    private ImportContactOperateAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * mFailureDialog and mInviteSaved decide who closes the screen: whichever happens later, the
     * save finishing or the dialog being dismissed, calls finish.
     */
    private AlertDialog mFailureDialog;
    private boolean mInviteSaved;

    private int type;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ImportContactOperateActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected ImportContactOperatePresenter createPresenter() {
        return new ImportContactOperatePresenter(this, this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_import_contact_operate;
    }

    @Override
    protected void initView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // type must be read before the title, the empty text and the adapter are set up, since all
        // three depend on it.
        type = getIntent().getIntExtra("type", -1);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mTitleTv.setText(type == ADD ? "一键添加" : "一键邀请");
        mNullTipsTv = (TextView) findViewById(R.id.null_tips_tv);
        mNullTipsTv.setText(type == ADD ? "暂无联系人可添加" : "暂无联系人可邀请");
        mConfirmTv = (TextView) findViewById(R.id.confirm_tv);
        mIsNullLl = (LinearLayout) findViewById(R.id.is_null_ll);
        mIsNullLl.setVisibility(View.GONE);
        mNotNullLl = (LinearLayout) findViewById(R.id.not_null_ll);
        mTipsTv = (TextView) findViewById(R.id.tips_tv);
        mRv = (RecyclerView) findViewById(R.id.contacts_rv);
        indexBar = findViewById(R.id.sidebar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // The adapter starts with the empty list. initData later replaces mDatas with a new list,
        // so data reaches the adapter only through refreshDatas.
        mAdapter = new ImportContactOperateAdapter(mDatas, this, type);
        mDecoration = new SuspensionDecoration(this, null);
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mDecoration.setMarginLeft(16);
        mRv.addItemDecoration(mDecoration);
        mRv.setAdapter(mAdapter);
        // The index bar scrolls the list through the shared layout manager when a letter is
        // touched.
        indexBar.setNeedRealIndex(true)               //设置需要真实的索引
                .setLayoutManager(layoutManager);         //设置RecyclerView的LayoutManager
    }


    @Override
    protected void initListener() {
        super.initListener();
        mCancelTv.setOnClickListener(v -> finish());
        mConfirmTv.setOnClickListener(v -> {
            List<PhoneContactViewModel> selector = mAdapter.getSelector();
            // Nothing selected means no request at all.
            if (selector.isEmpty()) {
                return;
            }
            JSONArray array = new JSONArray();
            // ADD sends the selected uids as a JSON array string; INVITE sends each selected
            // contact's first phone number.
            if (type == ADD) {
                for (PhoneContactViewModel phoneContactViewModel : selector) {
                    array.put(phoneContactViewModel.uid);
                }
                mPresenter.add(array.toString());
            } else if (type == INVITE) {
                // A copy is taken now, so notifyList records exactly the numbers that were sent.
                mInvites.clear();
                mInvites.addAll(selector);
                for (PhoneContactViewModel phoneContactViewModel : selector) {
                    array.put(phoneContactViewModel.phones.get(0));
                }
                mPresenter.invite(array.toString());
            }
        });
    }

    @Override
    protected void initData() {
        // A null or empty result shows the empty state and skips the registration lookup and the
        // loading dialog.
        mDatas = mPresenter.getPhoneContacts(mContext);
        if (mDatas == null || mDatas.isEmpty()) {
            mIsNullLl.setVisibility(View.VISIBLE);
            mNotNullLl.setVisibility(View.GONE);
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException. Contacts whose
        // first number fails isMobileLegal never reach the list.
        Iterator<PhoneContactViewModel> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            PhoneContactViewModel phoneContact = iterator.next();
            if (!InputUtil.isMobileLegal(phoneContact.phones.get(0))) {
                iterator.remove();
            }
        }
        // This count comes before the registration lookup. In INVITE mode the recent-invite filter
        // is applied now and again after the lookup.
        if (type == ADD) {
            mTipsTv.setText("通讯录内有" + mDatas.size() + "位联系人可添加");
        } else if (type == INVITE) {
            mTipsTv.setText("通讯录内有" + mDatas.size() + "位联系人可邀请");
            getInviteFromDB();
        }
        mAdapter.refreshDatas(mDatas);
        mDecoration.setmDatas(mDatas);
        // The list is sorted through the index bar and then passed on as already sorted. The
        // section decoration gets the same list for its headers.
        indexBar.sortData(mDatas);
        indexBar.setSourceDataAlreadySorted(true)
                .setSourceData(mDatas);
        // The first number of each contact is the key for the registration lookup and for every
        // later match.
        List<String> mobile = new ArrayList<>();
        for (PhoneContactViewModel phoneContactViewModel : mDatas) {
            mobile.add(phoneContactViewModel.phones.get(0));
        }
        mIsNullLl.setVisibility(View.GONE);
        mNotNullLl.setVisibility(View.VISIBLE);
        // Confirm looks inactive until there is a selection.
        mConfirmTv.setText("确定");
        mConfirmTv.setTextColor(getResources().getColor(R.color.C8));
        mConfirmTv.setFocusable(false);
        // The loading dialog stays until getMobileSuccess or onError() hides it.
        showLoading();
        mPresenter.getContacts(mobile);
    }

    @Override
    public void onItemClickListener(int count) {
        if (count > 0) {
            mConfirmTv.setText("确定(" + count + ")");
            mConfirmTv.setTextColor(getResources().getColor(R.color.C7));
            mConfirmTv.setFocusable(true);
        } else if (count == 0) {
            mConfirmTv.setText("确定");
            mConfirmTv.setTextColor(getResources().getColor(R.color.C8));
            mConfirmTv.setFocusable(false);
        }

    }

    @Override
    public void getMobileSuccess(List<RegisterUsers> mobile) {
        // Every contact whose first number equals a returned mobile is filled in, so duplicate
        // numbers all get the same uid, nickname, face and friend flag.
        for (RegisterUsers registerUsers : mobile) {
            for (PhoneContactViewModel phoneContactViewModel : mDatas) {
                if (registerUsers.mobile.equals(phoneContactViewModel.phones.get(0))) {
                    phoneContactViewModel.register = true;
                    phoneContactViewModel.name = registerUsers.nickname;
                    phoneContactViewModel.isFriend = registerUsers.isFriend;
                    phoneContactViewModel.face = registerUsers.face;
                    phoneContactViewModel.uid = registerUsers.uid;
                }
            }
        }
        List<PhoneContactViewModel> contacts = new ArrayList<>();
        for (PhoneContactViewModel phoneContactViewModel : mDatas) {
            // The user's own bound mobile is never offered.
            if (!phoneContactViewModel.phones.get(0).equals(UserSP.getInstance().getUserInfo().realmGet$userbinding().realmGet$mobile())) {
                // ADD keeps contacts that are registered but not friends; INVITE keeps
                // unregistered ones. A registered friend shows in neither mode.
                if (type == ADD) {
                    if (phoneContactViewModel.register && !phoneContactViewModel.isFriend) {
                        contacts.add(phoneContactViewModel);
                    }
                } else if (type == INVITE) {
                    if (!phoneContactViewModel.register) {
                        contacts.add(phoneContactViewModel);
                    }
                }
            }
        }

        if (!contacts.isEmpty()) {
            Iterator<PhoneContactViewModel> iterator = contacts.iterator();
            while (iterator.hasNext()) {
                PhoneContactViewModel phoneContact = iterator.next();
                if (!InputUtil.isMobileLegal(phoneContact.phones.get(0))) {
                    iterator.remove();
                }
            }
        }
        // The filtered list replaces the adapter, decoration and index bar data, while mDatas
        // keeps every contact.
        mAdapter.refreshDatas(contacts);
        mDecoration.setmDatas(contacts);
        indexBar.sortData(contacts);
        indexBar.setSourceDataAlreadySorted(true)
                .setSourceData(contacts);
        if (contacts.size() > 0) {
            mIsNullLl.setVisibility(View.GONE);
            mNotNullLl.setVisibility(View.VISIBLE);
            // The label counts the listed contacts; 4 listed gives "确定(4)".
            mConfirmTv.setText("确定(" + contacts.size() + ")");
            mConfirmTv.setTextColor(getResources().getColor(R.color.C7));
            mConfirmTv.setFocusable(true);
        } else {
            mIsNullLl.setVisibility(View.VISIBLE);
            mNotNullLl.setVisibility(View.GONE);
            mConfirmTv.setText("确定");
            mConfirmTv.setTextColor(getResources().getColor(R.color.C8));
            mConfirmTv.setFocusable(false);
        }

        if (type == ADD) {
            mTipsTv.setText("通讯录内有" + contacts.size() + "位联系人可添加");
        } else if (type == INVITE) {
            mTipsTv.setText("通讯录内有" + contacts.size() + "位联系人可邀请");
            // The recent-invite filter runs again on the adapter's new list. It is asynchronous,
            // so it may finish after hideLoading.
            getInviteFromDB();
        }
        hideLoading();
    }

    /**
     * Reads every invite record off the main thread and keeps those under 24 hours old. It then
     * removes matching contacts from the adapter's own list and refreshes the count, list and
     * confirm state. The decoration and index bar are not updated here.
     */
    private void getInviteFromDB() {
        DatabaseFactory.getInviteDao().getAll().map(inviteDBModelList -> {
            // 只保留24小时内邀请过的记录
            List<InviteDBModel> inviteDBModels = new ArrayList<>();
            long currentTime = System.currentTimeMillis();
            for (InviteDBModel inviteDBModel : inviteDBModelList) {
                // 24 * 60 * 60 * 1000 is 86,400,000 ms. An invite from 23 hours ago (82,800,000)
                // is kept and hides the contact; one from 25 hours ago is dropped and the contact
                // shows again.
                if (currentTime - inviteDBModel.realmGet$inviteTime() < 24 * 60 * 60 * 1000) {
                    inviteDBModels.add(inviteDBModel);
                }
            }
            return inviteDBModels;
        }).compose(RxSchedulers.io_main()).subscribe(new CubeSubscriber<List<InviteDBModel>>() {
            @Override
            protected void _onNext(List<InviteDBModel> inviteDBModelList) {
                // With no recent invites, the list and labels stay as they are.
                if (inviteDBModelList.isEmpty()) return;
                List<PhoneContactViewModel> phoneContactViewModels = mAdapter.getDataList();
                for (InviteDBModel inviteDBModel : inviteDBModelList) {
                    Iterator<PhoneContactViewModel> iterator = phoneContactViewModels.iterator();
                    while (iterator.hasNext()) {
                        PhoneContactViewModel phoneContactViewModel = iterator.next();
                        if (inviteDBModel.realmGet$phone().equals(phoneContactViewModel.phones.get(0))) {
                            iterator.remove();
                            // The break removes at most one contact per record, so a second
                            // contact with the same first number stays.
                            break;
                        }
                    }
                }
                if (type == ADD) {
                    mTipsTv.setText("通讯录内有" + phoneContactViewModels.size() + "位联系人可添加");
                } else if (type == INVITE) {
                    mTipsTv.setText("通讯录内有" + phoneContactViewModels.size() + "位联系人可邀请");
                }
                mAdapter.refreshDatas(phoneContactViewModels);
                if (phoneContactViewModels.size() > 0) {
                    mIsNullLl.setVisibility(View.GONE);
                    mNotNullLl.setVisibility(View.VISIBLE);
                    mConfirmTv.setText("确定(" + phoneContactViewModels.size() + ")");
                    mConfirmTv.setTextColor(getResources().getColor(R.color.C7));
                    mConfirmTv.setFocusable(true);
                } else {
                    mIsNullLl.setVisibility(View.VISIBLE);
                    mNotNullLl.setVisibility(View.GONE);
                    mConfirmTv.setText("确定");
                    mConfirmTv.setTextColor(getResources().getColor(R.color.C8));
                    mConfirmTv.setFocusable(false);
                }
            }

            // Read errors are ignored and the list stays unfiltered.
            @Override
            protected void _onError(String message, int errorCode) {

            }
        });
    }

    @Override
    public void inviteSuccess(InviteData data) {
        if (data.invite_failure == null || data.invite_failure.isEmpty()) {
            ToastUtil.showToast(mContext, "邀请成功");
        } else {
            // A single failure only shows a toast and returns, so nothing is saved and the screen
            // stays open.
            if (data.invite_failure.size() == 1) {
                ToastUtil.showToast(mContext, "邀请失败");
                return;
            }
            List<String> res = new ArrayList<>();
            List<PhoneContactViewModel> mDatas = mAdapter.getDataList();
            // Failed numbers are mapped to the remark names of listed contacts. Numbers no longer
            // in the adapter list are skipped, and if none match, no dialog is shown.
            for (String failure : data.invite_failure) {
                for (PhoneContactViewModel phoneContactViewModel : mDatas) {
                    if (failure.equals(phoneContactViewModel.phones.get(0))) {
                        res.add(phoneContactViewModel.remarkMessage);
                    }
                }
            }
            if (!res.isEmpty()) {
                showFailureDialog(res);
            }
        }
        // Reached on full success and on multiple failures; it saves invite times for every
        // contact in mInvites, failed ones included.
        notifyList();
    }

    /**
     * Every entry shares one timestamp. If mInvites is empty or the save fails, nothing is stored
     * and the screen stays open.
     */
    private void notifyList() {
        List<InviteDBModel> inviteDBModels = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        for (PhoneContactViewModel phoneContactViewModel : mInvites) {
            inviteDBModels.add(new InviteDBModel(phoneContactViewModel.phones.get(0), currentTime));
        }
        if (!inviteDBModels.isEmpty()) {
            DatabaseFactory.getInviteDao().insertOrUpdate(inviteDBModels).compose(RxSchedulers
                    .io_main()).subscribe(new CubeSubscriber<Boolean>() {
                @Override
                protected void _onNext(Boolean aBoolean) {
                    mInviteSaved = true;
                    // If the failure dialog is still up, closing is left to its button.
                    if (mFailureDialog == null || !mFailureDialog.isShowing()) {
                        finish();
                    }
                }

                @Override
                protected void _onError(String message, int errorCode) {

                }
            });
        }
    }

    /**
     * Joins the failed names with "、"; for example, two names A and B give "A、B", and a single
     * name is used as it is.
     */
    private void showFailureDialog(List<String> res) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView cancelTv = inflate.findViewById(R.id.negative_tv);
        TextView okTv = inflate.findViewById(R.id.positive_tv);
        okTv.setText("知道了");
        TextView contentTv = inflate.findViewById(R.id.content_tv);
        String content = "";
        if (res.size() == 2) {
            content = res.get(0) + "、" + res.get(1);
        } else {
            for (int i = 0; i < res.size(); i++) {
                if (i == 0) {
                    content = res.get(i);
                } else if (i == res.size() - 1) {
                    content = content + res.get(i);
                } else {
                    content = content + "、" + res.get(i);
                }
            }
        }
        contentTv.setText(content + "邀请失败，其余已选联系人邀请成功");
        cancelTv.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog dialog = builder.create();
        dialog.setView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog can only be closed with the confirm button. If the invite times were saved
        // while it was showing, the activity closes when it is dismissed.
        dialog.setCancelable(false);
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (mInviteSaved) {
                finish();
            }
        });
        mFailureDialog = dialog;
        dialog.show();
    }

    /**
     * A successful add closes the screen right away; nothing is stored locally for adds.
     */
    @Override
    public void addSuccess() {
        ToastUtil.showToast(mContext, "添加好友请求发送成功");
        finish();
    }

    @Override
    public void onError() {
        hideLoading();
    }

    @Override
    public void onError(String e, int code) {
        // The message depends on the mode only, not on the error code.
        ToastUtil.showToast(mContext, type == ADD ? "添加失败" : "请于24小时后再次邀请");
    }


    @Override
    public void showLoading() {
        // Skips the call if the dialog is already in the wanted state or the activity is
        // destroyed, so late callbacks do not touch a dead window.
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
}
