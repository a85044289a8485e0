/*
 * Pairs a timestamp with a list of MailBoxData entries; toString prints both, relying on the
 * list's own toString for the entries.
 */
package com.garsavan.spap.mail.data.model.reponse;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class MailAccountListData extends BaseData {

    public long timestamp;
    public List<MailBoxData> mailboxes;

    @Override
    public String toString() {
        return "MailAccountListData{" +
                "timestamp=" + timestamp +
                ", mailboxes=" + mailboxes +
                '}';
    }
}
