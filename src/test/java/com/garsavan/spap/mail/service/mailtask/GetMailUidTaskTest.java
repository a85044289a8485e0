/*
 * Sends two messages straight through the account's SMTP transport to its own mailbox on the local
 * GreenMail server, and marks the first one seen on the server side. It then reads INBOX back
 * through GetMailUidTask.getMailUidList and checks the count, the flags and the newest-first order
 * by uid. The second test uses a wrong password and expects an empty list plus exactly one event
 * on the RxBus verify-error topic.
 */
package com.garsavan.spap.mail.service.mailtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.TransportProvider;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.internet.MimeMessageHelper;
import com.fsck.k9.mail.internet.TextBody;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailServer;
import com.icegreen.greenmail.util.GreenMail;
import com.rensavio.rx.RxBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Flags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Subscription;

// Jobs: send mail through the account's SMTP transport (the call SendMessageTask.sendMessage makes) and read the
// mailbox back through GetMailUidTask.getMailUidList (IMAP INBOX with flags, newest first).
@RunWith(RobolectricTestRunner.class)
public class GetMailUidTaskTest {
    private GreenMail greenMail;

    @Before
    public void setUp() throws Exception {
        greenMail = MailServer.start();
    }


    @Test
    public void sentMailIsListedInInboxWithItsSeenFlag() throws Exception {
        Account account = MailServer.account(greenMail, MailServer.PASSWORD);
        for (String subject : new String[] {"first", "second"}) {
            MimeMessage message = new MimeMessage();
            message.setFrom(new Address(MailServer.USER));
            message.setRecipients(Message.RecipientType.TO, new Address[] {new Address(MailServer.USER)});
            message.setSentDate(new Date(), true);
            message.setSubject(subject);
            MimeMessageHelper.setBody(message, new TextBody("hello " + subject));
            TransportProvider.getInstance().getTransport(account.getContext(), account).sendMessage(message);
        }
        // Confirms delivery order, so index 0 below refers to the first message sent.
        assertEquals("second", greenMail.getReceivedMessages()[1].getSubject());
        // SEEN is set directly in GreenMail's store, so the flag has to come back through the IMAP
        // fetch.
        greenMail.getReceivedMessages()[0].setFlag(Flags.Flag.SEEN, true);

        List<Message> list = new GetMailUidTask(account, "INBOX").getMailUidList(account, "INBOX");

        assertEquals(2, list.size());
        // Newest first: index 0 is the second message, still unseen, and the flagged first message
        // comes last.
        assertFalse(list.get(0).isSet(Flag.SEEN));
        assertTrue(list.get(1).isSet(Flag.SEEN));
        // IMAP uids increase with arrival, so a larger uid in front confirms descending order.
        assertTrue(Long.parseLong(list.get(0).getUid()) > Long.parseLong(list.get(1).getUid()));
    }

    @Test
    public void wrongPasswordYieldsEmptyListAndVerifyErrorEvent() {
        Account account = MailServer.account(greenMail, "wrong");
        List<Object> events = new ArrayList<>();
        // Subscribing before the call makes sure the event posted by the failed login is captured.
        Subscription subscription = RxBus.getInstance().toObservable("event_account_verify_error").subscribe(events::add);
        try {
            List<Message> list = new GetMailUidTask(account, "INBOX").getMailUidList(account, "INBOX");
            assertTrue(list.isEmpty());
            assertEquals(1, events.size());
        } finally {
            // Unsubscribing in finally stops the bus subscriber from outliving the test even when
            // an assertion fails.
            subscription.unsubscribe();
        }
    }
}
