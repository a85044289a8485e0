package com.garsavan.spap.data.api;

import android.util.SparseArray;

/**
 * 状态码 -> 提示文字
 * <p>
 * Looks up the message of a ResponseState by its code (ApiException shows it for a failed
 * request); null for a code that is not a ResponseState.
 */
public class ResponseStateMap {

    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        for (ResponseState state : ResponseState.values()) {
            MESSAGES.put(state.getCode(), state.getMessage());
        }
    }

    public static String getErrorMessage(int code) {
        return MESSAGES.get(code);
    }
}
