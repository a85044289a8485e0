/*
 * Loads one member's group card for the view from two sources. queryGroupCardInfo reads the stored
 * card and passes it to queryGroupCardSucceed, dropping any error. queryGroupCardInfoAndSync
 * fetches the card from the server and writes it with insertOrUpdate; only when the write reports
 * true is it mapped to a view model for refreshGroupCard. Server errors go to showTip, and both
 * outer subscriptions are registered through addSubscribe.
 */
package com.garsavan.spap.ui.group.card.groupcardhome;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupCardDBModel;
import com.garsavan.spap.data.model.mapper.GroupCardMapper;
import com.garsavan.spap.data.model.viewmodel.group.GroupCardViewModel;
import com.garsavan.spap.manager.GroupCardManager;

import rx.android.schedulers.AndroidSchedulers;

public class GroupCardPresenter extends GroupCardContract.Presenter {

    public GroupCardPresenter(Context mContext, GroupCardContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void queryGroupCardInfo(String groupId, Long userId) {
        // Errors and completion are ignored, so a failed local read leaves the view as it was.
        super.addSubscribe(GroupCardManager.getInstance().queryGroupCardFromLocal(groupId, userId)
                .compose(RxSchedulers.<GroupCardViewModel>io_main())
                .subscribe(new ApiSubscriber<GroupCardViewModel>(mContext) {
                    @Override
                    protected void _onNext(GroupCardViewModel groupMemberViewModel) {
                        mView.queryGroupCardSucceed(groupMemberViewModel);
                    }

                    @Override
                    protected void _onCompleted() {
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    /**
     * 更新本地群名片
     *
     * @param groupId
     * @param userId
     */
    @Override
    public void queryGroupCardInfoAndSync(String groupId, Long userId) {
        super.addSubscribe(GroupCardManager.getInstance().queryGroupCardFromRemote(groupId, userId)
                .compose(RxSchedulers.<GroupCardDBModel>io_main())
                .subscribe(new ApiSubscriber<GroupCardDBModel>(mContext) {
                    @Override
                    protected void _onNext(final GroupCardDBModel groupCardDBModel) {
                        // A null server result skips the database write, and no refresh follows.
                        if (groupCardDBModel != null) {
                            // The write result is observed on the main thread because the success
                            // branch calls into the view.
                            DatabaseFactory.getGroupCardDao().insertOrUpdate(groupCardDBModel)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnNextSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                //数据库更新成功，刷新当前页面
                                                GroupCardMapper groupCardMapper = new GroupCardMapper();
                                                // The view is refreshed from the same server model
                                                // that was written, not from a new database read,
                                                // and only after the write reported true.
                                                mView.refreshGroupCard(groupCardMapper.convertToViewModel(groupCardDBModel));
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The view only logs this message.
                        mView.showTip(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }
}
