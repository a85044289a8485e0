/*
 * Drives MailWebViewClient's URL handling, using a plain Robolectric activity as the page's
 * context. It then checks what the client started: the next intent recorded on that activity's
 * shadow, and the WriteMailModel stored under its "writeOption" extra.
 */
package com.garsavan.spap.mail.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A mailto link in a shown mail opens the write screen addressed to the link's mailbox. */
@RunWith(RobolectricTestRunner.class)
public class MailWebViewClientTest {

    @Test
    public void aMailtoLinkWithASubjectAddressesOnlyItsMailbox() {
        Activity mail = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(mail);
        // The '?subject=' part has to be cut off. The first recipient's account must equal exactly
        // the text between 'mailto:' and '?'.
        MailWebViewClient.newInstance().shouldOverrideUrlLoading(page, "mailto:Kay.Lee@spap.mail?subject=Hello%20there");
        Intent write = shadowOf(mail).getNextStartedActivity();
        WriteMailModel model = (WriteMailModel) write.getSerializableExtra("writeOption");
        assertEquals("Kay.Lee@spap.mail", model.mMessage.toList.get(0).realmGet$mailAccount());
    }
}
