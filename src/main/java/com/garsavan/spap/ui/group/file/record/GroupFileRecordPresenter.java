/*
 * Reads file records for a group from local storage and syncs them from the server, steering each
 * result to the right view callback. A local read at offset 0 that returns null falls back to a
 * server sync of 30 records. Other offset-0 results go to querySuccess, and later pages go to
 * loadSuccess. A sync shows the refresh indicator, reports its Boolean result to syncSuccess, and
 * hides the indicator on completion or error.
 */
package com.garsavan.spap.ui.group.file.record;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;

public class GroupFileRecordPresenter extends GroupFileRecordContract.Presenter {

    public GroupFileRecordPresenter(Context context, GroupFileRecordContract.View view) {
        super(context, view);
    }

    @Override
    public void queryRecordListFromLocal(String groupId, int index) {
        GroupFileRepository.getInstance().queryRecordList(groupId, index)
                .compose(RxSchedulers.io_main())
                .subscribe(list -> {
                    if (mView != null) {
                        // For example, index 0 with a null list starts a sync, index 0 with a list
                        // goes to querySuccess, and index 30 with any result, null included, goes
                        // to loadSuccess.
                        if (list == null && index == 0) {
                            syncRecordList(groupId, "0", 30);
                        } else if (index > 0) {
                            mView.loadSuccess(list);
                        } else {
                            mView.querySuccess(list);
                        }
                    }
                });
    }

    @Override
    public void syncRecordList(String groupId, String lastId, int size) {
        if (mView != null) {
            mView.showRefreshing();
        }
        super.addSubscribe(GroupFileRepository.getInstance().syncGroupFileRecords(groupId, lastId, size)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            // A null result is reported as a failed sync.
                            mView.syncSuccess(aBoolean == null ? false : aBoolean);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            mView.showTips(message,errorCode);
                            mView.hideRefreshing();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideRefreshing();
                        }
                    }
                }));
    }
}
