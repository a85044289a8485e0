/*
 * Shows one group's shared files as a folder list that the user can browse, search and act on. A
 * presenter reads the local store and syncs with the server, then calls back into the View methods
 * here. fileDatas is a stack of folder levels: opening a folder pushes a level and saves the
 * scroll position, and going back pops the level and restores its list. The adapter shows either
 * the top level's files or search results. In multi-select mode the selected ids in mSelectList
 * drive forward, download, delete and move. Rx events, the recall listener and activity results
 * patch rows and folder counts in place.
 */
package com.garsavan.spap.ui.group.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.CubeConstant;
import com.garsavan.cubeware.common.listener.OnMessageReCallListener;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.filemanager.FileActivity;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.preview.RecalledListener;
import com.garsavan.cubeware.ui.preview.file.DownFilePreviewActivity;
import com.garsavan.cubeware.ui.preview.file.ImageFilePreviewActivity;
import com.garsavan.cubeware.ui.preview.file.VideoFilePreviewActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.manager.GroupFileManager;
import com.garsavan.spap.ui.group.file.details.GroupFileDetailsActivity;
import com.garsavan.spap.ui.group.file.details.GroupFileDetailsImageActivity;
import com.garsavan.spap.ui.group.file.model.GroupFileUtil;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileData;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileDataList;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;
import com.garsavan.spap.ui.group.file.move.MoveFileActivity;
import com.garsavan.spap.ui.group.file.record.GroupFileRecordActivity;
import com.garsavan.spap.ui.group.file.recycle.GroupFileRecycleActivity;
import com.garsavan.spap.ui.group.file.uploda.GroupFileUploadActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLinearLayoutManager;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.DividerItemDecoration;
import com.garsavan.spap.widget.SimpleTextWatcher;

import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the contract's View so the presenter can report results, GroupFileSelectListener so
 * the adapter can enable or disable the action bar through selected(boolean), and
 * OnMessageReCallListener, which is registered on CubeUI in initListener.
 */
public class GroupFileActivity extends BaseActivity<GroupFilePresenter> implements GroupFileContract.View, GroupFileSelectListener, OnMessageReCallListener {

    private ImageView mGoBackIv;
    private TextView mTitleTv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private GroupFileAdapter mAdapter;
    private ImageView mFileLoadIv, mFileMoreIv, mNoDataIv;
    private ClearEditText mFileSearchEdt;
    private TextView mNoDataTv, mLoadTv;
    private TextView mGoBackTv, mMoveTv, mForwardTv, mDownloadTv, mDeleteTv, mCancelTv, mHintTv;
    private RelativeLayout mLoadRl;
    /**
     * Recreated each time the more menu opens while no popup is showing, so this holds only the
     * latest popup.
     */
    private PopupWindow popupWindow;

    /**
     * isSearch stays true while the search field has focus or still holds text. isLongPress is
     * true while multi-select mode is open, between setOpenMulti and setCancelMulti.
     */
    private boolean isSearch, isLongPress;
    /**
     * Offset passed to queryGroupFileFromLocal. It is reset to 0 by the refresh event and folder
     * creation, set to 30 after each querySuccess, and increased by the row count of each
     * loadSuccess.
     */
    private int index = 0;
    /**
     * Stack of folder levels. It always keeps at least the root level, because onBack never pops
     * the last one.
     */
    private GroupFileDataList fileDatas = new GroupFileDataList();
    private View mTitleBarRl, mSpaceView;
    private String mChatId;
    private String mGroupId;
    /**
     * Created in initData and handed to the adapter through setLongClick. The activity only reads
     * it (contains, size), so its contents come from the adapter's selection handling.
     */
    private List<String> mSelectList;
    private LinearLayout mGroupFileLl;
    private CustomLoadingDialog mLoadingDialog;
    private AlertDialog mErrorDialog;
    /**
     * Set in onCreate and reported against the current time in onDestroy as usage time.
     */
    private long startTime;
    /**
     * Kept in a field so that onDestroy can unregister the same instance from MessageHandle.
     */
    private RecalledListener mRecalledListener;

    @Override
    protected GroupFilePresenter createPresenter() {
        return new GroupFilePresenter(this, this);
    }

