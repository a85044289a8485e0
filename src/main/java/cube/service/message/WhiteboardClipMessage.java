/*
 * A WhiteboardClip message that packs a whiteboard, its duration and an optional audio file into a
 * single .cwb archive. encode writes the whiteboard to a .wb file in a new folder, moves the audio
 * into that folder, zips the folder and sets the archive as this message's file. toJSON adds the
 * duration to the base "file" object. encode must run before sending, because the file is only set
 * by encode.
 */
package cube.service.message;

import cube.utils.CubePreferences;
import cube.utils.FileUtil;
import cube.utils.ZipUtils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipException;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteboardClipMessage extends WhiteboardMessage {

    private static final long serialVersionUID = -2956868338311954097L;

    /**
     * 时长
     */
    private int duration = 0;
    /**
     * 幻灯片文件
     */
    private List<File> slideFiles;
    /**
     * 音频文件
     */
    private File audio;


    /**
     * 构造反序列化使用的空对象。
     */
    public WhiteboardClipMessage() {
        super(MessageType.WhiteboardClip, 0);
    }

    public WhiteboardClipMessage(long timestamp) {
        super(MessageType.WhiteboardClip, timestamp);
    }

    public WhiteboardClipMessage(File whiteboardFile, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.WhiteboardClip, whiteboardFile, receiver, sender, timestamp);
    }

    public WhiteboardClipMessage(File whiteboardFile, String to, String from) {
        super(MessageType.WhiteboardClip, whiteboardFile, new Receiver(to), new Sender(from), 0);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<File> getSlideFiles() {
        return slideFiles;
    }

    public File getAudio() {
        return audio;
    }

    public void setAudio(File audio) {
        this.audio = audio;
    }

    @Override
    public WhiteboardClipMessage encode() {

        // The folder and both file names come from the current time. For example, a clock value of
        // 12345 gives folder 12345, whiteboard 12345/12345.wb and archive 12345.cwb next to the
        // folder.
        String dirName = System.currentTimeMillis() + "";
        String path = CubePreferences.getFileYunResourcePath();
        File dir = new File(path + File.separator + dirName);
        dir.mkdirs();
        File wb_file = new File(dir, dirName + ".wb");

        try {
            ZipUtils.writeToFile(this.getWhiteboard(), wb_file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        //将音频文件移入白板文件夹
        if (this.audio != null) {
            File voice_file = new File(dir, this.audio.getName());
            // A failed move aborts with null. The .wb file and folder already written stay on
            // disk, and no file is set.
            if (!FileUtil.moveFile(this.audio, voice_file, null)) {
                return null;
            }
        }
        //压缩白板文件夹为cwb文件
        File cwbFile = new File(path + File.separator + dirName + ".cwb");
        try {
            // The file object is set below only when zipping succeeded.
            if (!cwbFile.exists()) {
                // The archive file is created empty first if it is missing, and ZipUtils.zip then
                // writes the folder into it.
                cwbFile.createNewFile();
            }
            ZipUtils.zip(dir.getAbsolutePath(), cwbFile.getAbsolutePath(), true);
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


        // Only reached after every step succeeds, so a non-null return always means the file
        // points at the new archive.
        this.setFile(cwbFile);
        return this;

    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();

        JSONObject fileJson;
        try {
            fileJson = json.getJSONObject("file");
            fileJson.put("duration", this.duration);
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return json;
    }

    @Override
    public WhiteboardClipMessage decode() {
        return null;
    }
}
