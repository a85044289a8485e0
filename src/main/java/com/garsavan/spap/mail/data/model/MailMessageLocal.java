/*
 * Collects, for one email address and folder name, several lists: uid strings, uid records, stored
 * message records and mail-library Message objects. Every list starts empty rather than null, so
 * callers can add to it at once. email and folderName start null until they are set.
 */
package com.garsavan.spap.mail.data.model;

import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.db.MailUidDBModel;

import java.util.ArrayList;
import java.util.List;

/***************************
 * 邮件本地消息
 */

public class MailMessageLocal {

    public List<String> uids = new ArrayList<>();

    public List<MailUidDBModel> models = new ArrayList<>();

    public List<MailMessageDBModel> dbModels = new ArrayList<>();

    public List<Message> messages = new ArrayList<>();

    public String email = null;

    public String folderName = null;

    @Override
    public String toString() {
        // Only models, messages, email and folderName appear in this text.
        return "MailMessageLocal{" +
                "models=" + models +
                ", messages=" + messages +
                ", email='" + email + '\'' +
                ", folderName='" + folderName + '\'' +
                '}';
    }
}
