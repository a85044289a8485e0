/*
 * Lets the user browse a group's folder tree, pick a destination folder and move the files handed
 * in by the caller there, then returns the moved files as the activity result. The presenter
 * fetches each level's listing, and querySuccess hands it to fileDatas, a stack of levels whose
 * top entry gives the current parent id, name and files. The string dir holds the matching path
 * and must stay in step with that stack: a folder click pushes a level and appends a segment, and
 * onBack pops a level and trims one. A move first asks the presenter about name clashes:
 * existsError offers to replace the clashing folders, and moveSuccess writes the result and
 * finishes.
 */
package com.garsavan.spap.ui.group.file.move;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.CubeConstant;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileDataList;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 移动群文件到其他文件夹Activity
 */
public class MoveFileActivity extends BaseActivity<MoveFilePresenter> implements MoveFileContract.View {
    /**
     * Result code passed to setResult once the move has succeeded.
     */
    public static final int MOVE_SUCCESS = 1001;

    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mCancel;
    private TextView mSelectedTv;
    private TextView mNewFolderTv;
    private TextView mMoveTv;
    private RelativeLayout mEmpty;
    private RecyclerView mRecyclerView;

    private MoveFileAdapter mAdapter;

    private String mGroupId;
    private String mFromId;
    /**
     * Ids of the files being moved, filled from mFileList in getArgument; used to hide those items
     * from listings and as the payload of the move.
     */
    private List<String> mFileIds = new ArrayList<>();//选定的文件Id
    private List<GroupFileViewModel> mFileList;
    private CustomLoadingDialog mLoadingDialog;

    /**
     * Path of the folder on screen; empty at the top level, otherwise each folder name followed by
     * "/", e.g. "a/b/".
     */
    private String dir = "";//当前群文件文件夹路径
    private GroupFileDataList fileDatas = new GroupFileDataList();

