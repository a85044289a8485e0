/*
 * Extends FileMessage with image width and height, a local thumbnail file, and its own thumbnail
 * url and thumbnail flag. Construction goes through FileMessage's protected constructor with type
 * Image, so the MD5 setup still runs. computeWidthHeight reads dimensions from the file on disk,
 * and getThumbImage produces a flagged copy. Each JSON method adds width, height and thumb to the
 * parent's "file" object.
 */
package cube.service.message;

import android.graphics.BitmapFactory;

import cube.utils.log.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片消息。
 */
public class ImageMessage extends FileMessage implements Cloneable {

    private static final long serialVersionUID = -1183331806331792647L;

    private int width = 0;

    private int height = 0;

    private File thumb = null;

    /**
     * Separate from FileMessage's private field of the same name. The overridden accessors use
     * this one, and the JSON methods write it under "thumb" after the parent has built its object.
     */
    private String thumbUrl = null;

    private boolean isThumb = false;

    public ImageMessage() {
        super(MessageType.Image, null, null, null, 0L);
    }

    public ImageMessage(long serialNumber) {
        super(MessageType.Image, null, null, null, serialNumber);
    }

    /**
     * 构造函数。
     *
     * @param imageFile 指定图片文件对象。
     */
    public ImageMessage(File imageFile) {
        super(MessageType.Image, imageFile, null, null, 0L);
    }

    public ImageMessage(File imageFile, Receiver receiver, Sender sender, long serialNumber) {
        super(MessageType.Image, imageFile, receiver, sender, serialNumber);
    }

    public ImageMessage(File imageFile, String receiverId, String senderId) {
        super(MessageType.Image, imageFile, new Receiver(receiverId), new Sender(senderId), 0L);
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
        return thumbUrl;
    }

    @Override
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumb(boolean isThumb) {
        this.isThumb = isThumb;
    }

    public boolean isThumb() {
        return this.isThumb;
    }

    /**
     * Leaves width and height unchanged when there is no file. inJustDecodeBounds makes
     * BitmapFactory read only the dimensions without allocating pixels. On a decode failure
     * outWidth and outHeight are -1, and those values are stored.
     */
    public void computeWidthHeight() {
        if (null == getFile() || !getFile().exists()) {
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getFile().getAbsolutePath(), options);

        width = options.outWidth;
        height = options.outHeight;
    }

    public ImageMessage getThumbImage() {
        // The flag is set before cloning so the copy is taken while isThumb is true, then reset so
        // this message stays false. If cloning throws, null is returned.
        this.isThumb = true;

        ImageMessage thumbImage = null;
        try {
            thumbImage = (ImageMessage) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.isThumb = false;
        return thumbImage;
    }

    @Override
    public JSONObject toContentJSON() {
        JSONObject jsonObj = super.toContentJSON();
        try {
            JSONObject fileJsonObj = jsonObj.getJSONObject("file");
            // Width and height are always written, as 0 when never set.
            fileJsonObj.put("width", width);
            fileJsonObj.put("height", height);
            if (null != this.thumbUrl) {
                fileJsonObj.put("thumb", this.thumbUrl);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return jsonObj;
    }

    @Override
    public JSONObject toReplySourceJSON() {
        JSONObject jsonObj = super.toReplySourceJSON();
        try {
            JSONObject fileJsonObj = jsonObj.getJSONObject("file");
            fileJsonObj.put("width", width);
            fileJsonObj.put("height", height);
            if (null != this.thumbUrl) {
                fileJsonObj.put("thumb", this.thumbUrl);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return jsonObj;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObj = super.toJSON();
        try {
            JSONObject fileJsonObj = jsonObj.getJSONObject("file");
            fileJsonObj.put("width", width);
            fileJsonObj.put("height", height);
            if (null != this.thumbUrl) {
                fileJsonObj.put("thumb", this.thumbUrl);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return jsonObj;
    }

    @Override
    public String toString() {
        try {
            // The parent's toString already includes width and height through the overridden
            // toJSON, so only the thumbnail url and the path of an existing thumbnail are added
            // here.
            JSONObject toJson = new JSONObject(super.toString());
            JSONObject jsonObj = toJson.getJSONObject("file");
            if (null != this.thumbUrl) {
                jsonObj.put("thumb", this.thumbUrl);
            }
            if (null != this.getThumbFile() && this.getThumbFile().exists()) {
                jsonObj.put("thumbPath", this.getThumbFile().getAbsolutePath());
            }
            toJson.put("file", jsonObj);
            return toJson.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
            return null;
        }
    }
}
