/*
 * Renders one chat file message as either an image/video card or a generic file card, and keeps
 * that card in step with the message's upload or download. bindView sizes and fills whichever
 * layout the file-name extension selects, sets its status widgets from the message's transfer
 * state, and then registers transfer listeners with MessageHandle, keyed by serial number and TAG.
 * The listeners redraw the same widgets on each event and replace mData.mMessage through
 * syncMessage, so later binds and clicks read the newest state. onDestroy removes the listeners.
 * Item clicks open a preview screen chosen by transfer state and file type; on the history screen
 * the message is first fetched again.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ClickUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.FileMessageUploadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.p2p.HistoryMessageActivity;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.ui.preview.file.DownFilePreviewActivity;
import com.garsavan.cubeware.ui.preview.file.ImageFilePreviewActivity;
import com.garsavan.cubeware.ui.preview.file.SendFilePreviewActivity;
import com.garsavan.cubeware.ui.preview.file.VideoFilePreviewActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.CircularProgressView;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.service.message.FileMessage;
import cube.service.message.HistoryMessage;
import cube.service.message.MessageEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 接收,上传文件消息的viewholder
 */
public class MsgViewHolderFile extends BaseMsgViewHolder {
    /**
     * Owner key passed with the message serial number to MessageHandle when listeners are added
     * and removed; the add and remove calls must use the same value or onDestroy will not find the
     * listeners.
     */
    private static final String TAG = "MsgViewHolderFile";

    //文件消息父布局
    private FrameLayout mChatRoot;
    //文件icon
    private ImageView mFileIcon;
    //文件后缀名
    private TextView mFileIconTv;
    //文件名
    private TextView mFileName;
    //文件大小
    private TextView mFileSize;
    //消息状态
    private TextView mFileStatusTv;
    //进度条
    private CircularProgressView mProgressBar;
    //发送失败
    private ImageView mFileUploadFailIv;
    //图片或视频父布局
    private RelativeLayout mImageOrVideoRv;
    //图片界面
    private ImageView mImageOrVideoIv;
    //播放按钮
    private ImageView mVideoPalyIv;
    //文件名称
    private TextView mImageOrVideoNameTv;
    //文件大小
    private TextView mImageOrVideoSizeTv;
    //消息状态
    private TextView mImageOrVideoStatusLabel;
    //进度条
    private CircularProgressView mImageOrVideoProgressBar;
    //下载按钮
    private ImageView mImageOrVideoDownloadIv;
    //上传失败
    private ImageView mImageOrVideoFailIv;
    //文件父布局
    private RelativeLayout mFileRv;

    /**
     * Display size of the thumbnail, computed in setImageOrVideoData from the message's image
     * width and height; it is set only for image and video messages and sizes both the outer frame
     * and the image view.
     */
    protected ImageUtil.ImageSize mImageSize;

    /**
     * All state is passed to the base holder; views are looked up later in initView and filled in
     * bindView.
     */
    public MsgViewHolderFile(ChatMessageAdapter adapter, BaseRecyclerViewHolder parent, CubeMessageViewModel data, int position, Map<String, CubeMessage> map) {
        super(adapter, parent, data, position, map);
    }

    /**
     * Drawable selector handed to the base class for this holder's background; bindView then
     * paints the content container itself transparent, so the card's own layout supplies the
     * visible look.
     */
    @Override
    protected int rightBackground() {
        return R.drawable.selector_chat_send_bg_white;
    }

