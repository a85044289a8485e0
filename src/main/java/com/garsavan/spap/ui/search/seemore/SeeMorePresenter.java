/*
 * Runs each category search through the SearchManager singleton, composes the result with
 * RxSchedulers.io_main, and passes the trimmed list to the view in onNext. Every search removes
 * index 0 of a non-empty result before filling the view. The contact search also drops rows whose
 * hint is "功能" or "联系人". Only the file search overrides onError, and only that search hides the
 * loading dialog. All calls pass false as the second SearchManager argument.
 */
package com.garsavan.spap.ui.search.seemore;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.manager.SearchManager;

import java.util.List;

public class SeeMorePresenter extends SeeMoreContract.Presenter {

    public SeeMorePresenter(Context context, SeeMoreContract.View view) {
        super(context, view);
    }

    @Override
    public void searchLinkMan(String s) {
        SearchManager.getInstance().searchFriends(s, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {
                    @Override
                    public void onNext(List<SearchItemViewModel> searchItemViewModels) {
                        //去除第一条
                        if (searchItemViewModels != null && !searchItemViewModels.isEmpty()) {
                            // Removes items in place from the list SearchManager returned, and
                            // that same list object then reaches the view.
                            searchItemViewModels.remove(0);
                        }
                        //去除"功能"和"联系人"条目
                        if (searchItemViewModels != null) {
                            for (int i = 0; i < searchItemViewModels.size(); i++) {
                                if (searchItemViewModels.get(i) != null && searchItemViewModels.get(i).hint != null) {
                                    if (searchItemViewModels.get(i).hint.equals("功能")) {
                                        searchItemViewModels.remove(i);
                                    }
                                }
                                // This runs after the possible removal above, so it checks
                                // whatever element now sits at i, if there still is one.
                                if (i < searchItemViewModels.size() && searchItemViewModels.get(i) != null && searchItemViewModels.get(i).hint != null) {
                                    if (searchItemViewModels.get(i).hint.equals("联系人")) {
                                        searchItemViewModels.remove(i);
                                    }
                                }
                            }
                        }
                        // When mView is null the result is dropped.
                        if (mView != null) {
                            mView.fillAdapter(searchItemViewModels);
                        }
                    }
                });
    }

    @Override
    public void searchChatRecord(Context context, String s) {
        SearchManager.getInstance().searchChatRecord(context, s, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {
                    @Override
                    public void onNext(List<SearchItemViewModel> searchItemViewModels) {
                        //去除"聊天记录"
                        if (searchItemViewModels != null && !searchItemViewModels.isEmpty()) {
                            searchItemViewModels.remove(0);
                        }
                        mView.fillAdapter(searchItemViewModels);
                    }
                });
    }

    @Override
    public void searchFile(String s) {
        SearchManager.getInstance().fastSearchFileMessages(s, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {
                    @Override
                    public void onNext(List<SearchItemViewModel> searchItemViewModels) {
                        //去除"聊天文件"
                        if (searchItemViewModels != null && !searchItemViewModels.isEmpty()) {
                            searchItemViewModels.remove(0);
                        }
                        if (mView != null) {
                            mView.hideLoading();
                            mView.fillAdapter(searchItemViewModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the failure is logged and the dialog
                        // is hidden when a view is present.
                        super.onError(e);
                        LogUtil.e("查看更多，搜索聊天文件失败");
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void searchGroup(String s) {
        SearchManager.getInstance().searchGroup(s, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {
                    @Override
                    public void onNext(List<SearchItemViewModel> searchItemViewModels) {
                        //去除群组的hint
                        if (searchItemViewModels != null && !searchItemViewModels.isEmpty()) {
                            searchItemViewModels.remove(0);
                        }
                        if (mView != null) {
                            mView.fillAdapter(searchItemViewModels);
                        }
                    }
                });
    }
}
