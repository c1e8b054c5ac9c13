/*
 * Routes the edges of a layered graph orthogonally in several passes that a layout driver calls in
 * turn. The constructor swaps the graph's source and target port providers for editable edge-map
 * copies and builds a same-layer router, a channel router and, when edge groups exist, a group
 * handler; setupRouting, resetPorts, finishEdges, applyGroups and normalizeGroups then adjust
 * ports and layers. routeEdgesWithBends spreads each node's edge ends over its four sides, moves
 * side-port edges onto port dummy nodes and records per-layer data, and releaseRouting sets the
 * gaps between layers, assigns channel tracks, collects bends per edge and writes them into the
 * edge paths. The two must run in that order, because computeLayout reads the maps and records
 * that the first builds, and dispose2 ends the lifecycle by restoring the original port providers
 * and freeing the remaining maps.
 */
package graph.layout;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.LayoutUtil;
import app.layout4.PortConstraint;
import app.layout4.PortKeys;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A route to create orthogonally routed edges.
 */
class OrthogonalRouter {
    /**
     * Shared record with all extents zero; a node that the channel or the same-layer router does
     * not handle uses it for that router's lists, which are still counted and set up in the
     * per-side loop of routeEdgeBundles.
     */
    private static PortRecord zeroBox = new PortRecord(0.0, 0.0, 0.0, 0.0);
    private GraphAdapter graph;
    /**
     * Maps each node to its layer index; assignGroups uses the int as an array index, so values
     * must lie between 0 and the layer count minus one, and port dummies are given the same value
     * as their owner.
     */
    private MapAccessor nodeGroups;
    /**
     * Maps a bus dummy node to the edge it was made for; a null value marks a real node, which is
     * how routeEdgeBundles and propagatePorts tell the two apart.
     */
    private MapAccessor bus;
    /**
     * True for reversed edges; assignGroups stores the source and target group ids of these edges
     * crosswise.
     */
    private EdgeMap orthogonalDirections;
    private MapAccessor routingBus;
    private ValueGetter sourceGroupNum;
    private EdgeMap targetGroupNum;
    private ValueGetter targetGroupOrder;
    /**
     * When true, the joined-layer routing in computeLayout puts those edges of one grouped node
     * that lead to or from ungrouped nodes under one fresh shared key, instead of adding them as
     * single segments.
     */
    private boolean useDummyObjects = true;
    /**
     * Set once in the constructor from whether the graph has a source or a target port provider;
     * it decides whether ports are copied, kept on reset and propagated to edge segments.
     */
    private boolean hasPortConstraints;
    private boolean hasEdgeGroups;
    /**
     * One LayerRecord per layer in routing order, filled by routeEdgeBundles; computeLayout walks
     * it and removes the records of layers it joins into a channel.
     */
    private LinkedCollection groupRecords;
    /**
     * Chooses track-based channel routing between plain layers in computeLayout and turns off the
     * extra end bends of its second pass.
     */
    private boolean compact = false;
    private double spacing = 20.0;
    /**
     * Fraction of one edge spacing kept between a node corner and the outermost port on that side;
     * computeSpacing divides the side length by the gaps between edges plus twice this factor.
     */
    private double spacingFactor = 0.5;
    private SameLayerEdgeRouter horizontalRouter;
    private ChannelRouter rearRouter;
    private EdgeGroupHandler groupHandler;
    /**
     * Per-node side extents written by setEdgeCoords; this one and side1Extent are published under
     * the NodePlacer keys between createCoordMaps and releaseCoordMaps, while topExtent and
     * bottomExtent are only read by computeLayout.
     */
    private MapAccessor side3Extent;
    private MapAccessor side1Extent;
    private MapAccessor topExtent;
    private MapAccessor bottomExtent;
    /**
     * Maps each port dummy made in routeEdgeBundles to the node whose edge it carries; a non-null
     * value makes both layout passes skip the node.
     */
    private MapAccessor dummyOwner;
    /**
     * Port providers the graph had before createPortMaps installed the copies; restorePortMaps
     * puts them back and finishEdges reads them for reversed edges.
     */
    private ValueGetter originalSourcePorts;
    private ValueGetter originalTargetPorts;
    /**
     * Editable copy of the source port constraints, installed as the graph's SOURCE_PORT provider
     * and read by getLeftSide; it stays null when the graph had neither port constraints nor edge
     * groups.
     */
    private EdgeMap labelMap;
    /**
     * Editable copy of the target port constraints, installed as the TARGET_PORT provider and read
     * by getRightSide; null under the same condition as labelMap.
     */
    private EdgeMap rightPortMap;
    /**
     * Edge to list of bend points, created at the start of computeLayout, filled through bendsFor
     * and appended to the edge paths at its end; it is null outside that method.
     */
    private Map bendMap;
    private ValueGetter sourceGroupProvider;
    private ValueGetter targetGroupProvider;
    /**
     * Edge group ids copied by assignGroups and keyed by the edge's current direction; both id
     * maps exist only when the graph has edge group providers.
     */
    private EdgeMap sourceGroupIds;
    private EdgeMap targetGroupIds;
    /**
     * Per-node kind set through ElementPropertySet; port dummies are marked PORT_DUMMY and
     * computeLayout reads the kind of a whole layer to pick the gap after it.
     */
    private MapAccessor nodeTypes;
    /**
     * PortRecord of each real node that is not a bus dummy, built in routeEdgeBundles and read
     * back in computeLayout.
     */
    private MapAccessor nodeEntries;
    /**
     * Port points of edges whose end was moved onto a port dummy, saved so that the route setters
     * can restore strong ports when the edge goes back to its node.
     */
    private EdgeMap savedSourcePoints;
    private EdgeMap savedTargetPoints;
    private LinkedCollection groups;
    /**
     * Returned by getLeftSide and getRightSide when no port copies exist, so that every edge
     * reports the same constraint in that case.
     */
    private static PortConstraint defaultSourceSide = PortConstraint.create((byte) 2);
    private static PortConstraint defaultTargetSide = PortConstraint.create((byte) 1);
    /**
     * Gap kept around nodes; zero until setNodeSpacing is called, which also passes it on to both
     * helper routers.
     */
    private double nodeSpacing;
    /**
     * Base for the minimum gap between layers in computeLayout; zero until setClusterSpacing is
     * called.
     */
    private double clusterSpacing;

    /**
     * Create an orthogonal router.
     *
     * @param graph the graph to work on.
     * @param nodeGroups a map from node to its layer.
     * @param bus a map from dummy node to the edge it belongs to.
     * @param orthogonalDirections marks the reversed edges.
     * @param groups the group list.
     */
    public OrthogonalRouter(
            GraphAdapter graph,
            MapAccessor nodeGroups,
            MapAccessor bus,
            EdgeMap orthogonalDirections,
            LinkedCollection groups) {
        this.graph = graph;
        this.groups = groups;
        this.nodeGroups = nodeGroups;
        this.bus = bus;
        this.orthogonalDirections = orthogonalDirections;
        // A fresh property map, shared with the same-layer router, in which port dummies are later
        // marked.
        nodeTypes = ElementPropertySet.create((Graph) graph);
        // Port handling switches on when either end has a provider; the two flags stay fixed for
        // the router's life.
        hasPortConstraints = graph.getDataProvider(PortKeys.SOURCE_PORT) != null
                || graph.getDataProvider(PortKeys.TARGET_PORT) != null;
        hasEdgeGroups = graph.getDataProvider(PortKeys.SOURCE_GROUP) != null
                || graph.getDataProvider(PortKeys.TARGET_GROUP) != null;

        // Edge groups need the editable port maps too, and the maps must exist before the group
        // handler is built, because it receives labelMap and rightPortMap.
        if (hasPortConstraints || hasEdgeGroups) {
            createPortMaps();
        }

        if (hasEdgeGroups) {
            sourceGroupIds = graph.createEdgeMap();
            targetGroupIds = graph.createEdgeMap();
            // The handler gets the two id maps while they are still empty; assignGroups fills them
            // later.
            groupHandler = new EdgeGroupHandler(graph, nodeGroups, groups, bus, sourceGroupIds, targetGroupIds,
                    labelMap, rightPortMap);
        }
        horizontalRouter = new SameLayerEdgeRouter(graph, nodeTypes, nodeGroups, groups, bus, orthogonalDirections);
        // The channel router is handed this router itself.
        rearRouter = new ChannelRouter(graph, this);
    }

    /**
     * Stores the per-edge group maps and hands the same four maps on to the group handler and the
     * same-layer router; the null checks let it run without a group handler and after dispose2 has
     * cleared the same-layer router.
     */
    public void setupRouting(MapAccessor bus, ValueGetter eToSourceGroupNum, EdgeMap eToTargetGroupNum,
                             ValueGetter eToTargetGroupOrder) {
        routingBus = bus;
        targetGroupNum = eToTargetGroupNum;
        sourceGroupNum = eToSourceGroupNum;
        targetGroupOrder = eToTargetGroupOrder;
        if (groupHandler != null) {
            groupHandler.setupRouting(bus, eToSourceGroupNum, eToTargetGroupNum, eToTargetGroupOrder);
        }
        if (horizontalRouter != null) {
            horizontalRouter.setupRouting(bus, eToSourceGroupNum, eToTargetGroupNum, eToTargetGroupOrder);
        }
    }

    /**
     * Sets the factor of the edge distance that is kept between a node corner and the outermost edge at a side.
     */
    public void setSpacingFactor(double d) {
        spacingFactor = d;
    }

    /**
     * Forwards the spacing to both helper routers, so it must be called before dispose2 clears
     * them; the value is also the track distance in computeLayout and the line distance used per
     * side in routeEdgeBundles.
     */
    public void setSpacing(double d) {
        spacing = d;
        horizontalRouter.setSpacing(d);
        rearRouter.setSpacing(d);
    }

    public double getSpacing() {
        return spacing;
    }

    /**
     * Controls whether the compact routing between layers is used. Its value is false as the default.
     */
    public void setCompact(boolean b) {
        compact = b;
    }

    public boolean isCompact() {
        return compact;
    }

    /**
     * Reset ports which need reset.
     */
    public void resetPorts() {
        // With port constraints only the ends whose constraint is missing or not strong are reset
        // to the origin, so strong ports keep their points; without them every port is cleared
        // through LayoutUtil.
        if (hasPortConstraints) {
            EdgeIterator t = graph.edges();
            while (t.isValid()) {
                Edge s = t.edge();
                PortConstraint u = getLeftSide(s);
                if (u == null || !u.isStrong()) {
                    graph.setSourcePoint(s, Point2.ORIGIN);
                }
                PortConstraint w = getRightSide(s);
                if (w == null || !w.isStrong()) {
                    graph.setTargetPoint(s, Point2.ORIGIN);
                }
                t.next();
            }
        } else {
            LayoutUtil.clearPorts(graph);
        }

        rearRouter.reset();
    }

    /**
     * Swaps the port points of each reversed edge and, when the copies exist, reloads their
     * constraints crosswise from the original providers: the source copy takes the original target
     * constraint and the target copy the original source one, replacing whatever the copies held
     * for that edge. The layer count is returned unchanged.
     */
    public int finishEdges(int numberOfLayer, EdgeList reverseEdges) {
        if (hasPortConstraints) {
            for (ListNode t = reverseEdges.firstCell(); t != null; t = t.next()) {
                Edge s = (Edge) t.getValue();
                Point2 u = graph.getSourcePoint(s);
                graph.setSourcePoint(s, graph.getTargetPoint(s));
                graph.setTargetPoint(s, u);
                if (labelMap != null && rightPortMap != null) {
                    // A missing original provider sets the entry to null.
                    labelMap.set(s, originalTargetPorts != null ? originalTargetPorts.get(s) : null);
                    rightPortMap.set(s, originalSourcePorts != null ? originalSourcePorts.get(s) : null);
                }
            }
        }
        // The same-layer router is told after the swap, whether or not ports were swapped.
        horizontalRouter.edgesReversed();
        return numberOfLayer;
    }

    /**
     * Only with edge groups can the layer count change; assignGroups returns the count after the
     * group handler has run.
     */
    public int applyGroups(int layer) {
        if (groupHandler != null) {
            layer = assignGroups(layer);
        }
        return layer;
    }

