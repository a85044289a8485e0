/*
 * Carries fetched mail for one account and folder: a messages list, a separate downloads list, a
 * lastUid string and an isLoadMore flag. Both lists start empty, so code that fills them needs no
 * null check. account, folderName and lastUid start null, and isLoadMore starts false.
 */
package com.garsavan.spap.mail.data.model;

import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.service.Account;

import java.util.ArrayList;
import java.util.List;

/***************************
 * 邮件消息结果
 */

public class MailMessageResult {
    //消息
    public List<Message> messages = new ArrayList<>();
    //下载
    public List<Message> downloads = new ArrayList<>();
    //账户
    public Account account = null;
    //文件夹
    public String folderName = null;

    public String lastUid = null;

    public boolean isLoadMore = false;

    /**
     * Leaves account and folderName null so they can be assigned later. The two-argument form sets
     * both at once.
     */
    public MailMessageResult() {
    }

    public MailMessageResult(Account account, String folderName) {
        this.account = account;
        this.folderName = folderName;
    }


    @Override
    public String toString() {
        // Only messages and account are printed.
        return "MailUidResult{" +
                "messages=" + messages +
                ", account=" + account +
                '}';
    }
}
