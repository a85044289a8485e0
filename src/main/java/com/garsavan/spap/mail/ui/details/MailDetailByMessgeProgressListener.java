/*
 * Forwards timer ticks to the activity's progress bar, applying values up to 95 and ignoring
 * higher ones, so a tick of 98 leaves the bar unchanged.
 */
package com.garsavan.spap.mail.ui.details;

import com.garsavan.spap.utils.RxTimerUtil;

//加载进度回调，进度最多更新到95
class MailDetailByMessgeProgressListener implements RxTimerUtil.SendIRxNext {
    final MailDetailByMessgeActivity activity;

    MailDetailByMessgeProgressListener(MailDetailByMessgeActivity activitys) {
        activity = activitys;
    }

    @Override
    public void senddoNext(int current) {
        if (current <= 95) {
            activity.mProgressBar.setProgress(current);
        }
    }
}
