package cube.service;

/**
 * An error reported by the engine: a code (see CubeErrorCode, or a server/HTTP status) and a
 * description.
 */
public class CubeError {

    public int code;

    public String desc;

    public CubeError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public CubeError(CubeErrorCode errorCode) {
        this(errorCode.code, errorCode.message);
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "CubeError{code=" + code + ", desc='" + desc + "'}";
    }
}
