/*
 * Sends the given file list to GroupFileRepository.updateLocalFile, with scheduling applied
 * through RxSchedulers.io_main. It registers the subscription with addSubscribe and calls the
 * view's updateLocalFileSuccess once a value arrives.
 */
package com.garsavan.spap.ui.group.file.details;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.List;

public class GroupFileDetailsPresenter extends GroupFileDetailsContract.Presenter {

    public GroupFileDetailsPresenter(Context context, GroupFileDetailsContract.View view) {
        super(context, view);
    }


    /**
     * Only _onNext reaches the view, after a null check on mView. Completion and errors are
     * ignored, so on failure the view receives no signal.
     */
    @Override
    public void updateLocalFile(List<GroupFileViewModel> fileList) {
        super.addSubscribe(GroupFileRepository.getInstance().updateLocalFile(fileList)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.updateLocalFileSuccess();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

}
