/*
 * Keeps users in a static, process-wide ConcurrentHashMap keyed by cube id, so several threads can
 * read and write without extra locking. Entries stay until they are removed or replaced by a user
 * with the same id.
 */
package com.garsavan.cubeware.data.repository;

import android.text.TextUtils;

import com.garsavan.cubeware.data.model.CubeUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CubeUserCache {

    private static Map<String, CubeUser> userCache = new ConcurrentHashMap<>();
    /**
     * cubeId must be non-null, because ConcurrentHashMap rejects null keys.
     */
    public static void remove(String cubeId) {
        userCache.remove(cubeId);
    }

    public static CubeUser getCubeUser(String cubeId){
        // A null or empty id returns null without touching the map, which rejects null keys. An id
        // that is not cached also returns null.
        if (!TextUtils.isEmpty(cubeId) && userCache.containsKey(cubeId)) {
            return userCache.get(cubeId);
        } else {
            return null;
        }
    }

    public static void putUser(CubeUser user) {
        // Null users and users with an empty cube id are skipped silently. A user whose id is
        // already cached replaces the earlier entry.
        if (user != null && !TextUtils.isEmpty(user.getCubeId())) {
            userCache.put(user.getCubeId(), user);
        }
    }

    public static void putUsers(List<CubeUser> users) {
        if (users != null && users.size() > 0) {
            for (CubeUser user : users) {
                putUser(user);
            }
        }
    }

}
