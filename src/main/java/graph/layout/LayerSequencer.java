package graph.layout;

import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.PortConstraint;
import app.layout4.PortKeys;
import app.util.DataMapFactory;
import app.util.RandomSource;
import graph.analysis.DfsBase;
import graph.analysis.ProgressTracker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Determines the order of the nodes within each layer. Crossings between consecutive layers are reduced by
 * alternating downward and upward sweeps that sort each layer by the barycenter or median values of the
 * neighbors, optionally followed by swaps of neighboring nodes. The best ordering found is kept; further
 * restarts with shuffled or random orderings run until the iteration count or the time limit is reached.
 */
@SuppressWarnings("unchecked")
public class LayerSequencer implements SequencerConfig {

    /** heuristic value: sort by the average position of the neighbors */
    public static final byte BARYCENTER = 0;
    /** heuristic value: sort by the median position of the neighbors */
    public static final byte MEDIAN = 1;

    /** configurable drawing parameters */
    private boolean swapEnabled = true;
    private byte heuristic = 0;
    private boolean extraPasses = false;
    private long timeLimit = 1000L;

    /** the layer index of every node */
    private MapAccessor ranking;
    /** sort values of the nodes, indexed by node index */
    private float[] barycenters;

    /** nodes of each layer */
    ElementList[] layers;  // top layer first

    /** number of crossings of the ordering returned last */
    private int crossings;

    private boolean pendingFlag = false;

    /** auxiliary data structures which are kept over several phases of the algorithm */
    private long startTime;
    int layerCount;
    GraphAdapter graph;
    Comparator downSorter;
    Comparator upSorter;
    private Comparator nodeComparator;
    private Comparator forwardComparator;
    private Comparator backwardComparator;
    private Comparator portInSorter;
    private Comparator portOutSorter;
    private RandomSource random;

    //// Grouping section ////
    private boolean groupingEnabled = false;
    /**
     * This is the data map key that switches grouping on in initialize and supplies the group
     * value of each node.
     */
    public static final Object groupKey = "y.layout.hierarchic.ClassicLayerSequencer.GROUP_KEY";
    private int[] groupOfNode;
    private int[][] groupIds;

    //// Node-independent temporary data structures ////
    private ListNode[] neighborLinks;
    int[] positions;
    private Node2[] orderBuffer;
    private float[] scratch;
    private LinkedCollection tmpListA;
    private LinkedCollection tmpListB;
    private ListNode[] edgeCells;

    public void setSwapEnabled(boolean b) {
        swapEnabled = b;
    }

    public boolean isSwapEnabled() {
        return swapEnabled;
    }

    public void setHeuristic(byte determinator) {
        heuristic = determinator;
    }

    public byte getHeuristic() {
        return heuristic;
    }

    public void setExtraPasses(boolean extraPasses) {
        this.extraPasses = extraPasses;
    }

