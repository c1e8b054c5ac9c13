/*
 * Places BPMN pools, lanes and events in a layout graph through public phase methods that share
 * state. prepareLayout must run before arrangePools, markPoolNodes and restoreEvents, because it
 * creates the pooledNodes and laneNodes markers and the connectorWaypoints map that they read.
 * prepareLayout also clears the pool and task flags and replaces the outgoing edges of grouped
 * events inside non-pool containers with edges from that container's node. arrangePools places
 * pools relative to their contents and lines up their lanes. restoreEvents moves the rerouted
 * events to the ends of their artificial edges. layoutGraph, separately, snaps nearly aligned
 * connected leaf nodes onto a shared row or column.
 */
package bpmn.layout;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.Algorithm;
import app.layout4.EdgePath;
import app.layout4.LabelSpec;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.DefaultGraphAdapter;
import app.shapes.LaneShape;
import app.util.GraphMarker;
import geometry.Point2;
import app.graphkeys.LayoutKeys;
import app2.groups.NodeGroups;
import diagram.layout.LayoutChooser;
import diagram.layout.LayoutGeometry;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import graph.analysis.Layouts;

/**
 * Each method branches on the kind string of the Container2 behind a node, which it reads through
 * the NODE_TYPE_KEY value getter.
 */
public class PoolLaneLayout extends Algorithm {
    /**
     * Largest gap between two centres, in graph coordinates, at which alignFromNode still snaps a
     * neighbour; the x axis is tested before the y axis.
     */
    private final static int ALIGN_TOLERANCE = 50;
    /**
     * Marks nodes that have a BPSubProcess ancestor; prepareLayout fills it and arrangePools
     * empties it at its end.
     */
    private GraphMarker laneNodes;
    /**
     * Stays null until prepareLayout runs, so the other phase methods fail if they are called
     * first.
     */
    private GraphMarker pooledNodes = null;

    /**
     * Maps each artificial edge made in prepareLayout to the event nodes it replaced: the source
     * event alone, or the source and target events when the target was an event too.
     */
    private Map connectorWaypoints;
    /**
     * Keeps the recursive walk from handling a node twice within one layoutGraph call; it is null
     * outside that call.
     */
    private HashSet visited = null;

    @Override
    public void layoutGraph(GraphAdapter graph) {
        visited = new HashSet();
        ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
        ElementList nodes = Layouts.nodeList(graph);
        nodes.prepare();
        // Every node is a possible start, so components that were not reached earlier still get
        // aligned; starts inside an already walked component return at once.
        for (ElementCursor nc = nodes.newCursor(); nc.hasCurrent(); nc.advance())
            alignFromNode(graph, vg, nc.getElement());
        visited.clear();
        visited = null;
        return;
    }

    // snaps connected leaf nodes onto the same row or column when they are close enough
    private void alignFromNode(GraphAdapter graph, ValueGetter vg, Node2 node) {
        if (visited.contains(node))
            return;
        visited.add(node);
        Container2 elem = (Container2) vg.getObject(node);
        // Containers with children are never moved or used as anchors, and their edges are not
        // followed.
        if (hasChildren(elem))
            return;
        // The centre is read once, so later neighbours are compared with the entry position even
        // if a recursive call has moved this node in the meantime.
        double y = graph.getNodeCenterY(node);
        double x = graph.getNodeCenterX(node);
        EdgeIterator ei = node.edges();
        while (ei.hasNext()) {
            Edge e = ei.edge();
            Node2 other = e.other(node);
            elem = (Container2) vg.getObject(other);
            if (!hasChildren(elem)) {
                double oy = graph.getNodeCenterY(other);
                double ox = graph.getNodeCenterX(other);
                // Example: this node at (100, 200) and a neighbour at (130, 400) differ by 30 in
                // x, so the neighbour moves to (100, 400); a neighbour at (300, 220) fails the x
                // test and passes the y test, so it moves to (300, 200).
                if (Math.abs(x - ox) <= ALIGN_TOLERANCE) {
                    graph.setNodeCenter(other, new Point2(x, oy));
                } else if (Math.abs(y - oy) <= ALIGN_TOLERANCE) {
                    graph.setNodeCenter(other, new Point2(ox, y));
                }
                // The walk goes on from the neighbour whether or not it moved, so alignment
                // spreads along chains of leaf nodes, and recursion depth grows with chain length.
                alignFromNode(graph, vg, other);
            }
            ei.next();
        }
    }

