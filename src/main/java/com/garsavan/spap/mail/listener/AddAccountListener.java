/*
 * Callback for an account check, receiving the checked Account on success and nothing on failure.
 */
package com.garsavan.spap.mail.listener;

import com.garsavan.spap.mail.service.Account;

/**
 * 添加邮箱账号回调
 */

public interface AddAccountListener {

    void checkAccountSucceed(Account account);

    void checkAccountFailed();
}
