/*
 * Shows one image group file full screen, either from its local copy or, until that exists, as a
 * preview while the original downloads. The model arrives as a serialized GroupFileViewModel and
 * is unpacked in initView, so the fields that initData reads are null before that call. When no
 * local file exists, initData shows the preview, sets the bottom bar from the download state, may
 * start a download on Wi-Fi, and registers a listener whose callbacks drive the progress views and
 * swap in the full image. Leaving through back returns fileId and localPath with RESULT_OK.
 */
package com.garsavan.spap.ui.group.file.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.manager.GroupFileManager;
import com.garsavan.spap.ui.group.file.model.GroupFileUtil;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import cube.service.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群文件详情，图片类型
 */
public class GroupFileDetailsImageActivity extends BaseActivity<GroupFileDetailsPresenter> implements GroupFileDetailsContract.View {
    private static final String TAG = GroupFileDetailsImageActivity.class.getSimpleName();

    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMore;
    private ImageView mCancel;
    private ImageView mThumbnailIv;
    private PhotoView mImageIv;
    private SubsamplingScaleImageView mSubsamplinIv;
    private RelativeLayout mBottomRl;
    private TextView mDownloadingTv;
    private ProgressBar mProgressBar;
    private TextView mOriginalImgTv;
    private LinearLayout mOriginalLl;

    private String mFileSize;

    private GroupFileViewModel mFileViewModel;
    private FileMessage fileMessage;

