/*
 * Holds one tile: its key, its raw bytes, a bitmap built from those bytes by
 * RemoteViewUtils.unGzip, and two grid points read from the key's last six characters. The
 * constructor does all the parsing. A key shorter than six characters, or one whose number
 * positions are not digits, therefore throws from the constructor;
 * DifferentialFramePacket.parseFrames catches that and returns no tiles.
 */
package cube.core;

import android.graphics.Bitmap;
import android.graphics.Point;

import cube.utils.RemoteViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TileImage {

    private String key;
    private byte[] data;
    private Point origin;
    private Point cell;

    private Bitmap image;

    public TileImage(String key, byte[] data) {
        this.key = key;
        this.data = data;

        // Index 0 is the origin and index 1 is the cell, in the order parseCoordinates adds them.
        List<Point> coordinates = parseCoordinates(key);
        this.origin = coordinates.get(0);
        this.cell = coordinates.get(1);
        this.image = RemoteViewUtils.unGzip(data);
    }

    public String getKey() {
        return this.key;
    }

    public byte[] getData() {
        return this.data;
    }

    public Point getCell() {
        return this.cell;
    }

    public Point getOrigin() {
        return this.origin;
    }

    public Bitmap getImage() {
        return this.image;
    }

    /**
     * The six characters split into two three-character groups, cell then origin. Each group is
     * one letter followed by two digits.
     */
    private List<Point> parseCoordinates(String key) {
        List<Point> coords = new ArrayList<>();
        String coord_part = key.substring(key.length() - 6, key.length());
        // cell
        String part1 = coord_part.substring(0, 3);
        String cellX = part1.substring(1);
        String cellY = part1.subSequence(0, 1).toString();

        // origin
        String part2 = coord_part.substring(3);
        String originX = part2.substring(1);
        String originY = part2.subSequence(0, 1).toString();

        // The cell x is one more than its digits and the cell y is the letter minus 64. The origin
        // x is its digits as they are and the origin y is the letter minus 65. A key ending
        // "B03A05" gives cell (4, 66 - 64 = 2) and origin (5, 65 - 65 = 0).
        int x1 = 1 + Integer.parseInt(cellX);
        int y1 = ((int) cellY.charAt(0)) - 64;

        int x2 = Integer.parseInt(originX);
        int y2 = ((int) originY.charAt(0)) - 65;
        Point origin = new Point(x2, y2);
        Point cell = new Point(x1, y1);

        coords.add(origin);
        coords.add(cell);
        return coords;

    }

}
