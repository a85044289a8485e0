/*
 * Loads and deletes a group's pending uploads through GroupFileRepository and reports the results
 * to the view. Loading takes two steps. First the repository list is fetched on an IO thread. Then
 * the Cube message entities for all its serial numbers are queried in one call and attached to
 * every view model before the view gets the list. Deleting runs on IO, delivers on the main
 * thread, and then notifies both the view and the RxBus.
 */
package com.garsavan.spap.ui.group.file.uploda;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.ui.group.file.GroupFilePresenter;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.service.message.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupFileUploadPresenter extends GroupFileUploadContract.Presenter {

    public GroupFileUploadPresenter(Context context, GroupFileUploadContract.View view) {
        super(context, view);
    }

    @Override
    public void queryUploadList(String groupId) {
        // No observeOn follows, so _onNext runs on the IO thread and the view has to move to the
        // UI thread itself.
        super.addSubscribe(GroupFileRepository.getInstance().queryUploadingList(groupId)
                .subscribeOn(RxSchedulers.io())
                .subscribe(new ApiSubscriber<List<GroupFileViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupFileViewModel> data) {
                        processFileViewModel(data, new GroupFilePresenter.OnProcessListener() {
                            @Override
                            public void onProcessSuccess(List<GroupFileViewModel> viewModels) {
                                // Passes the original list, whose items were filled in place, so
                                // these are the same objects as viewModels.
                                mView.queryUploadListSuccess(data);
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null)
                            mView.operationFailed("查询上传文件列表失败", message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    private void processFileViewModel(List<GroupFileViewModel> viewModels, final GroupFilePresenter.OnProcessListener listener){
        // Null or empty input skips the message query and reports null straight away.
        if (viewModels != null && viewModels.size() > 0) {
            List<Long> serialNumbers = new ArrayList<>();
            for(GroupFileViewModel viewModel : viewModels){
                // The serial numbers are gathered so every message is fetched in a single query.
                serialNumbers.add(viewModel.serialNumber);
            }
            MessageManager.getInstance().queryMessageEntity(serialNumbers, new CubeCallback<List<MessageEntity>>() {
                @Override
                public void onSucceed(List<MessageEntity> messageEntities) {
                    for(GroupFileViewModel viewModel : viewModels){
                        // Each view model receives the whole result list, not just its own entity.
                        viewModel.setMessageEntity(messageEntities);
                    }
                    // If the view is gone by the time the Cube callback returns, the result is
                    // dropped.
                    if(mView != null && listener != null){
                        listener.onProcessSuccess(viewModels);
                    }
                }

                @Override
                public void onFailed(CubeError cubeError) {
                    // On failure only a log is written and the listener is never called, so the
                    // view keeps its previous list.
                    LogUtil.e("zzx查询消息失败：" + cubeError.toString());
                }
            });
        } else {
            if(listener != null){
                listener.onProcessSuccess(null);
            }
        }
    }

    @Override
    public void deleteUploadFile(String groupId, long serialNumber) {
        // io_main runs the delete on IO and delivers onNext on the main thread.
        super.addSubscribe(GroupFileRepository.getInstance().deleteUploadFile(groupId, serialNumber)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        if (mView != null) {
                            mView.deleteUploadFileSuccess();
                            // Posts the same event name as the activity, here with a true payload.
                            RxBus.getInstance().post("event_upload_file_number", true);
                        }

                    }
                })
        );
    }


}
