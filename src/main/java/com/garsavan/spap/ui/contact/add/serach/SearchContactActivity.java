/*
 * Runs the live search screen for finding a user or a group. start puts the mode into a nested
 * bundle, and initView reads it back. Each text change stores the trimmed text in inputKey and
 * restarts a 500 ms delayed message. MyHandler then strips colons and calls the presenter's
 * contact or group search. The presenter answers through fillAdapter or searchError. fillAdapter
 * drops stale replies, fills the shared list and caches the first result's ids, which the item
 * click handler uses to choose the next screen.
 */
package com.garsavan.spap.ui.contact.add.serach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.contact.SearchViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.handler.WeakReferenceHandler;
import com.garsavan.spap.ui.contact.add.serach.adapter.SearchContactAdapter;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:搜索联系人
 */
//此界面为搜索联系人的真搜索界面
public class SearchContactActivity extends BaseActivity<SearchContactPresenter> implements SearchContactContract.View {

    private static final String TAG = "SearchContactActivity==";
    private ClearEditText mSearchEdt;
    private RelativeLayout mEmptyRl;
    private RecyclerView mRv;
    private List<SearchViewModel> mUsers = new ArrayList<>();
    private SearchContactAdapter mAdapter;
    /**
     * Bound to this activity through WeakReferenceHandler, and used only to delay and coalesce
     * searches.
     */
    private MyHandler mHandler = new MyHandler(this);
    private boolean isContact = false;
    /**
     * mUid, mSpapId and mIsFriend come from the first result in fillAdapter, and a contact click
     * uses them whichever row is tapped.
     */
    private long mUid;
    private long mSpapId;
    private boolean mIsFriend;
    /**
     * 1 (CONTACT) or 2 (GROUP), taken from the launching intent.
     */
    private int mType;
    /**
     * The last non-empty trimmed input. The watcher writes it and MyHandler strips colons from it
     * before searching.
     */
    private String inputKey;
    /**
     * The message code MyHandler reacts to. Removing it cancels a search that is still waiting.
     */
    private int DO_SEARCH = 1;
    private static final int CONTACT = 1;
    private static final int GROUP = 2;
    private CustomLoadingDialog mLoadingDialog = null;
    /**
     * True when the first result's uid equals the logged-in user's id, so a click opens the
     * personal center instead.
     */
    private boolean isMe;
    private long mGroupNum;

