package com.garsavan.cubeware.manager;

import com.drasalia.utils.UIHandler;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.ui.recent.listener.UnreadMessageCountListener;
import com.rensavio.rx.subscriber.OnNextSubscriber;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 未读消息管理
 * Keeps the unread count of each session seen so far and the total shown on the message tab.
 * The total is pushed to the UnreadMessageCountListeners registered in CubeUI, on the main thread.
 */
public class UnReadMessageManager {

    private static final String TAG = UnReadMessageManager.class.getSimpleName();

    private static final UnReadMessageManager instance = new UnReadMessageManager();

    /**
     * 会话id -> 未读数
     */
    private final Map<String, Integer> mUnreadMap = new ConcurrentHashMap<>();

    /**
     * 未读总数
     */
    private volatile int mUnreadTotal;

    private UnReadMessageManager() {
    }

    public static UnReadMessageManager getInstance() {
        return instance;
    }

    /**
     * 重新统计：清空缓存的会话未读数，从数据库查询未读总数并通知
     */
    public void init() {
        mUnreadMap.clear();
        queryAllUnRead(false)
                .subscribe(new OnNextSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        setUnreadMessageCount(count == null ? 0 : count, true);
                    }
                });
    }

    public boolean containsKey(String sessionId) {
        return sessionId != null && mUnreadMap.containsKey(sessionId);
    }

    /**
     * 会话的未读数，没有记录时为 0
     */
    public int getUnRead(String sessionId) {
        if (sessionId == null) {
            return 0;
        }
        Integer unread = mUnreadMap.get(sessionId);
        return unread == null ? 0 : unread;
    }

    public void setUnRead(String sessionId, int unread) {
        if (sessionId == null) {
            return;
        }
        mUnreadMap.put(sessionId, Math.max(unread, 0));
    }

    /**
     * 进入会话：会话的未读数从总数中减去，会话未读数置 0
     */
    public void UnreadSumdecrement(String sessionId) {
        int unread = getUnRead(sessionId);
        setUnRead(sessionId, 0);
        if (unread > 0) {
            setUnreadMessageCount(Math.max(mUnreadTotal - unread, 0), true);
        }
    }

    /**
     * 查询会话的未读数，并记录
     */
    public Observable<Integer> queryMessageUnreadNumber(final String sessionId, int sessionType, boolean isSecret) {
        return CubeMessageRepository.getInstance()
                .queryMessageUnreadNumber(sessionId, sessionType, isSecret)
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer unread) {
                        setUnRead(sessionId, unread == null ? 0 : unread);
                    }
                });
    }

    /**
     * 查询全部未读数(普通消息或密聊消息)，加上验证会话的未读数
     */
    public Observable<Integer> queryAllUnRead(boolean isSecret) {
        return CubeMessageRepository.getInstance()
                .queryMessageUnreadNumberAll(isSecret)
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer count) {
                        int total = count == null ? 0 : count;
                        if (!isSecret) {
                            total += getUnRead(SystemMessageManage.SystemSession.VERIFY.getSessionId());
                        }
                        return total;
                    }
                });
    }

    /**
     * 会话消息置为已读，之后重新统计未读总数
     */
    public Observable<List<CubeMessage>> setSessionReadStatus(final String sessionId, int sessionType, boolean isSecret) {
        return CubeMessageRepository.getInstance()
                .updateMessageIsRead(sessionId, sessionType, isSecret)
                .doOnNext(new Action1<List<CubeMessage>>() {
                    @Override
                    public void call(List<CubeMessage> cubeMessages) {
                        setUnRead(sessionId, 0);
                        queryAllUnRead(false)
                                .subscribe(new OnNextSubscriber<Integer>() {
                                    @Override
                                    public void onNext(Integer count) {
                                        setUnreadMessageCount(count == null ? 0 : count, true);
                                    }
                                });
                    }
                });
    }

    public int getUnreadMessageCount() {
        return mUnreadTotal;
    }

    /**
     * 设置未读总数并通知监听者
     *
     * @param count                未读总数
     * @param needToUpdateMainTab 是否需要刷新主界面的角标
     */
    public void setUnreadMessageCount(final int count, final boolean needToUpdateMainTab) {
        mUnreadTotal = Math.max(count, 0);
        LogUtil.i(TAG, "setUnreadMessageCount==> " + mUnreadTotal);
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (UnreadMessageCountListener listener : CubeUI.getInstance().getUnreadMessageCountListeners()) {
                    listener.setUnreadMessageCount(mUnreadTotal, needToUpdateMainTab);
                }
            }
        });
    }
}
