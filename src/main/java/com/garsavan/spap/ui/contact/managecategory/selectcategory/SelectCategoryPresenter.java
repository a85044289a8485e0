/*
 * Loads a user's contact categories, creates a category and moves a contact from one category to
 * another, driving a SelectCategoryContract.View. Each action shows the loading indicator and
 * subscribes to an Rx source from CategoryManager or CategoryRepository, composed with
 * RxSchedulers.io_main(). An ApiSubscriber then handles the outcome: results go to the view,
 * errors are logged and shown as tips, and completion or error hides the indicator. Both list
 * queries share one subscriber, which is registered through addSubscribe. Every view call is
 * guarded by a null check on mView.
 */
package com.garsavan.spap.ui.contact.managecategory.selectcategory;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.repository.CategoryRepository;
import com.garsavan.spap.listener.OnCategoryListener;
import com.garsavan.spap.listener.SpapListenerManager;
import com.garsavan.spap.manager.CategoryManager;

import java.util.List;

import rx.Observable;

/**
 * 管理分组Presenter
 */
public class SelectCategoryPresenter extends SelectCategoryContract.Presenter {
    public SelectCategoryPresenter(Context context, SelectCategoryContract.View view) {
        super(context, view);
    }

    /**
     * This differs from queryCategoryListFromLocal only in its source, CategoryManager's sync
     * query; both hand their observable to subscribeCategoryList.
     */
    @Override
    public void queryCategoryListAndSync() {
        if (mView != null) {
            mView.showLoading();
        }
        Observable<List<ContactCategoryViewModel>> observable = CategoryManager.getInstance().queryCategoryListAndSync()
                .compose(RxSchedulers.<List<ContactCategoryViewModel>>io_main());
        subscribeCategoryList(observable);
    }

    @Override
    public void queryCategoryListFromLocal() {
        if (mView != null) {
            mView.showLoading();
        }
        Observable<List<ContactCategoryViewModel>> observable = CategoryManager.getInstance().queryCategoryListFromLocal()
                .compose(RxSchedulers.<List<ContactCategoryViewModel>>io_main());
        subscribeCategoryList(observable);
    }

    /**
     * Shared by both list queries. A successful emission hands the list to the view but leaves the
     * loading indicator up; it is hidden only when the stream completes or fails.
     */
    private void subscribeCategoryList(Observable<List<ContactCategoryViewModel>> observable) {
        super.addSubscribe(observable.subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext){
            @Override
            protected void _onNext(List<ContactCategoryViewModel> result) {
                if (mView != null) {
                    mView.queryCategorySuccess(result);
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    mView.hideLoading();
                    mView.showTips(errorMessage);
                }
            }

            @Override
            protected void _onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        }));
    }

    @Override
    public void createCategory(String name) {
        if (mView != null) {
            mView.showLoading();
        }
        CategoryManager.getInstance().createCategory(name).compose(RxSchedulers
                .<Boolean>io_main()).subscribe(new ApiSubscriber<Boolean>(mContext) {
            @Override
            protected void _onNext(Boolean result) {
                // Only Boolean.TRUE counts as success. A false or null result is dropped silently,
                // and the view then sees only hideLoading from _onCompleted.
                if (mView != null && Boolean.TRUE.equals(result)) {
                    mView.createCategorySuccess();
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    mView.showTips(errorMessage);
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
     * Moves the contact with contactId from srcCategoryId to tagCategoryId through
     * CategoryRepository. The parameters are final because the anonymous subscriber reads them
     * when it tells listeners which move happened.
     */
    @Override
    public void modifyCategoryOfUser(final long contactId, final String srcCategoryId, final String tagCategoryId) {
        if(mView != null){
            mView.showLoading();
        }
        CategoryRepository.getInstance().moveCategoryForFriend(contactId, srcCategoryId, tagCategoryId)
                .compose(RxSchedulers.<Boolean>io_main()).subscribe(new ApiSubscriber<Boolean>(mContext) {

            // Only a true result is a move: listeners and the view hear of nothing when the
            // repository emits false, as no contact was moved.
            @Override
            protected void _onNext(Boolean successful) {
                if (mView != null && Boolean.TRUE.equals(successful)) {
                    //分组成员变动
                    List<OnCategoryListener> categoryListenerList = SpapListenerManager.getInstance().getOnCategoryListener();
                    // The listener list from SpapListenerManager may be null or empty, in which
                    // case only the view is told. Listeners are called before
                    // modifyCategorySuccess, and none are called while mView is null, even after a
                    // successful move.
                    if (categoryListenerList != null && !categoryListenerList.isEmpty()) {
                        for (OnCategoryListener categoryListener : categoryListenerList) {
                            categoryListener.onContactMove(contactId, srcCategoryId, tagCategoryId);
                        }
                    }
                    mView.modifyCategorySuccess();
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                if (mView != null) {
                    mView.showTips(errorMessage);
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