    /**
     * Copies constraints from split edges onto their end segments and returns the layer count
     * unchanged.
     */
    public int normalizeGroups(int layer) {
        propagatePorts();
        return layer;
    }

    public int layoutNodes(int layer) {
        return horizontalRouter.layoutNodes(layer);
    }

    /**
     * Wraps the layers in a linked collection that the same-layer router may change, runs the
     * channel router's update, apply and reset in that order, and returns the possibly changed
     * layers as a new array.
     */
    public ElementList[] routeEdges(ElementList[] layer) {
        LinkedCollection groupSequence = new LinkedCollection(layer);

        horizontalRouter.route(groupSequence);
        rearRouter.update();
        rearRouter.applyRoutes();
        rearRouter.reset();

        return (ElementList[]) groupSequence.toArray(new ElementList[groupSequence.size()]);
    }

    public ElementList[] routeEdgesWithBends(ElementList[] layer) {
        LinkedCollection groupSequence = new LinkedCollection(layer);

        // Constraints are propagated first so that the per-side distribution below sees them on
        // the end segments of split edges.
        propagatePorts();
        horizontalRouter.prepare(groupSequence);
        if (groupHandler != null) {
            groupHandler.prepare(groupSequence);
        }

        // Must come before routeEdgeBundles, whose setEdgeCoords calls skip any extent map that is
        // still null, and before releaseRouting, whose computeLayout reads topExtent and
        // bottomExtent.
        createCoordMaps();

        routeEdgeBundles(groupSequence);

        return (ElementList[]) groupSequence.toArray(new ElementList[groupSequence.size()]);
    }

    public ElementList[] skipRouting(ElementList[] layer) {
        return layer;
    }

    /**
     * computeLayout still reads the extent maps, so they are released only after it.
     */
    public void releaseRouting(ElementList[] layer) {
        computeLayout();
        releaseCoordMaps();
    }

    public void dispose() {
    }

    /**
     * Flushes only when a group handler exists and reports pending changes.
     */
    public void flushGroups() {
        if (groupHandler != null && groupHandler.isDirty()) {
            groupHandler.flush();
        }
    }

    /**
     * Last call of the lifecycle: setSpacing, setNodeSpacing, layoutNodes and the routing passes
     * dereference fields that this method sets to null.
     */
    public void dispose2() {
        if (horizontalRouter != null) {
            horizontalRouter.dispose();
            horizontalRouter = null;
        }
        if (rearRouter != null) {
            rearRouter.dispose();
            rearRouter = null;
        }
        if (groupHandler != null) {
            groupHandler.dispose();
            graph.disposeEdgeMap(sourceGroupIds);
            graph.disposeEdgeMap(targetGroupIds);
            targetGroupIds = null;
            sourceGroupIds = null;
            groupHandler = null;
        }
        if (dummyOwner != null) {
            graph.disposeNodeMap(dummyOwner);
            dummyOwner = null;
        }
        // Removes the copies from the graph and reinstates the providers saved in createPortMaps.
        restorePortMaps();
        nodeGroups = null;
        groups = null;
        nodeEntries = null;
        dummyOwner = null;
        savedSourcePoints = null;
        savedTargetPoints = null;
        groupRecords = null;
        graph = null;
        nodeTypes = null;
        targetGroupNum = null;
        targetGroupOrder = null;
        routingBus = null;
        sourceGroupNum = null;
    }

    /**
     * Copies the edge group ids, distributes the nodes to their layers and lets the group handler arrange them.
     */
    private int assignGroups(int numberOfLayers) {
        // The group providers are read afresh here; either may be missing, and then its values are
        // not copied.
        ValueGetter food = graph.getDataProvider(PortKeys.SOURCE_GROUP);
        ValueGetter food2 = graph.getDataProvider(PortKeys.TARGET_GROUP);
        EdgeIterator t = graph.edges();
        while (t.isValid()) {
            Edge s = t.edge();
            // For a reversed edge the ids are stored crosswise so they follow the edge's current
            // direction: a value from the source-group provider lands in targetGroupIds.
            if (orthogonalDirections.getBool(s)) {
                if (food != null) {
                    targetGroupIds.set(s, food.get(s));
                }
                if (food2 != null) {
                    sourceGroupIds.set(s, food2.get(s));
                }
            } else {
                if (food != null) {
                    sourceGroupIds.set(s, food.get(s));
                }
                if (food2 != null) {
                    targetGroupIds.set(s, food2.get(s));
                }
            }
            t.next();
        }

        // One list per layer is built from the node-to-layer map; a layer value outside
        // 0..numberOfLayers-1 throws ArrayIndexOutOfBoundsException.
        ElementList[] layer = new ElementList[numberOfLayers];
        for (int cntr = layer.length - 1; cntr >= 0; cntr--) {
            layer[cntr] = new ElementList();
        }
        ElementCursor sequence = graph.nodes();
        while (sequence.isValid()) {
            Node2 node = sequence.node();
            layer[nodeGroups.getInt(node)].add(node);
            sequence.next();
        }

        // The group handler may add or remove layers, so the returned count is taken from the
        // collection after apply.
        if (groupHandler != null) {
            LinkedCollection groupSequence = new LinkedCollection(layer);
            groupHandler.apply(groupSequence);

            return groupSequence.size();
        }

        return layer.length;
    }

    /**
     * Replaces the port constraint providers by modifiable copies.
     */
    private void createPortMaps() {
        // Each map is created only once, so a second call reuses it.
        if (labelMap == null) {
            labelMap = graph.createEdgeMap();
        }
        if (rightPortMap == null) {
            rightPortMap = graph.createEdgeMap();
        }
        originalSourcePorts = graph.getDataProvider(PortKeys.SOURCE_PORT);
        originalTargetPorts = graph.getDataProvider(PortKeys.TARGET_PORT);

        // From here on, anything reading SOURCE_PORT or TARGET_PORT from the graph sees the
        // copies, and entries written into them leave the original providers unchanged.
        graph.addDataProvider(PortKeys.SOURCE_PORT, labelMap);
        graph.addDataProvider(PortKeys.TARGET_PORT, rightPortMap);
        // Each edge starts with its original constraint; where an original provider is missing its
        // copy gets no entries.
        EdgeIterator t = graph.edges();
        while (t.isValid()) {
            Edge s = t.edge();
            if (originalSourcePorts != null) {
                labelMap.set(s, originalSourcePorts.get(s));
            }
            if (originalTargetPorts != null) {
                rightPortMap.set(s, originalTargetPorts.get(s));
            }
            t.next();
        }
    }

    /**
     * Restores the original port constraint providers.
     */
    private void restorePortMaps() {
        // The copy is removed even when there was no original provider; in that case nothing is
        // put back.
        if (labelMap != null) {
            graph.removeDataProvider(PortKeys.SOURCE_PORT);
            if (originalSourcePorts != null) {
                graph.addDataProvider(PortKeys.SOURCE_PORT, originalSourcePorts);
            }
            originalSourcePorts = null;
            graph.disposeEdgeMap(labelMap);
            labelMap = null;
        }
        if (rightPortMap != null) {
            graph.removeDataProvider(PortKeys.TARGET_PORT);
            if (originalTargetPorts != null) {
                graph.addDataProvider(PortKeys.TARGET_PORT, originalTargetPorts);
            }
            originalTargetPorts = null;
            graph.disposeEdgeMap(rightPortMap);
            rightPortMap = null;
        }
    }

    private void propagatePorts() {
        // Without port constraints nothing is propagated, and the port maps may not exist.
        if (!hasPortConstraints) {
            return;
        }

        EdgeIterator t = graph.edges();
        while (t.isValid()) {
            Edge e2 = t.edge();
            // f and g tell whether the edge's source and target are bus dummies, that is whether
            // the edge is a segment of a split edge.
            boolean f = bus.get(e2.source()) != null;
            boolean g = bus.get(e2.target()) != null;
            // For a split edge a->d1->d2->b, the segment d2->b takes the target constraint of the
            // edge bus stores for d2, and a->d1 takes the source constraint of the edge stored for
            // d1; d1->d2 matches neither branch.
            if (f && !g) {
                // source is the first node of a segment
                Edge e1 = (Edge) bus.get(e2.source());
                // A constraint already set on the segment is kept.
                if (rightPortMap.get(e2) == null) {
                    rightPortMap.set(e2, rightPortMap.get(e1));
                }
            } else if (!f && g) {
                // target is the last node of a segment
                Edge e1 = (Edge) bus.get(e2.target());
                if (labelMap.get(e2) == null) {
                    labelMap.set(e2, labelMap.get(e1));
                }
            }
            t.next();
        }
    }

