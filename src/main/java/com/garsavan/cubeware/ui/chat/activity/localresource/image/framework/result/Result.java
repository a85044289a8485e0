package com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.result;

import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;
import com.garsavan.cubeware.utils.FileUtil;

import java.util.ArrayList;

/**
 * The pictures ticked so far in the album (process-wide; the album screen clears it when it
 * opens).
 */
public class Result {
    public static ArrayList<Photo> photos = new ArrayList<>();

    /**
     * @return 0 when added, -1 when the maximum (Setting.count) is reached
     */
    public static int addPhoto(Photo photo) {
        if (photos.contains(photo)) {
            return 0;
        }
        if (Setting.count > 0 && photos.size() >= Setting.count) {
            return -1;
        }
        photo.selected = true;
        photos.add(photo);
        return 0;
    }

    public static void removePhoto(Photo photo) {
        photo.selected = false;
        photos.remove(photo);
    }

    public static void removePhoto(int index) {
        if (index >= 0 && index < photos.size()) {
            removePhoto(photos.get(index));
        }
    }

    public static void removeAll() {
        for (Photo photo : photos) {
            photo.selected = false;
        }
        photos.clear();
    }

    /**
     * Copies the "send original" choice (Setting.selectedOriginal) onto every picked picture.
     */
    public static void processOriginal() {
        for (Photo photo : photos) {
            photo.selectedOriginal = Setting.selectedOriginal;
        }
    }

    public static boolean isEmpty() {
        return photos.isEmpty();
    }

    public static int count() {
        return photos.size();
    }

    public static String getPhotoPath(int position) {
        return photos.get(position).path;
    }

    public static String getPhotoType(int position) {
        return photos.get(position).type;
    }

    /**
     * 1-based place of photo among the picked ones as text, "0" when not picked.
     */
    public static String getSelectorNumber(Photo photo) {
        return String.valueOf(photos.indexOf(photo) + 1);
    }

    /**
     * Total size of the picked pictures, e.g. "2.3M".
     */
    public static String getPhotoTotalSize() {
        long total = 0;
        for (Photo photo : photos) {
            total += photo.size;
        }
        return FileUtil.formatFileSize(total);
    }
}
