// Part of the stand-in program (see StandIn): mail accounts (/s70) and the mail server (GreenMail) that they name.
// GreenMail serves IMAP and SMTP for one mail domain, DOMAIN, at StandIn.ports.imap and .smtp (0 takes a free
// port); the mailbox config search answers its hosts and ports for that domain. A mailbox of the domain is a
// GreenMail user: newMailbox(address, password) makes one (the user's own account at the mail provider, which
// the app then adds, with INBOX, Sent Messages, Drafts, Deleted Messages and Junk), as does the
// "standin.mail_users" setting (address:password,...). The /s70 routes keep each account's mailboxes, mail contacts and groups in memory.
package standin;

import com.icegreen.greenmail.imap.AuthorizationException;
import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.store.FolderException;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MailService implements StandIn.Service {

    /** The mail domain that the program serves, and the host names that its config names. */
    public static final String DOMAIN = "spap.mail";
    public static final String IMAP_HOST = "imap." + DOMAIN;
    public static final String SMTP_HOST = "smtp." + DOMAIN;
    /** The folders that each mailbox holds beside INBOX. */
    private static final String[] FOLDERS = {"Sent Messages", "Drafts", "Deleted Messages", "Junk"};

    /** A mail account that an app account added (MailBoxData). */
    public static final class Mailbox {
        public String mailboxId;
        public String mailboxName;
        /** As the app sends it (encrypted by the app); kept and given back unread. */
        public String mailboxPwd;
        public String senderName = "";
        public String pop3;
        public String imap;
        public String smtp;
        public String signature = "";
        public boolean isDefault;
        public long createTime;
        public long updateTime;
        public int status = 1;
        /** The time that pull/time/reset last set. */
        public transient long pullTime;
    }

    /** A new-mail notice (/s70/mailbox/push) for the accounts that added a receiving address. */
    public static final class Notice {
        public final long uid;
        public final String from;
        public final String title;
        public final String summary;
        public final String messageId;

        Notice(long uid, String from, String title, String summary, String messageId) {
            this.uid = uid;
            this.from = from;
            this.title = title;
            this.summary = summary;
            this.messageId = messageId;
        }
    }

    private GreenMail greenMail;
    private Store store;
    private long nextId = 1;
    private final Map<Long, List<Mailbox>> mailboxes = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> contacts = new HashMap<>();
    private final Map<Long, Long> contactsTime = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> groups = new HashMap<>();
    private final List<Notice> notices = new ArrayList<>();

    @Override
    public void start(StandIn standIn) {
        store = standIn.store;
        greenMail = new GreenMail(new ServerSetup[]{
                setup(standIn.ports.smtp, ServerSetup.PROTOCOL_SMTP),
                setup(standIn.ports.imap, ServerSetup.PROTOCOL_IMAP)});
        greenMail.start();
        String users = System.getProperty("standin.mail_users", "");
        for (String user : users.split(",")) {
            String[] pair = user.split(":", 2);
            if (pair.length == 2) {
                newMailbox(pair[0].trim(), pair[1]);
            }
        }
        store.log("mail server for @" + DOMAIN + ": IMAP " + IMAP_HOST + ":" + imapPort() + ", SMTP "
                + SMTP_HOST + ":" + smtpPort());
        routes(standIn.rest);
    }

    private static ServerSetup setup(int port, String protocol) {
        ServerSetup setup = new ServerSetup(port, "127.0.0.1", protocol);
        return port == 0 ? setup.dynamicPort() : setup;
    }

    @Override
    public void stop() {
        if (greenMail != null) {
            greenMail.stop();
        }
    }

    public int imapPort() {
        return greenMail.getImap().getPort();
    }

    public int smtpPort() {
        return greenMail.getSmtp().getPort();
    }

    /** The mail server itself (its received mail, its users). */
    public GreenMail greenMail() {
        return greenMail;
    }

    /**
     * A mailbox at the mail provider: IMAP and SMTP log in with the address and this password. As a provider's
     * account does, it holds its sent, drafts, deleted and junk folders beside INBOX.
     */
    public synchronized void newMailbox(String address, String password) {
        GreenMailUser user = greenMail.setUser(address, address, password);
        ImapHostManager folders = greenMail.getManagers().getImapHostManager();
        try {
            for (String folder : FOLDERS) {
                if (folders.getFolder(user, folder) == null) {
                    folders.createMailbox(user, folder);
                }
            }
        } catch (FolderException | AuthorizationException e) {
            throw new IllegalStateException(e);
        }
        store.log("mailbox " + address + " made");
    }

    /** The mailboxes that the account added. */
    public synchronized List<Mailbox> mailboxes(long uid) {
        return new ArrayList<>(mailboxes.computeIfAbsent(uid, k -> new ArrayList<>()));
    }

    /** The mail contacts that the account keeps (EmaliContactListData each). */
    public synchronized List<Map<String, Object>> contacts(long uid) {
        return new ArrayList<>(contacts.computeIfAbsent(uid, k -> new ArrayList<>()));
    }

    /** The new-mail notices that senders pushed for the account. */
    public synchronized List<Notice> notices(long uid) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.uid == uid) {
                list.add(notice);
            }
        }
        return list;
    }

    private void routes(Rest rest) {
        rest.route("/s70/mailbox/config/search", this::configSearch);
        rest.route("/s70/mailbox/account/new", this::accountNew);
        rest.route("/s70/mailbox/account/list", call -> {
            List<Mailbox> list = mailboxes(call.user().uid);
            long timestamp = 0;
            for (Mailbox mailbox : list) {
                timestamp = Math.max(timestamp, mailbox.updateTime);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("timestamp", timestamp);
            data.put("mailboxes", list);
            return data;
        });
        rest.route("/s70/mailbox/account/update", this::accountUpdate);
        rest.route("/s70/mailbox/account/default", call -> {
            Mailbox chosen = mailbox(call);
            for (Mailbox mailbox : own(call)) {
                mailbox.isDefault = mailbox == chosen;
                mailbox.updateTime = System.currentTimeMillis();
            }
            return null;
        });
        rest.route("/s70/mailbox/account/del", call -> {
            Mailbox gone = mailbox(call);
            List<Mailbox> list = own(call);
            list.remove(gone);
            if (gone.isDefault && !list.isEmpty()) {
                list.get(0).isDefault = true;
                list.get(0).updateTime = System.currentTimeMillis();
            }
            return null;
        });
        rest.route("/s70/mailbox/contacts/list", call -> contactData(call.user().uid, contacts(call.user().uid)));
        rest.route("/s70/mailbox/contacts/add", call -> addContacts(call, false));
        rest.route("/s70/mailbox/contacts/batch/add", call -> addContacts(call, true));
        rest.route("/s70/mailbox/contacts/update", this::updateContact);
        rest.route("/s70/mailbox/contacts/delete", call -> {
            long uid = call.user().uid;
            String eid = call.need("eid");
            if (!contacts.computeIfAbsent(uid, k -> new ArrayList<>()).removeIf(c -> eid.equals(c.get("eid")))) {
                throw new Rest.Fail(204, "联系人不存在");
            }
            contactsTime.put(uid, System.currentTimeMillis());
            return null;
        });
        rest.route("/s70/mailbox/group/list", call -> {
            List<Map<String, Object>> list = groups.computeIfAbsent(call.user().uid, k -> new ArrayList<>());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("update", list.isEmpty() ? 0 : 1);
            data.put("list", list);
            return data;
        });
        rest.route("/s70/mailbox/push", this::push);
        rest.route("/s70/mailbox/pull/time/reset", call -> {
            String name = call.need("mailboxName");
            for (Mailbox mailbox : own(call)) {
                if (name.equalsIgnoreCase(mailbox.mailboxName)) {
                    mailbox.pullTime = call.longParam("time", 0);
                    return null;
                }
            }
            throw new Rest.Fail(204, "邮箱账号不存在");
        });
    }

    /** The IMAP and SMTP settings (MailConfigData) of the domain that this server serves. */
    private Object configSearch(Rest.Call call) {
        call.user();
        String domain = call.need("domain").trim().toLowerCase();
        if (!DOMAIN.equals(domain)) {
            throw new Rest.Fail(204, "暂无数据");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("domain", DOMAIN);
        data.put("imap", server(IMAP_HOST, imapPort()));
        data.put("pop3", null);
        data.put("smtp", server(SMTP_HOST, smtpPort()));
        return data;
    }

    private static Map<String, Object> server(String host, int port) {
        Map<String, Object> server = new LinkedHashMap<>();
        server.put("host", host);
        server.put("port", port);
        server.put("sslPort", 0);
        server.put("ssl", false);
        return server;
    }

    private Object accountNew(Rest.Call call) {
        List<Mailbox> list = own(call);
        String name = call.need("mailboxName").trim();
        for (Mailbox mailbox : list) {
            if (name.equalsIgnoreCase(mailbox.mailboxName)) {
                throw new Rest.Fail(11310, "邮箱账号已存在");
            }
        }
        Mailbox mailbox = new Mailbox();
        mailbox.mailboxId = String.valueOf(nextId++);
        mailbox.mailboxName = name;
        mailbox.mailboxPwd = call.need("mailboxPwd");
        mailbox.imap = call.param("imap");
        mailbox.pop3 = call.param("pop3");
        mailbox.smtp = call.need("smtp");
        mailbox.createTime = System.currentTimeMillis();
        mailbox.updateTime = mailbox.createTime;
        for (Mailbox other : list) {
            other.isDefault = false;
        }
        mailbox.isDefault = true;
        list.add(mailbox);
        return accountData(mailbox);
    }

    private Object accountUpdate(Rest.Call call) {
        Mailbox mailbox = mailbox(call);
        String[] fields = {"mailboxPwd", "pop3", "imap", "smtp", "senderName", "signature"};
        for (String field : fields) {
            String value = call.param(field);
            if (value == null) {
                continue;
            }
            switch (field) {
                case "mailboxPwd": mailbox.mailboxPwd = value; break;
                case "pop3": mailbox.pop3 = value; break;
                case "imap": mailbox.imap = value; break;
                case "smtp": mailbox.smtp = value; break;
                case "senderName": mailbox.senderName = value; break;
                default: mailbox.signature = value; break;
            }
        }
        mailbox.updateTime = System.currentTimeMillis();
        return accountData(mailbox);
    }

    private static Map<String, Object> accountData(Mailbox mailbox) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mailbox", mailbox);
        return data;
    }

    private List<Mailbox> own(Rest.Call call) {
        return mailboxes.computeIfAbsent(call.user().uid, k -> new ArrayList<>());
    }

    private Mailbox mailbox(Rest.Call call) {
        String id = call.need("mailboxId");
        for (Mailbox mailbox : own(call)) {
            if (mailbox.mailboxId.equals(id)) {
                return mailbox;
            }
        }
        throw new Rest.Fail(204, "邮箱账号不存在");
    }

    /** contacts: one contact (an object) or many (an array) with name, email, phone, remark. */
    private Object addContacts(Rest.Call call, boolean batch) {
        long uid = call.user().uid;
        List<Map<String, Object>> own = contacts.computeIfAbsent(uid, k -> new ArrayList<>());
        List<Map<String, Object>> given = parseContacts(call.need("contacts"));
        List<Map<String, Object>> added = new ArrayList<>();
        for (Map<String, Object> contact : given) {
            String email = String.valueOf(contact.getOrDefault("email", "")).trim();
            if (email.isEmpty()) {
                throw new Rest.Fail(400, "缺少参数 email");
            }
            Map<String, Object> existing = contactByEmail(own, email);
            if (existing != null) {
                if (!batch) {
                    throw new Rest.Fail(11001, "此邮箱地址已存在");
                }
                added.add(existing);
                continue;
            }
            Map<String, Object> made = new LinkedHashMap<>();
            made.put("eid", String.valueOf(nextId++));
            made.put("email", email);
            made.put("name", text(contact.get("name")));
            made.put("phone", text(contact.get("phone")));
            made.put("remark", text(contact.get("remark")));
            own.add(made);
            added.add(made);
        }
        contactsTime.put(uid, System.currentTimeMillis());
        return contactData(uid, added);
    }

    private Object updateContact(Rest.Call call) {
        long uid = call.user().uid;
        List<Map<String, Object>> own = contacts.computeIfAbsent(uid, k -> new ArrayList<>());
        Map<String, Object> given = parseContacts(call.need("contacts")).get(0);
        for (Map<String, Object> contact : own) {
            if (contact.get("eid").equals(text(given.get("eid")))) {
                for (String field : new String[]{"email", "name", "phone", "remark"}) {
                    if (given.containsKey(field)) {
                        contact.put(field, text(given.get(field)));
                    }
                }
                contactsTime.put(uid, System.currentTimeMillis());
                List<Map<String, Object>> one = new ArrayList<>();
                one.add(contact);
                return contactData(uid, one);
            }
        }
        throw new Rest.Fail(204, "联系人不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> parseContacts(String json) {
        Object parsed = Rest.GSON.fromJson(json, Object.class);
        List<Map<String, Object>> list = new ArrayList<>();
        if (parsed instanceof List) {
            for (Object item : (List<Object>) parsed) {
                list.add((Map<String, Object>) item);
            }
        } else if (parsed instanceof Map) {
            list.add((Map<String, Object>) parsed);
        } else {
            throw new Rest.Fail(400, "contacts 格式错误");
        }
        return list;
    }

    private static Map<String, Object> contactByEmail(List<Map<String, Object>> list, String email) {
        for (Map<String, Object> contact : list) {
            if (email.equalsIgnoreCase(String.valueOf(contact.get("email")))) {
                return contact;
            }
        }
        return null;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private Map<String, Object> contactData(long uid, List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", String.valueOf(uid));
        data.put("time", contactsTime.getOrDefault(uid, 0L));
        data.put("contacts", list);
        return data;
    }

    /** A sent mail's notice: every account that added one of the receiving addresses gets it. */
    @SuppressWarnings("unchecked")
    private Object push(Rest.Call call) {
        call.user();
        List<Object> tos = Rest.GSON.fromJson(call.need("tos"), List.class);
        for (Map.Entry<Long, List<Mailbox>> entry : mailboxes.entrySet()) {
            for (Mailbox mailbox : entry.getValue()) {
                if (tos.contains(mailbox.mailboxName)) {
                    notices.add(new Notice(entry.getKey(), call.param("from"), call.param("title"),
                            call.param("summary"), call.param("messageId")));
                    store.log("new-mail notice for account " + entry.getKey() + ": " + call.param("title"));
                    break;
                }
            }
        }
        return null;
    }
}
