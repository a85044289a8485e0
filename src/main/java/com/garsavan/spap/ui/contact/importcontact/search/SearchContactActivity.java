/*
 * Searches a list of phone contacts passed in the launching Intent and shows the matches with add
 * or invite buttons. Each text change reruns search over the full list, matching the key against
 * names, remark names and their initials. The adapter highlights the key, and an empty key clears
 * the results. A row button calls addFriend, which opens the verification screen, or invite, which
 * goes through the presenter and ends in a toast.
 */
package com.garsavan.spap.ui.contact.importcontact.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends BaseActivity<SearchContactPresenter> implements SearchContactContract.View {

    private ClearEditText mSearch;
    private RelativeLayout mEmpty;
    private TextView mTips;
    private RecyclerView mContactRv;
    private SearchContactAdapter mAdapter;
    private String inputKey;
    private List<PhoneContactViewModel> mData;
    private List<PhoneContactViewModel> mSearchedContacts = new ArrayList<>();

    /**
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList. It is stored under "list" in a Bundle that goes in the extra "data".
     */
    public static void start(Activity activity, List<PhoneContactViewModel> models) {
        Intent intent = new Intent(activity, SearchContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) models);
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected SearchContactPresenter createPresenter() {
        return new SearchContactPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_schedule;
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
        mSearch = findViewById(R.id.search_edt);
        mEmpty = findViewById(R.id.empty_rl);
        mTips = findViewById(R.id.no_search_tip_tv);
        mContactRv = findViewById(R.id.search_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mContactRv.setLayoutManager(layoutManager);

        findViewById(R.id.cancel_btn).setOnClickListener((v) -> onBackPressed());

        // The adapter starts with no rows and no imported-phone list; only search fills it.
        mAdapter = new SearchContactAdapter(R.layout.item_import_contact_app, null, this
                , null);
        mContactRv.setAdapter(mAdapter);
    }

    /**
     * Reads the bundle written by start. A missing "list" entry gives an empty list rather than
     * null, so search can iterate without further checks.
     */
    private void getArgument() {
        Serializable bundle = getIntent().getBundleExtra("data").getSerializable("list");
        mData = (List<PhoneContactViewModel>) bundle;
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputKey = s.toString().trim();
                // Input that is only whitespace trims to empty and resets the screen: the tip text
                // is set, the list and empty view are hidden, and the key is cleared so later
                // binds draw no highlight.
                if (inputKey.isEmpty()) {
                    mTips.setText("手机通讯录为空");
                    mContactRv.setVisibility(View.GONE);
                    mAdapter.setKey("");
                    mAdapter.refreshDataList(null);
                    mEmpty.setVisibility(View.GONE);
                } else {
                    search();
                }
            }
        });

        // Returning false lets the editor's default action run after the keyboard closes.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtil.closeKeyboard(SearchContactActivity.this);
            }
            return false;
        });

        // The empty view appears only when focus leaves the box while the adapter has no rows;
        // regaining focus hides it again.
        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEmpty.setVisibility(View.GONE);
                } else {
                    if (mAdapter == null || mAdapter.getDataList().size() == 0) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Clears and refills the same mSearchedContacts list on each call, so the adapter is always
     * refreshed with one list object.
     */
    private void search() {
        mSearchedContacts.clear();
        if (mData != null) {
            // The key is uppercased before matching. Names are uppercased too, so Latin names match
            // regardless of case. Pinyin initials are uppercased,
            // so "ZS" and "zs" both match initials like "ZS".
            inputKey = inputKey.toUpperCase();
            for (PhoneContactViewModel model : mData) {
                String name = model.name;
                String remarkName = model.remarkMessage;
                String first = LanguageConvent.getFirstChar(name).toUpperCase();
                String secondStr = LanguageConvent.getFirstChar(remarkName).toUpperCase();
                // A contact matches if any of four strings contains the key. For example, key "ZS"
                // matches a contact whose name initials are "ZS" even when the full name does not
                // contain those letters.
                if (name.toUpperCase().contains(inputKey) || first.contains(inputKey) || remarkName.toUpperCase().contains(inputKey) || secondStr.contains(inputKey)) {
                    mSearchedContacts.add(model);
                }
            }
            // The adapter gets the uppercased key, so highlighting is done against that form.
            mAdapter.setKey(inputKey);
            mAdapter.refreshDataList(mSearchedContacts);
        }
        // After filtering, no match shows the empty view with the no-results tip and hides the
        // list.
        if (mSearchedContacts.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mTips.setText("未搜索到相关内容");
            mContactRv.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mContactRv.setVisibility(View.VISIBLE);
        }
    }


    public void addFriend(long uid) {
        // Opens SendVerifyActivity for the chosen uid, with the other two arguments fixed.
        SendVerifyActivity.start(this, uid, 1, null);
    }

    public void invite(String mobile) {
        mPresenter.invite(mobile);
    }

    @Override
    public void inviteSuccess() {
        ToastUtil.showToast(this, "邀请成功");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0);
    }
}