    /**
     * Because of the cast below, context has to be an Activity. The mode goes under "type" inside
     * a bundle stored as "data", which initView reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected SearchContactPresenter createPresenter() {
        return new SearchContactPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any type other than CONTACT gets the group hint below, but MyHandler only searches for 1
        // or 2.
        mType = getIntent().getBundleExtra("data").getInt("type");

        mEmptyRl = (RelativeLayout) findViewById(R.id.empty_rl);
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        if (mType == CONTACT) {
            mSearchEdt.setHint(getString(R.string.search_friend));
        } else {
            mSearchEdt.setHint(getString(R.string.search_group));
        }
        mRv = (RecyclerView) findViewById(R.id.search_rv);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built over mUsers, and fillAdapter later refills that same list before
        // refreshing.
        mAdapter = new SearchContactAdapter(R.layout.item_searched_user, mUsers, this);
        mRv.setAdapter(mAdapter);

        findViewById(R.id.back_iv).setVisibility(View.GONE);
        // The keyboard opens at once, since this screen exists only for typing a query.
        KeyboardUtils.showSoftInput(mSearchEdt);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only closes the keyboard. Searching is driven by text changes,
                // not by this action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    KeyBoardUtil.closeKeyboard(SearchContactActivity.this);

                } else {
                    return false;
                }
                return false;
            }
        });

        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For blank input the results and empty view are cleared. A search already queued
                // still runs, but fillAdapter drops its reply because the field no longer matches
                // its key.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mUsers.clear();
                    mAdapter.refreshDataList(mUsers);
                    mEmptyRl.setVisibility(View.GONE);
                } else {
                    inputKey = s.toString().trim();
                    // Removing the pending message restarts the 500 ms wait. For example, typing
                    // "a" and then "b" 300 ms later sends a single search for "ab", 500 ms after
                    // the "b".
                    if (mHandler.hasMessages(DO_SEARCH)) {
                        mHandler.removeMessages(DO_SEARCH);
                    }
                    //这是一个拦截操作，只有停顿时间大于500毫秒的情况下才执行搜索
                    mHandler.sendEmptyMessageDelayed(DO_SEARCH, 500);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // Group rows open group detail with mode 3. Contact rows go to the personal center
                // if the result is the user, otherwise to contact detail.
                if (mType == GROUP) {//点击群跳到群详情
                    GroupDetailActivity.start(SearchContactActivity.this, mAdapter.getDataList().get(position).groupId, 3);
                } else if (isMe) {//跳到个人中心界面
                    PersonalCenterActivity.start(SearchContactActivity.this);
                } else {//点击好友跳到好友管理界面/添加好友界面

                    // When the user is already a friend, 0 is passed in place of the spapId.
                    // Otherwise the found spapId is sent, along with mUid and mode 1.
                    ContactDetailActivity.start(SearchContactActivity.this, mIsFriend ? 0 : mSpapId, mUid, 1);

                }

            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        findViewById(R.id.back_iv).setOnClickListener((View v) -> onBackPressed());
    }

    @Override
    protected void initData() {
        super.initData();
        // inputKey is set only by the text watcher. If it already holds text, setText refills the
        // field, which fires the watcher again and queues a new search.
        if (!TextUtils.isEmpty(inputKey)) {
            mSearchEdt.setText(inputKey);
        }
    }

    public void cancel(View v) {
        onBackPressed();
    }

    public void addFriend(SearchViewModel searchViewModel) {
        // Opens the verify screen for this user's uid with mode 1 and a null last argument.
        SendVerifyActivity.start(this, searchViewModel.uid, 1, null);
    }

    public void addGroup(String groupNum) {
        SendVerifyActivity.startGroup(this, groupNum);
    }

    @Override
    public void fillAdapter(List<SearchViewModel> allUsers, String number) {
        // The list is made visible before the stale check, so a dropped reply still hides the
        // empty view.
        mRv.setVisibility(View.VISIBLE);
        mEmptyRl.setVisibility(View.GONE);
        // Results are applied only when their key equals the current trimmed input with colons
        // removed, as it was sent. Replies for older keystrokes are dropped.
        if (!number.equals(mSearchEdt.getText().toString().trim().replace(":", ""))) {
            return;
        }
        if (mUsers != null) {
            mUsers.clear();
            mUsers.addAll(allUsers);
        }
        //用来跳转到联系人详情界面
        mUid = allUsers.get(0).uid;
        mSpapId = allUsers.get(0).spapId;
        mIsFriend = allUsers.get(0).isFriend;
        // Compares the found uid with the stored login id. For example, searching one's own number
        // sets isMe and routes clicks to the personal center.
        isMe = allUsers.get(0).uid == UserSP.getInstance().getUserID() ? true : false;
        // The adapter gets the colon-stripped key that was searched, not the raw field text.
        mAdapter.setKey(number);
        mAdapter.refreshDataList(mUsers);
    }

    @Override
    public void searchError(String msg) {
        mRv.setVisibility(View.GONE);
        // The "no result" view appears only while the field has text, so clearing the field after
        // a failure leaves it hidden.
        mEmptyRl.setVisibility(TextUtils.isEmpty(mSearchEdt.getText().toString()) ? View.GONE : View.VISIBLE);
        mAdapter.refreshDataList(null);
        LogUtil.e(TAG + msg);
    }

    @Override
    public void showLoading() {
        // mLoadingDialog is assigned only in initLoadingView. Both loading methods do nothing
        // while it is null, and they also skip a dialog already in the wanted state or a destroyed
        // activity.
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

    @Override
    public void showTips(String msg) {
        LogUtil.e(TAG + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests the presenter started are cancelled when the screen is torn down.
        mPresenter.cancelRequest();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit animation, matching the zero transition used in start.
        overridePendingTransition(0, 0);
    }

    /**
     * An inner class, so handleMessage reads and writes the activity's fields (inputKey, mType,
     * mPresenter) directly instead of using the reference argument.
     */
    private class MyHandler extends WeakReferenceHandler<SearchContactActivity> {

        MyHandler(SearchContactActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(SearchContactActivity reference, Message msg) {
            if (msg.what == DO_SEARCH) {
                //去掉输入内容中的冒号
                if (inputKey.contains(":")) {
                    inputKey = inputKey.replace(":", "");
                }
                if (mType == CONTACT) {
                    mPresenter.searchContact(inputKey);
                } else if (mType == GROUP) {
                    mPresenter.searchGroup(inputKey);
                }
            }
        }
    }
}
