/*
 * A Whiteboard frame message that turns a whiteboard into a .cwb archive and back. encode writes
 * the whiteboard to a .wb file in a time-named folder under the whiteboard resource path, zips
 * that folder and sets the archive as the file. decode unzips the file next to itself, finds the
 * .wb inside and loads it back into the whiteboard. The string constructor calls encode at once.
 */
package cube.service.message;

import cube.utils.CubePreferences;
import cube.utils.ZipUtils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class WhiteboardFrameMessage extends WhiteboardMessage {

    private static final long serialVersionUID = -2956868338311954097L;


    /**
     * 构造反序列化使用的空对象。
     */
    public WhiteboardFrameMessage() {
        super(MessageType.Whiteboard, 0);
    }

    public WhiteboardFrameMessage(long timestamp) {
        super(MessageType.Whiteboard, timestamp);
    }

    public WhiteboardFrameMessage(File whiteboardFile, String to, String from) {
        super(MessageType.Whiteboard, whiteboardFile, new Receiver(to), new Sender(from), 0);
    }

    public WhiteboardFrameMessage(File whiteboardFile, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.Whiteboard, whiteboardFile, receiver, sender, timestamp);
    }


    public WhiteboardFrameMessage(String whiteboard) {
        super(MessageType.Whiteboard, whiteboard, null, null, -1, null, 0);
        // Because encode runs here, the archive already exists when the constructor returns,
        // unless writing or zipping failed. In that case the file stays unset.
        this.encode();
    }

    @Override
    protected WhiteboardFrameMessage encode() {

        // With no whiteboard there is nothing to write, so encode returns null and leaves the file
        // unset.
        if (this.getWhiteboard() != null) {
            String dirName = System.currentTimeMillis() + "";
            String path = CubePreferences.getWBResourcePath();
            File dir = new File(path + File.separator + dirName);

            dir.mkdirs();
            File wb_file = new File(dir, dirName + ".wb");

            try {
                ZipUtils.writeToFile(this.getWhiteboard(), wb_file);
            } catch (IOException e) {
                LogUtil.e("fldy", e.getMessage());
                return null;
            }

            // As in the clip message, the archive takes the folder's time-based name: folder 12345
            // is zipped to 12345.cwb beside it.
            File cwbFile = new File(path + File.separator + dirName + ".cwb");
            try {
                if (!cwbFile.exists()) {
                    cwbFile.createNewFile();
                }
                ZipUtils.zip(dir.getAbsolutePath(), cwbFile.getAbsolutePath(), true);
            } catch (ZipException e) {
                LogUtil.e("fldy", e.getMessage());
                return null;
            } catch (IOException e) {
                LogUtil.e("fldy", e.getMessage());
                return null;
            }

            this.setFile(cwbFile);
            return this;
        }
        return null;
    }

    @Override
    public WhiteboardFrameMessage decode() {
        if (this.getFile() != null) {
            String fullPath = this.getFile().getAbsolutePath();
            int dot = fullPath.lastIndexOf(".");

            // The unpacked folder is expected at the archive path minus its extension, so
            // /res/12345.cwb is read from /res/12345. The path must contain a dot, and the archive
            // must unpack to that folder, or listFiles has nothing to scan.
            String filePathString = fullPath.substring(0, dot);
            try {
                ZipUtils.unzip(this.getFile().getParentFile(), this.getFile());

                File resourceDir = new File(filePathString);
                File wb = null;
                // If several .wb files are present, the last one listed wins. If none is found,
                // the whiteboard keeps its old value.
                for (File file : resourceDir.listFiles()) {
                    if (file.getName().endsWith(".wb")) {
                        wb = file;
                    }
                }

                if (wb != null) {
                    this.setWhiteboard(ZipUtils.readFromFile(wb));
                }

            } catch (ZipException e) {
                LogUtil.e("fldy", e.getMessage());

            } catch (IOException e) {
                LogUtil.e("fldy", e.getMessage());
            }

            LogUtil.i("fldy", filePathString);
        }
        // Returns this even when unzipping or reading failed, because those errors are only
        // logged.
        return this;
    }
}