    /**
     * The layout holds both the image/video sub-layout and the file sub-layout; bindView makes
     * only one of them visible.
     */
    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_file;
    }

    /**
     * Looks up the views of both sub-layouts whichever one will be shown, so every listener class
     * can touch any field without null checks.
     */
    @Override
    protected void initView() {
        mChatRoot = (FrameLayout) findViewById(R.id.item_message_file_detail_layout);
        mImageOrVideoRv = (RelativeLayout) findViewById(R.id.image_or_video_rv);
        mImageOrVideoIv = (ImageView) findViewById(R.id.image_or_video_iv);
        mVideoPalyIv = (ImageView) findViewById(R.id.video_play_iv);
        mImageOrVideoNameTv = (TextView) findViewById(R.id.file_name_tv);
        mImageOrVideoSizeTv = (TextView) findViewById(R.id.file_size_tv);
        mImageOrVideoStatusLabel = (TextView) findViewById(R.id.image_or_video_status_label);
        mImageOrVideoProgressBar = (CircularProgressView) findViewById(R.id.image_or_video_download_pb);
        mImageOrVideoDownloadIv = (ImageView) findViewById(R.id.image_or_video_download_iv);
        mImageOrVideoFailIv = (ImageView) findViewById(R.id.image_or_video_upload_fail_iv);
        mFileRv = (RelativeLayout) findViewById(R.id.file_rv);
        mFileIcon = (ImageView) findViewById(R.id.chat_file_icon_iv);
        mFileIconTv = (TextView) findViewById(R.id.chat_file_icon_tv);
        mFileName = (TextView) findViewById(R.id.chat_file_name_tv);
        mFileSize = (TextView) findViewById(R.id.chat_file_size_tv);
        mFileStatusTv = (TextView) findViewById(R.id.item_message_file_status_label);
        mProgressBar = (CircularProgressView) findViewById(R.id.chat_file_download_pb);
        mFileUploadFailIv = (ImageView) findViewById(R.id.chat_file_upload_fail_iv);
    }

    /**
     * The card is filled before initListener runs, so listener callbacks start from the state bind
     * has already drawn.
     */
    @Override
    protected void bindView() {
        mContentContainer.setBackgroundResource(R.color.transparency);
        int type = getFileType();
        // Per getFileType, 0 and 1 are image and video; every other value falls through to the
        // generic file card.
        if (type == 0 || type == 1) {
            setImageOrVideoData(type);
        } else {
            setFileData();
        }
        initListener();
    }

    /**
     * 获取文件类型， 0是图片，1是是视频，否则都是文件
     */
    public int getFileType() {
        // The type comes only from the extension of the message's file name, not from the file
        // content, and it is computed again on every call rather than cached.
        return FileUtil.isImageOrVideo(FileUtil.getFileExtensionName(mData.mMessage.getFileName()));
    }

    /**
     * 判断文件是否为图片或视频
     */
    private boolean isImageOrVideo() {
        // Used when registering listeners to choose between the image/video listener classes and
        // the file listener classes, which update different widgets.
        int type = getFileType();
        return type == 0 || type == 1;
    }

    /**
     * 加载图片/视频消息
     */
    private void setImageOrVideoData(int type) {
        //获取缩略图大小
        mImageSize = ImageUtil.getThumbnailDisplaySize(mContext, mData.mMessage.getImgWidth(), mData.mMessage.getImgHeight());
        //修改宽高
        ViewGroup.LayoutParams parentParams = mChatRoot.getLayoutParams();
        // The same width and height go to the outer frame and to the image view, so the card
        // exactly matches the computed thumbnail size; both params objects are changed in place.
        int width = mImageSize.width;
        int height = mImageSize.height;
        parentParams.width = width;
        parentParams.height = height;
        //动态修改控件大小
        RelativeLayout.LayoutParams imgeParams = (RelativeLayout.LayoutParams) mImageOrVideoIv.getLayoutParams();
        imgeParams.width = width;
        imgeParams.height = height;
        mImageOrVideoRv.setVisibility(View.VISIBLE);
        //是否显示视频播放按钮
        mVideoPalyIv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mImageOrVideoNameTv.setText(mData.mMessage.getFileName());
        //显示文件大小
        mImageOrVideoSizeTv.setText(FileUtil.formatFileSize(mContext, mData.mMessage.getFileSize()));
        //加载缩略图
        String thumbnailUrl = mData.mMessage.getThumbUrl();
        // With no thumbnail URL, the local file path is preferred when that file exists; otherwise
        // the remote file URL is used as the image source.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            //如果缩略图为null，则验证此文件是否存在，存在则直接加载原图
            String filePath = mData.mMessage.getFilePath();
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                filePath = mData.mMessage.getFileUrl();
            }
            // Images load the chosen path or URL directly. Videos instead take a frame from the
            // local file, so a video with no thumbnail and no local file loads nothing and the
            // image view keeps its previous content.
            if (type != 1) {
                displayImage(filePath);
            } else {
                // The filter passes the view model on only when the local file path is non-empty
                // and exists; otherwise the chain completes without emitting and onNext never
                // runs.
                Observable.just(mData)
                        .filter(new Func1<CubeMessageViewModel, Boolean>() {
                            @Override
                            public Boolean call(CubeMessageViewModel cubeMessageViewModel) {
                                String filePath = cubeMessageViewModel.mMessage.getFilePath();
                                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                                    return true;
                                }
                                return false;
                            }
                        })
                        .flatMap(new Func1<CubeMessageViewModel, Observable<byte[]>>() {
                            // Takes a frame with FileUtil.getVideoThumbnail and encodes it as a
                            // PNG at quality 100 into a byte array, which Glide can load in the
                            // same way as a URL.
                            @Override
                            public Observable<byte[]> call(CubeMessageViewModel messageViewModel) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                FileUtil.getVideoThumbnail(mData.mMessage.getFilePath()).compress(Bitmap.CompressFormat.PNG, 100, stream);
                                return Observable.just(stream.toByteArray());
                            }
                        })
                        .compose(RxSchedulers.<byte[]>io_main())
                        .subscribe(new OnNextSubscriber<byte[]>() {
                            @Override
                            public void onNext(byte[] bytes) {
                                // The frame bytes are center-cropped into the view with the same
                                // placeholder and error drawables that displayImage uses.
                                Glide.with(mContext).load(bytes).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.chat_image_selector_bg).error(R.drawable.default_img_failed).centerCrop()
                                        .into(mImageOrVideoIv);
                            }
                        });
            }
        } else {
            displayImage(thumbnailUrl);
        }
        //查看文件的当前下载状态
        mImageOrVideoFailIv.setVisibility(View.GONE);
        // The checks run in order and the first match wins, so a downloading message never reaches
        // the existence check. If no branch matches, the views keep whatever state the recycled
        // holder last had, apart from the fail icon hidden just above.
        if (mData.mMessage.isDownloading()) {//文件下载中
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.VISIBLE);
            // Percentage from getMessageProcess; the size text is replaced by the processed/total
            // text while the transfer runs.
            mImageOrVideoProgressBar.setProgress(getMessageProcess());
            mImageOrVideoSizeTv.setText(getProcessText());
        } else if (mData.mMessage.isReceiveDownloadSuccess()) {//下载完成
            mImageOrVideoStatusLabel.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setText(mContext.getString(R.string.message_received));
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isFileNotActive()) {//文件失效
            mImageOrVideoStatusLabel.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setText("已失效");
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
        } else if (!mData.mMessage.isFileExists()) {//文件不存在
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoDownloadIv.setVisibility(View.VISIBLE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
            // Only a missing file shows the download button, and tapping it starts the
            // permission-then-download flow in downloadFile.
            mImageOrVideoDownloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile();
                }
            });
        } else if (mData.mMessage.isUploading()) {//如果文件存在，上传过程中
            mImageOrVideoProgressBar.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setProgress(getMessageProcess());
            mImageOrVideoSizeTv.setText(getProcessText());
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
        } else if (mData.mMessage.isUploadSuccess()) {
            mImageOrVideoStatusLabel.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setText(mContext.getString(R.string.send_success));
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isUploadPause()) {
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.VISIBLE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isUploadFaild()) {
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.VISIBLE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
        }

        // Bound on every bind but reachable only while the icon is visible.
        // ImageOrVideoDownloadListener.onDownloadFailed later rebinds the same icon to
        // downloadFile, so what it does depends on the last event received.
        mImageOrVideoFailIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //属于重发
                MessageManager.reSendMessage(mData.mMessage);
            }
        });

        // Tapping the progress ring pauses the task by serial number, whether that task is an
        // upload or a download.
        mImageOrVideoProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消正在进行的任务
                MessageManager.pauseMessage(mData.mMessage.getMessageSN());
            }
        });
    }

    /**
     * 加载文件数据
     */
    private void setFileData() {
        // The file name must be non-null here because its length is read below.
        mFileRv.setVisibility(View.VISIBLE);
        //根据文件类型设置背景样式
        FileUtil.setFileBackground(mFileIcon, mFileIconTv, mData.mMessage);
        //设置文件名称
        String name = mData.mMessage.getFileName();
        // Names longer than 18 characters keep their first 12 and last 5 characters. For example,
        // "abcdefghijklmnop.txt" (20 characters) becomes "abcdefghijkl...p.txt", which keeps the
        // extension visible.
        if (name.length() > 18) {
            String before = name.substring(0, 12);
            String after = name.substring(name.length() - 5, name.length());
            name = before + "..." + after;
        }
        mFileName.setText(name);
        //判断是否正在下载
        String size = FileUtil.convertStorage(mData.mMessage.getFileSize());
        // The plain size is written only when no transfer is running; the downloading and
        // uploading branches below write processed/total into the same view instead.
        if (mData.mMessage.getFileMessageStatus() != CubeFileMessageStatus.Downloading.getStatus() && mData.mMessage.getFileMessageStatus() != CubeFileMessageStatus.Uploading.getStatus()) {
            mFileSize.setText(size);
        }
        mFileUploadFailIv.setVisibility(View.GONE);
        // Computed once before the branches and used by both the downloading and the uploading
        // branches.
        String process = getProcessText();
        //查看文件的当前下载状态
        if (mData.mMessage.isDownloading()) {
            mFileStatusTv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(getMessageProcess());
            mFileSize.setText(process);
        } else if (mData.mMessage.isReceiveDownloadSuccess()) {
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(mContext.getString(R.string.message_received));
            mProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isFileNotActive()) {
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText("已失效");
            mProgressBar.setVisibility(View.GONE);
        } else if (!mData.mMessage.isFileExists()) {
            // Unlike the image card there is no download button here; tapping the item sends the
            // message through openFilePreview, which falls through to DownFilePreviewActivity.
            mFileStatusTv.setText(mContext.getString(R.string.not_download));
            mFileStatusTv.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isUploading()) {
            //如果文件存在，上传过程中
            mProgressBar.setVisibility(View.VISIBLE);
            mFileStatusTv.setVisibility(View.GONE);
            mProgressBar.setProgress(getMessageProcess());
            mFileSize.setText(process);
        } else if (mData.mMessage.isUploadSuccess()) {
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(mContext.getString(R.string.send_success));
            mProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isUploadPause()) {
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(mContext.getString(R.string.message_cancel));
            mProgressBar.setVisibility(View.GONE);
        } else if (mData.mMessage.isUploadFaild()) {
            // A failed upload is the only state that shows both the failure label and the retry
            // icon.
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileUploadFailIv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(R.string.send_msg_fail);
            mProgressBar.setVisibility(View.GONE);
        }

        // The retry icon resends the whole message through MessageManager.
        mFileUploadFailIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.reSendMessage(mData.mMessage);
            }
        });
    }

    /**
     * The base handler runs first; ClickUtil then decides whether this click is handled, and a
     * rejected click returns without opening anything.
     */
    @Override
    protected void onItemClick(View v) {
        super.onItemClick(v);
        if (!ClickUtil.isValidClick(v)) {
            return;
        }
        // On the history screen the message is fetched again before preview; everywhere else the
        // bound message is used as it is.
        if (mContext instanceof HistoryMessageActivity) {
            historyMsgClick();
        } else {
            openFilePreview(mData.mMessage);
        }
    }

    /**
     * Queries the history entity's messages asynchronously and previews the first one whose serial
     * number matches the bound message. If nothing matches, or the query fails, nothing happens.
     * The entity must really be a HistoryMessage, or the cast throws.
     */
    private void historyMsgClick() {
        ((HistoryMessage) ((HistoryMessageActivity) mContext).getHistoryMessage().getHistoryMessageEntity()).queryMessages(new CubeCallback<List<MessageEntity>>() {
            @Override
            public void onSucceed(List<MessageEntity> messageEntities) {
                for (MessageEntity messageEntity : messageEntities) {
                    if (mData.mMessage.getMessageSN() == messageEntity.getSerialNumber()) {
                        openFilePreview(MessageManager.getInstance().convertTo(messageEntity, false));
                        break;
                    }
                }
            }

            @Override
            public void onFailed(CubeError error) {
            }
        });
    }

    /**
     * 打开一个文件预览界面
     */
    private void openFilePreview(CubeMessage message) {
        // State checks use the passed message, but the image and video previews receive
        // mData.mMessage, and getFileType also reads mData's file name.
        String path = message.getFilePath();
        //判断文件类型
        int type = getFileType();
        //文件正在上传、上传失败或暂停时打开发送预览界面
        if (message.isUploading() || message.isUploadFaild() || message.isUploadPause()) {
            SendFilePreviewActivity.start(mContext, message);
        }
        //如果文件类型是图片则跳转到图片预览界面
        else if (type == 0) {
            ImageFilePreviewActivity.start(mContext, mData.mMessage);
        } else if (type == 1 && ((!message.isFileExists() && mData.mMessage.isFileLess2M()) || message.isFileExists())) {
            VideoFilePreviewActivity.start(mContext, mData.mMessage);
        } else if (message.isUploadSuccess() || message.isDownloadSuccess()) {
            File file = new File(path);
            if (FileUtil.fileIsDocument(path)) {
                LoadDocumentActivity.start(mContext, file.getName(), path);
            } else {
                FileUtil.openFile(mContext, file);
            }
        } else if (message.isFileNotActive()) {
            //文件已经失效
            ToastUtil.showToast("文件已失效");
        } else {
            // Every remaining case, such as a file that was received but never downloaded, opens
            // the download preview.
            DownFilePreviewActivity.start(mContext, message);
        }
    }

    /**
     * Both removals run even when initListener registered only one listener or none.
     */
    @Override
    public void onDestroy() {
        //移除该文件的监听器
        MessageHandle.getInstance().removeUploadListener(mData.mMessage.getMessageSN(), TAG);
        MessageHandle.getInstance().removeDownloadListener(mData.mMessage.getMessageSN(), TAG);
    }

    /**
     * 获取文件当前上传或者下载的进度
     */
    private float getMessageProcess() {
        // The longs are turned into floats through their string forms before dividing, so the
        // result is a percentage. For example, 512 processed of 2048 gives 25.0. A file size of 0
        // gives NaN or Infinity, because float division does not throw.
        return Float.parseFloat(String.valueOf(mData.mMessage.getProcessedSize())) / Float.parseFloat(String.valueOf(mData.mMessage.getFileSize())) * 100f;
    }

    /**
     * 返回正在上传或者下载的文件的大小文本
     */
    private String getProcessText() {
        // Processed size comes first and total second, joined by a slash; both are formatted by
        // FileUtil.convertStorage.
        String totalProcess = FileUtil.convertStorage(mData.mMessage.getFileSize());
        String currentProcess = FileUtil.convertStorage(mData.mMessage.getProcessedSize());
        return currentProcess + "/" + totalProcess;
    }

    /**
     * 执行文件的下载动作
     */
    private void downloadFile() {
        // mContext must be an Activity for the permission request. A denied permission ends the
        // flow silently.
        RxPermissionUtil.requestStoragePermission((Activity) mContext)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isAgree) {
                        if (isAgree) {//首先判断是否有读取SD卡的权限
                            // The download starts only from the dialog's onFluxProcess callback,
                            // which receives the file size, so nothing is downloaded until that
                            // callback runs.
                            FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.not_wifi_tips), mData.mMessage.getFileSize(), new FluxUtils.OnFluxDialogDismissListener() {
                                @Override
                                public void onFluxProcess() {
                                    MessageManager.downloadMessage(mData.mMessage.getMessageSN());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 初始化上传/下载监听器
     */
    private void initListener() {
        // A sent message tries both listeners, but addUplistener needs the local file and
        // addDownlistener needs it to be missing, so at most one of them is actually registered.
        if (isReceivedMessage()) {
            addDownlistener();
        } else {
            addUplistener();
            addDownlistener();
        }
    }

    /**
     * 文件下载监听
     */
    private void addDownlistener() {
        long fileSN = mData.mMessage.getMessageSN();
        //如果文件存在则不需要添加下载监听器，文件不存在才继续走下面的流程
        if (mData.mMessage.isFileExists()) {
            return;
        }
        // The listener class decides which widget set receives progress: the image/video card or
        // the file card.
        if (isImageOrVideo()) {
            MessageHandle.getInstance().addDownloadListener(fileSN, TAG, new ImageOrVideoDownloadListener());
        } else {
            MessageHandle.getInstance().addDownloadListener(fileSN, TAG, new FileDownloadListener());
        }
    }


    /**
     * 文件上传监听
     */
    private void addUplistener() {
        long fileSN = mData.mMessage.getMessageSN();
        //文件存在才能执行上传动作，否则不需要监听
        if (!mData.mMessage.isFileExists()) {
            return;
        }
        if (isImageOrVideo()) {
            MessageHandle.getInstance().addUploadListener(fileSN, TAG, new ImageOrVideoUploadListener());
        } else {
            MessageHandle.getInstance().addUploadListener(fileSN, TAG, new FileUploadListener());
        }
    }

    /**
     * 加载图片/视频文件缩略图或者原图
     */
    private void displayImage(String url) {
        // gif 设置磁盘缓存策略为源
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        // The url must be non-null. The suffix check ignores case, so ".GIF" also switches to
        // source caching, which keeps the original data rather than only a transformed result.
        if (url.toLowerCase().endsWith(".gif")) {
            diskCacheStrategy = DiskCacheStrategy.SOURCE;
        }
        // Checked after the cache strategy is chosen; when the context is no longer active the
        // load is skipped, since Glide rejects loads for a destroyed activity.
        if (!ActivityManager.isContextActive(mContext)) {
            return;
        }
        Glide.with(mContext)
                .load(url).dontAnimate()
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(R.drawable.chat_image_selector_bg)
                .error(R.drawable.default_img_failed)
                .fitCenter()
                .into(new GlideDrawableImageViewTarget(mImageOrVideoIv) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        // Sets the loaded drawable directly on the view.
                        mImageOrVideoIv.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        mImageOrVideoIv.setTag(R.id.glide_tag_id, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) mImageOrVideoIv.getTag(R.id.glide_tag_id);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });

    }

    /**
     * 同步信息，将最新的信息同步到本地消息里面去
     */
    private void syncMessage(MessageEntity message) {
        // Replaces mData.mMessage with a new object converted from the SDK entity, so progress,
        // bind and click code all read the latest transfer state after each event.
        mData.mMessage = MessageManager.getInstance().convertTo(message, false);
    }

    /**
     * 图片/视频文件上传监听器 需要知道进度，传输错误信息和返回状态和接收到的数据
     */
    class ImageOrVideoUploadListener implements FileMessageUploadListener {

        /**
         * Stores total as the processed value on the SDK message before syncing, so the converted
         * CubeMessage carries that value into later binds and getProcessText calls.
         */
        @Override
        public void onUploading(FileMessage fileMessage, long total, long current) {
            float uploading = Float.parseFloat(String.valueOf(total)) / Float.parseFloat(String.valueOf(current)) * 100f;
            mImageOrVideoProgressBar.setProgress(uploading);
            String totalSize = FileUtil.convertStorage(current);
            String targetSize = FileUtil.convertStorage(total);
            mImageOrVideoSizeTv.setText(targetSize + "/" + totalSize);
            fileMessage.setProcessed(total);
            syncMessage(fileMessage);
        }

        /**
         * The size text is read from mData.mMessage before syncMessage replaces it, so it shows
         * the size held by the previously synced message.
         */
        @Override
        public void onUploadCompleted(FileMessage fileMessage) {
            mImageOrVideoProgressBar.setVisibility(View.GONE);
            mImageOrVideoStatusLabel.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setText(mContext.getString(R.string.send_success));
            mImageOrVideoSizeTv.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
            syncMessage(fileMessage);
        }

        /**
         * Same look as a failed upload at bind time: only the fail icon, whose bound action
         * resends the message.
         */
        @Override
        public void onUploadFailed(FileMessage fileMessage, CubeError cubeError) {
            mImageOrVideoProgressBar.setVisibility(View.GONE);
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.VISIBLE);
            mImageOrVideoSizeTv.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
            syncMessage(fileMessage);
        }

        /**
         * Syncs first and then mirrors the paused branch of setImageOrVideoData, so a pause looks
         * the same live and after a rebind.
         */
        @Override
        public void onUploadPause(FileMessage fileMessage) {
            syncMessage(fileMessage);
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.VISIBLE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
        }

        /**
         * Progress comes from what the message has already processed. For example, a resumed
         * upload with 300 of 1200 bytes done starts the ring at 25%.
         */
        @Override
        public void onUploadStart(FileMessage fileMessage) {
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            long processed = fileMessage.getProcessed();
            long fileSize = fileMessage.getFileSize();
            float progress = Float.parseFloat(String.valueOf(processed)) / Float.parseFloat(String.valueOf(fileSize)) * 100f;
            mImageOrVideoProgressBar.setProgress(progress);
            String totalSize = FileUtil.convertStorage(fileSize);
            String targetSize = FileUtil.convertStorage(processed);
            mImageOrVideoSizeTv.setText(targetSize + "/" + totalSize);
            syncMessage(fileMessage);
        }
    }

    /**
     * 图片/视频文件下载监听器
     */
    class ImageOrVideoDownloadListener implements FileMessageDownloadListener {

        /**
         * Forces the progress ring visible on each tick, because bind may have left the download
         * button showing.
         */
        @Override
        public void onDownloading(FileMessage fileMessage, long total, long current) {
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.VISIBLE);
            float uploading = Float.parseFloat(String.valueOf(total)) / Float.parseFloat(String.valueOf(current)) * 100f;
            mImageOrVideoProgressBar.setProgress(uploading);
            String totalSize = FileUtil.convertStorage(current);
            String targetSize = FileUtil.convertStorage(total);
            mImageOrVideoSizeTv.setText(targetSize + "/" + totalSize);
            syncMessage(fileMessage);
        }

        /**
         * Shows the received label and plain size; the message is synced after the views are
         * updated.
         */
        @Override
        public void onDownloadCompleted(FileMessage fileMessage) {
            mImageOrVideoProgressBar.setVisibility(View.GONE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoStatusLabel.setVisibility(View.VISIBLE);
            mImageOrVideoStatusLabel.setText(mContext.getString(R.string.message_received));
            mImageOrVideoSizeTv.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
            syncMessage(fileMessage);
        }

        /**
         * Rebinds the fail icon from resend to downloadFile, so a later tap retries the download
         * rather than sending the message again.
         */
        @Override
        public void onDownloadFailed(FileMessage fileMessage) {
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.VISIBLE);
            mImageOrVideoFailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile();
                }
            });
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
            syncMessage(fileMessage);
        }

        /**
         * Shows the download button again so the user can restart the download; the fail icon
         * stays hidden.
         */
        @Override
        public void onDownloadPause(FileMessage fileMessage) {
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.GONE);
            mImageOrVideoDownloadIv.setVisibility(View.VISIBLE);
            mImageOrVideoProgressBar.setVisibility(View.GONE);
            syncMessage(fileMessage);
        }

        /**
         * Same progress calculation as onUploadStart: processed divided by file size, times 100.
         */
        @Override
        public void onDownloadStart(FileMessage fileMessage) {
            mImageOrVideoStatusLabel.setVisibility(View.GONE);
            mImageOrVideoDownloadIv.setVisibility(View.GONE);
            mImageOrVideoFailIv.setVisibility(View.GONE);
            mImageOrVideoProgressBar.setVisibility(View.VISIBLE);
            long processed = fileMessage.getProcessed();
            long fileSize = fileMessage.getFileSize();
            float progress = Float.parseFloat(String.valueOf(processed)) / Float.parseFloat(String.valueOf(fileSize)) * 100f;
            mImageOrVideoProgressBar.setProgress(progress);
            String totalSize = FileUtil.convertStorage(fileSize);
            String targetSize = FileUtil.convertStorage(processed);
            mImageOrVideoSizeTv.setText(targetSize + "/" + totalSize);
            syncMessage(fileMessage);
        }
    }

    /**
     * 文件上传监听器 需要知道进度，传输错误信息和返回状态和接收到的数据
     */
    class FileUploadListener implements FileMessageUploadListener {

        /**
         * Besides updating progress, each tick hides the fail icon and status label and shows the
         * ring, so a retry that started from the failed state redraws itself.
         */
        @Override
        public void onUploading(FileMessage fileMessage, long total, long current) {
            fileMessage.setProcessed(total);
            float uploading = Float.parseFloat(String.valueOf(total)) / Float.parseFloat(String.valueOf(current)) * 100f;
            mProgressBar.setProgress(uploading);
            String totalSize = FileUtil.convertStorage(current);
            String targetSize = FileUtil.convertStorage(total);
            mFileSize.setText(targetSize + "/" + totalSize);
            mFileUploadFailIv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mFileStatusTv.setVisibility(View.GONE);
            syncMessage(fileMessage);
        }

        /**
         * Syncs before reading the size, so the size text comes from the newly converted message.
         */
        @Override
        public void onUploadCompleted(FileMessage fileMessage) {
            mProgressBar.setVisibility(View.GONE);
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(mContext.getString(R.string.send_success));
            syncMessage(fileMessage);
            mFileSize.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
        }

        /**
         * Shows both the failure label and the retry icon, matching the failed branch of
         * setFileData.
         */
        @Override
        public void onUploadFailed(FileMessage fileMessage, CubeError cubeError) {
            syncMessage(fileMessage);
            mProgressBar.setVisibility(View.GONE);
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(R.string.send_msg_fail);
            mFileUploadFailIv.setVisibility(View.VISIBLE);
            mFileSize.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
        }

        /**
         * A pause shows the cancelled label and plain size, and hides the retry icon.
         */
        @Override
        public void onUploadPause(FileMessage fileMessage) {
            syncMessage(fileMessage);
            mProgressBar.setVisibility(View.GONE);
            mFileUploadFailIv.setVisibility(View.GONE);
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(R.string.message_cancel);
            mFileSize.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
        }

        /**
         * Syncs before drawing; the ring starts at processed divided by file size, so a resumed
         * upload does not restart from zero.
         */
        @Override
        public void onUploadStart(FileMessage fileMessage) {
            syncMessage(fileMessage);
            mFileUploadFailIv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mFileStatusTv.setVisibility(View.GONE);
            long processed = fileMessage.getProcessed();
            long fileSize = fileMessage.getFileSize();
            float progress = Float.parseFloat(String.valueOf(processed)) / Float.parseFloat(String.valueOf(fileSize)) * 100f;
            mProgressBar.setProgress(progress);
            String totalSize = FileUtil.convertStorage(fileSize);
            String targetSize = FileUtil.convertStorage(processed);
            mFileSize.setText(targetSize + "/" + totalSize);
        }
    }

    /**
     * 文件下载监听器
     */
    class FileDownloadListener implements FileMessageDownloadListener {

        /**
         * Changes no visibility; it relies on onDownloadStart or bind to have shown the ring
         * already.
         */
        @Override
        public void onDownloading(FileMessage fileMessage, long total, long current) {
            float uploading = Float.parseFloat(String.valueOf(total)) / Float.parseFloat(String.valueOf(current)) * 100f;
            String totalSize = FileUtil.convertStorage(current);
            String targetSize = FileUtil.convertStorage(total);
            String person = targetSize + "/" + totalSize;
            mProgressBar.setProgress(uploading);
            mFileSize.setText(person);
            syncMessage(fileMessage);
        }

        @Override
        public void onDownloadCompleted(FileMessage fileMessage) {
            mProgressBar.setVisibility(View.GONE);
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(mContext.getString(R.string.message_received));
            mFileSize.setText(FileUtil.convertStorage(mData.mMessage.getFileSize()));
            syncMessage(fileMessage);
        }

        /**
         * Only a label is shown, with no retry icon; tapping the item later goes through
         * openFilePreview, which falls through to the download preview.
         */
        @Override
        public void onDownloadFailed(FileMessage fileMessage) {
            mProgressBar.setVisibility(View.GONE);
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText(mContext.getString(R.string.download_faild));
            syncMessage(fileMessage);
        }

        /**
         * The size text comes from the event's own FileMessage rather than from mData.
         */
        @Override
        public void onDownloadPause(FileMessage fileMessage) {
            syncMessage(fileMessage);
            mProgressBar.setVisibility(View.GONE);
            mFileStatusTv.setVisibility(View.VISIBLE);
            mFileStatusTv.setText("已取消");
            mFileSize.setText(FileUtil.convertStorage(fileMessage.getFileSize()));
            mFileUploadFailIv.setVisibility(View.GONE);
        }

        /**
         * Hides the status label and shows the ring; the ring then starts from processed divided
         * by file size, as in the other start callbacks.
         */
        @Override
        public void onDownloadStart(FileMessage fileMessage) {
            mFileStatusTv.setVisibility(View.GONE);
            mImageOrVideoSizeTv.setText(getProcessText());
            long processed = fileMessage.getProcessed();
            long fileSize = fileMessage.getFileSize();
            float progress = Float.parseFloat(String.valueOf(processed)) / Float.parseFloat(String.valueOf(fileSize)) * 100f;
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
            String totalSize = FileUtil.convertStorage(fileSize);
            String targetSize = FileUtil.convertStorage(processed);
            mFileSize.setText(targetSize + "/" + totalSize);
            syncMessage(fileMessage);
        }
    }
}
