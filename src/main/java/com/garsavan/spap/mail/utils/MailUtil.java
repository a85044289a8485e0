/*
 * Static helpers for the mail module. They sort server folder names into default categories
 * (inbox, drafts, sent, deleted, junk, outbox) by keyword matching, build the underscore-joined
 * string ids for folders and messages, turn mail addresses into Realm list models, work out server
 * hosts and storage paths, and open the compose and message-detail screens. The name predicates
 * are the shared core: getMailFolderDisplayName, divideDefaultFolder, completionFolder and
 * getMoveFolders all depend on them. Changing one keyword therefore changes folder labels, which
 * folder is chosen as default, and which move targets are offered. No instance state is kept, and
 * divideDefaultFolder is the only synchronized method.
 */
package com.garsavan.spap.mail.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.ReflectionUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.MailServerType;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;
import com.garsavan.spap.mail.data.model.db.RealmString;
import com.garsavan.spap.mail.data.model.mapper.MailFolderMapper;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.CompareType;
import com.garsavan.spap.mail.service.MailService;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

public class MailUtil {

    /**
     * 提取邮箱名称中的中文字符串(若提取不到则返回空字符)
     */
    public static String getSenderChinese(String str) {
        // getChinese first joins every run of U+4E00–U+9FA5 characters. The find below then
        // returns the first U+4E00–U+9FFF run of that joined string, so "张 Tom 三" gives "张三" here,
        // and a name with no such characters gives "".
        String chinis = getChinese(str);
        Pattern p = Pattern.compile("[\\u4E00-\\u9FFF]+");
        Matcher m = p.matcher(chinis);
        if (m.find()) {
            return chinis.substring(m.start(), m.end());
        }
        return "";
    }

