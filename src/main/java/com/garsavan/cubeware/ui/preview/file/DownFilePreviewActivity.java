/*
 * Shows a received file message's icon, name and size, and lets the user download it, follow its
 * progress, pause or resume it, or open it once it is on disk. initData builds the CubeMessage
 * from either intent extra and picks the first button state from whether the local file exists and
 * from the message's stored download status. If the file is missing, it registers a download
 * listener keyed by the message SN and TAG. MessageManager does the actual download and pause, and
 * the listener's callbacks switch the same three views (download button, downloading text,
 * progress row) between states. onDestroy removes the listener with the same key pair, and the
 * more button opens FileDetailsMoreDialog for forwarding or opening with another app.
 */
package com.garsavan.cubeware.ui.preview.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;

import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.File;

/**
 * title: 文件下载预览界面
 */
public class DownFilePreviewActivity extends CubeBaseActivity {

    /**
     * TAG is the second key for both addDownloadListener and removeDownloadListener, so both calls
     * must pass the same value for removal to match.
     */
    private static final String TAG = "DownFilePreviewActivity";
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMoreIv;
    private ImageView mFileIv;
    private TextView mFileNameTv;
    private TextView mFileSizeTv;
    private TextView mDownloadTv;
    private TextView mDownloadingTv;
    private ProgressBar mProgressBar;
    private LinearLayout mProgressLl;
    private ImageView mCancelFileIv;

    /**
     * Set in initData and read by almost every later method, click handler and download callback,
     * so initData must have run before any of them.
     */
    private CubeMessage mMessage;      //文件信息
    /**
     * Assigned only when the file already exists at startup or in onDownloadCompleted; both open
     * paths pass this field to FileUtil.openFile.
     */
    private File mFile;                //文件
    private FileDetailsMoreDialog mMoreDialog;
    private boolean isDocument = false;  //是否是文档文件
    /**
     * Formatted once in initData and reused in the download, continue and downloading texts so
     * they all show the same size string.
     */
    private String mFileSize;

    /**
     * Used only to build mMessage when the "message" extra is absent.
     */
    private MessageEntity messageEntity;

