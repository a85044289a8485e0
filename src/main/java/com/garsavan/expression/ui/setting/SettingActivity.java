/*
 * Shows the downloaded sticker packages passed in by start and lets the user delete them one by
 * one. start packs a SettingIntentData under the "data" extra, and initData reads it back into
 * mData and hands that list to the adapter, so mAdapter must already exist from initView. A delete
 * tap on a row comes back through onItemClickListener, which asks the data provider to delete the
 * package by key on an io thread. On the main thread it then removes the package folder, records
 * the id and refreshes the list. When the screen is destroyed, the recorded ids are posted on
 * RxBus under "event_delete_local" so other screens can drop those packages.
 */
package com.garsavan.expression.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.expression.ExpressionUI;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.data.model.SettingIntentData;
import com.garsavan.expression.net.ApiSubscriber;
import com.garsavan.expression.ui.base.ExpressionBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理已下载表情 activity
 */
public class SettingActivity extends ExpressionBaseActivity<SettingPresenter> implements SettingContract.View, SettingAdapter.ItemClickListener {

    private ImageView mBack;
    private RecyclerView mRecyclerView;
    private SettingAdapter mAdapter;
    private List<ExpressionListData.ExpressionData> mData;

    /**
     * Ids of packages deleted while this screen is open, collected one per successful deletion and
     * sent once in onDestroy.
     */
    private List<Long> deletePackage = new ArrayList<>();
    private SettingIntentData mIntentData;

    public static void start(Context context, SettingIntentData data){
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        // The key "data" must match the one read back in getArguments.
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private void getArguments() {
        // Without the extra, both mIntentData and mData stay null.
        if(getIntent().getSerializableExtra("data") != null){
            mIntentData = (SettingIntentData) getIntent().getSerializableExtra("data");
            // mData is the list held by the intent data, so removals below change that same list.
            mData = mIntentData.data;
        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        mBack = (ImageView) findViewById(R.id.setting_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.setting_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getArguments();
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.setting_back){
            finish();
        }
    }

    @Override
    public void onItemClickListener(final int position,final ExpressionListData.ExpressionData item) {

        //删除该表情包 包括的本地文件以及数据
        ExpressionUI.getInstance().getCubeDataProvider().deleteExpressionByKey(String.valueOf(item.packageId))
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // The package folder is filesDir/sticker/<cubeId>/<name>, for example
                        // files/sticker/12/Cats for cube 12 and package name Cats.
                        File delFile = new File(mContext.getFilesDir() + "/" + "sticker"
                                + "/" + mIntentData.cubeId + "/" + item.name);
                        File copyFile = new File(mContext.getFilesDir() + "/" + "sticker"
                                + "/" + mIntentData.cubeId + "/" + item.packageId);//兼容老逻辑包名为id 并删除图片
                        // The name-based folder is used when it exists, otherwise the id-based
                        // folder such as files/sticker/12/305.
                        File file = delFile.exists() ? delFile : copyFile;
                        // listFiles gives null when the path is missing or not a directory. The
                        // images are deleted first because File.delete fails on a non-empty
                        // directory.
                        File[] images = file.listFiles();
                        if (images != null) {
                            for(File f: images){
                                f.delete();
                            }
                        }
                        file.delete(); //删文件
                        deletePackage.add(Long.valueOf(item.packageId));//记录本地删除的表情包id
                        // Removes the clicked item itself, so earlier removals that shift
                        // positions do not matter.
                        mData.remove(item);
                        // The same list is set again so the adapter redraws without the removed
                        // row.
                        mAdapter.setNewData(mData);
                        ToastUtil.showToast("已删除");
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        // On failure only a log line is written; files, mData and deletePackage
                        // stay unchanged.
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Posts only when at least one deletion succeeded, and does so before the base class tears
        // down.
        if(deletePackage != null && deletePackage.size() > 0){
            RxBus.getInstance().post("event_delete_local",deletePackage);
        }
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(mContext,message);
    }
}
