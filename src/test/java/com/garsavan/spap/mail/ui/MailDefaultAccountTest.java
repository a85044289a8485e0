package com.garsavan.spap.mail.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.mail.ui.list.MailAccountListAdapter;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.MailService;
import standin.Waits;

/**
 * With two mailboxes added, the one added last is the default that the mailbox list shows; choosing the other in
 * the list's account column makes it the default, and the list shows its mail.
 */
@RunWith(RobolectricTestRunner.class)
public class MailDefaultAccountTest {

    @Test
    public void choosingTheOtherAccountShowsItsMail() throws Exception {
        MailService mail = AppRun.standIn().service(MailService.class);
        mail.newMailbox("hank@spap.mail", "h-secret");
        mail.newMailbox("ivy@spap.mail", "i-secret");
        // mail that came from outside to each mailbox
        GreenMailUtil.sendTextEmail("hank@spap.mail", "jon@spap.mail", "Note for Hank", "hello Hank",
                mail.greenMail().getSmtp().getServerSetup());
        GreenMailUtil.sendTextEmail("ivy@spap.mail", "jon@spap.mail", "Note for Ivy", "hello Ivy",
                mail.greenMail().getSmtp().getServerSetup());

        Activity main = AppRun.registerThroughApp("13800100301", "pw123456");
        Activity add = MailJobsTest.addAccount(main, "hank@spap.mail", "h-secret");
        Waits.waitFor("hank added", add::isFinishing);
        AppRun.next(add).finish();
        add = MailJobsTest.addAccount(main, "ivy@spap.mail", "i-secret");
        Waits.waitFor("ivy added", add::isFinishing);
        Activity list = AppRun.next(add);
        Waits.waitFor("ivy's mail listed", () -> AppRun.texts(list).contains("Note for Ivy"));

        // the account column sits in the list's side menu
        MailJobsTest.openSideMenu(list);
        RecyclerView accounts = list.findViewById(R.id.account_rv);
        AppRun.tap(account(accounts, "hank@spap.mail"));
        Waits.waitFor("hank's mail listed", () -> AppRun.texts(list).contains("Note for Hank"));
        assertFalse(AppRun.texts(list).contains("Note for Ivy"));
    }

    /** The row of the account column (an avatar each) that stands for the mailbox. */
    private static View account(RecyclerView accounts, String address) {
        accounts.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        accounts.layout(0, 0, 200, 2000);
        MailAccountListAdapter adapter = (MailAccountListAdapter) accounts.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (address.equals(adapter.getData(i).mailboxName)) {
                return accounts.getLayoutManager().findViewByPosition(i);
            }
        }
        throw new AssertionError("no account row for " + address);
    }
}