    /**
     * Bundles the edges at each real node: it orders the node's edges, sorts them onto the four
     * sides of a PortRecord, sets spacing and start of each side list together with the lists of
     * the channel and same-layer routers, writes the node's extents and puts one port dummy beside
     * the node for each edge collected in topEdges or bottomEdges.
     */
    private void routeEdgeBundles(LinkedCollection list) {
        // dummyOwner lives until dispose2; nodeEntries and the saved point maps are disposed at
        // the end of computeLayout.
        dummyOwner = graph.createNodeMap();
        nodeEntries = graph.createNodeMap();
        savedSourcePoints = graph.createEdgeMap();
        savedTargetPoints = graph.createEdgeMap();

        EdgeList topEdges = new EdgeList();
        EdgeList bottomEdges = new EdgeList();

        groupRecords = new LinkedCollection();

        // Position of each node within its layer, handed to the edge comparators; port dummies
        // added below get fractional positions next to their owner.
        MapAccessor positions = graph.createNodeMap();

        // store the position of each node within its layer
        for (ListNode layerCell = list.firstCell(); layerCell != null; layerCell = layerCell.next()) {
            ElementList beta2 = (ElementList) layerCell.getValue();
            int order = 0;
            ListNode t2 = beta2.firstCell();
            while (t2 != null) {
                // Stored as doubles so that port dummies can later take values between two nodes.
                positions.setDouble(t2.getValue(), (double) order);
                t2 = t2.next();
                order++;
            }
        }

        // depend1 ranks out-edges and depend2 in-edges in the balance loops below; both compare
        // through the positions map, and the byte codes are passed to OppositeEndComparator as
        // they are.
        Comparator depend1 = new OppositeEndComparator(positions, (byte) 0);
        Comparator depend2 = new OppositeEndComparator(positions, (byte) 1);

        // ordto sorts out-edges and inMe in-edges; each is given this router and a second
        // OppositeEndComparator.
        RightFirstComparator ordto = new RightFirstComparator(this, depend1, new OppositeEndComparator(positions, (byte) 3));
        LeftFirstComparator inMe = new LeftFirstComparator(this, depend2, new OppositeEndComparator(positions, (byte) 4));

        int layerIndex = 0;
        ListNode layerCell = list.firstCell();
        // The loop walks cells rather than indices so that dummies inserted into the layer list
        // during the pass stay in it and are passed over by the dummyOwner check.
        while (layerCell != null) {
            ElementList beta2 = (ElementList) layerCell.getValue();
            LayerRecord layerRecord = new LayerRecord(beta2);
            groupRecords.add(layerRecord);
            for (ListNode t2 = beta2.firstCell(); t2 != null; t2 = t2.next()) {
                Node2 t = (Node2) t2.getValue();
                // Port dummies made earlier in this pass are skipped; their edges are handled from
                // the node they were made for.
                if (dummyOwner.get(t) == null) {
                    NodeLayout geom = graph.getLayout(t);
                    // Every non-dummy node, bus dummies included, counts toward the layer's
                    // height.
                    layerRecord.maxHeight = Math.max(layerRecord.maxHeight, geom.getHeight());

                    // Only real nodes get a PortRecord and side distribution; bus dummies keep
                    // their edges as they are.
                    if (bus.get(t) == null) {
                        PortRecord props = new PortRecord(geom);

                        nodeEntries.set(t, props);

                        // Sorting comes before the strong-port reordering and the side lists,
                        // whose order follows the node's edge order.
                        t.sortOutEdges(ordto);
                        t.sortInEdges(inMe);

                        // assure that incoming edges without a strong port are ordered behind the strong ones
                        if (t.inDegree() > 1) {
                            // Here first is the last in-edge and last the first one; reordering
                            // runs only when the list ends with an edge without a strong target
                            // port while it begins with a strong one.
                            Edge first = t.lastInEdge();
                            PortConstraint s1 = getRightSide(first);
                            Edge last = t.firstInEdge();
                            PortConstraint s2 = getRightSide(last);

                            if ((s1 == null || !s1.isStrong()) && s2 != null && s2.isStrong()) {
                                // Walks back from the end over edges without strong ports, so
                                // first becomes the start of the trailing run of unconstrained
                                // edges.
                                for (Edge next = first.prevInEdge(); next != null; next = next.prevInEdge()) {
                                    PortConstraint s = getRightSide(next);
                                    if (s != null && s.isStrong()) {
                                        break;
                                    }
                                    first = next;
                                }

                                // Each unconstrained edge is moved in turn, with first advancing
                                // before the move. A running balance drops by one for each earlier
                                // edge that depend2 ranks before the moved edge and rises by one
                                // for each ranked after it, and minLine is the edge after the
                                // lowest point. With results -1, -1 the balance reaches -1 and -2
                                // and minLine ends as the moved edge, so nothing moves; with +1,
                                // +1 it never drops below zero and minLine stays the first
                                // in-edge.
                                while (first != null) {
                                    int balance = 0;
                                    Edge minLine = last;
                                    int minPos = 0;
                                    for (Edge current = last; current != first; current = current.nextInEdge()) {
                                        int compare = depend2.compare(current, first);
                                        if (compare < 0) {
                                            if (--balance < minPos) {
                                                minPos = balance;
                                                minLine = current.nextInEdge();
                                            }
                                        } else if (compare > 0) {
                                            balance++;
                                        }
                                    }
                                    Edge maxLine = first;
                                    first = first.nextInEdge();
                                    if (minLine != maxLine) {
                                        // Reattaches the edge at t relative to minLine; the source
                                        // end is passed its own source and previous out-edge.
                                        graph.changeEdgeAt(maxLine, maxLine.source(), maxLine.prevOutEdge(), 0, t,
                                                minLine, 1);
                                    }
                                }
                            }
                        }

                        // the same for the outgoing edges
                        if (t.outDegree() > 1) {
                            // Mirror of the in-edge case, using source constraints and depend1 and
                            // reattaching the edge at t's out-edge list.
                            Edge first = t.lastOutEdge();
                            PortConstraint s1 = getLeftSide(first);
                            Edge last = t.firstOutEdge();
                            PortConstraint s2 = getLeftSide(last);

                            if ((s1 == null || !s1.isStrong()) && s2 != null && s2.isStrong()) {
                                for (Edge next = first.prevOutEdge(); next != null; next = next.prevOutEdge()) {
                                    PortConstraint s = getLeftSide(next);
                                    if (s != null && s.isStrong()) {
                                        break;
                                    }
                                    first = next;
                                }

                                while (first != null) {
                                    int balance = 0;
                                    Edge minLine = last;
                                    int minPos = 0;
                                    for (Edge current = last; current != first; current = current.nextOutEdge()) {
                                        int compare = depend1.compare(current, first);
                                        if (compare < 0) {
                                            if (--balance < minPos) {
                                                minPos = balance;
                                                minLine = current.nextOutEdge();
                                            }
                                        } else if (compare > 0) {
                                            balance++;
                                        }
                                    }
                                    Edge maxLine = first;
                                    first = first.nextOutEdge();
                                    if (minLine != maxLine) {
                                        graph.changeEdgeAt(maxLine, t, minLine, 1, maxLine.target(),
                                                maxLine.prevInEdge(), 0);
                                    }
                                }
                            }
                        }

                        // Both lists are reused for each node and collect the edges that get a
                        // port dummy before (topEdges) or after (bottomEdges) the node in its
                        // layer.
                        topEdges.clear();
                        bottomEdges.clear();

                        // Read before any dummy is inserted; the dummy positions are derived from
                        // it.
                        double orderNum = positions.getDouble(t);
                        // Out-edges with a constraint that is neither south nor any-side go to a
                        // side list and a dummy list by their side; every other out-edge, one
                        // without a constraint included, goes to the front of base(2). A
                        // constraint matching none of east, west or north goes into no list.
                        for (Edge next = t.firstOutEdge(); next != null; next = next.nextOutEdge()) {
                            PortConstraint wrap = getLeftSide(next);
                            if (wrap != null && !wrap.isAtSouth() && !wrap.isAtAnySide()) {
                                if (wrap.isAtEast()) {
                                    // East ports go to the end of secondary(1) but the front of
                                    // bottomEdges, while west and north ports go to the front of
                                    // their list but the end of topEdges, so each pair of lists
                                    // runs in opposite orders.
                                    props.secondary(1).edgeList.add(next);
                                    bottomEdges.addFirst(next);
                                } else if (wrap.isAtWest()) {
                                    props.primary(3).edgeList.addFirst(next);
                                    topEdges.add(next);
                                } else if (wrap.isAtNorth()) {
                                    props.primary(0).edgeList.addFirst(next);
                                    topEdges.add(next);
                                }
                            } else {
                                props.base(2).edgeList.addFirst(next);
                            }
                        }

                        // In-edges mirror this: constraints other than north or any-side choose a
                        // side, the rest go to the end of base(0).
                        for (Edge next = t.firstInEdge(); next != null; next = next.nextInEdge()) {
                            PortConstraint wrap = getRightSide(next);
                            if (wrap != null && !wrap.isAtNorth() && !wrap.isAtAnySide()) {
                                if (wrap.isAtEast()) {
                                    props.primary(1).edgeList.add(next);
                                    bottomEdges.addFirst(next);
                                } else if (wrap.isAtWest()) {
                                    props.secondary(3).edgeList.addFirst(next);
                                    topEdges.add(next);
                                } else if (wrap.isAtSouth()) {
                                    props.secondary(2).edgeList.addFirst(next);
                                    topEdges.add(next);
                                }
                            } else {
                                props.base(0).edgeList.add(next);
                            }
                        }

                        // Each node starts with zeroBox for both helper records; a and b record
                        // whether the channel and the same-layer router supply their own record.
                        PortRecord edges = zeroBox;
                        PortRecord edges2 = zeroBox;
                        boolean a = false;
                        if (rearRouter.handles(t)) {
                            edges2 = rearRouter.createEntry(t);
                            a = true;
                        }

                        boolean b = false;
                        if (horizontalRouter.handles(t)) {
                            edges = horizontalRouter.createEntry(t);
                            horizontalRouter.register(t, (SameLayerPortRecord) edges);
                            b = true;
                        }

                        double lineSep = getSpacing();

                        // for all 4 sides determine the edge spacing
                        for (int cntr = 3; cntr >= 0; cntr--) {
                            // Each side gathers nine lists, three (primary, base, secondary) from
                            // each of the node, channel and same-layer records, and all their
                            // edges share one spacing computed from the node record's side length.
                            PortList bot = edges2.primary(cntr);
                            PortList top = edges2.base(cntr);
                            PortList mgyl = edges.primary(cntr);
                            PortList middle = props.primary(cntr);
                            PortList neckLeft = props.base(cntr);
                            PortList neckRight = edges.base(cntr);
                            PortList scope = edges.secondary(cntr);
                            PortList xlate = props.secondary(cntr);
                            PortList rawr = edges2.secondary(cntr);

                            // The lists of zeroBox count like any other; a side of 60 with three
                            // edges in total and spacingFactor 0.5 gets spacing 20 and first
                            // offset 10.
                            int numberOfEdges = bot.edgeList.size() + top.edgeList.size() + middle.edgeList.size()
                                    + mgyl.edgeList.size() + neckLeft.edgeList.size() + neckRight.edgeList.size()
                                    + scope.edgeList.size() + xlate.edgeList.size() + rawr.edgeList.size();

                            double elemWidth = props.sideLength(cntr);
                            double elemSpacing = computeSpacing(elemWidth, numberOfEdges);
                            double elemDistance = computeOffsetSpacing(elemWidth, numberOfEdges, elemSpacing);

                            // Helper lists receive the spacing only when their router handles the
                            // node, so zeroBox keeps its own.
                            xlate.spacing = elemSpacing;
                            neckLeft.spacing = elemSpacing;
                            middle.spacing = elemSpacing;
                            if (a) {
                                rawr.spacing = elemSpacing;
                                top.spacing = elemSpacing;
                                bot.spacing = elemSpacing;
                            }
                            if (b) {
                                scope.spacing = elemSpacing;
                                neckRight.spacing = elemSpacing;
                                mgyl.spacing = elemSpacing;
                            }

                            // determine the base line positions
                            if ((cntr & 1) == 1) {
                                // On odd sides (1 and 3) the node's primary and secondary lists
                                // get nodeSpacing minus one spacing, clamped at zero, as first
                                // setup value: nodeSpacing 30 and spacing 20 give 10, nodeSpacing
                                // 15 gives 0. The node's base list is set up with zeros on every
                                // side.
                                middle.setup(Math.max(nodeSpacing - lineSep, 0.0), lineSep);
                                neckLeft.setup(0.0, 0.0);
                                xlate.setup(Math.max(nodeSpacing - lineSep, 0.0), lineSep);
                            } else {
                                middle.setup(nodeSpacing, lineSep);
                                neckLeft.setup(0.0, 0.0);
                                xlate.setup(nodeSpacing, lineSep);
                            }
                            bot.setup(nodeSpacing, lineSep);
                            top.setup(nodeSpacing, 0.0);
                            rawr.setup(nodeSpacing, lineSep);
                            mgyl.setup(nodeSpacing, lineSep);
                            if ((cntr & 1) == 1) {
                                neckRight.setup(Math.max(nodeSpacing - lineSep, 0.0), 0.0);
                            } else {
                                neckRight.setup(nodeSpacing, 0.0);
                            }
                            scope.setup(nodeSpacing, lineSep);

                            // The first chain lays lists end to end along the side from the
                            // offset: channel primary, then the node and same-layer primary lists
                            // in an order set by side parity, then channel base, node base and
                            // same-layer base, each arrange starting where the previous complete
                            // ended.
                            double position = elemDistance;
                            if (a) {
                                bot.arrange(position, 0.0);
                                position = bot.complete();
                            }
                            double end;
                            if ((cntr & 1) == 1) {
                                if (b) {
                                    mgyl.arrange(position, 0.0);
                                    position = mgyl.complete();
                                }
                                // On odd sides the node's primary list is set up again with 0.0 as
                                // second value just before it is arranged.
                                middle.setup(Math.max(nodeSpacing - lineSep, 0.0), 0.0);
                                middle.arrange(position, 0.0);
                                end = middle.complete();
                            } else {
                                middle.arrange(position, 0.0);
                                end = middle.complete();
                                if (b) {
                                    mgyl.arrange(end, 0.0);
                                    end = mgyl.complete();
                                }
                            }
                            if (a) {
                                top.arrange(end, 0.0);
                                end = top.complete();
                            }
                            neckLeft.arrange(end, 0.0);
                            double baseEnd = neckLeft.complete();
                            if (b) {
                                neckRight.arrange(baseEnd, 0.0);
                            }

                            // The second chain starts again at the offset and places channel
                            // secondary, then the node and same-layer secondary lists in the same
                            // parity-dependent order.
                            double secondPosition = elemDistance;
                            if (a) {
                                rawr.arrange(secondPosition, 0.0);
                                secondPosition = rawr.complete();
                            }
                            if ((cntr & 1) == 1) {
                                if (b) {
                                    scope.arrange(secondPosition, 0.0);
                                    secondPosition = scope.complete();
                                }
                                xlate.setup(Math.max(nodeSpacing - lineSep, 0.0), 0.0);
                                xlate.arrange(secondPosition, 0.0);
                                xlate.complete();
                            } else {
                                xlate.arrange(secondPosition, 0.0);
                                double secondEnd = xlate.complete();
                                if (b) {
                                    scope.arrange(secondEnd, 0.0);
                                    scope.complete();
                                }
                            }

                            // Same-layer lists take coordinates one by one except at strong ports,
                            // while the node's base list is spread between its strong ports.
                            if (b) {
                                assignEdgePorts(mgyl, t);
                                assignEdgePorts(neckRight, t);
                                assignEdgePorts(scope, t);
                            }
                            spreadPorts(neckLeft, t);
                        }

                        // Heights stay zero when neither helper router handles the node; the
                        // extents below then come from the node record instead.
                        double[] heights = new double[4];
                        if (a || b) {
                            if (a) {
                                rearRouter.completeNode(t);
                            }

                            // Stacks levels outward per side: on odd sides the same-layer lists
                            // start at the channel router's levels and the node lists above them,
                            // while on even sides the node lists come first and the same-layer
                            // lists stack on them.
                            for (int cntr = 3; cntr >= 0; cntr--) {
                                PortList dist = edges2.primary(cntr);
                                PortList bot = props.primary(cntr);
                                PortList rawr = edges.primary(cntr);
                                PortList neckLeft = props.base(cntr);
                                PortList top = edges2.base(cntr);
                                PortList xlate = edges.base(cntr);
                                PortList scope = edges.secondary(cntr);
                                PortList middle = props.secondary(cntr);
                                PortList mgyl = edges2.secondary(cntr);
                                if ((cntr & 1) == 1) {
                                    if (b) {
                                        rawr.setLevel(dist.level);
                                        scope.setLevel(mgyl.level);
                                        bot.setLevel(rawr.maxLevel());
                                        middle.setLevel(scope.maxLevel());
                                    } else {
                                        bot.setLevel(dist.level);
                                        middle.setLevel(mgyl.level);
                                    }
                                    heights[cntr] = Math.max(bot.maxLevel(), middle.maxLevel());
                                } else {
                                    bot.setLevel(dist.level);
                                    middle.setLevel(mgyl.level);
                                    if (b) {
                                        rawr.setLevel(bot.maxLevel());
                                        scope.setLevel(middle.maxLevel());
                                        SameLayerPortRecord segments = (SameLayerPortRecord) edges;
                                        // Side 0 reads limits 0 and 1 of the same-layer record and
                                        // side 2 limits 2 and 3; when same-layer edges are present
                                        // the height is at least nodeSpacing minus one spacing.
                                        if (cntr == 0) {
                                            heights[cntr] = Math.max(rawr.levelFor(segments.limits[0]),
                                                    scope.levelFor(segments.limits[1]));
                                            if (rawr.edgeList.size() > 0 || scope.edgeList.size() > 0) {
                                                heights[cntr] = Math.max(nodeSpacing - getSpacing(), heights[cntr]);
                                            }
                                        } else {
                                            heights[cntr] = Math.max(rawr.levelFor(segments.limits[2]),
                                                    scope.levelFor(segments.limits[3]));
                                            if (rawr.edgeList.size() > 0 || scope.edgeList.size() > 0) {
                                                heights[cntr] = Math.max(nodeSpacing - getSpacing(), heights[cntr]);
                                            }
                                        }
                                    } else {
                                        heights[cntr] = Math.max(bot.maxLevel(), middle.maxLevel());
                                        if (a) {
                                            heights[cntr] = Math.max(heights[cntr], top.level);
                                        }
                                    }
                                }
                                // Channel base edges push the height one spacing past their top
                                // level; the node's and the same-layer base lists then take this
                                // height as their level.
                                if (top.edgeList.size() > 0) {
                                    heights[cntr] = Math.max(heights[cntr], top.maxLevel() + getSpacing());
                                }
                                neckLeft.setLevel(heights[cntr]);
                                if (b) {
                                    xlate.setLevel(heights[cntr]);
                                }
                            }
                        }
                        // With a same-layer record the extents come from the computed heights and
                        // from its side spans widened by baseFactors times the spacing, so a
                        // factor of 2 with spacing 10 adds 20; otherwise the node record's own
                        // extents are used.
                        if (b) {
                            SameLayerPortRecord segments = (SameLayerPortRecord) edges;
                            double baseLine1 = segments.baseFactors[1] * getSpacing();
                            double baseLine2 = segments.baseFactors[0] * getSpacing();
                            setEdgeCoords(t, heights[0], heights[2], edges.sideSpan(3) + baseLine1,
                                    edges.sideSpan(1) + baseLine2);
                        } else {
                            setEdgeCoords(t, props.sideExtent(0), props.sideExtent(2), props.sideSpan(3),
                                    props.sideSpan(1));
                        }

                        layerRecord.maxHeight = Math.max(layerRecord.maxHeight, geom.getHeight());

                        // Port dummies are put into the same layer as their owner.
                        Object gid = nodeGroups.get(t);

                        // insert dummy nodes before the node for edges with side ports
                        if (!topEdges.isEmpty()) {
                            // Dummies before the node get positions from orderNum - 0.4 in steps
                            // of 0.1 divided by their count: a node at position 2 with two such
                            // edges gives 1.6 and 1.65, after the previous node at 1.
                            double base = 0.1 / topEdges.size();
                            double dummyOrder = orderNum - 0.4;
                            for (ListNode t3 = topEdges.firstCell(); t3 != null; t3 = t3.next()) {
                                Edge fuser = (Edge) t3.getValue();
                                // Each dummy is 1 by 0.5, marked PORT_DUMMY and owned by t; the
                                // edge's end at t is moved to the dummy after its port point has
                                // been saved and reset to the origin.
                                Node2 dummy = graph.createNode();
                                nodeTypes.set(dummy, ElementPropertySet.PORT_DUMMY);
                                graph.setSize(dummy, 1.0, 0.5);
                                nodeGroups.set(dummy, gid);
                                if (fuser.source() == t) {
                                    dummyOwner.set(dummy, fuser.source());
                                    savedSourcePoints.set(fuser, graph.getSourcePoint(fuser));
                                    graph.setSourcePoint(fuser, Point2.ORIGIN);
                                    graph.changeEdge(fuser, dummy, fuser.target());
                                } else {
                                    dummyOwner.set(dummy, fuser.target());
                                    savedTargetPoints.set(fuser, graph.getTargetPoint(fuser));
                                    graph.setTargetPoint(fuser, Point2.ORIGIN);
                                    graph.changeEdge(fuser, fuser.source(), dummy);
                                }
                                positions.setDouble(dummy, dummyOrder);
                                // Inserting before t2 each time places every new dummy after the
                                // one before it, so the layer order follows topEdges.
                                beta2.insertBefore(dummy, t2);
                                dummyOrder += base;
                            }
                        }
                        // and behind the node for the remaining ones
                        if (!bottomEdges.isEmpty()) {
                            // Dummies after the node start at orderNum + 0.1: position 2 with two
                            // edges gives 2.1 and 2.15. bottomEdges is read from its end and t2
                            // moves to each new dummy, so the next dummy goes behind it and the
                            // layer loop resumes after the last one.
                            double base = 0.1 / bottomEdges.size();
                            double dummyOrder = orderNum + 0.1;
                            for (ListNode t3 = bottomEdges.lastCell(); t3 != null; t3 = t3.prev()) {
                                Edge fuser = (Edge) t3.getValue();
                                Node2 dummy = graph.createNode();
                                nodeTypes.set(dummy, ElementPropertySet.PORT_DUMMY);
                                graph.setSize(dummy, 1.0, 0.5);
                                nodeGroups.set(dummy, gid);
                                if (fuser.source() == t) {
                                    dummyOwner.set(dummy, fuser.source());
                                    savedSourcePoints.set(fuser, graph.getSourcePoint(fuser));
                                    graph.setSourcePoint(fuser, Point2.ORIGIN);
                                    graph.changeEdge(fuser, dummy, fuser.target());
                                } else {
                                    dummyOwner.set(dummy, fuser.target());
                                    savedTargetPoints.set(fuser, graph.getTargetPoint(fuser));
                                    graph.setTargetPoint(fuser, Point2.ORIGIN);
                                    graph.changeEdge(fuser, fuser.source(), dummy);
                                }
                                positions.setDouble(dummy, dummyOrder);
                                t2 = beta2.insertAfter(dummy, t2);
                                dummyOrder += base;
                            }
                        }
                    }
                }
            }
            layerCell = layerCell.next();
            layerIndex++;
        }
        // The positions map is only needed during this pass.
        graph.disposeNodeMap(positions);
    }

