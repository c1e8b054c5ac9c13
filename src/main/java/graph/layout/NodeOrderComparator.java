/*
 * Orders edges or nodes for the layered layout according to one of five modes fixed at
 * construction. Node ranks come from the MapAccessor, while computeSourceOffset and
 * computeTargetOffset turn a port into a small offset: a constant chosen by the port's side plus
 * its coordinate scaled by 1/10000. SOURCE_FIRST and TARGET_FIRST chain rank and offset
 * comparisons as tie-breaks, PORT_ORDER and CROSSING compare one offset alone, and NODE_ORDER
 * compares ranks only.
 */
package graph.layout;

import java.util.Comparator;
import geometry.Point2;
import app.graph.Edge;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.PortConstraint;

/**
 * Compares edges or nodes by the values of a {@link MapAccessor}, depending on the mode of this
 * comparator.
 */
class NodeOrderComparator implements Comparator {
    /**
     * Sorts {@link Edge Edges} by the rank of their source {@link Node2 Nodes}, then by their
     * target port offset, the rank of their targets and their source port offset.
     */
    public static final byte SOURCE_FIRST = 0;

    /**
     * Sorts {@link Edge Edges} by the rank of their target {@link Node2 Nodes}, then by their
     * source port offset, the rank of their sources and their target port offset.
     */
    public static final byte TARGET_FIRST = 1;

    /** Sorts objects by their rank. */
    public static final byte NODE_ORDER = 2;

    /** Sorts {@link Edge Edges} by their source port offset. */
    public static final byte CROSSING = 3;

    /** Sorts {@link Edge Edges} by their target port offset. */
    public static final byte PORT_ORDER = 4;

    /** This field is the {@link MapAccessor} that delivers the ranks. */
    protected MapAccessor rankings;

    /** This field holds the mode of this {@link NodeOrderComparator}. */
    protected byte mode;

    /** Creates a new comparator that uses the given ranks and mode. */
    public NodeOrderComparator(MapAccessor rankings, byte mode) {
        // The mode is not checked here; an unknown value only fails when compare runs, through
        // IllegalStateException.
        this.rankings = rankings;
        this.mode = mode;
    }

