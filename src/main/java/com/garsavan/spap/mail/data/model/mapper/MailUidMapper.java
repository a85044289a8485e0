/*
 * Builds the Realm records that track message UIDs per account and folder. Each record keeps the
 * account email, the message UID, the folder name and the message flags serialized to JSON with
 * Gson. The list method maps each message through the single-message method.
 */
package com.garsavan.spap.mail.data.model.mapper;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.data.model.db.MailUidDBModel;
import com.garsavan.spap.mail.service.Account;

import java.util.ArrayList;
import java.util.List;

public class MailUidMapper {

    public static MailUidDBModel convert2DBModel(Account account, String folderName, Message message) {
        // A null message yields an empty record rather than null. account is dereferenced only
        // when message is non-null.
        if (message == null) return new MailUidDBModel();
        MailUidDBModel mailUidDBModel = new MailUidDBModel(account.getEmail(), message.getUid(), folderName);
        mailUidDBModel.realmSet$flags(GsonUtil.toJson(message.getFlags()));
        return mailUidDBModel;
    }

    /**
     * 将Message对象转换为MailUidDBModel
     */
    public static List<MailUidDBModel> convert2DBModels(Account account, String folderName, List<Message> messageList) {
        // A null or empty list gives an empty list. A null element inside the list becomes an
        // empty record.
        if (EmptyUtil.isEmpty(messageList)) return new ArrayList<>();
        List<MailUidDBModel> list = new ArrayList<>();
        for (Message message : messageList) {
            list.add(convert2DBModel(account, folderName, message));
        }
        return list;
    }
}
