/*
 * Shows a full-screen preview of either a local video file or a chat message's image or video,
 * looked up by its message SN. The static start helpers pack their arguments into a "message_data"
 * bundle; initView reads it back through getArguments, and initData queries the message to show
 * the image or the video thumbnail. Video playback starts from the restart button through
 * downloadAndPlay, which plays a local file or downloads the message file first through a listener
 * keyed by SN and TAG. For a received anonymous message opened for the first time, startSecretTime
 * stores a 30-second limit, sends a read receipt and starts the countdown, and the activity
 * finishes when the countdown ends.
 */
package com.garsavan.cubeware.ui.chat.activity.anonymous;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.manager.secret.SecretTask;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayer;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayerStandard;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.CountdownChronometer;
import com.garsavan.cubeware.widgets.CubeProgressBar;
import com.garsavan.cubeware.widgets.SecretProgress;

import cube.service.CubeEngine;
import cube.service.message.FileMessage;
import cube.service.message.ImageMessage;
import cube.service.message.VideoClipMessage;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

/**
 * 选择图片预览
 */
public class SelectPVPreviewActivity extends CubeBaseActivity {
    private static final String TAG = "SelectPVPreviewActivity";
    /**
     * Null when the activity was started with a file path.
     */
    private String mChatId;
    /**
     * Stays 0 when started with a file path, because Bundle.getLong returns 0 for a missing key;
     * the restart button uses a non-zero value to detect a message start.
     */
    private long mMessageSn;
    private CubeMessageType mMessageType;
    private int mChatType;
    /**
     * Non-null only for the two file path starters; downloadAndPlay checks it first, so it takes
     * precedence over the message SN.
     */
    private String mFilepath;
    private boolean isDownload;

    private PhotoView mImage;
    private JCVideoPlayerStandard mVideo;
    private ProgressWheel mProgressBar;
    private SecretProgress mProgressTime;
    private CountdownChronometer mTipTime;
    private ImageView mVideoBackIv;
    private CubeProgressBar mCubeProgressBar;
    private LinearLayout mCubeProgressBarLl;

    /**
     * Bound in initView; no listener is attached to it here.
     */
    private View mClickView;

    /**
     * Opens the preview for a stored message; FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * non-activity context such as the application context.
     */
    public static void start(Context context, String chatId, int chatType, CubeMessageType messageType, long messageSn, boolean isDownload) {
        Intent intent = new Intent(context, SelectPVPreviewActivity.class);
        // Android requires this flag when startActivity is called from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle data = new Bundle();
        // The keys must match those read back in getArguments; the SN is stored under "chat_sn".
        data.putString("chat_id", chatId);
        data.putLong("chat_sn", messageSn);
        data.putInt("chat_type", chatType);
        data.putSerializable("chat_message_type", messageType);
        data.putBoolean("isDownload", isDownload);
        intent.putExtra("message_data", data);
        context.startActivity(intent);
    }

