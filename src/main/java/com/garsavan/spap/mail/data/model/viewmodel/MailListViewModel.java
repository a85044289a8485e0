/*
 * Groups the results for one account and folder: the display messages, lists of DB messages to
 * update or delete, and Message lists for download and for errors.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.service.Account;

import java.util.List;

public class MailListViewModel {

    /**
     * account and folderName start as null, and every list field also starts null, so readers must
     * check before use.
     */
    public Account account = null;
    public List<MailMessageViewModel> mailMessageList;
    public String folderName = null;
    public List<MailMessageDBModel> updateMessages;
    public List<MailMessageDBModel> deleteMessages;
    public List<Message> downloadMessages;
    public List<Message> errorMessages;
    public List<Message> errorList;

    /**
     * toString shows only the four message lists and leaves out account, folderName, errorMessages
     * and errorList.
     */
    @Override
    public String toString() {
        return "MailListViewModel{" +
                "mailMessageList=" + mailMessageList +
                ", updateMessages=" + updateMessages +
                ", deleteMessages=" + deleteMessages +
                ", downloadMessages=" + downloadMessages +
                '}';
    }
}