    /**
     * An element counts as a container only when children() returns a non-empty array.
     */
    private boolean hasChildren(Container2 elem) {
        Container2[] children = elem.children();
        return (children.length > 0);
    }

    @Override
    public boolean acceptsGraph(GraphAdapter layout) {
        // No precondition is checked; the kind tests inside the methods do all the filtering.
        return true;
    }

    /**
     * Sets the pool flag to false for every pool-kind node outside subprocesses and the task flag
     * to false for every task or subprocess, marks the nodes to pool, and rewrites the edges of
     * grouped events.
     */
    public void prepareLayout(DefaultGraphAdapter graph) {
        pooledNodes = new GraphMarker(graph);
        laneNodes = new GraphMarker(graph);
        ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
        MapAccessor poolGroups = (MapAccessor) graph.getValueGetter(NodeGroups.POOL_FLAG_KEY);
        MapAccessor eventGroups = (MapAccessor) graph.getValueGetter(NodeGroups.EVENT_GROUP_KEY);
        for (ElementCursor nc = graph.nodes(); nc.hasCurrent(); nc.advance()) {
            Node2 node = nc.getElement();
            Container2 elem = (Container2) vg.getObject(node);
            Figure parent = elem.parent();
            // The walk starts at the parent, so a BPSubProcess node is itself marked only when it
            // sits inside another BPSubProcess; it stops at the first ancestor that is not a
            // Container2.
            boolean insubprocess = false;
            while (parent != null) {
                if (parent.getKind().equals("BPSubProcess")) {
                    insubprocess = true;
                    break;
                }
                if (!(parent instanceof Container2))
                    break;
                parent = ((Container2) parent).parent();
            }
            // Subprocess contents go to laneNodes and skip the pool checks below, even when they
            // are pools themselves.
            if (insubprocess) {
                laneNodes.mark(node);
            } else if (elem.getKind().equals("HorizontalBPPool")
                    || elem.getKind().equals("VerticalBPPool")
                    || elem.getKind().equals("BPPool")
                    || elem.getKind().equals("BPPoolLane")) {
                poolGroups.setBoolean(node, false);
                Container2[] children = elem.children();
                // Example: a pool with two lanes, or with one task, is marked; a pool with no
                // children is not.
                if (children != null && children.length > 0) {
                    // a pool whose only child is an empty lane is not marked
                    if (children.length == 1 && children[0].getKind().equals("BPLane")) {
                        Container2[] contained = children[0].children();
                        if (contained != null && contained.length > 0)
                            pooledNodes.mark(node);
                    } else {
                        pooledNodes.mark(node);
                    }
                }
            } else if (elem.getKind().equals("BPLane")) {
            }
        }
        connectorWaypoints = new HashMap();
        EdgeMap ports = (EdgeMap) graph.getValueGetter(LayoutChooser.EDGE_TYPE_KEY);
        MapAccessor taskGroups = (MapAccessor) graph.getValueGetter(LayoutKeys.TASK_FLAG_KEY);
        // outgoing edges of events inside non-pool containers are rerouted to start
        // at the container's node; the original endpoints are kept for restoreEvents
        for (ElementCursor nc = graph.nodes(); nc.hasCurrent(); nc.advance()) {
            Node2 node = nc.getElement();
            Container2 elem = (Container2) vg.getObject(node);
            if ((elem.getKind().equals("BPIntermediateEvent") ||
                    elem.getKind().equals("BPStartEvent")) &&
                    eventGroups.getObject(node) != null) {
                // Events that sit directly in a pool or a lane keep their edges and are not
                // marked.
                String typ = elem.parent().getKind();
                if (typ.equals("HorizontalBPPool")
                        || typ.equals("VerticalBPPool")
                        || typ.equals("BPPool")
                        || typ.equals("BPPoolLane")
                        || typ.equals("BPLane"))
                    continue;
                // poolNode is the node of the event's enclosing container. Without one, the edges
                // stay as they are, but the event is still marked.
                Node2 poolNode = LayoutGeometry.findNodeFor(graph, (Container2) elem.parent());
                if (poolNode != null) {
                    for (EdgeIterator ei = node.outgoing(); ei.current() != null; ) {
                        Edge e = ei.current();
                        Node2 other = e.other(node);
                        Node2 arrangedTarget;
                        Node2[] waypoints;
                        e.other(node);
                        Container2 oelem = (Container2) vg.getObject(other);
                        // Example: an edge to an event in another container becomes an edge
                        // between the two containers' nodes, with waypoints {node, other}; an edge
                        // to a task becomes an edge from the container to the task, with waypoints
                        // {node}.
                        if (oelem.getKind().equals("BPIntermediateEvent")
                                || oelem.getKind().equals("BPStartEvent")) {
                            arrangedTarget = LayoutGeometry.findNodeFor(graph, (Container2) oelem.parent());
                            waypoints = new Node2[]{node, other};
                        } else {
                            arrangedTarget = other;
                            waypoints = new Node2[]{node};
                        }
                        // The port entry and labels are read from the original edge before it is
                        // removed, and copied onto the artificial edge.
                        Port port = (Port) ports.get(e);
                        LabelSpec[] labels = graph.getEdgeLabels(e);
                        Edge artificial = graph.createEdge(poolNode, arrangedTarget);
                        ports.put(artificial, port);
                        graph.setEdgeLabels(artificial, labels);
                        connectorWaypoints.put(artificial, waypoints);
                        graph.removeEdge(e);
                        ei.next();
                    }
                }
                pooledNodes.mark(node);
            } else if (elem.getKind().equals("BPTask") || elem.getKind().equals("BPSubProcess")) {
                taskGroups.setBoolean(node, false);
            }
        }
    }

