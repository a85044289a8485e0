/*
 * Shows a three-column grid of sticker packages loaded through CenterPresenter, marks which are
 * downloaded or downloading, and lets the user download one. A button press asks the presenter for
 * the package URL, DownloadFileApi fetches the zip, ViewDownloadFileListener hands the file to
 * upZipFile, and the unzip callback records the package locally and re-queries the list. The
 * downloaded and downloading id lists and mLoalData, the list last shown, are shared state that
 * every list refresh copies into the fresh items. Bus events handled in onEventMainThread update
 * that state when downloads finish or packages are deleted, and the settings screen receives only
 * the downloaded subset.
 */
package com.garsavan.expression.ui.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensavio.rx.RxBus;
import com.drasalia.download.DownloadFileApi;
import com.drasalia.utils.SDCardUtil;
import com.drasalia.utils.StringUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.ZipUtil;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.data.model.ExpressionUrlData;
import com.garsavan.expression.data.model.SettingIntentData;
import com.garsavan.expression.ui.base.ExpressionBaseActivity;
import com.garsavan.expression.ui.detail.DetailsActivity;
import com.garsavan.expression.ui.setting.SettingActivity;
import com.garsavan.expression.widget.CustomLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CenterActivity extends ExpressionBaseActivity<CenterPresenter> implements CenterContract.View {
    private ImageView mBack;
    private TextView mSetting;
    private RecyclerView mRecyclerView;

    private CenterAdapter mAdapter;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Unzip destination written by upZipFile and read back later on the UI thread by its success
     * callback; each unzip overwrites it.
     */
    private String mTargetPath;
    /**
     * Ids, as strings, of packages known to be downloaded; seeded from the "group" extra, grown on
     * each download success and rebuilt from scratch on deletion.
     */
    private ArrayList<String> mDownloadPackageId;
    /**
     * Ids reported through "event_downloading"; this class only ever adds to it, and each list
     * refresh uses it to flag items as downloading.
     */
    private ArrayList<String> mDownloadingPackageId;
    /**
     * Adapter position of the item whose download was last requested; -1 means none, which makes
     * both error handlers skip the flag reset.
     */
    private int mCurrentPosition = -1;


    private DownloadFileApi mDownloadFileApi;
    private ViewDownloadFileListener mViewDownloadFileListener;

    private String mToken;
    private String mCubeId;
    /**
     * The list most recently given to the adapter; the error paths and the deletion handler change
     * its items in place and redraw from it.
     */
    private List<ExpressionListData.ExpressionData> mLoalData;
    /**
     * Passed to the settings screen; built only when at least one downloaded id matches the loaded
     * list, otherwise left as it was.
     */
    private SettingIntentData intentData;

    /**
     * All three values travel in one Bundle under the "data" extra; getArguments reads the same
     * keys back, so the names must match on both sides.
     */
    public static void start(Context context, String token, String cubeId, ArrayList<String> group){
        Intent intent = new Intent(context, CenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("cubeId", cubeId);
        bundle.putStringArrayList("group",group);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }


    /**
     * Expects the "data" bundle to be present; it must run before the first query because the
     * query sends mToken.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mToken = bundle.getString("token");
        mCubeId = bundle.getString("cubeId");
        mDownloadPackageId = bundle.getStringArrayList("group");
    }

    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter(this,this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cntre;
    }

    /**
     * Registers handlers for three bus events; each handler acts only when the payload is a List
     * and ignores anything else.
     */
    private void onEventMainThread() {
        mRxManager.on("event_download_success", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof List) {
                    // Element 0 is the package id and element 1 is the local path; the id is
                    // re-posted under "event_refresh_emoji_view".
                    String packageId = (String) ((List) o).get(0);
                    String path = (String) ((List) o).get(1);
                    RxBus.getInstance().post("event_refresh_emoji_view", packageId);

                    if (mDownloadPackageId == null){
                        mDownloadPackageId = new ArrayList<>();
                    }

                    // Only an id not yet recorded is added and inserted locally, so a repeated
                    // success event for the same package does not insert twice.
                    if(!mDownloadPackageId.contains(packageId)){
                        mDownloadPackageId.add(packageId);
                        mPresenter.insertToLocal(path,packageId);
                    }
                    //先刷新设置按钮的状态
                    mPresenter.queryExpressionListData(mToken);
                }
            }
        });

        mRxManager.on("event_downloading", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof List) {
                    // Only element 0, the package id, is read; the contains check keeps each id in
                    // the list once.
                    String packageId = (String) ((List) o).get(0);
                    if (mDownloadingPackageId == null){
                        mDownloadingPackageId = new ArrayList<>();
                    }
                    if (!mDownloadingPackageId.contains(packageId)){
                        mDownloadingPackageId.add(packageId);
                    }
                }
            }
        });

        mRxManager.on("event_delete_local", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof List) {
                    //发送删除事件，刷新导航栏
                    RxBus.getInstance().post("event_delete_local", true);
                    // Here the payload is the list of deleted package ids as Long values.
                    List<Long> packageIds = (List<Long>) o;
                    //获取到删除后，更新自己的包下载集合
                    mDownloadPackageId.clear();
                    //删除状态更新mLoalData
                    for(int j=0;j < mLoalData.size();j++){
                        // For each shown item the inner loop looks for its id among the deleted
                        // ones and clears the download flag on the first match.
                        for (int i = 0; i < packageIds.size(); i++) {
                            if(mLoalData.get(j).packageId == packageIds.get(i)){
                                mLoalData.get(j).download = false;
                                break;
                            }
                        }
                    }
                    //根据更新后的值，得到下载的包列表
                    for (ExpressionListData.ExpressionData listData : mLoalData) {
                        // The downloaded id list, cleared above, is rebuilt from items still
                        // flagged; for example items 5, 7 and 9 downloaded with 7 deleted leaves
                        // "5" and "9".
                        if(listData.download){
                            mDownloadPackageId.add(String.valueOf(listData.packageId));
                        }
                    }
                    //重新查询列表数据
                    mPresenter.queryExpressionListData(mToken);
                }
            }
        });
    }

    /**
     * Bus handlers are registered here, and the adapter is attached before any data arrives.
     */
    @Override
    protected void initView() {
        super.initView();

        initLoadingView();

        onEventMainThread();

        mBack = (ImageView) findViewById(R.id.center_back);
        mSetting = (TextView) findViewById(R.id.center_setting);
        mSetting.setVisibility(View.VISIBLE);
        mRecyclerView = (RecyclerView) findViewById(R.id.cntre_recyclerview);
        // Three columns match CenterAdapter.checkPosition, which hides the divider for positions
        // that are multiples of 3, the first column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CenterAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //下载相关
        mDownloadFileApi = DownloadFileApi.getInstance("emoji/");
    }

    /**
     * getArguments runs first so the query below has the token.
     */
    @Override
    protected void initData() {
        super.initData();
        getArguments();
        mPresenter.queryExpressionListData(mToken);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        // A row tap opens the details screen with the item's current download and downloading
        // flags.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpressionListData.ExpressionData expressionData = mAdapter.getItem(position);
                DetailsActivity.start(mContext, mToken, String.valueOf(expressionData.packageId), mCubeId, expressionData.download,expressionData.downloading);
            }
        });
        // This is the adapter's own button callback, a different listener type from the row tap;
        // it remembers the position for error handling and asks for the download URL, which
        // arrives in expressionPackageUrl.
        mAdapter.setOnItemClickListener(new CenterAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, ExpressionListData.ExpressionData data) {
                mCurrentPosition = position;
                String packageId = String.valueOf(data.packageId);
                mPresenter.queryExpressionUrl(mToken, position, packageId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.center_back) {
            finish();
        } else if (id == R.id.center_setting) {
            // intentData is null when no downloaded package matched, but expressionPackage
            // disables this button in that case.
            SettingActivity.start(this, intentData);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener of the latest download from the shared "emoji/" download instance
        // so its callbacks stop reaching this activity.
        if (mViewDownloadFileListener != null) {
            DownloadFileApi.getInstance("emoji/").unregisterDownloadListener(mViewDownloadFileListener);
        }
        super.onDestroy();

    }

    @Override
    public void expressionPackage(ExpressionListData.Data data) {
        // A null or empty list leaves the grid and mLoalData unchanged.
        if (data.list != null && data.list.size() > 0) {
            //更新数据的下载状态
            if (mDownloadPackageId != null && mDownloadPackageId.size()>0){
                // Items whose id string matches a downloaded id are flagged and collected; with
                // ids "3" and "8" and packages 3, 5 and 8, packages 3 and 8 go to settings and the
                // button is enabled.
                List<ExpressionListData.ExpressionData> downloadData = new ArrayList<>();
                for (ExpressionListData.ExpressionData listData : data.list) {
                    for (int i = 0; i < mDownloadPackageId.size(); i++) {
                        if (String.valueOf(listData.packageId).equals(mDownloadPackageId.get(i))){
                            listData.download = true;
                            downloadData.add(listData);
                        }
                    }
                }
                //并重绘一下设置按钮，并可点击
                intentData = new SettingIntentData(downloadData, mToken, mCubeId);
                mSetting.setEnabled(true);
                mSetting.setTextColor(getResources().getColor(R.color.expression_primary_text));
            }else {
                // With no downloaded ids the settings button is greyed out and cannot be pressed.
                mSetting.setEnabled(false);
                mSetting.setTextColor(getResources().getColor(R.color.assist_text));
            }
            //更新正在下载的数据
            if (mDownloadingPackageId != null && mDownloadingPackageId.size()>0){
                // The break stops the inner search at the first match, since each id appears once
                // in the downloading list.
                for (ExpressionListData.ExpressionData listData : data.list) {
                    for (int i = 0; i < mDownloadingPackageId.size(); i++) {
                        if (String.valueOf(listData.packageId).equals(mDownloadingPackageId.get(i))){
                            listData.downloading= true;
                            break;
                        }
                    }
                }
            }
            //刷新数据
            mAdapter.setNewData(data.list);
            // mLoalData holds the same list the adapter shows, so position-based lookups in the
            // error handlers index the displayed items.
            mLoalData = data.list;
        }
    }

    @Override
    public void expressionPackageUrl(ExpressionUrlData.Data data, int position, String packageId) {
        // A valid URL starts a download with a fresh listener carrying the package id; an invalid
        // one goes through onError, which resets the item's downloading flag.
        if (StringUtil.isUrlValid(data.url)) {
            mViewDownloadFileListener = new ViewDownloadFileListener(data.url, packageId);
            mDownloadFileApi.downloadFile(data.url, data, mViewDownloadFileListener);
        } else {
            onError(getString(R.string.server_excetion));
        }
    }

    @Override
    public void insertToLocalSuccess(String packageId) {
        //刷新聊天界面表情键盘
        RxBus.getInstance().post("event_refresh_emoji_view", packageId);
    }

    /**
     * 解压文件
     */
    private void upZipFile(String path, final String packageId) {
        /**获取解压路径*/
        SDCardUtil.init(this);
        // The target is the package id under the cube's sticker folder; package "12" unzips into
        // that folder's "12" subdirectory.
        File emojiDir = SDCardUtil.createMemoryDir("sticker//" + mCubeId);
        mTargetPath = emojiDir.getPath() + "/" + packageId;

        /**解压文件*/
        try {
            ZipUtil.getInstance().init(new ZipUtil.ZipResult() {
                @Override
                public void zipOnSuccess() {
                    // The success work is posted to the UI thread because it touches the adapter
                    // and the presenter.
                    CenterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //处理解压后的文件
                            mPresenter.insertToLocal(mTargetPath,packageId);
                            // Clears the adapter's single-download lock so another package button
                            // can be pressed.
                            mAdapter.downloadFinish();
                            // The id list is created if missing and the id added once, then the
                            // query refreshes the flags and settings button; the zip is deleted
                            // last, after the query is issued.
                            if (mDownloadPackageId == null || mDownloadPackageId.size() == 0){
                                mDownloadPackageId =  new ArrayList<>();
                            }
                            if (!mDownloadPackageId.contains(packageId)) {
                                mDownloadPackageId.add(packageId);
                            }
                            //先刷新设置按钮的状态
                            mPresenter.queryExpressionListData(mToken);
                            //解压完成后,删除zip文件
                            new File(path).delete();
                        }
                    });
                }

                @Override
                public void zipOnFail() {

                }
            }).unzipFile(path, mTargetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touches outside the loading dialog do not dismiss it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 下载状态监听
     */
    private class ViewDownloadFileListener extends DownloadFileApi.DownloadFileListener {
        /**
         * Carried with the listener so onFinish unzips into the right package folder.
         */
        private String packageId;

        public ViewDownloadFileListener(String uri, String packageId) {
            // The URL goes to the base listener, which is constructed with it.
            super(uri);
            this.packageId = packageId;
        }

        @Override
        public void onStart(float downloadProgressPercent) {

        }

        @Override
        public void onProgress(float downloadProgressPercent) {
            Log.d("download", "onProgress, percent=" + downloadProgressPercent);
        }

        @Override
        public void onError(float downloadProgressPercent) {
            // Shows the error, clears the downloading flag of the item at mCurrentPosition, and
            // redraws the whole list from mLoalData.
            ToastUtil.showToast(mContext, getString(R.string.server_excetion));
            if(mCurrentPosition >= 0 && mLoalData.get(mCurrentPosition) != null) {
                mLoalData.get(mCurrentPosition).downloading = false;
            }
            mAdapter.setNewData(mLoalData);
            Log.d("download", "onError, percent=" + downloadProgressPercent);
        }

        @Override
        public void onFinish(String path) {
            Log.d("download", "onFinish  " + path);
            // The path is the downloaded zip file; unzipping continues the chain toward the local
            // insert.
            upZipFile(path, packageId);
        }
    }


    @Override
    public void onError(String errStr) {
        // Shared by presenter failures and invalid URLs; it undoes the button's "downloading"
        // state for the last requested item before showing the message.
        if(mCurrentPosition >= 0 && mLoalData.get(mCurrentPosition) != null){
            mLoalData.get(mCurrentPosition).downloading = false;
        }
        mAdapter.setNewData(mLoalData);
        ToastUtil.showToast(mContext, errStr);
    }
}
