/*
 * Saves a contact's remark in two stages: the remark goes to the server through ContactManager,
 * and if that returns user data, the contact is renamed in the local contact table. Only after the
 * local rename reports true are the full-text search metadata and engine updated, two RxBus events
 * posted and remarkSuccess called on the view. Server errors reach the view as a message plus
 * remarkFail, while local rename errors show only a message.
 */
package com.garsavan.spap.ui.contact.remark;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.FTSBusinessEngineManager;
import com.garsavan.spap.manager.FTSTempMetaBusinessManager;

import rx.Observable;

/**
 * 设置备注Presenter
 */
public class SetRemarkPresenter extends SetRemarkContract.Presenter {

    public SetRemarkPresenter(Context context, SetRemarkContract.View view) {
        super(context, view);
    }

    @Override
    public void setRemark(long contactId, final String remark) {
        mView.showLoading();
        Observable<UserData> mobservable = ContactManager.getInstance().remarkContact(contactId, remark)
                .compose(RxSchedulers.<UserData>io_main());
        super.addSubscribe(mobservable
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(final UserData entry) {
                        // A null result skips the local rename, so the view gets only hideLoading
                        // from _onCompleted and the screen stays open.
                        if (entry != null) {
                            // The local row is found by the server's entry.user.uid, while the
                            // name written is the remark text the user entered, not a field of the
                            // response.
                            DatabaseFactory.getContactDao().renameContact(entry.user.uid, remark)
                                    .compose(RxSchedulers.<Boolean>io_main())
                                    .subscribe(new ApiSubscriber<Boolean>(SetRemarkPresenter.this.mContext) {
                                        @Override
                                        protected void _onNext(Boolean result) {
                                            if (result) {
                                                //更新全文检索临时元数据
                                                FTSTempMetaBusinessManager.getInstance().insertOrUpdateUserToFTSTempMeta(entry);
                                                //更新全文检索引擎数据
                                                FTSBusinessEngineManager.getInstance().insertOrUpdateUserToFtsEngine(entry);
                                                // The events go out after the search data is
                                                // updated, and remarkSuccess comes last; the shown
                                                // activity finishes when it is called.
                                                RxBus.getInstance().post("remark_friend_name", remark);
                                                RxBus.getInstance().post("event_refresh_friend_single", entry.user);
                                                mView.remarkSuccess(entry);
                                            }
                                        }

                                        @Override
                                        protected void _onError(String errorMessage, int errorCode) {
                                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                                            mView.showMessage(errorMessage);
                                        }

                                        @Override
                                        protected void _onCompleted() {
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.showMessage(errorMessage);
                            mView.remarkFail();
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // The loading indicator is hidden when the server call completes, which
                        // can be before the nested local rename has reported.
                        mView.hideLoading();
                    }
                }));
    }
}
