/*
 * Kinds of conference media stream, each carrying its lowercase string in the public field type.
 */
package cube.service.conference;

/**
 * 流类别。
 */
public enum StreamType {

    /**
     * 摄像头。
     */
    Camera("camera"),

    /**
     * 屏幕。
     */
    Screen("screen"),

    /**
     * 文件。
     */
    File("file");


    public String type;

    private StreamType(String type){
        this.type = type;
    }
}
