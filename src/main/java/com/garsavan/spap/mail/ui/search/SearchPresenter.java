/*
 * Runs search and folder queries against the repositories as Rx observables, moves delivery onto
 * the Android main thread, and registers each subscription with BasePresenter through
 * addSubscribe. Message results go to the view together with the keyword that produced them.
 * Folder results are sorted by folderFlags before they are delivered, and folder errors are passed
 * on as a message.
 */
package com.garsavan.spap.mail.ui.search;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.repository.MailFolderRepository;
import com.garsavan.spap.mail.repository.MailMessageRepository;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SearchPresenter extends SearchContract.Presenter {

    public SearchPresenter(Context context, SearchContract.View mView) {
        super(context, mView);
    }

    @Override
    public void queryConditionEmail(final String mailAccount, String folderId, final String
            conditionKey) {
        // conditionKey is final so the callback can send it back with its results. Delivery runs
        // on the main thread because the view updates widgets.
        super.addSubscribe(MailMessageRepository.getInstance().queryConditionMailMessage(mailAccount, folderId, conditionKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<List<MailMessageViewModel>>() {
                    @Override
                    protected void _onNext(List<MailMessageViewModel> result) {
                        mView.queryConditionEmailSucceed(result, conditionKey);
                    }

                    // Errors and completion of a message search reach the view through no
                    // callback.
                    @Override
                    protected void _onError(int code, String message) {
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }

    @Override
    public void queryMailFolderList(final String mailAccount, final boolean isRemote) {
        // Reads only the local folder store, whatever isRemote holds.
        super.addSubscribe(MailFolderRepository.getInstance().queryMailFolderListFromLocal(mailAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<List<MailFolderViewModel>>() {
                    @Override
                    protected void _onNext(List<MailFolderViewModel> result) {
                        LogUtil.i("邮箱文件夹列表：" + result);
                        // A null or empty list, or a detached view, results in nothing being
                        // delivered.
                        if (result == null || result.isEmpty() || mView == null) {
                            return;
                        }

                        //排序
                        Collections.sort(result, new Comparator<MailFolderViewModel>() {
                            // Sorts result in place by folderFlags, largest first. For lhs 2 and
                            // rhs 5, the comparator returns 3, so the folder with 5 comes first.
                            @Override
                            public int compare(MailFolderViewModel lhs, MailFolderViewModel rhs) {
                                //降序
                                return (rhs.folderFlags - lhs.folderFlags);
                            }
                        });

                        //视图
                        mView.queryMailFolderListSucceed(result);
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Reports the error only while a view is attached.
                        if (mView == null) {
                            return;
                        }
                        mView.operationFailed(message);
                        LogUtil.e("查询邮箱文件夹失败");
                    }


                }));
    }
}
