/*
 * Runs the account checks against the local GreenMail server, which MailServer.start resets with a
 * fresh mailbox before each test. The right password must pass both the IMAP and the SMTP check. A
 * wrong password must fail each check with the same authentication message.
 */
package com.garsavan.spap.mail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fsck.k9.mail.MessagingException;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job: add a mail account — the server check MailManager.checkServer runs (Account.checkIncoming / checkOutgoing).
@RunWith(RobolectricTestRunner.class)
public class MailAccountCheckTest {
    private GreenMail greenMail;

    @Before
    public void setUp() throws Exception {
        greenMail = MailServer.start();
    }


    @Test
    public void rightPasswordPassesImapAndSmtpChecks() throws Exception {
        // There is no assertion: the test passes as long as neither check throws.
        Account account = MailServer.account(greenMail, MailServer.PASSWORD);
        account.checkIncoming();
        account.checkOutgoing();
    }

    @Test
    public void wrongPasswordFailsBothChecksAsAuthenticationFailure() {
        Account account = MailServer.account(greenMail, "wrong");
        try {
            account.checkIncoming();
            fail("IMAP login with a wrong password passed");
        } catch (MessagingException e) {
            // The message text is matched exactly, so both protocols must report the failure in
            // identical wording.
            assertEquals("Authentication failure[0]", e.getMessage());
        }
        try {
            account.checkOutgoing();
            fail("SMTP login with a wrong password passed");
        } catch (MessagingException e) {
            assertEquals("Authentication failure[0]", e.getMessage());
        }
    }
}
