/*
 * Shows a sent file message with its upload progress and lets the user pause or resend it. The
 * activity takes a CubeMessage or a MessageEntity extra, converts the entity if needed, and fills
 * in the file icon, name and size. It then registers an upload listener keyed by the message SN
 * and TAG and picks the first view from the message's recorded state. The callbacks switch between
 * the progress row while uploading, a continue button when paused or failed, and a success or
 * failure label at the end; onDestroy removes the listener.
 */
package com.garsavan.cubeware.ui.preview.file;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageUploadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;

import cube.service.CubeError;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

public class SendFilePreviewActivity extends CubeBaseActivity {
    private static final String TAG = SendFilePreviewActivity.class.getSimpleName();

    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMoreIv;
    private ImageView mFileIv;
    private ImageView mCancelFileIv;
    private TextView mFileNameTv;
    private TextView mFileSizeTv;

    private TextView mUploadTv;
    private TextView mUploadingTv;
    private ProgressBar mProgressBar;
    private LinearLayout mProgressLl;

    private CubeMessage mMessage;
    private MessageEntity messageEntity;
    private FileDetailsMoreDialog mMoreDialog;
    /**
     * The total size, formatted once in initData and reused in every progress and pause label.
     */
    private String mFileSize;

    public static void start(Context context, CubeMessage message) {
        Intent intent = new Intent(context, SendFilePreviewActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    public static void start(Context context, MessageEntity entity) {
        Intent intent = new Intent(context, SendFilePreviewActivity.class);
        intent.putExtra("messageEntity", entity);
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
        mUploadTv = findViewById(R.id.details_download_tv);
        mUploadingTv = findViewById(R.id.details_downloading_tv);
        mProgressBar = findViewById(R.id.details_download_pb);
        mProgressLl = findViewById(R.id.progressLl);
    }

    @Override
    protected void initData() {
        super.initData();
        mMessage = (CubeMessage) getIntent().getSerializableExtra("message");
        messageEntity = (MessageEntity) getIntent().getSerializableExtra("messageEntity");
        // As with the image preview, one extra must be present; the entity is converted only when
        // no CubeMessage was passed.
        if (mMessage == null) {
            mMessage = MessageManager.getInstance().convertTo(messageEntity, false);
        }

        mTitleTv.setText(mMessage.getFileName());

        FileUtil.setFileIcon(mFileIv, mMessage.getFileName());
        mFileNameTv.setText(mMessage.getFileName());
        mFileSizeTv.setText(FileUtil.formatFileSize(this, mMessage.getFileSize()));

        mFileSize = FileUtil.formatFileSize(this, mMessage.getFileSize());

        // The listener is registered before the first view is picked, so changes after this point
        // update the screen. A message that is neither paused, failed nor uploading keeps the
        // layout as inflated.
        addFileMessageUploadListener();

        // Paused and failed uploads share the pause view, whose button offers to continue.
        if (mMessage.isUploadPause() || mMessage.isUploadFaild()) {
            setPauseView(mMessage.getProcessedSize(), mMessage.getFileSize());
        } else if (mMessage.isUploading()) {
            setUpstartView(mMessage.getProcessedSize(), mMessage.getFileSize());
        }

    }

    /**
     * 暂停上传
     */
    private void setPauseView(long processedSize, long totalSize) {
        // The second setText replaces the first, so the label shown is the continue_upload
        // resource plus the size. Progress is a percentage: 256 of 1024 bytes gives 0.25 × 100 =
        // 25.
        mUploadTv.setText("继续发送\t(" + mFileSize + ")");
        mUploadTv.setText(getResources().getString(R.string.continue_upload) + "("+mFileSize+")");

        mUploadTv.setVisibility(View.VISIBLE);
        mProgressLl.setVisibility(View.GONE);
        mUploadingTv.setVisibility(View.GONE);
        mProgressBar.setProgress((int) ((processedSize * 1.0f / totalSize) * 100));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        mUploadTv.setOnClickListener(this);
        mCancelFileIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.go_back) {//返回
            onBackPressed();
        } else if (id != R.id.go_more) {
            if (id == R.id.cancel_file_iv) {//取消文件发送按钮
                MessageManager.getInstance().pauseMessage(mMessage.getMessageSN());
            } else if (id == R.id.details_download_tv) {//重新发送
                MessageManager.reSendMessage(mMessage);
            }
        }
    }

    /**
     * 添加文件上传的监听
     */
    private void addFileMessageUploadListener() {
        MessageHandle.getInstance().addUploadListener(mMessage.getMessageSN(), TAG, new FileMessageUploadListener() {
            @Override
            public void onUploadStart(FileMessage message) {
                setUpstartView(message.getProcessed(), message.getFileSize());
            }

            @Override
            public void onUploading(FileMessage message, long current, long total) {
                // Storing current on the FileMessage lets a later onUploadPause read getProcessed
                // and show where the upload stopped.
                message.setProcessed(current);

                // Same percentage as setPauseView; the text pairs the bytes sent so far with the
                // cached total size.
                mProgressBar.setProgress((int) ((current * 1.0f / total) * 100));
                String processedStr = FileSizeUtil.formetFileSize(current);
                mUploadingTv.setText(String.format(getResources().getString(R.string.uploading_info), processedStr, mFileSize));
            }

            @Override
            public void onUploadCompleted(FileMessage message) {
                mUploadTv.setVisibility(View.VISIBLE);
                mUploadingTv.setVisibility(View.GONE);
                mProgressLl.setVisibility(View.GONE);
                // The success label formats the size with convertStorage, not formatFileSize as
                // the other labels do.
                mUploadTv.setText(mContext.getString(R.string.send_success) + "(" + FileUtil.convertStorage(mMessage.getFileSize()) + ")");
            }

            @Override
            public void onUploadFailed(FileMessage message, CubeError error) {
                // Only failure hides the progress bar itself; setUpstartView makes it visible
                // again when a new upload starts.
                mProgressBar.setVisibility(View.GONE);
                mUploadTv.setVisibility(View.VISIBLE);
                mUploadingTv.setVisibility(View.GONE);
                mProgressLl.setVisibility(View.GONE);
                mUploadTv.setText("发送失败" + "(" + FileUtil.convertStorage(mMessage.getFileSize()) + ")");
            }

            @Override
            public void onUploadPause(FileMessage message) {
                setPauseView(message.getProcessed(), message.getFileSize());
            }
        });
    }

    /**
     * 上传开始
     */
    private void setUpstartView(long processedSize, long totalSize) {
        // Makes the progress bar visible first, since onUploadFailed may have hidden it, then
        // shows the progress row and the uploading text in place of the action button.
        mProgressBar.setVisibility(View.VISIBLE);
        String processedStr = FileSizeUtil.formetFileSize(processedSize);
        mUploadingTv.setText(String.format(getResources().getString(R.string.uploading_info), processedStr, mFileSize));

        mUploadTv.setVisibility(View.GONE);
        mUploadingTv.setVisibility(View.VISIBLE);
        mProgressLl.setVisibility(View.VISIBLE);
        mProgressBar.setProgress((int) ((processedSize * 1.0f / totalSize) * 100));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the upload listener under the same SN and TAG keys used when it was added.
        MessageHandle.getInstance().removeUploadListener(mMessage.getMessageSN(), TAG);
    }
}