    public boolean isExtraPasses() {
        return extraPasses;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getCrossings() {
        return crossings;
    }

    public void copyFrom(SequencerConfig outer) {
        if (outer instanceof LayerSequencer) {
            LayerSequencer copy = (LayerSequencer) outer;
            this.setExtraPasses(copy.isExtraPasses());
            this.setSwapEnabled(copy.isSwapEnabled());
            this.setGrouping(copy.isGrouping());
            this.setTimeLimit(copy.getTimeLimit());
            this.setHeuristic(copy.getHeuristic());
            this.setExtraPasses(copy.isExtraPasses());
        }
    }

    public ElementList[] route(GraphAdapter graphStructure, MapAccessor rankNumber, int levels) {
        // initialize must run first. It builds the layers, positions, edge cells and sorters that
        // every later step reads.
        initialize(graphStructure, rankNumber, levels);

        int remaining;
        sweepCount = 0;

        // The first traversal keeps the edge orders set up by initialize, so the first result does
        // not depend on the random source.
        prepareSweep(false);
        // Group ids are computed after the layers are filled, because they are collected per
        // layer.
        computeGroupIds();

        int bestScore = minimizeCrossings();
        // Restarts are skipped once a crossing-free ordering exists, because zero cannot be
        // improved on, or once the time limit has already been used up.
        if (isWithinTimeLimit() && bestScore > 0) {
            // This holds the positions of the best ordering found so far. Each restart overwrites
            // positions, so only this copy keeps the best result.
            int[] bestOrdering = copyOrder(); // initialize save copy for best permutation
            for (int phase = 0; phase < maxIterations && bestScore > 0 && isWithinTimeLimit(); phase++) {

                // Phases 0 and 1 of every block of four restart from shuffled edge orders; phases
                // 2 and 3 restart from random sort values. For example, phase 5 gives 5 & 3 = 1
                // and shuffles, and phase 6 gives 2 and randomizes.
                if ((phase & 3) < 2) {
                    prepareSweep(true); // restart from shuffled edge orders
                } else { // generate totally random barycenter values
                    for (int i = 0; i < barycenters.length; i++) {
                        // These random values replace the barycenters and are read by
                        // nodeComparator, so the next sortLayer calls produce a random order
                        // within each layer.
                        barycenters[i] = random.nextFloat();
                    }
                    // for every layer : sort the nodes according to the determined barycenter values
                    for (int i = 0; i < layers.length; i++) {
                        sortLayer(layers[i], nodeComparator);
                    }
                }
                remaining = minimizeCrossings(); // find local minimum again
                // Only a strict improvement is kept, so on ties the earlier ordering wins.
                if (remaining < bestScore) {
                    saveOrder(bestOrdering); // save new globally minimal permutation
                    bestScore = remaining;
                }
            }
            // restore best permutation and apply it to the layer lists
            restoreOrder(bestOrdering);
            rebuildLinks();
        }
        // When no restart ran, this is the count from the first minimization.
        crossings = bestScore;

        // This hands the layer lists to the caller and clears the working fields, so a new call
        // must go through initialize again.
        return extractLayers();
    }

    /**
     * Computes the group ids that occur more than once on each layer and assigns them to the nodes.
     * If no duplicates exist on a layer, the corresponding entry remains null.
     */
    void computeGroupIds() {
        if (groupingEnabled) {
            groupOfNode = new int[graph.nodeCount()];
            groupIds = new int[layers.length][];

            // for each layer determine the distinct group ids of the duplicated nodes
            for (int layer = 0; layer < layers.length; layer++) {
                Set ids = new HashSet();
                Set duplicates = new HashSet();
                ElementCursor nc = layers[layer].newCursor();
                while (nc.hasCurrent()) {
                    Object label = getGroupValue(nc.getElement());
                    if (label instanceof Number) {
                        Integer labelElement = new Integer(((Number) label).intValue());
                        if (!ids.add(labelElement)) {
                            duplicates.add(labelElement);
                        }
                    }
                    nc.advance();
                }
                if (duplicates.size() > 0) {
                    List sortedDuplicates = new ArrayList(duplicates);
                    // Sorted ids are needed for the binarySearch below, and they make groups on a
                    // layer be handled in ascending id order.
                    Collections.sort(sortedDuplicates);
                    groupIds[layer] = new int[sortedDuplicates.size()];
                    for (int i = 0; i < sortedDuplicates.size(); i++) {
                        groupIds[layer][i] = ((Integer) sortedDuplicates.get(i)).intValue();
                    }
                }
            }
            // assign the group id to all duplicated nodes, Integer.MIN_VALUE to the others
            for (int layer = 0; layer < layers.length; layer++) {
                ElementCursor nc = layers[layer].newCursor();
                while (nc.hasCurrent()) {
                    Node2 node = nc.getElement();
                    Object label = getGroupValue(node);
                    if (label instanceof Number && groupIds[layer] != null
                            && Arrays.binarySearch(groupIds[layer], ((Number) label).intValue()) >= 0) {
                        groupOfNode[node.index()] = ((Number) label).intValue();
                    } else {
                        // Number-labelled nodes without a duplicate on their layer get
                        // Integer.MIN_VALUE, as do nodes whose group value is not a Number.
                        groupOfNode[node.index()] = Integer.MIN_VALUE;
                    }
                    nc.advance();
                }
            }
        }
    }

    int[] leftPortClass;
    int[] rightPortClass;
    int[] leftPortRank;
    int[] rightPortRank;

    static final int PORT_STRONG_LEFT = -2;
    static final int PORT_WEAK_LEFT = -1;
    static final int PORT_NEUTRAL = 0;
    static final int PORT_RIGHT = 1;

    /**
     * Classifies the edges by their port constraints and ranks the constrained ports of each node by
     * their coordinates.
     */
    private void computePortClasses() {
        ValueGetter leftConstraint = graph.getDataMap(PortKeys.LEFT);
        ValueGetter rightConstraint = graph.getDataMap(PortKeys.RIGHT);
        if (leftConstraint == null && rightConstraint == null) {
            return;
        }

        Edge[] edgeScratch = new Edge[graph.edgeCount()];
        List lpList = new ArrayList(31);
        List rpList = new ArrayList(31);
        List npList = new ArrayList(31);
        List swList = new ArrayList(31);
        portInSorter = new UpwardComparator(this);
        portOutSorter = new DownwardComparator(this);

        if (leftConstraint != null) {
            PortSorter leftSwSorter = new PortSorter(this, true, true); // strong left and neutral
            PortSorter leftPriSorter = new PortSorter(this, true, false); // priority ports left and right
            // create port ordering
            leftPortClass = new int[graph.edgeSlotCount()];
            leftPortRank = new int[graph.edgeSlotCount()];
            ElementCursor nc = graph.nodeCursor();
            while (nc.hasCurrent()) {
                Node2 node = nc.getElement();
                lpList.clear();
                rpList.clear();
                npList.clear();
                swList.clear();
                for (Edge outEdge = node.firstOutEdge(); outEdge != null; outEdge = outEdge.nextOutEdge()) {
                    PortConstraint pc = (PortConstraint) leftConstraint.getObject(outEdge);
                    // Only ports with a constraint get a rank. The others are classified below and
                    // keep rank 0.
                    if (pc != null && pc.hasConstraint()) { // constrained ports also get a rank
                        if (pc.isStrongRight()) {
                            leftPortClass[outEdge.index()] = PORT_RIGHT;
                            lpList.add(outEdge);
                        } else if (pc.isWeakRight()) {
                            leftPortClass[outEdge.index()] = PORT_WEAK_LEFT;
                            rpList.add(outEdge);
                        } else if (pc.isStrongLeft()) {
                            leftPortClass[outEdge.index()] = PORT_STRONG_LEFT;
                            swList.add(outEdge);
                        } else {
                            leftPortClass[outEdge.index()] = PORT_NEUTRAL;
                            npList.add(outEdge);
                        }
                        continue;
                    }
                    // classify only, no rank
                    if (pc == null) {
                        leftPortClass[outEdge.index()] = PORT_NEUTRAL;
                    } else if (pc.isStrongRight()) {
                        leftPortClass[outEdge.index()] = PORT_RIGHT;
                    } else if (pc.isWeakRight()) {
                        leftPortClass[outEdge.index()] = PORT_WEAK_LEFT;
                    } else if (pc.isStrongLeft()) {
                        leftPortClass[outEdge.index()] = PORT_STRONG_LEFT;
                    } else {
                        leftPortClass[outEdge.index()] = PORT_NEUTRAL;
                    }
                }

                // determine port rank; ports with equal coordinates share a rank
                if (lpList.size() > 0) {
                    lpList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, lpList.size(), leftPriSorter);
                    int rank = 0;
                    // Starting below every coordinate makes the first port get rank 1. Rank 0
                    // therefore stays free to mean unranked, which the crossing code relies on.
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = 0; k < lpList.size(); k++) {
                        double value = graph.getSourceCoords(edgeScratch[k]).y;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        leftPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                if (rpList.size() > 0) {
                    rpList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, rpList.size(), leftPriSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    // This walk goes from the back, so the ranks run in the opposite direction to
                    // the strong right list.
                    for (int k = rpList.size() - 1; k >= 0; k--) {
                        double value = graph.getSourceCoords(edgeScratch[k]).y;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        leftPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                if (npList.size() > 0) {
                    npList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, npList.size(), leftSwSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = npList.size() - 1; k >= 0; k--) {
                        double value = graph.getSourceCoords(edgeScratch[k]).x;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        leftPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                if (swList.size() > 0) {
                    swList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, swList.size(), leftSwSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = 0; k < swList.size(); k++) {
                        double value = graph.getSourceCoords(edgeScratch[k]).x;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        leftPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                nc.advance();
            }
        }

        if (rightConstraint != null) {
            PortSorter rightSwSorter = new PortSorter(this, false, true); // strong left and neutral
            PortSorter rightPriSorter = new PortSorter(this, false, false); // priority ports left and right
            // create port ordering
            rightPortClass = new int[graph.edgeSlotCount()];
            rightPortRank = new int[graph.edgeSlotCount()];
            ElementCursor nc = graph.nodeCursor();
            while (nc.hasCurrent()) {
                Node2 node = nc.getElement();
                lpList.clear();
                rpList.clear();
                npList.clear();
                swList.clear();
                for (Edge inEdge = node.firstInEdge(); inEdge != null; inEdge = inEdge.nextInEdge()) {
                    PortConstraint pc = (PortConstraint) rightConstraint.getObject(inEdge);
                    if (pc != null && pc.hasConstraint()) { // constrained ports also get a rank
                        if (pc.isStrongRight()) {
                            rightPortClass[inEdge.index()] = PORT_RIGHT;
                            lpList.add(inEdge);
                        } else if (pc.isWeakRight()) {
                            rightPortClass[inEdge.index()] = PORT_WEAK_LEFT;
                            rpList.add(inEdge);
                        } else if (pc.isStrongLeftOther()) {
                            rightPortClass[inEdge.index()] = PORT_STRONG_LEFT;
                            swList.add(inEdge);
                        } else {
                            rightPortClass[inEdge.index()] = PORT_NEUTRAL;
                            npList.add(inEdge);
                        }
                        continue;
                    }
                    // classify only, no rank
                    if (pc == null) {
                        rightPortClass[inEdge.index()] = PORT_NEUTRAL;
                    } else if (pc.isStrongRight()) {
                        rightPortClass[inEdge.index()] = PORT_RIGHT;
                    } else if (pc.isWeakRight()) {
                        rightPortClass[inEdge.index()] = PORT_WEAK_LEFT;
                    } else if (pc.isStrongLeftOther()) {
                        rightPortClass[inEdge.index()] = PORT_STRONG_LEFT;
                    } else {
                        rightPortClass[inEdge.index()] = PORT_NEUTRAL;
                    }
                }

                // determine port rank; ports with equal coordinates share a rank
                if (lpList.size() > 0) {
                    lpList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, lpList.size(), rightPriSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = lpList.size() - 1; k >= 0; k--) { // use inverse order to sort right to left
                        double value = graph.getTargetCoords(edgeScratch[k]).y;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        rightPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                if (rpList.size() > 0) {
                    rpList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, rpList.size(), rightPriSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = 0; k < rpList.size(); k++) {
                        double value = graph.getTargetCoords(edgeScratch[k]).y;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        rightPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                if (npList.size() > 0) {
                    npList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, npList.size(), rightSwSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = npList.size() - 1; k >= 0; k--) {
                        double value = graph.getTargetCoords(edgeScratch[k]).x;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        rightPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                if (swList.size() > 0) {
                    swList.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, swList.size(), rightSwSorter);
                    int rank = 0;
                    double lastValue = -Double.MAX_VALUE;
                    for (int k = 0; k < swList.size(); k++) {
                        double value = graph.getTargetCoords(edgeScratch[k]).x;
                        if (value != lastValue) {
                            lastValue = value;
                            rank++;
                        }
                        rightPortRank[edgeScratch[k].index()] = rank;
                    }
                }
                nc.advance();
            }
        }
        return;
    }

    /**
     * Sets up the working data structures for the given graph, ranking and number of layers.
     */
    void initialize(GraphAdapter graphStructure, MapAccessor rankNumber, int levels) {
        startTime = System.currentTimeMillis();

        graph = graphStructure;
        ranking = rankNumber;
        tmpListA = new LinkedCollection();
        tmpListB = new LinkedCollection();

        this.layerCount = levels;
        nodeComparator = new NodeSorterByIndex(this);
        // The fixed seed makes the shuffles and random restarts, and with them the result, repeat
        // for the same input.
        random = new RandomSource(666L);

        // creates the different layers using lists of nodes
        layers = new ElementList[layerCount];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new ElementList();
        }

        positions = new int[graph.nodeCount()];
        orderBuffer = new Node2[graph.nodeCount()];
        // There is one spare slot beyond the node count.
        barycenters = new float[graph.nodeCount() + 1];

        int maxDegree = 0;
        ElementCursor nc = graph.nodeCursor();
        while (nc.hasCurrent()) {
            Node2 node = nc.getElement();
            maxDegree = Math.max(maxDegree, Math.max(node.inDegree(), node.outDegree()));
            nc.advance();
        }
        edgeCells = new ListNode[graph.edgeCount()];

        // one detached list cell per edge, reused while counting crossings
        LinkedCollection tmpList = new LinkedCollection();
        for (EdgeIterator ec = graph.edges(); ec.hasNext(); ec.advance()) {
            Edge edge = ec.current();
            // This creates one cell per edge and detaches it again right away. The cell keeps no
            // list membership, and its null value marks the edge as not pending.
            ListNode cell = tmpList.addFirst(edge);
            cell.setValue(null);
            edgeCells[edge.index()] = cell;
            tmpList.removeFirst();
        }

        // This has room for the largest in- or out-degree, the most entries medianValue can
        // collect for one node.
        scratch = new float[maxDegree + 2];
        neighborLinks = new ListNode[graph.nodeCount()];

        forwardComparator = new EdgeComparator(positions, (byte) 3);
        backwardComparator = new EdgeComparator(positions, (byte) 4);

        // Grouping is switched on only when the graph carries a group map. This overrides any
        // earlier call to setGrouping.
        groupingEnabled = graph.getDataMap(groupKey) != null; // group ids set, so use them. Otherwise ignore

        // create initial sorting arrays for in- and out-edges
        graph.sortEdges(backwardComparator, forwardComparator);
        // The sorters below depend on whether the rank arrays were created, so this call must come
        // before them.
        computePortClasses(); // leaves the port arrays null if there are no port constraints
        if (leftPortRank == null) { // no priority ports on left side
            downSorter = new EdgeComparator(positions, (byte) 1);
        } else {
            downSorter = new ReverseRankSorter(this);
        }

        if (rightPortRank == null) { // no priority ports on right side
            upSorter = new EdgeComparator(positions, (byte) 0);
        } else {
            upSorter = new PortRankSorter(this);
        }
    }

    /**
     * Releases the working data structures and hands the layers to the caller.
     *
     * @return The ordered nodes of each layer.
     */
    ElementList[] extractLayers() {
        this.ranking = null;
        this.neighborLinks = null;
        this.orderBuffer = null;
        this.barycenters = null;
        this.scratch = null;
        this.nodeComparator = null;
        this.upSorter = null;
        this.downSorter = null;
        this.graph = null;
        ElementList[] tmp = this.layers;
        // The caller now owns the layer lists; this object keeps no reference to them.
        this.layers = null; // passes responsibility for layers to the caller
        this.groupOfNode = null;
        this.tmpListA = null;
        this.tmpListB = null;
        this.portInSorter = null;
        this.portOutSorter = null;
        return tmp;
    }

    /** complies with the timeLimit */
    private boolean isWithinTimeLimit() {
        // The limit is in milliseconds and is measured from the start of initialize.
        if (System.currentTimeMillis() - startTime > timeLimit) {
            return false;
        }
        return true;
    }

    /**
     * Assigns random values to all nodes and uses them to re-sort the edges, so that the next
     * traversal produces a random starting order. The random source is seeded with 666.
     */
    private void shuffleNodes() {
        for (ElementCursor nc = graph.nodeCursor(); nc.hasCurrent(); nc.advance()) {
            barycenters[nc.getElement().index()] = random.nextInt();
        }
        graph.sortEdges(new ShuffleKeyFn(this), new ShuffleValueFn(this));
    }

    /**
     * Rebuilds the layers by a depth-first traversal starting at a node of the lowest rank.
     *
     * @param shuffle Whether the edge orders are randomized first.
     */
    void prepareSweep(boolean shuffle) {

        for (int i = 0; i < layers.length; i++) { // reset all lists
            layers[i].clear();
        }
        if (shuffle) { // shuffle nodes and sort edges default
            shuffleNodes();
            // After shuffling, all positions are reset to 0 before the edges are sorted again with
            // forwardComparator.
            Arrays.fill(positions, 0);
            graph.sortEdges(null, forwardComparator);
        }
        // rebuilding the layers
        Node2 top = graph.firstNode();
        ElementCursor nc = graph.nodeCursor();
        while (nc.hasCurrent()) { // find top ranked node wrt. ranking
            // Searching stops early at rank 0, since no node can rank lower.
            if (ranking.getInt(top) > ranking.getInt(nc.getElement())) {
                top = nc.getElement();
                if (ranking.getInt(top) == 0) {
                    break;
                }
            }
            nc.advance();
        }

        // refill the layers in traversal order
        DfsBase orderer = new SubOrderer(this);
        orderer.setDirectedMode(true);
        // visitAll makes the traversal reach components that are not connected to the start node.
        orderer.setVisitAll(true);
        orderer.start(graph, top);
        // The traversal only refills the layer lists, so positions are recomputed from them
        // afterwards.
        updateIndices();
    }

    /** Establishes in/out-sorting according to the return values of the current comparators. */
    private void sortByComparators() {
        graph.sortEdges(downSorter, upSorter);
    }

    /**
     * Counts the crossings between all consecutive layers plus the crossings caused by the port
     * classes of the edges at each node.
     *
     * @return The number of crossings.
     */
    int countCrossings() {
        // Only when both port maps exist are ports counted edge by edge, using the port-aware edge
        // orders. Otherwise node-level counting plus the per-node port penalty below is used.
        if (leftPortClass != null && rightPortClass != null) { // special case
            return countCrossingsOrdered();
        }
        // The node-level counting reads the current edge orders, so they are re-sorted with the
        // current positions first.
        sortByComparators();
        int crossings = 0;
        for (int i = 1; i < layers.length; i++) {
            crossings += countListCrossings(layers[i - 1], layers[i]);
        }

        //// count contributions of the port classes ////

        int localCrossingSum = 0;
        ElementCursor ec = graph.nodeCursor();
        while (ec.hasCurrent()) {
            Node2 node = ec.getElement();

            if (leftPortClass != null) {
                int prio = 0;
                int other = 0;
                int neutral = 0;
                // The edges are read in their sorted order. Each left-class edge that follows
                // neutral or right edges counts one crossing per such edge, and each neutral edge
                // counts one per right edge before it. For example, the order RIGHT, NEUTRAL,
                // STRONG_LEFT gives 0 + 1 + 2 = 3.
                for (Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
                    switch (leftPortClass[edge.index()]) {
                        case PORT_STRONG_LEFT:
                        case PORT_WEAK_LEFT:
                            other++;
                            localCrossingSum += neutral + prio;
                            break;
                        case PORT_NEUTRAL:
                            neutral++;
                            localCrossingSum += prio;
                            break;
                        case PORT_RIGHT:
                            prio++;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (rightPortClass != null) {
                int prio = 0;
                int other = 0;
                int neutral = 0;
                for (Edge edge = node.firstInEdge(); edge != null; edge = edge.nextInEdge()) {
                    switch (rightPortClass[edge.index()]) {
                        case PORT_STRONG_LEFT:
                        case PORT_WEAK_LEFT:
                            other++;
                            localCrossingSum += neutral + prio;
                            break;
                        case PORT_NEUTRAL:
                            neutral++;
                            localCrossingSum += prio;
                            break;
                        case PORT_RIGHT:
                            prio++;
                            break;
                        default:
                            break;
                    }
                }
            }
            ec.advance();
        }
        crossings += localCrossingSum;

        return crossings;
    }

    /**
     * Iterates over both layers parallel and adds up the number of inversions
     * (i.e., crossings of edges).
     *
     * @param layer The nodes of a layer.
     * @param nextLayer The nodes of the next layer.
     */
    private int countListCrossings(LinkedCollection layer, LinkedCollection nextLayer) {
        ListNode layerNode = layer.headNode();
        ListNode nextLayerNode = nextLayer.headNode();
        tmpListA.clear();
        tmpListB.clear();

        int c = 0;
        // The two layers are walked in step, one node from each, so that at any point both lists
        // hold only the edges whose other end has not been reached yet.
        while (layerNode != null && nextLayerNode != null) {
            c += countNodeCrossings((Node2) layerNode.value(), tmpListA, tmpListB, true);
            c += countNodeCrossings((Node2) nextLayerNode.value(), tmpListB, tmpListA, false);
            layerNode = layerNode.next();
            nextLayerNode = nextLayerNode.next();
        }

        while (layerNode != null) {
            c += countNodeCrossings((Node2) layerNode.value(), tmpListA, tmpListB, true);
            layerNode = layerNode.next();
        }

        while (nextLayerNode != null) {
            c += countNodeCrossings((Node2) nextLayerNode.value(), tmpListB, tmpListA, false);
            nextLayerNode = nextLayerNode.next();
        }

        return c;
    }

    /**
     * Removes the pending entries of the node from the first list, counting the crossings they cause,
     * and adds the neighbors not yet reached to the second list.
     *
     * @param node The node to process.
     * @param layer1 The list holding the pending entries of this side.
     * @param list2 The list holding the pending entries of the other side.
     * @param direction Whether the node belongs to the upper layer.
     */
    private int countNodeCrossings(Node2 node, LinkedCollection layer1, LinkedCollection list2, boolean direction) {
        int crossedNodes = 0;
        int inversions = 0;
        int additions = 0;
        int index = node.index();
        int position = positions[index];

        // neighborLinks points at the last pending entry for this node, so the scan can stop right
        // after it instead of walking the whole list.
        if (neighborLinks[index] != null) {
            ListNode end = neighborLinks[index].next();
            ListNode pos = layer1.headNode();
            while (pos != end) {
                if (pos.value() == node) {
                    crossedNodes++;
                    inversions += additions;
                    layer1.unlink(pos);
                } else {
                    additions++;
                }
                pos = pos.next();
            }
            neighborLinks[index] = null;
        }
        // Every pending entry of this node that is removed crosses all entries pending on the
        // other side. inversions adds the entries of this side that lie before each removed one.
        // For example, 2 removed entries, 3 entries on the other side and 1 inversion give 2 * 3 +
        // 1 = 7.
        int crossings = crossedNodes * list2.size() + inversions;

        if (direction == true) {
            Edge succEdge = node.firstOutEdge();
            while (succEdge != null) {
                Node2 successor = succEdge.target();
                int nodeIndex = successor.index();
                // An upper node registers targets at the same or a later position, and a lower
                // node registers only sources at strictly later positions. Each edge is therefore
                // added by the end that is visited first in the interleaved walk and removed by
                // the other end. At equal positions the upper node is visited first.
                if (positions[nodeIndex] >= position) {
                    neighborLinks[nodeIndex] = list2.addLast(successor);
                }
                succEdge = succEdge.nextOutEdge();
            }
        } else {
            Edge predEdge = node.firstInEdge();
            while (predEdge != null) {
                Node2 predecessor = predEdge.source();
                int nodeIndex = predecessor.index();
                if (positions[nodeIndex] > position) {
                    neighborLinks[nodeIndex] = list2.addLast(predecessor);
                }
                predEdge = predEdge.nextInEdge();
            }
        }
        return crossings;
    }

    /**
     * Counts the crossings when both source and target port constraints are present, using the
     * port-aware edge orders.
     */
    private int countCrossingsOrdered() {
        // sort the edges with the port-aware comparators
        graph.sortEdges(portInSorter, portOutSorter);
        // accumulate crossings, bottom layers first
        int crossings = 0;
        // Layer pairs are counted from the bottom pair upward.
        for (int i = layers.length - 1; i > 0; i--) {
            crossings += countBackwardListCrossings(layers[i - 1], layers[i]);
        }
        return crossings;
    }

    /**
     * Iterates over both layers parallel and adds up the number of inversions
     * (i.e., crossings of edges) for this layer versus the next layer.
     *
     * @param layer The nodes of a layer.
     * @param layerAbove The nodes of the next layer.
     */
    private int countBackwardListCrossings(LinkedCollection layer, LinkedCollection layerAbove) {
        ListNode layerNode = layer.headNode();
        ListNode nextLayerNode = layerAbove.headNode();
        tmpListA.clear();
        tmpListB.clear();

        int c = 0;
        while (layerNode != null && nextLayerNode != null) {
            c += countBackwardNodeCrossings((Node2) layerNode.value(), tmpListA, tmpListB, true);
            c += countBackwardNodeCrossings((Node2) nextLayerNode.value(), tmpListB, tmpListA, false);
            layerNode = layerNode.next();
            nextLayerNode = nextLayerNode.next();
        }

        while (layerNode != null) {
            c += countBackwardNodeCrossings((Node2) layerNode.value(), tmpListA, tmpListB, true);
            layerNode = layerNode.next();
        }

        while (nextLayerNode != null) {
            c += countBackwardNodeCrossings((Node2) nextLayerNode.value(), tmpListB, tmpListA, false);
            nextLayerNode = nextLayerNode.next();
        }
        return c;
    }

    /**
     * Counts the crossings of the edges of a node, taking the port classes and ranks into account. Edges
     * seen for the first time are added to the second list; edges seen for the second time are removed
     * from the first list and the crossings with the edges still pending are counted.
     *
     * @param node The node to process.
     * @param layer1 The list holding the pending edges of this side.
     * @param list2 The list holding the pending edges of the other side.
     * @param forward Whether the outgoing (true) or incoming (false) edges are processed.
     */
    private int countBackwardNodeCrossings(Node2 node, LinkedCollection layer1, LinkedCollection list2, boolean forward) {
        int nodePosition = positions[node.index()];

        int porti; // the port class of the current edge

        // number of edges added to list2 per port class, indexed by class + 2
        int[] temp = portCounts;
        // The counts are indexed by port class + 2, so STRONG_LEFT (-2) uses slot 0 and RIGHT (1)
        // uses slot 3. They are reset for every node because they count only the edges this node
        // added.
        temp[3] = 0;
        temp[2] = 0;
        temp[1] = 0;
        temp[0] = 0;

        int crossedNodes = 0;

        if (forward == true) { // outgoing edges
            Edge succEdge = node.firstOutEdge();
            while (succEdge != null) {
                ListNode cell = edgeCells[succEdge.index()];
                // A null cell value means the edge is not pending. The first end visited links the
                // cell and stores the edge, and the second end unlinks it and resets the value to
                // null. This keeps every cell reusable across layer pairs.
                if (cell.value() == null) { // first end of the edge -- add it
                    list2.linkFirst(cell);
                    cell.setValue(succEdge);
                    temp[leftPortClass[succEdge.index()] + 2] += 1;
                } else { // second end of the edge -- remove it and count crossings
                    layer1.unlink(cell);
                    cell.setValue(null);
                    // A ranked port, whose rank is 1 or more, is counted as crossing every edge
                    // before it in this list and every edge pending on the other side.
                    if (leftPortRank[succEdge.index()] > 0) { // ranked port crosses all edges before it
                        ListNode pos = cell;
                        while (pos.previous() != null) {
                            crossedNodes++;
                            pos = pos.previous();
                        }
                        crossedNodes += list2.size();
                    } else {
                        porti = leftPortClass[succEdge.index()];
                        ListNode pos = cell.previous(); // already unlinked but accessible
                        while (pos != null) {
                            Edge temped = (Edge) pos.value();
                            // An earlier entry crosses this edge if it starts further right or has
                            // a higher port class.
                            if (positions[temped.source().index()] > nodePosition
                                    || leftPortClass[temped.index()] > porti) {
                                crossedNodes++;
                            }
                            pos = pos.previous();
                        }
                        // add the pending edges of the other classes
                        switch (porti) {
                            case PORT_STRONG_LEFT:
                                crossedNodes += list2.size() - temp[0];
                                break;
                            case PORT_WEAK_LEFT:
                                crossedNodes += list2.size() - temp[1];
                                break;
                            case PORT_NEUTRAL:
                                crossedNodes += list2.size() - temp[2];
                                break;
                            case PORT_RIGHT:
                                crossedNodes += list2.size() - temp[3];
                                break;
                            default:
                                break;
                        }
                    }
                }
                succEdge = succEdge.nextOutEdge();
            }
        } else { // incoming edges
            Edge predEdge = node.firstInEdge();
            while (predEdge != null) {
                ListNode cell = edgeCells[predEdge.index()];
                if (cell.value() == null) { // first end of the edge -- add it
                    list2.linkFirst(cell);
                    cell.setValue(predEdge);
                    temp[rightPortClass[predEdge.index()] + 2] += 1;
                } else { // second end of the edge -- remove it and count crossings
                    layer1.unlink(cell);
                    cell.setValue(null);
                    // This uses the same rule as for out-edges, applied to the in-edge ports.
                    if (rightPortRank[predEdge.index()] > 0) { // ranked port crosses all edges before it
                        ListNode pos = cell;
                        while (pos.previous() != null) {
                            crossedNodes++;
                            pos = pos.previous();
                        }
                        crossedNodes += list2.size();
                    } else {
                        porti = rightPortClass[predEdge.index()];
                        ListNode pos = cell.previous();
                        while (pos != null) {
                            Edge temped = (Edge) pos.value();
                            if (positions[temped.target().index()] > nodePosition
                                    || rightPortClass[temped.index()] > porti) {
                                crossedNodes++;
                            }
                            pos = pos.previous();
                        }
                        // add the pending edges of the other classes
                        switch (porti) {
                            case PORT_STRONG_LEFT:
                                crossedNodes += list2.size() - temp[0];
                                break;
                            case PORT_WEAK_LEFT:
                                crossedNodes += list2.size() - temp[1];
                                break;
                            case PORT_NEUTRAL:
                                crossedNodes += list2.size() - temp[2];
                                break;
                            case PORT_RIGHT:
                                crossedNodes += list2.size() - temp[3];
                                break;
                            default:
                                break;
                        }
                    }
                }
                predEdge = predEdge.nextInEdge();
            }
        }

        return (crossedNodes);
    }

    /**
     * Alternates downward and upward sweeps until four sweeps brought no improvement or the time limit is
     * reached, keeps the best ordering and, if enabled, straightens chains of dummy nodes.
     *
     * @return The number of crossings of the kept ordering.
     */
    int minimizeCrossings() {
        if (groupingEnabled) {
            sortGroupsPerLayer();
        }

        ProgressTracker.checkInterrupt();
        boolean forward = true;
        int[] minCrossingOrdering = copyOrder(); // initialize save copy for best permutation
        // The starting ordering is the reference; a sweep must beat its count to be kept.
        int localMinCrossings = countCrossings(); // start with the layers current situation
        int n = 0;
        // n counts every sweep without improvement, not only consecutive ones, so at most four
        // failed sweeps happen per call. The direction alternates after every sweep.
        while (n < 4 && isWithinTimeLimit() && localMinCrossings > 0) {
            int x = sweepAndCount(forward);
            if (x < localMinCrossings) { // store ordering if new optimum found
                saveOrder(minCrossingOrdering);
                localMinCrossings = x;
            } else {
                n += 1;
            }
            forward = !forward;
        }
        restoreOrder(minCrossingOrdering); // and restore best permutation fast
        rebuildLinks(); // apply the positions to the layer lists
        // Straightening runs only when crossings remain, and repeats while each round lowers the
        // count.
        if (extraPasses && localMinCrossings > 0) { // straighten dummy chains in the resulting layering
            boolean upward = true;
            while (upward == true && localMinCrossings > 0) {
                straightenDown();
                straightenUp();
                int x = countCrossings();
                if (x < localMinCrossings) {
                    upward = true;
                    saveOrder(minCrossingOrdering);
                    // The value returned is the lowest count found, which belongs to the ordering
                    // kept.
                    localMinCrossings = x;
                } else {
                    upward = false;
                }
            }
            restoreOrder(minCrossingOrdering); // and restore best permutation
            rebuildLinks(); // apply the positions to the layer lists
        }
        return localMinCrossings;
    }

    /**
     * Aligns chains of dummy nodes (in- and out-degree one) that start below a node with several such
     * chains: each chain node takes the position of the matching node of a neighboring chain.
     */
    private void straightenDown() {
        // 1. collect the chain edges of every switch node
        EdgeMap switches = collectDownSwitches();
        int[] srcOrd = copyOrder();
        // 2. create one list per rank distance for every switch node
        LinkedCollection[][] edgeAnchors = new LinkedCollection[graph.nodeCount()][];
        for (int i = layers.length - 1; i >= 0; i--) {
            Cursor2 nc = layers[i].cursor();
            while (nc.hasCurrent()) {
                Node2 node = (Node2) nc.get();
                if (node.inDegree() == 1 && node.outDegree() == 1) {
                    // A node with one in-edge and one out-edge counts as a chain node only when it
                    // belongs to no duplicated group.
                    if (!groupingEnabled || groupOfNode[node.index()] == Integer.MIN_VALUE) { // only non-group nodes are dummy nodes
                        Node2 swNode = (Node2) switches.get(node.firstOutEdge());
                        if (swNode != null && edgeAnchors[swNode.index()] == null) {
                            int rankGap = rankSpan(node, swNode);
                            int j = rankGap;
                            // One list is made per rank step between the branching node and the
                            // farthest chain node, sized by the first chain node met on that layer
                            // scan.
                            LinkedCollection[] holders = edgeAnchors[swNode.index()] = new LinkedCollection[rankGap + 1];
                            while (j >= 0) {
                                holders[j] = new LinkedCollection();
                                j -= 1;
                            }
                        }
                    }
                }
                nc.advance();
            }
        }
        // 3. fill the lists in layer order
        for (int i = 0; i < layers.length; i++) {
            Cursor2 nc = layers[i].cursor();
            while (nc.hasCurrent()) {
                Node2 node = (Node2) nc.get();
                if (node.inDegree() == 1 && node.outDegree() == 1) {
                    Node2 swNode = (Node2) switches.get(node.firstOutEdge());
                    if (swNode != null) {
                        int rankGap = rankSpan(node, swNode);
                        // rankGap - 1 indexes the list of the edges that end rankGap ranks below
                        // the branching node. The layers are walked top down, so each list is
                        // filled left to right.
                        edgeAnchors[swNode.index()][rankGap - 1].addLast(node.firstInEdge());
                    }
                } else {
                    Edge nextEdge = node.firstInEdge();
                    while (nextEdge != null) {
                        Node2 swNode = (Node2) switches.get(nextEdge);
                        if (swNode != null) {
                            int rankGap = rankSpan(node, swNode);
                            edgeAnchors[swNode.index()][rankGap - 1].addLast(nextEdge);
                        }
                        nextEdge = nextEdge.nextInEdge();
                    }
                }
                nc.advance();
            }
        }
        // 4. move the chain nodes to the positions of their counterparts
        ElementCursor nc = graph.nodeCursor();
        while (nc.hasCurrent()) {
            Node2 realNode = nc.getElement();
            if (edgeAnchors[realNode.index()] != null) {
                Edge nextEdge = realNode.firstOutEdge();
                while (nextEdge != null) {
                    Node2 swNode = (Node2) switches.get(nextEdge);
                    if (swNode != null) {
                        LinkedCollection[] preds = edgeAnchors[swNode.index()];
                        while (preds[0].size() > 0) {
                            // find the first list whose head edge ends at a non-dummy node
                            int rankGap = 0;
                            Edge src = (Edge) preds[rankGap].peekFirst();
                            Node2 p3 = src.target();
                            // This finds the shallowest list whose head edge ends at a real node,
                            // which is where the current chain ends.
                            while (p3.inDegree() == 1 && p3.outDegree() == 1) {
                                rankGap += 1;
                                src = (Edge) preds[rankGap].peekFirst();
                                p3 = src.target();
                            }
                            ((Edge) preds[rankGap].removeFirst()).target();
                            rankGap -= 1;
                            Node2 p4 = src.source();
                            p3 = ((Edge) preds[rankGap].removeFirst()).target();
                            while (rankGap >= 0) {
                                // Each chain node takes the saved position of the matching node
                                // one chain over. The positions saved before any move are used, so
                                // moves within one pass do not affect each other.
                                if (srcOrd[p4.index()] != srcOrd[p3.index()]) {
                                    positions[p4.index()] = srcOrd[p3.index()];
                                }
                                p4 = p4.firstInEdge().source();
                                rankGap -= 1;
                                if (rankGap >= 0) {
                                    p3 = ((Edge) preds[rankGap].removeFirst()).target();
                                }
                            }
                        }
                    }
                    nextEdge = nextEdge.nextOutEdge();
                }
            }
            nc.advance();
        }
        // 5. apply the new positions to the layer lists
        rebuildLinks();
        // The chain map is released once the lists are rebuilt from the final positions.
        graph.disposeEdgeMap(switches);
        return;
    }

    /**
     * Aligns chains of dummy nodes (in- and out-degree one) that end above a node with several such
     * chains: each chain node takes the position of the matching node of a neighboring chain.
     */
    private void straightenUp() {
        // 1. collect the chain edges of every switch node
        EdgeMap switches = collectUpSwitches();
        int[] srcOrd = copyOrder();
        // 2. create one list per rank distance for every switch node
        LinkedCollection[][] edgeAnchors = new LinkedCollection[graph.nodeCount()][];
        for (int i = 0; i < layers.length; i++) {
            Cursor2 nc = layers[i].cursor();
            while (nc.hasCurrent()) {
                Node2 node = (Node2) nc.get();
                if (node.inDegree() == 1 && node.outDegree() == 1) {
                    if (!groupingEnabled || groupOfNode[node.index()] == Integer.MIN_VALUE) {  // only non-group nodes are dummy nodes
                        Node2 swNode = (Node2) switches.get(node.firstInEdge());
                        if (swNode != null && edgeAnchors[swNode.index()] == null) {
                            int rankGap = rankSpan(swNode, node);
                            int j = rankGap;
                            LinkedCollection[] holders = edgeAnchors[swNode.index()] = new LinkedCollection[rankGap + 1];
                            while (j >= 0) {
                                holders[j] = new LinkedCollection();
                                j -= 1;
                            }
                        }
                    }
                }
                nc.advance();
            }
        }
        // 3. fill the lists in reverse layer order
        for (int i = layers.length - 1; i >= 0; i--) {
            Cursor2 nc = layers[i].cursor();
            while (nc.hasCurrent()) {
                Node2 node = (Node2) nc.get();
                if (node.inDegree() == 1 && node.outDegree() == 1) {
                    Node2 swNode = (Node2) switches.get(node.firstInEdge());
                    if (swNode != null) {
                        int rankGap = rankSpan(swNode, node);
                        // This mirrors straightenDown, using the out-edges and walking the layers
                        // from the bottom.
                        edgeAnchors[swNode.index()][rankGap - 1].addLast(node.firstOutEdge());
                    }
                } else {
                    Edge nextEdge = node.firstOutEdge();
                    while (nextEdge != null) {
                        Node2 swNode = (Node2) switches.get(nextEdge);
                        if (swNode != null) {
                            int rankGap = rankSpan(swNode, node);
                            edgeAnchors[swNode.index()][rankGap - 1].addLast(nextEdge);
                        }
                        nextEdge = nextEdge.nextOutEdge();
                    }
                }
                nc.advance();
            }
        }
        // 4. move the chain nodes to the positions of their counterparts
        ElementCursor nc = graph.nodeCursor();
        while (nc.hasCurrent()) {
            Node2 realNode = nc.getElement();
            if (edgeAnchors[realNode.index()] != null) {
                Edge nextEdge = realNode.firstInEdge();
                while (nextEdge != null) {
                    Node2 swNode = (Node2) switches.get(nextEdge);
                    if (swNode != null) {
                        LinkedCollection[] preds = edgeAnchors[swNode.index()];
                        while (preds[0].size() > 0) {
                            // find the first list whose head edge starts at a non-dummy node
                            int rankGap = 0;
                            Edge src = (Edge) preds[rankGap].peekFirst();
                            Node2 p3 = src.source();
                            while (p3.inDegree() == 1 && p3.outDegree() == 1) {
                                rankGap += 1;
                                src = (Edge) preds[rankGap].peekFirst();
                                p3 = src.source();
                            }
                            ((Edge) preds[rankGap].removeFirst()).source();
                            rankGap -= 1;
                            Node2 p4 = src.target();
                            p3 = ((Edge) preds[rankGap].removeFirst()).source();
                            while (rankGap >= 0) {
                                if (srcOrd[p4.index()] != srcOrd[p3.index()]) {
                                    positions[p4.index()] = srcOrd[p3.index()];
                                }
                                p4 = p4.firstOutEdge().target();
                                rankGap -= 1;
                                if (rankGap >= 0) {
                                    p3 = ((Edge) preds[rankGap].removeFirst()).source();
                                }
                            }
                        }
                    }
                    nextEdge = nextEdge.nextInEdge();
                }
            }
            nc.advance();
        }
        // 5. apply the new positions to the layer lists
        rebuildLinks();
        graph.disposeEdgeMap(switches);
        return;
    }

    private int rankSpan(Node2 node, Node2 referenceNode) {
        return (ranking.getInt(node) - ranking.getInt(referenceNode));
    }

    /** Maps every edge of a downward dummy chain to the node with several such chains it starts at. */
    private EdgeMap collectDownSwitches() {
        // The map is indexed by edge slot, so it covers the index of every edge.
        EdgeMap switches = DataMapFactory.createEdgeMap(new Node2[graph.edgeSlotCount()]);
        ElementCursor nc = graph.nodeCursor();
        while (nc.hasCurrent()) {
            Node2 swNode = nc.getElement();
            if (swNode.outDegree() > 1) {
                int n = 0;
                Edge nextEdge = swNode.firstOutEdge();
                while (nextEdge != null) { // count the dummy successors
                    Node2 realNode = nextEdge.target();
                    if (realNode.inDegree() == 1 && realNode.outDegree() == 1) {
                        if (!groupingEnabled || groupOfNode[realNode.index()] == Integer.MIN_VALUE) {  // only non-group nodes are dummy nodes
                            n += 1;
                        }
                    }
                    nextEdge = nextEdge.nextOutEdge();
                }
                // Chains are marked only when at least two dummy chains leave the same node; a
                // single chain has nothing to line up with.
                if (n > 1) { // mark the chains only if there is more than one
                    nextEdge = swNode.firstOutEdge();
                    while (nextEdge != null) {
                        Edge nextOut = nextEdge;
                        Node2 realNode = nextEdge.target();
                        if (realNode.inDegree() == 1 && realNode.outDegree() == 1) {
                            while (realNode.inDegree() == 1 && realNode.outDegree() == 1) {
                                switches.put(nextOut, swNode);
                                nextOut = realNode.firstOutEdge();
                                realNode = nextOut.target();
                            }
                            // The loop stops at the first real node, so the edge into it is marked
                            // separately.
                            switches.put(nextOut, swNode); // mark the last edge of the chain
                        }
                        nextEdge = nextEdge.nextOutEdge();
                    }
                }
            }
            nc.advance();
        }
        return switches;
    }

    /** Maps every edge of an upward dummy chain to the node with several such chains it ends at. */
    private EdgeMap collectUpSwitches() {
        EdgeMap switches = DataMapFactory.createEdgeMap(new Node2[graph.edgeSlotCount()]);

        ElementCursor nc = graph.nodeCursor();
        while (nc.hasCurrent()) {
            Node2 swNode = nc.getElement();
            if (swNode.inDegree() > 1) {
                int n = 0;
                Edge nextEdge = swNode.firstInEdge();
                while (nextEdge != null) { // count the dummy predecessors
                    Node2 realNode = nextEdge.source();
                    if (realNode.inDegree() == 1 && realNode.outDegree() == 1) {
                        if (!groupingEnabled || groupOfNode[realNode.index()] == Integer.MIN_VALUE) { // only non-group nodes are dummy nodes
                            n += 1;
                        }
                    }
                    nextEdge = nextEdge.nextInEdge();
                }
                if (n > 1) { // mark the chains only if there is more than one
                    nextEdge = swNode.firstInEdge();
                    while (nextEdge != null) {
                        Edge nextIn = nextEdge;
                        Node2 realNode = nextEdge.source();
                        if (realNode.inDegree() == 1 && realNode.outDegree() == 1) {
                            while (realNode.inDegree() == 1 && realNode.outDegree() == 1) {
                                switches.put(nextIn, swNode);
                                nextIn = realNode.firstInEdge();
                                realNode = nextIn.source();
                            }
                            // mark the last edge of the chain
                            switches.put(nextIn, swNode);
                        }
                        nextEdge = nextEdge.nextInEdge();
                    }
                }
            }
            nc.advance();
        }
        return switches;
    }

    /**
     * Computes a new permutation for all nodes within each layer. The new order is computed by assigning
     * random positions to the layer's nodes and permuting them in the node lists.
     */
    private void randomizeLayers() {
        for (int i = 0; i < layers.length; i++) {
            LinkedCollection layer = layers[i];
            int[] permutation = random.nextPermutation(layer.size(), 0, layer.size());

            int n = 0;
            ListNode np = layer.headNode();
            while (np != null) {
                Node2 node = (Node2) np.value();
                // The permutation gives each list entry its new slot, and the second pass writes
                // the nodes back in slot order and updates their positions.
                orderBuffer[permutation[n]] = node;
                np = np.next();
                n += 1;
            }

            n = 0;
            np = layer.headNode();
            while (np != null) {
                Node2 node = orderBuffer[n];
                np.setValue(node);
                positions[node.index()] = n;
                np = np.next();
                n += 1;
            }
        }
    }

    /**
     * Performs one sweep over all layers, optionally followed by swaps of neighboring nodes.
     *
     * @param forward Whether the sweep goes downward (true) or upward (false).
     * @return The number of edge crossings afterwards.
     */
    private int sweepAndCount(boolean forward) {
        if (forward) {
            for (int i = 1; i < layers.length; i++) {
                sweepDown(i);
            }
        } else {
            for (int i = layers.length - 2; i >= 0; i--) {
                sweepUp(i);
            }
        }
        if (swapEnabled) {
            sweepAllLayers();
        }
        return countCrossings();
    }

    /**
     * Sorts the given elements of one layer according to the barycenter values within the layers above. After
     * barycenter sorting, we also sort according to the comparators on the layer.
     *
     * @param layerNumber The layer to process.
     */
    void sweepDown(int layerNumber) {
        ElementList upperLayer = layers[layerNumber - 1];
        ElementList currentLayer = layers[layerNumber];

        int upperRankSize = upperLayer.size();
        int lowerRankSize = currentLayer.size();
        ListNode cn = currentLayer.headNode();
        while (cn != null) {
            Node2 node = (Node2) cn.value();
            int nodeIndex = node.index();
            switch (heuristic) {
                case 0:
                    barycenters[nodeIndex] =
                            barycenterValue(node, lowerRankSize, false, upperRankSize);
                    break;
                case 1:
                    barycenters[nodeIndex] =
                            medianValue(node, lowerRankSize, false, upperRankSize);
                    break;
            }
            // we add a correction term to the barycenter[]-value in order to use the initial layer-order
            // to handle ties.
            barycenters[nodeIndex] +=
                    (float)positions[nodeIndex] / (float)(200 * upperRankSize);
            // The tie-breaker is position / (200 * adjacent layer size) and stays below 1 / 200.
            // For example, position 3 with 5 upper nodes adds 3 / 1000 = 0.003. Equal values
            // therefore keep the previous order without passing a neighbor one slot away.
            cn = cn.next();
        }

        // we sort the nodes in this layer according to the barycenter values.
        sortLayer(currentLayer, nodeComparator);
        // re-sort the affected edges and try swapping neighbors
        if (swapEnabled) {
            applySortersSelective(currentLayer, true, false);
            swapImprovingPairs(currentLayer, true, false);
            applySortersSelective(upperLayer, false, true);
        }
        // Grouping runs last so that group members stay together, even after barycenter sorting
        // and swaps have separated them.
        if (groupingEnabled) {
            sortGroupedLayer(layerNumber, true, false);
        }
    }

    /**
     * Sorts the given elements of one layer according to the barycenter values within the layers below. After
     * barycenter sorting, we also sort according to the comparators on the layer.
     *
     * @param layerNumber The layer to process.
     */
    void sweepUp(int layerNumber) {
        ElementList lowerLayer = layers[layerNumber + 1];
        ElementList currentLayer = layers[layerNumber];

        int lowerRankSize = lowerLayer.size();
        int currentSize = currentLayer.size();

        ListNode cn = currentLayer.headNode();
        while (cn != null) {
            Node2 node = (Node2) cn.value();
            int nodeIndex = node.index();
            switch (heuristic) {
                case 0:
                    barycenters[nodeIndex] =
                            barycenterValue(node, currentSize, true, lowerRankSize);
                    break;
                case 1:
                    barycenters[nodeIndex] = medianValue(node, currentSize, true, lowerRankSize);
                    break;
            }
            // we add a correction term to the barycenter[]-value in order to use the initial layer-order
            // to handle ties.
            barycenters[nodeIndex] +=
                    (float)positions[nodeIndex] / (float)(200 * lowerRankSize);

            cn = cn.next();
        }
        // we sort the nodes in this layer according to the barycenter values.
        sortLayer(currentLayer, nodeComparator);
        // re-sort the affected edges and try swapping neighbors
        if (swapEnabled) {
            applySortersSelective(currentLayer, false, true);
            swapImprovingPairs(currentLayer, false, true);
            applySortersSelective(lowerLayer, true, false);
        }
        if (groupingEnabled) {
            sortGroupedLayer(layerNumber, false, true);
        }
    }

    /**
     * Calculates the median of the neighbor positions in the adjacent layer, shifted by the port classes
     * and ranks of the edges.
     *
     * @param node The node for which we need to compute the median value.
     * @param currentSize The size of the layer containing node.
     * @param upward Whether the neighbors are the targets (true) or the sources (false).
     * @param nextSize The size of the adjacent layer.
     */
    private float medianValue(Node2 node, int currentSize, boolean upward, int nextSize) {
        Edge actEdge;
        int n = 0;
        float correction;
        float mc = 0;
        int h;
        float temp;
        int port;

        if (upward) {
            actEdge = node.firstOutEdge();
            while (actEdge != null) {
                temp = positions[actEdge.target().index()];
                // Port shifts stay well below one position. RIGHT adds 0.3, WEAK_LEFT subtracts
                // 0.3, and STRONG_LEFT subtracts 0.31, so strong-left ports sort just before
                // weak-left ones. Each rank step adds 0.01, so ports on the same neighbor sort
                // among themselves without passing the next neighbor.
                if (rightPortClass != null) { // shift by port class and rank
                    port = rightPortClass[actEdge.index()];
                    switch (port) {
                        case PORT_RIGHT:
                            temp += 0.3f;
                            break;
                        case PORT_WEAK_LEFT:
                            temp -= 0.3f;
                            break;
                        case PORT_STRONG_LEFT:
                            temp -= 0.31f;
                            break;
                    }
                    temp += rightPortRank[actEdge.index()] * 0.01f;
                }
                scratch[n] = temp;
                n += 1;
                actEdge = actEdge.nextOutEdge();
            }
        } else {
            actEdge = node.firstInEdge();
            while (actEdge != null) {
                temp = positions[actEdge.source().index()];
                if (leftPortClass != null) { // shift by port class and rank
                    port = leftPortClass[actEdge.index()];
                    switch (port) {
                        case PORT_RIGHT:
                            temp += 0.3f;
                            break;
                        case PORT_WEAK_LEFT:
                            temp -= 0.3f;
                            break;
                        case PORT_STRONG_LEFT:
                            temp -= 0.31f;
                            break;
                    }
                    temp += leftPortRank[actEdge.index()] * 0.01f;
                }
                scratch[n] = temp;
                n += 1;
                actEdge = actEdge.nextInEdge();
            }
        }
        // Only the first n entries are valid. scratch holds maxDegree + 2 entries, so any node's
        // neighbor list fits.
        Arrays.sort(scratch, 0, n);
        h = n >> 1; // returns the whole part of n/2
        if (n == 0) { // without an adjacent node, use the initial ordering value
            // A node without neighbors is mapped to the same relative place in the adjacent layer.
            // For example, position 2 in a layer of 3, with 5 neighbor slots, gives 4 * 2 / 2 = 4,
            // the last slot.
            return (float) ((nextSize - 1) * positions[node.index()]) / (currentSize - 1);
        }
        // With an odd count the middle element is the exact median. For example, n = 3 gives h =
        // 1.
        if (n % 2 == 1) { // odd n, simply take middle element
            return scratch[h];
        } else if (n == 2) { // two values, take the average
            return (scratch[0] + scratch[1]) * 0.5f;
        } else { // even n > 2, weight the two middle values by the spread on their sides
            // The result moves toward the middle value whose side is packed more tightly. For
            // example, values [0, 1, 4, 10] give h = 2, left spread 1 and right spread 6, so (1 *
            // 6 + 4 * 1) / 7 ≈ 1.43, closer to 1.
            correction = (scratch[h - 1] - scratch[0]);
            mc = (scratch[n - 1] - scratch[h]);
            if ((correction == 0) && (mc == 0)) {
                // If both spreads are zero, the weighted form would divide by zero, so the plain
                // average is used.
                return (scratch[h - 1] + scratch[h]) * 0.5f;
            } else {
                return (scratch[h - 1] * mc + scratch[h] * correction) / (correction + mc);
            }
        }
    }

    /**
     * Calculates the barycenter value of the current node, considering the port classes and ranks.
     * The value is the average position of the adjacent nodes or a value derived from the current position
     * of the node, if it is not connected to another node in the adjacent layer.
     *
     * @param node The node for which we need to compute the barycenter value.
     * @param currentSize The size of the current layer.
     * @param upward Whether the neighbors are the targets (true) or the sources (false).
     * @param nextSize The size of the adjacent layer.
     */
    private float barycenterValue(Node2 node, int currentSize, boolean upward, int nextSize) {
        float barycenterVal = 0.0f;
        float bc;
        int port;
        int validNeighbors = 0;
        if (upward) {
            validNeighbors = node.outDegree();
        } else {
            validNeighbors = node.inDegree();
        }
        // This is the same fallback as in medianValue: a node without neighbors in that direction
        // keeps its relative place.
        if (validNeighbors == 0) { // use the initial ordering value
            bc = (float) ((nextSize - 1) * positions[node.index()]) / (currentSize - 1);
        } else {
            if (upward) {
                for (Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
                    barycenterVal += (float)positions[edge.target().index()];
                    if (rightPortClass != null) { // shift by port class and rank
                        port = rightPortClass[edge.index()];
                        switch (port) {
                            case PORT_RIGHT:
                                barycenterVal += 0.3f;
                                break;
                            case PORT_WEAK_LEFT:
                                barycenterVal -= 0.3f;
                                break;
                            case PORT_STRONG_LEFT:
                                barycenterVal -= 0.31f;
                                break;
                        }
                        barycenterVal += rightPortRank[edge.index()] * 0.01f;
                    }
                }
            } else {
                for (Edge edge = node.firstInEdge(); edge != null; edge = edge.nextInEdge()) {
                    barycenterVal += (float)positions[edge.source().index()];
                    if (leftPortClass != null) { // shift by port class and rank
                        port = leftPortClass[edge.index()];
                        switch (port) {
                            case PORT_RIGHT:
                                barycenterVal += 0.3f;
                                break;
                            case PORT_WEAK_LEFT:
                                barycenterVal -= 0.3f;
                                break;
                            case PORT_STRONG_LEFT:
                                barycenterVal -= 0.31f;
                                break;
                        }
                        barycenterVal += (float)leftPortRank[edge.index()] * 0.01f;
                    }
                }
            }
            // Port shifts are summed per edge before dividing. For example, two sources at 1 and
            // 4, with one of them RIGHT, give (1 + 4 + 0.3) / 2 = 2.65.
            bc = barycenterVal / (float) validNeighbors;
        }
        return bc;
    }

    /**
     * Saves the actual layout order in the integer array.
     *
     * @param ordering The layout order.
     */
    private void saveOrder(int[] ordering) {
        System.arraycopy(positions, 0, ordering, 0, ordering.length);
    }

    /**
     * Loads the layout order in the integer array into the layout structure.
     *
     * @param ordering The layout order.
     */
    private void restoreOrder(int[] ordering) {
        System.arraycopy(ordering, 0, positions, 0, ordering.length);
    }

    /**
     * Returns the current layout order.
     *
     * @return The current layout order.
     */
    private int[] copyOrder() {
        int[] ordering = new int[positions.length];
        saveOrder(ordering);
        return ordering;
    }

    /** Sets the positions from the order of the nodes in the layer lists. */
    private void updateIndices() {
        for (int i = 0; i < layers.length; i++) {
            int pos = 0;
            ListNode n = layers[i].headNode();
            while (n != null) {
                positions[((Node2) n.value()).index()] = pos;
                n = n.next();
                pos++;
            }
        }
    }

    /** Reorders the nodes in the layer lists according to the positions. */
    private void rebuildLinks() {
        for (int i = 0; i < layers.length; i++) {
            LinkedCollection layer = layers[i];
            ListNode n = layer.headNode();
            while (n != null) {
                // positions must hold a permutation of 0 to size - 1 on each layer. Otherwise
                // entries of orderBuffer would collide.
                orderBuffer[positions[((Node2) n.value()).index()]] = (Node2) n.value();
                n = n.next();
            }
            int pos = 0;
            n = layer.headNode();
            while (n != null) {
                n.setValue(orderBuffer[pos]);
                n = n.next();
                pos++;
            }
        }
    }

    /** Sorts the nodes of the layer with the given comparator and updates their positions. */
    private void sortLayer(LinkedCollection layer, Comparator orderer) {
        Cursor2 cur = layer.cursor();
        for (int i = 0; i < layer.size(); i++) {
            orderBuffer[i] = (Node2) cur.get();
            cur.advance();
        }
        // Sorting only the first size entries leaves the stale data from longer layers untouched.
        Arrays.sort(orderBuffer, 0, layer.size(), orderer);
        int n = 0;
        ListNode np = layer.headNode();
        while (np != null) {
            np.setValue(orderBuffer[n]);
            positions[orderBuffer[n].index()] = n;
            np = np.next();
            n += 1;
        }
    }

    /** Just a helper to print a string to stdout. */
    private void print(String st) {
        System.out.println(st);
    }

    /** Re-sorts the edges and swaps neighboring nodes on all layers until no swap reduces crossings. */
    private void sweepAllLayers() {
        sweepRange(0, layers.length - 1);
    }

    /**
     * Repeatedly re-sorts the edges of each layer in the range and swaps neighboring nodes while that
     * reduces crossings.
     *
     * @param min The first layer to process.
     * @param max The last layer to process; may be smaller than min to process the layers upward.
     */
    void sweepRange(int min, int max) {
        boolean siftPotential = true;
        if (min <= max) { // simple forward order
            while (siftPotential) {
                siftPotential = false;
                for (int i = min; i <= max; i++) {
                    ElementList layer = layers[i];
                    applySorters(layer);
                    // Another round starts when any layer in the range reported an improving
                    // swap.
                    siftPotential |= swapImprovingPairs(layer, true, true);
                }
            }
        } else { // reverse order
            while (siftPotential) {
                siftPotential = false;
                for (int i = min; i >= max; i--) {
                    ElementList layer = layers[i];
                    applySorters(layer);
                    siftPotential |= swapImprovingPairs(layer, true, true);
                }
            }
        }
        return;
    }

    /** Updates local in/out-edge orders for all nodes on the layer. */
    private void applySorters(ElementList layer1) {
        ElementCursor cursor = layer1.newCursor();
        while (cursor.hasCurrent()) {
            // Out-edges are ordered by upSorter and in-edges by downSorter, as in
            // sortByComparators.
            cursor.getElement().sortOutEdges(upSorter);
            cursor.getElement().sortInEdges(downSorter);
            cursor.advance();
        }
    }

    /** Updates the selected local in/out-edge orders for all nodes on the layer. */
    private void applySortersSelective(ElementList list, boolean inDirection, boolean outDirection) {
        ElementCursor nc = list.newCursor();
        while (nc.hasCurrent()) {
            if (outDirection == true) {
                nc.getElement().sortOutEdges(upSorter);
            }
            if (inDirection == true) {
                nc.getElement().sortInEdges(downSorter);
            }
            nc.advance();
        }
    }

    /**
     * Swaps neighboring nodes of the layer where that does not increase the crossings, first left to
     * right, then right to left.
     *
     * @return Whether a swap reduced the crossings.
     */
    boolean swapImprovingPairs(ElementList layer, boolean forward, boolean backward) {
        boolean foundSwap = false;
        // left to right
        ListNode currentNode = layer.headNode();
        ListNode nextCandidate = currentNode;
        for (int i = 0; i < layer.size() - 1; i++) {
            currentNode = nextCandidate;
            nextCandidate = currentNode.next();
            Node2 leftNode = (Node2) currentNode.value();
            Node2 rightNode = (Node2) nextCandidate.value();
            if (groupingEnabled) {
                int m1 = groupOfNode[leftNode.index()];
                int m2 = groupOfNode[rightNode.index()];
                // Two nodes are swapped only if both have no group or both have the same group id.
                if ((m1 != Integer.MIN_VALUE || m2 != Integer.MIN_VALUE) && m1 != m2) {
                    continue; // never swap nodes of different groups
                }
            }
            int costForward = 0;
            int costBackward = 0;
            if (forward == true) {
                costForward = pairCrossingCostBackward(leftNode, leftNode.firstInEdge(), rightNode, rightNode.firstInEdge());
                // The reverse cost is computed only when it can change the decision: when the
                // other direction adds cost, or when this direction alone found crossings.
                if (backward == true || costForward > 0) {
                    costBackward = pairCrossingCostBackward(rightNode, rightNode.firstInEdge(), leftNode, leftNode.firstInEdge());
                }
            }
            if (backward == true) {
                costForward += pairCrossingCostForward(leftNode, leftNode.firstOutEdge(), rightNode, rightNode.firstOutEdge());
                if (forward == true || costForward > 0) {
                    costBackward += pairCrossingCostForward(rightNode, rightNode.firstOutEdge(), leftNode, leftNode.firstOutEdge());
                }
            }
            // When both directions are checked, equal costs also swap, so nodes can move across
            // plateaus. Only a strict improvement sets foundSwap, so sweepRange does not loop
            // forever on ties.
            if (costForward > costBackward || (forward == true && backward == true && costForward == costBackward)) {
                if (costForward > costBackward) {
                    foundSwap = true;
                }
                int h = positions[leftNode.index()]; // swap the positions of the two nodes
                positions[leftNode.index()] = positions[rightNode.index()];
                positions[rightNode.index()] = h;
                nextCandidate.setValue(leftNode);
                currentNode.setValue(rightNode); // modify lists according to the swap
            }
        }
        // right to left
        currentNode = layer.tailNode();
        ListNode previousNode = currentNode;
        for (int i = layer.size() - 1; i > 0; i--) {
            currentNode = previousNode;
            previousNode = currentNode.previous();
            Node2 leftNode = (Node2) previousNode.value();
            Node2 rightNode = (Node2) currentNode.value();
            if (groupingEnabled) {
                int m1 = groupOfNode[leftNode.index()];
                int m2 = groupOfNode[rightNode.index()];
                if ((m1 != Integer.MIN_VALUE || m2 != Integer.MIN_VALUE) && m1 != m2) {
                    continue; // never swap nodes of different groups
                }
            }
            int costForward = 0;
            int costBackward = 0;
            if (forward == true) {
                costForward = pairCrossingCostBackward(leftNode, leftNode.firstInEdge(), rightNode, rightNode.firstInEdge());
                costBackward = pairCrossingCostBackward(rightNode, rightNode.firstInEdge(), leftNode, leftNode.firstInEdge());
            }
            if (backward == true) {
                costForward += pairCrossingCostForward(leftNode, leftNode.firstOutEdge(), rightNode, rightNode.firstOutEdge());
                costBackward += pairCrossingCostForward(rightNode, rightNode.firstOutEdge(), leftNode, leftNode.firstOutEdge());
            }
            if (costForward > costBackward || (forward == true && backward == true && costForward == costBackward)) {
                if (costForward > costBackward) {
                    foundSwap = true;
                }
                int h = positions[leftNode.index()]; // swap the positions of the two nodes
                positions[leftNode.index()] = positions[rightNode.index()];
                positions[rightNode.index()] = h;
                currentNode.setValue(leftNode);
                previousNode.setValue(rightNode); // modify lists according to the swap
            }
        }
        return (foundSwap);
    }

    /** Cached result of computeMaxLabel(), negative until computed. */
    private int maxLabel = -1;

    /** Determines maximum node label (= ordering class) starting from 0. */
    private int getMaxLabel() {
        // A negative value means the maximum has not been computed yet. After the first call the
        // result is cached and never recomputed.
        if (maxLabel < 0) {
            maxLabel = computeMaxLabel();
        }
        return maxLabel;
    }

    /**
     * Iterates over all nodes to determine the largest group id.
     *
     * @return The largest group id plus one, or 0 if there is none.
     */
    private int computeMaxLabel() {
        int max = -1;
        ElementCursor cursor = graph.nodeCursor();
        while (cursor.hasCurrent()) {
            Object groupId = getGroupValue(cursor.getElement());
            if (groupId instanceof Number) {
                max = Math.max(max, ((Number) groupId).intValue());
            }
            cursor.advance();
        }
        // For example, group ids 0, 3 and 7 give 8; no numeric id gives 0.
        return max + 1;
    }

    /** Moves the members of each duplicated group together on all layers. */
    private void sortGroupsPerLayer() {
        for (int layer = 0; layer < layers.length; layer++) {
            sortGroupedLayer(layer, false, false);
        }
    }

    /**
     * Moves the members of each duplicated group of one layer together: the nodes between the first and
     * the last member are moved in front of or behind the group, whichever causes fewer crossings.
     * The flags select which edges are considered for the costs.
     */
    private void sortGroupedLayer(int layerIndex, boolean forwardTo, boolean backwardTo) {
        int[] nodeIds = groupIds[layerIndex];
        if (nodeIds == null) {
            return; // nothing to do
        }
        LinkedCollection currentLayer = layers[layerIndex];
        LinkedCollection fix = new LinkedCollection();
        LinkedCollection move = new LinkedCollection();
        for (int cc = 0; cc < nodeIds.length; cc++) {
            int actId = nodeIds[cc];
            ListNode first = null;
            ListNode last = null;
            fix.clear();
            move.clear();
            // scroll to first duplicate in layer
            ListNode pos = currentLayer.headNode();
            while (pos != null && !inSameGroup(actId, (Node2) pos.value())) {
                pos = pos.next();
            }
            if (pos == null) {
                continue; // nothing to do
            }
            first = pos;
            last = pos;
            pos = pos.next();
            while (pos != null) {
                if (inSameGroup(actId, (Node2) pos.value())) {
                    last = pos;
                }
                pos = pos.next();
            }
            if (first == last) {
                continue; // nothing to do
            }
            pos = first;
            fix.addFirst(pos);
            pos = pos.next();
            while (pos != last) { // separate group members from the nodes in between
                if (inSameGroup(actId, (Node2) pos.value())) {
                    fix.addLast(pos);
                } else {
                    move.addLast(pos);
                }
                pos = pos.next();
            }
            fix.addLast(pos);
            if (move.size() <= 0) {
                continue; // nothing to do
            }
            // nodes in front of bestPosition go before the group, the others behind it
            ListNode[] moveNodes = new ListNode[move.size()];
            move.toArray(moveNodes);
            int[] costs = new int[moveNodes.length]; // lazily computed move costs

            Arrays.fill(costs, Integer.MAX_VALUE);
            int bestPosition = 0;
            int cost;
            // A negative cost means the node causes fewer crossings in front of the group. Only
            // the last node between the members is tried first: if it prefers the front, all the
            // nodes between the members go in front.
            boolean left = ((cost = moveCost(actId, currentLayer, fix, moveNodes[moveNodes.length - 1], forwardTo, backwardTo)) < 0);
            costs[moveNodes.length - 1] = cost;
            if (moveNodes.length == 1) {
                bestPosition = ((left == true) ? 1 : 0);
            } else {
                if (left == true) {
                    bestPosition = moveNodes.length;
                } else {
                    boolean right = ((cost = moveCost(actId, currentLayer, fix, moveNodes[0], forwardTo, backwardTo)) < 0);
                    costs[0] = cost;
                    // If both ends cost 0, there is no preference, and the nodes are split evenly.
                    // For example, 5 nodes put 2 in front.
                    boolean rightSame = (costs[0] == 0 && costs[moveNodes.length - 1] == 0);
                    if (right == false && rightSame == false) {
                        bestPosition = 0; // move all nodes behind the group
                    } else {
                        if (rightSame == true) {
                            bestPosition = (moveNodes.length / 2); // no costs at either end: split in the middle
                        } else { // binary search for the split point
                            int high = moveNodes.length - 1;
                            int low = 0;
                            while (high - low > 1) {
                                int pt = low + (high - low) / 2;
                                cost = moveCost(actId, currentLayer, fix, moveNodes[pt], forwardTo, backwardTo);
                                costs[pt] = cost;
                                // A cost of 0 in the search leans toward the nearer end, so ties
                                // split around the middle.
                                boolean tendsLeft = ((cost == 0) ? (pt < (moveNodes.length / 2)) : (cost < 0));
                                if (tendsLeft) {
                                    low = pt;
                                    continue;
                                }
                                high = pt;
                            }
                            bestPosition = low;
                        }
                        // do not split another duplicated group with a smaller id
                        int neighborLabel = groupOfNode[((Node2) moveNodes[bestPosition].value()).index()];
                        if (neighborLabel != Integer.MIN_VALUE && neighborLabel < actId) {
                            if (cost > 0) {
                                // go back to the first member of that group
                                while (bestPosition > 0 && inSameGroup(neighborLabel, (Node2) moveNodes[bestPosition - 1].value())) {
                                    bestPosition -= 1;
                                }
                                if (costs[bestPosition] == Integer.MAX_VALUE) {
                                    costs[bestPosition] = moveCost(actId, currentLayer, fix, moveNodes[bestPosition], forwardTo, backwardTo);
                                }
                                if (costs[bestPosition] < 0) {
                                    int securityDistance = 0;
                                    int x = bestPosition;
                                    while (x < moveNodes.length && inSameGroup(neighborLabel, (Node2) moveNodes[x].value())) {
                                        if (costs[x] == Integer.MAX_VALUE) {
                                            costs[x] = moveCost(actId, currentLayer, fix, moveNodes[x], forwardTo, backwardTo);
                                        }
                                        securityDistance += costs[x]; // summed costs of the whole neighbor group
                                        x += 1;
                                    }
                                    if (securityDistance < 0) { // move the whole neighbor group to the front
                                        bestPosition = x;
                                    }
                                }
                            } else {
                                // go forward past the last member of that group
                                while (bestPosition < moveNodes.length && inSameGroup(neighborLabel, (Node2) moveNodes[bestPosition].value())) {
                                    bestPosition += 1;
                                }
                                // This loop stops at most at moveNodes.length, so bestPosition - 1
                                // is a valid index.
                                if (costs[bestPosition - 1] == Integer.MAX_VALUE) {
                                    costs[bestPosition - 1] = moveCost(actId, currentLayer, fix, moveNodes[bestPosition - 1], forwardTo, backwardTo);
                                }
                                if (costs[bestPosition - 1] >= 0) {
                                    int securityDistance = 0;
                                    int x = bestPosition - 1;
                                    while (x >= 0 && inSameGroup(neighborLabel, (Node2) moveNodes[x].value())) {
                                        if (costs[x] == Integer.MAX_VALUE) {
                                            costs[x] = moveCost(actId, currentLayer, fix, moveNodes[x], forwardTo, backwardTo);
                                        }
                                        securityDistance += costs[x]; // summed costs of the whole neighbor group
                                        x -= 1;
                                    }
                                    if (securityDistance > 0) { // move the whole neighbor group to the back
                                        bestPosition = x + 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Nodes before bestPosition go in front of the first member in their original order,
            // and the rest go after the last member. Moving them from the end keeps their relative
            // order.
            for (int st1 = 0; st1 < bestPosition; st1++) { // move nodes in front of the group
                currentLayer.unlink(moveNodes[st1]);
                currentLayer.insertBefore(moveNodes[st1], first);
            }
            for (int st1 = moveNodes.length - 1; st1 >= bestPosition; st1--) { // move nodes behind the group
                currentLayer.unlink(moveNodes[st1]);
                currentLayer.insertAfter(moveNodes[st1], last);
            }
            // Moving nodes changes the positions of the whole layer, so all indices are refreshed
            // before the next group id.
            refreshIndices(currentLayer);
        }
    }

    /**
     * Compares the crossings of a node with the members of a group when placed in front of the group
     * with those when placed behind it. The node is moved back to its original place afterwards.
     *
     * @return The crossings in front minus the crossings behind; negative if the front is better.
     */
    private int moveCost(int id, LinkedCollection current, LinkedCollection fixLoc, ListNode node, boolean forward, boolean backward) {
        // Without a direction to evaluate, the front and the back cost the same.
        if (backward == false && forward == false) {
            return 0;
        }
        int actMoved = 0;
        int lastMoved = 0;
        Node2 movedVert = (Node2) node.value();
        node.previous();
        ListNode left = node.next(); // the original successor, used to move the node back
        ListNode pos = fixLoc.headNode();
        // Group members compared against the front placement are those up to and including the
        // node's original position. The later members are compared against the placement behind
        // the group.
        int stop = positions[((Node2) node.value()).index()];
        stop += 1;
        // move node in front of the group
        current.unlink(node);
        current.insertBefore(node, (ListNode) fixLoc.peekFirst());
        refreshIndices(current);
        // Moving a node changes the edge orders of its neighbors, so they are re-sorted before the
        // pair costs are read.
        refreshNeighbors(movedVert, forward, backward);
        // crossings with the group members up to the original position
        while (positions[((Node2) ((ListNode) pos.value()).value()).index()] < stop) {
            Node2 movedDown = (Node2) ((ListNode) pos.value()).value();
            if (inSameGroup(id, movedDown) == true) {
                if (forward == true) {
                    actMoved += pairCrossingCostBackward(movedVert, movedVert.firstInEdge(), movedDown, movedDown.firstInEdge());
                }
                if (backward == true) {
                    actMoved += pairCrossingCostForward(movedVert, movedVert.firstOutEdge(), movedDown, movedDown.firstOutEdge());
                }
            }
            pos = pos.next();
        }
        // move node behind the group
        current.unlink(node);
        current.insertAfter(node, (ListNode) fixLoc.peekLast());
        refreshIndices(current);
        refreshNeighbors(movedVert, forward, backward);

        // crossings with the remaining group members
        while (pos != null) {
            Node2 movedDown = (Node2) ((ListNode) pos.value()).value();
            if (inSameGroup(id, movedDown) == true) {
                if (forward == true) {
                    lastMoved += pairCrossingCostBackward(movedDown, movedDown.firstInEdge(), movedVert, movedVert.firstInEdge());
                }
                if (backward == true) {
                    lastMoved += pairCrossingCostForward(movedDown, movedDown.firstOutEdge(), movedVert, movedVert.firstOutEdge());
                }
            }
            pos = pos.next();
        }
        // move node back and restore initial situation
        current.unlink(node);
        // The original successor is used as the anchor to put the node back where it was. The
        // positions and neighbor edge orders are then restored, so the caller sees no change.
        current.insertBefore(node, left);
        refreshIndices(current);
        refreshNeighbors(movedVert, forward, backward);
        return (actMoved - lastMoved);
    }

    /**
     * Re-sorts the edges of the neighbors of a moved node: the out-edges of its predecessors and the
     * in-edges of its successors.
     */
    private void refreshNeighbors(Node2 movedVert, boolean forward, boolean backward) {
        if (forward == true) {
            EdgeIterator preds = movedVert.inEdges();
            while (preds.hasNext()) {
                Node2 pred = preds.current().source();
                pred.sortOutEdges(upSorter);
                preds.advance();
            }
        }
        if (backward == true) {
            EdgeIterator sucs = movedVert.outEdges();
            while (sucs.hasNext()) {
                Node2 suc = sucs.current().target();
                suc.sortInEdges(downSorter);
                sucs.advance();
            }
        }
    }

    /** Sets the positions from the order of the nodes in the given layer. */
    private void refreshIndices(LinkedCollection current) {
        int proc = 0;
        ListNode pos = current.headNode();
        while (pos != null) {
            positions[((Node2) pos.value()).index()] = proc;
            proc += 1;
            pos = pos.next();
        }
    }

    /**
     * Tests whether a node belongs to the given group.
     *
     * @param actId The group id.
     * @param node The node to test against.
     * @return <code>true</code> if the node has the group id; <code>false</code> otherwise, always if
     * <code>actId == Integer.MIN_VALUE</code>.
     */
    private boolean inSameGroup(int actId, Node2 node) {
        // Integer.MIN_VALUE marks nodes without a duplicated group, so it never matches.
        return (actId != Integer.MIN_VALUE ? (groupOfNode[node.index()] == actId) : false);
    }

    /**
     * Returns the group value registered for a node.
     *
     * @return the value registered under the group key, or <code>null</code> if there is no such data map.
     */
    private Object getGroupValue(Node2 node) {
        ValueGetter group = graph.getDataMap(groupKey);
        return group != null ? group.getObject(node) : null;
    }

    /** Crossings of the in- and out-edges of the first node with those of the second node placed to its right. */
    @SuppressWarnings("unused")
    private int pairCrossingCost(Node2 node1, Node2 node2) {
        return (pairCrossingCostBackward(node1, node1.firstInEdge(), node2, node2.firstInEdge()) + pairCrossingCostForward(node1, node1.firstOutEdge(), node2, node2.firstOutEdge()));
    }

    /** Crossings between the out-edges of the first node and those of the second node placed to its right. */
    private int pairCrossingCostForward(Node2 node1, Edge edge1, Node2 node2, Edge edge2) {
        int cost = 0;
        int countDown = 0;

        // This is a merge over both edge lists sorted by target position. countDown counts the
        // edges of node2 already passed, and every edge of node1 at or before the current one
        // crosses them. For example, node1 targets at [2] and node2 targets at [1, 3] give a cost
        // of 1.
        while (edge1 != null && edge2 != null) {
            int g1 = positions[edge1.target().index()];
            int g2 = positions[edge2.target().index()];

            // Two edges to the same target cross when the left edge has a higher port class, or
            // the same class and a higher rank. A rank of 0 means unranked, and unranked pairs
            // never count.
            if (rightPortClass != null && g1 == g2) { // same target: compare the ports
                int p1 = rightPortClass[edge1.index()];
                int p2 = rightPortClass[edge2.index()];
                if (p1 > p2) {
                    cost += 1;
                } else if (p1 == p2) {
                    p1 = rightPortRank[edge1.index()];
                    p2 = rightPortRank[edge2.index()];
                    if (p1 == 0 || p2 == 0) {
                        // unranked ports add nothing
                    } else if (p1 > p2) {
                        cost += 1;
                    }
                }
            }
            if (g1 > g2) {
                countDown += 1;
                edge2 = edge2.nextOutEdge();
            } else if (g1 <= g2) {
                cost += countDown;
                edge1 = edge1.nextOutEdge();
            }
        }
        // The remaining edges of node1 lie right of every edge of node2 already passed.
        while (edge1 != null) {
            cost += countDown;
            edge1 = edge1.nextOutEdge();
        }
        return cost;
    }

    /** Crossings between the in-edges of the first node and those of the second node placed to its right. */
    private int pairCrossingCostBackward(Node2 node1, Edge edge1, Node2 node2, Edge edge2) {
        int cost = 0;
        int countDown = 0;

        while (edge1 != null && edge2 != null) {
            int g1 = positions[edge1.source().index()];
            int g2 = positions[edge2.source().index()];

            if (leftPortClass != null && g1 == g2) { // same source: compare the ports
                int p1 = leftPortClass[edge1.index()];
                int p2 = leftPortClass[edge2.index()];
                if (p1 > p2) {
                    cost += 1;
                } else if (p1 == p2) {
                    p1 = leftPortRank[edge1.index()];
                    p2 = leftPortRank[edge2.index()];
                    if (p1 == 0 || p2 == 0) {
                        // unranked ports add nothing
                    } else if (p1 > p2) {
                        cost += 1;
                    }
                }
            }
            if (g1 > g2) {
                countDown += 1;
                edge2 = edge2.nextInEdge();
            } else if (g1 <= g2) {
                cost += countDown;
                edge1 = edge1.nextInEdge();
            }
        }
        while (edge1 != null) {
            cost += countDown;
            edge1 = edge1.nextInEdge();
        }
        return cost;
    }

    /** Whether the group ids of the nodes are taken into account. */
    public boolean isGrouping() {
        return groupingEnabled;
    }

    /** Whether the group ids of the nodes shall be taken into account. */
    public void setGrouping(boolean grouping) {
        groupingEnabled = grouping;
    }

    /** Gets the specified time limit in milliseconds for the execution. */
    public long getTimeLimit() {
        return timeLimit;
    }

    /** Number of restarts after the first minimization. */
    private int maxIterations = 40;

    /** Returns the number of restarts after the first minimization. */
    public int getMaxIterations() {
        return maxIterations;
    }

    public void setMaxIterations(int iterations) {
        this.maxIterations = iterations;
    }

    //// debugging section ////
    private static final boolean debugFlag = false;
    int sweepCount;

    static float[] getWeights(LayerSequencer sequencer) {
        return sequencer.barycenters;
    }

    static MapAccessor getRanking(LayerSequencer sequencer) {
        return sequencer.ranking;
    }

    // per port class counts used while counting crossings
    final int[] portCounts = new int[4];
    private static final int INC = 1;
    private static final int DEC = -1;
}
