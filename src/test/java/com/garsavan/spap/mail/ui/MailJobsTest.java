/*
 * Runs mail jobs through the app from registration against the program's mail server (GreenMail):
 * adding a mailbox, sending, reading, searching, list actions, settings, contacts and failures
 * while a server is down. Each test first makes its mailboxes on the server, registers a fresh
 * mobile number through the app and adds the mailbox. After that, screens are taken one after
 * another with AppRun.next. Static helpers drive the screens as a finger and a display would:
 * typing and clicking, drawing frames for the side menu, dragging over the list, and tapping
 * address tokens. whileDown stops one server service for a block of steps and afterwards puts a
 * new running instance in its place, so later tests can use that protocol again.
 * MailDefaultAccountTest reuses addAccount, openSideMenu and accountSettings.
 */
package com.garsavan.spap.mail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailBytoModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.service.MailService_old;
import com.garsavan.spap.mail.service.mailtask.RemoteListByUidlMailTask;
import com.garsavan.spap.mail.ui.write.WriteMailBytoActivity;
import com.garsavan.spap.mail.widget.MailWebView;
import com.icegreen.greenmail.Managers;
import com.icegreen.greenmail.server.AbstractServer;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.garsavan.spap.ui.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.mail.Flags;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import standin.AppRun;
import standin.MailService;
import standin.StandIn;
import standin.Waits;
import standin.Store;

// Mail jobs from the app's start against the stand-in program: a mailbox at the program's mail server
// (GreenMail, domain spap.mail) is added through AddAccountActivity, mail is written and read.
@RunWith(RobolectricTestRunner.class)
public class MailJobsTest {

    /** Adds the mailbox through AddAccountActivity, as the main screen's mail entry opens it. */
    static Activity addAccount(Activity from, String address, String password) throws Exception {
        // The add screen is started from the given screen, and AppRun.next takes the screen that
        // this one started, so from must be the screen that started it.
        AddAccountActivity.start(from);
        Activity add = AppRun.next(from);
        AppRun.type(add, R.id.input_email_account_et, address);
        AppRun.type(add, R.id.input_email_password_et, password);
        // Only the screen is returned: callers decide whether to wait for it to finish or for an
        // error.
        AppRun.click(add, R.id.confirm_btn);
        return add;
    }

    /**
     * Opens the mail list's side menu (accounts, folders, settings) with its menu control. The menu slides in as the
     * screen draws its frames, which Robolectric doesn't do by itself: the test draws them until the menu is shown.
     */
    /** On the write screen: the receiver, subject and text, then 发送; returns the mail as the receiver's mailbox got it. */
    public static MimeMessage send(Activity write, MailService mail, String receiver, String subject, String html) {
        // the write screen reads its mailbox off the main thread, and sends nothing before it has it
        Waits.waitFor("the write screen's mailbox", () -> ReflectionHelpers.getField(write, "defaultMail") != null);
        // Setting the text does not go through the keyboard, so the DONE action that the key would
        // give is sent by hand afterwards.
        TextView to = write.findViewById(R.id.receiver_ccv);
        to.setText(receiver);
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.type(write, R.id.theme_edt, subject);
        ((MailWebView) write.findViewById(R.id.content_web)).setHtml(html);
        // Before sending, the body is set as HTML straight on the web view.
        AppRun.click(write, R.id.tv_send);
        // Exactly one delivered mail is expected for the receiver, so the receiver must have had
        // no mail on the server before this send.
        Waits.waitFor("mail delivered", () -> mail.greenMail().getReceivedMessagesForDomain(receiver).length == 1);
        return mail.greenMail().getReceivedMessagesForDomain(receiver)[0];
    }

