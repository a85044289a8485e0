/*
 * Runs the mail search screen, querying as the user types and listing the matching messages. Each
 * change to the search text asks SearchPresenter to query either the current folder, named by the
 * "folder_name" extra, or every folder. The presenter's result callback loads the returned
 * messages into SearchAdapter, or shows the no-result panel when none come back. The two scope
 * tabs flip mIsPresent and mIsAll, then rewrite the search text so the text watcher runs the query
 * again under the new scope. Tapping a result opens the compose screen for draft or outbox folders
 * and the detail screen otherwise.
 */
package com.garsavan.spap.mail.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.model.viewmodel.MailAddressViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.ui.details.MailDetailActivity;
import com.garsavan.spap.mail.ui.search.adapter.SearchAdapter;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    private static final String TAG = SearchActivity.class.getName();
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to SearchAdapter when it is built; later results reach the adapter
     * through setNewData and clearData.
     */
    private List<MailMessageViewModel> mArrayList = new ArrayList<>();
    /**
     * Folders used to resolve a tapped message's folder for the detail screen. initData fills it,
     * and queryMailFolderListSucceed replaces it.
     */
    private List<MailFolderViewModel> mMailFolderList = new ArrayList<>();
    private String mMailAccount;
    private String mFolderName;
    private ClearEditText mSearchEdt;
    private TextView mPresentTv;
    private TextView mAllTv;
    private View folderPresentLine;
    private View folderAllLine;
    private RelativeLayout mNoResultLl;
    private LinearLayout mClassify;
    /**
     * Scope flags for the two tabs. onClick always sets them to opposite values, and only mIsAll
     * decides which folder a query uses.
     */
    private boolean mIsPresent = true;
    private boolean mIsAll = false;
    private SearchAdapter mAdapter;

    /**
     * Casts context to Activity to set the transition, so callers must pass an Activity or the
     * cast throws. The extra key must match the one getArguments reads.
     */
    public static void start(Context context, String folderName) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("folder_name", folderName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * mFolderName is later compared with equals without a null check, so the extra must be
     * present.
     */
    private void getArguments() {
        mFolderName = getIntent().getStringExtra("folder_name");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_mail;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(mContext, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs first because the listeners and queries read mFolderName.
        getArguments();
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mPresentTv = (TextView) findViewById(R.id.search_folder_present_tv);
        mAllTv = (TextView) findViewById(R.id.search_folder_all_tv);
        mNoResultLl = (RelativeLayout) findViewById(R.id.search_no_mail_message);
        mClassify = (LinearLayout) findViewById(R.id.classify);
        folderPresentLine = findViewById(R.id.folder_present_line);
        folderAllLine = findViewById(R.id.folder_all_line);
        mClassify = (LinearLayout) findViewById(R.id.classify);
        // The no-result panel stays hidden until a query comes back empty.
        mNoResultLl.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.search_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchAdapter(mContext, mArrayList);
        mRecyclerView.setAdapter(mAdapter);
        KeyBoardUtil.openSoftKeyboard(mSearchEdt);
    }


    @Override
    protected void initData() {
        super.initData();
        // Asks MailManager for the account and folders. On any exception, the account comes from
        // saved settings instead, and mMailFolderList keeps its previous value, which at first is
        // the empty list.
        try {
            mMailAccount = MailManager.getInstance().getAccount().getEmail();
            mMailFolderList = MailManager.getInstance().getFolders();
        } catch (Exception e) {
            mMailAccount = MailSP.getInstance().getEmailAccountSetting().mailboxName;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPresentTv.setOnClickListener(this);
        mAllTv.setOnClickListener(this);
        // Only afterTextChanged does any work, so every edit, including the rewrites in onClick,
        // starts a new query.
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears old results first so they are not shown while the new query is running.
                mAdapter.clearData();
                // Text that trims to empty, such as "  ", hides the list, the no-result panel and
                // the tabs, and sends no query.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mNoResultLl.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    mAdapter.clearData();
                    mClassify.setVisibility(View.GONE);
                } else {
                    // In current-folder mode, the "DRAFTS" and "OUTBOX" keys are swapped for the
                    // names MailUtil returns before querying. mFolderName keeps the key, so later
                    // checks see the key, not the resolved name.
                    if (!mIsAll) {
                        String queryFolderName = mFolderName;
                        if (queryFolderName.equals("DRAFTS")) {
                            queryFolderName = MailUtil.getDraftBoxName();
                        }
                        if (queryFolderName.equals("OUTBOX")){
                            queryFolderName = MailUtil.getOutBoxName();
                        }
                        mPresenter.queryConditionEmail(mMailAccount, queryFolderName, editable.toString().trim());
                    } else {
                        // In all-folders mode the query is sent with a null folder.
                        mPresenter.queryConditionEmail(mMailAccount, null, editable.toString().trim());
                    }

                    // The scope tabs are shown only while there is query text.
                    mClassify.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, MailMessageViewModel message) {
                if (message != null) {
                    // An unread row is re-bound so the adapter can redraw it.
                    if (!MailUtil.isRead(message.messageFlags)) {
                        mAdapter.notifyItemChanged(position);
                    }

                    // Routing checks the screen's own folder, not message.folderName. In
                    // all-folders mode, a message from another folder still takes the route of the
                    // folder the screen was opened with.
                    if (mFolderName.equals("\u8349\u7a3f\u7bb1") || mFolderName.equals("DRAFTS") || mFolderName.equals("OUTBOX")) {
                        WriteMailModel writeMailModel = new WriteMailModel();
                        writeMailModel.mMessage = message;
                        // Only the "DRAFTS" key gets type 1; the other two folder names get type
                        // 6.
                        writeMailModel.writeType = mFolderName.equals("DRAFTS") ? 1 : 6;
                        WriteMailActivity.start(mContext, writeMailModel);
                    } else {
                        // The message's folder is looked up by name in mMailFolderList, so that
                        // list must already be loaded for the lookup to match.
                        MailDetailActivity.start(mContext, message.mailId,
                                MailUtil.getFolderByName(mMailFolderList, message.folderName),
                                mMailFolderList,
                                -10024);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_folder_present_tv://搜索当前文件夹
                // Whenever KeyBoardUtil reports the soft input as showing, it is reopened on the
                // search field, even when the tab is already selected.
                if (KeyBoardUtil.isShowSoftInput(mPresentTv)) {
                    KeyBoardUtil.openKeyboard(mContext, mSearchEdt);
                }
                // A click on the tab that is already selected does nothing more.
                if (mIsPresent) {
                    return;
                }
                mIsPresent = true;
                mIsAll = false;
                mPresentTv.setTextColor(getResources().getColor(R.color.primary));
                folderAllLine.setVisibility(View.INVISIBLE);
                folderPresentLine.setVisibility(View.VISIBLE);
                mAllTv.setTextColor(getResources().getColor(R.color.primary_text));
                // Appending a space and then setting the original text back fires afterTextChanged
                // twice, re-running the query under the new scope. For example, "abc" becomes "abc
                // " and then "abc", and both trim to "abc". The cursor is then moved back to the
                // end.
                mSearchEdt.append(" ");
                mSearchEdt.setText(mSearchEdt.getText().toString().subSequence(0, mSearchEdt.getText().toString().length() - 1));
                mSearchEdt.setSelection(mSearchEdt.getText().toString().length());
                break;
            case R.id.search_folder_all_tv://搜索所有文件夹
                if (KeyBoardUtil.isShowSoftInput(mAllTv)) {
                    KeyBoardUtil.openKeyboard(mContext, mSearchEdt);
                }
                if (mIsAll) {
                    return;
                }
                mIsPresent = false;
                mIsAll = true;
                mAllTv.setTextColor(getResources().getColor(R.color.primary));
                mPresentTv.setTextColor(getResources().getColor(R.color.primary_text));
                folderAllLine.setVisibility(View.VISIBLE);
                folderPresentLine.setVisibility(View.INVISIBLE);
                // Same text rewrite as the current-folder tab, here re-running the query across
                // all folders.
                mSearchEdt.append(" ");
                mSearchEdt.setText(mSearchEdt.getText().toString().subSequence(0, mSearchEdt.getText().toString().length() - 1));
                mSearchEdt.setSelection(mSearchEdt.getText().toString().length());
                break;
        }
    }

    @Override
    public void queryConditionEmailSucceed(List<MailMessageViewModel> mailMessageList, String keyword) {
        // A null or empty result shows the no-result panel and clears the adapter.
        if (mailMessageList != null && mailMessageList.size() != 0) {
            mNoResultLl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<MailMessageViewModel> filteredList = new ArrayList();
            for (int i = 0; i < mailMessageList.size(); i++) {
                // Holds the message's account and its first sender's name for the keyword checks
                // below.
                MailAddressViewModel viewModel = new MailAddressViewModel();
                viewModel.mailAccount = mailMessageList.get(i).mailAccount;
                // Falls back to the sender's account when the display name is empty. Only sender
                // index 0 is read; a message with an empty sender list gets no display name.
                if (mailMessageList.get(i).sender.isEmpty()) {
                    viewModel.displayName = null;
                } else if (TextUtils.isEmpty(mailMessageList.get(i).sender.get(0).realmGet$displayName())) {
                    viewModel.displayName = mailMessageList.get(i).sender.get(0).realmGet$mailAccount();
                } else {
                    viewModel.displayName = mailMessageList.get(i).sender.get(0).realmGet$displayName();
                }
                String letter = viewModel.mailAccount;
                String nick = viewModel.displayName;
                /*直接非空判断*/
                if (!TextUtils.isEmpty(letter) && letter.toLowerCase().contains(keyword.toLowerCase())) {
                    filteredList.add(mailMessageList.get(i));
                } else if (!TextUtils.isEmpty(nick) && nick.toLowerCase().contains(keyword.toLowerCase())) {
                    filteredList.add(mailMessageList.get(i));
                } else if (mailMessageList.get(i).subject.contains(keyword)) {
                    filteredList.add(mailMessageList.get(i));
                } else {
                    filteredList.add(mailMessageList.get(i));
                }
            }
            if (filteredList.size() > 0) {
                // The keyword is passed to the adapter along with the list.
                mAdapter.setNewData(filteredList, keyword);
            } else {
                mNoResultLl.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clearData();
            }
        } else {
            mNoResultLl.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mAdapter.clearData();
        }
    }

    @Override
    public void queryMailFolderListSucceed(List<MailFolderViewModel> mailFolderList) {
        // Replaces the folder list that item clicks use to resolve a message's folder.
        mMailFolderList = mailFolderList;
    }

    @Override
    public void operationFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, closes the keyboard when KeyBoardUtil judges the touch to be
        // outside the focused view, then dispatches through the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window, falling back to onTouchEvent, and bypass any
        // superclass override of dispatchTouchEvent.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Takes a View, which fits a click-handler signature, and leaves through the same path as the
     * back button.
     */
    public void cancel(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets no enter animation and slides the screen out with bottom_out, the counterpart to
        // the bottom_in used by start.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