    /**
     * Clears pooledNodes without a null check, so prepareLayout must run first. The first pass
     * places each pool or lane relative to its contents; the second pass fits each pool around its
     * lane nodes and lines the lanes up.
     */
    public void arrangePools(DefaultGraphAdapter graph) {
        pooledNodes.clear();

        ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
        for (ElementCursor nc = graph.nodes(); nc.hasCurrent(); nc.advance()) {
            Node2 node = nc.getElement();
            Container2 elem = (Container2) vg.getObject(node);
            if (elem.getKind().equals("HorizontalBPPool")
                    || elem.getKind().equals("VerticalBPPool")
                    || elem.getKind().equals("BPPool")
                    || elem.getKind().equals("BPPoolLane")
                    || elem.getKind().equals("BPLane")) {
                // parentIsLane is true when this element itself is a BPPoolLane or a BPLane.
                boolean parentIsLane = false;
                if (elem.getKind().equals("BPPoolLane") || elem.getKind().equals("BPLane"))
                    parentIsLane = true;
                Container2[] children = elem.children();
                // offset holds only the child count, which keeps empty containers out of the
                // placement branch.
                int offset = (children == null) ? 0 : children.length;
                // allLanes also returns true for an empty array, so a childless container takes
                // this branch and is left untouched.
                if (children != null && allLanes(children)) {
                    // lanes without contents are moved to the pool's origin on the cross axis
                    if (children.length > 0 && hasNoNestedChildren(children)) {
                        Point2 pos = graph.getNodePosition(node);
                        if (isVertical(elem))
                            graph.setNodePosition(node, pos.x, 0.0);
                        else
                            graph.setNodePosition(node, 0.0, pos.y);
                    }
                } else if (offset > 0) {
                    // place pool at fixed distance from its child elements
                    Rectangle bounds = LayoutGeometry.boundsOf(graph, children);
                    boolean hasVPadding = false;
                    Node2 effectiveNode = node;
                    // for nested pools, we have to adjust to parent positions, as well
                    if (elem.parent() != null) {
                        Node2 parent = LayoutGeometry.findNodeFor(graph, (Container2) elem.parent());
                        if (parent != null) {
                            effectiveNode = parent;
                            if (isVertical(elem)) {
                                bounds.y += 10;
                                hasVPadding = true;
                            } else {
                                bounds.x += 10;
                            }
                        }
                    } else if (isVertical(elem)) {
                        hasVPadding = true;
                    }
                    // Pools are always placed here; lane elements are placed only when they are
                    // the only child of their parent.
                    if (!parentIsLane || (elem.parent() != null &&
                            elem.parent().children().length == 1)) {
                        // Example, horizontal with no parent node: children bounds with x=130 and
                        // y=80 put the node at (-10, 60) and shift its group left by 100, so a
                        // child at x=130 ends up at x=30.
                        if (!hasVPadding) {
                            graph.setNodePosition(effectiveNode, -10, bounds.y - 20);
                            shiftChildren(graph, effectiveNode, -(bounds.x - 30), 0);
                        } else {
                            // The vertical case mirrors the horizontal one: the node's y is fixed
                            // at -10, and the group moves up by bounds.y - 20.
                            graph.setNodePosition(effectiveNode, bounds.x - 20, -10);
                            shiftChildren(graph, effectiveNode, 0, -(bounds.y - 20));
                        }
                    }
                }
            }
        }

        // fit each pool around its lanes and line the lanes up inside it
        for (ElementCursor nc = graph.nodes(); nc.hasCurrent(); nc.advance()) {
            Node2 node = nc.getElement();
            Container2 elem = (Container2) vg.getObject(node);
            if (elem.getKind().equals("HorizontalBPPool")
                    || elem.getKind().equals("VerticalBPPool")
                    || elem.getKind().equals("BPPool")
                    || elem.getKind().equals("BPPoolLane")) {
                LaneShape laneShape = null;
                DiagramElement shape = elem.getDiagramElement();
                if (shape instanceof LaneShape
                        && ((LaneShape) shape).getOrientation() == 1)
                    laneShape = (LaneShape) shape;
                // Orientation here comes only from the pool's own LaneShape, unlike isVertical,
                // which also checks ancestors.
                boolean isVertical = (laneShape != null);
                NodeLayout geom = graph.getNodeGeometry(node);
                Container2[] children = elem.children();
                Rectangle bounds = null;
                List lanes = new ArrayList();
                // Lane geometry is truncated to int. bounds becomes the union of all lane
                // rectangles, and lanes keeps the lane nodes in child order.
                for (int i = 0; i < children.length; i++) {
                    if (children[i].getKind().equals("BPPoolLane") ||
                            children[i].getKind().equals("BPLane")) {
                        Node2 lnode = LayoutGeometry.findNodeFor(graph, children[i]);
                        geom = graph.getNodeGeometry(lnode);
                        Rectangle lane = new Rectangle((int) geom.x(), (int) geom.y(), (int) geom.width(), (int) geom.height());
                        if (bounds == null)
                            bounds = lane;
                        else
                            bounds = bounds.union(lane);
                        lanes.add(lnode);
                    }
                }
                // lanes with a negative x are moved back into the positive region
                if (bounds != null && bounds.getX() < 0) {
                    // The shift makes the leftmost lane start at x=0. For example, bounds.x=-25
                    // moves each lane right by 25. bounds is moved as well, so the pool is
                    // placed at x=0.
                    double shift = -1 * bounds.getX();
                    for (int i = 0; i < children.length; i++) {
                        if (children[i].getKind().equals("BPPoolLane") ||
                                children[i].getKind().equals("BPLane")) {
                            Node2 lnode = LayoutGeometry.findNodeFor(graph, children[i]);
                            geom = graph.getNodeGeometry(lnode);
                            geom.setLocation(geom.x() + shift, geom.y());
                            graph.setGeometry(lnode, geom);
                        }
                    }
                    bounds.x = 0;
                }
                // With no lane children, bounds stays null, the pool is neither moved nor resized,
                // and the lane loop below is empty, so bounds is never read while null.
                if (bounds != null) {
                    graph.setNodePosition(node, bounds.x, bounds.y);
                    // When doSize is set, the pool keeps its current size. That happens for mode 1
                    // always, and for mode 0 only in a BusinessProcessDiagramUI whose direction is
                    // 1; any other case gets the lane union as its size.
                    boolean doSize = false;
                    DiagramElement de = elem.getDiagramElement();
                    if (de instanceof LaneShape) {
                        switch (((LaneShape) de).getMode()) {
                            case 0:
                                Diagram2 di = de.getDiagram();
                                if (di instanceof BusinessProcessDiagramUI &&
                                        ((BusinessProcessDiagramUI) di).getDirection() == 1) {
                                    doSize = true;
                                }
                                break;
                            case 1:
                                doSize = true;
                                break;
                        }
                    }
                    if (!doSize)
                        graph.setNodeSize(node, bounds.width, bounds.height);
                }
                // compute position of lanes within pool, sort by proper coordinate axis,
                // then arrange
                Node2[] larray = (Node2[]) lanes.toArray(new Node2[lanes.size()]);
                // Vertical pools order their lanes by x and the others by y, so larray[i + 1] is
                // the next lane along the stacking axis.
                Arrays.sort(larray, new PositionComparator(this, isVertical, graph));

                // Group membership is looked up per lane; a lane whose group holds exactly one
                // lane-kind node passes its position and size on to that node.
                NodeGroups collapsed = new NodeGroups(graph);

                for (int i = 0; i < larray.length; i++) {
                    Node2 ln = larray[i];
                    if (isVertical) {
                        // Vertical lanes are aligned to the top of the union, and their widths are
                        // left unchanged.
                        graph.setNodePosition(ln, graph.getNodeX(ln), bounds.y);
                        ElementList collapsedChildren = collapsed.groupOf(ln);
                        if (collapsedChildren != null && collapsedChildren.size() == 1) {
                            Node2 child = (Node2) collapsedChildren.firstValue();
                            Container2 cel = (Container2) vg.getObject(child);
                            if (cel.getKind().equals("BPPoolLane") ||
                                    cel.getKind().equals("BPLane")) {
                                // a single grouped lane takes over the lane's bounds
                                graph.setNodePosition(child, graph.getNodeX(ln), graph.getNodeY(ln));
                                graph.setNodeSize(child, graph.getNodeWidth(ln), graph.getNodeHeight(ln));
                            }
                        }
                    } else {
                        // Example: lanes at y=0, 120 and 260 get heights 120 and 140, and the last
                        // lane keeps its own height; two lanes that share a y value give the first
                        // a height of 0.
                        graph.setNodePosition(ln, bounds.x, graph.getNodeY(ln));
                        if (i + 1 < larray.length)
                            graph.setNodeSize(ln, graph.getNodeWidth(ln),
                                    graph.getNodeY(larray[i + 1]) - graph.getNodeY(ln));
                    }
                }
            }
        }

        laneNodes.clear();
    }

