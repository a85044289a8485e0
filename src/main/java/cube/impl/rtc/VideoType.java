/*
 * Video source kinds (camera, screen, file), each holding its label string in the public type
 * field.
 */
package cube.impl.rtc;

/**
 * 视频类型。
 *
 */
public enum VideoType {
    /** 来自摄像头。 */
    CAMERA("Camera"),
    /** 来自屏幕共享。 */
    SCREEN("Screen"),
    /** 来自文件渲染。*/
    FILE("File");


    public String type;

    VideoType(String type) {
        this.type = type;
    }

}
