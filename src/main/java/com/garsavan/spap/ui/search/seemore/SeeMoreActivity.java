/*
 * Shows the full result list for one search category, picked by the integer "type" extra, and runs
 * that category's search again through SeeMorePresenter each time the query text changes. initData
 * copies the "key" extra into the search box, and the text watcher attached in initListener turns
 * that change into a doSearch call. The presenter answers through fillAdapter, which puts its list
 * in mModel1s and refreshes SeeMoreAdapter. The adapter draws each SearchItemViewModel with the
 * current key highlighted. A tap on a row is routed by the row's own type to a group chat, a
 * person chat, a service chat, a file or image viewer, or a second-level chat-record list.
 */
package com.garsavan.spap.ui.search.seemore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseFooterRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.ui.message.chat.notfriend.NotFriendChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;
import com.garsavan.cubeware.common.custom.ServiceChatCustomization;
import com.garsavan.spap.ui.search.file.ShowFileActivity;
import com.garsavan.spap.ui.search.image.ShowImageActivity;
import com.garsavan.spap.ui.search.search.RealSearchActivity;
import com.garsavan.spap.ui.search.search.SearchSameNameFileActivity;
import com.garsavan.spap.utils.PinyinUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of SeeMoreContract and builds its presenter through createPresenter.
 */
public class SeeMoreActivity extends BaseActivity<SeeMorePresenter> implements SeeMoreContract.View {

    private TextView mHintTv;
    private ClearEditText mSearchEdt;
    private TextView mCancel;
    private ImageView mBackIv;
    private RecyclerView mRv;
    private SeeMoreAdapter mAdapter;

    /**
     * Backs the adapter and is read by position in the item click listener. fillAdapter replaces
     * this reference, so clicks and the clear on empty text act on whichever list was filled last.
     */
    private List<SearchItemViewModel> mModel1s = new ArrayList<>();
    /**
     * Holds the search category from the intent. It stays -1 when the extra is missing, and then
     * neither the initData switch nor the doSearch switch matches, so no search runs.
     */
    private int type = -1;
    private final int DO_SEARCH = 1;
    private View footerView;
    /**
     * Holds the current query. The adapter uses it for highlighting and the type-4 click passes it
     * on. It is replaced on every non-empty text change.
     */
    private String key;
    private CustomLoadingDialog mLoadingDialog;

    @Override
    protected SeeMorePresenter createPresenter() {
        return new SeeMorePresenter(mContext, this);
    }

