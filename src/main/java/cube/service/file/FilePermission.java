/*
 * Permission flags, each a distinct single bit from 0x01 to 0x80, so several can be combined into
 * one int with bitwise OR.
 */
package cube.service.file;

public enum FilePermission {

    READ(0x01),

    //创建文件
    NEW_FILE(0x02),

    //创建文件夹
    NEW_FOLDER(0x04),

    //移动文件
    MOVE(0x08),

    RENAME(0x10),

    DELETE(0x20),

    DOWNLOAD(0x40),

    SHARE(0x80);

    private int permission;

    FilePermission(int value) {
        this.permission = value;
    }

    public int getPermission() {
        return this.permission;
    }
}
