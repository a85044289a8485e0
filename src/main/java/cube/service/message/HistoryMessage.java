/*
 * Represents a message that bundles other messages. They can be held in memory, in a local JSON
 * file named after the serial number, or at a remote url. queryMessages resolves the list from the
 * first of these that has data, downloading the file when only the url is known. It appends the
 * parsed entries to the shared messages list. toJSON sends either the url or the inline messages,
 * while toString always writes the inline list.
 */
package cube.service.message;

import android.text.TextUtils;

import cube.core.HttpFileTransfer;
import cube.core.MessageMapper;
import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.utils.CubePreferences;
import cube.utils.EmptyUtil;
import cube.utils.FileIOUtil;
import cube.utils.JSONUtil;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史消息。
 */
public class HistoryMessage extends MessageEntity {

    /**
     * Shared result cache for queryMessages; the list-taking constructors and setMessages replace
     * it with the caller's own list reference.
     */
    public List<MessageEntity> messages = new ArrayList<>();
    private String url;

    public HistoryMessage() {
        super(MessageType.History, 0);
    }

    public HistoryMessage(long serialNumber) {
        super(MessageType.History, serialNumber);
    }

    public HistoryMessage(List<MessageEntity> messages) {
        super(MessageType.History, 0);
        this.messages = messages;
    }

    public HistoryMessage(List<MessageEntity> messages, long serialNumber) {
        super(MessageType.History, serialNumber);
        this.messages = messages;
    }

    public HistoryMessage(List<MessageEntity> messages, Receiver receiver, Sender sender, long serialNumber) {
        super(MessageType.History, receiver, sender, serialNumber);
        this.messages = messages;
    }

    public HistoryMessage(List<MessageEntity> messages, String receiverId, String senderId) {
        super(MessageType.History, new Receiver(receiverId), new Sender(senderId), 0L);
        this.messages = messages;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMessages(List<MessageEntity> messages) {
        this.messages = messages;
    }

    public void addMessage(MessageEntity message) {
        messages.add(message);
    }

    public void queryMessages(CubeCallback<List<MessageEntity>> callback) {
        // Double-checked lazy creation covers a null list passed in through setMessages or a
        // constructor.
        if (null == messages) {
            synchronized (this) {
                if (null == messages) {
                    messages = new ArrayList<>();
                }
            }
        }

        // A non-empty list is returned as is, so later calls reuse earlier loads without touching
        // disk or network.
        if (!messages.isEmpty()) {
            callback.onSucceed(messages);
            return;
        }

        // Local cache path, e.g. serial number 1024 reads 1024.json in the file resource
        // directory.
        String content = FileIOUtil.readFile2String(new File(CubePreferences.getFileResourcePath(), this.getSerialNumber() + ".json"));
        if (!TextUtils.isEmpty(content) && JSONUtil.isJson(content)) {
            try {
                JSONArray jsonArray = new JSONArray(content);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    MessageEntity message = MessageMapper.fromJson(jsonArray.getJSONObject(i));
                    // Entries MessageMapper cannot map are skipped rather than failing the whole
                    // load.
                    if (null != message) {
                        messages.add(message);
                    }
                }
                callback.onSucceed(messages);
            } catch (JSONException e) {
                // A malformed array fails with code 0, but entries added before the error stay in
                // the list.
                callback.onFailed(new CubeError(0, e.getMessage()));
            }
        } else if (TextUtils.isEmpty(this.url)) {
            // With no cached file and no url there is nothing to load, so success is reported with
            // the empty list.
            callback.onSucceed(messages);
        } else {
            // Downloads to the same directory and file name that the local read checks, so a later
            // call with an empty list reads it from disk instead.
            HttpFileTransfer.downloadFile(this.getSerialNumber() + ".json", CubePreferences.getFileResourcePath(), this.url, new CubeCallback<File>() {
                @Override
                public void onSucceed(File result) {
                    String content = FileIOUtil.readFile2String(result);
                    if (!TextUtils.isEmpty(content) && JSONUtil.isJson(content)) {
                        try {
                            JSONArray jsonArray = new JSONArray(content);
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                MessageEntity message = MessageMapper.fromJson(jsonArray.getJSONObject(i));
                                if (null != message) {
                                    messages.add(message);
                                }
                            }
                            callback.onSucceed(messages);
                        } catch (JSONException e) {
                            callback.onFailed(new CubeError(0, e.getMessage()));
                        }
                    } else {
                        // An empty read is reported as a missing file and other non-JSON text as
                        // not JSON; both use code 0.
                        if (TextUtils.isEmpty(content)) {
                            callback.onFailed(new CubeError(0, "file is not exist."));
                        } else {
                            callback.onFailed(new CubeError(0, "file is not json."));
                        }
                    }
                }

                @Override
                public void onFailed(CubeError error) {
                    callback.onFailed(error);
                }
            });
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = super.toJSON();

        try {
            // When a url is set, the "messages" key is left out of this form.
            if (!TextUtils.isEmpty(this.url)) {
                jsonObject.put("url", this.url);
            } else {
                JSONArray messageJsonArray = new JSONArray();

                if (!EmptyUtil.isEmpty(this.messages)) {
                    for (int i = 0; i < messages.size(); ++i) {
                        // Each entry is serialized through its toString and reparsed, so every
                        // subclass's full string form, including file state, is embedded.
                        messageJsonArray.put(new JSONObject(messages.get(i).toString()));
                    }
                }

                jsonObject.put("messages", messageJsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            JSONObject toJson = new JSONObject(super.toString());
            JSONArray messageJsonArray = new JSONArray();
            if (!EmptyUtil.isEmpty(this.messages)) {
                for (int i = 0; i < messages.size(); ++i) {
                    messageJsonArray.put(new JSONObject(messages.get(i).toString()));
                }
            }
            if (!TextUtils.isEmpty(this.url)) {
                toJson.put("url", this.url);
            }
            // Always written, even as an empty array, and alongside url when both exist.
            toJson.put("messages", messageJsonArray);
            return toJson.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
            return null;
        }
    }
}
