/*
 * Loads the user's group summaries from the local store through GroupManager and sends them to the
 * GroupContract View.
 */
package com.garsavan.spap.ui.contact.group;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.List;

public class GroupPresenter extends GroupContract.Presenter {

    public GroupPresenter(Context context, GroupContract.View view) {
        super(context, view);
    }


    /**
     * Not debounced and not passed to addSubscribe. Each call makes one local query; the view
     * receives querySuccess on success, or showTips with the error message on failure. Both are
     * skipped if mView is null.
     */
    @Override
    public void queryGroup() {
        //查询群组(角色类型0:成员;1:管理员;2:群主)
        GroupManager.getInstance().queryGroupAbstractListFromLocal()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupViewModel> groupViewModels) {
                        if (mView != null) {
                            mView.querySuccess(groupViewModels);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                        if (mView != null) {
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
