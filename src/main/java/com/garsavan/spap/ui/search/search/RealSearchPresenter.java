/*
 * Runs each search through SearchManager, which returns an observable list. Each list is composed
 * with RxSchedulers.io_main and handed, with its key, to the view's fillAdapter. Every callback
 * that touches the view checks mView for null first. Only searchFriendAndGroup reports errors,
 * through showTips; the other searches override only onNext and handle results alone.
 * searchLinkmanNet has an empty body.
 */
package com.garsavan.spap.ui.search.search;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.manager.SearchManager;

import java.util.List;

public class RealSearchPresenter extends RealSearchContract.Presenter {


    public RealSearchPresenter(Context context, RealSearchContract.View view) {
        super(context, view);
    }

    @Override
    public void search(Context context,String key) {
        SearchManager.getInstance().searchAllType(context,key)
                .compose(RxSchedulers.<List<SearchItemViewModel>>io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {

                    @Override
                    public void onNext(List<SearchItemViewModel> getData) {
                        // A null mView means there is no view to fill, so the result is dropped.
                        if (mView != null) {
                            mView.fillAdapter(getData,key);
                        }
                    }
                });
    }

    @Override
    public void searchFriendAndGroup(final String key, boolean isLoadCube) {
        SearchManager.getInstance().searchFriendAndGroup(key, isLoadCube)
                .compose(RxSchedulers.<List<SearchItemViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<SearchItemViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<SearchItemViewModel> getData) {
                        if (mView != null) {
                            mView.fillAdapter(getData, key);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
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
    public void searchChatRecord(Context context,final String key, boolean isLoadCube) {
        // Chat record search needs a Context and forwards isLoadCube to SearchManager, as the
        // friend and group search does.
        SearchManager.getInstance().searchChatRecord(context,key, isLoadCube)
                .compose(RxSchedulers.<List<SearchItemViewModel>>io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {

                    @Override
                    public void onNext(List<SearchItemViewModel> getData) {
                        if (mView != null) {
                            mView.fillAdapter(getData, key);
                        }
                    }
                });
    }

    @Override
    public void searchFile(final String fileName, boolean isLoadCube) {
        // File search uses the fast file message query and passes fileName back as the highlight
        // key.
        SearchManager.getInstance().fastSearchFileMessages(fileName, isLoadCube)
                .compose(RxSchedulers.<List<SearchItemViewModel>>io_main())
                .subscribe(new OnNextSubscriber<List<SearchItemViewModel>>() {

                    @Override
                    public void onNext(List<SearchItemViewModel> getData) {
                        if (mView != null) {
                            mView.fillAdapter(getData,fileName);
                        }
                    }
                });
    }

    @Override
    public void searchLinkmanNet(String key) {

    }
}
