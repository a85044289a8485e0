package cube.utils;

/**
 * The engine's simple symmetric cipher: each byte is XORed with the key byte at the same
 * position (the key repeats). simpleEncrypt and simpleDecrypt are inverse to each other.
 */
public final class Cryptology {

    private static final Cryptology instance = new Cryptology();

    private Cryptology() {
    }

    public static Cryptology getInstance() {
        return instance;
    }

    /**
     * null when data or key is null or the key is empty.
     */
    public byte[] simpleEncrypt(byte[] data, byte[] key) {
        return xor(data, key);
    }

    public byte[] simpleDecrypt(byte[] data, byte[] key) {
        return xor(data, key);
    }

    private static byte[] xor(byte[] data, byte[] key) {
        if (null == data || null == key || key.length == 0) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; ++i) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
