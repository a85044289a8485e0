/*
 * Shows a file carried by a chat message and lets the user download, pause, open or forward it.
 * start() packs the CubeMessage into the intent, initView reads it back through getArguments, and
 * initData hands off to updateData. updateData first lets getFileExists jump to a preview or
 * document screen and finish; otherwise it sets the download controls from the message state and
 * registers FileMessageListener under the message SN and TAG. The listener callbacks drive the
 * progress row, and onDownloadCompleted stores mFilePath, which the download button then uses to
 * open the file. onDestroy unregisters the listener with the same SN and TAG.
 */
package com.garsavan.spap.ui.message.chat.queryfile.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.preview.file.FileDetailsMoreDialog;
import com.garsavan.cubeware.ui.preview.file.ImageFilePreviewActivity;
import com.garsavan.cubeware.ui.preview.file.VideoFilePreviewActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.widget.CustomLoadingDialog;

import cube.service.CubeEngine;
import cube.service.message.FileMessage;

import java.io.File;

public class FileDetailsActivity extends BaseActivity {

    private static final String TAG = FileDetailsActivity.class.getSimpleName();

    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMoreIv;
    private ImageView mFileIconIv;
    private TextView mFileNameTv;
    private TextView mFileHintTv;
    private ImageView mCancelFileIv;
    private TextView mDownloadTv;
    private TextView mDownloadingTv;
    private ProgressBar mProgressBar;
    private LinearLayout mProgressLl;

    private FileDetailsMoreDialog mMoreDialog;
    private CustomLoadingDialog mLoadingDialog;
    private CubeMessage mCubeMessage;

