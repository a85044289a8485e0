/*
 * Message direction with integer codes: 0 sent, 1 received, -1 none.
 */
package com.garsavan.cubeware.data.model.enmu;

/**
 * 消息方向
 *
 */

public enum CubeMessageDirection {

    Sent(0),
    Received(1),
    None(-1);

    private int direction;

    private CubeMessageDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Linear scan; unmatched codes such as 2 give None, the same result as -1.
     */
    public static CubeMessageDirection parse(int direction) {
        for (CubeMessageDirection messageDirection : CubeMessageDirection.values()) {
            if (messageDirection.getDirection() == direction) {
                return messageDirection;
            }
        }
        return None;
    }
}
