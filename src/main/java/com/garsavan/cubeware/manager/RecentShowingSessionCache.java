package com.garsavan.cubeware.manager;

import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在显示的最近会话列表
 * RecentSessionDataCenter keeps the sorted list here, so a single refresh can replace one entry
 * without querying every session again. The main screen clears it when it is destroyed.
 */
public class RecentShowingSessionCache {

    private static final List<CubeRecentSessionViewModel> sSessions = new ArrayList<>();

    private RecentShowingSessionCache() {
    }

    /**
     * 当前列表的副本
     */
    public static synchronized List<CubeRecentSessionViewModel> getAll() {
        return new ArrayList<>(sSessions);
    }

    public static synchronized void setAll(List<CubeRecentSessionViewModel> sessions) {
        sSessions.clear();
        if (sessions != null) {
            sSessions.addAll(sessions);
        }
    }

    /**
     * 替换同一会话的条目，没有时加入
     */
    public static synchronized void put(CubeRecentSessionViewModel session) {
        if (session == null) {
            return;
        }
        remove(session.getSessionId());
        sSessions.add(session);
    }

    public static synchronized boolean remove(String sessionId) {
        for (int i = 0; i < sSessions.size(); i++) {
            CubeRecentSessionViewModel item = sSessions.get(i);
            if (item.getSessionId() != null && item.getSessionId().equals(sessionId)) {
                sSessions.remove(i);
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean isEmpty() {
        return sSessions.isEmpty();
    }

    public static synchronized void clear() {
        sSessions.clear();
    }
}
