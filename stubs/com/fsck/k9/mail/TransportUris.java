// Stand-in for K-9 Mail's com.fsck.k9.mail.TransportUris (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public class TransportUris {
    private TransportUris() {
    }

    /** smtp[+tls+|+ssl+]://AUTH:user:password@host:port */
    public static String createTransportUri(ServerSettings server) {
        return ServerSettings.toUri("smtp", server);
    }

    public static ServerSettings decodeTransportUri(String uri) {
        try {
            return ServerSettings.fromUri(uri);
        } catch (MessagingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
