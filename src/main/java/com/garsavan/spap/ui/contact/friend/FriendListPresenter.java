/*
 * Loads the data for the friend list screen and sends the results to the View from
 * FriendListContract. Each public method builds an Rx stream from CategoryManager, ContactManager
 * or CategoryRepository and applies RxSchedulers.io_main(). It subscribes with an ApiSubscriber
 * whose callbacks check mView for null before passing on a result or an error message. The
 * category list, friend list, online lookup and friend-and-online streams are debounced by one
 * second; the single-category lookup is not.
 */
package com.garsavan.spap.ui.contact.friend;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.data.repository.CategoryRepository;
import com.garsavan.spap.manager.CategoryManager;
import com.garsavan.spap.manager.ContactManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class FriendListPresenter extends FriendListContract.Presenter {

    public FriendListPresenter(Context context, FriendListContract.View view) {
        super(context, view);
    }

    @Override
    public void getCategoryList() {
        // The local category query is debounced, so a burst of emissions reaches the view only
        // once. For example, lists emitted at 0 ms and 400 ms deliver only the 400 ms list, once
        // 1000 ms pass with no newer one.
        Subscription subscription = CategoryManager.getInstance().queryCategoryListFromLocal()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ContactCategoryViewModel> list) {
                        // mView is checked on every callback because a result can arrive after the
                        // view has gone away; in that case the result is dropped.
                        if (mView != null) {
                            mView.getCategoryListSucceed(list);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // On failure the error is logged with its message and code, and only the
                        // message is shown to the user.
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                        if (mView != null) {
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        // The subscription is registered with the base presenter through addSubscribe.
        addSubscribe(subscription);
    }

    @Override
    public void getFriendList() {
        // Uses the same one-second debounce as getCategoryList, so only the latest local friend
        // list in a burst reaches getFriendListSucceed.
        Subscription subscription = ContactManager.getInstance().queryFriendListFromLocal()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<FriendLastViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<FriendLastViewModel> friendLastViewModels) {
                        if (mView != null) {
                            // Logs the size of the list. A null list would throw here before the
                            // view is updated.
                            LogUtil.e("friendLastViewModels==" + friendLastViewModels.size());
                            mView.getFriendListSucceed(friendLastViewModels);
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
        addSubscribe(subscription);
    }

    @Override
    public void getFriendOnline(List<Long> onlineList, boolean isCall) {
        getOnline(onlineList);
    }

    /**
     * Asks ContactManager for the online devices of the given ids and reports them through
     * getOnlineSucceed. The call debounces for one second, like the other list loads.
     */
    private void getOnline(List<Long> ids) {
        ContactManager.getInstance().getFriendOnlineById(ids)
                .debounce(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserOnlineDeviceData>(mContext) {
                    @Override
                    protected void _onNext(UserOnlineDeviceData onlineDeviceDatas) {
                        // A null or empty result is dropped without calling the view. The view is
                        // told only when at least one online entry exists, so it must not wait for
                        // an empty-result callback.
                        if (onlineDeviceDatas != null && !onlineDeviceDatas.list.isEmpty()) {
                            LogUtil.i("在线的用户==" + onlineDeviceDatas.list.toString());
                            if (mView != null) {
                                mView.getOnlineSucceed(onlineDeviceDatas);
                            }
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

    @Override
    public void getFriendAndOnline(List<Long> ids) {
        // Loads friends together with their online state for the given ids. It uses the same
        // one-second debounce and the same error handling as getFriendList.
        Subscription subscription = ContactManager.getInstance().getFriendAndOnline(ids)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<FriendLastViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<FriendLastViewModel> friendLastViewModels) {
                        if (mView != null) {
                            mView.getFriendAndOnlineSucceed(friendLastViewModels);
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
        addSubscribe(subscription);
    }

    @Override
    public void getCategory(String cgid) {
        // Looks up one category by its cgid from CategoryRepository, without a debounce.
        CategoryRepository.getInstance().getCategory(cgid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ContactCategoryViewModel>(mContext) {
                    @Override
                    protected void _onNext(ContactCategoryViewModel viewModel) {
                        if (mView != null) {
                            mView.getCategorySuccess(viewModel);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Unlike the other methods, an error here is not shown as a tip. The view
                        // gets getCategorySuccess(null), so it must treat null as a failed lookup.
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                        if (mView != null) {
                            mView.getCategorySuccess(null);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }


}
