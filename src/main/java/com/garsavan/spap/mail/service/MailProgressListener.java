/*
 * Callback that adds progress reporting, with percent and position, to MailListener.
 */
package com.garsavan.spap.mail.service;

public interface MailProgressListener<T> extends MailListener {

    public void progress(T object, long percent, long position);

}
