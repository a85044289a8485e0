// Stand-in for Umeng one-key sign-in (com.umeng.umverify), which no registry serves.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
