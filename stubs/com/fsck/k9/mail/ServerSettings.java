// Stand-in for K-9 Mail's com.fsck.k9.mail.ServerSettings (k9mail library, not served by a registry).
package com.fsck.k9.mail;

/** Host, port, security and login of an incoming or outgoing mail server. */
public class ServerSettings {
    public enum Type {
        IMAP(143, 993),
        SMTP(587, 465),
        WebDAV(80, 443),
        POP3(110, 995);

        public final int defaultPort;
        public final int defaultTlsPort;

        Type(int defaultPort, int defaultTlsPort) {
            this.defaultPort = defaultPort;
            this.defaultTlsPort = defaultTlsPort;
        }
    }

    public final Type type;
    public final String host;
    public final int port;
    public final ConnectionSecurity connectionSecurity;
    public final AuthType authenticationType;
    public final String username;
    public final String password;
    public final String clientCertificateAlias;

    public ServerSettings(Type type, String host, int port, ConnectionSecurity connectionSecurity,
                          AuthType authenticationType, String username, String password,
                          String clientCertificateAlias) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.connectionSecurity = connectionSecurity;
        this.authenticationType = authenticationType;
        this.username = username;
        this.password = password;
        this.clientCertificateAlias = clientCertificateAlias;
    }

    public ServerSettings(Type type) {
        this(type, null, -1, null, null, null, null, null);
    }

    public ServerSettings newPassword(String newPassword) {
        return new ServerSettings(type, host, port, connectionSecurity, authenticationType,
                username, newPassword, clientCertificateAlias);
    }

    /**
     * Writes settings as a URI: scheme[+tls+|+ssl+]://AUTH:user:password@host:port, user and
     * password URL-encoded (scheme imap, pop3 or smtp).
     */
    public static String toUri(String scheme, ServerSettings s) {
        String sec = "";
        if (s.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED) {
            sec = "+ssl+";
        } else if (s.connectionSecurity == ConnectionSecurity.STARTTLS_REQUIRED) {
            sec = "+tls+";
        }
        AuthType auth = s.authenticationType == null ? AuthType.PLAIN : s.authenticationType;
        return scheme + sec + "://" + auth.name() + ":" + enc(s.username) + ":" + enc(s.password)
                + "@" + s.host + ":" + s.port;
    }

    /**
     * toUri and fromUri exist only in this stub. In K-9, each store and transport class encodes
     * and decodes its own server URI, so this one parser covering IMAP, POP3 and SMTP has no
     * counterpart there.
     */
    public static ServerSettings fromUri(String uri) throws MessagingException {
        if (uri == null) {
            throw new MessagingException("No server URI");
        }
        int schemeEnd = uri.indexOf("://");
        if (schemeEnd < 0) {
            throw new MessagingException("Invalid server URI: no scheme");
        }
        String scheme = uri.substring(0, schemeEnd).toLowerCase(java.util.Locale.US);
        String rest = uri.substring(schemeEnd + 3);
        ConnectionSecurity sec = ConnectionSecurity.NONE;
        if (scheme.endsWith("+ssl+")) {
            sec = ConnectionSecurity.SSL_TLS_REQUIRED;
        } else if (scheme.endsWith("+tls+")) {
            sec = ConnectionSecurity.STARTTLS_REQUIRED;
        }
        String base = scheme.split("\\+")[0];
        Type type;
        if (base.startsWith("imap")) {
            type = Type.IMAP;
        } else if (base.startsWith("pop3")) {
            type = Type.POP3;
        } else if (base.startsWith("smtp")) {
            type = Type.SMTP;
        } else {
            throw new MessagingException("Unsupported server URI scheme: " + base);
        }
        int at = rest.lastIndexOf('@');
        String userInfo = at >= 0 ? rest.substring(0, at) : "";
        String hostPort = at >= 0 ? rest.substring(at + 1) : rest;
        if (hostPort.endsWith("/")) {
            hostPort = hostPort.substring(0, hostPort.length() - 1);
        }
        String host = hostPort;
        int port = -1;
        int colon = hostPort.lastIndexOf(':');
        if (colon > 0 && hostPort.indexOf(']', colon) < 0) {
            host = hostPort.substring(0, colon);
            try {
                port = Integer.parseInt(hostPort.substring(colon + 1));
            } catch (NumberFormatException e) {
                throw new MessagingException("Invalid port in server URI");
            }
        }
        if (port <= 0) {
            port = sec == ConnectionSecurity.SSL_TLS_REQUIRED ? type.defaultTlsPort : type.defaultPort;
        }
        AuthType auth = AuthType.PLAIN;
        String user = null;
        String password = null;
        String[] info = userInfo.split(":", -1);
        if (info.length >= 3) {
            try {
                auth = AuthType.valueOf(info[0]);
            } catch (IllegalArgumentException e) {
                auth = AuthType.PLAIN;
            }
            user = dec(info[1]);
            password = dec(info[2]);
        } else if (info.length == 2) {
            user = dec(info[0]);
            password = dec(info[1]);
        } else if (!userInfo.isEmpty()) {
            user = dec(userInfo);
        }
        return new ServerSettings(type, host, port, sec, auth, user, password, null);
    }

    private static String enc(String s) {
        if (s == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String dec(String s) {
        try {
            return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