    /**
     * Stores the extents of t: a goes to topExtent, b to bottomExtent, c to side3Extent and d to
     * side1Extent; a map that does not exist is skipped.
     */
    private void setEdgeCoords(Node2 t, double a, double b, double c, double d) {
        if (topExtent != null) {
            topExtent.setDouble(t, a);
        }
        if (bottomExtent != null) {
            bottomExtent.setDouble(t, b);
        }
        if (side3Extent != null) {
            side3Extent.setDouble(t, c);
        }
        if (side3Extent != null) {
            side3Extent.setDouble(t, c);
        }
        if (side1Extent != null) {
            side1Extent.setDouble(t, d);
        }
    }

    /**
     * Creates the four extent maps and publishes the two side maps under the NodePlacer keys;
     * releaseCoordMaps undoes both steps.
     */
    private void createCoordMaps() {
        side3Extent = graph.createNodeMap();
        side1Extent = graph.createNodeMap();

        graph.addDataProvider(NodePlacer.SIDE3_EXTENT_KEY, side3Extent);
        graph.addDataProvider(NodePlacer.SIDE1_EXTENT_KEY, side1Extent);

        topExtent = graph.createNodeMap();
        bottomExtent = graph.createNodeMap();
    }

    /**
     * Each side map is removed from the graph before it is disposed, and the null checks make a
     * second call do nothing.
     */
    private void releaseCoordMaps() {
        if (side3Extent != null) {
            graph.removeDataProvider(NodePlacer.SIDE3_EXTENT_KEY);
            graph.disposeNodeMap(side3Extent);
            side3Extent = null;
        }
        if (side1Extent != null) {
            graph.removeDataProvider(NodePlacer.SIDE1_EXTENT_KEY);
            graph.disposeNodeMap(side1Extent);
            side1Extent = null;
        }
        if (topExtent != null) {
            graph.disposeNodeMap(topExtent);
            topExtent = null;
        }
        if (bottomExtent != null) {
            graph.disposeNodeMap(bottomExtent);
            bottomExtent = null;
        }
    }

    /**
     * Returns the distance between neighbouring edges on a node side of the given length.
     */
    public double computeSpacing(double a, int edgeCount) {
        // A side with one edge or none needs no spacing.
        if (edgeCount <= 1) {
            return 0.0;
        }

        // The side is split into edgeCount - 1 gaps plus spacingFactor of a gap at each end:
        // length 60, three edges and factor 0.5 give 60 / 3 = 20.
        return a / (edgeCount - 1 + 2.0 * spacingFactor);
    }

    /**
     * Offset of the first port from the side's start: a single edge sits in the middle (side 60
     * gives 30), otherwise the length left over is split evenly, so 60 with three edges at spacing
     * 20 gives (60 - 40) / 2 = 10, which equals spacingFactor times the spacing.
     */
    public double computeOffsetSpacing(double a, int edgeCount, double spacing) {
        if (edgeCount <= 1) {
            return a * 0.5;
        }
        return (a - spacing * (edgeCount - 1)) * 0.5;
    }

