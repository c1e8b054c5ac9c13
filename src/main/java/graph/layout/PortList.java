package graph.layout;

import app.graph.EdgeList;
import geometry.Point2;

/**
 * One list of edge ends on a side of a node (see PortRecord). Along the side it hands out port
 * positions, measured from the side's start (the left end of the top and bottom sides, the top end
 * of the others; from the other end for a mirrored list), spacing apart from start on. Outward it keeps the distance from the side at which
 * the list's routes run: level is where its innermost route may start, base the distance the first
 * route keeps from there, and the following routes lie lineStep further out each.
 */
class PortList {

    private static final double DEFAULT_LINE_STEP = 10.0;

    final EdgeList edgeList = new EdgeList();

    /** The same list, under the name the self-loop router uses. */
    final EdgeList edges = edgeList;

    final int side;

    double spacing;

    double start;

    double level;

    /** The x of the side line for the left and right sides, its y for the top and bottom. */
    double sideX;

    double sideY;

    private final PortRecord owner;

    /** Positions of a mirrored list (the secondary lists) count from the far end of the side. */
    private final boolean mirrored;

    private double base;

    private double lineStep = DEFAULT_LINE_STEP;

    private int nextPort;

    private int nextRoute;

    PortList(PortRecord owner, int side, boolean mirrored) {
        this.owner = owner;
        this.side = side;
        this.mirrored = mirrored;
    }

    /**
     * The distance of the first route from the level, and the distance between the routes of the
     * list; a step of 0 keeps the one the list has.
     */
    void setup(double base, double step) {
        this.base = base;
        if (step > 0.0) {
            lineStep = step;
        }
    }

    /** Places the list's first port at position, moved by offset. */
    void arrange(double position, double offset) {
        setStart(position + offset);
    }

    /** The position after the list's last port, where the next list may begin. */
    double complete() {
        return edgeList.isEmpty() ? start : start + spacing * edgeList.size();
    }

    void setStart(double start) {
        this.start = start;
        nextPort = 0;
    }

    /** The position of the last port. */
    double getEnd() {
        return start + spacing * Math.max(0, edgeList.size() - 1);
    }

    double nextCoordinate() {
        return start + spacing * nextPort++;
    }

    double nextPortPosition() {
        return nextCoordinate();
    }

    void setLevel(double level) {
        this.level = level;
    }

    /** The distance of the outermost route of the list from the side. */
    double maxLevel() {
        return edgeList.isEmpty() ? level : level + base + lineStep * (edgeList.size() - 1);
    }

    double levelFor(double limit) {
        return Math.max(limit, maxLevel());
    }

    double getLength() {
        return maxLevel();
    }

    /** The distance of the next route out from the side; the list's level grows to hold it. */
    double nextOffset() {
        double offset = base + lineStep * nextRoute++;
        useOffset(offset);
        return offset;
    }

    void restartOffsets() {
        nextRoute = 0;
    }

    void useOffset(double offset) {
        level = Math.max(level, offset);
    }

    /** The point at position along the side and distance outside it. */
    Point2 createPoint(double position, double distance) {
        if (mirrored) {
            position = owner.sideLength(side) - position;
        }
        switch (side) {
            case 0:
                return new Point2(owner.x + position, owner.y - distance);
            case 1:
                return new Point2(owner.x + owner.width + distance, owner.y + position);
            case 2:
                return new Point2(owner.x + position, owner.y + owner.height + distance);
            default:
                return new Point2(owner.x - distance, owner.y + position);
        }
    }

    Point2 pointAt(double position, double distance) {
        return createPoint(position, distance);
    }

    double coordinateX(double position, double distance) {
        return createPoint(position, distance).x;
    }

    double coordinateY(double position, double distance) {
        return createPoint(position, distance).y;
    }

    /** The y (top and bottom sides) or x (left and right) of the line at distance outside the side. */
    double levelAt(double position, double distance) {
        Point2 p = createPoint(position, distance);
        return (side & 1) == 0 ? p.y : p.x;
    }

    /** The position along the side of the given point. */
    double coordinateOf(double x, double y) {
        double position = (side & 1) == 0 ? x - owner.x : y - owner.y;
        return mirrored ? owner.sideLength(side) - position : position;
    }
}
