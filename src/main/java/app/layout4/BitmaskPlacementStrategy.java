/*
 * Computes candidate positions for a label along an edge route, with each of nine single bits
 * standing for one position. placeLabels walks BIT_VALUES in order, skips bits that are not set in
 * enabledPositions, and turns each remaining bit into a point through positionLabel. positionLabel
 * picks a segment (first, longest or last), a fraction along it and a facing code, then hands an
 * offset ray and a RouteSample to the RoutePlacementStrategy chosen in the constructor.
 * findBestPosition builds the same candidates for a probe label and returns the position of the
 * one NearestLabelFinder picks for the anchor's center Y, or the default position when the list is
 * empty.
 */
package app.layout4;

import geometry.BoundingRect;
import geometry.Path2;
import geometry.Point2;
import geometry.Ray;
import geometry.Size;
import geometry.Vertex;
import geometry.VertexIterator;
import app.graph.LinkedCollection;

public class BitmaskPlacementStrategy  implements PlacementStrategy, PositionCodeLabelKind {
    public static final int NORTH = 1;
    public static final int NORTH_WEST = 2;
    public static final int NORTH_EAST = 4;
    public static final int EAST = 8;
    public static final int WEST = 16;
    public static final int SOUTH = 32;
    public static final int SOUTH_WEST = 64;
    public static final int SOUTH_EAST = 128;
    public static final int CENTER = 256;
    /**
     * Bit sum NORTH_WEST | WEST (2 + 16).
     */
    public static final int WEST_PAIR = 18;
    public static final int SOUTH_EAST_ALIAS = 128;
    /**
     * Bit sum of the six positions NORTH through SOUTH (1 + 2 + 4 + 8 + 16 + 32); the no-argument
     * constructor uses this mask.
     */
    public static final int OUTSIDE_ALL = 63;
    /**
     * Bit sum SOUTH_WEST | SOUTH_EAST | CENTER (64 + 128 + 256).
     */
    public static final int LOWER_ROW = 448;
    private static final double ZERO_FRACTION = 0.0;
    private static final double FULL_FRACTION = 1.0;
    private static final double HALF_FRACTION = 0.5;
    /**
     * Kept in ascending order, so placeLabels emits candidates from bit 1 up to bit 256.
     */
    static final Integer[] BIT_VALUES = new Integer[]{new Integer(1), new Integer(2), new Integer(4), new Integer(8), new Integer(16), new Integer(32), new Integer(64), new Integer(128), new Integer(256)};
    private int enabledPositions = 63;
    private RoutePlacementStrategy placer;
    /**
     * Length the offset ray is scaled to in positionLabel, so setGap changes how far a label sits
     * from the route.
     */
    private double gap = 2.0;

    public BitmaskPlacementStrategy() {
        this(63);
    }

    public BitmaskPlacementStrategy(int mode) {
        this.enabledPositions = mode;
        // Only a mask exactly equal to 128 or 448 gets the strategy built with 0; any other mask
        // gets 1, so for example 192, which contains SOUTH_EAST but is not 128, gets 1.
        this.placer = mode == 128 || mode == 448 ? new RoutePlacementStrategy((byte) 0) : new RoutePlacementStrategy((byte) 1);
    }

    public void setGap(double gap) {
        this.gap = gap;
    }

    /**
     * Tests bits in the order 128, 64, 16, 8 and returns the first one that is set. With the
     * default mask 63, neither 128 nor 64 is set but 16 is, so the result is 16. If none of the
     * four is set, it returns 128 even though that bit is not enabled.
     */
    public Object getDefaultPosition() {
        if ((this.enabledPositions & 128) != 0) {
            return new Integer(128);
        }
        if ((this.enabledPositions & 64) != 0) {
            return new Integer(64);
        }
        if ((this.enabledPositions & 16) != 0) {
            return new Integer(16);
        }
        if ((this.enabledPositions & 8) != 0) {
            return new Integer(8);
        }
        return new Integer(128);
    }

    public Object findBestPosition(BoundingRect anchor, EdgePath path, NodeLayout source, NodeLayout target) {
        // The anchor becomes the probe's item, so every candidate is sized by the anchor box.
        DefaultLabelSpec probe = new DefaultLabelSpec();
        probe.setItem(anchor);
        LinkedCollection labels = this.placeLabels(probe, path, source, target);
        if (labels.isEmpty()) {
            return this.getDefaultPosition();
        }
        return NearestLabelFinder.findNearest(labels, anchor.getCenterY()).getPosition();
    }

    /**
     * A null argument throws NullPointerException on unboxing, and a non-Integer argument throws
     * ClassCastException.
     */
    public boolean isEnabled(Object position) {
        int pos = (Integer)position;
        return (this.enabledPositions & pos) != 0;
    }

    /**
     * Does not consult enabledPositions, so any bit value is placed. A value outside the nine bits
     * keeps the switch defaults of facing 3, segment 0 and fraction 0.
     */
    public Point2 placeLabel(Size size, EdgePath path, NodeLayout source, NodeLayout target, Object position) {
        int pos = (Integer)position;
        return this.positionLabel(size, path, source, target, pos);
    }

