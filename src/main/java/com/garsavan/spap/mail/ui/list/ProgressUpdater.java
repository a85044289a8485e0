/*
 * Timer callback that copies each tick into the mail list activity's progress bar, ignoring ticks
 * above 95.
 */
package com.garsavan.spap.mail.ui.list;

import com.garsavan.spap.utils.RxTimerUtil;

class ProgressUpdater implements RxTimerUtil.SendIRxNext {
    final MailListActivity activity;

    ProgressUpdater(MailListActivity mailListActivity) {
        this.activity = mailListActivity;
    }

    @Override
    public void senddoNext(int doNext) {
        if (doNext <= 95) {
            activity.mProgressBar.setProgress(doNext);
        }
    }
}
