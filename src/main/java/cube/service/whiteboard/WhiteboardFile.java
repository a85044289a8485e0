/*
 * Holds a whiteboard file in one of two forms: a local File to upload, or the JSON record of a
 * file already shared. The JSON constructor keeps the raw text and fills name, alias, account,
 * size and URL list from it. toJSON returns that stored text unchanged, while a File-built
 * instance builds fresh JSON from its fields. isSharedFile reports true only when alias, origin
 * name and at least one URL were loaded.
 */
package cube.service.whiteboard;

import cube.service.file.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteboardFile {

    private String cubeId;

    private File originFile;

    private String fileName;

    private String aliasFileName;

    private String accessUrl;

    private long fileSize;

    private FileType type;

    private ArrayList<String> urlList;

    private String json;

    public WhiteboardFile(File file) {
        this.originFile = file;
    }

    public WhiteboardFile(JSONObject json) {
        if (null != json) {
            this.json = json.toString();

            // The list is created before parsing, so getURLList is non-null for any non-null JSON
            // even if parsing stops early.
            this.urlList = new ArrayList<>();

            try {
                this.fileName = json.has("origin") ? json.getString("origin") : null;
                this.aliasFileName = json.has("alias") ? json.getString("alias") : null;
                this.cubeId = json.has("account") ? json.getString("account") : null;
                this.fileSize = json.has("size") ? json.getLong("size") : 0L;

                JSONArray array;
                if (json.has("urls")) {
                    array = json.getJSONArray("urls");
                }
                else {
                    array = new JSONArray();
                }

                for (int i = 0; i < array.length(); ++i) {
                    urlList.add(array.getString(i));
                }
            } catch (JSONException e) {
                // A bad field stops parsing there: fields read before it keep their values and the
                // rest stay at their defaults.
                e.printStackTrace();
            }
        }
    }

    public String getCubeId() {
        return this.cubeId;
    }

    public File getOriginFile() {
        return this.originFile;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getAliasFileName() {
        return this.aliasFileName;
    }

    public FileType getType() {
        return this.type;
    }

    public List<String> getURLList() {
        return this.urlList;
    }

    public boolean isSharedFile() {
        return null != this.aliasFileName && null != this.urlList && this.urlList.size() > 0 && null != this.fileName;
    }

    public String toJSON() {
        // A JSON-built instance returns the exact text it was given, so none of its fields are
        // serialized again.
        if (null != json) {
            return json;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("account", this.cubeId);
            json.put("origin", this.fileName);
            json.put("alias", this.aliasFileName);
            json.put("url", this.accessUrl);
            // Size is read from the file on disk, not from fileSize, so this path needs originFile
            // to be non-null.
            json.put("size", this.originFile.length());

            JSONArray array = new JSONArray();
            if (null != urlList) {
                for (String url : urlList) {
                    array.put(url);
                }
            }
            json.put("urls", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
