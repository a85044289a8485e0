/*
 * Shows a received image message full-screen and fetches its original file when it is not on the
 * device. The activity is started with either a CubeMessage or a MessageEntity extra, and initData
 * turns an entity into a CubeMessage. loadData then picks the view: a GIF goes through Glide into
 * an ImageView, and a still image goes into a SubsamplingScaleImageView. Each uses the local file
 * when it exists and the thumbnail URL otherwise. download asks for storage permission, registers
 * a progress listener keyed by the message SN and TAG, then starts the transfer; on completion it
 * stores the new file path and calls loadData again so the original replaces the preview.
 */
package com.garsavan.cubeware.ui.preview.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.davemorrissey.labs.subscaleview.ImageLoadCallBack;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.sp.ConfigSP;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.CustomLoadDialog;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;

import cube.service.CubeEngine;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFilePreviewActivity extends CubeBaseActivity {
    private static final String TAG = ImageFilePreviewActivity.class.getSimpleName();
    private Handler handler = new Handler();
    private CustomLoadDialog mLoadingDialog;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMoreIv;
    private ImageView mGifIv;
    private ImageView mThumbnailIv;
    private SubsamplingScaleImageView mContentIv;
    private TextView mOriginalTv;
    private LinearLayout mDownloadLl;
    private ProgressBar mProgressBar;
    private TextView mDownloadTv;
    private LinearLayout mOriginalLl;

    /**
     * mMessage is what every method reads; messageEntity is non-null only when the entity extra
     * was used, and startDownload then accepts that entity instead of downloading by SN.
     */
    private CubeMessage mMessage;
    private MessageEntity messageEntity;

    /**
     * Stores the message as a Serializable extra under "message", the key initData reads back; the
     * entity overload below uses "messageEntity".
     */
    public static void start(Context context, CubeMessage message) {
        Intent intent = new Intent(context, ImageFilePreviewActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    public static void start(Context context, MessageEntity entity) {
        Intent intent = new Intent(context, ImageFilePreviewActivity.class);
        intent.putExtra("messageEntity", entity);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_file_image_preview;
    }

    @Override
    protected void initView() {
        super.initView();

        mMoreIv = findViewById(R.id.more_iv);
        mGifIv = findViewById(R.id.gif_iv);
        mThumbnailIv = findViewById(R.id.thumbnail_iv);
        mContentIv = findViewById(R.id.content_iv);
        mOriginalTv = findViewById(R.id.original_tv);
        mDownloadLl = findViewById(R.id.download_ll);
        mProgressBar = findViewById(R.id.progress);
        mDownloadTv = findViewById(R.id.progress_tv);
        mOriginalLl = findViewById(R.id.original_ll);
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mTitleTv = findViewById(R.id.toolbar_title);

        initLoadingView();
    }

    @Override
    protected void initData() {
        super.initData();

        // Precondition: one of the two extras must be present, since mMessage is dereferenced
        // right after; the CubeMessage extra wins when both are set.
        mMessage = (CubeMessage) getIntent().getSerializableExtra("message");
        messageEntity = (MessageEntity) getIntent().getSerializableExtra("messageEntity");
        if (mMessage == null) {
            mMessage = MessageManager.getInstance().convertTo(messageEntity, false);
        }

        // The download button label carries the full file size, formatted by FileUtil.
        mOriginalTv.setText("下载(" + FileUtil.formatFileSize(mContext, mMessage.getFileSize()) + ")");
        mTitleTv.setText(mMessage.getFileName());
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mMoreIv.setOnClickListener(this);
        mGifIv.setOnClickListener(this);
        mContentIv.setOnClickListener(this);
        mOriginalTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tapping the image itself, GIF or still, closes the preview.
        if (view.getId() == R.id.gif_iv || view.getId() == R.id.content_iv) {//点击图片
            finish();
        } else if (view.getId() == R.id.title_back) {
            onBackPressed();
        } else if (view.getId() == R.id.more_iv) {//更多
            // A File is passed only when a path is recorded; showDialog checks again whether it
            // exists before saving.
            File file = null;
            if (!TextUtils.isEmpty(mMessage.getFilePath())) {
                file = new File(mMessage.getFilePath());
            }

            showDialog(file);
        } else if (view.getId() == R.id.original_tv) {//下载
            download();
        }
    }

    /**
     * 操作弹框
     */
    private void showDialog(File file) {
        // The item order fixes the positions handled below: 0 forwards the message, 1 saves it to
        // the phone.
        List data = new ArrayList();
        data.add(mContext.getString(R.string.send_friend));
        data.add(mContext.getString(R.string.save_phone));

        BottomPopupDialog dialog = new BottomPopupDialog(mContext, data);
        dialog.showCancelBtn(true);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                ForwardActivity.start(mContext, mMessage.getMessageSN());
                // The transition override must come right after starting ForwardActivity to apply
                // to that start.
                overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
            } else if (position == 1) {
                // Saves the local original when it exists, otherwise saves from the thumbnail URL;
                // the toast follows either call.
                if (file != null && file.exists()) {
                    ImageUtil.saveImageToGallery(mContext, file);
                } else {
                    ImageUtil.saveImage(mContext, mMessage.getThumbUrl());
                }
                ToastUtil.showToast(mContext, 0, "已保存");
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(dialogInterface -> {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Runs from initData and again from onDownloadCompleted once the file path is set, so it sets
     * the views' visibility afresh on each call rather than relying on earlier state.
     */
    private void loadData() {
        boolean gifType;
        boolean originalFileExist;//原图

        File originalFile = null;
        String originalPath;

        // GIF detection is by file name extension only, ignoring case, so "photo.GIF" counts and a
        // GIF saved under another extension does not.
        gifType = mMessage.getFileName().toLowerCase().endsWith(".gif");

        originalPath = mMessage.getFilePath();
        originalFileExist = false;
        // The download bar is shown when no path is recorded or the recorded file is missing, and
        // hidden only when the file exists.
        if (TextUtils.isEmpty(originalPath)) {
            mOriginalLl.setVisibility(View.VISIBLE);
        } else {
            originalFile = new File(originalPath);
            originalFileExist = originalFile.exists();
            if (originalFileExist) {
                mOriginalLl.setVisibility(View.GONE);
            } else {
                mOriginalLl.setVisibility(View.VISIBLE);
            }
        }

        if (gifType) {//gif
            mGifIv.setVisibility(View.VISIBLE);
            mContentIv.setVisibility(View.GONE);
            if (originalFileExist) {//如果原图存在，则显示原图
                GlideUtil.loadImage(originalFile, mContext, mGifIv, 0);
            } else {
                GlideUtil.loadImage(mMessage.getThumbUrl(), ImageFilePreviewActivity.this, mGifIv, 0);
                // Only files under 2 MiB (2 × 1024 × 1024 = 2097152 bytes) download on their own;
                // a 3,000,000-byte file shows just the thumbnail until the user taps download.
                if (mMessage.getFileSize() < 2097152L) {
                    download();
                }
            }
        } else {//显示大图
            mThumbnailIv.setVisibility(View.GONE);
            mGifIv.setVisibility(View.GONE);
            mContentIv.setVisibility(View.VISIBLE);
            if (originalFileExist) {//如果原图存在，则显示原图
                // ImageLoadCallBack.setImage calls init and finish around the load; they show and
                // hide the loading dialog.
                ImageLoadCallBack.setImage(mContentIv, ImageSource.uri(Uri.fromFile(new File(mMessage.getFilePath()))), new ImageLoadCallBack() {
                    @Override
                    public void finish() {
                        hideLoading();
                    }

                    @Override
                    public void init() {
                        showLoading();
                    }
                });
            } else {
                // The same 2 MiB auto-download rule as the GIF branch, started before the
                // thumbnail so both proceed together.
                if (mMessage.getFileSize() < 2097152L) {
                    download();
                }
                // With a valid thumbnail URL, Glide saves the image to a file because the
                // subsampling view takes a file URI. Otherwise the code falls back to the plain
                // thumbnail ImageView.
                if (StringUtil.isUrlValid(mMessage.getThumbUrl())) {
                    Glide.with(mContext)
                            .load(mMessage.getThumbUrl())
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    mContentIv.setImage(ImageSource.uri(Uri.fromFile(resource)));
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    // The failure placeholder also fills the view while the
                                    // thumbnail is still loading.
                                    mContentIv.setImage(ImageSource.resource(R.drawable.default_img_failed));
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    mContentIv.setImage(ImageSource.resource(R.drawable.default_img_failed));
                                }
                            });
                } else {
                    mThumbnailIv.setVisibility(View.VISIBLE);
                    mContentIv.setVisibility(View.GONE);
                    loadThumbImage();
                }
            }
        }
    }

    /**
     * 加载缩略图
     */
    private void loadThumbImage() {
        //检查缩略图是否存在
        String thumbImgPath = ConfigSP.getThumbPath() + File.separator + mMessage.getFileName();
        // The cached thumbnail lives at the thumb directory plus the file name, so two messages
        // with the same file name share one cache entry. The placeholder is an icon chosen from
        // the file name.
        if (com.drasalia.utils.FileUtil.isFileExists(thumbImgPath)) {//如果缩略图存在，则显示缩略图
            GlideUtil.loadImage(thumbImgPath, mContext, mThumbnailIv, FileUtil.getFileIconId(mMessage.getFileName()));
        } else {//如果不存在缩略图，则下载下来
            // After trying to save the thumbnail, the cache is checked again. If the file is still
            // not there, the image is loaded straight from the thumbnail URL, or from the full
            // file URL when the thumbnail URL is empty.
            ImageUtil.savePicture(mContext, mMessage.getThumbUrl(), thumbImgPath);
            if (com.drasalia.utils.FileUtil.isFileExists(thumbImgPath)) {
                GlideUtil.loadImage(thumbImgPath, mContext, mThumbnailIv, FileUtil.getFileIconId(mMessage.getFileName()));
            } else {
                String url = TextUtils.isEmpty(mMessage.getThumbUrl()) ? mMessage.getFileUrl() : mMessage.getThumbUrl();
                GlideUtil.loadImage(url, mContext, mThumbnailIv, FileUtil.getFileIconId(mMessage.getFileName()));
            }
        }
    }

    /**
     * Registers the progress listener once storage permission is granted, then starts the
     * download, so the listener is attached before the transfer begins.
     */
    private void download() {
        // io_main delivers the permission result on the main thread; when permission is denied
        // nothing is registered or started and the download bar stays as it was.
        RxPermissionUtil.requestStoragePermission((Activity) mContext)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            MessageHandle.getInstance().addDownloadListener(mMessage.getMessageSN(), TAG, new FileMessageDownloadListener() {
                                @Override
                                public void onDownloadStart(FileMessage message) {
                                }

                                @Override
                                public void onDownloading(FileMessage message, long processedSize, long totalSize) {
                                    // Max and progress are raw byte counts, so 524288 of 1048576
                                    // bytes fills half the bar; the text shows both sizes
                                    // formatted.
                                    mProgressBar.setMax((int) totalSize);
                                    mProgressBar.setProgress((int) processedSize);
                                    mDownloadTv.setText(FileUtil.formatFileSize(mContext, processedSize) + "/" + FileUtil.formatFileSize(mContext, totalSize));
                                }

                                @Override
                                public void onDownloadPause(FileMessage message) {
                                }

                                @Override
                                public void onDownloadFailed(FileMessage message) {
                                    // On failure the progress row is hidden and the download
                                    // button returns so the user can retry.
                                    mDownloadLl.setVisibility(View.GONE);
                                    mOriginalLl.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onDownloadCompleted(FileMessage message) {
                                    mDownloadLl.setVisibility(View.GONE);
                                    // The path must be set before loadData, which finds the file
                                    // there and then shows the original instead of the thumbnail.
                                    mMessage.setFilePath(message.getFile().getAbsolutePath());
                                    loadData();
                                }
                            });
                            startDownload();
                        }
                    }
                });
    }

    /**
     * Starts the transfer through the message service with the entity when one was passed, else by
     * message SN. The download button is swapped for the progress row only when the call reports
     * success. The text starts at "0kb/total" until the first onDownloading callback.
     */
    private void startDownload() {
        boolean success;
        if (messageEntity != null) {
            success = CubeEngine.getInstance().getMessageService().acceptMessage(messageEntity, null);
        } else {
            success = MessageManager.downloadMessage(mMessage.getMessageSN());
        }
        if (success) {
            mOriginalLl.setVisibility(View.GONE);
            mDownloadLl.setVisibility(View.VISIBLE);
            String totalSize = FileUtil.formatFileSize(mContext, mMessage.getFileSize());
            mDownloadTv.setText("0kb/" + totalSize);
        }

    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // The checks keep the dialog from being shown twice or on a destroyed activity; hide
        // rather than dismiss keeps the same dialog for later use.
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
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener under the same SN and TAG keys download used, so no callback
        // reaches this activity after it is gone.
        MessageHandle.getInstance().removeDownloadListener(mMessage.getMessageSN(), TAG);
    }
}
