// Part of the stand-in for K-9 Mail's com.fsck.k9.mail (k9mail library, not served by a registry):
// an IMAP or POP3 folder through javax.mail (com.sun.mail android-mail). Messages are K-9 style
// MimeMessages named by UID; bodies and parts are fetched with BODY.PEEK, so reading does not mark
// messages seen.
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.BodyFactory;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.internet.MimeBodyPart;
import com.fsck.k9.mail.internet.MimeHeader;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.internet.MimeMessageHelper;
import com.fsck.k9.mail.internet.MimeMultipart;
import com.fsck.k9.mail.internet.MimeUtility;
import com.sun.mail.imap.AppendUID;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.protocol.BODY;
import com.sun.mail.imap.protocol.BODYSTRUCTURE;
import com.sun.mail.pop3.POP3Folder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.mail.Flags;
import javax.mail.UIDFolder;
import javax.mail.search.FlagTerm;
import javax.mail.search.MessageIDTerm;

/**
 * Serves one named IMAP or POP3 folder through javax.mail and opens it on demand: reads open it
 * read-only when closed, changes reopen it read-write when needed, and POP3 is always opened
 * read-write. Messages are named by UID strings. resolve maps them back to javax.mail messages,
 * caching POP3 UIDs until the folder closes or reopens, and leaves null for unknown or non-numeric
 * UIDs so later loops stay aligned by index. fetch fills MimeMessages with flags, raw headers, a
 * BODYSTRUCTURE part tree whose section ids go to server extra, or the whole raw message, and
 * fetchPart loads one section by that id. POP3 deletions are only flagged and take effect on
 * close.
 */
public class JavaMailFolder extends Folder {
    private static final String FORWARDED_KEYWORD = "$Forwarded";

    private final JavaMailStore store;
    private final String name;
    private javax.mail.Folder jf;
    private int mode = -1;
    private boolean expungeOnClose;
    private Map<String, javax.mail.Message> pop3Uids;

    JavaMailFolder(JavaMailStore store, String name) {
        this.store = store;
        this.name = name;
    }

    private boolean imap() {
        return store.isImap();
    }

    @Override
    public synchronized void open(int mode) throws MessagingException {
        if (store.isPop3()) {
            mode = OPEN_MODE_RW; // POP3 changes nothing until close; deleting needs read-write
        }
        if (isOpen()) {
            if (this.mode == mode) {
                return;
            }
            close();
        }
        try {
            javax.mail.Folder f = store.connectedStore().getFolder(name);
            if (imap() && mode == OPEN_MODE_RW && !f.exists()) {
                f.create(javax.mail.Folder.HOLDS_MESSAGES);
            }
            f.open(mode == OPEN_MODE_RW ? javax.mail.Folder.READ_WRITE : javax.mail.Folder.READ_ONLY);
            jf = f;
            this.mode = mode;
            pop3Uids = null;
            expungeOnClose = false;
            setLastChecked(System.currentTimeMillis());
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        } catch (IllegalStateException e) {
            throw new MessagingException(e.getMessage(), e);
        }
    }

    private void ensureOpen() throws MessagingException {
        if (!isOpen()) {
            open(OPEN_MODE_RO);
        }
    }

    private void ensureWritable() throws MessagingException {
        if (!isOpen() || mode != OPEN_MODE_RW) {
            open(OPEN_MODE_RW);
        }
    }

    @Override
    public synchronized void close() {
        if (jf != null && jf.isOpen()) {
            try {
                jf.close(expungeOnClose && store.isPop3());
            } catch (Exception ignore) {
                // connection already gone
            }
        }
        jf = null;
        mode = -1;
        pop3Uids = null;
    }

    @Override
    public synchronized boolean isOpen() {
        return jf != null && jf.isOpen();
    }

    @Override
    public int getMode() {
        return mode;
    }

