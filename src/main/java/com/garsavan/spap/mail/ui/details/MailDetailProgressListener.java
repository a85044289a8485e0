/*
 * Feeds timer ticks to the activity's progress bar, stopping at 95: any later tick above 95 is
 * dropped and the bar keeps its last value.
 */
package com.garsavan.spap.mail.ui.details;

import com.garsavan.spap.utils.RxTimerUtil;

//加载进度回调，进度最多更新到95
class MailDetailProgressListener implements RxTimerUtil.SendIRxNext {
    final MailDetailActivity activity;

    MailDetailProgressListener(MailDetailActivity activitys) {
        activity = activitys;
    }

    @Override
    public void senddoNext(int current) {
        if (current <= 95) {
            activity.mProgressBar.setProgress(current);
        }
    }
}
