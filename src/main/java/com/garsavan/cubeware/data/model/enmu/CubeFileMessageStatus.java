/*
 * Attachment transfer states, each tied to an integer code from 0 to 5 that parse turns back into
 * a constant.
 */
package com.garsavan.cubeware.data.model.enmu;

/**
 * 附件状态
 *
 */

public enum CubeFileMessageStatus {

    Unknown(0),
    Uploading(1),
    Downloading(2),
    Succeed(3),
    Failed(4),
    Cancel(5);

    private int status;

    private CubeFileMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any code outside 0 to 5, such as 9, falls back to Unknown, the code-0 constant.
     */
    public static CubeFileMessageStatus parse(int status) {
        for (CubeFileMessageStatus fileMessageStatus : CubeFileMessageStatus.values()) {
            if (fileMessageStatus.getStatus() == status) {
                return fileMessageStatus;
            }
        }
        return Unknown;
    }
}
