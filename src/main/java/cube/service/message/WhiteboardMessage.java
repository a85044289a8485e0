/*
 * Extends a file message with slide-show data: a list of slide URLs, a slide name, the current
 * page, a path and a whiteboard string, plus a thumbnail file and URL. The slide data can be set
 * through the seven-argument constructor or through setters. toJSON adds it to the "file" object
 * built by the superclass. encode and decode are left abstract for concrete message types.
 */
package cube.service.message;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WhiteboardMessage extends FileMessage implements Cloneable {

    private static final long serialVersionUID = -733045948501192660L;

    /**
     * Slide URLs, serialized by toJSON only when the list is non-null and non-empty; the list is
     * stored by reference, not copied.
     */
    private List<String> slideUrls;

    private String slideName;

    private int currentPage;

    private String firstPath;

    private String whiteboard;

    /**
     * Thumbnail state is separate from the file data passed to the superclass and is not written
     * by toJSON.
     */
    private File thumb = null;
    private String thumbUrl = null;
    private boolean isThumb = false;

    /**
     * 构造函数。
     *
     * @param type
     */
    protected WhiteboardMessage(MessageType type, long creation) {
        // No file, receiver or sender, so the slide fields stay unset until their setters run.
        super(type, null, null, null, creation);
    }

    /**
     * 构造函数。
     *
     * @param data
     * @param receiver
     * @param sender
     */
    protected WhiteboardMessage(MessageType type, File data, Receiver receiver, Sender sender, long creation) {
        super(type, data, receiver, sender, creation);
    }

    /**
     * Builds a slide-only message; the superclass gets null data, receiver and sender just as in
     * the two-argument constructor.
     */
    protected WhiteboardMessage(MessageType type, String whiteboard, String slideName, List<String> slideUrls, int currentPage, String firstPath, long creation) {
        super(type, null, null, null, creation);
        this.slideUrls = slideUrls;
        this.slideName = slideName;
        this.currentPage = currentPage;
        this.firstPath = firstPath;
        this.whiteboard = whiteboard;
    }

    public void setThumbFile(File thumb) {
        this.thumb = thumb;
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

    public List<String> getSlideUrls() {
        return slideUrls;
    }

    public void setSlideUrls(List<String> slideUrls) {
        this.slideUrls = slideUrls;
    }

    public String getSlideName() {
        return slideName;
    }

    public void setSlideName(String slideName) {
        this.slideName = slideName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getFirstPath() {
        return firstPath;
    }

    public void setFirstPath(String firstPath) {
        this.firstPath = firstPath;
    }

    public String getWhiteboard() {
        return whiteboard;
    }

    public void setWhiteboard(String whiteboard) {
        this.whiteboard = whiteboard;
    }

    /**
     * Marks this instance as a thumbnail and returns the same object, not a copy, so the flag
     * change is visible to every holder of it.
     */
    public WhiteboardMessage getThumbImage() {
        isThumb = true;
        return this;
    }

    /**
     * Starts from the superclass JSON and edits its nested "file" object in place, so the slide
     * and path keys sit beside the file fields.
     */
    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        try {
            // getJSONObject throws if "file" is absent; the catch then returns the superclass JSON
            // without slide or path.
            JSONObject fileObj = json.getJSONObject("file");
            // An empty or null list writes no "slide" key at all. For example, two URLs give
            // {"name":…, "page":…, "urls":[{"url":a},{"url":b}]}.
            if (slideUrls != null && slideUrls.size() > 0) {
                JSONObject slide = new JSONObject();
                JSONArray urls = new JSONArray();
                for (int i = 0; i < slideUrls.size(); i++) {
                    JSONObject url = new JSONObject();
                    url.put("url", slideUrls.get(i));
                    urls.put(url);
                }
                slide.put("name", slideName);
                slide.put("page", currentPage);
                slide.put("urls", urls);
                fileObj.put("slide", slide);
            }
            // Written whether or not a slide was added; under org.json a null firstPath removes
            // the key instead of storing null.
            fileObj.put("path", firstPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Left to each concrete whiteboard message type.
     */
    protected abstract WhiteboardMessage encode();

    protected abstract WhiteboardMessage decode();

}
