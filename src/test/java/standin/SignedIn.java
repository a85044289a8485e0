package standin;

import android.app.Activity;

import com.garsavan.spap.AppManager;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;

import com.solbevex.auth.api.AuthApi;
import com.solbevex.task.api.TaskApi;

import org.robolectric.util.ReflectionHelpers;

/**
 * For the applet, service number, emoji and com.solbevex jobs: an account of the program, signed in on the
 * device, and the app started from SplashActivity (it routes to MainActivity). The account is made at the
 * program and its login token stored as the app's login stores it; the modules that keep their own URL (the
 * emoji store, welfare and auth) are pointed at the program again, as AppRun does for the app's own clients.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static Store.User account;

    /** A new account with this password, signed in; returns the screen that the app starts at. */
    public static Activity startApp(String mobile, String password) throws Exception {
        StandIn standIn = AppRun.standIn();
        ReflectionHelpers.setStaticField(Class.forName("com.garsavan.expression.net.ApiManager"), "mInstance", null);
        // The application set the modules up before the program's ports were known: set them up again.
        TaskApi.url(AppManager.getWelfareUrl());
        AuthApi.url(AppManager.getAuthUrl());
        AuthApi.setQa(AppManager.getAuthStatementUrl());
        account = standIn.store.newUser(mobile);
        account.pwd = Store.md5(password);
        UserSP.getInstance().setToken(standIn.store.issueToken(account));
        UserSP.getInstance().setUserID(account.uid);
        UserSP.getInstance().setSpapID(account.spapId);
        UserSP.getInstance().setCubeID(account.cube);
        UserSP.getInstance().setMobile(mobile);
        LoginSP.getInstance().setnnStatus(0);
        LoginSP.getInstance().setLoginStatus(true);
        return AppRun.startApp();
    }
}
