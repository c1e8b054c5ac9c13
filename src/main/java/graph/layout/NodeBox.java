/*
 * Keeps twelve ports for a rectangular node, three per side, arranged clockwise. Side 0 runs along
 * the top edge from the top-left corner, side 1 down the right edge, side 2 leftward along the
 * bottom and side 3 up the left edge. On each side the start and middle ports sit at the first
 * corner, and the inverted end port sits at the last. The orientation-based queries fold any
 * orientation into 0..3 and read or update that side's three ports together.
 */
package graph.layout;

import app.graph.LinkedCollection;
import app.layout4.NodeLayout;

public class NodeBox {

    private double height;
    public Port[] ports;
    private double width;
    public LinkedCollection sidePaths;

    // Three ports per side; a side's ports start at index side * 3.
    private static final int RIGHT_START = 0;
    private static final int RIGHT_MIDDLE = 1;
    private static final int RIGHT_END = 2;
    private static final int DOWN_START = 3;
    private static final int DOWN_MIDDLE = 4;
    private static final int DOWN_END = 5;
    private static final int LEFT_START = 6;
    private static final int LEFT_MIDDLE = 7;
    private static final int LEFT_END = 8;
    private static final int UP_START = 9;
    private static final int UP_MIDDLE = 10;
    private static final int UP_END = 11;

    public NodeBox(NodeLayout box) {
        this(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    /**
     * w and h are stored only here, so sideLength keeps answering with them even after setBounds
     * moves the ports.
     */
    public NodeBox(double x, double y, double w, double h) {
        sidePaths = new LinkedCollection();
        ports = new Port[12];
        ports[RIGHT_START] = new Port(x, y, 0, false);
        ports[RIGHT_MIDDLE] = new Port(x, y, 0, false);
        ports[RIGHT_END] = new Port(x + w, y, 0, true);
        ports[DOWN_START] = new Port(x + w, y, 1, false);
        ports[DOWN_MIDDLE] = new Port(x + w, y, 1, false);
        ports[DOWN_END] = new Port(x + w, y + h, 1, true);
        ports[LEFT_START] = new Port(x + w, y + h, 2, false);
        ports[LEFT_MIDDLE] = new Port(x + w, y + h, 2, false);
        ports[LEFT_END] = new Port(x, y + h, 2, true);
        ports[UP_START] = new Port(x, y + h, 3, false);
        ports[UP_MIDDLE] = new Port(x, y + h, 3, false);
        ports[UP_END] = new Port(x, y, 3, true);
        width = w;
        height = h;
    }

    /**
     * Returns each port to its stored initial and base positions, discarding progress made through
     * nextStart and nextEnd.
     */
    public void refreshPorts() {
        for (int i = 11; i >= 0; i--)
            ports[i].reset();
    }

    /**
     * Moves only the port origins onto the new rectangle, each to the same corner; spacing, items
     * and ends stay as they were.
     */
    public void setBounds(NodeLayout box) {
        double x = box.getX();
        double y = box.getY();
        double right = x + box.getWidth();
        double bottom = y + box.getHeight();
        ports[RIGHT_START].originX = x;
        ports[RIGHT_START].originY = y;
        ports[RIGHT_MIDDLE].originX = x;
        ports[RIGHT_MIDDLE].originY = y;
        ports[RIGHT_END].originX = right;
        ports[RIGHT_END].originY = y;
        ports[DOWN_START].originX = right;
        ports[DOWN_START].originY = y;
        ports[DOWN_MIDDLE].originX = right;
        ports[DOWN_MIDDLE].originY = y;
        ports[DOWN_END].originX = right;
        ports[DOWN_END].originY = bottom;
        ports[LEFT_START].originX = right;
        ports[LEFT_START].originY = bottom;
        ports[LEFT_MIDDLE].originX = right;
        ports[LEFT_MIDDLE].originY = bottom;
        ports[LEFT_END].originX = x;
        ports[LEFT_END].originY = bottom;
        ports[UP_START].originX = x;
        ports[UP_START].originY = bottom;
        ports[UP_MIDDLE].originX = x;
        ports[UP_MIDDLE].originY = bottom;
        ports[UP_END].originX = x;
        ports[UP_END].originY = y;
    }

    public Port firstPort(int orientation) {
        // Addition binds tighter than &, so this is (4 + orientation) & 3, which is orientation
        // modulo 4; -1 selects side 3, ports 9 to 11.
        int o = 4 + orientation & 3;
        return ports[o * 3];
    }

    public Port lastPort(int orientation) {
        int o = 4 + orientation & 3;
        return ports[2 + o * 3];
    }

    public Port middlePort(int orientation) {
        int o = 4 + orientation & 3;
        return ports[1 + o * 3];
    }

    public double sideLength(int orientation) {
        // The extra & 1 separates odd sides, which run vertically and use height, from even sides,
        // which use width.
        int o = 4 + orientation & 3 & 1;
        if (o == 1)
            return height;
        else
            return width;
    }

    public double maxPortPosition(int orientation) {
        int o = 4 + orientation & 3;
        o *= 3;
        return Math.max(ports[o++].end, Math.max(ports[o++].end, ports[o++].end));
    }

    /**
     * This and maxPortLength both give the largest extent the side's ports would reach for their
     * current edge counts, since the two Port methods compute the same formula.
     */
    public double maxPortOffset(int orientation) {
        int o = 4 + orientation & 3;
        o *= 3;
        return Math.max(ports[o++].maxExtent(), Math.max(ports[o++].maxExtent(), ports[o++].maxExtent()));
    }

    public double maxPortLength(int orientation) {
        int o = 4 + orientation & 3;
        o *= 3;
        return Math.max(ports[o++].totalExtent(), Math.max(ports[o++].totalExtent(), ports[o++].totalExtent()));
    }

    /**
     * Aligns the side's three ports on one end, one step past the furthest. Ends 20, 40, 30 with
     * increments 20, 20, 10 give 40 + 20 = 60, which every port receives and which is returned.
     */
    public double layoutSide(int orientation) {
        int o = 4 + orientation & 3;
        o *= 3;
        double inc = Math.max(ports[o].increment, Math.max(ports[o + 1].increment, ports[o + 2].increment));
        double end = Math.max(ports[o].end + inc, Math.max(ports[o + 1].end + inc, ports[o + 2].end + inc));
        ports[o++].setEnd(end);
        ports[o++].setEnd(end);
        ports[o++].setEnd(end);
        return end;
    }

    /**
     * Sums the edges assigned to all three ports of the side.
     */
    public int sideEdgeCount(int orientation) {
        int o = 4 + orientation & 3;
        o *= 3;
        return ports[o++].items.size() + ports[o++].items.size() + ports[o++].items.size();
    }
}
