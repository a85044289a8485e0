/*
 * Loads the contact category list and creates, deletes and renames categories, each through an
 * observable from the CategoryManager singleton that is switched with RxSchedulers.io_main() and
 * consumed by an ApiSubscriber built on mContext. Both list queries share one subscriber that
 * passes each emitted list to the view. Create, delete and rename show the loading view before
 * subscribing and hide it on completion or error. A successful delete or rename is also broadcast
 * to every OnCategoryListener held by SpapListenerManager. Every call on mView is guarded by a
 * null check.
 */
package com.garsavan.spap.ui.contact.managecategory;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.listener.OnCategoryListener;
import com.garsavan.spap.listener.SpapListenerManager;
import com.garsavan.spap.manager.CategoryManager;

import java.util.List;

import rx.Observable;

/**
 * Presenter for the category management screen; mContext and mView are the ones handed to the base
 * presenter in the constructor.
 */
public class ManageCategoryPresenter extends ManageCategoryContract.Presenter {

    public ManageCategoryPresenter(Context mContext, ManageCategoryContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void queryCategoryListAndSync() {
        // Reads the locally stored category list, the same source queryCategoryListFromLocal uses,
        // and delivers it through the shared list subscriber.
        subscribeCategoryList(CategoryManager.getInstance().queryCategoryListFromLocal()
                .compose(RxSchedulers.io_main()));
    }

    @Override
    public void queryCategoryListFromLocal() {
        subscribeCategoryList(CategoryManager.getInstance().queryCategoryListFromLocal()
                .compose(RxSchedulers.io_main()));
    }

    /**
     * Shared by both list queries: subscribes to the given observable and registers the resulting
     * Subscription with the base presenter through addSubscribe.
     */
    private void subscribeCategoryList(Observable<List<ContactCategoryViewModel>> observable) {
        super.addSubscribe(observable.subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext) {

            @Override
            protected void _onNext(List<ContactCategoryViewModel> categoryViewModelList) {
                if (mView != null) {
                    // Each emitted list goes to the view unchanged.
                    mView.queryCategorySuccess(categoryViewModelList);
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    // The view callback takes the code first and the message second, the reverse
                    // of the order in which _onError receives them.
                    mView.onError(errorCode, errorMessage);
                }
            }

            // Nothing to do on completion, because the list has already been delivered in _onNext.
            @Override
            protected void _onCompleted() {

            }
        }));
    }

    /**
     * The Boolean result is ignored and no listener is notified, so the only visible effect is the
     * loading view being shown and then hidden on completion or error.
     */
    @Override
    public void create(String categoryName) {
        if (mView != null) {
            mView.showLoading();
        }
        CategoryManager.getInstance().createCategory(categoryName)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {

                    @Override
                    protected void _onNext(Boolean booleanBaseResponse) {

                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.onError(errorCode, errorMessage);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void delete(final String categoryId) {
        if (mView != null) {
            mView.showLoading();
        }
        CategoryManager.getInstance().deleteCategory(categoryId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {

                    @Override
                    protected void _onNext(Boolean deleteResultBaseResponse) {
                        // Only a true result notifies listeners; a false result just waits for
                        // completion to hide the loading view.
                        if (deleteResultBaseResponse) {
                            List<OnCategoryListener> listeners = SpapListenerManager.getInstance().getOnCategoryListener();
                            // A null or empty listener list is skipped rather than iterated.
                            if (listeners != null && !listeners.isEmpty()) {
                                for (OnCategoryListener listener : listeners) {
                                    listener.onDeletedCategory(categoryId);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.onError(errorCode, errorMessage);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });

    }

    /**
     * Unlike create and delete, an error here is logged and hides the loading view but is not
     * passed to mView.onError.
     */
    @Override
    public void rename(final String categoryId, final String newName) {
        if (mView != null) {
            mView.showLoading();
        }
        CategoryManager.getInstance().renameCategory(categoryId, newName)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {

                    @Override
                    protected void _onNext(Boolean booleanBaseResponse) {
                        // Listeners are told the category id and the new name only when the result
                        // is true and a view is still attached.
                        if (booleanBaseResponse & mView != null) {
                            List<OnCategoryListener> listeners = SpapListenerManager.getInstance().getOnCategoryListener();
                            if (listeners != null && !listeners.isEmpty()) {
                                for (OnCategoryListener listener : listeners) {
                                    listener.onRemarkCategory(categoryId, newName);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });

    }
}
