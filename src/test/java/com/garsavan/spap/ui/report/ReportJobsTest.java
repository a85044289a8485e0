/*
 * Drives two reports from Alice's account, one of Bob from his contact detail and one of a new
 * group from its detail, both through the same report screen. The helper report checks that an
 * empty reason is refused, then picks a reason, supplies a camera photo and sends. It returns the
 * complaint record the server keeps for Alice. The helper file turns the camera's content URI into
 * a disk path so the test can write the photo where the app looks for it.
 */
package com.garsavan.spap.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import standin.AppRun;
import standin.Store;

/** Reporting a contact from its detail and a group from its detail, with a photo taken for the report. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /** The file provider keeps the folders of this test's app data for the JVM: a later test's app has its own. */
    @After
    public void forgetFileProviderFolders() {
        // sCache maps each provider authority to its resolved folders; emptying it makes the next
        // URI lookup resolve them again from the current test's app directories.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void aContactAndAGroupAreReported() throws Exception {
        // Alice signs in last, so the screen returned for her drives the rest; Bob and Carol only
        // need accounts that can befriend her.
        ContactSteps.signIn("13930000002", "Bob");
        ContactSteps.signIn("13930000003", "Carol");
        Activity main = ContactSteps.signIn("13930000001", "Alice");
        Store.User alice = ContactSteps.user("13930000001");
        Store.User bob = ContactSteps.user("13930000002");
        ContactSteps.befriend(bob, alice);
        ContactSteps.befriend(ContactSteps.user("13930000003"), alice);

        RecyclerView list = ContactSteps.openContacts(main).findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(list, "Bob");
        AppRun.tap(ContactSteps.rowWith(list, "Bob"));
        // The contacts list's own activity started Bob's detail, so the next activity is taken
        // from that context.
        Activity detail = AppRun.next((Activity) list.getContext());
        AppRun.waitUntil("Bob's detail", () -> AppRun.texts(detail).contains("Bob"));
        AppRun.click(detail, R.id.title_more);
        ContactSteps.choose(detail.getString(R.string.report));
        // The report of a person is kept with kind "user" and his uid as a string.
        Map<String, Object> user = report(AppRun.next(detail), alice, "他在发广告");
        assertEquals("user", user.get("kind"));
        assertEquals(String.valueOf(bob.uid), user.get("userId"));

        Activity chat = AppRun.createGroup(main, "Bob", "Carol");
        // the chat's title button opens the group's detail
        ViewGroup toolbar = ReflectionHelpers.getField(chat, "mToolbar");
        // The toolbar's last child is a group whose first child is the title button.
        AppRun.tap(((ViewGroup) toolbar.getChildAt(toolbar.getChildCount() - 1)).getChildAt(0));
        Activity group = AppRun.next(chat);
        AppRun.settle();
        AppRun.click(group, R.id.report_rl);
        Map<String, Object> reported = report(AppRun.next(group), alice, "群里在发广告");
        assertEquals("group", reported.get("kind"));
        // Alice's first group is the only one she has here, the one just created; the failure
        // message shows the kept source.
        String name = ContactSteps.server().groupName(ContactSteps.server().groupsOf(alice.uid).get(0));
        assertTrue((String) reported.get("source"), ((String) reported.get("source")).contains(name));
    }

    /** Refuses a report without a reason, then picks the first reason, takes a photo, writes the text and sends; returns what the program keeps. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> report(Activity report, Store.User from, String text) throws Exception {
        // A user with no complaints yet counts as zero, so the new record lands at index before.
        int before = ((List<?>) from.extra.getOrDefault("complaints", List.of())).size();
        AppRun.click(report, R.id.complete_tv); // no reason chosen: refused
        assertEquals(report.getString(R.string.report_type_select_error), AppRun.lastToast());
        // The reason tapped here is the one expected below as the single entry of complaintTypes.
        AppRun.click(report, R.id.saorao_tv);
        RecyclerView images = report.findViewById(R.id.selcet_image_rv);
        AppRun.tap(ContactSteps.row(images, 0).findViewById(R.id.iv_img));
        ContactSteps.choose(report.getString(R.string.take_photo));
        // The peek leaves the intent queued; when it is the permission request rather than the
        // camera, permissions are granted and the camera intent follows.
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(report).peekNextStartedActivity().getAction())) {
            AppRun.allowPermissions(report); // asked the first time only
        }
        // the camera writes its photo where it was told
        Intent camera = shadowOf(report).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The content URI the app handed the camera; file maps it back to a disk path.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(file(report, output))) {
            // A real 640 by 960 JPEG, so the app reads an actual image when the result arrives.
            Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric delivers no result by itself; an empty intent is passed because the photo is
        // already at the output URI.
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TextView count = report.findViewById(R.id.photo_number_tv);
        AppRun.waitUntil("photo shown", () -> count.getText().length() > 0);
        AppRun.type(report, R.id.input_text_cet, text);
        AppRun.click(report, R.id.complete_tv);
        // The screen finishes only after the send goes through.
        AppRun.waitUntil("report sent", report::isFinishing);
        List<Map<String, Object>> kept = (List<Map<String, Object>>) from.extra.get("complaints");
        assertEquals(before + 1, kept.size());
        Map<String, Object> record = kept.get(before);
        assertEquals(text, record.get("content"));
        assertEquals("[\"" + report.getString(R.string.harassment_advertising) + "\"]", record.get("complaintTypes"));
        // Strips the JSON array brackets and the escaped slashes, e.g. ["a\/b.jpg"] becomes
        // a/b.jpg.
        String url = ((String) record.get("urls")).replaceAll("^\\[\"|\"]$", "").replace("\\/", "/");
        // A positive content length shows the uploaded photo was stored non-empty.
        assertTrue(url, new URL(url).openConnection().getContentLengthLong() > 0);
        return record;
    }

    /** The file that the app's file provider (res/xml/file_paths.xml) shares under the content URI. */
    private static File file(Activity app, Uri uri) {
        // The first segment names the shared root and the rest is the path under it, e.g. segments
        // [cache, img, p.jpg] give the cache dir plus img/p.jpg.
        List<String> segments = uri.getPathSegments();
        Map<String, File> roots = Map.of("files", app.getFilesDir(), "cache", app.getCacheDir(),
                "external", Environment.getExternalStorageDirectory(), "external_files", app.getExternalFilesDir(null),
                "external_cache", app.getExternalCacheDir());
        return new File(roots.get(segments.get(0)), String.join("/", segments.subList(1, segments.size())));
    }
}
