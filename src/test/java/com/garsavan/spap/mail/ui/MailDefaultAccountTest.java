/*
 * Checks which mailbox the mail list treats as the default when one app user has two mailboxes on
 * the program's mail server. The first test adds both mailboxes through the app and sees the list
 * show the second one's mail. It then taps the first mailbox in the side menu's account column and
 * checks that the list shows only that mailbox's mail. The second test saves the server settings
 * of the first mailbox and checks that the saved record is still not marked default. Both tests
 * use the add and menu helpers of MailJobsTest, and each mailbox is made on the server before the
 * app adds it.
 */
package com.garsavan.spap.mail.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.ui.list.MailAccountListAdapter;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.AppRun;
import standin.MailService;
import standin.StandIn;
import standin.Store;
import standin.Waits;

/**
 * With two mailboxes added, the one added last is the default that the mailbox list shows; choosing the other in
 * the list's account column makes it the default, and the list shows its mail.
 */
@RunWith(RobolectricTestRunner.class)
public class MailDefaultAccountTest {

    @Test
    public void choosingTheOtherAccountShowsItsMail() throws Exception {
        // Both mailboxes exist on the mail server before the app is started, because adding a
        // mailbox in the app logs in to it there.
        MailService mail = AppRun.standIn().service(MailService.class);
        mail.newMailbox("hank@spap.mail", "h-secret");
        mail.newMailbox("ivy@spap.mail", "i-secret");
        // mail that came from outside to each mailbox
        GreenMailUtil.sendTextEmail("hank@spap.mail", "jon@spap.mail", "Note for Hank", "hello Hank",
                mail.greenMail().getSmtp().getServerSetup());
        // Each mailbox gets its own subject, so the list's texts tell which mailbox it is showing.
        GreenMailUtil.sendTextEmail("ivy@spap.mail", "jon@spap.mail", "Note for Ivy", "hello Ivy",
                mail.greenMail().getSmtp().getServerSetup());

        Activity main = AppRun.registerThroughApp("13800100301", "pw123456");
        Activity add = MailJobsTest.addAccount(main, "hank@spap.mail", "h-secret");
        // The add screen finishing is the sign that the mailbox was taken.
        Waits.waitFor("hank added", add::isFinishing);
        // The list opened after the first add is closed, so the screen taken after the second add
        // is the one the test watches.
        AppRun.next(add).finish();
        add = MailJobsTest.addAccount(main, "ivy@spap.mail", "i-secret");
        Waits.waitFor("ivy added", add::isFinishing);
        Activity list = AppRun.next(add);
        // Waiting for the second mailbox's subject shows that the mailbox added last is the one
        // listed at first.
        Waits.waitFor("ivy's mail listed", () -> AppRun.texts(list).contains("Note for Ivy"));

        // the account column sits in the list's side menu
        MailJobsTest.openSideMenu(list);
        // The account column is looked up only after the menu is open, since its rows are laid out
        // through the drawer.
        RecyclerView accounts = list.findViewById(R.id.account_rv);
        // Tapping the first mailbox's row is the choice of default that the test is about.
        AppRun.tap(account(accounts, "hank@spap.mail"));
        Waits.waitFor("hank's mail listed", () -> AppRun.texts(list).contains("Note for Hank"));
        // Checked after the wait, so the list has replaced the other mailbox's mail rather than
        // adding to it.
        assertFalse(AppRun.texts(list).contains("Note for Ivy"));
    }

    @Test
    public void savingTheOtherAccountsServerSettingsKeepsTheDefault() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("kate@spap.mail", "k-secret");
        mail.newMailbox("liam@spap.mail", "l-secret");
        Activity main = AppRun.registerThroughApp("13800100302", "pw123456");
        // The user record gives the uid under which the server keeps this user's mailboxes.
        Store.User user = standIn.store.userByMobile("13800100302");
        Activity add = MailJobsTest.addAccount(main, "kate@spap.mail", "k-secret");
        Waits.waitFor("kate added", add::isFinishing);
        AppRun.next(add).finish();
        add = MailJobsTest.addAccount(main, "liam@spap.mail", "l-secret");
        Waits.waitFor("liam added", add::isFinishing);
        Activity list = AppRun.next(add);

        // These are the settings of the first mailbox, which is not the default because the second
        // was added after it.
        Activity settings = MailJobsTest.accountSettings(list, "kate@spap.mail");
        AppRun.click(settings, R.id.server_settings_ll);
        Activity server = AppRun.next(settings);
        // mMailAccount is set once the screen has loaded the mailbox, and the host box is read
        // only after that.
        Waits.waitFor("kate's servers shown", () -> ReflectionHelpers.getField(server, "mMailAccount") != null);
        TextView host = server.findViewById(R.id.receive_server_edt);
        // The host that is shown is typed back unchanged, so any change to which mailbox is
        // default can come only from the save.
        AppRun.type(server, R.id.receive_server_edt, host.getText().toString());
        AppRun.click(server, R.id.right);
        // The server screen finishes once its save is done.
        Waits.waitFor("server settings saved", server::isFinishing);

        // The mailbox id is taken from the server's record by address, and get() throws if no
        // mailbox has that address.
        String kateId = mail.mailboxes(user.uid).stream()
                .filter(m -> "kate@spap.mail".equals(m.mailboxName)).findFirst().get().mailboxId;
        // toBlocking().first() waits for the first record the local query emits; isDefault must
        // still be false for the mailbox whose settings were saved.
        assertFalse(MailAccountRepository.getInstance().queryMailAccountFromLocal(kateId).toBlocking().first().isDefault);
    }

    /** The row of the account column (an avatar each) that stands for the mailbox. */
    private static View account(RecyclerView accounts, String address) {
        // The column is measured and laid out at an exact 200 by 2000 pixels, so its rows exist as
        // views; findViewByPosition gives null for a row that isn't laid out.
        accounts.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        accounts.layout(0, 0, 200, 2000);
        MailAccountListAdapter adapter = (MailAccountListAdapter) accounts.getAdapter();
        // Rows are matched through the adapter's data by mailboxName, not by the text on screen,
        // since each row shows an avatar.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (address.equals(adapter.getData(i).mailboxName)) {
                return accounts.getLayoutManager().findViewByPosition(i);
            }
        }
        // No row carries the address, so the test fails here and names the address.
        throw new AssertionError("no account row for " + address);
    }
}
