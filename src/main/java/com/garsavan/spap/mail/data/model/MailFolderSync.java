/*
 * Pairs an Account with the list of mail-library Folder objects that belong to it. Both are public
 * fields and start null.
 */
package com.garsavan.spap.mail.data.model;

import com.fsck.k9.mail.Folder;
import com.garsavan.spap.mail.service.Account;

import java.util.List;

/********************
 * 文件夹同步model
 */

public class MailFolderSync {

    public Account account;

    public List<Folder> folders;

}
