package cube.service.message;

/**
 * 文件类型。
 */
public enum CubeFileType {

    /**
     * The numeric value is the wire code, 0 for a file and 1 for a folder.
     */
    CubeFileTypeFile(0),

    CubeFileTypeFolder(1)
    ;

    CubeFileType(int value) {
        this.value = value;
    }

    public int value;

    public int getValue() {
        return this.value;
    }
}