    /** Runs the steps while the mail server's service is down, as with no network, then starts the service again. */
    static void whileDown(MailService mail, AbstractServer service, Runnable steps) throws Exception {
        // While the service is stopped, the app's connections to this protocol fail as they would
        // with no network.
        service.stopService();
        // The steps run inside try, so a failing assertion in them still leaves the server running
        // for what comes after.
        try {
            steps.run();
        } finally {
            // A new server of the same class is built with the same setup and the same managers,
            // so users and mail stored before the outage are served again.
            AbstractServer again = service.getClass().getConstructor(ServerSetup.class, Managers.class)
                    .newInstance(service.getServerSetup(), mail.greenMail().getManagers());
            again.startService();
            // The new server replaces the stopped one in GreenMail's services map under its
            // protocol, so lookups through that map reach the running instance.
            ReflectionHelpers.<Map<String, AbstractServer>>getField(mail.greenMail(), "services").put(service.getProtocol(), again);
        }
    }

    /** Taps the first address token of the box with a finger. */
    static void tapToken(TextView box) {
        // The tap would be meaningless if the box couldn't be touched, so that is checked first.
        AppRun.assertTappable(box);
        // x is the left padding plus the offset of the first character plus 4 pixels, which lands
        // inside the first token; y is the middle of the first text line.
        float x = box.getTotalPaddingLeft() + box.getLayout().getPrimaryHorizontal(0) + 4;
        float y = box.getTotalPaddingTop() + (box.getLayout().getLineTop(0) + box.getLayout().getLineBottom(0)) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it went down at the same point, which makes a short tap
        // rather than a long press or a drag.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper lets the click that the touch events produce run before the
        // caller looks at the screen.
        AppRun.idle();
    }