    /**
     * 提取中文姓名（若包含其他字符穿则只返回字符串中文部分的字符串）
     */
    public static String getChinese(String chineseStr) {
        // Every match is appended in order, so separated Chinese runs are joined with no
        // separator, e.g. "李a明" yields "李明".
        String regex = "([\u4e00-\u9fa5]+)";
        Matcher matcher = Pattern.compile(regex).matcher(chineseStr);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            sb.append(matcher.group(0));
        }
        return sb.toString();
    }

    /***
     * 提取邮箱名称中的英文字符(若提取不到则返回空字符)
     */
    public static String getSenderEnglish(String str) {
        // Only the first run of ASCII letters is returned, so "Tom Lee" yields "Tom" and "张三"
        // yields "".
        Pattern p = Pattern.compile("[a-zA-Z]+");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return str.substring(m.start(), m.end());
        }
        return "";
    }

    /**
     * 邮箱默认头像的绘制
     */
    public static void setMailIcon(TextDrawable.IBuilder mBuilder , ColorGenerator mColorGenerator, ImageView emptyImage, String name, Context context) {
        // The colour for the name comes from mColorGenerator, and white is passed as the next
        // argument. The other overload passes these two colours in the opposite order, so check
        // IBuilder's parameter order before changing either call.
        TextDrawable textDrawable = mBuilder.build(name, mColorGenerator.getColor(name), context.getResources().getColor(R.color.white));
        emptyImage.setImageDrawable(textDrawable);
    }

    /**
     * 邮箱默认头像的绘制
     */
    public static void setMailIcon(TextDrawable.IBuilder mBuilder , ColorGenerator mColorGenerator,int width, int height, ImageView emptyImage, String name, Context context) {
        // White comes before the generated colour here, followed by the explicit width and height,
        // which is the reverse of the overload above.
        TextDrawable textDrawable = mBuilder.build(name, context.getResources().getColor(R.color.white), mColorGenerator.getColor(name), width, height);
        emptyImage.setImageDrawable(textDrawable);
    }

    public static String getFolderId(String mailAccount, String folderName) {
        StringBuilder sb = new StringBuilder();
        sb.append(mailAccount);
        sb.append("_");
        sb.append(folderName);
        return sb.toString();
    }

    public static String getMailId(String folderId, String uid, String messageId) {
        StringBuilder sb = new StringBuilder();
        sb.append(folderId);
        sb.append("_");
        if (uid == null) {
            uid = "";
        }
        sb.append(uid);
        sb.append("_");
        if (messageId == null) {
            messageId = "";
        }
        sb.append(messageId);
        return sb.toString();
    }

    /**
     * 生成4位数的随机数字
     */
    public static String generateRandomNum() {
        // Digits are drawn one at a time from base, so leading zeros survive in the string (e.g.
        // "0427"). A new Random is created for every digit.
        int len = 4;
        String base = "0123456789";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            int number = new Random().nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String referencesToJson(List<String> references) {
        // Null or empty input gives "" rather than a JSON "[]", so readers of the stored value
        // must treat "" as no references.
        if (references == null || references.isEmpty()) {
            return "";
        } else {
            return GsonUtil.toJson(references);
        }
    }

    public static String getMailFolderDisplayName(String folderName) {
        // The checks run in this fixed order and the first match wins. A name such as "INBOX.Sent"
        // contains "inbox" and is shown as the inbox label, and any unmatched name is returned
        // unchanged.
        if (isInbox(folderName)) {
            return "收件箱";
        } else if (isDrafts(folderName)) {
            return "草稿箱";
        } else if (isSent(folderName)) {
            return "已发送";
        } else if (isDelete(folderName)) {
            return "已删除";
        } else if (isOutbox(folderName)) {
            return "发件箱";
        } else if (isJunk(folderName)) {
            return "垃圾邮件";
        } else {
            return folderName;
        }
    }

    public static boolean isInbox(String folderName) {
        // Each predicate below returns false for null or "". Otherwise it does a substring test,
        // lower-casing first for the English keyword and matching the Chinese keyword as given.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        return folderName.toLowerCase().contains("inbox") || folderName.contains("收件");
    }

    public static boolean isStar(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        // Besides "star" and the Chinese keyword, "flagged" also counts, which matches names like
        // a flagged-messages folder.
        return folderName.toLowerCase().contains("star") || folderName.contains("星标") || folderName.toLowerCase().contains("flagged");
    }

    public static boolean isDrafts(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        // The "draft" test alone already covers any name containing "drafts", e.g. "Draft Items"
        // matches.
        return folderName.toLowerCase().contains("drafts") || folderName.contains("草稿箱") || folderName.toLowerCase().contains("draft");
    }

    public static boolean isSent(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        // Plain substring matching means any name containing "sent" anywhere, including inside a
        // longer word, is treated as a sent folder.
        return folderName.toLowerCase().contains("sent") || folderName.contains("已发");
    }

    public static boolean isOutbox(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        // Outbox is recognised for display names, but it is not one of the categories in
        // isDefaultMailFolder or divideDefaultFolder.
        return folderName.toLowerCase().contains("outbox") || folderName.contains("发件");
    }

    public static boolean isDelete(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        return folderName.toLowerCase().contains("delete") || folderName.contains("已删");
    }

    public static boolean isJunk(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        return folderName.toLowerCase().contains("junk") || folderName.contains("垃圾");
    }


    /**
     * 判断是否已回复的邮件
     */
    public static boolean isAnswereds(String folderName) {
        // Applies the same keyword test to a folder name string: "answered" in any case, or the
        // Chinese "reply" keyword.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        return folderName.toLowerCase().contains("answered") || folderName.contains("回复");
    }

    public static boolean isDefaultMailFolder(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        // Only five categories count as default. Outbox and star names return false here, so
        // getMoveFolders treats such folders as custom.
        return isInbox(folderName) || isDrafts(folderName) || isSent(folderName)
                || isDelete(folderName) || isJunk(folderName);
    }

    public static MailFolderViewModel getFolderByName(List<MailFolderViewModel> folders, String folderName) {
        MailFolderViewModel folder;
        // The lookup is a linear scan on exact, case-sensitive folderName equality, and the first
        // match is returned. A non-empty list with a null folderName would throw at equals.
        if (EmptyUtil.isNotEmpty(folders)) {
            for (int i = 0; i < folders.size(); i++) {
                folder = folders.get(i);
                if (folderName.equals(folder.folderName)) {
                    return folder;
                }
            }
        }
        // When no folder matches, a new non-default model is returned but is not added to folders,
        // so callers that need it in the list must add it themselves.
        folder = new MailFolderViewModel();
        folder.defaultFolder = false;
        folder.folderName = folderName;
        folder.displayName = folderName;//默认其他邮件夹的显示名称和邮件夹的名称相同
        return folder;
    }

    /**
     * 挑选出默认邮件夹（收件箱、草稿箱、已发送、已删除、垃圾邮件），其余的邮件夹名称保持原样
     * 由于能力有限，目前只能根据邮件夹名称进行挑选。
     * 同类名称有多个邮件夹时，依据邮件大小比较结果选出其中一个作为默认邮件夹
     *
     * @return 按原顺序返回邮件夹列表，若传入为空则返回补全的默认邮件夹
     */
    public static synchronized List<MailFolderDBModel> divideDefaultFolder(Account account, List<? extends Folder> mailFolders){
        //利用Map存储，便于和邮件夹的长度进行比较
        Map<String, Folder> defaultFolderMap = new HashMap<>();
        // The first pass fills one slot per category in defaultFolderMap. The second pass walks
        // the original list again so the output keeps server order and marks only the chosen
        // folders as default.
        List<MailFolderDBModel> dbModelList = new ArrayList<>();
        Folder folder;
        if (mailFolders != null && !mailFolders.isEmpty()) {
            for (int i = 0; i < mailFolders.size(); i++) {
                folder = mailFolders.get(i);
                LogUtil.i("IMAPFolder ---> folder folder.getName()：" + folder.getName());
                String folderName = folder.getName();
                // Each folder goes to the first category it matches in the order inbox, drafts,
                // sent, delete, junk. A name matching two keywords only competes for the earlier
                // slot.
                if (isInbox(folderName)) {
                    if (defaultFolderMap.containsKey(Account.INBOX)) {
                        // When a category already has a holder, MailService compares the holder
                        // and this candidate by CompareType.MESSAGE_SIZE, and the candidate takes
                        // the slot whenever compareFolder returns false. The same rule repeats for
                        // each category below. Each comparison is a service call per duplicate
                        // folder, and the method is synchronized, so concurrent callers wait for
                        // it.
                        if (!MailService.getInstance().compareFolder(account, defaultFolderMap.get(Account.INBOX).getName(), folder.getName(), CompareType.MESSAGE_SIZE, null)) {
                            defaultFolderMap.put(Account.INBOX, folder);
                        }
                    } else {
                        defaultFolderMap.put(Account.INBOX, folder);
                    }
                } else if (isDrafts(folderName)) {
                    if (defaultFolderMap.containsKey(Account.DRAFTS)) {
                        if (!MailService.getInstance().compareFolder(account, defaultFolderMap.get(Account.DRAFTS).getName(), folder.getName(), CompareType.MESSAGE_SIZE, null)) {
                            defaultFolderMap.put(Account.DRAFTS, folder);
                        }
                    } else {
                        defaultFolderMap.put(Account.DRAFTS, folder);
                    }
                } else if (isSent(folderName)) {
                    if (defaultFolderMap.containsKey(Account.SENT)) {
                        if (!MailService.getInstance().compareFolder(account, defaultFolderMap.get(Account.SENT).getName(), folder.getName(), CompareType.MESSAGE_SIZE, null)) {
                            defaultFolderMap.put(Account.SENT, folder);
                        }
                    } else {
                        defaultFolderMap.put(Account.SENT, folder);
                    }
                } else if (isDelete(folderName)) {
                    if (defaultFolderMap.containsKey(Account.DELETE)) {
                        if (!MailService.getInstance().compareFolder(account, defaultFolderMap.get(Account.DELETE).getName(), folder.getName(), CompareType.MESSAGE_SIZE, null)) {
                            defaultFolderMap.put(Account.DELETE, folder);
                        }
                    } else {
                        defaultFolderMap.put(Account.DELETE, folder);
                    }
                } else if (isJunk(folderName)) {
                    if (defaultFolderMap.containsKey(Account.JUNK)) {
                        if (!MailService.getInstance().compareFolder(account, defaultFolderMap.get(Account.JUNK).getName(), folder.getName(), CompareType.MESSAGE_SIZE, null)) {
                            defaultFolderMap.put(Account.JUNK, folder);
                        }
                    } else {
                        defaultFolderMap.put(Account.JUNK, folder);
                    }
                }
            }

            //遍历目录
            for (Folder mailFolder : mailFolders){
                // Membership is checked with equals over the at most five chosen Folder objects.
                // Chosen folders get the localized display name and defaultFolder true, while
                // every other folder keeps its raw name as display name and defaultFolder false.
                if (defaultFolderMap.values().contains(mailFolder)) {
                    dbModelList.add(MailFolderMapper.convertToDBModel(account.getEmail(), mailFolder.getName(), getMailFolderDisplayName(mailFolder.getName()), true));
                } else {
                    dbModelList.add(MailFolderMapper.convertToDBModel(account.getEmail(), mailFolder.getName(), mailFolder.getName(), false));
                }
            }
        } else {
            //若为空则补全默认邮件夹
            dbModelList.addAll(completionFolder(account, null));
        }
        return dbModelList;
    }

    /**
     * 1.依据目录名不存在则补全
     * 2.若存在则以服务器列表完整为第一参考，若不所有则在本地后补
     */
    public static ArrayList<MailFolderDBModel> completionFolder(Account account, List<MailFolderDBModel> dbModelList) {
        // The first model matching a category keeps the slot, and no size comparison is made here.
        // The five checks are independent ifs, so one model whose name matches two keywords fills
        // both slots and then appears twice in the returned list.
        Map<String, MailFolderDBModel> defaultFolderMap = new HashMap<>();
        if (dbModelList != null && !dbModelList.isEmpty()) {
            for (MailFolderDBModel modelDB : dbModelList) {
                LogUtil.i("IMAPFolder ---> completionFolder folder.getName()：" + modelDB.folderName);
                String folderName = modelDB.folderName;
                if (isInbox(folderName) && !defaultFolderMap.containsKey(Account.INBOX)) {
                    defaultFolderMap.put(Account.INBOX, modelDB);
                }

                if (isDrafts(folderName) && !defaultFolderMap.containsKey(Account.DRAFTS)) {
                    defaultFolderMap.put(Account.DRAFTS, modelDB);
                }

                if (isSent(folderName) && !defaultFolderMap.containsKey(Account.SENT)) {
                    defaultFolderMap.put(Account.SENT, modelDB);
                }

                if (isDelete(folderName) && !defaultFolderMap.containsKey(Account.DELETE)) {
                    defaultFolderMap.put(Account.DELETE, modelDB);
                }

                if (isJunk(folderName) && !defaultFolderMap.containsKey(Account.JUNK)) {
                    defaultFolderMap.put(Account.JUNK, modelDB);
                }
            }
        }

        //补全缺省值
        if (!defaultFolderMap.containsKey(Account.INBOX)) {
            // Each missing category gets a synthetic model whose folderId follows getFolderId's
            // "email_name" format. defaultFolder is true only if the Account constant's own text
            // passes one of the name predicates.
            MailFolderDBModel folderDB = new MailFolderDBModel();
            folderDB.folderId = account.getEmail() + "_" + Account.INBOX;
            folderDB.mailAccount = account.getEmail();
            folderDB.folderName = Account.INBOX;
            folderDB.displayName = getMailFolderDisplayName(folderDB.folderName);
            folderDB.defaultFolder = isDefaultMailFolder(folderDB.folderName);
            defaultFolderMap.put(Account.INBOX, folderDB);
        }

        if (!defaultFolderMap.containsKey(Account.SENT)) {
            MailFolderDBModel folderDB = new MailFolderDBModel();
            folderDB.folderId = account.getEmail() + "_" + Account.SENT;
            folderDB.mailAccount = account.getEmail();
            folderDB.folderName = Account.SENT;
            folderDB.displayName = getMailFolderDisplayName(folderDB.folderName);
            folderDB.defaultFolder = isDefaultMailFolder(folderDB.folderName);
            defaultFolderMap.put(Account.SENT, folderDB);
        }
        if (!defaultFolderMap.containsKey(Account.DRAFTS)) {
            MailFolderDBModel folderDB = new MailFolderDBModel();
            folderDB.folderId = account.getEmail() + "_" + Account.DRAFTS;
            folderDB.mailAccount = account.getEmail();
            folderDB.folderName = Account.DRAFTS;
            folderDB.displayName = getMailFolderDisplayName(folderDB.folderName);
            folderDB.defaultFolder = isDefaultMailFolder(folderDB.folderName);
            defaultFolderMap.put(Account.DRAFTS, folderDB);
        }
        if (!defaultFolderMap.containsKey(Account.DELETE)) {
            MailFolderDBModel folderDB = new MailFolderDBModel();
            folderDB.folderId = account.getEmail() + "_" + Account.DELETE;
            folderDB.mailAccount = account.getEmail();
            folderDB.folderName = Account.DELETE;
            folderDB.displayName = getMailFolderDisplayName(folderDB.folderName);
            folderDB.defaultFolder = isDefaultMailFolder(folderDB.folderName);
            defaultFolderMap.put(Account.DELETE, folderDB);
        }
        if (!defaultFolderMap.containsKey(Account.JUNK)) {
            MailFolderDBModel folderDB = new MailFolderDBModel();
            folderDB.folderId = account.getEmail() + "_" + Account.JUNK;
            folderDB.mailAccount = account.getEmail();
            folderDB.folderName = Account.JUNK;
            folderDB.displayName = getMailFolderDisplayName(folderDB.folderName);
            folderDB.defaultFolder = isDefaultMailFolder(folderDB.folderName);
            defaultFolderMap.put(Account.JUNK, folderDB);
        }
        // The result is built from HashMap values, so its order is not the inbox-sent-drafts order
        // used above, and callers must sort it if order matters.
        return new ArrayList<MailFolderDBModel>(defaultFolderMap.values());
    }

    /**
     * A null part is appended as the text "null" by StringBuilder, so ("f", null, "x") gives
     * "f_null_x".
     */
    public static String getEventName(String folderId, String messageUid, String mailContent) {
        StringBuilder sb = new StringBuilder();
        sb.append(folderId);
        sb.append("_");
        sb.append(messageUid);
        sb.append("_");
        sb.append(mailContent);
        return sb.toString();
    }

    public static RealmList<MailContactDBModel> getMailContactList(Address address) {
        RealmList<MailContactDBModel> mailContactList = new RealmList<>();
        // A null address yields an empty but non-null list, so callers can always add to or
        // iterate the result.
        if (address == null) {
            return mailContactList;
        }

        MailContactDBModel mailAddress = new MailContactDBModel(address.getAddress(), address.getPersonal());
        mailContactList.add(mailAddress);
        return mailContactList;
    }

    public static RealmList<MailAddressDBModel> getMailAddressList(Address[] addresses) {
        RealmList<MailAddressDBModel> mailAddressList = new RealmList<>();
        if (addresses == null) {
            return mailAddressList;
        }
        for (Address address : addresses) {
            String nickName = address.getPersonal();
            String addr = address.getAddress();
            if (TextUtils.isEmpty(nickName)) {
                nickName = getEmailNameByEmail(addr);
            }
            MailAddressDBModel mailAddress = new MailAddressDBModel(addr, nickName);
            mailAddressList.add(mailAddress);
        }

        return mailAddressList;
    }

    public static RealmList<RealmString> getMailGroupList(List<String> groups) {
        RealmList<RealmString> mailGroupList = new RealmList<>();
        // A null input gives an empty list, and each string is wrapped in its own RealmString in
        // the original order.
        if (groups == null) {
            return mailGroupList;
        }
        for (String group : groups) {
            RealmString mailGroup = new RealmString();
            mailGroup.string = group;
            mailGroupList.add(mailGroup);
        }

        return mailGroupList;
    }

    public static String getEmailNameByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        // The first indexOf only tests whether "@" exists at all, and the cut is then made at the
        // last "@". "a@b@c" gives "a@b", a string without "@" is returned whole, and an empty
        // input gives "".
        int end = email.indexOf("@");
        if (end == -1) {
            end = email.length();
        } else {
            end = email.lastIndexOf("@");
        }

        return email.substring(0, end);
    }

    public static RealmList<MailContactDBModel> getMailContactList(Address[] addresses) {
        RealmList<MailContactDBModel> mailAddressList = new RealmList<>();
        if (addresses == null) {
            return mailAddressList;
        }
        for (Address address : addresses) {
            String nickName = address.getPersonal();
            String addr = address.getAddress();
            if (TextUtils.isEmpty(nickName)) {
                // Uses the same cut rule as getEmailNameByEmail, written out inline without its
                // empty-string guard. An empty address gives end 0 and so an empty nickname.
                int end = addr.indexOf("@");
                if (end == -1) {
                    end = addr.length();
                } else {
                    end = addr.lastIndexOf("@");
                }
                nickName = addr.substring(0, end);
            }
            MailContactDBModel mailAddress = new MailContactDBModel(addr, nickName);
            mailAddressList.add(mailAddress);
        }

        return mailAddressList;
    }

    /***********邮箱状态判断**************/
    public static boolean isAnswered(MailMessageViewModel model) {
        // Returns false for a null model or null flags. Otherwise it tests whether messageFlags
        // contains the ANSWERED flag's enum name.
        boolean answered = false;
        if (model != null) {
            if (model.messageFlags != null) {
                answered = model.messageFlags.contains(Flag.ANSWERED.name());
            }
        }
        return answered;
    }

    public static boolean isAnswered(String str) {
        boolean answered = false;
        if (str != null) {
            // Lower-cases the text before looking for "answer", so a flag string such as
            // "\Answered" matches.
            answered = str.toLowerCase().contains("answer");
        }
        return answered;
    }

    public static boolean isForwarded(String str) {
        boolean fowarded = false;
        if (str != null) {
            // Upper-cases the text before looking for "FORWARDED", so the test ignores case.
            fowarded = str.toUpperCase().contains("FORWARDED");
        }
        return fowarded;
    }

    public static boolean isStar(MailMessageViewModel model) {
        boolean starred = false;
        if (model != null) {
            if (model.messageFlags != null) {
                // Starred means messageFlags contains the FLAGGED flag's enum name, the same test
                // isAnswered uses for ANSWERED.
                starred = model.messageFlags.contains(Flag.FLAGGED.name());
            }
        }
        return starred;
    }



    public static String getMailMessageId(String accountEmail) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String year = calendar.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, hence the +1. Month and day are padded to two digits
        // below, but hour, minute, second and millisecond are not, so the id length varies (hour 9
        // gives "9", not "09").
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        String day = calendar.get(Calendar.DATE) + "";
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String min = calendar.get(Calendar.MINUTE) + "";
        String second = calendar.get(Calendar.SECOND) + "";
        String millisecond = calendar.get(Calendar.MILLISECOND) + "";
        //随机生成4位数的字符串
        String generateRandomNum = generateRandomNum();
        //获取邮箱@字段后的字符串,例：@126.com
        String curMail = accountEmail;
        // accountEmail must contain "@". If it does not, indexOf returns -1 and substring throws.
        // With an "@" present, the suffix keeps the "@" itself, so the id ends with the full
        // "@domain".
        int index = curMail.indexOf("@");
        String mailCode = curMail.substring(index);
        //拼装messageId
        String messageId = year + (month.length() < 2 ? "0" + month : month) + (day.length() < 2 ? "0" + day : day) + hour + min + second + millisecond + generateRandomNum + mailCode;
        LogUtil.i("messageId：" + messageId);

        return messageId;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getInlineStoragePath() {
        // Builds the inline-content folder under external storage. Unlike
        // getAttachmentStoragePath, it does not create the directory.
        StringBuilder sb = new StringBuilder(getExternalStoragePath());
        sb.append("/spap");
        sb.append("/email");
        sb.append("/inlines");
        return sb.toString();
    }

    public static String getAttachmentStoragePath() {
        StringBuilder sb = new StringBuilder(getExternalStoragePath());
        sb.append("/spap");
        sb.append("/email");
        sb.append("/attachment");
        // Missing directories are created before the path is returned, so callers can write
        // attachment files straight into it.
        File f = new File(sb.toString());
        if (!f.exists()) {
            f.mkdirs();
        }
        return sb.toString();
    }

    public static boolean isRead(String str) {
        boolean unread = false;
        if (str != null) {
            // A case-insensitive search for "seen" in the flag text, so true means the message has
            // been read.
            unread = str.toLowerCase().contains("seen");
        }
        return unread;
    }

    public static String getHost(String accountEmail, MailServerType serverType) {
        String domainHost = null;
        if (InputUtil.isEmailLegal(accountEmail)) {
            int curNum = accountEmail.lastIndexOf("@");
            if (serverType == MailServerType.IMAP) {
                domainHost = "imap." + accountEmail.substring(curNum + 1);
            } else if (serverType == MailServerType.POP) {
                domainHost = "pop3." + accountEmail.substring(curNum + 1);
            } else if (serverType == MailServerType.SMTP) {
                domainHost = "smtp." + accountEmail.substring(curNum + 1);
            }

            // Three provider-specific rewrites follow, each applied in turn to the result of the
            // previous one: a subdomain suffix is collapsed to its parent domain, the "pop3"
            // prefix becomes "pop" for two domains, and one domain name is swapped for another.
            // String.replace changes every occurrence, not just the prefix.
            if (domainHost != null) {
                //特殊跟踪处理qq邮箱
                if (domainHost.toLowerCase().endsWith("vip.qq.com")) {
                    domainHost = domainHost.replace("vip.qq.com", "qq.com");
                }
                //特殊处理QQ邮箱服务器
                if (domainHost.toLowerCase().endsWith("pop3.qq.com") || domainHost.toLowerCase().endsWith("pop3.wo.cn")) {
                    domainHost = domainHost.replace("pop3", "pop");
                }
                ////特殊处理qq邮箱服务器
                if (domainHost.toLowerCase().endsWith("foxmail.com")) {
                    domainHost = domainHost.replace("foxmail", "qq");
                }
            }
        }

        return domainHost;
    }

    /**
     * 获取可移动的其它邮件夹
     *
     * @return 不包含当前邮件夹
     */
    public static List<MailFolderViewModel> getMoveFolders(List<MailFolderViewModel> mailFolders, MailFolderViewModel currentFolder) {
        MailFolderViewModel folder;
        // currentFolder must not be null. The allowed targets depend on its category, and a
        // default folder that is drafts or outbox matches none of the branches below, so it gets
        // an empty list.
        String currentFolderName = currentFolder.folderName;
        List<MailFolderViewModel> folders = new ArrayList<>();
        if (EmptyUtil.isNotEmpty(mailFolders)) {
            if (currentFolder.defaultFolder) {
                if (isInbox(currentFolderName)) {
                    // 收件箱: 垃圾邮件、自定义邮件夹
                    for (int i = 0; i < mailFolders.size(); i++) {
                        folder = mailFolders.get(i);
                        // From the inbox, the inbox itself and all default folders other than junk
                        // are excluded, while every custom folder is offered.
                        if (folder.defaultFolder) {
                            if (isJunk(folder.folderName)) {
                                folders.add(folder);
                            }
                        } else {
                            folders.add(folder);
                        }
                    }
                } else if (isSent(currentFolderName)) {
                    // 已发送: 自定义邮件夹
                    for (int i = 0; i < mailFolders.size(); i++) {
                        folder = mailFolders.get(i);
                        if (!folder.defaultFolder) {
                            folders.add(folder);
                        }
                    }
                } else if (isDelete(currentFolderName)) {
                    // 已删除: 收件箱、已发送、垃圾邮件、自定义邮件夹
                    for (int i = 0; i < mailFolders.size(); i++) {
                        folder = mailFolders.get(i);
                        // From the deleted folder, mail may go back to inbox, sent or junk, or to
                        // any custom folder.
                        if (folder.defaultFolder) {
                            if (isInbox(folder.folderName) || isSent(folder.folderName) || isJunk(folder.folderName)) {
                                folders.add(folder);
                            }
                        } else {
                            folders.add(folder);
                        }
                    }
                } else if (isJunk(currentFolderName)) {
                    // 垃圾邮件: 收件箱、自定义邮件夹
                    for (int i = 0; i < mailFolders.size(); i++) {
                        folder = mailFolders.get(i);
                        if (folder.defaultFolder) {
                            if (isInbox(folder.folderName)) {
                                folders.add(folder);
                            }
                        } else {
                            folders.add(folder);
                        }
                    }
                }
            } else {
                // 自定义邮件夹: 收件箱、垃圾邮件
                for (int i = 0; i < mailFolders.size(); i++) {
                    folder = mailFolders.get(i);
                    if (folder.defaultFolder) {
                        if (isInbox(folder.folderName) || isJunk(folder.folderName)) {
                            folders.add(folder);
                        }
                    } else {
                        // Custom folders are matched by exact name, so the current folder is the
                        // only custom one left out of its own move list.
                        if (!folder.folderName.equals(currentFolderName)) {
                            folders.add(folder);
                        }
                    }
                }
            }
        }
        return folders;
    }

    /**
     * 获取默认CustomName（邮箱地址@之前的部分）
     */
    public static String getDefaultNameByEmail(String email) {
        String defaultName = "";
        if (TextUtils.isEmpty(email)) {
            return defaultName;
        }
        // The cut uses the last "@", so "a@b@c" gives "a@b", an address without "@" is returned
        // whole, and null or empty gives "".
        int end = email.lastIndexOf("@");
        if (end == -1) {
            defaultName = email;
        } else {
            defaultName = email.substring(0, end);
        }
        return defaultName;
    }

    /**
     * 检查邮箱是否属于指定的几个服务商
     */
    public static boolean checkMail(String email) {
        // Matches any address containing "@" followed by one of five fixed domains, by plain
        // substring search, so a longer domain starting with one of them also matches. A null
        // email throws.
        return email.indexOf("@163.com") != -1
                || email.indexOf("@126.com") != -1
                || email.indexOf("@yeah.com") != -1
                || email.indexOf("@outlook.com") != -1
                || email.indexOf("@hotmail.com") != -1;
    }

    public static <T> void addUniquelist(List<T> inlists, List<T> outlists, List<String> addTag) {
        // Every element must implement Unique, or the cast throws ClassCastException. addTag holds
        // the ids already taken and is updated in place, so sharing it across calls keeps only the
        // first element for each id over several source lists.
        if (inlists == null) {
            return;
        }
        // Passing the same list as both source and target returns at once, because adding to a
        // list while iterating it would throw ConcurrentModificationException.
        if (inlists== outlists) {
            return;
        }
        for (T l : inlists) {
            String value=((Unique)l).getId();
            if(!addTag.contains(value)){
                addTag.add(value);
                outlists.add(l);
            }
        }
    }
    /**
     * Gives addUniquelist the string id it uses to decide whether an element is a duplicate.
     */
    public interface Unique{
        String getId();
    }
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            // Any exception, such as the NullPointerException from a null path, is reported as
            // false instead of being thrown.
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }


    public static void openWriteMail(Context context, List<MailAddressDBModel> toList) {
        // Wraps the recipients in an empty message marked as a new write and opens the compose
        // screen. It then starts MailTaskManager's task queue.
        MailMessageViewModel message = new MailMessageViewModel();
        message.toList = toList;
        WriteMailModel writeMailModel = new WriteMailModel();
        writeMailModel.mMessage = message;
        writeMailModel.writeType = WriteMailModel.WRITE_TYPE_WRITE;
        WriteMailActivity.start(context, writeMailModel);
        MailTaskManager.getInstance().startTask();
    }

    /*进入邮件查询*/
    public static void openMaildate(final Context context, String fromNickName, String summary, String to, String date, long sendTime) {

        // Reminders with no date, or with a sendTime at or before this fixed epoch-millisecond
        // cutoff, only show a toast and return.
        if (EmptyUtil.isEmpty(date) || sendTime <= 1557057600000L) {
            ToastUtil.showToast(context, "该邮件提醒由较低版本发出，不支持打开");
            return;
        }

        // The parameters are copied into final locals so the anonymous subscriber below can
        // capture them.
        final String finalFromNickName = fromNickName;  //发件人
        final String finalSummary = summary;  //主题
        final String finalTo = to;  //发送至
        final String finalDate = date;  //时间

        // queryMailAccount emits whether the recipient address is a configured account. Results
        // are observed on the Android main thread because the handler shows toasts and starts an
        // activity.
        MailManager.getInstance().queryMailAccount(finalTo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //进入对应的邮件详情
                            Intent intent = ReflectionUtil.getIntent(context, "com.garsavan.spap.mail.ui.details.MailDetailByMessgeActivity");
                            Bundle bundle = new Bundle();
                            bundle.putString("summary", finalSummary);
                            bundle.putString("fromNickName", finalFromNickName);
                            bundle.putString("to", finalTo);
                            bundle.putString("date", finalDate);
                            intent.putExtra("data", bundle);
                            context.startActivity(intent);

                        } else {
                            ToastUtil.showToast(context, "找不到该邮箱，请添加邮箱后重试");
                        }
                    }
                });
    }

    public static String getDraftBoxName() {
        // Returns the same Chinese drafts label that getMailFolderDisplayName gives drafts
        // folders, so both strings must change together.
        return "草稿箱";
    }

    public static String getOutBoxName() {
        // Returns the same Chinese outbox label that getMailFolderDisplayName gives outbox
        // folders.
        return "发件箱";
    }
}
