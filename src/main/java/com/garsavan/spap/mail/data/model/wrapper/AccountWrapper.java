/*
 * Holds the result of adding a mail account: the constructor's succeeded flag in b, the account,
 * and an errorlog that neither constructor sets.
 */
package com.garsavan.spap.mail.data.model.wrapper;

import com.garsavan.spap.mail.service.Account;

/**
 * 封装添加邮箱账号操做的一些字段信息
 */

public class AccountWrapper {

    /**
     * Stores the succeeded argument of the two-argument constructor; the no-argument constructor
     * leaves it false.
     */
    public boolean b;
    public String errorlog;
    public Account account;

    public AccountWrapper() {
    }

    public AccountWrapper(boolean succeeded, Account account) {
        this.b = succeeded;
        this.account = account;
    }


}
