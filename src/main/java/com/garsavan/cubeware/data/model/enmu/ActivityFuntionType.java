/*
 * Enum of activity tool kinds, each carrying an integer code.
 */
package com.garsavan.cubeware.data.model.enmu;

public enum ActivityFuntionType {
    None(-1),//默认空工具
    ServiceNumber(0);//服务号

    private int type;

    ActivityFuntionType(int type) {
        this.type = type;
    }

    /**
     * Scans values() for a matching code; anything other than -1 or 0, e.g. parse(7), yields None.
     */
    public static ActivityFuntionType parse(int type) {
        for (ActivityFuntionType serviceType : ActivityFuntionType.values()) {
            if (serviceType.getType() == type) {
                return serviceType;
            }
        }
        return None;
    }

    public int getType() {
        return this.type;
    }

}
