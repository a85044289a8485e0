/*
 * Message delivery states with integer codes; Failed uses -1 rather than 4, so the codes are not a
 * contiguous index.
 */
package com.garsavan.cubeware.data.model.enmu;

/**
 * 消息状态
 *
 */

public enum CubeMessageStatus {

    None(0),
    Sending(1),
    Receiving(2),
    Succeed(3),
    Failed(-1);

    private int status;

    private CubeMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Unmatched codes, e.g. 4, fall back to None (code 0), not Failed.
     */
    public static CubeMessageStatus parse(int status) {
        for (CubeMessageStatus messageStatus : CubeMessageStatus.values()) {
            if (messageStatus.getStatus() == status) {
                return messageStatus;
            }
        }
        return None;
    }
}