    /**
     * Opens the mail list's side menu with its toggle; the drawer slides only while frames are
     * drawn, so drawUntil draws them until the drawer reports open.
     */
    static void openSideMenu(Activity list) {
        AppRun.click(list, R.id.iv_mail_drawer_toggle);
        drawUntil(list, "the side menu", () -> ((DrawerLayout) list.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }

    /** From the mail list's side menu, opens the accounts and the settings of the given one. */
    static Activity accountSettings(Activity list, String address) throws Exception {
        openSideMenu(list);
        // This row of the open menu opens the screen that lists the accounts.
        AppRun.click(list, R.id.account_setting_rl);
        Activity accounts = AppRun.next(list);
        // The account list is filled after the screen opens, so the row is tapped only once the
        // address is shown.
        Waits.waitFor("account listed", () -> AppRun.texts(accounts).contains(address));
        Waits.tapRow(accounts.findViewById(R.id.account_rv), address);
        // The screen that the account row started is the settings of that account.
        return AppRun.next(accounts);
    }

    /** Adds the mailbox through the app, waits for the mail with the subject, searches for the term and waits for it. */
    private static Activity searchFinds(Activity main, String address, String password, String subject, String term)
            throws Exception {
        Activity add = addAccount(main, address, password);
        // Finishing of the add screen marks the mailbox as taken; the list it opens is the next
        // screen.
        Waits.waitFor(address + " added", add::isFinishing);
        Activity list = AppRun.next(add);
        Waits.waitFor("mail listed", () -> AppRun.texts(list).contains(subject));

        AppRun.click(list, R.id.iv_mail_search);
        Activity search = AppRun.next(list);
        AppRun.type(search, R.id.search_edt, term);
        // Rows show more than the subject, so a row only has to contain the subject, and only the
        // search results are searched.
        Waits.waitFor("mail found", () -> AppRun.texts(search.findViewById(R.id.search_recyclerview)).stream()
                .anyMatch(t -> t.contains(subject)));
        return search;
    }

    /** Draws the screen's frames, as a phone does (Robolectric draws none), until the condition holds. */
    static void drawUntil(Activity list, String what, BooleanSupplier condition) {
        View screen = list.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a width or height of 0, so a window that isn't laid out
        // yet still gets a 1 by 1 frame.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        AppRun.waitUntil(what, () -> {
            // One frame is drawn for every check, so the animation advances between checks as it
            // would on a display.
            screen.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** Chooses a folder in the side menu, which slides out, and waits until the list shows the text. */
    static void openFolder(Activity list, int folder, String text) {
        openSideMenu(list);
        AppRun.click(list, folder);
        drawUntil(list, "the side menu closed", () -> !((DrawerLayout) list.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        Waits.waitFor(text + " listed", () -> AppRun.texts(list.findViewById(R.id.mail_base_recyclerview)).contains(text));
    }

    /**
     * Drags a finger over the mail list, a share of its height a swipe (up when below 0), until the list shows the
     * text; after each swipe the refresh layout must come back to rest. Returns the texts that the list showed.
     */
    static Set<String> swipeUntil(Activity list, float share, String text) {
        SmartRefreshLayout layout = list.findViewById(R.id.mail_base_swiprefreshlayout);
        // dy is the drag length. With share -0.7 and a 1000-pixel layout, dy is -700: the finger
        // starts at 500 + 350 = 850 and ends at 150, an upward drag. With 0.95 it starts at 25 and
        // pulls down to 975.
        float dy = share * layout.getHeight();
        RecyclerView mails = list.findViewById(R.id.mail_base_recyclerview);
        // Rows that scroll away are no longer views, so texts are gathered over all swipes.
        Set<String> seen = new HashSet<>(AppRun.texts(mails));
        // There are at most 12 swipes, so a text that never comes fails the assertion below
        // instead of looping forever.
        for (int swipe = 0; swipe < 12 && !seen.contains(text); swipe++) {
            AppRun.assertTappable(layout);
            float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f - dy / 2f;
            long down = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                // Each move comes 16 ms of looper time after the last one, one display frame, so
                // the layout sees a drag with speed rather than a jump.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // Steps 1 to 9 are moves by a tenth of dy each; step 10 lifts the finger at the
                // full distance.
                layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), step < 10
                        ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y + dy * step / 10f, 0));
            }
            // The 300 ms let the release, a fling or a refresh animation start before rest is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The next swipe waits until the refresh layout is back in state None and the list has
            // stopped scrolling, so it doesn't land during a load.
            Waits.waitFor("the list at rest", () -> layout.getState() == RefreshState.None
                    && mails.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            seen.addAll(AppRun.texts(mails));
        }
        assertTrue(text + " never shown: " + seen, seen.contains(text));
        return seen;
    }

    /** Long-presses the list's row that shows the text: the bar's multi-select starts with it. */
    static void longPressRow(RecyclerView list, String text) {
        // Only rows that are attached as views are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Waits.shown(list.getChildAt(i)).contains(text)) {
                AppRun.assertTappable(list.getChildAt(i));
                list.getChildAt(i).performLongClick();
                // Idling runs the long click's handlers, which start the multi-select and show the
                // bar, before the caller clicks a bar action.
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + Waits.shown(list));
    }

    @Test
    public void addAccountRefusesAWrongPasswordAndKeepsTheRightOne() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("alice@spap.mail", "secret");
        Activity main = AppRun.registerThroughApp("13918800001", "pw123456");
        // Registering must end on the main screen, which the add helper starts from.
        assertEquals(MainActivity.class, main.getClass());
        // The user record gives the uid under which the server keeps this user's mailboxes.
        Store.User user = standIn.store.userByMobile("13918800001");

        Activity add = addAccount(main, "alice@spap.mail", "wrong");
        // Waits until the latest dialog is showing and contains the wrong-login text.
        Waits.waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Waits.shown(ShadowDialog.getLatestDialog()).contains("账号或密码错误"));
        // After the refused login the server holds no mailbox for the user.
        assertTrue(mail.mailboxes(user.uid).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        // The add screen stays open after the error, so only the password is typed again.
        AppRun.type(add, R.id.input_email_password_et, "secret");
        AppRun.click(add, R.id.confirm_btn);
        Waits.waitFor("account added", add::isFinishing);
        assertEquals("alice@spap.mail", mail.mailboxes(user.uid).get(0).mailboxName);
        Activity list = AppRun.next(add);
        // A successful add leads on to the mail list.
        assertEquals(MailListActivity.class, list.getClass());
    }

    @Test
    public void aMailWithAnAttachmentSentFromOneMailboxIsReadInTheOther() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("carol@spap.mail", "c-secret");
        mail.newMailbox("dave@spap.mail", "d-secret");
        Activity main = AppRun.registerThroughApp("13918800002", "pw123456");
        Activity add = addAccount(main, "carol@spap.mail", "c-secret");
        Waits.waitFor("carol added", add::isFinishing);