    private javax.mail.Folder closedFolder() throws MessagingException {
        try {
            return store.connectedStore().getFolder(name);
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public boolean create(FolderType type) throws MessagingException {
        try {
            javax.mail.Folder f = closedFolder();
            if (f.exists()) {
                return false;
            }
            return f.create(type == FolderType.HOLDS_FOLDERS ? javax.mail.Folder.HOLDS_FOLDERS
                    : javax.mail.Folder.HOLDS_MESSAGES);
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public boolean exists() throws MessagingException {
        try {
            return closedFolder().exists();
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized int getMessageCount() throws MessagingException {
        try {
            if (isOpen()) {
                return jf.getMessageCount();
            }
            if (imap()) {
                return closedFolder().getMessageCount();
            }
            ensureOpen();
            return jf.getMessageCount();
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized int getUnreadMessageCount() throws MessagingException {
        try {
            if (!imap()) {
                return -1;
            }
            return isOpen() ? jf.getUnreadMessageCount() : closedFolder().getUnreadMessageCount();
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized int getFlaggedMessageCount() throws MessagingException {
        if (!imap()) {
            return -1;
        }
        ensureOpen();
        try {
            return jf.search(new FlagTerm(new Flags(Flags.Flag.FLAGGED), true)).length;
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public Message getMessage(String uid) throws MessagingException {
        MimeMessage message = new MimeMessage();
        message.setUid(uid);
        message.setFolder(this);
        return message;
    }

    @Override
    public synchronized List<Message> getMessages(int start, int end, Date earliestDate,
                                                  MessageRetrievalListener<Message> listener) throws MessagingException {
        ensureOpen();
        List<Message> messages = new ArrayList<>();
        try {
            int count = jf.getMessageCount();
            if (end > count) {
                end = count;
            }
            if (start < 1) {
                start = 1;
            }
            if (count <= 0 || start > end) {
                return messages;
            }
            javax.mail.Message[] jms = jf.getMessages(start, end);
            // newest first, as MailManager reads the list (its first page is the first ten)
            Collections.reverse(Arrays.asList(jms));
            javax.mail.FetchProfile jfp = new javax.mail.FetchProfile();
            jfp.add(UIDFolder.FetchProfileItem.UID);
            jf.fetch(jms, jfp);
            int i = 0;
            for (javax.mail.Message jm : jms) {
                String uid = uidOf(jm);
                if (listener != null) {
                    listener.messageStarted(uid, i, jms.length);
                }
                Message message = getMessage(uid);
                if (earliestDate == null || jm.getReceivedDate() == null || !jm.getReceivedDate().before(earliestDate)) {
                    messages.add(message);
                }
                if (listener != null) {
                    listener.messageFinished(message, i, jms.length);
                }
                i++;
            }
            if (listener != null) {
                listener.messagesFinished(i);
            }
            return messages;
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    private String uidOf(javax.mail.Message jm) throws javax.mail.MessagingException {
        if (jf instanceof POP3Folder) {
            return ((POP3Folder) jf).getUID(jm);
        }
        return String.valueOf(((UIDFolder) jf).getUID(jm));
    }

    /** The javax.mail messages for the given messages' UIDs, null where a UID is unknown. */
    private javax.mail.Message[] resolve(List<? extends Message> messages) throws javax.mail.MessagingException {
        javax.mail.Message[] result = new javax.mail.Message[messages.size()];
        if (jf instanceof POP3Folder) {
            if (pop3Uids == null) {
                pop3Uids = new HashMap<>();
                javax.mail.Message[] all = jf.getMessages();
                javax.mail.FetchProfile jfp = new javax.mail.FetchProfile();
                jfp.add(UIDFolder.FetchProfileItem.UID);
                jf.fetch(all, jfp);
                for (javax.mail.Message m : all) {
                    pop3Uids.put(((POP3Folder) jf).getUID(m), m);
                }
            }
            for (int i = 0; i < result.length; i++) {
                result[i] = pop3Uids.get(messages.get(i).getUid());
            }
            return result;
        }
        List<Integer> known = new ArrayList<>();
        List<Long> uids = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            try {
                uids.add(Long.parseLong(messages.get(i).getUid()));
                known.add(i);
            } catch (NumberFormatException | NullPointerException e) {
                // a local UID: not on the server
            }
        }
        if (uids.isEmpty()) {
            return result;
        }
        long[] arr = new long[uids.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = uids.get(i);
        }
        javax.mail.Message[] found = ((UIDFolder) jf).getMessagesByUID(arr);
        for (int i = 0; i < found.length && i < known.size(); i++) {
            result[known.get(i)] = found[i];
        }
        return result;
    }

    private static javax.mail.Message[] nonNull(javax.mail.Message[] messages) {
        List<javax.mail.Message> list = new ArrayList<>();
        for (javax.mail.Message m : messages) {
            if (m != null && !m.isExpunged()) {
                list.add(m);
            }
        }
        return list.toArray(new javax.mail.Message[0]);
    }

    @Override
    public synchronized void fetch(List<? extends Message> messages, FetchProfile fp,
                                   MessageRetrievalListener<Message> listener) throws MessagingException {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        ensureOpen();
        try {
            javax.mail.Message[] jms = resolve(messages);
            javax.mail.FetchProfile jfp = new javax.mail.FetchProfile();
            if (fp.contains(FetchProfile.Item.FLAGS)) {
                jfp.add(javax.mail.FetchProfile.Item.FLAGS);
            }
            if (fp.contains(FetchProfile.Item.ENVELOPE)) {
                jfp.add(javax.mail.FetchProfile.Item.ENVELOPE);
                if (imap()) {
                    jfp.add(IMAPFolder.FetchProfileItem.HEADERS);
                    jfp.add(IMAPFolder.FetchProfileItem.INTERNALDATE);
                    jfp.add(javax.mail.FetchProfile.Item.SIZE);
                }
            }
            javax.mail.Message[] present = nonNull(jms);
            if (present.length > 0 && jfp.getItems().length + jfp.getHeaderNames().length > 0) {
                jf.fetch(present, jfp);
            }
            boolean structure = fp.contains(FetchProfile.Item.STRUCTURE) && imap();
            boolean body = fp.contains(FetchProfile.Item.BODY) || fp.contains(FetchProfile.Item.BODY_SANE)
                    || (fp.contains(FetchProfile.Item.STRUCTURE) && !imap());
            int total = messages.size();
            for (int i = 0; i < total; i++) {
                Message message = messages.get(i);
                javax.mail.Message jm = jms[i];
                if (listener != null) {
                    listener.messageStarted(message.getUid(), i, total);
                }
                if (jm == null || jm.isExpunged()) {
                    continue;
                }
                if (fp.contains(FetchProfile.Item.FLAGS)) {
                    copyFlags(jm.getFlags(), message);
                }
                if (fp.contains(FetchProfile.Item.ENVELOPE) && message instanceof MimeMessage) {
                    MimeMessage mm = (MimeMessage) message;
                    mm.clearHeaders();
                    Enumeration<String> lines = ((javax.mail.internet.MimePart) jm).getAllHeaderLines();
                    while (lines.hasMoreElements()) {
                        String line = lines.nextElement();
                        int colon = line.indexOf(':');
                        if (colon > 0) {
                            mm.addRawHeader(line.substring(0, colon).trim(), line);
                        }
                    }
                    if (jm.getSize() >= 0) {
                        mm.setSize(jm.getSize());
                    }
                    if (jm.getReceivedDate() != null) {
                        mm.setInternalDate(jm.getReceivedDate());
                    }
                }
                if (structure && !body) {
                    final int msgno = jm.getMessageNumber();
                    BODYSTRUCTURE bs = (BODYSTRUCTURE) ((IMAPFolder) jf).doCommand(p -> p.fetchBodyStructure(msgno));
                    if (bs != null) {
                        parseBodyStructure(bs, message, "TEXT");
                    }
                }
                if (body && message instanceof MimeMessage) {
                    byte[] raw = rawMessage(jm);
                    MimeMessage mm = (MimeMessage) message;
                    mm.parse(new ByteArrayInputStream(raw));
                    if (mm.getSize() <= 0) {
                        mm.setSize(raw.length);
                    }
                }
                if (listener != null) {
                    listener.messageFinished(message, i, total);
                }
            }
            if (listener != null) {
                listener.messagesFinished(total);
            }
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        } catch (IOException e) {
            throw new MessagingException("Unable to read message: " + e.getMessage(), e);
        }
    }

    private byte[] rawMessage(javax.mail.Message jm) throws javax.mail.MessagingException, IOException {
        if (jf instanceof IMAPFolder) {
            final int msgno = jm.getMessageNumber();
            BODY b = (BODY) ((IMAPFolder) jf).doCommand(p -> p.peekBody(msgno, null));
            if (b == null || b.getByteArray() == null) {
                return new byte[0];
            }
            return b.getByteArray().getNewBytes();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        jm.writeTo(out);
        return out.toByteArray();
    }

    private static void copyFlags(Flags flags, Message message) throws MessagingException {
        message.setFlag(Flag.SEEN, flags.contains(Flags.Flag.SEEN));
        message.setFlag(Flag.ANSWERED, flags.contains(Flags.Flag.ANSWERED));
        message.setFlag(Flag.FLAGGED, flags.contains(Flags.Flag.FLAGGED));
        message.setFlag(Flag.DELETED, flags.contains(Flags.Flag.DELETED));
        message.setFlag(Flag.DRAFT, flags.contains(Flags.Flag.DRAFT));
        message.setFlag(Flag.RECENT, flags.contains(Flags.Flag.RECENT));
        message.setFlag(Flag.FORWARDED, flags.contains(FORWARDED_KEYWORD));
    }

    private static Flags toFlags(Set<Flag> flags) {
        Flags result = new Flags();
        for (Flag flag : flags) {
            switch (flag) {
                case SEEN:
                    result.add(Flags.Flag.SEEN);
                    break;
                case ANSWERED:
                    result.add(Flags.Flag.ANSWERED);
                    break;
                case FLAGGED:
                    result.add(Flags.Flag.FLAGGED);
                    break;
                case DELETED:
                    result.add(Flags.Flag.DELETED);
                    break;
                case DRAFT:
                    result.add(Flags.Flag.DRAFT);
                    break;
                case FORWARDED:
                    result.add(FORWARDED_KEYWORD);
                    break;
                default:
                    break; // RECENT is the server's; the X_ flags are local
            }
        }
        return result;
    }

    /** Builds the part tree from an IMAP BODYSTRUCTURE, bodies left empty; sections go to server extra. */
    private static void parseBodyStructure(BODYSTRUCTURE bs, Part part, String id) throws MessagingException {
        if (bs.isMulti()) {
            String boundary = bs.cParams != null ? bs.cParams.get("boundary") : null;
            MimeMultipart mp = new MimeMultipart("multipart/" + lower(bs.subtype), boundary);
            for (int i = 0; i < bs.bodies.length; i++) {
                MimeBodyPart bp = new MimeBodyPart();
                String childId = "TEXT".equalsIgnoreCase(id) ? Integer.toString(i + 1) : id + "." + (i + 1);
                parseBodyStructure(bs.bodies[i], bp, childId);
                mp.addBodyPart(bp);
            }
            MimeMessageHelper.setBody(part, mp);
            return;
        }
        StringBuilder contentType = new StringBuilder(lower(bs.type) + "/" + lower(bs.subtype));
        appendParams(contentType, bs.cParams);
        part.setHeader(MimeHeader.HEADER_CONTENT_TYPE, contentType.toString());
        if (bs.encoding != null) {
            part.setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, bs.encoding.toLowerCase(Locale.US));
        }
        if (bs.id != null) {
            part.setHeader(MimeHeader.HEADER_CONTENT_ID, bs.id);
        }
        StringBuilder disposition = new StringBuilder();
        if (bs.disposition != null && !"NIL".equalsIgnoreCase(bs.disposition)) {
            disposition.append(bs.disposition.toLowerCase(Locale.US));
            appendParams(disposition, bs.dParams);
        }
        if (MimeUtility.getHeaderParameter(disposition.toString(), "size") == null) {
            disposition.append(String.format(Locale.US, ";\r\n size=%d", Math.max(bs.size, 0)));
        }
        part.setHeader(MimeHeader.HEADER_CONTENT_DISPOSITION, disposition.toString());
        part.setServerExtra(id);
    }

    private static void appendParams(StringBuilder sb, javax.mail.internet.ParameterList params) {
        if (params == null) {
            return;
        }
        Enumeration<String> names = params.getNames();
        while (names.hasMoreElements()) {
            String n = names.nextElement();
            String v = params.get(n);
            if (v == null) {
                continue;
            }
            sb.append(";\r\n ").append(n.toLowerCase(Locale.US)).append("=\"")
                    .append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.US);
    }

    @Override
    public synchronized void fetchPart(Message message, Part part, MessageRetrievalListener<Message> listener,
                                       BodyFactory bodyFactory) throws MessagingException {
        String section = part.getServerExtra();
        if (section == null || section.isEmpty()) {
            throw new MessagingException("Part has no section to fetch");
        }
        ensureOpen();
        try {
            javax.mail.Message jm = resolve(Collections.singletonList(message))[0];
            if (jm == null) {
                throw new MessagingException("Message not found: " + message.getUid());
            }
            if (listener != null) {
                listener.messageStarted(message.getUid(), 0, 1);
            }
            String[] cte = part.getHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING);
            String encoding = cte.length > 0 ? cte[0] : null;
            InputStream in;
            if (jf instanceof IMAPFolder) {
                final int msgno = jm.getMessageNumber();
                final String sec = section;
                BODY b = (BODY) ((IMAPFolder) jf).doCommand(p -> p.peekBody(msgno, sec));
                in = (b == null || b.getByteArrayInputStream() == null)
                        ? new ByteArrayInputStream(new byte[0]) : b.getByteArrayInputStream();
            } else {
                MimeMessage whole = new MimeMessage(new ByteArrayInputStream(rawMessage(jm)));
                Part found = findSection(whole, section);
                if (found == null || found.getBody() == null) {
                    throw new MessagingException("Part " + section + " not found");
                }
                in = found.getBody().getInputStream();
            }
            Body body = bodyFactory.createBody(encoding, part.getContentType(), in);
            part.setBody(body);
            if (listener != null) {
                listener.messageFinished(message, 0, 1);
            }
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        } catch (IOException e) {
            throw new MessagingException("Unable to fetch part: " + e.getMessage(), e);
        }
    }

    private static Part findSection(Part part, String section) {
        if (section.equals(part.getServerExtra()) && !(part.getBody() instanceof Multipart)) {
            return part;
        }
        if (part.getBody() instanceof Multipart) {
            for (BodyPart child : ((Multipart) part.getBody()).getBodyParts()) {
                Part found = findSection(child, section);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value)
            throws MessagingException {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        ensureWritable();
        try {
            javax.mail.Message[] present = nonNull(resolve(messages));
            if (store.isPop3()) {
                if (flags.contains(Flag.DELETED)) {
                    for (javax.mail.Message m : present) {
                        m.setFlag(Flags.Flag.DELETED, value);
                    }
                    expungeOnClose = true;
                }
            } else if (present.length > 0) {
                Flags jflags = toFlags(flags);
                if (jflags.getSystemFlags().length > 0 || jflags.getUserFlags().length > 0) {
                    jf.setFlags(present, jflags, value);
                }
                if (value && flags.contains(Flag.DELETED)) {
                    ((IMAPFolder) jf).expunge(present);
                }
            }
            for (Message message : messages) {
                message.setFlags(flags, value);
            }
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized void setFlags(Set<Flag> flags, boolean value) throws MessagingException {
        ensureWritable();
        try {
            int count = jf.getMessageCount();
            if (count <= 0) {
                return;
            }
            if (store.isPop3()) {
                if (flags.contains(Flag.DELETED)) {
                    jf.setFlags(1, count, new Flags(Flags.Flag.DELETED), value);
                    expungeOnClose = true;
                }
                return;
            }
            jf.setFlags(1, count, toFlags(flags), value);
            if (value && flags.contains(Flag.DELETED)) {
                jf.expunge();
            }
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized String getUidFromMessageId(Message message) throws MessagingException {
        String messageId = message.getMessageId();
        if (messageId == null || !imap()) {
            return null;
        }
        ensureOpen();
        try {
            javax.mail.Message[] found = jf.search(new MessageIDTerm(messageId));
            if (found.length == 0) {
                return null;
            }
            return uidOf(found[found.length - 1]);
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    private javax.mail.Folder destination(Folder folder) throws javax.mail.MessagingException, MessagingException {
        javax.mail.Folder dest = store.connectedStore().getFolder(folder.getName());
        if (!dest.exists()) {
            dest.create(javax.mail.Folder.HOLDS_MESSAGES);
        }
        return dest;
    }

    private static Map<String, String> uidMap(List<? extends Message> messages, javax.mail.Message[] jms,
                                              AppendUID[] uids) {
        Map<String, String> map = new LinkedHashMap<>();
        if (uids == null) {
            return map;
        }
        // The AppendUIDs come in the order of the messages that were found.
        int k = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (jms[i] == null) {
                continue;
            }
            if (k < uids.length && uids[k] != null) {
                map.put(messages.get(i).getUid(), String.valueOf(uids[k].uid));
            }
            k++;
        }
        return map;
    }

    @Override
    public synchronized Map<String, String> copyMessages(List<? extends Message> msgs, Folder folder)
            throws MessagingException {
        if (!imap() || msgs == null || msgs.isEmpty()) {
            return null;
        }
        ensureOpen();
        try {
            javax.mail.Message[] jms = resolve(msgs);
            javax.mail.Message[] present = nonNull(jms);
            if (present.length == 0) {
                return new LinkedHashMap<>();
            }
            AppendUID[] uids = ((IMAPFolder) jf).copyUIDMessages(present, destination(folder));
            return uidMap(msgs, jms, uids);
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized Map<String, String> moveMessages(List<? extends Message> msgs, Folder folder)
            throws MessagingException {
        if (!imap() || msgs == null || msgs.isEmpty()) {
            return null;
        }
        ensureWritable();
        try {
            javax.mail.Message[] jms = resolve(msgs);
            javax.mail.Message[] present = nonNull(jms);
            if (present.length == 0) {
                return new LinkedHashMap<>();
            }
            javax.mail.Folder dest = destination(folder);
            AppendUID[] uids;
            if (store.hasCapability("MOVE")) {
                uids = ((IMAPFolder) jf).moveUIDMessages(present, dest);
            } else {
                uids = ((IMAPFolder) jf).copyUIDMessages(present, dest);
                jf.setFlags(present, new Flags(Flags.Flag.DELETED), true);
                ((IMAPFolder) jf).expunge(present);
            }
            return uidMap(msgs, jms, uids);
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized Map<String, String> delete(List<? extends Message> msgs, String trashFolderName)
            throws MessagingException {
        if (msgs == null || msgs.isEmpty()) {
            return new LinkedHashMap<>();
        }
        if (!imap() || trashFolderName == null || trashFolderName.equalsIgnoreCase(getName())) {
            setFlags(msgs, EnumSet.of(Flag.DELETED), true);
            return new LinkedHashMap<>();
        }
        Map<String, String> map = moveMessages(msgs, store.getFolder(trashFolderName));
        return map != null ? map : new LinkedHashMap<String, String>();
    }

    @Override
    public synchronized Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (messages == null || messages.isEmpty()) {
            return map;
        }
        if (!imap()) {
            throw new MessagingException("POP3 can't store messages");
        }
        try {
            javax.mail.Folder dest = isOpen() ? jf : closedFolder();
            if (!dest.exists()) {
                dest.create(javax.mail.Folder.HOLDS_MESSAGES);
            }
            javax.mail.Message[] jms = new javax.mail.Message[messages.size()];
            for (int i = 0; i < jms.length; i++) {
                Message message = messages.get(i);
                if (message instanceof MimeMessage) {
                    ((MimeMessage) message).ensureMessageId(store.getSettings().host);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                message.writeTo(out);
                javax.mail.internet.MimeMessage jm = new javax.mail.internet.MimeMessage(store.getSession(),
                        new ByteArrayInputStream(out.toByteArray()));
                Flags flags = toFlags(message.getFlags());
                if (flags.getSystemFlags().length > 0 || flags.getUserFlags().length > 0) {
                    jm.setFlags(flags, true);
                }
                jms[i] = jm;
            }
            AppendUID[] uids = ((IMAPFolder) dest).appendUIDMessages(jms);
            for (int i = 0; i < jms.length; i++) {
                Message message = messages.get(i);
                String key = message.getUid() != null ? message.getUid() : "K9LOCAL:" + i;
                String newUid = null;
                if (uids != null && i < uids.length && uids[i] != null) {
                    newUid = String.valueOf(uids[i].uid);
                } else {
                    newUid = getUidFromMessageId(message);
                }
                if (newUid != null) {
                    map.put(key, newUid);
                }
            }
            return map;
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        } catch (IOException e) {
            throw new MessagingException("Unable to write message: " + e.getMessage(), e);
        }
    }

    @Override
    public void delete(boolean recurse) throws MessagingException {
        try {
            close();
            closedFolder().delete(recurse);
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public void expunge() throws MessagingException {
        ensureWritable();
        try {
            jf.expunge();
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean supportsFetchingFlags() {
        return imap();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof JavaMailFolder) {
            return name.equals(((JavaMailFolder) o).name) && store == ((JavaMailFolder) o).store;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
