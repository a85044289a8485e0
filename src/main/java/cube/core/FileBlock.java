/*
 * Describes one piece of a file cut into fixed-size blocks: its zero-based index, the half-open
 * byte range from startOffset up to endOffset, its length, the total block count, and the source
 * File and name. It is a plain mutable holder, and the constructor checks nothing. For example,
 * FileSplitter cuts a 10-byte file with block size 4 into ranges 0–4, 4–8 and 8–10, with lengths
 * 4, 4 and 2 and total 3.
 */
package cube.core;

import java.io.File;

/**
 * 将所传文件拆分成若干个分块,
 * 所有的分块大小固定，除最后一块可能小于设定的分块大小,
 * 每个分块均记录其所属完整文件的总块数
 */
public class FileBlock {
    /**
     * Runs from 0 to total - 1 among the blocks of one file.
     */
    private long index;
    private String fileName;
    //起始位置(包括该位置)
    private long startOffset;
    //结束位置（不包括该位置、下一块的起始位置是这一块的结束位置）
    private long endOffset;
    //分块的大小(除尾块外，该块的长度应该 等于 endOffset-startOffset)
    private long length;
    //待分块文件总包数
    private long total;
    private File file;

    public FileBlock(long index, String fileName, File file, long start, long end, long length, long total) {
        this.index = index;
        this.fileName = fileName;
        this.file = file;
        this.startOffset = start;
        this.endOffset = end;
        this.length = length;
        this.total = total;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
