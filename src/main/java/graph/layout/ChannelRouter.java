/*
 * Routes self-loop edges orthogonally around the node they start and end on. The constructor
 * collects every self-loop in the graph. distributeEdges runs once per reset, through update or
 * handles: it gives each loop's source node a PortRecord, appends the loop there and to the side
 * channels its free ends use, and keeps the record's list sorted by DirectionComparator.
 * adjustNode walks a node's loops and draws offsets from the same channels; routeEdges later sets
 * the free port points and writes each loop's bend points. The side, channel and bend shape all
 * follow from the start and end side codes and their difference modulo 4.
 */
package graph.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.Node2;
import app.graph.ValueGetter;
import geometry.Point2;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.PortConstraint;
import app.layout4.PortKeys;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * This class routes edges whose source and target are the same node along node boundaries.
 */
class ChannelRouter {

    private GraphAdapter graph;
    private EdgeList edgeSet;
    /**
     * Maps Node2 to its PortRecord. Entries are created lazily by nodeState or createEntry and
     * dropped by reset, and routeEdges visits only nodes that have one.
     */
    private Map nodeStates;
    private OrthogonalRouter listener;
    private double spacing = 20.0d;
    /**
     * The comparator holds this router so it can resolve both constraints of each edge it
     * compares, because it orders edges by side codes.
     */
    private Comparator comparator = new DirectionComparator(this);
    /**
     * Unit outward step for each side code 0 to 3: code 0 moves along -y, 1 along +x, 2 along +y
     * and 3 along -x. Even codes therefore step vertically and odd codes horizontally, which the
     * point projection and bend rules in routeEdges rely on.
     */
    private final static double DIR_DX[] = new double[]{ 0, 1, 0, -1 };
    private final static double DIR_DY[] = new double[]{ -1, 0, 1, 0 };
    private double threshold;
    private double nodeSpacing;
    /**
     * False until update has run distributeEdges; reset sets it back, so the next update
     * distributes again.
     */
    private boolean distributed;

