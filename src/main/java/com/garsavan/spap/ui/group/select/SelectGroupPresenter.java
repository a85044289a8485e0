/*
 * Loads the data the group selection screen needs and runs its group requests. Each one is an
 * RxJava chain whose work runs on an IO thread and whose results reach the main thread through
 * RxSchedulers.io_main. Friend, category and create-group subscriptions go through addSubscribe,
 * while addMember and getRecentContact subscribe directly. Every callback that touches the view
 * first checks mView for null. A result reaches the view only through the contract's View methods.
 */
package com.garsavan.spap.ui.group.select;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.InvitedGroupListData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.manager.CategoryManager;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.ForbiddenManager;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectGroupPresenter extends SelectGroupContract.Presenter {

    public SelectGroupPresenter(Context context, SelectGroupContract.View mView) {
        super(context, mView);
    }

    @Override
    public void getFriendList() {
        // Reads friends from local storage and hands the list to the view unchanged. Errors go to
        // showTips with their message and code.
        super.addSubscribe(ContactManager.getInstance().queryFriendListFromLocal()
                .compose(RxSchedulers.<List<FriendLastViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<FriendLastViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<FriendLastViewModel> lastModelList) {
                        if (mView == null) return;
                        mView.getFriendListSucceed(lastModelList);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView == null) return;
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void getCategoryList() {
        // Follows the same pattern as getFriendList, using the locally stored contact categories.
        super.addSubscribe(CategoryManager.getInstance().queryCategoryListFromLocal()
                .compose(RxSchedulers.<List<ContactCategoryViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ContactCategoryViewModel> contactCategoryViewModels) {
                        if (mView == null) return;
                        mView.getCategoryListSucceed(contactCategoryViewModels);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView == null) return;
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void createGroup(String groupName, List<Long> memberIds) {
        // The loading view shown here is hidden in _onError or in _onCompleted, whichever ends the
        // stream.
        if (mView != null) mView.showLoading();
        super.addSubscribe(GroupManager.getInstance().createGroup(groupName, memberIds)
                .compose(RxSchedulers.<GroupDBModel>io_main())
                .subscribe(new ApiSubscriber<GroupDBModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDBModel model) {
                        // A null model is ignored: no refresh event is posted and createSuccess is
                        // not called, but _onCompleted still hides the loading view.
                        if (model != null) {
                            // Posted before createSuccess so subscribers to this RxBus tag can
                            // refresh their group lists with the new group.
                            RxBus.getInstance().post("event_refresh_group_list", true);
                            if (mView != null) {
                                mView.createSuccess(model);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.showTips(message, code);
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
    public void addMember(List<Long> memberIds, String msg) {
        if (mView != null) mView.showLoading();
        GroupManager.getInstance().verificationGroupAddMembers(memberIds, msg)
                .compose(RxSchedulers.<InvitedGroupListData>io_main())
                .subscribe(new ApiSubscriber<InvitedGroupListData>(mContext) {
                    @Override
                    protected void _onNext(InvitedGroupListData data) {
                        // Only state 0 counts as success. Any other state calls no view method
                        // beyond hiding the loading view on completion.
                        if (data.state == 0) {
                            if (mView != null) {
                                mView.addSuccess();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.showTips(message, code);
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
    public void getRecentContact() {
        // Builds the recent contact list from the cached recent sessions in three stages. First it
        // drops system and group sessions. Next it turns each remaining session into a
        // FriendLastViewModel, looking up contact details for P2P sessions. Last it keeps entries
        // with a positive uid and gathers them into one list.
        RecentSessionManager.getInstance().getRecentSessionCache()
                .map(new Func1<List<CubeRecentSessionViewModel>, List<CubeRecentSessionViewModel>>() {
                    @Override
                    public List<CubeRecentSessionViewModel> call(List<CubeRecentSessionViewModel> cubeRecentSessionViewModels) {
                        List<CubeRecentSessionViewModel> sessionViewModels = new ArrayList<CubeRecentSessionViewModel>();
                        // A null or empty cache maps to an empty list, so the later stages emit an
                        // empty list to the view instead of failing.
                        if (cubeRecentSessionViewModels == null || cubeRecentSessionViewModels.isEmpty()) {
                            return sessionViewModels;
                        }

                        for (CubeRecentSessionViewModel sessionViewModel : cubeRecentSessionViewModels) {
                            // Skips the five built-in system sessions, matched by session id, and
                            // every group session. TextUtils.equals also treats two null ids as
                            // equal.
                            if (TextUtils.equals(sessionViewModel.getSessionId(), SystemMessageManage.SystemSession.VERIFY.getSessionId()) ||
                                    TextUtils.equals(sessionViewModel.getSessionId(), SystemMessageManage.SystemSession.SYSTEM.getSessionId()) ||
                                    TextUtils.equals(sessionViewModel.getSessionId(), SystemMessageManage.SystemSession.UNKNOWN.getSessionId()) ||
                                    TextUtils.equals(sessionViewModel.getSessionId(), SystemMessageManage.SystemSession.SPAP_SERVICE.getSessionId()) ||
                                    TextUtils.equals(sessionViewModel.getSessionId(), SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId()) ||
                                    sessionViewModel.getSessionType() == CubeSessionType.Group) {
                                continue;
                            }
                            sessionViewModels.add(sessionViewModel);
                        }
                        return sessionViewModels;
                    }
                }).flatMap(new Func1<List<CubeRecentSessionViewModel>, Observable<FriendLastViewModel>>() {
            @Override
            public Observable<FriendLastViewModel> call(List<CubeRecentSessionViewModel> cubeRecentSessionViewModels) {
                if (cubeRecentSessionViewModels == null) return null;
                return Observable.from(cubeRecentSessionViewModels)
                        .concatMap(new Func1<CubeRecentSessionViewModel, Observable<? extends FriendLastViewModel>>() {
                            @Override
                            public Observable<? extends FriendLastViewModel> call(final CubeRecentSessionViewModel cubeRecentSessionViewModel) {
                                if (cubeRecentSessionViewModel == null) return null;
                                // cubeId and face are set before any lookup, so they survive when
                                // the contact record is missing or the lookup fails.
                                final FriendLastViewModel lastModel = new FriendLastViewModel();
                                lastModel.cubeId = cubeRecentSessionViewModel.getSessionId();
                                lastModel.face = cubeRecentSessionViewModel.getFace();
                                // Only P2P sessions get a contact lookup. Other session types are
                                // emitted with just cubeId and face set. If the lookup fails,
                                // onErrorReturn emits the partly filled lastModel.
                                if (cubeRecentSessionViewModel.getSessionType() == CubeSessionType.P2P) {
                                    //根据cubeId查询联系人详细信息
                                    return ContactManager.getInstance().queryContactDetailByCubeId(cubeRecentSessionViewModel.getSessionId())
                                            .map(new Func1<UserDBModel, FriendLastViewModel>() {
                                                @Override
                                                public FriendLastViewModel call(UserDBModel model) {
                                                    if (model != null) {
                                                        lastModel.spapId = model.realmGet$spapId();
                                                        lastModel.nickname = model.realmGet$nickname();
                                                        lastModel.remark = model.realmGet$remark();
                                                        lastModel.uid = model.realmGet$uid();
                                                    } else {
                                                        // Without a stored contact, the session's display
                                                        // name is used as the nickname.
                                                        lastModel.nickname = cubeRecentSessionViewModel.getDisplayName();
                                                    }

                                                    // The contact is marked forbidden when the forbidden
                                                    // lookup returns an entry for its cubeId.
                                                    lastModel.isForbidden = ForbiddenManager.getInstance().queryItemByCubeIdAsync(lastModel.cubeId) != null;
                                                    return lastModel;
                                                }
                                            }).onErrorReturn((Func1<Throwable, ? extends FriendLastViewModel>) throwable -> lastModel);
                                }
                                return Observable.just(lastModel);
                            }
                        });
            }
        }).filter(new Func1<FriendLastViewModel, Boolean>() {
            @Override
            public Boolean call(FriendLastViewModel friendLastViewModel) {
                // Only entries with a positive uid reach the view. In this chain, uid is assigned
                // only from a found contact record.
                return friendLastViewModel != null && friendLastViewModel.uid > 0;
            }
        }).toList().compose(RxSchedulers.<List<FriendLastViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<FriendLastViewModel>>(mContext) {
                    // Gets the whole filtered list in one call, because toList gathers every entry
                    // before emitting.
                    @Override
                    protected void _onNext(List<FriendLastViewModel> lastModelList) {
                        if (mView == null) return;
                        mView.getRecentContactSuccess(lastModelList);
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
    }
}
