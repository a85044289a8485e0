/*
 * Carries out the two searches for the search screen and reports to its view. A contact search
 * fetches a user by key, then checks whether that user is a friend by spapId, copies the flag into
 * the model, turns it into a one-item SearchViewModel list and hands that list to fillAdapter with
 * the key. A group search puts the returned SearchViewModel alone into the same list. mAllUsers is
 * shared by both paths and rebuilt on every result.
 */
package com.garsavan.spap.ui.contact.add.serach;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.contact.SearchViewModel;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述: 搜索联系人操作的契约处理类
 */
public class SearchContactPresenter extends SearchContactContract.Presenter {
    /**
     * Passed by reference to fillAdapter, which copies its elements into the activity's own list.
     */
    List<SearchViewModel> mAllUsers = new ArrayList<>();
    private boolean isFriend = false;

    public SearchContactPresenter(Context context, SearchContactContract.View view) {
        super(context, view);
    }

    @Override
    public void searchContact(String key) {
        // Loading is hidden again by the outer error or completion, or by the inner completion.
        mView.showLoading();

        super.addSubscribe(ContactManager.getInstance().searchUserByKey(key)
                .debounce(1000,TimeUnit.SECONDS)//设置停顿时间，只会执行停顿时间内的搜索结果
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel userDBModel) {
                        // Each user from the key search triggers its own friendship lookup, so the
                        // view is filled only after both requests answer.
                        ContactManager.getInstance().queryFriendBySpapId(userDBModel.realmGet$spapId())
                                .compose(RxSchedulers.io_main())
                                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                                    @Override
                                    protected void _onNext(Boolean isFriend) {
                                        SearchContactPresenter.this.isFriend = isFriend;
                                        // The flag is written into the model first so that
                                        // getSortUsers copies the updated value.
                                        userDBModel.realmSet$isFriend(isFriend);
                                        getSortUsers(userDBModel);
                                        if (mView != null) {
                                            // The key is passed back unchanged (already
                                            // colon-stripped) so the activity can tell whether
                                            // this reply is still current.
                                            mView.fillAdapter(mAllUsers, key);
                                        }
                                    }

                                    @Override
                                    protected void _onError(String message, int code) {
                                        // A failed friendship lookup is only logged. The list and
                                        // the view keep their previous state.
                                        LogUtil.e(message);
                                    }

                                    @Override
                                    protected void _onCompleted() {
                                        mView.hideLoading();
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The error state is shown first, then the loading dialog is hidden.
                        mView.searchError(message);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    //这一步获取从群到群详情的id传递
    public void searchGroup(String groupNum) {
        GroupManager.getInstance().searchUserByNumber(groupNum)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<SearchViewModel>(mContext) {
                    @Override
                    protected void _onNext(SearchViewModel groupDBModel) {
                        // Each group result replaces the list, so the view always receives only
                        // the latest group.
                        mAllUsers.clear();
                        mAllUsers.add(groupDBModel);
                        // The searched number goes back as the key for the activity's stale-reply
                        // check.
                        mView.fillAdapter(mAllUsers, String.valueOf(groupNum));
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.searchError(message);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    private void getSortUsers(UserDBModel userdbModel) {
        // The list is always emptied first and gets at most one entry. A null model leaves it
        // empty, and one user gives a single SearchViewModel with face, isFriend, uid, nickName
        // and spapId copied.
        mAllUsers.clear();
        if (userdbModel != null) {
            SearchViewModel searchViewModel = new SearchViewModel();
            searchViewModel.face = userdbModel.realmGet$face();
            searchViewModel.isFriend = userdbModel.realmGet$isFriend();
            searchViewModel.uid = userdbModel.realmGet$uid();
            searchViewModel.nickName = userdbModel.realmGet$nickname();
            searchViewModel.spapId = userdbModel.realmGet$spapId();
            mAllUsers.add(searchViewModel);
        }
    }
}
