/*
 * Loads and saves a group notice through GroupManager, running the work on an IO thread and
 * delivering results on the main thread. The query uses queryGroupNoticeFromLocalByIdAndSync and
 * hands each emitted model to the view, without a loading dialog. The update shows loading, hides
 * it in every callback, and on a result tells the view it succeeded, which closes the activity.
 * Both subscriptions go through addSubscribe.
 */
package com.garsavan.spap.ui.group.notice;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.viewmodel.group.GroupNoticeViewModel;
import com.garsavan.spap.manager.GroupManager;

import rx.Subscription;

public class GroupNoticePresenter extends GroupNoticeContract.Presenter {

    public GroupNoticePresenter(Context context, GroupNoticeContract.View view) {
        super(context, view);
    }

    /**
     * 更新群公告
     */
    @Override
    public void updateGroupNotice(String groupId, String content) {
        if (mView != null) {
            mView.showLoading();
        }
        // Empty content is replaced by a fixed placeholder string, so clearing a notice sends that
        // text instead of an empty value.
        if (TextUtils.isEmpty(content)) {
            content = "[空]";
        }
        // Only the group id and content vary here; the other arguments are fixed values.
        Subscription subscription = GroupManager.getInstance().updateGroupInfo(groupId, "", -1, content, null)
                .compose(RxSchedulers.<GroupData>io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(GroupData data) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.updateGroupContentSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 查询群公告
     */
    @Override
    public void queryGroupNotice(String groupId) {
        Subscription subscription = GroupManager.getInstance().queryGroupNoticeFromLocalByIdAndSync(groupId)
                .compose(RxSchedulers.<GroupNoticeViewModel>io_main())
                .subscribe(new ApiSubscriber<GroupNoticeViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupNoticeViewModel groupNoticeViewModel) {
                        mView.queryGroupInfoSuccess(groupNoticeViewModel);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // In the activity, showTips also re-enables the complete button as well as
                        // showing the message.
                        mView.showTips(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
        addSubscribe(subscription);
    }
}
