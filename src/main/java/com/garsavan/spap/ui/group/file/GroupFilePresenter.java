/*
 * Connects the group file screen to GroupFileRepository, the local group file DAO and
 * MessageManager. Each method starts an Rx request, in most cases switches it onto the io-to-main
 * scheduler pair, registers it with addSubscribe and routes the results to the view. The local
 * page, upload list and keyword search queries all go through processFileViewModel, which attaches
 * message entities and builds fallback file messages before the view receives the list. Delete,
 * rename and create-folder calls show a loading indicator first and hide it on both completion and
 * error, while syncing counts overlapping server syncs.
 */
package com.garsavan.spap.ui.group.file;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.ui.group.file.model.GroupFileMessage;
import com.garsavan.spap.ui.group.file.model.GroupFileUtil;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.service.message.MessageEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class GroupFilePresenter extends GroupFileContract.Presenter {

    public GroupFilePresenter(Context context, GroupFileContract.View view) {
        super(context,view);
    }

    @Override
    public void queryGroupFileFromLocal(String groupId ,String parentId,int pageLoad) {
        // The callbacks are switched to the main thread by this chain, like the other queries.
        super.addSubscribe(GroupFileRepository.getInstance().queryGroupFileList(groupId, parentId, pageLoad)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupFileViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupFileViewModel> t) {
                        // querySuccess is called from inside the MessageManager callback, so it
                        // runs only after the message lookup finishes, not directly in _onNext.
                        processFileViewModel(t, new OnProcessListener() {
                            @Override
                            public void onProcessSuccess(List<GroupFileViewModel> models) {
                                mView.querySuccess(models);
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null)
                            mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Looks up message entities for a list of file models in one MessageManager query, attaches
     * them, fills in missing file messages and then reports the same list instance to the
     * listener.
     */
    private void processFileViewModel(final List<GroupFileViewModel> viewModels, final OnProcessListener listener){
        // A null or empty list skips the message lookup entirely and reports null, not an empty
        // list, so every view callback fed from here must accept null.
        if (viewModels!=null && viewModels.size()>0){
            // Serial numbers are collected in list order, e.g. models with serial numbers 5, 9 and
            // 12 produce a single query for [5, 9, 12] rather than three lookups.
            List<Long> serialNumbers = new ArrayList<>();
            for (GroupFileViewModel groupfile :viewModels){
                serialNumbers.add(groupfile.serialNumber);
            }
            MessageManager.getInstance().queryMessageEntity(serialNumbers, new CubeCallback<List<MessageEntity>>() {
                @Override
                public void onSucceed(List<MessageEntity> messageEntities) {
                    for (GroupFileViewModel groupFileViewModel : viewModels){
                        // Each model receives the whole returned entity list, not just its own
                        // entry; picking the entity that belongs to the model is left to
                        // setMessageEntity.
                        groupFileViewModel.setMessageEntity(messageEntities);
                    }

                    if (listener!=null){
                        // addOverdueMessage runs after the entities are attached, so it only fills
                        // models that still have no fileMessage. When listener is null it is
                        // skipped along with the callback.
                        addOverdueMessage(viewModels);
                        listener.onProcessSuccess(viewModels);
                    }
                }

                @Override
                public void onFailed(CubeError cubeError) {
                    LogUtil.e("zzx查询消息失败："+cubeError.toString());
                    //若消息查询失败的情况下也需要显示界面
                    if (listener!=null){
                        // No entities were attached on this path, so every model without a
                        // fileMessage gets a reconstructed one before the list is reported.
                        addOverdueMessage(viewModels);
                        listener.onProcessSuccess(viewModels);
                    }
                }
            });
        }else {
            if (listener!=null){
                listener.onProcessSuccess(null);
            }
        }
    }

    /**
     * Builds a GroupFileMessage from a model's own file fields for each model whose fileMessage is
     * still null; models that already have one are left untouched.
     */
    private void addOverdueMessage(List<GroupFileViewModel> viewModels){
        for (GroupFileViewModel model :viewModels){
            //若消息为空，则将文件内容重新封装到消息当中并封装到view当中
            if (model.fileMessage == null){
                GroupFileMessage groupFileMessage = new GroupFileMessage();
                groupFileMessage.setFileName(model.fileName);
                groupFileMessage.setProcessed(model.progress);
                groupFileMessage.setUrl(model.url);
                // The serial number is set to -1 rather than copied from the model's serialNumber
                // field.
                groupFileMessage.resetSerialNumber(-1L);
                // setProcessed takes the model's stored progress, while setProcess takes a
                // separate value computed from the url by GroupFileUtil; both are set.
                groupFileMessage.setProcess(GroupFileUtil.getProgress(model.url));
                model.fileMessage = groupFileMessage;

            }
        }
    }

    /**
     * Each path through processFileViewModel that has a non-null listener ends with exactly one
     * call to onProcessSuccess.
     */
    public interface OnProcessListener {
        void onProcessSuccess(List<GroupFileViewModel> models);
    }

    /** Server syncs running (until each ends or is cancelled); the view shows the loading dialog only then. */
    int syncing;

    @Override
    public void syncGroupFile(String groupId, String messageId, String parentId, int pageNo) {
        // The count is raised before subscribing, and the matching decrement is attached with
        // doOnUnsubscribe rather than in the callbacks. Completion, error and cancellation all
        // unsubscribe, so all three lower it on the same path.
        syncing++;
        super.addSubscribe(GroupFileRepository.getInstance().syncGroupFileList(groupId,parentId,messageId,pageNo,true)
                .compose(RxSchedulers.io_main())
                .doOnUnsubscribe(() -> syncing--)
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean t) {
                        if (mView!=null){
                            // A null result is treated as false, so the view always receives a
                            // plain boolean.
                            mView.syncFileSuccess(t == null ? false :t);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Sync errors are logged; loading and refresh indicators are hidden here
                        // as well as in _onCompleted.
                        LogUtil.e("同步群文件失败"+message+code);
                        if (mView!=null){
                            mView.hideLoading();
                            mView.hideRefresh();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView!=null){
                            mView.hideLoading();
                            mView.hideRefresh();
                        }
                    }
                }));

    }

    @Override
    public void queryFolderNameList(String groupId, String parentId) {
        // A plain Subscriber is used instead of ApiSubscriber, so failures are not turned into
        // showTips messages. onError and onCompleted do nothing, and the view hears only about a
        // successful name list.
        super.addSubscribe(GroupFileRepository.getInstance().queryFolderNameList(groupId,parentId)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<String> strings) {
                        if (mView!=null){
                            mView.queryFolderSuccess(strings);
                        }
                    }
                }));

    }

    @Override
    public void deleteGroupFile(String groupId, List<String> fileIds, List<String> folderIds,String parentId) {
        // Loading is shown before the request is built, so it covers the whole round trip. It is
        // hidden in both _onError and _onCompleted.
        if (mView!=null){
            mView.showLoading();
        }
        super.addSubscribe(GroupFileRepository.getInstance().deleteGroupFile(groupId,fileIds,folderIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // The view is told only when the repository emits true.
                        // deleteGroupFileSuccess receives the caller's parentId and true here,
                        // whereas deleteLocalFile passes false.
                        if (mView!=null && aBoolean){
                            mView.deleteGroupFileSuccess(fileIds,parentId,true);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView!=null) {
                            mView.showTips(message, code);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void deleteLocalFile(List<String> fileIds) {
        if (mView!=null){
            mView.showLoading();
        }

        // Only the local group file DAO is involved; it emits a list of GroupFileDBModel that is
        // used to work out the parentId.
        super.addSubscribe(DatabaseFactory.getGroupFileDao().deleteLocalFile(fileIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupFileDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupFileDBModel> models) {
                        // The first returned row's parentId is reported for all fileIds. When the
                        // list is null or empty no success callback is made, though _onCompleted
                        // still hides the loading indicator.
                        if (mView!=null && models!= null && models.size()>0){
                            mView.deleteGroupFileSuccess(fileIds,models.get(0).parentId,false);
                        }

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView!=null) {
                            mView.showTips(message, code);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void queryUploadList(String loginName) {
        // The uploading list for loginName goes through the same processFileViewModel step as
        // folder pages, so uploads without a message entity also get a reconstructed file message.
        super.addSubscribe(GroupFileRepository.getInstance().queryUploadingList(loginName)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupFileViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupFileViewModel> files) {
                        processFileViewModel(files, new OnProcessListener() {
                            @Override
                            public void onProcessSuccess(List<GroupFileViewModel> models) {
                                mView.queryUploadListSuccess(models);
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView!=null)
                            mView.showTips(message,code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void queryGroupFileByKey(String groupId, final String key) {
        super.addSubscribe(GroupFileRepository.getInstance().queryGroupFileByKey(groupId,key)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupFileViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupFileViewModel> viewModels) {
                        processFileViewModel(viewModels, new OnProcessListener() {
                            @Override
                            public void onProcessSuccess(List<GroupFileViewModel> models) {
                                // The results are passed back together with the key they were
                                // searched with.
                                mView.queryGroupFileByKeySuccess(models,key);
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message,code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void updateFolderName(String groupId, String folderId, String name, final int position) {
        if (mView!=null){
            mView.showLoading();
        }
        super.addSubscribe(GroupFileRepository.getInstance().updateGroupFileName(groupId,folderId,name)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean t) {
                        if (mView!=null){
                            if (t ){
                                mView.updateFolderNameSuccess(name,position);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView!=null){
                            mView.hideLoading();
                            mView.showTips(message,code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void addGroupFileDownNum(String groupId, String filded) {
        // No io_main composition is applied here, so these callbacks run on whichever thread the
        // repository Observable emits on. The BaseData result is discarded and only errors reach
        // the view.
        super.addSubscribe(GroupFileRepository.getInstance().addGroupFileDownNum(groupId,filded)
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData t) {

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView!=null){
                            mView.showTips(message,code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void createFolder(String groupId, String parendId, String name) {
        if (mView!=null){
            mView.showLoading();
        }
        // On a true result the view gets createFolderSuccess with no arguments; a false result
        // produces no callback beyond hideLoading.
        super.addSubscribe(GroupFileRepository.getInstance().createGroupFileFolder(groupId,parendId,name)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean t) {
                        if (mView!=null){
                            if (t ){
                                mView.createFolderSuccess();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView!=null){
                            mView.showTips(message,code);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }));
    }


    @Override
    public void syncGroupFileRecycle(String groupId) {
        // The subscription is neither composed with io_main nor passed to addSubscribe, and its
        // ApiSubscriber is built with the application context instead of mContext. Results are
        // ignored and errors are only logged.
        GroupFileRepository.getInstance().syncGroupFileRecycle(groupId,"0",30)
                .subscribe(new ApiSubscriber<Boolean>(SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(Boolean ret) {

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e(message + "code:" + code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

}
