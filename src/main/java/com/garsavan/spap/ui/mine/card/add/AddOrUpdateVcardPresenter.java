/*
 * Runs card create, update, lookup, count and delete requests through the VcardManager singleton
 * and turns their results into view callbacks and bus events. Create and update show loading first
 * and hide it again on completion or error. They also post events that the card list screen
 * listens for: a new card arrives as a list item flagged as new, while an update asks the list for
 * a local reload and, for the default card, publishes its refreshed details. Every view call is
 * guarded because the view may already be detached when a result arrives.
 */
package com.garsavan.spap.ui.mine.card.add;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.VcardDBModel;
import com.garsavan.spap.data.model.mapper.VcardMapper;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;
import com.garsavan.spap.manager.VcardManager;

public class AddOrUpdateVcardPresenter extends AddOrUpdateVcardContract.Presenter {

    public AddOrUpdateVcardPresenter(Context context, AddOrUpdateVcardContract.View view) {
        super(context, view);
    }

    @Override
    public void newVcard(String name, String position, String company, String phone, String mobile, String email, String address, String website, String remark) {
        if (mView != null) {
            mView.showLoading();
        }
        super.addSubscribe(VcardManager.getInstance().newVcard(name, position, company, phone, mobile, email, address, website, remark)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDBModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDBModel vcard) {
                        // Nothing else in this handler runs for a null result, so the screen is
                        // not told of success and the list gets no event.
                        if (vcard != null) {
                            if (mView != null) {
                                mView.newVcardSuccess();
                                VcardListViewModel vcardListViewModel = new VcardMapper().convertViewModel(vcard);
                                // The flag marks this as the new card; the list screen clears it
                                // on every card it already holds before inserting this one.
                                vcardListViewModel.isNew = true;
                                // Posted only while a view is attached, since the post sits inside
                                // the view check.
                                RxBus.getInstance().post("event_refresh_add_vcard", vcardListViewModel);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg, int errorCode) {
                        // Failure shows the message and code and hides loading itself.
                        if (mView != null) {
                            mView.showTips(errorMsg, errorCode);
                            mView.hideLoading();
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
    public void updateVcard(long cardId, String name, String position, String company, String phone, String mobile, String emailAddress, String address, String website, String remark) {
        if (mView != null) {
            mView.showLoading();
        }
        super.addSubscribe(VcardManager.getInstance().updateVcard(cardId, name, position, company, phone, mobile, emailAddress, address, website, remark)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDBModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDBModel vcard) {
                        if (vcard != null) {
                            // Only the default card (isDefault equal to 1) has its details pushed
                            // on the default-refresh event; any other edit skips it.
                            if (vcard.realmGet$isDefault() == 1) {
                                RxBus.getInstance().post("event_refresh_vcard_default", new VcardMapper().convertDetailsViewModel(vcard));
                            }
                            // false makes the list screen re-read its local cards instead of
                            // syncing with the server.
                            RxBus.getInstance().post("event_refresh_vcard_list", false);
                        }
                        // Success is reported even when the result is null, after any bus posts.
                        if (mView != null) {
                            mView.updateVcardSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg, int errorCode) {
                        if (mView != null) {
                            mView.showTips(errorMsg, errorCode);
                            mView.hideLoading();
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
    public void queryVcardById(long cardId) {
        VcardManager.getInstance().queryVcardById(cardId)
                .compose(RxSchedulers.io_main())
                .subscribe(vcard -> {
                    // A null card is dropped, so the view keeps whatever it showed before.
                    if (vcard != null) {
                        if (mView != null) {
                            mView.queryVcardSuccess(vcard);
                        }
                    }
                });
    }

    @Override
    public void queryVcardCount() {
        VcardManager.getInstance().queryVcardCount()
                .compose(RxSchedulers.io_main())
                .subscribe(integer -> {
                    if (mView != null) {
                        // The count arrives as an Integer and is unboxed for the int callback.
                        mView.queryVcardCount(integer);
                    }
                });
    }

    @Override
    public void deleteVcard(long cardId) {
        if (mView != null) {
            mView.showLoading();
        }
        VcardManager.getInstance().deleteVcard(cardId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            // The manager's Boolean result is forwarded as is, so the view decides
                            // what false means.
                            mView.deleteSuccess(aBoolean);
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg, int errorCode) {
                        // A failed delete only hides loading; no tip is shown, unlike create and
                        // update.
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
