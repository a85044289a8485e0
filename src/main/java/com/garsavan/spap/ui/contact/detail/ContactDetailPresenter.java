/*
 * Carries out the contact detail screen's requests by subscribing to Rx streams from the contact,
 * category and forbidden-list managers and repositories, then reporting to the view. The contact
 * lookups share one shape: fetch a UserDBModel and map it with ContactMapper. When the user has a
 * contact record, they also fetch its category by cgId and copy cgId and cgName onto the view
 * model before calling querySuccess. The inherited mView and mContext are the state all methods
 * share, and most callbacks check mView for null so that a result arriving without a view is
 * dropped. Most streams are registered through addSubscribe; those in isFriend and recommendUserTo
 * are not.
 */
package com.garsavan.spap.ui.contact.detail;

import android.app.Activity;
import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.response.CategoryVoData;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactDetailsViewModel;
import com.garsavan.spap.data.repository.CategoryRepository;
import com.garsavan.spap.data.repository.ContactRepository;
import com.garsavan.spap.data.repository.ForbiddenRepository;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.ForbiddenManager;

import cube.service.CubeEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method returns at once after subscribing; its outcome reaches the screen later
 * through ContactDetailContract.View callbacks.
 */
public class ContactDetailPresenter extends ContactDetailContract.Presenter {

    public ContactDetailPresenter(Context mContext, ContactDetailContract.View mView) {
        super(mContext, mView);
    }