    /**
     * initData reads both extras back under these same "type" and "key" names.
     */
    public static void start(Context context, int type, String key) {
        Intent intent = new Intent(context, SeeMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Declared as an inner class so that convert reads the activity's current key field, which
     * means the highlighting follows the latest query.
     */
    public class SeeMoreAdapter extends BaseFooterRecyclerViewAdapter<SearchItemViewModel, BaseRecyclerViewHolder> {
        private Context mContext;

        public SeeMoreAdapter(int layoutId, List<SearchItemViewModel> dataList, Context mContext) {
            super(layoutId, dataList);
            this.mContext = mContext;
        }

        public void addFooter(View footer) {
            addFooterView(footer);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder helper, SearchItemViewModel item, int position) {
            ImageView headIv = (ImageView) helper.getView(R.id.head_iv);
            TextView titleTv = (TextView) helper.getView(R.id.title_tv);
            TextView contentTv = (TextView) helper.getView(R.id.content_tv);
            ImageView rightArrowIv = (ImageView) helper.getView(R.id.right_arrow_iv);
            TextView fileInfoTv = (TextView) helper.getView(R.id.content_file_tv);
            if (item != null) {
                // Type 4 rows get an icon picked from the title's file name and a line of the form
                // "size   MM-dd HH:mm". Every other type loads face as a circular image, falls
                // back to the default head drawable, and hides the file line.
                if (item.type == 4) {
                    FileUtil.setFileIcon(headIv, item.title);
                    fileInfoTv.setVisibility(View.VISIBLE);
                    String fileSize = FileSizeUtil.formetFileSize(item.fileSize);
                    fileInfoTv.setText(fileSize + "   " + DateUtil.dateToString(item.timestamp, "MM-dd HH:mm "));
                } else {
                    GlideUtil.loadCircleImage(item.face, mContext, headIv, R.drawable.default_head_user);
                    fileInfoTv.setVisibility(View.GONE);
                }

                // Type 32 and every unmatched type highlight key inside content. Type 4 shows
                // name, types 1 and 5 show plain content, and type 2 is highlighted only when
                // content starts with "包括".
                if (item.type == 32) {
                    //填充聊天记录内容
                    contentTv.setText(StringUtil.searchContentSpanColor(mContext, item.content, key, R.color.tips_text));
                } else if (item.type == 4) {
                    contentTv.setText(item.name);
                } else if (item.type == 1 || item.type == 5) {
                    contentTv.setText(item.content);
                } else if (item.type == 2) {
                    //群名称字段带有"包括："时需要匹配颜色
                    if (!TextUtils.isEmpty(item.content) && item.content.startsWith("包括")) {
                        contentTv.setText(StringUtil.searchGroupContentSpanColor(mContext, item.content, key, R.color.tips_text));
                    } else {
                        contentTv.setText(item.content);
                    }
                } else {
                    contentTv.setText(StringUtil.searchContentSpanColor(mContext, item.content, key, R.color.tips_text));
                }

                // A non-empty remark takes precedence over every type branch. Example: with remark
                // "Al", spapId "123" and key "12", PinyinUtil reports the key as numeric, so the
                // title is "Al(123)" with "12" highlighted. With key "Al" the title is
                // "Al(title)".
                SpannableString name = null;
                if (!TextUtils.isEmpty(item.remark)) {
                    //如果搜索的是数字
                    if (PinyinUtil.isNumeric(key)) {
                        //备注(spapId)
                        name = StringUtil.searchContentSpanColor(mContext, item.remark + "(" + item.spapId + ")", key, R.color.tips_text);
                    } else {
                        //备注(名称)
                        name = StringUtil.searchContentSpanColor(mContext, item.remark + "(" + item.title + ")", key, R.color.tips_text);
                    }
                } else {
                    //聊天记录的标题处理
                    if (item.type == 3) {
                        name = StringUtil.searchContentSpanColor(mContext, item.title, key, R.color.tips_text);
                    } else if (item.type == 4) {
                        //文件的标题处理
                        name = StringUtil.searchContentSpanColor(mContext, item.title, key, R.color.tips_text);
                    } else if (item.isGroup) {
                        //群名称(群成员个数)
                        name = StringUtil.searchContentSpanColor(mContext, item.title + "(" + item.groupNum + ")", key, R.color.tips_text);
                    } else if (item.cube != null && item.cube.equals("10001")) {
                        //系统消息标题处理
                        name = StringUtil.searchContentSpanColor(mContext, item.title, key, R.color.tips_text);
                    } else if (item.cube != null && item.cube.equals("s10003")) {
                        //服务号，系统消息标题高亮处理
                        name = StringUtil.searchContentSpanColor(mContext, item.title, key, R.color.tips_text);
                    } else {
                        //非群名称(名称(spapId))
                        name = StringUtil.searchContentSpanColor(mContext, item.title + "(" + item.spapId + ")", key, R.color.tips_text);
                    }
                }

                // For type 5 the title comes from getGlobalSearchTitle and the name built above is
                // not used.
                if (item.type == 5) {
                    titleTv.setText(StringUtil.searchContentSpanColor(mContext, item.getGlobalSearchTitle(), key, R.color.tips_text));
                } else {
                    titleTv.setText(name);
                }


                rightArrowIv.setVisibility(item.isShowRightArrow ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mHintTv = (TextView) findViewById(R.id.hint_tv);
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mCancel = (TextView) findViewById(R.id.cancel_btn);
        mBackIv = (ImageView) findViewById(R.id.back_iv);

        mRv = (RecyclerView) findViewById(R.id.show_more_rv);
        mAdapter = new SeeMoreAdapter(R.layout.item_search, mModel1s, mContext);
        mRv.setAdapter(mAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(manager);
    }

    /**
     * 初始化loading
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Cancel is handled in onClick, while back only finishes this screen.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mCancel.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> finish());

        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("搜索-->s:" + s);
                // Non-empty text stores the key and starts a search. Empty text hides the header
                // and clears the shown list without a search.
                if (!StringUtil.isEmpty(s.toString())) {
                    key = s.toString();
                    doSearch(s.toString());
                } else {
                    mHintTv.setVisibility(View.GONE);
                    mModel1s.clear();
                    mAdapter.refreshDataList(mModel1s);
                }
            }
        });

        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only closes the keyboard, because searching already happens on
                // every text change. Returning false leaves the editor's default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeyboard(SeeMoreActivity.this);
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // The position indexes mModel1s directly, and the row's type alone decides where
                // the tap leads.
                SearchItemViewModel searchItemViewModel = mModel1s.get(position);
                LogUtil.i("searchItemViewModel-->" + searchItemViewModel);
                // Types without a case here, such as 1 or 32, do nothing when tapped.
                switch (searchItemViewModel.type) {
                    case 2://群聊
                        CubeUI.getInstance().startGroupChat(SeeMoreActivity.this, searchItemViewModel.cube, searchItemViewModel.name, -1);
                        break;
                    case 3://聊天记录
                        //聊天记录搜索
                        if (searchItemViewModel.messages == null || searchItemViewModel.messages.isEmpty()) { //没有该条聊天记录的二级搜索，则进入聊天
                            gotoChatPage(searchItemViewModel);
                        } else {//存在该条聊天记录的二级搜索,则进行二级搜索
                            ShowPerChatRecordActivity.start(mContext, searchItemViewModel.key, searchItemViewModel);
                        }
                        break;
                    case 4:
                        //如果是相同名字的文件
                        if (searchItemViewModel.searchItemViewModelList != null && searchItemViewModel.searchItemViewModelList.size() > 1) {
                            SearchSameNameFileActivity.start(mContext, key, searchItemViewModel.title, searchItemViewModel.searchItemViewModelList);
                        } else {
                            if (FileUtil.isImage(searchItemViewModel.title)) {
                                ShowImageActivity.start(mContext, searchItemViewModel);
                            } else {
                                ShowFileActivity.start(mContext, searchItemViewModel);
                            }
                        }
                        break;
                    case 5:
                        //联系人
                        CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
                        CubeUI.getInstance().startP2PChat(mContext, searchItemViewModel.cube, searchItemViewModel.name, -1);
                        break;
                    case 72:
                        //服务号
                        CubeUI.getInstance().setServiceNumChatCustomization(new ServiceChatCustomization());
                        // The chat id is the fixed "s10003" whatever the item's cube holds. Only
                        // the title comes from the item.
                        CubeUI.getInstance().startServiceChat(SeeMoreActivity.this, "s10003", searchItemViewModel.title, -1);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", -1);
        key = getIntent().getStringExtra("key");
        // This text change fires the watcher, which starts the first search with the passed key.
        mSearchEdt.setText(key);
        // Types 82 and 42 use the same left icon. Any other type keeps the layout's default hint
        // and icon.
        switch (type) {
            case 82:
                mSearchEdt.setHint("搜索群聊");
                Drawable iconSearchGroup = getResources().getDrawable(R.drawable.icon_search_for_file);
                mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(iconSearchGroup, null, null, null);
                break;
            case 22:
                mSearchEdt.setHint("搜索联系人");
                Drawable iconSearchContact = getResources().getDrawable(R.drawable.icon_search_for_contact);
                mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(iconSearchContact, null, null, null);
                break;
            case 32:
                mSearchEdt.setHint("搜索聊天记录");
                Drawable iconSearchMessage = getResources().getDrawable(R.drawable.icon_search_for_message);
                mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(iconSearchMessage, null, null, null);
                break;
            case 42:
                mSearchEdt.setHint("搜索文件");
                Drawable iconSearchFile = getResources().getDrawable(R.drawable.icon_search_for_file);
                mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(iconSearchFile, null, null, null);
                break;
        }
    }

    /**
     * Sets the header label, then starts the presenter search for the current type. Results arrive
     * later in fillAdapter. Only the chat-record search is given a Context.
     */
    private void doSearch(String s) {
        switch (type) {
            case 82:
                mHintTv.setText(getString(R.string.chat_group));
                mPresenter.searchGroup(s);
                break;
            case 22:
                mHintTv.setText(getString(R.string.contact));
                mPresenter.searchLinkMan(s);
                break;
            case 32:
                mHintTv.setText(getString(R.string.chat_record));
                mPresenter.searchChatRecord(this, s);
                break;
            case 42:
                mHintTv.setText(getString(R.string.file));
                mPresenter.searchFile(s);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                ActivityManager.getInstance().finishActivity(RealSearchActivity.class);
                break;
        }
    }

    /**
     * Picks the chat screen in this order: group, then friend, then unregistered, then registered
     * non-friend. Only the group branch passes the item's messageSn; every person chat passes -1.
     */
    private void gotoChatPage(SearchItemViewModel viewModel) {
        if (viewModel.isGroup) {
            CubeUI.getInstance().startGroupChat(SeeMoreActivity.this, viewModel.cube, viewModel.name, viewModel.messageSn);
        } else {
            if (viewModel.isFriend) {
                //朋友的页面
                CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
                CubeUI.getInstance().startP2PChat(mContext, viewModel.cube, viewModel.name, -1);
            } else {
                //是否已注册
                if (!viewModel.isRegister) {
                    CubeUI.getInstance().startNonRegistrationChat(mContext, viewModel.cube, viewModel.name, -1);
                } else {
                    //非朋友的页面
                    CubeUI.getInstance().setP2PChatCustomization(new NotFriendChatCustomization());
                    CubeUI.getInstance().startP2PChat(mContext, viewModel.cube, viewModel.name, -1);
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_more;
    }

    @Override
    public void showLoading() {
        // The guards stop a second show and stop a show after the activity is destroyed.
        if (null != mLoadingDialog && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Uses hide rather than dismiss, so the same dialog object is kept for the next
        // showLoading.
        if (null != mLoadingDialog && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void fillAdapter(List<SearchItemViewModel> list) {
        if (list != null && !list.isEmpty()) {
            mHintTv.setVisibility(View.VISIBLE);
        } else {
            mHintTv.setVisibility(View.GONE);
        }
        //添加adapter的footer
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_search_chat_footer, mRv, false);
        mAdapter.addFooter(footerView);
        // Stores the presenter's list itself, so later click lookups and clears act on that
        // object.
        mModel1s = list;
        mAdapter.refreshDataList(mModel1s);
    }
}
