/*
 * Places a node label at one of 17 single-bit positions: eight outside the node (1 through 128),
 * the center (256) and eight inside (512 through 65536). placeLabels walks BIT_VALUES in ascending
 * order, skips bits missing from enabledPositions, computes each point with positionAt, and flags
 * the center and inside positions as default. offset sets the distance from the node border.
 */
package app.layout4;

import geometry.BoundingRect;
import geometry.Point2;
import geometry.Size;
import app.graph.LinkedCollection;

public class OffsetLabelPlacer implements LabelModel {
    public static final int NORTH = 1;
    public static final int NORTH_WEST = 2;
    public static final int NORTH_EAST = 4;
    public static final int EAST = 8;
    public static final int WEST = 16;
    public static final int SOUTH = 32;
    public static final int SOUTH_WEST = 64;
    public static final int SOUTH_EAST = 128;
    public static final int CENTER = 256;
    public static final int INSIDE_SOUTH = 512;
    public static final int INSIDE_NORTH = 1024;
    public static final int INSIDE_WEST = 2048;
    public static final int INSIDE_EAST = 4096;
    public static final int INSIDE_NORTH_WEST = 8192;
    public static final int INSIDE_NORTH_EAST = 16384;
    public static final int INSIDE_SOUTH_WEST = 32768;
    public static final int INSIDE_SOUTH_EAST = 65536;
    /**
     * NORTH | SOUTH (1 + 32).
     */
    public static final int NORTH_SOUTH = 33;
    /**
     * CENTER plus all eight inside bits: 256 + (512 + … + 65536) = 256 + 130560.
     */
    public static final int ALL_INSIDE = 130816;
    /**
     * NORTH, EAST, WEST and SOUTH (1 + 8 + 16 + 32).
     */
    public static final int OUTER_CARDINAL = 57;
    /**
     * The four outside corners (2 + 4 + 64 + 128).
     */
    public static final int OUTER_DIAGONAL = 198;
    /**
     * All eight outside bits, 1 through 128.
     */
    public static final int OUTSIDE_ALL = 255;
    static final Integer[] BIT_VALUES = new Integer[]{new Integer(1), new Integer(2), new Integer(4), new Integer(8), new Integer(16), new Integer(32), new Integer(64), new Integer(128), new Integer(256), new Integer(512), new Integer(1024), new Integer(2048), new Integer(4096), new Integer(8192), new Integer(16384), new Integer(32768), new Integer(65536)};
    private double offset;
    /**
     * Default mask: the center and inside positions only.
     */
    private int enabledPositions = 130816;

    /**
     * The default offset is 4.0.
     */
    public OffsetLabelPlacer() {
        this(130816, 4.0);
    }

    public OffsetLabelPlacer(int mask) {
        this(mask, 4.0);
    }

    public OffsetLabelPlacer(int mask, double offset) {
        this.offset = offset;
        this.enabledPositions = mask;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /**
     * Prefers 256, then 4, then 1, then 8. With the default mask this gives 256. It also falls
     * back to 256 when none of these is set, for example with mask 2.
     */
    public Object getDefaultPosition() {
        if ((this.enabledPositions & 256) != 0) {
            return new Integer(256);
        }
        if ((this.enabledPositions & 4) != 0) {
            return new Integer(4);
        }
        if ((this.enabledPositions & 1) != 0) {
            return new Integer(1);
        }
        if ((this.enabledPositions & 8) != 0) {
            return new Integer(8);
        }
        return new Integer(256);
    }

    public boolean isEnabled(Object pos) {
        int p = (Integer)pos;
        return (this.enabledPositions & p) != 0;
    }

    /**
     * Does not consult enabledPositions. A value that is not one of the 17 bits gives a point of
     * NaN, NaN.
     */
    public Point2 placeLabel(Size size, NodeLayout geom, Object pos) {
        int p = (Integer)pos;
        return this.positionAt(size, geom, p);
    }

    public LinkedCollection placeLabels(LabelModelItem attachment, NodeLayout geom) {
        LinkedCollection result = new LinkedCollection();
        BoundingRect size = attachment.getGeometry();
        for (int i = 0; i < BIT_VALUES.length; ++i) {
            int bit = BIT_VALUES[i];
            if ((this.enabledPositions & bit) == 0) continue;
            boolean isDefault = false;
            // Every case from 256 to 65536 falls through to the single assignment, so the center
            // and all inside bits are flagged as default.
            switch (bit) {
                case 256: 
                case 512: 
                case 1024: 
                case 2048: 
                case 4096: 
                case 8192: 
                case 16384: 
                case 32768: 
                case 65536: {
                    isDefault = true;
                }
            }
            Point2 pos = this.positionAt(size, geom, bit);
            result.add(new PlacedItem(pos, size, BIT_VALUES[i], attachment, isDefault));
        }
        return result;
    }

    protected Point2 positionAt(Size size, NodeLayout geom, int pos) {
        // NaN stays for any pos the switch does not match, including combined masks such as 33.
        double x = Double.NaN;
        double y = Double.NaN;
        switch (pos) {
            // Worked example for the outside cases with node (0, 0, 100, 50), label 20 by 10 and
            // offset 4: WEST gives (-24, 20) and NORTH_WEST gives (-24, -10). The corners take the
            // offset only horizontally, so they sit flush with the top or bottom edge.
            case 16: {
                x = geom.getX() - size.getWidth() - this.offset;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) / 2.0;
                break;
            }
            case 64: {
                x = geom.getX() - size.getWidth() - this.offset;
                y = geom.getY() + geom.getHeight();
                break;
            }
            case 2: {
                x = geom.getX() - size.getWidth() - this.offset;
                y = geom.getY() - size.getHeight();
                break;
            }
            case 1: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) / 2.0;
                y = geom.getY() - size.getHeight() - this.offset;
                break;
            }
            case 32: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) / 2.0;
                y = geom.getY() + geom.getHeight() + this.offset;
                break;
            }
            case 4: {
                x = geom.getX() + geom.getWidth() + this.offset;
                y = geom.getY() - size.getHeight();
                break;
            }
            case 128: {
                x = geom.getX() + geom.getWidth() + this.offset;
                y = geom.getY() + geom.getHeight();
                break;
            }
            case 8: {
                x = geom.getX() + geom.getWidth() + this.offset;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) / 2.0;
                break;
            }
            // The center ignores offset; the example above gives (40, 20).
            case 256: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) / 2.0;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) / 2.0;
                break;
            }
            // Inset by offset from the bottom edge; the example above gives y = 50 - 10 - 4 = 36.
            case 512: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) / 2.0;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) - this.offset;
                break;
            }
            case 1024: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) / 2.0;
                y = geom.getY() + this.offset;
                break;
            }
            case 2048: {
                x = geom.getX() + this.offset;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) / 2.0;
                break;
            }
            case 4096: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) - this.offset;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) / 2.0;
                break;
            }
            // The inside corners are inset by offset on both axes; the example above gives (4, 4)
            // for INSIDE_NORTH_WEST.
            case 8192: {
                x = geom.getX() + this.offset;
                y = geom.getY() + this.offset;
                break;
            }
            case 16384: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) - this.offset;
                y = geom.getY() + this.offset;
                break;
            }
            case 32768: {
                x = geom.getX() + this.offset;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) - this.offset;
                break;
            }
            case 65536: {
                x = geom.getX() + (geom.getWidth() - size.getWidth()) - this.offset;
                y = geom.getY() + (geom.getHeight() - size.getHeight()) - this.offset;
            }
        }
        return new Point2(x, y);
    }
}
