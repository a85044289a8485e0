/*
 * Runs each recycle-bin request as a GroupFileRepository observable composed with io_main, so
 * results are handled on the main thread. Each subscription is registered through addSubscribe.
 * Every callback checks mView for null before using it. Queries are routed by index: a missing
 * first page triggers a server sync, and the sync's result prompts the view to query again.
 * Restore and delete show the loading dialog and report the affected ids back to the view.
 */
package com.garsavan.spap.ui.group.file.recycle;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRegainData;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecycleViewModel;

import java.util.ArrayList;
import java.util.List;

public class GroupFileRecyclePresenter extends GroupFileRecycleContract.Presenter {

    public GroupFileRecyclePresenter(Context context, GroupFileRecycleContract.View view) {
        super(context, view);
    }

    @Override
    public void queryDeleteFileList(String groupId, int index) {
        super.addSubscribe(GroupFileRepository.getInstance()
                .queryGroupFileRecycleList(groupId, index)
                .compose(RxSchedulers.<List<GroupFileRecycleViewModel>>io_main())
                .subscribe(dataList -> {
                    // The view may have gone away before the result arrives; then the result is
                    // dropped.
                    if (mView == null) return;
                    // A null result for page 0 means nothing is stored locally yet. A sync is
                    // started instead of reporting, and syncSuccess then asks for page 0 again.
                    if(dataList == null && index == 0){
                        syncDeleteFileList(groupId,"0",30);
                    }else if (index > 0) {
                        mView.loadSuccess(dataList);
                    } else {
                        mView.querySuccess(dataList);
                    }
                }, throwable -> {
                    // Query errors only stop the spinners; no message is shown.
                    if (mView != null) {
                        mView.hideLoadMore();
                        mView.hideRefreshing();
                    }
                }));
    }

    @Override
    public void syncDeleteFileList(String groupId, String lastDeleteTime, int pageSize) {
        super.addSubscribe(GroupFileRepository.getInstance().syncGroupFileRecycle(groupId, lastDeleteTime, pageSize)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean hasMore) {
                        if (mView != null){
                            // A null hasMore is treated as false.
                            mView.syncSuccess(hasMore == null ? false : hasMore);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            // Sync errors toast the message and stop the pull-to-refresh; the
                            // load-more footer is left alone.
                            mView.showTips(message, code);
                            mView.hideRefreshing();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null){
                            mView.hideLoadMore();
                            mView.hideRefreshing();
                        }
                    }
                }));
    }

    @Override
    public void restoreFile(String groupId, List<String> fileIds) {
        if(mView != null){
            mView.showLoading();
        }
        super.addSubscribe(GroupFileRepository.getInstance()
                .regainRecycleGroupFile(groupId, fileIds)
                .compose(RxSchedulers.<GroupFileRegainData>io_main())
                .subscribe(new ApiSubscriber<GroupFileRegainData>(mContext) {
                    @Override
                    protected void _onNext(GroupFileRegainData regainData) {
                        // Collects the restored ids from the response. restoreSuccess is called
                        // only when the response lists at least one file. Otherwise the list stays
                        // unchanged, and completion hides the loading dialog.
                        List<String> groupFileIds = new ArrayList<String>();
                        if (regainData != null && regainData.files != null && !regainData.files.isEmpty()) {
                            for (GroupFileRegainData.Regain regain : regainData.files) {
                                groupFileIds.add(regain.fileId);
                            }
                            if (mView != null) mView.restoreSuccess(groupFileIds);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.showTips(message, code);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                }));
    }


    @Override
    public void deleteFile(List<String> fileIds) {
        if(mView != null){
            mView.showLoading();
        }
        super.addSubscribe(GroupFileRepository.getInstance()
                .deleteRecycleGroupFile(fileIds)
                .compose(RxSchedulers.<List<String>>io_main())
                .subscribe(new ApiSubscriber<List<String>>(mContext) {

                    @Override
                    protected void _onNext(List<String> deletefileIds) {
                            // A null result is shown as a delete failure. A non-null list, even an
                            // empty one, goes to deleteSuccess, which removes only those ids.
                            if(deletefileIds != null){
                                if(mView != null) mView.deleteSuccess(deletefileIds);
                            } else{
                                if (mView != null) mView.showTips("文件删除失败", 0);
                            }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.showTips(message, code);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                }));
    }
}
