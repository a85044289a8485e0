/*
 * Shows one file found by search, taken from a serialized SearchItemViewModel, and lets the user
 * download it, open it or forward it. initData looks up the message by its SN asynchronously,
 * decides from the local path whether the file exists, and switches the single button between
 * download and open. For a download, the screen registers itself as a listener under the message
 * SN and TAG, swaps the button for a progress row on start, and on completion opens documents in
 * LoadDocumentActivity. The same SN and TAG pair is removed in onDestroy. The toolbar's right icon
 * shows a bottom dialog whose only entry forwards the message.
 */
package com.garsavan.spap.ui.search.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;

import cube.service.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：文件预览界面
 */
public class ShowFileActivity extends BaseActivity implements ICubeToolbar.OnTitleItemClickListener, FileMessageDownloadListener {

    private static final String TAG = "ShowFileActivity";

    private BottomPopupDialog mBottomPopupDialog;
    /**
     * Holds one entry, so onItemClick only acts on position 0.
     */
    private List<String> bottomDialogContents;


    private ImageView mFileIconIv;
    private TextView mFileNameTv;
    private TextView mFileSizeTv;
    private TextView mDecTv;
    private Button mOpenOrDownloadBtn;
    private ProgressBar progressBar;
    private ImageView mCancelFileIv;
    private LinearLayout mProgressLl;

    private SearchItemViewModel mSearchItemViewModel;
    /**
     * Set from the queried message's path or from the finished download; onClick and
     * onDownloadCompleted read its name to tell documents from other files.
     */
    private File mFile;
    /**
     * Chooses the button's action in onClick: true opens mFile, false downloads.
     */
    private boolean isExist = false;
    /**
     * Null until the query in initData delivers, so download and cancel depend on that query
     * having returned.
     */
    private CubeMessage mCubeMessage;

    /**
     * The model goes in a Bundle under "bundle", and getArg reads back the same two keys;
     * putSerializable requires SearchItemViewModel to be Serializable.
     */
    public static void start(Context context, SearchItemViewModel searchItemViewModel) {
        Intent intent = new Intent(context, ShowFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchItemViewModel", searchItemViewModel);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_file;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolbarOptions = new ToolBarOptions();
        toolbarOptions.setRightVisible(true);
        toolbarOptions.setRightIcon(R.drawable.selector_more_btn);

        //左边
        toolbarOptions.setBackVisible(true);
        // Replaced with the file title in initData once the model has been read.
        toolbarOptions.setTitle(" ");
        toolbarOptions.setBackIcon(R.drawable.selector_title_back);
        toolbarOptions.setBackText(getResources().getString(R.string.back_text));
        toolbarOptions.setBackTextColor(R.color.selector_back_text);
        super.setToolBar(toolbarOptions);
        getToolBar().setOnTitleItemClickListener(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the model before the views are bound, so it is already set when initData fills
        // them.
        getArg();
        mFileIconIv = (ImageView) findViewById(R.id.file_icon_iv);
        mFileNameTv = (TextView) findViewById(R.id.file_name_tv);
        mFileSizeTv = (TextView) findViewById(R.id.file_size_tv);
        mDecTv = (TextView) findViewById(R.id.dec_tv);
        mOpenOrDownloadBtn = (Button) findViewById(R.id.open_or_download_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mCancelFileIv = (ImageView) findViewById(R.id.cancel_file_iv);
        mProgressLl = (LinearLayout) findViewById(R.id.progressLl);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mOpenOrDownloadBtn.setOnClickListener(this);
        mCancelFileIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        bottomDialogContents = new ArrayList<>();
        bottomDialogContents.add("发送给好友");
        mBottomPopupDialog = new BottomPopupDialog(this, bottomDialogContents);
        mBottomPopupDialog.setCancelable(true);
        mBottomPopupDialog.showCancelBtn(true);

        //异步查询，一开始按钮不可点击
        mOpenOrDownloadBtn.setEnabled(false);

        //初始界面
        if (mSearchItemViewModel != null) {
            FileUtil.setFileIcon(mFileIconIv, mSearchItemViewModel.title);
            mFileNameTv.setText(mSearchItemViewModel.title);
            mFileSizeTv.setText(FileUtil.formatFileSize(mContext, mSearchItemViewModel.fileSize));
            getToolBar().setTitle(mSearchItemViewModel.title);
        }

        // The button stays disabled until onNext runs, so if the query delivers nothing the user
        // cannot download or open.
        CubeMessageRepository.getInstance().queryMessageBySN(mSearchItemViewModel.messageSn)
                .compose(RxSchedulers.<CubeMessage>io_main())
                .subscribe(new OnNextSubscriber<CubeMessage>() {
                    @Override
                    public void onNext(final CubeMessage cubeMessage) {
                        mCubeMessage = cubeMessage;
                        // mFile is only assigned when the message has a non-empty path; otherwise
                        // it keeps its earlier value, null on a first load, and the download
                        // branch below is taken.
                        if(cubeMessage != null && !StringUtil.isEmpty(cubeMessage.getFilePath())){
                            mFile = new File(cubeMessage.getFilePath());
                        }
                        if (mFile != null && mFile.exists()) {
                            isExist = true;
                            mDecTv.setVisibility(View.VISIBLE);
                            // Documents get the "打开" label here; other existing files get the
                            // open-with-other-app label, as after a download.
                            mOpenOrDownloadBtn.setText(getString(R.string.open_with_other_app));
                            if (FileUtil.fileIsDocument(mFile.getName())) {
                                mOpenOrDownloadBtn.setText("打开");
                            }
                        } else {
                            //文件没有下载的情况
                            mDecTv.setVisibility(View.INVISIBLE);
                            mOpenOrDownloadBtn.setText(getString(R.string.download));

                        }
                        //异步查询后,更新图标
                        FileUtil.setFileIcon(mFileIconIv, mSearchItemViewModel.title);
                        mOpenOrDownloadBtn.setEnabled(true);
                        //如果是文档,且没有下载过,自动下载
                        if(cubeMessage != null && FileUtil.fileIsDocument(cubeMessage.getFileName()) && !isExist){
                            mOpenOrDownloadBtn.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A screen left within the delay starts no download, as it is
                                    // no longer there to hear of it.
                                    if (!isDestroyed()) {
                                        download();
                                    }
                                }
                            }, 1000);
                        }
                    }
                });
    }

