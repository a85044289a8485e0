/*
 * Task whose run only delegates to MailTask.run; cancel does nothing and isRunning always reports
 * false.
 */
package com.garsavan.spap.mail.service.mailtask;

public class GetMailUidsTask extends MailTask {
    @Override
    public void run() {
        super.run();
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
