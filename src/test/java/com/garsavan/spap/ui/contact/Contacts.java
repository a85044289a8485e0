package com.garsavan.spap.ui.contact;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.repository.CubeRecentSessionRepository;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.mapper.UserMapper;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.ContactService;
import standin.Rest;
import standin.StandIn;
import standin.Store;

/** Test steps shared by the contact and group jobs. */
final class Contacts {

    /** The running program, once an account is signed in. */
    static StandIn standIn;

    private Contacts() {
    }

    static ContactService server() {
        return standIn.service(ContactService.class);
    }

    /** TEMPORARY until AppRun.registerThroughApp lands: an account in the program, and the app signed in as it. */
    static Store.User signIn(String mobile, String nickname) throws Exception {
        standIn = AppRun.standIn();
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        Store.User user = standIn.store.userByMobile(mobile);
        if (user == null) {
            user = standIn.store.newUser(mobile);
            user.nickname = nickname;
        }
        String token = standIn.store.issueToken(user);
        UserData.User data = Rest.GSON.fromJson(Rest.GSON.toJson(standIn.store.userJson(user)), UserData.User.class);
        UserDBModel model = UserMapper.covertFrom(data);
        UserSP.getInstance().setToken(token);
        UserSP.getInstance().setTicket("ticket");
        UserSP.getInstance().setUserInfo(model);
        UserSP.getInstance().setUserID(user.uid);
        UserSP.getInstance().setSpapID(user.spapId);
        UserSP.getInstance().setCubeID(user.cube);
        UserSP.getInstance().setActivationTime(user.registerTime);
        LoginSP.getInstance().setnnStatus(0);
        return user;
    }

    /** Starts the app and opens the contacts screen from the Mine tab. */
    static Activity openContacts() throws Exception {
        Activity main = AppRun.startApp();
        ViewGroup tabs = main.findViewById(R.id.navigate_tabbar);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        AppRun.idle();
        AppRun.click(main, R.id.mine_contact);
        return AppRun.next(main);
    }

    /** The unread count of the friend-request session that the app keeps among its recent sessions. */
    static int verifyUnread() {
        for (CubeRecentSession session : CubeRecentSessionRepository.getInstance().queryAll().toBlocking().first()) {
            if (SystemMessageManage.SystemSession.VERIFY.getSessionId().equals(session.getSessionId())) {
                return session.getUnRead();
            }
        }
        return -1;
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list's row that shows the text. */
    static View rowWith(RecyclerView list, String text) {
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The texts that the list's rows show. */
    static List<String> texts(RecyclerView list) {
        row(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until the list shows all the texts; the failure names what it shows. */
    static void waitForTexts(RecyclerView list, String... wanted) {
        try {
            AppRun.waitUntil("texts", () -> texts(list).containsAll(List.of(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + List.of(wanted) + ", shown " + texts(list));
        }
    }

    /**
     * What the other account does on its own phone: a form POST to the program with its token (the program reads
     * fields alike from any client). Returns the reply's text.
     */
    static String post(Store.User as, String path, String... fields) throws Exception {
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
    static void befriend(Store.User from, Store.User to) throws Exception {
        String sent = post(from, "/s60/verification/new", "uid", String.valueOf(to.uid), "message", "hi");
        String vid = sent.replaceAll("(?s).*\"vid\":(\\d+).*", "$1");
        post(to, "/s60/verification/deal", "vid", vid, "action", "2");
    }

    /** Taps the row with the text in the dialog on top (a bottom menu or a confirmation). */
    static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), text);
        if (row == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        row.performClick();
        AppRun.idle();
    }

    static View find(View view, String text) {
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
