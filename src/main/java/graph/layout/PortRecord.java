package graph.layout;

import app.graph.EdgeList;
import app.layout4.NodeLayout;

/**
 * The port record of one node for the orthogonal routers: the node's box and, for each of its four
 * sides (0 top, 1 right, 2 bottom, 3 left), three lists of edge ends in the order they lie along
 * the side: the primary list at the low coordinate end, the base list in the middle and the
 * secondary list at the high end, whose positions count from that end. The self-loop router keeps the node's loops in edges.
 */
class PortRecord {

    /** The loops at the node, for the self-loop router. */
    final EdgeList edges = new EdgeList();

    double x;
    double y;
    double width;
    double height;

    private final PortList[][] lists = new PortList[3][4];

    PortRecord(NodeLayout geometry) {
        this(geometry.getX(), geometry.getY(), geometry.getWidth(), geometry.getHeight());
    }

    PortRecord(double x, double y, double width, double height) {
        for (int list = 0; list < 3; list++) {
            for (int side = 0; side < 4; side++) {
                lists[list][side] = new PortList(this, side, list == 2);
            }
        }
        setBox(x, y, width, height);
    }

    private void setBox(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        for (int list = 0; list < 3; list++) {
            for (int side = 0; side < 4; side++) {
                PortList c = lists[list][side];
                c.sideX = side == 1 ? x + width : x;
                c.sideY = side == 2 ? y + height : y;
            }
        }
    }

    /** Takes the box of the node as it lies now. */
    void update(NodeLayout geometry) {
        setBox(geometry.getX(), geometry.getY(), geometry.getWidth(), geometry.getHeight());
    }

    void setNodeLayout(NodeLayout geometry) {
        update(geometry);
    }

    PortList primary(int side) {
        return lists[0][side];
    }

    PortList base(int side) {
        return lists[1][side];
    }

    PortList secondary(int side) {
        return lists[2][side];
    }

    /** The list at the end of the side that lies clockwise: the high end of the top and right sides. */
    PortList clockwiseChannel(int side) {
        return side < 2 ? secondary(side) : primary(side);
    }

    PortList counterClockwiseChannel(int side) {
        return side < 2 ? primary(side) : secondary(side);
    }

    PortList centerChannel(int side) {
        return base(side);
    }

    /** The next free distance from the side, taken for a route that passes along it. */
    double acquireOffset(int side) {
        return counterClockwiseChannel(side).nextOffset();
    }

    /** Width for the top and bottom sides, height for the others. */
    double sideLength(int side) {
        return (side & 1) == 0 ? width : height;
    }

    /** The room the routes of the side's three lists need outside the node. */
    double sideExtent(int side) {
        return Math.max(primary(side).maxLevel(), Math.max(base(side).maxLevel(), secondary(side).maxLevel()));
    }

    double sideSpan(int side) {
        return sideExtent(side);
    }

    /**
     * Spreads the ports of each side evenly over it, primary, base and secondary list one after the
     * other, and starts handing out ports and distances again from the first.
     */
    void prepare() {
        for (int side = 0; side < 4; side++) {
            int count = primary(side).edgeList.size() + base(side).edgeList.size() + secondary(side).edgeList.size();
            double spacing = sideLength(side) / (count + 1);
            double position = spacing;
            for (int list = 0; list < 3; list++) {
                PortList c = lists[list][side];
                c.spacing = spacing;
                position += spacing * c.edgeList.size();
                c.setStart(list == 2 ? sideLength(side) - position + spacing : position - spacing * c.edgeList.size());
                c.restartOffsets();
            }
        }
    }
}
