/*
 * Starts a one-to-one chat from a plain activity and checks the recorded intent's target and
 * extras, then builds the chat screen from that same intent and looks for the contact's name in a
 * visible view.
 */
package com.garsavan.cubeware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavan.cubeware.ui.chat.activity.p2p.P2PChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: opening a one-to-one chat (CubeUI.startP2PChat -> P2PChatActivity, which reads the extras). */
@RunWith(RobolectricTestRunner.class)
public class StartP2PChatTest {

    @Test
    public void startP2PChatOpensTheChatScreenForThatContact() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CubeUI.getInstance().startP2PChat(from, "10086", "Alice", -1);

        // Robolectric records the launch instead of running it, so the intent can be inspected
        // here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(P2PChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10086", next.getStringExtra("chat_id"));
        // The fallback is true, so this assertion passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("message_search", true));

        // the screen starts from these extras (it needs chat_customization) and shows the contact
        P2PChatActivity chat = Robolectric.buildActivity(P2PChatActivity.class, next).setup().get();
        // Runs the work posted to the main looper so the title is set before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("title bar shows the contact", shows(chat.getWindow().getDecorView(), "Alice"));
    }

    /**
     * A depth-first search: a TextView that matches but is hidden returns false, and the search
     * goes on through its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