    /**
     * Caller-side entry point; the list is cast to Serializable, so it must be a serializable
     * implementation such as ArrayList, and the caller receives the result under
     * REQUEST_CODE_FILE_MOVE.
     */
    public static void start(Activity context, String groupId, String fromId, List<GroupFileViewModel> mFileList) {
        Intent intent = new Intent(context, MoveFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("fromId", fromId);
        bundle.putSerializable("fileList", (Serializable) mFileList);
        intent.putExtra("data", bundle);
        context.startActivityForResult(intent, CubeConstant.REQUEST_CODE_FILE_MOVE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_file_move;
    }

    @Override
    protected MoveFilePresenter createPresenter() {
        return new MoveFilePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments must be read before any query, because initData uses mGroupId and mFileIds.
        getArgument();
        initLoadingView();

        mBackIv = findViewById(R.id.title_back);
        mTitleTv = findViewById(R.id.title_tv);
        mCancel = findViewById(R.id.cancel_tv);
        mSelectedTv = findViewById(R.id.selected_tv);
        mNewFolderTv = findViewById(R.id.new_folder_tv);
        mMoveTv = findViewById(R.id.move_tv);

        mEmpty = findViewById(R.id.empty_rl);
        mRecyclerView = findViewById(R.id.group_recycle_rv);

        // Starts with no data; rows arrive through refreshDataList in querySuccess.
        mAdapter = new MoveFileAdapter(R.layout.item_group_file_folder, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getArgument() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("groupId");
        mFromId = bundle.getString("fromId");
        mFileList = (List<GroupFileViewModel>) bundle.getSerializable("fileList");
        if (mFileList != null && !mFileList.isEmpty()) {
            for (GroupFileViewModel file : mFileList) {
                mFileIds.add(file.fileId);
            }
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Cancel closes the screen without setting a result, while the back icon goes up one
        // folder level.
        mCancel.setOnClickListener(view -> finish());
        mBackIv.setOnClickListener(view -> onBack());
        mNewFolderTv.setOnClickListener(this);
        mMoveTv.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                //将当前文件夹的滚动位置保存
                fileDatas.getCurrentData().savePosition(mRecyclerView.getLayoutManager());
                //将选择的文件夹添加到当前数据列表中
                GroupFileViewModel viewModel = mAdapter.getDataList().get(position);
                fileDatas.addParent(viewModel);
                //更新最新查询的文件夹路径
                dir = viewModel.path + viewModel.fileName + "/";
                //显示当前文件夹名称
                mTitleTv.setText(viewModel.fileName);
                //发起查询请求
                mPresenter.queryFolder(mGroupId, dir);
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
        mMoveTv.setText(getString(R.string.group_file_file_move_selected_count, String.valueOf(mFileIds.size())));
        // First query uses the empty dir, i.e. the top level.
        mPresenter.queryFolder(mGroupId, dir);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //创建文件夹
            case R.id.new_folder_tv:
                createFolder();
                break;
            case R.id.move_tv:
                //先检查目标文件夹是否已存在同名文件
                mPresenter.moveGroupFileExists(mGroupId, mFromId, fileDatas.getCurrentParentId(), mFileIds);
                break;
        }
    }

    /**
     * 创建文件夹
     */
    private void createFolder() {
        View view = getLayoutInflater().inflate(R.layout.dialog_promo_remark, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        ClearEditText cetRemark = view.findViewById(R.id.cet_input_your_pwd);
        View divider = view.findViewById(R.id.divider);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView promoRemarkTv = view.findViewById(R.id.promo_remark_tv);
        TextView hintTv = view.findViewById(R.id.hint_tv);

        promoRemarkTv.setText(getString(R.string.group_file_new_folder));
        cetRemark.setHint(R.string.input_1_48_word);
        // Caps input at 48 characters, matching the hint.
        cetRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(48)});
        cetRemark.setText(getString(R.string.group_file_new_folder));
        // A numbered default is only considered at the top level (empty parent name) when the
        // listing is non-empty and already holds the plain default name.
        if (EmptyUtil.isNotEmpty(fileDatas.getCurrentFiles()) &&
                TextUtils.isEmpty(fileDatas.getCurrentParentName())) {
            if (fileDatas.getCurrentData().containsFileName(getString(R.string.group_file_new_folder))) {
                // Checks entry i-1 against suffix i only; e.g. if entry 0 contains "(1)" and entry
                // 1 lacks "(2)", number 2 is suggested, and if every entry matches, the plain
                // default set above stays.
                for (int i = 1; i <= fileDatas.getCurrentFiles().size(); i++) {
                    String newFolder = "新建文件夹(" + i + ")";
                    if (!fileDatas.getCurrentFiles().get(i - 1).fileName.contains(newFolder)) {
                        cetRemark.setText(getString(R.string.group_file_new_folder_number, String.valueOf(i)));
                        break;
                    }
                }
            } else {
                cetRemark.setText(getString(R.string.group_file_new_folder));
            }
        }
        // Puts the cursor after the prefilled name.
        cetRemark.setSelection(cetRemark.getText().length());

        tvCancel.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(cetRemark);
            dialog.dismiss();
        });

        tvConfirm.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(cetRemark);
            String text = cetRemark.getText().toString().trim();
            // Checks run in order (forbidden characters, emoji, empty, duplicate in the current
            // listing); any failure shows the hint and leaves the dialog open, and only a passing
            // name reaches the presenter.
            if (text.contains("/") || text.contains("\\")
                    || text.contains(":") || text.contains("*")
                    || text.contains("？") || text.contains("”")
                    || text.contains("<") || text.contains(">")
                    || text.contains("|") || text.contains(" ")) {
                hintTv.setVisibility(View.VISIBLE);
                hintTv.setText("文件夹名不能包含/\\:*?”<>|空格");
            } else if (StringUtil.containsEmoji(text)) {
                hintTv.setVisibility(View.VISIBLE);
                hintTv.setText("文件夹名不能包含表情");
            } else if (TextUtils.isEmpty(text)) {
                hintTv.setVisibility(View.VISIBLE);
                hintTv.setText("文件夹名不能为空");
            } else if (EmptyUtil.isNotEmpty(fileDatas.getCurrentFiles()) &&
                    fileDatas.getCurrentData().containsFileName(text)) {
                hintTv.setVisibility(View.VISIBLE);
                hintTv.setText("已存在同名文件夹，请重新命名");
            } else {
                hintTv.setVisibility(View.INVISIBLE);
                //创建文件夹
                mPresenter.createFolder(mGroupId, cetRemark.getText().toString(), fileDatas.getCurrentParentId());
                dialog.dismiss();
            }
        });

        cetRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field also hides a stale validation hint.
                divider.setSelected(false);
                if (TextUtils.isEmpty(editable.toString())) {
                    hintTv.setVisibility(View.INVISIBLE);
                }
            }
        });
        dialog.show();
    }

    private void onBack() {
        // Calls cancelRequest first, then restores the parent level from the listing kept in
        // fileDatas instead of querying the server again.
        mPresenter.cancelRequest();
        // More than one level on the stack means a parent level exists; otherwise back closes the
        // screen.
        if (fileDatas.getDatas().size() > 1) {//当前不是最顶级目录,返回上一层目录
            if (dir.length() >= fileDatas.getCurrentParentName().length() + 1) {//从路径末尾去掉当前文件夹名
                // Removes the current name plus its slash; e.g. dir "a/b/" with current name "b"
                // drops 2 characters and becomes "a/".
                dir = dir.substring(0, dir.length() - (fileDatas.getCurrentParentName().length() + 1));
            }
            fileDatas.removeLast();
            fileDatas.getCurrentData().recoverPosition(mRecyclerView.getLayoutManager());

            List<GroupFileViewModel> list = fileDatas.getCurrentFiles();

            mAdapter.refreshDataList(list);
            mRecyclerView.setVisibility(EmptyUtil.isEmpty(list) ? View.GONE : View.VISIBLE);
            mTitleTv.setText(fileDatas.getCurrentParentName());
            mEmpty.setVisibility(View.GONE);
            // The back icon is hidden at the top level, where back closes the screen.
            mBackIv.setVisibility(fileDatas.getDatas().size() == 1 ? View.GONE : View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void querySuccess(List<GroupFileViewModel> list) {
        //过滤掉已选定要移动的文件夹
        if (list != null) {
            // Removes through the iterator, because removing from the list while iterating it with
            // for-each would throw ConcurrentModificationException; the files being moved are not
            // offered as destinations.
            Iterator<GroupFileViewModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                GroupFileViewModel file = iterator.next();
                if (mFileIds.contains(file.fileId)) {
                    iterator.remove();
                }
            }
        }

        // Stores the filtered listing for the current level, so the duplicate-name checks in
        // createFolder and existsError see the same entries as the user.
        fileDatas.setFiles(list);
        mTitleTv.setText(fileDatas.getCurrentParentName());
        mSelectedTv.setText(getString(R.string.group_file_file_move_selected_tips, fileDatas.getCurrentParentName()));
        // Exactly one of the empty view and the list is visible; a null list counts as empty.
        mEmpty.setVisibility(EmptyUtil.isNotEmpty(list) ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(EmptyUtil.isNotEmpty(list) ? View.VISIBLE : View.GONE);
        mAdapter.refreshDataList(list);
        mBackIv.setVisibility(fileDatas.getDatas().size() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void createFolderSuccess() {
        mPresenter.queryFolder(mGroupId, dir);
    }

    @Override
    public void moveSuccess(String fromId, String toId) {
        //将相关信息传到上一个页面
        for (GroupFileViewModel file : mFileList) {
            file.parentId = toId;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("toId", toId);
        bundle.putString("fromId", fromId);
        bundle.putSerializable("list", (Serializable) mFileList);
        intent.putExtra("data", bundle);
        setResult(MOVE_SUCCESS, intent);

        finish();
    }

    @Override
    public void existsError() {
        //目标文件夹中存在同名文件夹
        List<String> deleteLocalPathList = new ArrayList<>();   //需要删除的同名文件夹的路径
        List<String> deleteFileIds = new ArrayList<>();         //需要删除的同名文件夹ID
        // Collects each moved file whose name already appears in the destination listing, pairing
        // its id with the path dir + name + "/".
        for (GroupFileViewModel file : mFileList) {
            //判断目标路径中是否已存在同名文件夹
            boolean isContains = fileDatas.getCurrentData().containsFileName(file.fileName);
            if (isContains) {
                deleteLocalPathList.add(dir + file.fileName + "/");
                deleteFileIds.add(file.fileId);
            }
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_group_file_upload, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);

        contentTv.setText("此目标已包含命名相同的文件夹,\t 确定移动将替换同名文件夹");

        cancelTv.setOnClickListener(v -> dialog.dismiss());
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            //删除同名文件夹,再执行移动操作
            mPresenter.deleteFolderFromLocal(mGroupId, deleteFileIds, deleteLocalPathList, mFromId, fileDatas.getCurrentParentId(), mFileIds);
        });
    }

    @Override
    public void showRefresh() {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void showLoading() {
        // Skipped when the dialog is already showing or the activity is destroyed, since showing a
        // dialog on a destroyed activity's window fails.
        if (null == mLoadingDialog || mLoadingDialog.isShowing() || isDestroyed()) {
            return;
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing() || isDestroyed()) {
            return;
        }
        mLoadingDialog.hide();
    }

    @Override
    public void showTips(String msg, int errCode) {
        // Error code -1 gets a fixed network-error message instead of the server text.
        if (errCode == -1) {
            ToastUtil.showToast("网络连接错误，请稍后重试");
        } else {
            ToastUtil.showToast(msg);
        }
    }


    @Override
    public void onBackPressed() {
        // Routes the system back key through onBack, so it goes up one folder level before closing
        // the screen.
        onBack();
    }
}
