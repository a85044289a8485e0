// Part of the stand-in program (see StandIn): the plain placeholder files that the applet, emoji and welfare
// servers hand out, made here: small PNG images drawn with java.awt.image, and zip packages of named entries.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Placeholders {

    private Placeholders() {
    }

    /** A square PNG of one colour with a lighter diagonal, so that each seed gives another picture. */
    static byte[] png(int seed, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int colour = 0x204060 + (seed * 0x3a5f27 & 0x7f7f7f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, Math.abs(x - y) < size / 8 ? colour | 0x808080 : colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A zip of the entries, in their order. */
    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static Rest.Reply pngReply(byte[] png) {
        return new Rest.Reply(200, "image/png", png);
    }
}
