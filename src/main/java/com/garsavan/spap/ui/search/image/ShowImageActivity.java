/*
 * Shows one image from a search result full-screen in a zoomable PhotoView, with a menu to save it
 * to the gallery or forward it. start packs a SearchItemViewModel into the intent, and initData
 * unpacks it, sets the title and builds the two-item bottom menu. initData then looks the message
 * up by its serial number. If the message already has a local file path, the image loads at once;
 * otherwise this activity registers as a download listener and asks MessageManager to fetch the
 * file. The download callbacks then drive the progress bar and load the finished file. mFile, set
 * by either path, is what the save option checks.
 */
package com.garsavan.spap.ui.search.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;

import cube.service.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//查看图片
public class ShowImageActivity extends BaseActivity implements FileMessageDownloadListener, ICubeToolbar.OnTitleItemClickListener {
    /**
     * Besides logging, TAG is the key this activity registers under with MessageHandle, next to
     * the message serial number.
     */
    private static final String TAG = ShowImageActivity.class.getSimpleName();

    /**
     * Comes in through the intent; its messageSn keys both the repository lookup and the forward
     * action.
     */
    private SearchItemViewModel mSearchItemViewModel;
    private PhotoView mPicPv;
    private ProgressBar mProgressBar;
    /**
     * Opened both by the toolbar's right button and by long-pressing the image; it is only created
     * in initData, so both handlers depend on initData having run first.
     */
    private BottomPopupDialog mBottomPopupDialog;
    private List<String> bottomDialogContents;

    private CubeMessage mCubeMessage;
    /**
     * Local image file; it stays null until the stored path is known or a download completes, and
     * the save option refuses to act while it is null or missing on disk.
     */
    private File mFile;

    /**
     * Extras are nested: the view model goes into a Bundle under "searchItemViewModel", and that
     * Bundle is stored under "bundle"; getArg reads the same two keys, so they must change
     * together.
     */
    public static void start(Context context, SearchItemViewModel searchItemViewModel) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchItemViewModel", searchItemViewModel);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void onDownloadStart(FileMessage message) {
        // Combines the processed and total sizes into an int for the progress bar, then reveals
        // the bar, which onDownloadCompleted hides again.
        int progress = (int) (Double.longBitsToDouble(message.getProcessed())
                / Double.longBitsToDouble(message.getFileSize()) * 100);
        LogUtil.i("onDownloading==" + progress);
        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloading(FileMessage message, long downloadSize, long fileSize) {
        int progress = (int) (Double.longBitsToDouble(downloadSize) / Double.longBitsToDouble(fileSize) * 100);
        LogUtil.i("onDownloading==" + progress);
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onDownloadCompleted(FileMessage message) {
        mProgressBar.setVisibility(View.GONE);
        // Recording the file here is what lets the save-to-gallery option work after a download
        // rather than reporting a missing image.
        mFile = message.getFile();
        GlideUtil.loadImage(message.getFile(), SpapApplication.getContext(), mPicPv, R.drawable.chat_image_selector_bg);
    }

    @Override
    public void onDownloadFailed(FileMessage message) {
    }

    @Override
    public void onDownloadPause(FileMessage message) {
    }

    @Override
    public void onTitleItemClick(View view) {
        // Back closes the screen; the right icon opens the same menu as a long press on the image.
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.right) {
            mBottomPopupDialog.show();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen talks to the repository and the message managers directly.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setRightVisible(true);
        options.setRightIcon(R.drawable.selector_more_btn);
        options.setBackVisible(true);
        // A blank placeholder title, replaced by the search item's title in initData when the view
        // model is present.
        options.setTitle(" ");
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackText(getResources().getString(R.string.back_text));
        options.setBackTextColor(R.color.selector_back_text);
        super.setToolBar(options);
        getToolBar().setOnTitleItemClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPicPv = (PhotoView) findViewById(R.id.pic_photo_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPicPv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mBottomPopupDialog.show();
                // Returning false leaves the long click unconsumed after the menu is shown.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getArg();
        if (mSearchItemViewModel != null) {
            getToolBar().setTitle(mSearchItemViewModel.title);
        }

        //初始化底部弹窗
        bottomDialogContents = new ArrayList<>();
        bottomDialogContents.add(getString(R.string.save_to_mobile_photo));
        bottomDialogContents.add(getString(R.string.send_to_friend));
        mBottomPopupDialog = new BottomPopupDialog(this, bottomDialogContents);
        mBottomPopupDialog.setCancelable(true);
        mBottomPopupDialog.showCancelBtn(true);
        mBottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions follow the order items were added to bottomDialogContents: 0 is save,
                // 1 is send.
                if (position == 0) {//保存到手机相册
                    if (mFile == null || !mFile.exists()) {
                        ToastUtil.showToast(mContext, 0, "图片不存在");
                        return;
                    }

                    ImageUtil.saveImageToGallery(mContext, mFile);
                    ToastUtil.showToast(mContext, 0, "已保存到相册");

                } else if (position == 1) {//发送给朋友
                    // Forwarding needs only the serial number, not mFile, so it does not wait for
                    // the image to be downloaded.
                    ForwardActivity.start(mContext, mSearchItemViewModel.messageSn);
                    overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                }
            }
        });

        // The lookup result arrives in onNext, which updates views, sets mFile or starts a
        // download, and may finish the activity.
        CubeMessageRepository.getInstance().queryMessageBySN(mSearchItemViewModel.messageSn)
                .compose(RxSchedulers.<CubeMessage>io_main())
                .subscribe(new OnNextSubscriber<CubeMessage>() {
                    @Override
                    public void onNext(CubeMessage cubeMessage) {
                        mCubeMessage = cubeMessage;
                        // With no stored message there is nothing to show, so the screen closes
                        // after a failure toast.
                        if (cubeMessage == null) {
                            ToastUtil.showToast(mContext, 0, "图片加载失败");
                            finish();
                            return;
                        }
                        // A non-empty stored path counts as already downloaded; the image loads
                        // straight from that path and no listener is registered.
                        if (!StringUtil.isEmpty(cubeMessage.getFilePath())) {
                            mFile = new File(cubeMessage.getFilePath());
                            GlideUtil.loadImage(cubeMessage.getFilePath(), ShowImageActivity.this, mPicPv, R.drawable.chat_image_selector_bg);
                        } else {
                            // The listener is registered before the download is requested, so
                            // callbacks fired as soon as the download starts still reach this
                            // activity.
                            MessageHandle.getInstance().addDownloadListener(mCubeMessage.getMessageSN(), TAG, ShowImageActivity.this);
                            boolean result = MessageManager.downloadMessage(mCubeMessage.getMessageSN());
                            // When downloadMessage returns false, the screen closes with the same
                            // failure toast as a missing message.
                            if (!result) {
                                ToastUtil.showToast(mContext, 0, "图片加载失败");
                                finish();
                            }
                        }
                    }
                });
    }

    private void getArg() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Reads back the view model that start stored under the nested keys.
        mSearchItemViewModel = (SearchItemViewModel) bundle.getSerializable("searchItemViewModel");
    }
}
