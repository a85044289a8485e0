package com.garsavan.spap.mail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.widget.MailWebView;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.garsavan.spap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import javax.mail.internet.MimeMessage;
import java.util.function.BooleanSupplier;

import standin.AppRun;
import standin.MailService;
import standin.StandIn;
import standin.Store;

// Mail jobs from the app's start against the stand-in program: a mailbox at the program's mail server
// (GreenMail, domain spap.mail) is added through AddAccountActivity, mail is written and read.
@RunWith(RobolectricTestRunner.class)
public class MailJobsTest {

    private static Store.User login(StandIn standIn, String mobile) {
        Store.User user = standIn.store.newUser(mobile);
        UserSP.getInstance().setToken(standIn.store.issueToken(user));
        UserSP.getInstance().setUserID(user.uid);
        LoginSP.getInstance().setnnStatus(0);
        return user;
    }

    /** Runs the main thread, its clock going on, until the condition holds (a screen's delayed steps run too). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting: " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the services that the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts that a dialog shows. */
    static String shown(Dialog dialog) {
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Adds the mailbox through AddAccountActivity, as the main screen's mail entry opens it. */
    static Activity addAccount(Activity from, String address, String password) throws Exception {
        AddAccountActivity.start(from);
        Activity add = AppRun.next(from);
        AppRun.type(add, R.id.input_email_account_et, address);
        AppRun.type(add, R.id.input_email_password_et, password);
        AppRun.click(add, R.id.confirm_btn);
        return add;
    }

    @Test
    public void addAccountRefusesAWrongPasswordAndKeepsTheRightOne() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("alice@spap.mail", "secret");
        Store.User user = login(standIn, "13900000001");
        Activity main = AppRun.startApp();
        assertEquals(MainActivity.class, main.getClass());

        Activity add = addAccount(main, "alice@spap.mail", "wrong");
        waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog()).contains("账号或密码错误"));
        assertTrue(mail.mailboxes(user.uid).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        AppRun.type(add, R.id.input_email_password_et, "secret");
        AppRun.click(add, R.id.confirm_btn);
        waitFor("account added", add::isFinishing);
        assertEquals("alice@spap.mail", mail.mailboxes(user.uid).get(0).mailboxName);
        Activity list = AppRun.next(add);
        assertEquals(MailListActivity.class, list.getClass());
    }

    @Test
    public void aMailWithAnAttachmentSentByOneAccountIsReadByTheOther() throws Exception {
        StandIn standIn = AppRun.standIn();
        MailService mail = standIn.service(MailService.class);
        mail.newMailbox("carol@spap.mail", "c-secret");
        mail.newMailbox("dave@spap.mail", "d-secret");
        login(standIn, "13900000002");
        Activity main = AppRun.startApp();
        Activity add = addAccount(main, "carol@spap.mail", "c-secret");
        waitFor("carol added", add::isFinishing);

        File report = new File(main.getCacheDir(), "report.txt");
        Files.write(report.toPath(), "quarterly numbers".getBytes(StandardCharsets.UTF_8));
        WriteMailModel model = new WriteMailModel();
        model.writeType = 0;
        WriteMailActivity.startWithAttachment(main, model, Collections.singletonList(report.getAbsolutePath()));
        Activity write = AppRun.next(main);
        TextView to = write.findViewById(R.id.receiver_ccv);
        to.setText("dave@spap.mail");
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.type(write, R.id.theme_edt, "Quarter report");
        ((MailWebView) write.findViewById(R.id.content_web)).setHtml("<p>numbers attached</p>");
        AppRun.click(write, R.id.tv_send);
        waitFor("mail delivered", () -> mail.greenMail().getReceivedMessages().length == 1);
        MimeMessage sent = mail.greenMail().getReceivedMessages()[0];
        assertEquals("Quarter report", sent.getSubject());
        assertTrue(GreenMailUtil.getWholeMessage(sent).contains("report.txt"));

        login(standIn, "13900000003");
        Activity other = AppRun.startApp();
        add = addAccount(other, "dave@spap.mail", "d-secret");
        waitFor("dave added", add::isFinishing);
        Activity list = AppRun.next(add);
        waitFor("mail listed", () -> AppRun.texts(list).contains("Quarter report"));

        RecyclerView mails = list.findViewById(R.id.mail_base_recyclerview);
        mails.getChildAt(0).performClick();
        Activity detail = AppRun.next(list);
        waitFor("mail shown", () -> AppRun.texts(detail).contains("report.txt"));
        assertTrue(AppRun.texts(detail).contains("Quarter report"));
    }
}
