/*
 * Chunk kinds, each with a byte prefix returned by getData; Verifier puts the Verification prefix
 * before its type byte.
 */
package cube.core;

public enum ChunkKind {
    Data(new byte[]{}),
    Verification(new byte[]{});

    public byte[] data;

    ChunkKind(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

}
