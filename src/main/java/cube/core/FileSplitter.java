package cube.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSplitter {

    /**
     * 文件分包
     *
     * @param file      待分包的文件
     * @param blockSize 分包的大小
     * @return 被切分的文件包集合，文件不存在时返回 null
     */
    public static List<FileBlock> split(File file, long blockSize) {
        if (file == null || !file.exists()) {
            return null;
        }
        List<FileBlock> chunks = new ArrayList<>();

        String fileName = file.getName();
        long fileLength = file.length();

        //得到完整包的个数
        long completeCount = fileLength / blockSize;
        //得到最后一包的大小
        long lastPacketSize = fileLength - completeCount * blockSize;

        long total = lastPacketSize > 0 ? completeCount + 1 : completeCount;

        //生成指定大小的包
        for (int i = 0; i < completeCount; i++) {
            // i is an int multiplied by a long, so the offset is computed in long.
            chunks.add(new FileBlock(i, fileName, file, i * blockSize, (i + 1) * blockSize, blockSize, total));
        }

        if (total > completeCount) {
            // The trailing block gets index completeCount, right after the complete blocks. Sizes 4,
            // 4, 2 get indexes 0, 1 and 2.
            chunks.add(new FileBlock(completeCount, fileName, file, completeCount * blockSize, fileLength, lastPacketSize, total));
        }
        return chunks;
    }

}
