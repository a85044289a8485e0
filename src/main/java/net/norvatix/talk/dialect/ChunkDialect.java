package net.norvatix.talk.dialect;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One piece of a file sent over talk: sign (which transfer), file name, total length, the index
 * of this chunk among chunkNum chunks, and the bytes of the piece.
 */
public class ChunkDialect extends Dialect {

    public static final String DIALECT_NAME = "ChunkDialect";

    private String sign;
    private String fileName;
    private long totalLength;
    private int chunkIndex;
    private int chunkNum;
    private byte[] data;
    private int length;
    private int readIndex = 0;
    private int speed = 0;
    private ChunkListener listener;

    public ChunkDialect() {
        super(DIALECT_NAME);
    }

    public ChunkDialect(String tracker) {
        super(DIALECT_NAME, tracker);
    }

    /**
     * The first length bytes of data are copied, so the caller may reuse its buffer.
     */
    public ChunkDialect(String sign, String fileName, long totalLength, int chunkIndex, int chunkNum, byte[] data,
            int length) {
        super(DIALECT_NAME);
        this.sign = sign;
        this.fileName = fileName;
        this.totalLength = totalLength;
        this.chunkIndex = chunkIndex;
        this.chunkNum = chunkNum;
        this.length = Math.max(0, Math.min(length, data.length));
        this.data = new byte[this.length];
        System.arraycopy(data, 0, this.data, 0, this.length);
    }

    public String getSign() {
        return sign;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public int getChunkNum() {
        return chunkNum;
    }

    public int getLength() {
        return length;
    }

    public boolean isLast() {
        return chunkIndex == chunkNum - 1;
    }

    /**
     * Chunks per second for this dialect; 0 uses the factory's quota.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public ChunkListener getListener() {
        return listener;
    }

    public void setListener(ChunkListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the next bytes of the chunk into buffer; -1 once all bytes were read.
     */
    public synchronized int read(byte[] buffer) {
        if (null == data || readIndex >= length) {
            return -1;
        }
        int n = Math.min(buffer.length, length - readIndex);
        System.arraycopy(data, readIndex, buffer, 0, n);
        readIndex += n;
        return n;
    }

    public synchronized void resetRead() {
        readIndex = 0;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("sign", sign);
        json.put("fileName", fileName);
        json.put("totalLength", totalLength);
        json.put("chunkIndex", chunkIndex);
        json.put("chunkNum", chunkNum);
        json.put("data", Base64.getEncoder().encodeToString(null == data ? new byte[0] : data));
    }

    @Override
    protected void read(JSONObject json) throws JSONException {
        sign = json.optString("sign", null);
        fileName = json.optString("fileName", null);
        totalLength = json.optLong("totalLength");
        chunkIndex = json.optInt("chunkIndex");
        chunkNum = json.optInt("chunkNum");
        data = Base64.getDecoder().decode(json.optString("data", ""));
        length = data.length;
        readIndex = 0;
    }
}