    /**
     * Opens the preview for a local video file only; no chat fields are set, so mMessageSn reads
     * back as 0.
     */
    public static void start(Context context, String filepath) {
        Intent intent = new Intent(context, SelectPVPreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle data = new Bundle();
        data.putString("filepath", filepath);
        intent.putExtra("message_data", data);
        context.startActivity(intent);
    }

    /**
     * Same as the file path start, but waits for a result with request code 999; the back arrow
     * view and the back key return RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, String filepath) {
        // No NEW_TASK flag here: launching for a result into a new task makes Android deliver a
        // cancelled result at once.
        Intent intent = new Intent(activity, SelectPVPreviewActivity.class);

        Bundle data = new Bundle();
        data.putString("filepath", filepath);
        intent.putExtra("message_data", data);
        activity.startActivityForResult(intent, 999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it acts on the window before the base class runs its
        // own setup.
        ScreenUtil.setNoTitle(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_secret_preview;
    }

    @Override
    protected void initView() {
        // Fills the fields from the intent first; the restart listener and initData both rely on
        // mFilepath and mMessageSn.
        getArguments();
        mImage = findViewById(R.id.secret_image_pv);
        mVideo = (JCVideoPlayerStandard) findViewById(R.id.secret_video_pv);
        mVideoBackIv = findViewById(R.id.secret_video_back_iv);
        mProgressTime = findViewById(R.id.secret_progress_time);
        mTipTime = findViewById(R.id.secret_tip_time);
        mProgressBar = findViewById(R.id.secret_progress_bar);
        // The 30-second total matches the time that every startSecretTime call in this class
        // passes.
        mProgressTime.setProgressColor(Color.parseColor("#FA7479"));
        mProgressTime.setProgressTotalTime(30);
        mCubeProgressBarLl = findViewById(R.id.chat_progress_cover);
        mCubeProgressBar = findViewById(R.id.chat_progress_bar);
        mClickView = findViewById(R.id.click_view);
        //video
        mVideo.thumbImageView.setVisibility(View.VISIBLE);
        mVideo.restartButton.setVisibility(View.VISIBLE);
        mVideo.restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The restart button replays a local file given through a filepath start, or the
                // message video given through a message SN start.
                if (!TextUtils.isEmpty(mFilepath) || mMessageSn != 0) {
                    downloadAndPlay();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tap on the photo closes the preview.
        mImage.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });

        // Closes the preview as soon as the countdown reaches its end, so a secret message
        // disappears once its time is up.
        mTipTime.setOnTimeCompleteListener(new CountdownChronometer.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                finish();
            }
        });

        // The back arrow stops the player through backPress before setting RESULT_OK and
        // finishing.
        mVideoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JCVideoPlayer.backPress();
                setResult(RESULT_OK);
                finish();
            }
        });

        // Hides the back arrow when the player reports true and shows it again when it reports
        // false.
        mVideo.setOnClickListener(new JCVideoPlayerStandard.OnClickListener() {
            @Override
            public void onClickListener(boolean b) {
                if (b) {
                    mVideoBackIv.setVisibility(View.GONE);
                } else {
                    mVideoBackIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getArguments() {
        Intent intent = getIntent();
        // Throws if the activity was started without the "message_data" bundle; every start helper
        // here supplies it.
        Bundle data = intent.getBundleExtra("message_data");
        mChatId = data.getString("chat_id");
        mMessageSn = data.getLong("chat_sn");
        mMessageType = (CubeMessageType) data.getSerializable("chat_message_type");
        mChatType = data.getInt("chat_type");
        // Defaults to false when the key is missing, as in the file path starts.
        isDownload = data.getBoolean("isDownload", false);
        mFilepath = data.getString("filepath");
        LogUtil.i("聊天人：" + mChatId + " ### 消息类型：" + mMessageType + " ### 消息sn：" + mMessageSn);
    }

    @Override
    protected void initData() {
        // The default state is the video player with no spinner, which is what a file path start
        // needs, since it shows no message.
        mImage.setVisibility(View.GONE);
        mVideo.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // Looks up the message by SN; the result is delivered on the main thread, so the views can
        // be changed in the callbacks.
        MessageManager.getInstance()
                .queryMessage(mMessageSn)
                .compose(RxSchedulers.<CubeMessage>io_main())
                .subscribe(new CubeSubscriber<CubeMessage>() {
                    @Override
                    protected void _onNext(CubeMessage cubeMessage) {
                        if (cubeMessage != null) {
                            // Runs before the type check so that a countdown already in progress
                            // is resumed for both images and videos.
                            setSecretTime(cubeMessage);
                            if (cubeMessage.getMessageType().equals(CubeMessageType.Image.getType())) {
                                mImage.setVisibility(View.VISIBLE);
                                mVideo.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(cubeMessage.getFilePath())) {
                                    // The countdown is started only the first time a received
                                    // anonymous image is opened; later openings rely on
                                    // setSecretTime.
                                    if (isShowSecretMessage(cubeMessage)) {
                                        startSecretTime(30, cubeMessage, true);
                                    }
                                    loadImage(cubeMessage.getFilePath());
                                } else {
                                    //注：下载原文件
                                    MessageHandle.getInstance()
                                            .addDownloadListener(cubeMessage.getMessageSN(), TAG, new ImageDownloadListener(cubeMessage));

                                    MessageManager.downloadMessage(cubeMessage.getMessageSN());
                                }

                            } else {
                                // For a video message, only the thumbnail is prepared here;
                                // playback waits for the restart button.
                                mImage.setVisibility(View.GONE);
                                mVideo.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(cubeMessage.getThumbUrl())) {
                                    // Prefers the remote thumbnail URL and otherwise asks Glide
                                    // for a frame of the local video file.
                                    ImageUtil.displayImage(mContext, R.drawable.chat_image_selector_bg, mVideo.thumbImageView, cubeMessage.getThumbUrl());
                                } else {
                                    GlideUtil.loadVideo(Uri.fromFile(new File(cubeMessage.getFilePath())), mContext, mVideo.thumbImageView, R.drawable.chat_image_selector_bg);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // A failed query only hides the spinner; the default video layout stays on
                        // screen.
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 播放视频，必要时先下载
     */
    protected void downloadAndPlay() {
        // A file path start plays the file directly if it exists and does nothing if it is
        // missing.
        if (!TextUtils.isEmpty(mFilepath)) {
            mImage.setVisibility(View.GONE);
            mVideo.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            File file = new File(mFilepath);
            if (file.exists()) {
                loadVideo(file.getAbsolutePath());
            }
        } else {
            // A message start repeats the lookup from initData, and for videos it also plays the
            // file or downloads it first.
            MessageManager.getInstance()
                    .queryMessage(mMessageSn)
                    .compose(RxSchedulers.<CubeMessage>io_main())
                    .subscribe(new CubeSubscriber<CubeMessage>() {
                        @Override
                        protected void _onNext(CubeMessage cubeMessage) {
                            if (cubeMessage != null) {
                                setSecretTime(cubeMessage);
                                if (cubeMessage.getMessageType().equals(CubeMessageType.Image.getType())) {
                                    mImage.setVisibility(View.VISIBLE);
                                    mVideo.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(cubeMessage.getFilePath())) {
                                        if (isShowSecretMessage(cubeMessage)) {
                                            startSecretTime(30, cubeMessage, true);
                                        }
                                        loadImage(cubeMessage.getFilePath());
                                    } else {
                                        //注：下载原文件
                                        MessageHandle.getInstance()
                                                .addDownloadListener(cubeMessage.getMessageSN(), TAG, new ImageDownloadListener(cubeMessage));

                                        MessageManager.downloadMessage(cubeMessage.getMessageSN());
                                    }

                                } else {
                                    mImage.setVisibility(View.GONE);
                                    mVideo.setVisibility(View.VISIBLE);
                                    mProgressBar.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(cubeMessage.getThumbUrl())) {
                                        ImageUtil.displayImage(mContext, R.drawable.chat_image_selector_bg, mVideo.thumbImageView, cubeMessage.getThumbUrl());
                                    } else {
                                        GlideUtil.loadVideo(Uri.fromFile(new File(cubeMessage.getFilePath())), mContext, mVideo.thumbImageView, R.drawable.chat_image_selector_bg);
                                    }
                                    // A local video is played at once and the first-view countdown
                                    // starts; otherwise videoDownload fetches it and plays it on
                                    // completion.
                                    if (!TextUtils.isEmpty(cubeMessage.getFilePath())) {
                                        loadVideo(cubeMessage.getFilePath());
                                        if (isShowSecretMessage(cubeMessage)) {
                                            startSecretTime(30, cubeMessage, true);
                                        }

                                    } else {
                                        videoDownload(cubeMessage);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            mProgressBar.setVisibility(View.GONE);
                            // Unlike initData, a failed lookup here also shows a "load failed"
                            // toast.
                            ToastUtil.showToast(mContext, "加载失败");
                        }
                    });
        }
    }

    /**
     * 视频下载
     */
    private void videoDownload(final CubeMessage cubeMessage) {
        // Shows the download cover; the overridden onDownloadCompleted hides it again before the
        // parent listener plays the file.
        mCubeProgressBarLl.setVisibility(View.VISIBLE);
        MessageHandle.getInstance()
                .addDownloadListener(cubeMessage.getMessageSN(), TAG, new VideoDownloadListener(cubeMessage) {
                    @Override
                    public void onDownloading(FileMessage fileMessage, long finished, long total) {
                        super.onDownloading(fileMessage, finished, total);
                        int progress = (int) (Double.longBitsToDouble(finished) / Double.longBitsToDouble(total) * 100);
                        mCubeProgressBar.setProgress(progress);
                    }

                    @Override
                    public void onDownloadCompleted(FileMessage fileMessage) {
                        // The cover is hidden before super runs, so it is gone even if the parent
                        // listener skips playback because the file is missing.
                        mCubeProgressBarLl.setVisibility(View.GONE);
                        super.onDownloadCompleted(fileMessage);
                    }
                });

        // Triggered only after the listener is registered, for the same reason as the image
        // download.
        MessageManager.downloadMessage(cubeMessage.getMessageSN());
    }

    /**
     * Reacts only to a completed download; start, progress, failure and pause are ignored, so a
     * failed download leaves the spinner showing.
     */
    private class ImageDownloadListener implements FileMessageDownloadListener {
        /**
         * The stored message from the query, used to decide whether a first-view countdown is
         * needed; the callback argument is only the downloaded file message.
         */
        private CubeMessage mMessage;

        public ImageDownloadListener(CubeMessage message) {
            mMessage = message;
        }

        @Override
        public void onDownloadStart(FileMessage message) {
        }

        @Override
        public void onDownloadCompleted(FileMessage message) {
            // Ignores completions whose message is not an ImageMessage or whose file is null or
            // missing.
            if (message instanceof ImageMessage) {
                File file = ((ImageMessage) message).getFile();
                if (file != null && file.exists()) {
                    if (isShowSecretMessage(mMessage)) {
                        startSecretTime(30, mMessage, false);
                    }
                    loadImage(file.getAbsolutePath());
                }
            }
        }

        @Override
        public void onDownloading(FileMessage message, long finished, long total) {
        }

        @Override
        public void onDownloadFailed(FileMessage message) {
        }

        @Override
        public void onDownloadPause(FileMessage message) {
        }
    }

    /**
     * The video counterpart of ImageDownloadListener: on completion it starts the first-view
     * countdown and plays the downloaded file.
     */
    private class VideoDownloadListener implements FileMessageDownloadListener {
        private CubeMessage mMessage;

        public VideoDownloadListener(CubeMessage message) {
            mMessage = message;
        }

        @Override
        public void onDownloadStart(FileMessage message) {
        }

        @Override
        public void onDownloadCompleted(FileMessage message) {
            // Acts only on a VideoClipMessage whose downloaded file exists.
            if (message instanceof VideoClipMessage) {
                File file = ((VideoClipMessage) message).getFile();
                if (file != null && file.exists()) {
                    if (isShowSecretMessage(mMessage)) {
                        startSecretTime(30, mMessage, false);
                    }
                    loadVideo(file.getAbsolutePath());
                }
            }
        }

        @Override
        public void onDownloading(FileMessage message, long finished, long total) {
        }

        @Override
        public void onDownloadFailed(FileMessage message) {
        }

        @Override
        public void onDownloadPause(FileMessage message) {
        }
    }

    /**
     * Hides the spinner once the image display has been requested; if the display call throws, the
     * error is printed and the spinner stays visible.
     */
    private void loadImage(String imgPath) {
        try {
            ImageUtil.displayImage(mContext, R.drawable.chat_image_selector_bg, mImage, imgPath);
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVideo(String videoPath) {
        try {
            // Loads the path into the player, then clicks its start button in code so that
            // playback begins without user input.
            mVideo.setUp(videoPath, 2);
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
            mVideo.startButton.performClick();
        } catch (Exception e) {
            // Setup errors are logged and swallowed, so the screen stays open with the player
            // idle.
            LogUtil.e("loadVideo:" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the player's static back handling after the activity is destroyed, whichever way
        // it was closed.
        JCVideoPlayer.backPress();
    }

    /**
     * Resumes a countdown that is already running for a received anonymous message; for any other
     * message, both timer views are hidden.
     */
    private void setSecretTime(CubeMessage cubeMessage) {
        if (cubeMessage.isReceivedMessage()) {
            long currentTimeMillis = System.currentTimeMillis();
            long invalidTimestamp = cubeMessage.getInvalidTimestamp();
            // Remaining whole seconds, truncated: an invalid timestamp 45,500 ms after now gives
            // 45.
            long secretTime = (invalidTimestamp - currentTimeMillis) / 1000;
            // A zero invalid timestamp or one that has already passed falls through to the else
            // branch and hides the timers.
            if (cubeMessage.isAnonymous() && invalidTimestamp != 0 && secretTime > 0) {
                mTipTime.setVisibility(View.VISIBLE);
                // Only the chronometer is made visible here; the progress view keeps the
                // visibility it already has.
                mTipTime.initTime(secretTime);
                mProgressTime.setProgressTime((int) secretTime);
                mProgressTime.start();
            } else {
                mProgressTime.setVisibility(View.GONE);
                mTipTime.setVisibility(View.GONE);
            }
        } else {
            mProgressTime.setVisibility(View.GONE);
            mTipTime.setVisibility(View.GONE);
        }
    }

    /**
     * 启动定时器
     *
     * @param time           失效时间
     * @param message        消息
     */
    private void startSecretTime(final int time, final CubeMessage message, boolean isUpdateSecret) {
        // Reads the message fresh by SN, stores the anonymous time through the repository and then
        // updates the UI with the returned message.
        CubeMessageRepository.getInstance()
                .queryMessageBySN(message.getMessageSN())
                .flatMap(new Func1<CubeMessage, Observable<CubeMessage>>() {
                    @Override
                    public Observable<CubeMessage> call(CubeMessage cubeMessage) {
                        return CubeMessageRepository.getInstance().updateMessageAnonymousTime(cubeMessage, time);
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<CubeMessage>() {
                    @Override
                    public void onNext(CubeMessage cubeMessage) {
                        // Asks listeners to refresh the recent secret session for this chat, then
                        // reloads all recent sessions.
                        RxBus.getInstance().post("event_refresh_recent_secret_session_single", cubeMessage.getChatId());
                        RecentSessionDataCenter.getInstance().queryAll();

                        // The read receipt is sent only after the anonymous time has been stored.
                        receipt(cubeMessage);
                        // With time 30, the chronometer counts down from 30 and the progress view
                        // is set to 30 out of its total of 30.
                        mTipTime.initTime(time);
                        mTipTime.setVisibility(View.VISIBLE);
                        mProgressTime.setProgressTime(time);
                        mProgressTime.setVisibility(View.VISIBLE);
                        mProgressTime.start();
                        // Created with the same time and the updated message; the new object is
                        // not kept by this activity.
                        new SecretTask(time, cubeMessage);
                    }
                });
    }

    /**
     * 阅读回执
     */
    private void receipt(CubeMessage message) {
        // Only anonymous messages not yet marked as receipted send a receipt, so reopening a
        // receipted message sends nothing.
        if (!message.realmGet$isReceipt() && message.isAnonymous()) {
            // The receipt is sent for the whole chat, identified by chat ID, with this message's
            // timestamp.
            CubeEngine.getInstance().getMessageService().receiptMessages(message.getChatId(), message.getTimestamp());
        }
    }

    /**
     * 是否显示秘密消息
     */
    public boolean isShowSecretMessage(CubeMessage cubeMessage) {
        // True only for a received anonymous message whose anonymous timestamp is still 0, which
        // decides whether a new countdown is started.
        return cubeMessage.isAnonymous() && cubeMessage.isReceivedMessage() && cubeMessage.getAnonymousTimestamp() == 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players when the activity leaves the foreground; playback has to be started
        // again with the restart button.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.clearSavedProgress(this, null);
    }

    @Override
    public void onBackPressed() {
        // Stops the player before the default back handling finishes the activity.
        JCVideoPlayer.backPress();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes without setting a result, unlike the back arrow view
        // and the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here: RESULT_OK is set and the activity finishes without passing
        // the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