    /**
     * The extra keys "groupId" and "chatId" must match the ones getArgument reads back. A caller
     * that omits them leaves mGroupId or mChatId null.
     */
    public static void start(Activity activity, String groupId, String chatId) {
        Intent intent = new Intent(activity, GroupFileActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("chatId", chatId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the setUsageTime call in onDestroy, which measures from this moment.
        startTime = DateUtil.getCurrentTimeMillis();
        StatisticsUtil.setStartCount("5");

        // Removes every list row whose serialNumber matches the recalled message. The listener is
        // registered once per onCreate and removed in onDestroy.
        mRecalledListener = new RecalledListener() {
            @Override
            public void onRecall(MessageEntity entity) {
                // Compares serial numbers by value with ==, since serialNumber and
                // getSerialNumber() are compared as primitives here.
                List<GroupFileViewModel> dataList = mAdapter.getDataList();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).serialNumber == entity.getSerialNumber()) {
                        mAdapter.removeData(i);
                    }
                }
            }
        };
        MessageHandle.getInstance().addRecalledListener(mRecalledListener);
    }

    /**
     * Subscribes to app-wide events by name through mRxManager. Each handler reloads or patches
     * the list of the folder currently on top of fileDatas.
     */
    @Override
    protected void OnEventMainThread() {
        //刷新群文件列表（删除文件时刷新本地列表）
        mRxManager.on("event_refresh_group_file_list", (Object obj) -> {
            // Leaves multi-select before the reload, so no selection from the old rows survives
            // once the list contents change.
            setCancelMulti();
            //重置index
            index = 0;
            // A Boolean payload only reloads the local data, and an Integer payload starts a
            // server sync from parent id "0". Any other payload still cancels multi-select and
            // resets index, but reloads nothing.
            if (obj instanceof Boolean) {
                //查询群文件本地数据
                mPresenter.queryGroupFileFromLocal(mGroupId, fileDatas.getCurrentParentAbsName(), index);
            } else if (obj instanceof Integer) {
                //同步群文件数据
                mPresenter.syncGroupFile(mGroupId, fileDatas.getCurrentParentAbsName(), "0", 30);
            }
        });

        // Keeps a running upload counter in mLoadTv. For example, with "2" shown, an event of 3
        // shows "5". A non-Integer payload instead re-queries the pending upload list, and
        // queryUploadListSuccess then overwrites the counter with the exact size.
        mRxManager.on("event_upload_file_number", (Object obj) -> {
            if (obj instanceof Integer) {
                Integer number = (Integer) obj;
                LogUtil.i("上传文件中========接收到的文件数量：" + number);
                // Visibility follows this event's own number, not the new total.
                mLoadRl.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
                if (TextUtils.isEmpty(mLoadTv.getText().toString())) {
                    mLoadTv.setText(obj + "");
                } else {
                    // Integer.valueOf needs numeric text. This handler and queryUploadListSuccess
                    // only ever write digits here.
                    int total = Integer.valueOf(mLoadTv.getText().toString());
                    mLoadTv.setText((total + number) + "");
                }
                LogUtil.i("上传文件中========当前显示的文件数量：" + mLoadTv.getText().toString());
            } else {
                //查询本地待上传文件列表数据
                mPresenter.queryUploadList(mGroupId);
            }
        });

        //新添加的文件插入到列表
        mRxManager.on("event_add_group_file_to_list", (Object obj) -> mPresenter.syncGroupFile(mGroupId, fileDatas.getCurrentParentAbsName(), "0", 30));

        //当前是某个文件夹下面的文件，收到通知(兼容当前文件夹下面创建文件夹的情况)
        mRxManager.on("event_folder_add_number", (Object obj) -> {
            // The cast assumes a String payload. Any other non-null type would throw
            // ClassCastException.
            String folderId = (String) obj;
            if (!TextUtils.isEmpty(folderId)) {
                //不是根目录
                if (!fileDatas.getCurrentParentAbsName().equals("/")) {
                    //普通的文件夹创建了新文件
                    GroupFileData fileData = fileDatas.getFileWithParent(folderId);
                    if (fileData != null) {
                        GroupFileViewModel viewModel = fileData.getParent();
                        if (viewModel != null) {
                            //文件夹下面+1
                            viewModel.fileCount++;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the extras written by start(). Both values stay null if the activity was launched
     * without them.
     */
    private void getArgument() {
        mGroupId = getIntent().getStringExtra("groupId");
        mChatId = getIntent().getStringExtra("chatId");
        Log.d("dev------>", "=== mGroupId ===" + mGroupId);
        Log.d("dev------->", "=== mChatId ===" + mChatId);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reads the arguments and builds the loading dialog before binding views, so mGroupId is set
     * before initListener and initData use it.
     */
    @Override
    protected void initView() {
        super.initView();
        getArgument();
        initLoadingView();
        mGoBackIv = findViewById(R.id.go_back);
        mTitleTv = findViewById(R.id.title_tv);
        mGoBackTv = findViewById(R.id.go_back_tv);
        mHintTv = findViewById(R.id.hint_tv);
        mLoadRl = findViewById(R.id.group_file_load_rl);
        mTitleBarRl = findViewById(R.id.group_file_title_bar);
        mFileLoadIv = findViewById(R.id.group_file_load);
        mLoadTv = findViewById(R.id.group_file_load_tv);
        mFileMoreIv = findViewById(R.id.group_file_more);
        mFileSearchEdt = findViewById(R.id.search_edt);

        mMoveTv = findViewById(R.id.group_file_move_tv);
        mForwardTv = findViewById(R.id.group_file_forward_tv);
        mDownloadTv = findViewById(R.id.group_file_download_tv);
        mDeleteTv = findViewById(R.id.group_file_delete_tv);
        mCancelTv = findViewById(R.id.cancel_tv);
        mNoDataIv = findViewById(R.id.group_no_data_iv);
        mNoDataTv = findViewById(R.id.group_no_data_tv);
        mGroupFileLl = findViewById(R.id.group_file_ll);
        mSmartRefreshLayout = findViewById(R.id.group_file_srl);
        mRecyclerView = findViewById(R.id.group_file_rv);
        mSpaceView = findViewById(R.id.space_view);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 2, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.primary_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data. The first querySuccess fills it through refreshDataList.
        mAdapter = new GroupFileAdapter(R.layout.item_group_file, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_file;
    }

    /**
     * Wires all input. The four action buttons and two toolbar icons share this activity's
     * onClick, which dispatches on the view id.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Back icon, cancel text and the space view all share onBack, which decides whether to
        // leave selection, leave search, pop a folder or finish.
        mGoBackIv.setOnClickListener(view -> onBack());
        mCancelTv.setOnClickListener(view -> onBack());
        mSpaceView.setOnClickListener(view -> onBack());
        // mGoBackTv is only visible in multi-select mode, so this click always exits that mode.
        mGoBackTv.setOnClickListener(view -> setCancelMulti());
        mFileLoadIv.setOnClickListener(this);
        mFileMoreIv.setOnClickListener(this);
        mForwardTv.setOnClickListener(this);
        mDownloadTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mMoveTv.setOnClickListener(this);
        mAdapter.setListener(this);
        CubeUI.getInstance().setOnMessageReCallListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up never loads a further page. It immediately reports that no more data
                // exists.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.d("群文件下拉刷新:==请求的路径：" + fileDatas.getCurrentParentAbsName());
                //先判断网络，没网就结束刷新
                if (NetworkUtil.isNetAvailable(GroupFileActivity.this)) {
                    // Unlike the other sync calls, which pass "0", a pull-down refresh passes the
                    // current folder's id as the parent.
                    mPresenter.syncGroupFile(mGroupId, fileDatas.getCurrentParentAbsName(), fileDatas.getCurrentParentId(), 30);
                    // Clears the no-more-data flag that onLoadMore sets, so the footer is usable
                    // again after the refresh.
                    refreshLayout.setNoMoreData(false);
                } else {
                    // With no network the spinner stops at once. The presenter is not called.
                    refreshLayout.finishRefresh();
                }
            }
        });

        mFileSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the query restores the current level's files without any query, or
                // shows the empty view if that level has none.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    List<GroupFileViewModel> files = fileDatas.getCurrentData().getFiles();
                    if (files != null && !files.isEmpty()) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataIv.setVisibility(View.GONE);
                        mNoDataTv.setVisibility(View.GONE);
                        mAdapter.refreshDataList(files);
                        // The restored files are set back as the current folder's files.
                        fileDatas.setFiles(files);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataIv.setVisibility(View.VISIBLE);
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Each change to non-empty trimmed text starts a search by key. Results land
                    // in queryGroupFileByKeySuccess.
                    mPresenter.queryGroupFileByKey(mGroupId, editable.toString().trim());
                }
            }
        });

        mFileSearchEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (v.getId() == mFileSearchEdt.getId()) {
                //搜索框焦点改变
                if (hasFocus) {
                    mSmartRefreshLayout.finishRefresh();
                    isSearch = true;
                    mTitleBarRl.setVisibility(View.GONE);
                    mCancelTv.setVisibility(View.VISIBLE);
                    mHintTv.setVisibility(View.GONE);
                    mSmartRefreshLayout.setEnableRefresh(false);
                    mFileSearchEdt.setHint("搜索文件名/上传者");
                    KeyBoardUtil.openSoftKeyboard(mFileSearchEdt);
                    //获得这个图片
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_little_search);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set from its intrinsic minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    //设置在哪里画
                    mFileSearchEdt.setCompoundDrawables(drawable, null, null, null);
                } else {
                    mSpaceView.setVisibility(View.GONE);
                    mTitleBarRl.setVisibility(View.VISIBLE);
                    mHintTv.setVisibility(View.VISIBLE);
                    mCancelTv.setVisibility(View.GONE);
                    // The list or the empty view is chosen from whatever the adapter holds now,
                    // which may be search results rather than folder files.
                    mRecyclerView.setVisibility(mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty() ? View.GONE : View.VISIBLE);
                    mNoDataIv.setVisibility(mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
                    mNoDataTv.setVisibility(mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
                    mFileSearchEdt.setHint("");
                    mFileSearchEdt.setCompoundDrawables(null, null, null, null);
                    mSmartRefreshLayout.setEnableRefresh(true);
                    // If text remains, isSearch stays true, so a later back press still clears the
                    // search before doing anything else.
                    if (mFileSearchEdt.getText().toString().length() == 0) {
                        isSearch = false;
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {
                // In multi-select mode a tap toggles the row's selection. With 9 rows already
                // selected, a tap on a tenth unselected row is refused with a toast, but a tap on
                // a selected row still deselects it.
                if (isLongPress) {
                    if (mAdapter.getSelectedNumber() >= 9 && !mSelectList.contains(mAdapter.getData(position).fileId)) {
                        ToastUtil.showToast(getResources().getString(R.string.pick9file));
                    } else {
                        mAdapter.setSelected(mAdapter.getData(position).fileId, mSelectList.contains(mAdapter.getData(position).fileId) ? false : true);
                    }
                } else {
                    if (EmptyUtil.isNotEmpty(mAdapter.getDataList()) && mAdapter.getDataList().size() < position) {
                        return;
                    }
                    GroupFileViewModel groupFileViewModel = mAdapter.getDataList().get(position);
                    if (groupFileViewModel == null) {
                        return;
                    }
                    // Before the new level is pushed, pending requests are cancelled and the
                    // current level's scroll position is saved. The order matters: after
                    // addParent, getCurrentData would return the new level instead. The new folder
                    // is then shown from local data and synced from the server.
                    if (groupFileViewModel.module == 1) {
                        //这个是文件夹
                        mPresenter.cancelRequest();
                        hideRefresh();
                        mTitleTv.setText(groupFileViewModel.fileName);
                        fileDatas.getCurrentData().savePosition(mRecyclerView.getLayoutManager());
                        fileDatas.addParent(groupFileViewModel);
                        LogUtil.e("当前文件夹的fileId==" + groupFileViewModel.fileId);
                        //查询群文件本地数据（获取最新的群文件本地数据）
                        mPresenter.queryGroupFileFromLocal(mGroupId, fileDatas.getCurrentParentAbsName(), index);
                        //同步群文件数据
                        mPresenter.syncGroupFile(mGroupId, fileDatas.getCurrentParentAbsName(), "0", 30);
                    } else {
                        // Checks run in order: a recalled file shows a toast, an image name opens
                        // the image details screen with request code 1008 (handled in
                        // onActivityResult), a media name opens the video preview, a file that
                        // exists locally opens through openFilePreview, and anything else opens
                        // the details screen.
                        if (groupFileViewModel.isReCall) {
                            ToastUtil.showToast("该文件不存在");
                        } else if (FileUtil.isImage(groupFileViewModel.fileName)) {
                            //如果是图片，图片的查看
                            GroupFileDetailsImageActivity.start(GroupFileActivity.this, 1008, groupFileViewModel);
                        } else if (FileUtil.isMedia(groupFileViewModel.fileName)) {
                            VideoFilePreviewActivity.start(mContext, groupFileViewModel.fileMessage);
                        } else if (GroupFileUtil.isFileExist(groupFileViewModel.fileMessage)) {
                            openFilePreview(groupFileViewModel.fileMessage);
                        } else {
                            GroupFileDetailsActivity.start(GroupFileActivity.this, groupFileViewModel);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
                // Returns false, so this listener does not start multi-select on a long press.
                return false;
            }
        });

        mFileSearchEdt.setOnEditorActionListener((v, keyCode, event) -> {
            // The search action only hides the keyboard, because the search already ran on each
            // text change. Returning true consumes the action.
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager = (InputMethodManager) mFileSearchEdt.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
    }

    /**
     * Returns silently unless the message's file exists on disk. Otherwise it converts the message
     * to a CubeMessage and picks a viewer from the extension: type 0 opens the image preview; type
     * 1 opens the video preview when the CubeMessage reports no local file and a size under 2M; an
     * uploaded or downloaded file opens as a document or through the system.
     */
    private void openFilePreview(FileMessage fileMessage) {
        if (fileMessage == null || fileMessage.getFile() == null || !fileMessage.getFile().exists()) {
            return;
        }
        //打开文件：走这里
        String filePath = fileMessage.getFile().getAbsolutePath();
        CubeMessage cubeMessage = MessageManager.getInstance().convertTo(fileMessage, false);
        String fileExtensionName = FileUtil.getFileExtensionName(filePath);
        int mediaType = FileUtil.isImageOrVideo(fileExtensionName);
        if (mediaType == 0) {
            //如果是图片
            ImageFilePreviewActivity.start(mContext, cubeMessage);
        } else if (mediaType == 1 && !cubeMessage.isFileExists() && cubeMessage.isFileLess2M()) {
            //如果是小于2M的视频
            VideoFilePreviewActivity.start(mContext, cubeMessage);
        } else if (cubeMessage.isUploadSuccess() || cubeMessage.isDownloadSuccess()) {
            // The File is built from the CubeMessage's path, while the document check and the path
            // handed to LoadDocumentActivity use fileMessage's path.
            File file = new File(cubeMessage.getFilePath());
            if (FileUtil.fileIsDocument(filePath)) {
                LoadDocumentActivity.start(mContext, file.getName(), filePath);
            } else {
                FileUtil.openFile(mContext, file);
            }
        } else {
            // When no earlier branch matched, an inactive file only shows a toast, and any other
            // file goes to the download preview.
            if (cubeMessage.isFileNotActive()) {
                ToastUtil.showToast("文件已失效");
            } else {
                DownFilePreviewActivity.start(mContext, cubeMessage);
            }
        }
    }

    /**
     * mSelectList is created here, before any selection can happen. The local query shows stored
     * rows first, the server sync then refreshes them, and the upload query sets the pending
     * counter.
     */
    @Override
    protected void initData() {
        super.initData();
        mSelectList = new ArrayList<>();

        //查询本地群文件数据
        mPresenter.queryGroupFileFromLocal(mGroupId, fileDatas.getCurrentParentAbsName(), index);
        //拉取服务端群文件数据
        mPresenter.syncGroupFile(mGroupId, fileDatas.getCurrentParentAbsName(), "0", 30);
        //查询本地待上传文件
        mPresenter.queryUploadList(mGroupId);
    }

    /**
     * Forward and download leave multi-select only when they succeed. Delete leaves it when its
     * dialog is dismissed. Move leaves it when the move result arrives in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.group_file_more://弹窗
                showMorePopWindow();
                break;
            case R.id.group_file_load://
                GroupFileUploadActivity.start(GroupFileActivity.this, mGroupId, mChatId);
                break;
            case R.id.group_file_forward_tv:
                // setCheckedData returns null when nothing is selected. The action buttons are
                // enabled only after the adapter calls selected(true).
                Boolean forwarded = forwardMessage(setCheckedData());
                if (forwarded) {
                    setCancelMulti();
                }
                break;
            case R.id.group_file_download_tv:
                Boolean isdown = downFile(setCheckedData());
                if (isdown) {
                    setCancelMulti();
                }
                break;
            case R.id.group_file_delete_tv:
                deleteFile(setCheckedData());
                break;
            case R.id.group_file_move_tv:
                MoveFileActivity.start(GroupFileActivity.this, mGroupId, fileDatas.getCurrentParentId(), setCheckedData());
                break;
            default:
                break;
        }
    }

    /**
     * Handles back in priority order: multi-select (when not searching) is closed; an active
     * search is cleared; a nested folder is popped; at the root the activity finishes with
     * RESULT_OK.
     */
    private void onBack() {
        mPresenter.cancelRequest();
        mSmartRefreshLayout.finishRefresh();
        if (isLongPress && !isSearch) {
            setCancelMulti();
        } else if (isSearch) {
            isSearch = false;
            // Drops the search key that queryGroupFileByKeySuccess set on the adapter, then shows
            // the current folder's files again.
            mAdapter.setKey(null);
            mAdapter.refreshDataList(fileDatas.getCurrentFiles());

            // Setting empty text also fires afterTextChanged, which restores the same files a
            // second time through its empty-query branch.
            mFileSearchEdt.setText("");
            // 隐藏键盘
            KeyBoardUtil.closeSoftKeyboard(GroupFileActivity.this, mFileSearchEdt);
        } else {
            // The root level is never removed, so fileDatas always keeps one level and
            // getCurrentData stays valid.
            if (fileDatas.getDatas().size() > 1) {
                //最少要有一个父目录
                //当前目录移除
                fileDatas.getDatas().remove(fileDatas.getDatas().size() - 1);
                //刷新列表
                GroupFileData topData = fileDatas.getCurrentData();
                // Restores the scroll position that onItemClick saved with savePosition before
                // this folder's child was opened.
                topData.recoverPosition(mRecyclerView.getLayoutManager());
                List<GroupFileViewModel> topFiles = fileDatas.getCurrentFiles();
                mAdapter.refreshDataList(topFiles);
                fileDatas.setFiles(topFiles);
                mRecyclerView.setVisibility(EmptyUtil.isEmpty(topFiles) ? View.GONE : View.VISIBLE);
                mNoDataIv.setVisibility(EmptyUtil.isEmpty(topFiles) ? View.VISIBLE : View.GONE);
                mNoDataTv.setVisibility(EmptyUtil.isEmpty(topFiles) ? View.VISIBLE : View.GONE);
                mNoDataTv.setText(fileDatas.isParentFloder() ? "文件夹为空" : "暂无文件");
                //设置标题
                mTitleTv.setText(fileDatas.getCurrentParentName());
            } else {
                // Leaving from the root returns RESULT_OK with an empty intent to the caller.
                setResult(RESULT_OK, new Intent());
                super.onBackPressed();
            }
        }
    }

    /**
     * Any folder in the selection blocks forwarding, and the dialog text depends on the mix. For
     * example, [folder, file] gets the mixed message and [folder] gets the folder-only message. A
     * selection of files only passes their serial numbers to ForwardActivity and returns true.
     */
    private Boolean forwardMessage(List<GroupFileViewModel> list) {
        boolean folder = false, file = false;
        for (GroupFileViewModel viewModel : list) {
            if (viewModel.module == 1) {
                folder = true;
            } else {
                file = true;
            }
        }
        String content = "";
        if (folder && file) {
            content = getString(R.string.group_file_folder_fail_and_file_download_or_forward);
        } else if (folder && !file) {
            content = getString(R.string.group_file_folder_fail_download_or_forward);
        }
        // Both branches reduce to folder being true. The file flag only selects which text the
        // dialog shows.
        if ((folder && file) || folder) {
            //1.包含文件夹和文件，不允许下载也不允许转发
            //2.包含文件夹不包含文件，不允许下载也不允许转发
            showFolderDownloadOrForwardFailedDialog(content);
            return false;
        } else {
            //包含一个或多个文件
            ArrayList<Long> serialNumbers = new ArrayList<>();
            for (GroupFileViewModel viewModel : list) {
                serialNumbers.add(viewModel.serialNumber);
            }
            //转发
            ForwardActivity.start(this, serialNumbers);
            // Slides the forward screen in from the bottom, while this activity stays in place.
            overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
            return true;
        }
    }

    /**
     * An empty fileName opens the dialog in create mode with a default name. Otherwise it opens in
     * rename mode with the existing name. Confirm creates when fileId is empty and renames the row
     * at position otherwise.
     */
    private void createOrUpdateFolder(String fileId, String fileName, int position) {
        View mPromoDialogView = getLayoutInflater().inflate(R.layout.dialog_promo_remark, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dialog.setView(mPromoDialogView);
        dialog.setCanceledOnTouchOutside(false);

        ClearEditText editText = mPromoDialogView.findViewById(R.id.cet_input_your_pwd);
        View divider = mPromoDialogView.findViewById(R.id.divider);
        TextView cancelTv = mPromoDialogView.findViewById(R.id.tv_cancel);
        TextView confirmTv = mPromoDialogView.findViewById(R.id.tv_confirm);
        TextView mTitleTv = mPromoDialogView.findViewById(R.id.promo_remark_tv);
        TextView mhintTv = mPromoDialogView.findViewById(R.id.hint_tv);
        mTitleTv.setText(TextUtils.isEmpty(fileName) ? getString(R.string.group_file_new_folder) : getString(R.string.rename_category));
        editText.setHint(R.string.input_1_48_word);
        // Caps the input at 48 characters, matching the 1 to 48 hint shown above.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(48)});
        editText.setText(getString(R.string.group_file_new_folder));
        // When the current folder already holds the default name, the loop suggests a numbered
        // name. For each i from 1, it checks only the file at list position i for the literal
        // "(i)" suffix and stops at the first miss, or at i == size. For example, with size 3, if
        // row 1 contains "(1)" and row 2 lacks "(2)", the suggestion is number 2.
        if (EmptyUtil.isNotEmpty(fileDatas.getCurrentFiles()) && TextUtils.isEmpty(fileName)) {
            if (fileDatas.getCurrentData().containsFileName(getString(R.string.group_file_new_folder))) {
                //判断新建文件夹(n)的序号
                int size = fileDatas.getCurrentFiles().size();
                for (int i = 1; i <= size; i++) {
                    if (i == size || !fileDatas.getCurrentFiles().get(i).fileName.contains("新建文件夹(" + i + ")")) {
                        editText.setText(getString(R.string.group_file_new_folder_number, String.valueOf(i)));
                        break;
                    }
                }
            } else {
                editText.setText(getString(R.string.group_file_new_folder));
                editText.selectAll();
            }

        } else if (!TextUtils.isEmpty(fileName)) {
            editText.setText(fileName);
        }
        editText.setSelection(editText.getText().length());

        cancelTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(editText);
            dialog.dismiss();
        });
        confirmTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(editText);
            String folderName = editText.getText().toString().trim();
            // Checks the trimmed text in order: forbidden characters (including a space), emoji,
            // empty, then a duplicate name in the current folder. The first failure shows its hint
            // and leaves the dialog open.
            if (folderName.contains("/") || folderName.contains("\\") || folderName.contains(":") || folderName.contains("*") || folderName.contains("?") || folderName.contains("”") || folderName.contains("<") || folderName.contains(">") || folderName.contains("|") || folderName.contains(" ")) {
                mhintTv.setVisibility(View.VISIBLE);
                mhintTv.setText("文件夹名不能包含/\\:*?”<>|空格");
            } else {
                if (StringUtil.containsEmoji(folderName)) {
                    mhintTv.setVisibility(View.VISIBLE);
                    mhintTv.setText("文件夹名不能包含表情");
                } else {
                    if (TextUtils.isEmpty(folderName)) {
                        mhintTv.setVisibility(View.VISIBLE);
                        mhintTv.setText("文件夹名不能为空");
                    } else {
                        if (EmptyUtil.isNotEmpty(fileDatas.getCurrentFiles()) && fileDatas.getCurrentData().containsFileName(folderName)) {
                            mhintTv.setVisibility(View.VISIBLE);
                            mhintTv.setText("已存在同名文件夹，请重新命名");
                        } else {
                            mhintTv.setVisibility(View.INVISIBLE);
                            // Sends the untrimmed field text. Success comes back through
                            // createFolderSuccess or updateFolderNameSuccess.
                            if (TextUtils.isEmpty(fileId)) {
                                //新建文件夹
                                mPresenter.createFolder(mGroupId, editText.getText().toString(), fileDatas.getCurrentParentId());
                            } else {
                                //修改文件夹
                                mPresenter.updateFolderName(mGroupId, fileId, editText.getText().toString(), position);
                            }
                            dialog.dismiss();
                        }
                    }
                }
            }
        });

        // Live validation repeats only the character and emoji checks. It updates the hint but
        // does not block confirm, which checks again.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                divider.setSelected(false);
                if (TextUtils.isEmpty(s.toString())) {
                    mhintTv.setVisibility(View.INVISIBLE);
                } else {
                    if (s.toString().contains("/") || s.toString().contains("\\") || s.toString().contains(":") || s.toString().contains("*") || s.toString().contains("?") || s.toString().contains("”") || s.toString().contains("<") || s.toString().contains(">") || s.toString().contains("|") || s.toString().contains(" ")) {
                        mhintTv.setVisibility(View.VISIBLE);
                        mhintTv.setText("文件夹名不能包含/\\:*?”<>|空格");
                    } else {
                        if (StringUtil.containsEmoji(s.toString())) {
                            mhintTv.setVisibility(View.VISIBLE);
                            mhintTv.setText("文件夹名不能包含表情");
                        } else {
                            mhintTv.setText("");
                            mhintTv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        // Selecting all text means that typing replaces the suggested name. This overrides the
        // cursor placed at the end above.
        editText.selectAll();
        dialog.show();
        // Opens the keyboard 500 ms after the dialog is shown, by posting to the dialog's view.
        mPromoDialogView.postDelayed(() -> KeyBoardUtil.openKeyboard(this, editText), 500);
    }

    /**
     * Only a granted storage permission opens the file picker. On denial nothing happens. The
     * picked paths return under REQUEST_CODE_LOCAL_FILE.
     */
    private void selectFileFromLocal() {
        RxPermissionUtil.requestStoragePermission(this).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(this, FileActivity.class);
                intent.putExtra("request_code", 5);
                startActivityForResult(intent, CubeConstant.REQUEST_CODE_LOCAL_FILE);
            }
        });
    }

    /**
     * Uploads into the folder whose id is passed, using the application context so the upload is
     * not tied to this activity.
     */
    private void uploadFiles(ArrayList<String> filePathList, String fileId) {
        GroupFileManager.sendGroupFile(SpapApplication.getContext(), mGroupId, mChatId, fileId, filePathList);
    }

    //开启多选
    public void setOpenMulti(int position) {
        if (!isLongPress) {
            mGoBackTv.setVisibility(View.VISIBLE);
            mGoBackIv.setVisibility(View.INVISIBLE);
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.finishRefresh();
            //如果是在加载更多，取消请求
            mPresenter.cancelRequest();
            isLongPress = true;
            mAdapter.setLongClick(position, true, mSelectList);
            mLoadRl.setVisibility(View.INVISIBLE);
            mLoadTv.setVisibility(View.INVISIBLE);
            mFileMoreIv.setVisibility(View.INVISIBLE);
            mGroupFileLl.setVisibility(View.VISIBLE);
        }
    }

    //关闭多选
    public void setCancelMulti() {
        if (isLongPress) {
            mGoBackTv.setVisibility(View.INVISIBLE);
            mGoBackIv.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setEnableRefresh(true);
            isLongPress = false;
            mAdapter.setLongClick(0, false, mSelectList);
            mLoadRl.setVisibility(Integer.valueOf(mLoadTv.getText().toString()) != 0 ? View.VISIBLE : View.INVISIBLE);
            mLoadTv.setVisibility(Integer.valueOf(mLoadTv.getText().toString()) != 0 ? View.VISIBLE : View.INVISIBLE);
            mFileMoreIv.setVisibility(View.VISIBLE);
            mGroupFileLl.setVisibility(View.GONE);
            selected(false);
        }
    }

    @Override
    public void selected(boolean enable) {
        mForwardTv.setEnabled(enable);
        mDownloadTv.setEnabled(enable);
        mDeleteTv.setEnabled(enable);
        mMoveTv.setEnabled(enable);
        mForwardTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mDownloadTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mDeleteTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mMoveTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
    }

    /**
     * Applies the same folder rule as forwardMessage. A selection of files only is handed to the
     * adapter to download, and the method returns true.
     */
    public Boolean downFile(List<GroupFileViewModel> list) {
        boolean folder = false, file = false;
        for (GroupFileViewModel viewModel : list) {
            if (viewModel.module == 1) {
                folder = true;
            } else {
                file = true;
            }
        }
        String content = "";
        if (folder && file) {
            content = getString(R.string.group_file_folder_fail_and_file_download_or_forward);
        } else if (folder && !file) {
            content = getString(R.string.group_file_folder_fail_download_or_forward);
        }
        if ((folder && file) || folder) {
            //1.包含文件夹和文件，不允许下载也不允许转发
            //2.包含文件夹不包含文件，不允许下载也不允许转发
            showFolderDownloadOrForwardFailedDialog(content);
            return false;
        } else {
            //包含一个或多个文件
            mAdapter.downFiles(list);
            return true;
        }
    }

    /**
     * A null or empty list only closes multi-select. Otherwise it collects every id, the ids whose
     * localPath exists on disk, and for each folder its full path: for example, path "/a/" and
     * name "b" give "/a/b/".
     */
    public void deleteFile(List<GroupFileViewModel> list) {
        if (EmptyUtil.isEmpty(list)) {
            setCancelMulti();
            return;
        }
        List<String> noLocalList = new ArrayList<>();
        List<String> localList = new ArrayList<>();
        List<String> currentPathList = new ArrayList<>();
        //传进来的list是当前页选中的文件
        List<String> idList = new ArrayList<>();
        for (GroupFileViewModel groupFileViewModel : list) {
            idList.add(groupFileViewModel.fileId);
            noLocalList.add(groupFileViewModel.fileId);
            if (com.drasalia.utils.FileUtil.isFileExists(groupFileViewModel.localPath)) {
                localList.add(groupFileViewModel.fileId);
            }
            if (groupFileViewModel.module == 1) {
                currentPathList.add(groupFileViewModel.path + groupFileViewModel.fileName + "/");
            }
        }
        boolean idListIsEmpty = idList.isEmpty();
        boolean localListIsEmpty = localList.isEmpty();
        if (idListIsEmpty && localListIsEmpty) {
            //表示没有数据可以删
            setCancelMulti();
            return;
        }
        List<String> items = new ArrayList<>();
        // A single folder gets the folder-and-contents label. Any other selection is offered
        // deletion from the current folder's name.
        if (!idListIsEmpty) {
            if (list.size() == 1 && list.get(0).module == 1) {
                items.add("删除文件夹及里面的文件");
            } else {
                items.add("从" + fileDatas.getCurrentParentName() + "中删除");
            }
        }

        // The device-only option needs at least one local copy and only appears outside
        // multi-select.
        if (!localListIsEmpty && !isLongPress) {
            items.add("从本设备中删除");
        }

        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, items);
        bottomPopupDialog.setTitleText("60天内可以在回收站中找回已删除的文件");
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.setTitleColor(R.color.C3);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);

        bottomPopupDialog.setOnItemClickListener((view, position) -> {
            // Dispatches on the label text. Any label other than the device one deletes from the
            // server.
            switch (items.get(position)) {
                case "从本设备中删除":
                    //只删除本地，不删除服务器，然后刷新当前列表
                    mPresenter.deleteLocalFile(localList);
                    break;
                default:
                    //删除，然后刷新当前列表
                    mPresenter.deleteGroupFile(mGroupId, idList, currentPathList, fileDatas.getCurrentParentId());
                    break;
            }
            bottomPopupDialog.dismiss();
        });

        // However the dialog closes, multi-select ends.
        bottomPopupDialog.setOnDismissListener(dialog -> {
            //取消多选
            setCancelMulti();
            dialog.dismiss();
        });
    }

    /**
     * Public entry for renaming. It opens the same dialog as folder creation, prefilled with
     * fileName.
     */
    public void updateFolderName(String fileId, String fileName, int position) {
        createOrUpdateFolder(fileId, fileName, position);
    }

    /**
     * Maps the selected ids to adapter rows in selection order. Ids with no matching row are
     * skipped, and the result is null when nothing is selected. For example, the ids [b, a] give
     * rows [b, a], whatever their list order.
     */
    private List<GroupFileViewModel> setCheckedData() {
        List<GroupFileViewModel> list = null;
        if (EmptyUtil.isNotEmpty(mSelectList)) {
            //说明选择了item
            //从mAdapter的list里面去获得
            List<GroupFileViewModel> oldList = mAdapter.getDataList();
            list = new ArrayList<>();
            for (int i = 0, size = mSelectList.size(); i < size; i++) {
                for (GroupFileViewModel viewModel : oldList) {
                    if (viewModel.fileId.equals(mSelectList.get(i))) {
                        list.add(viewModel);
                        break;
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void syncFileSuccess(boolean syncSuccess) {
        LogUtil.i("群文件数据是否同步成功=" + syncSuccess);
        mTitleTv.setText(fileDatas.getCurrentParentName());
        if (syncSuccess) {
            //查询本地待上传文件列表数据
            mPresenter.queryUploadList(mGroupId);
            mPresenter.queryGroupFileFromLocal(mGroupId, fileDatas.getCurrentParentAbsName(), 0);
        } else {
            //同步失败---显示个空的列表
            mRecyclerView.setVisibility(View.GONE);
            mNoDataIv.setVisibility(View.VISIBLE);
            mNoDataTv.setVisibility(View.VISIBLE);
            mNoDataTv.setText(fileDatas.isParentFloder() ? "文件夹为空" : "暂无文件");
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void queryFolderSuccess(List<String> fileIds) {
    }

    @Override
    public void querySuccess(List<GroupFileViewModel> list) {
        LogUtil.i("群文件列表请求数据：querySuccess");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                index = 30;
                mRecyclerView.setVisibility(EmptyUtil.isEmpty(list) ? View.GONE : View.VISIBLE);
                mNoDataIv.setVisibility(EmptyUtil.isEmpty(list) ? View.VISIBLE : View.GONE);
                mNoDataTv.setVisibility(EmptyUtil.isEmpty(list) ? View.VISIBLE : View.GONE);
                mNoDataTv.setText(fileDatas.isParentFloder() ? "文件夹为空" : "暂无文件");
                //设置标题
                mTitleTv.setText(fileDatas.getCurrentParentName());
                //刷新列表
                fileDatas.setFiles(list);
                mAdapter.refreshDataList(list);
                // An empty result shows the loading dialog while a server sync runs. The sync's
                // end closes it through hideLoading.
                if ((list == null || list.size() == 0) && mPresenter.syncing > 0) {
                    showLoading();
                }
            }
        });
    }

    @Override
    public void loadSuccess(List<GroupFileViewModel> list) {
        if (list != null && !list.isEmpty()) {
            //拼接新的数据
            index += list.size();
            fileDatas.addFiles(list);
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void deleteGroupFileSuccess(List<String> list, String parentId, boolean deleteServiceData) {
        if (list == null || list.size() == 0) {//no delete
            return;
        }
        //当前列表删除数据，刷新adapter
        mPresenter.syncGroupFileRecycle(mGroupId);
        Iterator<GroupFileViewModel> listIterator = mAdapter.getDataList().iterator();
        while (listIterator.hasNext()) {
            GroupFileViewModel viewModel = listIterator.next();
            if (list.contains(viewModel.fileId)) {
                if (deleteServiceData) {
                    listIterator.remove();
                } else {
                    //只删除本地
                    viewModel.localPath = "";
                }
            }
        }
        GroupFileViewModel viewModel = fileDatas.getFileWithParent(parentId).getParent();
        if (viewModel != null) {
            //文件夹下面数量减少
            viewModel.fileCount -= list.size();
        }
        mRecyclerView.setVisibility(EmptyUtil.isEmpty(mAdapter.getDataList()) ? View.GONE : View.VISIBLE);
        mNoDataIv.setVisibility(EmptyUtil.isEmpty(mAdapter.getDataList()) ? View.VISIBLE : View.GONE);
        mNoDataTv.setVisibility(EmptyUtil.isEmpty(mAdapter.getDataList()) ? View.VISIBLE : View.GONE);
        mNoDataTv.setText(fileDatas.isParentFloder() ? "文件夹为空" : "暂无文件");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateLocalFileSuccess() {
        //查询本地群文件数据
        mPresenter.queryGroupFileFromLocal(mGroupId, fileDatas.getCurrentParentAbsName(), index);
        //查询本地待上传文件
        mPresenter.queryUploadList(mGroupId);
    }

    @Override
    public void queryGroupFileByKeySuccess(List<GroupFileViewModel> list, String key) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (EmptyUtil.isNotEmpty(list)) {
                    mAdapter.setKey(key);
                }
                mSpaceView.setVisibility(EmptyUtil.isNotEmpty(list) ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(EmptyUtil.isNotEmpty(list) ? View.VISIBLE : View.GONE);
                mNoDataIv.setVisibility(EmptyUtil.isNotEmpty(list) ? View.GONE : View.VISIBLE);
                mNoDataTv.setVisibility(EmptyUtil.isNotEmpty(list) ? View.GONE : View.VISIBLE);
                mNoDataTv.setText("暂无文件");
                mAdapter.refreshDataList(list);
            }
        });
    }

    @Override
    public void queryUploadListSuccess(List<GroupFileViewModel> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (EmptyUtil.isNotEmpty(list)) {
                    mLoadRl.setVisibility(View.VISIBLE);
                    mLoadTv.setText(String.valueOf(list.size()));
                } else {
                    mLoadTv.setText("0");
                    mLoadRl.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void deleteUploadFileSuccess() {
        //从本地删除后，需要重新请求上传列表文件
        mPresenter.queryUploadList(mGroupId);
    }

    @Override
    public void createFolderSuccess() {
        //刷新列表
        index = 0;
        mPresenter.queryGroupFileFromLocal(mGroupId, fileDatas.getCurrentParentAbsName(), index);
    }

    @Override
    public void updateFolderNameSuccess(String name, int position) {
        //刷新文件夹名
        mAdapter.getDataList().get(position).fileName = name;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(this, "群文件页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "群文件页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GroupFileManager.removeAllDownloadListener();
        MessageHandle.getInstance().removeRecalledListener(mRecalledListener);
        CubeUI.getInstance().getOnMessageReCallListener().remove(this);
        StatisticsUtil.setUsageTime("4", startTime, DateUtil.getCurrentTimeMillis());
    }

    /**
     * Builds the menu only when no popup is showing. The background is dimmed to 0.9 while it is
     * open and restored on dismiss. x puts the right edge 12dp from the screen edge: for example,
     * a 1080 px display, a 414 px popup and 12dp = 36 px give x = 630.
     */
    private void showMorePopWindow() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.group_file_popup, null);
            /*上传*/
            TextView mUploadTv = popupView.findViewById(R.id.upload_tv);
            /*新建文件夹*/
            TextView mCreateFolderTv = popupView.findViewById(R.id.create_folder_tv);
            /*回收站*/
            TextView mRecycleTv = popupView.findViewById(R.id.recycle_tv);
            TextView mRecordTv = popupView.findViewById(R.id.record_tv);

            // A focusable popup that accepts outside touches, so a tap outside dismisses it.
            popupWindow = new PopupWindow(popupView, ScreenUtil.dip2px(138), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.TitleMorePopAnimationStyle);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ScreenUtil.setBackgroundAlpha(this, 0.9f);
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWidth = popupWindow.getContentView().getMeasuredWidth();
            int x = ScreenUtil.getDisplayWidth() - popupWidth - ScreenUtil.dip2px(12);
            popupWindow.showAsDropDown(mTitleBarRl, x, -ScreenUtil.dip2px(4));
            popupWindow.setOnDismissListener(() -> ScreenUtil.setBackgroundAlpha(this, 1.0f));
            mUploadTv.setOnClickListener(v -> {
                popupWindow.dismiss();
                StatisticsUtil.onEvent(GroupFileActivity.this, "A_C_upload_file", "28消息聊天页-上传文件");
                selectFileFromLocal();
            });

            mCreateFolderTv.setOnClickListener(v -> {
                popupWindow.dismiss();
                StatisticsUtil.onEvent(GroupFileActivity.this, "A_C_Create_file", "29消息聊天页-新建文件夹");
                // Empty id and name put the dialog in create mode under the current folder.
                createOrUpdateFolder("", "", 0);
            });

            mRecycleTv.setOnClickListener(v -> {
                popupWindow.dismiss();
                GroupFileRecycleActivity.start(GroupFileActivity.this, mGroupId);
            });

            mRecordTv.setOnClickListener(v -> {
                popupWindow.dismiss();
                GroupFileRecordActivity.start(GroupFileActivity.this, mGroupId);
            });
        }

    }

    /**
     * 文件夹不能下载和转发
     */
    private void showFolderDownloadOrForwardFailedDialog(String titleContent) {
        View view = getLayoutInflater().inflate(R.layout.dialog_group_file_failed, null);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);

        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(titleContent);
        confirmTv.setOnClickListener(v -> {
            alertDialog.dismiss();
            //关闭时不使用动画
            overridePendingTransition(0, 0);
        });
        alertDialog.show();
    }

    /**
     * Does nothing once the activity is destroyed. Any dialog already showing is closed before a
     * new one replaces it, and only the confirm button can close it.
     */
    public void showErrorDialog() {
        if (isDestroyed()) {
            return;
        }
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        View errorView = LayoutInflater.from(this).inflate(R.layout.dialog_download_error, null);
        mErrorDialog = new AlertDialog.Builder(this).create();
        mErrorDialog.setView(errorView);
        mErrorDialog.setCanceledOnTouchOutside(false);
        mErrorDialog.setCancelable(false);
        TextView confirmTv = errorView.findViewById(R.id.dialog_confirm_tv);
        confirmTv.setOnClickListener(v -> mErrorDialog.dismiss());
        mErrorDialog.show();
    }

    @Override
    public void showLoading() {
        // Guards make show and hide idempotent and skip them after destroy. hide() keeps the
        // dialog instance for reuse.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showRefresh() {
        // Re-enables pull-to-refresh before autoRefresh, which runs the onRefresh listener and so
        // starts a sync.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void hideRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void showTips(String tips, int code) {
        if (code == -1) {
            ToastUtil.showToast("网络连接错误，请稍后重试");
        } else if (code == 11616) {
            ToastUtil.showToast("文件夹已存在");
        }
        LogUtil.e("code: " + code + ",message==" + tips);
    }

    @Override
    public void onNetworkStateChanged(boolean netWorkState) {
    }

    @Override
    public void urlError() {
        ToastUtil.showToast(this, "下载地址失效");
    }

    /**
     * Public hook that reports a download of fileId for this group to the presenter.
     */
    public void addDownNum(String fileId) {
        mPresenter.addGroupFileDownNum(mGroupId, fileId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CubeConstant.REQUEST_CODE_LOCAL_FILE:
                // Uploads the picked paths into the folder currently on top of the stack.
                if (resultCode == FileActivity.RESULT_FILES && data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("FILE_LIST");
                    uploadFiles(list, fileDatas.getCurrentParentId());
                }
                break;
            case CubeConstant.REQUEST_CODE_FILE_MOVE:
                if (resultCode == MoveFileActivity.MOVE_SUCCESS) {
                    if (null != data) {
                        // Reads toId, fromId and the moved list from the "data" bundle and closes
                        // multi-select. Only a move into a different folder patches the list: the
                        // target row's count grows and the moved rows are removed. For example,
                        // moving 2 files raises the target's fileCount by 2 and drops 2 rows.
                        Bundle args = data.getBundleExtra("data");
                        String toId = args.getString("toId");
                        String sourceId = args.getString("fromId");
                        List<GroupFileViewModel> fileList = (List<GroupFileViewModel>) args.getSerializable("list");
                        //移动过后，取消长按事件，清空已选中列表
                        setCancelMulti();
                        if (!TextUtils.isEmpty(toId) && EmptyUtil.isNotEmpty(fileList) && !toId.equals(sourceId)) {
                            //变更文件夹内数量
                            Iterator<GroupFileViewModel> iterator = mAdapter.getDataList().iterator();
                            while (iterator.hasNext()) {
                                GroupFileViewModel viewModel = iterator.next();
                                if (viewModel.fileId.equals(toId)) {
                                    //文件夹下面+文件
                                    viewModel.fileCount += fileList.size();
                                }
                                for (GroupFileViewModel file : fileList) {
                                    if (viewModel.fileId.equals(file.fileId)) {
                                        //变更状态
                                        iterator.remove();
                                    }
                                }
                            }
                            //直接移动更新后的数据
                            fileDatas.moveFiles(sourceId, toId, fileList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 1008:
                // Result from the image details screen started with 1008. The new localPath is
                // written to every matching row in the adapter list, the current level and all
                // stacked levels, so each list holding the file gets it whether or not they share
                // objects.
                if (resultCode == RESULT_OK && data != null) {
                    Bundle dataBundle = data.getBundleExtra("data");
                    String fileId = dataBundle.getString("fileId");
                    String path = dataBundle.getString("localPath");
                    List<GroupFileViewModel> list = mAdapter.getDataList();
                    for (GroupFileViewModel viewModel : list) {
                        if (!TextUtils.isEmpty(viewModel.fileId) && viewModel.fileId.equals(fileId)) {
                            viewModel.localPath = path;
                        }
                    }
                    List<GroupFileViewModel> fileList = fileDatas.getCurrentFiles();
                    for (GroupFileViewModel viewModel : fileList) {
                        if (!TextUtils.isEmpty(viewModel.fileId) && viewModel.fileId.equals(fileId)) {
                            viewModel.localPath = path;
                        }
                    }
                    Iterator<GroupFileData> iterator = fileDatas.getDatas().iterator();
                    while (iterator.hasNext()) {
                        GroupFileData groupFileData = iterator.next();
                        for (GroupFileViewModel groupFileViewModel : groupFileData.getFiles()) {
                            if (!TextUtils.isEmpty(groupFileViewModel.fileId) && groupFileViewModel.fileId.equals(fileId)) {
                                groupFileViewModel.localPath = path;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReCall(long sn) {
        LogUtil.i("群文件撤回消息：sn===" + sn);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Has an empty body, so the enabled flag changes nothing.
     */
    public void setLayoutScrollEnabled(boolean enabled) {
    }

}
