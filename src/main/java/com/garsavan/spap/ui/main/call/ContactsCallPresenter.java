/*
 * Loads the friend list and the contact categories from local storage through ContactManager and
 * CategoryManager and passes each result to the view. Each query is composed with
 * RxSchedulers.io_main, subscribed with an ApiSubscriber and registered through addSubscribe. The
 * two queries run independently, so the view may get them in either order. Errors are logged and
 * shown to the user as tips.
 */
package com.garsavan.spap.ui.main.call;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.manager.CategoryManager;
import com.garsavan.spap.manager.ContactManager;

import java.util.List;

public class ContactsCallPresenter extends ContactsCallContract.Persenter {

    public ContactsCallPresenter(Context context, ContactsCallContract.View mView) {
        super(context, mView);
    }

    @Override
    public void getFriendList() {
        addSubscribe(ContactManager.getInstance().queryFriendListFromLocal()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<FriendLastViewModel>>(mContext) {

                    @Override
                    protected void _onNext(List<FriendLastViewModel> friendsLastMessages) {
                        // The list goes to getFriendListSucceed unchanged, and that method treats
                        // null as an empty list.
                        mView.getFriendListSucceed(friendsLastMessages);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        // The message and the code are both logged, but only the message reaches
                        // the view, where it becomes a toast.
                        mView.showTips(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }

    @Override
    public void getCategoryList() {
        addSubscribe(CategoryManager.getInstance().queryCategoryListFromLocal()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ContactCategoryViewModel> categories) {
                        // Passed to getCategoryListSucceed, which copies the categories into its
                        // own list and treats null as none.
                        mView.getCategoryListSucceed(categories);
                    }

                    @Override
                    protected void _onError(String s, int i) {
                        LogUtil.e("请求失败：" + "errorMessage:" + s + "&&&&&& errorCode:" + i);
                        // As with the friend query, only the message is shown to the user.
                        mView.showTips(s);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }
}
