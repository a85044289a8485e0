// Stand-in for K-9 Mail's com.fsck.k9.mail.MessagingException (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public class MessagingException extends Exception {
    public static final long serialVersionUID = -1;

    private boolean permanentFailure = false;

    public MessagingException(Throwable cause) {
        // The message is taken from the cause's own message here. K-9 instead calls
        // Exception(Throwable), whose message is cause.toString(), which includes the class name.
        super(cause != null && cause.getMessage() != null ? cause.getMessage() : String.valueOf(cause), cause);
    }

    public MessagingException(String message) {
        super(message == null ? "" : message);
    }

    public MessagingException(String message, boolean perm) {
        this(message);
        permanentFailure = perm;
    }

    public MessagingException(String message, Throwable throwable) {
        super(message == null ? "" : message, throwable);
    }

    public MessagingException(String message, boolean perm, Throwable throwable) {
        this(message, throwable);
        permanentFailure = perm;
    }

    public boolean isPermanentFailure() {
        return permanentFailure;
    }

    public void setPermanentFailure(boolean permanentFailure) {
        this.permanentFailure = permanentFailure;
    }
}
