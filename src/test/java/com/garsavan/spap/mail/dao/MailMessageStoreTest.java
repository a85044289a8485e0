package com.garsavan.spap.mail.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// Job: fetched mail contents saved in the user's Realm through MailMessageDao and read back by mail id.
@RunWith(RobolectricTestRunner.class)
public class MailMessageStoreTest {

    private static MailMessageDBModel message(String mailId, String html) {
        MailMessageDBModel model = new MailMessageDBModel();
        model.realmSet$mailId(mailId);
        model.realmSet$htmlContent(html);
        return model;
    }

    /** A batch with one stored and one new mail keeps both contents. */
    @Test
    public void savingContentsKeepsTheMailsNotStoredYet() {
        MailMessageDao dao = DatabaseFactory.getMailMessageDao();
        assertTrue(dao.insertOrUpdate(message("stored", null)).toBlocking().single());

        assertTrue(dao.saveMessageViewableAndAttachmentInfos(
                Arrays.asList(message("stored", "<p>one</p>"), message("new", "<p>two</p>"))).toBlocking().single());

        assertEquals("<p>one</p>", dao.queryMailMessageByMailId("stored").toBlocking().single().realmGet$htmlContent());
        assertEquals("<p>two</p>", dao.queryMailMessageByMailId("new").toBlocking().single().realmGet$htmlContent());
    }
}
