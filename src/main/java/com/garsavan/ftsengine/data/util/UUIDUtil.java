package com.garsavan.ftsengine.data.util;

import java.util.UUID;

/**
 * 生成全文检索记录的唯一标识：fts_meta 与 fts_index 两表以它关联
 */
public class UUIDUtil {

    /**
     * A new random (version 4) UUID without hyphens, 32 hex characters; every call gives a
     * different value.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