    /**
     * The context is cast to Activity so the screen can return a result; any other Context type
     * throws ClassCastException. The model is nested in a Bundle stored under "bundle", which
     * getArguments reads back.
     */
    public static void start(Context context, int requestCode, GroupFileViewModel fileViewModel) {
        Intent intent = new Intent(context, GroupFileDetailsImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_file_model", fileViewModel);
        intent.putExtra("bundle", bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * If the "bundle" extra is missing, getBundleExtra returns null and the next line throws
     * NullPointerException.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mFileViewModel = (GroupFileViewModel) bundle.getSerializable("group_file_model");

        // fileMessage keeps the message read here. The listener callbacks store newer messages
        // only on mFileViewModel.fileMessage, so pause and download calls keep using this one's
        // serial number.
        fileMessage = mFileViewModel.fileMessage;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_file_details_img;
    }

    @Override
    protected GroupFileDetailsPresenter createPresenter() {
        return new GroupFileDetailsPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window calls come before super.onCreate, because requestWindowFeature must run
        // before any content view is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before the views are bound, so mFileViewModel and fileMessage are ready when
        // initData runs.
        getArguments();

        mBackIv = (ImageView) findViewById(R.id.go_back);
        mTitleTv = (TextView) findViewById(R.id.details_title_tv);
        mMore = (ImageView) findViewById(R.id.go_more);
        mCancel = (ImageView) findViewById(R.id.cancel_file_iv);
        mImageIv = (PhotoView) findViewById(R.id.details_img_iv);
        mSubsamplinIv = (SubsamplingScaleImageView) findViewById(R.id.subsamplingScaleImageView);

        mBottomRl = (RelativeLayout) findViewById(R.id.details_bottom_rl);
        mDownloadingTv = (TextView) findViewById(R.id.details_downloading_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.details_download_pb);
        mOriginalImgTv = (TextView) findViewById(R.id.original_tv);
        mOriginalLl = (LinearLayout) findViewById(R.id.original_ll);
    }

    @Override
    protected void initData() {
        super.initData();
        String fileName = mFileViewModel.fileName;

        mTitleTv.setText(fileName);
        mFileSize = FileUtil.formatFileSize(this, mFileViewModel.fileSize);
        mOriginalImgTv.setText(String.format(getResources().getString(R.string.original_download_format), mFileSize));

        if (GroupFileUtil.isFileExist(fileMessage)) {  //如果存在且下载完毕则显示本地图片
            mOriginalLl.setVisibility(View.GONE);
            mCancel.setVisibility(View.GONE);
            mBottomRl.setVisibility(View.GONE);

            // 设置gif图片
            if (fileName.endsWith(".gif")) {
                mImageIv.setVisibility(View.VISIBLE);
                mSubsamplinIv.setVisibility(View.GONE);
                ImageUtil.displayImage(mContext, FileUtil.getFileIconId(fileName), mImageIv, GroupFileUtil.getFilePath(fileMessage));
            } else {
                mImageIv.setVisibility(View.GONE);
                mSubsamplinIv.setVisibility(View.VISIBLE);
                mSubsamplinIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                // The subsampling view decodes large images in tiles. It starts from an explicit
                // view state with scale 0, centre (0,0) and no rotation, under the custom minimum
                // scale type.
                mSubsamplinIv.setImage(ImageSource.uri(GroupFileUtil.getFilePath(fileMessage)), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
            }
        } else { //如果没有下载则判断下载状态
            // The preview goes into the PhotoView before the download state is checked, so
            // something is on screen in both branches below.
            loadThumbImage();

            if (GroupFileUtil.isDownloading(fileMessage)) { //正在下载
                mOriginalLl.setVisibility(View.GONE);
                mDownloadingTv.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
            } else { //没有下载
                mOriginalLl.setVisibility(View.VISIBLE);
                mDownloadingTv.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
            }

            //在wifi下自动下载小于2M的文件
            if (NetworkUtil.isWifi(SpapApplication.getContext())) {
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 1.5 MB file on Wi-Fi starts
                // downloading at once, while a 3 MB file waits for the user to tap. The call is
                // made even when isDownloading reported true above.
                if (mFileViewModel.fileSize <= 2 * 1024 * 1024) {
                    GroupFileManager.downloadGroupFile(fileMessage.getSerialNumber(), mFileViewModel.url);
                }
            }

            // The listener is keyed by serial number, url and TAG, and is only registered in this
            // branch, so a file that already exists locally gets no download callbacks.
            setDownloadListener();
        }
    }

    /**
     * 加载缩略图
     */
    private void loadThumbImage() {
        //判断文件是否存在
        File file = GroupFileUtil.getFile(fileMessage);
        // The fallback order is: the local file, with the type icon as placeholder; then the
        // thumbnail URL, with zoom turned off; and last the original URL. The URL loads pass 0 as
        // the placeholder.
        if (com.drasalia.utils.FileUtil.isFileExists(file)) { //如果存在则直接加载文件，否则加载thumbnails
            GlideUtil.loadImage(file, mContext, mImageIv, FileUtil.getFileIconId(mFileViewModel.fileName));
        } else {
            String thumbUrl = fileMessage.getThumbUrl();
            if (!TextUtils.isEmpty(thumbUrl)) {  //加载细略图
                mImageIv.setZoomable(false);
                GlideUtil.loadImage(thumbUrl, mContext, mImageIv, 0);
            } else { //加载原图
                GlideUtil.loadImage(mFileViewModel.url, mContext, mImageIv, 0);
            }
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mOriginalImgTv.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.go_back:

                setResult();
                break;
            case R.id.go_more:
                showDialog();
                break;
            case R.id.original_tv:
                //判断是否是wifi，不是wifi的情况下提示流量
                FluxUtils.showFluxDialog(this, getString(R.string.not_wifi_tips), mFileViewModel.fileSize, new FluxUtils.OnFluxDialogDismissListener() {
                    @Override
                    public void onFluxProcess() {
                        //原图下载
                        GroupFileManager.downloadGroupFile(fileMessage.getSerialNumber(), mFileViewModel.url);
                    }
                });
                break;
            case R.id.cancel_file_iv: //取消下载
                //暂停下载
                GroupFileManager.pauseGroupFile(fileMessage.getSerialNumber(), mFileViewModel.url);
                //取消下载
                cancelDownload();
                break;
            default:
                break;
        }
    }

    /**
     * 取消下载
     */
    private void cancelDownload() {
        // Restores the not-downloaded layout. The downloading text is rewritten with zero bytes so
        // it does not show stale progress the next time it appears. The progress bar value itself
        // is left unchanged.
        mOriginalLl.setVisibility(View.VISIBLE);
        mDownloadingTv.setVisibility(View.GONE);
        mDownloadingTv.setText("正在下载...(00.0KB/" + mFileSize + ")");
        mProgressBar.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        setResult();
    }

    /**
     * This no-argument overload puts fileId and localPath in a Bundle under "data", sets RESULT_OK
     * and finishes. Both the back icon and the system back key lead here.
     */
    private void setResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("fileId", mFileViewModel.fileId);
        bundle.putString("localPath", mFileViewModel.localPath);
        intent.putExtra("data", bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showDialog() {
        List<String> dialogItem = new ArrayList<>();
        // The list has one entry, so onItemClick ignores position and any tap forwards the file.
        dialogItem.add("转发");

        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, dialogItem);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ForwardActivity.start(GroupFileDetailsImageActivity.this, mFileViewModel.serialNumber);
                overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                bottomPopupDialog.dismiss();
            }
        });
    }