    private String mFilePath;
    private String mFileName;
    private File mFile;
    private long mMessageSn;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. The message travels under
     * the "cubemessage" key, which must match getArguments. The empty bundle stored under
     * "message_data" is never read by this class.
     */
    public static void start(Context context, CubeMessage cubeMessage) {
        Intent intent = new Intent(context, FileDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        intent.putExtra("cubemessage", cubeMessage);
        intent.putExtra("message_data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_file_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before anything touches mCubeMessage, because initData and every handler
        // dereference it.
        getArguments();
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.toolbar_back);
        mTitleTv = (TextView) findViewById(R.id.toolbar_tv);
        mMoreIv = (ImageView) findViewById(R.id.toolbar_more_iv);
        mFileIconIv = (ImageView) findViewById(R.id.file_icon_iv);
        mFileNameTv = (TextView) findViewById(R.id.file_name_tv);
        mFileHintTv = (TextView) findViewById(R.id.file_hint_tv);
        // The hint row starts hidden; updateData only changes its text.
        mFileHintTv.setVisibility(View.GONE);
        mCancelFileIv = (ImageView) findViewById(R.id.cancel_file_iv);
        mDownloadTv = (TextView) findViewById(R.id.details_download_tv);
        mDownloadingTv = (TextView) findViewById(R.id.details_downloading_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.details_download_pb);
        mProgressLl = (LinearLayout) findViewById(R.id.progressLl);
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
    protected void initData() {
        super.initData();
        mTitleTv.setText(mCubeMessage.getFileName());
        updateData();
    }

    /**
     * Picks one of several screen states from the message: already-local file (redirect or open
     * label), downloading (progress row), paused or failed (continue label), or not started
     * (download label). Returns early in the first two cases.
     */
    private void updateData() {
        mFileName = mCubeMessage.getFileName();
        mMessageSn = mCubeMessage.getMessageSN();

        // When getFileExists has started another screen and finished this one, stopping here keeps
        // a download listener from being registered for a closing activity.
        if (getFileExists()) {
            return;
        }

        boolean fileExists = mCubeMessage.isFileExists();

        // This early return also skips setting the file name, the icon and the download listener
        // below.
        if (fileExists) {
            mDownloadTv.setText(getString(R.string.other_open_hint));
            mFileHintTv.setText(getString(R.string.file_open_hint));
            return;
        } else {
            mDownloadTv.setText("下载" + "\t" + "(" + FileUtil.formatFileSize(this, mCubeMessage.getFileSize()) + ")");
            if (mCubeMessage.isDownloading()) { //下载中
                mDownloadTv.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.VISIBLE);
                String ps = FileSizeUtil.formetFileSize(mCubeMessage.getProcessedSize());
                String cs = FileUtil.formatFileSize(this, mCubeMessage.getFileSize());

                mDownloadingTv.setText(String.format(getResources().getString(R.string.downloading_info), ps, cs));
                mProgressLl.setVisibility(View.VISIBLE);
                // Both sizes are converted to double so the division is not integer division. For
                // example, 512000 processed of 2048000 gives 0.25 * 100 = 25. A zero file size
                // yields NaN, which casts to 0, or Infinity, which casts to Integer.MAX_VALUE.
                double downlodLength = Double.parseDouble(String.valueOf(mCubeMessage.getProcessedSize()));
                double fileTotalLength = Double.parseDouble(String.valueOf(mCubeMessage.getFileSize()));
                int progress = (int) (downlodLength / fileTotalLength * 100);
                mProgressBar.setProgress(progress);
            } else if (mCubeMessage.isDownloadPause() || mCubeMessage.isReceiveDownloadFaild()) { //暂停或者下载出错状态
                mDownloadTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.GONE);
                mDownloadTv.setText("继续下载" + "(" + FileUtil.formatFileSize(this, mCubeMessage.getFileSize()) + ")");
            } else { //未开始下载状态
                mDownloadingTv.setVisibility(View.GONE);
                mDownloadTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.GONE);
            }
        }
        mFileNameTv.setText(mFileName);
        // Auto-prompts a download for small files. The conditions are: no local file at mFilePath,
        // size at most 2 * 1024 * 1024 = 2097152 bytes, and no download already running. A 1.5 MB
        // file therefore prompts on entry, while a 3 MB file waits for a tap.
        if (!FileUtil.fileIsExists(mFilePath) && mCubeMessage.getFileSize() <= 2 * 1024 * 1024 && !mCubeMessage.isDownloading()) {
            mDownloadTv.setText("下载" + "\t" + "(" + FileUtil.formatFileSize(this, mCubeMessage.getFileSize()) + ")");
            mFileHintTv.setText(getString(FileUtil.fileIsExists(mFilePath) ? R.string.file_open_hint : R.string.file_download_hint));
            // Confirming the traffic dialog swaps the button for the progress row before asking
            // MessageManager to download by SN. Later progress arrives through
            // FileMessageListener.
            FluxUtils.showFluxDialog(this, getString(R.string.flux_download),
                    mCubeMessage.getFileSize(), new FluxUtils.OnFluxDialogDismissListener() {
                        @Override
                        public void onFluxProcess() {
                            mDownloadTv.setVisibility(View.GONE);
                            mProgressLl.setVisibility(View.VISIBLE);
                            MessageManager.downloadMessage(mMessageSn);
                        }
                    });
        }

