/*
 * Shows one group file's name, icon and size and drives its download. It picks a starting state
 * from whether the file is on disk, downloading, paused or failed, or untouched, and may
 * auto-start a small download on Wi-Fi. A listener registered with GroupFileManager moves the same
 * views (download label, progress text, progress bar) between the idle, in-progress and paused
 * states, and opens the file once it completes. The view model received through start is read in
 * initView and used afterwards, and its downloadProgress is updated on progress and pause. A
 * bottom options dialog offers forwarding and opening the file in another app.
 */
package com.garsavan.spap.ui.group.file.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.UIHandler;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.manager.GroupFileManager;
import com.garsavan.spap.ui.group.file.model.GroupFileUtil;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import cube.service.message.FileMessage;

import java.io.File;

/**
 * Description:群文件预览
 */

public class GroupFileDetailsActivity extends BaseActivity<GroupFileDetailsPresenter> implements GroupFileDetailsContract.View {
    private static final String TAG = "GroupFileDetailsActivity";

    private ImageView mBackIv, mMoreIv, mFileIv, mCancelFileIv;
    private TextView mTitleTv, mFileNameTv, mFileSizeTv, mDownloadTv, mDownloadingTv;
    private ProgressBar mProgressBar;
    private FileDetailsMoreDialog mMoreDialog;
    private LinearLayout mProgressLl;

    private FileMessage fileMessage;
    private GroupFileViewModel mFileViewModel;
    private boolean isDocument;
    private String mFileSize;

