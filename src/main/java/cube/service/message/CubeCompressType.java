package cube.service.message;

/**
 * The numeric value is the wire code, 0 for none and 1 for zip.
 */
public enum CubeCompressType {

    CubeCompressTypeNone(0),

    CubeCompressTypeZip(1)
    ;

    CubeCompressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public int value;
}