    public LinkedCollection placeLabels(LabelSpec label, EdgePath path, NodeLayout source, NodeLayout target) {
        LinkedCollection result = new LinkedCollection();
        BoundingRect size = label.getItem();
        for (int i = 0; i < BIT_VALUES.length; ++i) {
            int bit = BIT_VALUES[i];
            if ((this.enabledPositions & bit) == 0) continue;
            boolean isDefault = false;
            // Only SOUTH_WEST, SOUTH_EAST and CENTER candidates are flagged as default; the other
            // six are not.
            switch (bit) {
                case 128: {
                    isDefault = true;
                    break;
                }
                case 64: {
                    isDefault = true;
                    break;
                }
                case 256: {
                    isDefault = true;
                    break;
                }
            }
            // Each call rebuilds the route path and rescans its segments, so the work is done once
            // per enabled bit.
            Point2 pos = this.positionLabel(size, path, source, target, bit);
            result.add(new PlacedLabel(pos, size, BIT_VALUES[i], label, isDefault));
        }
        return result;
    }

    protected Point2 positionLabel(Size size, EdgePath points, NodeLayout source, NodeLayout target, int pos) {
        int segIndex = 0;
        int longestSegment = 0;
        double maxLength = 0.0;
        int lastSegment = -1;
        Path2 path = LayoutUtil.createPath(points, source, target, 10.0);
        // find the longest segment and the index of the last one
        VertexIterator iter = path.segmentIterator();
        // lastSegment ends at the segment count minus one, or stays -1 when there are no segments.
        // The strict > keeps the first of equal lengths: lengths 30, 50, 50 give longestSegment 1
        // and lastSegment 2.
        while (iter.ok()) {
            ++lastSegment;
            double d = iter.getOutline().length();
            if (d > maxLength) {
                maxLength = d;
                longestSegment = lastSegment;
            }
            iter.next();
        }
        int vertex = 0;
        int facing = 3;
        double fraction = 0.0;
        // Bits 1, 2 and 4 use facing 2, bits 8, 16 and 32 use facing 1, and bits 64, 128 and 256
        // use facing 0. Within each group of three, the first bit sits at fraction 0 of the first
        // segment, the second at 0.5 of the longest, and the third at 1.0 of the last.
        switch (pos) {
            case 1: {
                facing = 2;
                segIndex = 0;
                fraction = 0.0;
                break;
            }
            case 2: {
                facing = 2;
                segIndex = longestSegment;
                fraction = 0.5;
                break;
            }
            case 4: {
                facing = 2;
                segIndex = lastSegment;
                fraction = 1.0;
                break;
            }
            case 8: {
                facing = 1;
                segIndex = 0;
                fraction = 0.0;
                break;
            }
            case 16: {
                facing = 1;
                segIndex = longestSegment;
                fraction = 0.5;
                break;
            }
            case 32: {
                facing = 1;
                segIndex = lastSegment;
                fraction = 1.0;
                break;
            }
            case 64: {
                facing = 0;
                segIndex = 0;
                fraction = 0.0;
                break;
            }
            case 128: {
                facing = 0;
                segIndex = longestSegment;
                fraction = 0.5;
                break;
            }
            case 256: {
                facing = 0;
                segIndex = lastSegment;
                fraction = 1.0;
            }
        }
        Vertex v = path.segment(segIndex);
        // When no segment exists at that index, the label goes at the source's x, one label height
        // above the source's y.
        if (v == null) {
            return new Point2(source.getX(), source.getY() - size.getHeight());
        }
        Point2 a = v.getStart();
        Point2 b = v.getEnd();
        double dx = b.getXCoord() - a.getXCoord();
        double dy = b.getYCoord() - a.getYCoord();
        // degenerate segment: fall back to the direction between the end nodes
        if (dx == 0.0 && dy == 0.0) {
            // Direction from the source center plus the start offset to the target center plus the
            // end offset. Example: source at x 0 and target at x 100, both 20 wide, with zero
            // offsets, give dx = 110 - 10 = 100.
            dx = target.getX() + target.getWidth() * 0.5 + points.getEnd().xCoord - (source.getX() + source.getWidth() * 0.5 + points.getStart().xCoord);
            dy = target.getY() + target.getHeight() * 0.5 + points.getEnd().yCoord - (source.getY() + source.getHeight() * 0.5 + points.getStart().yCoord);
            if (dx == 0.0 && dy == 0.0) {
                // Keeps dx and dy from both being zero, pointing along +x, when the two ends also
                // coincide.
                dx = 1.0E-6;
            }
        }
        Ray offset = this.placer.offsetVector(dx, dy, size.getWidth(), size.getHeight(), (byte) facing);
        offset.normalize();
        offset.scale(this.gap);
        // The same fraction is passed in both fraction slots of the sample.
        RouteSample waypoint = new RouteSample(segIndex, fraction, offset, (byte) facing, fraction);
        return this.placer.placeLabel(size, points, source, target, waypoint);
    }
}
