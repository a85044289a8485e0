// Stand-in for K-9 Mail's com.fsck.k9.mail.K9MailLib (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public class K9MailLib {
    public static final String LOG_TAG = "k9";
    private static boolean debug = false;
    private static boolean debugSensitive = false;

    private K9MailLib() {
    }

    /** With debug on, the protocol sessions (javax.mail) print their dialogue. */
    public static void setDebug(boolean b) {
        debug = b;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebugSensitive(boolean b) {
        debugSensitive = b;
    }

    public static boolean isDebugSensitive() {
        return debugSensitive;
    }
}
