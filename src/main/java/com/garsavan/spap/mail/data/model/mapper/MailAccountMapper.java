/*
 * Converts mail account data between server responses, the Realm account record and the view
 * model. convert2DBModel copies a MailBoxData field by field into a new unmanaged record and keeps
 * the password and the three server configs as the raw strings it receives. The view-model
 * converters are where the password is decrypted and the imap, pop3 and smtp JSON strings are
 * parsed into MailServerModel objects. convertToViewModelList maps each stored record through
 * convert2ViewModel, and convertToViewModel, an instance method, reads from the nested mailbox of
 * a MailAccountData.
 */
package com.garsavan.spap.mail.data.model.mapper;

import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.mail.data.model.MailServerModel;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.reponse.MailBoxData;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.utils.EncryptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱账号管理信息转换
 */
public class MailAccountMapper {

    /**
     * There is no null check, so a null argument throws NullPointerException at the first field
     * read. receiverType is never set here, so a record built this way keeps that field's default.
     */
    public static MailAccountDBModel convert2DBModel(MailBoxData mailAccount) {
        MailAccountDBModel account = new MailAccountDBModel();
        //基本信息
        account.realmSet$mailboxId(mailAccount.mailboxId);
        account.realmSet$mailboxName(mailAccount.mailboxName);
        // The password is copied exactly as received; convert2ViewModel later decrypts it, so the
        // stored value must be in the encrypted form that decrypt expects.
        account.realmSet$mailboxPwd(mailAccount.mailboxPwd);
        //配置信息
        account.realmSet$senderName(mailAccount.senderName);
        // The server settings stay as strings here; convert2ViewModel parses them as JSON into
        // MailServerModel.
        account.realmSet$pop3(mailAccount.pop3);
        account.realmSet$imap(mailAccount.imap);
        account.realmSet$smtp(mailAccount.smtp);
        account.realmSet$signature(mailAccount.signature);
        //其他信息
        account.realmSet$isDefault(mailAccount.isDefault);
        account.realmSet$createTime(mailAccount.createTime);
        account.realmSet$createTime(mailAccount.createTime);
        account.realmSet$updateTime(mailAccount.updateTime);
        account.realmSet$status(mailAccount.status);
        return account;
    }

    /**
     * Returns null for a null record after logging it, so callers must check the result.
     */
    public static MailAccountViewModel convert2ViewModel(MailAccountDBModel account) {
        if (account == null) {
            LogUtil.e("queryDefaultAccount===本地数据库数据为null：");
            return null;
        }
        MailAccountViewModel viewModel = new MailAccountViewModel();
        //基本信息
        viewModel.mailboxId = account.realmGet$mailboxId();
        viewModel.mailboxName = account.realmGet$mailboxName();
        // The stored password is decrypted with a fixed key string before it reaches the view
        // model.
        viewModel.mailboxPwd = EncryptUtil.decrypt(account.realmGet$mailboxPwd(), "YOUR_MAILBOX_ENCRYPT_KEY");
        //配置信息
        viewModel.senderName = account.realmGet$senderName();
        // Each server config is parsed only when its string is not empty; otherwise the view-model
        // field keeps its default. For example, a record with only imap set yields pop3 and smtp
        // unset.
        if (!StringUtil.isEmpty(account.realmGet$imap())) {
            viewModel.imap = GsonUtil.toBean(account.realmGet$imap(), MailServerModel.class);
        }
        if (!StringUtil.isEmpty(account.realmGet$pop3())) {
            viewModel.pop3 = GsonUtil.toBean(account.realmGet$pop3(), MailServerModel.class);
        }
        if (!StringUtil.isEmpty(account.realmGet$smtp())) {
            viewModel.smtp = GsonUtil.toBean(account.realmGet$smtp(), MailServerModel.class);
        }
        viewModel.signature = account.realmGet$signature();
        //其他信息
        viewModel.isDefault = account.realmGet$isDefault();
        viewModel.createTime = account.realmGet$createTime();
        viewModel.updateTime = account.realmGet$updateTime();
        viewModel.status = account.realmGet$status();
        // receiverType comes only from the stored record, and this is the one converter in the
        // file that copies it.
        viewModel.receiverType = account.realmGet$receiverType();
        return viewModel;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty. A null element becomes a
     * null entry, because convert2ViewModel returns null for it.
     */
    public static List<MailAccountViewModel> convertToViewModelList(List<MailAccountDBModel> accountlist){
        if(accountlist == null || accountlist.isEmpty()){
            return null;
        }
        List<MailAccountViewModel> mailAccountViewModels = new ArrayList<>();
        for(MailAccountDBModel mailAccountDBmodel : accountlist){
            mailAccountViewModels.add(convert2ViewModel(mailAccountDBmodel));
        }
        return mailAccountViewModels;
    }

    /**
     * Throws IllegalArgumentException for a null argument; a null mailbox inside it still fails
     * with NullPointerException at the first read. receiverType is not set here.
     */
    public MailAccountViewModel convertToViewModel(MailAccountData mailAccount) {
        if (mailAccount == null) {
            throw new IllegalArgumentException("mailAccount can not be null");
        }
        MailAccountViewModel account = new MailAccountViewModel();
        account.mailboxId = mailAccount.mailbox.mailboxId;
        account.mailboxName = mailAccount.mailbox.mailboxName;
        account.mailboxPwd = EncryptUtil.decrypt(mailAccount.mailbox.mailboxPwd, "YOUR_MAILBOX_ENCRYPT_KEY");
        if (!StringUtil.isEmpty(mailAccount.mailbox.imap)) {
            account.imap = GsonUtil.toBean(mailAccount.mailbox.imap, MailServerModel.class);
        }
        if (!StringUtil.isEmpty(mailAccount.mailbox.pop3)) {
            account.pop3 = GsonUtil.toBean(mailAccount.mailbox.pop3, MailServerModel.class);
        }
        if (!StringUtil.isEmpty(mailAccount.mailbox.smtp)) {
            account.smtp = GsonUtil.toBean(mailAccount.mailbox.smtp, MailServerModel.class);
        }
        account.status = mailAccount.mailbox.status;
        account.senderName = mailAccount.mailbox.senderName;
        account.signature = mailAccount.mailbox.signature;
        account.createTime = mailAccount.mailbox.createTime;
        account.updateTime = mailAccount.mailbox.updateTime;
        account.isDefault = mailAccount.mailbox.isDefault;
        return account;
    }

}
