/*
 * Shows the user's mail accounts in a vertical list and routes taps: a row whose mailboxId is
 * ADD_MAILBOX_CONTENT opens the add-account screen, and any other row opens that account's
 * settings. The list arrives serialized in the starting intent, is read into mData during initView
 * and is shared with the adapter. An "update_mail_account" event either closes the screen (Boolean
 * payload) or removes the account whose id matches a String payload, then refreshes the list or,
 * when only the add row is left, jumps to the add screen.
 */
package com.garsavan.spap.mail.ui.account.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.setting.MailSettingActivity;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Description：管理邮箱界面
 */

public class MailAccountManagerActivity extends BaseActivity {
    private RecyclerView mRv;
    private MailAccountManagerAdapter mAdapter;
    /**
     * Same list object handed to the adapter; it is changed in place when an account is removed.
     */
    private List<MailAccountViewModel> mData;

    /**
     * Packs the list under key "model" inside a bundle stored as extra "data", which getArgument
     * reads back. Because of the two casts, the list must be a Serializable implementation and the
     * context must be an Activity.
     */
    public static void start(Context context, List<MailAccountViewModel> data){
        Intent intent = new Intent(context,MailAccountManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", (Serializable) data);
        intent.putExtra("data",bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mail_account_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the adapter is built below, otherwise the adapter would receive a null
        // list.
        getArgument();

        findViewById(R.id.title_back).setOnClickListener(v -> onBackPressed());

        mRv = (RecyclerView) findViewById(R.id.account_rv);
        mAdapter = new MailAccountManagerAdapter(R.layout.item_mail_manager_account, mData);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter.refreshDataList(mData);
    }

    private void getArgument(){
        Bundle bundle = getIntent().getBundleExtra("data");
        mData = (List<MailAccountViewModel>) bundle.getSerializable("model");
    }

    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                MailAccountViewModel item = mAdapter.getData(position);
                if (item.mailboxId.equals("ADD_MAILBOX_CONTENT")){
                    // Size counts every row of mData, including the add row when it is present.
                    // With the add row in the list, 6 rows means 5 accounts and shows the limit
                    // toast, while 5 rows opens the add screen.
                    if (mData.size() > 5){
                        ToastUtil.showToast(MailAccountManagerActivity.this,"你最多添加5个邮箱账号");
                    }else {
                        AddAccountActivity.start(MailAccountManagerActivity.this);
                    }
                }else {
                    MailSettingActivity.start(MailAccountManagerActivity.this, item.mailboxId,item.mailboxName);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();

        // A Boolean payload is posted by AddAccountActivity after a successful add and just closes
        // this list. A String payload is taken as the mailboxId of a removed account.
        mRxManager.on("update_mail_account", o -> {
            if (o != null && o instanceof Boolean){
                onBackPressed();
            }else if (o != null && o instanceof String){
                String uuid = (String) o;
                if (mData != null && !mData.isEmpty()){
                    Iterator<MailAccountViewModel> it = mData.iterator();
                    while (it.hasNext()){
                        MailAccountViewModel next = it.next();
                        if (next.mailboxId.equals(uuid)){
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException, and break stops at the first match,
                            // so only one row goes even if ids repeat.
                            it.remove();
                            break;
                        }
                    }
                }

                // When the removal leaves only the add row, no account remains, so the add screen
                // opens and this one closes instead of showing a list with no accounts.
                if (mData != null && mData.size() == 1 && mData.get(0).mailboxId.equals("ADD_MAILBOX_CONTENT")){
                    AddAccountActivity.start(MailAccountManagerActivity.this);
                    onBackPressed();
                }else {
                    mAdapter.refreshDataList(mData);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super so the custom exit animation replaces the default finish transition.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