    private void getArg() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        mSearchItemViewModel = (SearchItemViewModel) bundle.getSerializable("searchItemViewModel");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_or_download_btn:
                //打开或者下载文档
                if (isExist) {
                    // Documents open in the in-app viewer; any other file is handed to
                    // FileUtil.openFile.
                    if (FileUtil.fileIsDocument(mFile.getName())) {
                        LoadDocumentActivity.start(mContext, mFile.getName(), mFile.getPath());
                    } else {
                        FileUtil.openFile(mContext, mFile);
                    }
                } else {
                    download();
                }
                break;
            case R.id.cancel_file_iv:
                // The running download is paused, as the chat's file screens cancel one, so no
                // completion opens the document; the listener stays for a later tap on download.
                MessageManager.pauseMessage(mCubeMessage.getMessageSN());
                // Puts the screen back in its pre-download state: button visible with the download
                // label, progress row hidden, bar reset to 0.
                mOpenOrDownloadBtn.setText(getString(R.string.download));
                mOpenOrDownloadBtn.setVisibility(View.VISIBLE);
                mProgressLl.setVisibility(View.GONE);
                progressBar.setProgress(0);
                break;
        }
    }

    /**
     * The listener is registered before the download is requested, so the start callback already
     * reaches this screen. It is keyed by SN and TAG, and onDestroy removes that same entry.
     */
    private void download() {
        if (mCubeMessage != null) {
            MessageHandle.getInstance().addDownloadListener(mCubeMessage.getMessageSN(), TAG, ShowFileActivity.this);
            MessageManager.downloadMessage(mCubeMessage.getMessageSN());
        } else {
            ToastUtil.showToast(mContext, Toast.LENGTH_SHORT, "下载失败请稍后再试");
        }
    }


    @Override
    public void onTitleItemClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                mBottomPopupDialog.show();
                // The item listener is attached each time the dialog is shown. The forward screen
                // gets the message SN and slides in from the bottom.
                mBottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {//发送给朋友
                            ForwardActivity.start(mContext, mSearchItemViewModel.messageSn);
                            overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void onDownloading(FileMessage fileMessage, long processed, long total) {
        // processed is taken as bytes done out of total, for example 512 of 2048 gives 25. When
        // total is 0 the double division yields NaN or Infinity, and the int cast maps those to 0
        // or Integer.MAX_VALUE.
        int progress = (int) (((double) (processed)) / ((double) (total)) * 100);
        progressBar.setProgress(progress);
    }

    @Override
    public void onDownloadCompleted(FileMessage fileMessage) {
        // Swaps the progress row back for the button, which gets the open-with-other-app label
        // first; documents are relabelled below.
        mProgressLl.setVisibility(View.GONE);
        mOpenOrDownloadBtn.setVisibility(View.VISIBLE);
        mOpenOrDownloadBtn.setText(getString(R.string.open_with_other_app));

        mDecTv.setVisibility(View.VISIBLE);
        // mFile is first taken from the FileMessage and then rebuilt from the stored path string
        // when that is non-empty; isExist becomes true either way, so the next tap opens instead
        // of downloading.
        mSearchItemViewModel.filePath = fileMessage.getFile().getPath();
        mFile = fileMessage.getFile();
        isExist = true;

        if (!StringUtil.isEmpty(mSearchItemViewModel.filePath)) {
            mFile = new File(mSearchItemViewModel.filePath);
        }
        if (mFile != null && mFile.exists()) {
            isExist = true;
            mDecTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(mSearchItemViewModel.filePath)) {
            mFile = new File(mSearchItemViewModel.filePath);
        }
        if (mFile != null && mFile.exists()) {
            isExist = true;
            mDecTv.setVisibility(View.VISIBLE);
        }
        // Documents get the "打开" label and open at once in LoadDocumentActivity; other files keep
        // the open-with-other-app label and wait for a tap.
        if (FileUtil.fileIsDocument(mFile.getName())) {
            mOpenOrDownloadBtn.setText("打开");
        }
        if (FileUtil.fileIsDocument(mFile.getName())) {
            LoadDocumentActivity.start(mContext, mFile.getName(), mFile.getPath());
        }
    }

    @Override
    public void onDownloadStart(FileMessage fileMessage) {
        // Hides the button so no second download can be requested while the progress row is shown.
        mOpenOrDownloadBtn.setVisibility(View.GONE);
        mProgressLl.setVisibility(View.VISIBLE);
        long progress = fileMessage.getProcessed();
        long fileLength = fileMessage.getFileSize();
        // Begins from bytes already processed, so a resumed download with 1024 of 4096 done starts
        // at 25; a file size of 0 falls into the same NaN or Infinity cast as onDownloading.
        int p = (int) (((double) progress) / ((double) fileLength) * 100);
        progressBar.setProgress(p);
    }

    @Override
    public void onDownloadFailed(FileMessage fileMessage) {
    }

    @Override
    public void onDownloadPause(FileMessage fileMessage) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除下载监听
        if (mCubeMessage != null) {
            MessageHandle.getInstance().removeDownloadListener(mCubeMessage.getMessageSN(), TAG);
        }
    }
}
