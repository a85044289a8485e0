/*
 * Holds the limiter key of a blocked request and when it was first blocked, in epoch milliseconds.
 */
package com.garsavan.spap.limiter;

public class SuspiciousReq {
    public String action;
    public long happened;

    public SuspiciousReq(String action, long happened) {
        this.action = action;
        this.happened = happened;
    }
}