    /**
     * Reads the user through ContactManager and, for a user with a contact record, chains a second
     * request for the category. The loading indicator is shown here and hidden by whichever
     * callback ends the chain.
     */
    @Override
    public void queryContactDetailByContactId(final long contactId){
        if(mView != null){
            mView.showLoading();
        }

        // addSubscribe receives only this outer subscription; the category subscription started
        // inside _onNext is not passed to it.
        super.addSubscribe(ContactManager.getInstance()
                .queryContactFromLocal(contactId)
                .compose(RxSchedulers.<UserDBModel>io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel userDBModel) {
                        // Created before the branch so both the category path and the direct path
                        // build the view model with the same mapper.
                        ContactMapper contactMapper = new ContactMapper();
                        // A null contact record means there is no cgId to look up, so the category
                        // request is skipped and cgId and cgName stay as the mapper sets them.
                        if (userDBModel.realmGet$contact() != null) {
                            CategoryRepository.getInstance().getCategoryInfoById(userDBModel.realmGet$contact().realmGet$cgId())
                                    .compose(RxSchedulers.<CategoryVoData>io_main())
                                    .subscribe(new ApiSubscriber<CategoryVoData>(mContext) {
                                        @Override
                                        protected void _onNext(CategoryVoData categoryVoData) {
                                            // The view model is built only after the category
                                            // arrives, so querySuccess fires once, with the two
                                            // category fields already overwritten by the reply's
                                            // values.
                                            ContactDetailsViewModel contactDetailsViewModel = contactMapper.buildDBConvertViewModel(userDBModel);
                                            contactDetailsViewModel.cgId = categoryVoData.cgId;
                                            contactDetailsViewModel.cgName = categoryVoData.cgName;
                                            if (mView != null) {
                                                mView.querySuccess(contactDetailsViewModel);
                                                mView.hideLoading();
                                            }
                                        }

                                        @Override
                                        protected void _onError(String errorMessage, int errorCode) {
                                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                                            if (mView != null) {
                                                // On a category failure querySuccess is never
                                                // called, so the contact itself is not shown; only
                                                // the tip appears.
                                                mView.showTips(errorMessage, errorCode);
                                            }
                                        }

                                        @Override
                                        protected void _onCompleted() {
                                            if (mView != null) {
                                                mView.hideLoading();
                                            }
                                        }
                                    });
                        } else {
                            // Without a contact record the mapped model is delivered directly, and
                            // hiding the indicator is left to the outer _onCompleted.
                            ContactDetailsViewModel contactDetailsViewModel = contactMapper.buildDBConvertViewModel(userDBModel);
                            mView.querySuccess(contactDetailsViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // A failure to load the user hides the indicator before showing the tip,
                        // because no later callback would hide it.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(errorMessage, errorCode);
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
    public void queryContactDetailBySpapId(final long spapId) {
        if(mView != null){
            mView.showLoading();
        }

        super.addSubscribe(ContactManager.getInstance()
                .queryUserBySpapId(spapId)
                .compose(RxSchedulers.<ContactDetailsViewModel>io_main())
                .subscribe(new ApiSubscriber<ContactDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(ContactDetailsViewModel contactDetailsViewModel) {
                        if(mView != null){
                            mView.querySuccess(contactDetailsViewModel);
                        }
                    }

                    // A failure here only hides the indicator and logs; the user sees no tip.
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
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
    public void queryContactFromLocal(final long contactId) {
        super.addSubscribe(ContactRepository.getInstance()
                .queryContactFromLocal(contactId)
                .compose(RxSchedulers.<UserDBModel>io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(final UserDBModel userDBModel) {
                        // A user without a contact record is shown without category fields.
                        if (userDBModel.realmGet$contact() == null) {
                            if (mView != null) {
                                mView.querySuccess(new ContactMapper().buildDBConvertViewModel(userDBModel));
                                mView.hideLoading();
                            }
                            return;
                        }
                        // Only onNext is overridden on this category subscriber, so a failed
                        // category lookup calls no view method from this code.
                        CategoryRepository.getInstance().getCategoryInfoById(userDBModel.realmGet$contact().realmGet$cgId())
                                .compose(RxSchedulers.<CategoryVoData>io_main())
                                .subscribe(new OnNextSubscriber<CategoryVoData>() {
                                    @Override
                                    public void onNext(CategoryVoData data) {
                                        // The mapper runs inside the category callback, so the
                                        // model is built from the captured userDBModel only once
                                        // the category is known.
                                        ContactMapper contactMapper = new ContactMapper();
                                        ContactDetailsViewModel contactDetailsViewModel = contactMapper.buildDBConvertViewModel(userDBModel);
                                        contactDetailsViewModel.cgId = data.cgId;
                                        contactDetailsViewModel.cgName = data.cgName;
                                        if (mView != null) {
                                            mView.querySuccess(contactDetailsViewModel);
                                            mView.hideLoading();
                                        }
                                    }
                                });
                    }

                    // An error loading the user shows the tip but leaves the loading state
                    // untouched, since this method never showed it.
                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);

                        if (mView != null) {
                            mView.showTips(errorMessage, errorCode);
                        }
                    }

                    // Left empty because the success paths in _onNext already hide the indicator
                    // themselves.
                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }

    @Override
    public void queryContactDetailByCubeId(String cubeId) {
        if(mView != null){
            mView.showLoading();
        }

        super.addSubscribe(ContactManager.getInstance().queryContactDetailByCubeId(cubeId)
                .compose(RxSchedulers.<UserDBModel>io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel user) {
                        // Declared final so the anonymous category subscriber below can capture
                        // it.
                        final ContactMapper contactMapper = new ContactMapper();
                        if (user.realmGet$contact() != null) {
                            CategoryRepository.getInstance().getCategoryInfoById(user.realmGet$contact().realmGet$cgId())
                                    .compose(RxSchedulers.<CategoryVoData>io_main())
                                    .subscribe(new ApiSubscriber<CategoryVoData>(mContext) {
                                        @Override
                                        protected void _onNext(CategoryVoData data) {
                                            ContactDetailsViewModel contactDetailsViewModel = contactMapper.buildDBConvertViewModel(user);
                                            contactDetailsViewModel.cgId = data.cgId;
                                            contactDetailsViewModel.cgName = data.cgName;
                                            if (mView != null) {
                                                mView.querySuccess(contactDetailsViewModel);
                                                mView.hideLoading();
                                            }
                                        }

                                        @Override
                                        protected void _onError(String errorMessage, int errorCode) {
                                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                                            // The destroyed check casts mContext to Activity, so
                                            // this path requires the presenter to be built with an
                                            // Activity context. When the activity is destroyed, no
                                            // tip is shown and the indicator is not touched.
                                            if(mView != null && !((Activity)mContext).isDestroyed()){
                                                mView.showTips(errorMessage, errorCode);
                                                mView.hideLoading();
                                            }

                                        }

                                        @Override
                                        protected void _onCompleted() {
                                            if(mView != null){
                                                mView.hideLoading();
                                            }
                                        }
                                    });
                        } else {
                            ContactDetailsViewModel contactDetailsViewModel = contactMapper.buildDBConvertViewModel(user);
                            if(mView != null){
                                mView.querySuccess(contactDetailsViewModel);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // The same Activity cast and destroyed check guard the outer error, so a
                        // closed screen receives no tip.
                        if(mView != null && !((Activity)mContext).isDestroyed()){
                            mView.hideLoading();
                            mView.showTips(errorMessage,errorCode);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void isFriend(long spapId) {
        ContactManager.getInstance()
                .queryFriendBySpapId(spapId)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean flag) {
                        if (mView != null) {
                            mView.isFriend(flag);
                        }
                    }
                });
    }

    @Override
    public void deleteContact(final long contactId) {
        super.addSubscribe(ContactManager.getInstance().deleteContact(contactId)
                .compose(RxSchedulers.<UserDBModel>io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel model) {
                        // A null model is ignored, with no event, session removal or
                        // deleteSuccess, although _onCompleted still hides the indicator.
                        if(model != null && mView != null){
                            // The refresh event's payload is a one-element list holding the
                            // contact id as a boxed Long, for example [42L] when contactId is 42.
                            List<Object> lstObj = new ArrayList<>();
                            lstObj.add(contactId);
                            RxBus.getInstance().post("event_refresh_friend_list",lstObj);
                            // Removes the recent session for the contact's cube id. After
                            // deleteSuccess, setTop(..., false) clears that cube id's top flag in
                            // the engine's contact service.
                            RecentSessionManager.getInstance().deleteRecentSession(model.realmGet$cube());
                            mView.deleteSuccess();
                            CubeEngine.getInstance().getContactService().setTop(model.realmGet$cube(), false);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);

                        if(mView != null){
                            // A FriendNotExist code is treated as a completed deletion. The local
                            // row is removed with deleteContactInFlag, whose outcome
                            // OnNoneSubscriber does not report, and the same refresh event is
                            // posted before deleteSuccess.
                            if(errorCode ==  ResponseState.FriendNotExist.getCode()){
                                DatabaseFactory.getContactDao().deleteContactInFlag(contactId).subscribe(new OnNoneSubscriber());
                                List<Object> lstObj = new ArrayList<>();
                                lstObj.add(contactId);
                                RxBus.getInstance().post("event_refresh_friend_list",lstObj);
                                mView.deleteSuccess();
                            }else{
                                // Any other error keeps the contact and reports the failure,
                                // hiding the indicator because no completion will follow.
                                mView.showTips(errorMessage, errorCode);
                                mView.hideLoading();
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                })
        );
    }

    @Override
    public void recommendUserTo(final List<String> list,
                                String imgUrl,
                                String title,
                                String description,
                                long spapId,
                                long extraId) {
        // Not passed to addSubscribe, unlike the contact lookups.
        ContactManager.getInstance().recommendContact(spapId, list)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        if (mView != null) {
                            mView.recommendSuccess(list);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        // A failure shows the tip only; recommendSuccess is not called.
                        if (mView != null) {
                            mView.showTips(errorMessage, errorCode);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void queryIsForbidden(String cubeId, long globalGId, long spapId) {
        super.addSubscribe(ForbiddenManager.getInstance().queryItem(cubeId,globalGId,spapId)
                .compose(RxSchedulers.<ForbiddenDbModel>io_main())
                .subscribe(new ApiSubscriber<ForbiddenDbModel>(mContext) {
                    @Override
                    protected void _onNext(ForbiddenDbModel forbiddenDbModel) {
                        if(mView != null){
                            mView.queryIsForbiddenSuccess(forbiddenDbModel);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {

                    }
                }));
    }

    @Override
    public void addToForbidden(String cubeId, long globalGId) {
        super.addSubscribe(ForbiddenManager.getInstance().addForbidden(cubeId,globalGId)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        ForbiddenRepository.getInstance().asyncForbiddenListCache(0L)//刷新本地缓存
                                .compose(RxSchedulers.<ForbiddenListData>io_main())
                                .subscribe(new ApiSubscriber<ForbiddenListData>(mContext) {
                                    @Override
                                    protected void _onNext(ForbiddenListData forbiddenListData) {
                                    }

                                    @Override
                                    protected void _onError(String errorMessage, int errorCode) {
                                        // Logs the refresh failure with the class name and code,
                                        // then still reports success, because the server add had
                                        // already succeeded.
                                        LogUtil.e("  ContactDetailPresenter"+"  code:"+errorCode+"   "+errorMessage);
                                        RxBus.getInstance().post("refresh_forbidden_status");
                                        if(mView != null){
                                            mView.addToForbiddenSuccess();
                                        }
                                    }

                                    // Together with _onError, addToForbiddenSuccess fires
                                    // whenever the server add succeeded and the refresh ended,
                                    // whether or not it failed.
                                    @Override
                                    protected void _onCompleted() {
                                        RxBus.getInstance().post("refresh_forbidden_status");
                                        if(mView != null){
                                            mView.addToForbiddenSuccess();
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if(mView != null){
                            mView.addToForbiddenFailed(errorCode,errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void deleteFromForbidden(String cubeId, long globalGId) {
        super.addSubscribe(ForbiddenManager.getInstance().deleteFromForbidden(cubeId, globalGId)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if(mView != null){
                            mView.deleteFromForbiddenSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if(mView != null){
                            mView.deleteFromForbiddenFailed(errorCode,errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
