/*
 * File categories, each tied to a numeric code, with parse mapping a code back to its constant.
 */
package cube.service.file;

public enum FileType {



    FOLDER(1),

    PDF(2),

    WORD(3),

    EXCEL(4),

    PPT(5),

    IMAGE(11),

    OFFICE(12),

    VIDEO(13),

    AUDIO(14),

    APP(15),

    ZIP(16),

    WHITEBOARD(20),

    FILE(99),

    Other(100);

    private int type;

    private FileType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Checks the codes in turn. Any unlisted code, such as 6 or -1, falls to Other, and so does
     * 100, so parse(x.getType()) returns x for every constant.
     */
    public static FileType parse(int type) {
        if (type == 1) {
            return FOLDER;
        } else if (type == 2) {
            return PDF;
        } else if (type == 3) {
            return WORD;
        } else if (type == 4) {
            return EXCEL;
        } else if (type == 5) {
            return PPT;
        } else if (type == 11) {
            return IMAGE;
        } else if (type == 12) {
            return OFFICE;
        } else if (type == 13) {
            return VIDEO;
        } else if (type == 14) {
            return AUDIO;
        } else if (type == 15) {
            return APP;
        } else if (type == 16) {
            return ZIP;
        } else if (type == 20) {
            return WHITEBOARD;
        }  else if (type == 99) {
            return FILE;
        } else {
            return Other;
        }
    }
}
