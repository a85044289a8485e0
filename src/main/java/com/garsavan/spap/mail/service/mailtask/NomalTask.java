/*
 * Task whose run only delegates to MailTask.run; cancel is empty and isRunning always returns
 * false.
 */
package com.garsavan.spap.mail.service.mailtask;

/**
 * 通用任务
 */
public class NomalTask extends MailTask {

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
