/*
 * Drives MailService, SendMessageTask and MailService_old against the local GreenMail server,
 * which MailServer.start resets before each test. Results arrive through MailListener callbacks.
 * The listener helper appends each result to a list, whether it is success data or an exception.
 * Each test reads that list right after the call returns, expecting the callback to have fired by
 * then.
 */
package com.garsavan.spap.mail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.data.model.MailFolderSync;
import com.garsavan.spap.mail.service.mailtask.SendMessageTask;
import com.icegreen.greenmail.util.GreenMail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs: send mail (MailService.buildMessage + SendMessageTask.sendMessage) and read the mailbox
// (MailService.queryRemoteFolders, MailService.syncMailUidList, MailService_old.getMailUidList), with the wrong-password path.
@RunWith(RobolectricTestRunner.class)
public class MailServiceSendReadTest {
    private GreenMail greenMail;

    @Before
    public void setUp() throws Exception {
        greenMail = MailServer.start();
    }


    @Test
    public void sentMailArrivesAndIsListedInInbox() throws Exception {
        Account account = MailServer.account(greenMail, MailServer.PASSWORD);
        Address me = new Address(MailServer.USER);
        // Builds a message from the mailbox user to itself, with empty cc and bcc lists and an
        // HTML body.
        Message message = MailService.getInstance().buildMessage("report", me, Collections.singletonList(me),
                new ArrayList<>(), new ArrayList<>(), "<p>hello</p>", null);
        List<Object> results = new ArrayList<>();
        // On success the listener receives the very message object that was sent.
        new SendMessageTask(account, message, null).sendMessage(account, message, listener(results));

        assertEquals(1, results.size());
        assertSame(message, results.get(0));
        // The server's received list confirms that the subject arrived.
        assertEquals("report", greenMail.getReceivedMessages()[0].getSubject());
        // The INBOX uid list holds exactly one entry, because setUp purged every mailbox.
        assertEquals(1, MailService.getInstance().syncMailUidList(account, "INBOX").size());
    }

    @Test
    public void queryRemoteFoldersListsInboxAndReportsWrongPassword() {
        List<Object> ok = new ArrayList<>();
        MailService.getInstance().queryRemoteFolders(MailServer.account(greenMail, MailServer.PASSWORD), listener(ok));
        List<String> names = new ArrayList<>();
        // Success data is a MailFolderSync, whose folders are collected by name.
        for (Folder folder : ((MailFolderSync) ok.get(0)).folders) {
            names.add(folder.getName());
        }
        assertTrue(names.toString(), names.contains("INBOX"));

        List<Object> failed = new ArrayList<>();
        MailService.getInstance().queryRemoteFolders(MailServer.account(greenMail, "wrong"), listener(failed));
        // With a wrong password, onFailed receives an exception carrying the authentication
        // message.
        assertEquals("Authentication failure[0]", ((Exception) failed.get(0)).getMessage());
    }

    @Test
    public void theOldServiceGivesNoUidListWhenTheServerRefuses() {
        // On a failed login the old service returns null rather than an empty list.
        assertNull(MailService_old.getInstance().getMailUidList(MailServer.account(greenMail, "wrong"), "INBOX"));
    }

    /**
     * One list records both outcomes, so a test can tell which callback fired from the type of the
     * element.
     */
    private static <T> MailListener<T> listener(List<Object> out) {
        return new MailListener<T>() {
            @Override
            public void onSucceed(T data) {
                out.add(data);
            }

            @Override
            public void onFailed(Exception e) {
                out.add(e);
            }
        };
    }
}
