/*
 * Lists recent chat sessions as selectable targets in the contact picker. It loads them from the
 * recent-session cache, fills in user or group details, sorts them and hands them to
 * SelectRecentAdapter. Selection state lives in two places that must stay in step: the isClicked
 * flag on each model in mCubeForwardViewModels, and the adapter's list of selected ids. Taps come
 * back from the adapter through onSelected and are passed on to the hosting activity. Changes made
 * elsewhere arrive through the two RxManager events and removeSelectedMember. While a search key
 * is set, each redraw shows mSerachModels instead of the full list.
 */
package com.garsavan.cubeware.common.selectcontacts.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.BaseSelectContactsFragment;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.common.selectcontacts.onSelectListener;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.cubeware.rx.CubeSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 最近联系人
 */

public class RecentSelectorFragment extends BaseSelectContactsFragment implements onSelectListener {
    private static final String TAG = "RecentSelectorFragment";

    /**
     * Used only as a loading indicator. Pull-to-refresh is switched off in initView and again on
     * every selection, removal and search path.
     */
    private SwipeRefreshLayout mRefreshLayout;

    private RecyclerView mRecentRv;
    /**
     * Empty-state view; only searchMember toggles it, showing it when a search finds nothing.
     */
    private RelativeLayout mEmpty;

    private SelectRecentAdapter mAdapter;

    /**
     * Current search key. When it is null or empty, redraws use the full list; otherwise they use
     * mSerachModels.
     */
    private String mName;

    /**
     * Result of the last search, built by the activity from mCubeForwardViewModels.
     */
    private List<CubeForwardViewModel> mSerachModels;

    /**
     * Static, so one value is shared by every instance and the latest newInstance call decides it.
     * The query filters read it: 2 and 3 admit entries whose isAsistant() is true, and 1 and 2
     * change how contacts are merged.
     */
    private static int mMessageActionType = 0;

    /**
     * The type goes into the static field while the arguments Bundle stays empty, so the value is
     * in place before initData runs the query.
     */
    public static RecentSelectorFragment newInstance(int type) {
        mMessageActionType = type;
        RecentSelectorFragment fragment = new RecentSelectorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_recent_list;
    }

    @Override
    protected void onEvent() {
        super.onEvent();
        // Another part of the picker selected this id. The handler marks the first matching model
        // as clicked, adds the id to the adapter's selection and redraws whichever list is on
        // screen. Payloads that are not Strings are ignored.
        mRxManager.on("event_refresh_select_status_click", o -> {
            if (o instanceof String) {
                for (CubeForwardViewModel model : mCubeForwardViewModels) {
                    if (model.cubeId.equals(o)) {
                        model.isClicked = true;
                        break;
                    }
                }

                LogUtil.i("RecentSelectorFragment==收到通知后===选中状态");
                mAdapter.addSelected((String) o);
                mAdapter.refreshDataList(TextUtils.isEmpty(mName) ? mCubeForwardViewModels : mSerachModels);
            }
        });

        // Mirror of the handler above for deselection. It clears both the model flag and the
        // adapter id, so the checkbox image and the next tap agree.
        mRxManager.on("event_refresh_select_status_unclick", o -> {
            if (o instanceof String) {
                for (CubeForwardViewModel model : mCubeForwardViewModels) {
                    if (model.cubeId.equals(o)) {
                        model.isClicked = false;
                        break;
                    }
                }

                mAdapter.removeSelected((String) o);

                LogUtil.i("RecentSelectorFragment==收到通知后===取消状态");
                mAdapter.refreshDataList(TextUtils.isEmpty(mName) ? mCubeForwardViewModels : mSerachModels);
            }
        });
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.cube_primary);
        mRefreshLayout.setEnabled(false);

