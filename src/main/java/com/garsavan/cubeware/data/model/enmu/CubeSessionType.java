/*
 * Session kinds with integer codes from -1 for None up to 5.
 */
package com.garsavan.cubeware.data.model.enmu;

/**
 * 会话类型
 *
 */

public enum CubeSessionType {

    None(-1),
    P2P(0),
    Group(1),
    Secret(2),
    SystemMessage(3),
    ServiceNumber(4),       //服务号
    OnlineService(5);       //在线服务

    private int type;

    private CubeSessionType(int type) {
        this.type = type;
    }

    /**
     * Unlike the other parse methods here, an unmatched code returns P2P, not None: parse(9) gives
     * P2P, while parse(-1) still gives None.
     */
    public static CubeSessionType parse(int type) {
        for (CubeSessionType sessionType : CubeSessionType.values()) {
            if (sessionType.getType() == type) {
                return sessionType;
            }
        }
        return P2P;
    }

    public int getType() {
        return type;
    }

}
