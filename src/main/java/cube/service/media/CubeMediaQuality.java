/*
 * Four media quality grades with numeric codes, from 1 (best) to 4 (worst); parse maps a code back
 * to its grade.
 */
package cube.service.media;

public enum CubeMediaQuality {

    /**
     * 最佳。
     */
    PERFECT(1),

    /**
     * 优秀。
     */
    GOOD(2),

    /**
     * 良好。
     */
    NORMAL(3),

    /**
     * 糟糕。
     */
    BAD(4)

    ;

    public int type;

    CubeMediaQuality(int n) {
        this.type = n;
    }

    /**
     * Scans all values in turn; an unmatched code such as 0 or 7 yields NORMAL rather than null.
     */
    public static CubeMediaQuality parse(int n) {
        CubeMediaQuality[] values = values();
        for (CubeMediaQuality t : values) {
            if (t.type == n) {
                return t;
            }
        }
        return NORMAL;
    }
}