    /**
     * Walks from the element itself up through its Container2 ancestors; the first one drawn by a
     * LaneShape decides the result, and false means no such ancestor was found.
     */
    private boolean isVertical(Container2 elem) {
        Figure parent = elem;
        while (parent != null) {
            if (parent.getDiagramElement() instanceof LaneShape) {
                LaneShape laneShape = (LaneShape) parent.getDiagramElement();
                return laneShape.getOrientation() == 1;
            }
            if (!(parent instanceof Container2))
                break;
            parent = ((Container2) parent).parent();
        }
        return false;
    }

    /**
     * Returns true for an empty array.
     */
    private boolean hasNoNestedChildren(Container2[] children) {
        for (int i = 0; i < children.length; i++)
            if (children[i].children().length > 0)
                return false;
        return true;
    }

    private boolean allLanes(Container2[] children) {
        for (int i = 0; i < children.length; i++) {
            if (!children[i].getKind().equals("BPPoolLane") &&
                    !children[i].getKind().equals("BPLane"))
                return false;
        }
        return true;
    }

    /**
     * Moves every node in the parent's NodeGroups group by (xs, ys); a parent without a group is
     * left as it is.
     */
    private void shiftChildren(DefaultGraphAdapter graph, Node2 parent, int xs, int ys) {
        NodeGroups groups = new NodeGroups(graph);
        ElementList children = groups.groupOf(parent);
        if (children != null) {
            for (Node2 child : (Iterable<Node2>) children) {
                NodeLayout geom = graph.getNodeGeometry(child);
                geom.setLocation(geom.x() + xs, geom.y() + ys);
                graph.setGeometry(child, geom);
            }
        }
    }