        // The attachment is a real file in the app's cache directory, since the write screen is
        // given its path.
        File report = new File(main.getCacheDir(), "report.txt");
        Files.write(report.toPath(), "quarterly numbers".getBytes(StandardCharsets.UTF_8));
        WriteMailModel model = new WriteMailModel();
        // writeType 0 is the kind of writing that the model is given for a new mail here.
        model.writeType = 0;
        WriteMailActivity.startWithAttachment(main, model, Collections.singletonList(report.getAbsolutePath()));
        Activity write = AppRun.next(main);
        MimeMessage sent = send(write, mail, "dave@spap.mail", "Quarter report", "<p>numbers attached</p>");
        assertEquals("Quarter report", sent.getSubject());
        // The whole raw message must name the attached file.
        assertTrue(GreenMailUtil.getWholeMessage(sent).contains("report.txt"));

        // The receiving mailbox is added in the same app (a second registration in one run does not reach the
        // code screen), and becomes the default one that the list shows.
        add = addAccount(main, "dave@spap.mail", "d-secret");
        Waits.waitFor("dave added", add::isFinishing);
        Activity list = AppRun.next(add);
        Waits.waitFor("mail listed", () -> AppRun.texts(list).contains("Quarter report"));

        RecyclerView mails = list.findViewById(R.id.mail_base_recyclerview);
        // The first row is opened; it is the only mail in that mailbox.
        AppRun.tap(mails.getChildAt(0));
        Activity detail = AppRun.next(list);
        Waits.waitFor("mail shown", () -> AppRun.texts(detail).contains("report.txt"));
        assertTrue(AppRun.texts(detail).contains("Quarter report"));
        MailFolder inbox = mail.greenMail().getManagers().getImapHostManager().getInbox(
                mail.greenMail().getUserManager().getUser("dave@spap.mail"));
        // Opening the mail must set the SEEN flag on the server's copy in the receiver's inbox.
        Waits.waitFor("the opened mail seen on the server", () -> inbox.getMessages().get(0).isSet(Flags.Flag.SEEN));