    /**
     * The two overloads store different extra keys ("message" and "messageEntity"); initData reads
     * both and prefers the CubeMessage.
     */
    public static void start(Context context, CubeMessage message) {
        Intent intent = new Intent(context, DownFilePreviewActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    public static void start(Context context, MessageEntity message) {
        Intent intent = new Intent(context, DownFilePreviewActivity.class);
        intent.putExtra("messageEntity", message);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_file_file_preview;
    }

    @Override
    protected void initView() {
        super.initView();

        mBackIv = findViewById(R.id.go_back);
        mTitleTv = findViewById(R.id.details_title_tv);
        mMoreIv = findViewById(R.id.go_more);
        mFileIv = findViewById(R.id.details_file_iv);
        mCancelFileIv = findViewById(R.id.cancel_file_iv);
        mFileNameTv = findViewById(R.id.details_file_name_tv);
        mFileSizeTv = findViewById(R.id.details_file_size_tv);
        mDownloadTv = findViewById(R.id.details_download_tv);
        mDownloadingTv = findViewById(R.id.details_downloading_tv);

        mProgressBar = findViewById(R.id.details_download_pb);  //下载进度条
        mProgressLl = findViewById(R.id.progressLl);
    }

    @Override
    protected void initData() {
        super.initData();
        mMessage = (CubeMessage) getIntent().getSerializableExtra("message");
        messageEntity = (MessageEntity) getIntent().getSerializableExtra("messageEntity");

        // When launched through the MessageEntity overload, the entity is converted so the rest of
        // the screen can work only with CubeMessage.
        if (mMessage == null) {
            mMessage = MessageManager.getInstance().convertTo(messageEntity, false);
        }

        mTitleTv.setText(mMessage.getFileName());

        //判断是否是文档
        String extensionName = FileUtil.getFileExtensionName(mMessage.getFileName());
        isDocument = FileUtil.isDocument(extensionName);
        //设置图片
        FileUtil.setFileIcon(mFileIv, mMessage.getFileName());
        //文件名
        mFileNameTv.setText(mMessage.getFileName());
        //文件大小
        mFileSizeTv.setText(FileUtil.formatFileSize(this, mMessage.getFileSize()));
        mFileSize = FileUtil.formatFileSize(this, mMessage.getFileSize());
        //下载提示文字
        mDownloadTv.setText("下载\t(" + mFileSize + ")");

        // Three cases follow: the file is on disk, so the button becomes "open with another app"
        // and no listener is registered; a download is in progress; or the download was cancelled
        // or never started.
        if (isFileExists()) {
            //修改文字
            mFile = new File(mMessage.getFilePath());
            mDownloadTv.setText("用其他应用打开");
        } else {
            // Registered before the automatic download() call below can run, and only on this
            // branch; when the file already exists, no callbacks are listened for.
            addFileDownloadListener();

            // While downloading, only the progress row is shown; the bar and text are filled by
            // the next onDownloading or onDownloadStart callback.
            if (mMessage.getFileMessageStatus() == CubeFileMessageStatus.Downloading.getStatus()) {
                mDownloadTv.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.VISIBLE);
            } else if (mMessage.getFileMessageStatus() == CubeFileMessageStatus.Cancel.getStatus()) {
                // A cancelled download is shown as paused: a continue label plus the bar restored
                // from the stored processed size.
                onDownPause();
            } else {
                mDownloadTv.setVisibility(View.VISIBLE);
                mDownloadingTv.setVisibility(View.GONE);
                mProgressLl.setVisibility(View.GONE);
                //wifi下小于2M自动下载
                if (NetworkUtil.isNetAvailable(this)
                        && NetworkUtil.isWifi(this)
                        && mMessage.isFileLess2M()) {
                    download();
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
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.go_back) {
            onBackPressed();
        } else if (id == R.id.go_more) {
            showMoreDialog();
        } else if (id == R.id.cancel_file_iv) {
            // Only asks MessageManager to pause; the views change when onDownloadPause arrives.
            MessageManager.pauseMessage(mMessage.getMessageSN());
        } else if (id == R.id.details_download_tv) {
            //判断是否下载了
            if (isFileExists()) {
                FileUtil.openFile(this, mFile);
            } else {
                download();
            }
        }
    }

    private void onDownPause() {
        mDownloadTv.setText(getResources().getString(R.string.continue_download) + "(" + mFileSize + ")");
        mDownloadTv.setVisibility(View.VISIBLE);
        mProgressLl.setVisibility(View.GONE);
        mDownloadingTv.setVisibility(View.GONE);

        // The 1f forces float division; with longs only, the ratio would be 0 until the file was
        // complete. Example: processed 300 of 1200 gives 0.25 * 100 = 25.
        mProgressBar.setProgress((int) (mMessage.getProcessedSize() * 1f / mMessage.getFileSize() * 100));
    }

    private void showMoreDialog() {
        // Tapping more while the dialog is showing closes it instead of opening a second one.
        if (mMoreDialog != null && mMoreDialog.isShowing()) {
            mMoreDialog.dismissDialog();
            mMoreDialog = null;
            return;
        }

        String title = "";
        if (mMessage != null) {
            title = mMessage.getFileName() + "(" + mFileSize + ")";
        }

        mMoreDialog = new FileDetailsMoreDialog();
        int[] hideTypes = null;
        // "Open with other app" is hidden when there is no local file, because mFile would not be
        // set for FileUtil.openFile.
        if (!isFileExists()) {
            //隐藏打开其他方式选项
            hideTypes = new int[]{FileDetailsMoreDialog.OPEN_OTHER_APP};
        }
        mMoreDialog.setData(title, hideTypes, new FileDetailsMoreDialog.OnDetailMoreClickListener() {
            @Override
            public void onItemClick(View view, int type) {
                //发送给朋友
                if (type == FileDetailsMoreDialog.SEND_FIRENDS) {
                    //跳至选择朋友界面，选中之后转发消息
                    ForwardActivity.start(DownFilePreviewActivity.this, mMessage.getMessageSN());
                    // Applies the slide-in animation to the ForwardActivity just started.
                    overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
                } else if (type == FileDetailsMoreDialog.OPEN_OTHER_APP) {
                    //用其他应用打开
                    FileUtil.openFile(DownFilePreviewActivity.this, mFile);
                }

                // The dialog leaves dismissal to its caller for item taps, so it is closed here
                // after either action.
                if (mMoreDialog != null) {
                    mMoreDialog.dismissDialog();
                }
            }
        });
        mMoreDialog.show(getSupportFragmentManager(), "more");
    }

    /**
     * 下载
     */
    private void download() {
        // io_main delivers the permission result on the main thread; if permission is denied,
        // nothing happens and the button stays as it was.
        RxPermissionUtil.requestStoragePermission((Activity) mContext)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The download request is issued only from onFluxProcess, after
                            // passing the not-WiFi tip and file size to FluxUtils.showFluxDialog.
                            FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.not_wifi_tips), mMessage.getFileSize(), new FluxUtils.OnFluxDialogDismissListener() {
                                @Override
                                public void onFluxProcess() {
                                    MessageManager.downloadMessage(mMessage.getMessageSN());
                                }
                            });
                        }
                    }
                });
    }

    private void addFileDownloadListener() {
        // Callbacks for this message SN update this screen's views directly; they stop only when
        // onDestroy removes the same SN and TAG pair.
        MessageHandle.getInstance().addDownloadListener(mMessage.getMessageSN(), TAG, new FileMessageDownloadListener() {
            @Override
            public void onDownloading(FileMessage message, long processedSize, long totalSize) {
                //做成0M/1.6M这样的形式
                String curFileSize = FileSizeUtil.formetFileSize(processedSize);
                // The bar uses the FileMessage's own counters, while the text uses the
                // processedSize argument against the preformatted total, giving the "0M/1.6M"
                // form.
                mProgressBar.setProgress(getProgress(message));
                mDownloadingTv.setText(String.format(mDownloadingTv.getResources().getString(R.string.downloading_info), curFileSize, mFileSize));
            }

            @Override
            public void onDownloadCompleted(FileMessage message) {

                //刷新界面
                mFile = message.getFile();
                // Storing the path makes isFileExists true from now on, so later button taps and
                // the more dialog treat the file as downloaded.
                mMessage.setFilePath(mFile.getAbsolutePath());
                //下载完成后根据文件类型打开
                int imageOrVideo = FileUtil.isImageOrVideo(mMessage.getFileName());
                // Documents go to LoadDocumentActivity and image/video (isImageOrVideo returning
                // 1) to VideoFilePreviewActivity, and this screen finishes; any other type is
                // opened externally and the screen stays.
                if (isDocument) {
                    LoadDocumentActivity.start(DownFilePreviewActivity.this, mMessage.getFileName(), mMessage.getFilePath());
                    finish();
                } else if (imageOrVideo == 1) {
                    VideoFilePreviewActivity.start(mContext, mMessage);
                    finish();
                } else {
                    FileUtil.openFile(DownFilePreviewActivity.this, mFile);
                }

                // Puts the screen in its downloaded state, which is the one still visible when the
                // file was opened with another app.
                mDownloadTv.setVisibility(View.VISIBLE);
                mDownloadingTv.setVisibility(View.GONE);
                mProgressLl.setVisibility(View.GONE);
                mProgressBar.setProgress(getProgress(message));
                mDownloadTv.setText("用其他应用打开");
            }

            @Override
            public void onDownloadFailed(FileMessage message) {
                //刷新界面
                mDownloadTv.setText(getResources().getString(R.string.continue_download) + "(" + FileUtil.formatFileSize(getApplicationContext(), mMessage.getFileSize()) + ")");
                mDownloadTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.GONE);
                mProgressBar.setProgress(getProgress(message));

                ToastUtil.showToast(getString(R.string.file_download_failed));
            }

            @Override
            public void onDownloadPause(FileMessage message) {
                // Same view state as onDownPause, but the progress comes from the callback's
                // FileMessage instead of the stored CubeMessage.
                mDownloadTv.setText(getResources().getString(R.string.continue_download) + "(" + mFileSize + ")");
                mDownloadTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.GONE);

                mProgressBar.setProgress(getProgress(message));
            }

            @Override
            public void onDownloadStart(FileMessage message) {
                mDownloadTv.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.VISIBLE);
                // The processed size comes from the message, so a resumed download starts its text
                // and bar from what was already downloaded.
                String curFileSize = FileSizeUtil.formetFileSize(message.getProcessed());
                mProgressBar.setProgress(getProgress(message));
                mDownloadingTv.setText(String.format(mDownloadingTv.getResources().getString(R.string.downloading_info), curFileSize, mFileSize));
                mDownloadingTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除下载监听
        MessageHandle.getInstance().removeDownloadListener(mMessage.getMessageSN(), TAG);
    }

    /**
     * 判断文件是否存在
     */
    private boolean isFileExists() {
        // TextUtils.isEmpty covers both null and "", so a message without a path counts as not
        // downloaded without touching the file system.
        if (TextUtils.isEmpty(mMessage.getFilePath())) {
            return false;
        }

        File file = new File(mMessage.getFilePath());
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    private int getProgress(FileMessage message) {
        // Same float percentage as onDownPause, taken from the FileMessage; for example, 512 of
        // 2048 gives 25.
        return (int) (message.getProcessed() * 1f / message.getFileSize() * 100);
    }


}
