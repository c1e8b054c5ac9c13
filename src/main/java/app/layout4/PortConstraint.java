package app.layout4;

import app.graph.Edge;
import app.graph.ValueGetter;

/**
 * Where an edge may leave its source or enter its target node: a side of the node (or any side),
 * and whether the end point is strong, that is fixed where it already is. The layouts read the
 * constraints of the edges from the graph's data providers under SOURCE_CONSTRAINT_KEY and
 * TARGET_CONSTRAINT_KEY (the other key names are the same two keys).
 */
public class PortConstraint {

    public static final byte ANY_SIDE = 0;
    public static final byte NORTH = 1;
    public static final byte SOUTH = 2;
    public static final byte EAST = 4;
    public static final byte WEST = 8;

    public static final Object SOURCE_CONSTRAINT_KEY = "app.layout4.PortConstraint.SOURCE_CONSTRAINT_KEY";
    public static final Object TARGET_CONSTRAINT_KEY = "app.layout4.PortConstraint.TARGET_CONSTRAINT_KEY";
    public static final Object SOURCE_KEY = SOURCE_CONSTRAINT_KEY;
    public static final Object TARGET_KEY = TARGET_CONSTRAINT_KEY;
    public static final Object SOURCE_PORT_KEY = SOURCE_CONSTRAINT_KEY;
    public static final Object TARGET_PORT_KEY = TARGET_CONSTRAINT_KEY;

    private final byte side;
    private final boolean strong;

    public PortConstraint(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    /** A weak constraint to the given side. */
    public PortConstraint(byte side) {
        this(side, false);
    }

    public static PortConstraint create(byte side) {
        return new PortConstraint(side);
    }

    public static PortConstraint create(byte side, boolean strong) {
        return new PortConstraint(side, strong);
    }

    /** The constraint of the edge's source end, or null when the graph holds none for it. */
    public static PortConstraint getSourceConstraint(GraphAdapter graph, Edge edge) {
        return constraintOf(graph.getDataProvider(SOURCE_CONSTRAINT_KEY), edge);
    }

    /** The constraint of the edge's target end, or null when the graph holds none for it. */
    public static PortConstraint getTargetConstraint(GraphAdapter graph, Edge edge) {
        return constraintOf(graph.getDataProvider(TARGET_CONSTRAINT_KEY), edge);
    }

    private static PortConstraint constraintOf(ValueGetter provider, Edge edge) {
        return provider == null ? null : (PortConstraint) provider.getObject(edge);
    }

    public byte getSide() {
        return side;
    }

    public boolean isStrong() {
        return strong;
    }

    /** A strong end point stays where it is. */
    public boolean isFixed() {
        return strong;
    }

    public boolean isAnySide() {
        return side == ANY_SIDE;
    }

    public boolean isAtAnySide() {
        return isAnySide();
    }

    public boolean isAtNorth() {
        return side == NORTH;
    }

    public boolean isAtSouth() {
        return side == SOUTH;
    }

    public boolean isAtEast() {
        return side == EAST;
    }

    public boolean isAtWest() {
        return side == WEST;
    }

    public boolean isNorth() {
        return isAtNorth();
    }

    public boolean isSouth() {
        return isAtSouth();
    }

    public boolean isEast() {
        return isAtEast();
    }

    public boolean isWest() {
        return isAtWest();
    }

    /** Whether the end is bound at all: to a side, or strongly to where it is. */
    public boolean hasConstraint() {
        return strong || side != ANY_SIDE;
    }

    /** A strong end on the right (east) side, as the layer sequencing sees it. */
    public boolean isStrongRight() {
        return strong && side == EAST;
    }

    /** A weak end on the right (east) side. */
    public boolean isWeakRight() {
        return !strong && side == EAST;
    }

    /** A strong end on the left (west) side. */
    public boolean isStrongLeft() {
        return strong && side == WEST;
    }

    public boolean isStrongLeftOther() {
        return isStrongLeft();
    }

    public boolean equals(Object other) {
        return other instanceof PortConstraint && ((PortConstraint) other).side == side
                && ((PortConstraint) other).strong == strong;
    }

    public int hashCode() {
        return strong ? side + 16 : side;
    }

    public String toString() {
        return "PortConstraint[side=" + side + ", strong=" + strong + "]";
    }
}
