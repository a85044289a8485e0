/*
 * Queries the media store for every image or every video, depending on the type given at
 * construction, and groups the results into folders. loadAllImage runs load on an IO thread and
 * hands the list to the listener on the main thread. load walks the cursor newest first and uses
 * folderOf to find or create each file's folder. Index 0 of the list is always the all-files
 * folder and each later entry is one parent directory, so every file appears twice: once in the
 * first entry and once in its directory's entry.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMedia;
import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the phone's pictures (type 1) or videos (type 2) from the media store, off the main thread.
 * The first folder of the result holds all of them; the others are the folders they lie in.
 */
public class LocalMediaLoader {
    public static final int TYPE_IMAGE = LocalMedia.TYPE_IMAGE;
    public static final int TYPE_VIDEO = LocalMedia.TYPE_VIDEO;

    private final Activity mActivity;
    private final int mType;

    public LocalMediaLoader(Activity activity, int type) {
        this.mActivity = activity;
        this.mType = type;
    }

    /**
     * The listener gets the result on the main thread; if load throws, the error is only printed
     * and the listener is never called.
     */
    public void loadAllImage(final LocalMediaLoadListener listener) {
        Observable.fromCallable(this::load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> {
                    if (listener != null) {
                        listener.loadComplete(folders);
                    }
                }, Throwable::printStackTrace);
    }

    private List<LocalMediaFolder> load() {
        List<LocalMediaFolder> folders = new ArrayList<>();
        LocalMediaFolder all = new LocalMediaFolder();
        all.setName(mType == TYPE_VIDEO ? "所有视频" : "所有图片");
        folders.add(all);
        boolean video = mType == TYPE_VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column order matters: the reads below use index 0 for path, 1 for modification time, 2
        // for size and 3 for duration, and index 3 is requested only for videos.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE};
        // Sorting newest first makes each folder's first entry, and so its cover, the most recent
        // file.
        try (Cursor c = mActivity.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (c != null) {
                while (c.moveToNext()) {
                    String path = c.getString(0);
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    // Rows whose file no longer exists on disk are skipped, so counts only include
                    // files present now.
                    if (!file.exists()) {
                        continue;
                    }
                    // The media store gives the modification time in seconds and times 1000 turns
                    // it into milliseconds, e.g. 1,000 becomes 1,000,000.
                    LocalMedia media = new LocalMedia(path, c.getLong(1) * 1000, video ? c.getLong(3) : 0, mType, c.getLong(2));
                    all.getImages().add(media);
                    LocalMediaFolder folder = folderOf(file, folders);
                    folder.getImages().add(media);
                    // The count is refreshed after every add so it matches the list even if the
                    // loop stops early.
                    folder.setImageNum(folder.getImages().size());
                }
            }
        } catch (RuntimeException e) {
            // no permission to read the media store: nothing found
        }
        // Set after the try, so the count is right even when the query failed partway and only
        // some rows were read.
        all.setImageNum(all.getImages().size());
        if (!all.getImages().isEmpty()) {
            all.setFirstImagePath(all.getImages().get(0).getPath());
        }
        return folders;
    }

    /**
     * Searches linearly from index 1, skipping the all-files entry, and matches on the absolute
     * parent path. A file with no parent goes to a folder with an empty name and path. A new
     * folder takes this file as its cover, which, given the sort order, is that folder's newest
     * file.
     */
    private static LocalMediaFolder folderOf(File file, List<LocalMediaFolder> folders) {
        File dir = file.getParentFile();
        String dirPath = dir == null ? "" : dir.getAbsolutePath();
        for (int i = 1; i < folders.size(); i++) {
            if (dirPath.equals(folders.get(i).getPath())) {
                return folders.get(i);
            }
        }
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setName(dir == null ? "" : dir.getName());
        folder.setPath(dirPath);
        folder.setFirstImagePath(file.getAbsolutePath());
        folders.add(folder);
        return folder;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