    @Override
    public void updateLocalFileSuccess() {
        // Called by the presenter after the repository update succeeds. The posted event carries
        // true so that subscribers elsewhere can reload the group file list.
        RxBus.getInstance().post("event_refresh_group_file_list", true);
    }

    /**
     * 设置文件消息的监听
     */
    private void setDownloadListener() {
        GroupFileManager.addGroupFileDownloadListener(fileMessage.getSerialNumber(), mFileViewModel.url, TAG, new FileMessageDownloadListener() {
            @Override
            public void onDownloading(final FileMessage message, long progress, long totalSize) {
                String downloaded = FileSizeUtil.formetFileSize(progress);

                mDownloadingTv.setText(downloaded + "/" + mFileSize);
                // For example, 524,288 bytes of 2,097,152 gives 0.25 * 100 = 25. If totalSize is 0
                // and progress is 0, the result is NaN, and the int cast turns it into 0.
                mProgressBar.setProgress((int) ((1.0f * progress / totalSize) * 100));

                mFileViewModel.fileMessage = message;
            }

            @Override
            public void onDownloadCompleted(FileMessage message) {
                // The bottom bar is hidden before the isDestroyed check, and only image loading is
                // skipped for a destroyed activity.
                mFileViewModel.fileMessage = message;
                File file = GroupFileUtil.getFile(message);

                mBottomRl.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);

                if (isDestroyed()) {
                    return;
                }
                // 加载原图
                if (file != null && file.exists() && file.getName().contains(".gif")) {
                    mImageIv.setVisibility(View.VISIBLE);
                    mSubsamplinIv.setVisibility(View.GONE);
                    // 设置gif图片
                    GlideUtil.loadImage(file, GroupFileDetailsImageActivity.this, mImageIv, 0);
                } else {
                    mImageIv.setVisibility(View.GONE);
                    mSubsamplinIv.setVisibility(View.VISIBLE);
                    mSubsamplinIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                    mSubsamplinIv.setImage(ImageSource.uri(GroupFileUtil.getFilePath(message)), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                }
            }

            @Override
            public void onDownloadFailed(FileMessage fileMessage) {
                // Failure returns the progress views to the idle state but leaves mOriginalLl as
                // it was.
                mFileViewModel.fileMessage = fileMessage;

                mProgressBar.setProgress(0);
                mDownloadingTv.setVisibility(View.GONE);
                mDownloadingTv.setText("正在下载...(00.0KB/" + mFileSize + ")");
                mProgressBar.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);

                mProgressBar.setProgress(0);
            }

            @Override
            public void onDownloadPause(FileMessage fileMessage) {
                mFileViewModel.fileMessage = fileMessage;
                cancelDownload();
            }

            @Override
            public void onDownloadStart(FileMessage message) {
                // The total is taken from the model's fileSize rather than from a callback
                // argument, so the start percentage uses the size known when the screen opened.
                long progress = GroupFileUtil.getProgress(message);
                long totalSize = mFileViewModel.fileSize;

                String downloaded = FileSizeUtil.formetFileSize(progress);
                mDownloadingTv.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
                mDownloadingTv.setText(downloaded + "/" + mFileSize);
                mProgressBar.setProgress((int) ((1.0f * progress / totalSize) * 100));
                // The download-original row is hidden while a download runs.
                mOriginalLl.setVisibility(View.GONE);

                mFileViewModel.fileMessage = message;
            }
        });
    }

    /**
     * The dialog cannot be closed by Back or an outside touch, so the confirm text is its only way
     * out. The isDestroyed guard keeps it from opening on a finished activity.
     */
    private void showErrorDialog() {
        if (isDestroyed()) {
            return;
        }
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_download_error, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogContentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvFinish = dialogContentView.findViewById(R.id.dialog_confirm_tv);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
