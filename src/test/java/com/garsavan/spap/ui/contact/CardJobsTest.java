/*
 * Drives the business-card screens of a signed-in account through AppRun and ContactSteps. Each
 * change is checked both in the views and in the account's card list, read from
 * /s20/user/card_info/list. The first test adds, edits and deletes cards on the card screen. The
 * second creates cards on the server first, then in the stacked list makes one default, copies its
 * share link and deletes another. The static helpers for reaching cards and their menus are shared
 * with CardShareTest.
 */
package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AppRun;
import standin.Store;
import standin.Waits;

/** Jobs on the account's business cards: create, edit and delete on the card screen; default, share, delete in the list. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /** The account's cards, as the program lists them. */
    private static String cards(Store.User me) {
        // Wraps the checked exception in an AssertionError so the helper can be called inside
        // waitUntil's lambdas.
        try {
            return ContactSteps.post(me, "/s20/user/card_info/list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cardsAreCreatedEditedAndDeletedOnTheCardScreen() throws Exception {
        Activity main = ContactSteps.signIn("13600100041", "Ivy");
        Store.User ivy = ContactSteps.user("13600100041");
        Activity card = myCards(main);
        AppRun.settle();
        AppRun.click(card, R.id.add_vcard_iv);
        Activity add = AppRun.next(card);
        // Saving with an empty name must be refused with a toast before any field has been typed.
        AppRun.click(add, R.id.vcard_save_tv);
        assertEquals("请填写姓名", AppRun.lastToast());
        AppRun.type(add, R.id.vcard_name_et, "Ivy Lin");
        AppRun.type(add, R.id.vcard_job_et, "Engineer");
        AppRun.type(add, R.id.vcard_company_et, "Lin Works");
        AppRun.click(add, R.id.vcard_save_tv);
        // The form finishing marks the save as done, and only then is the server's list checked.
        AppRun.waitUntil("created", add::isFinishing);
        assertTrue(cards(ivy).contains("\"job\":\"Engineer\""));
        AppRun.waitUntil("the card shown", () -> AppRun.texts(card).contains("Ivy Lin"));

        AppRun.click(card, R.id.edit_tv);
        Activity edit = AppRun.next(card);
        // The form fills its fields after it opens, so typing waits until the job field shows the
        // stored value, Engineer.
        AppRun.waitUntil("the card loaded", () -> "Engineer".equals(
                ((TextView) edit.findViewById(R.id.vcard_job_et)).getText().toString()));
        AppRun.type(edit, R.id.vcard_job_et, "Architect");
        AppRun.click(edit, R.id.vcard_save_tv);
        AppRun.waitUntil("edited", edit::isFinishing);
        assertTrue(cards(ivy).contains("\"job\":\"Architect\""));
        AppRun.waitUntil("the edit shown", () -> AppRun.texts(card).contains("Architect"));

        AppRun.click(card, R.id.add_vcard_iv);
        Activity second = AppRun.next(card);
        AppRun.type(second, R.id.vcard_name_et, "Ivy Home");
        AppRun.click(second, R.id.vcard_save_tv);
        // The expected text is the vcard_open_all string formatted with "2", which the screen
        // should show once it holds two cards.
        String all = card.getString(R.string.vcard_open_all, "2");
        AppRun.waitUntil("two cards counted", () -> AppRun.texts(card).contains(all));

        // Each deleteShown removes the card currently shown. The first call removes Ivy Lin and
        // leaves Ivy Home shown; the second removes Ivy Home and leaves the empty view.
        deleteShown(card);
        AppRun.waitUntil("the remaining card shown", () -> AppRun.texts(card).contains("Ivy Home"));
        deleteShown(card);
        AppRun.waitUntil("no card shown", () -> card.findViewById(R.id.empty_rl).isShown());
    }

    @Test
    public void inTheCardListACardIsMadeDefaultSharedAndDeleted() throws Exception {
        Activity main = ContactSteps.signIn("13600100042", "Jay");
        Store.User jay = ContactSteps.user("13600100042");
        ContactSteps.post(jay, "/s20/user/card_info/new", "chName", "Jay Work", "job", "Lead");
        ContactSteps.post(jay, "/s20/user/card_info/new", "chName", "Jay Home", "job", "Cook");
        Activity card = myCards(main);
        AppRun.waitUntil("the count shown", () -> card.findViewById(R.id.more_all_tv).getVisibility() == View.VISIBLE);
        AppRun.click(card, R.id.more_all_tv);
        Activity list = AppRun.next(card);
        ViewGroup stack = list.findViewById(R.id.stack_view_main);
        AppRun.waitUntil("both cards", () -> cardShowing(stack, "Jay Work") != null && cardShowing(stack, "Jay Home") != null);
        AppRun.settle(); // the list shows the phone's cards, then builds its cards again after the sync

        AppRun.tap(cardShowing(stack, "Jay Home")); // a tap opens the card whole, with its 设为默认名片
        AppRun.tap(cardShowing(stack, "Jay Home").findViewById(R.id.set_default_cb));
        // (?s) lets the match span lines. [^}]* cannot cross a closing brace, so isDefault 1 must
        // sit in the same JSON object as the name.
        AppRun.waitUntil("made default", () -> cards(jay).matches("(?s).*\"name\":\"Jay Home\"[^}]*\"isDefault\":1.*"));

        AppRun.tap(menuOf(stack, "Jay Home").findViewById(R.id.share_tv));
        AppRun.idle();
        View copy = ContactSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        AppRun.tap((View) copy.getParent()); // the share cell around the title
        AppRun.idle();
        // The link is read back from the system clipboard and must start with the share base URL
        // followed by ?cardId=.
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(AppManager.getShareCardBaseUrl() + "?cardId="));

        AppRun.tap(menuOf(stack, "Jay Work").findViewById(R.id.delete_tv));
        AppRun.idle();
        Dialog sheet = ShadowDialog.getLatestDialog(); // 确定删除名片？ with 确定 and 取消
        ContactSteps.choose("确定");
        // Waits on the server's list first; only after that are the sheet and the stack checked.
        AppRun.waitUntil("deleted", () -> !cards(jay).contains("Jay Work"));
        assertFalse("the sheet still shown after 确定", sheet.isShowing());
        AppRun.waitUntil("the list shows one", () -> cardShowing(stack, "Jay Work") == null);
        // Splitting on "cardId" gives one more piece than there are occurrences, so subtracting
        // one counts the cards. Exactly one must remain.
        assertEquals(1, cards(jay).split("\"cardId\"").length - 1);
        // No remaining card may have isDefault 0. The survivor is Jay Home, which was made default
        // above.
        assertFalse(cards(jay).contains("\"isDefault\":0"));

        AppRun.click(list, R.id.title_back);
        Waits.returnTo(card);
        // With only one card left, the more_all_tv count control is expected to be hidden.
        AppRun.waitUntil("the card screen shows the remaining card alone", () -> AppRun.texts(card).contains("Jay Home")
                && !card.findViewById(R.id.more_all_tv).isShown());
    }

    /** Mine -> 我的名片: the card screen. */
    static Activity myCards(Activity main) throws Exception {
        AppRun.openMine(main);
        AppRun.click(main, R.id.mine_vcard);
        return AppRun.next(main);
    }

    /** The card screen's edit control, then the form's delete control. */
    static void deleteShown(Activity card) throws Exception {
        AppRun.click(card, R.id.edit_tv);
        Activity form = AppRun.next(card);
        AppRun.click(form, R.id.vcard_delete_tv);
        AppRun.waitUntil("deleted", form::isFinishing);
    }

    /** The card of the stack that shows the name, or null. */
    static View cardShowing(ViewGroup stack, String name) {
        // Returns the first direct child of the stack whose texts include the name. If two cards
        // show the same name, the earlier child wins; null means no card shows it.
        for (int i = 0; i < stack.getChildCount(); i++) {
            if (AppRun.texts(stack.getChildAt(i)).contains(name)) {
                return stack.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the card's menu (edit, share, delete) and returns it. */
    static View menuOf(ViewGroup stack, String name) {
        // The card's own edit_tv opens a popup, and the result is the latest popup window's
        // content. Call this right after the tap, with no other popup opened in between.
        AppRun.tap(cardShowing(stack, name).findViewById(R.id.edit_tv));
        AppRun.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
