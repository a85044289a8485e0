/*
 * Runs a search screen in two modes, chosen by the "search_content" extra: with no extra it
 * searches every category and shows a category panel; with the contacts, chat record or file label
 * it searches that category only. Each edit of the input box restarts a 150 ms delay on the
 * handler, so only the last keystroke in a burst reaches the presenter. The presenter returns
 * results through fillAdapter, which drops results for a key the user has already changed. Item
 * clicks from the adapter arrive at the public onClick and SeeMore methods, which open chat, file,
 * image or list screens.
 */
package com.garsavan.spap.ui.search.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.cubeware.ui.recent.activity.RecentSecretSessionActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.WeakReferenceHandler;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.service.FTSTempService;
import com.garsavan.spap.ui.contact.spap.SpapAssistantActivity;
import com.garsavan.spap.ui.message.chat.group.GroupChatCustomization;
import com.garsavan.spap.ui.message.chat.notfriend.NotFriendChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;
import com.garsavan.spap.ui.search.file.ShowFileActivity;
import com.garsavan.spap.ui.search.image.ShowImageActivity;
import com.garsavan.spap.ui.search.seemore.SeeMoreActivity;
import com.garsavan.spap.ui.search.seemore.ShowPerChatRecordActivity;
import com.garsavan.spap.ui.verification.VerificationActivity;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class RealSearchActivity extends BaseActivity<RealSearchPresenter> implements RealSearchContract.View {
    /**
     * Shown only in the all-category mode, and only while the input box is empty.
     */
    private FrameLayout categaryLayout;//分类显示初始界面
    private ClearEditText mSearchEdt;//搜索输入框
    private ImageView mBackIv;//返回
    private RecyclerView mRv;
    private RelativeLayout mEmpty_rl;
    /**
     * Null or empty means the all-category mode; otherwise it is one of the contacts, chat record
     * or file labels and selects the category mode.
     */
    private String mSearchContent;//初始的搜索内容
    /**
     * Trimmed text of the input box; it is the key a search runs with and the key fillAdapter
     * compares incoming results against.
     */
    private String inputKey;
    /**
     * The what value of the delayed search message, so pending searches can be found and removed.
     */
    private final int DO_SEARCH = 1;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Time of the last keystroke, used only to log how long a search took.
     */
    private long mStartSearch = 0;
    private RealSearchAdapter mAdapter;
    /**
     * The adapter is built on this list, but fillAdapter later replaces the field with each new
     * result list and passes that to refresh.
     */
    private List<SearchItemViewModel> mSearchItemViewModels = new ArrayList<>();
    private View footerView;//adapter Footer view
    private boolean isFirstTime = false;//判断adapter是否执行第一次refresh
    private CustomLoadingDialog mLoadingDialog = null;

    @Override
    protected RealSearchPresenter createPresenter() {
        return new RealSearchPresenter(this,this);
    }

    /**
     * Opens this screen with content as the mode label; passing a label opens the category mode,
     * passing null or an empty string opens the all-category mode.
     */
    public static void start(Activity activity, String content) {
        Intent intent = new Intent(activity, RealSearchActivity.class);
        intent.putExtra("search_content", content);
        activity.startActivity(intent);
    }

    private void getArgument() {
        mSearchContent = getIntent().getStringExtra("search_content");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_search;
    }

    @Override
    protected void initView() {
        // getArgument must run before the visibility lines below, since they read mSearchContent.
        super.initView();
        getArgument();
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mRv = findViewById(R.id.search_rv);
        mAdapter = new RealSearchAdapter(this, mSearchItemViewModels);
        mEmpty_rl = (RelativeLayout) findViewById(R.id.empty_rl);
        categaryLayout = (FrameLayout) findViewById(R.id.fl_categary_layout);

        // In the all-category mode the back button is hidden and the category panel shown; a
        // category mode does the opposite.
        mBackIv.setVisibility(TextUtils.isEmpty(mSearchContent) ? View.GONE : View.VISIBLE);
        categaryLayout.setVisibility(TextUtils.isEmpty(mSearchContent) ? View.VISIBLE : View.GONE);


        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //主界面搜索才启动
        if (TextUtils.isEmpty(mSearchContent)) {
            // Started with "search" here and again with an empty string in onDestroy, so the
            // service sees both the start and the end of an all-category search.
            FTSTempService.start(this, "sync_group_info", "search");
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener((v) -> finish());
        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The category panel only applies to the all-category mode, so its visibility is
                // toggled only when no label was passed.
                if (TextUtils.isEmpty(mSearchContent)) {
                    categaryLayout.setVisibility(TextUtils.isEmpty(s.toString())?View.VISIBLE:View.GONE);
                }
                inputKey = s.toString().trim();
                // Starts the timer that fillAdapter logs against.
                mStartSearch = System.currentTimeMillis();
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    // Removing the pending message before posting a new one is the debounce:
                    // typing "a", "ab", "abc" within 150 ms runs one search, for "abc".
                    if (mHandler.hasMessages(DO_SEARCH))
                        mHandler.removeMessages(DO_SEARCH);
                    mHandler.sendEmptyMessageDelayed(DO_SEARCH, 150);
                } else {
                    if (mHandler.hasMessages(DO_SEARCH))
                        mHandler.removeMessages(DO_SEARCH);
                      // An emptied box cancels any pending search and clears the list by calling
                      // fillAdapter with null; inputKey is "" here, so the stale-key check passes
                      // and the empty branch runs.
                      mAdapter.removeFooter();
                      fillAdapter(null,inputKey);
                      // Must come after fillAdapter, because its empty branch shows the empty view
                      // and an empty box should show neither results nor the empty notice.
                      mEmpty_rl.setVisibility(View.GONE);

                }
            }
        });
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only closes the keyboard; returning false leaves the default handling of the
                    // action in place.
                    KeyBoardUtil.closeKeyboard(RealSearchActivity.this);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The hint is the search string followed by the mode label, so each category mode shows
        // which category it searches.
        mSearchEdt.setHint(getResources().getString(R.string.search) + mSearchContent);
        // Each category mode shows the back button and a category icon at the start of the input
        // box; the all-category mode hides the back button.
        if (mSearchContent.equals(getResources().getString(R.string.contacts))) {
            mBackIv.setVisibility(View.VISIBLE);
            Drawable topDrawable = getResources().getDrawable(R.drawable.icon_search_for_contact);
            mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        } else if (mSearchContent.equals(getResources().getString(R.string.chat_record))) {
            mBackIv.setVisibility(View.VISIBLE);
            Drawable topDrawable = getResources().getDrawable(R.drawable.icon_search_for_message);
            mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        }else if(mSearchContent.equals(getString(R.string.file))){
            Drawable topDrawable = getResources().getDrawable(R.drawable.icon_search_for_file);
            mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
            mBackIv.setVisibility(View.VISIBLE);
        }else {
            mBackIv.setVisibility(View.GONE);
        }
       // Opens the keyboard on the input box as soon as the screen is ready.
       KeyBoardUtil.openKeyboard(this,mSearchEdt);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void cancel(View view) {
        finish();
    }

    @Override
    public void showLoading() {
       // Guards prevent showing the dialog twice or on a destroyed activity.
       if(mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()){
          mLoadingDialog.show();
       }
    }

    @Override
    public void hideLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()){
            mLoadingDialog.hide();
        }
    }

    @Override
    public void fillAdapter(List<SearchItemViewModel> searchItemViewModels, String key) {
        LogUtil.i("Search----"+key+"   "+(System.currentTimeMillis() - mStartSearch));
        Log.e("SearchLog", "Search-->key:" + key + "  " + (System.currentTimeMillis() - mStartSearch));
        // Results for a key that no longer matches the input are dropped; if the user typed "ab"
        // then "abc", late results for "ab" are ignored. A null key or null inputKey skips this
        // check.
        if (key != null && inputKey != null && !key.equals(inputKey)) return;
        // No results: clear the list, show the empty view and remove the footer, so no "see more"
        // footer is left under an empty list.
        if (searchItemViewModels == null || searchItemViewModels.isEmpty()) {
            mAdapter.refresh(null);
            mEmpty_rl.setVisibility(View.VISIBLE);
            mAdapter.removeFooter();
            return;
        }
        //各Item的查看更多
        if(mSearchContent.equals(getResources().getString(R.string.contacts))){
            footerView = LayoutInflater.from(mContext).inflate(R.layout.item_search_chat_footer, mRv, false);
            mAdapter.addFooter(footerView);
        }
        else if(mSearchContent.equals(getResources().getString(R.string.chat_record))){
            footerView = LayoutInflater.from(mContext).inflate(R.layout.item_search_chat_footer, mRv, false);
            mAdapter.addFooter(footerView);
        }
        else if(mSearchContent.equals(getString(R.string.file))){
            footerView = LayoutInflater.from(mContext).inflate(R.layout.item_search_chat_footer, mRv, false);
            mAdapter.addFooter(footerView);
        }
        mSearchItemViewModels = searchItemViewModels;
        if (!isFirstTime) {
            isFirstTime = true;
        }
        // Passes the current box text to the adapter as the key for the items it shows.
        mAdapter.setKey(mSearchEdt.getText().toString());
        // Always false at this point, since the empty case already returned above, so this sets
        // the empty view to hidden.
        if (mSearchItemViewModels == null || mSearchItemViewModels.isEmpty()) {
            mEmpty_rl.setVisibility(View.VISIBLE);
        } else {
            mEmpty_rl.setVisibility(View.GONE);
        }
        long start = System.currentTimeMillis();
        mAdapter.refresh(mSearchItemViewModels);
        LogUtil.e("time log", (this.getClass().getSimpleName() + (System.currentTimeMillis() - start)));

    }



    @Override
    public void showTips(String msg) {
        LogUtil.e("===fillAdapter==" + msg);
    }

    //点击联系人打开聊天界面
    public void onClickFriend(String account, String name) {
        CubeSpUtil.setMessagesearchOperatingStatus(true);
        CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
        CubeUI.getInstance().startP2PChat(mContext, account, name, -1);
    }

    //点击群打开聊天界面
    public void onClickGroup(String gid, String groupName) {
        CubeSpUtil.setMessagesearchOperatingStatus(true);
        CubeUI.getInstance().startGroupChat(this, gid, groupName, -1);
    }

    /**
     * Uses the remark as the chat title when it is not empty, otherwise the name.
     */
    public void onClickContact(SearchItemViewModel model) {//点击打开聊天界面
        CubeSpUtil.setMessagesearchOperatingStatus(true);
        CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
        CubeUI.getInstance().startP2PChat(mContext, String.valueOf(model.cube), TextUtils.isEmpty(model.remark) ? model.name : model.remark, -1);
    }

    public void onClickSecretChat() {
        RecentSecretSessionActivity.start(mContext);
    }

    //点击消息跳转到聊天界面 或 一个会话聊天记录
    public void onClickChatRecord(SearchItemViewModel model) {
        LogUtil.i("searchItemViewModel-->" + model);
        if (model.messages != null && !model.messages.isEmpty()) {
            ShowPerChatRecordActivity.start(mContext, model.key, model);
        } else {
            gotoChatPage(model);
            LogUtil.i("gotoChatPage-->");
        }
    }

    //点击文件打开文件
    public void onClickFile(SearchItemViewModel fileViewModel) {
        // More than one file under the same entry opens a list of the same-name files; a single
        // file opens the image viewer when FileUtil judges the title an image, otherwise the file
        // viewer.
        if (fileViewModel.searchItemViewModelList != null && fileViewModel.searchItemViewModelList.size() > 1) {
            SearchSameNameFileActivity.start(this, inputKey, fileViewModel.title, fileViewModel.searchItemViewModelList);
        } else {
            if (FileUtil.isImage(fileViewModel.title)) {
                ShowImageActivity.start(mContext, fileViewModel);
            } else {
                ShowFileActivity.start(mContext, fileViewModel);
            }
        }
    }

    /**
     * All three chat customizations are set first because the branch below may open a one-to-one,
     * group or non-registered chat.
     */
    private void gotoChatPage(SearchItemViewModel model) { //点击的是聊天消息记录
        CubeSpUtil.setMessagesearchOperatingStatus(true);
        CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
        CubeUI.getInstance().setGroupChatCustomization(new GroupChatCustomization());
        CubeUI.getInstance().setNonRegistrationChatCustomization(new NotFriendChatCustomization());
        // For system session ids only the assistant session opens a chat; other system sessions do
        // nothing on click.
        if (SystemMessageManage.getInstance().isSystemSessionId(model.cube)) {
            if (model.cube.equals(SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId())) {
                CubeUI.getInstance().startP2PChat(mContext, model.cube, "聊天记录", model.messageSn, true, true);
            }
        } else {
            // Group first, then friend, then non-registered; a registered non-friend still opens a
            // one-to-one chat. Each call passes model.messageSn and a fixed title string.
            if (model.isGroup) {
                CubeUI.getInstance().startGroupChat(this, model.cube, "聊天记录", model.messageSn, true, true);
            } else {
                if (model.isFriend) {
                    CubeUI.getInstance().startP2PChat(mContext, model.cube, "聊天记录", model.messageSn, true, true);
                } else {
                    if (!model.isRegister) {
                        CubeUI.getInstance().startNonRegistrationChat(mContext, model.cube, "聊天记录", model.messageSn, true, true);
                    } else {
                        CubeUI.getInstance().startP2PChat(mContext, model.cube, "聊天记录", model.messageSn, true, true);
                    }
                }
            }
        }

    }

    //查看更多联系人
    public void SeeMoreLinkman() {
        SeeMoreActivity.start(this, 22, inputKey);
    }

    //查看更多聊天记录
    public void SeeMoreChatRecord() {
        SeeMoreActivity.start(mContext, 32, inputKey);
    }

    //查看更多文件
    public void SeeMoreFiles() {
        SeeMoreActivity.start(mContext, 42, inputKey);
    }

    //查看更多群聊
    public void SeeMoreGroup() {
        SeeMoreActivity.start(mContext, 82, inputKey);
    }


    /**
     * 新的朋友页面
     */
    public void startApplicationActivity() {
        VerificationActivity.start(this);
    }

    /**
     * 个人空间助手私人号
     */
    public void startSpapAssistantActivity() {
        SpapAssistantActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops a delayed search from running after the screen
        // is gone.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Mirrors the start in initView, so it runs only in the all-category mode.
        if (TextUtils.isEmpty(mSearchContent)) {
            FTSTempService.start(this, "sync_group_info","");
        }
    }

    /**
     * Inner class, so it reads the activity's fields directly as well as through the weak
     * reference.
     */
    private class MyHandler extends WeakReferenceHandler<RealSearchActivity> {
        MyHandler(RealSearchActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(RealSearchActivity reference, Message msg) {
            switch (msg.what) {
                case DO_SEARCH:
                    // inputKey is already trimmed by the watcher; trimming again does no harm.
                    inputKey = inputKey.trim();
                    LogUtil.e("inputKey" + inputKey);
                    // The mode label picks the presenter call: contacts search friends and groups,
                    // chat record and file search their own category, and anything else runs the
                    // all-category search.
                    if (mSearchContent.equals(getResources().getString(R.string.contacts))) {
                        mPresenter.searchFriendAndGroup(inputKey, false);
                    } else if (mSearchContent.equals(getResources().getString(R.string.chat_record))) {
                        mPresenter.searchChatRecord(RealSearchActivity.this, inputKey, false);
                    } else if (mSearchContent.equals(getString(R.string.file))) {
                        mPresenter.searchFile(inputKey,false);
                    } else {
                        mPresenter.search(RealSearchActivity.this, inputKey);
                    }
                    break;
            }
        }
    }

    //主页面点击联系人搜索
    public void searchContacts(View view) {
        RealSearchActivity.start(this, getResources().getString(R.string.contacts));
    }

    //主页面聊天记录
    public void searchChatRecord(View view) {
        RealSearchActivity.start(this, getResources().getString(R.string.chat_record));
    }

    //主页面点击文件搜索
    public void searchFile(View view) {
        RealSearchActivity.start(this, getResources().getString(R.string.file));
    }
}