    /**
     * Marks every pool and lane node in pooledNodes, which arrangePools and restoreEvents clear
     * when they start; the marker must already exist from prepareLayout.
     */
    public void markPoolNodes(DefaultGraphAdapter graph) {
        ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
        for (ElementCursor nc = graph.nodes(); nc.current() != null; nc.advance()) {
            Node2 next = (Node2) nc.current();
            Container2 elem = (Container2) vg.getObject(next);
            if (elem.getKind().equals("BPLane")
                    || elem.getKind().equals("VerticalBPPool")
                    || elem.getKind().equals("HorizontalBPPool")
                    || elem.getKind().equals("BPPool")
                    || elem.getKind().equals("BPPoolLane")) {
                pooledNodes.mark(next);
            }
        }
    }

    /**
     * Needs connectorWaypoints from prepareLayout. Rerouted events go to the end points of their
     * artificial edges; the other events inside non-pool containers keep the offset to their
     * parent that they have in the model.
     */
    public void restoreEvents(DefaultGraphAdapter graph) {
        pooledNodes.clear();
        ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
        Set pooledEvents = new HashSet();
        // events inside containers other than pools and lanes
        for (ElementCursor nc = graph.nodes(); nc.hasCurrent(); nc.advance()) {
            Node2 node = nc.getElement();
            Container2 elem = (Container2) vg.getObject(node);
            // Unlike prepareLayout, no event-group value is required here, so events that were
            // never rerouted are collected too.
            if ((elem.getKind().equals("BPIntermediateEvent") ||
                    elem.getKind().equals("BPStartEvent")) &&
                    elem.parent() != null) {
                String typ = elem.parent().getKind();
                if (typ.equals("HorizontalBPPool")
                        || typ.equals("VerticalBPPool")
                        || typ.equals("BPPool")
                        || typ.equals("BPPoolLane")
                        || typ.equals("BPLane"))
                    continue;
                pooledEvents.add(node);
            }
        }
        for (Edge e : (Set<Edge>) connectorWaypoints.keySet()) {
            Node2[] wp = (Node2[]) connectorWaypoints.get(e);
            for (int i = 0; i < wp.length; i++) {
                Node2 n = wp[i];
                // pool is the node of the waypoint's enclosing container, which prepareLayout made
                // the source or the target of e.
                Node2 pool = LayoutGeometry.findNodeFor(graph,
                        (Container2) ((Container2) vg.getObject(n)).parent());
                EdgePath conn = graph.edgeGeometry(e);
                Point2 p;
                // Example: with waypoints {node, other}, node's container is the source, so node
                // goes to the source point, and other's container is the target, so other goes to
                // the target point; each point is treated as an offset from the container's
                // centre.
                if (e.source() == pool)
                    p = conn.getSourcePoint();
                else
                    p = conn.getTargetPoint();
                graph.setNodeLocation(n, p.x + graph.getNodeCenterX(pool), p.y + graph.getNodeCenterY(pool));
                // Removing the node here keeps the offset pass below from moving it a second time.
                pooledEvents.remove(n);
            }
        }
        // events without rerouted edges keep their offset to the parent container
        for (Node2 n : (Set<Node2>) pooledEvents) {
            Container2 elem = (Container2) vg.getObject(n);
            Container2 parent = (Container2) elem.parent();
            // Offsets come from model positions, not from the layout: an event at (140, 60) in a
            // container at (100, 50) has an offset of (40, 10), so with the container's node at
            // (300, 200) the event goes to (340, 210).
            int xdiff = elem.getPosition().x - parent.getPosition().x;
            int ydiff = elem.getPosition().y - parent.getPosition().y;
            Node2 pnode = LayoutGeometry.findNodeFor(graph, parent);
            NodeLayout geom = graph.getNodeGeometry(pnode);
            graph.setNodePosition(n, geom.x() + xdiff, geom.y() + ydiff);
        }
    }
}
