package com.garsavan.spap.ui.contact;

import android.app.Activity;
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
}
