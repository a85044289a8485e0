/*
 * Loads friends and contact categories from local storage for the schedule member picker and
 * passes each list to the view. Each load shows the loading state, sends the manager's local query
 * through RxSchedulers.io_main, and registers the subscription with addSubscribe. The two loads
 * are independent, so their results may reach the view in either order, which the view handles by
 * rebuilding after each.
 */
package com.garsavan.spap.ui.find.schedule.ui.select;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.manager.CategoryManager;
import com.garsavan.spap.manager.ContactManager;

import java.util.List;

/**
 * 选择成员页面先获取分组信息，再获取好友数据，均从本地数据库获取
 */
public class ScheduleSelectContactPresenter extends ScheduleSelectContactContract.Presenter {

    public ScheduleSelectContactPresenter(Context mContext, ScheduleSelectContactContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void getFriendList() {
        if (mView != null) {
            // Shown before the query starts; the view hides it only after categories have been
            // filled into the tree.
            mView.showLoading();
        }
        super.addSubscribe(ContactManager.getInstance().queryFriendListFromLocal()
                .compose(RxSchedulers.<List<FriendLastViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<FriendLastViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<FriendLastViewModel> friendsLastMessages) {
                        // Results and errors are passed on only while a view is attached.
                        if (mView != null) {
                            mView.getFriendListSucceed(friendsLastMessages);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            // Errors go to showTips, which the picker screen only logs.
                            mView.showTips(message, errorCode);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void getCategoryList() {
        // Same flow as getFriendList, for the category list.
        if (mView != null) {
            mView.showLoading();
        }
        super.addSubscribe(CategoryManager.getInstance().queryCategoryListFromLocal()
                .compose(RxSchedulers.<List<ContactCategoryViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ContactCategoryViewModel> list) {
                        if (mView != null) {
                            mView.getCategoryListSucceed(list);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            mView.showTips(message, errorCode);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
