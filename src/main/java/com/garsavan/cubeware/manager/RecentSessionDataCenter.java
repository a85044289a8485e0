package com.garsavan.cubeware.manager;

import com.drasalia.utils.UIHandler;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.repository.CubeRecentSessionRepository;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 最近会话数据中心
 * Builds the recent session list shown on the message tab: every stored session is turned into a
 * view model (RecentSessionManager), sorted (pinned first, then newest first) and kept in
 * RecentShowingSessionCache. Listeners get the whole sorted list after each change, on the main
 * thread; the unread total is recounted from the list at the same time.
 */
public class RecentSessionDataCenter {

    private static final String TAG = RecentSessionDataCenter.class.getSimpleName();

    /**
     * 最近会话列表变更监听
     */
    public interface OnRecentSessionDataListener {
        /**
         * @param sessions 排好序的全部最近会话
         */
        void onRecentSessionDataChanged(List<CubeRecentSessionViewModel> sessions);
    }

    private static final RecentSessionDataCenter instance = new RecentSessionDataCenter();

    private final List<OnRecentSessionDataListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * One set per running reload (of all sessions or of one): the sessions deleted since it read
     * the stored ones, which its result must neither show nor store again.
     */
    private final List<Set<String>> mDeletedDuringReload = new CopyOnWriteArrayList<>();

    /**
     * 置顶的在前；同为置顶或同为非置顶时，最后活动时间(消息时间与草稿时间较大者)晚的在前
     */
    public static final Comparator<CubeRecentSessionViewModel> SESSION_COMPARATOR = new Comparator<CubeRecentSessionViewModel>() {
        @Override
        public int compare(CubeRecentSessionViewModel o1, CubeRecentSessionViewModel o2) {
            if (o1.isTop() != o2.isTop()) {
                return o1.isTop() ? -1 : 1;
            }
            long time1 = Math.max(o1.getTimestamp(), o1.getOprateTimestamp());
            long time2 = Math.max(o2.getTimestamp(), o2.getOprateTimestamp());
            return Long.compare(time2, time1);
        }
    };

    private RecentSessionDataCenter() {
        // Stored sessions that change (new messages, unread counts) are refreshed in the list.
        RecentSessionManager.getInstance().addOnRecentSessionChangedListener(new RecentSessionManager.OnRecentSessionChangedListener() {
            @Override
            public void onRecentSessionChanged(List<CubeRecentSession> recentSessions) {
                if (recentSessions == null) {
                    return;
                }
                List<String> sessionIds = new ArrayList<>();
                for (CubeRecentSession recentSession : recentSessions) {
                    if (recentSession != null && !sessionIds.contains(recentSession.getSessionId())) {
                        sessionIds.add(recentSession.getSessionId());
                    }
                }
                refreshSingle(sessionIds);
            }

            @Override
            public void onRecentSessionChanged(String sessionId) {
                refreshSingle(sessionId);
            }
        });
    }

    public static RecentSessionDataCenter getInstance() {
        return instance;
    }