    public ChannelRouter(GraphAdapter graph, OrthogonalRouter listener) {
        this.listener = listener;
        this.graph = graph;
        edgeSet = new EdgeList();
        nodeStates = new HashMap();
        EdgeIterator eit = graph.edges();
        while (eit.valid()) {
            // Only self-loops are kept. The edge set is fixed here, and reset does not rebuild it.
            if (eit.edge().isSelfLoop())
                edgeSet.addEdge(eit.edge());
            eit.next();
        }
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public boolean hasEdges() {
        return edgeSet.size() > 0;
    }


    /**
     * Both shift methods touch only the loops collected at construction, never other edges.
     */
    public void applyStartShifts() {
        ListNode ln = edgeSet.firstCell();
        while (ln != null) {
            graph.applySourceShift((Edge) ln.value());
            ln = ln.next();
        }
    }

    public void applyEndShifts() {
        ListNode ln = edgeSet.firstCell();
        while (ln != null) {
            graph.applyTargetShift((Edge) ln.value());
            ln = ln.next();
        }
    }

    public void dispose() {
        // After dispose, every field the other methods use is null, so no other method may be
        // called on this router.
        graph = null;
        edgeSet = null;
        nodeStates = null;
        listener = null;
    }

    public PortRecord nodeState(Node2 node) {
        PortRecord ns = (PortRecord) nodeStates.get(node);
        // A missing state is created from the node's current layout and stored, so asking always
        // registers the node; hasNodeState tests without that side effect.
        if (ns == null) {
            ns = new PortRecord(graph.getNodeLayout(node));
            nodeStates.put(node, ns);
        }
        return ns;
    }

    public boolean hasNodeState(Node2 node) {
        return nodeStates.containsKey(node);
    }

    public void distributeEdges() {
        for (ListNode n = edgeSet.firstCell(); n != null; n = n.next()) {
            Edge e = (Edge) n.value();

            PortRecord nodeState = nodeState(e.source());
            // Each loop is stored in its source node's record, and that record's edge list later
            // sets the routing order.
            nodeState.edges.add(e);

            PortConstraint startConstraint = startConstraint(e);
            PortConstraint endConstraint = endConstraint(e);

            // Only free ends take part in a channel. A fixed end keeps its own point and is
            // projected onto its side in routeEdges.
            boolean sc = !startConstraint.isFixed();
            boolean ec = !endConstraint.isFixed();

            int sidei = OrthogonalRouter.sideCode(startConstraint.getSide(), 2);
            int side2 = OrthogonalRouter.sideCode(endConstraint.getSide(), 0);

            // & binds looser than + and -, so type is the end side code minus the start side code,
            // modulo 4. Type 0 means both ends share a side, 2 means opposite sides, and 1 and 3
            // mean neighbouring sides. Example: start 1 and end 3 give (3+4-1)&3 = 2; start 3 and
            // end 0 give 1.
            int type = side2 + 4 - sidei & 3;

            if (sc) {
                switch (type) {
                    case 0:
                        nodeState.centerChannel(sidei).edges.add(e);
                        break;
                    case 1:
                    case 2:
                        nodeState.clockwiseChannel(sidei).edges.add(e);
                        break;
                    case 3:
                        nodeState.counterClockwiseChannel(sidei).edges.add(e);
                        break;
                }
            }
            // The end takes the mirror channel of the start: where the start uses clockwiseChannel
            // the end uses counterClockwiseChannel, and the reverse. Type 0 puts each free end in
            // the center channel of its side.
            if (ec) {
                switch (type) {
                    case 0:
                        nodeState.centerChannel(side2).edges.add(e);
                        break;
                    case 1:
                    case 2:
                        nodeState.counterClockwiseChannel(side2).edges.add(e);
                        break;
                    case 3:
                        nodeState.clockwiseChannel(side2).edges.add(e);
                        break;
                }
            }

            // Sorting after each insertion leaves the record's list in DirectionComparator order
            // once the loop ends; the per-channel lists are not sorted here.
            nodeState.edges.sort(comparator);
        }
    }


    /**
     * Draws offsets from the same channels, in the same edge order and per-type pattern, that
     * routeEdges later uses; type 2 also takes an offset on the middle side. Constraints are read
     * again from the graph rather than from anything distributeEdges stored.
     */
    public void adjustNode(Node2 node) {
        PortRecord en = nodeState(node);
        for (ListNode n = en.edges.firstCell(); n != null; n = n.next()) {
            Edge e = (Edge) n.value();
            PortConstraint c1 = startConstraint(e);
            PortConstraint c2 = endConstraint(e);

            int sidei = OrthogonalRouter.sideCode(c1.getSide(), 2);
            int side2 = OrthogonalRouter.sideCode(c2.getSide(), 0);

            int type = side2 + 4 - sidei & 3;

            switch (type) {
                case 0:
                    en.centerChannel(sidei).nextOffset();
                    break;
                case 1:
                    en.clockwiseChannel(sidei).nextOffset();
                    en.counterClockwiseChannel(side2).nextOffset();
                    break;
                case 2:
                    en.clockwiseChannel(sidei).nextOffset();
                    // sidei + 1 & 3 wraps around, so start side 3 gives middle side 0.
                    en.acquireOffset(sidei + 1 & 3);
                    en.counterClockwiseChannel(side2).nextOffset();
                    break;
                case 3:
                    en.counterClockwiseChannel(sidei).nextOffset();
                    en.clockwiseChannel(side2).nextOffset();
                    break;
            }
        }
    }


    public void routeEdges() {
        ElementCursor cur = this.graph.nodes();
        while (cur.valid()) {
            Node2 node = cur.node();
            // hasNodeState is used instead of nodeState, so nodes without loops get no record.
            if (hasNodeState(node)) {
                PortRecord nodeState = nodeState(node);
                // nodeState may have built the record from an earlier layout, so the layout is
                // refreshed before prepare.
                nodeState.setNodeLayout(this.graph.getNodeLayout(node));
                nodeState.prepare();

                LinkedCollection points = new LinkedCollection();
                for (ListNode n = nodeState.edges.firstCell(); n != null; n = n.next()) {
                    Edge e = (Edge) n.value();

                    // One collection is reused for all loops of this node, so it is cleared first.
                    points.clear();

                    PortConstraint c1 = startConstraint(e);
                    PortConstraint c2 = endConstraint(e);

                    int sidei = OrthogonalRouter.sideCode(c1.getSide(), 2);
                    int side2 = OrthogonalRouter.sideCode(c2.getSide(), 0);

                    Point2 sp = null;
                    Point2 tp = null;

                    int type = side2 + 4 - sidei & 3;

                    // A free start takes the next port position of the channel distributeEdges
                    // chose for this type, and the edge's source point is set there.
                    if (!c1.isFixed()) {
                        PortList portList;
                        switch (type) {
                            case 0:
                                portList = nodeState.centerChannel(sidei);
                                sp = portList.pointAt(portList.nextPortPosition(), 0d);
                                break;
                            case 1:
                            case 2:
                                portList = nodeState.clockwiseChannel(sidei);
                                sp = portList.pointAt(portList.nextPortPosition(), 0d);
                                break;
                            case 3:
                                portList = nodeState.counterClockwiseChannel(sidei);
                                sp = portList.pointAt(portList.nextPortPosition(), 0d);
                                break;
                        }
                        this.graph.setSourcePointAbs(e, sp);
                    }
                    else {
                            // project the fixed port onto the node side
                            Point2 ap = this.graph.getAbsoluteSourcePoint(e);
                            // A fixed start keeps its point, moved onto the node's side. On odd
                            // codes, which step along x, x becomes the side's sideX and y is kept;
                            // on even codes y becomes sideY. The edge's own source point is not
                            // changed.
                            if ((sidei&1)==1) {
                                sp = new Point2(nodeState.centerChannel(sidei).sideX, ap.y);
                            } else {
                                sp = new Point2(ap.x, nodeState.centerChannel(sidei).sideY);
                            }
                    }

                    if (!c2.isFixed()) {
                        PortList portList;
                        switch (type) {
                            case 0:
                                portList = nodeState.centerChannel(side2);
                                tp = portList.pointAt(portList.nextPortPosition(), 0d);
                                break;
                            case 1:
                            case 2:
                                portList = nodeState.counterClockwiseChannel(side2);
                                tp = portList.pointAt(portList.nextPortPosition(), 0d);
                                break;
                            case 3:
                                portList = nodeState.clockwiseChannel(side2);
                                tp = portList.pointAt(portList.nextPortPosition(), 0d);
                                break;
                        }
                        this.graph.setTargetPointAbs(e, tp);
                    } else {
                        Point2 ap = this.graph.getAbsoluteTargetPoint(e);
                        if ((side2&1)==1) {
                            tp = new Point2(nodeState.centerChannel(side2).sideX, ap.y);
                        } else {
                            tp = new Point2(ap.x, nodeState.centerChannel(side2).sideY);
                        }
                        }

                    // a and b are the first and last bend points: sp and tp pushed outward from
                    // their sides by a channel offset. After the switch, a and b are placed around
                    // the middle bends.
                    Point2 a = null;
                    Point2 b = null;
                    Point2 c;

                    double offset;

                    switch (type) {
                        case 0:
                            PortList ch = nodeState.centerChannel(sidei);
                            // Both ends lie on one side, so a single center-channel offset, passed
                            // to useOffset, serves both legs and keeps them at equal distance.
                            double off = ch.nextOffset();
                            ch.useOffset(off);
                            a = new Point2(sp.x + DIR_DX[sidei] * off, sp.y + DIR_DY[sidei] * off);
                            b = new Point2(tp.x + DIR_DX[side2] * off, tp.y + DIR_DY[side2] * off);
                            break;
                        case 1:
                            offset = nodeState.clockwiseChannel(sidei).nextOffset();
                            a = new Point2(sp.x + DIR_DX[sidei] * offset, sp.y + DIR_DY[sidei] * offset);

                            offset = nodeState.counterClockwiseChannel(side2).nextOffset();
                            b = new Point2(tp.x + DIR_DX[side2] * offset, tp.y + DIR_DY[side2] * offset);

                            // One bend joins the legs, and on an even start side the first leg
                            // runs vertically. Example: sp (100,50) on side 0 with offset 10 gives
                            // a (100,40); tp (120,70) on side 1 with offset 10 gives b (130,70).
                            // The bend is then (130,40), and the path runs (100,40), (130,40),
                            // (130,70).
                            if ((sidei & 1) == 0) {
                                c = new Point2(b.x, a.y);
                                points.add(c);
                            } else {
                                c = new Point2(a.x, b.y);
                                points.add(c);
                            }
                            break;
                        case 2:
                            // The loop reaches the opposite side by passing the side one code past
                            // the start, with two bends on a line parallel to that middle side.
                            int middle = sidei + 1 & 3;

                            offset = nodeState.clockwiseChannel(sidei).nextOffset();
                            a = new Point2(sp.x + DIR_DX[sidei] * offset, sp.y + DIR_DY[sidei] * offset);

                            offset = nodeState.counterClockwiseChannel(side2).nextOffset();
                            b = new Point2(tp.x + DIR_DX[side2] * offset, tp.y + DIR_DY[side2] * offset);
                            PortList portList = nodeState.counterClockwiseChannel(middle);
                            double adjustedOffset = nodeState.acquireOffset(middle);
                            // On an even middle side the line is horizontal, at the y that
                            // coordinateY gives for the acquired offset, and the bends take a's
                            // and b's x. On an odd side it is vertical, at coordinateX.
                            if ((middle & 1) == 0) {
                                double y = portList.coordinateY(0d, adjustedOffset);
                                points.add(new Point2(a.x, y));
                                points.add(new Point2(b.x, y));
                            } else {
                                double x = portList.coordinateX(0d, adjustedOffset);
                                points.add(new Point2(x, a.y));
                                points.add(new Point2(x, b.y));
                            }
                            break;
                        case 3:
                            offset = nodeState.counterClockwiseChannel(sidei).nextOffset();
                            a = new Point2(sp.x + DIR_DX[sidei] * offset, sp.y + DIR_DY[sidei] * offset);

                            offset = nodeState.clockwiseChannel(side2).nextOffset();
                            b = new Point2(tp.x + DIR_DX[side2] * offset, tp.y + DIR_DY[side2] * offset);

                            // Same one-bend rule as type 1, with the channel roles of the two ends
                            // swapped.
                            if ((sidei & 1) == 0) {
                                c = new Point2(b.x, a.y);
                                points.add(c);
                            } else {
                                c = new Point2(a.x, b.y);
                                points.add(c);
                            }
                            break;
                    }

                    // The path is a, then the middle bends, then b. sp and tp are not added, since
                    // they are the edge's port points.
                    points.addFirst(a);
                    points.addLast(b);

                    EdgePath conn = graph.getConnection(e);
                    ListNode scan = points.firstCell();
                    while (scan != null) {
                        Point2 p = (Point2) scan.value();
                        conn.addPoint(p.x, p.y);
                        scan = scan.next();
                    }

                }
            }
            cur.next();
        }
    }

    /**
     * Returns the source constraint if it names a side. Otherwise a side is derived from the
     * target constraint, mapping each of its four sides to the same code endConstraint uses for
     * the matching source side. With no usable target side the fallback is create(1), while
     * endConstraint falls back to create(8), so a loop with no constraints gets different codes at
     * its two ends.
     */
    PortConstraint startConstraint(Edge edge) {
        ValueGetter valueGetter = graph.getValueGetter(PortKeys.SOURCE_CONSTRAINT_KEY);
        PortConstraint pc = null;
        if (valueGetter != null) {
            pc = (PortConstraint) valueGetter.get(edge);
        }
        if (pc != null && !pc.isAnySide()) {
            return pc;
        } else {
            // derive the side from the constraint at the other end
            valueGetter = graph.getValueGetter(PortKeys.TARGET_CONSTRAINT_KEY);
            if (valueGetter == null)
                return PortConstraint.create((byte) 1);
            PortConstraint opposite = (PortConstraint) valueGetter.get(edge);
            if (opposite == null || opposite.isAnySide())
                return PortConstraint.create((byte) 1);
            if (opposite.isAtNorth()) {
                return PortConstraint.create((byte) 8);
            } else if (opposite.isAtWest()) {
                return PortConstraint.create((byte) 1);
            } else if (opposite.isAtSouth()) {
                return PortConstraint.create((byte) 4);
            } else if (opposite.isAtEast()) {
                return PortConstraint.create((byte) 2);
            } else {
                return pc;
            }
        }
    }

    /**
     * Mirror of startConstraint with source and target swapped; only the fallback code differs.
     */
    PortConstraint endConstraint(Edge edge) {
        ValueGetter valueGetter = graph.getValueGetter(PortKeys.TARGET_CONSTRAINT_KEY);
        PortConstraint pc = null;
        if (valueGetter != null) {
            pc = (PortConstraint) valueGetter.get(edge);
        }
        if (pc != null && !pc.isAnySide()) {
            return pc;
        } else {
            // derive the side from the constraint at the other end
            valueGetter = graph.getValueGetter(PortKeys.SOURCE_CONSTRAINT_KEY);
            if (valueGetter == null) {
                return PortConstraint.create((byte) 8);
            }
            PortConstraint opposite = (PortConstraint) valueGetter.get(edge);
            if (opposite == null || opposite.isAnySide()) {
                return PortConstraint.create((byte) 8);
            }
            if (opposite.isAtNorth()) {
                return PortConstraint.create((byte) 8);
            } else if (opposite.isAtWest()) {
                return PortConstraint.create((byte) 1);
            } else if (opposite.isAtSouth()) {
                return PortConstraint.create((byte) 4);
            } else if (opposite.isAtEast()) {
                return PortConstraint.create((byte) 2);
            } else {
                return pc;
            }
        }
    }


    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    /**
     * Whether the node has loops. The loops are handed to their nodes on the first question after
     * a reset.
     */
    public boolean handles(Node2 node) {
        // Running update first makes the answer include the distributed loops even if update has
        // not been called yet.
        update();
        return hasNodeState(node);
    }

    /**
     * Unlike handles, this creates a record for any node, loop or not. routeEdges then visits that
     * node, but its empty edge list adds no points.
     */
    public PortRecord createEntry(Node2 node) {
        return nodeState(node);
    }

    public void completeNode(Node2 node) {
        adjustNode(node);
    }

    /** Hands the loops to their nodes, once after each reset. */
    public void update() {
        if (!distributed) {
            distributeEdges();
            distributed = true;
        }
    }

    public void applyRoutes() {
        routeEdges();
    }

    public void finishLayout() {
        routeEdges();
    }

    /** Forgets the node states, so that the next update hands the loops out anew. */
    public void reset() {
        // Clearing the records matters because distributeEdges appends to them; without it, a
        // second distribution would list every loop twice.
        nodeStates.clear();
        distributed = false;
    }

    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

}
