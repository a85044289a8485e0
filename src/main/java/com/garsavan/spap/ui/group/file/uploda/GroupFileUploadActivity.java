/*
 * Shows the files a group still has waiting to upload and keeps that list current. The presenter
 * loads the list, and queryUploadListSuccess either hands it to the adapter or shows the empty
 * view. The list is reloaded on start, on reconnect, 200 ms after an upload fails, and after a
 * delete. A recall listener registered with the shared MessageHandle removes rows whose message
 * was recalled; onDestroy unregisters it.
 */
package com.garsavan.spap.ui.group.file.uploda;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.preview.RecalledListener;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import cube.service.message.MessageEntity;

import java.util.List;

public class GroupFileUploadActivity extends BaseActivity<GroupFileUploadPresenter> implements GroupFileUploadContract.View, NetworkStateReceiver.NetworkStateChangedListener {
    private RecyclerView mRecyclerView;
    private ImageView mGoBackIv;
    private LinearLayout mNoDataLl;

    private String mGroupId;
    private List<GroupFileViewModel> mData;
    private GroupFileUploadAdapter mAdapter;
    private RecalledListener mRecalledListener;

    /**
     * Only the "groupId" extra is read back, in getArguments.
     */
    public static void start(Context context, String groupId, String chatId) {
        Intent intent = new Intent(context, GroupFileUploadActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }

    private void getArguments() {
        mGroupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected GroupFileUploadPresenter createPresenter() {
        return new GroupFileUploadPresenter(this,this);
    }
    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();

    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        mGoBackIv = (ImageView) findViewById(R.id.go_back);
        mNoDataLl = (LinearLayout) findViewById(R.id.group_file_upload_nodata);
        mRecyclerView = findViewById(R.id.group_file_upload_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with whatever mData holds here; the loaded list reaches it later
        // through refreshDataList.
        mAdapter = new GroupFileUploadAdapter(R.layout.item_group_file_upload, mData, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryUploadList(mGroupId);

        mRecalledListener = new RecalledListener() {
            @Override
            public void onRecall(MessageEntity messageEntity) {
                // Matches rows to the recalled message by serial number and removes each match by
                // its index.
                List<GroupFileViewModel> dataList = mAdapter.getDataList();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).serialNumber == messageEntity.getSerialNumber()) {
                        mAdapter.removeData(i);
                    }
                }
            }
        };
        // MessageHandle is a process-wide singleton, so this listener must be removed in onDestroy
        // or it keeps this activity reachable.
        MessageHandle.getInstance().addRecalledListener(mRecalledListener);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mGoBackIv.setOnClickListener(v -> finish());
    }

    /**
     * Called from the adapter's delete menu after the message has already been cancelled.
     */
    public void deleteUploadFile(long serialNumber) {
        mPresenter.deleteUploadFile(mGroupId, serialNumber);
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        super.onNetworkStateChanged(connected);
        // Only a reconnect triggers a reload; a lost connection leaves the current rows on screen.
        if (connected) {
            mPresenter.queryUploadList(mGroupId);
        }
    }

    /**
     * 上传失败后重新查询列表
     */
    public void onUploadFailed() {
        // The reload is posted 200 ms later on the activity's handler rather than run inside the
        // adapter's upload-failed callback.
        getHandler().postDelayed(() -> {
            mPresenter.queryUploadList(mGroupId);
            LogUtil.e("====onUploadCompleted=====");
        }, 200);
    }


    @Override
    public void queryUploadListSuccess(List<GroupFileViewModel> data) {
        // The presenter subscribes on an IO scheduler and never switches back, so this can arrive
        // off the main thread; the view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mData = data;
                // A null or empty result leaves the adapter untouched; the list is hidden and the
                // no-data layout shown.
                if (EmptyUtil.isNotEmpty(mData)) {
                    mAdapter.refreshDataList(mData);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataLl.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void deleteUploadFileSuccess() {
        // Reloads from the repository instead of dropping the row locally, and posts the
        // event_upload_file_number bus event.
        mPresenter.queryUploadList(mGroupId);
        RxBus.getInstance().post("event_upload_file_number");
    }

    @Override
    protected void onDestroy() {
        // The listener is only created in initData; clearing the field after removal stops a
        // second removal.
        if (mRecalledListener != null) {
            MessageHandle.getInstance().removeRecalledListener(mRecalledListener);
            mRecalledListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void operationFailed(String method, String errorInfo) {
        // Failures from either presenter call are only logged; nothing is shown to the user.
        LogUtil.e("===operationFailed====="+method+errorInfo);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_file_upload;
    }
}