    /**
     * Every branch reduces the double difference to -1, 0 or 1 instead of casting it, so a
     * fractional gap such as 0.03 still orders the pair; a NaN difference counts as equal.
     */
    public int compare(Object o1, Object o2) {
        double diff;
        switch (mode) {
            case PORT_ORDER:
                Edge e1 = (Edge) o1;
                Edge e2 = (Edge) o2;

                // Edge modes take the graph from the first edge and cast it to GraphAdapter, so
                // both edges must belong to a GraphAdapter-backed graph for the port lookups.
                GraphAdapter graph = (GraphAdapter) e1.getGraph();

                // Example: target ports east at y=100 and west at y=100 give 0.11 and -0.11, so
                // the west-port edge sorts first.
                diff =
                    computeTargetOffset(PortConstraint.getTargetConstraint(graph, e1), graph.getTargetPoint(e1))
                        - computeTargetOffset(PortConstraint.getTargetConstraint(graph, e2), graph.getTargetPoint(e2));
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
            case CROSSING:
                e1 = (Edge) o1;
                e2 = (Edge) o2;

                graph = (GraphAdapter) e1.getGraph();

                diff =
                    computeSourceOffset(PortConstraint.getSourceConstraint(graph, e1), graph.getSourcePoint(e1))
                        - computeSourceOffset(PortConstraint.getSourceConstraint(graph, e2), graph.getSourcePoint(e2));
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
            // Keys are checked in the order source rank, target port offset, target rank, source
            // port offset; a later key is consulted only when all earlier ones tie.
            case SOURCE_FIRST:
                e1 = (Edge) o1;
                e2 = (Edge) o2;

                graph = (GraphAdapter) e1.getGraph();

                Node2 node1 = e1.source();
                Node2 node2 = e2.source();

                diff = rankings.getDouble(node1) - rankings.getDouble(node2);
                if (diff == 0) {
                    diff =
                        computeTargetOffset(PortConstraint.getTargetConstraint(graph, e1), graph.getTargetPoint(e1))
                            - computeTargetOffset(PortConstraint.getTargetConstraint(graph, e2), graph.getTargetPoint(e2));
                    if (diff == 0) {
                        diff = rankings.getDouble(e1.target()) - rankings.getDouble(e2.target());
                        if (diff == 0) {
                            diff =
                                computeSourceOffset(PortConstraint.getSourceConstraint(graph, e1), graph.getSourcePoint(e1))
                                    - computeSourceOffset(PortConstraint.getSourceConstraint(graph, e2), graph.getSourcePoint(e2));
                            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                        } else {
                            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                        }
                    } else {
                        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                    }
                } else {
                    return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                }
            // Mirror of SOURCE_FIRST with the roles swapped: target rank, source port offset,
            // source rank, target port offset.
            case TARGET_FIRST:
                e1 = (Edge) o1;
                e2 = (Edge) o2;

                graph = (GraphAdapter) e1.getGraph();

                node1 = e1.target();
                node2 = e2.target();

                diff = rankings.getDouble(node1) - rankings.getDouble(node2);
                if (diff == 0) {
                    diff =
                        computeSourceOffset(PortConstraint.getSourceConstraint(graph, e1), graph.getSourcePoint(e1))
                            - computeSourceOffset(PortConstraint.getSourceConstraint(graph, e2), graph.getSourcePoint(e2));
                    if (diff == 0) {
                        diff = rankings.getDouble(e1.source()) - rankings.getDouble(e2.source());
                        if (diff == 0) {
                            diff =
                                computeTargetOffset(PortConstraint.getTargetConstraint(graph, e1), graph.getTargetPoint(e1))
                                    - computeTargetOffset(PortConstraint.getTargetConstraint(graph, e2), graph.getTargetPoint(e2));
                            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                        } else {
                            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                        }
                    } else {
                        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                    }
                } else {
                    return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                }
            // No cast here, so any objects the MapAccessor can rank may be compared, nodes
            // included.
            case NODE_ORDER:
                diff = rankings.getDouble(o1) - rankings.getDouble(o2);
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
        }
        throw new IllegalStateException("Unknown mode " + mode);
    }

    /**
     * Maps a source port to a sort key: no constraint gives 0; east gives 0.1 - y/10000 and west
     * -0.1 + y/10000; north gives -0.3 - x/10000; any other side gives x/10000. Example: north at
     * x=500 yields -0.35, placing it before a south port at x=500, which yields 0.05.
     */
    private final double computeSourceOffset(
        PortConstraint srcPortCandidate,
        Point2 srcPoint) {
        if (srcPortCandidate == null) {
            return 0.0d;
        }
        double x = srcPoint.x;
        double y = srcPoint.y;
        if (srcPortCandidate.isEast()) {
            return 0.1d - y / 10000;
        } else if (srcPortCandidate.isWest()) {
            return -0.1d + y / 10000;
        } else if (srcPortCandidate.isNorth()) {
            return -0.3d - x / 10000;
        } else {
            return x / 10000;
        }
    }

    /**
     * Counterpart for target ports, with the y terms negated and south taking the -0.3 band: east
     * at y=200 gives 0.12, west at y=200 gives -0.12, south at x=500 gives -0.35, and any other
     * side gives x/10000.
     */
    private final double computeTargetOffset(
        PortConstraint tgtPortCandidate,
        Point2 tgtPoint) {
        if (tgtPortCandidate == null) {
            return 0.0d;
        }
        double x = tgtPoint.x;
        double y = tgtPoint.y;
        if (tgtPortCandidate.isEast()) {
            return 0.1d + y / 10000;
        } else if (tgtPortCandidate.isWest()) {
            return -0.1d - y / 10000;
        } else if (tgtPortCandidate.isSouth()) {
            return -0.3d - x / 10000;
        } else {
            return x / 10000;
        }
    }

    /**
     * Two comparators are equal only when they share the same MapAccessor instance and the same
     * mode; accessors are compared by reference, not by content.
     */
    public boolean equals(Object o) {
        if (!(o instanceof NodeOrderComparator)) {
            return false;
        }
        return this == o
            || rankings == ((NodeOrderComparator) o).rankings && mode == ((NodeOrderComparator) o).mode;
    }
}
