// Stand-in for K-9 Mail's com.fsck.k9.mail.store.RemoteStore (k9mail library, not served by a registry).
package com.fsck.k9.mail.store;

import android.content.Context;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.Store;

import java.util.HashMap;
import java.util.Map;

/** A store on a mail server; IMAP and POP3 are handled by JavaMailStore (javax.mail). */
public abstract class RemoteStore extends Store {
    public static final int SOCKET_CONNECT_TIMEOUT = 30000;
    public static final int SOCKET_READ_TIMEOUT = 60000;

    private static final Map<String, Store> sStores = new HashMap<>();

    protected final StoreConfig mStoreConfig;

    protected RemoteStore(StoreConfig storeConfig) {
        mStoreConfig = storeConfig;
    }

    /** One store per store URI, made on first use. */
    public static synchronized Store getInstance(Context context, StoreConfig storeConfig) throws MessagingException {
        String uri = storeConfig.getStoreUri();
        if (uri == null) {
            throw new MessagingException("No store URI");
        }
        if (uri.startsWith("local")) {
            throw new RuntimeException("Asked to get non-remote store object but given LocalStore URI");
        }
        Store store = sStores.get(uri);
        if (store == null) {
            ServerSettings settings = decodeStoreUri(uri);
            if (settings.type != ServerSettings.Type.IMAP && settings.type != ServerSettings.Type.POP3) {
                throw new MessagingException("Unable to locate an applicable Store for " + settings.type);
            }
            store = new JavaMailStore(storeConfig, settings);
            sStores.put(uri, store);
        }
        return store;
    }

    /** Drops (and disconnects) the store of this account, e.g. when it is removed. */
    public static void removeInstance(StoreConfig storeConfig) {
        Store store;
        synchronized (RemoteStore.class) {
            store = sStores.remove(storeConfig.getStoreUri());
        }
        if (store instanceof JavaMailStore) {
            ((JavaMailStore) store).disconnect();
        }
    }

    /** imap|pop3[+tls+|+ssl+]://AUTH:user:password@host:port */
    public static String createStoreUri(ServerSettings server) {
        String scheme = server.type == ServerSettings.Type.POP3 ? "pop3" : "imap";
        return ServerSettings.toUri(scheme, server);
    }

    public static ServerSettings decodeStoreUri(String uri) throws MessagingException {
        return ServerSettings.fromUri(uri);
    }
}
