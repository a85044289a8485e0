/*
 * Integer error codes the native bridge reports to the page: cancel 1000, refuse 1001, not-support
 * 1003, not-found 1004 and location failure 3001.
 */
package com.garsavan.spap.ui.find.applet.main.bridging;

/**
 * 逻辑层通信桥接的错误码
 */

public class BridgeErrorCode {

    public static final int CODE_CANCEL = 1000;
    public static final int CODE_REFUSE = CODE_CANCEL + 1;
    public static final int CODE_NOT_SUPPORT = CODE_REFUSE + 2;
    public static final int CODE_NOT_FUND = CODE_NOT_SUPPORT +1;
    public static final int CODE_LOCATION_FAILED = 3001;
}
