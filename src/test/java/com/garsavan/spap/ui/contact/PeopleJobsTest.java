/*
 * Runs the app's people-finding jobs under Robolectric: importing the phone book, people you may
 * know, a failed next page of those people, and adding someone from a QR code. addContacts signs
 * an account in and opens the add-contacts screen. sendRequest fills and sends the request form
 * that a tapped button starts, and asked checks the receiver's request history on the server.
 * Accounts come from account(), which registers a number only the first time, so Mia is shared
 * across tests and steps that would repeat a friendship are guarded. PhoneBook serves the phone
 * book as a content provider.
 */
package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.AppRun;
import standin.PhoneProvider;
import standin.Rest;
import standin.Store;

/** Jobs of finding people: the phone's contacts imported, people you may know, a friend added by their QR code. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * account() registers this number only while the server has no user for it, so every test
     * after the first finds Mia already there.
     */
    private static final String MIA = "13600100051";
    private static final String QUINN = "13600100052";

    /** The add-contacts screen (its friend page) of the account signed in from the app's start. */
    private static Activity addContacts(String mobile, String name) throws Exception {
        Activity main = ContactSteps.signIn(mobile, name);
        AppRun.plusMenu(main, "加好友/群");
        Activity add = AppRun.next(main);
        // settle lets the screen's first loads answer before its list is read.
        AppRun.settle();
        // Scrolling to the first row and idling a frame lays the header and rows out; the returned
        // row itself is not used.
        ContactSteps.row(add.findViewById(R.id.contact_rv), 0); // lays the list and its header out
        return add;
    }

    /** The friend request that the screen sends, with its message typed. */
    private static void sendRequest(Activity from) throws Exception {
        // The request form is the activity that the tapped button started.
        Activity verify = AppRun.nextWhenStarted(from);
        AppRun.type(verify, R.id.send_verify_et, "hello");
        AppRun.click(verify, R.id.title_send);
        // The form finishing marks the request as answered by the server.
        AppRun.waitUntil("request sent", verify::isFinishing);
    }

    /** Whether the program holds a request from the account named to the other, waiting for an answer. */
    private static boolean asked(Store.User to, String by) throws Exception {
        // Asked as the receiver: the pattern needs a "status":10 field followed, with no opening
        // brace between, by an applier object whose nickname is the sender's.
        return ContactSteps.post(to, "/s60/verification/history")
                .matches("(?s).*\"status\":10,[^{]*\"applier\":\\{[^}]*\"nickname\":\"" + by + "\".*");
    }

    @Test
    public void aPhoneContactWithAnAccountIsImportedAndAsked() throws Exception {
        Store.User mia = ContactSteps.account(MIA, "Mia");
        // Lou is made Ned's contact only after Ned's account exists, so the import shows her as
        // already added.
        Store.User lou = ContactSteps.account("13600100059", "Lou");
        // the phone book of the phone: Mia, Lou (already a contact) and someone without an account
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook(
                new Object[]{1L, "Mia Chen", "136 0010 0051"}, new Object[]{2L, "Olga", "13600100998"},
                new Object[]{3L, "Lou Gao", lou.mobile}));
        // Granted before the screen opens, so the import reads the provider registered above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity add = addContacts("13600100053", "Ned");
        // Ned's account exists only once addContacts has signed him in, so the friendship is made
        // here.
        ContactSteps.befriend(lou, ContactSteps.user("13600100053"));
        AppRun.click(add, R.id.add_mobile_contact_rl);
        Activity imported = AppRun.nextWhenStarted(add);
        RecyclerView rows = imported.findViewById(R.id.contacts_rv);
        // Each of the three labels must show on some row, together with all three names.
        ContactSteps.waitForTexts(rows, "Mia Chen", "Olga", "Lou Gao", imported.getString(R.string.add),
                imported.getString(R.string.invite), imported.getString(R.string.added));
        assertEquals(imported.getString(R.string.added),
                ((TextView) ContactSteps.rowWith(rows, "Lou Gao").findViewById(R.id.add_tv)).getText().toString());
        // Mia's entry holds her number with spaces, yet her row must still offer the add label.
        assertEquals(imported.getString(R.string.add),
                ((TextView) ContactSteps.rowWith(rows, "Mia Chen").findViewById(R.id.add_tv)).getText().toString());
        AppRun.tap(ContactSteps.rowWith(rows, "Mia Chen").findViewById(R.id.add_tv));
        sendRequest(imported);
        // The server must hold Ned's request, waiting for Mia's answer.
        assertTrue(asked(mia, "Ned"));
    }

    @Test
    public void aFriendOfAFriendIsShownAsKnownAndAsked() throws Exception {
        Store.User mia = ContactSteps.account(MIA, "Mia");
        Store.User quinn = ContactSteps.account(QUINN, "Quinn");
        // Mia and Quinn can carry over from an earlier test, so they are made contacts only when
        // they are not contacts yet.
        if (!ContactSteps.server().contactsOf(quinn.uid).contains(mia.uid)) {
            ContactSteps.befriend(mia, quinn);
        }
        Store.User ray = ContactSteps.account("13600100054", "Ray");
        // Through Quinn, Mia becomes someone Ray may know, with one shared friend.
        ContactSteps.befriend(quinn, ray);
        Activity add = addContacts(ray.mobile, "Ray");
        RecyclerView known = add.findViewById(R.id.contact_rv);
        ContactSteps.waitForTexts(known, "Mia", "1位共同好友");
        // The row is found by its shared-friend label, and its add button starts the request form.
        AppRun.tap(ContactSteps.rowWith(known, "1位共同好友").findViewById(R.id.add_btn));
        sendRequest(add);
        assertTrue(asked(mia, "Ray"));
    }

    @Test
    public void aFailedNextPageOfKnownPeopleEndsItsLoadingAndSaysSo() throws Exception {
        Store.User mia = ContactSteps.account(MIA, "Mia");
        Store.User jon = ContactSteps.account("13600100065", "Jon");
        // Jon, a contact of both Mia and Ivy, makes Mia show among Ivy's suggestions, so the first
        // page loads before the failure is set.
        ContactSteps.befriend(jon, mia);
        Store.User ivy = ContactSteps.account("13600100064", "Ivy");
        ContactSteps.befriend(jon, ivy);
        Activity add = addContacts(ivy.mobile, "Ivy");
        ContactSteps.waitForTexts(add.findViewById(R.id.contact_rv), "Mia");
        // the program fails the next page's request (an HTTP 500)
        Rest rest = AppRun.standIn().rest;
        // The route map is read by reflection so the working handler can be put back afterwards.
        Map<String, Rest.Handler> routes = ReflectionHelpers.getField(rest, "routes");
        Rest.Handler knows = routes.get("/s20/user/knows");
        rest.route("/s20/user/knows", call -> {
            throw new IllegalStateException("the page's store is down");
        });
        try {
            SmartRefreshLayout list = add.findViewById(R.id.smartRefreshLayout);
            // Asks for the next page, which now hits the failing route.
            list.autoLoadMore();
            AppRun.waitUntil("told", () -> "服务器异常，请稍后再试".equals(AppRun.lastToast()));
            // The load must also end, returning the list to its idle state, and not stay loading
            // after the error toast.
            AppRun.waitUntil("loading ended", () -> list.getState() == RefreshState.None);
        } finally {
            // Restored in finally, so later tests see the working route even when a wait fails.
            rest.route("/s20/user/knows", knows);
        }
    }

    @Test
    public void aFriendIsAskedByScanningTheCodeOfTheirQrScreen() throws Exception {
        Activity main = ContactSteps.signIn("13600100055", "Sam");
        Store.User sam = ContactSteps.user("13600100055");
        AppRun.openMine(main);
        AppRun.click(main, R.id.home_qrcode);
        Activity qr = AppRun.next(main);
        // Reads the address of Sam's code from his own QR screen and decodes the image found
        // there.
        String code = decode(ReflectionHelpers.getField(qr, "mQrAddress"));

        Activity add = addContacts("13600100056", "Tia");
        AppRun.click(add, R.id.scan_rl);
        Activity scanner = AppRun.next(add);
        // The decoded text is handed to the scanner's result method as if its camera had read it.
        ReflectionHelpers.callInstanceMethod(scanner, "onResult", ReflectionHelpers.ClassParameter.from(String.class, code));
        Activity detail = AppRun.nextWhenStarted(scanner);
        AppRun.waitUntil("Sam's detail", () -> AppRun.texts(detail).contains("Sam"));
        // This button on the detail starts the request form that sendRequest fills.
        AppRun.click(detail, R.id.send_voice_tv);
        sendRequest(detail);
        assertTrue(asked(sam, "Tia"));
    }

    @Test
    public void aCodeScannedAfterItsOwnerResetItIsRefused() throws Exception {
        Store.User vic = ContactSteps.account("13600100057", "Vic");
        // The code is taken before the reset below, so it is the one that the reset makes stale.
        String code = decode(String.valueOf(ContactSteps.standIn.store.userJson(vic).get("qrUrl")));
        ContactSteps.post(vic, "/s20/user/qrUrl/update");
        Activity add = addContacts("13600100058", "Uma");
        AppRun.click(add, R.id.scan_rl);
        Activity scanner = AppRun.next(add);
        ReflectionHelpers.callInstanceMethod(scanner, "onResult", ReflectionHelpers.ClassParameter.from(String.class, code));
        AppRun.waitUntil("refused", () -> "二维码已失效".equals(AppRun.lastToast()));
        // Drains every activity the scanner started; each must have no component, so nothing the
        // app names was opened.
        for (Intent started; (started = shadowOf(scanner).getNextStartedActivity()) != null; ) {
            assertNull("no user screen opens", started.getComponent()); // only the system's permission screen
        }
    }

    /**
     * What a camera reads from the QR image at the address. The image is the code alone and is read as such: without
     * that hint the reader's finder search misses about one in fifty of these codes, whose port and id change each run.
     */
    private static String decode(String address) throws Exception {
        BufferedImage image = ImageIO.read(new URL(address));
        // Pixels are packed ARGB ints, row by row, with the image width as the stride.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The phone's address book: rows of (contact id, name, number). */
    private static final class PhoneBook extends PhoneProvider {
        /**
         * Each row is added as is, so its values must follow the query's projection columns in
         * order and number.
         */
        private final Object[][] rows;

        PhoneBook(Object[]... rows) {
            this.rows = rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only queries on the phone-number URI get rows; any other URI gets an empty cursor
            // with the asked columns.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }
    }
}
