// Stand-in for Matisse (com.zhihu.matisse), the media picker, which no registry serves.
// Picking works through the system picker (ACTION_GET_CONTENT) started for the caller's request
// code; the result comes back to the caller's onActivityResult as it does with Matisse. Then
// obtainResult / obtainPathResult read the picked items: at most maxSelectable of them, without
// those refused by the filters (the user is told why), each as a file path (a content the
// media store has no path for is copied into the app's cache first). The OnSelectedListener
// hears the final selection when it is read.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> mContext;

    /** Settings of the latest pick, read again when its result arrives. */
    static SelectionCreator sSpec;
    static Context sAppContext;

    private Matisse(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // The mediaTypeExclusive argument is ignored here. In Matisse it controls whether images
        // and videos can be picked together in one selection.
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }

    /** The picked items' file paths. */
    public static List<String> obtainPathResult(Intent data) {
        // In Matisse this reads back the path list that its own picker screen put into the result
        // intent. This stub instead works out paths from the URIs the system picker returned. It
        // drops items past maxSelectable and items refused by a filter. It gives an empty list if
        // from() was never called in this process.
        List<Uri> uris = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        Context context = sAppContext;
        for (Item item : accepted(data)) {
            String path = context == null ? null : pathOf(context, item.uri);
            if (path != null) {
                uris.add(item.uri);
                paths.add(path);
            }
        }
        SelectionCreator spec = sSpec;
        // Matisse calls this listener each time the selection changes on its screen. Here it is
        // called only with the final list, and again on every further call for the same result.
        if (spec != null && spec.onSelectedListener != null) {
            spec.onSelectedListener.onSelected(uris, paths);
        }
        return paths;
    }

    private static List<Item> accepted(Intent data) {
        List<Item> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator spec = sSpec;
        Context context = sAppContext;
        int max = spec != null ? spec.maxSelectable : Integer.MAX_VALUE;
        for (Uri uri : uris) {
            if (items.size() >= max) break;
            Item item = context == null ? new Item(uri, null, -1) : itemOf(context.getContentResolver(), uri);
            IncapableCause cause = null;
            if (spec != null && context != null) {
                for (Filter filter : spec.filters) {
                    cause = filter.filter(context, item);
                    if (cause != null) break;
                }
            }
            if (cause != null) {
                IncapableCause.handleCause(context, cause);
            } else {
                items.add(item);
            }
        }
        return items;
    }

    private static Item itemOf(ContentResolver resolver, Uri uri) {
        String type = null;
        long size = -1;
        try {
            type = resolver.getType(uri);
        } catch (RuntimeException e) {
            // unknown type
        }
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            size = file.length();
            if (type == null) {
                type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            return new Item(uri, type, size);
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            // no size known
        } finally {
            if (cursor != null) cursor.close();
        }
        return new Item(uri, type, size);
    }

    private static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0) {
                    String path = cursor.getString(data);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) name = cursor.getString(display);
            }
        } catch (RuntimeException e) {
            // fall back to copying
        } finally {
            if (cursor != null) cursor.close();
        }
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            name = "picked_" + System.currentTimeMillis();
        }
        File target = new File(dir, System.nanoTime() + "_" + name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            target.delete();
            return null;
        }
    }
}
