/*
 * Callback interface with one argument-free method, called for a mail receive result.
 */
package com.garsavan.spap.mail.listener;

/**
 * 邮箱收信结果回调
 */

public interface GetMailResul {

    void mailgetservice();

}