        FileUtil.setFileIcon(mFileIconIv, mFileName);
        // Keyed by message SN plus TAG; onDestroy removes the same pair. Each pass through
        // updateData that reaches this line registers a new listener object.
        MessageHandle.getInstance().addDownloadListener(mCubeMessage.getMessageSN(), TAG, new FileMessageListener());
    }

    private void getArguments() {
        mCubeMessage = (CubeMessage) getIntent().getSerializableExtra("cubemessage");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.toolbar_more_iv:
                showMoreDialog();
                break;
            case R.id.details_download_tv:
                // mFilePath is assigned only in onDownloadCompleted, so until a download finishes
                // on this screen, a tap falls through to the download prompt.
                if (!TextUtils.isEmpty(mFilePath) && FileUtil.fileIsExists(mFilePath)) {
                    FileUtil.openFile(this, new File(mFilePath));
                } else {
                    FluxUtils.showFluxDialog(this, getString(R.string.flux_download),
                            mCubeMessage.getFileSize(), new FluxUtils.OnFluxDialogDismissListener() {
                                @Override
                                public void onFluxProcess() {
                                    mDownloadTv.setVisibility(View.GONE);
                                    mProgressLl.setVisibility(View.VISIBLE);
                                    MessageManager.downloadMessage(mMessageSn);
                                }
                            });
                }
                break;

            case R.id.cancel_file_iv:
                // Asks the engine to pause by SN. The views change only when the pause is reported
                // through onDownloadPause.
                CubeEngine.getInstance().getMessageService().pauseMessage(mCubeMessage.getMessageSN());
                break;
        }
    }

    /**
     * 显示更多操作菜单
     */
    private void showMoreDialog() {
        // Tapping the more icon while the menu is open closes it instead of stacking a second
        // dialog.
        if (mMoreDialog != null && mMoreDialog.isShowing()) {
            mMoreDialog.dismissDialog();
            mMoreDialog = null;
            return;
        }

        String size = FileUtil.formatFileSize(this, mCubeMessage.getFileSize());
        String content = mCubeMessage != null ? mCubeMessage.getFileName() + "(" + size + ")" : "";

        mMoreDialog = new FileDetailsMoreDialog();
        // Passes an array holding index 1, the open action handled below, when no file exists at
        // the message path, and null when one does.
        mMoreDialog.setData(content, com.drasalia.utils.FileUtil.isFileExists(mCubeMessage.getFilePath()) ? null : new int[]{1},
                new FileDetailsMoreDialog.OnDetailMoreClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // Index 0 forwards the message by SN with a slide-up animation. Index 1
                        // opens mFile, which getFileExists sets only when the message had a path.
                        if (index == 0) {
                            ForwardActivity.start(FileDetailsActivity.this, mCubeMessage.getMessageSN());
                            overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                        } else if (index == 1) {
                            FileUtil.openFile(FileDetailsActivity.this, mFile);
                        }

                        // The dialog is dismissed but the field keeps its reference, which is why
                        // the toggle check above also tests isShowing.
                        if (mMoreDialog != null) {
                            mMoreDialog.dismissDialog();
                        }
                    }
                });
        mMoreDialog.show(getSupportFragmentManager(), "more");
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter; all logic lives in the activity.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removing by the same SN and TAG used at registration stops download callbacks from
        // touching this activity's views after it is gone.
        super.onDestroy();
        //移除下载监听
        MessageHandle.getInstance().removeDownloadListener(mCubeMessage.getMessageSN(), TAG);
    }

    /**
     * A non-static inner class, so its callbacks can update the activity's views and read
     * mCubeMessage directly.
     */
    public class FileMessageListener implements FileMessageDownloadListener {

        @Override
        public void onDownloading(FileMessage fileMessage, long processed, long totalSize) {
            // Here the bar counts raw bytes, with the max set to totalSize, whereas updateData
            // writes a 0–100 percentage. Byte counts above Integer.MAX_VALUE wrap when cast to
            // int.
            mProgressBar.setMax((int) totalSize);
            mProgressBar.setProgress((int) processed);

            String ps = FileSizeUtil.formetFileSize(processed);
            // The total in the label comes from the message's stored size, not from the totalSize
            // argument.
            String cs = FileUtil.formatFileSize(FileDetailsActivity.this, mCubeMessage.getFileSize());

            mDownloadingTv.setText(String.format(getResources().getString(R.string.downloading_info), ps, cs));
        }

        @Override
        public void onDownloadCompleted(FileMessage fileMessage) {
            LogUtil.e("onDownloadCompleted....");
            mDownloadingTv.setVisibility(View.GONE);
            mFilePath = fileMessage.getFile().getPath();
            mProgressLl.setVisibility(View.GONE);
            mDownloadTv.setVisibility(View.VISIBLE);
            mDownloadTv.setText(getString(R.string.other_open_hint));
            RxBus.getInstance().post("event_message_file_download");
            getFileExists();
        }

        @Override
        public void onDownloadFailed(FileMessage fileMessage) {
            // Resets the bar to 0 and restores the continue label with the full size, then tells
            // the user through a toast.
            mDownloadTv.setText(getResources().getString(R.string.continue_download) + "("
                    + FileUtil.formatFileSize(getApplicationContext(), mCubeMessage.getFileSize()) + ")");
            mDownloadTv.setVisibility(View.VISIBLE);
            mProgressLl.setVisibility(View.GONE);
            mDownloadingTv.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
            ToastUtil.showToast(getApplicationContext(), getString(R.string.file_download_failed));
        }

        @Override
        public void onDownloadPause(FileMessage fileMessage) {
            // Same layout as a failure but without the toast, so the user can resume with the
            // download button.
            mDownloadTv.setText(getResources().getString(R.string.continue_download) + "(" + FileUtil.formatFileSize(FileDetailsActivity.this, mCubeMessage.getFileSize()) + ")");
            mDownloadTv.setVisibility(View.VISIBLE);
            mProgressLl.setVisibility(View.GONE);
            mDownloadingTv.setVisibility(View.GONE);
            mProgressBar.setMax((int) fileMessage.getProcessed());
            mProgressBar.setProgress((int) fileMessage.getFileSize());
        }

        @Override
        public void onDownloadStart(FileMessage fileMessage) {
            // Switches from the button to the progress row. The bar is seeded from getProcessed,
            // so a resumed download starts from the bytes already received rather than from zero.
            if (mDownloadTv.getVisibility() == View.VISIBLE) {
                mDownloadTv.setVisibility(View.GONE);
            }

            if (mProgressLl.getVisibility() != View.VISIBLE) {
                mProgressLl.setVisibility(View.VISIBLE);
            }

            long fileSize = fileMessage.getFileSize();
            mProgressBar.setMax((int) fileSize);

            mDownloadingTv.setVisibility(View.VISIBLE);

            long processed = fileMessage.getProcessed();
            mProgressBar.setProgress((int) processed);
            String ps = FileSizeUtil.formetFileSize(processed);
            String cs = FileUtil.formatFileSize(FileDetailsActivity.this, mCubeMessage.getFileSize());
            mDownloadingTv.setText(String.format(mDownloadingTv.getResources().getString(R.string.downloading_info), ps, cs));
        }
    }

    private void initLoadingView() {
        // Touching outside does not close the loading dialog.
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // The guards skip showing when the dialog was never built, is already visible, or the
        // activity is destroyed.
        if (mLoadingDialog == null) return;
        if (mLoadingDialog.isShowing() || isDestroyed()) {
            return;
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog == null) return;
        if (!mLoadingDialog.isShowing() || isDestroyed()) {
            return;
        }
        // hide() rather than dismiss() keeps the dialog instance reusable for the next showLoading
        // call.
        mLoadingDialog.hide();
    }

    /**
     * 跳转到对应界面
     *
     * @return 已跳转并关闭当前界面时返回 true
     */
    private boolean getFileExists() {
        // With a path, mFile is built from it for the open action in the more menu. Without one,
        // the message takes mFilePath, which stays null unless a download completed here.
        if (mCubeMessage.getFilePath() != null) {
            mFile = new File(mCubeMessage.getFilePath());
        } else {
            mCubeMessage.setFilePath(mFilePath);
        }

        int isImageOrVideo = FileUtil.isImageOrVideo(mCubeMessage.getFileName()); //0：图片 1：视频
        // When the file is on disk, documents go to the document viewer first, then videos and
        // images to their preview screens. Other types are handed to the system through openFile,
        // and the method returns false, so this activity stays open.
        if (com.drasalia.utils.FileUtil.isFileExists(mCubeMessage.getFilePath())) {
            String extension = FileUtil.getFileExtensionName(mCubeMessage.getFileName());
            if (FileUtil.isDocument(extension)) {
                LoadDocumentActivity.start(this, mCubeMessage.getFileName(), mCubeMessage.getFilePath());
                finish();
                return true;
            } else if (isImageOrVideo == 1) {
                VideoFilePreviewActivity.start(mContext, mCubeMessage);
                finish();
                return true;
            } else if (isImageOrVideo == 0) {
                ImageFilePreviewActivity.start(mContext, mCubeMessage);
                finish();
                return true;
            } else if (!TextUtils.isEmpty(mCubeMessage.getFilePath()) && FileUtil.fileIsExists(mCubeMessage.getFilePath())) {
                FileUtil.openFile(FileDetailsActivity.this, new File(mCubeMessage.getFilePath()));
            }
        } else {
            // When no file is on disk, images and videos still go to their preview screens, which
            // receive the whole message. Any other type returns false so the caller shows the
            // download controls.
            if (isImageOrVideo == 1) {
                VideoFilePreviewActivity.start(mContext, mCubeMessage);
                finish();
                return true;
            } else if (isImageOrVideo == 0) {
                ImageFilePreviewActivity.start(mContext, mCubeMessage);
                finish();
                return true;
            }
        }

        return false;
    }
}
