package com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture or video of the phone's album, as picked in the album screen. editPath is set once the
 * picture was edited; getShowPath() is what is shown and sent.
 */
public class Photo implements Parcelable {
    public String name;
    public String path;
    public String editPath;
    /** mime type, e.g. "image/jpeg", "video/mp4" */
    public String type;
    public int width;
    public int height;
    public long size;
    /** video length in ms */
    public long duration;
    public long time;
    public boolean selected;
    public boolean selectedOriginal;

    public Photo(String name, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
        this.selected = false;
        this.selectedOriginal = false;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        path = in.readString();
        editPath = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        time = in.readLong();
        selected = in.readByte() != 0;
        selectedOriginal = in.readByte() != 0;
    }

    public String getShowPath() {
        return TextUtils.isEmpty(editPath) ? path : editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public void setSelectedOriginal(boolean selectedOriginal) {
        this.selectedOriginal = selectedOriginal;
    }

    public boolean isVideo() {
        return type != null && type.startsWith("video");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        return TextUtils.equals(path, ((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(editPath);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(time);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