    /**
     * Walks the layer records in order, shifts each layer by the accumulated delta, works out the
     * gap to the following record from extents, margins, spacings and, where edges run in a
     * channel, the number of tracks, and adds to delta what later layers must move. Joined layers
     * leave groupRecords and their nodes are placed on the channel's tracks. A second pass bends
     * unconstrained edge ends to the layer bounds and moves side-port edges back from their
     * dummies, and finally every collected bend is copied into its edge path.
     */
    private void computeLayout() {
        // Must exist before any bendsFor call below; it is cleared again at the end.
        bendMap = new HashMap<>();

        horizontalRouter.beforeLayout(groupRecords);

        // delta is the y shift for the nodes of the current record, built up from the gaps added
        // below.
        double delta = 0.0;
        TrackAssigner cP = new TrackAssigner(-1000.0, 1000.0);
        // cntr holds the layer index that the join sets refer to; it also skips the indices of
        // removed records.
        int cntr = 0;
        double spareOffset = 0.0;
        double lineSpacing = getSpacing();
        ListNode t1 = groupRecords.firstCell();
        while (t1 != null) {
            LayerRecord currentGroup = (LayerRecord) t1.getValue();
            ElementList essenceList = currentGroup.nodes;
            // maxY ends as the smallest node top minus its top extent and groupBottom as the
            // largest bottom plus bottom extent, both after the shift, while groupTop is the
            // largest node bottom before the shift.
            double maxY = Double.MAX_VALUE;
            double groupBottom = -1.7976931348623157E308;
            double groupTop = -1.7976931348623157E308;

            for (ListNode t2 = essenceList.firstCell(); t2 != null; t2 = t2.next()) {
                Node2 left = (Node2) t2.getValue();
                NodeLayout geom = graph.getLayout(left);
                groupTop = Math.max(groupTop, geom.getY() + geom.getHeight());
                geom.setLocation(geom.getX(), geom.getY() + delta);
                maxY = Math.min(maxY, geom.getY() - topExtent.getDouble(left));
                groupBottom = Math.max(groupBottom, geom.getY() + geom.getHeight() + bottomExtent.getDouble(left));
            }
            // Kind of the whole layer as ElementPropertySet reports it for the list.
            Object type1 = ElementPropertySet.get(essenceList, nodeTypes);

            // How far the bottom extents plus the bottom margin reach below the lowest node
            // bottom: a bottom at 100, an extent reaching 115 and margin 5 give 20.
            double margin = groupBottom - (groupTop + delta) + currentGroup.bottomMargin;
            double lastTop = margin;

            currentGroup.minY = maxY;
            currentGroup.maxY = groupBottom;

            // Everything up to the delta update handles the gap to the following record; the last
            // record only gets room below it.
            if (t1.next() != null) {
                LayerRecord nextGroup = (LayerRecord) t1.next().getValue();
                LayerRecord nextNextGroup;
                if (t1.next().next() != null) {
                    nextNextGroup = (LayerRecord) t1.next().next().getValue();
                } else {
                    nextNextGroup = null;
                }
                // A source join at the next index joins that record into the channel, and a target
                // join at the index after it makes a double join; a target join alone joins the
                // next record as well.
                Integer helpData = new Integer(cntr + 1);
                boolean totalJoin1;
                boolean totalJoin2;
                if (groupHandler != null && groupHandler.getSourceJoins().contains(helpData)) {
                    totalJoin1 = true;
                    totalJoin2 = nextNextGroup != null && groupHandler.getTargetJoins().contains(new Integer(cntr + 2));
                } else if (groupHandler != null && groupHandler.getTargetJoins().contains(helpData)) {
                    totalJoin1 = false;
                    totalJoin2 = true;
                } else {
                    totalJoin2 = false;
                    totalJoin1 = false;
                }
                // The following record is the first one not joined: three cells ahead for a double
                // join, which expects that many more records, and two for a single join, with cntr
                // skipping as many indices so the join sets stay aligned.
                LayerRecord followingGroup;
                if (totalJoin1 && totalJoin2) {
                    // double join
                    followingGroup = (LayerRecord) t1.next().next().next().getValue();
                    cntr += 2;
                } else if (!totalJoin1 && !totalJoin2) {
                    followingGroup = nextGroup;
                } else {
                    // single join
                    followingGroup = (LayerRecord) t1.next().next().getValue();
                    cntr++;
                }
                Object type2 = ElementPropertySet.get(followingGroup.nodes, nodeTypes);
                double treshold = 0.0;
                double mm2 = 0.0;
                double mm3 = 0.0;
                boolean plus = true;
                // treshold is the least gap: each regular layer adds max(nodeSpacing,
                // clusterSpacing / 2), and two regular layers use max(nodeSpacing, clusterSpacing)
                // instead. nodeSpacing 30 and clusterSpacing 50 give 30 for one regular layer and
                // 50, not 60, for two; an UNSPACED layer on either side leaves it zero.
                if (type1 != ElementPropertySet.UNSPACED && type2 != ElementPropertySet.UNSPACED) {
                    if (type1 == ElementPropertySet.REGULAR) {
                        treshold = Math.max(nodeSpacing, 0.5 * clusterSpacing);
                    }
                    if (type2 == ElementPropertySet.REGULAR) {
                        treshold += Math.max(nodeSpacing, 0.5 * clusterSpacing);
                        if (type1 == type2) {
                            treshold = Math.max(nodeSpacing, clusterSpacing);
                            plus = false;
                        }
                    }
                }
                // mm3 and mm2 ask for nodeSpacing below a regular layer and above a regular
                // following layer.
                boolean firstRegular = false;
                if (type1 == ElementPropertySet.REGULAR) {
                    mm3 = nodeSpacing;
                    firstRegular = true;
                }
                boolean secondRegular = false;
                if (type2 == ElementPropertySet.REGULAR) {
                    mm2 = nodeSpacing;
                    secondRegular = true;
                }

                // minY is the top of the following record and lastBottom the smallest y its top
                // extents reach.
                double minY = Double.MAX_VALUE;
                double lastBottom = Double.MAX_VALUE;
                for (ListNode t2 = followingGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                    Node2 gg = (Node2) t2.getValue();
                    NodeLayout geom = graph.getLayout(gg);
                    minY = Math.min(minY, geom.getY());
                    lastBottom = Math.min(lastBottom, geom.getY() - topExtent.getDouble(gg));
                }

                // aboveSpace is how far the following record needs room above its nodes, margin
                // included; distance, the gap to build, starts as both reaches added.
                double aboveSpace = minY - lastBottom + followingGroup.topMargin;
                double distance = lastTop + aboveSpace;
                // mm4 and mm5 are how much those reaches fall short of the node spacing required
                // next to a regular layer: margin 5 below a regular layer with nodeSpacing 20
                // gives mm4 = 15.
                double mm4 = margin < mm3 ? mm3 - margin : 0.0;
                double mm5 = aboveSpace < mm2 ? mm2 - aboveSpace : 0.0;
                double spareSpace = 0.0;
                // The track assigner is emptied for every gap.
                cP.reset(-1000.0, 1000.0, (byte) 1);
                if (!totalJoin1 && !totalJoin2) {
                    // Compact routing collects the out-edges of this layer whose ends differ in x
                    // as segments and lets the assigner spread overlapping ones over tracks.
                    if (compact) {
                        for (ListNode t2 = essenceList.firstCell(); t2 != null; t2 = t2.next()) {
                            for (Edge ge = ((Node2) t2.getValue()).firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                Point2 sp = graph.getSourcePointAbs(ge);
                                Point2 tp = graph.getTargetPointAbs(ge);
                                if (sp.x != tp.x) {
                                    cP.addSegment(ge, new Point2(sp.x, -2000.0), new Point2(tp.x, 2000.0));
                                }
                            }
                        }
                        cP.assignTracks();
                        int tracks = cP.getTrackCount();
                        double mm6;
                        // Tracks need (tracks - 1) spacings plus room on both sides: three tracks,
                        // spacing 10, no regular layer and no shortfall add 20 + 10 + 10 = 40.
                        // Without tracks one spacing is added only if some extent or margin
                        // reaches into the gap.
                        if (tracks > 0) {
                            mm6 = Math.max(mm4, firstRegular ? Math.max(nodeSpacing, lineSpacing) : lineSpacing);
                            distance += (tracks - 1) * lineSpacing + mm6
                                    + Math.max(mm5, secondRegular ? Math.max(nodeSpacing, lineSpacing) : lineSpacing);
                        } else {
                            mm6 = 0.0;
                            double u1 = 0.0;
                            if (aboveSpace > 0.0 || margin > 0.0) {
                                distance += lineSpacing;
                            }
                        }
                        double u1;
                        // u1 is the y of track 0 just past this layer's reach. When distance is
                        // below treshold the shortfall goes into delta and half of it into u1, so
                        // the tracks sit in the middle of the widened gap.
                        if (distance < treshold) {
                            u1 = groupTop + delta + margin + mm6 + (treshold - distance) * 0.5;
                            delta += treshold - distance;
                        } else {
                            u1 = groupTop + delta + margin + mm6;
                        }

                        // Each routed edge gets two bends at its track's y, one at its source x
                        // and one at its target x.
                        Iterator iter = cP.edges();
                        while (iter.hasNext()) {
                            Edge associato = (Edge) iter.next();
                            Point2 sp = graph.getSourcePointAbs(associato);
                            Point2 tp = graph.getTargetPointAbs(associato);
                            double v1 = u1 + cP.getTrack(associato) * lineSpacing;
                            LinkedCollection lista = bendsFor(associato);
                            lista.add(new Point2(sp.x, v1));
                            lista.add(new Point2(tp.x, v1));
                        }
                    } else {
                        // Without compact routing no tracks are used and distance grows by
                        // treshold, which becomes clusterSpacing when any out-edge of this layer
                        // shifts by more than 2 in x, and max(nodeSpacing, clusterSpacing) between
                        // two regular layers; the bends of these edges come from the second pass.
                        boolean isOneLine = true;
                        if (plus) {
                            for (ListNode t2 = essenceList.firstCell(); t2 != null && isOneLine; t2 = t2.next()) {
                                for (Edge ge = ((Node2) t2.getValue()).firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                    Point2 sp = graph.getSourcePointAbs(ge);
                                    Point2 tp = graph.getTargetPointAbs(ge);
                                    if (Math.abs(sp.x - tp.x) > 2.0) {
                                        isOneLine = false;
                                        break;
                                    }
                                }
                            }
                            if (!isOneLine) {
                                treshold = clusterSpacing;
                            }
                        } else {
                            treshold = Math.max(nodeSpacing, clusterSpacing);
                        }
                        distance += treshold;
                    }
                } else if (totalJoin1 && totalJoin2) {
                    // double join
                    groupRecords.removeCell(t1.next().next());
                    // With the cell two ahead already removed, this removes the next one, so both
                    // joined records leave groupRecords.
                    groupRecords.removeCell(t1.next());

                    // Nodes of degree two count as ungrouped. An ungrouped node whose successor is
                    // ungrouped too gives one segment for the whole chain, keyed by its in-edge,
                    // and needs an out-edge; a grouped node gathers its in-edges under its group
                    // id toward its centre and its out-edges to ungrouped nodes under one fresh
                    // key when useDummyObjects is set, while out-edges to a node of another group
                    // become plain segments.
                    for (ListNode t2 = nextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 == null) {
                            Node2 down = left.firstOutEdge().target();
                            if ((down.degree() == 2 ? null : groupHandler.groupOf(down)) == null) {
                                Point2 sp = graph.getSourcePointAbs(left.firstInEdge());
                                Point2 tp = graph.getTargetPointAbs(down.firstOutEdge());
                                if (sp.x != tp.x) {
                                    Point2 u = new Point2(sp.x, -2000.0);
                                    Point2 v = new Point2(tp.x, 2000.0);
                                    cP.addSegment(left.firstInEdge(), u, v);
                                }
                            }
                        } else {
                            double xPos = graph.getCenterX(left);
                            Point2 u = new Point2(xPos, -2000.0);
                            for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                Point2 sp = graph.getSourcePointAbs(ge);
                                if (sp.x != u.x) {
                                    cP.addGroupedSegment(ge, gid1, new Point2(sp.x, -2000.0), u);
                                }
                            }
                            Object gid2 = null;
                            if (useDummyObjects) {
                                gid2 = new Object();
                            }
                            for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                Node2 down = ge.target();
                                Point2 v = new Point2(xPos, -2000.0);
                                Object downGroup = down.degree() == 2 ? null : groupHandler.groupOf(down);
                                if (downGroup == null) {
                                    Point2 fp = graph.getTargetPointAbs(down.firstOutEdge());
                                    if (fp.x != v.x) {
                                        Point2 tp = new Point2(fp.x, 2000.0);
                                        if (useDummyObjects) {
                                            cP.addGroupedSegment(ge, gid2, v, tp);
                                        } else {
                                            cP.addSegment(ge, v, tp);
                                        }
                                    }
                                } else if (!downGroup.equals(gid1)) {
                                    Point2 tp = new Point2(graph.getCenterX(down), 2000.0);
                                    if (v.x != tp.x) {
                                        cP.addSegment(ge, v, tp);
                                    }
                                }
                            }
                        }
                    }

                    // In the second joined record only grouped nodes add segments: their out-edges
                    // under their group id and the in-edges arriving from ungrouped nodes, keyed
                    // by the upstream node's in-edge.
                    for (ListNode t2 = nextNextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 != null) {
                            double xPos = graph.getCenterX(left);
                            Point2 u = new Point2(xPos, 2000.0);
                            for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                Point2 tp = graph.getTargetPointAbs(ge);
                                if (u.x != tp.x) {
                                    cP.addGroupedSegment(ge, gid1, u, new Point2(tp.x, 2000.0));
                                }
                            }
                            Point2 v = new Point2(xPos, 2000.0);
                            Object gid2 = null;
                            if (useDummyObjects) {
                                gid2 = new Object();
                            }
                            for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                Node2 up = ge.source();
                                if ((up.degree() == 2 ? null : groupHandler.groupOf(up)) == null) {
                                    Edge upEdge = up.firstInEdge();
                                    Point2 sp = graph.getSourcePointAbs(upEdge);
                                    if (sp.x != v.x) {
                                        Point2 w = new Point2(sp.x, -2000.0);
                                        if (useDummyObjects) {
                                            cP.addGroupedSegment(upEdge, gid2, w, v);
                                        } else {
                                            cP.addSegment(upEdge, w, v);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Track count, distance and u1 follow the compact case, except that both sides
                    // always reserve at least one spacing.
                    cP.assignTracks();
                    int tracks = cP.getTrackCount();
                    double mm6;
                    if (tracks > 0) {
                        mm6 = Math.max(mm4, lineSpacing);
                        distance += (tracks - 1) * lineSpacing + mm6 + Math.max(mm5, lineSpacing);
                    } else {
                        mm6 = 0.0;
                        double u1 = 0.0;
                        if (aboveSpace > 0.0 || margin > 0.0) {
                            distance += lineSpacing;
                        }
                    }
                    double u1;
                    if (distance < treshold) {
                        u1 = groupTop + delta + margin + mm6 + (treshold - distance) * 0.5;
                        delta += treshold - distance;
                    } else {
                        u1 = groupTop + delta + margin + mm6;
                    }

                    // Nodes of the first joined record move to y u1, grouped ones with a track to
                    // their group's track; the ends of each jog on a chain or grouped edge are set
                    // to the same track y, and out-edges between different groups get two bends
                    // there.
                    for (ListNode t2 = nextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        double xPos = graph.getCenterX(left);
                        graph.setCenter(left, xPos, u1);
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 == null) {
                            Node2 down = left.firstOutEdge().target();
                            if ((down.degree() == 2 ? null : groupHandler.groupOf(down)) == null) {
                                Edge ge = left.firstInEdge();
                                Point2 sp = graph.getSourcePointAbs(ge);
                                Point2 tp = graph.getTargetPointAbs(down.firstOutEdge());
                                graph.setCenter(left, sp.x, u1);
                                graph.setCenter(down, tp.x, u1);
                                if (sp.x != tp.x) {
                                    double y = u1 + cP.getTrack(ge) * lineSpacing;
                                    graph.setTargetPointAbs(ge, new Point2(sp.x, y));
                                    graph.setSourcePointAbs(down.firstOutEdge(), new Point2(tp.x, y));
                                }
                                graph.setSourcePointAbs(left.firstOutEdge(), graph.getTargetPointAbs(ge));
                                graph.setTargetPointAbs(left.firstOutEdge(), graph.getSourcePointAbs(down.firstOutEdge()));
                            }
                        } else {
                            if (cP.hasGroup(gid1)) {
                                double displa = u1 + cP.getGroupTrack(gid1) * lineSpacing;
                                graph.setCenter(left, xPos, displa);
                                for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                    Point2 sp = graph.getSourcePointAbs(ge);
                                    if (sp.x != xPos) {
                                        double y = u1 + cP.getTrack(ge) * lineSpacing;
                                        graph.setTargetPointAbs(ge, new Point2(sp.x, y));
                                    } else {
                                        graph.setTargetPointAbs(ge, new Point2(sp.x, displa));
                                    }
                                }
                            }
                            for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                Node2 down = ge.target();
                                Object gid2 = down.degree() == 2 ? null : groupHandler.groupOf(down);
                                if (gid2 == null) {
                                    Point2 tp = graph.getTargetPointAbs(down.firstOutEdge());
                                    graph.setCenter(down, xPos, u1);
                                    if (tp.x != xPos) {
                                        double y = u1 + cP.getTrack(ge) * lineSpacing;
                                        graph.setTargetPointAbs(ge, new Point2(xPos, y));
                                        graph.setSourcePointAbs(down.firstOutEdge(), new Point2(tp.x, y));
                                    }
                                } else {
                                    double xPosOther = graph.getCenterX(down);
                                    graph.setCenter(down, xPosOther, u1);
                                    if (!gid2.equals(gid1) && xPos != xPosOther) {
                                        double y = u1 + cP.getTrack(ge) * lineSpacing;
                                        LinkedCollection lista = bendsFor(ge);
                                        lista.add(new Point2(xPos, y));
                                        lista.add(new Point2(xPosOther, y));
                                    }
                                }
                            }
                        }
                    }

                    // Grouped nodes of the second joined record go to their group's track or to u1
                    // and their out-edges start at the track y, while each in-edge from an
                    // ungrouped node meets its upstream edge at that edge's track y.
                    for (ListNode t2 = nextNextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 != null) {
                            double xPos = graph.getCenterX(left);
                            if (cP.hasGroup(gid1)) {
                                double displa = u1 + cP.getGroupTrack(gid1) * lineSpacing;
                                graph.setCenter(left, xPos, displa);
                                for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                    Point2 tp = graph.getTargetPointAbs(ge);
                                    if (tp.x != xPos) {
                                        double y = u1 + cP.getTrack(ge) * lineSpacing;
                                        graph.setSourcePointAbs(ge, new Point2(tp.x, y));
                                    } else {
                                        graph.setSourcePointAbs(ge, new Point2(tp.x, displa));
                                    }
                                }
                            } else {
                                graph.setCenter(left, xPos, u1);
                            }
                            new Point2(xPos, 2000.0);
                            for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                Node2 up = ge.source();
                                if ((up.degree() == 2 ? null : groupHandler.groupOf(up)) == null) {
                                    Edge upEdge = up.firstInEdge();
                                    Point2 sp = graph.getSourcePointAbs(upEdge);
                                    if (sp.x != xPos) {
                                        double y = u1 + cP.getTrack(upEdge) * lineSpacing;
                                        graph.setTargetPointAbs(upEdge, new Point2(sp.x, y));
                                        graph.setSourcePointAbs(ge, new Point2(xPos, y));
                                    }
                                }
                            }
                        }
                    }
                } else if (totalJoin1) {
                    // single join with the next group
                    groupRecords.removeCell(t1.next());

                    // Single join with the next record: only that record leaves groupRecords.
                    // Ungrouped nodes give a segment from in-edge source x to out-edge target x
                    // keyed by the in-edge, and grouped nodes gather their in-edges under their id
                    // and their out-edges under a fresh key.
                    for (ListNode t2 = nextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 == null) {
                            Point2 sp = graph.getSourcePointAbs(left.firstInEdge());
                            Point2 tp = graph.getTargetPointAbs(left.firstOutEdge());
                            if (sp.x != tp.x) {
                                Point2 u = new Point2(sp.x, -2000.0);
                                Point2 v = new Point2(tp.x, 2000.0);
                                cP.addSegment(left.firstInEdge(), u, v);
                            }
                        } else {
                            double xPos = graph.getCenterX(left);
                            Point2 u = new Point2(xPos, -2000.0);
                            for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                Point2 sp = graph.getSourcePointAbs(ge);
                                if (sp.x != u.x) {
                                    cP.addGroupedSegment(ge, gid1, new Point2(sp.x, -2000.0), u);
                                }
                            }
                            Object gid2 = null;
                            if (useDummyObjects) {
                                gid2 = new Object();
                            }
                            for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                ge.target();
                                Point2 v = new Point2(xPos, -2000.0);
                                Point2 tp = graph.getTargetPointAbs(ge);
                                if (tp.x != v.x) {
                                    Point2 w = new Point2(tp.x, 2000.0);
                                    if (useDummyObjects) {
                                        cP.addGroupedSegment(ge, gid2, v, w);
                                    } else {
                                        cP.addSegment(ge, v, w);
                                    }
                                }
                            }
                        }
                    }

                    cP.assignTracks();
                    int tracks = cP.getTrackCount();
                    double mm6;
                    if (tracks > 0) {
                        mm6 = Math.max(mm4, lineSpacing);
                        distance += (tracks - 1) * lineSpacing + mm6 + Math.max(mm5, lineSpacing);
                    } else {
                        mm6 = 0.0;
                        double u1 = 0.0;
                        if (aboveSpace > 0.0 || margin > 0.0) {
                            distance += lineSpacing;
                        }
                    }
                    double u1;
                    if (distance < treshold) {
                        u1 = groupTop + delta + margin + mm6 + (treshold - distance) * 0.5;
                        delta += treshold - distance;
                    } else {
                        u1 = groupTop + delta + margin + mm6;
                    }

                    // Ungrouped nodes move to their in-edge's source x at y u1 with both edges
                    // ending at the track y; grouped nodes go to their group track or to u1, and
                    // their out-edges get two bends at the track y.
                    for (ListNode t2 = nextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 == null) {
                            Edge ge = left.firstInEdge();
                            Point2 sp = graph.getSourcePointAbs(ge);
                            Point2 tp = graph.getTargetPointAbs(left.firstOutEdge());
                            graph.setCenter(left, sp.x, u1);
                            if (sp.x != tp.x) {
                                double y = u1 + cP.getTrack(ge) * lineSpacing;
                                graph.setTargetPointAbs(ge, new Point2(sp.x, y));
                                graph.setSourcePointAbs(left.firstOutEdge(), new Point2(tp.x, y));
                            }
                        } else {
                            double xPos = graph.getCenterX(left);
                            if (cP.hasGroup(gid1)) {
                                double displa = u1 + cP.getGroupTrack(gid1) * lineSpacing;
                                graph.setCenter(left, xPos, displa);
                                for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                    Point2 sp = graph.getSourcePointAbs(ge);
                                    if (sp.x != xPos) {
                                        double y = u1 + cP.getTrack(ge) * lineSpacing;
                                        graph.setTargetPointAbs(ge, new Point2(sp.x, y));
                                    } else {
                                        graph.setTargetPointAbs(ge, new Point2(sp.x, displa));
                                    }
                                }
                            } else {
                                graph.setCenter(left, xPos, u1);
                            }
                            for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                ge.target();
                                Point2 tp = graph.getTargetPointAbs(ge);
                                if (tp.x != xPos) {
                                    double y = u1 + cP.getTrack(ge) * lineSpacing;
                                    LinkedCollection lista = bendsFor(ge);
                                    lista.add(new Point2(xPos, y));
                                    lista.add(new Point2(tp.x, y));
                                }
                            }
                        }
                    }
                } else {
                    // single join with the group after the next one
                    groupRecords.removeCell(t1.next());

                    // Mirror of the case above with in- and out-edges swapped: ungrouped chains
                    // are keyed by the out-edge, grouped nodes gather out-edges under their id and
                    // in-edges under a fresh key, and the in-edges get the bends.
                    for (ListNode t2 = nextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 == null) {
                            Point2 sp = graph.getSourcePointAbs(left.firstInEdge());
                            Point2 tp = graph.getTargetPointAbs(left.firstOutEdge());
                            if (sp.x != tp.x) {
                                Point2 u = new Point2(sp.x, -2000.0);
                                Point2 v = new Point2(tp.x, 2000.0);
                                cP.addSegment(left.firstOutEdge(), u, v);
                            }
                        } else {
                            double xPos = graph.getCenterX(left);
                            Point2 u = new Point2(xPos, 2000.0);
                            for (Edge ge = left.firstOutEdge(); ge != null; ge = ge.nextOutEdge()) {
                                Point2 tp = graph.getTargetPointAbs(ge);
                                if (u.x != tp.x) {
                                    cP.addGroupedSegment(ge, gid1, u, new Point2(tp.x, 2000.0));
                                }
                            }
                            Object gid2 = null;
                            if (useDummyObjects) {
                                gid2 = new Object();
                            }
                            for (Edge ge = left.firstInEdge(); ge != null; ge = ge.nextInEdge()) {
                                ge.source();
                                Point2 v = new Point2(xPos, 2000.0);
                                Point2 sp = graph.getSourcePointAbs(ge);
                                if (sp.x != v.x) {
                                    Point2 w = new Point2(sp.x, -2000.0);
                                    if (useDummyObjects) {
                                        cP.addGroupedSegment(ge, gid2, w, v);
                                    } else {
                                        cP.addSegment(ge, w, v);
                                    }
                                }
                            }
                        }
                    }

                    cP.assignTracks();
                    int tracks = cP.getTrackCount();
                    double mm6;
                    if (tracks > 0) {
                        mm6 = Math.max(mm4, lineSpacing);
                        distance += (tracks - 1) * lineSpacing + mm6 + Math.max(mm5, lineSpacing);
                    } else {
                        mm6 = 0.0;
                        double u1 = 0.0;
                        if (aboveSpace > 0.0 || margin > 0.0) {
                            distance += lineSpacing;
                        }
                    }
                    double u1;
                    if (distance < treshold) {
                        u1 = groupTop + delta + margin + mm6 + (treshold - distance) * 0.5;
                        delta += treshold - distance;
                    } else {
                        u1 = groupTop + delta + margin + mm6;
                    }

                    for (ListNode t2 = nextGroup.nodes.firstCell(); t2 != null; t2 = t2.next()) {
                        Node2 left = (Node2) t2.getValue();
                        Object gid1 = left.degree() == 2 ? null : groupHandler.groupOf(left);
                        if (gid1 == null) {
                            Edge up = left.firstOutEdge();
                            Point2 tp = graph.getTargetPointAbs(up);
                            Point2 sp = graph.getSourcePointAbs(left.firstInEdge());
                            graph.setCenter(left, sp.x, u1);
                            if (sp.x != tp.x) {
                                double y = u1 + cP.getTrack(up) * lineSpacing;
                                graph.setTargetPointAbs(left.firstInEdge(), new Point2(sp.x, y));
                                graph.setSourcePointAbs(up, new Point2(tp.x, y));
                            }
                        } else {
                            double xPos = graph.getCenterX(left);
                            if (cP.hasGroup(gid1)) {
                                double displa = u1 + cP.getGroupTrack(gid1) * lineSpacing;
                                graph.setCenter(left, xPos, displa);
                                for (Edge up = left.firstOutEdge(); up != null; up = up.nextOutEdge()) {
                                    Point2 tp = graph.getTargetPointAbs(up);
                                    if (tp.x != xPos) {
                                        double y = u1 + cP.getTrack(up) * lineSpacing;
                                        graph.setSourcePointAbs(up, new Point2(tp.x, y));
                                    } else {
                                        graph.setSourcePointAbs(up, new Point2(tp.x, displa));
                                    }
                                }
                            } else {
                                graph.setCenter(left, xPos, u1);
                            }
                            for (Edge up = left.firstInEdge(); up != null; up = up.nextInEdge()) {
                                up.source();
                                Point2 sp = graph.getSourcePointAbs(up);
                                if (sp.x != xPos) {
                                    double y = u1 + cP.getTrack(up) * lineSpacing;
                                    LinkedCollection lista = bendsFor(up);
                                    lista.add(new Point2(sp.x, y));
                                    lista.add(new Point2(xPos, y));
                                }
                            }
                        }
                    }
                }
                // Later layers shift by this gap minus the gap that already lay between the current
                // layer and the next layer's top.
                delta += distance - (minY - groupTop);
            } else {
                // the last group keeps at least the node spacing below it
                double dist = margin < nodeSpacing ? nodeSpacing - margin : 0.0;
                // margin 5 with nodeSpacing 20 raises maxY by 15.
                currentGroup.maxY += dist;
            }

            t1 = t1.next();
            // cntr moves one index per record on top of the indices skipped for joins.
            cntr++;
        }

        // The channel router finishes once every layer has its final y.
        rearRouter.update();
        rearRouter.finishLayout();

        // Second pass over the remaining records: groupTop is now the record's largest y, maxY
        // plus the bottom margin, and groupBottom its smallest, minY minus the top margin.
        for (ListNode t2 = groupRecords.firstCell(); t2 != null; t2 = t2.next()) {
            LayerRecord currentGroup = (LayerRecord) t2.getValue();
            ElementList essenceList = currentGroup.nodes;

            double groupTop = currentGroup.maxY + currentGroup.bottomMargin;
            double groupBottom = currentGroup.minY - currentGroup.topMargin;

            for (ListNode t3 = essenceList.firstCell(); t3 != null; t3 = t3.next()) {
                Node2 left = (Node2) t3.getValue();

                // Port dummies are skipped; their edges are handled from their owner.
                if (dummyOwner.get(left) == null) {
                    PortRecord props = (PortRecord) nodeEntries.get(left);

                    if (props != null) {
                        // The node record is refreshed from the final layout before its ports are
                        // read.
                        props.update(graph.getLayout(left));

                        // Unconstrained in-edge ends more than 12 past groupBottom get a last bend
                        // at groupBottom, and out-edge starts more than 12 before groupTop a first
                        // bend at groupTop: with groupBottom 100 a target at y 130 gets a bend at
                        // (x, 100), one at 110 none.
                        if (!compact) {
                            // push up the ends of unconstrained incoming edges
                            for (ListNode t4 = props.base(0).edgeList.firstCell(); t4 != null; t4 = t4.next()) {
                                Edge g = (Edge) t4.getValue();
                                Point2 s = graph.getTargetPointAbs(g);
                                if (groupBottom + 12.0 < s.y) {
                                    bendsFor(g).addLast(new Point2(s.x, groupBottom));
                                }
                            }

                            // push down the ends of unconstrained outgoing edges
                            for (ListNode t4 = props.base(2).edgeList.firstCell(); t4 != null; t4 = t4.next()) {
                                Edge g = (Edge) t4.getValue();
                                Point2 s = graph.getSourcePointAbs(g);
                                if (groupTop - 12.0 > s.y) {
                                    bendsFor(g).addFirst(new Point2(s.x, groupTop));
                                }
                            }
                        }

                        // Side-port edges are moved from their dummies back to the node: the lists
                        // of sides 0 and 2 by detours at the record bounds, those of sides 1 and 3
                        // straight to groupTop or groupBottom.
                        setTopDetourRoutes(left, props.primary(0), groupTop);
                        setTopDetourRoutes(left, props.secondary(0), groupTop);

                        setBottomDetourRoutes(left, props.primary(2), groupBottom);
                        setBottomDetourRoutes(left, props.secondary(2), groupBottom);

                        setTopRoutes(left, props.secondary(1), groupTop);
                        setBottomRoutes(left, props.primary(1), groupBottom);

                        setTopRoutes(left, props.primary(3), groupTop);
                        setBottomRoutes(left, props.secondary(3), groupBottom);
                    } else if (!compact) {
                        for (Edge f = left.firstInEdge(); f != null; f = f.nextInEdge()) {
                            Point2 s = graph.getTargetPointAbs(f);
                            if (groupBottom + 12.0 < s.y) {
                                bendsFor(f).addLast(new Point2(s.x, groupBottom));
                            }
                        }
                        for (Edge f = left.firstOutEdge(); f != null; f = f.nextOutEdge()) {
                            Point2 s = graph.getSourcePointAbs(f);
                            if (groupTop - 12.0 > s.y) {
                                bendsFor(f).addFirst(new Point2(s.x, groupTop));
                            }
                        }
                    }
                }
            }
        }

        // The same-layer router finishes before the bends are written and gets the final records.
        horizontalRouter.finishLayout();
        horizontalRouter.afterLayout(groupRecords);

        // Bends are appended to each edge path in list order; each edge has its own list, so the
        // order of edges in the map does not change any path.
        for (Map.Entry entry : (Set<Map.Entry>) bendMap.entrySet()) {
            Edge key = (Edge) entry.getKey();
            LinkedCollection value = (LinkedCollection) entry.getValue();
            EdgePath fibra = graph.getEdgeLayout(key);
            for (ListNode n = value.firstCell(); n != null; n = n.next()) {
                Point2 u = (Point2) n.getValue();
                fibra.addPoint(u.x, u.y);
            }
        }
        bendMap = null;
        graph.disposeNodeMap(nodeEntries);
        graph.disposeEdgeMap(savedSourcePoints);
        graph.disposeEdgeMap(savedTargetPoints);
    }

    /**
     * For each edge whose source was moved to a port dummy: takes the dummy's x, reattaches the
     * source to dad, restores the saved port if it is strong or takes the list's next coordinate
     * otherwise, and puts (x, y) then (x, top) at the front of the bends, so the path runs from
     * the port to x and on to the bound.
     */
    private void setTopRoutes(Node2 dad, PortList props, double top) {
        for (ListNode n = props.edgeList.firstCell(); n != null; n = n.next()) {
            Edge edge = (Edge) n.getValue();
            LinkedCollection lista = bendsFor(edge);
            Node2 dummy = edge.source();
            double x = graph.getSourcePointAbs(edge).x;
            // The edge leaves the dummy before the dummy is removed at the end of the loop body.
            graph.changeEdge(edge, dad, edge.target());
            double y;
            if (hasLeftSide(edge)) {
                graph.setSourcePoint(edge, (Point2) savedSourcePoints.get(edge));
                y = graph.getSourcePointAbs(edge).y;
            } else {
                Point2 p = props.createPoint(props.nextCoordinate(), 0.0);
                graph.setSourcePointAbs(edge, p);
                y = p.y;
            }
            lista.addFirst(new Point2(x, top));
            lista.addFirst(new Point2(x, y));
            graph.removeNode(dummy);
        }
    }

    /**
     * Mirror for edges whose target was moved: (x, bottom) then (x, y) go to the end of the bends,
     * so the path reaches x at the bound and then the port's y.
     */
    private void setBottomRoutes(Node2 dad, PortList props, double bottom) {
        for (ListNode n = props.edgeList.firstCell(); n != null; n = n.next()) {
            Edge edge = (Edge) n.getValue();
            LinkedCollection lista = bendsFor(edge);
            Node2 dummy = edge.target();
            double x = graph.getTargetPointAbs(edge).x;
            graph.changeEdge(edge, edge.source(), dad);
            double y;
            if (hasRightSide(edge)) {
                graph.setTargetPoint(edge, (Point2) savedTargetPoints.get(edge));
                y = graph.getTargetPointAbs(edge).y;
            } else {
                Point2 p = props.createPoint(props.nextCoordinate(), 0.0);
                graph.setTargetPointAbs(edge, p);
                y = p.y;
            }
            lista.addLast(new Point2(x, bottom));
            lista.addLast(new Point2(x, y));
            graph.removeNode(dummy);
        }
    }

    /**
     * For edges of the node's side 0 lists: after reattaching, three bends go to the front, so the
     * path runs from the port along the list's level to the dummy's x and on to the value passed
     * as left.
     */
    private void setTopDetourRoutes(Node2 dad, PortList props, double left) {
        for (ListNode n = props.edgeList.firstCell(); n != null; n = n.next()) {
            Edge edge = (Edge) n.getValue();
            LinkedCollection lista = bendsFor(edge);
            // bottom is the list's level over its full length, the same for every edge of the
            // list.
            double bottom = props.levelAt(0.0, props.getLength());
            Node2 dummy = edge.source();
            double x = graph.getSourcePointAbs(edge).x;
            graph.changeEdge(edge, dad, edge.target());
            double xGroup;
            if (hasLeftSide(edge)) {
                graph.setSourcePoint(edge, (Point2) savedSourcePoints.get(edge));
                xGroup = graph.getSourcePointAbs(edge).x;
            } else {
                Point2 p = props.createPoint(props.nextCoordinate(), 0.0);
                graph.setSourcePointAbs(edge, p);
                xGroup = p.x;
            }
            lista.addFirst(new Point2(x, left));
            lista.addFirst(new Point2(x, bottom));
            lista.addFirst(new Point2(xGroup, bottom));
            graph.removeNode(dummy);
        }
    }

    /**
     * Mirror at the target end: (x, o), (x, level) and (xGroup, level) are appended, so the path
     * ends beside the port.
     */
    private void setBottomDetourRoutes(Node2 dad, PortList props, double o) {
        for (ListNode n = props.edgeList.firstCell(); n != null; n = n.next()) {
            Edge edge = (Edge) n.getValue();
            LinkedCollection lista = bendsFor(edge);
            double bottom = props.levelAt(0.0, props.getLength());
            Node2 dummy = edge.target();
            double x = graph.getTargetPointAbs(edge).x;
            graph.changeEdge(edge, edge.source(), dad);
            double xGroup;
            if (hasRightSide(edge)) {
                graph.setTargetPoint(edge, (Point2) savedTargetPoints.get(edge));
                xGroup = graph.getTargetPointAbs(edge).x;
            } else {
                Point2 p = props.createPoint(props.nextCoordinate(), 0.0);
                graph.setTargetPointAbs(edge, p);
                xGroup = p.x;
            }
            lista.addLast(new Point2(x, o));
            lista.addLast(new Point2(x, bottom));
            lista.addLast(new Point2(xGroup, bottom));
            graph.removeNode(dummy);
        }
    }

    /**
     * Lazily creates the per-edge list; it works only while bendMap exists, that is inside
     * computeLayout.
     */
    private LinkedCollection bendsFor(Edge edge) {
        LinkedCollection s = (LinkedCollection) bendMap.get(edge);
        if (s == null) {
            s = new LinkedCollection();
            bendMap.put(edge, s);
        }
        return s;
    }

    /**
     * Gives each edge of a same-layer list the next coordinate of the list at its end at dad,
     * unless that end has a strong port; strong edges take no coordinate, so the others fill
     * consecutive slots.
     */
    private void assignEdgePorts(PortList props, Node2 dad) {
        boolean useReverse = false;
        for (ListNode n = props.edgeList.firstCell(); n != null; n = n.next()) {
            Edge g = (Edge) n.getValue();

            // temporarily reinsert hidden edges
            if (!graph.contains(g)) {
                // An edge hidden from the graph is put back for the port update and removed again
                // right after it.
                graph.reInsertEdge(g);
                useReverse = true;
            }

            // The end at dad decides which constraint is checked and which point is set.
            if (g.source() == dad) {
                if (!hasLeftSide(g)) {
                    graph.setSourcePointAbs(g, props.createPoint(props.nextCoordinate(), 0.0));
                }
            } else if (!hasRightSide(g)) {
                graph.setTargetPointAbs(g, props.createPoint(props.nextCoordinate(), 0.0));
            }
            if (useReverse) {
                useReverse = false;
                graph.removeEdge(g);
            }
        }
    }

    /**
     * Places the unconstrained edges of a node's base list between its strong ports: those ahead
     * of the first strong port share the span from the list start to it, and after each strong
     * port the following ones share the span to the next strong port or to the list end.
     */
    private void spreadPorts(PortList edges, Node2 node) {
        if (edges.edgeList.size() < 1) {
            return;
        }

        int[] baseLevel = new int[1];
        double[] axisPos = new double[2];
        double xBase = edges.start;
        double y2 = edges.getEnd();
        ListNode firstNode = null;
        ListNode lastNode = findFirstMatch(edges.edgeList.firstCell(), node, baseLevel);
        // mm2 is the number of gaps ahead of the first strong port: two unconstrained edges before
        // a strong port at 30 with start 0 give 2 and spacing 15; with no strong port, three edges
        // between 0 and 40 give 2 gaps and spacing 20.
        int mm2 = baseLevel[0] - (lastNode != null ? 0 : 1);
        axisPos[0] = xBase;
        axisPos[1] = y2;
        computeBounds(firstNode, lastNode, edges, node, axisPos);

        // With a single edge and no strong port mm2 is 0 and the spacing from setup stays.
        if (mm2 > 0) {
            edges.spacing = (axisPos[1] - axisPos[0]) / mm2;
        }
        edges.setStart(axisPos[0]);

        boolean useReverse = false;
        for (ListNode n = edges.edgeList.firstCell(); n != null; n = n.next()) {
            Edge g = (Edge) n.getValue();

            if (!graph.contains(g)) {
                graph.reInsertEdge(g);
                useReverse = true;
            }

            if (g.source() == node) {
                // At a strong source port the spacing and start are reset for the run that
                // follows: strong at 30, next strong at 90 and two edges between give count 3,
                // spacing 20 and start 50; with no later strong port and a list end of 100, two
                // edges give count 2, spacing 35 and start 65.
                if (hasLeftSide(g)) {
                    ListNode first = n;
                    ListNode last = findFirstMatch(n.next(), node, baseLevel);
                    int count = baseLevel[0] + (first != null ? 1 : 0) + (last != null ? 1 : 0) - 1;
                    axisPos[0] = xBase;
                    axisPos[1] = y2;
                    computeBounds(first, last, edges, node, axisPos);
                    if (count > 0) {
                        edges.spacing = (axisPos[1] - axisPos[0]) / count;
                        edges.setStart(axisPos[0] + edges.spacing);
                    }
                } else {
                    graph.setSourcePointAbs(g, edges.createPoint(edges.nextCoordinate(), 0.0));
                }
            } else if (hasRightSide(g)) {
                ListNode first = n;
                ListNode last = findFirstMatch(n.next(), node, baseLevel);
                int count = baseLevel[0] + (first != null ? 1 : 0) + (last != null ? 1 : 0) - 1;
                axisPos[0] = xBase;
                axisPos[1] = y2;
                computeBounds(first, last, edges, node, axisPos);
                if (count > 0) {
                    edges.spacing = (axisPos[1] - axisPos[0]) / count;
                    edges.setStart(axisPos[0] + edges.spacing);
                }
            } else {
                graph.setTargetPointAbs(g, edges.createPoint(edges.nextCoordinate(), 0.0));
            }
            if (useReverse) {
                useReverse = false;
                graph.removeEdge(g);
            }
        }
    }

    /**
     * Turns the absolute port point of the edge in each given cell, taken at whichever end touches
     * node, into a position along the list; a null cell leaves that bound as the caller set it.
     */
    private void computeBounds(ListNode firstNode, ListNode lastNode, PortList props, Node2 node, double[] axisPos) {
        if (lastNode != null) {
            Edge eLast = (Edge) lastNode.getValue();
            Point2 p = node == eLast.source() ? graph.getSourcePointAbs(eLast) : graph.getTargetPointAbs(eLast);
            axisPos[1] = props.coordinateOf(p.x, p.y);
        }
        if (firstNode != null) {
            Edge eFirst = (Edge) firstNode.getValue();
            Point2 p = node == eFirst.source() ? graph.getSourcePointAbs(eFirst) : graph.getTargetPointAbs(eFirst);
            axisPos[0] = props.coordinateOf(p.x, p.y);
        }
    }

    /**
     * Returns the first cell from the given one on whose edge the port at the node is strong, and stores the number
     * of skipped cells.
     */
    private ListNode findFirstMatch(ListNode lastNode, Node2 node, int[] baseLevel) {
        if (lastNode == null) {
            baseLevel[0] = 0;
            return null;
        }
        Edge lastEdge = (Edge) lastNode.getValue();
        // The strong check uses the edge's end at node: a strong first cell returns itself with 0,
        // cells n, n, strong return the third with 2, cells n, n return null with 2, and a null
        // start returns null with 0.
        boolean isDirty = lastEdge.source() == node ? hasLeftSide(lastEdge) : hasRightSide(lastEdge);

        if (isDirty) {
            baseLevel[0] = 0;
            return lastNode;
        }

        int cntr = 0;
        while (!isDirty) {
            lastNode = lastNode.next();
            cntr++;
            if (lastNode == null) {
                baseLevel[0] = cntr;
                return null;
            }

            Edge nextEdge = (Edge) lastNode.getValue();
            isDirty = nextEdge.source() == node ? hasLeftSide(nextEdge) : hasRightSide(nextEdge);

            if (isDirty) {
                baseLevel[0] = cntr;
                return lastNode;
            }
        }

        return null;
    }

    public EdgeList getRoutedEdges() {
        return horizontalRouter.getRoutedEdges();
    }

    /**
     * Uses the single out-edge when there is one and its source constraint, otherwise the first
     * in-edge and its target constraint.
     */
    private PortConstraint portSideOf(Node2 currentNode) {
        if (isLeftEdge(currentNode)) {
            return getLeftSide(currentNode.firstOutEdge());
        }
        return getRightSide(currentNode.firstInEdge());
    }

    /**
     * Without the copies every edge gets defaultSourceSide; with them the value is the edge's own
     * entry, null when it has none.
     */
    PortConstraint getLeftSide(Edge s) {
        if (labelMap == null) {
            return defaultSourceSide;
        }
        return (PortConstraint) labelMap.get(s);
    }

    /**
     * Without the copies every edge gets defaultTargetSide; with them the edge's entry, null when
     * it has none.
     */
    PortConstraint getRightSide(Edge s) {
        if (rightPortMap == null) {
            return defaultTargetSide;
        }
        return (PortConstraint) rightPortMap.get(s);
    }

    /**
     * Checks whether the edge has a strong port constraint at its source.
     */
    private boolean hasLeftSide(Edge incidence) {
        // A null edge counts as having no strong port.
        if (incidence == null) {
            return false;
        }
        PortConstraint s = getLeftSide(incidence);

        return s != null && s.isStrong();
    }

    /**
     * Checks whether the edge has a strong port constraint at its target.
     */
    private boolean hasRightSide(Edge incidence) {
        if (incidence == null) {
            return false;
        }
        PortConstraint s = getRightSide(incidence);

        return s != null && s.isStrong();
    }

    /**
     * Determines whether the node has exactly one outgoing edge.
     */
    private boolean isLeftEdge(Node2 element) {
        return element.outDegree() == 1;
    }

    /**
     * Determines whether the node has exactly one incoming edge.
     */
    private boolean isSingleEdge(Node2 element) {
        return element.inDegree() == 1;
    }

    /**
     * Returns the number of nodes in the list that have exactly one incoming edge.
     */
    private int countSingleEdges(ElementList element) {
        int cntr = 0;
        for (ListNode t = element.firstCell(); t != null; t = t.next()) {
            if (isSingleEdge((Node2) t.getValue())) {
                cntr++;
            }
        }
        return cntr;
    }

    /**
     * Maps the byte values 1, 2, 4 and 8 to 0, 2, 1 and 3; any other value, 0 or a sum such as 3
     * included, yields defaultValue.
     */
    static final int sideCode(byte side, int defaultValue) {
        switch (side) {
            case 1:
                return 0;
            case 2:
                return 2;
            case 4:
                return 1;
            case 8:
                return 3;
            default:
                return defaultValue;
        }
    }

    public double getNodeSpacing() {
        return nodeSpacing;
    }

    /**
     * Also forwards the value to both helper routers, so it must be called before dispose2.
     */
    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
        horizontalRouter.setNodeSpacing(nodeSpacing);
        rearRouter.setNodeSpacing(nodeSpacing);
    }

    /**
     * Only computeLayout reads it, for the least gap between layers.
     */
    public void setClusterSpacing(double spacing) {
        clusterSpacing = spacing;
    }

    public boolean isUseDummyObjects() {
        return useDummyObjects;
    }

    /**
     * Takes effect in the next computeLayout and only for the joined-layer routing.
     */
    public void setUseDummyObjects(boolean useDummyObjects) {
        this.useDummyObjects = useDummyObjects;
    }
}
