/*
 * A VideoClip file message that adds duration, pixel size and thumbnail data to the file message
 * base. computeWidthHeight reads the size from the file with Android's MediaMetadataRetriever and
 * corrects it for rotation. toJSON writes duration, width and height into the base's "file"
 * object. toString writes the thumbnail URL and the local thumbnail path there. getThumbImage
 * returns a copy flagged as a thumbnail and leaves this object's flag false.
 */
package cube.service.message;

import android.media.MediaMetadataRetriever;

import cube.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频短片消息。
 */
public class VideoClipMessage extends FileMessage implements Cloneable {

    private static final long serialVersionUID = -2878111896910307862L;

    private int duration = 0;

    private int width = 0;

    private int height = 0;

    private File thumb = null;

    private String thumbUrl = null;

    /**
     * Set true on the copies made by getThumbImage, or directly through setThumb.
     */
    private boolean isThumb = false;

    /**
     * 构造反序列化使用的空对象。
     */
    public VideoClipMessage() {
        super(MessageType.VideoClip, null, null, null, 0);
    }

    public VideoClipMessage(long timestamp) {
        super(MessageType.VideoClip, null, null, null, timestamp);
    }

    public VideoClipMessage(File file) {
        super(MessageType.VideoClip, file, null, null, 0);
    }

    public VideoClipMessage(File file, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.VideoClip, file, receiver, sender, timestamp);
    }

    public VideoClipMessage(File file, String to, String from) {
        super(MessageType.VideoClip, file, new Receiver(to), new Sender(from), 0);
    }

    /**
     * 设置文件时长。
     *
     * @param duration 文件时长。
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 返回文件时长。
     *
     * @return 返回文件时长。
     */
    public int getDuration() {
        return this.duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }


    public void setThumbFile(File file) {
        this.thumb = file;
    }


    public File getThumbFile() {
        return this.thumb;
    }

    @Override
    public String getThumbUrl() {
        return this.thumbUrl;
    }

    @Override
    public void setThumbUrl(String url) {
        this.thumbUrl = url;
    }

    public boolean isThumb() {
        return this.isThumb;
    }

    public void setThumb(boolean isThumb) {
        this.isThumb = isThumb;
    }


    public void computeWidthHeight() {
        // Does nothing when no file is set or the file does not exist, so width and height keep
        // their earlier values.
        if (null != this.getFile() && this.getFile().exists()) {
            /// 获取视频的件的宽、高

            //获取Meatdata

            MediaMetadataRetriever mr = new MediaMetadataRetriever();
            try {
                String dataSource = this.getFile().getAbsolutePath();

                // The retriever is given the descriptor of an opened stream, and the stream is
                // closed once the source is set.
                FileInputStream inputStream = new FileInputStream(dataSource);
                mr.setDataSource(inputStream.getFD());
                inputStream.close();
                // extractMetadata returns text, and null for a missing key. Integer.valueOf then
                // throws, which the catch turns into the 320x240 default.
                this.width = Integer.valueOf(mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                this.height = Integer.valueOf(mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                String rotation = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                int degree = Integer.valueOf(rotation);
                // At 90 or 270 degrees the frame is stored sideways, so a wider-than-tall size is
                // swapped. For example, 1920x1080 at 90 becomes width 1080, height 1920. A size
                // that is already taller than wide is left unchanged.
                if (degree == 90 || degree == 270) {
                    if (this.width > this.height) {
                        // 旋转后的视频交换宽高
                        int temp = this.width;
                        this.width = this.height;
                        this.height = temp;
                    }
                }

                LogUtil.i("mr rotation " + degree + " W:" + this.width + " H:" + this.height);

            } catch (Exception ex) {
                LogUtil.e(ex);
                // Any failure sets the default 320x240 size, including an unreadable file or a
                // missing or non-numeric width, height or rotation.
                this.width = 320;
                this.height = 240;
            } finally {
                // The retriever is released after both success and failure.
                try { mr.release(); } catch (java.io.IOException e) { LogUtil.e(e); }
            }
        }

    }

    public VideoClipMessage getThumbImage() {
        // The flag is raised only around the clone, so the copy carries isThumb true while this
        // object goes back to false. If cloning throws, null is returned and the flag is still
        // reset.
        this.isThumb = true;
        VideoClipMessage message = null;
        try {
            message = (VideoClipMessage) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.isThumb = false;
        return message;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();

        JSONObject fileJson;
        try {
            // If the base JSON has no "file" object, getJSONObject throws. The JSON is then
            // returned without these three values.
            fileJson = json.getJSONObject("file");
            fileJson.put("duration", this.duration);
            fileJson.put("width", this.width);
            fileJson.put("height", this.height);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject(super.toString());
            // Adds the thumbnail URL only when it is set, and the local thumbnail path only when
            // that file exists. Returns null on any JSON failure.
            JSONObject fileObject = json.getJSONObject("file");

            if (this.thumbUrl != null) {
                fileObject.put("thumb", this.thumbUrl);
            }

            if (null != this.getThumbFile() && this.getThumbFile().exists()) {
                fileObject.put("thumbPath", this.getThumbFile().getAbsolutePath());
            }
            json.put("file", fileObject);
            return json.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return null;
    }
}
