/*
 * Drives the move-file screen for a group: it loads the folder list, moves files between folders,
 * deletes folders from the local database before a move, and creates folders, reporting each
 * outcome to the view. Every repository and database call is passed through
 * RxSchedulers.io_main(), and its subscription is mostly registered through addSubscribe on the
 * base presenter. Each callback checks mView for null, because a result can arrive after the view
 * has gone. Where the loading dialog is shown, both the error and the completion callbacks hide
 * it.
 */
package com.garsavan.spap.ui.group.file.move;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;

import java.util.List;

import rx.Subscriber;

/**
 * 1. 进行文件夹页面展示
 * 2. 删除文件夹
 * 3. 创建(文件夹)
 * 4. 移动(文件)
 */
public class MoveFilePresenter extends MoveFileContract.Presenter {

    public MoveFilePresenter(Context context, MoveFileContract.View view) {
        super(context, view);
    }

    @Override
    public void queryFolder(String groupId, String folderId) {
        // Loads in two phases. The locally stored folder list goes to the view at once, and then a
        // sync request is started from inside that callback so the view is refreshed with the
        // synced list. The loading dialog is shown only when the local list is null or empty, so a
        // cached list stays on screen without a spinner while the sync runs.
        super.addSubscribe(GroupFileRepository.getInstance().queryFolderList(groupId, folderId)
                .compose(RxSchedulers.io_main())
                .subscribe(folders -> {
                    if (mView != null) {
                        mView.querySuccess(folders);
                        if (folders == null || folders.size() == 0) {
                            mView.showLoading();
                        }
                        // The sync is nested inside the null check on mView, so it starts only
                        // while the view exists. Its errors only hide the loading dialog, which
                        // leaves the local list on screen.
                        super.addSubscribe(GroupFileRepository.getInstance().syncFolderList(groupId, folderId)
                                .compose(RxSchedulers.io_main())
                                .subscribe(folder -> {
                                    if (mView != null) {
                                        mView.querySuccess(folder);
                                        mView.hideLoading();
                                    }
                                }, throwable -> {
                                    if (mView != null) {
                                        mView.hideLoading();
                                    }
                                }));
                    }
                }));
    }

    @Override
    public void moveFile(String groupId, String fromId, String toId, List<String> ids) {
        if (mView != null) {
            mView.showLoading();
        }
        // The repository result is a Boolean, and moveSuccess is reported only for true. A false
        // result still reaches _onCompleted, where the loading dialog is hidden with no other
        // feedback.
        super.addSubscribe(GroupFileRepository.getInstance().moveGroupFile(groupId, fromId, toId, ids)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean isSuccess) {
                        if (mView != null) {
                            if (isSuccess) {
                                mView.moveSuccess(fromId, toId);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            mView.showTips(message,errorCode);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void moveGroupFileExists(String groupId, String fromId, String toId, List<String> ids) {
        if (mView != null) {
            mView.showLoading();
        }
        // fromId is not sent to the repository. It is only handed back to the view in moveSuccess,
        // together with toId.
        super.addSubscribe(GroupFileRepository.getInstance().moveGroupFileExists(groupId, toId, ids)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupFileListData>(mContext) {
                    @Override
                    protected void _onNext(GroupFileListData data) {
                        // Any non-null response counts as success, and its contents are not read.
                        if (mView != null && data != null) {
                            mView.moveSuccess(fromId, toId);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            // 目标文件夹中已存在
                            if (errorCode == 11616) {
                                mView.existsError();
                            }
                            // Every error hides the loading dialog, but no tip text is shown here.
                            // Only the already-exists code triggers a view callback.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void deleteFolderFromLocal(String groupId, List<String> fileIds,
                                      List<String> folderIds, String fromId, String toId, List<String> ids) {
        // Deletes the given folder ids for the group from the local database first. Only after
        // that deletion completes does it start the same server move that moveFile performs.
        super.addSubscribe(DatabaseFactory.getGroupFileDao().deleteGroupFolder(groupId, folderIds)
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Started from onCompleted, so the move runs only when the local delete
                        // finished without an error.
                        GroupFileRepository.getInstance().moveGroupFile(groupId, fromId, toId, ids)
                                .compose(RxSchedulers.io_main())
                                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                                    @Override
                                    protected void _onNext(Boolean isSuccess) {
                                        if (mView != null) {
                                            if (isSuccess) {
                                                mView.moveSuccess(fromId, toId);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void _onError(String message, int errorCode) {
                                        if (mView != null) {
                                            mView.showTips(message,errorCode);
                                            mView.hideLoading();
                                        }
                                    }

                                    @Override
                                    protected void _onCompleted() {
                                        if (mView != null) {
                                            mView.hideLoading();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed local delete shows its message as a toast and never starts the
                        // move.
                        ToastUtil.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Loading appears when the delete emits its result, before onCompleted
                        // starts the move, and the move's callbacks hide it.
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }
                }));
    }

    @Override
    public void createFolder(String groupId, String folderName, String currentFolderId) {
        if (mView != null) {
            mView.showLoading();
        }
        // The new folder is created inside currentFolderId. createFolderSuccess fires only on a
        // true result, and the dialog is hidden on error or completion.
        super.addSubscribe(GroupFileRepository.getInstance().createGroupFileFolder(groupId, folderName, currentFolderId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean value) {
                        if (mView != null) {
                            if (value) {
                                mView.createFolderSuccess();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            mView.showTips(message,errorCode);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }
}