    public void addListener(OnRecentSessionDataListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnRecentSessionDataListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 当前显示的会话列表(已排序)
     */
    public List<CubeRecentSessionViewModel> getSessions() {
        return RecentShowingSessionCache.getAll();
    }

    /**
     * 重新查询全部最近会话
     */
    public void queryAll() {
        final Set<String> deleted = watchDeletes();
        CubeRecentSessionRepository.getInstance().queryAll()
                .flatMap(new Func1<List<CubeRecentSession>, Observable<List<CubeRecentSessionViewModel>>>() {
                    @Override
                    public Observable<List<CubeRecentSessionViewModel>> call(List<CubeRecentSession> recentSessions) {
                        List<String> sessionIds = new ArrayList<>();
                        if (recentSessions != null) {
                            for (CubeRecentSession recentSession : recentSessions) {
                                sessionIds.add(recentSession.getSessionId());
                            }
                        }
                        if (sessionIds.isEmpty()) {
                            return Observable.just(new ArrayList<CubeRecentSessionViewModel>());
                        }
                        return RecentSessionManager.getInstance().queryRecentSessionViewModel(sessionIds);
                    }
                })
                .subscribeOn(RxSchedulers.recentSession())
                .doAfterTerminate(stopWatching(deleted))
                .subscribe(new OnNextSubscriber<List<CubeRecentSessionViewModel>>() {
                    @Override
                    public void onNext(List<CubeRecentSessionViewModel> viewModels) {
                        List<CubeRecentSessionViewModel> list = new ArrayList<>();
                        if (viewModels != null) {
                            for (CubeRecentSessionViewModel viewModel : viewModels) {
                                if (viewModel != null && !deleted.contains(viewModel.getSessionId())) {
                                    list.add(viewModel);
                                }
                            }
                        }
                        LogUtil.i(TAG, "queryAll==> size=" + list.size());
                        RecentShowingSessionCache.setAll(list);
                        if (!list.isEmpty()) {
                            RecentSessionManager.getInstance().insertRecentView(list);
                        }
                        notifyChanged();
                    }
                });
    }

    /**
     * 刷新一个会话
     */
    public void refreshSingle(final String sessionId) {
        if (sessionId == null) {
            return;
        }
        final Set<String> deleted = watchDeletes();
        RecentSessionManager.getInstance().queryRecentSessionViewModel(sessionId)
                .subscribeOn(RxSchedulers.recentSession())
                .doAfterTerminate(stopWatching(deleted))
                .subscribe(new OnNextSubscriber<CubeRecentSessionViewModel>() {
                    @Override
                    public void onNext(CubeRecentSessionViewModel viewModel) {
                        if (viewModel == null || deleted.contains(sessionId)) {
                            return;
                        }
                        LogUtil.i(TAG, "refreshSingle==> " + sessionId);
                        RecentShowingSessionCache.put(viewModel);
                        RecentSessionManager.getInstance().insertRecentView(viewModel);
                        notifyChanged();
                    }
                });
    }

    public void refreshSingle(List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            refreshSingle(sessionId);
        }
    }

    public void refreshSingle(CubeGroup cubeGroup) {
        if (cubeGroup != null) {
            refreshSingle(cubeGroup.getCubeId());
        }
    }

    /**
     * 会话记录已删除：正在进行的刷新不再显示和保存它
     */
    public void onRecentSessionDeleted(String sessionId) {
        for (Set<String> deleted : mDeletedDuringReload) {
            deleted.add(sessionId);
        }
    }

    /**
     * A reload starting: the set that collects the sessions deleted until it ends.
     */
    private Set<String> watchDeletes() {
        Set<String> deleted = Collections.synchronizedSet(new HashSet<String>());
        mDeletedDuringReload.add(deleted);
        return deleted;
    }

    private Action0 stopWatching(final Set<String> deleted) {
        return new Action0() {
            @Override
            public void call() {
                mDeletedDuringReload.remove(deleted);
            }
        };
    }

    /**
     * 会话已删除，从列表中移除
     */
    public void notifyRecentSessionRemoved(String sessionId) {
        if (RecentShowingSessionCache.remove(sessionId)) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        final List<CubeRecentSessionViewModel> sessions = RecentShowingSessionCache.getAll();
        Collections.sort(sessions, SESSION_COMPARATOR);
        RecentShowingSessionCache.setAll(sessions);

        int unread = 0;
        for (CubeRecentSessionViewModel session : sessions) {
            unread += Math.max(session.getUnreadCount(), 0);
        }
        UnReadMessageManager.getInstance().setUnreadMessageCount(unread, true);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (OnRecentSessionDataListener listener : mListeners) {
                    listener.onRecentSessionDataChanged(new ArrayList<>(sessions));
                }
            }
        });
    }
}
