/*
 * Shows one sticker package, fetched through DetailsPresenter: its title, a cover banner and a
 * four-column grid of thumbnails, with a popup that previews the full image on long press. The
 * download button asks the presenter for the package URL, downloads the file with DownloadFileApi
 * and unzips it under sticker/<cubeId>/<packageId>. It posts "event_downloading" and
 * "event_download_success" on RxBus, each with a list holding the package id and the target path.
 * The isDownloading flag and the button state change together through setLoadingStatus and
 * endDownload. An "event_refresh_emoji_view" carrying this package id marks the package as added.
 */
package com.garsavan.expression.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensavio.rx.RxBus;
import com.drasalia.download.DownloadFileApi;
import com.drasalia.utils.SDCardUtil;
import com.drasalia.utils.StringUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.ZipUtil;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.EmojiDetailsData;
import com.garsavan.expression.data.model.ExpressionUrlData;
import com.garsavan.expression.ui.base.ExpressionBaseActivity;
import com.garsavan.expression.widget.CustomLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DetailsActivity extends ExpressionBaseActivity<DetailsPresenter> implements DetailsContract.View {
    private RecyclerView mRecyclerView;//表情集合
    private DetailsAdapter mAdapter;
    private TextView mTitle;//标题
    private TextView mDownLoad;//下载按钮
    private ImageView mBack;//返回按钮
    private ImageView mCover;//表情面板封面
    /**
     * Null until onQueryEmojiDetails delivers the details; until then onClick ignores taps on the
     * download button.
     */
    private EmojiDetailsData.DataBean mData;
    private DownloadFileApi mDownloadFileApi;
    // DownloadFileApi keeps listeners only as weak references, so the running one is held here.
    private ViewDownloadFileListener mDownloadFileListener;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Passed unchanged to the presenter's URL request.
     */
    private String mToken;
    /**
     * Assigned only in upZipFile, so it stays null until a download reaches the unzip step.
     */
    private String mTargetPath;//对应cubeId目录下的folder
    private String mCubeId;//表情面板id
    private String packageId;//对应具体表情的id
    /**
     * Starts from the intent extra, is set on a download tap and is cleared only by endDownload.
     */
    private boolean isDownloading;//是否正在下载
    /**
     * 长按表情时弹出的PopWindow及其中显示的Gif图
     */
    private PopupWindow mPopWindow;
    private ImageView mGifView;


    /**
     * All five extras are read back by getArguments under the same keys.
     */
    public static void start(Context context, String token, String packageId, String cubeId, boolean isDownload,boolean isDownloading) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("packageId", packageId);
        intent.putExtra("cubeId", cubeId);
        intent.putExtra("isDownload", isDownload);
        intent.putExtra("isDownloading", isDownloading);
        context.startActivity(intent);
    }


    private void getArguments() {
        mToken = getIntent().getStringExtra("token");
        packageId = getIntent().getStringExtra("packageId");
        mCubeId = getIntent().getStringExtra("cubeId");
        // When an extra is missing, both flags default to false, which leaves the button in its
        // downloadable state.
        isDownload = getIntent().getBooleanExtra("isDownload",false);
        isDownloading = getIntent().getBooleanExtra("isDownloading",false);
    }


    /**
     * Whether the package was already added when the screen opened; a download that ends without a
     * successful unzip restores the button to this state.
     */
    private boolean isDownload;

    private void onEventMainThread() {
        // The payload is expected to be a package id String, and anything else is ignored.
        mRxManager.on("event_refresh_emoji_view", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof String) {
                    String id = (String) o;
                    // Only the event id is trimmed; the stored packageId is compared as it is.
                    if (id.trim().equals(packageId)) {
                        mDownLoad.setText(getResources().getString(R.string.added));
                        mDownLoad.setBackgroundResource(R.drawable.shape_btn_added);
                        mDownLoad.setEnabled(false);
                    }
                }
            }
        });

    }


    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter(this, this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_details;
    }


    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // This must run before setLoadingStatus below, which reads the flags taken from the
        // intent.
        getArguments();
        mBack = (ImageView) findViewById(R.id.details_back);
        mTitle = (TextView) findViewById(R.id.details_title);
        mCover = (ImageView) findViewById(R.id.details_cover);
        mDownLoad = (TextView) findViewById(R.id.details_download);
        // This needs mDownLoad, so it has to come after that view is found.
        setLoadingStatus(isDownload,isDownloading);
        mRecyclerView = (RecyclerView) findViewById(R.id.details_recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new DetailsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_gif, null);
        mGifView = (ImageView) popView.findViewById(R.id.pop_gif_img);
        // The popup is 300 by 300 pixels and not focusable, so touches still reach the grid, where
        // the ACTION_UP listeners close it.
        mPopWindow = new PopupWindow(popView, 300, 300, false);
        //下载
        mDownloadFileApi = DownloadFileApi.getInstance("emoji/");
        //事件监听
        onEventMainThread();
    }

    private void setView(EmojiDetailsData.DataBean data) {
        mTitle.setText(data.getName());
        // SOURCE keeps the original downloaded data in the disk cache.
        Glide.with(mContext).load(data.getMobileBanner()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mCover);
        mAdapter.setNewData(data.getList());
    }


    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mDownLoad.setOnClickListener(this);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                EmojiDetailsData.DataBean.ListBean item = mAdapter.getItem(position);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Glide.with(mContext).load(item.getUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGifView);
                // The popup sits 20 pixels left of the pressed cell and one cell height above its
                // top, so it appears over the cell rather than under the finger.
                mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - 20, location[1] - view.getHeight());
                // Each long press installs a listener on the cell. Lifting the finger closes the
                // popup and refreshes the grid, and the listener returns false so normal touch
                // handling goes on.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            mPopWindow.dismiss();
                            mAdapter.notifyDataSetChanged();
                        }
                        return false;
                    }
                });
                return false;
            }
        });
        // Lifting the finger anywhere over the grid also closes the popup.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPopWindow.dismiss();
                }
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // The presenter answers through onQueryEmojiDetails on success or onError on failure.
        mPresenter.getEmojiDetails(packageId);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.details_back) {
            finish();
        } else if (viewId == R.id.details_download) {
            // The download stays inert until the details have loaded or while one is running.
            if (mData == null || isDownloading) {
                return;
            }
            /**
             * 请求下载链接，并通知其他界面正在下载
             */
            showLoading();
            // The answer comes back on the main thread after this handler has finished, so the
            // flag set just below is already true when expressionPackageUrl or onError runs.
            mPresenter.queryExpressionUrl(mToken, packageId, mData.getName());
            // A second tap now returns early at the guard above, until endDownload clears the
            // flag.
            isDownloading = true;
            setLoadingStatus(false, true);
            List<String> path = new ArrayList<>();
            path.add(packageId);
            path.add(mTargetPath);
            // Other screens get a list of the package id and mTargetPath, which is still null if
            // no unzip has run yet.
            RxBus.getInstance().post("event_downloading", path);
        }
    }

    @Override
    public void onQueryEmojiDetails(EmojiDetailsData.DataBean data) {
        // Stored before the view is filled, so download taps are accepted from here on.
        mData = data;
        setView(data);
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void expressionPackageUrl(ExpressionUrlData.Data data, String packageName) {
        // Download only starts for a valid URL; otherwise the button is enabled again.
        String downloadUrl = data.url;
        if (StringUtil.isUrlValid(downloadUrl)) {
            // Each download gets a new listener bound to the current package id, and it replaces
            // the previous one.
            mDownloadFileListener = new ViewDownloadFileListener(downloadUrl, packageId);
            mDownloadFileApi.downloadFile(downloadUrl, data, mDownloadFileListener);
        } else {
            // Without a usable URL, the button goes back to the state it had when the screen
            // opened.
            endDownload(isDownload);
        }
    }

    /**
     * 自定义下载监听，下载完成后解压
     */
    private class ViewDownloadFileListener extends DownloadFileApi.DownloadFileListener {

        /**
         * This holds the package id passed from expressionPackageUrl, and it shadows the
         * activity's packageId field.
         */
        private String packageId;

        public ViewDownloadFileListener(String url, String packageId) {
            super(url);
            this.packageId = packageId;
        }

        @Override
        public void onStart(float contentLength) {
        }

        @Override
        public void onProgress(float percent) {
            Log.d("download","onProgress, percent="+percent);
        }

        @Override
        public void onFinish(String localFilePath) {
            Log.d("download","onFinish  "+localFilePath);
            // upZipFile posts every view change with runOnUiThread, so it does not matter which
            // thread delivers this callback.
            upZipFile(localFilePath, packageId);
        }

        @Override
        public void onError(float percent) {
            // A failed download puts the button back to its opening state and clears the
            // downloading flag.
            runOnUiThread(() -> endDownload(isDownload));
        }
    }

    /**
     * Unzips into sticker/<cubeId>/<packageId>; the packageId argument here is the package id
     * from the listener, and it overwrites the activity field.
     */
    private void upZipFile(String path, String packageId) {
        this.packageId = packageId;
        // SDCardUtil is initialised here, before createMemoryDir is called.
        SDCardUtil.init(this);
        // For example, cubeId "c1" and packageId "p9" give the path of the directory created for
        // "sticker//c1" followed by "/p9".
        mTargetPath = SDCardUtil.createMemoryDir("sticker//" + mCubeId).getPath() + "/" + packageId;
        try {
            ZipUtil.getInstance().init(new ZipUtil.ZipResult() {
                @Override
                public void zipOnSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the button shows added, the zip file is deleted, and
                            // other screens get the package id and the extraction path.
                            endDownload(true);
                            new File(path).delete();//删除压缩包
                            List<String> data = new ArrayList<String>();
                            data.add(packageId);
                            data.add(mTargetPath);
                            RxBus.getInstance().post("event_download_success", data);
                        }
                    });
                }

                @Override
                public void zipOnFail() {
                    // Like the success path, view updates are posted to the main thread.
                    runOnUiThread(() -> endDownload(false));
                }
            }).unzipFile(path,mTargetPath);
        } catch (IOException e) {
            e.printStackTrace();
            // If setting up or running the unzip throws, the button shows the package as not added
            // so the download can be retried.
            runOnUiThread(() -> endDownload(false));
        }
    }

    /** Ends a download: the button shows whether the package is added and can be tapped again. */
    private void endDownload(boolean added) {
        // The flag is cleared before the button changes, so the button and the guard in onClick
        // agree again.
        isDownloading = false;
        setLoadingStatus(added, false);
        hideLoading();
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // The dialog cannot be closed by touching outside it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void showLoading(){
    }

    private void hideLoading() {
    }


    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // An error during a download ends the download and restores the opening state; otherwise
        // it is a details-load error and only the loading state is cleared.
        if (isDownloading) {
            endDownload(isDownload);
        } else {
            hideLoading();
        }
    }

    private void setLoadingStatus(boolean isDownload, boolean isDownloading){
        // Three states: added (disabled), downloading (disabled, with downloading text) and
        // downloadable (enabled); isDownload wins when both flags are true.
        if (isDownload){
            mDownLoad.setBackgroundResource(R.drawable.shape_btn_added);
            mDownLoad.setText(getResources().getString(R.string.added));
            mDownLoad.setEnabled(false);
            mDownLoad.setTextColor(getResources().getColor(R.color.expression_has_add));
        }else {
            if (isDownloading){
                mDownLoad.setBackgroundResource(R.drawable.shape_btn_added);
                mDownLoad.setEnabled(false);
                mDownLoad.setTextColor(getResources().getColor(R.color.expression_has_add));
                mDownLoad.setText(getResources().getString(R.string.downloading));
            }else {
                mDownLoad.setEnabled(true);
                mDownLoad.setTextColor(getResources().getColor(R.color.white));
                mDownLoad.setBackgroundResource(R.drawable.shape_btn_download);
                mDownLoad.setText(getResources().getString(R.string.download));
            }
        }
    }
}