        mRecentRv = (RecyclerView) mRootView.findViewById(R.id.recent_contacts_rv);
        mEmpty = (RelativeLayout) mRootView.findViewById(R.id.empty_rl);
        mRecentRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts with no data; rows appear once queryRecentContacts delivers its list.
        mAdapter = new SelectRecentAdapter(R.layout.item_select_recent_contacts);
        mRecentRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The fragment itself receives row taps and forwards them to the activity.
        mAdapter.setOnSelectListener(this);
    }

    @Override
    protected void initData() {
        queryRecentContacts();
    }

    private void queryRecentContacts() {
        // Cached sessions are mapped to forward models, and each model is then filled in by its
        // own lookup. Nulls are dropped and the stream is gathered back into one list. That list
        // is sorted and shown on the main thread.
        Subscription subscription = RecentSessionManager.getInstance().getRecentSessionCache().map(new Func1<List<CubeRecentSessionViewModel>, List<CubeForwardViewModel>>() {
            @Override
            public List<CubeForwardViewModel> call(List<CubeRecentSessionViewModel> list) {
                List<CubeForwardViewModel> result = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    for (CubeRecentSessionViewModel model : list) {
                        CubeForwardViewModel serviceViewModel = new CubeForwardViewModel();
                        serviceViewModel.cubeId = model.getSessionId();
                        // These four system sessions are never offered as targets.
                        if (TextUtils.equals(serviceViewModel.cubeId, SystemMessageManage.SystemSession.VERIFY.getSessionId()) ||
                                TextUtils.equals(serviceViewModel.cubeId, SystemMessageManage.SystemSession.SYSTEM.getSessionId()) ||
                                TextUtils.equals(serviceViewModel.cubeId, SystemMessageManage.SystemSession.UNKNOWN.getSessionId()) ||
                                TextUtils.equals(serviceViewModel.cubeId, SystemMessageManage.SystemSession.SPAP_SERVICE.getSessionId())) {
                            continue;
                        }
                        // Entries whose isAsistant() is true are kept only for action types 2 and
                        // 3. All other entries are always kept, because the check in the else
                        // branch passes whenever isAsistant() is false.
                        if (serviceViewModel.isAsistant()) {
                            if (mMessageActionType == 3 || mMessageActionType == 2) {
                                serviceViewModel.timestamp = model.getTimestamp();
                                serviceViewModel.face = model.getFace();
                                serviceViewModel.name = model.getDisplayName();
                                serviceViewModel.sessionType = model.getSessionType();
                                result.add(serviceViewModel);
                            }
                        } else {
                            serviceViewModel.timestamp = model.getTimestamp();
                            serviceViewModel.face = model.getFace();
                            serviceViewModel.name = model.getDisplayName();
                            serviceViewModel.sessionType = model.getSessionType();
                            if (mMessageActionType == 3 || !serviceViewModel.isAsistant()) {
                                result.add(serviceViewModel);
                            }
                        }
                    }
                }
                return result;
            }
        }).flatMap(new Func1<List<CubeForwardViewModel>, Observable<CubeForwardViewModel>>() {
            @Override
            public Observable<CubeForwardViewModel> call(List<CubeForwardViewModel> cubeForwardViewModels) {
                if (cubeForwardViewModels == null) {
                    Observable.just(null);
                    return null;
                }
                // concatMap runs one lookup at a time and emits results in the original session
                // order.
                return Observable.from(cubeForwardViewModels).concatMap(new Func1<CubeForwardViewModel, Observable<? extends CubeForwardViewModel>>() {
                    @Override
                    public Observable<? extends CubeForwardViewModel> call(CubeForwardViewModel cubeForwardViewModel) {
                        if (cubeForwardViewModel == null) {
                            return null;
                        }
                        // P2P rows take spapId, name, remark and the forbidden flag from the user
                        // lookup, so the user name replaces the session display name.
                        if (cubeForwardViewModel.sessionType == CubeSessionType.P2P) {
                            return CubeUI.getInstance().getCubeDataProvider().queryUser(cubeForwardViewModel.cubeId).map(new Func1<CubeUser, CubeForwardViewModel>() {
                                @Override
                                public CubeForwardViewModel call(CubeUser cubeUser) {
                                    if (cubeUser != null) {
                                        cubeForwardViewModel.spapId = cubeUser.getSpapId();
                                        cubeForwardViewModel.name = cubeUser.getUserName();
                                        cubeForwardViewModel.remark = cubeUser.getUserRemarkName();
                                        cubeForwardViewModel.isForbidden = CubeUI.getInstance().getCubeDataProvider().queryIsFrobidden(cubeForwardViewModel.cubeId);
                                    }
                                    return cubeForwardViewModel;
                                }
                            }).onErrorReturn(throwable -> cubeForwardViewModel);
                        } else if (cubeForwardViewModel.sessionType == CubeSessionType.Group) {
                            // Group rows take the group number and group name from the group
                            // lookup.
                            return CubeUI.getInstance().getCubeDataProvider().getGroup(cubeForwardViewModel.cubeId).map(new Func1<CubeGroup, CubeForwardViewModel>() {
                                @Override
                                public CubeForwardViewModel call(CubeGroup cubeGroup) {
                                    if (cubeGroup != null) {
                                        cubeForwardViewModel.groupNum = cubeGroup.getGroupNum();
                                        cubeForwardViewModel.name = cubeGroup.getGroupName();
                                    }
                                    return cubeForwardViewModel;
                                }
                            }).onErrorReturn(throwable -> cubeForwardViewModel);
                        } else {
                            // Other session types pass through unchanged.
                            return Observable.just(cubeForwardViewModel);
                        }
                    }
                });
            }
        }).filter(new Func1<CubeForwardViewModel, Boolean>() {
            @Override
            public Boolean call(CubeForwardViewModel model) {
                // Drops any null left by the lookup step before the list is gathered.
                return model != null;
            }
        }).toList().compose(RxSchedulers.io_main()).subscribe(new CubeSubscriber<List<CubeForwardViewModel>>() {
            @Override
            protected void _onNext(List<CubeForwardViewModel> models) {
                // Pinned (top) entries come first, then newest timestamp first. Equal timestamps
                // compare as equal.
                Collections.sort(models, (o1, o2) -> {
                    // Example: unpinned rows at timestamps 200 and 100 plus a pinned row at 50
                    // sort as 50, 200, 100.
                    int tag = Boolean.valueOf(o2.isTop()).compareTo(o1.isTop());
                    if (tag == 0) {
                        tag = o2.getTimestamp() > o1.getTimestamp() ? 1 : (o2.getTimestamp() < o1.getTimestamp() ? -1 : 0);
                    }
                    return tag;
                });
                // This becomes the list that the selection handlers and searchMember work on. Each
                // load builds fresh model objects.
                mCubeForwardViewModels = models;
                mAdapter.refreshDataList(mCubeForwardViewModels);
            }

            @Override
            protected void _onError(String message, int code) {
                // The loading indicator is cleared on error as well as on completion.
                hideLoading();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }
        });

        mRxManager.add(subscription);
    }

    /**
     * Builds a P2P model for every contact, then merges those models with sessionModels. With
     * action types 1 and 2 contacts are added directly. A contact that matches a session by cubeId
     * adds that session model, and every Group session is appended afterwards. The merged list is
     * sorted like the recent list and replaces mCubeForwardViewModels.
     */
    private void queryContactAll(final List<CubeForwardViewModel> sessionModels) {
        CubeUserRepository.getInstance().queryContacts().map(new Func1<List<CubeUser>, List<CubeForwardViewModel>>() {
            @Override
            public List<CubeForwardViewModel> call(List<CubeUser> user) {
                List<CubeForwardViewModel> result = new ArrayList<>();

                if (user != null && !user.isEmpty()) {
                    for (int i = 0; i < user.size(); i++) {
                        CubeForwardViewModel viewModel = new CubeForwardViewModel();
                        CubeUser data = user.get(i);// 获取第 i 个元素
                        viewModel.cubeId = data.getCubeId();
                        viewModel.face = data.getUserFace();
                        viewModel.remark = data.getUserRemarkName();
                        viewModel.name = data.getUserName();
                        // Every contact row is P2P, whatever sessions exist for it.
                        viewModel.sessionType = CubeSessionType.P2P;
                        result.add(viewModel);
                    }
                }
                return result;
            }
        }).compose(RxSchedulers.io_main()).subscribe(new CubeSubscriber<List<CubeForwardViewModel>>() {
            @Override
            protected void _onNext(List<CubeForwardViewModel> userModels) {
                List<CubeForwardViewModel> models = new ArrayList<>();
                for (CubeForwardViewModel user : userModels) {
                    // With action type 1 or 2, a contact whose isAsistant() is true is skipped
                    // entirely, including the session match below. With type 3, contacts are never
                    // added directly, only through a matching session.
                    if (mMessageActionType == 2 || mMessageActionType == 1) {
                        if (user.isAsistant()) {
                            continue;
                        } else {
                            models.add(user);
                        }
                    }
                    //遍历
                    for (CubeForwardViewModel session : sessionModels) {
                        // Only the first session with the same cubeId is considered.
                        if (user.cubeId.equals(session.cubeId)) {
                            if (mMessageActionType == 3 || !user.isAsistant()) {
                                models.add(session);
                            }
                            break;
                        }
                    }
                }


                // Group sessions have no matching contact, so they are appended in a separate
                // pass.
                for (CubeForwardViewModel session : sessionModels) {
                    if (session.sessionType.getType() == CubeSessionType.Group.getType()) {
                        if (mMessageActionType == 3 || !session.isAsistant()) {
                            models.add(session);
                        }
                    }
                }

                // Same ordering as queryRecentContacts: pinned rows first, then newest timestamp
                // first.
                Collections.sort(models, (o1, o2) -> {
                    int tag = Boolean.valueOf(o2.isTop()).compareTo(o1.isTop());
                    if (tag == 0) {
                        tag = o2.getTimestamp() > o1.getTimestamp() ? 1 : (o2.getTimestamp() < o1.getTimestamp() ? -1 : 0);
                    }
                    return tag;
                });


                mCubeForwardViewModels = models;
                mAdapter.refreshDataList(mCubeForwardViewModels);
            }

            @Override
            protected void _onError(String message, int code) {

            }

            @Override
            public void onCompleted() {
                // Only completion clears the loading indicator here.
                hideLoading();
            }
        });
    }

    @Override
    public void onSelected(String cubeId, CubeForwardViewModel model) {
        setSelectData(cubeId, model);
    }

    /**
     * Toggles isClicked on the first model with this id in the full list. The adapter reads that
     * flag on the next tap to choose between deselecting and selecting. The id and model are then
     * passed to the activity's setSelectedCubeMap.
     */
    private void setSelectData(String cubeId, CubeForwardViewModel model) {
        for (CubeForwardViewModel viewModel : mCubeForwardViewModels) {
            if (viewModel.cubeId.equals(cubeId)) {
                viewModel.isClicked = !viewModel.isClicked;
                break;
            }
        }
        mRefreshLayout.setEnabled(false);
        mActivity.setSelectedCubeMap(cubeId, model);
    }

    @Override
    public void removeSelectedMember(Object member) {
        if (member instanceof String) {
            //通知更改
            for (CubeForwardViewModel viewModel : mCubeForwardViewModels) {
                if (viewModel.cubeId.equals(member)) {
                    viewModel.isClicked = false;
                    break;
                }
            }

            mRefreshLayout.setEnabled(false);

            mAdapter.removeSelected((String) member);
            mAdapter.refreshDataList(TextUtils.isEmpty(mName) ? mCubeForwardViewModels : mSerachModels);
        }
    }

    @Override
    public void showLoading() {
        // Both indicator calls go through post, so the change runs later on the UI thread's queue.
        mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(true));
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(false));
    }

    @Override
    public void searchMember(String name) {
        mName = name;
        mAdapter.setKey(name);
        mRefreshLayout.setEnabled(false);

        // The host must be SelectContactsActivity; any other host makes this cast throw
        // ClassCastException.
        SelectContactsActivity contactsActivity = (SelectContactsActivity) getActivity();
        mSerachModels = contactsActivity.filterData(name, mCubeForwardViewModels);

        // A null or empty result shows the empty view; any match hides it.
        if (mSerachModels == null || mSerachModels.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
        LogUtil.i("RecentSelectorFragment==搜索结果");
        mAdapter.refreshDataList(mSerachModels);
    }

    @Override
    public void onSelectedCount(int count) {
        mAdapter.setCount(count);
    }
}
