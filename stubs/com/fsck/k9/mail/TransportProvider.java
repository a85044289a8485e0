// Stand-in for K-9 Mail's com.fsck.k9.mail.TransportProvider (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import android.content.Context;

import com.fsck.k9.mail.store.StoreConfig;
import com.fsck.k9.mail.transport.SmtpTransport;

public class TransportProvider {
    private static final TransportProvider INSTANCE = new TransportProvider();

    public static TransportProvider getInstance() {
        return INSTANCE;
    }

    /** A transport for the account's transport URI (smtp only). */
    public synchronized Transport getTransport(Context context, StoreConfig storeConfig) throws MessagingException {
        String uri = storeConfig.getTransportUri();
        if (uri != null && uri.startsWith("smtp")) {
            return new SmtpTransport(ServerSettings.fromUri(uri));
        }
        throw new MessagingException("Transport URI \"" + uri + "\" not supported");
    }
}
