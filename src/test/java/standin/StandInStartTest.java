/*
 * Starts the app with an empty stored token and checks that its first screen is the login screen,
 * printing the texts shown there.
 */
package standin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program starts, and the app starts against it. */
@RunWith(RobolectricTestRunner.class)
public class StandInStartTest {

    @Test
    public void appStartsAgainstTheProgram() throws Exception {
        // The token is emptied before the start, since the assertion below expects the login
        // screen.
        UserSP.getInstance().setToken("");
        Activity screen = AppRun.startApp();
        assertEquals(LoginActivity.class, screen.getClass());
        System.out.println("Texts shown: " + AppRun.texts(screen));
    }
}
