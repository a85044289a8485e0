/*
 * Process-wide memory cache of group info, keyed by the group's cube id and held in a static
 * concurrent map shared by all callers. Empty ids and null groups are ignored rather than looked
 * up or stored.
 */
package com.garsavan.cubeware.data.repository;

import android.text.TextUtils;

import com.garsavan.cubeware.data.model.CubeGroup;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群信息内存缓存
 */
public class GroupCache {

    private static Map<String, CubeGroup> groupCache = new ConcurrentHashMap<>();

    public static void remove(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        groupCache.remove(groupId);
    }

    /**
     * 获取群信息缓存
     */
    public static CubeGroup getGroup(String groupId) {
        // An empty id and a missing entry both return null, so callers cannot tell them apart.
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        CubeGroup group;
        if (groupCache.containsKey(groupId)) {
            group = groupCache.get(groupId);
        } else {
            group = null;
        }
        return group;
    }


    /**
     * 存单个群
     */
    public static void putGroup(CubeGroup user) {
        if (user == null) {
            return;
        }
        // A second put for the same id replaces the first. A group whose cube id is null would
        // throw here, since ConcurrentHashMap rejects null keys.
        groupCache.put(user.getCubeId(), user);
    }

    /**
     * 存多个群
     */
    public static void putGroups(List<CubeGroup> users) {
        if (users == null || users.size() == 0) {
            return;
        }
        for (CubeGroup user : users) {
            putGroup(user);
        }
    }
}
