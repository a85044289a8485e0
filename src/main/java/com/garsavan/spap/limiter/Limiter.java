/*
 * Contract for admitting or rejecting an action and reporting suspicious requests.
 */
package com.garsavan.spap.limiter;

import java.util.List;

public interface Limiter {
    public boolean doVerify(String action, String content);

    public List<SuspiciousReq> getSuspiciousList();
}
