package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.AppManager;

import com.solbevex.auth.api.AuthApi;
import com.solbevex.task.api.TaskApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * For the applet, service number, emoji and com.solbevex jobs: a new account registered through the app from its
 * start (it reaches MainActivity). The modules that keep their own URL (the emoji store, welfare and auth) are
 * pointed at the program again first, as AppRun does for the app's own clients; and screen helpers.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static Store.User account;

    /** Registers a new account through the app from its start; returns the screen reached (MainActivity). */
    public static Activity startApp(String mobile, String password) throws Exception {
        StandIn standIn = AppRun.standIn();
        ReflectionHelpers.setStaticField(Class.forName("com.garsavan.expression.net.ApiManager"), "mInstance", null);
        // the download helper keeps the folder of the test that first used it (Robolectric gives each test new ones)
        ReflectionHelpers.setStaticField(Class.forName("com.drasalia.download.DownloadFileApi"), "mDownloadFile", null);
        // The application set the modules up before the program's ports were known: set them up again.
        TaskApi.url(AppManager.getWelfareUrl());
        AuthApi.url(AppManager.getAuthUrl());
        AuthApi.setQa(AppManager.getAuthStatementUrl());
        // the user grants the storage permission that MainActivity asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity reached = AppRun.registerThroughApp(mobile, password);
        account = standIn.store.userByMobile(mobile);
        return reached;
    }

    /** The view that shows the text (not a field that holds it as typed), or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && !(root instanceof EditText)
                && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list (RecyclerView or AdapterView) that shows the text. */
    public static void tapRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no row shows " + text + ": " + AppRun.texts(activity));
        }
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            AppRun.assertTappable(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            AppRun.idle();
        } else {
            AppRun.tap(view);
        }
    }

    /** Taps the view that shows the text. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + ": " + AppRun.texts(activity));
        }
        AppRun.tap(view);
    }

    /** Waits for the screen that the activity (or the application, for a new task) starts, and opens it. */
    public static Activity nextScreen(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        AppRun.waitUntil("a screen started from " + from.getClass().getSimpleName(), () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        return AppRun.open(started[0]);
    }
}
