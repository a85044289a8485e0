package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.repository.CubeRecentSessionRepository;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.ContactService;
import standin.StandIn;
import standin.Store;

/** Test steps shared by the contact and group jobs. */
public final class ContactSteps {

    /** The running program, once an account is signed in. */
    public static StandIn standIn;

    private ContactSteps() {
    }

    public static ContactService server() {
        return standIn.service(ContactService.class);
    }

    public static final String PASSWORD = "Passw0rd1";

    /**
     * Signs the account in through the app from its start: registered through the app the first time (with the
     * nickname), logged in with its password after. Returns the screen reached (the main screen).
     */
    public static Activity signIn(String mobile, String nickname) throws Exception {
        standIn = AppRun.standIn();
        Activity main;
        if (standIn.store.userByMobile(mobile) == null) {
            main = AppRun.registerThroughApp(mobile, PASSWORD, nickname);
        } else {
            main = logIn(signOut(signedIn), mobile);
        }
        assertEquals(MainActivity.class, main.getClass());
        AppRun.settle();
        signedIn = main;
        return main;
    }

    /** The account, registered through the app the first time that a test of the JVM asks for it. */
    public static Store.User account(String mobile, String nickname) throws Exception {
        standIn = AppRun.standIn();
        if (user(mobile) == null) {
            signIn(mobile, nickname);
        }
        return user(mobile);
    }

    /** The main screen of the account signed in last (null before any). */
    private static Activity signedIn;

    /** Logs out through the mine page's settings, as a user hands the phone over; returns the login screen. */
    private static Activity signOut(Activity main) throws Exception {
        AppRun.settle();
        AppRun.openMine(main);
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        AppRun.click(settings, R.id.btn_exit_login);
        AppRun.clickInDialog(R.id.positive_tv);
        AppRun.waitUntil("logged out", settings::isFinishing);
        Activity login = AppRun.next(settings);
        AppRun.settle();
        return login;
    }

    /** The login screen's account, password and login button (and its permission dialog on a first tap). */
    private static Activity logIn(Activity login, String mobile) throws Exception {
        AppRun.type(login, R.id.account_et, mobile);
        AppRun.type(login, R.id.password_et, PASSWORD);
        ShadowDialog.reset();
        AppRun.click(login, R.id.login_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.agree_tv) != null) {
            AppRun.tap(dialog.findViewById(R.id.agree_tv));
            AppRun.idle();
            AppRun.allowPermissions(login);
        }
        Activity animation = AppRun.nextWhenStarted(login);
        AppRun.waitUntil("login answered", () -> {
            Intent next = shadowOf(animation).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(animation).getNextStartedActivity(); // a system screen: left unanswered
                return false;
            }
            return next != null;
        });
        return AppRun.next(animation);
    }

    /** The account of the number, as the program holds it. */
    public static Store.User user(String mobile) {
        return standIn.store.userByMobile(mobile);
    }

    /** Opens the contacts screen from the main screen's mine page. */
    public static Activity openContacts(Activity main) throws Exception {
        AppRun.openMine(main);
        AppRun.click(main, R.id.mine_contact);
        Activity contacts = AppRun.next(main);
        AppRun.settle();
        return contacts;
    }

    /** The unread count of the friend-request session that the app keeps among its recent sessions. */
    public static int verifyUnread() {
        for (CubeRecentSession session : CubeRecentSessionRepository.getInstance().queryAll().toBlocking().first()) {
            if (SystemMessageManage.SystemSession.VERIFY.getSessionId().equals(session.getSessionId())) {
                return session.getUnRead();
            }
        }
        return -1;
    }

    /** The list's row at the position, as the screen lays it out once a person has scrolled the list to it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the next frame lays the screen out
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list's row that shows the text. */
    public static View rowWith(RecyclerView list, String text) {
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The texts that the list's rows show. */
    public static List<String> texts(RecyclerView list) {
        row(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(AppRun.texts(list.getChildAt(i)));
        }
        return texts;
    }


    /** Waits until the list shows all the texts; the failure names what it shows. */
    public static void waitForTexts(RecyclerView list, String... wanted) {
        try {
            AppRun.waitUntil("texts", () -> texts(list).containsAll(List.of(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + List.of(wanted) + ", shown " + texts(list));
        }
    }

    /** On the category picker: 新建分组 named so, that category picked, then 确定. */
    public static void pickNewCategory(Activity select, String name) {
        AppRun.click(select, R.id.add_category_tv);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cet_input_your_pwd)).setText(name);
        AppRun.clickInDialog(R.id.tv_confirm);
        RecyclerView categories = select.findViewById(R.id.select_rv);
        waitForTexts(categories, name);
        AppRun.tap(rowWith(categories, name));
        AppRun.click(select, R.id.title_right);
    }

    /**
     * What the other account does on its own phone: a form POST to the program with its token (the program reads
     * fields alike from any client). Returns the reply's text.
     */
    public static String post(Store.User as, String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("token=" + standIn.store.issueToken(as));
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(standIn.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The two accounts become contacts as their phones would make them: a request, and its agreement. */
    public static void befriend(Store.User from, Store.User to) throws Exception {
        String sent = post(from, "/s60/verification/new", "uid", String.valueOf(to.uid), "message", "hi");
        String vid = sent.replaceAll("(?s).*\"vid\":(\\d+).*", "$1");
        post(to, "/s60/verification/deal", "vid", vid, "action", "2");
    }

    /** Taps the text in the newest showing dialog that shows it (a loading dialog may sit above a menu). */
    public static void choose(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the menu shows: its next frame lays it out
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                AppRun.tap(view);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
