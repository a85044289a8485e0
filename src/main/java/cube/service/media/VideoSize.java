/*
 * An immutable pixel size whose equals and hashCode compare both dimensions, so equal sizes behave
 * as one key in a map or set.
 */
package cube.service.media;

/**
 * Width and height of a video in pixels.
 */
public class VideoSize {

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof VideoSize)) {
            return false;
        }
        VideoSize v = (VideoSize) o;
        return v.width == width && v.height == height;
    }

    @Override
    public int hashCode() {
        // For example, 640x480 hashes to 640*31+480 = 20320, and swapping width and height gives a
        // different value.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        // For example, 640x480 prints as "640x480".
        return width + "x" + height;
    }
}