    /**
     * Nests the serializable view model in a bundle stored under the "bundle" extra. getArguments
     * reads it back with the same two keys, so the keys in both places must stay in step.
     */
    public static void start(Context context, GroupFileViewModel fileViewModel) {
        Intent intent = new Intent(context, GroupFileDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_file_model", fileViewModel);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Runs from initView. initData and the click handlers use the fileMessage and mFileViewModel
     * set here, so initView must run before them.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        mFileViewModel = (GroupFileViewModel) bundle.getSerializable("group_file_model");
        fileMessage = mFileViewModel.fileMessage;
    }

    @Override
    protected GroupFileDetailsPresenter createPresenter() {
        return new GroupFileDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        getArguments();
        mBackIv = (ImageView) findViewById(R.id.go_back);
        mTitleTv = (TextView) findViewById(R.id.details_title_tv);
        mMoreIv = (ImageView) findViewById(R.id.go_more);
        mFileIv = (ImageView) findViewById(R.id.details_file_iv);
        mCancelFileIv = (ImageView) findViewById(R.id.cancel_file_iv);
        mFileNameTv = (TextView) findViewById(R.id.details_file_name_tv);
        mFileSizeTv = (TextView) findViewById(R.id.details_file_size_tv);
        mDownloadTv = (TextView) findViewById(R.id.details_download_tv);
        mDownloadingTv = (TextView) findViewById(R.id.details_downloading_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.details_download_pb);
        mProgressLl = (LinearLayout) findViewById(R.id.progressLl);
    }

    @Override
    protected void initData() {
        super.initData();

        String fileName = fileMessage.getFileName();
        long fileTotalSize = mFileViewModel.fileSize;
        //下载进度
        long downPrecessed = GroupFileUtil.getDownPrecessedFromMsg(fileMessage);
        String downloadPrecessStr = FileSizeUtil.formetFileSize(downPrecessed);

        mTitleTv.setText(fileName);

        isDocument = FileUtil.isDocument(FileUtil.getFileExtensionName(fileName));
        FileUtil.setFileIcon(mFileIv, fileName);
        mFileNameTv.setText(fileName);
        // The size text shows the message's own size. mFileSize, used in the download label, the
        // progress text and the dialog title, is formatted from the view model size instead.
        mFileSizeTv.setText(FileUtil.formatFileSize(this, fileMessage.getFileSize()));
        mFileSize = FileUtil.formatFileSize(this, fileTotalSize);
        mDownloadTv.setText("下载\t(" + mFileSize + ")");

        // Registered before any downFile call below, so the start and progress callbacks of an
        // auto-started download reach this screen.
        setDownloadListener(fileMessage.getSerialNumber(), mFileViewModel.url);

        // Order matters: a file already on disk wins over any download state, then in-progress,
        // then paused or failed, and anything else is the idle state.
        if (GroupFileUtil.isFileExist(fileMessage)) {
            mDownloadTv.setText("用其他应用打开");
        } else if (GroupFileUtil.isDownloading(fileMessage)) {//下载中
            mDownloadTv.setVisibility(View.GONE);
            mDownloadingTv.setVisibility(View.VISIBLE);
            mProgressLl.setVisibility(View.VISIBLE);

            mDownloadingTv.setText(String.format(mDownloadingTv.getResources().getString(R.string.downloading_info), downloadPrecessStr, mFileSize));
            // Percent from a float ratio: 512 KB of 2048 KB gives 0.25 * 100 = 25, truncated to
            // int.
            mProgressBar.setProgress(((int) (downPrecessed * 1.0f / fileTotalSize * 100)));
        } else if (GroupFileUtil.isPauseOrFaild(fileMessage)) {//恢复下载状态
            // Paused or failed downloads show the continue label with the progress views hidden.
            cancelDownLoad();
        } else {
            mDownloadTv.setVisibility(View.VISIBLE);
            mDownloadingTv.setVisibility(View.GONE);
            mProgressLl.setVisibility(View.GONE);

            //如果是wifi环境,并且文件小于2M那么自动下载
            if (NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
                // 2 * 1024 * 1024 = 2097152 bytes; a file of exactly that size still
                // auto-downloads because the test uses <=.
                if (NetworkUtil.isWifi(SpapApplication.getContext()) && mFileViewModel.fileSize <= 2 * 1024 * 1024) {
                    downFile(fileMessage.getSerialNumber(), mFileViewModel.url);
                }
            }

        }
    }


    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        mDownloadTv.setOnClickListener(this);
        mCancelFileIv.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_file_file_preview;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.details_download_tv:
                File file = fileMessage.getFile();
                // With no local file, the download starts only when the data-usage dialog calls
                // onFluxProcess. With a file present, the file is opened directly.
                if (file == null || !file.exists()) {

                    String displayHint = this.getString(R.string.not_wifi_tips);
                    FluxUtils.showFluxDialog(this, displayHint, mFileViewModel.fileSize, new FluxUtils.OnFluxDialogDismissListener() {
                        @Override
                        public void onFluxProcess() {
                            downFile(fileMessage.getSerialNumber(), mFileViewModel.url);
                        }
                    });

                } else {
                    FileUtil.openFile(this, file);
                }
                break;

            case R.id.cancel_file_iv:
                // Pauses through the manager, sets the bar from the message's processed and total
                // bytes, and keeps the processed count in the view model before switching to the
                // paused layout.
                GroupFileManager.pauseGroupFile(fileMessage.getSerialNumber(), mFileViewModel.url);
                int precess = (int) (fileMessage.getProcessed() * 1.0f / fileMessage.getFileSize() * 100);
                mProgressBar.setProgress(precess);//设置进度条当前的位置
                mFileViewModel.downloadProgress = fileMessage.getProcessed();
                cancelDownLoad();
                break;

            case R.id.go_back:
                finish();
                break;
            case R.id.go_more:
                showMoreDialog();
                break;
        }
    }

    private void cancelDownLoad() {
        // Shared by initData, the cancel button and the pause callback: the continue label
        // followed by the view model size in parentheses, with both progress views hidden.
        mDownloadTv.setText(getResources().getString(R.string.continue_download) + "(" + mFileSize + ")");
        mDownloadTv.setVisibility(View.VISIBLE);
        mProgressLl.setVisibility(View.GONE);
        mDownloadingTv.setVisibility(View.GONE);
    }

    /**
     * 显示更多
     */
    private void showMoreDialog() {
        // Works as a toggle. A second tap while the dialog is showing closes it and drops the
        // reference instead of opening another.
        if (mMoreDialog != null && mMoreDialog.isShowing()) {
            mMoreDialog.dismissDialog();
            mMoreDialog = null;
            return;
        }

        String title = "";
        if (fileMessage != null) {
            // The title is the name plus the size in parentheses, and stays empty when fileMessage
            // is null.
            title = fileMessage.getFileName() + "(" + mFileSize + ")";
        }

        mMoreDialog = new FileDetailsMoreDialog();
        File file = fileMessage.getFile();
        int[] hideTypes = null;
        // Without a local file the open-elsewhere item is hidden. With one, hideTypes stays null
        // and both items show.
        if (file == null || !file.exists()) {
            hideTypes = new int[1];
            hideTypes[0] = FileDetailsMoreDialog.OPEN_OTHER_APP;
        }
        mMoreDialog.setData(title, hideTypes, new FileDetailsMoreDialog.OnDetailMoreClickListener() {
            @Override
            public void onItemClick(View v, int action) {
                if (action == FileDetailsMoreDialog.SEND_FIRENDS) { //转发
                    ForwardActivity.start(GroupFileDetailsActivity.this, fileMessage.getSerialNumber());
                    GroupFileDetailsActivity.this.overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);

                } else if (action == FileDetailsMoreDialog.OPEN_OTHER_APP) {//其他应用打开
                    // Uses the file captured when the dialog was built. It is non-null here
                    // because this item is only shown when that file existed.
                    FileUtil.openFile(GroupFileDetailsActivity.this, file);
                }
                // Every choice closes the dialog here, because the dialog does not close itself on
                // item taps.
                if (mMoreDialog != null) {
                    mMoreDialog.dismissDialog();
                }
            }
        });
        mMoreDialog.show(this.getSupportFragmentManager(), "more");
    }

    /**
     * At every call site in this class, groupFileId receives the view model url. The UI switches
     * to in-progress at 0 right away, before any start callback arrives.
     */
    private void downFile(long sn, String groupFileId) {
        GroupFileManager.downloadGroupFile(sn, groupFileId);

        mDownloadTv.setVisibility(View.GONE);
        mDownloadingTv.setVisibility(View.VISIBLE);
        mProgressLl.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
    }

    @Override
    public void updateLocalFileSuccess() {
        // Tells other screens through RxBus, under the "event_refresh_group_file_list" key, to
        // refresh the group file list.
        RxBus.getInstance().post("event_refresh_group_file_list", true);
    }

    //监听文件文件的下载进度
    private void setDownloadListener(final long sn, String groupFileId) {
        // One callback set, registered under the serial number, the file url and TAG.
        FileMessageDownloadListener listener = new FileMessageDownloadListener() {
            @Override
            public void onDownloading(FileMessage message, final long processed, final long total) {//返回文件下载进度
                String downloadPrecessStr = FileSizeUtil.formetFileSize(processed);
                // The processed byte count is kept in the view model as well as shown.
                mFileViewModel.downloadProgress = processed;
                mDownloadingTv.setText(String.format(mDownloadingTv.getResources().getString(R.string.downloading_info), downloadPrecessStr, mFileSize));
                // Same percent rule as in initData, but measured against the callback's total
                // instead of the view model size.
                mProgressBar.setProgress((int) (processed * 1.0f / total * 100));
            }

            @Override
            public void onDownloadCompleted(FileMessage message) {
                // Opens the finished file before resetting the views. Document types go to the
                // in-app viewer and this screen finishes; other types go to an external app.
                runOnUiThread(() -> {
                    File file = GroupFileUtil.getFile(message);
                    String filePath = file.getAbsolutePath();
                    if (FileUtil.fileIsDocument(filePath)) {//如果是文档类型的话，则内置打开
                        finish();
                        LoadDocumentActivity.start(mContext, file.getName(), filePath);
                    } else {
                        FileUtil.openFile(mContext, file);
                    }

                    mDownloadTv.setVisibility(View.VISIBLE);
                    mDownloadingTv.setVisibility(View.GONE);
                    mProgressLl.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    mDownloadTv.setText("用其他应用打开");
                });
            }

            @Override
            public void onDownloadFailed(FileMessage message) {

                // Returns to the idle layout with the plain download label and the bar cleared.
                UIHandler.run(() -> {
                    mDownloadTv.setVisibility(View.VISIBLE);
                    mProgressLl.setVisibility(View.GONE);
                    mDownloadTv.setText("下载");
                    mProgressBar.setProgress(0);
                    mDownloadingTv.setVisibility(View.GONE);
                });
            }

            @Override
            public void onDownloadPause(FileMessage fileMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Mirrors the cancel button: sets the bar from the message's bytes, saves
                        // the processed count and shows the paused layout.
                        int precess = (int) (fileMessage.getProcessed() * 1.0f / fileMessage.getFileSize() * 100);
                        mProgressBar.setProgress(precess);//设置进度条当前的位置
                        mFileViewModel.downloadProgress = fileMessage.getProcessed();
                        cancelDownLoad();
                    }
                });
            }


            @Override
            public void onDownloadStart(FileMessage message) {

                mDownloadTv.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.VISIBLE);

                //下载进度
                long processed = message.getProcessed();
                //文件的总大小
                long fileSize = message.getFileSize();
                //下载进度
                String downloadPrecessStr = FileSizeUtil.formetFileSize(processed);

                mFileViewModel.downloadProgress = processed;
                mDownloadingTv.setText(String.format(mDownloadingTv.getResources().getString(R.string.downloading_info), downloadPrecessStr, mFileSize));
                // The bar uses the message's processed and total bytes, while the text uses
                // mFileSize from the view model.
                mProgressBar.setProgress(((int) (processed * 1.0f / fileSize * 100)));
            }
        };

        GroupFileManager.addGroupFileDownloadListener(sn, groupFileId, TAG, listener);
    }

}
