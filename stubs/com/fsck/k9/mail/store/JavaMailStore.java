// Part of the stand-in for K-9 Mail's com.fsck.k9.mail (k9mail library, not served by a registry):
// the IMAP and POP3 store, through javax.mail (com.sun.mail android-mail).
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Session;

public class JavaMailStore extends RemoteStore {
    private final ServerSettings settings;
    private final Session session;
    private javax.mail.Store store;

    public JavaMailStore(StoreConfig storeConfig, ServerSettings settings) {
        super(storeConfig);
        this.settings = settings;
        this.session = JavaMailSessions.newSession(settings);
    }

    public boolean isImap() {
        return settings.type == ServerSettings.Type.IMAP;
    }

    public boolean isPop3() {
        return settings.type == ServerSettings.Type.POP3;
    }

    Session getSession() {
        return session;
    }

    ServerSettings getSettings() {
        return settings;
    }

    /** The javax.mail store, logged in (again, if the connection was dropped). */
    synchronized javax.mail.Store connectedStore() throws MessagingException {
        try {
            if (store == null) {
                store = session.getStore(JavaMailSessions.protocol(settings));
            }
            if (!store.isConnected()) {
                store.connect(settings.host, settings.port, settings.username, settings.password);
            }
            return store;
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    synchronized void disconnect() {
        if (store != null) {
            try {
                store.close();
            } catch (javax.mail.MessagingException ignore) {
                // already gone
            }
        }
    }

    @Override
    public Folder getFolder(String name) throws MessagingException {
        return new JavaMailFolder(this, name);
    }

    @Override
    public List<? extends Folder> getPersonalNamespaces(boolean forceListAll) throws MessagingException {
        List<JavaMailFolder> folders = new ArrayList<>();
        if (isPop3()) {
            folders.add(new JavaMailFolder(this, "INBOX"));
            return folders;
        }
        try {
            javax.mail.Folder root = connectedStore().getDefaultFolder();
            boolean subscribedOnly = !forceListAll && mStoreConfig != null && mStoreConfig.subscribedFoldersOnly();
            javax.mail.Folder[] list = subscribedOnly ? root.listSubscribed("*") : root.list("*");
            boolean hasInbox = false;
            for (javax.mail.Folder f : list) {
                if ((f.getType() & javax.mail.Folder.HOLDS_MESSAGES) == 0) {
                    continue;
                }
                if ("INBOX".equalsIgnoreCase(f.getFullName())) {
                    hasInbox = true;
                }
                folders.add(new JavaMailFolder(this, f.getFullName()));
            }
            if (!hasInbox) {
                folders.add(0, new JavaMailFolder(this, "INBOX"));
            }
            return folders;
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    /** Logs in afresh (and for POP3 opens the inbox) to check the settings. */
    @Override
    public void checkSettings() throws MessagingException {
        synchronized (this) {
            disconnect();
        }
        javax.mail.Store s = connectedStore();
        if (isPop3()) {
            try {
                javax.mail.Folder inbox = s.getFolder("INBOX");
                inbox.open(javax.mail.Folder.READ_ONLY);
                inbox.close(false);
            } catch (javax.mail.MessagingException e) {
                throw JavaMailSessions.wrap(e);
            }
        }
    }

    boolean hasCapability(String capability) {
        try {
            javax.mail.Store s = connectedStore();
            return s instanceof com.sun.mail.imap.IMAPStore && ((com.sun.mail.imap.IMAPStore) s).hasCapability(capability);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isCopyCapable() {
        return isImap();
    }

    @Override
    public boolean isMoveCapable() {
        return isImap();
    }

    @Override
    public boolean isExpungeCapable() {
        return isImap();
    }

    @Override
    public boolean isSeenFlagSupported() {
        return isImap();
    }
}