        // the sender opens its detail; its 发邮件 writes to it, where a second tap on the selected address opens it
        AppRun.click(detail, R.id.mail_detail_sender_tv);
        Activity sender = AppRun.next(detail);
        // The sender screen offers 添加到通讯录 because the sender isn't a contact yet.
        Waits.waitFor("carol not a contact yet", () -> AppRun.texts(sender).contains("添加到通讯录"));
        assertTrue(AppRun.texts(sender).contains("carol@spap.mail"));
        AppRun.click(sender, R.id.send_mail_btn);
        Activity reply = AppRun.next(sender);
        // The reply screen's mailbox is loaded before the address token is tapped.
        Waits.waitFor("carol in 收件人", () -> ReflectionHelpers.getField(reply, "defaultMail") != null);
        // The first tap selects the address token; the second tap opens its address screen.
        tapToken(reply.findViewById(R.id.receiver_ccv));
        tapToken(reply.findViewById(R.id.receiver_ccv));
        Activity address = AppRun.next(reply);
        Waits.waitFor("carol's address", () -> AppRun.texts(address).contains("添加到通讯录"));
        assertTrue(AppRun.texts(address).contains("carol@spap.mail"));
        // The address screen opened from the write screen offers no 发邮件 of its own.
        assertTrue(!AppRun.texts(address).contains("发邮件"));
    }

    @Test
    public void aRecipientWithALongNameGetsTheMailUnderItsWholeName() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("nora@spap.mail", "n-secret");
        Activity main = AppRun.registerThroughApp("13918800008", "pw123456");
        Activity add = addAccount(main, "nora@spap.mail", "n-secret");
        Waits.waitFor("nora added", add::isFinishing);

        WriteMailModel model = new WriteMailModel();
        model.writeType = 0;
        WriteMailActivity.start(main, model);
        Activity write = AppRun.next(main);
        // The receiver has no mailbox on the server; the mail only has to be delivered to it.
        MimeMessage sent = send(write, mail, "alexandra.longname@spap.mail", "Welcome", "<p>hello</p>");
        InternetAddress to = (InternetAddress) sent.getRecipients(javax.mail.Message.RecipientType.TO)[0];
        // The display name must be the whole part before the @, not a shortened one.
        assertEquals("alexandra.longname", to.getPersonal());
    }

    @Test
    public void aMailIsFoundBySearchWhichCancelLeaves() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("hal@spap.mail", "h-secret");
        GreenMailUtil.sendTextEmail("hal@spap.mail", "ivy@spap.mail", "Budget review", "see the numbers",
                mail.greenMail().getSmtp().getServerSetup());
        Activity main = AppRun.registerThroughApp("13918800006", "pw123456");
        Activity search = searchFinds(main, "hal@spap.mail", "h-secret", "Budget review", "Budget");
        // The cancel button is found by its text in the search screen's window and tapped.
        Waits.tap(search.getWindow().getDecorView(), search.getString(R.string.cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aMailWithoutASenderIsFoundBySearch() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("owen@spap.mail", "o-secret");
        // The message is built with no From header, for a mail with no sender.
        MimeMessage unsigned = new MimeMessage(GreenMailUtil.getSession(mail.greenMail().getSmtp().getServerSetup()));
        unsigned.setRecipients(javax.mail.Message.RecipientType.TO, "owen@spap.mail");
        unsigned.setSubject("Unsigned notice");
        unsigned.setText("no sender line");
        // saveChanges sets the message headers from its content before delivery.
        unsigned.saveChanges();
        // Delivered straight into the mailbox's store rather than through SMTP, so the missing
        // sender stays missing.
        mail.greenMail().getUserManager().getUser("owen@spap.mail").deliver(unsigned);
        Activity main = AppRun.registerThroughApp("13918800009", "pw123456");
        searchFinds(main, "owen@spap.mail", "o-secret", "Unsigned notice", "Unsigned");
    }

    @Test
    public void theListsBarStarsDeletesAndMovesMails() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("kim@spap.mail", "k-secret");
        for (int i = 1; i <= 12; i++) { // a minute apart, Mail 12 the newest
            MimeMessage sent = GreenMailUtil.createTextEmail("kim@spap.mail", "lee@spap.mail",
                    String.format("Mail %02d", i), "text " + i, mail.greenMail().getSmtp().getServerSetup());
            // Mail i is sent (13 - i) minutes ago: Mail 01 is 12 minutes old and Mail 12 is 1
            // minute old, so the order by date is known.
            sent.setSentDate(new Date(System.currentTimeMillis() - (13 - i) * 60000L));
            GreenMailUtil.sendMimeMessage(sent);
        }
        Activity main = AppRun.registerThroughApp("13918800007", "pw123456");
        Activity add = addAccount(main, "kim@spap.mail", "k-secret");
        Waits.waitFor("kim added", add::isFinishing);
        Activity list = AppRun.next(add);
        RecyclerView mails = list.findViewById(R.id.mail_base_recyclerview);
        Waits.waitFor("mails listed", () -> AppRun.texts(mails).contains("Mail 12"));
        // The first load lists 10 of the 12 mails.
        assertEquals(10, mails.getAdapter().getItemCount());
        assertTrue(Waits.shown(mails.getChildAt(0)).contains("Mail 12"));
        // Position 9 holds the tenth newest, Mail 03; Mail 02 is not loaded yet.
        mails.scrollToPosition(9);
        AppRun.idle();
        assertTrue(AppRun.texts(mails).contains("Mail 03"));
        assertFalse(AppRun.texts(mails).contains("Mail 02"));
        mails.scrollToPosition(0);
        AppRun.idle();
        Set<String> all = new HashSet<>();
        for (int i = 1; i <= 12; i++) {
            all.add(String.format("Mail %02d", i));
        }
        // Swiping up at the list's end loads the rest from the server, and all twelve must have
        // been shown.
        assertTrue(swipeUntil(list, -0.7f, "Mail 01").containsAll(all)); // load-more from the server
        mails.scrollToPosition(0);
        AppRun.idle();

        longPressRow(mails, "Mail 12");
        AppRun.click(list, R.id.mail_mark_star_ll);
        // Starring ends the multi-select, which hides the bottom bar.
        Waits.waitFor("starred: the bar closes", () -> !list.findViewById(R.id.mail_bottom_ll).isShown());
        // The starred mail must be listed in the star folder.
        openFolder(list, R.id.rb_star, "Mail 12");

        openFolder(list, R.id.rb_inbox, "Mail 11");
        Set<String> seen = swipeUntil(list, -0.7f, "Mail 02"); // load-more from the phone's store: Mail 02 and Mail 01
        // After that load the adapter holds all twelve inbox mails.
        assertEquals(12, mails.getAdapter().getItemCount());
        seen.addAll(swipeUntil(list, -0.7f, "Mail 01"));
        assertTrue(seen.containsAll(all));
        MimeMessage newer = GreenMailUtil.createTextEmail("kim@spap.mail", "lee@spap.mail", "Mail 13", "text 13",
                mail.greenMail().getSmtp().getServerSetup());
        // Mail 13 gets no sent date set, so it is the newest one.
        GreenMailUtil.sendMimeMessage(newer);
        swipeUntil(list, 0.95f, "Mail 13"); // pulled down at the list's top
        // After the pull-down refresh, the new mail tops the list.
        assertTrue(Waits.shown(mails.getChildAt(0)).contains("Mail 13"));
        longPressRow(mails, "Mail 11");
        AppRun.click(list, R.id.mail_delete_ll);
        Waits.waitFor("deleted: the bar closes", () -> !list.findViewById(R.id.mail_bottom_ll).isShown());
        // Checked at once and again after the list reloads, so the deleted mail neither lingers
        // nor comes back.
        assertFalse(AppRun.texts(mails).contains("Mail 11"));
        Waits.waitFor("inbox listed again", () -> AppRun.texts(mails).contains("Mail 10"));
        assertFalse(AppRun.texts(mails).contains("Mail 11"));

        longPressRow(mails, "Mail 10");
        AppRun.click(list, R.id.mail_move_ll);
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.mail_popup_lv);
        // The move dialog lists 垃圾邮件 first, and that is the folder chosen.
        assertEquals("垃圾邮件", Waits.shown(folders.getChildAt(0)).trim());
        AppRun.assertTappable(folders.getChildAt(0));
        // performItemClick with position 0 runs the dialog list's item listener as a tap on that
        // row would.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        Waits.waitFor("moved: the bar closes", () -> !list.findViewById(R.id.mail_bottom_ll).isShown());
        assertFalse(AppRun.texts(mails).contains("Mail 10"));
        Waits.waitFor("inbox listed again", () -> AppRun.texts(mails).contains("Mail 09"));
        assertFalse(AppRun.texts(mails).contains("Mail 10"));

        // The deleted mail is found in the deleted folder, and the moved one in the folder behind
        // rb_dustbin.
        openFolder(list, R.id.rb_deleted, "Mail 11");
        openFolder(list, R.id.rb_dustbin, "Mail 10");
    }

    @Test
    public void aMailboxGetsASenderNameAndIsDeleted() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("erin@spap.mail", "e-secret");
        Activity main = AppRun.registerThroughApp("13918800004", "pw123456");
        Store.User user = standIn.store.userByMobile("13918800004");
        Activity add = addAccount(main, "erin@spap.mail", "e-secret");
        Waits.waitFor("erin added", add::isFinishing);
        Activity list = AppRun.next(add);

        Activity settings = accountSettings(list, "erin@spap.mail");

        AppRun.click(settings, R.id.sender_name_ll);
        Activity senderName = AppRun.next(settings);
        // mMailAccount is set once the screen has loaded the mailbox; typing before then could go
        // to a screen without its account.
        Waits.waitFor("the mailbox loaded", () -> ReflectionHelpers.getField(senderName, "mMailAccount") != null);
        AppRun.type(senderName, R.id.et_sender_name, "Erin W");
        AppRun.click(senderName, R.id.tv_save);
        // The new name has to reach the server's record of the mailbox.
        Waits.waitFor("sender name kept", () -> "Erin W".equals(mail.mailboxes(user.uid).get(0).senderName));

        AppRun.click(settings, R.id.delete_mail_account_btn);
        // The delete is confirmed by tapping the dialog's 删除账号 button by its text.
        Waits.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除账号");
        Waits.waitFor("mailbox deleted", () -> mail.mailboxes(user.uid).isEmpty());
        // After deleting, the settings screen closes.
        Waits.waitFor("settings closed", settings::isFinishing);
    }

    @Test
    public void aMailContactIsAddedChangedAndRemoved() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("fay@spap.mail", "f-secret");
        Activity main = AppRun.registerThroughApp("13918800005", "pw123456");
        Store.User user = standIn.store.userByMobile("13918800005");
        Activity add = addAccount(main, "fay@spap.mail", "f-secret");
        Waits.waitFor("fay added", add::isFinishing);
        Activity list = AppRun.next(add);

        AppRun.click(list, R.id.iv_mail_contacts);
        Activity contacts = AppRun.next(list);
        // The title action of the contacts screen opens the new-contact screen.
        AppRun.click(contacts, R.id.title_acc);
        Activity newContact = AppRun.next(contacts);
        AppRun.type(newContact, R.id.input_name_cet, "Gus");
        AppRun.type(newContact, R.id.input_nemail_cet, "gus@spap.mail");
        AppRun.type(newContact, R.id.input_phone_cet, "13700000000");
        AppRun.click(newContact, R.id.update_mail_name_suss);
        // The contact is checked in the server's store for this user, not on screen.
        Waits.waitFor("contact kept", () -> mail.contacts(user.uid).size() == 1);
        assertEquals("Gus", mail.contacts(user.uid).get(0).get("name"));

        Waits.waitFor("add screen closed", newContact::isFinishing);
        // The contacts screen is brought back to the front, so its list reloads with the new
        // contact.
        Waits.returnTo(contacts);
        Waits.waitFor("contact listed", () -> AppRun.texts(contacts).contains("Gus"));
        Waits.tapRow(contacts.findViewById(R.id.contacts_rv), "Gus");
        Activity detail = AppRun.next(contacts);
        // The detail's editor action opens the edit screen.
        AppRun.click(detail, R.id.toolbar_editor);
        Activity edit = AppRun.next(detail);
        // The email box showing the saved address means that the edit screen has loaded the
        // contact.
        Waits.waitFor("contact shown", () -> "gus@spap.mail".equals(
                ((TextView) edit.findViewById(R.id.input_nemail_cet)).getText().toString()));
        AppRun.type(edit, R.id.input_remark_cet, "supplier");
        AppRun.click(edit, R.id.update_mail_name_suss);
        Waits.waitFor("contact changed", () -> "supplier".equals(mail.contacts(user.uid).get(0).get("remark")));

        Waits.waitFor("edit screen closed", edit::isFinishing);
        // Robolectric's getNextStartedActivity takes each earlier start off the detail screen's
        // queue until it returns null, so the next start taken is the new editor.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what the detail screen started before is done with
        }
        AppRun.click(detail, R.id.toolbar_editor);
        Activity again = AppRun.next(detail);
        AppRun.click(again, R.id.btn_remove_contact);
        // The removal is confirmed by tapping the dialog button with the remove-contact text.
        Waits.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.remove_contact));
        Waits.waitFor("contact removed", () -> mail.contacts(user.uid).isEmpty());
    }

    @Test
    public void aMailThatCannotGoOutIsReportedNotSent() throws Exception {
        MailService mail = AppRun.standIn().service(MailService.class);
        // mailboxAdded returns the closed add screen, and the screen it started is the mail list.
        Activity list = AppRun.next(mailboxAdded(mail, "13918800010", "pia@spap.mail", "p-secret"));
        WriteMailBytoModel model = new WriteMailBytoModel();
        model.writeType = WriteMailBytoModel.WRITE_TYPE_WRITE;
        WriteMailBytoActivity.start(list, model);
        // This uses the WriteMailBytoActivity screen; the next test sends the same way from
        // WriteMailActivity.
        sendWhileSmtpDown(mail, AppRun.next(list));
    }

    @Test
    public void aMailThatCannotGoOutFromTheWriteScreenIsReportedNotSent() throws Exception {
        MailService mail = AppRun.standIn().service(MailService.class);
        Activity list = AppRun.next(mailboxAdded(mail, "13918800011", "rae@spap.mail", "r-secret"));
        WriteMailModel model = new WriteMailModel();
        model.writeType = WriteMailModel.WRITE_TYPE_WRITE;
        WriteMailActivity.start(list, model);
        sendWhileSmtpDown(mail, AppRun.next(list));
    }

    @Test
    public void aSyncOfTheOldServiceThatLosesTheServerGivesNoMessageList() throws Exception {
        // Each of these three tests runs the same sync of UID 1 in INBOX through a different class
        // that fetches mail.
        syncWhileImapDown("13918800012", "sam@spap.mail", () -> MailService_old.getInstance()
                .getRemoteMessageByUidList("INBOX", Collections.singletonList("1")));
    }

    @Test
    public void aSyncOfTheServiceThatLosesTheServerGivesNoMessageList() throws Exception {
        syncWhileImapDown("13918800013", "tia@spap.mail", () -> com.garsavan.spap.mail.service.MailService.getInstance()
                .getRemoteMessageByUidList("INBOX", Collections.singletonList("1")));
    }

    @Test
    public void aSyncTaskThatLosesTheServerGivesNoMessageList() throws Exception {
        List<String> uids = Collections.singletonList("1");
        // The task is built and called with the same folder and UID list.
        syncWhileImapDown("13918800014", "uma@spap.mail",
                () -> new RemoteListByUidlMailTask("INBOX", uids).getRemoteMessageByUidList("INBOX", uids));
    }

    /** Adds the mailbox through the app, then syncs its INBOX while the mail server's IMAP is down: no list comes. */
    private static void syncWhileImapDown(String mobile, String address, Supplier<List<?>> sync) throws Exception {
        MailService mail = AppRun.standIn().service(MailService.class);
        // The mailbox is added while IMAP is still up; only the sync runs while it is down.
        mailboxAdded(mail, mobile, address, "secret");
        // The assertion runs inside whileDown, so IMAP is restarted whether it passes or fails.
        whileDown(mail, mail.greenMail().getImap(), () -> assertNull(sync.get()));
    }

    /** Makes the mailbox on the mail server, registers through the app and adds the mailbox there: the add screen, closed. */
    private static Activity mailboxAdded(MailService mail, String mobile, String address, String password) throws Exception {
        // The mailbox is made on the server first, because adding it in the app logs in to it.
        mail.newMailbox(address, password);
        Activity main = AppRun.registerThroughApp(mobile, "pw123456");
        Activity add = addAccount(main, address, password);
        Waits.waitFor(address + " added", add::isFinishing);
        return add;
    }

    /** On the write screen: a receiver and a subject, then 发送 while the mail server takes no mail; 发送失败 is shown. */
    private static void sendWhileSmtpDown(MailService mail, Activity write) throws Exception {
        // Waits for the screen's mailbox while SMTP is still up, since the screen sends nothing
        // before it has its mailbox.
        Waits.waitFor("the write screen's mailbox", () -> ReflectionHelpers.getField(write, "defaultMail") != null);
        whileDown(mail, mail.greenMail().getSmtp(), () -> {
            TextView to = write.findViewById(R.id.receiver_ccv);
            to.setText("quinn@spap.mail");
            to.onEditorAction(EditorInfo.IME_ACTION_DONE);
            AppRun.type(write, R.id.theme_edt, "Plans");
            AppRun.click(write, R.id.tv_send);
            // The toast 发送失败 is expected while SMTP is still down; SMTP is restarted only after
            // this wait.
            Waits.waitFor("the failure told", () -> "发送失败".equals(AppRun.lastToast()));
        });
    }
}
