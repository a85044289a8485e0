package com.garsavan.cubeware.ui.preview.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayer;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayerStandard;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;

import cube.service.CubeEngine;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 视频文件预览页面
 */
public class VideoFilePreviewActivity extends CubeBaseActivity {
    private static final String TAG = "VideoFilePreviewActivity";

    private ImageView mVideoBackIv;
    private ImageView mMoreIv;
    private JCVideoPlayerStandard mVideo;
    private ImageView mDownloadIv;
    private RelativeLayout mDownloadRl;
    private TextView mDownloadTv;
    private ImageView mCancelDownloadIv;
    private ProgressBar progressBar;
    private CubeMessage mMessage;
    private MessageEntity messageEntity;

    /**
     * Opens the preview for a message already converted to the UI model; it travels under the
     * "message" extra, which initData reads first.
     */
    public static void start(Context context, CubeMessage fileMessage) {
        Intent intent = new Intent(context, VideoFilePreviewActivity.class);
        intent.putExtra("message", fileMessage);
        context.startActivity(intent);
    }

    /**
     * Opens the preview for a raw engine entity under the "messageEntity" extra; initData converts
     * it only when no "message" extra is present.
     */
    public static void start(Context context, MessageEntity fileMessage) {
        Intent intent = new Intent(context, VideoFilePreviewActivity.class);
        intent.putExtra("messageEntity", fileMessage);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_file_video_preview;
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoBackIv = (ImageView) findViewById(R.id.close_iv);
        mMoreIv = (ImageView) findViewById(R.id.more_iv);
        mVideoBackIv.setOnClickListener(v -> onBackPressed());
        mVideo = (JCVideoPlayerStandard) findViewById(R.id.video_view);
        // The player reports whether its controls are being hidden, and the close and more buttons
        // follow it so they never float over a bare video.
        mVideo.setOnClickListener((JCVideoPlayerStandard.OnClickListener) hideControls -> {
            if (hideControls){
                mVideoBackIv.setVisibility(View.GONE);
                mMoreIv.setVisibility(View.GONE);
            } else {
                mVideoBackIv.setVisibility(View.VISIBLE);
                mMoreIv.setVisibility(View.VISIBLE);
            }
        });

        mVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                // Returning true consumes the long press so the player does not also treat it as a
                // click and toggle its controls.
                return true;
            }
        });

        // Restart resets the player before starting again; calling startVideo alone on a finished
        // player would resume its old state rather than replay from the start.
        mVideo.restartButton.setOnClickListener(view -> {
                    mVideo.reset();
                    mVideo.startVideo();
                }
        );

        mDownloadIv = (ImageView) findViewById(R.id.download_iv);
        mDownloadIv.setOnClickListener((view)-> download());
        mDownloadRl = (RelativeLayout) findViewById(R.id.download_rl);
        mDownloadTv = (TextView) findViewById(R.id.download_tv);
        progressBar = (ProgressBar) findViewById(R.id.download_pb);
        mCancelDownloadIv = (ImageView) findViewById(R.id.cancel_download_iv);
        mCancelDownloadIv.setOnClickListener(v -> cancelDownload());
    }

    /**
     * Only pauses the transfer by message SN; the listener stays registered, so onDownloadPause
     * later sets the same visibility again and a later download() can resume.
     */
    private void cancelDownload() {
        mDownloadIv.setVisibility(View.VISIBLE);
        mDownloadRl.setVisibility(View.GONE);
        CubeEngine.getInstance().getMessageService()
                .pauseMessage(mMessage.getMessageSN());
    }

    @Override
    protected void initData() {
        super.initData();

        mMessage = (CubeMessage) getIntent().getSerializableExtra("message");
        messageEntity = (MessageEntity) getIntent().getSerializableExtra("messageEntity");
        // At least one of the two extras must be present, otherwise mMessage stays null and every
        // following call fails.
        if (mMessage == null){
            mMessage = MessageManager.getInstance().convertTo(messageEntity,false);
        }
        // Playback is decided after a fresh database query, so the thumbnail below may load before
        // or after the video state settles.
        playVideo();
        // A local thumbnail file wins over the remote URL; with neither, the player keeps whatever
        // thumbnail it had.
        if (!TextUtils.isEmpty(mMessage.getThumbPath())) {
            Glide.with(mContext)
                    .load(mMessage.getThumbPath())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.chat_image_selector_bg)
                    .error(R.drawable.default_img_failed)
                    .centerCrop()
                    .into(mVideo.thumbImageView);
        } else {
            if (!TextUtils.isEmpty(mMessage.getThumbUrl())) {
                Glide.with(mContext)
                        .load(mMessage.getThumbUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.chat_image_selector_bg)
                        .error(R.drawable.default_img_failed)
                        .centerCrop()
                        .into(mVideo.thumbImageView);
            }
        }

        mMoreIv.setOnClickListener(this);
    }

    /**
     * Re-reads the message so the file path reflects any download finished since the caller built
     * its copy. Errors are swallowed, leaving the download button in its layout default state.
     */
    private void playVideo() {
        MessageManager.getInstance().queryMessage(mMessage.getMessageSN())
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<CubeMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CubeMessage cubeMessage) {
                        // Replaces the intent copy, so later code (download, save, forward) sees
                        // the stored path and flags.
                        mMessage = cubeMessage;
                        if (!TextUtils.isEmpty(mMessage.getFilePath())){
                            File file = new File(mMessage.getFilePath());
                            // A recorded path whose file was deleted is treated like no path:
                            // small files download automatically, larger ones wait for the user to
                            // tap download.
                            if (file.exists()){
                                mDownloadIv.setVisibility(View.GONE);
                                VideoFilePreviewActivity.this.play();
                            } else {
                                if (mMessage.isFileLess2M()) {
                                    download();
                                    mDownloadIv.setVisibility(View.GONE);
                                } else {
                                    mDownloadIv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (mMessage.isFileLess2M()) {
                                download();
                                mDownloadIv.setVisibility(View.GONE);
                            } else {
                                mDownloadIv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Mode 2 is passed straight to the player; performing the start button click begins playback
     * as if the user had tapped it.
     */
    private void play() {
        mVideo.setUp(mMessage.getFilePath(), 2);
        mVideo.startButton.performClick();
    }

    /**
     * Nothing happens if storage permission is refused; the download button keeps its current
     * visibility.
     */
    private void download() {
        RxPermissionUtil.requestStoragePermission((Activity) mContext)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The listener is keyed by message SN and TAG so onDestroy can remove
                            // exactly this one; registering it before downloadMessage means the
                            // start callback is not missed.
                            MessageHandle.getInstance().addDownloadListener(mMessage.getMessageSN(),TAG,new FileMessageDownloadListener(){
                                @Override
                                public void onDownloading(FileMessage message, long processed, long total) {
                                    String downSize = FileUtil.formatFileSize(mContext, processed);
                                    String totalSize = FileUtil.formatFileSize(mContext, total);
                                    mDownloadTv.setText("下载中...(" + downSize + "/" + totalSize + ")");
                                    // Percent is computed in long before the cast, e.g. 3 MB of 12
                                    // MB gives 3145728*100/12582912 = 25. A total of 0 would
                                    // divide by zero.
                                    int size = (int) (processed * 100 / total);
                                    progressBar.setProgress(size);
                                }

                                @Override
                                public void onDownloadStart(FileMessage message) {
                                    long totalSize = message.getFileSize();
                                    progressBar.setProgress(0);
                                    mDownloadIv.setVisibility(View.GONE);
                                    mDownloadRl.setVisibility(View.VISIBLE);
                                    mDownloadTv.setText("下载中...(" + FileSizeUtil.formetFileSize(message.getProcessed()) + "/" + FileSizeUtil.formetFileSize(totalSize) + ")");
                                }

                                @Override
                                public void onDownloadCompleted(FileMessage message) {
                                    mVideo.setVisibility(View.VISIBLE);
                                    mDownloadIv.setVisibility(View.GONE);
                                    mDownloadRl.setVisibility(View.GONE);
                                    // Stores the finished file's path so play() and the save
                                    // option in showDialog use the local copy.
                                    mMessage.setFilePath(message.getFile().getAbsolutePath());
                                    play();
                                }

                                @Override
                                public void onDownloadFailed(FileMessage message) {
                                    mDownloadIv.setVisibility(View.VISIBLE);
                                    mDownloadRl.setVisibility(View.GONE);
                                }

                                @Override
                                public void onDownloadPause(FileMessage message) {
                                    mDownloadIv.setVisibility(View.VISIBLE);
                                    mDownloadRl.setVisibility(View.GONE);
                                }
                            });
                            MessageManager.downloadMessage(mMessage.getMessageSN());
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and clears saved progress, so returning to the screen starts the video
        // from the beginning.
        JCVideoPlayer.releaseAllVideos();
        //清除保存的视频播放进度
        JCVideoPlayer.clearSavedProgress(this, null);
    }

    @Override
    public void onBackPressed() {
        // Lets the player leave fullscreen before the activity handles back; the activity then
        // finishes regardless.
        JCVideoPlayer.backPress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removal the handle would keep calling back into views of a destroyed activity.
        MessageHandle.getInstance().removeDownloadListener(mMessage.getMessageSN(),TAG);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.more_iv) {
            showDialog();
        }
    }

    /**
     * The file is resolved when the menu opens, not when an item is tapped, so a download
     * finishing while the menu is open is not picked up.
     */
    private void showDialog() {
        final File file;
        if (!TextUtils.isEmpty(mMessage.getFilePath())) {
            file = new File(mMessage.getFilePath());
        } else  {
            file = null;
        }
        List<String> itemStrings = new ArrayList<>();
        itemStrings.add(mContext.getString(R.string.send_friend));
        itemStrings.add(mContext.getString(R.string.save_phone));
        final BottomPopupDialog dialog = new BottomPopupDialog(mContext, itemStrings);
        dialog.showCancelBtn(true);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnItemClickListener((_dialog, _position) -> {
            // Item order matches itemStrings: 0 forwards, 1 saves.
            if (_position == 0) {
                ForwardActivity.start(mContext, mMessage.getMessageSN());
                overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
            } else if (_position == 1) {
                // Saves the local file when it exists, otherwise saves from the remote URL; the
                // toast is shown either way, without waiting for the result.
                if (file != null && file.exists()) {
                    ImageUtil.saveImageToGallery(mContext, file);
                } else {
                    ImageUtil.saveImage(mContext, mMessage.getFileUrl());
                }
                ToastUtil.showToast(mContext, 0, "已保存");
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(_dialog -> {
            if (_dialog != null) {
                _dialog.dismiss();
            }
        });
    }
}
